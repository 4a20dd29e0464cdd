/*
 * Drives the shared VerifyProjectsAction singleton through the handler plumbing, keeping the
 * delegate typed as the common build-configuration action base.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.launcher2.navigator.actions.VerifyProjectsAction;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectsAction;

import org.eclipse.ui.IWorkbenchWindow;

public class VerifyProjectsActionDelegateHandler extends AbstractWindowActionDelegateHandler
{
    @Override
    public void init(IWorkbenchWindow window)
    {
        super.init(window);

        AbstractBuildConfigurationProjectsAction action = VerifyProjectsAction.getInstance();
        setActionDelegate(action);
    }
}
