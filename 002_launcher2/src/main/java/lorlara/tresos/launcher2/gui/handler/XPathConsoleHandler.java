/*
 * Same flow as the template console handler, but opens an XPathConsoleDialog. A missing shell or
 * selection ends in ExecutionException, a non-structured selection or non-INode element fails the
 * casts, and an empty selection yields a null node for the dialog.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.gui.actions.XPathConsoleDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class XPathConsoleHandler extends AbstractHandler
{
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        Shell activeShell = HandlerUtil.getActiveShellChecked(event);
        IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
        INode node = (INode) selection.getFirstElement();

        XPathConsoleDialog dialog = new XPathConsoleDialog(activeShell, node);
        dialog.open();
        return null;
    }

}
