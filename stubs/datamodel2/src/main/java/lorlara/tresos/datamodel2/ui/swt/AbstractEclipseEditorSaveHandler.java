/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.Saveable;

/** Tells an editor part whether it is dirty and what to save; the part re-reads the state on fireCheckDirty. */
public abstract class AbstractEclipseEditorSaveHandler {

    private final List<Runnable> m_listeners = new CopyOnWriteArrayList<>();

    /** What the part saves, or null. */
    public abstract Saveable getSaveable();

    public abstract boolean isDirty();

    /** One of ISaveablePart2's answers (YES, NO, CANCEL, DEFAULT) for closing a dirty part. */
    public int promptToSaveOnClose() {
        return ISaveablePart2.DEFAULT;
    }

    void addCheckDirtyListener(Runnable listener) {
        m_listeners.add(listener);
    }

    void removeCheckDirtyListener(Runnable listener) {
        m_listeners.remove(listener);
    }

    /** Makes the parts that use this handler check their dirty state again. */
    protected void fireCheckDirty() {
        for (Runnable listener : m_listeners) {
            listener.run();
        }
    }

    public void dispose() {
        m_listeners.clear();
    }
}
