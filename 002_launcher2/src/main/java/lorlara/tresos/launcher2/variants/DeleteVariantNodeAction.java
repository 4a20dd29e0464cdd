/*
 * Workbench object action that deletes the selected data node and then reopens the editor on its
 * parent. selectionChanged records the node, unwrapping an operations-tree entry to its
 * operation's node. run deletes the node through the model's operation executor, syncs the parent
 * and opens the editor on it. One OperationStatus is passed through all steps, and each step runs
 * only if the previous one left it OK.
 */
package lorlara.tresos.launcher2.variants;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.operations.DeleteBulkOperation;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.search.OperationsTreeElement;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class DeleteVariantNodeAction implements IActionDelegate, IObjectActionDelegate {

	/**
	 * This is null whenever the current selection holds no data node, and run then does nothing.
	 */
	private IDataNode selectedNode = null;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// nothing to do
	}

	@Override
	public void run(IAction action) {
		if (selectedNode == null) {
			return;
		}

		OperationStatus status = OperationStatus.getOkStatus();
		// The parent is read before the delete so it is still known afterwards.
		IDataNode parent = (IDataNode) selectedNode.getParent();

		// delete the variant node
		NodeOperationExecutor executor = NodeOperationExecutor.getExecutor(selectedNode.getDataModel());
		// The single node is wrapped in a bulk delete operation for the executor.
		DeleteBulkOperation deleteOperation = new DeleteBulkOperation(new IDataNode[] { selectedNode }, null);

		executor.execute(deleteOperation, status);
		if (!status.isOk()) {
			// Only a failed delete is logged; sync and editor failures below return without
			// logging.
			ErrorLog.INSTANCE.log(status);
			return;
		}

		if (parent != null) {
			parent.sync(status);
			if (!status.isOk()) {
				return;
			}
		}

		// open the editor on the parent node
		ConfigEditorManager.INSTANCE.openEditor(parent, status);
		if (!status.isOk()) {
			return;
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so that a node from an earlier selection is never acted on.
		selectedNode = null;
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}

		IStructuredSelection sel = (IStructuredSelection) selection;
		Object obj = sel.getFirstElement();

		if (obj instanceof OperationsTreeElement) {
			obj = ((OperationsTreeElement) obj).getOperation().getNode();
		}

		if (!(obj instanceof IDataNode)) {
			return;
		}

		selectedNode = (IDataNode) obj;
	}
}
