/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.converters;

/** Booleans as text: "true"/"false", read also as "1"/"0", "yes"/"no", "on"/"off" (any case). */
public class BooleanValues {

    public static final String VALUE_NODE_VALUE_TRUE = "true";
    public static final String VALUE_NODE_VALUE_FALSE = "false";
    public static final String VALUE_ATTRIBUTE_VALUE_TRUE = "true";
    public static final String VALUE_ATTRIBUTE_VALUE_FALSE = "false";

    /** The text of value, in the attribute or in the node value form. */
    public static String fromBoolean(boolean value, boolean attribute) {
        if (attribute) {
            return value ? VALUE_ATTRIBUTE_VALUE_TRUE : VALUE_ATTRIBUTE_VALUE_FALSE;
        }
        return value ? VALUE_NODE_VALUE_TRUE : VALUE_NODE_VALUE_FALSE;
    }

    public static boolean isBoolean(String value) {
        return parse(value, false) != null;
    }

    public static boolean toBoolean(String value, boolean def) {
        return toBoolean(value, false, def);
    }

    /** The value, or def when it is no boolean; strict accepts only "true" and "false". */
    public static boolean toBoolean(String value, boolean strict, boolean def) {
        Boolean b = parse(value, strict);
        return b != null ? b : def;
    }

    private static Boolean parse(String value, boolean strict) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase();
        if (v.equals("true") || (!strict && (v.equals("1") || v.equals("yes") || v.equals("on")))) {
            return Boolean.TRUE;
        }
        if (v.equals("false") || (!strict && (v.equals("0") || v.equals("no") || v.equals("off")))) {
            return Boolean.FALSE;
        }
        return null;
    }
}
