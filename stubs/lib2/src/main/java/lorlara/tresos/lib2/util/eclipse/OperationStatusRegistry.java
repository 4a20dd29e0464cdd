/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IStatus;

/**
 * The codes that each status class declares: code to name and default severity.
 */
public class OperationStatusRegistry {

    private record Entry(String name, int severity) {
    }

    private static final Map<Class<?>, Map<String, Entry>> s_codes = new ConcurrentHashMap<>();

    /** Records name and severity of code for the class and returns the code. */
    public static String register(Class<? extends OperationStatus> clazz, String name, String code, int severity) {
        s_codes.computeIfAbsent(clazz, c -> new ConcurrentHashMap<>()).put(code, new Entry(name, severity));
        return code;
    }

    /** The severity registered for the code, ERROR for an unknown code. */
    public static int getSeverity(Class<? extends OperationStatus> clazz, String code) {
        Entry e = find(clazz, code);
        return e != null ? e.severity() : IStatus.ERROR;
    }

    /** The name registered for the code, or null. */
    public static String getName(Class<? extends OperationStatus> clazz, String code) {
        Entry e = find(clazz, code);
        return e != null ? e.name() : null;
    }

    private static Entry find(Class<?> clazz, String code) {
        if (code == null) {
            return null;
        }
        // a subclass (e.g. anonymous) finds the codes of the class that registered them
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Map<String, Entry> codes = s_codes.get(c);
            if (codes != null && codes.containsKey(code)) {
                return codes.get(code);
            }
        }
        return null;
    }
}
