/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/** Texts of the library itself. */
public class Lib2NLS extends NLS {

    static {
        ResourceHandler.registerResourceBundle("Lib2NLS", "lorlara.tresos.lib2.generated.resources.Lib2NLS", Lib2NLS.class.getClassLoader());
    }

    public static final String ACTION_BROWSE() {
        return getLocalizedMessage("Lib2NLS", Lib2NLS.class.getClassLoader(), "ACTION_BROWSE");
    }
}
