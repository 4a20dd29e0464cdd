/*
 * Defines the status type for preference-related failures, with one registered code per failure
 * kind and one static factory method per code. Static initializers run in source order, so the
 * resource bundle is registered first and then every CODE_ constant is registered with
 * OperationStatusRegistry under its key name, code string and severity 4. Each static factory
 * method wraps its arguments into the parameter array with that same fixed severity 4 and
 * userStatus false. The nested factory builds a status from a bare code instead, looking the
 * severity up in the registry.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.io.File;
import java.net.URL;
import java.util.Date;

public class PreferencesOperationStatus extends OperationStatus {

	/**
	 * The registered codes below run from 10101 to 10118, counting up from this prefix value.
	 */
	public static final String CODEPREFIX =
		"10100";

	static {
		// Runs once, when the class is initialized and before the CODE_ constants are registered.
		// The bundle is keyed by the class's simple name, which is the same value
		// getResourceBundleName returns, so that key and the returned name stay in step.
		ResourceHandler.registerResourceBundle(
                PreferencesOperationStatus.class.getSimpleName(), 
				"lorlara.tresos.launcher2.generated.resources.OperationStatus", PreferencesOperationStatus.class.getClassLoader());
	}

	/**
	 * Each constant holds whatever register returns for its key name, code and severity. The key
	 * name is spelled the same as the matching factory method further down, so a new code needs an
	 * entry here and a factory method below.
	 */
	public static final String CODE_CREATE_PREF_FOLDER =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "CREATE_PREF_FOLDER",
 "10101", 4);	public static final String CODE_MISSING_SCHEMA_NODE_NAME1 =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_SCHEMA_NODE_NAME1",
 "10102", 4);	public static final String CODE_NO_ID =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "NO_ID",
 "10103", 4);	public static final String CODE_MISSING_PREFERENCES =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_PREFERENCES",
 "10104", 4);	public static final String CODE_MISSING_PATH =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_PATH",
 "10105", 4);	public static final String CODE_UNKNOWN_PLUGIN =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "UNKNOWN_PLUGIN",
 "10106", 4);	public static final String CODE_INVALID_PATH =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "INVALID_PATH",
 "10107", 4);	public static final String CODE_NO_NATURE_ID =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "NO_NATURE_ID",
 "10108", 4);	public static final String CODE_WRONG_ACCESSOR =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "WRONG_ACCESSOR",
 "10109", 4);	public static final String CODE_INVALID_ACCESSOR =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "INVALID_ACCESSOR",
 "10110", 4);	public static final String CODE_MISSING_SCHEMA_LOADER =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_SCHEMA_LOADER",
 "10111", 4);	public static final String CODE_UNKNOWN_ID =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "UNKNOWN_ID",
 "10112", 4);	public static final String CODE_EMPTY_SCHEMA =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "EMPTY_SCHEMA",
 "10113", 4);	public static final String CODE_INVALID_SCHEMA_URL =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "INVALID_SCHEMA_URL",
 "10114", 4);	public static final String CODE_INVALID_IMPORTER_EXPORTER_MODE =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "INVALID_IMPORTER_EXPORTER_MODE",
 "10115", 4);	public static final String CODE_MISSING_VARIABLE =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_VARIABLE",
 "10116", 4);	public static final String CODE_PROPERTYTESTER_REQUIRES_ARGUMENT =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "PROPERTYTESTER_REQUIRES_ARGUMENT",
 "10117", 4);	public static final String CODE_MISSING_PREFERENCES_FILE =
		OperationStatusRegistry.register(PreferencesOperationStatus.class, "MISSING_PREFERENCES_FILE",
 "10118", 4);
	/**
	 * Protected, so outside code gets instances through the static factory methods, the nested
	 * factory or the public timestamped constructor.
	 */
	protected PreferencesOperationStatus(
		final String code, final int severity, final Object[] parameters,
		boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	/**
	 * Same as the protected constructor, except the caller supplies the timestamp that is passed
	 * up to OperationStatus.
	 */
	public PreferencesOperationStatus(final String code, final int severity,
			final Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	/**
	 * Creates statuses generically from a code and parameters when the caller does not use the
	 * named factory methods.
	 */
	public static class PreferencesOperationStatusFactory implements
			IOperationStatusFactory<PreferencesOperationStatus> {

		@Override
		public PreferencesOperationStatus newStatus(String code, Object[] params) {

			// Unlike the named factory methods, the severity comes from the registry. For example,
			// newStatus(CODE_NO_ID, params) gets the 4 that was registered for "10103" above, so
			// the two paths agree only while the registered values match the hard-coded 4.
			return new PreferencesOperationStatus(code, OperationStatusRegistry
					.getSeverity(PreferencesOperationStatus.class, code),
					params, false);
		}

		@Override
		public PreferencesOperationStatus newStatus(String code, Object[] params, Date timestamp) {

			return new PreferencesOperationStatus(code, OperationStatusRegistry
					.getSeverity(PreferencesOperationStatus.class, code),
					params, false, timestamp);
		}
		/**
		 * Reports the concrete status class this factory produces.
		 */
		public Class<PreferencesOperationStatus> getOperationStatusClass() {
			return PreferencesOperationStatus.class;
		}
	}

	/**
	 * Must return the same key that the static block registered the bundle under.
	 */
	public String getResourceBundleName() {
		return PreferencesOperationStatus.class.getSimpleName();
	}

	/**
	 * The directory and the message become parameters 0 and 1 of the status, in that order.
	 */
	public static final PreferencesOperationStatus CREATE_PREF_FOLDER(File dir, String message) { 
		return new PreferencesOperationStatus(CODE_CREATE_PREF_FOLDER, 4, new Object[] { dir, message }, false); 
	}

	/**
	 * Passes an empty parameter array rather than null; the other parameterless factories do the
	 * same.
	 */
	public static final PreferencesOperationStatus MISSING_SCHEMA_NODE_NAME1() { 
		return new PreferencesOperationStatus(CODE_MISSING_SCHEMA_NODE_NAME1, 4, new Object[] {  }, false); 
	}

	public static final PreferencesOperationStatus NO_ID() { 
		return new PreferencesOperationStatus(CODE_NO_ID, 4, new Object[] {  }, false); 
	}

	public static final PreferencesOperationStatus MISSING_PREFERENCES(String id) { 
		return new PreferencesOperationStatus(CODE_MISSING_PREFERENCES, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus MISSING_PATH(String id) { 
		return new PreferencesOperationStatus(CODE_MISSING_PATH, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus UNKNOWN_PLUGIN(String id, String plugin) { 
		return new PreferencesOperationStatus(CODE_UNKNOWN_PLUGIN, 4, new Object[] { id, plugin }, false); 
	}

	public static final PreferencesOperationStatus INVALID_PATH(String id, String path) { 
		return new PreferencesOperationStatus(CODE_INVALID_PATH, 4, new Object[] { id, path }, false); 
	}

	public static final PreferencesOperationStatus NO_NATURE_ID(String id) { 
		return new PreferencesOperationStatus(CODE_NO_NATURE_ID, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus WRONG_ACCESSOR(String id) { 
		return new PreferencesOperationStatus(CODE_WRONG_ACCESSOR, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus INVALID_ACCESSOR(String id) { 
		return new PreferencesOperationStatus(CODE_INVALID_ACCESSOR, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus MISSING_SCHEMA_LOADER(String id) { 
		return new PreferencesOperationStatus(CODE_MISSING_SCHEMA_LOADER, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus UNKNOWN_ID(String id) { 
		return new PreferencesOperationStatus(CODE_UNKNOWN_ID, 4, new Object[] { id }, false); 
	}

	public static final PreferencesOperationStatus EMPTY_SCHEMA(String id) { 
		return new PreferencesOperationStatus(CODE_EMPTY_SCHEMA, 4, new Object[] { id }, false); 
	}

	/**
	 * The URL object itself is stored as the parameter, not its string form.
	 */
	public static final PreferencesOperationStatus INVALID_SCHEMA_URL(URL url) { 
		return new PreferencesOperationStatus(CODE_INVALID_SCHEMA_URL, 4, new Object[] { url }, false); 
	}

	public static final PreferencesOperationStatus INVALID_IMPORTER_EXPORTER_MODE(String mode) { 
		return new PreferencesOperationStatus(CODE_INVALID_IMPORTER_EXPORTER_MODE, 4, new Object[] { mode }, false); 
	}

	/**
	 * The container node and the variable name become parameters 0 and 1 of the status.
	 */
	public static final PreferencesOperationStatus MISSING_VARIABLE(INode container, String variableName) { 
		return new PreferencesOperationStatus(CODE_MISSING_VARIABLE, 4, new Object[] { container, variableName }, false); 
	}

	public static final PreferencesOperationStatus PROPERTYTESTER_REQUIRES_ARGUMENT() { 
		return new PreferencesOperationStatus(CODE_PROPERTYTESTER_REQUIRES_ARGUMENT, 4, new Object[] {  }, false); 
	}

	public static final PreferencesOperationStatus MISSING_PREFERENCES_FILE(File file) { 
		return new PreferencesOperationStatus(CODE_MISSING_PREFERENCES_FILE, 4, new Object[] { file }, false); 
	}

}
