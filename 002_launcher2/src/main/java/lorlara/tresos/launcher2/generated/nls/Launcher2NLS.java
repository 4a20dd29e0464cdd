package lorlara.tresos.launcher2.generated.nls;

import java.io.File;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Message identifier constants and accessor methods that build localized and non-localized
 * command and message strings from the resource bundle.
 */
public class Launcher2NLS extends NLS {
    /**
     * Each ID_ constant holds its bundle key verbatim, so the string value, not the field name, is
     * what must match an entry in the resource bundle. These are compile-time constants: Java
     * inlines them into callers, and reading one does not initialize this class, so it does not
     * run the static registration below. Code that passes an ID to a generic lookup needs the
     * bundle to be registered already, for example by calling any accessor method of this class
     * first.
     */
    public static final String ID_TXT_EDITOR_BEHAVIOUR = "TXT_EDITOR_BEHAVIOUR";
    public static final String ID_TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE = "TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE";
    public static final String ID_TXT_CUSTOM_ATTRIBUTE_INHERITED = "TXT_CUSTOM_ATTRIBUTE_INHERITED";
    public static final String ID_QUESTION_IMPORTER_EXPORTER_ERROR_REVERT = "QUESTION_IMPORTER_EXPORTER_ERROR_REVERT";
    public static final String ID_QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS = "QUESTION_IMPORTER_EXPORTER_ERROR_SAVE_WITH_ERRORS";
    public static final String ID_QUEXTION_IMPORTER_EXPORTER_SAVE = "QUEXTION_IMPORTER_EXPORTER_SAVE";
    public static final String ID_TITLE_SAVE_CHANGES = "TITLE_SAVE_CHANGES";
    public static final String ID_RELEASE_VERSION_MIXED = "RELEASE_VERSION_MIXED";
    public static final String ID_PROJECT_CONTAINS_ERRORS = "PROJECT_CONTAINS_ERRORS";
    public static final String ID_REALLY_GENERATE = "REALLY_GENERATE";
    public static final String ID_QUESTION_SAVE_MODULE_CONFIG = "QUESTION_SAVE_MODULE_CONFIG";
    public static final String ID_QUESTION_SAVE_MODULE_CONFIGS = "QUESTION_SAVE_MODULE_CONFIGS";
    public static final String ID_QUESTION_SAVE_MODULE_CONFIG_HINT = "QUESTION_SAVE_MODULE_CONFIG_HINT";
    public static final String ID_QUESTION_RUN_IMEXPORTER_ANYWAY = "QUESTION_RUN_IMEXPORTER_ANYWAY";
    public static final String ID_QUESTION_OPEN_ASSOCIATED_PERSPECTIVE = "QUESTION_OPEN_ASSOCIATED_PERSPECTIVE";
    public static final String ID_QUESTION_PART_SWITCH_PERSPECTIVE = "QUESTION_PART_SWITCH_PERSPECTIVE";
    public static final String ID_QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC = "QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC";
    public static final String ID_QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED = "QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED";
    public static final String ID_QUESTION_LOAD_OPEN_PROJECT_TITEL = "QUESTION_LOAD_OPEN_PROJECT_TITEL";
    public static final String ID_QUESTION_LOAD_OPEN_PROJECT_TEXT = "QUESTION_LOAD_OPEN_PROJECT_TEXT";
    public static final String ID_LABEL_SHORT_NAME = "LABEL_SHORT_NAME";
    public static final String ID_ELEMENT_OUTLINE_NO_DATA = "ELEMENT_OUTLINE_NO_DATA";
    public static final String ID_LABEL_DESC_NAME = "LABEL_DESC_NAME";
    public static final String ID_DESCRIPTION_NONE = "DESCRIPTION_NONE";
    public static final String ID_EO_CATEGORY_ERROR = "EO_CATEGORY_ERROR";
    public static final String ID_EO_CATEGORY_WARNINGS = "EO_CATEGORY_WARNINGS";
    public static final String ID_EO_DEFAULT_CATEGORY = "EO_DEFAULT_CATEGORY";
    public static final String ID_EO_COLUMN_MESSAGES = "EO_COLUMN_MESSAGES";
    public static final String ID_EO_COLUMN_CODE = "EO_COLUMN_CODE";
    public static final String ID_EO_EXPAND_ALL = "EO_EXPAND_ALL";
    public static final String ID_EO_COLLAPSE_ALL = "EO_COLLAPSE_ALL";
    public static final String ID_EO_COPY = "EO_COPY";
    public static final String ID_EO_DETAILS = "EO_DETAILS";
    public static final String ID_EO_TOOLTIP_DETAILS = "EO_TOOLTIP_DETAILS";
    public static final String ID_EO_DIALOG_TITLE = "EO_DIALOG_TITLE";
    public static final String ID_EO_DIALOG_TIMESTAMP = "EO_DIALOG_TIMESTAMP";
    public static final String ID_EO_DIALOG_SEVERITY = "EO_DIALOG_SEVERITY";
    public static final String ID_EO_DIALOG_MESSAGE = "EO_DIALOG_MESSAGE";
    public static final String ID_REFERENCEABLE_NODES = "REFERENCEABLE_NODES";
    public static final String ID_TXT_XPATH = "TXT_XPATH";
    public static final String ID_TXT_CALCULATED = "TXT_CALCULATED";
    public static final String ID_TXT_RANGE = "TXT_RANGE";
    public static final String ID_TXT_MIN = "TXT_MIN";
    public static final String ID_TXT_MAX = "TXT_MAX";
    public static final String ID_TXT_AUTO_CALCULATED = "TXT_AUTO_CALCULATED";
    public static final String ID_TXT_CALCULATED_DEFAULT = "TXT_CALCULATED_DEFAULT";
    public static final String ID_TXT_DEFAULT_VALUE = "TXT_DEFAULT_VALUE";
    public static final String ID_TXT_IMPORTED_BY_IMPORTER = "TXT_IMPORTED_BY_IMPORTER";
    public static final String ID_TXT_PRECONFIGURATION = "TXT_PRECONFIGURATION";
    public static final String ID_TXT_RECOMMENDED = "TXT_RECOMMENDED";
    public static final String ID_TXT_SOURCE = "TXT_SOURCE";
    public static final String ID_TXT_MANUAL_EDIT = "TXT_MANUAL_EDIT";
    public static final String ID_TXT_WILL_BE_AUTO_CALCULATED = "TXT_WILL_BE_AUTO_CALCULATED";
    public static final String ID_TXT_CHECKING_LICENCE_FEATURES = "TXT_CHECKING_LICENCE_FEATURES";
    public static final String ID_TXT_VARIANT_CRITERION_REF = "TXT_VARIANT_CRITERION_REF";
    public static final String ID_TXT_VARIANT_CRITERION_VALUE = "TXT_VARIANT_CRITERION_VALUE";
    public static final String ID_TXT_VARIANT_FAST_ACCESS_TOOLTIP = "TXT_VARIANT_FAST_ACCESS_TOOLTIP";
    public static final String ID_TXT_ATTRIBUTE = "TXT_ATTRIBUTE";
    public static final String ID_TXT_VALUES = "TXT_VALUES";
    public static final String ID_TXT_ATTRIBUTES = "TXT_ATTRIBUTES";
    public static final String ID_TITLE_VARIANT = "TITLE_VARIANT";
    public static final String ID_LABEL_VARIANT = "LABEL_VARIANT";

    static {
        // Registers the bundle under the short name "Launcher2NLS" together with this class's
        // loader. Every accessor below looks messages up by that same short name and loader, so
        // renaming one side without the other would leave the lookups pointing at a bundle that
        // was never registered. The base name must match the properties resource packaged under
        // the generated resources package. This block runs when the class is initialized, and any
        // accessor call triggers that, so registration always comes before the first lookup made
        // through this class.
        ResourceHandler.registerResourceBundle("Launcher2NLS", "lorlara.tresos.launcher2.generated.resources.Launcher2NLS", Launcher2NLS.class.getClassLoader());
    }

    /**
     * Accessor methods come in pairs that share one key and one argument array. This one goes
     * through getLocalizedMessage, and its NONLS_ twin goes through getMessage. When a key is
     * added or renamed, or a message gains an argument, change both methods of the pair together,
     * or the two outputs will drift apart.
     */
    public static final String CMD_GENERATING_PROJECT(String prj) {
        // The class loader is fetched on every call rather than cached, and it is always this
        // class's own loader, the same one handed to the registration above.
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATING_PROJECT", new Object[] { prj });
    }

    /**
     * Uses the same key and argument array as CMD_GENERATING_PROJECT; only the lookup method
     * differs.
     */
    public static final String NONLS_CMD_GENERATING_PROJECT(String prj) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATING_PROJECT", new Object[] { prj });
    }

    public static final String CMD_VERIFY_PROJECT(String prj) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_VERIFY_PROJECT", new Object[] { prj });
    }

    public static final String NONLS_CMD_VERIFY_PROJECT(String prj) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_VERIFY_PROJECT", new Object[] { prj });
    }

    public static final String CMD_LIST_MODES(String prj) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LIST_MODES", new Object[] { prj });
    }

    public static final String NONLS_CMD_LIST_MODES(String prj) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LIST_MODES", new Object[] { prj });
    }

    public static final String CMD_CRYPTO(String dir) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_CRYPTO", new Object[] { dir });
    }

    public static final String NONLS_CMD_CRYPTO(String dir) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_CRYPTO", new Object[] { dir });
    }

    /**
     * Arguments are handed over in array order { prj, mode }, so prj is the first argument the
     * message receives and mode the second. Swapping the Java parameters without changing the
     * bundle text swaps them in the output. Both strings are passed through exactly as given, with
     * no null or empty check here.
     */
    public static final String CMD_SPECIAL_GENERATING_PROJECT(String prj, String mode) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_SPECIAL_GENERATING_PROJECT", new Object[] { prj, mode });
    }

    /**
     * Must keep the same argument order as CMD_SPECIAL_GENERATING_PROJECT so that both variants
     * fill the message the same way.
     */
    public static final String NONLS_CMD_SPECIAL_GENERATING_PROJECT(String prj, String mode) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_SPECIAL_GENERATING_PROJECT", new Object[] { prj, mode });
    }

    /**
     * Takes names as one ready-made string. Any joining of several names into that string has to
     * happen before this call, because the message receives it as a single argument.
     */
    public static final String MSG_IMPORT(String prj, String names) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORT", new Object[] { prj, names });
    }

    public static final String NONLS_MSG_IMPORT(String prj, String names) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_IMPORT", new Object[] { prj, names });
    }

    public static final String MSG_EXPORT(String prj, String names) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORT", new Object[] { prj, names });
    }

    public static final String NONLS_MSG_EXPORT(String prj, String names) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_EXPORT", new Object[] { prj, names });
    }

    public static final String MSG_LIST_IMPORTER(String prj) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_LIST_IMPORTER", new Object[] { prj });
    }

    public static final String NONLS_MSG_LIST_IMPORTER(String prj) {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_LIST_IMPORTER", new Object[] { prj });
    }

    /**
     * Messages without placeholders still pass an empty array rather than null, so the lookup
     * always receives an argument array. If such a key later gains a placeholder, it needs a new
     * parameter here and in the NONLS_ twin.
     */
    public static final String CMD_USAGE_LISTMODES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LISTMODES", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_LISTMODES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LISTMODES", new Object[] {  });
    }

    public static final String CMD_LISTMODES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LISTMODES", new Object[] {  });
    }

    public static final String NONLS_CMD_LISTMODES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LISTMODES", new Object[] {  });
    }

    public static final String CMD_USAGE_MAKE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_MAKE", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_MAKE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_MAKE", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_LISTMODES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_LISTMODES", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_LEGACY_LISTMODES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_LISTMODES", new Object[] {  });
    }

    public static final String CMD_LEGACY_LISTMODES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LISTMODES", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_LISTMODES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LISTMODES", new Object[] {  });
    }

    public static final String CMD_LEGACY_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_GENERATE", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_GENERATE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_GENERATE", new Object[] {  });
    }

    public static final String CMD_LEGACY_VERIFY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VERIFY", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_VERIFY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VERIFY", new Object[] {  });
    }

    public static final String CMD_LEGACY_MAKE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_MAKE", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_MAKE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_MAKE", new Object[] {  });
    }

    public static final String CMD_LEGACY_TREE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_TREE", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_TREE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_TREE", new Object[] {  });
    }

    public static final String CMD_LEGACY_LIST() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LIST", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_LIST() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LIST", new Object[] {  });
    }

    public static final String CMD_LEGACY_CONVERT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_CONVERT", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_CONVERT() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_CONVERT", new Object[] {  });
    }

    public static final String CMD_LEGACY_VSMD() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VSMD", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_VSMD() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VSMD", new Object[] {  });
    }

    public static final String CMD_LEGACY_VSMD_CHECK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VSMD_CHECK", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_VSMD_CHECK() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_VSMD_CHECK", new Object[] {  });
    }

    public static final String CMD_LEGACY_LIST_RULES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LIST_RULES", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_LIST_RULES() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_LIST_RULES", new Object[] {  });
    }

    public static final String CMD_LEGACY_XDMCONVERT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_XDMCONVERT", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_XDMCONVERT() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_XDMCONVERT", new Object[] {  });
    }

    public static final String CMD_UNKNOWN_SUBMODE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_UNKNOWN_SUBMODE", new Object[] {  });
    }

    public static final String NONLS_CMD_UNKNOWN_SUBMODE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_UNKNOWN_SUBMODE", new Object[] {  });
    }

    public static final String CMD_UNKNOWN_COMMAND() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_UNKNOWN_COMMAND", new Object[] {  });
    }

    public static final String NONLS_CMD_UNKNOWN_COMMAND() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_UNKNOWN_COMMAND", new Object[] {  });
    }

    public static final String CMD_LEGACY_HELP() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_HELP", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY_HELP() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY_HELP", new Object[] {  });
    }

    public static final String CMD_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATE", new Object[] {  });
    }

    public static final String NONLS_CMD_GENERATE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATE", new Object[] {  });
    }

    public static final String CMD_VERIFY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_VERIFY", new Object[] {  });
    }

    public static final String NONLS_CMD_VERIFY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_VERIFY", new Object[] {  });
    }

    public static final String CMD_GENERATE_CUSTOM() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATE_CUSTOM", new Object[] {  });
    }

    public static final String NONLS_CMD_GENERATE_CUSTOM() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_GENERATE_CUSTOM", new Object[] {  });
    }

    public static final String CMD_USAGE_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_GENERATE", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_GENERATE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_GENERATE", new Object[] {  });
    }

    public static final String CMD_USAGE_VERIFY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_VERIFY", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_VERIFY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_VERIFY", new Object[] {  });
    }

    public static final String CMD_LEGACY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY", new Object[] {  });
    }

    public static final String NONLS_CMD_LEGACY() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_LEGACY", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_CONVERT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_CONVERT", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_LEGACY_CONVERT() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_CONVERT", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_GENERATE", new Object[] {  });
    }

    public static final String NONLS_CMD_USAGE_LEGACY_GENERATE() {
        return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_GENERATE", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_LIST() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_LIST", new Object[] {  });
    }

	public final static String ACTION_BUILD_PROJECTS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_PROJECTS", new Object[] {});
	}

	public final static String NONLS_ACTION_BUILD_PROJECTS() {
		// The key string is written out and not derived from the method name. Renaming a method
		// leaves its key unchanged, and editing only the literal quietly points the method at a
		// different entry while still compiling. The bundle name "Launcher2NLS" is repeated
		// literally in every method, so renaming the bundle means changing every call. The loader
		// passed is always this class's own and never the caller's, so the loader used for the
		// lookup depends on where Launcher2NLS is loaded, not on who calls it.
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_PROJECTS", new Object[] {});
	}

	/**
	 * From here on, each getLocalizedMessage accessor is followed directly by its NONLS_ twin
	 * carrying the identical key literal. Keep the two literals in step when changing either one.
	 */
	public final static String ACTION_BUILD_MODULE_CONFIG() {
		// None of these keys takes arguments, and each call passes a new empty array.
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_MODULE_CONFIG", new Object[] {});
	}

	public final static String NONLS_ACTION_BUILD_MODULE_CONFIG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_MODULE_CONFIG", new Object[] {});
	}

	/**
	 * ACTION_BUILD_MODULE_CONFIGS differs from ACTION_BUILD_MODULE_CONFIG only by the trailing S.
	 * They are separate keys with separate literals, so check the suffix when copying a pair.
	 */
	public final static String ACTION_BUILD_MODULE_CONFIGS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_MODULE_CONFIGS", new Object[] {});
	}

	public final static String NONLS_ACTION_BUILD_MODULE_CONFIGS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_MODULE_CONFIGS", new Object[] {});
	}

	public final static String ACTION_BUILD_NO_MODES() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_NO_MODES", new Object[] {});
	}

	public final static String NONLS_ACTION_BUILD_NO_MODES() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_NO_MODES", new Object[] {});
	}

	public final static String ACTION_VERIFY_PROJECT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_PROJECT", new Object[] {});
	}

	public final static String NONLS_ACTION_VERIFY_PROJECT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_PROJECT", new Object[] {});
	}

	/**
	 * ACTION_VERIFY_PROJECTS and ACTION_VERIFY_PROJECT are distinct keys; each method looks up
	 * only its own literal.
	 */
	public final static String ACTION_VERIFY_PROJECTS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_PROJECTS", new Object[] {});
	}

	public final static String NONLS_ACTION_VERIFY_PROJECTS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_PROJECTS", new Object[] {});
	}

	public final static String ACTION_GENERATE_PROJECT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_PROJECT", new Object[] {});
	}

	public final static String NONLS_ACTION_GENERATE_PROJECT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_PROJECT", new Object[] {});
	}

	public final static String ACTION_GENERATE_PROJECTS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_PROJECTS", new Object[] {});
	}

	public final static String NONLS_ACTION_GENERATE_PROJECTS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_PROJECTS", new Object[] {});
	}

	public final static String ACTION_GENERATE_MODULE_CONFIG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_MODULE_CONFIG", new Object[] {});
	}

	public final static String NONLS_ACTION_GENERATE_MODULE_CONFIG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_MODULE_CONFIG", new Object[] {});
	}

	/**
	 * The singular and plural GENERATE_MODULE_CONFIG keys follow the same pattern as the BUILD and
	 * VERIFY ones above, each with its own literal.
	 */
	public final static String ACTION_GENERATE_MODULE_CONFIGS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_MODULE_CONFIGS", new Object[] {});
	}

	public final static String NONLS_ACTION_GENERATE_MODULE_CONFIGS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_GENERATE_MODULE_CONFIGS", new Object[] {});
	}

	public final static String ACTION_VERIFY_MODULE_CONFIG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_MODULE_CONFIG", new Object[] {});
	}

	public final static String NONLS_ACTION_VERIFY_MODULE_CONFIG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_MODULE_CONFIG", new Object[] {});
	}

	public final static String ACTION_VERIFY_MODULE_CONFIGS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_MODULE_CONFIGS", new Object[] {});
	}

	public final static String NONLS_ACTION_VERIFY_MODULE_CONFIGS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VERIFY_MODULE_CONFIGS", new Object[] {});
	}

	public final static String ACTION_BROWSE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BROWSE", new Object[] {});
	}

	public final static String NONLS_ACTION_BROWSE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BROWSE", new Object[] {});
	}

	public final static String ACTION_CLEAR_LOG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CLEAR_LOG", new Object[] {});
	}

	public final static String NONLS_ACTION_CLEAR_LOG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CLEAR_LOG", new Object[] {});
	}

	public final static String ACTION_RESTORE_LOG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RESTORE_LOG", new Object[] {});
	}

	public final static String NONLS_ACTION_RESTORE_LOG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RESTORE_LOG", new Object[] {});
	}

	public final static String ACTION_EXPORT_LOG() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_EXPORT_LOG", new Object[] {});
	}

	public final static String NONLS_ACTION_EXPORT_LOG() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_EXPORT_LOG", new Object[] {});
	}

	public final static String ACTION_FILTER_ENTRIES() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_FILTER_ENTRIES", new Object[] {});
	}

	public final static String NONLS_ACTION_FILTER_ENTRIES() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_FILTER_ENTRIES", new Object[] {});
	}

	public final static String ACTION_EXPAND_ALL() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_EXPAND_ALL", new Object[] {});
	}

	public final static String NONLS_ACTION_EXPAND_ALL() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_EXPAND_ALL", new Object[] {});
	}

	public final static String ACTION_COLLAPSE_ALL() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COLLAPSE_ALL", new Object[] {});
	}

	public final static String NONLS_ACTION_COLLAPSE_ALL() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COLLAPSE_ALL", new Object[] {});
	}

	/**
	 * ACTION_COPY and ACTION_COPY_TO_CLIPBOARD are separate keys. One does not fall back to the
	 * other here, since each method passes only its own key.
	 */
	public final static String ACTION_COPY() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COPY", new Object[] {});
	}

	public final static String NONLS_ACTION_COPY() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COPY", new Object[] {});
	}

	public final static String ACTION_COPY_TO_CLIPBOARD() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COPY_TO_CLIPBOARD", new Object[] {});
	}

	public final static String NONLS_ACTION_COPY_TO_CLIPBOARD() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COPY_TO_CLIPBOARD", new Object[] {});
	}

	public final static String ACTION_APPLY() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_APPLY", new Object[] {});
	}

	public final static String NONLS_ACTION_APPLY() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_APPLY", new Object[] {});
	}

	public final static String ACTION_REVERT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_REVERT", new Object[] {});
	}

	public final static String NONLS_ACTION_REVERT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_REVERT", new Object[] {});
	}

	public final static String ACTION_OK() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_OK", new Object[] {});
	}

	public final static String NONLS_ACTION_OK() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_OK", new Object[] {});
	}

	public final static String ACTION_CANCEL() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CANCEL", new Object[] {});
	}

	public final static String NONLS_ACTION_CANCEL() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CANCEL", new Object[] {});
	}

	public final static String ACTION_RUN_IMPORTER() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_IMPORTER", new Object[] {});
	}

	public final static String NONLS_ACTION_RUN_IMPORTER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_IMPORTER", new Object[] {});
	}

	public final static String ACTION_RUN_EXPORTER() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_EXPORTER", new Object[] {});
	}

	public final static String NONLS_ACTION_RUN_EXPORTER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_EXPORTER", new Object[] {});
	}

	public final static String ACTION_CLOSE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CLOSE", new Object[] {});
	}

	public final static String NONLS_ACTION_CLOSE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CLOSE", new Object[] {});
	}

	/**
	 * The ALL and single forms of DISABLE and ENABLE are four distinct keys, each with its own
	 * pair of accessors.
	 */
	public final static String ACTION_DISABLE_ALL() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DISABLE_ALL", new Object[] {});
	}

	public final static String NONLS_ACTION_DISABLE_ALL() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DISABLE_ALL", new Object[] {});
	}

	public final static String ACTION_ENABLE_ALL() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENABLE_ALL", new Object[] {});
	}

	public final static String NONLS_ACTION_ENABLE_ALL() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENABLE_ALL", new Object[] {});
	}

	public final static String ACTION_DISABLE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DISABLE", new Object[] {});
	}

	public final static String NONLS_ACTION_DISABLE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DISABLE", new Object[] {});
	}

	public final static String ACTION_ENABLE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENABLE", new Object[] {});
	}

	public final static String NONLS_ACTION_ENABLE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENABLE", new Object[] {});
	}

	/**
	 * ACTION_RELOAD_CONFIGURATION is its own key, not ACTION_LOAD_CONFIGURATION with a prefix
	 * added. Each pair looks up only the literal it names.
	 */
	public final static String ACTION_LOAD_CONFIGURATION() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_LOAD_CONFIGURATION", new Object[] {});
	}

	public final static String NONLS_ACTION_LOAD_CONFIGURATION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_LOAD_CONFIGURATION", new Object[] {});
	}

	public final static String ACTION_RELOAD_CONFIGURATION() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RELOAD_CONFIGURATION", new Object[] {});
	}

	public final static String NONLS_ACTION_RELOAD_CONFIGURATION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RELOAD_CONFIGURATION", new Object[] {});
	}

	public final static String ACTION_OPEN_EDITOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_OPEN_EDITOR", new Object[] {});
	}

	public final static String NONLS_ACTION_OPEN_EDITOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_OPEN_EDITOR", new Object[] {});
	}

	public final static String ACTION_MODULE_CONFIGURATIONS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_MODULE_CONFIGURATIONS", new Object[] {});
	}

	public final static String NONLS_ACTION_MODULE_CONFIGURATIONS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_MODULE_CONFIGURATIONS", new Object[] {});
	}

	public final static String ACTION_IMPORTER_EXPORTER() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_IMPORTER_EXPORTER", new Object[] {});
	}

	public final static String NONLS_ACTION_IMPORTER_EXPORTER() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_IMPORTER_EXPORTER", new Object[] {});
	}

	/**
	 * ACTION_RUN_ALL_IMPORTERS is separate from ACTION_RUN_IMPORTER, and this class has no ALL
	 * counterpart for the exporter key.
	 */
	public final static String ACTION_RUN_ALL_IMPORTERS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_ALL_IMPORTERS", new Object[] {});
	}

	public final static String NONLS_ACTION_RUN_ALL_IMPORTERS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_RUN_ALL_IMPORTERS", new Object[] {});
	}

	public final static String ACTION_SEARCH_FOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_SEARCH_FOR", new Object[] {});
	}

	public final static String NONLS_ACTION_SEARCH_FOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_SEARCH_FOR", new Object[] {});
	}

	public final static String ACTION_NAME() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_NAME", new Object[] {});
	}

	public final static String NONLS_ACTION_NAME() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_NAME", new Object[] {});
	}

	public final static String ACTION_VALUE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VALUE", new Object[] {});
	}

	public final static String NONLS_ACTION_VALUE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_VALUE", new Object[] {});
	}

	public final static String ACTION_DESCRIPTION() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DESCRIPTION", new Object[] {});
	}

	public final static String NONLS_ACTION_DESCRIPTION() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DESCRIPTION", new Object[] {});
	}

	public final static String ACTION_COMMENT() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COMMENT", new Object[] {});
	}

	public final static String NONLS_ACTION_COMMENT() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_COMMENT", new Object[] {});
	}

	public final static String ACTION_CUSTOM_ATTRIBUTE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CUSTOM_ATTRIBUTE", new Object[] {});
	}

	public final static String NONLS_ACTION_CUSTOM_ATTRIBUTE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CUSTOM_ATTRIBUTE", new Object[] {});
	}

	public final static String ACTION_SCOPE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_SCOPE", new Object[] {});
	}

	public final static String NONLS_ACTION_SCOPE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_SCOPE", new Object[] {});
	}

	public final static String ACTION_WORKSPACE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_WORKSPACE", new Object[] {});
	}

	public final static String NONLS_ACTION_WORKSPACE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_WORKSPACE", new Object[] {});
	}

	public final static String ACTION_ENCLOSING_PROJECTS() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENCLOSING_PROJECTS", new Object[] {});
	}

	public final static String NONLS_ACTION_ENCLOSING_PROJECTS() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENCLOSING_PROJECTS", new Object[] {});
	}

	public final static String ACTION_ENCLOSING_MODULES() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENCLOSING_MODULES", new Object[] {});
	}

	public final static String NONLS_ACTION_ENCLOSING_MODULES() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ENCLOSING_MODULES", new Object[] {});
	}

	public final static String ACTION_ACTIVE_EDITOR() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ACTIVE_EDITOR", new Object[] {});
	}

	public final static String NONLS_ACTION_ACTIVE_EDITOR() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_ACTIVE_EDITOR", new Object[] {});
	}

	public final static String ACTION_CASE_SENSITIVE() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CASE_SENSITIVE", new Object[] {});
	}

	public final static String NONLS_ACTION_CASE_SENSITIVE() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_CASE_SENSITIVE", new Object[] {});
	}

	public final static String ACTION_REGEX() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_REGEX", new Object[] {});
	}

	public final static String NONLS_ACTION_REGEX() {
		return getMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_REGEX", new Object[] {});
	}

	public final static String ACTION_LIMIT_TO() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_LIMIT_TO", new Object[] {});
	}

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

	/**
	 * Each accessor passes the bundle name "Launcher2NLS", this class's own class loader, a key
	 * literal and an argument array. The lookup goes by the key literal, not by the method name.
	 * Renaming a method leaves the lookup unchanged, while editing the literal changes which entry
	 * is read.
	 */
	public static final String TITLE_LICENSE_EXPIRATION() {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"TITLE_LICENSE_EXPIRATION",
				new Object[0]);
	}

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
	 * project_name fills placeholder index 0.
	 */
	public static final String MSG_CONFIG_NOT_A_FILE(final String project_name) {
		return NLS.getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_CONFIG_NOT_A_FILE",
				new Object[] { project_name });
	}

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

	public static final String MSG_NEW_IMPORTER_WIZARD_MESSAGE() {
		return getLocalizedMessage("Launcher2NLS",
				Launcher2NLS.class.getClassLoader(),
				"MSG_NEW_IMPORTER_WIZARD_MESSAGE", new Object[] {});
	}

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
	 * projectPath goes into the array as the File object itself, and how it reads in the message is left to the formatting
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
     * item goes into index 0 of the argument array. If the message text for this key needs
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
	 * newVal becomes the sole element of the argument array, so the TITLE_BUILDING_CONFIGURATIONS
	 * text is looked up with one value. newVal is passed on unchecked,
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

	/**
	 * Methods without parameters pass an empty array rather than null, so the lookup always
	 * receives an argument array.
	 */
	public static final String NONLS_QUESTION_RUN_IMEXPORTER_ANYWAY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "QUESTION_RUN_IMEXPORTER_ANYWAY", new Object[0]);
	}

	/**
	 * Shares the key QUESTION_OPEN_ASSOCIATED_PERSPECTIVE with the NONLS_ method below. The two
	 * differ only in calling getLocalizedMessage rather than getMessage.
	 */
	public static final String QUESTION_OPEN_ASSOCIATED_PERSPECTIVE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_OPEN_ASSOCIATED_PERSPECTIVE", new Object[0]);
	}

	/**
	 * Same key and same empty argument array as QUESTION_OPEN_ASSOCIATED_PERSPECTIVE. Keep the two
	 * in step when the key changes.
	 */
	public static final String NONLS_QUESTION_OPEN_ASSOCIATED_PERSPECTIVE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_OPEN_ASSOCIATED_PERSPECTIVE", new Object[0]);
	}

	/**
	 * perspectiveName is passed as element 0 of the argument array, which is the only slot the
	 * message text can refer to.
	 */
	public static final String QUESTION_PART_SWITCH_PERSPECTIVE( String perspectiveName) {
		return getLocalizedMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE", new Object[]{perspectiveName});
	}

	/**
	 * Must pass the same arguments in the same order as QUESTION_PART_SWITCH_PERSPECTIVE, so that
	 * both forms fill the text from the same slots.
	 */
	public static final String NONLS_QUESTION_PART_SWITCH_PERSPECTIVE( String perspectiveName) {
		return getMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE", new Object[]{perspectiveName});
	}

	/**
	 * The name goes in element 0 and the description in element 1. Swapping the parameters or the
	 * array order swaps them in the resulting text.
	 */
	public static final String QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC( String perspectiveName,
			String perspectiveDesc) {
		return getLocalizedMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC", new Object[]{perspectiveName, perspectiveDesc});
	}

	/**
	 * Uses the same name-then-description order as QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC. The
	 * two must change together.
	 */
	public static final String NONLS_QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC( String perspectiveName,
			String perspectiveDesc) {
		return getMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC", new Object[]{perspectiveName, perspectiveDesc});
	}

	/**
	 * projectName becomes element 0 unchanged. Nothing here checks it for null or empty, so
	 * whatever the caller passes reaches the formatting step.
	 */
	public static final String QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED(String projectName) {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED", new Object[]{projectName});
	}

	/**
	 * Same key and argument order as QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED.
	 */
	public static final String NONLS_QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED(String projectName) {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED", new Object[]{projectName});
	}

	/**
	 * The key is spelled TITEL, exactly as in the method name. Renaming the method alone leaves
	 * this key string and the lookup as they are.
	 */
	public static final String QUESTION_LOAD_OPEN_PROJECT_TITEL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TITEL", new Object[0]);
	}

	/**
	 * Same TITEL key as the method above. A change to the key string has to be made in both
	 * places.
	 */
	public static final String NONLS_QUESTION_LOAD_OPEN_PROJECT_TITEL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TITEL", new Object[0]);
	}

	/**
	 * projectName is passed as element 0, just as in the reload question above.
	 */
	public static final String QUESTION_LOAD_OPEN_PROJECT_TEXT(String projectName) {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TEXT", new Object[]{projectName});
	}

	public static final String NONLS_QUESTION_LOAD_OPEN_PROJECT_TEXT(String projectName) {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TEXT", new Object[]{projectName});
	}

	public static final String LABEL_SHORT_NAME() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_SHORT_NAME", new Object[0]);
	}

	public static final String NONLS_LABEL_SHORT_NAME() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_SHORT_NAME", new Object[0]);
	}

	public static final String ELEMENT_OUTLINE_NO_DATA() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "ELEMENT_OUTLINE_NO_DATA", new Object[0]);
	}

	public static final String NONLS_ELEMENT_OUTLINE_NO_DATA() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "ELEMENT_OUTLINE_NO_DATA", new Object[0]);
	}

	public static final String LABEL_DESC_NAME() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_DESC_NAME", new Object[0]);
	}

	public static final String NONLS_LABEL_DESC_NAME() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_DESC_NAME", new Object[0]);
	}

	/**
	 * Key DESCRIPTION_NONE with no arguments. Its NONLS_ twin below must keep the identical key
	 * string.
	 */
	public static final String DESCRIPTION_NONE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "DESCRIPTION_NONE", new Object[0]);
	}

	public static final String NONLS_DESCRIPTION_NONE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "DESCRIPTION_NONE", new Object[0]);
	}

	public static final String EO_CATEGORY_ERROR() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_ERROR", new Object[0]);
	}

	public static final String NONLS_EO_CATEGORY_ERROR() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_ERROR", new Object[0]);
	}

	public static final String EO_CATEGORY_WARNINGS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_WARNINGS", new Object[0]);
	}

	public static final String NONLS_EO_CATEGORY_WARNINGS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_WARNINGS", new Object[0]);
	}

	public static final String EO_DEFAULT_CATEGORY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DEFAULT_CATEGORY", new Object[0]);
	}

	public static final String NONLS_EO_DEFAULT_CATEGORY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DEFAULT_CATEGORY", new Object[0]);
	}

	public static final String EO_COLUMN_MESSAGES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLUMN_MESSAGES", new Object[0]);
	}

	public static final String NONLS_EO_COLUMN_MESSAGES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLUMN_MESSAGES", new Object[0]);
	}

	/**
	 * EO_COLUMN_CODE and the other EO_ keys take no arguments. Adding a parameter to one form of a
	 * pair without the other would make the two forms fill different slots.
	 */
	public static final String EO_COLUMN_CODE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_COLUMN_CODE", new Object[0]);
	}

	public static final String NONLS_EO_COLUMN_CODE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_COLUMN_CODE", new Object[0]);
	}

	public static final String EO_EXPAND_ALL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_EXPAND_ALL", new Object[0]);
	}

	public static final String NONLS_EO_EXPAND_ALL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_EXPAND_ALL", new Object[0]);
	}

	public static final String EO_COLLAPSE_ALL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLLAPSE_ALL", new Object[0]);
	}

	public static final String NONLS_EO_COLLAPSE_ALL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLLAPSE_ALL", new Object[0]);
	}

	public static final String EO_COPY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COPY", new Object[0]);
	}

	public static final String NONLS_EO_COPY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COPY", new Object[0]);
	}

	public static final String EO_DETAILS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DETAILS", new Object[0]);
	}

	public static final String NONLS_EO_DETAILS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DETAILS", new Object[0]);
	}

	public static final String EO_TOOLTIP_DETAILS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_TOOLTIP_DETAILS", new Object[0]);
	}

	public static final String NONLS_EO_TOOLTIP_DETAILS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_TOOLTIP_DETAILS", new Object[0]);
	}

	public static final String EO_DIALOG_TITLE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DIALOG_TITLE", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_TITLE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DIALOG_TITLE", new Object[0]);
	}

	public static final String EO_DIALOG_TIMESTAMP() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_TIMESTAMP", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_TIMESTAMP() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_TIMESTAMP", new Object[0]);
	}

	public static final String EO_DIALOG_SEVERITY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_SEVERITY", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_SEVERITY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_SEVERITY", new Object[0]);
	}

	public static final String EO_DIALOG_MESSAGE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_MESSAGE", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_MESSAGE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_MESSAGE", new Object[0]);
	}

	public static final String REFERENCEABLE_NODES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "REFERENCEABLE_NODES", new Object[0]);
	}

	public static final String NONLS_REFERENCEABLE_NODES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "REFERENCEABLE_NODES", new Object[0]);
	}

	public static final String TXT_XPATH() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_XPATH", new Object[0]);
	}

	public static final String NONLS_TXT_XPATH() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_XPATH", new Object[0]);
	}

	public static final String TXT_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_CALCULATED", new Object[0]);
	}

	public static final String TXT_RANGE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_RANGE", new Object[0]);
	}

	public static final String NONLS_TXT_RANGE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_RANGE", new Object[0]);
	}

	public static final String TXT_MIN() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MIN", new Object[0]);
	}

	public static final String NONLS_TXT_MIN() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MIN", new Object[0]);
	}

	public static final String TXT_MAX() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MAX", new Object[0]);
	}

	public static final String NONLS_TXT_MAX() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MAX", new Object[0]);
	}

	public static final String TXT_AUTO_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_AUTO_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_AUTO_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_AUTO_CALCULATED", new Object[0]);
	}

	public static final String TXT_CALCULATED_DEFAULT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CALCULATED_DEFAULT", new Object[0]);
	}

	public static final String NONLS_TXT_CALCULATED_DEFAULT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CALCULATED_DEFAULT", new Object[0]);
	}

	public static final String TXT_DEFAULT_VALUE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_DEFAULT_VALUE", new Object[0]);
	}

	public static final String NONLS_TXT_DEFAULT_VALUE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_DEFAULT_VALUE", new Object[0]);
	}

	public static final String TXT_IMPORTED_BY_IMPORTER() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_IMPORTED_BY_IMPORTER", new Object[0]);
	}

	public static final String NONLS_TXT_IMPORTED_BY_IMPORTER() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_IMPORTED_BY_IMPORTER", new Object[0]);
	}

	public static final String TXT_PRECONFIGURATION() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_PRECONFIGURATION", new Object[0]);
	}

	public static final String NONLS_TXT_PRECONFIGURATION() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_PRECONFIGURATION", new Object[0]);
	}

	public static final String TXT_RECOMMENDED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_RECOMMENDED", new Object[0]);
	}

	public static final String NONLS_TXT_RECOMMENDED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_RECOMMENDED", new Object[0]);
	}

	public static final String TXT_SOURCE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_SOURCE", new Object[0]);
	}

	public static final String NONLS_TXT_SOURCE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_SOURCE", new Object[0]);
	}

	public static final String TXT_MANUAL_EDIT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MANUAL_EDIT", new Object[0]);
	}

	public static final String NONLS_TXT_MANUAL_EDIT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MANUAL_EDIT", new Object[0]);
	}

	public static final String TXT_WILL_BE_AUTO_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_WILL_BE_AUTO_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_WILL_BE_AUTO_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_WILL_BE_AUTO_CALCULATED", new Object[0]);
	}

	public static final String TXT_CHECKING_LICENCE_FEATURES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CHECKING_LICENCE_FEATURES", new Object[0]);
	}

	public static final String NONLS_TXT_CHECKING_LICENCE_FEATURES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CHECKING_LICENCE_FEATURES", new Object[0]);
	}

	public static final String TXT_VARIANT_CRITERION_REF() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_REF", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_CRITERION_REF() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_REF", new Object[0]);
	}

	public static final String TXT_VARIANT_CRITERION_VALUE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_VALUE", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_CRITERION_VALUE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_VALUE", new Object[0]);
	}

	public static final String TXT_VARIANT_FAST_ACCESS_TOOLTIP() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_FAST_ACCESS_TOOLTIP", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_FAST_ACCESS_TOOLTIP() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_FAST_ACCESS_TOOLTIP", new Object[0]);
	}

	public static final String TXT_ATTRIBUTE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTE", new Object[0]);
	}

	public static final String NONLS_TXT_ATTRIBUTE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTE", new Object[0]);
	}

	public static final String TXT_VALUES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_VALUES", new Object[0]);
	}

	public static final String NONLS_TXT_VALUES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_VALUES", new Object[0]);
	}

	public static final String TXT_ATTRIBUTES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTES", new Object[0]);
	}

	public static final String NONLS_TXT_ATTRIBUTES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTES", new Object[0]);
	}

	public static final String TITLE_VARIANT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TITLE_VARIANT", new Object[0]);
	}

	public static final String NONLS_TITLE_VARIANT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TITLE_VARIANT", new Object[0]);
	}

	public static final String LABEL_VARIANT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "LABEL_VARIANT", new Object[0]);
	}

	public static final String NONLS_LABEL_VARIANT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "LABEL_VARIANT", new Object[0]);
	}
	
	/**
	 * Returns the string form of the given value.
	 * @param dummy0 The value to convert
	 */
	public static final String DUMMY(Object dummy0) {
		// A null argument throws NullPointerException. Only arguments that are not statically
		// arrays reach this overload, and primitives are boxed first, so DUMMY(42) returns "42".
		return dummy0.toString();
	}
	
	/**
	 * Joins the string forms of the given values, separated by ", ".
	 */
	public static final String DUMMY(Object... dummyArray) {
		// Overload resolution sends any argument whose static type is a reference array here
		// rather than to the single-argument form, so DUMMY(new String[]{"a", "b"}) yields "a, b",
		// not the array's own toString. A bare null literal also binds here, because Object[] is
		// more specific than Object. It then fails at dummyArray.length with a
		// NullPointerException.
		StringBuffer result = new StringBuffer();
		// A call with no arguments, DUMMY(), binds to this overload with an empty array and skips
		// straight to the return.
		if(dummyArray.length > 0) {
			// The first element is written before the loop so that the separator appears only
			// between elements and never trails. For example, DUMMY("a", 1, 'c') gives "a, 1, c",
			// and a single element gives no separator at all.
			result.append(dummyArray[0].toString());
			// Starts at 1 because element 0 is already written. A null element anywhere throws
			// NullPointerException, and the partly built text is dropped.
			for(int i = 1; i < dummyArray.length; i++) {
				result.append(", ");
				result.append(dummyArray[i].toString());
			}
		} 
		// Never null. Empty input gives the empty string.
		return result.toString();
	}

    public static final String ACTION_BUILD_PROJECT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_BUILD_PROJECT", new Object[] {  });
    }

    public static final String ACTION_DELETE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DELETE", new Object[] {  });
    }

    public static final String ACTION_DETAILS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_DETAILS", new Object[] {  });
    }

    public static final String ACTION_NEW() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_NEW", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_CONVERT_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_CONVERT_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_GENERATE_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_GENERATE_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_INPUT_FILE_TYPES(String inputFileTypes) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_INPUT_FILE_TYPES", new Object[] { inputFileTypes });
    }

    public static final String CMD_USAGE_LEGACY_LISTRULES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_LISTRULES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_MAKE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_MAKE", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_OPTIONS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_OPTIONS", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(String outputFileTypes) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES", new Object[] { outputFileTypes });
    }

    public static final String CMD_USAGE_LEGACY_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_TREE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_TREE", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_TREE_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_TREE_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_VERIFY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_VERIFY", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_VSMD() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_VSMD", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_VSMDCHECK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_VSMDCHECK", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_VSMDCHECK_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_VSMDCHECK_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_VSMD_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_VSMD_PROPERTIES", new Object[] {  });
    }

    public static final String CMD_USAGE_LEGACY_XDMCONVERT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "CMD_USAGE_LEGACY_XDMCONVERT", new Object[] {  });
    }

    public static final String LABEL_AVAILABLE_LAYER_FILTERS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_AVAILABLE_LAYER_FILTERS", new Object[] {  });
    }

    public static final String LABEL_CLEAR_ERROR_LOG_ON_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CLEAR_ERROR_LOG_ON_GENERATE", new Object[] {  });
    }

    public static final String LABEL_CLEAR_ERROR_LOG_ON_STARTUP() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CLEAR_ERROR_LOG_ON_STARTUP", new Object[] {  });
    }

    public static final String LABEL_CONTAINING_TEXT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CONTAINING_TEXT", new Object[] {  });
    }

    public static final String LABEL_CURRENT_LICENSE_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_CURRENT_LICENSE_PATH", new Object[] {  });
    }

    public static final String LABEL_DEFAULT_PORT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_DEFAULT_PORT", new Object[] {  });
    }

    public static final String LABEL_ENABLE_LICENCE_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENABLE_LICENCE_WARNING", new Object[] {  });
    }

    public static final String LABEL_ENABLE_MAINTENANCE_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENABLE_MAINTENANCE_WARNING", new Object[] {  });
    }

    public static final String LABEL_ENTER_TEMPLATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENTER_TEMPLATE", new Object[] {  });
    }

    public static final String LABEL_ENTER_XPATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ENTER_XPATH", new Object[] {  });
    }

    public static final String LABEL_ERROR_LOGFILE_SIZE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ERROR_LOGFILE_SIZE", new Object[] {  });
    }

    public static final String LABEL_ERROR_LOG_VISIBLE_ENTRIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_ERROR_LOG_VISIBLE_ENTRIES", new Object[] {  });
    }

    public static final String LABEL_FILE_OR_DIRECTORY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_FILE_OR_DIRECTORY", new Object[] {  });
    }

    public static final String LABEL_FILTER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_FILTER", new Object[] {  });
    }

    public static final String LABEL_HOSTNAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_HOSTNAME", new Object[] {  });
    }

    public static final String LABEL_IMPORTER_EXPORTER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_IMPORTER_EXPORTER", new Object[] {  });
    }

    public static final String LABEL_IMPORTER_EXPORTER_ID() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_IMPORTER_EXPORTER_ID", new Object[] {  });
    }

    public static final String LABEL_IMPORT_PROJECT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_IMPORT_PROJECT", new Object[] {  });
    }

    public static final String LABEL_LAYER_FILTER_DESCRIPTION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LAYER_FILTER_DESCRIPTION", new Object[] {  });
    }

    public static final String LABEL_LICENCE_EXPIRATION_DATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LICENCE_EXPIRATION_DATE", new Object[] {  });
    }

    public static final String LABEL_LIMITS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LIMITS", new Object[] {  });
    }

    public static final String LABEL_LIMIT_ITEMS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LIMIT_ITEMS", new Object[] {  });
    }

    public static final String LABEL_LOG_ENTRY_TYPES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LOG_ENTRY_TYPES", new Object[] {  });
    }

    public static final String LABEL_LOG_ERROR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LOG_ERROR", new Object[] {  });
    }

    public static final String LABEL_LOG_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LOG_INFO", new Object[] {  });
    }

    public static final String LABEL_LOG_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_LOG_WARNING", new Object[] {  });
    }

    public static final String LABEL_MAINTENANCE_END_DATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MAINTENANCE_END_DATE", new Object[] {  });
    }

    public static final String LABEL_MODE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_MODE", new Object[] {  });
    }

    public static final String LABEL_NAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_NAME", new Object[] {  });
    }

    public static final String LABEL_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PATH", new Object[] {  });
    }

    public static final String LABEL_PORT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PORT", new Object[] {  });
    }

    public static final String LABEL_PREF_LICENSE_SRCS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_PREF_LICENSE_SRCS", new Object[] {  });
    }

    public static final String LABEL_RELEASE_VERSION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_RELEASE_VERSION", new Object[] {  });
    }

    public static final String LABEL_SAVE_STATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SAVE_STATE", new Object[] {  });
    }

    public static final String LABEL_SAVE_STATE_GROUP() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_SAVE_STATE_GROUP", new Object[] {  });
    }

    public static final String LABEL_USE_DEFAULT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "LABEL_USE_DEFAULT", new Object[] {  });
    }

    public static final String MSG_LICENSE_PORTAL_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_LICENSE_PORTAL_INFO", new Object[] {  });
    }

    public static final String MSG_MAINTENANCE_ABOUT_TO_EXPIRE(String endDate) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MAINTENANCE_ABOUT_TO_EXPIRE", new Object[] { endDate });
    }

    public static final String MSG_MAINTENANCE_EXPIRED(String endDate) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "MSG_MAINTENANCE_EXPIRED", new Object[] { endDate });
    }

    public static final String TITLE_CANNOT_SAVE_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CANNOT_SAVE_FILE", new Object[] {  });
    }

    public static final String TITLE_COLUMN_CURRENT_RELVERSION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_CURRENT_RELVERSION", new Object[] {  });
    }

    public static final String TITLE_COLUMN_CURRENT_SWVERSION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_CURRENT_SWVERSION", new Object[] {  });
    }

    public static final String TITLE_COLUMN_CURRENT_TARGET() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_CURRENT_TARGET", new Object[] {  });
    }

    public static final String TITLE_COLUMN_NEW_MODULE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_NEW_MODULE", new Object[] {  });
    }

    public static final String TITLE_COLUMN_NEW_VERSION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_COLUMN_NEW_VERSION", new Object[] {  });
    }

    public static final String TITLE_CONFIG_CLASS_LINK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_CLASS_LINK", new Object[] {  });
    }

    public static final String TITLE_CONFIG_CLASS_POST_BUILD() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_CLASS_POST_BUILD", new Object[] {  });
    }

    public static final String TITLE_CONFIG_CLASS_PRE_COMPILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_CLASS_PRE_COMPILE", new Object[] {  });
    }

    public static final String TITLE_CONFIG_CLASS_PUBLISHED_INFORMATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_CLASS_PUBLISHED_INFORMATION", new Object[] {  });
    }

    public static final String TITLE_CONFIG_TIME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_TIME", new Object[] {  });
    }

    public static final String TITLE_CONFIG_TIME_CHANGED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CONFIG_TIME_CHANGED", new Object[] {  });
    }

    public static final String TITLE_CREATING_SUPPORT_PACKAGE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CREATING_SUPPORT_PACKAGE", new Object[] {  });
    }

    public static final String TITLE_CREATING_SUPPORT_PACKAGE_CANCELED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_CREATING_SUPPORT_PACKAGE_CANCELED", new Object[] {  });
    }

    public static final String TITLE_ENABLE_CONFIG_FAILED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ENABLE_CONFIG_FAILED", new Object[] {  });
    }

    public static final String TITLE_ERRORS_IN_IMEXPORTER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_ERRORS_IN_IMEXPORTER", new Object[] {  });
    }

    public static final String TITLE_LOAD_CANCELED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_LOAD_CANCELED", new Object[] {  });
    }

    public static final String TITLE_LOAD_ERROR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_LOAD_ERROR", new Object[] {  });
    }

    public static final String TITLE_LOAD_RESULTS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_LOAD_RESULTS", new Object[] {  });
    }

    public static final String TITLE_MAINTENANCE_EXPIRATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MAINTENANCE_EXPIRATION", new Object[] {  });
    }

    public static final String TITLE_MODELS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_MODELS", new Object[] {  });
    }

    public static final String TITLE_NO_LICENSE_FOUND() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_NO_LICENSE_FOUND", new Object[] {  });
    }

    public static final String TITLE_POST_BUILD_SELECTABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_POST_BUILD_SELECTABLE", new Object[] {  });
    }

    public static final String TITLE_PROBLEM_WITH_HANDLING_LINK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_PROBLEM_WITH_HANDLING_LINK", new Object[] {  });
    }

    public static final String TITLE_RELOAD_CANCELED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELOAD_CANCELED", new Object[] {  });
    }

    public static final String TITLE_RELOAD_ERROR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELOAD_ERROR", new Object[] {  });
    }

    public static final String TITLE_RELOAD_PROJECT_DIRTY_OR_LOCKED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELOAD_PROJECT_DIRTY_OR_LOCKED", new Object[] {  });
    }

    public static final String TITLE_RELOAD_RESULTS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_RELOAD_RESULTS", new Object[] {  });
    }

    public static final String TITLE_REQUIRED_MODEL() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_REQUIRED_MODEL", new Object[] {  });
    }

    public static final String TITLE_SAVE_CONFIGURATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SAVE_CONFIGURATION", new Object[] {  });
    }

    public static final String TITLE_STUDIO_SUPPOT_PAGE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_STUDIO_SUPPOT_PAGE", new Object[] {  });
    }

    public static final String TITLE_STUDIO_SUPPOT_PAGE_TOOLTIP() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_STUDIO_SUPPOT_PAGE_TOOLTIP", new Object[] {  });
    }

    public static final String TITLE_SUPPORT_PACKAGE_DIALOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_SUPPORT_PACKAGE_DIALOG", new Object[] {  });
    }

    public static final String TITLE_UPDATE_PROPERTIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_UPDATE_PROPERTIES", new Object[] {  });
    }

    public static final String TITLE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE", new Object[] {  });
    }

    public static final String TITLE_WARNINGS_IN_IMEXPORTER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TITLE_WARNINGS_IN_IMEXPORTER", new Object[] {  });
    }

    public static final String TOOLTIP_ADD_CUST_ATTRIBUTE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_ADD_CUST_ATTRIBUTE", new Object[] {  });
    }

    public static final String TOOLTIP_ADD_MODULECONFIG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_ADD_MODULECONFIG", new Object[] {  });
    }

    public static final String TOOLTIP_CHECK_ENABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_CHECK_ENABLE", new Object[] {  });
    }

    public static final String TOOLTIP_CHECK_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_CHECK_GENERATE", new Object[] {  });
    }

    public static final String TOOLTIP_CLEAR_LOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_CLEAR_LOG", new Object[] {  });
    }

    public static final String TOOLTIP_DELETE_MODULECONFIG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_DELETE_MODULECONFIG", new Object[] {  });
    }

    public static final String TOOLTIP_DETAILS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_DETAILS", new Object[] {  });
    }

    public static final String TOOLTIP_EXPORT_LOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_EXPORT_LOG", new Object[] {  });
    }

    public static final String TOOLTIP_FILTER_ENTRIES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_FILTER_ENTRIES", new Object[] {  });
    }

    public static final String TOOLTIP_IMPORTER_EXPORTER_COPY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_IMPORTER_EXPORTER_COPY", new Object[] {  });
    }

    public static final String TOOLTIP_IMPORTER_EXPORTER_DELETE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_IMPORTER_EXPORTER_DELETE", new Object[] {  });
    }

    public static final String TOOLTIP_IMPORTER_EXPORTER_GENERAL_TAB() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_IMPORTER_EXPORTER_GENERAL_TAB", new Object[] {  });
    }

    public static final String TOOLTIP_IMPORTER_EXPORTER_NEW() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_IMPORTER_EXPORTER_NEW", new Object[] {  });
    }

    public static final String TOOLTIP_LOAD_EXISTING_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_LOAD_EXISTING_FILE", new Object[] {  });
    }

    public static final String TOOLTIP_MODULE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_MODULE", new Object[] {  });
    }

    public static final String TOOLTIP_MODULE_ENABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_MODULE_ENABLE", new Object[] {  });
    }

    public static final String TOOLTIP_MODULE_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_MODULE_GENERATE", new Object[] {  });
    }

    public static final String TOOLTIP_MODULE_NAME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_MODULE_NAME", new Object[] {  });
    }

    public static final String TOOLTIP_RESTORE_LOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_RESTORE_LOG", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_EDITOR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_EDITOR", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_LINK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_LINK", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_MODULES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_MODULES", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_POST_BUILD() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_POST_BUILD", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_POST_BUILD_SELECTABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_POST_BUILD_SELECTABLE", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_PRE_COMPILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_PRE_COMPILE", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_PROJECTS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_PROJECTS", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_PUBLISHED_INFORMATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_PUBLISHED_INFORMATION", new Object[] {  });
    }

    public static final String TOOLTIP_SEARCH_WORKSPACE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_SEARCH_WORKSPACE", new Object[] {  });
    }

    public static final String TOOLTIP_UNCHECK_ENABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_UNCHECK_ENABLE", new Object[] {  });
    }

    public static final String TOOLTIP_UNCHECK_GENERATE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_UNCHECK_GENERATE", new Object[] {  });
    }

    public static final String TOOLTIP_UPGRADE_MODULECONFIG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TOOLTIP_UPGRADE_MODULECONFIG", new Object[] {  });
    }

    public static final String TXT_ACTION_ON_CLOSE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ACTION_ON_CLOSE", new Object[] {  });
    }

    public static final String TXT_ACTION_ON_CLOSE_ASK() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ACTION_ON_CLOSE_ASK", new Object[] {  });
    }

    public static final String TXT_ACTION_ON_CLOSE_NO_SAVE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ACTION_ON_CLOSE_NO_SAVE", new Object[] {  });
    }

    public static final String TXT_ACTION_ON_CLOSE_SAVE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ACTION_ON_CLOSE_SAVE", new Object[] {  });
    }

    public static final String TXT_ALLOW_MIXED_PROJECTS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ALLOW_MIXED_PROJECTS", new Object[] {  });
    }

    public static final String TXT_CHANGED_CONFIG_TIME() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CHANGED_CONFIG_TIME", new Object[] {  });
    }

    public static final String TXT_CONFIGURATION(String name) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURATION", new Object[] { name });
    }

    public static final String TXT_CONFIGURE_WORKSPACE_SETTINGS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_CONFIGURE_WORKSPACE_SETTINGS", new Object[] {  });
    }

    public static final String TXT_DEFAULT_GENERATION_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_DEFAULT_GENERATION_PATH", new Object[] {  });
    }

    public static final String TXT_DEFAULT_UNIX_LF_CONFIGDATA() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_DEFAULT_UNIX_LF_CONFIGDATA", new Object[] {  });
    }

    public static final String TXT_ECUID_TARGET() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ECUID_TARGET", new Object[] {  });
    }

    public static final String TXT_ENABLE_TEMPLATE_PROFILER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ENABLE_TEMPLATE_PROFILER", new Object[] {  });
    }

    public static final String TXT_ENABLE_VERIFIER() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_ENABLE_VERIFIER", new Object[] {  });
    }

    public static final String TXT_EXPORT_ONLY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_EXPORT_ONLY", new Object[] {  });
    }

    public static final String TXT_GENERATION_PATH() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_GENERATION_PATH", new Object[] {  });
    }

    public static final String TXT_IMPORT_AND_EXPORT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORT_AND_EXPORT", new Object[] {  });
    }

    public static final String TXT_IMPORT_ONLY() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_IMPORT_ONLY", new Object[] {  });
    }

    public static final String TXT_INITIALIZING_EDITORS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_INITIALIZING_EDITORS", new Object[] {  });
    }

    public static final String TXT_INVALID_LICENSE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_INVALID_LICENSE", new Object[] {  });
    }

    public static final String TXT_LOAD_EXISTING_FILE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_LOAD_EXISTING_FILE", new Object[] {  });
    }

    public static final String TXT_MAINTENANCE_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MAINTENANCE_INFO", new Object[] {  });
    }

    public static final String TXT_MINIMUM_CHILDS_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MINIMUM_CHILDS_INFO", new Object[] {  });
    }

    public static final String TXT_MIN_LIST_CHILD_CREATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MIN_LIST_CHILD_CREATION", new Object[] {  });
    }

    public static final String TXT_MODULE_LABEL_PATTERN() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_MODULE_LABEL_PATTERN", new Object[] {  });
    }

    public static final String TXT_NO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO", new Object[] {  });
    }

    public static final String TXT_NONE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NONE", new Object[] {  });
    }

    public static final String TXT_NO_DESCRIPTION_AVAILABLE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO_DESCRIPTION_AVAILABLE", new Object[] {  });
    }

    public static final String TXT_NO_LICENSE() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO_LICENSE", new Object[] {  });
    }

    public static final String TXT_NO_LICENSE_SELECTED() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_NO_LICENSE_SELECTED", new Object[] {  });
    }

    public static final String TXT_OPENING_EDITOR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_OPENING_EDITOR", new Object[] {  });
    }

    public static final String TXT_PATTERN_INFO() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PATTERN_INFO", new Object[] {  });
    }

    public static final String TXT_PREF_SHOW_GENERATION_CANCEL_DIALOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PREF_SHOW_GENERATION_CANCEL_DIALOG", new Object[] {  });
    }

    public static final String TXT_PREF_SHOW_GENERATION_ERR_DIALOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PREF_SHOW_GENERATION_ERR_DIALOG", new Object[] {  });
    }

    public static final String TXT_PREF_SHOW_GENERATION_INFO_DIALOG() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PREF_SHOW_GENERATION_INFO_DIALOG", new Object[] {  });
    }

    public static final String TXT_PROJECT(String name) {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROJECT", new Object[] { name });
    }

    public static final String TXT_PROMPT_WHEN_MULTIPLE_CONFIG_EDITORS_OPEN() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_PROMPT_WHEN_MULTIPLE_CONFIG_EDITORS_OPEN", new Object[] {  });
    }

    public static final String TXT_SHOW_CONFIG_TIME_CHANGED_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_CONFIG_TIME_CHANGED_WARNING", new Object[] {  });
    }

    public static final String TXT_SHOW_INFO_LABELS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_INFO_LABELS", new Object[] {  });
    }

    public static final String TXT_SHOW_MODULE_LABEL() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_MODULE_LABEL", new Object[] {  });
    }

    public static final String TXT_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING", new Object[] {  });
    }

    public static final String TXT_SHOW_UNADDIBLE_MODULES_WARNING() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_SHOW_UNADDIBLE_MODULES_WARNING", new Object[] {  });
    }

    public static final String TXT_UNIX_LF_CONFIGDATA() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UNIX_LF_CONFIGDATA", new Object[] {  });
    }

    public static final String TXT_UNKNOWN() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_UNKNOWN", new Object[] {  });
    }

    public static final String TXT_USE_DEFAULT_LOCATION() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_DEFAULT_LOCATION", new Object[] {  });
    }

    public static final String TXT_USE_MODULE_DEFAULT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_MODULE_DEFAULT", new Object[] {  });
    }

    public static final String TXT_USE_PROJECT_SPECIFIC_SETTINGS() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_PROJECT_SPECIFIC_SETTINGS", new Object[] {  });
    }

    public static final String TXT_USE_UNIX_LF_GENERATOR() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_UNIX_LF_GENERATOR", new Object[] {  });
    }

    public static final String TXT_USE_UNIX_LF_GENERATOR_BY_DEFAULT() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_USE_UNIX_LF_GENERATOR_BY_DEFAULT", new Object[] {  });
    }

    public static final String TXT_VALUE_NOT_SET() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_VALUE_NOT_SET", new Object[] {  });
    }

    public static final String TXT_YES() {
        return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "TXT_YES", new Object[] {  });
    }

}
