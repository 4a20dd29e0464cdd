package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/*
 * Static methods that look up localized and non-localized messages by key
 * for modules, projects, ECUs and generation.
 */
public class Launcher2NLS extends NLS {

	/**
	 * This key is read only through getMessage; no method in this class passes
	 * MSG_CONFIG_NOT_A_FILE to getLocalizedMessage.
	 */
	public static final String NONLS_MSG_CONFIG_NOT_A_FILE(String filename) {
		// Every lookup passes the base name "Launcher2NLS" and this class's own class loader. Each
		// method names both itself, so a change to either must be repeated in every method.
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_NOT_A_FILE", new Object[] { filename });
	}

	/**
	 * The message is selected by the string literal, not by the method name. The method name and
	 * the key are spelled the same, so a rename of the method must leave the literal as it is, or
	 * a different entry is looked up.
	 */
	public static final String MSG_MODULE_DOES_NOT_EXIT(String module) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_MODULE_DOES_NOT_EXIT",
				new Object[] { module });
	}

	/**
	 * Each NONLS_ method uses the same key and argument array as the MSG_ method above it, and
	 * differs only in calling getMessage instead of getLocalizedMessage. A change to a key or an
	 * argument list has to be made in both methods of the pair, or the two texts stop describing
	 * the same message.
	 */
	public static final String NONLS_MSG_MODULE_DOES_NOT_EXIT(String module) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_DOES_NOT_EXIT", new Object[] { module });
	}

	/**
	 * Because these methods are static and final, a subclass of Launcher2NLS cannot hide them, and
	 * every call site reaches this lookup.
	 */
	public static final String MSG_NO_MODULES_AVAILABLE_FOR_TARGET(
			String target) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_TARGET", new Object[] { target });
	}

	public static final String NONLS_MSG_NO_MODULES_AVAILABLE_FOR_TARGET(
			String target) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_TARGET", new Object[] { target });
	}

	public static final String MSG_NO_MODULES_AVAILABLE_FOR_DERIVATE(
			String derivate) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_DERIVATE",
				new Object[] { derivate });
	}

	public static final String NONLS_MSG_NO_MODULES_AVAILABLE_FOR_DERIVATE(
			String derivate) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_DERIVATE",
				new Object[] { derivate });
	}

	/**
	 * Unlike the target and derivate variants above, this method takes no argument and passes an
	 * empty array, so the text cannot name the ECU type.
	 */
	public static final String MSG_NO_MODULES_AVAILABLE_FOR_ECU_TYPE() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_ECU_TYPE", new Object[] {});
	}

	public static final String NONLS_MSG_NO_MODULES_AVAILABLE_FOR_ECU_TYPE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_MODULES_AVAILABLE_FOR_ECU_TYPE", new Object[] {});
	}

	/**
	 * Arguments go into the array in parameter order, so module is element 0 and target is element
	 * 1. Swapping the parameters swaps their places in the message.
	 */
	public static final String MSG_MODULE_CANNOT_BE_USED_WITH_TARGET(
			String module, String target) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CANNOT_BE_USED_WITH_TARGET", new Object[] {
						module, target });
	}

	public static final String NONLS_MSG_MODULE_CANNOT_BE_USED_WITH_TARGET(
			String module, String target) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CANNOT_BE_USED_WITH_TARGET", new Object[] {
						module, target });
	}

	/**
	 * Only moduleConfig is passed. The target and derivate values themselves are not part of the
	 * argument array.
	 */
	public static final String MSG_TARGET_OR_DERIVATE_DOES_NOT_MATCH_MODULE(
			String moduleConfig) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_TARGET_OR_DERIVATE_DOES_NOT_MATCH_MODULE",
				new Object[] { moduleConfig });
	}

	public static final String NONLS_MSG_TARGET_OR_DERIVATE_DOES_NOT_MATCH_MODULE(
			String moduleConfig) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_TARGET_OR_DERIVATE_DOES_NOT_MATCH_MODULE",
				new Object[] { moduleConfig });
	}

	/**
	 * moduleId is the only argument, so the message can name the duplicated module but not the
	 * places it occurs.
	 */
	public static final String MSG_DUPLICATE_MODULE_CONFIG(String moduleId) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_DUPLICATE_MODULE_CONFIG", new Object[] { moduleId });
	}

	public static final String NONLS_MSG_DUPLICATE_MODULE_CONFIG(
			String moduleId) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_DUPLICATE_MODULE_CONFIG", new Object[] { moduleId });
	}

	public static final String MSG_SAVE_MODIFIED_PROJECT_QUESTION(
			String projectName) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_MODIFIED_PROJECT_QUESTION",
				new Object[] { projectName });
	}

	public static final String NONLS_MSG_SAVE_MODIFIED_PROJECT_QUESTION(
			String projectName) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_MODIFIED_PROJECT_QUESTION",
				new Object[] { projectName });
	}

	public static final String MSG_CONFIRM_REMOVE_PROJECT(String projectName) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIRM_REMOVE_PROJECT", new Object[] { projectName });
	}

	public static final String NONLS_MSG_CONFIRM_REMOVE_PROJECT(
			String projectName) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIRM_REMOVE_PROJECT", new Object[] { projectName });
	}

	/**
	 * Messages without arguments pass an empty array rather than null, so every lookup in this
	 * class receives an array.
	 */
	public static final String MSG_CONFIG_FILE_MUST_HAVE_EXTENSION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_FILE_MUST_HAVE_EXTENSION", new Object[] {});
	}

	public static final String NONLS_MSG_CONFIG_FILE_MUST_HAVE_EXTENSION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_FILE_MUST_HAVE_EXTENSION", new Object[] {});
	}

	public static final String MSG_NO_SCHEMA_AVAILABLE() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_NO_SCHEMA_AVAILABLE",
				new Object[] {});
	}

	public static final String NONLS_MSG_NO_SCHEMA_AVAILABLE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NO_SCHEMA_AVAILABLE", new Object[] {});
	}

	public static final String MSG_EDIT_MODULE_CONFIG_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_EDIT_MODULE_CONFIG_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_EDIT_MODULE_CONFIG_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EDIT_MODULE_CONFIG_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_CONFIGURATION_PROJECT_DATA_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIGURATION_PROJECT_DATA_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_CONFIGURATION_PROJECT_DATA_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIGURATION_PROJECT_DATA_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_EMPTY_ECU_ID() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_EMPTY_ECU_ID",
				new Object[] {});
	}

	public static final String NONLS_MSG_EMPTY_ECU_ID() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_ECU_ID", new Object[] {});
	}

	public static final String MSG_EMPTY_TARGET() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_EMPTY_TARGET",
				new Object[] {});
	}

	public static final String NONLS_MSG_EMPTY_TARGET() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_TARGET", new Object[] {});
	}

	public static final String MSG_EMPTY_DERIVATE() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_EMPTY_DERIVATE",
				new Object[] {});
	}

	public static final String NONLS_MSG_EMPTY_DERIVATE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_DERIVATE", new Object[] {});
	}

	public static final String MSG_EMPTY_GENERATION_PATH() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_GENERATION_PATH", new Object[] {});
	}

	public static final String NONLS_MSG_EMPTY_GENERATION_PATH() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_GENERATION_PATH", new Object[] {});
	}

	public static final String MSG_EMPTY_NAME() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_EMPTY_NAME",
				new Object[] {});
	}

	public static final String NONLS_MSG_EMPTY_NAME() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EMPTY_NAME", new Object[] {});
	}

	/**
	 * A null argument is placed into the array as it is. This class makes no check before the
	 * lookup.
	 */
	public static final String MSG_PROJECT_NAME_INVALID(String proj) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_INVALID", new Object[] { proj });
	}

	public static final String NONLS_MSG_PROJECT_NAME_INVALID(String proj) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_INVALID", new Object[] { proj });
	}

	/**
	 * maxLen is a String, so any number formatting is left to the caller. It goes into the array
	 * unchanged as element 1, after proj at element 0.
	 */
	public static final String MSG_PROJECT_NAME_TOO_LONG(String proj,
			String maxLen) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_TOO_LONG", new Object[] { proj, maxLen });
	}

	public static final String NONLS_MSG_PROJECT_NAME_TOO_LONG(String proj,
			String maxLen) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_TOO_LONG", new Object[] { proj, maxLen });
	}

	public static final String MSG_ECUID_INVALID(String ecuid) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_ECUID_INVALID",
				new Object[] { ecuid });
	}

	public static final String NONLS_MSG_ECUID_INVALID(String ecuid) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_ECUID_INVALID", new Object[] { ecuid });
	}

	public static final String MSG_NAME_INVALID(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_NAME_INVALID",
				new Object[] { name });
	}

	public static final String NONLS_MSG_NAME_INVALID(String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_NAME_INVALID", new Object[] { name });
	}

	public static final String MSG_MODULE_NAME_ALREADY_EXISTING(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_NAME_ALREADY_EXISTING", new Object[] { name });
	}

	public static final String NONLS_MSG_MODULE_NAME_ALREADY_EXISTING(
			String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_NAME_ALREADY_EXISTING", new Object[] { name });
	}

	public static final String MSG_MODULE_NAME_INVALID(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_NAME_INVALID", new Object[] { name });
	}

	public static final String NONLS_MSG_MODULE_NAME_INVALID(String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_NAME_INVALID", new Object[] { name });
	}

	/**
	 * This key and MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION are separate entries, each taking
	 * one file name as element 0.
	 */
	public static final String MSG_WARNING_FILE_OVERWRITE(String filename) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_WARNING_FILE_OVERWRITE", new Object[] { filename });
	}

	public static final String NONLS_MSG_WARNING_FILE_OVERWRITE(String filename) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_WARNING_FILE_OVERWRITE", new Object[] { filename });
	}

	public static final String MSG_GENERATING_PROJECTS() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_GENERATING_PROJECTS", new Object[] {});
	}

	public static final String NONLS_MSG_GENERATING_PROJECTS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_GENERATING_PROJECTS", new Object[] {});
	}

	public static final String MSG_GENERATING_PROJECT(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), "MSG_GENERATING_PROJECT",
				new Object[] { name });
	}

	public static final String NONLS_MSG_GENERATING_PROJECT(String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_GENERATING_PROJECT", new Object[] { name });
	}

	/**
	 * mode is element 0 and step is element 1 of the argument array, the same order as the
	 * parameters.
	 */
	public static final String MSG_GENERATING_PROJECT_MODE_STEP(String mode,
			String step) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_GENERATING_PROJECT_MODE_STEP", new Object[] { mode, step });
	}

	public static final String NONLS_MSG_GENERATING_PROJECT_MODE_STEP(
			String mode, String step) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_GENERATING_PROJECT_MODE_STEP", new Object[] { mode, step });
	}

	/**
	 * MSG_MODULE_CONFIG_TABLE_DESCRIPTION and MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION are two
	 * distinct keys with separate lookups, not aliases of one another.
	 */
	public static final String MSG_MODULE_CONFIG_TABLE_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIG_TABLE_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_MODULE_CONFIG_TABLE_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIG_TABLE_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_AVAILABLE_MODULES_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_AVAILABLE_MODULES_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_AVAILABLE_MODULES_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_AVAILABLE_MODULES_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_VALUE_CAN_BE_CHANGED_LATER() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_VALUE_CAN_BE_CHANGED_LATER", new Object[] {});
	}

	public static final String NONLS_MSG_VALUE_CAN_BE_CHANGED_LATER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_VALUE_CAN_BE_CHANGED_LATER", new Object[] {});
	}

	/**
	 * This key is distinct from MSG_MODULE_CONFIG_TABLE_DESCRIPTION above. Callers of one do not
	 * receive the other's text.
	 */
	public static final String MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_RENAME_PROJECT_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_RENAME_PROJECT_DESCRIPTION", new Object[] {});
	}

	public static final String NONLS_MSG_RENAME_PROJECT_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_RENAME_PROJECT_DESCRIPTION", new Object[] {});
	}

	public static final String MSG_MODULE_CONFIGURATION_CANNOT_BE_CREATED(
			String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_CANNOT_BE_CREATED",
				new Object[] { name });
	}

	public static final String NONLS_MSG_MODULE_CONFIGURATION_CANNOT_BE_CREATED(
			String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_CANNOT_BE_CREATED",
				new Object[] { name });
	}

	public static final String MSG_MODULE_CONFIGURATION_CANNOT_BE_MODIFIED(
			String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_CANNOT_BE_MODIFIED",
				new Object[] { name });
	}

	public static final String NONLS_MSG_MODULE_CONFIGURATION_CANNOT_BE_MODIFIED(
			String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_CANNOT_BE_MODIFIED",
				new Object[] { name });
	}

	public static final String MSG_PROJECT_CANNOT_BE_MODIFIED(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_CANNOT_BE_MODIFIED", new Object[] { name });
	}

	public static final String NONLS_MSG_PROJECT_CANNOT_BE_MODIFIED(String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_CANNOT_BE_MODIFIED", new Object[] { name });
	}

	public static final String MSG_PROJECT_CANNOT_BE_CREATED(String name) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_CANNOT_BE_CREATED", new Object[] { name });
	}

	public static final String NONLS_MSG_PROJECT_CANNOT_BE_CREATED(String name) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_CANNOT_BE_CREATED", new Object[] { name });
	}

	public static final String MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION(
			String fileName) {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION",
				new Object[] { fileName });
	}

	public static final String NONLS_MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION(
			String fileName) {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION",
				new Object[] { fileName });
	}

	public static final String MSG_SAVE_WORKBENCH_CHANGES() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_WORKBENCH_CHANGES", new Object[] {});
	}

	public static final String NONLS_MSG_SAVE_WORKBENCH_CHANGES() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_WORKBENCH_CHANGES", new Object[] {});
	}

	/**
	 * This key is read only through getLocalizedMessage; unlike every other key in this class, it
	 * has no NONLS_ method calling getMessage.
	 */
	public static final String MSG_NEW_IMPORTER_WIZARD_MESSAGE() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NEW_IMPORTER_WIZARD_MESSAGE", new Object[] {});
	}

}
