/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import org.eclipse.ui.PlatformUI;

/** How the program was started. */
public final class Startup {

    public static final Startup INSTANCE = new Startup();

    private Startup() {
    }

    /** True when no workbench runs (e.g. the command-line application). */
    public boolean isHeadless() {
        return !PlatformUI.isWorkbenchRunning();
    }
}
