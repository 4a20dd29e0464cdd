/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.Objects;

/** Two values. */
public class Pair<T, U> {

    private final T m_first;
    private final U m_last;

    public Pair(T first, U last) {
        m_first = first;
        m_last = last;
    }

    public T getFirst() {
        return m_first;
    }

    public U getLast() {
        return m_last;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Pair<?, ?> p && Objects.equals(m_first, p.m_first) && Objects.equals(m_last, p.m_last);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_first, m_last);
    }

    @Override
    public String toString() {
        return "(" + m_first + ", " + m_last + ")";
    }
}
