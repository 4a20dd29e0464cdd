/*
 * Feeds the error log tree viewer: a Collection input, such as the display queue, becomes the
 * top-level rows, and each ErrorLogEntry's children become its subtree. Any other input gives no
 * rows.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ErrorLogContentProvider implements ITreeContentProvider {

    @Override
    public Object[] getChildren(Object parent) {
        if (parent instanceof ErrorLogEntry) {
            List<ErrorLogEntry> children =  ((ErrorLogEntry) parent).getChildren();
            return children.toArray();
        }
        return null;
    }

    @Override
    public Object getParent(Object element) {
        return ((ErrorLogEntry) element).getParent();
    }

    @Override
    public boolean hasChildren(Object element) {
        // Uses the same children list as getChildren, so the expand arrow matches what expanding
        // shows.
        if (element instanceof ErrorLogEntry) {
            return !((ErrorLogEntry) element).getChildren().isEmpty();
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object[] getElements(Object inputElement) {
        if (!(inputElement instanceof Collection<?>)) {
            return new Object[0];
        }
        Collection<Object> logEntries = (Collection<Object>) inputElement;
        // toArray copies the contents, so later changes to the collection only appear when the
        // viewer asks again.
        return logEntries.toArray(new ErrorLogEntry[logEntries.size()]);
    }

    @Override
    public void dispose() {
        // Nothing to do here
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Nothing to do here
    }
}
