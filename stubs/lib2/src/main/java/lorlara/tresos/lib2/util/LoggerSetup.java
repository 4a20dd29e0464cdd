/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Sends java.util.logging output (INFO and above) to logging.log in the workspace metadata of this bundle. */
public class LoggerSetup {

    private static FileHandler s_handler;

    public static synchronized void init() {
        if (s_handler != null) {
            return;
        }
        Bundle bundle = FrameworkUtil.getBundle(LoggerSetup.class);
        if (bundle == null || !Platform.isRunning() || !Platform.getInstanceLocation().isSet()) {
            return;
        }
        File dir = Platform.getStateLocation(bundle).toFile();
        try {
            s_handler = new FileHandler(new File(dir, "logging.log").getPath(), 5 * 1024 * 1024, 1, true);
            s_handler.setFormatter(new SimpleFormatter());
            s_handler.setLevel(Level.INFO);
            Logger.getLogger("").addHandler(s_handler);
        } catch (IOException e) {
            System.err.println("logging setup failed: " + e.getMessage());
        }
    }
}
