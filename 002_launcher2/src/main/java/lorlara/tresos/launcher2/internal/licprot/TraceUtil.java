package lorlara.tresos.launcher2.internal.licprot;

import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Provides infrastructure for debug tracing.
 */
public class TraceUtil implements DebugOptionsListener {

	// ==================================================================================================================
	// CONSTANTS DECLARATION
	// ==================================================================================================================

	/** Trace option "High level license protection (licProt)". */
	public static final String TRACEOPTION_LIC_PROT = "/trace/licProt";

	// ==================================================================================================================
	// STATIC DATA DECLARATION
	// ==================================================================================================================

	static DebugTrace debugTrace;
	private static boolean isTraceLicProt;
	private static ServiceRegistration<DebugOptionsListener> debugOptionsListenerService;

	// ==================================================================================================================
	// STATIC METHOD IMPLEMENTATION
	// ==================================================================================================================

	/**
	 * Check if 'License protection (licProt)' tracing is enabled.
	 * 
	 * @return true if license protection tracing is enabled
	 */
	public static boolean isTraceLicProt() {
		// Tracing counts as off until a DebugOptions callback has created the trace object,
		// whatever the flag says.
		return ((debugTrace != null) && isTraceLicProt);
	}

	/**
	 * Initialize the debug trace object.
	 * 
	 * @param options is the object that supports the debug options
	 */
	private synchronized static void initDebugTrace(DebugOptions options) {
		if (debugTrace == null) {
			debugTrace = options.newDebugTrace("lorlara.tresos.launcher2.plugin");
		}
		isTraceLicProt = options.getBooleanOption("lorlara.tresos.launcher2.plugin" + TRACEOPTION_LIC_PROT, false);
	}

	// ==================================================================================================================
	// DEBUG OPTIONS LISTENER SERVICE IMPLEMENTATION
	// ==================================================================================================================

	@Override
	public void optionsChanged(DebugOptions options) {
		initDebugTrace(options);
	}

	// ==================================================================================================================
	// STATIC PLUGIN LIFECYCLE IMPLEMENTATION
	// ==================================================================================================================

	public static void init(BundleContext context) {
		// register for debug configuration activation
		Dictionary<String, String> props = new Hashtable<>(1);
		// This property ties the listener to the bundle's own debug options, so only its options
		// changes trigger a callback.
		props.put("listener.symbolic.name", "lorlara.tresos.launcher2.plugin");
		debugOptionsListenerService = context.registerService(DebugOptionsListener.class, new TraceUtil(), props);
	}

	/**
	 * init must have run first, otherwise the registration field is still null.
	 */
	public static void deInit() {
		// unregister debug configuration activation
		debugOptionsListenerService.unregister();
	}

}
