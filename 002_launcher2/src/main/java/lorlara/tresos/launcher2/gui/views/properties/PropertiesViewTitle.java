/*
 * Supplies the properties view title from the current selection. It pulls a data node out of a
 * DataNodeSelection, or out of the first element of a structured selection, and names the view
 * after that node. When no node is found, or the node has no name, the plain properties title is
 * used. No image is given, listeners are not kept, and no property change is treated as affecting
 * the label.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;

public class PropertiesViewTitle implements ILabelProvider {

	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	@Override
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, String)
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object element) {			
		return null;
	}

	private IDataNode extractNodeFromSelection(Object genericSelection) {
		// Checked before the general structured-selection case, so a DataNodeSelection always
		// answers through its own getNode.
		if (genericSelection instanceof DataNodeSelection) {
			DataNodeSelection dataNodeSelection = (DataNodeSelection)genericSelection;
			
			return dataNodeSelection.getNode();			
		}
		
		if (genericSelection instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection)genericSelection;			
			// Only the first element counts; if it is not a data node, the result is null even
			// when later elements are nodes.
			Object genericElement = selection.getFirstElement();
			if (genericElement instanceof IDataNode) {
				return (IDataNode)genericElement;
			}

			return null;
		}

		return null;
	}				
	
	/*
	 * (non-Javadoc)
	 * @see	org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */	
	@Override
	public String getText(Object selection) {
		IDataNode node = extractNodeFromSelection(selection);
		if (node == null) 
			return DataModel2NLS.TXT_PROPERTIES();

		// A nameless node is treated like no node, so the formatted title is never built from a
		// null name.
		if (node.getName() == null)
			return DataModel2NLS.TXT_PROPERTIES();
		
		return DataModel2NLS.TXT_PROPERTIES_FOR(node.getName());
	}
}
