/*
 * Binds the shared handler plumbing to a GenerateAllProjectsAction created for the window it is
 * initialised in.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.launcher2.gui.actions.GenerateAllProjectsAction;

import org.eclipse.ui.IWorkbenchWindow;

public class GenerateAllProjectsActionDelegateHandler extends AbstractWindowActionDelegateHandler
{
    @Override
    public void init(IWorkbenchWindow window)
    {
        setActionDelegate(new GenerateAllProjectsAction(window));
    }
}
