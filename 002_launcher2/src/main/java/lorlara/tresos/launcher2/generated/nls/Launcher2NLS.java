package lorlara.tresos.launcher2.generated.nls;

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

}
