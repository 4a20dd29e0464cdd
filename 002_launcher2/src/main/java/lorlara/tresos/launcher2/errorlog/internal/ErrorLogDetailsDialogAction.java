/*
 * Menu action that opens a details dialog for the first selected log entry and hands it the view
 * and the selection provider. Only one such dialog exists at a time: a new one is created only
 * when none was opened yet or the last one's shell is gone.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.launcher2.errorlog.ErrorLogDetailsDialog;
import lorlara.tresos.launcher2.errorlog.ErrorLogView;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionProviderAction;

public class ErrorLogDetailsDialogAction extends SelectionProviderAction {

	private Shell m_shell;
	private ErrorLogView m_errorLogView;
	private ISelectionProvider m_provider;
	private ErrorLogDetailsDialog m_dialog;
	
	public ErrorLogDetailsDialogAction(Shell shell, ErrorLogView errorLogView, 
			ISelectionProvider provider) {
		super(provider, "&Details...");
		m_shell = shell;
		m_errorLogView = errorLogView;
		m_provider = provider;
		setToolTipText("View details of this log entry");
	}
	
	@Override
	public void run() {
		// With an empty selection nothing happens.
		Object element = getStructuredSelection().getFirstElement();
		if (element == null) {
			return;
		}
		// Don't launch another dialog if another is already opened.
		// Moreover, don't launch another dialog if we are in the process of
		// disposing another.
		if(m_dialog != null && m_dialog.getShell() != null && !m_dialog.getShell().isDisposed()) {
		    return;
		}
		m_dialog = new ErrorLogDetailsDialog(m_errorLogView, m_shell, element, m_provider);
		m_dialog.create();
		m_dialog.getShell().setText("Error Log Entry Details");
		m_dialog.open();
	}
	
}
