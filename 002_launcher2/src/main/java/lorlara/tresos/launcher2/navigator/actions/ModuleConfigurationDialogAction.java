/*
 * Lets the user edit the module configuration of a loaded configuration project in a dialog, then
 * applies the edited template to that project. run reads the project's template and opens
 * ModuleConfigurationDialog on it. If the user confirms with OK, it updates the project inside a
 * writer job scheduled through WorkerThread. Two statuses keep update exceptions apart from the
 * problems the update reports. A missing module license gets its own error dialog; otherwise a
 * status dialog reports a failure or warnings.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.gui.dialogs.ModuleConfigurationDialog;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ModuleConfigurationDialogAction extends SelectionListenerAction {

	private Shell m_shell;
	private ISelectionProvider m_provider;

	protected ModuleConfigurationDialogAction(Shell shell, ISelectionProvider selectionProvider) {
		super(Launcher2NLS.ACTION_MODULE_CONFIGURATIONS());
		m_shell = shell;
		m_provider = selectionProvider;
	}

	public void run() {
		// The cast assumes the provider returns a structured selection.
		final IStructuredSelection selection =
			(IStructuredSelection) m_provider.getSelection();
		
		final ConfigurationProject project =
			ActionUtils.getConfigurationProject(selection);
		
		if (project == null || !project.isLoaded()) {
			return;
		}
		OperationStatus s = OperationStatus.getOkStatus();

		final ConfigurationProjectTemplate template =
			project.getTemplate(s);
		
		// Any problem short of absolutely ok is logged, but only a status that is not ok stops
		// before the dialog opens.
		if (!s.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(s);
			if (!s.isOk()) return;
		}

		ModuleConfigurationDialog dialog = new ModuleConfigurationDialog(m_shell, template);
		dialog.create();
		if (dialog.open() == Window.OK) {
			// fatalStatus receives the status of an InvalidOperationException thrown by update.
			// logStatus receives the problems update records itself. Both are final so the
			// anonymous runnable can write to them.
			final OperationStatus fatalStatus = OperationStatus.getOkStatus();
			final OperationStatus logStatus = OperationStatus.getOkStatus();
			
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
					try {
						project.update(template, monitor, logStatus);
					} catch (InvalidOperationException e) {
						fatalStatus.addStatus(e.getStatus());
					}
				}
			};
			
			// Both statuses are inspected right after this call returns.
			WorkerThread.scheduleSyncWriter(
				"Updating project...",
				runnable,
				fatalStatus);
			
			// Only errors whose code equals the no-license-for-module code trigger the
			// missing-license message, which is opened through UI.run.
			boolean openedError = false;
			for (OperationStatus error : logStatus.getErrors()) {
				if (error.getCode().equals(LicenseOperationStatus.CODE_NO_LICENSE_FOR_MODULE)) {
					UI.run(new IR(){
						public void r() throws Exception {
							MessageDialog.openError(
									UI.getShell(),
									Launcher2NLS.TITLE_MISSING_MODULE_LICENSE(),
									Launcher2NLS.MSG_MODULES_MISSING_LICENSE());
						}
					});
					openedError = true;
				}
			}
			
			// Once a license dialog has been opened, neither status dialog appears. Otherwise a
			// fatal status takes precedence over logged warnings, and each status is written to
			// the error log before its dialog opens.
			if (!openedError && !fatalStatus.isOk()) {
				ErrorLog.INSTANCE.log(fatalStatus);
				OperationStatusDialog.openError(
						UI.getShell(),
						Launcher2NLS.TITLE_MODULE_CONFIGURATIONS(),
						Launcher2NLS.MSG_MODULE_WIZARD_RESULT(project.getName()),
						project.getName(),
						fatalStatus);
			} else if (!openedError && !logStatus.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(logStatus);
				OperationStatusDialog.openWarning(
						UI.getShell(),
						Launcher2NLS.TITLE_MODULE_CONFIGURATIONS(),
						Launcher2NLS.MSG_MODULE_WIZARD_RESULT(project.getName()),
						project.getName(),
						logStatus);
			}
		}
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		// Both the base check and the loaded-project test must pass for the action to be enabled.
		return super.updateSelection(selection) && canHandleSelection(selection);
	}

	private boolean canHandleSelection(IStructuredSelection selection) {
		return ActionUtils.isOneLoadedConfigurationProject(selection.toArray());
	}

}
