/*
 * Handles selection and double-click events from a feedback tree. Each FeedbackObject is split
 * into a leaf, whose getObject is non-null, or a category, whose getObject is null. Leaves
 * navigate via goTo and enable a shared set of actions. Categories disable those actions. A
 * double-click toggles a category's expansion or runs the leaf double-click action. Elements that
 * are not FeedbackObjects are skipped.
 */
package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.feedback.FeedbackObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Control;

public class FeedbackEventListener implements ISelectionChangedListener, IDoubleClickListener {

    private TreeViewer m_treeViewer;
    private Action m_leaveDoubleClickAction;
    private Action[] m_leafEnabledActions;
    

    /**
     * A null action array is replaced by an empty one, so enableActions can loop over it without a
     * null check.
     */
    public FeedbackEventListener(TreeViewer treeViewer, Action leafDoubleClickAction, Action[] leafEnabledActions) {
        m_treeViewer = treeViewer;
        m_leaveDoubleClickAction = leafDoubleClickAction;
        m_leafEnabledActions = leafEnabledActions;
        if (m_leafEnabledActions == null)
            m_leafEnabledActions = new Action[0];
    }
    
    public void selectionChanged(final SelectionChangedEvent event) {
        if (event.getSelection() instanceof IStructuredSelection) {
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            // Every element is handled in turn, so with a mixed selection the actions' enabled
            // state is whatever the last leaf or category visited set.
            for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                if (!(obj instanceof FeedbackObject)) {
                    continue;
                }
                FeedbackObject node = (FeedbackObject) obj;
                if (node.getObject() != null) {
                    handleLeafSelectionChanged(node);
                    // Focus goes back to the tree only for events from this viewer. If its control
                    // is gone, the method returns and any remaining selected elements are not
                    // handled.
                    if (event.getSource() == m_treeViewer) {
                        Control ctrl = m_treeViewer.getControl();
                        if (ctrl != null && !ctrl.isDisposed()) {
                            ctrl.setFocus();
                        } else {
                            return;
                        }
                    }
                } else {
                    handleCategorySelectionChanged(node);
                }
            }
        }
    }

    public void doubleClick(DoubleClickEvent event) {
		if (event.getSelection() instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				if (!(obj instanceof FeedbackObject))
					continue;
				FeedbackObject node = (FeedbackObject) obj;
				if (node.getObject() != null)
					handleLeafDoubleClick(node);
				else
					handleCategoryDoubleClick(node);
			}
		}
	}
    
    /**
     * An array cannot grow, so it is copied into a Vector, the action is appended, and a new array
     * is built. Adding the same action twice keeps both entries.
     */
    public void addLeafEnabledAction(final Action action) {
        final List<Action> lst = Arrays.asList(m_leafEnabledActions);
        final Vector<Action> actions = new Vector<Action>(lst);
        actions.add(action);
        m_leafEnabledActions = actions.toArray(new Action[actions.size()]);
    }
    
    public void setLeafDoubleClickAction(final Action action) {
        m_leaveDoubleClickAction = action;
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////////
    
    private void handleCategorySelectionChanged(final FeedbackObject node) {
        enableActions(false);
    }
    
    private void handleLeafSelectionChanged(final FeedbackObject node) {
        node.goTo();
        enableActions(true);
    }
    
    private void handleCategoryDoubleClick(final FeedbackObject node) {
        enableActions(false);
        // Flips the node's current state, so an expanded category collapses and a collapsed one
        // expands.
        final boolean state = m_treeViewer.getExpandedState(node);
        m_treeViewer.setExpandedState(node, !state);
    }
    
    private void handleLeafDoubleClick(final FeedbackObject node) {
        enableActions(true);
        // Runs whichever action the constructor or setLeafDoubleClickAction set most recently.
        m_leaveDoubleClickAction.run();
    }
    
    private void enableActions(final boolean enable) {
        for (final Action action : m_leafEnabledActions) {
            action.setEnabled(enable);
        }
    }
    
}
