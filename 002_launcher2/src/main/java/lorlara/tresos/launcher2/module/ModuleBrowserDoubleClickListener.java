package lorlara.tresos.launcher2.module;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/** Listener to change expand-state when a tree node is double-clicked in the module browser */
public class ModuleBrowserDoubleClickListener
        implements IDoubleClickListener {

    public void doubleClick(DoubleClickEvent event) {
        changeExpandState(event);
    }

    /**
     * Static so other listeners can reuse it. Events from other viewers, and non-structured or
     * empty selections, are ignored.
     */
    public static void changeExpandState(DoubleClickEvent event) {
        if (!(event.getSource() instanceof TreeViewer)) return;
	    // even if we don't need the viewer itself, it is necessary to test for
	    // expandable
	    TreeViewer viewer = (TreeViewer) event.getSource();
	    if (!(viewer.getSelection() instanceof IStructuredSelection)) return;
	    IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
	    if (sel.isEmpty()) return;
	    
	    Object selectedObj = sel.getFirstElement();
	    // Only the first selected element is toggled. Non-expandable elements are left alone.
	    if (!viewer.isExpandable(selectedObj))	return;
    	viewer.setExpandedState(selectedObj, !viewer.getExpandedState(selectedObj));
    }

}
