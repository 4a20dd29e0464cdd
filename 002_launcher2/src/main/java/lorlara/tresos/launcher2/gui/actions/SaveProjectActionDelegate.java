/*
 * Tree action that saves selected dirty tresos projects, and that is enabled only when every
 * selected element is such a project. doRun first requires a GUI license. It then walks the
 * selected IProjects, logging each failure and resetting the shared OperationStatus before the
 * next step so errors do not carry over. doEnable applies the same dirty check to each element.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TreeSelection;

public class SaveProjectActionDelegate extends AbstractTreeActionDelegate {

	@Override
	protected boolean doRun(TreeSelection selection) {

		// test licence
		OperationStatus status = OperationStatus.getOkStatus();
		// Without a GUI license nothing is saved; the status is logged only when the license check
		// also recorded a problem.
		if (!LicProtUtils.isLicensed(Feature.GUI, status)) {
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
			}
			return false;
		}

		boolean error = false;
		Object[] elements = getSelectedElements(selection);

		for (Object element : elements) {
			if (element instanceof IProject) {
				TresosProject tp;
				tp = ProjectManager
						.getTresosProject((IProject) element);
				if (tp != null) {
					// isDirty may record a problem even when it answers true; that problem is
					// logged and the status reset before saving.
					if (tp.isDirty(status)) {
						if (!status.isOk()) {
							ErrorLog.INSTANCE.log(status);
							status = OperationStatus.getOkStatus();
						}
						// saveProject is called only when LockManager.tryUnlock returns false for
						// the project name.
						if (!LockManager.tryUnlock(((IProject)element)
								.getName())) {
							ProjectManager.saveProject(
									tp, status);
							if (!status.isOk()) {
								ErrorLog.INSTANCE.log(status);
								error = true;
								status = OperationStatus.getOkStatus();
							}
						}
					}
				}
			}
		}
		// Returns true if at least one save reported an error; run in the base class uses this
		// value as the action's enabled state.
		return error;
	}

	@Override
	protected boolean doEnable(Object[] selectedElements) {

		OperationStatus status = OperationStatus.getOkStatus();
		// Any element that is not a dirty tresos IProject disables the action at once. An empty
		// selection returns true.
		for (Object element : selectedElements) {
			if (!(element instanceof IProject)) {
				return false;
			}
			if (!ProjectManager.isTresosProject((IProject) element)) {
				return false;
			}
			if (!ProjectManager.getTresosProject((IProject) element)
					.isDirty(status)) {
				return false;
			} else {
				if (!status.isOk()) {
					ErrorLog.INSTANCE.log(status);
					status = OperationStatus.getOkStatus();
				}
			}
		}
		return true;
	}
}
