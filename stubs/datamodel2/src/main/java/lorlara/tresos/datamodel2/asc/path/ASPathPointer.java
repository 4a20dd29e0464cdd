/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.path;

/** Helpers for AUTOSAR paths ("ASPath:/Pkg/Sub/Element"). */
public class ASPathPointer {
    public static final String TYPE = "ASPath";

    /** The last element of the path, without the path type: "ASPath:/A/Cfg1" gives "Cfg1". Null for null. */
    public static String getLastPathElement(String path) {
        if (path == null) {
            return null;
        }
        String p = path.startsWith(TYPE + ":") ? path.substring(TYPE.length() + 1) : path;
        while (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
