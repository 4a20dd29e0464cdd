package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/** 
 * Accessors for the localized and non-localized Launcher2NLS messages.
 */
public class Launcher2NLS extends NLS
{
    /**
     * Every accessor is static final. A static method cannot be overridden, and final also stops a
     * subclass from hiding it with a static method of the same signature. The key literal always
     * equals the method name, with any NONLS_ prefix removed.
     */
    public static final String TXT_STATE_SAVE_IN_WORKSPACE()
    {
        // The bundle name is a string literal, not derived from the class, so renaming or moving
        // this class leaves the lookup name unchanged. Passing the loader of this class means the
        // bundle must be reachable from that loader. Accessors without arguments pass an empty
        // array, never null.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_IN_WORKSPACE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Each NONLS_ accessor passes the same bundle name, class loader, key and arguments as its
     * localized partner and differs only in calling getMessage instead of getLocalizedMessage. A
     * key rename or a change to the arguments must therefore be applied to both methods of the
     * pair.
     */
    public static final String NONLS_TXT_STATE_SAVE_IN_WORKSPACE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_IN_WORKSPACE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_STATE_SAVE_NOT()
    {
        // The two NON-NLS markers cover the first and second string literals on the line, the
        // bundle name and the key, so that Eclipse's externalization check does not report them as
        // text for translation.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_NOT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_STATE_SAVE_NOT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_NOT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_PROGRESS_LOADING_MODULES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_LOADING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_LOADING_MODULES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_LOADING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The module name is wrapped as the only element of the argument array. A null value is placed
     * in the array unchanged, with no check here.
     */
    public static final String TXT_PROGRESS_MODULE_NAME( final java.lang.String openArchitectureWare_Module )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_MODULE_NAME", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_MODULE_NAME( final java.lang.String openArchitectureWare_Module )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_MODULE_NAME", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_PROGRESS_UNLOADING_MODULES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_UNLOADING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_UNLOADING_MODULES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_UNLOADING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_PROGRESS_SAVING_MODULES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_SAVING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_SAVING_MODULES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_SAVING_MODULES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The module argument becomes element 0 of the argument array.
     * TXT_PROGRESS_REMOVING_MODULE_CONFIG takes the same single argument in the same position.
     */
    public static final String TXT_PROGRESS_CREATING_MODULE_CONFIG( final java.lang.String openArchitectureWare_Module )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_CREATING_MODULE_CONFIG", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_CREATING_MODULE_CONFIG( final java.lang.String openArchitectureWare_Module )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_CREATING_MODULE_CONFIG", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_PROGRESS_REMOVING_MODULE_CONFIG( final java.lang.String openArchitectureWare_Module )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVING_MODULE_CONFIG", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_REMOVING_MODULE_CONFIG( final java.lang.String openArchitectureWare_Module )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVING_MODULE_CONFIG", new Object[] { openArchitectureWare_Module }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The importer name is wrapped as the only element of the argument array, with no check for
     * null.
     */
    public static final String TXT_PROGRESS_REMOVING_IMPORTER( final java.lang.String openArchitectureWare_name )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVING_IMPORTER", new Object[] { openArchitectureWare_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_REMOVING_IMPORTER( final java.lang.String openArchitectureWare_name )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVING_IMPORTER", new Object[] { openArchitectureWare_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * All importers have to be passed as one String, because the argument array holds exactly one
     * element.
     */
    public static final String TXT_AVAILABLE_IMPORTERS( final java.lang.String openArchitectureWare_importers )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_AVAILABLE_IMPORTERS", new Object[] { openArchitectureWare_importers }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_AVAILABLE_IMPORTERS( final java.lang.String openArchitectureWare_importers )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_AVAILABLE_IMPORTERS", new Object[] { openArchitectureWare_importers }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TEXT_LOADING_EXTENDERS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_EXTENDERS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TEXT_LOADING_EXTENDERS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_EXTENDERS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The name is wrapped as the only element of the argument array. TEXT_LOADING_MODULES is the
     * variant that takes several names as one String.
     */
    public static final String TEXT_LOADING_MODULE( final java.lang.String openArchitectureWare_name )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_MODULE", new Object[] { openArchitectureWare_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TEXT_LOADING_MODULE( final java.lang.String openArchitectureWare_name )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_MODULE", new Object[] { openArchitectureWare_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * All module names have to be passed as one String, because the argument array holds exactly
     * one element.
     */
    public static final String TEXT_LOADING_MODULES( final java.lang.String openArchitectureWare_modules )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_MODULES", new Object[] { openArchitectureWare_modules }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TEXT_LOADING_MODULES( final java.lang.String openArchitectureWare_modules )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TEXT_LOADING_MODULES", new Object[] { openArchitectureWare_modules }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_FOLLOWING_ISSUES_DETECTED()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FOLLOWING_ISSUES_DETECTED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_FOLLOWING_ISSUES_DETECTED()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FOLLOWING_ISSUES_DETECTED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_IMPORTER_EXPORTER_CANNOT_BE_RUN()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORTER_EXPORTER_CANNOT_BE_RUN", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_IMPORTER_EXPORTER_CANNOT_BE_RUN()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORTER_EXPORTER_CANNOT_BE_RUN", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_CATEGORY_ERROR_MODULE_LOAD()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY_ERROR_MODULE_LOAD", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_CATEGORY_ERROR_MODULE_LOAD()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY_ERROR_MODULE_LOAD", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_CATEGORY_ERROR_MODULE_CREATE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY_ERROR_MODULE_CREATE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_CATEGORY_ERROR_MODULE_CREATE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY_ERROR_MODULE_CREATE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_EMPTY_CONFIG_PROPERTY_PAGE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_EMPTY_CONFIG_PROPERTY_PAGE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_EMPTY_CONFIG_PROPERTY_PAGE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_EMPTY_CONFIG_PROPERTY_PAGE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * ALWAYS, ASK_USER and NEVER are separate keys for the choices under
     * TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART. Each returns its own text and carries no argument.
     */
    public static final String TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_PROGRESS_BACKUP_PREFERENCES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_BACKUP_PREFERENCES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_BACKUP_PREFERENCES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_BACKUP_PREFERENCES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The two parameters become elements 0 and 1 of the argument array, in this order: the name
     * first, the zip file name second. Both are plain Strings, so the compiler cannot catch
     * swapped arguments at a call site, and a swap puts each value into the other's place in the
     * text.
     */
    public static final String TXT_PROGRESS_BACKUP_CONFIG( final java.lang.String lorlara_tresos_launcher2_export_basic_name, final java.lang.String openArchitectureWare_zipFileName )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_BACKUP_CONFIG", new Object[] { lorlara_tresos_launcher2_export_basic_name, openArchitectureWare_zipFileName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Keeps the same argument order as TXT_PROGRESS_BACKUP_CONFIG, so both variants fill the
     * entry's placeholders identically for the same call.
     */
    public static final String NONLS_TXT_PROGRESS_BACKUP_CONFIG( final java.lang.String lorlara_tresos_launcher2_export_basic_name, final java.lang.String openArchitectureWare_zipFileName )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_BACKUP_CONFIG", new Object[] { lorlara_tresos_launcher2_export_basic_name, openArchitectureWare_zipFileName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The single argument is wrapped as element 0 of the argument array, with no check for null.
     */
    public static final String TXT_PROGRESS_REMOVE_CONFIG( final java.lang.String openArchitectureWare )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVE_CONFIG", new Object[] { openArchitectureWare }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PROGRESS_REMOVE_CONFIG( final java.lang.String openArchitectureWare )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROGRESS_REMOVE_CONFIG", new Object[] { openArchitectureWare }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The key and the method name share the spelling TXT_PORJECT_CATEGORY. The bundle entry must
     * carry exactly this key, or the lookup does not find it.
     */
    public static final String TXT_PORJECT_CATEGORY( final java.lang.String projectName )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PORJECT_CATEGORY", new Object[] { projectName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_PORJECT_CATEGORY( final java.lang.String projectName )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PORJECT_CATEGORY", new Object[] { projectName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_SHOW_DIALOG_REFERENCEABLE_NODES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_DIALOG_REFERENCEABLE_NODES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_SHOW_DIALOG_REFERENCEABLE_NODES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_DIALOG_REFERENCEABLE_NODES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_EDITOR_BEHAVIOUR()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_EDITOR_BEHAVIOUR", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_EDITOR_BEHAVIOUR()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_EDITOR_BEHAVIOUR", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TXT_CUSTOM_ATTRIBUTE_INHERITED()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CUSTOM_ATTRIBUTE_INHERITED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TXT_CUSTOM_ATTRIBUTE_INHERITED()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CUSTOM_ATTRIBUTE_INHERITED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String QUESTION_IMPORTER_EXPORTER_ERROR_REVERT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_IMPORTER_EXPORTER_ERROR_REVERT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUESTION_IMPORTER_EXPORTER_ERROR_REVERT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_IMPORTER_EXPORTER_ERROR_REVERT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The export name is wrapped as the only element of the argument array, unchanged and with no
     * check for null.
     */
    public static final String QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS( final java.lang.String lorlara_tresos_launcher2_export_basic_name )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS", new Object[] { lorlara_tresos_launcher2_export_basic_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS( final java.lang.String lorlara_tresos_launcher2_export_basic_name )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS", new Object[] { lorlara_tresos_launcher2_export_basic_name }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The key and the method name share the spelling QUEXTION_IMPORTER_EXPORTER_SAVE. The bundle
     * entry must use exactly this key.
     */
    public static final String QUEXTION_IMPORTER_EXPORTER_SAVE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUEXTION_IMPORTER_EXPORTER_SAVE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUEXTION_IMPORTER_EXPORTER_SAVE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUEXTION_IMPORTER_EXPORTER_SAVE", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String TITLE_SAVE_CHANGES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVE_CHANGES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_TITLE_SAVE_CHANGES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVE_CHANGES", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String RELEASE_VERSION_MIXED()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "RELEASE_VERSION_MIXED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_RELEASE_VERSION_MIXED()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "RELEASE_VERSION_MIXED", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String PROJECT_CONTAINS_ERRORS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "PROJECT_CONTAINS_ERRORS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_PROJECT_CONTAINS_ERRORS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "PROJECT_CONTAINS_ERRORS", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The project name is wrapped as the only element of the argument array, with no check here.
     */
    public static final String REALLY_GENERATE( final java.lang.String generationProjectName )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "REALLY_GENERATE", new Object[] { generationProjectName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_REALLY_GENERATE( final java.lang.String generationProjectName )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "REALLY_GENERATE", new Object[] { generationProjectName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The single module name becomes element 0 of the argument array. QUESTION_SAVE_MODULE_CONFIGS
     * is the variant that takes several names joined into one String.
     */
    public static final String QUESTION_SAVE_MODULE_CONFIG( final java.lang.String modName )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIG", new Object[] { modName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUESTION_SAVE_MODULE_CONFIG( final java.lang.String modName )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIG", new Object[] { modName }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Several module names have to arrive already joined in this single String, because the
     * argument array holds exactly one element.
     */
    public static final String QUESTION_SAVE_MODULE_CONFIGS( final java.lang.String modNames )
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIGS", new Object[] { modNames }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUESTION_SAVE_MODULE_CONFIGS( final java.lang.String modNames )
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIGS", new Object[] { modNames }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String QUESTION_SAVE_MODULE_CONFIG_HINT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIG_HINT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String NONLS_QUESTION_SAVE_MODULE_CONFIG_HINT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_SAVE_MODULE_CONFIG_HINT", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static final String QUESTION_RUN_IMEXPORTER_ANYWAY()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "QUESTION_RUN_IMEXPORTER_ANYWAY", new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
