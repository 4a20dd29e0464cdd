package lorlara.tresos.launcher2.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.FlexNetWrapper;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.util.OperationStatus;

/** The plug-in starts and stops in the running platform, pushing its licence sources to the refusing client. */
class PluginStartTest {
    @Test
    void pluginStartsAndStops() throws Exception {
        Bundle bundle = Platform.getBundle(PlugInLauncher2.ID);
        bundle.start();
        assertEquals(Bundle.ACTIVE, bundle.getState());
        assertNotNull(PlugInLauncher2.getDefault());
        // no licence server: nothing was checked out, so no expiry is known
        assertNull(FlexNetWrapper.INSTANCE.getLicenseExpirationDate());
        // FlexNetWrapper.isLicensed's own documented rule: every feature counts as licensed on Linux
        assertTrue(Feature.BASE.isLicensed(OperationStatus.getOkStatus()));
        bundle.stop();
        assertNull(PlugInLauncher2.getDefault());
        bundle.start();
        assertNotNull(PlugInLauncher2.getDefault());
    }
}
