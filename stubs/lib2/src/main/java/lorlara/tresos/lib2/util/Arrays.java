/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Small helpers on String arrays. */
public class Arrays {

    public static boolean contains(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String s : array) {
            if (Objects.equals(s, value)) {
                return true;
            }
        }
        return false;
    }

    /** A new array with value inserted at index. */
    public static String[] insertAt(String[] array, int index, String value) {
        List<String> list = new ArrayList<>(array == null ? List.of() : java.util.Arrays.asList(array));
        list.add(index, value);
        return list.toArray(new String[0]);
    }

    /** A new array without the elements equal to value. */
    public static String[] remove(String[] array, String value) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String s : array) {
            if (!Objects.equals(s, value)) {
                list.add(s);
            }
        }
        return list.toArray(new String[0]);
    }
}
