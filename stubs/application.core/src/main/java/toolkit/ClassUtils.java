/*
 * Stand-in for the outside toolkit library: only the members that the launcher calls.
 */
package toolkit;

import java.util.Collection;

public class ClassUtils {

    /**
     * The most derived of the given classes: the one that is a subclass of (or equal to) all the
     * others. Null when the collection is empty or the classes do not lie on one line of
     * inheritance.
     */
    @SuppressWarnings("rawtypes")
    public static Class getLowestClass(Collection<Class> classes) {
        for (Class candidate : classes) {
            boolean lowest = true;
            for (Class other : classes) {
                if (!other.isAssignableFrom(candidate)) {
                    lowest = false;
                    break;
                }
            }
            if (lowest) {
                return candidate;
            }
        }
        return null;
    }
}
