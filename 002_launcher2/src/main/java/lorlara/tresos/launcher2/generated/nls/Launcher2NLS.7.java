package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

import java.io.File;

/**
 * Static accessors that look up localized and non-localized message texts by key and fill them with
 * the given arguments.
 */
public class Launcher2NLS extends NLS {

	/**
	 * Each message has two accessors that share one key. This one calls getLocalizedMessage and
	 * its NONLS_ twin below calls getMessage. Both name the bundle "Launcher2NLS" and pass this
	 * class's own loader, so the message resource has to be reachable from the loader that loaded
	 * Launcher2NLS. Renaming a key means changing both literals, or the two accessors will look up
	 * different entries. Arguments go into the array in parameter order, so wizard fills position
	 * 0 and project position 1.
	 */
	public static final String MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE(String wizard, String project) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE",
		                                        new Object[] {wizard, project});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE(String wizard, String project) {
		// This is the non-localized twin, with the same key and argument order. Both texts must
		// take wizard first and project second.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE",
		                               new Object[] {wizard, project});
	}
	/**
	 * wizard is at position 0 and project at position 1, the same order as
	 * MSG_PROJECT_LOCKED_AUTOMATIC_CLOSE. Callers can pass the same pair to either message.
	 */
	public static final String MSG_PROJECT_LOCKED_WITH_ERRORS(String wizard, String project) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_PROJECT_LOCKED_WITH_ERRORS",
		                                        new Object[] {wizard, project});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_PROJECT_LOCKED_WITH_ERRORS(String wizard, String project) {
		// Same key and value order as MSG_PROJECT_LOCKED_WITH_ERRORS.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_PROJECT_LOCKED_WITH_ERRORS",
		                               new Object[] {wizard, project});
	}
	/**
	 * A message without arguments still passes an empty array rather than null, so the lookup
	 * always gets an array. A placeholder in the stored text would have no value to take.
	 */
	public static final String MSG_APPLYING_LICENSE_PREFERENCES() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_APPLYING_LICENSE_PREFERENCES",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_APPLYING_LICENSE_PREFERENCES() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_APPLYING_LICENSE_PREFERENCES",
		                               new Object[]{});
	}
	/**
	 * The order here is extender then module, the reverse of the two ECU configuration messages
	 * below. The array follows the parameter list and nothing matches values by name, so a call
	 * copied between these methods must swap its arguments or the texts will show them the wrong
	 * way round.
	 */
	public static final String MSG_REQUIRED_MODEL(String extender, String module) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_REQUIRED_MODEL",
		                                        new Object[] {extender, module});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_REQUIRED_MODEL(String extender, String module) {
		// Keeps the extender-then-module order of the localized form.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_REQUIRED_MODEL",
		                               new Object[] {extender, module});
	}
	/**
	 * Module is at position 0 and extender at position 1. This is the opposite order from
	 * MSG_REQUIRED_MODEL.
	 */
	public static final String MSG_ECUCONFIG_INVALID_MODEL_EXTENDER(String module, String extender) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ECUCONFIG_INVALID_MODEL_EXTENDER",
		                                        new Object[] {module, extender});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ECUCONFIG_INVALID_MODEL_EXTENDER(String module, String extender) {
		// Keeps the module-then-extender order of the localized form.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ECUCONFIG_INVALID_MODEL_EXTENDER",
		                               new Object[] {module, extender});
	}
	/**
	 * Same order as the invalid-extender message above: module at 0, extender at 1.
	 */
	public static final String MSG_ECUCONFIG_MISSING_MODEL_EXTENDER(String module, String extender) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ECUCONFIG_MISSING_MODEL_EXTENDER",
		                                        new Object[] {module, extender});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ECUCONFIG_MISSING_MODEL_EXTENDER(String module, String extender) {
		// Keeps the module-then-extender order of the localized form.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ECUCONFIG_MISSING_MODEL_EXTENDER",
		                               new Object[] {module, extender});
	}
	/**
	 * Takes no arguments, so the key alone decides the text.
	 */
	public static final String MSG_UPGRADE_DIALOG() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_UPGRADE_DIALOG",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_UPGRADE_DIALOG() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_UPGRADE_DIALOG",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments, so the key alone decides the text.
	 */
	public static final String MSG_IMPORTER_CONTAINING_ERRORS() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_IMPORTER_CONTAINING_ERRORS",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_IMPORTER_CONTAINING_ERRORS() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_IMPORTER_CONTAINING_ERRORS",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments. The text does not include the rejected name.
	 */
	public static final String MSG_INVALID_FILENAME() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_INVALID_FILENAME",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_INVALID_FILENAME() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_INVALID_FILENAME",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments. The text does not include the rejected name.
	 */
	public static final String MSG_INVALID_DIRNAME() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_INVALID_DIRNAME",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_INVALID_DIRNAME() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_INVALID_DIRNAME",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments. The text does not include the rejected path.
	 */
	public static final String MSG_ILLEGAL_GENERATOR_OUTPUT_PATH() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ILLEGAL_GENERATOR_OUTPUT_PATH",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ILLEGAL_GENERATOR_OUTPUT_PATH() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ILLEGAL_GENERATOR_OUTPUT_PATH",
		                               new Object[]{});
	}
	/**
	 * moduleConfigName fills position 0 and detail position 1. The detail text is inserted
	 * unchanged.
	 */
	public static final String MSG_MODULE_CONFIG_ERROR(String moduleConfigName, String detail) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_MODULE_CONFIG_ERROR",
		                                        new Object[] {moduleConfigName, detail});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_MODULE_CONFIG_ERROR(String moduleConfigName, String detail) {
		// Same key and value order as MSG_MODULE_CONFIG_ERROR.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_MODULE_CONFIG_ERROR",
		                               new Object[] {moduleConfigName, detail});
	}
	/**
	 * importerName fills position 0 and detail position 1, in the same layout as
	 * MSG_MODULE_CONFIG_ERROR.
	 */
	public static final String MSG_IMPORTER_ERROR(String importerName, String detail) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_IMPORTER_ERROR",
		                                        new Object[] {importerName, detail});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_IMPORTER_ERROR(String importerName, String detail) {
		// Same key and value order as MSG_IMPORTER_ERROR.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_IMPORTER_ERROR",
		                               new Object[] {importerName, detail});
	}
	/**
	 * modconfig is the single value, at position 0.
	 */
	public static final String MSG_VERIFY_CONFIGURATION(String modconfig) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_VERIFY_CONFIGURATION",
		                                        new Object[] {modconfig});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_VERIFY_CONFIGURATION(String modconfig) {
		// Same key and single value as MSG_VERIFY_CONFIGURATION.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_VERIFY_CONFIGURATION",
		                               new Object[] {modconfig});
	}
	public static final String MSG_TRIGGER_EDITOR_ACTIVATION() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_TRIGGER_EDITOR_ACTIVATION",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_TRIGGER_EDITOR_ACTIVATION() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_TRIGGER_EDITOR_ACTIVATION",
		                               new Object[]{});
	}
	public static final String MSG_TRIGGER_EDITOR_DEACTIVATION() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_TRIGGER_EDITOR_DEACTIVATION",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_TRIGGER_EDITOR_DEACTIVATION() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_TRIGGER_EDITOR_DEACTIVATION",
		                               new Object[]{});
	}
	public static final String MSG_FIRE_SELECTION_CHANGES() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_FIRE_SELECTION_CHANGES",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_FIRE_SELECTION_CHANGES() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_FIRE_SELECTION_CHANGES",
		                               new Object[]{});
	}
	public static final String MSG_BEHAVIOUR_ON_ERROR() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_BEHAVIOUR_ON_ERROR",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_BEHAVIOUR_ON_ERROR() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_BEHAVIOUR_ON_ERROR",
		                               new Object[]{});
	}
	/**
	 * The three label arguments are inserted as given and nothing here translates them, so the
	 * text shows whatever form the caller passes. Positions are module 0, removeButtonMsg 1,
	 * removeAllModulesMsg 2 and cancelLoadMsg 3. A reordering of the parameters has to be matched
	 * in the stored text.
	 */
	public static final String MSG_ERROR_MODULE_LOAD(String module, String removeButtonMsg,
			String removeAllModulesMsg, String cancelLoadMsg) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",
		                           Launcher2NLS.class.getClassLoader(),
		                           "MSG_ERROR_MODULE_LOAD",
		                           new Object[] {module, removeButtonMsg, removeAllModulesMsg, cancelLoadMsg});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ERROR_MODULE_LOAD(String module, String removeButtonMsg,
			String removeAllModulesMsg, String cancelLoadMsg) {
		// Takes the same four values in the same positions as the localized form. The labels are
		// not translated here either, so passing localized labels gives a text that mixes both
		// forms.
		return /* $ init nonls */getMessage("Launcher2NLS",
		                          Launcher2NLS.class.getClassLoader(),
		                          "MSG_ERROR_MODULE_LOAD",
		                          new Object[] {module, removeButtonMsg, removeAllModulesMsg, cancelLoadMsg});
	}
	/**
	 * Three-value variant with module 0, removeButtonMsg 1 and removeAllModulesMsg 2. There is no
	 * cancel label, so this text has no value at position 3, unlike MSG_ERROR_MODULE_LOAD.
	 */
	public static final String MSG_ERROR_MODULE_CREATE(String module, String removeButtonMsg,
			String removeAllModulesMsg) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",
		                           Launcher2NLS.class.getClassLoader(),
		                           "MSG_ERROR_MODULE_CREATE",
		                           new Object[] {module, removeButtonMsg, removeAllModulesMsg});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ERROR_MODULE_CREATE(String module, String removeButtonMsg,
			String removeAllModulesMsg) {
		// Same three values and positions as the localized form above.
		return /* $ init nonls */getMessage("Launcher2NLS",
		                          Launcher2NLS.class.getClassLoader(),
		                          "MSG_ERROR_MODULE_CREATE",
		                          new Object[] {module, removeButtonMsg, removeAllModulesMsg});
	}
	public static final String MSG_REMOVE_MODULE() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_REMOVE_MODULE",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_REMOVE_MODULE() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_REMOVE_MODULE",
		                               new Object[]{});
	}
	public static final String MSG_REMOVE_FAULTY_MODULES() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_REMOVE_FAULTY_MODULES",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_REMOVE_FAULTY_MODULES() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_REMOVE_FAULTY_MODULES",
		                               new Object[]{});
	}
	public static final String MSG_CANCEL_LOAD() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_CANCEL_LOAD",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_CANCEL_LOAD() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_CANCEL_LOAD",
		                               new Object[]{});
	}
	public static final String MSG_ASK_USER() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ASK_USER",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ASK_USER() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ASK_USER",
		                               new Object[]{});
	}
	/**
	 * This is a key of its own, separate from MSG_ASK_USER, and each method reads only its own
	 * entry.
	 */
	public static final String MSG_ASK_USER2() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ASK_USER2",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ASK_USER2() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ASK_USER2",
		                               new Object[]{});
	}
	public static final String MSG_REMOVE_MODULE_FROM_PROJECT() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_REMOVE_MODULE_FROM_PROJECT",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_REMOVE_MODULE_FROM_PROJECT() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_REMOVE_MODULE_FROM_PROJECT",
		                               new Object[]{});
	}
	public static final String MSG_CANCEL_PROJECT_LOAD() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_CANCEL_PROJECT_LOAD",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_CANCEL_PROJECT_LOAD() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_CANCEL_PROJECT_LOAD",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments. Its key is separate from MSG_ALWAYS.
	 */
	public static final String MSG_NEVER() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_NEVER",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_NEVER() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_NEVER",
		                               new Object[]{});
	}
	/**
	 * Takes no arguments. Its key is separate from MSG_NEVER.
	 */
	public static final String MSG_ALWAYS() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_ALWAYS",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_ALWAYS() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_ALWAYS",
		                               new Object[]{});
	}
	/**
	 * This is the only parameter in the class that is not a String. projectPath goes into the
	 * array as the File object itself, and how it reads in the message is left to the formatting
	 * done in NLS.
	 */
	public static final String MSG_IMPORT_PROJECT(File projectPath) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_IMPORT_PROJECT",
		                                        new Object[] {projectPath});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_IMPORT_PROJECT(File projectPath) {
		// Passes the same File object at position 0. Its rendering is decided by getMessage, not
		// here.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_IMPORT_PROJECT",
		                               new Object[] {projectPath});
	}
	/**
	 * projectName is the single value, at position 0.
	 */
	public static final String MSG_DELETE_PROJECT(String projectName) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_DELETE_PROJECT",
		                                        new Object[] {projectName});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_DELETE_PROJECT(String projectName) {
		// Same key and single value as MSG_DELETE_PROJECT.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_DELETE_PROJECT",
		                               new Object[] {projectName});
	}
	/**
	 * projectName fills position 0 and newProjectName position 1. Swapping the arguments would
	 * show the old and new names reversed, and no error would be raised.
	 */
	public static final String MSG_RENAME_PROJECT(String projectName, String newProjectName) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_RENAME_PROJECT",
		                                        new Object[] {projectName, newProjectName});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_RENAME_PROJECT(String projectName, String newProjectName) {
		// Same key and value order as MSG_RENAME_PROJECT.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_RENAME_PROJECT",
		                               new Object[] {projectName, newProjectName});
	}
	/**
	 * file is passed as a String, not a File. It fills position 0 as given.
	 */
	public static final String MSG_RETRY_SAVE_READONLY_FILE(String file) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_RETRY_SAVE_READONLY_FILE",
		                                        new Object[] {file});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_RETRY_SAVE_READONLY_FILE(String file) {
		// Same key and single value as MSG_RETRY_SAVE_READONLY_FILE.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_RETRY_SAVE_READONLY_FILE",
		                               new Object[] {file});
	}
	/**
	 * The only value is the id, at position 0. Code moving between this message and the two-value
	 * extender messages must account for the id's different position.
	 */
	public static final String MSG_UNKNOWN_EXTENDER_ID(String id) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_UNKNOWN_EXTENDER_ID",
		                                        new Object[] {id});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_UNKNOWN_EXTENDER_ID(String id) {
		// Same key and single value as MSG_UNKNOWN_EXTENDER_ID.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_UNKNOWN_EXTENDER_ID",
		                               new Object[] {id});
	}
	/**
	 * name is at position 0 and id at position 1. MSG_UNKNOWN_EXTENDER_ID has only the id, which
	 * sits at position 0 there.
	 */
	public static final String MSG_EXTENDER_NOT_APPLICABLE(String name, String id) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_EXTENDER_NOT_APPLICABLE",
		                                        new Object[] {name, id});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_EXTENDER_NOT_APPLICABLE(String name, String id) {
		// Same key and value order as MSG_EXTENDER_NOT_APPLICABLE.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_EXTENDER_NOT_APPLICABLE",
		                               new Object[] {name, id});
	}
	/**
	 * Uses the same name-then-id layout as MSG_EXTENDER_NOT_APPLICABLE.
	 */
	public static final String MSG_EXTENDER_MANDATORY(String name, String id) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_EXTENDER_MANDATORY",
		                                        new Object[] {name, id});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_EXTENDER_MANDATORY(String name, String id) {
		// Same key and value order as MSG_EXTENDER_MANDATORY.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_EXTENDER_MANDATORY",
		                               new Object[] {name, id});
	}
	public static final String MSG_NO_SYSTEM_MODEL_EXTENDERS_CONFIGURED() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_NO_SYSTEM_MODEL_EXTENDERS_CONFIGURED",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_NO_SYSTEM_MODEL_EXTENDERS_CONFIGURED() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_NO_SYSTEM_MODEL_EXTENDERS_CONFIGURED",
		                               new Object[]{});
	}
	public static final String MSG_MULTIPLE_SYSTEM_MODEL_EXTENDERS_CONFIGURED() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_MULTIPLE_SYSTEM_MODEL_EXTENDERS_CONFIGURED",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_MULTIPLE_SYSTEM_MODEL_EXTENDERS_CONFIGURED() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_MULTIPLE_SYSTEM_MODEL_EXTENDERS_CONFIGURED",
		                               new Object[]{});
	}
	public static final String MSG_NO_MATCHING_MODULE_INSTALLED() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_NO_MATCHING_MODULE_INSTALLED",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_NO_MATCHING_MODULE_INSTALLED() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_NO_MATCHING_MODULE_INSTALLED",
		                               new Object[]{});
	}
	public static final String MSG_NO_MODULE_FOR_RELVERSION() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_NO_MODULE_FOR_RELVERSION",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_NO_MODULE_FOR_RELVERSION() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_NO_MODULE_FOR_RELVERSION",
		                               new Object[]{});
	}
	public static final String MSG_BACKUP_FILES_DURING_RELOAD() {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_BACKUP_FILES_DURING_RELOAD",
		                                        new Object[]{});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_BACKUP_FILES_DURING_RELOAD() {
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_BACKUP_FILES_DURING_RELOAD",
		                               new Object[]{});
	}
	/**
	 * projectName is the single value, at position 0.
	 */
	public static final String MSG_PROGRESS_CLOSING_PROJECT(String projectName) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_PROGRESS_CLOSING_PROJECT",
		                                        new Object[] {projectName});
	}
	
	/* $ init nonls */public static final String NONLS_MSG_PROGRESS_CLOSING_PROJECT(String projectName) {
		// Same key and single value as MSG_PROGRESS_CLOSING_PROJECT.
		return /* $ init nonls */getMessage("Launcher2NLS",           
		                               Launcher2NLS.class.getClassLoader(),
		                               "MSG_PROGRESS_CLOSING_PROJECT",
		                               new Object[] {projectName});
	}
	/**
	 * projectName is the single value, at position 0.
	 */
	public static final String MSG_RELOAD_ERRORS(String projectName) {
		/* $ init nls */return getLocalizedMessage("Launcher2NLS",           
		                                        Launcher2NLS.class.getClassLoader(),
		                                        "MSG_RELOAD_ERRORS",
		                                        new Object[] {projectName});
	}
	
}
