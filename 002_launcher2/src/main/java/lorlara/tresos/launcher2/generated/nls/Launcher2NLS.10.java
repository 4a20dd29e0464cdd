package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/*
 * Accessors for dialog title messages, each in a localized and a plain variant.
 */
public class Launcher2NLS extends NLS {

	/**
	 * Every accessor follows one pattern: the method name, minus any NONLS_ prefix, equals the key
	 * string it passes. The compiler does not check this, so a mistyped key still compiles and
	 * only shows up at runtime. When adding a title, add both variants with the identical key. The
	 * methods are static final, so a subclass of Launcher2NLS cannot hide them.
	 */
	public static final String TITLE_CONFIRM_DELETE()
	{
		// The bundle name is the literal "Launcher2NLS", not taken from the class, so renaming or
		// moving this class does not change which bundle is named. The lookup goes through the
		// class loader that loaded Launcher2NLS, not the caller's, so the bundle has to be
		// reachable from that loader. A new empty argument array is created on every call.
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIRM_DELETE", new Object[0]); //NON-NLS-1
	}
	/**
	 * The NONLS_ twin reads the same key from the same bundle with the same class loader. It
	 * differs only in calling getMessage instead of getLocalizedMessage. If a key changes in one
	 * method of a pair but not the other, the two variants return text for different entries.
	 */
	public static final String NONLS_TITLE_CONFIRM_DELETE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIRM_DELETE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_CHOOSE_NAME()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CHOOSE_NAME", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_CHOOSE_NAME()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CHOOSE_NAME", new Object[0]); //NON-NLS-1
	}
	/**
	 * The run result titles form a grid of importer, exporter and generator by errors, warnings
	 * and successful. That gives nine pairs, all keyed as TITLE_<kind>_RUN_<outcome>.
	 */
	public static final String TITLE_IMPORTER_RUN_ERRORS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORTER_RUN_ERRORS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_EXPORTER_RUN_ERRORS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_EXPORTER_RUN_ERRORS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_GENERATOR_RUN_ERRORS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_GENERATOR_RUN_ERRORS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_IMPORTER_RUN_WARNINGS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORTER_RUN_WARNINGS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_EXPORTER_RUN_WARNINGS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_EXPORTER_RUN_WARNINGS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_GENERATOR_RUN_WARNINGS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_GENERATOR_RUN_WARNINGS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_WARNINGS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_IMPORTER_RUN_SUCCESSFUL()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORTER_RUN_SUCCESSFUL()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_EXPORTER_RUN_SUCCESSFUL()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_EXPORTER_RUN_SUCCESSFUL()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORTER_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_GENERATOR_RUN_SUCCESSFUL()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_GENERATOR_RUN_SUCCESSFUL()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_SUCCESSFUL", new Object[0]); //NON-NLS-1
	}
	/**
	 * Unlike the errors, warnings and successful titles, which exist for importer, exporter and
	 * generator, the canceled title exists only for the generator.
	 */
	public static final String TITLE_GENERATOR_RUN_CANCELED()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_CANCELED", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_GENERATOR_RUN_CANCELED()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_RUN_CANCELED", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_IMPORTER_EXPORTER_DIALOG()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_DIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORTER_EXPORTER_DIALOG()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_DIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_IMPORTER_EXPORTER_ERRORS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_ERRORS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORTER_EXPORTER_ERRORS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_ERRORS", new Object[0]); //NON-NLS-1		
	}
	public static final String TITLE_DETAILSDIALOG()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DETAILSDIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_DETAILSDIALOG()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DETAILSDIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_BUTTON_LICENSE_PREFERENCES()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUTTON_LICENSE_PREFERENCES", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_BUTTON_LICENSE_PREFERENCES()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUTTON_LICENSE_PREFERENCES", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_BUNDLE_REGISTRY()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUNDLE_REGISTRY", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_BUNDLE_REGISTRY()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUNDLE_REGISTRY", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_MODULE_REGISTRY()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_REGISTRY", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_MODULE_REGISTRY()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_REGISTRY", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_SELECT_EXPORT_TARGET()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SELECT_EXPORT_TARGET", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_SELECT_EXPORT_TARGET()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SELECT_EXPORT_TARGET", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_ERROR_WRITING_FILE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERROR_WRITING_FILE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_ERROR_WRITING_FILE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERROR_WRITING_FILE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_TRESOS_DETAILS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TRESOS_DETAILS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_TRESOS_DETAILS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TRESOS_DETAILS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_TRESOS_SUPPORT()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TRESOS_SUPPORT", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_TRESOS_SUPPORT()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TRESOS_SUPPORT", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_LOADING_CONFIGURATION()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_LOADING_CONFIGURATION", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_LOADING_CONFIGURATION()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_LOADING_CONFIGURATION", new Object[0]); //NON-NLS-1
	}	
	public static final String TITLE_OPENING_EDITOR()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_OPENING_EDITOR", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_OPENING_EDITOR()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_OPENING_EDITOR", new Object[0]); //NON-NLS-1
	}	
	public static final String TITLE_SAVING_PROJECT()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVING_PROJECT", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_SAVING_PROJECT()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVING_PROJECT", new Object[0]); //NON-NLS-1
	}
	
	/**
	 * This is the only accessor that takes an argument. newVal becomes the sole element of the
	 * argument array, so the TITLE_BUILDING_CONFIGURATIONS text is looked up with one value. Every
	 * other key in this class is looked up with an empty array. newVal is passed on unchecked,
	 * including null, and this method does not decide how a null is shown.
	 */
	public static final String TITLE_BUILDING_CONFIGURATIONS(String newVal)
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUILDING_CONFIGURATIONS", new Object[]{newVal}); //NON-NLS-1
	}
	/**
	 * The plain variant must take the same parameter and build the same one-element array as the
	 * localized one. Otherwise the two texts for this key would get different arguments.
	 */
	public static final String NONLS_TITLE_BUILDING_CONFIGURATIONS(String newVal)
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_BUILDING_CONFIGURATIONS", new Object[]{newVal}); //NON-NLS-1
	}	
	public static final String TITLE_GENERATING_CONFIGURATIONS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATING_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_GENERATING_CONFIGURATIONS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATING_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_VERIFYING_CONFIGURATIONS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_VERIFYING_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_VERIFYING_CONFIGURATIONS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_VERIFYING_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}	
	public static final String TITLE_INFO_TAB()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_INFO_TAB", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_INFO_TAB()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_INFO_TAB", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_CONFIGURE_LAYER_FILTERS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURE_LAYER_FILTERS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_CONFIGURE_LAYER_FILTERS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURE_LAYER_FILTERS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_IMPORT_PROJECT_GROUP()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORT_PROJECT_GROUP", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_IMPORT_PROJECT_GROUP()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORT_PROJECT_GROUP", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_MISSING_MODULE_LICENSE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MISSING_MODULE_LICENSE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_MISSING_MODULE_LICENSE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MISSING_MODULE_LICENSE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_MANDATORY_CONFIGURATIONS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MANDATORY_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_MANDATORY_CONFIGURATIONS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MANDATORY_CONFIGURATIONS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_EDITOR_LEGACY()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDITOR_LEGACY", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_EDITOR_LEGACY()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDITOR_LEGACY", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_SAVE_ON_PROJECT_CLOSE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVE_ON_PROJECT_CLOSE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_SAVE_ON_PROJECT_CLOSE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVE_ON_PROJECT_CLOSE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_DELETE_MODULE_CONFIG()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DELETE_MODULE_CONFIG", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_DELETE_MODULE_CONFIG()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DELETE_MODULE_CONFIG", new Object[0]); //NON-NLS-1
	}	
	public static final String TITLE_REMOVE_MODEL()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_REMOVE_MODEL", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_REMOVE_MODEL()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_REMOVE_MODEL", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_ADDING_MODELS()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADDING_MODELS", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_ADDING_MODELS()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADDING_MODELS", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_XPATH_CONSOLE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_XPATH_CONSOLE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_XPATH_CONSOLE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_XPATH_CONSOLE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_TEMPLATE_CONSOLE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TEMPLATE_CONSOLE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_TEMPLATE_CONSOLE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TEMPLATE_CONSOLE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_PROJECT_LOCKED()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROJECT_LOCKED", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_PROJECT_LOCKED()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROJECT_LOCKED", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_CANNOT_UPGRADE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_UPGRADE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_CANNOT_UPGRADE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_UPGRADE", new Object[0]); //NON-NLS-1
	}
	
	public static final String TITLE_UPGRADE_HEADER()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UPGRADE_HEADER", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_UPGRADE_HEADER()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UPGRADE_HEADER", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_UPGRADE_DIALOG()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UPGRADE_DIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_UPGRADE_DIALOG()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UPGRADE_DIALOG", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_COLUMN_UPGRADE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_UPGRADE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_COLUMN_UPGRADE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_UPGRADE", new Object[0]); //NON-NLS-1
	}
	public static final String TITLE_COLUMN_CURRENT_MODULE()
	{
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_CURRENT_MODULE", new Object[0]); //NON-NLS-1
	}
	public static final String NONLS_TITLE_COLUMN_CURRENT_MODULE()
	{
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_CURRENT_MODULE", new Object[0]); //NON-NLS-1
	}
}
