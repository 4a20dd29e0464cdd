package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/*
 * Static accessors that return localized and non-localized message strings for the importer,
 * exporter, generator, module configuration, and project-related dialogs.
 */
public class Launcher2NLS extends NLS {

        /*
        Message accessors
        */
    	public static final String NONLS_MSG_NEW_IMPORTER_WIZARD_MESSAGE() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NEW_IMPORTER_WIZARD_MESSAGE", new Object[0]);}
    	/**
    	 * Each message comes as a pair that shares one key, the bundle name "Launcher2NLS" and
    	 * this class's loader. This method resolves through getLocalizedMessage, and its NONLS_
    	 * twin on the next line resolves through getMessage. Renaming a key means changing both
    	 * string literals and the bundle entry together, or the two methods will look up different
    	 * patterns.
    	 */
    	public static final String MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING(String $importerExporter) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING", new Object[]{$importerExporter});}
    	/**
    	 * This takes the same single argument, in the same position, as the localized method
    	 * above, so both fill in the same pattern. Keep the parameter lists of a pair identical
    	 * whenever one of them changes.
    	 */
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING(String $importerExporter) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING", new Object[]{$importerExporter});}
    	/**
    	 * Messages without placeholders pass a fresh empty array rather than null, so the lookup
    	 * is always handed a non-null argument list.
    	 */
    	public static final String MSG_IMPORTER_EXPORTER_NAME_INVALID() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NAME_INVALID", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_NAME_INVALID() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NAME_INVALID", new Object[0]);}
    	public static final String MSG_IMPORTER_EXPORTER_SAVE_CHANGES() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_SAVE_CHANGES", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_SAVE_CHANGES() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_SAVE_CHANGES", new Object[0]);}
    	public static final String MSG_IMPORTER_EXPORTER_DELETE(String $importerExporter) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DELETE", new Object[]{$importerExporter});}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_DELETE(String $importerExporter) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DELETE", new Object[]{$importerExporter});}
    	public static final String MSG_IMPORTER_EXPORTER_DELETE_SELECTED() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DELETE_SELECTED", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_DELETE_SELECTED() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DELETE_SELECTED", new Object[0]);}
    	public static final String MSG_IMPORTER_EXPORTER_COPY_CHOOSE_NAME() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_COPY_CHOOSE_NAME", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_COPY_CHOOSE_NAME() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_COPY_CHOOSE_NAME", new Object[0]);}
    	/**
    	 * The run results are not uniform. The importer error message takes no argument, while the
    	 * exporter and generator error messages below take $msg. Callers cannot switch between the
    	 * three with the same call shape.
    	 */
    	public static final String MSG_IMPORTER_RUN_ERRORS() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_ERRORS", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_RUN_ERRORS() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_ERRORS", new Object[0]);}
    	/**
    	 * $msg is passed as the only element of the argument array. A caller with several details
    	 * has to combine them into this one String first.
    	 */
    	public static final String MSG_EXPORTER_RUN_ERRORS(String $msg) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_ERRORS", new Object[]{$msg});}
    	public static final String NONLS_MSG_EXPORTER_RUN_ERRORS(String $msg) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_ERRORS", new Object[]{$msg});}
    	public static final String MSG_GENERATOR_RUN_ERRORS(String $msg) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_ERRORS", new Object[]{$msg});}
    	public static final String NONLS_MSG_GENERATOR_RUN_ERRORS(String $msg) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_ERRORS", new Object[]{$msg});}
    	/**
    	 * The warning messages differ in the same way. Only the exporter variant takes $msg, and
    	 * the importer and generator variants take none.
    	 */
    	public static final String MSG_IMPORTER_RUN_WARNINGS() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_WARNINGS", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_RUN_WARNINGS() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_WARNINGS", new Object[0]);}
    	public static final String MSG_EXPORTER_RUN_WARNINGS(String $msg) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_WARNINGS", new Object[]{$msg});}
    	public static final String NONLS_MSG_EXPORTER_RUN_WARNINGS(String $msg) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_WARNINGS", new Object[]{$msg});}
    	public static final String MSG_GENERATOR_RUN_WARNINGS() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_WARNINGS", new Object[0]);}
    	public static final String NONLS_MSG_GENERATOR_RUN_WARNINGS() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_WARNINGS", new Object[0]);}
    	/**
    	 * All three success messages take no argument.
    	 */
    	public static final String MSG_IMPORTER_RUN_SUCCESSFUL() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_RUN_SUCCESSFUL() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String MSG_EXPORTER_RUN_SUCCESSFUL() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String NONLS_MSG_EXPORTER_RUN_SUCCESSFUL() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORTER_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String MSG_GENERATOR_RUN_SUCCESSFUL() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String NONLS_MSG_GENERATOR_RUN_SUCCESSFUL() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_GENERATOR_RUN_SUCCESSFUL", new Object[0]);}
    	public static final String MSG_IMPORTER_EXPORTER_DIALOG() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DIALOG", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_DIALOG() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DIALOG", new Object[0]);}
    	public static final String MSG_IMPORTER_EXPORTER_NEW() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NEW", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_NEW() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_NEW", new Object[0]);}
    	/**
    	 * The one parameter is handed to both the importer and the exporter cases under the same
    	 * key. Whatever the pattern shows for it depends only on the caller's string.
    	 */
    	public static final String MSG_IMPORTER_EXPORTER_DOES_NOT_EXIT(String $importer) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DOES_NOT_EXIT", new Object[]{$importer});}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_DOES_NOT_EXIT(String $importer) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_DOES_NOT_EXIT", new Object[]{$importer});}
    	/**
    	 * Same shape as the previous pair. The value goes into the argument array unchanged, with
    	 * no null check here.
    	 */
    	public static final String MSG_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED(String $importer) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED", new Object[]{$importer});}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED(String $importer) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED", new Object[]{$importer});}
    	public static final String MSG_IMPORTER_EXPORTER_MUST_NOT_BE_EMPTY() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_MUST_NOT_BE_EMPTY", new Object[0]);}
    	public static final String NONLS_MSG_IMPORTER_EXPORTER_MUST_NOT_BE_EMPTY() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORTER_EXPORTER_MUST_NOT_BE_EMPTY", new Object[0]);}
    	/**
    	 * Both importer-creation messages take no arguments, so their patterns cannot identify the
    	 * importer involved.
    	 */
    	public static final String MSG_MANDATORY_IMPORTER_CREATED() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MANDATORY_IMPORTER_CREATED", new Object[0]);}
    	public static final String NONLS_MSG_MANDATORY_IMPORTER_CREATED() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MANDATORY_IMPORTER_CREATED", new Object[0]);}
    	public static final String MSG_NEW_IMPORTER_CREATED() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NEW_IMPORTER_CREATED", new Object[0]);}
    	public static final String NONLS_MSG_NEW_IMPORTER_CREATED() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NEW_IMPORTER_CREATED", new Object[0]);}
    	/**
    	 * No argument is passed.
    	 */
    	public static final String MSG_MODULE_CONFIGURATIONS_UNABLE_TO_SHOW_MESSAGE() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_CONFIGURATIONS_UNABLE_TO_SHOW_MESSAGE", new Object[0]);}
    	public static final String NONLS_MSG_MODULE_CONFIGURATIONS_UNABLE_TO_SHOW_MESSAGE() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_CONFIGURATIONS_UNABLE_TO_SHOW_MESSAGE", new Object[0]);}
    	/**
    	 * $modules is a single String, so a list of module names must be joined by the caller
    	 * before this is called. The method adds no separator of its own.
    	 */
    	public static final String MSG_MODULE_CONFIGURATIONS_ALREADY_EXIST(String $modules) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_CONFIGURATIONS_ALREADY_EXIST", new Object[]{$modules});}
    	public static final String NONLS_MSG_MODULE_CONFIGURATIONS_ALREADY_EXIST(String $modules) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_CONFIGURATIONS_ALREADY_EXIST", new Object[]{$modules});}
    	/**
    	 * $reason is forwarded as given. An empty or null reason reaches the lookup as such,
    	 * because this method neither substitutes nor validates it.
    	 */
    	public static final String MSG_EDITING_FAILED(String $reason) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EDITING_FAILED", new Object[]{$reason});}
    	public static final String NONLS_MSG_EDITING_FAILED(String $reason) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EDITING_FAILED", new Object[]{$reason});}
    	/**
    	 * Same single-argument shape as the editing message, under its own key.
    	 */
    	public static final String MSG_CREATION_FAILED(String $reason) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_CREATION_FAILED", new Object[]{$reason});}
    	public static final String NONLS_MSG_CREATION_FAILED(String $reason) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_CREATION_FAILED", new Object[]{$reason});}
    	public static final String MSG_REMEMBER_THIS_SETTING() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_REMEMBER_THIS_SETTING", new Object[0]);}
    	public static final String NONLS_MSG_REMEMBER_THIS_SETTING() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_REMEMBER_THIS_SETTING", new Object[0]);}
    	/**
    	 * $name is the sole value filled into the release-mismatch pattern.
    	 */
    	public static final String MSG_RELEASE_MISMATCH(String $name) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_RELEASE_MISMATCH", new Object[]{$name});}
    	public static final String NONLS_MSG_RELEASE_MISMATCH(String $name) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_RELEASE_MISMATCH", new Object[]{$name});}
    	/**
    	 * The single-module license message carries the module id. The plural form two methods
    	 * below takes no argument, so it cannot name the affected modules.
    	 */
    	public static final String MSG_MODULE_MISSING_LICENSE(String $moduleId) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_MISSING_LICENSE", new Object[]{$moduleId});}
    	public static final String NONLS_MSG_MODULE_MISSING_LICENSE(String $moduleId) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULE_MISSING_LICENSE", new Object[]{$moduleId});}
    	public static final String MSG_MODULES_MISSING_LICENSE() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULES_MISSING_LICENSE", new Object[0]);}
    	public static final String NONLS_MSG_MODULES_MISSING_LICENSE() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MODULES_MISSING_LICENSE", new Object[0]);}
    	/**
    	 * The singular forms take one $module each. The plural forms further down take one
    	 * pre-joined $modules string, so choosing between singular and plural is left to the
    	 * caller.
    	 */
    	public static final String MSG_NOT_2B_REMOVED_MODULE(String $module) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_REMOVED_MODULE", new Object[]{$module});}
    	public static final String NONLS_MSG_NOT_2B_REMOVED_MODULE(String $module) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_REMOVED_MODULE", new Object[]{$module});}
    	public static final String MSG_NOT_2B_DISABLED_MODULE(String $module) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_MODULE", new Object[]{$module});}
    	public static final String NONLS_MSG_NOT_2B_DISABLED_MODULE(String $module) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_MODULE", new Object[]{$module});}
    	public static final String MSG_NOT_2B_DISABLED_CODEGEN_MODULE(String $module) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_CODEGEN_MODULE", new Object[]{$module});}
    	public static final String NONLS_MSG_NOT_2B_DISABLED_CODEGEN_MODULE(String $module) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_CODEGEN_MODULE", new Object[]{$module});}
    	/**
    	 * This is the plural counterpart of the removal message above. It still passes exactly one
    	 * argument.
    	 */
    	public static final String MSG_NOT_2B_REMOVED_MODULES(String $modules) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_REMOVED_MODULES", new Object[]{$modules});}
    	public static final String NONLS_MSG_NOT_2B_REMOVED_MODULES(String $modules) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_REMOVED_MODULES", new Object[]{$modules});}
    	public static final String MSG_NOT_2B_DISABLED_MODULES(String $modules) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_MODULES", new Object[]{$modules});}
    	public static final String NONLS_MSG_NOT_2B_DISABLED_MODULES(String $modules) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_MODULES", new Object[]{$modules});}
    	/**
    	 * This codegen plural form mirrors the plain disabled-modules message above, under a
    	 * separate key so the two texts can differ.
    	 */
    	public static final String MSG_NOT_2B_DISABLED_CODEGEN_MODULES(String $modules) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_CODEGEN_MODULES", new Object[]{$modules});}
    	public static final String NONLS_MSG_NOT_2B_DISABLED_CODEGEN_MODULES(String $modules) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_NOT_2B_DISABLED_CODEGEN_MODULES", new Object[]{$modules});}
    	/**
    	 * No argument is passed.
    	 */
    	public static final String MSG_EDITOR_LEGACY() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EDITOR_LEGACY", new Object[0]);}
    	public static final String NONLS_MSG_EDITOR_LEGACY() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EDITOR_LEGACY", new Object[0]);}
    	/**
    	 * No argument, so any error detail has to be reported separately from this message.
    	 */
    	public static final String MSG_ERROR_WHILE_IMPORTING() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_ERROR_WHILE_IMPORTING", new Object[0]);}
    	public static final String NONLS_MSG_ERROR_WHILE_IMPORTING() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_ERROR_WHILE_IMPORTING", new Object[0]);}
    	/**
    	 * No argument, so the pattern cannot say which module configuration is being deleted.
    	 */
    	public static final String MSG_DELETE_MODULE_CONFIG() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_DELETE_MODULE_CONFIG", new Object[0]);}
    	public static final String NONLS_MSG_DELETE_MODULE_CONFIG() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_DELETE_MODULE_CONFIG", new Object[0]);}
    	/**
    	 * The project name is the only argument. This key is distinct from the other project
    	 * message, MSG_PROJECT_LOCKED, which takes none.
    	 */
    	public static final String MSG_SAVE_MODIFIED_PROJECT_BEFORE_CLOSE_QUESTION(String $projectName) { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_SAVE_MODIFIED_PROJECT_BEFORE_CLOSE_QUESTION", new Object[]{$projectName});}
    	public static final String NONLS_MSG_SAVE_MODIFIED_PROJECT_BEFORE_CLOSE_QUESTION(String $projectName) { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_SAVE_MODIFIED_PROJECT_BEFORE_CLOSE_QUESTION", new Object[]{$projectName});}
    	/**
    	 * This takes no argument, so the pattern cannot name which project is locked.
    	 */
    	public static final String MSG_PROJECT_LOCKED() { return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_PROJECT_LOCKED", new Object[0]);}
    	public static final String NONLS_MSG_PROJECT_LOCKED() { return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_PROJECT_LOCKED", new Object[0]);}

}
