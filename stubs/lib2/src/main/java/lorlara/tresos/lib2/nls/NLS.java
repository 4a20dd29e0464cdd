/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.nls;

import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Base of the generated message classes: reads a key from a bundle registered with
 * ResourceHandler.registerResourceBundle and fills in the arguments (java.text.MessageFormat).
 */
public class NLS {

    /** The text in the user's locale. */
    public static String getLocalizedMessage(String bundleName, ClassLoader loader, String key, Object... args) {
        String text = ResourceHandler.getString(bundleName, loader, key, true, args);
        return text != null ? text : key;
    }

    /** The text of the base (not localized) bundle. */
    public static String getMessage(String bundleName, ClassLoader loader, String key, Object... args) {
        String text = ResourceHandler.getString(bundleName, loader, key, false, args);
        return text != null ? text : key;
    }
}
