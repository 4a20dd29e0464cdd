package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

// Accessor methods that return localized and non-localized (NONLS_) messages for action and label keys.
public class Launcher2NLS extends NLS {

    /**
     * The method name is the key with NONLS_ in front, and the plain accessor's name is the key
     * itself. Callers and tooling can only map between names and keys if that rule holds, so a
     * renamed method needs its key literal checked.
     */
    public static final String NONLS_ACTION_LIMIT_TO() {
        // Every NONLS_ accessor calls getMessage where its plain counterpart calls
        // getLocalizedMessage, with the same bundle, loader, key and arguments. That method is the
        // only difference, so code that shows text in the localized form must call the accessor
        // without the prefix.
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_LIMIT_TO", new Object[] {});
    }

    /**
     * The accessors are static and final. Final stops a subclass from declaring a static method
     * with the same signature that would hide this one, so a call through a subclass name still
     * reaches this lookup.
     */
    public static final String ACTION_DIRTY_NODES() {
        // The bundle name is the string literal "Launcher2NLS" and is not taken from the class.
        // Renaming or moving this class leaves the lookup name as it is. The loader passed is the
        // one that loaded Launcher2NLS, so the bundle has to be reachable through that loader and
        // not just through the caller's.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DIRTY_NODES", new Object[] {});
    }

    public static final String NONLS_ACTION_DIRTY_NODES() {
        // This method reads the same key literal as ACTION_DIRTY_NODES above. A key edited in only
        // one of the pair makes the two accessors read different entries without any compile
        // error, because the key is a plain string.
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DIRTY_NODES", new Object[] {});
    }

    public static final String ACTION_AUTO_NODES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_AUTO_NODES", new Object[] {});
    }

    public static final String NONLS_ACTION_AUTO_NODES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_AUTO_NODES", new Object[] {});
    }

    public static final String ACTION_DEFAULT() {
        // Each call builds a new empty argument array and caches nothing in this class. Every call
        // therefore goes back to NLS for the lookup. Code that uses the text in a loop can keep
        // the returned string instead of calling again.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DEFAULT", new Object[] {});
    }

    public static final String NONLS_ACTION_DEFAULT() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DEFAULT", new Object[] {});
    }

    public static final String ACTION_CALCULATED() {
        // No arguments are passed from any accessor here. An entry under this key that expects
        // values to fill in gets none from this class, and its text is returned in whatever form
        // NLS gives for an empty array.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CALCULATED", new Object[] {});
    }

    public static final String NONLS_ACTION_CALCULATED() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CALCULATED", new Object[] {});
    }

    public static final String ACTION_MANUAL() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_MANUAL", new Object[] {});
    }

    public static final String NONLS_ACTION_MANUAL() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_MANUAL", new Object[] {});
    }

    public static final String ACTION_IMPORTED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_IMPORTED", new Object[] {});
    }

    public static final String NONLS_ACTION_IMPORTED() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_IMPORTED", new Object[] {});
    }

    public static final String ACTION_PRECONFIGURED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_PRECONFIGURED", new Object[] {});
    }

    public static final String NONLS_ACTION_PRECONFIGURED() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_PRECONFIGURED", new Object[] {});
    }

    public static final String ACTION_RECOMMENDED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RECOMMENDED", new Object[] {});
    }

    public static final String NONLS_ACTION_RECOMMENDED() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RECOMMENDED", new Object[] {});
    }

    public static final String ACTION_ADD_CUST_ATTR_VALUE() {
        // ACTION_ADD_CUST_ATTR_VALUE and ACTION_CUST_ATTR_REMOVE put their words in different
        // orders. Keys are matched exactly as written, so neither may be brought into line with
        // the other unless the bundle entry changes with it.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ADD_CUST_ATTR_VALUE", new Object[] {});
    }

    public static final String NONLS_ACTION_ADD_CUST_ATTR_VALUE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ADD_CUST_ATTR_VALUE", new Object[] {});
    }

    public static final String ACTION_CUST_ATTR_REMOVE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CUST_ATTR_REMOVE", new Object[] {});
    }

    public static final String NONLS_ACTION_CUST_ATTR_REMOVE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CUST_ATTR_REMOVE", new Object[] {});
    }

    public static final String ACTION_ADD_CUST_ATTR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ADD_CUST_ATTR", new Object[] {});
    }

    public static final String NONLS_ACTION_ADD_CUST_ATTR() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ADD_CUST_ATTR", new Object[] {});
    }

    public static final String LABEL_FILENAME() {
        // LABEL_FILENAME and LABEL_NEW_FILENAME read separate entries, so changing the text of one
        // leaves the other as it is.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_FILENAME", new Object[] {});
    }

    public static final String NONLS_LABEL_FILENAME() {
        // The NONLS_ form passes exactly the arguments its localized partner passes. Any argument
        // added to one accessor of a pair has to be added to the other, or the two return
        // different text for the same entry.
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_FILENAME", new Object[] {});
    }

    public static final String LABEL_NEW_FILENAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_NEW_FILENAME", new Object[] {});
    }

    public static final String NONLS_LABEL_NEW_FILENAME() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_NEW_FILENAME", new Object[] {});
    }

    public static final String LABEL_PACKAGE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PACKAGE", new Object[] {});
    }

    public static final String NONLS_LABEL_PACKAGE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PACKAGE", new Object[] {});
    }

    public static final String LABEL_PROJECT_NAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PROJECT_NAME", new Object[] {});
    }

    public static final String NONLS_LABEL_PROJECT_NAME() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PROJECT_NAME", new Object[] {});
    }

    public static final String LABEL_SCHEMA_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SCHEMA_FILE", new Object[] {});
    }

    public static final String NONLS_LABEL_SCHEMA_FILE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SCHEMA_FILE", new Object[] {});
    }

    public static final String LABEL_CONFIG_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIG_FILE", new Object[] {});
    }

    public static final String NONLS_LABEL_CONFIG_FILE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIG_FILE", new Object[] {});
    }

    public static final String LABEL_GEN_PATH() {
        // LABEL_GEN_PATH and LABEL_DEFAULT_GENERATION_PATH are separate keys with separate
        // entries. One does not fall back to the other.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_GEN_PATH", new Object[] {});
    }

    public static final String NONLS_LABEL_GEN_PATH() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_GEN_PATH", new Object[] {});
    }

    public static final String LABEL_MODULE() {
        // LABEL_MODULE, LABEL_MODULE_NAME and LABEL_MODULEID are three separate keys. The last one
        // has no underscore before ID, and it must stay spelled as written.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULE", new Object[] {});
    }

    public static final String NONLS_LABEL_MODULE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULE", new Object[] {});
    }

    public static final String LABEL_MODULE_NAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULE_NAME", new Object[] {});
    }

    public static final String NONLS_LABEL_MODULE_NAME() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULE_NAME", new Object[] {});
    }

    public static final String LABEL_DEFAULT_PRE_CONFIG() {
        // LABEL_DEFAULT_PRE_CONFIG, LABEL_PRE_CONFIG and LABEL_PRE_CONFIG_DESCRIPTION are three
        // distinct keys. Each needs its own entry in the bundle.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_PRE_CONFIG", new Object[] {});
    }

    public static final String NONLS_LABEL_DEFAULT_PRE_CONFIG() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_PRE_CONFIG", new Object[] {});
    }

    public static final String LABEL_DEFAULT_REC_CONFIG() {
        // The REC_CONFIG keys mirror the PRE_CONFIG ones one to one: default, plain and
        // description. A key added to one family has no counterpart in the other unless it is
        // added there too.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_REC_CONFIG", new Object[] {});
    }

    public static final String NONLS_LABEL_DEFAULT_REC_CONFIG() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_REC_CONFIG", new Object[] {});
    }

    public static final String LABEL_PRE_CONFIG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PRE_CONFIG", new Object[] {});
    }

    public static final String NONLS_LABEL_PRE_CONFIG() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PRE_CONFIG", new Object[] {});
    }

    public static final String LABEL_REC_CONFIG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_REC_CONFIG", new Object[] {});
    }

    public static final String NONLS_LABEL_REC_CONFIG() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_REC_CONFIG", new Object[] {});
    }

    public static final String LABEL_ECU_ID() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ECU_ID", new Object[] {});
    }

    public static final String NONLS_LABEL_ECU_ID() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ECU_ID", new Object[] {});
    }

    public static final String LABEL_TARGET() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TARGET", new Object[] {});
    }

    public static final String NONLS_LABEL_TARGET() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TARGET", new Object[] {});
    }

    public static final String LABEL_DERIVATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DERIVATE", new Object[] {});
    }

    public static final String NONLS_LABEL_DERIVATE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DERIVATE", new Object[] {});
    }

    public static final String LABEL_CONFIGTIME() {
        // LABEL_CONFIGTIME has no underscore between its words, unlike most keys here. Adding one
        // changes the key and the entry it reads.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIGTIME", new Object[] {});
    }

    public static final String NONLS_LABEL_CONFIGTIME() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIGTIME", new Object[] {});
    }

    public static final String LABEL_MODELS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODELS", new Object[] {});
    }

    public static final String NONLS_LABEL_MODELS() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODELS", new Object[] {});
    }

    public static final String LABEL_DEFAULT_GENERATION_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_GENERATION_PATH", new Object[] {});
    }

    public static final String NONLS_LABEL_DEFAULT_GENERATION_PATH() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_GENERATION_PATH", new Object[] {});
    }

    public static final String LABEL_CONFIGURATION_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIGURATION_PATH", new Object[] {});
    }

    public static final String NONLS_LABEL_CONFIGURATION_PATH() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONFIGURATION_PATH", new Object[] {});
    }

    public static final String LABEL_CODE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CODE", new Object[] {});
    }

    public static final String NONLS_LABEL_CODE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CODE", new Object[] {});
    }

    public static final String LABEL_ENTRY_TYPE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENTRY_TYPE", new Object[] {});
    }

    public static final String NONLS_LABEL_ENTRY_TYPE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENTRY_TYPE", new Object[] {});
    }

    public static final String LABEL_SEVERITY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SEVERITY", new Object[] {});
    }

    public static final String NONLS_LABEL_SEVERITY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SEVERITY", new Object[] {});
    }

    public static final String LABEL_ORIGIN() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ORIGIN", new Object[] {});
    }

    public static final String NONLS_LABEL_ORIGIN() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ORIGIN", new Object[] {});
    }

    public static final String LABEL_TIMESTAMP() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TIMESTAMP", new Object[] {});
    }

    public static final String NONLS_LABEL_TIMESTAMP() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TIMESTAMP", new Object[] {});
    }

    public static final String LABEL_DETAILED_MESSAGE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DETAILED_MESSAGE", new Object[] {});
    }

    public static final String NONLS_LABEL_DETAILED_MESSAGE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DETAILED_MESSAGE", new Object[] {});
    }

    public static final String LABEL_STACK_TRACE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_STACK_TRACE", new Object[] {});
    }

    public static final String NONLS_LABEL_STACK_TRACE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_STACK_TRACE", new Object[] {});
    }

    public static final String LABEL_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_INFO", new Object[] {});
    }

    public static final String NONLS_LABEL_INFO() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_INFO", new Object[] {});
    }

    public static final String LABEL_MODULEID() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULEID", new Object[] {});
    }

    public static final String NONLS_LABEL_MODULEID() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODULEID", new Object[] {});
    }

    public static final String LABEL_DESCRIPTION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DESCRIPTION", new Object[] {});
    }

    public static final String NONLS_LABEL_DESCRIPTION() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DESCRIPTION", new Object[] {});
    }

    public static final String LABEL_COPYRIGHT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_COPYRIGHT", new Object[] {});
    }

    public static final String NONLS_LABEL_COPYRIGHT() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_COPYRIGHT", new Object[] {});
    }

    public static final String LABEL_CLUSTERS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CLUSTERS", new Object[] {});
    }

    public static final String NONLS_LABEL_CLUSTERS() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CLUSTERS", new Object[] {});
    }

    public static final String LABEL_PRE_CONFIG_DESCRIPTION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PRE_CONFIG_DESCRIPTION", new Object[] {});
    }

    public static final String NONLS_LABEL_PRE_CONFIG_DESCRIPTION() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PRE_CONFIG_DESCRIPTION", new Object[] {});
    }

    public static final String LABEL_REC_CONFIG_DESCRIPTION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_REC_CONFIG_DESCRIPTION", new Object[] {});
    }

    public static final String NONLS_LABEL_REC_CONFIG_DESCRIPTION() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_REC_CONFIG_DESCRIPTION", new Object[] {});
    }

    public static final String LABEL_ALLOW_MULTIPLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ALLOW_MULTIPLE", new Object[] {});
    }

    public static final String NONLS_LABEL_ALLOW_MULTIPLE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ALLOW_MULTIPLE", new Object[] {});
    }

    public static final String LABEL_MANDATORY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MANDATORY", new Object[] {});
    }

    public static final String NONLS_LABEL_MANDATORY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MANDATORY", new Object[] {});
    }

    public static final String LABEL_LEGACY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LEGACY", new Object[] {});
    }

    public static final String NONLS_LABEL_LEGACY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LEGACY", new Object[] {});
    }

    public static final String LABEL_TYPE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TYPE", new Object[] {});
    }

    public static final String NONLS_LABEL_TYPE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_TYPE", new Object[] {});
    }

    public static final String LABEL_LAYER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LAYER", new Object[] {});
    }

    public static final String NONLS_LABEL_LAYER() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LAYER", new Object[] {});
    }

    public static final String LABEL_CATEGORY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CATEGORY", new Object[] {});
    }

    public static final String NONLS_LABEL_CATEGORY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CATEGORY", new Object[] {});
    }

    public static final String LABEL_SPEC_VERSION() {
        // LABEL_SPEC_VERSION and LABEL_SW_VERSION are separate keys, and each reads only its own
        // entry.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SPEC_VERSION", new Object[] {});
    }

    public static final String NONLS_LABEL_SPEC_VERSION() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SPEC_VERSION", new Object[] {});
    }

    public static final String LABEL_SW_VERSION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SW_VERSION", new Object[] {});
    }

}
