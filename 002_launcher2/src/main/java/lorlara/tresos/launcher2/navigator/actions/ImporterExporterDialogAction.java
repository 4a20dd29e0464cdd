/*
 * Opens the importer/exporter dialog for a loaded configuration project taken from the current
 * selection. The action is enabled only when the base selection check passes and
 * ActionUtils.isOneLoadedConfigurationProject accepts the selection's elements. run reads the
 * selection again from the stored provider and fetches the project's template. It then hands the
 * shell, the provider and that template to the dialog.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.importexport.dialogs.ImporterExporterDialog;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ImporterExporterDialogAction extends SelectionListenerAction {

	private Shell m_shell;
	private ISelectionProvider m_provider;

	protected ImporterExporterDialogAction(Shell shell, ISelectionProvider selectionProvider) {
		super(Launcher2NLS.ACTION_IMPORTER_EXPORTER());
		m_shell = shell;
		m_provider = selectionProvider;
	}

	public void run() {
		ConfigurationProject project =
			ActionUtils.getConfigurationProject(m_provider.getSelection());
		
		// Checked again here because the provider's selection is read anew; a non-project or
		// unloaded selection does nothing.
		if (project == null || !project.isLoaded()) {
			return;
		}
		
		try {
			OperationStatus status = OperationStatus.getOkStatus();
			ConfigurationProjectTemplate projectTemplate =
				project.getTemplate(status);
			// A status that is not ok aborts through the exception and is logged in the catch
			// block. A status that is ok but not absolutely ok is logged, and the dialog still
			// opens.
			if (!status.isOk()) {
				throw new InvalidOperationException(status);
			} else if (!status.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(status);
			}

			ImporterExporterDialog dialog = new ImporterExporterDialog(m_shell, m_provider, projectTemplate);
			dialog.create();
			dialog.open();

		} catch (InvalidOperationException e) {
			// Failures only reach the error log; no dialog is shown to the user.
			ErrorLog.INSTANCE.log(e);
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
