/*
 * Workbench object action that opens the variant-formula dialog for the selected data node.
 * selectionChanged stores the first selected element, unwrapping an operations-tree entry to its
 * node. run looks up the variant data provider for that node's model and passes the node and the
 * provider to the dialog. If the provider lookup fails, the status is logged and no dialog opens.
 */
package lorlara.tresos.launcher2.variants;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.variants.IVariantDataProvider;
import lorlara.tresos.datamodel2.data.variants.VariantDataProviderFactory;
import lorlara.tresos.datamodel2.ui.swt.dialogs.VariantFormulaDialog;
import lorlara.tresos.launcher2.search.OperationsTreeElement;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class EditVariantConditionsAction implements IObjectActionDelegate, IActionDelegate {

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
		// The provider is taken from the node's own data model, so it matches the model whose node
		// is being edited.
		IVariantDataProvider variantDataProvider = VariantDataProviderFactory.getVariantDataProvider(
				selectedNode.getDataModel(), status);

		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
			return;
		}

		VariantFormulaDialog dialog = new VariantFormulaDialog(UI.getShell(), this.selectedNode, variantDataProvider);
		// The dialog's return code is not checked here.
		dialog.open();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		selectedNode = null;
		// A selection that is not structured leaves selectedNode null. Only the first element
		// counts, even when several are selected.
		if (selection instanceof IStructuredSelection) {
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
}
