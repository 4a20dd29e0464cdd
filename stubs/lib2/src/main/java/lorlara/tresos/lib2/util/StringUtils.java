/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.Collection;

/** Text helpers. */
public class StringUtils {

    private static final int ROW_LENGTH = 100;

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String formatMultipleRows(String text) {
        return formatMultipleRows(text, false);
    }

    /**
     * Breaks long lines at spaces so that no row is much longer than 100 characters (for
     * tooltips). With emptyAsNull an empty text gives null (no tooltip).
     */
    public static String formatMultipleRows(String text, boolean emptyAsNull) {
        if (text == null || text.isEmpty()) {
            return emptyAsNull ? null : text;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            int rowStart = sb.length();
            for (String word : line.split(" ", -1)) {
                if (sb.length() > rowStart && sb.length() - rowStart + word.length() > ROW_LENGTH) {
                    sb.append('\n');
                    rowStart = sb.length();
                } else if (sb.length() > rowStart) {
                    sb.append(' ');
                }
                sb.append(word);
            }
        }
        return sb.toString();
    }
}
