package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Message accessors, each returning a localized text and, with the NONLS_
 * prefix, the non-localized text of the same key.
 */
public class Launcher2NLS extends NLS {

	/**
	 * The NONLS_ variant returns the non-localized text of a key through getMessage. Lookup goes
	 * by the quoted key literal, not by the method name. Renaming this method leaves the lookup
	 * unchanged, and editing only the literal points the method at a different entry.
	 */
	public static final String NONLS_MSG_RELOAD_ERRORS(String InArg0) {
		// Every accessor passes this class's own loader, never the caller's loader or the thread
		// context loader. The bundle name "Launcher2NLS" is the same literal throughout, so moving
		// or renaming the bundle means changing every method in this class.
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RELOAD_ERRORS", new Object[] { InArg0 });
	}

	/**
	 * MSG_ and NONLS_ accessors come in pairs with the same bundle, key and argument array; only
	 * the NLS call differs. If the key or arguments change on one side only, the localized and
	 * non-localized texts of the same message drift apart.
	 */
	public static final String MSG_RELOAD_RESULTS(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_RELOAD_RESULTS", new Object[] { InArg0 });
	}

	/**
	 * Methods are static final, so a subclass of this class cannot hide them with its own static
	 * methods of the same signature.
	 */
	public static final String NONLS_MSG_RELOAD_RESULTS(String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RELOAD_RESULTS", new Object[] { InArg0 });
	}

	public static final String MSG_RELOAD_CANCELED(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_RELOAD_CANCELED", new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_RELOAD_CANCELED(String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RELOAD_CANCELED", new Object[] { InArg0 });
	}

	/**
	 * The key literal is spelled exactly like the method name and must match the bundle entry
	 * character for character. Correcting the spelling in the method, the literal or the bundle
	 * alone breaks the link between them.
	 */
	public static final String MSG_RELOAD_SUCESS(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_RELOAD_SUCESS", new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_RELOAD_SUCESS(String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RELOAD_SUCESS", new Object[] { InArg0 });
	}

	/**
	 * Keys without arguments still pass a freshly built empty array rather than null, so the NLS
	 * methods always receive an array.
	 */
	public static final String MSG_LOAD_ERRORS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_LOAD_ERRORS", new Object[] {});
	}

	public static final String NONLS_MSG_LOAD_ERRORS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_LOAD_ERRORS", new Object[] {});
	}

	public static final String MSG_LOAD_RESULTS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_LOAD_RESULTS", new Object[] {});
	}

	public static final String NONLS_MSG_LOAD_RESULTS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_LOAD_RESULTS", new Object[] {});
	}

	public static final String MSG_LOAD_CANCELED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_LOAD_CANCELED", new Object[] {});
	}

	public static final String NONLS_MSG_LOAD_CANCELED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_LOAD_CANCELED", new Object[] {});
	}

	public static final String MSG_DISABLE_CONFIG_FAILED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_DISABLE_CONFIG_FAILED", new Object[] {});
	}

	public static final String NONLS_MSG_DISABLE_CONFIG_FAILED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_DISABLE_CONFIG_FAILED", new Object[] {});
	}

	public static final String MSG_ENABLE_CONFIG_FAILED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_ENABLE_CONFIG_FAILED", new Object[] {});
	}

	public static final String NONLS_MSG_ENABLE_CONFIG_FAILED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_ENABLE_CONFIG_FAILED", new Object[] {});
	}

	/**
	 * Each call does a fresh lookup and allocates a new array, and nothing is cached in this
	 * class. A caller that shows the same text repeatedly may keep the returned string itself.
	 */
	public static final String MSG_FORCE_RELOAD() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_FORCE_RELOAD", new Object[] {});
	}

	public static final String NONLS_MSG_FORCE_RELOAD() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_FORCE_RELOAD", new Object[] {});
	}

	public static final String MSG_NO_RELOAD() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_NO_RELOAD", new Object[] {});
	}

	public static final String NONLS_MSG_NO_RELOAD() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_RELOAD", new Object[] {});
	}

	/**
	 * The single argument becomes the only element of a new array. A null InArg0 goes into the
	 * array as is, because no check happens here.
	 */
	public static final String MSG_MODULE_WIZARD_RESULT(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_MODULE_WIZARD_RESULT",
				new Object[] { InArg0 });
	}

	/**
	 * The non-localized form takes the same parameter as its localized twin, so a caller logging
	 * both passes the value twice.
	 */
	public static final String NONLS_MSG_MODULE_WIZARD_RESULT(String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_WIZARD_RESULT", new Object[] { InArg0 });
	}

	public static final String MSG_UPDATE_PROPERTIES_FAILED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_UPDATE_PROPERTIES_FAILED",
				new Object[] {});
	}

	public static final String NONLS_MSG_UPDATE_PROPERTIES_FAILED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_UPDATE_PROPERTIES_FAILED", new Object[] {});
	}

	public static final String MSG_UPDATE_PROPERTIES_RESULT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_UPDATE_PROPERTIES_RESULT",
				new Object[] {});
	}

	public static final String NONLS_MSG_UPDATE_PROPERTIES_RESULT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_UPDATE_PROPERTIES_RESULT", new Object[] {});
	}

	public static final String MSG_CONFIG_TIME() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_CONFIG_TIME", new Object[] {});
	}

	public static final String NONLS_MSG_CONFIG_TIME() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_TIME", new Object[] {});
	}

	/**
	 * The declaration and the key literal are wrapped only for line length. The key is still one
	 * unbroken string, and it must stay that way when reformatting.
	 */
	public static final String MSG_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE(
			String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE",
				new Object[] { InArg0 });
	}

	/**
	 * The parameter is declared String, so a caller holding a file or path object must turn it
	 * into text before calling.
	 */
	public static final String MSG_NO_SUCH_FILE_OR_DIRECTORY(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_NO_SUCH_FILE_OR_DIRECTORY",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_NO_SUCH_FILE_OR_DIRECTORY(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_SUCH_FILE_OR_DIRECTORY", new Object[] { InArg0 });
	}

	/**
	 * Like the other one-argument accessors, this takes exactly one value. A text that needs more
	 * values cannot get them through this method without changing its signature and the array
	 * together.
	 */
	public static final String MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED(
			String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED",
				new Object[] { InArg0 });
	}

	public static final String MSG_SUPPORT_PACKAGE_DIALOG_TITLE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_DIALOG_TITLE",
				new Object[] {});
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG_TITLE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_TITLE", new Object[] {});
	}

	public static final String MSG_SUPPORT_PACKAGE_CREATION_CANCELED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_CREATION_CANCELED",
				new Object[] {});
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_CREATION_CANCELED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_CREATION_CANCELED", new Object[] {});
	}

	public static final String MSG_SUPPORT_PACKAGE_DIALOG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_DIALOG", new Object[] {});
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG", new Object[] {});
	}

	/**
	 * The localized and non-localized overwrite messages receive the same InArg0. Both must be
	 * given the same value if the two texts are to name the same file.
	 */
	public static final String MSG_SUPPORT_PACKAGE_DIALOG_OVERWRITE_FILE(
			String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_DIALOG_OVERWRITE_FILE",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG_OVERWRITE_FILE(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_OVERWRITE_FILE",
				new Object[] { InArg0 });
	}

	public static final String MSG_SUPPORT_PACKAGE_DIALOG_DIR(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_DIALOG_DIR",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG_DIR(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_DIR", new Object[] { InArg0 });
	}

	public static final String MSG_SUPPORT_PACKAGE_PATH_INVALID(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_PATH_INVALID",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_PATH_INVALID(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_PATH_INVALID", new Object[] { InArg0 });
	}

	public static final String MSG_SUPPORT_PACKAGE_PATH_READONLY(String InArg0) {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_PATH_READONLY",
				new Object[] { InArg0 });
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_PATH_READONLY(
			String InArg0) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_PATH_READONLY", new Object[] { InArg0 });
	}

	/**
	 * MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE and MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED take no
	 * argument. Their texts cannot name the file or selection involved.
	 */
	public static final String MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE",
				new Object[] {});
	}

	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE", new Object[] {});
	}

	public static final String MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED", new Object[] {});
	}

	/**
	 * This method name exceeds the usual line width and was left unwrapped, but the key literal on
	 * the next line is unaffected.
	 */
	public static final String NONLS_MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED", new Object[] {});
	}

	/**
	 * The TITLE_ prefix is part of the key literal as well as the method name. Keys with and
	 * without it are distinct entries in the bundle.
	 */
	public static final String TITLE_ALLMODULES_CLUSTER() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_ALLMODULES_CLUSTER", new Object[] {});
	}

	public static final String NONLS_TITLE_ALLMODULES_CLUSTER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_ALLMODULES_CLUSTER", new Object[] {});
	}

	public static final String TITLE_NO_CLUSTER() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_NO_CLUSTER", new Object[] {});
	}

	public static final String NONLS_TITLE_NO_CLUSTER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_NO_CLUSTER", new Object[] {});
	}

	public static final String TITLE_AVAILABLE_MODULES() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_AVAILABLE_MODULES", new Object[] {});
	}

	public static final String NONLS_TITLE_AVAILABLE_MODULES() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_AVAILABLE_MODULES", new Object[] {});
	}

	public static final String TITLE_SAVE_PROJECT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_SAVE_PROJECT", new Object[] {});
	}

	public static final String NONLS_TITLE_SAVE_PROJECT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_SAVE_PROJECT", new Object[] {});
	}

	public static final String TITLE_SAVE_CONFIGURATIONS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_SAVE_CONFIGURATIONS", new Object[] {});
	}

	public static final String NONLS_TITLE_SAVE_CONFIGURATIONS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_SAVE_CONFIGURATIONS", new Object[] {});
	}

	/**
	 * Short keys such as TITLE_ID share the bundle namespace with every other key here. A new
	 * entry with the same literal would collide with this one.
	 */
	public static final String TITLE_ID() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_ID", new Object[] {});
	}

	public static final String NONLS_TITLE_ID() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_ID", new Object[] {});
	}

	public static final String TITLE_RESOURCE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_RESOURCE", new Object[] {});
	}

	public static final String NONLS_TITLE_RESOURCE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_RESOURCE", new Object[] {});
	}

	public static final String TITLE_PATH() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_PATH", new Object[] {});
	}

	public static final String NONLS_TITLE_PATH() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_PATH", new Object[] {});
	}

	public static final String TITLE_LOCATION() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_LOCATION", new Object[] {});
	}

	public static final String NONLS_TITLE_LOCATION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_LOCATION", new Object[] {});
	}

	public static final String TITLE_MODULE_CONFIGURATION_DATA() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_MODULE_CONFIGURATION_DATA",
				new Object[] {});
	}

	public static final String NONLS_TITLE_MODULE_CONFIGURATION_DATA() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_MODULE_CONFIGURATION_DATA", new Object[] {});
	}

	public static final String TITLE_PROJECT_DATA() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_PROJECT_DATA", new Object[] {});
	}

	public static final String NONLS_TITLE_PROJECT_DATA() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_PROJECT_DATA", new Object[] {});
	}

	public static final String TITLE_LOADING_EDITOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_LOADING_EDITOR", new Object[] {});
	}

	public static final String NONLS_TITLE_LOADING_EDITOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_LOADING_EDITOR", new Object[] {});
	}

	public static final String TITLE_CREATING_PROJECT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_CREATING_PROJECT", new Object[] {});
	}

	public static final String NONLS_TITLE_CREATING_PROJECT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_CREATING_PROJECT", new Object[] {});
	}

	public static final String TITLE_LOADING_SCHEMA() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_LOADING_SCHEMA", new Object[] {});
	}

	public static final String NONLS_TITLE_LOADING_SCHEMA() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_LOADING_SCHEMA", new Object[] {});
	}

	public static final String TITLE_CREATING_EDITOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_CREATING_EDITOR", new Object[] {});
	}

	public static final String NONLS_TITLE_CREATING_EDITOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_CREATING_EDITOR", new Object[] {});
	}

	public static final String TITLE_DISPLAYING_EDITOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_DISPLAYING_EDITOR", new Object[] {});
	}

	public static final String NONLS_TITLE_DISPLAYING_EDITOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_DISPLAYING_EDITOR", new Object[] {});
	}

	public static final String TITLE_PROJECT_DETAILS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_PROJECT_DETAILS", new Object[] {});
	}

	public static final String NONLS_TITLE_PROJECT_DETAILS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_PROJECT_DETAILS", new Object[] {});
	}

	public static final String TITLE_INPUT_NEW_NAME_TITLE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_INPUT_NEW_NAME_TITLE",
				new Object[] {});
	}

	public static final String NONLS_TITLE_INPUT_NEW_NAME_TITLE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_INPUT_NEW_NAME_TITLE", new Object[] {});
	}

	public static final String TITLE_ERROR_LOG_VIEW_PART() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class
				.getClassLoader(), "TITLE_ERROR_LOG_VIEW_PART", new Object[] {});
	}

	public static final String NONLS_TITLE_ERROR_LOG_VIEW_PART() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"TITLE_ERROR_LOG_VIEW_PART", new Object[] {});
	}
}
