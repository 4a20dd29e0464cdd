/*
 * Loads selected configuration projects that are not yet loaded and reports the outcome in a
 * dialog. doCanHandle accepts only configuration projects that are not loaded. doRun loads one
 * item, adds any problems to the shared status under a category for that project, and returns OK,
 * CANCELED or FATAL. doShowResult picks an error, warning or results dialog from a Result and the
 * collected status.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractAllConfigurationProjectsAction;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPage;

public class LoadConfigurationAction extends AbstractAllConfigurationProjectsAction {

	public LoadConfigurationAction(IWorkbenchPage page, ISelectionProvider selectionProvider) {
		super(
			Launcher2NLS.ACTION_LOAD_CONFIGURATION(),
			Launcher2NLS.ACTION_LOAD_CONFIGURATION(), 
			selectionProvider);
	}

	public boolean doCanHandle(Object item, OperationStatus status) {
		ConfigurationProject project =
		ActionUtils.getConfigurationProject(item);
		return project != null
			&& !project.isLoaded();
	}

	protected AbstractMultiItemAction.Result doRun(Object item, OperationStatus status)
	{
		final ConfigurationProject project =
			ActionUtils.getConfigurationProject(item);
		// Already loaded or non-project items return OK without loading anything again.
		if (project == null || project.isLoaded()) return AbstractMultiItemAction.Result.OK;
		
		OperationStatus s = OperationStatus.getOkStatus();
		// Wraps this project's messages in a category built from the project name, so the report
		// shows which project each message came from.
		OperationStatus projectStatus = ProjectOperationStatus.CATEGORY_PROJECT(project.getName());
				
		// Without the GUI license nothing is loaded. The license messages go into the project
		// category and the item returns FATAL.
		if (!LicProtUtils.isLicensed(Feature.GUI, s)) {
			projectStatus.addStatus(s);
			status.addStatus(projectStatus);
			return AbstractMultiItemAction.Result.FATAL;
		}
		
		TresosProject tp = ProjectManager.loadProject(project, s);
		
		// The project category is attached only when the load produced something to report, so a
		// clean load adds nothing to the shared status.
		if (!s.isAbsolutelyOk()) {
			projectStatus.addStatus(s);
			status.addStatus(projectStatus);
		}
		
		// A null result counts as a failed load. A project that is returned but not loaded counts
		// as canceled.
		if (tp == null)
		{
			return AbstractMultiItemAction.Result.FATAL;
		} else if (!tp.isLoaded()) {
			return AbstractMultiItemAction.Result.CANCELED;
		} else {
			return AbstractMultiItemAction.Result.OK;
		}
	}

	protected void doShowResult(AbstractMultiItemAction.Result result, OperationStatus status) {
		// FATAL opens an error dialog and CANCELED a warning, each showing the collected status.
		// OK opens a results warning only when the status carries messages, so a clean load shows
		// nothing.
		switch (result) {
			case FATAL:
				OperationStatusDialog.openError(
					UI.getShell(),
					Launcher2NLS.TITLE_LOAD_ERROR(),
					Launcher2NLS.MSG_LOAD_ERRORS(),
					null,
					status);
				break;
		
			case CANCELED:
				OperationStatusDialog.openWarning(
					UI.getShell(),
					Launcher2NLS.TITLE_LOAD_CANCELED(),
					Launcher2NLS.MSG_LOAD_CANCELED(),
					null,
					status);
				break;
		
			case OK:
			default:
				if (!status.isAbsolutelyOk()) {
					OperationStatusDialog.openWarning(
							UI.getShell(),
							Launcher2NLS.TITLE_LOAD_RESULTS(),
							Launcher2NLS.MSG_LOAD_RESULTS(),
							null,
							status);
				}
				break;
			}
	}
}
