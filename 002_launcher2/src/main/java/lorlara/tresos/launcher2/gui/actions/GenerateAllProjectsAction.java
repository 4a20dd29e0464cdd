/*
 * Workbench action that runs generation for every configuration project known to ProjectManager.
 * If LockManager reports any lock, the action shows an error on the window's shell and does
 * nothing more. Otherwise it builds a single BuildWorkerJob for all projects with an empty option
 * map and hands it to WorkerThread.scheduleSyncWriter. It logs the shared status unless that
 * status is absolutely OK.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.HashMap;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

public class GenerateAllProjectsAction extends Action implements
		ActionFactory.IWorkbenchAction {

	private IWorkbenchWindow m_window;

	public GenerateAllProjectsAction(IWorkbenchWindow window) {
		m_window = window;
	}

	@Override
	public void dispose() {
		// none
	}

	@Override
	public void run() {
		if (LockManager.hasLocks()) {
			LockManager.displayErrorMessage(m_window.getShell());
			return;
		}
		ConfigurationProject[] projects = ProjectManager
				.getConfigurationProjects();
		BuildWorkerJob job = new BuildWorkerJob("generate", //$NON-NLS-1$
				Launcher2NLS.TITLE_GENERATING_CONFIGURATIONS(), projects,
				new HashMap<>());
		// The status starts OK and is filled in by the scheduled job; only a status that is not
		// absolutely OK is logged.
		OperationStatus status = OperationStatus.getOkStatus();
		WorkerThread.scheduleSyncWriter(job, status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}
}
