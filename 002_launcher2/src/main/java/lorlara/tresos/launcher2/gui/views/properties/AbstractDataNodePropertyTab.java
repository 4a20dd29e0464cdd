/*
 * Base class for tabbed property sections that show the data node behind the current selection and
 * refresh when that node changes. `setInput` unregisters the change listener for the old node,
 * takes the editor from a `DataNodeSelection`, passes the selection to the superclass and then
 * registers for the new node. `dispose` and `aboutToBeHidden` unregister. Change events reach
 * `refresh` through `UI.run`. Every lookup goes through `getNode`, which reads whatever selection
 * the superclass currently holds.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

public abstract class AbstractDataNodePropertyTab extends AbstractPropertySection implements INodeEventListener {

    /**
     * Checks the first element of a structured selection before trying
     * `DataNodeSelection.getNode`. Returns null when neither gives a node, so callers must handle
     * null.
     */
    public IDataNode getNode() {
        ISelection selection = getSelection();
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) selection;
            Object firstElement = sel.getFirstElement();
            if (firstElement instanceof IDataNode) {
                return (IDataNode) firstElement;
            }

        }
        if (selection instanceof DataNodeSelection) {
            DataNodeSelection sel = (DataNodeSelection) selection;
            return sel.getNode();

        }

        return null;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregistering has to happen before `currentEditor` is cleared, because
        // `unregisterListener` does nothing while the editor is null.
        unregisterListener();
        currentEditor = null;
    }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // This runs before `super.setInput`, so `getNode` still returns the old node and
        // `currentEditor` is still the old editor. Unregistering after the swap would target the
        // new node instead. If the new selection is not a `DataNodeSelection`, the previous editor
        // is kept.
        unregisterListener();
        if (selection instanceof DataNodeSelection) {
            currentEditor = ((DataNodeSelection) selection)
                    .getEditor();
        }
        super.setInput(part, selection);
        registerListener();
    }

    @Override
    public void aboutToBeHidden() {
        // Only unregisters. Listening resumes on the next `setInput`.
        unregisterListener();
    }

    private AbstractEditor<?, ?> currentEditor;

    private void registerListener() {
        IDataNode node = getNode();
        // The listener is keyed by the node's bound schema node, and both an editor and a node are
        // required to register or unregister.
        if (currentEditor != null && node != null) {
            currentEditor.registerNodeChangeListener(this, node
                    .getBoundSchemaNode());
        }
    }

    private void unregisterListener() {
        IDataNode node = getNode();
        if (currentEditor != null && node != null) {
            currentEditor.unregisterNodeChangeListener(this,
                    node.getBoundSchemaNode());
        }
    }

    @Override
    public boolean shouldUseExtraSpace() {
        return true;
    }

    public abstract int getEventMask();

    @Override
    public void nodeChange(NodeChangeSet changeSet) {
        // `refresh` runs inside an `IR` callback, whose `r` method may throw.
        UI.run(new IR() {

            @Override
            public void r() throws Exception {
                refresh();
            }

        });
    }
}
