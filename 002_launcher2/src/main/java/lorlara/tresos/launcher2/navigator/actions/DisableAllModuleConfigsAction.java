/*
 * Disables the selected module configurations through the per-item flow of
 * AbstractAllModuleConfigsAction. doCanHandle accepts only enabled configurations in unlocked
 * projects. preRun asks for confirmation when enabled configurations of mandatory modules are
 * among the items, and it may shrink the item set, which must therefore be mutable. doRun disables
 * each configuration through its project and records failures under a per-project status.
 * doShowResult opens an error dialog when that status or the result is not ok.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractAllModuleConfigsAction;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.ui.ConfirmDialog;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionProvider;

public class DisableAllModuleConfigsAction 
extends AbstractAllModuleConfigsAction {	
  public DisableAllModuleConfigsAction  (ISelectionProvider selectionProvider) {
  	super (
  			Launcher2NLS.ACTION_DISABLE(), 
  			Launcher2NLS.ACTION_DISABLE_ALL(),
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

		return moduleConfig.isEnabled();
	}

	@Override
	protected void preRun(Set<?> items) {
		// sb collects the names of the mandatory configurations separated by ", ", for example "A,
		// B"; it stays null while none has been found.
		StringBuffer sb = null;

		Set<ModuleConfiguration> mandatories = new HashSet<>();
		for (Object o : items) {
			if (!(o instanceof ModuleConfiguration))
				continue;

			ModuleConfiguration moduleConfig = (ModuleConfiguration) o;
			if (moduleConfig.isEnabled() && moduleConfig.getModule().isMandatory()) {
				if (sb == null) {
					sb = new StringBuffer(moduleConfig.getName());
				} else {
					sb.append(", "); //$NON-NLS-1$
					sb.append(moduleConfig.getName());
				}

				mandatories.add(moduleConfig);
			}
		}

		if (!mandatories.isEmpty()) {
			String msg;
			// More than one mandatory configuration selects the plural message.
			if (mandatories.size() > 1)
				msg = Launcher2NLS.MSG_NOT_2B_DISABLED_MODULES(sb.toString());
			else
				msg = Launcher2NLS.MSG_NOT_2B_DISABLED_MODULE(sb.toString());

			// Cancel clears every item, No removes only the mandatory configurations, and any
			// other answer leaves all the items in place.
			int disableMandatories = ConfirmDialog.question(
			    Launcher2NLS.TITLE_MANDATORY_CONFIGURATIONS(), msg,
			    true);

			if (disableMandatories == IDialogConstants.CANCEL_ID) {
				// disable nothing
				items.clear();
			} else if (disableMandatories == IDialogConstants.NO_ID) {
				// disable only unmandatories
				items.removeAll(mandatories);
			}
		}
	}

	@Override
	protected void doShowResult(Result result, OperationStatus status) {
		if (result != Result.OK || !status.isOk()) {
			OperationStatusDialog.openError(
					UI.getShell(), 
					Launcher2NLS.TITLE_ENABLE_CONFIG_FAILED(), 
					Launcher2NLS.MSG_DISABLE_CONFIG_FAILED(), 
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
		// Passing false to enableModuleConfiguration disables the configuration; s receives the
		// details of the outcome.
		final boolean succeeded = moduleConfig.getProject().enableModuleConfiguration(moduleConfig, false, s);
		// A failure is either a false return or a status s that is not ok. The details in s are
		// attached only when s is not absolutely ok, so a bare false return records just the
		// DISABLE_CONFIG_FAILED entry beside the project category.
		if (!succeeded || !s.isOk()) {
			OperationStatus projectStatus = ProjectOperationStatus.CATEGORY_PROJECT(moduleConfig.getProject().getName());
			projectStatus.addStatus(ProjectOperationStatus.DISABLE_CONFIG_FAILED(moduleConfig.getName()));
			if (!s.isAbsolutelyOk())
				projectStatus.addStatus(s);
			status.addStatus(projectStatus);
		}
		// This always returns OK; failures reach the user only through status, which doShowResult
		// inspects.
		return Result.OK;
	}
}
