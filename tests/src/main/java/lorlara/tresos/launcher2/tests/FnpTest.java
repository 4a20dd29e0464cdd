/*
 * Runs the FNP calls against a port@host licence source that grants nothing. Setting the source
 * succeeds, but checkout and checkin of BASE both fail, and the error text names the feature.
 * Every per-feature query then gives null.
 */
package lorlara.tresos.launcher2.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.welnovik.fnp.FNP;
import com.welnovik.fnp.FNP_RETVAL;

/** The FlexNet wrapper calls on the native client stand-in, which reaches no licence server. */
class FnpTest {
    @Test
    void checkoutIsRefusedAndNothingIsCheckedOut() {
        FNP fnp = new FNP();
        try {
            assertEquals(FNP_RETVAL.APICALL_SUCCESS, fnp.setLicenseSource("27000@localhost"));
            assertEquals(FNP_RETVAL.APICALL_FAILED, fnp.checkout("BASE", "1.0", 1));
            assertTrue(fnp.getLastErrorString().contains("BASE"), fnp.getLastErrorString());
            assertNull(fnp.getFeatureSource("BASE"));
            assertNull(fnp.getFeatureExpirationDate("BASE"));
            assertNull(fnp.getVendorString("BASE"));
            assertEquals(FNP_RETVAL.APICALL_FAILED, fnp.checkin("BASE"));
        } finally {
            // delete runs in finally, so the FNP object is released even when an assertion fails
            // first.
            fnp.delete();
        }
    }
}
