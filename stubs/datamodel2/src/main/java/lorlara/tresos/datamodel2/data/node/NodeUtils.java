/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.regex.Pattern;

/** Checks of node names. */
public class NodeUtils {

    private static final Pattern STRICT = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static final Pattern LENIENT = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.\\-]*");

    private NodeUtils() {
    }

    /**
     * Whether the name can name a node: strict names are identifiers (a letter, then letters, digits
     * and underscores); other names may also start with a digit and hold dots and dashes. A negative
     * maximum length means no limit.
     */
    public static boolean checkNodeName(String name, boolean strict, int maxLength) {
        if (name == null || name.isEmpty() || (maxLength >= 0 && name.length() > maxLength)) {
            return false;
        }
        return (strict ? STRICT : LENIENT).matcher(name).matches();
    }
}
