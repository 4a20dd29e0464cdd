/*
 * Reacts to workspace resource events for projects the project manager knows. POST_CHANGE deltas
 * on the workspace root trigger deletes, opens, closes and reloads at once, but renames are only
 * recorded in m_renamedProjects and applied on the next PRE_BUILD, after which the map is emptied.
 * PRE_DELETE lets the manager prepare a project before it disappears. Each handler collects
 * problems in an OperationStatus and logs it instead of throwing; opening runs as a synchronous
 * writer job, the other handlers call the project manager directly.
 */
package lorlara.tresos.launcher2.project.internal;

import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.internal.gui.ReloadConfiguration;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Listener to events on the workspace root and certain projects.
 */
public class ResourceEventDispatcher implements IResourceChangeListener {

	/**
	 * Shared listener; the private constructor means this is the only instance created here.
	 */
	public static ResourceEventDispatcher INSTANCE = new ResourceEventDispatcher();

	private ResourceEventDispatcher() {
	    super();
	}

	/**
	 * Pending renames, keyed by the original project with the latest target as value; insertion
	 * order makes handlePreBuild apply them in the order they were seen.
	 */
	private LinkedHashMap<IProject, IProject> m_renamedProjects = new LinkedHashMap<IProject, IProject>();
	
	/**
	 * Rename events are collected on POST_CHANGE and handled
	 * on PRE_BUILD.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Event types other than these three are ignored.
		switch (event.getType()) {
			case IResourceChangeEvent.POST_CHANGE:
				handlePostChange(event);
				break;
			case IResourceChangeEvent.PRE_DELETE:
				handlePreDelete(event);
				break;
			case IResourceChangeEvent.PRE_BUILD:
				handlePreBuild();
				break;
		}
	}

	private void handlePreBuild() {
		try {
			// Each recorded rename is applied in insertion order; the finally empties the map even
			// if one rename throws, so the remaining entries are not retried on a later build.
			for (Map.Entry<IProject, IProject> e : m_renamedProjects.entrySet()) {
				IProject from = e.getKey();
				IProject to = e.getValue();
				handleRename(from, to);
			}
		} finally {
			m_renamedProjects.clear();
		}
	}
	
	private void handlePostChange(IResourceChangeEvent event) {
		IResourceDelta eventDelta = event.getDelta();
		if (eventDelta == null) {
			return;
		}
		IResource eventResource = eventDelta.getResource();
		if (!(eventResource instanceof IWorkspaceRoot)) {
			return;
		}

		Set<IProject> reloadCandidates = new HashSet<IProject>();
		Set<IProject> renamesThisEvent = new HashSet<IProject>();
		// REMOVED is processed before ADDED so that renamesThisEvent holds every rename target
		// before the ADDED loop checks it; a removal with MOVED_TO is a rename, any other removal
		// is a delete.
		for (IResourceDelta delta : eventDelta.getAffectedChildren(IResourceDelta.REMOVED)) {
			IResource deltaResource = delta.getResource();
			if (deltaResource instanceof IProject) {
				IProject project = (IProject) deltaResource;
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
					IPath movedToPath = delta.getMovedToPath();
					// The target is resolved by name from the last path segment, e.g. a move to
					// /Beta gives the workspace handle for project Beta.
					String newProjectName = movedToPath.lastSegment();
					IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(newProjectName);
					renamesThisEvent.add(newProject);
					addRenamed(project, newProject);
				} else {
					handleDelete(project);
				}
			}
		}
		for (IResourceDelta delta : eventDelta.getAffectedChildren(IResourceDelta.ADDED)) {
			IResource deltaResource = delta.getResource();
			if (deltaResource instanceof IProject) {
				IProject project = (IProject) deltaResource;
				// A new project is opened only when its delta carries OPEN and it is not the
				// target of a rename in this same event.
				if (
					((delta.getFlags() & IResourceDelta.OPEN) != 0) &&
					!renamesThisEvent.contains(project)) {
					// renamed projects are handled on PRE_BUILD
					handleOpen(project);
				}
			}
		}
		// Every changed project becomes a reload candidate; OPEN here means the open state
		// toggled, so the current isOpen decides between open and close.
		for (IResourceDelta delta : eventDelta.getAffectedChildren(IResourceDelta.CHANGED)) {
			IResource deltaResource = delta.getResource();
			if (deltaResource instanceof IProject) {
				IProject project = (IProject) deltaResource;
				reloadCandidates.add(project);
				if ((delta.getFlags() & IResourceDelta.OPEN) != 0) {
					if (project.isOpen()) {
						handleOpen(project);
					} else {
						handleClose(project);
					}
				}
			}
		}
		reloadProjects(reloadCandidates);
	}

	/**
	 * Chains renames: if from is already the target of a pending entry, that entry is redirected,
	 * so A to B followed by B to C leaves one entry A to C keyed by the first project.
	 */
	private void addRenamed(IProject from, IProject to) {
		for (Map.Entry<IProject, IProject> e : m_renamedProjects.entrySet()) {
			if (e.getValue().equals(from)) {
				// it was already added, just rename to
				e.setValue(to);
				return;
			}
		}
		m_renamedProjects.put(from, to);
	}

	private void reloadProjects(Set<IProject> reloadCandidates) {
		// Headless sessions skip reloading entirely; otherwise only projects that are known,
		// loaded and report requiresReload are reloaded.
		if (Startup.INSTANCE.isHeadless()) {
			return;
		}
		for (IProject project : reloadCandidates) {
			TresosProject tp = ProjectManager.getTresosProject(project);
			if (tp != null && tp.isLoaded() && tp.requiresReload()) {
				ReloadConfiguration.reloadAndShowResults(tp, false);
			}
		}
	}

	private void handlePreDelete(IResourceChangeEvent event) {
		// PRE_DELETE events carry the resource directly instead of a delta, and anything other
		// than a project is ignored.
		if (!(event.getResource() instanceof IProject)) {
			return;
		}
		IProgressMonitor monitor = new NullProgressMonitor();

		TresosProject tp = ProjectManager.getTresosProject((IProject) event.getResource());
		if (tp != null) {
			final OperationStatus status = OperationStatus.getOkStatus();
			ProjectManager.handlePreDeleteProject(tp, monitor, status);
			if (!status.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(status);
			}
		}
	}

	private static void handleRename(IProject from, IProject to) {
		// A target without a local file-system location is skipped; otherwise the existing
		// TresosProject is handed over to the new project handle.
		if (to.getLocation() == null) {
			// not a local project
			return;
		}
		TresosProject fromTp = ProjectManager.getTresosProject(from);
		if (fromTp == null) {
			// not a tresos project
			return;
		}
		IProgressMonitor m = new NullProgressMonitor();
		OperationStatus status = OperationStatus.getOkStatus();
		ProjectManager.handleExchangeProject(fromTp, to, m, status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	private static void handleDelete(IProject prj) {
		final IProgressMonitor monitor = new NullProgressMonitor();
		final OperationStatus status = OperationStatus.getOkStatus();
		TresosProject tp = ProjectManager.getTresosProject(prj);
		if (tp == null) {
			// not a tresos project
			return;
		}
		ProjectManager.handleDeleteProject(tp, monitor, status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	private static void handleOpen(IProject prj) {
		if (ProjectManager.isCreatingProject()) {
			// projects being created are handled by the creation itself
			return;
		}
		OperationStatus status = OperationStatus.getOkStatus();
		syncOpen(prj, status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	private static void handleClose(IProject prj) {
		IProgressMonitor monitor = new NullProgressMonitor();
		OperationStatus status = OperationStatus.getOkStatus();
		TresosProject tp = ProjectManager.getTresosProject(prj);
		if (tp == null) {
			// not a tresos project
			return;
		}
		// release the locks of the project
		LockManager.close(tp.getName());
		
		// first of all: save the config
		ProjectManager.handleSaveOnClose(tp, status);
		// Locks were already released before saving, and a failed save is logged without stopping
		// the close; the fresh status keeps the save errors from being logged again after closing.
		if (!status.isOk()) {
			// log the save failure
			ErrorLog.INSTANCE.log(status);

			// and continue closing with a fresh status
			status = OperationStatus.getOkStatus();
		}
			
		ProjectManager.handleCloseProject(tp, monitor, status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	private static void syncOpen(final IProject project, final OperationStatus status) {
		// The open work runs as a worker job scheduled as a synchronous writer; its base class
		// folds an InvalidOperationException into the status, logs any other throwable and marks
		// the monitor done.
		AbstractProjectWorkerJob thread = new AbstractProjectWorkerJob("open project " + project.getName()) { //$NON-NLS-1$
			public void doRun(final OperationStatus status) throws InvalidOperationException {
				// An unknown project is initialised first; if that still yields null, the project
				// is not a tresos project and nothing is opened.
				TresosProject tp = ProjectManager.getTresosProject(project);
				if (tp == null) {
					// not yet initialized
					tp = ProjectManager.handleInitProject(project, getMonitor(), status);
				}
				if (!status.isOk()) {
					return;
				}
				if (tp == null) {
					// not a tresos project
					return;
				}
				// Projects that are already open are left alone, so a repeated OPEN delta does not
				// open them twice.
				if (!tp.isOpen()) {
					ProjectManager.handleOpenProject(tp, getMonitor(), status);
				}
				if (!status.isOk()) {
					return;
				}
			}
			@Override
			public void cancel() {
				//nothing to do
			}
		};
		WorkerThread.scheduleSyncWriter(thread, status);
	}

}
