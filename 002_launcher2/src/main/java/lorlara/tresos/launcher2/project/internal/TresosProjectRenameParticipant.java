/*
 * Takes part in workspace rename refactorings for projects that carry the launcher nature and are
 * known to the project manager; it can veto a rename but contributes no change of its own.
 * initialize records the affected TresosProject, which checkConditions then relies on. A locked
 * project is refused outright; otherwise the new name taken from the rename deltas must pass the
 * template's name validation for the project's release version.
 */
package lorlara.tresos.launcher2.project.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.TresosProjectTemplate;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;

/**
 * Rename participant to be able to check project renamings.
 */
public class TresosProjectRenameParticipant extends RenameParticipant {

	/**
	 * Set only when initialize accepts the element; the condition checks read its name and release
	 * version.
	 */
	private TresosProject m_project = null;

	@Override
	protected boolean initialize(Object element) {
		// Only projects with the launcher nature and a known TresosProject are accepted; a
		// CoreException from hasNature is logged and the participant declines.
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			try {
				if (!project.hasNature("lorlara.tresos.launcher2.plugin.launchernature")) { //$NON-NLS-1$
					return false;
				}
				TresosProject tresosProject = ProjectManager.getTresosProject(project);
				if (tresosProject == null) {
					return false;
				}
				m_project = tresosProject;
				return true;
			} catch (CoreException ex) {
				ErrorLog.INSTANCE.log(ex);
				return false;
			}
		}
		return false;
	}

	@Override
	public String getName() {
		return "EB tresos Studio project rename"; //$NON-NLS-1$
	}

	/**
	 * Check the conditions for the project rename participant.
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#checkConditions(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {
		// The checker's delta factory describes the planned rename; the direct children of its
		// root delta are the affected projects.
		ResourceChangeChecker checker = context.getChecker(ResourceChangeChecker.class);
		IResourceChangeDescriptionFactory deltaFactory = checker.getDeltaFactory();
		IResourceDelta[] renameDeltas = deltaFactory.getDelta().getAffectedChildren();
		return checkProjectRename(renameDeltas);
	}

	private RefactoringStatus checkProjectRename(IResourceDelta[] renameDeltas) {
		// A lock on the project is a fatal error before any name is checked, and the lock's
		// message is included in the text.
		if (LockManager.isLocked(m_project.getName())) {
			return RefactoringStatus.createFatalErrorStatus(Launcher2NLS.MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED(LockManager.getMessage(m_project.getName())));
		}
		for (IResourceDelta renameDelta : renameDeltas) {
			// Only the delta with a moved-from path describes the renamed project at its new
			// location, so its resource name is the proposed new name.
			if (renameDelta.getMovedFromPath() != null) {
				String newName = renameDelta.getResource().getName();
				// validate the new project name
				String message = TresosProjectTemplate.validateProjectName(newName, m_project.getReleaseVersion());
				// The first non-null validation message aborts the rename; an empty
				// RefactoringStatus means no objection.
				if (message != null) {
					return RefactoringStatus.createFatalErrorStatus(message);
				}
			}
		}
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Returning null adds no change of this participant to the refactoring.
		return null;
	}

}
