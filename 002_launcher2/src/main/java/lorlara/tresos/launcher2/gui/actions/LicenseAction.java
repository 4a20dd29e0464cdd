/*
 * Window action delegate that opens the Preferences dialog on the license page. The workbench must
 * call init before run, because run takes its parent shell from the stored window. The same page
 * id is passed as the page to select and as the only page to display, so the dialog shows the
 * license preferences alone. Selection changes and disposal are ignored.
 */
package lorlara.tresos.launcher2.gui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class LicenseAction implements IWorkbenchWindowActionDelegate {

	/**
	 * Set by init; run would fail with a NullPointerException if it were called first.
	 */
	private IWorkbenchWindow m_window = null;

	public LicenseAction() {
		// none
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		m_window = window;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		PreferenceDialog dialog = PreferencesUtil
				.createPreferenceDialogOn(
						m_window.getShell(),
						"lorlara.tresos.launcher2.plugin.tresos.LicensePrefs", new String[] { //$NON-NLS-1$
								"lorlara.tresos.launcher2.plugin.tresos.LicensePrefs" }, null); //$NON-NLS-1$
		dialog.open();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// none
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// none
	}
}
