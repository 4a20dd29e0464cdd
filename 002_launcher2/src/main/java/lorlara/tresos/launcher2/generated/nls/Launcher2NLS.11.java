package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/*
 * Static accessors that return localized and non-localized UI message strings for the
 * launcher, with optional formatting arguments. The members used here, inherited from NLS, are:
 *
 * String getLocalizedMessage(String bundle, ClassLoader loader, String key, Object[] args)
 * String getMessage(String bundle, ClassLoader loader, String key, Object[] args)
 */
public class Launcher2NLS
extends NLS
{
    /**
     * Each key has a pair of accessors with the same bundle name, loader and key. This one goes
     * through getLocalizedMessage; its NONLS_ twin goes through getMessage. The method name plays
     * no part in the lookup, so renaming a method leaves the key literal unchanged. Being final,
     * these static methods cannot be hidden by a same-named static method in a subclass.
     */
    public static final String TXT_UPDATE_EDITOR()
    {
        // The bundle name and key are plain string literals, so a typo still compiles and surfaces
        // only when the lookup runs. The loader passed is the one that loaded Launcher2NLS, not
        // the thread context loader, so the bundle has to be reachable from this class's loader.
        // Keys without arguments pass an empty array, never null.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPDATE_EDITOR", new Object[0]);
    }

    /**
     * Returns the same key's text through getMessage instead of getLocalizedMessage. If the key
     * string is edited, change it in both members of the pair, or the two accessors will read
     * different entries.
     */
    public static final String NONLS_TXT_UPDATE_EDITOR()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPDATE_EDITOR", new Object[0]);
    }

    public static final String TXT_UPDATING_EDITORS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPDATING_EDITORS", new Object[0]);
    }

    public static final String NONLS_TXT_UPDATING_EDITORS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPDATING_EDITORS", new Object[0]);
    }

    public static final String TXT_FILTER_COMPONENT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_COMPONENT", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_COMPONENT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_COMPONENT", new Object[0]);
    }

    public static final String TXT_FILTER_CATEGORY()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_CATEGORY", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_CATEGORY()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_CATEGORY", new Object[0]);
    }

    public static final String TXT_FILTER_TYPE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_TYPE", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_TYPE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_TYPE", new Object[0]);
    }

    public static final String TXT_FILTER_LAYER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_LAYER", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_LAYER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_LAYER", new Object[0]);
    }

    public static final String TXT_FILTER_COMPONENT_DESC()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_COMPONENT_DESC", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_COMPONENT_DESC()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_COMPONENT_DESC", new Object[0]);
    }

    public static final String TXT_FILTER_CATEGORY_DESC()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_CATEGORY_DESC", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_CATEGORY_DESC()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_CATEGORY_DESC", new Object[0]);
    }

    public static final String TXT_FILTER_TYPE_DESC()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_TYPE_DESC", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_TYPE_DESC()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_TYPE_DESC", new Object[0]);
    }

    public static final String TXT_FILTER_LAYER_DESC()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_LAYER_DESC", new Object[0]);
    }

    public static final String NONLS_TXT_FILTER_LAYER_DESC()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FILTER_LAYER_DESC", new Object[0]);
    }

    public static final String TXT_NAME()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NAME", new Object[0]);
    }

    public static final String NONLS_TXT_NAME()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NAME", new Object[0]);
    }

    public static final String TXT_TYPE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_TYPE", new Object[0]);
    }

    public static final String NONLS_TXT_TYPE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_TYPE", new Object[0]);
    }

    public static final String TXT_LAYER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_LAYER", new Object[0]);
    }

    public static final String NONLS_TXT_LAYER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_LAYER", new Object[0]);
    }

    public static final String TXT_CATEGORY()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY", new Object[0]);
    }

    public static final String NONLS_TXT_CATEGORY()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CATEGORY", new Object[0]);
    }

    public static final String TXT_COMPONENT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_COMPONENT", new Object[0]);
    }

    public static final String NONLS_TXT_COMPONENT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_COMPONENT", new Object[0]);
    }

    public static final String TXT_UNBOUND()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UNBOUND", new Object[0]);
    }

    public static final String NONLS_TXT_UNBOUND()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UNBOUND", new Object[0]);
    }

    public static final String TXT_PATH()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PATH", new Object[0]);
    }

    public static final String NONLS_TXT_PATH()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PATH", new Object[0]);
    }

    /**
     * Like every zero-argument key, this passes a fresh empty array on each call. The returned
     * text is fetched anew per call, and nothing is cached in this class.
     */
    public static final String TXT_DEFAULT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_DEFAULT", new Object[0]);
    }

    public static final String NONLS_TXT_DEFAULT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_DEFAULT", new Object[0]);
    }

    /**
     * This is the first accessor that takes an argument. The single parameter becomes element 0 of
     * the argument array, so the bundle text for this key must expect exactly one value. A null
     * aCategory is placed in the array as is; nothing here checks for it.
     */
    public static final String TXT_CATEGORY_CONTENT_DESCRIPTION(
            String aCategory)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CATEGORY_CONTENT_DESCRIPTION",
                new Object[]{aCategory});
    }

    /**
     * Passes the same one-element array as the localized accessor above, so both variants see
     * aCategory at index 0.
     */
    public static final String NONLS_TXT_CATEGORY_CONTENT_DESCRIPTION(
            String aCategory)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CATEGORY_CONTENT_DESCRIPTION",
                new Object[]{aCategory});
    }

    public static final String TXT_CONFIGURATION_CONTENT_DESCRIPTION()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURATION_CONTENT_DESCRIPTION", new Object[0]);
    }

    public static final String NONLS_TXT_CONFIGURATION_CONTENT_DESCRIPTION()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURATION_CONTENT_DESCRIPTION", new Object[0]);
    }

    /**
     * aProject is element 0. The key TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION below takes the same
     * single argument, so callers can switch between the two without changing what they pass.
     */
    public static final String TXT_PROJECT_CONTENT_DESCRIPTION(
            String aProject)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_PROJECT_CONTENT_DESCRIPTION",
                new Object[]{aProject});
    }

    public static final String NONLS_TXT_PROJECT_CONTENT_DESCRIPTION(
            String aProject)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_PROJECT_CONTENT_DESCRIPTION",
                new Object[]{aProject});
    }

    public static final String TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION(
            String aProject)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION",
                new Object[]{aProject});
    }

    public static final String NONLS_TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION(
            String aProject)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION",
                new Object[]{aProject});
    }

    /**
     * The one-element array carries the path text as given by the caller. No normalisation or
     * existence check happens in this method.
     */
    public static final String TXT_PROJECT_PATH_EXISTS(
            String aProjectPath)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_PROJECT_PATH_EXISTS",
                new Object[]{aProjectPath});
    }

    public static final String NONLS_TXT_PROJECT_PATH_EXISTS(
            String aProjectPath)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_PROJECT_PATH_EXISTS",
                new Object[]{aProjectPath});
    }

    /**
     * The key literal here equals the method name. A new pair added to this class should follow
     * the same pattern so that a search for either name finds the other.
     */
    public static final String TXT_GENERAL()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_GENERAL", new Object[0]);
    }

    public static final String NONLS_TXT_GENERAL()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_GENERAL", new Object[0]);
    }

    public static final String TXT_CLOSE()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CLOSE", new Object[0]);
    }

    public static final String NONLS_TXT_CLOSE()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CLOSE", new Object[0]);
    }

    public static final String TXT_OPEN()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_OPEN", new Object[0]);
    }

    public static final String NONLS_TXT_OPEN()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_OPEN", new Object[0]);
    }

    public static final String TXT_PROJECT_GROUP()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROJECT_GROUP", new Object[0]);
    }

    public static final String NONLS_TXT_PROJECT_GROUP()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROJECT_GROUP", new Object[0]);
    }

    public static final String TXT_MODULE_CONFIGURATIONS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MODULE_CONFIGURATIONS", new Object[0]);
    }

    public static final String NONLS_TXT_MODULE_CONFIGURATIONS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MODULE_CONFIGURATIONS", new Object[0]);
    }

    public static final String TXT_MODULE_LABELS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MODULE_LABELS", new Object[0]);
    }

    public static final String NONLS_TXT_MODULE_LABELS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MODULE_LABELS", new Object[0]);
    }

    public static final String TXT_GENERATOR()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_GENERATOR", new Object[0]);
    }

    public static final String NONLS_TXT_GENERATOR()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_GENERATOR", new Object[0]);
    }

    public static final String TXT_VERIFIER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_VERIFIER", new Object[0]);
    }

    public static final String NONLS_TXT_VERIFIER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_VERIFIER", new Object[0]);
    }

    public static final String TXT_IMPORTER_EXPORTER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORTER_EXPORTER", new Object[0]);
    }

    public static final String NONLS_TXT_IMPORTER_EXPORTER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORTER_EXPORTER", new Object[0]);
    }

    public static final String TXT_PROFILER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROFILER", new Object[0]);
    }

    public static final String NONLS_TXT_PROFILER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROFILER", new Object[0]);
    }

    public static final String TXT_ENABLE_PROFILER_VERIFIER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ENABLE_PROFILER_VERIFIER", new Object[0]);
    }

    public static final String NONLS_TXT_ENABLE_PROFILER_VERIFIER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ENABLE_PROFILER_VERIFIER", new Object[0]);
    }

    public static final String TXT_SUPPRESS_READONLY_WARNINGS()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SUPPRESS_READONLY_WARNINGS", new Object[0]);
    }

    public static final String NONLS_TXT_SUPPRESS_READONLY_WARNINGS()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SUPPRESS_READONLY_WARNINGS", new Object[0]);
    }

    public static final String TXT_CONFIGURE_GLOBAL_IMPORTER_EXPORTER()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURE_GLOBAL_IMPORTER_EXPORTER", new Object[0]);
    }

    public static final String NONLS_TXT_CONFIGURE_GLOBAL_IMPORTER_EXPORTER()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURE_GLOBAL_IMPORTER_EXPORTER", new Object[0]);
    }

    public static final String TXT_CONFIGURATION_FOR_ERROR_LOG()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURATION_FOR_ERROR_LOG", new Object[0]);
    }

    public static final String NONLS_TXT_CONFIGURATION_FOR_ERROR_LOG()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURATION_FOR_ERROR_LOG", new Object[0]);
    }

    public static final String TXT_SELECT_IMPORT_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SELECT_IMPORT_PROJECT", new Object[0]);
    }

    public static final String NONLS_TXT_SELECT_IMPORT_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SELECT_IMPORT_PROJECT", new Object[0]);
    }

    public static final String TXT_NO_IMPORT_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO_IMPORT_PROJECT", new Object[0]);
    }

    public static final String NONLS_TXT_NO_IMPORT_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO_IMPORT_PROJECT", new Object[0]);
    }

    public static final String TXT_USE_ASSIST()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_ASSIST", new Object[0]);
    }

    public static final String NONLS_TXT_USE_ASSIST()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_ASSIST", new Object[0]);
    }

    public static final String TXT_SEARCH_HINT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SEARCH_HINT", new Object[0]);
    }

    public static final String NONLS_TXT_SEARCH_HINT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SEARCH_HINT", new Object[0]);
    }

    /**
     * aPattern is passed unchanged as element 0. Whatever the caller typed is forwarded without
     * escaping, so any special characters go through to the message formatting in NLS.
     */
    public static final String TXT_SEARCHING_FOR(
            String aPattern)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_SEARCHING_FOR",
                new Object[]{aPattern});
    }

    public static final String NONLS_TXT_SEARCHING_FOR(
            String aPattern)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_SEARCHING_FOR",
                new Object[]{aPattern});
    }

    public static final String TXT_REMOVE_MODEL()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_REMOVE_MODEL", new Object[0]);
    }

    public static final String NONLS_TXT_REMOVE_MODEL()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_REMOVE_MODEL", new Object[0]);
    }

    /**
     * aModels is a single String, not a collection. Any joining of several model names has to
     * happen before this call, and the result still lands at index 0.
     */
    public static final String TXT_ADDING_MODELS(
            String aModels)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_ADDING_MODELS",
                new Object[]{aModels});
    }

    public static final String NONLS_TXT_ADDING_MODELS(
            String aModels)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_ADDING_MODELS",
                new Object[]{aModels});
    }

    /**
     * The four parameters enter the array in declaration order: aConfigName at 0, aModule at 1,
     * aDesc at 2, aConfigClass at 3, giving an array of length 4. Reordering the parameters or the
     * array elements changes which value fills which slot in the bundle text without any compile
     * error, because all four are Strings.
     */
    public static final String TXT_CODE_GENERATOR_TASKNAME(
            String aConfigName,
            String aModule,
            String aDesc,
            String aConfigClass)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CODE_GENERATOR_TASKNAME",
                new Object[]{aConfigName, aModule, aDesc, aConfigClass});
    }

    /**
     * Must keep the same element order as TXT_CODE_GENERATOR_TASKNAME above. Otherwise the
     * localized and non-localized texts would show the same values in different slots.
     */
    public static final String NONLS_TXT_CODE_GENERATOR_TASKNAME(
            String aConfigName,
            String aModule,
            String aDesc,
            String aConfigClass)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CODE_GENERATOR_TASKNAME",
                new Object[]{aConfigName, aModule, aDesc, aConfigClass});
    }

    public static final String TXT_FLEXNET_DISPLAYNAME()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FLEXNET_DISPLAYNAME", new Object[0]);
    }

    public static final String NONLS_TXT_FLEXNET_DISPLAYNAME()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_FLEXNET_DISPLAYNAME", new Object[0]);
    }

    public static final String TXT_UPGRADE_UNSAVED()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPGRADE_UNSAVED", new Object[0]);
    }

    public static final String NONLS_TXT_UPGRADE_UNSAVED()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UPGRADE_UNSAVED", new Object[0]);
    }

    /**
     * Two arguments: aCurrent at index 0 and aTarget at index 1. Both are Strings, so a caller
     * that swaps them still compiles, and the mix-up shows only in the displayed text.
     */
    public static final String TXT_CURRENT_REL_AND_TARGET(
            String aCurrent,
            String aTarget)
    {
        return getLocalizedMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CURRENT_REL_AND_TARGET",
                new Object[]{aCurrent, aTarget});
    }

    /**
     * Uses the same two-element order as the localized accessor above, so both variants read
     * aCurrent first and aTarget second.
     */
    public static final String NONLS_TXT_CURRENT_REL_AND_TARGET(
            String aCurrent,
            String aTarget)
    {
        return getMessage(
                "Launcher2NLS",
                Launcher2NLS.class.getClassLoader(),
                "TXT_CURRENT_REL_AND_TARGET",
                new Object[]{aCurrent, aTarget});
    }

    public static final String TXT_STATE_SAVE_IN_PROJECT()
    {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_IN_PROJECT", new Object[0]);
    }

    public static final String NONLS_TXT_STATE_SAVE_IN_PROJECT()
    {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_STATE_SAVE_IN_PROJECT", new Object[0]);
    }
}
