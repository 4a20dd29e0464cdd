/*
 * Moves a tresos project through an integer state (uninitialized, initialized, open, closed,
 * loaded) while a set of model extenders, kept in a map keyed by id that also serves as their
 * lock, follow it through their own states. The two static factories build the object by
 * reflection, either from a template or from the project's natures, and then call handleInit
 * followed by handleCreate or handleOpen. Each public handle method checks the state and passes a
 * small nested job to runJob; that job calls back into the matching do method, and the load,
 * reload and update jobs hold the data model lock for their whole run. The release version, system
 * path, ECU instance path and extender list live in the preferences, reached through the launcher
 * nature accessor, and updatePreferences commits them after most steps. Failures collect in
 * OperationStatus objects: a status that is not ok becomes an InvalidOperationException, while
 * lesser entries are passed on to the caller as sub statuses.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.preferences.Preferences;
import lorlara.tresos.launcher2.preferences.accessors.LauncherNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.internal.AbstractProjectWorkerJob;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import toolkit.ClassUtils;


/**
 * Wraps an Eclipse project as a tresos project and drives its life cycle: init, create or open,
 * start, load, reload, update, save, unload, stop, close, shutdown and delete. Most steps do their
 * work inside a worker job through runJob and dispatch a ProjectChangeEvent before and after, for
 * example PRE_LOAD and POST_LOAD around load and PRE_UNLOAD and POST_UNLOAD around unload.
 */
public class TresosProject {

    public static boolean dummyFlag = false;

    /**
     * The states are plain ints kept in m_state. isOpen counts both STATE_OPEN and STATE_LOADED,
     * so a loaded project is also open, while STATE_CLOSE is neither open nor uninitialized.
     */
    public static final int STATE_UNINITIALIZED = 0; // project object has not yet been initialized
    public static final int STATE_INITIALIZED = 1; // project object has been initialized, but no underlying files have been created yet
    public static final int STATE_OPEN = 2; // project has been opened and is ready to be checked or generated
    public static final int STATE_CLOSE = 3; // project is not opened but has been fully initialised
    public static final int STATE_LOADED = 4; // project has been opened and loaded and is ready to be checked or generated


    /**
     * Suffix of the preferences backup that handleReload writes, which gives preferences.xdm.bak
     * inside the project's .prefs folder.
     */
    public final static String FILE_EXTENSION_BACKUP = ".bak"; //$NON-NLS-1$

    private IProject m_eclipseProject; // the IProject object for this project
    /**
     * Created fresh in setup with its event manager disabled. Create and open enable events;
     * close, shutdown and delete disable them again.
     */
    private DataModel m_dataModel;
    /**
     * Read from the preferences in doCreate, doOpen and doLoadPre, and replaced by
     * updateReleaseVersion. Every support check on a model extender is made against this value.
     */
    private ReleaseVersion m_releaseVersion; // selected release version
    /**
     * Copies of the system path and the ECU instance path held in the preferences. The update
     * methods compare the template against these and write any change back through the accessor.
     */
    private String systemPath;
    private String ecuInstancePath;
    /**
     * Built only when the platform is not headless, so every use checks it for null first.
     */
    private FeedbackProjectAdapter m_feedbackProjectAdapter = null;

    /**
     * The preferences manager for this project. m_prefAccessor is the launcher nature view into
     * it, and setup creates both before any life-cycle step runs.
     */
    private Preferences m_preferences;
    private LauncherNaturePreferencesAccessor m_prefAccessor;

    /**
     * Volatile, so a state written on one thread is seen by the state checks made on another. Only
     * the handle methods change it.
     */
    private volatile int m_state = STATE_UNINITIALIZED;

    /**
     * The live extenders, keyed by extender id. The map is also the lock for every read and change
     * of the extender set. getModelExtenders hands out copies, so loops never iterate the live
     * map.
     */
    protected Map<String, IModelExtender> m_modelExtenders = new HashMap<String, IModelExtender>();




    /**
     * Builds a project from a template. The license is checked first. The subclass named by
     * template.getType() is then created through its (TresosProjectTemplate, IProgressMonitor)
     * constructor, which creates or adopts the Eclipse project, and handleInit and handleCreate
     * run in that order. An InvalidOperationException or RuntimeException thrown inside the
     * constructor is unwrapped from InvocationTargetException and rethrown unchanged; any other
     * reflection failure becomes a RuntimeException.
     */
    public static TresosProject createTresosProject(TresosProjectTemplate template, IProgressMonitor monitor) throws InvalidOperationException {

        // check if we are allowed to create a new AUTOSAR project
        OperationStatus status = OperationStatus.getOkStatus();
        // When checkLicense refuses, it puts the reason into status, and that status becomes the
        // exception.
        if (!template.checkLicense(status)) {
            throw new InvalidOperationException(status);
        }

        Class<? extends TresosProject> type = template.getType();
        Constructor<? extends TresosProject> c;

        try {
            c = type.getConstructor(TresosProjectTemplate.class, IProgressMonitor.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(
                "TreosProject class does not have a" //$NON-NLS-1$
                    + "Constructor <init>(TresosProjectTemplate,IProgressMonitor)", e); //$NON-NLS-1$
        }
        if (c == null) {
            throw new IllegalArgumentException(
                "Class does not have a <init>(TresosProjectTemplate,IProgressMonitor"); //$NON-NLS-1$
        }

        TresosProject tp = null;
        try {
            tp = c.newInstance(template, monitor);
            if (tp == null) {
                throw new InstantiationException("Failed to instantiate"); //$NON-NLS-1$
            }
            tp.handleInit(monitor);
            tp.handleCreate(template, monitor);
            return tp;

        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof InvalidOperationException) {
                throw (InvalidOperationException) e.getTargetException();
            }
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }
            throw new RuntimeException(e);
        } finally {
            // The workspace is refreshed even when handleInit or handleCreate failed, provided the
            // constructor returned an instance. tp is still null when the constructor itself
            // threw, so in that case nothing is refreshed.
            if (tp != null) {
                ResourceUtils.refreshResource(tp.getProject());
            }
        }
    }

    /**
     * Reopens an existing Eclipse project as a tresos project. The concrete class comes from the
     * project's natures and is created through its (IProject, IProgressMonitor) constructor;
     * handleInit and handleOpen then run, and the models are not loaded. A closed Eclipse project
     * gives null instead of an exception.
     */
    public static TresosProject openTresosProject(IProject project, IProgressMonitor monitor) throws InvalidOperationException {

        // get project path and check if project exists

        if (!project.isOpen()) {
            return null; // return null if project is not open
        }

        // get project kind

        IProjectDescription d;
        try {
            // A failure to read the project description is treated as a broken precondition, not
            // as a status shown to the user.
            d = project.getDescription();
        } catch (CoreException e) {
            throw new IllegalStateException(e);
        }

        // determine project class ...

        String[] ids = d.getNatureIds();
        LinkedList<Class> l = new LinkedList<Class>();
        // Each nature that is an AbstractTresosNature adds the project class it names to the
        // candidates. A nature that cannot be fetched is logged and skipped, so the remaining
        // natures still count.
        for (int i = 0; i < ids.length; i++) {
            IProjectNature n;
            try {
                n = project.getNature(ids[i]);
            } catch (CoreException e) {
                ErrorLog.INSTANCE.log(e);
                continue;
            }
            if (n instanceof AbstractTresosNature) {
                Class c = ((AbstractTresosNature) n).getProjectClass();
                l.add(c);
            }
        }
        // ClassUtils.getLowestClass picks the class to instantiate from the candidates. A null
        // result means no tresos nature was found, which is reported as NO_TRESOS_PROJECT.
        Class type = ClassUtils.getLowestClass(l);
        if (type == null) {
            throw new InvalidOperationException(ProjectOperationStatus.NO_TRESOS_PROJECT(project.getName()));
        }
        // The chosen class must extend TresosProject, because the result of instantiation is cast
        // to it.
        if (!TresosProject.class.isAssignableFrom(type)) {
            throw new ClassCastException("type does not implement TresosProject"); //$NON-NLS-1$
        }

        // get constructor, check for matching constructor ...

        Constructor c;
        try {
            c = type.getConstructor(new Class[]{IProject.class, IProgressMonitor.class});
        } catch (NoSuchMethodException e) {
            throw new ClassCastException(e.getMessage());
        }
        if (c == null) {
            throw new ClassCastException("Class does not have a <init>(String name)"); //$NON-NLS-1$
        }

        // try to instantiate ...

        try {

            TresosProject tp = (TresosProject) c.newInstance(project, monitor);
            if (tp == null) {
                throw new InstantiationException("Failed to instantiate"); //$NON-NLS-1$
            }
            tp.handleInit(monitor);
            tp.handleOpen(monitor);
            return tp;

        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof InvalidOperationException) {
                throw (InvalidOperationException) e.getTargetException();
            }
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the Eclipse project for a new tresos project, or takes over an existing Eclipse
     * project that is not yet a tresos project, and then adds the natures and runs setup. Template
     * errors stop it before anything is touched, with the first error as the status.
     */
    public TresosProject(TresosProjectTemplate template, IProgressMonitor monitor) throws InvalidOperationException {
        super();

        ValidationResult result = template.validate();
        if (result.hasErrors()) {
            throw new InvalidOperationException(ProjectOperationStatus.INVALID_PROJECT_TEMPLATE(result.getFirstError()));
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // Both the workspace and its root are required. A missing one is reported as NO_WORKSPACE
        // instead of failing later.
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace == null) {
            throw new InvalidOperationException(ProjectOperationStatus.NO_WORKSPACE());
        }
        IWorkspaceRoot root = workspace.getRoot();
        if (root == null) {
            throw new InvalidOperationException(ProjectOperationStatus.NO_WORKSPACE());
        }

        // create & open project in workspace

        m_eclipseProject = root.getProject(template.getName());
        if (m_eclipseProject == null) {
            throw new IllegalStateException("Failed to get a grip on the IProject " + template.getName()); //$NON-NLS-1$
        }

        // The description is used only when the project does not exist yet. It carries an empty
        // comment and no referenced projects.
        final IProjectDescription description = workspace.newProjectDescription(template.getName());
        description.setComment(""); //$NON-NLS-1$
        description.setReferencedProjects(new IProject[0]);

        // A template path places the project away from its default workspace location. The folder
        // is created when missing. A path that is still not a directory afterwards, such as an
        // existing file, fails with CANNOT_CREATE_PATH.
        File path = template.getPath();
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!path.isDirectory()) {
                throw new InvalidOperationException(ProjectOperationStatus.CANNOT_CREATE_PATH(path));
            }
            description.setLocation(new Path(path.getAbsolutePath()));
        }

        // A new project is created and opened inside one workspace operation. The monitor gets
        // 2000 units: 1000 for create and 1000 for open. Exceptions and errors raised in here are
        // logged, not thrown, so the constructor goes on to add the natures in either case.
        if (!m_eclipseProject.exists()) {

            WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

                @Override
                protected void execute(IProgressMonitor monitor) {

                    try {

                        monitor.beginTask("", 2000); //$NON-NLS-1$

                        m_eclipseProject.create(description, new SubProgressMonitor(monitor, 1000));
                        // A cancel between create and open throws OperationCanceledException, and
                        // the catch below logs it.
                        if (monitor.isCanceled()) {
                            throw new OperationCanceledException();
                        }
                        m_eclipseProject.open(new SubProgressMonitor(monitor, 1000));

                    } catch (Exception e) {
                        ErrorLog.INSTANCE.log(e);
                    } catch (Error err) {
                        ErrorLog.INSTANCE.log(err);
                    } finally {
                        monitor.done();
                    }
                }
            };
            runWorkspaceOperation(op, monitor);
        }

        else {

            // An existing project that is closed is opened first, so its natures can be read.
            if (!m_eclipseProject.isOpen()) {
                try {
                    m_eclipseProject.open(monitor);
                    monitor.worked(1);
                } catch (CoreException e) {
                    throw new InvalidOperationException(ProjectOperationStatus.FAILED_OPEN_PROJECT(e.getMessage()), e);
                }
            }

            try {
                // An existing project that already has the LauncherNature is rejected, so this
                // constructor never adopts a tresos project; such projects are opened through the
                // IProject constructor instead.
                if (m_eclipseProject.hasNature(ExtensionManager.getIdForNatureClass(LauncherNature.class))) {
                    throw new InvalidOperationException(ProjectOperationStatus.ALREADY_TRESOS_PROJECT());
                }
            } catch (CoreException e) {
                throw new IllegalStateException(e);
            }

        }

        // add nature(s) to the project ...

        doAddNatures(m_eclipseProject, monitor);
        setup();

    }

    /**
     * Wraps an existing tresos project for openTresosProject. The LauncherNature is required, and
     * a CoreException raised while checking for it is rethrown as IllegalStateException.
     */
    public TresosProject(IProject project, IProgressMonitor monitor) throws InvalidOperationException {
        super();
        m_eclipseProject = project;

        try {
            // a tresos project must have the LauncherNature
            if (!project.hasNature(ExtensionManager.getIdForNatureClass(LauncherNature.class))) {
                throw new InvalidOperationException(ProjectOperationStatus.NO_TRESOS_PROJECT(project.getName()));
            }
        } catch (CoreException e) {
            throw new IllegalStateException(e);
        }

        setup();
    }

    /**
     * Shared final step of both constructors. The data model starts with events disabled;
     * handleCreate and handleOpen enable them once the project is usable. Without a GUI no
     * feedback adapter exists. If the launcher preference accessor cannot be obtained,
     * construction ends with that status.
     */
    private void setup() throws InvalidOperationException {
        m_dataModel = new DataModel();
        m_dataModel.getEventManager().disable();

        OperationStatus status = OperationStatus.getOkStatus();

        // create project feedback adapter ...
        // register it as GUI updating listener for the current project
        m_feedbackProjectAdapter = !Startup.INSTANCE.isHeadless() ? (new FeedbackProjectAdapter(this)) : null;
        if (m_feedbackProjectAdapter != null) {
            // The adapter receives node changes on the GUI updater reader thread.
            m_dataModel.getEventManager().registerNodeChangeListener(WorkerThread.THREAD.READER_GUI_UPDATER,
                m_feedbackProjectAdapter);
        }

        // create the preferences manager ...

        m_preferences = new Preferences(this);
        m_prefAccessor = getPreferenceAccessor(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
    }

    /**
     * Subclasses can override this to add more natures. This version adds the LauncherNature, and
     * addNature brings in every nature it requires.
     */
    protected void doAddNatures(IProject project, IProgressMonitor monitor) throws InvalidOperationException {
        // add LauncherNature to project
        addNature(project, ExtensionManager.getIdForNatureClass(LauncherNature.class), monitor);
    }

    /**
     * Writes the nature and every nature it requires, directly or transitively, into the
     * description, and then initializes the nature object when it is an AbstractTresosNature.
     * Description failures and initialization failures are reported separately, as
     * FAILED_ADD_NATURE and FAILED_INIT_NATURE.
     */
    protected void addNature(IProject project, String natureId, IProgressMonitor monitor)
        throws InvalidOperationException {

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        try {
            IProjectDescription d = project.getDescription();
            addNature(d, natureId);
            project.setDescription(d, monitor);
        } catch (CoreException e) {
            throw new InvalidOperationException(ProjectOperationStatus
                .FAILED_ADD_NATURE(natureId, project.getName(), e.getMessage()), e);
        }

        try {
            IProjectNature nature = project.getNature(natureId);
            if (nature instanceof AbstractTresosNature) {
                ((AbstractTresosNature) nature).initialize();
            }
        } catch (CoreException e) {
            throw new InvalidOperationException(ProjectOperationStatus.FAILED_INIT_NATURE(natureId,
                project.getName(), e.getMessage()), e);
        }

    }

    /**
     * The cast relies on the LauncherNature id resolving to a LauncherNature instance. Both
     * constructors make sure that nature is present.
     */
    public LauncherNature getLauncherNature() throws CoreException {
        String launcherNatureId = ExtensionManager.getIdForNatureClass(LauncherNature.class);
        return (LauncherNature) getProject().getNature(launcherNatureId);
    }

    /**
     * Copies the current settings into a new template: a path only for linked projects, the ids of
     * the live extenders, the system and ECU instance paths, and the loaded flag. clearChanged
     * marks the result as unchanged, so a later comparison shows only edits made after this call.
     */
    public TresosProjectTemplate getTemplate(OperationStatus status) {
        TresosProjectTemplate template = new TresosProjectTemplate(getName(), isLinked() ? getProjectPath()
            : null, true, getReleaseVersion());
        template.setModelExtender(getModelExtenders().keySet());
        template.setSystemPath(getSystemPath());
        template.setEcuInstancePath(getEcuInstancePath());
        template.setLoaded(isLoaded());
        template.clearChanged();
        return template;
    }

    /**
     * Applies an edited template to an open, loaded project. Template errors are returned in
     * status and nothing changes. Otherwise the update job changes the release version, the paths
     * and the extenders, the project is renamed if the name differs, and the template is validated
     * again with only the flags of the parts that changed. A fatal failure unloads the extenders,
     * sends POST_UNLOAD, reports to ProjectManager.initProjectFail and rethrows.
     */
    public void update(TresosProjectTemplate template, IProgressMonitor monitor, OperationStatus status)
        throws InvalidOperationException {

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (!isOpen()) {
            throw new IllegalStateException("project is not open"); //$NON-NLS-1$
        }

        if (!isLoaded()) {
            throw new IllegalStateException("project is not loaded"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // validate input values

        OperationStatus fatalStatus = OperationStatus.getOkStatus();
        // fatalStatus receives what runJob reports, s collects the job's own non-fatal entries,
        // and logStatus gathers everything that is handed to the caller at the end.
        OperationStatus logStatus = OperationStatus.getOkStatus();
        OperationStatus s = OperationStatus.getOkStatus();

        // The same flag mask that handleLoad and handleReload use.
        ValidationResult results = template.validate(IProjectValidationConstants.VALIDATE_PROJECT_ALL
                | IProjectValidationConstants.VALIDATE_MODULE_CONFIG_ALL);
        if (results.hasErrors()) {
            for (String error : results.getErrors()) {
                logStatus.addStatus(ProjectOperationStatus.PROJECT_UPDATE_VALIDATION_ERRORS(getName(), error));
            }
        }
        if (!logStatus.isOk()) {
            status.addSubStati(logStatus);
            return;
        }

        try {

            // update project

            UpdateHelperWorkerJob job = new UpdateHelperWorkerJob(this, template, s);
            // runJob fills fatalStatus. The non-fatal entries from runUpdate arrive in s, which
            // the job holds.
            runJob(job, fatalStatus);
            if (!s.isAbsolutelyOk()) {
                logStatus.addStatus(s);
            }
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }
            // The flags are the OR of VALIDATE_PROJECT_RELEASE_VERSION, VALIDATE_SYSTEM,
            // VALIDATE_ECUINSTANCE and VALIDATE_EXTENDERS for the steps that found a change. If
            // only the system path changed, this is just VALIDATE_SYSTEM; if nothing changed, it
            // is 0.
            int validationFlags = job.getValidationFlags();

            // rename project if necessary

            if (!getName().equals(template.getName())) {

                s = OperationStatus.getOkStatus();
                // ProjectManager.renameProject returns null on failure and fills s. Its warnings
                // are kept when it succeeds.
                TresosProject tp = ProjectManager.renameProject(this, template.getName(), monitor, s);
                if (tp == null) {
                    throw new InvalidOperationException(s);
                }
                if (!s.isAbsolutelyOk()) {
                    logStatus.addSubStati(s);
                }
            }

            // validate template

            results = template.validate(validationFlags);
            // The second validation checks only the changed parts, and only its warnings are
            // reported.
            if (results.hasWarnings()) {
                for (String warning : results.getWarnings()) {
                    logStatus.addStatus(ProjectOperationStatus.PROJECT_UPDATE_VALIDATION_WARNINGS(getName(),
                        warning));
                }
            }

            if (!logStatus.isAbsolutelyOk()) {
                status.addSubStati(logStatus);
            }

            return;

        } catch (InvalidOperationException e) {

            doUnLoad(monitor);
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_UNLOAD, this));
            ProjectManager.initProjectFail(getProject(), null, monitor, e.getStatus());
            throw e;
        }

    }

    /**
     * Body of the update job, run while the data model is locked. The project-specific doUpdate
     * runs first; then pending preference changes are saved and the project is refreshed from
     * disk. Problems below fatal level are passed on in status, and the returned flags come from
     * doUpdate.
     */
    private int runUpdate(TresosProjectTemplate template, IProgressMonitor monitor, OperationStatus status)
        throws InvalidOperationException {

        /**
         * update result flags to be returned ...
         */
        int validateFlags = 0;
        /**
         * temporary status container ...
         */
        OperationStatus s;

        // project specific project update

        s = OperationStatus.getOkStatus();
        validateFlags |= doUpdate(template, monitor, s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        // update basic project preferences ...

        s = OperationStatus.getOkStatus();
        updatePreferences(s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        // refresh from disk

        ResourceUtils.refreshResource(getProject());
        return validateFlags;
    }

    /**
     * Subclasses can override this to update more settings, ORing their own flags into the result.
     * The release version is updated first because setModelExtenders checks each extender against
     * m_releaseVersion, so extenders the new version does not support are removed in the same
     * pass. The path steps throw when their preference write fails, and the extender step throws
     * when its status is not ok.
     */
    protected int doUpdate(TresosProjectTemplate template, IProgressMonitor monitor, OperationStatus status)
        throws InvalidOperationException {
        int validateFlags = 0;
        OperationStatus s;

        // release version

        s = OperationStatus.getOkStatus();
        validateFlags |= updateReleaseVersion(template, s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        // system path

        s = OperationStatus.getOkStatus();
        validateFlags |= updateSystemPath(template, s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        // ecu instance path

        s = OperationStatus.getOkStatus();
        validateFlags |= updateEcuInstancePath(template, s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        // model extender

        s = OperationStatus.getOkStatus();
        // forceLoad is false here, so on a loaded project the extenders are loaded rather than
        // reloaded.
        validateFlags |= setModelExtenders(template.getModelExtenders(), false, monitor, s);
        if (!s.isOk()) {
            throw new InvalidOperationException(s);
        }
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }

        return validateFlags;
    }

    /**
     * This returns VALIDATE_PROJECT_RELEASE_VERSION when the release version differs and 0 otherwise. The stored version must
     * not be null, because equals is called on it.
     */
    private int updateReleaseVersion(TresosProjectTemplate template, OperationStatus status)
        throws InvalidOperationException {
        ReleaseVersion releaseVersion = template.getReleaseVersion();
        if (m_releaseVersion.equals(releaseVersion)) {
            return 0;
        }
        m_releaseVersion = releaseVersion;
        OperationStatus s = OperationStatus.getOkStatus();
        // The preference write reports into its own status, and a failure there throws.
        m_prefAccessor.setReleaseVersion(template.getReleaseVersion(), s);
        if (!s.isOk()) {
            throw new InvalidOperationException(s);
        }
        return IProjectValidationConstants.VALIDATE_PROJECT_RELEASE_VERSION;
    }

    /**
     * This returns VALIDATE_SYSTEM when the path changed and 0 otherwise. Null counts as a value: null to null
     * is unchanged, while null to text and text to null both count as changes.
     */
    private int updateSystemPath(TresosProjectTemplate template, OperationStatus status)
        throws InvalidOperationException {
        String newSystem = template.getSystemPath();
        if (systemPath == null) {
            if (newSystem == null) {
                return 0;
            }
        } else {
            if (systemPath.equals(newSystem)) {
                return 0;
            }
        }
        // Example: a stored null and a template value "A" count as a change, so the field becomes
        // "A", the preference is written and VALIDATE_SYSTEM is returned.
        systemPath = newSystem;
        m_prefAccessor.setSystemPath(template.getSystemPath(), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
        return IProjectValidationConstants.VALIDATE_SYSTEM;
    }

    /**
     * This uses the same null-aware comparison as updateSystemPath and returns VALIDATE_ECUINSTANCE on a
     * change.
     */
    private int updateEcuInstancePath(TresosProjectTemplate template, OperationStatus status)
        throws InvalidOperationException {
        String newEcuInstance = template.getEcuInstancePath();
        if (ecuInstancePath == null) {
            if (newEcuInstance == null) {
                return 0;
            }
        } else {
            if (ecuInstancePath.equals(newEcuInstance)) {
                return 0;
            }
        }
        ecuInstancePath = newEcuInstance;
        m_prefAccessor.setEcuInstancePath(template.getEcuInstancePath(), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
        return IProjectValidationConstants.VALIDATE_ECUINSTANCE;
    }

    /**
     * Adds/Removes 'new' model extenders and returns an OK status when the operation succeeded.
     * 
     * @param modelExtenders list of model extender ids to set
     * @param forceLoad when TRUE shut down/re-load the model extenders right now
     */
    private int setModelExtenders(Set<String> modelExtenders, boolean forceLoad, IProgressMonitor monitor,
        OperationStatus status) {
        // The whole change runs under the extender map lock, so additions and removals from other
        // callers cannot interleave with it. The lock is reentrant, so the nested calls to
        // getModelExtenders and addModelExtenders, which take it again, do not block.
        synchronized (m_modelExtenders) {

            boolean changed = false;
            LauncherNaturePreferencesAccessor prefs = getLauncherNaturePreferencesAccessor();

            try {

                // update model extender support preference for this property

                boolean hasModelExtenderSupport = prefs.hasModelExtenderSupport(status);
                // An error while reading the support flag ends the call with 0 before anything
                // changes.
                if (!status.isOk()) {
                    return 0;
                }
                // A missing support flag is written here. If that write fails, the catch below
                // adds the status and the call returns 0.
                if (!hasModelExtenderSupport) {
                    prefs.setModelExtenderSupport(status);
                }
                if (!status.isOk()) {
                    throw new InvalidOperationException(status);
                }

                // make sure that EcuConfiguration model extender is not removed

                if (!modelExtenders.contains("ModelEcuConfiguration")) { //$NON-NLS-1$
                    // The passed set itself is changed here and in the next step, so the caller
                    // sees ModelEcuConfiguration and the required extenders added to it.
                    modelExtenders.add("ModelEcuConfiguration"); //$NON-NLS-1$
                }

                // make sure that required extender's are not removed

                modelExtenders.addAll(getRequiredModelExtenders());

                // remove extenders not required anymore ...

                Iterator<Map.Entry<String, IModelExtender>> it = getModelExtenders().entrySet().iterator();
                // The loop runs over a copy from getModelExtenders while m_modelExtenders loses
                // entries, which avoids a ConcurrentModificationException. An extender is removed
                // when its id is no longer wanted or when the registry says the current release
                // version does not support it.
                while (it.hasNext()) {

                    Map.Entry<String, IModelExtender> entry = it.next();
                    String existingExtenderId = entry.getKey();
                    IModelExtender existingExtender = entry.getValue();

                    ModelExtenderRegistry reg = ModelExtenderRegistry.getModelExtender(existingExtenderId);
                    if (!modelExtenders.contains(existingExtenderId) || !reg.isSupported(m_releaseVersion)) {

                        // remove the extender...

                        changed = true;
                        // Order of a removal: preDelete and delete on the extender, then removal
                        // from the map and from the preference list, then a REMOVED_MODEL_EXTENDER
                        // entry and a save of the preferences. Each removal is therefore saved
                        // before the next one starts.
                        existingExtender.preDelete(monitor);
                        existingExtender.delete(monitor);
                        m_modelExtenders.remove(existingExtenderId);
                        m_prefAccessor.removeModelExtender(existingExtenderId, status);
                        status.addStatus(ProjectOperationStatus.REMOVED_MODEL_EXTENDER(
                            getName(),
                            ModelExtenderRegistry.getModelExtender(existingExtenderId)
                                .getLabel()));
                        if (!status.isOk()) {
                            return 0;
                        }

                        // make sure the changes are persisted...

                        m_preferences.save(status);
                        if (!status.isOk()) {
                            return 0;
                        }

                    }
                }

                // add ModelExtenders that need to be added

                changed |= addModelExtenders(false, modelExtenders, monitor, status);
                // New extenders are added with initial set to false, so each addition is reported.
                if (!status.isOk()) {
                    return 0;
                }
                // Newly added extenders are opened. On a loaded project they are then loaded; with
                // forceLoad, every open extender is loaded and every loaded one reloaded. All
                // loaded extenders are then saved.
                openModelExtenders(monitor);
                if (isLoaded()) {
                    if (forceLoad) {
                        reloadModelExtenders(monitor);
                    } else {
                        loadModelExtenders(monitor);
                    }
                    saveModelExtenders(monitor);
                }

            } catch (InvalidOperationException ex) {
                status.addStatus(ex.getStatus());
                return 0;
            }

            // The preference list is rewritten from the map keys only when an extender was removed
            // or added.
            if (changed) {
                // update the preferences
                m_prefAccessor.setModelExtenders(m_modelExtenders.keySet(), status);
            }

            if (!status.isOk()) {
                return 0;
            }

            // update preferences of model extenders

            for (IModelExtender modelExtender : m_modelExtenders.values()) {
                // Each extender can report its own preference changes, and these also count as a
                // change of the extender set.
                changed |= modelExtender.updatePreferences(status);
                if (!status.isOk()) {
                    return 0;
                }
            }

            // VALIDATE_EXTENDERS is this step's change flag. runUpdate ORs it with the flags of the
            // release version, the system path and the ECU instance path steps.
            return (changed ? IProjectValidationConstants.VALIDATE_EXTENDERS : 0);
        }
    }

    /**
     * Creates and initializes an extender for each id not yet in the map. An unknown id or a
     * failed creation adds NO_SUCH_MODEL_EXTENDER and moves on; an id the current release version
     * does not support is skipped without a status entry. With initial set to true, as in doCreate
     * and doOpen, successful additions are not reported; otherwise each one adds
     * ADDED_MODEL_EXTENDER.
     */
    private boolean addModelExtenders(boolean initial, Set<String> modelExtenders, IProgressMonitor monitor,
        OperationStatus status) {
        boolean changed = false;
        synchronized (m_modelExtenders) {

            for (String id : modelExtenders) {

                if (m_modelExtenders.containsKey(id)) {
                    continue;
                }

                changed = true;
                ModelExtenderRegistry registry = ModelExtenderRegistry.getModelExtender(id);
                if (registry == null) {
                    status.addStatus(ProjectOperationStatus.NO_SUCH_MODEL_EXTENDER(id));
                    continue;
                }
                if (!registry.isSupported(m_releaseVersion)) {
                    continue;
                }

                // add extender...

                OperationStatus s = OperationStatus.getOkStatus();
                // Creation reports into its own status, which is merged into the caller's status
                // whether or not it succeeded.
                IModelExtender extender = registry.createModelExtender(s);
                status.addSubStati(s);
                if (extender == null || !s.isOk()) {
                    status.addStatus(ProjectOperationStatus.NO_SUCH_MODEL_EXTENDER(id));
                    continue;
                }

                m_modelExtenders.put(id, extender);
                m_prefAccessor.addModelExtender(id, s);
                status.addSubStati(s);
                if (!s.isOk()) {
                    continue;
                }

                try {
                    // init runs only for an extender still in STATE_UNINITIALIZED.
                    if (extender.getState() == IModelExtender.STATE_UNINITIALIZED) {
                        extender.init(this, monitor);
                    }
                } catch (InvalidOperationException ex) {
                    status.addStatus(ex.getStatus());
                    continue;
                }

                // log status

                if (!initial) {
                    status.addStatus(ProjectOperationStatus.ADDED_MODEL_EXTENDER(getName(),
                        ModelExtenderRegistry.getModelExtender(id).getLabel()));
                }
            }
        }

        // update model extender support preference

        if (!m_prefAccessor.hasModelExtenderSupport(status) && !m_modelExtenders.isEmpty()) {
            // Once any extender exists, the support flag is written, and that counts as a change.
            m_prefAccessor.setModelExtenderSupport(status);
            changed = true;
        }

        return changed;
    }

    /**
     * @return the releaseVersion
     */
    public ReleaseVersion getReleaseVersion() {
        return m_releaseVersion;
    }

    /**
     * @return the SystemPath
     */
    public String getSystemPath() {
        return systemPath;
    }

    /**
     * @return the EcuInstancePath
     */
    public String getEcuInstancePath() {
        return ecuInstancePath;
    }

    /**
     * Returns a copy taken under the lock. Callers can iterate it while the set changes, and
     * changes made to the copy do not reach the project.
     */
    public Map<String, IModelExtender> getModelExtenders() {
        synchronized (m_modelExtenders) {
            return new HashMap<String, IModelExtender>(m_modelExtenders);
        }
    }

    public IModelExtender getModelExtender(String extenderId) {
        synchronized (m_modelExtenders) {
            return m_modelExtenders.get(extenderId);
        }
    }

    public boolean hasModelExtender(String extenderId) {
        synchronized (m_modelExtenders) {
            return m_modelExtenders.containsKey(extenderId);
        }
    }

    // ---- life cycle ----

    // ---- life-cycle/init ----

    public void handleInit(IProgressMonitor monitor) throws InvalidOperationException {

        // This requires a fresh object, and a second call throws. doInit runs once, inside
        // InitHelperWorkerJob; its failure is thrown and the state stays uninitialized.
        if (isInitialized()) {
            throw new IllegalStateException("Expected an uninitialized state"); //$NON-NLS-1$
        }

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new InitHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        m_state = STATE_INITIALIZED;
    }

    /**
     * Each job wrapper like this one lets runJob execute a life-cycle step. It holds the project
     * and calls the matching do method with the job's own monitor.
     */
    private static class InitHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public InitHelperWorkerJob(TresosProject project) {
            super("Init Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doInit(getMonitor());
        }

    }

    /**
     * Empty hook for subclasses. It runs inside the init job, and an exception from it leaves the
     * project uninitialized.
     */
    protected void doInit(IProgressMonitor monitor) throws InvalidOperationException {
    }

    // ---- life-cycle/create ----

    public void handleCreate(TresosProjectTemplate template, IProgressMonitor monitor)
        throws InvalidOperationException {

        // Second step of createTresosProject, run on a project that is initialized but not open.
        // It loads the preferences if needed, stores the template's settings in them, runs the
        // create job, enables data model events, marks the project loaded and then saves it
        // through the save job.
        if (!isInitialized() || isOpen()) {
            throw new IllegalStateException("Expected an initialized state"); //$NON-NLS-1$
        }

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_CREATE, this));

        OperationStatus status;

        status = OperationStatus.getOkStatus();
        if (!m_preferences.isLoaded()) {
            m_preferences.load(true, status);
        }
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        // store preference settings from template in the preference manager

        template.storePreferences(this, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        // create project

        runJob(new CreateHelperWorkerJob(this, template), status);

        m_dataModel.getEventManager().enable();
        m_state = STATE_LOADED;

        // save project changes to disk

        runJob(new SaveHelperWorkerJob(this), status);

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_CREATE, this));
        // One status collects the results of both the create job and the save job, and it is
        // checked only after POST_CREATE is sent, so listeners receive that event even when a job
        // failed.
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
    }

    private static class CreateHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;
        private final TresosProjectTemplate m_template;

        public CreateHelperWorkerJob(TresosProject project, TresosProjectTemplate template) {
            super("Create Helper");
            this.m_project = project;
            this.m_template = template;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doCreate(m_template, getMonitor());
        }

    }

    /**
     * Runs inside the create job after handleCreate has written the template's settings through
     * template.storePreferences. It stamps the tool version, reads the release version and both
     * paths back from the preferences, adds the extenders with initial set to true, and calls
     * create on those now in STATE_INITIALIZED.
     */
    public void doCreate(TresosProjectTemplate template, IProgressMonitor monitor) throws InvalidOperationException {

        m_prefAccessor.setToolVersion(PlugInApplicationCore.getDefault().getReleaseVersion());

        OperationStatus status = OperationStatus.getOkStatus();
        m_releaseVersion = m_prefAccessor.getReleaseVersion(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        systemPath = m_prefAccessor.getSystemPath(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        ecuInstancePath = m_prefAccessor.getEcuInstancePath(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        // --- add and create the model extenders ...

        addModelExtenders(true, template.getModelExtenders(), monitor, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status); // fatal error
        }

        createModelExtenders(template, monitor);
    }

    /**
     * Only extenders in STATE_INITIALIZED get create; any other extender is skipped without a status entry.
     */
    private void createModelExtenders(TresosProjectTemplate template, IProgressMonitor monitor)
        throws InvalidOperationException {

        for (IModelExtender modelExtender : getModelExtenders().values()) {
            int state = modelExtender.getState();
            if (state != IModelExtender.STATE_INITIALIZED) {
                continue;
            }
            modelExtender.create(template, monitor);
        }
    }

    // ---- life-cycle/open ----

    public void handleOpen(IProgressMonitor monitor) throws InvalidOperationException {

        // Open requires an initialized project and returns quietly when the project is already
        // open or loaded. It reads the preferences, runs doOpen in the open job, and only then
        // enables data model events and sets STATE_OPEN. The models stay unloaded until
        // handleLoad.
        if (!isInitialized()) {
            throw new IllegalStateException("Project is not initialized"); //$NON-NLS-1$
        }

        if (isOpen()) {
            return;
        }

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_OPEN, this));

        OperationStatus status = OperationStatus.getOkStatus();

        // Load preferences ...

        m_preferences.load(false, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        runJob(new OpenHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        // project is ready to accept commands . . .
        // but models(s) are not loaded yet . . .
        m_dataModel.getEventManager().enable();
        m_state = STATE_OPEN;

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_OPEN, this));

    }

    private static class OpenHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public OpenHelperWorkerJob(TresosProject project) {
            super("Open Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doOpen(getMonitor());
        }
    }

    /**
     * Body of the open job. It reads the stored settings into the fields, fills in default
     * extender settings for projects that lack them, commits the preferences, and then creates,
     * initializes and opens the extenders. A status that is not ok at any checked step throws.
     */
    public void doOpen(IProgressMonitor monitor) throws InvalidOperationException {

        LauncherNaturePreferencesAccessor prefs = getLauncherNaturePreferencesAccessor();
        OperationStatus status = OperationStatus.getOkStatus();

        // The tool version check runs only when the application reports a non-empty version. A
        // stored version that differs is logged as an upgrade warning and then overwritten with
        // the current one.
        String toolVersion = PlugInApplicationCore.getDefault().getReleaseVersion();
        if (!(toolVersion == null || "".equals(toolVersion))) { //$NON-NLS-1$
            String preferenceVersion = m_prefAccessor.getToolVersion();
            if (!toolVersion.equals(preferenceVersion)) {
                // log upgrade warning
                ErrorLog.INSTANCE.log(ProjectOperationStatus.UPGRADE_PREFERENCES(getName()));
            }
            m_prefAccessor.setToolVersion(toolVersion);
        }

        m_releaseVersion = prefs.getReleaseVersion(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        systemPath = prefs.getSystemPath(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        ecuInstancePath = prefs.getEcuInstancePath(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        Set<String> modelExtenders = prefs.getModelExtenders(status);
        boolean hasModelExtenderSupport = prefs.hasModelExtenderSupport(status);
        // A project with neither the support flag nor any stored extender gets
        // ModelEcuConfiguration as its only extender. The support flag is set afterwards in every
        // case.
        if (!hasModelExtenderSupport && modelExtenders.isEmpty()) {
            modelExtenders.add("ModelEcuConfiguration"); //$NON-NLS-1$
            prefs.setModelExtenders(modelExtenders, status);
        }
        prefs.setModelExtenderSupport(status);

        updatePreferences(status);

        // Read-only file errors from the preference commit are moved out of status into the error
        // log, so they are logged instead of reaching the isOk check below. The loop runs over a
        // copy because children are removed during it.
        for (OperationStatus child : new ArrayList<OperationStatus>(status.getChilds())) {
            if (ProjectOperationStatus.CODE_FILE_READONLY_ERROR.equals(child.getCode())) {
                ErrorLog.INSTANCE.log(child);
                status.removeChildStatus(child);
            }
        }

        // add required Modelextenders

        modelExtenders.addAll(getRequiredModelExtenders());
        // Required extenders are added even when the stored list lacks them. initial set to true
        // keeps these additions out of status.
        addModelExtenders(true, modelExtenders, monitor, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status); // fatal error
        }

        openModelExtenders(monitor);

        // A second commit, after the extenders are opened, saves any preference changes made since
        // the first commit.
        updatePreferences(status); // commit empty preferences . . .

    }

    /**
     * An extender is required when the registry marks it as both auto-added and read-only for the
     * current release version. doOpen and setModelExtenders add these ids, so they cannot be
     * removed. Each call returns a new set.
     */
    protected Set<String> getRequiredModelExtenders() {
        Set<String> requiredExtenders = new HashSet<String>();
        for (ModelExtenderRegistry registry : ModelExtenderRegistry.getModelExtenders()) {
            if (registry.isAutoadd(m_releaseVersion) && registry.isReadonly(m_releaseVersion)) {
                requiredExtenders.add(registry.getId());
            }
        }
        return requiredExtenders;
    }

    // ---- life-cycle/start ----

    public void handleStart(IProgressMonitor monitor) throws InvalidOperationException {

        // Start only needs an initialized project and changes no state. Its job opens the
        // extenders and, on a loaded project, loads them.
        if (!isInitialized()) {
            throw new IllegalStateException("Project is not initialized"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new StartHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

    }

    private static class StartHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public StartHelperWorkerJob(TresosProject project) {
            super("Updating models...");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doStart(getMonitor());
        }
    }

    public void doStart(IProgressMonitor monitor) throws InvalidOperationException {
        openModelExtenders(monitor);
        if (isLoaded()) {
            loadModelExtenders(monitor);
        }
    }

    /**
     * Opens extenders in STATE_INITIALIZED or STATE_CLOSED and leaves open or loaded ones alone,
     * so a repeated call opens nothing new.
     */
    private void openModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            int state = modelExtender.getState();
            if (state != IModelExtender.STATE_INITIALIZED && state != IModelExtender.STATE_CLOSED) {
                continue;
            }
            modelExtender.open(monitor);
        }
    }

    // ---- life-cycle/close ----

    public void handleClose(IProgressMonitor monitor) throws InvalidOperationException {

        // Close returns quietly on a project that is uninitialized or already closed. Events are
        // turned off and the feedback view is released before the close job runs. The state
        // becomes STATE_CLOSE only if the job succeeded.
        if (isInvalid()) {
            return;
        }
        if (isClosed()) {
            return;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_CLOSE, this));

        // save preferences , close model extenders

        m_dataModel.getEventManager().disable();
        if (m_feedbackProjectAdapter != null) {
            m_feedbackProjectAdapter.unregisterFromFeedbackView();
        }

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new CloseHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        m_state = STATE_CLOSE;

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_CLOSE, this));
    }

    private static class CloseHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public CloseHelperWorkerJob(TresosProject project) {
            super("Close Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doClose(getMonitor());
        }
    }

    /**
     * Body of the close job. Only closing the extenders can throw. The preference commit and the
     * data model clear log their problems and continue, so the preferences are disposed and the
     * model and undo history are cleared even after such errors.
     */
    public void doClose(IProgressMonitor monitor) throws InvalidOperationException {

        closeModelExtenders(monitor);

        // commit any pending preference changes
        OperationStatus status = OperationStatus.getOkStatus();
        updatePreferences(status); // ignore error
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        m_preferences.dispose();

        // in any case we free the data model in the project

        status = OperationStatus.getOkStatus();

        getDataModel().clear(status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }

        removeFromUndoHistory();
    }

    /**
     * Only loaded or open extenders are closed; for example, an extender still in
     * STATE_INITIALIZED is skipped.
     */
    private void closeModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            int state = modelExtender.getState();
            if (state != IModelExtender.STATE_LOADED && state != IModelExtender.STATE_OPEN) {
                continue;
            }
            modelExtender.close(monitor);
        }
    }

    // ---- life-cycle/stop ----

    public void handleStop(IProgressMonitor monitor) throws InvalidOperationException {

        // Stop closes the extenders inside a job but, unlike handleClose, leaves the project
        // state, events, feedback view and preferences as they are. handleStart opens extenders in
        // STATE_CLOSED again.
        if (isInvalid()) {
            return;
        }
        if (isClosed()) {
            return;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new StopHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
    }

    private static class StopHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public StopHelperWorkerJob(TresosProject project) {
            super("Updating models...");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doStop(getMonitor());
        }
    }

    public void doStop(IProgressMonitor monitor) throws InvalidOperationException {
        closeModelExtenders(monitor);
    }

    // ---- life-cycle/load ----

    public void handleLoad(IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {

        // Load requires an open Eclipse project and an open tresos project, and returns quietly
        // when the project is already loaded. Without a BASE license the problem is only logged,
        // and the method returns with no event and no state change.
        if (isLoaded()) {
            return;
        }

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (!isOpen()) {
            throw new IllegalStateException("project is not open"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // check if the project has got a valid license

        OperationStatus licenseStatus = OperationStatus.getOkStatus();
        if (!LicProtUtils.isLicensed(Feature.BASE, licenseStatus)) {
            ErrorLog.INSTANCE.log(licenseStatus);
            return;
        }

        // From here on, each exit sends a closing event: POST_LOAD on success and POST_UNLOAD on
        // cancel or failure. If validation fails after POST_LOAD, both events are sent.
        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_LOAD, this));

        boolean reloadedPreferences;
        OperationStatus fatalStatus = OperationStatus.getOkStatus();
        OperationStatus logStatus = OperationStatus.getOkStatus();
        OperationStatus s = OperationStatus.getOkStatus();

        // Any InvalidOperationException below unloads the extenders again and dispatches POST_UNLOAD, the
        // same event a completed unload sends.
        try {

            // load preferences

            reloadedPreferences = m_preferences.load(true, fatalStatus);
            // The flag returned by load tells the job whether the preference file was read again.
            // It decides whether the release version and the extender list are taken from the
            // file.
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }

            // open & load data-model(s) ...

            s = OperationStatus.getOkStatus();
            // The job's non-fatal messages go into s, while runJob reports fatal problems in
            // fatalStatus.
            LoadHelperWorkerJob job = new LoadHelperWorkerJob(this, reloadedPreferences, s);
            runJob(job, fatalStatus);
            if (!s.isAbsolutelyOk()) {
                logStatus.addStatus(s);
            }
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }

            // commit any pending preference changes...

            s = OperationStatus.getOkStatus();
            updatePreferences(s);
            if (!s.isAbsolutelyOk()) {
                logStatus.addStatus(s);
            }

            // check if load has been canceled

            if (job.isCanceled()) {

                // A cancel comes from doLoad returning true. The extenders are unloaded again, the
                // project stays in STATE_OPEN, and the cancel is reported as a non-fatal
                // LOAD_CANCELED entry.
                logStatus.addStatus(ProjectOperationStatus.LOAD_CANCELED(getName()));

                doUnLoad(monitor);
                dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_UNLOAD, this));

                if (!logStatus.isAbsolutelyOk()) {
                    status.addSubStati(logStatus);
                }
                return;
            }

            // STATE_LOADED is set before the template is built, because getTemplate records
            // isLoaded.
            m_state = STATE_LOADED;
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_LOAD, this));

            // log validation warnings (if any)

            TresosProjectTemplate template = getTemplate(fatalStatus);
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }
            if (!fatalStatus.isAbsolutelyOk()) {
                logStatus.addSubStati(fatalStatus);
            }

            // Validation uses the full flag mask. An error becomes INVALID_PREFERENCES and takes
            // the failure path, even though POST_LOAD has already been sent.
            ValidationResult results = template.validate(IProjectValidationConstants.VALIDATE_PROJECT_ALL
                    | IProjectValidationConstants.VALIDATE_MODULE_CONFIG_ALL);
            if (results.hasErrors()) {
                throw new InvalidOperationException(ProjectOperationStatus.INVALID_PREFERENCES(getName(),
                    results.getFirstError()));
            }
            if (results.hasWarnings()) {
                for (String warning : results.getWarnings()) {
                    logStatus.addStatus(ProjectOperationStatus.PROJECT_VALIDATION_WARNING(getName(), warning));
                }
            }

            if (!logStatus.isAbsolutelyOk()) {
                status.addSubStati(logStatus);
            }

        } catch (InvalidOperationException e) {

            // Failure path: loaded extenders are unloaded and the state goes back to STATE_OPEN
            // before POST_UNLOAD is sent and the exception is rethrown.
            doUnLoad(monitor);
            m_state = STATE_OPEN;
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_UNLOAD, this));
            throw e;
        }

    }

    /**
     * Runs doLoadPre, doLoad and doLoadPost while holding the data model lock, and releases the
     * lock in finally even on failure. When doLoad returns true, the job cancels itself and skips
     * doLoadPost; handleLoad detects this through isCanceled.
     */
    private static class LoadHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;
        private final OperationStatus m_status;
        private final boolean m_reloadedPreferences;

        public LoadHelperWorkerJob(TresosProject project, boolean reloadedPreferences, OperationStatus status) {
            super("Load Helper");
            this.m_project = project;
            this.m_reloadedPreferences = reloadedPreferences;
            this.m_status = status;
        }

        @Override
        public void doRun(OperationStatus s) throws InvalidOperationException {

            DataModel model = m_project.getDataModel();
            if (model != null) {
                model.lock(false);
            }
            try {
                m_project.doLoadPre(getMonitor(), m_reloadedPreferences, m_status);
                if (m_project.doLoad(getMonitor(), m_reloadedPreferences, m_status)) {
                    cancel();
                    return;
                }
                m_project.doLoadPost(getMonitor(), m_reloadedPreferences, m_status);

            } finally {
                if (model != null) {
                    model.unlock();
                }
            }
        }

    }

    /**
     * Acts only when the preference file was read again. The release version is then taken from
     * it, and a change is reported as CHANGED_RELEASE_VERSION with the new version string. equals
     * is called on the newly read value.
     */
    private void doLoadPre(IProgressMonitor monitor, boolean reloadedPreferences, OperationStatus status)
        throws InvalidOperationException {

        if (!reloadedPreferences) {
            return;
        }

        LauncherNaturePreferencesAccessor prefs = getLauncherNaturePreferencesAccessor();

        OperationStatus s = OperationStatus.getOkStatus();

        // release version

        ReleaseVersion oldVersion = m_releaseVersion;
        m_releaseVersion = prefs.getReleaseVersion(s);
        if (!s.isOk()) {
            throw new InvalidOperationException(s); // fatal error
        }
        if (!m_releaseVersion.equals(oldVersion)) {
            status.addStatus(ProjectOperationStatus.CHANGED_RELEASE_VERSION(getName(), m_releaseVersion
                .getVersionString()));
        }

    }

    /**
     * Hook for subclasses that runs between doLoadPre and doLoadPost with the data model locked;
     * returning true cancels the load. The default loads nothing and never cancels.
     */
    protected boolean doLoad(IProgressMonitor monitor, boolean reloadedPreferences, OperationStatus logStatus) {
        return false;
    }

    /**
     * When the preferences were read again, the stored extender list is applied through
     * setModelExtenders without forcing a reload. During handleLoad the project is not yet loaded,
     * so that call only adds, removes and opens extenders. loadModelExtenders then loads every
     * extender in STATE_OPEN, whichever branch was taken.
     */
    private void doLoadPost(IProgressMonitor monitor, boolean reloadedPreferences, OperationStatus status)
        throws InvalidOperationException {

        OperationStatus s;

        if (reloadedPreferences) {

            // set model extenders

            s = OperationStatus.getOkStatus();

            LauncherNaturePreferencesAccessor prefs = getLauncherNaturePreferencesAccessor();
            Set<String> modelExtenders = prefs.getModelExtenders(s);
            if (!s.isOk()) {
                throw new InvalidOperationException(s); // fatal error
            }

            setModelExtenders(modelExtenders, false, monitor, s);
            if (!s.isOk()) {
                throw new InvalidOperationException(s); // fatal error
            }

            if (!s.isAbsolutelyOk()) {
                status.addSubStati(s);
            }

        }

        loadModelExtenders(monitor);
    }

    /**
     * Only extenders in STATE_OPEN are loaded, but every extender advances the monitor by one, so the
     * work total is extenders.size().
     */
    private void loadModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {

        Collection<IModelExtender> extenders = getModelExtenders().values();
        monitor.beginTask(Launcher2NLS.TEXT_LOADING_EXTENDERS(), extenders.size());

        try {
            for (IModelExtender modelExtender : extenders) {
                int state = modelExtender.getState();
                if (state == IModelExtender.STATE_OPEN) {
                    modelExtender.load(monitor);
                }
                monitor.worked(1);
            }
        } finally {
            monitor.done();
        }
    }

    // ---- life-cycle/reload ----

    public void reloadModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {

        // Extenders in STATE_OPEN are loaded and those in STATE_LOADED are reloaded; all others are
        // skipped.
        Collection<IModelExtender> extenders = getModelExtenders().values();
        monitor.beginTask(Launcher2NLS.TEXT_LOADING_EXTENDERS(), extenders.size());

        try {
            for (IModelExtender modelExtender : extenders) {
                int state = modelExtender.getState();
                switch (state) {
                    case IModelExtender.STATE_OPEN:
                        modelExtender.load(monitor);
                        break;
                    case IModelExtender.STATE_LOADED:
                        modelExtender.reload(monitor);
                        break;
                }
            }
        } finally {
            monitor.done();
        }
    }

    /**
     * Set by the reload job for its whole run, so requiresReload returns false while a reload is
     * in progress. Volatile, so the value the job writes is seen by other threads that call
     * requiresReload.
     */
    private volatile boolean inReload;

    /**
     * Reloads a loaded project. It returns null when the project is not loaded, when the BASE
     * license check fails or when the user declines. It returns this when nothing needs reloading
     * or when the reload succeeded. It reuses the PRE_LOAD and POST_LOAD events; after a failure
     * it unloads the extenders, sends POST_UNLOAD and rethrows.
     */
    public TresosProject handleReload(IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {

        if (!isLoaded()) {
            return null;
        }

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (!isOpen()) {
            throw new IllegalStateException("project is not open"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // check if the project has got a valid license

        OperationStatus licenseStatus = OperationStatus.getOkStatus();
        if (!LicProtUtils.isLicensed(Feature.BASE, licenseStatus)) {
            ErrorLog.INSTANCE.log(licenseStatus);
            return null;
        }

        // check if project update is required

        boolean needsReload = requiresReload();

        if (!needsReload) {
            status.addStatus(ProjectOperationStatus.NOTHING_TO_RELOAD(getName()));
            return this;
        }

        // The user is asked only when there are unsaved model changes or the project is locked.
        // Without a registered callback, the reload goes ahead.
        boolean isDirty = isDirty(OperationStatus.getOkStatus());
        boolean isLocked = LockManager.isLocked(getName());

        if (isDirty || isLocked) {
            IProjectManagerQueryUserCallback callback = ProjectManager.getProjectManagerQueryUserCallback();
            if (callback != null && !callback.confirmReload(getName())) {
                status.addStatus(ProjectOperationStatus.RELOAD_CANCELED(getName()));
                return null;
            }
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_LOAD, this));

        boolean reloadedPreferences; // TRUE when reloading preference file from disk
        OperationStatus fatalStatus = OperationStatus.getOkStatus();
        OperationStatus logStatus = OperationStatus.getOkStatus();
        OperationStatus s = OperationStatus.getOkStatus();

        try {

            // make a backup copy of the preferences file, reload - preferences and reload

            IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
            // Backups are on by default and are skipped only when the plugin preference store
            // exists and its flag is false. A failed backup is only reported as a message, and the
            // reload continues.
            boolean backup = store != null ? store.getBoolean("pref_backup_files_during_reload") : true; //$NON-NLS-1$

            if (backup) {
                monitor.beginTask(Launcher2NLS.TXT_PROGRESS_BACKUP_PREFERENCES(), 1);
                // The copy goes into the project's .prefs folder as preferences.xdm.bak and is
                // written from the in-memory preferences before load is called.
                File backupFile = new File(getPathInProject(".prefs"), //$NON-NLS-1$
                    "preferences.xdm" + FILE_EXTENSION_BACKUP); //$NON-NLS-1$
                s = OperationStatus.getOkStatus();
                m_preferences.save(backupFile, s);
                if (!s.isOk()) {
                    logStatus.addStatus(s);
                }
                monitor.worked(1);
            }

            // load preferences

            reloadedPreferences = m_preferences.load(false, fatalStatus);
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }

            // reload data-model(s) ...

            s = OperationStatus.getOkStatus();
            // Unlike load, reload never cancels. The job runs doReloadPre, doReload and
            // doReloadPost in that order.
            runJob(new ReloadHelperWorkerJob(this, reloadedPreferences, s), fatalStatus);
            if (!s.isAbsolutelyOk()) {
                logStatus.addStatus(s);
            }
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }

            // commit any pending preference changes

            s = OperationStatus.getOkStatus();
            updatePreferences(s);
            if (!s.isAbsolutelyOk()) {
                logStatus.addStatus(s);
            }

            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_LOAD, this));

            // log validation warnings (if any)

            TresosProjectTemplate template = getTemplate(fatalStatus);
            if (!fatalStatus.isOk()) {
                throw new InvalidOperationException(fatalStatus);
            }
            if (!fatalStatus.isAbsolutelyOk()) {
                status.addSubStati(fatalStatus);
            }

            ValidationResult results = template.validate(IProjectValidationConstants.VALIDATE_PROJECT_ALL
                    | IProjectValidationConstants.VALIDATE_MODULE_CONFIG_ALL);
            if (results.hasErrors()) {
                throw new InvalidOperationException(ProjectOperationStatus.INVALID_PREFERENCES(getName(),
                    results.getFirstError()));
            }
            if (results.hasWarnings()) {
                for (String warning : results.getWarnings()) {
                    logStatus.addStatus(ProjectOperationStatus.PROJECT_VALIDATION_WARNING(getName(), warning));
                }
            }

            if (!logStatus.isAbsolutelyOk()) {
                status.addSubStati(logStatus);
            }

            return this;

        } catch (InvalidOperationException e) {

            doUnLoad(monitor);
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_UNLOAD, this));
            throw e;
        }
    }

    /**
     * Checks if this TresosProject has to be reloaded, i.e. the preferences file has changed or a model extender
     * needs a reload.
     */
    public boolean requiresReload() {

        // return FALSE while a reload is currently in progress

        if (isInReload()) {
            return false;
        }

        // The file check runs first and short-circuits, so the extenders are asked only when the
        // file check reports no change.
        return m_preferences.hasFileChanged(OperationStatus.getOkStatus()) || isModelExtenderReloadNeeded();
    }

    /**
     * @return the inReload
     */
    protected boolean isInReload() {
        return inReload;
    }

    /**
     * An inner class rather than a static one, so it can set the project's inReload flag. The flag
     * and the data model lock cover all three reload steps and are both released in finally.
     */
    private class ReloadHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;
        private final boolean m_reloadedPreferences;
        private final OperationStatus m_status;

        public ReloadHelperWorkerJob(TresosProject project, boolean reloadedPreferences, OperationStatus status) {
            super("Reload Helper");
            this.m_project = project;
            this.m_reloadedPreferences = reloadedPreferences;
            this.m_status = status;
        }

        @Override
        public void doRun(OperationStatus s) throws InvalidOperationException {

            DataModel model = m_project.getDataModel();
            if (model != null) {
                model.lock(false);
            }
            inReload = true;
            try {
                m_project.doReloadPre(m_reloadedPreferences, m_status, getMonitor());
                m_project.doReload(m_reloadedPreferences, m_status, getMonitor());
                m_project.doReloadPost(m_reloadedPreferences, m_status, getMonitor());
            } finally {
                inReload = false;
                if (model != null) {
                    model.unlock();
                }
            }
        }

    }

    /**
     * Reload uses the same first step as load, so the release version is read again when the
     * preference file was read again.
     */
    private void doReloadPre(boolean reloadedPreferences, OperationStatus status, IProgressMonitor monitor)
        throws InvalidOperationException {
        doLoadPre(monitor, reloadedPreferences, status);
    }

    /**
     * Empty hook for subclasses. It runs between the first and last reload steps with the data
     * model locked.
     */
    protected void doReload(boolean reloadedPreferences, OperationStatus status, IProgressMonitor monitor)
        throws InvalidOperationException {
    }

    /**
     * When the preferences were read again, the stored list is applied with forceLoad set to true,
     * so every open extender is loaded and every loaded one reloaded. Otherwise the current
     * extenders are reopened, reloaded and saved without looking at the stored list.
     */
    private void doReloadPost(boolean reloadedPreferences, OperationStatus status, IProgressMonitor monitor)
        throws InvalidOperationException {

        OperationStatus s;

        if (reloadedPreferences) {

            // set model extenders

            s = OperationStatus.getOkStatus();

            LauncherNaturePreferencesAccessor prefs = getLauncherNaturePreferencesAccessor();
            Set<String> modelExtenders = prefs.getModelExtenders(s);
            if (!s.isOk()) {
                throw new InvalidOperationException(s); // fatal error
            }

            setModelExtenders(modelExtenders, true, monitor, s);
            if (!s.isOk()) {
                throw new InvalidOperationException(s); // fatal error
            }
            if (!s.isAbsolutelyOk()) {
                status.addSubStati(s);
            }

        } else {
            openModelExtenders(monitor);
            if (isLoaded()) {
                reloadModelExtenders(monitor);
                saveModelExtenders(monitor);
            }
        }
    }

    // ---- life-cycle/unload ----

    public void handleUnload(IProgressMonitor monitor) throws InvalidOperationException {

        // Unload returns quietly on a project that is not loaded. After the job succeeds, the
        // state drops to STATE_OPEN and POST_UNLOAD follows.
        if (!isLoaded()) {
            return;
        }

        if (!m_eclipseProject.isOpen()) {
            throw new IllegalStateException("Eclipse project is not open"); //$NON-NLS-1$
        }

        if (!isOpen()) {
            throw new IllegalStateException("project is not open"); //$NON-NLS-1$
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_UNLOAD, this));

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new UnLoadHelperWorkerJob(this), status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        m_state = STATE_OPEN;
        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_UNLOAD, this));

    }

    private static class UnLoadHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public UnLoadHelperWorkerJob(TresosProject project) {
            super("UnLoad Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doUnLoad(getMonitor());
        }
    }

    /**
     * Also the cleanup step on the failure paths of update, handleLoad and handleReload.
     * Subclasses can override it to unload more.
     */
    protected void doUnLoad(IProgressMonitor monitor) throws InvalidOperationException {

        unloadModelExtenders(monitor);
    }

    /**
     * Only loaded extenders are unloaded; open ones stay open.
     */
    private void unloadModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            int state = modelExtender.getState();
            if (state != IModelExtender.STATE_LOADED) {
                continue;
            }
            modelExtender.unload(monitor);
        }
    }

    // ---- life-cycle/save ----

    public void handleSave(IProgressMonitor monitor) throws InvalidOperationException {
        // Sends the save events by default.
        handleSave(monitor, true);
    }

    /**
     * Needs an open project, not necessarily a loaded one. With eventing set to false, the PRE_SAVE
     * and POST_SAVE events are not sent.
     */
    public void handleSave(IProgressMonitor monitor, boolean eventing) throws InvalidOperationException {

        if (!isOpen()) {
            throw new IllegalStateException("project is not open"); //$NON-NLS-1$
        }

        if (eventing) {
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_SAVE, this));
        }

        OperationStatus status = OperationStatus.getOkStatus();

        // A real monitor from the caller is registered with WorkerThread for the duration of the
        // job and removed in finally, even when the job fails. A null monitor or a
        // NullProgressMonitor is not registered.
        boolean useExistingMonitor = (monitor != null && !(monitor instanceof NullProgressMonitor));
        if (useExistingMonitor) {
            WorkerThread.setMonitor(monitor);
        }

        try {
            runJob(new SaveHelperWorkerJob(this), status);
            if (!status.isOk()) {
                throw new InvalidOperationException(status);
            }
        } finally {
            if (useExistingMonitor) {
                WorkerThread.unsetMonitor(monitor);
            }
        }

        if (eventing) {
            dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_SAVE, this));
        }

    }

    /**
     * Runs doSave. The job does not use its boolean result.
     */
    private class SaveHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public SaveHelperWorkerJob(TresosProject project) {
            super("Save Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doSave(getMonitor());
        }

    }

    /**
     * Saves the loaded extenders, then commits pending preferences and throws if that commit
     * fails. Returns true when any extender reported a save; otherwise it asks isDirty, so an
     * extender that is still dirty also gives true.
     */
    protected boolean doSave(IProgressMonitor monitor) throws InvalidOperationException {

        boolean dirty = saveModelExtenders(monitor);

        OperationStatus status = OperationStatus.getOkStatus();
        updatePreferences(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }

        if (dirty) {
            return true;
        }

        else {
            if (!isDirty(OperationStatus.getOkStatus())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only extenders in STATE_LOADED are saved. The result is true when any of them reported a save.
     */
    private boolean saveModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        boolean save = false;
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            int state = modelExtender.getState();
            if (state != IModelExtender.STATE_LOADED) {
                continue;
            }
            save |= modelExtender.save(monitor);
        }
        return save;
    }

    // ---- life-cycle/shutdown ----

    public void handleShutdown(IProgressMonitor monitor) throws InvalidOperationException {

        // Shutdown skips only an uninitialized project. Events are disabled and the feedback view
        // released, failures in doShutdown are only logged, and the project always ends in
        // STATE_UNINITIALIZED with POST_SHUTDOWN sent.
        if (isInvalid()) {
            return;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_SHUTDOWN, this));
        m_dataModel.getEventManager().disable();

        if (m_feedbackProjectAdapter != null) {
            m_feedbackProjectAdapter.unregisterFromFeedbackView();
        }

        try {

            doShutdown(monitor);

        } catch (InvalidOperationException e) {
            ErrorLog.INSTANCE.log(e.getStatus());
        }

        m_state = STATE_UNINITIALIZED;
        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_SHUTDOWN, this));

    }

    /**
     * When the preference file is no longer writable, the problem is logged and the method
     * returns: no extender is shut down, nothing is committed and the preferences are not
     * disposed. Otherwise every extender is shut down whatever its state, pending preferences are
     * committed with errors only logged, the preferences are disposed and the undo history is
     * cleared.
     */
    private void doShutdown(IProgressMonitor monitor) throws InvalidOperationException {

        OperationStatus status = OperationStatus.getOkStatus();
        if (!Preferences.isPrefFileWritable(this, status)) {
            ErrorLog.INSTANCE.log(status);
            return; // project has become invalid, because file is no longer writable
        }

        shutdownModelExtenders(monitor);

        updatePreferences(status); // commit any pending preference changes (but ignore any validation errors)
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }

        m_preferences.dispose();

        removeFromUndoHistory();
    }

    private void shutdownModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            modelExtender.shutdown(monitor);
        }
    }

    // ---- life-cycle/delete ----

    public void handlePreDelete(IProgressMonitor monitor) throws InvalidOperationException {

        // preDelete is called on every extender except those in STATE_CLOSED, whatever the project
        // state.
        Map<String, IModelExtender> modelExtenders = getModelExtenders();
        for (IModelExtender modelExtender : modelExtenders.values()) {
            int state = modelExtender.getState();
            if (state == IModelExtender.STATE_CLOSED) {
                continue;
            }
            modelExtender.preDelete(monitor);
        }

    }

    public void handleDelete(IProgressMonitor monitor) throws InvalidOperationException {

        // Errors from the delete job are only logged. The state becomes uninitialized and POST_DELETE is
        // sent regardless.
        if (isInvalid()) {
            return;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.PRE_DELETE, this));

        // As in close and shutdown, events and the feedback view are switched off before the job
        // runs, so the data model's event manager is disabled while the extenders are deleted.
        m_dataModel.getEventManager().disable();
        if (m_feedbackProjectAdapter != null) {
            m_feedbackProjectAdapter.unregisterFromFeedbackView();
        }

        OperationStatus status = OperationStatus.getOkStatus();
        runJob(new DeleteHelperWorkerJob(this), status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }

        m_state = STATE_UNINITIALIZED;
        dispatchProjectChangeEvent(new ProjectChangeEvent(ProjectChangeEvent.POST_DELETE, this));
    }

    private static class DeleteHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;

        public DeleteHelperWorkerJob(TresosProject project) {
            super("Delete Helper");
            this.m_project = project;
        }

        @Override
        public void doRun(OperationStatus status) throws InvalidOperationException {
            m_project.doDelete(getMonitor());
        }

    }

    /**
     * Deletes every extender whatever its state, then clears the undo history of the data model.
     * handlePreDelete is a separate call for the step before this one.
     */
    protected void doDelete(IProgressMonitor monitor) throws InvalidOperationException {

        deleteModelExtenders(monitor);

        removeFromUndoHistory();
    }

    private void deleteModelExtenders(IProgressMonitor monitor) throws InvalidOperationException {
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            modelExtender.delete(monitor);
        }
    }

    // ---- life-cycle/rename ----

    /**
     * Switches this project over to the given (renamed) Eclipse project and notifies the project listeners
     * 
     * @param project the renamed Eclipse project
     */
    public void handleRename(IProject project, IProgressMonitor monitor) throws InvalidOperationException {

        if (!isInitialized()) {
            throw new IllegalStateException("Project state is uninitialized"); //$NON-NLS-1$
        }

        // Passing the Eclipse project already held returns at once, without any events.
        if (project == m_eclipseProject) {
            return;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // Both rename events carry the old project. Between them the field is switched, the
        // feedback adapter is notified and the preferences are pointed at the renamed project.
        IProject oldProject = m_eclipseProject;
        ProjectChangeEvent event = new ProjectChangeEvent(ProjectChangeEvent.PRE_RENAME, this);
        event.setOldProject(oldProject);
        dispatchProjectChangeEvent(event);

        // rename underlying project

        m_eclipseProject = project;

        if (m_feedbackProjectAdapter != null) {
            m_feedbackProjectAdapter.fireFeedbackChanged();
        }

        m_preferences.handleProjectChanged(this);

        // notify project listeners

        event = new ProjectChangeEvent(ProjectChangeEvent.POST_RENAME, this);
        event.setOldProject(oldProject);
        dispatchProjectChangeEvent(event);

    }

    // ---- others ----

    /**
     * Checks if the content of the models in the data-model differs from the values stored in the related files
     */
    public boolean isDirty(OperationStatus status) {
        // Delegates to doIsDirty, which subclasses can override. The base version asks only the
        // extenders and does not use status.
        return doIsDirty(status);
    }

    public boolean doIsDirty(OperationStatus status) {
        return isDirtyModelExtenders();
    }

    /**
     * Stops at the first dirty extender; an empty extender set gives false.
     */
    private boolean isDirtyModelExtenders() {
        boolean isDirty = false;
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            isDirty |= modelExtender.isDirty();
            if (isDirty) {
                break;
            }
        }
        return isDirty;
    }

    /**
     * Unlike the dirty check, this asks every extender and does not stop early.
     */
    private boolean isModelExtenderReloadNeeded() {
        boolean needsReload = false;
        for (IModelExtender modelExtender : getModelExtenders().values()) {
            needsReload |= modelExtender.isReloadNeeded();
        }
        return needsReload;
    }

    /**
     * Writes the preferences only when they have unsaved changes. Both calls report into the given
     * status.
     */
    public void updatePreferences(OperationStatus status) {
        if (m_preferences.hasUnsavedChanges(status)) {
            m_preferences.save(status);
        }
    }

    // --- state ----

    /**
     * Determines whether the underlying project is shut down
     */
    public boolean isInvalid() {
        // isInvalid and isInitialized are exact opposites. Example: after handleClose the state is
        // STATE_CLOSE (3), so isInitialized and isClosed are true while isOpen and isLoaded are
        // false.
        return m_state == STATE_UNINITIALIZED;
    }

    public boolean isInitialized() {
        return m_state != STATE_UNINITIALIZED;
    }

    public boolean isClosed() {
        return m_state == STATE_CLOSE;
    }

    /**
     * A loaded project is also open, so checks for an open project accept both STATE_OPEN and
     * STATE_LOADED.
     */
    public boolean isOpen() {
        return m_state == STATE_OPEN || m_state == STATE_LOADED;
    }

    public boolean isLoaded() {
        return m_state == STATE_LOADED;
    }

    // --- properties ---

    public String getName() {
        return m_eclipseProject.getName();
    }

    /**
     * @return TRUE if the real location of the project differs from its location inside the workspace
     */
    public boolean isLinked() {
        // Example: in workspace /ws, a project stored at /ws/P has the same real and virtual path
        // and is not linked, while one stored at /data/P is compared against /ws/P and is linked.
        // getProjectPath throws when Eclipse reports no location.
        File realLocation = getProjectPath();
        File virtualLocation = getVirtualProjectPath();
        return !realLocation.getAbsolutePath().equals(virtualLocation.getAbsolutePath());
    }

    public IProject getProject() {
        return m_eclipseProject;
    }

    public DataModel getDataModel() {
        return m_dataModel;
    }

    public FeedbackProjectAdapter getFeedbackAdapter() {
        return m_feedbackProjectAdapter;
    }

    public Preferences getPreferences() {
        return m_preferences;
    }

    public LauncherNaturePreferencesAccessor getLauncherNaturePreferencesAccessor() {
        return m_prefAccessor;
    }

    // ---- complex properties ----

    /**
     * Resolves and returns the absolute path to the project
     */
    public File getProjectPath() throws IllegalStateException {
        IPath location = getProject().getLocation();
        if (location == null) {
            throw new IllegalStateException(
                "Cannot determine location of project " + getProject().getName()); //$NON-NLS-1$
        }
        return location.toFile();
    }

    /**
     * Resolves and returns the pseudo-absolute path to the project given the workspace configuration (may be different
     * than the real path if the project is linked)
     */
    public File getVirtualProjectPath() {
        // Joins the workspace root directory with the project's workspace path. For root /ws and
        // project P this forms the string /ws//P, which java.io.File normalizes to /ws/P. A
        // FrameworkException from the root lookup becomes an IllegalStateException.
        try {
            IPath projectPath = getProject().getFullPath();
            String workspaceRoot = ResourceUtils.getRootDir();
            return new File(workspaceRoot + File.separator + projectPath.toFile().toString());
        } catch (FrameworkException e) {
            throw new IllegalStateException("Cannot deternmine project path: " + e.getMessage(), e); //$NON-NLS-1$
        }
    }

    /**
     * Returns the absolute path to a file relative to the project. The file object is not required to exist. If the
     * path contains unresolvable context variables, the OperationStatus will contain the corresponding error.
     * 
     * @param path the path to resolve, may be relative to the project or absolute. May contain context variables.
     * @param status the OperationStatus to set when an error occurs
     * @return the absolute path or <code>null</code> if unresolvable context variable or the project is closed.
     */
    public File getPathInProject(String path, OperationStatus status) {

        // substitute context variables in the path

        path = ResourceVariables.substituteVariables(path, status);
        if (!status.isOk()) {
            return null;
        }

        // check if absolute using Eclipse's compatibility class IPath

        org.eclipse.core.runtime.IPath f = new Path(path);
        // Example: .prefs resolves to the project location followed by /.prefs, while an absolute
        // path is returned unchanged without consulting the project.
        if (f.isAbsolute()) {
            return f.toFile();
        }

        // nope, relative to project

        org.eclipse.core.runtime.IPath p = getProject().getLocation();
        // A missing project location gives null here instead of an exception, unlike
        // getProjectPath.
        if (p == null) {
            return null;
        }
        p = p.append(new Path(path));
        return p.toFile();

    }

    /**
     * Returns the absolute path to a file relative to the project. The file object is not required to exist.
     * 
     * @param path the path to resolve, may be relative to the project or absolute. May contain context variables.
     * @return the absolute path or null if the project is closed
     */
    public File getPathInProject(String path) throws InvalidOperationException {
        // Throws when a context variable cannot be resolved. A null result still means the project
        // has no location.
        OperationStatus status = OperationStatus.getOkStatus();
        File pathInProject = getPathInProject(path, status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
        return pathInProject;
    }

    /**
     * Returns the relative path to the specified absolute file from the project directory using normal path separator
     * characters '/'. If the absolute file is outside the project directory but inside the workspace, a path relative
     * to the workspace variable is returned, otherwise the absolute path to the file (with converted path separators).
     * 
     * @param file a file object for which the relative path must be returned
     * @return the relative path to the file from the project directory using normal path separator characters '/'
     */
    public String getPathRelativeToProject(File file) {
        // A relative input is returned unchanged except that its separators become '/'.
        String pathString = file.getPath();
        if (!file.isAbsolute()) {
            return new Path(pathString).toPortableString();
        }
        org.eclipse.core.runtime.IPath path = new Path(file.getAbsolutePath());
        org.eclipse.core.runtime.IPath projectPath = getProject().getLocation();
        // Example: a project at /ws/P and a file at /ws/P/config/a.xdm share two leading segments,
        // which are removed to give config/a.xdm. removeFirstSegments keeps the device, so
        // setDevice(null) drops a drive letter such as C: from the result.
        if (projectPath.isPrefixOf(path)) {
            int i = projectPath.matchingFirstSegments(path);
            path = path.removeFirstSegments(i);
            path = path.setDevice(null);
            return path.toPortableString();
        }

        // try if the absolute path is located within the workspace

        pathString = getPathRelativeToWorkspace(file);
        // A file outside the project but inside the workspace comes back as a relative path and
        // gets the workspace variable as a prefix; a file outside both stays absolute.
        if (!new Path(pathString).isAbsolute()) {
            // This uses '/', so /ws/Other/x in workspace /ws gives "${workspace}/Other/x" on every
            // platform.
            return "${workspace}" + '/' + pathString; //$NON-NLS-1$
        }

        return new Path(pathString).toPortableString();
    }

    /**
     * Returns the relative path to the specified absolute file from the workspace root using normal path separator
     * characters '/'. If the absolute file is outside the workspace, it returns the absolute path to the file back
     * (with converted path separators).
     * 
     * @param file a file object for which the relative path to the workspace object must be returned
     * @return the relative path to the workspace file from the workspace root using normal path separator characters
     *         '/'
     */
    public String getPathRelativeToWorkspace(File file) {
        // Works like the project case, but against the location of the workspace root. If the root
        // cannot be looked up, the path is returned in portable form instead of failing. Example:
        // /ws/Q/src/a.c with root /ws gives Q/src/a.c.
        String pathString = file.getPath();
        if (!file.isAbsolute()) {
            return new Path(pathString).toPortableString();
        }
        org.eclipse.core.runtime.IPath path = new Path(file.getAbsolutePath());
        org.eclipse.core.runtime.IPath workspacePath;
        try {
            workspacePath = ResourceUtils.getRootResource().getLocation();
        } catch (FrameworkException e) {
            return new Path(pathString).toPortableString();
        }
        if (workspacePath.isPrefixOf(path)) {
            int i = workspacePath.matchingFirstSegments(path);
            path = path.removeFirstSegments(i);
            path = path.setDevice(null);
            return path.toPortableString();
        }
        return new Path(pathString).toPortableString();
    }

    // --- methods ---

    /**
     * Dispatch event to listeners
     * 
     * @param event the event to dispatch
     */
    protected void dispatchProjectChangeEvent(ProjectChangeEvent event) {
        // Every life-cycle event goes through ProjectManager. Subclasses can override this to
        // intercept events.
        ProjectManager.dispatchProjectChangeEvent(event);
    }

    /**
     * Replaces the description's nature ids with the existing ids, the new id and everything it
     * requires. The set comes back as a TreeSet, so the stored ids are in natural String order,
     * not in insertion order.
     */
    private void addNature(IProjectDescription d, String natureId) {
        d.setNatureIds(addRequiredNatures(
            Arrays.asList(d.getNatureIds()),
            natureId).toArray(new String[0]));
    }

    /**
     * Builds the closure of required natures. It starts from what natureId requires, adds natureId
     * and the existing natures, and stops if that added nothing. Otherwise it recurses for every
     * other member, iterating a copy because the set grows. Example: existing {X} and A requiring
     * B give {A, B, X}; since 3 differs from 1, B and X are expanded with the whole set as
     * existing, and if neither requires anything, those calls return at once.
     */
    private Set<String> addRequiredNatures(Collection<String> existingNatures, String natureId) {

        TreeSet<String> reqNatures = ExtensionManager.getRequiredNatures(natureId);
        reqNatures.add(natureId);
        reqNatures.addAll(existingNatures);

        if (existingNatures.size() == reqNatures.size()) {
            return reqNatures;
        }

        for (String nature : new ArrayList<String>(reqNatures)) {
            if (nature.equals(natureId)) {
                continue;
            }
            reqNatures.addAll(addRequiredNatures(reqNatures, nature));
        }

        return reqNatures;
    }

    /**
     * Called from setup once m_preferences exists. A missing accessor id throws
     * IllegalStateException, while lookup problems go into status, which setup turns into an
     * exception.
     */
    private LauncherNaturePreferencesAccessor getPreferenceAccessor(OperationStatus status) {

        String launcherCNaturePrefId = ExtensionManager.getIdForPreferenceAccessor(LauncherNaturePreferencesAccessor.class);
        if (launcherCNaturePrefId == null) {
            throw new IllegalStateException("Failed to find id for LauncherNaturePrefenrecesAccessor"); //$NON-NLS-1$
        }
        return (LauncherNaturePreferencesAccessor) getPreferences().getPreferenceAccessor(launcherCNaturePrefId,
            status);
    }

    // --- checks ---

    public String[] getModelTypes() {
        // One entry per extender, in the iteration order of the copied map, so a model type shared
        // by two extenders appears twice.
        List<String> modelTypes = new ArrayList<String>();
        for (IModelExtender extender : getModelExtenders().values()) {
            modelTypes.add(extender.getModelType());
        }
        return modelTypes.toArray(new String[modelTypes.size()]);
    }

    /**
     * Called at the end of close, shutdown and delete to clear the undo and redo history of this
     * data model.
     */
    private void removeFromUndoHistory() {
        NodeOperationExecutor.clearUndoRedoHistory(getDataModel());
    }

    /**
     * Runs the runnable as an Eclipse workspace operation through IWorkspace.run. An exception
     * from the runnable is wrapped in a CoreException and comes out as FAILED_WORKSPACE_OPERATION
     * carrying the original exception's message.
     */
    protected void runWorkspaceOperation(final IRunnableWithProgress runnanble, IProgressMonitor monitor)
        throws InvalidOperationException {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        try {
            workspace.run(new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    try {
                        runnanble.run(monitor);
                    } catch (Exception e) {
                        throw new CoreException(new Status(
                            4,
                            "",
                            23,
                            e.getMessage(),
                            e));
                    }
                }
            }, monitor);
        } catch (CoreException e) {
            throw new InvalidOperationException(ProjectOperationStatus.FAILED_WORKSPACE_OPERATION(e.getMessage()),
                e);
        }

    }

    // ---- toString ----

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Every life-cycle job goes through WorkerThread.scheduleSyncWriter with the status that
     * callers read as soon as this returns. Subclasses can override how jobs are run.
     */
    protected void runJob(AbstractWorkerJob job, OperationStatus status) {
        WorkerThread.scheduleSyncWriter(job, status);
    }

    /**
     * Runs runUpdate with the data model locked and keeps its flags, which update reads through
     * getValidationFlags after runJob returns. The flags stay 0 when runUpdate throws.
     */
    private static class UpdateHelperWorkerJob extends AbstractProjectWorkerJob {

        private final TresosProject m_project;
        private final TresosProjectTemplate m_template;
        private final OperationStatus m_status;
        private int m_validationFlags = 0;

        public UpdateHelperWorkerJob(TresosProject project, TresosProjectTemplate template, OperationStatus status) {
            super("Update Project....");
            this.m_project = project;
            this.m_template = template;
            this.m_status = status;
        }

        @Override
        public void doRun(OperationStatus s) throws InvalidOperationException {

            DataModel model = m_project.getDataModel();
            if (model != null) {
                model.lock(false);
            }
            try {
                m_validationFlags = m_project.runUpdate(m_template, getMonitor(), m_status);
            } finally {
                if (model != null) {
                    model.unlock();
                }
            }
        }

        public int getValidationFlags() {
            return m_validationFlags;
        }
    }

}
