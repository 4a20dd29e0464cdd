/*
 * Opens a TemplateConsoleDialog in the active shell for the node the user has selected. Both
 * HandlerUtil calls throw ExecutionException when there is no shell or selection, and the casts
 * require a structured selection whose first element is an INode; an empty structured selection
 * passes a null node.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.gui.actions.TemplateConsoleDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class TemplateConsoleHandler extends AbstractHandler
{
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        Shell activeShell = HandlerUtil.getActiveShellChecked(event);
        IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
        INode node = (INode) selection.getFirstElement();

        TemplateConsoleDialog dialog = new TemplateConsoleDialog(activeShell, node);
        dialog.open();
        return null;
    }
}
