package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Message accessors for the Launcher2NLS bundle. Keys come in pairs: the plain-named method goes
 * through getLocalizedMessage, and the NONLS_-prefixed method goes through getMessage. Both use
 * the same bundle name, class loader, key and arguments, so the only difference is which inherited
 * lookup runs. The class holds no fields, so nothing is cached here and every call performs a
 * fresh lookup.
 */
public class Launcher2NLS extends NLS {

	/**
	 * ACTION_BUILD_PROJECTS is reachable only through this getMessage form; this class has no
	 * ACTION_BUILD_PROJECTS method that calls getLocalizedMessage for the key.
	 */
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
		// None of these keys takes arguments, and each call passes a new empty array. No method in
		// this class accepts parameters, so a key that needs arguments needs its own signature.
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

	/**
	 * ACTION_LIMIT_TO is the last key and is reachable only through getLocalizedMessage; this
	 * class has no NONLS_ACTION_LIMIT_TO.
	 */
	public final static String ACTION_LIMIT_TO() {
		return getLocalizedMessage("Launcher2NLS", Launcher2NLS.class.getClassLoader(), "ACTION_LIMIT_TO", new Object[] {});
	}
}
