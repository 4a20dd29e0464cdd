/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

/** Java system properties (-Dname=value). */
public class SystemProperties {

    public static String getString(String name) {
        return System.getProperty(name);
    }

    public static String getString(String name, String def) {
        return System.getProperty(name, def);
    }

    /** "true"/"false" (any case); the default when unset or anything else. */
    public static boolean getBoolean(String name, boolean def) {
        String value = System.getProperty(name);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }

    public static boolean isSet(String name) {
        return System.getProperty(name) != null;
    }
}
