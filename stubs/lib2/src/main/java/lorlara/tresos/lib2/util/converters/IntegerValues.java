/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.converters;

/** Integers as text: decimal, or hexadecimal with 0x, with an optional sign. */
public class IntegerValues {

    public static boolean isInteger(String value) {
        try {
            toInteger(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static long toInteger(String value) throws NumberFormatException {
        if (value == null) {
            throw new NumberFormatException("null");
        }
        String v = value.trim();
        boolean negative = v.startsWith("-");
        if (negative || v.startsWith("+")) {
            v = v.substring(1);
        }
        long result = v.toLowerCase().startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
        return negative ? -result : result;
    }
}
