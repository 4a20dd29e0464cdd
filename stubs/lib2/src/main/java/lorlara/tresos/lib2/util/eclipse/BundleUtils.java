/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.eclipse;

import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/** The OSGi bundles of the running platform. */
public class BundleUtils {

    /** All installed bundles (none outside OSGi). */
    public static Bundle[] getAllBundles() {
        // this bundle has no activator and stays RESOLVED (no context): ask the started runtime bundle
        Bundle self = FrameworkUtil.getBundle(Platform.class);
        BundleContext context = self != null ? self.getBundleContext() : null;
        return context != null ? context.getBundles() : new Bundle[0];
    }

    /** The bundle state as a word: INSTALLED, RESOLVED, STARTING, STOPPING, ACTIVE, UNINSTALLED. */
    public static String stateString(Bundle bundle) {
        switch (bundle.getState()) {
            case Bundle.INSTALLED:
                return "INSTALLED";
            case Bundle.RESOLVED:
                return "RESOLVED";
            case Bundle.STARTING:
                return "STARTING";
            case Bundle.STOPPING:
                return "STOPPING";
            case Bundle.ACTIVE:
                return "ACTIVE";
            case Bundle.UNINSTALLED:
                return "UNINSTALLED";
            default:
                return "UNKNOWN";
        }
    }

    /** Adds a warning for each bundle that stayed unresolved (fragments included). */
    public static void checkBundles(OperationStatus status) {
        for (Bundle bundle : getAllBundles()) {
            if (bundle.getState() == Bundle.INSTALLED) {
                status.addStatus(PlatformOperationStatus.BUNDLE_NOT_RESOLVED(bundle.getSymbolicName(), String.valueOf(bundle.getVersion())));
            }
        }
    }
}
