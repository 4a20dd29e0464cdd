/*
 * Enables the selected module configurations through the per-item flow of
 * AbstractAllModuleConfigsAction, in the same way as the disable action but without a confirmation
 * step. doCanHandle accepts only disabled configurations in unlocked projects. doRun enables each
 * one through its project and nests any failure under a per-project status. doShowResult shows an
 * error dialog when anything went wrong.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractAllModuleConfigsAction;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.viewers.ISelectionProvider;

public class EnableAllModuleConfigsAction 
extends AbstractAllModuleConfigsAction {
	
  public EnableAllModuleConfigsAction (ISelectionProvider selectionProvider) {
  	super (
  			Launcher2NLS.ACTION_ENABLE(), 
  			Launcher2NLS.ACTION_ENABLE_ALL(),
  			selectionProvider);
  }

	@Override
	public boolean doCanHandle(Object item, OperationStatus status) {
		if (!(item instanceof ModuleConfiguration)) {
			return false;
		}
		ModuleConfiguration moduleConfig = (ModuleConfiguration) item;
		
		if (LockManager.isLocked(moduleConfig.getProject().getName())) {
			return false;
		}

		// Configurations that are already enabled are not offered.
		return !moduleConfig.isEnabled();
	}

	@Override
	protected void doShowResult(Result result, OperationStatus status) {
		if (result != Result.OK || !status.isOk()) {
			OperationStatusDialog.openError(
					UI.getShell(), 
					Launcher2NLS.TITLE_ENABLE_CONFIG_FAILED(), 
					Launcher2NLS.MSG_ENABLE_CONFIG_FAILED(), 
					null, 
					status
			);
		}
	}

	@Override
	public Result doRun(Object item, OperationStatus status) {
		if (!(item instanceof ModuleConfiguration)) {
			return Result.OK;
		}
		ModuleConfiguration moduleConfig = (ModuleConfiguration) item;
		OperationStatus s = OperationStatus.getOkStatus();
		// Passing true enables the configuration, and s collects the outcome.
		final boolean succeeded = moduleConfig.getProject().enableModuleConfiguration(moduleConfig, true, s);
		if (!succeeded || !s.isOk()) {
			OperationStatus projectStatus = ProjectOperationStatus.CATEGORY_PROJECT(moduleConfig.getProject().getName());
			OperationStatus e = ProjectOperationStatus.ENABLE_CONFIG_FAILED(moduleConfig.getName());
			// Unlike the disable action, the details in s are nested under the
			// ENABLE_CONFIG_FAILED entry rather than placed beside it.
			if (!s.isAbsolutelyOk()) {
				e.addStatus(s);
			}
			projectStatus.addStatus(e);
			status.addStatus(projectStatus);
		}
		// The result stays OK even on failure, because status carries the error to doShowResult.
		return Result.OK;
	}
}
