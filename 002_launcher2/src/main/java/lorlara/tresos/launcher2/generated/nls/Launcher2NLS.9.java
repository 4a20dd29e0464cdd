package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Accessors for the localized and non-localized title messages, each looked up by its key
 * from the NLS resources.
 */
public class Launcher2NLS extends NLS
{
    
    /**
     * A key is reachable from this class only through a pair like this one: a plain method and a
     * NONLS_ method, each repeating the key literally. If only one of the two is added, the other
     * form of that message has no accessor here.
     */
    public final static String TITLE_FEEDBACK_VIEW_PART()
    {
        // Three things in this call tie the accessor to its resources, and none of them is derived
        // from the method. The literal "Launcher2NLS" names the resource set. The class loader is
        // the one that defined Launcher2NLS, not the thread context loader. The key string is
        // written out by hand. Renaming the class or the method changes none of these, so after a
        // rename the lookup still points at the old names.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_FEEDBACK_VIEW_PART", new Object[0]);
    }
    
    /**
     * Each key has a pair of accessors. The NONLS_ one passes the unprefixed key, here
     * "TITLE_FEEDBACK_VIEW_PART" and not "NONLS_TITLE_FEEDBACK_VIEW_PART", and its only difference
     * is calling getMessage instead of getLocalizedMessage. A resource entry whose name carries
     * the NONLS_ prefix is never read by this class.
     */
    public final static String NONLS_TITLE_FEEDBACK_VIEW_PART()
    {
        // The key literal must stay identical in both methods of a pair. If the two drift apart,
        // the localized and non-localized forms come from different entries without any error at
        // this point.
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_FEEDBACK_VIEW_PART", new Object[0]);
    }
    
    public final static String TITLE_REMOVE_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_REMOVE_PROJECT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_REMOVE_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_REMOVE_PROJECT", new Object[0]);
    }
    
    public final static String TITLE_MODULE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE", new Object[0]);
    }
    
    public final static String TITLE_MODULE_NAME()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_NAME", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_NAME()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_NAME", new Object[0]);
    }
    
    public final static String TITLE_DESCRIPTION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DESCRIPTION", new Object[0]);
    }
    
    public final static String NONLS_TITLE_DESCRIPTION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_DESCRIPTION", new Object[0]);
    }
    
    public final static String TITLE_RELEASE_VERSION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELEASE_VERSION", new Object[0]);
    }
    
    public final static String NONLS_TITLE_RELEASE_VERSION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELEASE_VERSION", new Object[0]);
    }
    
    public final static String TITLE_SW_VERSION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SW_VERSION", new Object[0]);
    }
    
    public final static String NONLS_TITLE_SW_VERSION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SW_VERSION", new Object[0]);
    }
    
    public final static String TITLE_MODULE_ENABLE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_ENABLE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_ENABLE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_ENABLE", new Object[0]);
    }
    
    public final static String TITLE_MODULE_GENERATE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_GENERATE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_GENERATE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_GENERATE", new Object[0]);
    }
    
    /**
     * This _SHORT key is separate from TITLE_ADD_MODULE_TO_PROJECT below. Each has its own entry
     * and its own pair of accessors, and neither falls back to the other here.
     */
    public final static String TITLE_ADD_MODULE_TO_PROJECT_SHORT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADD_MODULE_TO_PROJECT_SHORT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ADD_MODULE_TO_PROJECT_SHORT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADD_MODULE_TO_PROJECT_SHORT", new Object[0]);
    }
    
    public final static String TITLE_ADD_MODULE_TO_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADD_MODULE_TO_PROJECT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ADD_MODULE_TO_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ADD_MODULE_TO_PROJECT", new Object[0]);
    }
    
    public final static String TITLE_EDIT_MODULE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDIT_MODULE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_EDIT_MODULE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDIT_MODULE", new Object[0]);
    }
    
    public final static String TITLE_NEW_CONFIGURATION_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_NEW_CONFIGURATION_PROJECT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_NEW_CONFIGURATION_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_NEW_CONFIGURATION_PROJECT", new Object[0]);
    }
    
    public final static String TITLE_CONFIGURATION_PROJECT_DATA()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURATION_PROJECT_DATA", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CONFIGURATION_PROJECT_DATA()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURATION_PROJECT_DATA", new Object[0]);
    }
    
    public final static String TITLE_ENABLE_CONFIG_TIME()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ENABLE_CONFIG_TIME", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ENABLE_CONFIG_TIME()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ENABLE_CONFIG_TIME", new Object[0]);
    }
    
    public final static String TITLE_ECU_SETTINGS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ECU_SETTINGS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ECU_SETTINGS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ECU_SETTINGS", new Object[0]);
    }
    
    public final static String TITLE_CONFIG_SETTINGS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_SETTINGS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CONFIG_SETTINGS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_SETTINGS", new Object[0]);
    }
    
    public final static String TITLE_CONFIG_FILE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_FILE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CONFIG_FILE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_FILE", new Object[0]);
    }
    
    public final static String TITLE_GEN_PATH()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GEN_PATH", new Object[0]);
    }
    
    public final static String NONLS_TITLE_GEN_PATH()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GEN_PATH", new Object[0]);
    }
    
    public final static String TITLE_PROJECT_SETTINGS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROJECT_SETTINGS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_PROJECT_SETTINGS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROJECT_SETTINGS", new Object[0]);
    }
    
    public final static String TITLE_GENERATOR_SETTINGS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_SETTINGS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_GENERATOR_SETTINGS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERATOR_SETTINGS", new Object[0]);
    }
    
    public final static String TITLE_MODULE_PATH()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_PATH", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_PATH()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_PATH", new Object[0]);
    }
    
    public final static String TITLE_MODULE_CONFIGURATIONS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_CONFIGURATIONS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS", new Object[0]);
    }
    
    /**
     * The only accessor here that takes an argument: item goes into index 0 of the argument array,
     * while every other accessor passes an empty array. If the message text for this key needs
     * more than one argument, the extra ones are never supplied. Adding a placeholder to that text
     * therefore means adding a parameter here and in the NONLS_ twin below.
     */
    public final static String TITLE_MODULE_CONFIGURATIONS_DETAILSPANE(String item)
    {
        // item is passed through unchanged. Whatever the lookup does with a null item is up to
        // getLocalizedMessage, since this method does not check it.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_DETAILSPANE", new Object[]{item});
    }
    
    /**
     * This uses the same key and the same single argument as the localized accessor above, and
     * differs only in the lookup call. When the key or the argument list changes, both methods
     * must change together.
     */
    public final static String NONLS_TITLE_MODULE_CONFIGURATIONS_DETAILSPANE(String item)
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_DETAILSPANE", new Object[]{item});
    }
    
    public final static String TITLE_MODULE_CONFIGURATIONS_GENERAL_TABITEM()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_GENERAL_TABITEM", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_CONFIGURATIONS_GENERAL_TABITEM()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_GENERAL_TABITEM", new Object[0]);
    }
    
    /**
     * Use the key exactly as written, ending in ALREADY_EXIST. The resource entry must carry that
     * same spelling for the lookup to match.
     */
    public final static String TITLE_MODULE_CONFIGURATIONS_ALREADY_EXIST()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_ALREADY_EXIST", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_CONFIGURATIONS_ALREADY_EXIST()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_CONFIGURATIONS_ALREADY_EXIST", new Object[0]);
    }
    
    public final static String TITLE_INFO()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_INFO", new Object[0]);
    }
    
    public final static String NONLS_TITLE_INFO()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_INFO", new Object[0]);
    }
    
    public final static String TITLE_CONFIGURATION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURATION", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CONFIGURATION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIGURATION", new Object[0]);
    }
    
    public final static String TITLE_VERSION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_VERSION", new Object[0]);
    }
    
    public final static String NONLS_TITLE_VERSION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_VERSION", new Object[0]);
    }
    
    public final static String TITLE_MODULE_INFO()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_INFO", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODULE_INFO()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODULE_INFO", new Object[0]);
    }
    
    /**
     * This is also a separate _SHORT key. No TITLE_EDIT_MODULE_CONFIGURATION accessor exists in
     * this class to pair it with, so the text comes only from this entry.
     */
    public final static String TITLE_EDIT_MODULE_CONFIGURATION_SHORT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDIT_MODULE_CONFIGURATION_SHORT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_EDIT_MODULE_CONFIGURATION_SHORT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EDIT_MODULE_CONFIGURATION_SHORT", new Object[0]);
    }
    
    public final static String TITLE_RENAME_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RENAME_PROJECT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_RENAME_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RENAME_PROJECT", new Object[0]);
    }
    
    public final static String TITLE_MESSAGE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MESSAGE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MESSAGE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MESSAGE", new Object[0]);
    }
    
    public final static String TITLE_ERROR_CODE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERROR_CODE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ERROR_CODE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERROR_CODE", new Object[0]);
    }
    
    public final static String TITLE_ENTRY_TYPE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ENTRY_TYPE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ENTRY_TYPE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ENTRY_TYPE", new Object[0]);
    }
    
    public final static String TITLE_ORIGIN()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ORIGIN", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ORIGIN()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ORIGIN", new Object[0]);
    }
    
    public final static String TITLE_TIMESTAMP()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TIMESTAMP", new Object[0]);
    }
    
    public final static String NONLS_TITLE_TIMESTAMP()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TIMESTAMP", new Object[0]);
    }
    
    public final static String TITLE_CANNOT_CREATE_MODULE_CONFIG()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_CREATE_MODULE_CONFIG", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CANNOT_CREATE_MODULE_CONFIG()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_CREATE_MODULE_CONFIG", new Object[0]);
    }
    
    public final static String TITLE_CANNOT_CREATE_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_CREATE_PROJECT", new Object[0]);
    }
    
    public final static String NONLS_TITLE_CANNOT_CREATE_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_CREATE_PROJECT", new Object[0]);
    }
    
    public final static String TITLE_EXPORT_ERRORLOG()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORT_ERRORLOG", new Object[0]);
    }
    
    public final static String NONLS_TITLE_EXPORT_ERRORLOG()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORT_ERRORLOG", new Object[0]);
    }
    
    public final static String TITLE_EXPORT_PROBLEMS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORT_PROBLEMS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_EXPORT_PROBLEMS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_EXPORT_PROBLEMS", new Object[0]);
    }
    
    public final static String TITLE_ERRORLOG_FILTERS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERRORLOG_FILTERS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_ERRORLOG_FILTERS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERRORLOG_FILTERS", new Object[0]);
    }
    
    public final static String TITLE_PROBLEM_FILTERS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROBLEM_FILTERS", new Object[0]);
    }
    
    public final static String NONLS_TITLE_PROBLEM_FILTERS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROBLEM_FILTERS", new Object[0]);
    }
    
    public final static String TITLE_GENERAL()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERAL", new Object[0]);
    }
    
    public final static String NONLS_TITLE_GENERAL()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_GENERAL", new Object[0]);
    }
    
    public final static String TITLE_UNSAVED_CHANGES()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UNSAVED_CHANGES", new Object[0]);
    }
    
    public final static String NONLS_TITLE_UNSAVED_CHANGES()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UNSAVED_CHANGES", new Object[0]);
    }
    
    public final static String TITLE_TYPE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TYPE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_TYPE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_TYPE", new Object[0]);
    }
    
    /**
     * Short keys such as TITLE_NAME, TITLE_TYPE and TITLE_MODE are matched by their whole string.
     * A longer key that starts with the same text, like TITLE_MODULE_NAME, is a different entry.
     */
    public final static String TITLE_NAME()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_NAME", new Object[0]);
    }
    
    public final static String NONLS_TITLE_NAME()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_NAME", new Object[0]);
    }
    
    public final static String TITLE_MODE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODE", new Object[0]);
    }
    
    public final static String NONLS_TITLE_MODE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODE", new Object[0]);
    }
    
    public final static String TITLE_IMPORTER_EXPORTER_NEW()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_NEW", new Object[0]);
    }
    
    public final static String NONLS_TITLE_IMPORTER_EXPORTER_NEW()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_IMPORTER_EXPORTER_NEW", new Object[0]);
    }
    
}
