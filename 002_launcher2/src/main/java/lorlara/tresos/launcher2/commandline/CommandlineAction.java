/*
 * Keeps the window passed to init and, on each run, opens a fresh command line dialog parented to
 * that window's shell; selection changes and dispose need no handling.
 */
package lorlara.tresos.launcher2.commandline;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/** Opens the {@link CommandlineDialog} from the action set Commandline. */
public class CommandlineAction implements IWorkbenchWindowActionDelegate {
    private IWorkbenchWindow m_window;

    @Override
    public void init(IWorkbenchWindow window) {
        m_window = window;
    }

    @Override
    public void run(IAction action) {
        // m_window is only set by init, so run depends on init having been called first.
        new CommandlineDialog(m_window.getShell()).open();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    @Override
    public void dispose() {
    }
}
