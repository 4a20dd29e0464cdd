package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * This class holds all NLS info (for localization)
 */
public class Launcher2NLS extends NLS {

	/**
	 * Each accessor passes the bundle name "Launcher2NLS", this class's own class loader, a key
	 * literal and an argument array. The lookup goes by the key literal, not by the method name.
	 * Renaming a method leaves the lookup unchanged, while editing the literal changes which entry
	 * is read. This key is read only through NLS.getMessage in this class.
	 */
	public static final String NONLS_TITLE_LICENSE_EXPIRATION() {
		// Messages without placeholders pass new Object[0], an empty array rather than null.
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"TITLE_LICENSE_EXPIRATION",
				new Object[0]);
	}

	/**
	 * Accessors come in pairs. The plain name calls NLS.getLocalizedMessage and the NONLS_ name
	 * calls NLS.getMessage, both with the identical key and arguments. When a key or an argument
	 * list changes, both methods of the pair must change together.
	 */
	public static final String MSG_LICENSE_WARNING_DISABLE_HINT() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"MSG_LICENSE_WARNING_DISABLE_HINT",
				new Object[0]);
	}

	/**
	 * This pairs with MSG_LICENSE_WARNING_DISABLE_HINT and uses the same key literal.
	 */
	public static final String NONLS_MSG_LICENSE_WARNING_DISABLE_HINT() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"MSG_LICENSE_WARNING_DISABLE_HINT",
				new Object[0]);
	}
	
	/**
	 * Argument order is fixed. Index 0 is the remaining count, boxed with Long.valueOf because the
	 * array holds objects, and index 1 is the expiry text. Swapping them moves the values between
	 * the placeholders of the stored message and still compiles.
	 */
	public static final String MSG_LICENSE_ABOUT_TO_EXPIRE(final long remaining, final String expiresAt) {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"MSG_LICENSE_ABOUT_TO_EXPIRE", 
				new Object[] { Long.valueOf(remaining), expiresAt });
	}

	/**
	 * This uses the same key and the same argument order as MSG_LICENSE_ABOUT_TO_EXPIRE, but
	 * resolves through NLS.getMessage. If one of the pair changes without the other, the two
	 * outputs no longer match.
	 */
	public static final String NONLS_MSG_LICENSE_ABOUT_TO_EXPIRE(final long remaining, final String expiresAt) {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"MSG_LICENSE_ABOUT_TO_EXPIRE", 
				new Object[] { Long.valueOf(remaining), expiresAt });
	}
	
	/**
	 * This is a label text without arguments. Its NONLS_ twin below reads the same key.
	 */
	public static final String LABEL_WARNING_DAYS() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_WARNING_DAYS",
				new Object[0]);
	}

	public static final String NONLS_LABEL_WARNING_DAYS() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_WARNING_DAYS",
				new Object[0]);
	}
	
	public static final String LABEL_THRESHOLD() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_THRESHOLD",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_THRESHOLD() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_THRESHOLD",
				new Object[0]);
	}

	public static final String LABEL_SHOW_STACK_TRACES() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_SHOW_STACK_TRACES",
				new Object[0]);
	}

	public static final String NONLS_LABEL_SHOW_STACK_TRACES() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_SHOW_STACK_TRACES",
				new Object[0]);
	}

	public static final String LABEL_SHOW_TEMPLATE_PATH() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_SHOW_TEMPLATE_PATH",
				new Object[0]);
	}

	public static final String NONLS_LABEL_SHOW_TEMPLATE_PATH() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_SHOW_TEMPLATE_PATH",
				new Object[0]);
	}



	public static final String LABEL_WORKFLOW() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_WORKFLOW",
				new Object[0]);
	}

	public static final String NONLS_LABEL_WORKFLOW() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_WORKFLOW",
				new Object[0]);
	}

	public static final String LABEL_CONSOLES() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_CONSOLES",
				new Object[0]);
	}

	public static final String NONLS_LABEL_CONSOLES() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_CONSOLES",
				new Object[0]);
	}


	/**
	 * The key literal and the method name share the spelling LICENCES. The lookup uses the literal
	 * alone.
	 */
	public static final String LABEL_PREF_LICENCES_INFO() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_PREF_LICENCES_INFO",
				new Object[0]);
    }

	public static final String NONLS_LABEL_PREF_LICENCES_INFO() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_PREF_LICENCES_INFO",
				new Object[0]);
    }

	public static final String LABEL_BEHAVIOUR_ON_LOAD_ERROR() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_BEHAVIOUR_ON_LOAD_ERROR",
				new Object[0]);
	}

	public static final String NONLS_LABEL_BEHAVIOUR_ON_LOAD_ERROR() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_BEHAVIOUR_ON_LOAD_ERROR",
				new Object[0]);
	}

	public static final String LABEL_CONFIRM_RELOAD() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_CONFIRM_RELOAD",
				new Object[0]);
	}

	public static final String NONLS_LABEL_CONFIRM_RELOAD() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(), 
				"LABEL_CONFIRM_RELOAD",
				new Object[0]);
	}

	public static final String LABEL_SHOW_DIALOG_OPEN_LOAD_PROJECT() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SHOW_DIALOG_OPEN_LOAD_PROJECT",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SHOW_DIALOG_OPEN_LOAD_PROJECT() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SHOW_DIALOG_OPEN_LOAD_PROJECT",
				new Object[0]);
	}

	public static final String LABEL_CONFIGURATION_PREFERENCE() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_CONFIGURATION_PREFERENCE",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_CONFIGURATION_PREFERENCE() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_CONFIGURATION_PREFERENCE",
				new Object[0]);
	}

	/**
	 * The support package dialog labels that follow each take no arguments. Every one has a NONLS_
	 * twin with an identical literal.
	 */
	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_ECU_CONFIG() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_ECU_CONFIG",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_ECU_CONFIG() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_ECU_CONFIG",
				new Object[0]);
	}
	
	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_SYSTEM_MODEL() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_SYSTEM_MODEL",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_SYSTEM_MODEL() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_SYSTEM_MODEL",
				new Object[0]);
	}
	
	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_IMPORTER_FILES() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_IMPORTER_FILES",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_IMPORTER_FILES() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_IMPORTER_FILES",
				new Object[0]);
	}
	
	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_PLUGINS() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_PLUGINS",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_PLUGINS() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_INCLUDE_PLUGINS",
				new Object[0]);
	}

	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_FILE() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_FILE",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_FILE() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_FILE",
				new Object[0]);
	}

	public static final String LABEL_SUPPORT_PACKAGE_DIALOG_CONTENT() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_CONTENT",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_DIALOG_CONTENT() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_DIALOG_CONTENT",
				new Object[0]);
	}
	
	/**
	 * This is read with no arguments, so its text carries no placeholders that callers fill.
	 */
	public static final String LABEL_SUPPORT_PACKAGE_FAILED() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_FAILED",
				new Object[0]);
	}
	
	public static final String NONLS_LABEL_SUPPORT_PACKAGE_FAILED() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"LABEL_SUPPORT_PACKAGE_FAILED",
				new Object[0]);
	}
	
	/**
	 * The key literal is matched character for character. Its spelling, like that of the other
	 * literals here, has to stay exactly as written for the same entry to be read.
	 */
	public static final String MSG_NONEXISTANT_CONFIG_FILE() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NONEXISTANT_CONFIG_FILE",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_NONEXISTANT_CONFIG_FILE() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NONEXISTANT_CONFIG_FILE",
				new Object[0]);
	}
	
	/**
	 * The only argument is a String, so a caller holding a Throwable turns it into text before
	 * calling. It fills placeholder index 0.
	 */
	public static final String MSG_ERROR_WHILE_CHECKING_MODULE_CONFIG(final String exception) {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_ERROR_WHILE_CHECKING_MODULE_CONFIG", 
				new Object[] { exception });
	}
	
	/**
	 * This pairs with MSG_ERROR_WHILE_CHECKING_MODULE_CONFIG, with the same key and the same
	 * single argument at index 0.
	 */
	public static final String NONLS_MSG_ERROR_WHILE_CHECKING_MODULE_CONFIG(final String exception) {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_ERROR_WHILE_CHECKING_MODULE_CONFIG", 	
				new Object[] { exception });
	}

	/**
	 * configName fills placeholder index 0. The NONLS_ twin below must pass it in the same
	 * position.
	 */
	public static final String MSG_CHOSEN_FILE_MUST_CONTAIN_MODULE_CONFIG(final String configName) {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CHOSEN_FILE_MUST_CONTAIN_MODULE_CONFIG", 
				new Object[] { configName });
	}
	
	public static final String NONLS_MSG_CHOSEN_FILE_MUST_CONTAIN_MODULE_CONFIG(final String configName) {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CHOSEN_FILE_MUST_CONTAIN_MODULE_CONFIG", 
				new Object[] { configName });
	}
	
	public static final String MSG_SELECT_NEW_CONFIG_LOCATION() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_SELECT_NEW_CONFIG_LOCATION",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SELECT_NEW_CONFIG_LOCATION() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_SELECT_NEW_CONFIG_LOCATION",
				new Object[0]);
	}
	
	public static final String MSG_PACKAGE_NAME_CANNOT_BE_EMPTY() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PACKAGE_NAME_CANNOT_BE_EMPTY",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_PACKAGE_NAME_CANNOT_BE_EMPTY() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PACKAGE_NAME_CANNOT_BE_EMPTY",
				new Object[0]);
	}
	
	public static final String MSG_PACKAGE_NAME_NOT_VALID_SHORTNAME() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PACKAGE_NAME_NOT_VALID_SHORTNAME",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_PACKAGE_NAME_NOT_VALID_SHORTNAME() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PACKAGE_NAME_NOT_VALID_SHORTNAME",
				new Object[0]);
	}
	
	/**
	 * packageId is the only argument, at index 0. The NONLS_ twin passes it the same way.
	 */
	public static final String MSG_MODULE_CONFIG_ALREADY_EXISTING_IN_PACKAGE(final String packageId) {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIG_ALREADY_EXISTING_IN_PACKAGE",
				new Object[] { packageId });
	}
	
	public static final String NONLS_MSG_MODULE_CONFIG_ALREADY_EXISTING_IN_PACKAGE(final String packageId) {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIG_ALREADY_EXISTING_IN_PACKAGE",
				new Object[] { packageId });
	}
	
	public static final String MSG_PROJECT_DATA_DESCRIPTION() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_DATA_DESCRIPTION",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_PROJECT_DATA_DESCRIPTION() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_DATA_DESCRIPTION",
				new Object[0]);
	}
	
	public static final String MSG_MODULE_CONFIGURATION_DATA_DESCRIPTION() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_DATA_DESCRIPTION",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_MODULE_CONFIGURATION_DATA_DESCRIPTION() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_CONFIGURATION_DATA_DESCRIPTION",
				new Object[0]);
	}
	
	public static final String MSG_PROJECT_NAME_ALREADY_EXISTING() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_ALREADY_EXISTING",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_PROJECT_NAME_ALREADY_EXISTING() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_ALREADY_EXISTING",
				new Object[0]);
	}
	
	public static final String MSG_SCHEMA_FILE_NOT_EXISTING() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SCHEMA_FILE_NOT_EXISTING",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SCHEMA_FILE_NOT_EXISTING() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SCHEMA_FILE_NOT_EXISTING",
				new Object[0]);
	}
	
	public static final String MSG_SCHEMA_PATH_NO_FILE() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SCHEMA_PATH_NO_FILE",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SCHEMA_PATH_NO_FILE() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SCHEMA_PATH_NO_FILE",
				new Object[0]);
	}
	
	/**
	 * The literal is spelled the same as the method name. The lookup depends only on the literal,
	 * so the literal is what has to keep this exact form.
	 */
	public static final String MSG_SELECT_PRJOECT_NAME_AND_SCHEMA_FILE() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SELECT_PRJOECT_NAME_AND_SCHEMA_FILE",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SELECT_PRJOECT_NAME_AND_SCHEMA_FILE() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SELECT_PRJOECT_NAME_AND_SCHEMA_FILE",
				new Object[0]);
	}
	
	public static final String MSG_CHOOSE_CONFIG_WIZZARD_MESSAGE() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_CHOOSE_CONFIG_WIZZARD_MESSAGE",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_CHOOSE_CONFIG_WIZZARD_MESSAGE() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_CHOOSE_CONFIG_WIZZARD_MESSAGE",
				new Object[0]);
	}
	
	public static final String MSG_CREATE_NEW_PROJECT_DESCR() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_CREATE_NEW_PROJECT_DESCR",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_CREATE_NEW_PROJECT_DESCR() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_CREATE_NEW_PROJECT_DESCR",
				new Object[0]);
	}
	
	public static final String MSG_SAVE_PROJECT_DESCR() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_PROJECT_DESCR",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SAVE_PROJECT_DESCR() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_PROJECT_DESCR",
				new Object[0]);
	}
	
	public static final String MSG_SAVE_ALL_PROJECTS_DESCR() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_ALL_PROJECTS_DESCR",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_SAVE_ALL_PROJECTS_DESCR() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_SAVE_ALL_PROJECTS_DESCR",
				new Object[0]);
	}
	
	public static final String MSG_INPUT_NEW_NAME() {
		return NLS.getLocalizedMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_INPUT_NEW_NAME",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_INPUT_NEW_NAME() {
		return NLS.getMessage("Launcher2NLS", 
				Launcher2NLS.class.getClassLoader(),
				"MSG_INPUT_NEW_NAME",
				new Object[0]);
	}

	public static final String MSG_PROJECT_NAME_MUST_NOT_BE_EMPTY() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_MUST_NOT_BE_EMPTY",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_PROJECT_NAME_MUST_NOT_BE_EMPTY() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_PROJECT_NAME_MUST_NOT_BE_EMPTY",
				new Object[0]);
	}

	public static final String MSG_MODULE_MUST_NOT_BE_EMPTY() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_MUST_NOT_BE_EMPTY",
				new Object[0]);
	}
	
	public static final String NONLS_MSG_MODULE_MUST_NOT_BE_EMPTY() {
		return NLS.getMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_MODULE_MUST_NOT_BE_EMPTY",
				new Object[0]);
	}

	/**
	 * In this class this key is read only through NLS.getLocalizedMessage. project_name fills
	 * placeholder index 0.
	 */
	public static final String MSG_CONFIG_NOT_A_FILE(final String project_name) {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_NOT_A_FILE",
				new Object[] { project_name });
	}

}
