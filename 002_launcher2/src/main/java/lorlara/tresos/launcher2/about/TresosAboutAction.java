/*
 * Action delegate that keeps the workbench window passed to init and opens a new about dialog on
 * that window's shell each time it runs.
 */
package lorlara.tresos.launcher2.about;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/** Opens the {@link TresosAboutDialog} from the action set About. */
public class TresosAboutAction implements IWorkbenchWindowActionDelegate {
    private IWorkbenchWindow m_window;

    @Override
    public void init(IWorkbenchWindow window) {
        m_window = window;
    }

    @Override
    public void run(IAction action) {
        // Reads m_window, so the workbench must call init before run.
        new TresosAboutDialog(m_window.getShell()).open();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    @Override
    public void dispose() {
    }
}
