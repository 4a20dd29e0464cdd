/*
 * Supplies the cell editor for the custom-attribute tree. The editor comes from the handler
 * registered for the attribute of the selected value row. Only the first selected element is used.
 * It returns null when that element is not a Value or when no handler can be obtained, and in the
 * second case the status is logged.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.DefaultHandler;
import lorlara.tresos.launcher2.gui.views.properties.customattributes.CustomAttribute.Value;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.tree.ICellEditorFactory;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

class CellEditorFactory implements ICellEditorFactory
{
    private TreeViewer treeViewer;

    CellEditorFactory(TreeViewer treeViewer)
    {
        this.treeViewer = treeViewer;
    }

    @Override
    public CellEditor doCreateCellEditor( final Composite parent )
    {
        // The editor is chosen from the current selection, so it must be requested while the row
        // being edited is selected.
        ISelection selection = treeViewer.getSelection();

        if( selection instanceof IStructuredSelection )
        {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;

            if( structuredSelection.getFirstElement() instanceof Value )
            {
                Value val = (Value)structuredSelection.getFirstElement();

                OperationStatus status = OperationStatus.getOkStatus();
                // The same registration that defines the attribute also decides how its values are
                // edited, so each attribute type can bring its own editor.
                DefaultHandler handler = val.getAttribute().getReg().getHandler(status);
                if (handler == null)
                {
                    ErrorLog.INSTANCE.log(status);
                    return null;
                }
                return handler.getCellEditor( parent );
            }
        }
        return null;
    }
}
