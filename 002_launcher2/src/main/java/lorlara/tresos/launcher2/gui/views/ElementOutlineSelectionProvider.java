/*
 * Exposes the editor's currently selected data node as a JFace selection for a page site. The node
 * is read fresh from the view's editor on each getSelection call and is never stored. Listener
 * registration and setSelection do nothing, so listeners are never notified and outside selections
 * are ignored.
 */
package lorlara.tresos.launcher2.gui.views;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ElementOutlineSelectionProvider implements
		ISelectionProvider {

	private AbstractView<Control, Composite> m_view;
	
	public ElementOutlineSelectionProvider(AbstractView<Control, Composite> view) {
		m_view = view;
	}

	@Override
	public void addSelectionChangedListener(
			ISelectionChangedListener listener) {

	}

	@Override
	public ISelection getSelection() {
		IDataNode node = (IDataNode)m_view.getEditor().getSelectedNode();
		// A null node maps to the shared empty selection rather than a selection that wraps null.
		if (node == null) return DataNodeSelection.EMPTY;
		else
			return new DataNodeSelection(node,m_view.getEditor());
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {		

	}

	@Override
	public void setSelection(ISelection selection) {
		
	}

}
