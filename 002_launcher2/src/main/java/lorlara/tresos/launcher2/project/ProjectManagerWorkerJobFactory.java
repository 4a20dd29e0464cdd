/*
 * Runs each ProjectManager operation, global or per-project, as a worker job through one common
 * path. Each public static method builds a private AbstractProjectWorkerJob subclass that holds
 * the call's arguments in fields. It hands the job and the caller's OperationStatus to runJob,
 * which schedules it with WorkerThread.scheduleSyncWriter. The job's doRun forwards to the
 * matching ProjectManager method with the job's monitor and the same status. Methods that return
 * something read it from the job right after runJob returns, so their results are only meaningful
 * if the synchronous scheduling call has finished the job by then.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.project.internal.AbstractProjectWorkerJob;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Encapsulates the calls to the methods defined in the class ProjectManager
 * in worker jobs.
 */
public class ProjectManagerWorkerJobFactory {

	/**
	 * Job names here are plain labels and are not translated, as the NON-NLS markers show.
	 */
	public static void runInit(final OperationStatus status) {
		final AbstractWorkerJob job = new InitWorkerJob("Initialize ProjectManager"); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runShutdown(final OperationStatus status) {
		final AbstractWorkerJob job = new ShutdownWorkerJob("Shutdown ProjectManager"); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runLoad(final OperationStatus status) {
		final AbstractWorkerJob job = new LoadWorkerJob("Load All"); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runUnload(final OperationStatus status) {
		final AbstractWorkerJob job = new UnloadWorkerJob("Unload All"); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runSave(final OperationStatus status) {
		final AbstractWorkerJob job = new SaveWorkerJob("Save All"); //$NON-NLS-1$
		runJob(job, status);
	}

	/**
	 * If the job never stores a result, isDirty() returns its initial false, so an unrun or failed
	 * check reports no unsaved changes.
	 */
	public static boolean runIsDirty(final OperationStatus status) {
		final IsDirtyWorkerJob job = new IsDirtyWorkerJob("Check for unsaved changes"); //$NON-NLS-1$
		runJob(job, status);
		return job.isDirty();
	}

	/**
	 * Returns null when the job has not stored a project, because the field starts as null.
	 */
	public static TresosProject runCreateProject(
	    final TresosProjectTemplate projectTemplate, final OperationStatus status) {
		final CreateProjectWorkerJob job =
		    new CreateProjectWorkerJob("New Project", projectTemplate); //$NON-NLS-1$
		runJob(job, status);
		return job.getTresosProject();
	}

	public static TresosProject runOpenProject(final IProject project,
	    final OperationStatus status) {
		final OpenProjectWorkerJob job = new OpenProjectWorkerJob("Open Project", project); //$NON-NLS-1$
		runJob(job, status);
		return job.getTresosProject();
	}

	/**
	 * The returned project is whatever ProjectManager.loadProject returned, which may differ from
	 * the argument. If the job never assigns it, the argument itself comes back.
	 */
	public static TresosProject runLoadProject(
	    final TresosProject tresosProject, final OperationStatus status) {
		final LoadProjectWorkerJob job =
		    new LoadProjectWorkerJob("Load Project", tresosProject); //$NON-NLS-1$
		runJob(job, status);
		return job.getTresosProject();
	}

	/**
	 * Reload behaves like load: the job's field starts as the given project and is replaced by
	 * reloadProject's result.
	 */
	public static TresosProject runReloadProject(
	    final TresosProject tresosProject, final OperationStatus status) {
		final ReloadProjectWorkerJob job =
		    new ReloadProjectWorkerJob("Reload Project", tresosProject); //$NON-NLS-1$
		runJob(job, status);
		return job.getTresosProject();
	}

	public static void runUnloadProject(final TresosProject tresosProject,
	    final OperationStatus status) {
		final AbstractWorkerJob job =
		    new UnloadProjectWorkerJob("Unload Project", tresosProject); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runSaveProject(final TresosProject tresosProject,
	    final OperationStatus status) {
		final AbstractWorkerJob job =
		    new SaveProjectWorkerJob("Save Project", tresosProject); //$NON-NLS-1$
		runJob(job, status);
	}

	public static boolean runIsDirtyProject(final TresosProject project,
	    final OperationStatus status) {
		final IsDirtyProjectWorkerJob job =
		    new IsDirtyProjectWorkerJob("Check for unsaved changes", project); //$NON-NLS-1$
		runJob(job, status);
		return job.isDirty();
	}

	/**
	 * deleteContent is passed unchanged to ProjectManager.deleteProject.
	 */
	public static void runDeleteProject(final TresosProject tresosProject,
	    final boolean deleteContent, final OperationStatus status) {
		final AbstractWorkerJob job =
		    new DeleteProjectWorkerJob("Delete Project", tresosProject, deleteContent); //$NON-NLS-1$
		runJob(job, status);
	}

	public static void runRenameProject(final TresosProject tresosProject, final String newName,
	    final OperationStatus status) {
		final AbstractWorkerJob job =
		    new RenameProjectWorkerJob("Rename Project", tresosProject, newName); //$NON-NLS-1$
		runJob(job, status);
	}

	/**
	 * Single point where every job is scheduled, so all ProjectManager calls made here go through
	 * the synchronous writer scheduling.
	 */
	private static void runJob(final AbstractWorkerJob job, final OperationStatus status) {
		WorkerThread.scheduleSyncWriter(job, status);
	}

	/**
	 * Lifecycle jobs with no arguments only forward the job's monitor and the status.
	 */
	private static class InitWorkerJob extends AbstractProjectWorkerJob {

		public InitWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.init(getMonitor(), status);
		}
	}

	private static class ShutdownWorkerJob extends AbstractProjectWorkerJob {

		public ShutdownWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.shutdown(getMonitor(), status);
		}
	}

	private static class LoadWorkerJob extends AbstractProjectWorkerJob {

		public LoadWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.load(getMonitor(), status);
		}
	}

	private static class UnloadWorkerJob extends AbstractProjectWorkerJob {

		public UnloadWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.unload(getMonitor(), status);
		}
	}

	private static class SaveWorkerJob extends AbstractProjectWorkerJob {

		public SaveWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.save(getMonitor(), status);
		}
	}

	/**
	 * m_dirty is written by doRun and read by runIsDirty after the job has run.
	 */
	private static class IsDirtyWorkerJob extends AbstractProjectWorkerJob {
		private boolean m_dirty = false;

		public IsDirtyWorkerJob(final String name) {
			super(name);
		}

		@Override
		public void doRun(final OperationStatus status) {
			m_dirty = ProjectManager.isDirty(getMonitor(), status);
		}

		public boolean isDirty() {
			return m_dirty;
		}
	}

	/**
	 * Keeps the template as input and the created project as output, so the caller can fetch the
	 * result after the job ends.
	 */
	private static class CreateProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProjectTemplate m_projectTemplate = null;
		private TresosProject m_tresosProject = null;

		public CreateProjectWorkerJob(final String name,
		    final TresosProjectTemplate projectTemplate) {
			super(name);
			m_projectTemplate = projectTemplate;
		}

		/**
		 * The task label is built from the job's own name, giving "Creating project New Project"
		 * when called through runCreateProject. IProgressMonitor.UNKNOWN is used because no amount
		 * of work is given.
		 */
		@Override
		public void doRun(final OperationStatus status) {
			getMonitor().beginTask(
			    "Creating project " + getName(), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			// The finally block calls done() on the monitor even if createProject throws, closing
			// the task opened just above.
			try {
				m_tresosProject =
				    ProjectManager.createProject(m_projectTemplate, getMonitor(), status);
			} finally {
				getMonitor().done();
			}
		}

		public TresosProject getTresosProject() {
			return m_tresosProject;
		}
	}

	/**
	 * Turns a workspace IProject into the TresosProject returned by ProjectManager.openProject;
	 * the result stays null until doRun assigns it.
	 */
	private static class OpenProjectWorkerJob extends AbstractProjectWorkerJob {
		private IProject m_project = null;
		private TresosProject m_tresosProject = null;

		public OpenProjectWorkerJob(final String name, final IProject project) {
			super(name);
			m_project = project;
		}

		@Override
		public void doRun(final OperationStatus status) {
			m_tresosProject = ProjectManager.openProject(m_project, getMonitor(), status);
		}

		public TresosProject getTresosProject() {
			return m_tresosProject;
		}
	}

	/**
	 * One field serves as both input and output: the constructor stores the project to load and
	 * doRun overwrites it with loadProject's result.
	 */
	private static class LoadProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;

		public LoadProjectWorkerJob(final String name, final TresosProject tresosProject) {
			super(name);
			m_tresosProject = tresosProject;
		}

		@Override
		public void doRun(final OperationStatus status) {
			m_tresosProject =
			    ProjectManager.loadProject(m_tresosProject, getMonitor(), status);
		}

		public TresosProject getTresosProject() {
			return m_tresosProject;
		}
	}

	private static class ReloadProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;

		public ReloadProjectWorkerJob(final String name, final TresosProject tresosProject) {
			super(name);
			m_tresosProject = tresosProject;
		}

		@Override
		public void doRun(final OperationStatus status) {
			m_tresosProject =
			    ProjectManager.reloadProject(m_tresosProject, getMonitor(), status);
		}

		public TresosProject getTresosProject() {
			return m_tresosProject;
		}
	}

	/**
	 * Unload, save, delete and rename jobs only forward their fields to ProjectManager and expose
	 * no result.
	 */
	private static class UnloadProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;

		public UnloadProjectWorkerJob(final String name, final TresosProject tresosProject) {
			super(name);
			m_tresosProject = tresosProject;
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.unloadProject(m_tresosProject, getMonitor(), status);
		}
	}

	private static class SaveProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;

		public SaveProjectWorkerJob(final String name, final TresosProject tresosProject) {
			super(name);
			m_tresosProject = tresosProject;
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.saveProject(m_tresosProject, getMonitor(), status);
		}
	}

	/**
	 * Per-project form of IsDirtyWorkerJob: it checks only m_project, and m_dirty stays false
	 * until doRun runs.
	 */
	private static class IsDirtyProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_project;
		private boolean m_dirty = false;

		public IsDirtyProjectWorkerJob(final String name, final TresosProject project) {
			super(name);
			m_project = project;
		}

		@Override
		public void doRun(final OperationStatus status) {
			m_dirty = ProjectManager.isDirtyProject(m_project, getMonitor(), status);
		}

		public boolean isDirty() {
			return m_dirty;
		}
	}

	/**
	 * m_deleteContent defaults to false but is always set by the only constructor.
	 */
	private static class DeleteProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;
		private boolean m_deleteContent = false;

		public DeleteProjectWorkerJob(final String name, final TresosProject tresosProject,
		    final boolean deleteContent) {
			super(name);
			m_tresosProject = tresosProject;
			m_deleteContent = deleteContent;
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.deleteProject(m_tresosProject, m_deleteContent, getMonitor(), status);
		}
	}

	/**
	 * The new name is passed to ProjectManager.renameProject exactly as given, without checks
	 * here.
	 */
	private static class RenameProjectWorkerJob extends AbstractProjectWorkerJob {
		private TresosProject m_tresosProject = null;
		private String m_newName = null;

		public RenameProjectWorkerJob(final String name, final TresosProject tresosProject, final String newName) {
			super(name);
			m_tresosProject = tresosProject;
			m_newName = newName;
		}

		@Override
		public void doRun(final OperationStatus status) {
			ProjectManager.renameProject(m_tresosProject, m_newName, getMonitor(), status);
		}
	}
}
