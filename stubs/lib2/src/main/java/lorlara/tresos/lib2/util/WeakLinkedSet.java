/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** A set in insertion order that holds its elements weakly: collected ones drop out. */
public class WeakLinkedSet<T> {

    private final Set<T> m_members = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<WeakReference<T>> m_order = new ArrayList<>();

    public WeakLinkedSet() {
    }

    public WeakLinkedSet(Collection<? extends T> elements) {
        for (T e : elements) {
            add(e);
        }
    }

    public synchronized boolean add(T element) {
        if (element == null || !m_members.add(element)) {
            return false;
        }
        m_order.add(new WeakReference<>(element));
        return true;
    }

    public synchronized boolean contains(Object element) {
        return element != null && m_members.contains(element);
    }

    public synchronized void clear() {
        m_members.clear();
        m_order.clear();
    }

    /** The elements still alive, in insertion order. */
    public synchronized Set<T> get() {
        Set<T> result = new LinkedHashSet<>();
        m_order.removeIf(ref -> ref.get() == null);
        for (WeakReference<T> ref : m_order) {
            T e = ref.get();
            if (e != null && m_members.contains(e)) {
                result.add(e);
            }
        }
        return result;
    }
}
