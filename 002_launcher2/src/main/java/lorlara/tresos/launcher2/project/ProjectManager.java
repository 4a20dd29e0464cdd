/*
 * Keeps a static registry of the open workspace projects that carry the launcher nature, and
 * offers open, close, create, import, load, save, rename and delete operations on them. Each
 * overload taking only an OperationStatus hands the work to ProjectManagerWorkerJobFactory. The
 * overloads taking a monitor do the work on the calling thread, replace a null monitor with a
 * NullProgressMonitor and record failures in the status instead of throwing. Most methods throw
 * IllegalStateException until init has run; shutdown undoes init. The registry changes only when
 * dispatchProjectChangeEvent receives open, create, close, delete or shutdown events, so open,
 * close and delete poll for the result afterwards.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.framework.VerifyJobProjectChangeListener;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.internal.AbstractProjectWorkerJob;
import lorlara.tresos.launcher2.project.internal.ResourceEventDispatcher;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Arrays;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ProjectManager 
{
	/**
	 * Set at the start of init and cleared at the end of shutdown. It is volatile, so
	 * isInitialized sees the latest value without taking a lock.
	 */
	private static volatile boolean s_initialized = false;
    /**
     * Resolved once in the static initializer. Used to register and remove the resource listener,
     * and to look up the renamed project's handle.
     */
    private static IWorkspaceRoot s_workspaceRoot = null;
    /** True while a project is being created. */
    private static volatile boolean s_isCreatingProject = false;
    
    /**
     * Asked by handleSaveOnClose whether to save a dirty project. The setter may replace it or set
     * it to null, and neither access is synchronized.
     */
    private static IProjectManagerQueryUserCallback m_queryUserCallback =  new ProjectManagerQueryUserCallback();
    
    static
    {
         try 
         {
            // If the workspace root cannot be resolved, the Error thrown below makes class
            // initialization fail, so every later use of this class fails too.
            s_workspaceRoot = ResourceUtils.getRootResource();
        } 
         catch (FrameworkException e) 
         { 
            throw new Error(e);
        }
    }
	
	// ======== PUBLIC INTERFACE ================
    
    public static boolean isInitialized()
    {
        return s_initialized;
    }
	
    /**
     * Delegates to ProjectManagerWorkerJobFactory. The overloads that take a monitor scan the
     * workspace directly on the calling thread.
     */
    public static void init(OperationStatus status)
    {
        ProjectManagerWorkerJobFactory.runInit(status);
    }
    
    public static void init(IProgressMonitor monitor, OperationStatus status){
    	// A null name filter means every project in the workspace is considered.
    	init(null, monitor, status);
    }
    
	/**
	 * Synchronized so that two concurrent calls cannot both scan: the second call sees the flag
	 * and returns at once. The flag is set before the scan, so a FrameworkException part way
	 * through still leaves the manager marked initialized, and the listeners below are still
	 * registered.
	 */
	public static synchronized void init(String[] projectNames, IProgressMonitor monitor, OperationStatus status) 
	{
		if (isInitialized()) {
			return;
		}
		
		s_initialized = true;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try 
		{
			IProject[] projects = ResourceUtils.getProjectsInWorkspace();
			for (IProject project : projects) 
			{
			    // With projectNames {"A"}, a workspace project "B" is skipped and "A" is
			    // processed. With null, no project is skipped.
			    if((projectNames != null)&&(!Arrays.contains(projectNames,project.getName())))
			    {
			        continue;
			    }
			    
			    // handleInitProject returns null for closed projects, for projects without the
			    // launcher nature and for projects that fail to open, so only real project
			    // instances get their preference folder refreshed.
			    TresosProject tp = handleInitProject(project, monitor, status);
			    if(tp!= null)
			    {
			    	tp.getLauncherNaturePreferencesAccessor().getPreferences().refreshPreferenceFolderResource();
			    }
			}
		} 
		catch (FrameworkException e) 
		{
		    ErrorLog.INSTANCE.log(e);
			status.addStatus(ProjectOperationStatus.FAILED_TO_INITIALIZE_PROJECTS(e.getMessage()),e);
		}
		
		// One dispatcher receives post-change, pre-delete and pre-build resource events for the
		// whole workspace. shutdown removes it again.
		s_workspaceRoot.getWorkspace().addResourceChangeListener(ResourceEventDispatcher.INSTANCE, 
				  									IResourceChangeEvent.POST_CHANGE
				  									| IResourceChangeEvent.PRE_DELETE
				  									| IResourceChangeEvent.PRE_BUILD
				  								 );
		// addProjectChangedListener ignores a listener that is already present, so a repeated init
		// after shutdown does not add it twice.
		addProjectChangedListener(VerifyJobProjectChangeListener.INSTANCE_REMOVE_EVENTS);
	}
	
	public static void shutdown(OperationStatus status){
		ProjectManagerWorkerJobFactory.runShutdown(status);
	}
	

	/**
	 * Synchronized like init, so an init and a shutdown cannot interleave. A second shutdown
	 * returns immediately because the flag is already false.
	 */
	protected static synchronized void shutdown(IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			return;
		}

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// Iterates over a copy taken under the set's lock. A shutdown handler that dispatches
		// events and unregisters projects therefore does not disturb this loop.
		for (TresosProject tresosProject : convertTresosProjectSetToArray()) {
			handleShutdownProject(tresosProject, monitor, status);
		}

		s_workspaceRoot.getWorkspace().removeResourceChangeListener(ResourceEventDispatcher.INSTANCE);
		
		//remove listeners, clear lists, etc
		removeProjectChangedListener(VerifyJobProjectChangeListener.INSTANCE_REMOVE_EVENTS);
		// Cleared after the handlers have run, so any project still registered is dropped even if
		// no shutdown event removed it.
		clearTresosProjectSet();

		s_initialized = false;
	}
	
	public static void load(OperationStatus status){
		 ProjectManagerWorkerJobFactory.runLoad(status);
	}
	
	
	/**
	 * Each project is loaded in turn. An InvalidOperationException from one project is added to
	 * the status and the loop continues with the next project; other exceptions leave the method.
	 */
	public static void load(IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		
		for(TresosProject tresosProject : convertTresosProjectSetToArray()){
			try{
				tresosProject.handleLoad(monitor, status);
			} catch(InvalidOperationException e){
				status.addStatus(e.getStatus());
			}
		}
		
	}
	
	public static void unload(OperationStatus status){
		ProjectManagerWorkerJobFactory.runUnload(status);
	}
	
	/**
	 * Same pattern as load: every registered project is unloaded, and per-project
	 * InvalidOperationExceptions are collected rather than stopping the loop.
	 */
	public static void unload(IProgressMonitor monitor, OperationStatus status){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		for(TresosProject tresosProject : convertTresosProjectSetToArray()){
			try{
				tresosProject.handleUnload(monitor);
			} catch(InvalidOperationException e){
				status.addStatus(e.getStatus());
			}
		}
	}
	
	public static void save(OperationStatus status){
		ProjectManagerWorkerJobFactory.runSave(status);
	}
	
	public static void save(IProgressMonitor monitor, OperationStatus status){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		for(TresosProject tresosProject : convertTresosProjectSetToArray()){
    	    try{
		        tresosProject.handleSave(monitor);
    	    } catch(InvalidOperationException e){
    	        status.addStatus(e.getStatus());
    	    }
	    }
	}

	/**
	 * Each project is checked with its own fresh status, which is then attached as a sub-status.
	 * The non-short-circuit or-assignment makes sure every project is asked, even after an earlier
	 * one has reported dirty. For example, with [dirty, clean], both are queried and the result is
	 * true.
	 */
	public static boolean isDirty(IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		boolean isDirty = false;
		for (TresosProject tresosProject : convertTresosProjectSetToArray()) {
			OperationStatus s = OperationStatus.getOkStatus();
			isDirty |= tresosProject.isDirty(s); // do not use ||
			status.addSubStati(s);
		}

		return isDirty;
	}
	
	public static boolean isDirty(OperationStatus status){
		return ProjectManagerWorkerJobFactory.runIsDirty(status);
	}

	/**
	 * Checks the directory and its project file, loads the description, rejects a name already in
	 * the workspace, then creates the project, optionally copies its files, and opens it. Returns
	 * null on any fatal step; copy failures are recorded but the project is still opened.
	 */
	public static IProject importProject(File projectDirectory, boolean copyProject, IProgressMonitor monitor, OperationStatus status) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
				
		// if the project directory does not exist, then we must bail out
		if (!projectDirectory.isDirectory()) {
			status.addStatus(ProjectOperationStatus.NO_PROJECT(projectDirectory));
			return null;
		}
		
		// if the project directory does not conatain a project file, then we
		// must bail out too
		File projectFile = getProjectFile(projectDirectory);
		// getProjectFile returns null when the directory is missing or the project file cannot be
		// read. Both cases are reported as NO_PROJECT.
		if ((projectFile == null) || (!projectFile.isFile())) {
			status.addStatus(ProjectOperationStatus.NO_PROJECT(projectDirectory));
			return null;
		}

		IProjectDescription projectDescription = getProjectDescription(projectFile, status);
		// The check reads the whole passed status, so an error that was already in it on entry
		// also ends the import here.
		if (!status.isOk()) {
			return null;
		}

		String projectName = projectDescription.getName();
		// isProject returns false both for an unknown name and after a FrameworkException. The
		// else branch tells these apart by the CORRUPT_WORKSPACE entry that the failure added to
		// the status.
		if (isProject(projectDescription, status)) {
			status.addStatus(ProjectOperationStatus.DUPLICATE_PROJECT(projectName));
			return null;
		} else {
			if (!status.isOk()) {
				// something went wrong, so we better bail out
				return null;
			}
		}

		
		// The copied description carries no location, so Eclipse creates the project in the
		// default workspace location instead of pointing at the source directory.
		IProjectDescription targetProjectDescription = copyProject ? copyProjectDescription(projectDescription) : projectDescription;
		IProject project = workspace.getRoot().getProject(projectName);
		try {
			monitor.beginTask("Importing project " + projectName, IProgressMonitor.UNKNOWN);
            project.create(targetProjectDescription, monitor);
            
            // When the description had no location, it is filled from the created project so that
            // the copy step below has a target directory.
            if (targetProjectDescription.getLocationURI() == null) {
                targetProjectDescription.setLocationURI(project.getLocationURI());;
            }
		} catch (CoreException e) {
			status.addStatus(ProjectOperationStatus.FAILED_CREATE_NAMED_PROJECT(projectName, e.getMessage()),e);
			return null;
		} finally {
			monitor.done();
		}
		if (copyProject) {
			monitor.beginTask("Copying files " + projectName, IProgressMonitor.UNKNOWN);
			try {
				// Without a source location there is nothing to copy from. The status gets
				// PROJECT_ALREADY_EXISTS and the import goes on to open the project.
				if (projectDescription.getLocationURI() != null) {
					Files.copyDir(new File(projectDescription.getLocationURI()),new File(targetProjectDescription.getLocationURI()));
				} else {
					status.addStatus(ProjectOperationStatus.PROJECT_ALREADY_EXISTS(projectName));
				}
			} catch (IOException e) {
				// A failed copy is recorded but does not return, so the project is still opened
				// afterwards.
				status.addStatus(ProjectOperationStatus.FAILED_CREATE_NAMED_PROJECT(projectName, e.getMessage()),e);
			} finally {
				monitor.done();
			}
		}

		try {
			monitor.beginTask("Opening project " + projectName, IProgressMonitor.UNKNOWN);
			// After opening, the project is refreshed so that files copied straight to disk become
			// visible as workspace resources.
			project.open(0, monitor);
            refreshProject(project);
		} catch (CoreException e) {
			status.addStatus(ProjectOperationStatus.FAILED_CREATE_NAMED_PROJECT(projectName, e.getMessage()),e);
			return null;
		} finally {
			monitor.done();
		}
		
		return project;
	}

	private static void refreshProject(IProject project) {
		// Refreshing is skipped for a null or closed project.
		if(project == null || !project.isOpen()) {
			return;
		}
		ResourceUtils.refreshResource(project);
	}

	public static File getProjectFile(File projectDirectory) {
		if (!projectDirectory.isDirectory()) {
			return null;
		}
		// The project file is expected directly inside the given directory. An unreadable file is
		// treated the same as a missing one.
		File projectFile = new File(projectDirectory, ".project");
		if (!projectFile.canRead()) {
			return null;
		} else {
			return projectFile;
		}
	}
	
	
	/**
	 * Returns null on failure and adds INVALID_PROJECT for the file's parent directory, so callers
	 * must check the status or the result.
	 */
	public static IProjectDescription getProjectDescription(File projectFile, OperationStatus status) {
		try 
		{
			IPath path = new Path(projectFile.getPath());
			return ResourcesPlugin.getWorkspace().loadProjectDescription(path);
		} 
		catch (CoreException e) 
		{
			status.addStatus(ProjectOperationStatus.INVALID_PROJECT(projectFile.getParentFile(), e.getMessage()),e);
			return null;
		}
	}
	
	
	/**
	 * Answers by name only: any workspace project with the same name counts, whether open or
	 * closed. A lookup failure returns false and adds CORRUPT_WORKSPACE.
	 */
	public static boolean isProject(IProjectDescription description, OperationStatus status) {
		try 
		{
		    return ResourceUtils.getProjectForName(description.getName()) != null;
		} 
		catch (FrameworkException e) 
		{
			status.addStatus(ProjectOperationStatus.CORRUPT_WORKSPACE(e.getMessage()),e);
			return false;
		}
	}

	/**
	 * Copies the build spec, comment, dynamic and static references, and nature IDs, but not the
	 * location. The new project therefore gets the default location.
	 */
	private static IProjectDescription copyProjectDescription(final IProjectDescription projectDescription) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProjectDescription newProjectDescripton = workspace.newProjectDescription(projectDescription.getName());
		newProjectDescripton.setBuildSpec(projectDescription.getBuildSpec());
		newProjectDescripton.setComment(projectDescription.getComment());
		newProjectDescripton.setDynamicReferences(projectDescription.getDynamicReferences());
		newProjectDescripton.setNatureIds(projectDescription.getNatureIds());
		newProjectDescripton.setReferencedProjects(projectDescription.getReferencedProjects());
		return newProjectDescripton;
	}

	
	/**
	 * Marks creation as in progress for the whole call and resets the marker in finally, even when
	 * an exception escapes. A registered project with the template's name stops creation with
	 * PROJECT_ALREADY_EXISTS.
	 */
	public static TresosProject createProject(TresosProjectTemplate template, IProgressMonitor monitor, OperationStatus status) {
	    if (!isInitialized()) {
	        throw new IllegalStateException("ProjectManager is not initilalized");
	    }
	    
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		s_isCreatingProject = true;
		try {

			TresosProject project = getTresosProject(template.getName());
			if (project != null) { // the project already exists
				status.addStatus(ProjectOperationStatus.PROJECT_ALREADY_EXISTS(template.getName()));
				return null;
			}

			project = TresosProject.createTresosProject(template, monitor);
			// Runs only after creation has succeeded. Importer failures go into the status as
			// sub-statuses but still return the project.
			runMandatoryImporters(project, monitor, status);
			return project;
		} catch (InvalidOperationException e) {
			// Both the underlying failure and CORRUPT_PROJECT are reported, so the caller sees the
			// cause and the project name.
			status.addStatus(e.getStatus());

			status.addStatus(ProjectOperationStatus.CORRUPT_PROJECT(template.getName()));
			return null;
		} finally {
			s_isCreatingProject = false;
		}
	}

	// =========== create a project and run mandatory importers ===============
	private static void runMandatoryImporters(TresosProject project, IProgressMonitor monitor, OperationStatus status) {
		// Only configuration projects whose autorun flag is set run importers; any other project
		// returns without touching the monitor.
		if (!(project instanceof ConfigurationProject)) {
			return;
		}

		ConfigurationProject cpProject = (ConfigurationProject) project;

		//only run importers, if autorun is true
		if (!cpProject.getAutorunImporters()) {
			return;
		}
		monitor.beginTask("Running importers", IProgressMonitor.UNKNOWN);
		try {
			for (ImporterExporterTemplate ieTemplate : cpProject.getImporterExporterTemplates()) {
				monitor.setTaskName("Running importer " + ieTemplate.getName());
				
				// Each importer gets its own status, so one failing importer neither hides
				// another's result nor stops the loop.
				OperationStatus importerStatus = OperationStatus.getOkStatus();
				ieTemplate.run(cpProject, 2, importerStatus);
				
				// A status is only attached when it is not absolutely OK, so successful importers
				// add nothing. Two failing importers give two sub-statuses.
				if (!importerStatus.isAbsolutelyOk()) {
					//create more than one error message if there are several autorun importers in the template file
					status.addSubStati(importerStatus);
				}
			}
		} finally {
			monitor.done();
		}
	}

	// ==== create a project and run mandatory importers fin ===========
	
	/**
	 * Is a project currently being created
	 */
	public static boolean isCreatingProject() {
		return s_isCreatingProject;
	}
	
	
	public static TresosProject createProject(TresosProjectTemplate template, OperationStatus status){

		// The license is checked on the calling thread, before any job is scheduled; a failed
		// check returns null with the status filled by checkLicense.
		if (!template.checkLicense(status)) {
			return null;
	    }
		
		return ProjectManagerWorkerJobFactory.runCreateProject( template,status);
	}
	
	/**
	 * Rejects an uninitialized manager, a deleted project and a project without a template by
	 * throwing. A failed license check returns null instead. The template lookup uses a throwaway
	 * status, so its problems are not reported to the caller.
	 */
	public static TresosProject openProject(TresosProject project, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}
		
		TresosProjectTemplate template = project.getTemplate(OperationStatus.getOkStatus());
		if (template == null) {
			throw new IllegalStateException("project has no template");
		}
		if (!template.checkLicense(status)) {
			return null;
		}
		
		return openProject(project.getProject(), monitor, status);
	}

	/**
	 * Opening the Eclipse project does not register anything here; registration happens when the
	 * open event reaches dispatchProjectChangeEvent. This method therefore polls the registry
	 * afterwards.
	 */
	public static TresosProject openProject(IProject project, final IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		final IProgressMonitor fmonitor = 
				(monitor == null) ? new NullProgressMonitor() : monitor;

		if (!project.isOpen()) {
			try {
				project.open(fmonitor);
			} catch (CoreException e) {
				status.addStatus(ProjectOperationStatus.FAILED_OPEN_PROJECT2(project.getName(), e.getMessage()),e);
				return null;
			}
		}


		TresosProject tresosProject = null;
		int counter = 0;
		// Polls every 10 ms for up to 5000 rounds, about 50 seconds, and returns null if no
		// registered project appears, for example for a project without the launcher nature. The
		// sleep runs before the loop condition, so even an immediate hit waits 10 ms. Interrupts
		// are swallowed and polling continues.
		do {
			tresosProject = getTresosProject(project);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			counter++;
		} while(tresosProject == null && counter < 5*1000);

		return tresosProject;
	}
	
	public static TresosProject openProject(IProject project, OperationStatus status){
		return ProjectManagerWorkerJobFactory.runOpenProject(project,status);
	}
	
	/**
	 * Closes the Eclipse project, then waits for the project to report closed. That happens when
	 * the close event has been processed, not when close returns.
	 */
	public static void closeProject(TresosProject project, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}

		closeProject(project.getProject(), status);

		int maxRetryCount = 100;
		// Up to 100 checks with 100 ms sleeps, about 10 seconds, before
		// TIMEOUT_WHILE_CLOSING_PROJECT is added. Interrupts are swallowed.
		for( int i = 0 ; i < maxRetryCount && !project.isClosed(); ++i) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

		if( !project.isClosed() ) {
			status.addStatus(ProjectOperationStatus.TIMEOUT_WHILE_CLOSING_PROJECT(project.getName()));
		}
	}
	
	/**
	 * An already closed project is left alone. A close failure is recorded with the project's
	 * name.
	 */
	private static void closeProject(IProject project, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isOpen()) {
			try {
				project.close(null);
			} catch (CoreException e) {
				status.addStatus(ProjectOperationStatus.FAILED_CLOSE_PROJECT(project.getName(), e.getMessage()),e);
				return;
			}
		}
	}
	
	/**
	 * Requires an initialized manager and an open, valid project that has a template. A failed
	 * license check returns null before any loading starts.
	 */
	public static TresosProject loadProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}
		
		if (!project.isOpen()) {
			throw new IllegalStateException("project is not open");
		}
		
		TresosProjectTemplate template = project.getTemplate(OperationStatus.getOkStatus());
		if (template == null) {
			throw new IllegalStateException("project has no template");
		}
		if (!template.checkLicense(status)) {
			return null;
	    }
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// The preference folder is refreshed only after a successful load.
			project.handleLoad(monitor, status);
			
			project.getLauncherNaturePreferencesAccessor().getPreferences().refreshPreferenceFolderResource();
		    return project;
		} catch(Throwable e){
			//Be aware, that the Project may have an OperationEx or an Non-API Exception

            IProject p = project.getProject();
            // On any Throwable, a partly loaded project is unloaded with a separate status. That
            // status goes only to the error log, so the caller's status receives just the
            // CORRUPT_PROJECT entry and the cause from initProjectFail.
            OperationStatus s = OperationStatus.getOkStatus();
		    if(project.isLoaded()){
		        unloadProject(project, monitor, s);
		    }
		    if (!s.isOk()) {
		       ErrorLog.INSTANCE.log(s);
		    }
		    
			initProjectFail(p, e, monitor, status);
		    return null;
		}
		
	}
	
	/**
	 * Checks the template and license on the calling thread before scheduling. Unlike the monitor
	 * overloads, it does not check initialization itself.
	 */
	public static TresosProject loadProject(TresosProject tresosProject, OperationStatus status){
	    TresosProjectTemplate template = tresosProject.getTemplate(OperationStatus.getOkStatus());
        if (template == null) {
            throw new IllegalStateException("project has no template");
        }
        if (!template.checkLicense(status)) {
            return null;
        }
		return ProjectManagerWorkerJobFactory.runLoadProject( tresosProject,status);
	}
	
	/**
	 * Returns null without any status entry when the handle is not a registered project.
	 */
	public static TresosProject loadProject(IProject project, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		TresosProject tp = getTresosProject(project);
	    if(tp != null)
	    {
	        return loadProject(tp, monitor, status);
	    }
	    return null;
	}
	
	/**
	 * A project that is not loaded yet takes the full load path, including its license check. A
	 * loaded project goes through handleReload and is then refreshed in the workspace.
	 */
	public static TresosProject reloadProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}
		
		if (!project.isOpen()) {
			throw new IllegalStateException("project is not open");
		}
		if (!project.isLoaded()){
			return loadProject(project, monitor, status);
		}

		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
		    TresosProject result = project.handleReload(monitor, status);
		    refreshProject(project.getProject());
		    return result;
		    
		} catch(Throwable e){
			//Be aware, that the Project may have an OperationEx or an Non-API Exception

            IProject p = project.getProject();
            // Failure handling mirrors loadProject: unload with a status that only goes to the
            // error log, then report the corruption and its cause to the caller.
            OperationStatus s = OperationStatus.getOkStatus();
		    if(project.isLoaded()){
		        unloadProject(project, monitor, s);
		    }
		    if (!s.isOk()) {
		       ErrorLog.INSTANCE.log(s);
		    }

			initProjectFail(p, e, monitor, status);
		    return null;
		}
	}
	
	public static TresosProject reloadProject(TresosProject tresosProject, OperationStatus status){
		return ProjectManagerWorkerJobFactory.runReloadProject( tresosProject,status);
	}
	
	/**
	 * Always returns the given project. A project that is not loaded is returned unchanged, and an
	 * unload failure shows up only in the status.
	 */
	public static TresosProject unloadProject(TresosProject project, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}
		
		if (!project.isLoaded()){
			return project;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			project.handleUnload(monitor);
		} catch(InvalidOperationException e){
			status.addStatus(e.getStatus());
		}
		return project;
	}
	
	public static void unloadProject(TresosProject tresosProject, OperationStatus status){
		 ProjectManagerWorkerJobFactory.runUnloadProject( tresosProject,status);
	}
	
	
	/**
	 * Returns null when the handle is not registered, otherwise the registered instance after the
	 * unload attempt.
	 */
	public static TresosProject unloadProject(final IProject project, final IProgressMonitor monitor, final OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		TresosProject tp = getTresosProject(project);
		if(tp != null)
		{
		    unloadProject(tp, monitor, status);
		    return tp;
		}
	    return null;
	}
	
	/**
	 * A closed project is returned without saving. Save errors are added to the status and the
	 * project is still returned.
	 */
	public static TresosProject saveProject(TresosProject project, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			throw new IllegalStateException("Project " + project.getName() + " is deleted");
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		if (!project.isOpen()) {
			return project;
		}

		handleSaveProject(project, monitor, status);
		return project;
	}
    
    public static void saveProject(TresosProject tresosProject, OperationStatus status){
        ProjectManagerWorkerJobFactory.runSaveProject( tresosProject,status);
    }
	
	/**
	 * Returns null without a status entry when the handle is not registered.
	 */
	public static TresosProject saveProject(IProject project, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		TresosProject tp = getTresosProject(project);
        if(tp != null)
        {
            saveProject(tp, monitor, status);
        }
        return tp;
	}
	
	/**
	 * The monitor is not used. The dirty check only reads the project's state into the status.
	 */
	public static boolean isDirtyProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		return project.isDirty(status);
	}
	public static boolean isDirtyProject(TresosProject project, OperationStatus status){
		return ProjectManagerWorkerJobFactory.runIsDirtyProject(project,status);
	}

	/**
	 * Deletes the 'project' from the filesystem and launcher
	 * @param project Project to be deleted
	 * @param deleteContent if true, the project content will be deleted. Otherwise the project will be deleted from tresos only.
	 * @param monitor
	 * @param status 
	 */
	public static void deleteProject(TresosProject project, boolean deleteContent, IProgressMonitor monitor, OperationStatus status) {
		// An already deleted project returns silently; otherwise the Eclipse project is deleted
		// and the method waits for the delete event to mark this instance invalid.
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (project.isInvalid()) {
			return;
		}
		
		deleteProject(project.getProject(), deleteContent, monitor, status);
		
		int maxRetryCount = 100;
		// Polls up to 100 times at 100 ms, about 10 seconds, then adds
		// TIMEOUT_WHILE_DELETING_PROJECT. Interrupts are swallowed.
		for( int i = 0 ; i < maxRetryCount && !project.isInvalid(); ++i) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

		if( !project.isInvalid() ) {
			status.addStatus(ProjectOperationStatus.TIMEOUT_WHILE_DELETING_PROJECT(project.getName()));
		}
	}
	
	/**
	 * Deletes the 'tresosProject' from the filesystem and launcher
	 * @param tresosProject Project to be deleted
	 * @param deleteContent
	 * @param status
	 */
	public static void deleteProject(TresosProject tresosProject, boolean deleteContent, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		// Checked before scheduling, so no job is queued for a project that is already deleted.
		if (tresosProject.isInvalid()) {
			return;
		}
	
		ProjectManagerWorkerJobFactory.runDeleteProject( tresosProject, deleteContent,status);
	}

	/**
	 * Deletes the Eclipse Project having the name 'projectName' from the filesystem.
	 * @param projectName Name of the project to be deleted
	 * @param deleteContent if true, the project content will also be deleted.
	 * @param monitor
	 * @param status
	 */
	public static void deleteProject(String projectName, boolean deleteContent, IProgressMonitor monitor, OperationStatus status) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// getProject returns a handle even for a name that does not exist, so existence has to be
		// checked explicitly.
		IProject project = workspace.getRoot().getProject(projectName);

		// the project does not exist
		if (!project.exists()) {
			status.addStatus(ProjectOperationStatus.UNKNOWN_PROJECT(projectName));
			return;
		}

		deleteProject(project, deleteContent, monitor, status);
	}

	/**
	 * Deletes the Eclipse Project 'project' from the filesystem.
	 * @param project Project to be deleted
	 * @param deleteContent if true, the project content will also be deleted.
	 * @param monitor
	 * @param status
	 */
	public static void deleteProject(IProject project, boolean deleteContent, IProgressMonitor monitor, OperationStatus status) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// Force is false, so Eclipse may refuse to delete resources that are out of sync with
			// the file system. Such a refusal arrives as a CoreException and is recorded.
			project.delete(deleteContent, false, monitor);
		} catch (CoreException e) {
			status.addStatus(ProjectOperationStatus.FAILED_DELETE_PROJECT(project.getName(), e.getMessage()),e);
			return;
		}
	}
	
	
	public static TresosProject renameProject(TresosProject project, String newName, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		// A deleted project yields null without a status entry.
		if (project.isInvalid()) {
			return null;
		}
		
		return renameProject(project.getProject(), newName, monitor, status);
	}
	
	public static void renameProject(TresosProject tresosProject, String newName, OperationStatus status){
		ProjectManagerWorkerJobFactory.runRenameProject(tresosProject, newName,status);
	}
	

	public static TresosProject renameProject(IProject project, String newName, IProgressMonitor monitor, OperationStatus status) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		
		try {
			// Renaming is a move with a description that carries the new name. Afterwards the
			// handle is looked up again by the new name, because the old handle still names the
			// old project.
			IProjectDescription description = project.getDescription();
			description.setName(newName);
			project.move(description, true, monitor);
			
			project = s_workspaceRoot.getProject(newName);
			if( project == null )
			{
				status.addStatus(ProjectOperationStatus.FAILED_RENAME_PROJECT(newName,"Unknown problem"));
				return null;
			}
		} catch (CoreException e) {
			status.addStatus(ProjectOperationStatus.FAILED_RENAME_PROJECT(newName, e.getMessage()),e);
			return null;
		}
		
		// Returns whatever the registry holds for the new handle at this moment. That is null if
		// no project with that handle has been registered yet.
		return getTresosProject(project);
	}
	
	public static void renameProject(final String oldName, String newName, IProgressMonitor monitor, OperationStatus status) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(oldName);

		// the project does not exist
		if (!project.exists()) {
			status.addStatus(ProjectOperationStatus.UNKNOWN_PROJECT(oldName));
			return;
		}
		
		// same project name
		if (oldName.equals(newName)) {
			status.addStatus(ProjectOperationStatus.SAME_PROJECT_NAME());
			return;
		}

		// init returns at once when already initialized. Calling it here lets this overload work
		// even before the manager was set up, because the rename below would otherwise throw.
		init(monitor, status);
		renameProject(project, newName, monitor, status);
	}
	
	/**
	 * Returns "null", in case the project is not a Tresos project
	 * @param project
	 * @return
	 */
	public static TresosProject getTresosProject(IProject project) {
		// A null handle returns null before the initialization check, so this case works even
		// before init.
		if( project == null ){
			return null;
		}
		
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		return getFromTresosProjectSet(project);
	}

	public static TresosProject getTresosProject(String name){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		IProject p;
		try
		{
			// A failed name lookup is only logged, and the method returns null as for an unknown
			// name.
			p = ResourceUtils.getProjectForName(name);
		} 
		catch (FrameworkException e)
		{
			ErrorLog.INSTANCE.log(e);
			return null;
		}
		if(p == null)
		{
			return null;
		}
		return getTresosProject(p);
	}
	
	public static boolean isTresosProject(IProject project) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		// Compares the handle against each registered project's handle, so a workspace project
		// that is closed or lacks the nature gives false.
		return containsInTresosProjectSet(project);
	}
	
	public static boolean isTresosProject(String name)
	{
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		return (getTresosProject(name) != null);
	}
	
	/**
	 * validates the name for the new project
	 * @return null if everything fine, the message otherwise
	 */
    public static String validateProjectName(String projectName) 
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // Only the ERROR and CANCEL bits count as failures; a WARNING or INFO result lets the name
        // through to the existence check.
        IStatus nameStatus = workspace.validateName(projectName, IResource.PROJECT);
        
        boolean isError = (nameStatus.getSeverity() & (IStatus.ERROR | IStatus.CANCEL)) != 0;
        if(isError)
        {
            return nameStatus.getMessage();
        }
        
        IProject handle = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        // Any existing project blocks the name, including closed projects and projects without the
        // launcher nature.
        if(handle.exists())
        {
        	return Launcher2NLS.MSG_PROJECT_NAME_ALREADY_EXISTING();
        }
        
        //we return null, because everything is fine ;-)
        return null;
    }
	
	public static ConfigurationProject getConfigurationProject(IProject project) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		if( project == null ){
			return null;
		}
		
		// Returns null both for an unregistered handle and for a registered project that is not a
		// configuration project.
		TresosProject tp = getFromTresosProjectSet(project);
		if(tp == null)
		{
			return null;
		}
		return tp instanceof ConfigurationProject ? (ConfigurationProject)tp : null;
	}
	
	public static ConfigurationProject getConfigurationProject(String name){
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		IProject p;
		try
		{
			// As in getTresosProject(String), a lookup failure is logged and treated like an
			// unknown name.
			p = ResourceUtils.getProjectForName(name);
		} 
		catch (FrameworkException e)
		{
			ErrorLog.INSTANCE.log(e);
			return null;
		}
		if(p == null)
		{
			return null;
		}
		return getConfigurationProject(p);
	}

	public static boolean isConfigurationProject(IProject project) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		return (getConfigurationProject(project) != null);
	}
	
	public static boolean isConfigurationProject(String name) {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		return (getConfigurationProject(name) != null);
	}
	
	public static TresosProject[] getTresosProjects() {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}

		// Returns a new array copied under the set's lock, so later registrations do not change
		// it.
		return convertTresosProjectSetToArray();
	}
	
	public static ConfigurationProject[] getConfigurationProjects() {
		if (!isInitialized()) {
			throw new IllegalStateException("ProjectManager is not initilalized");
		}
		
		LinkedList<ConfigurationProject> l = new LinkedList<ConfigurationProject>();
        final TresosProject[] tresosProjects = getTresosProjects();
        // Keeps only configuration projects from the snapshot. Order follows the hash set's
        // iteration order.
        for (Object o : tresosProjects) 
		{
			if (o instanceof ConfigurationProject){
			    l.add((ConfigurationProject) o);
			}
		}
        return l.toArray(new ConfigurationProject[0]);  
	}
	
	
	// =====================================================================
	
	private final static LinkedList<IProjectChangeListener> s_projectChangedListener = new LinkedList<IProjectChangeListener>();
	
	/**
	 * Keeps the list sorted by ascending priority number. A new listener goes before the first
	 * entry with a strictly greater number, so equal priorities stay in registration order. For
	 * example, with priorities [1,5,5,9], a new 5 is inserted at index 3, before the 9. A zero
	 * mask is rejected and a listener already in the list is ignored.
	 */
	public static void addProjectChangedListener(IProjectChangeListener listener) {
		if(listener.getMask() == 0) {
			throw new IllegalArgumentException("Listener listens to no events");
		}
		
		synchronized(s_projectChangedListener){
			if(s_projectChangedListener.contains(listener))
				return;
			
			for(int index = 0; index < s_projectChangedListener.size(); index++){
				// if listener has lower priority (=higher number) than getIndex, find highest
				// index to insert
				if(s_projectChangedListener.get(index).getPriority() > listener.getPriority()){
					s_projectChangedListener.add(index, listener);
					return;
				}
			}

			s_projectChangedListener.addLast(listener);
			
		}
	}

	public static void removeProjectChangedListener(IProjectChangeListener listener) {
		synchronized(s_projectChangedListener){
			s_projectChangedListener.remove(listener);
		}
	}
	
	/**
	 * Updates the registry first, on the calling thread, so every listener sees it already
	 * changed. A duplicate or closed project in a create or open event throws from
	 * registerProject, and no listener is notified.
	 */
	public static void dispatchProjectChangeEvent(ProjectChangeEvent event) {
		switch (event.getType()) {
			case ProjectChangeEvent.POST_CREATE:
			case ProjectChangeEvent.POST_OPEN:												registerProject(event.getProject());
																	break;
				
			case ProjectChangeEvent.POST_CLOSE:
			case ProjectChangeEvent.POST_DELETE:												
			case ProjectChangeEvent.POST_SHUTDOWN:											unregisterProject(event.getProject());
																	break;
			default : break;
		}

		LinkedList<IProjectChangeListener> listenersClone;
		synchronized(s_projectChangedListener){
			// Copies the listeners under the lock, so listeners added or removed while the event
			// is being delivered do not affect this dispatch.
			listenersClone = new LinkedList<IProjectChangeListener>(s_projectChangedListener);
		}

		if(listenersClone.isEmpty()){
			// no need to create and schedule this job, when there are no listeners.
			return;
		}
		
		DispatchProjectChangeEventsJob job = new DispatchProjectChangeEventsJob(listenersClone, event);
		
		if(((event.getType() & ProjectChangeEvent.ALL_PRE) | ProjectChangeEvent.ALL_CONFIG) != 0)
		{
			// Synchronous path: the listeners are split and handed to their threads before this
			// method returns.
			job.dispatchProjectChangeEvents();
		} else {
			// Otherwise the whole split-and-dispatch step is queued on the GUI updater reader
			// thread.
			WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, job);
		}
	}
	
	
	/**
	 * Carries the snapshot of listeners and one event, so dispatch can run either inline or as a
	 * queued job.
	 */
	private static class DispatchProjectChangeEventsJob extends AbstractProjectWorkerJob {
		private LinkedList<IProjectChangeListener> m_listeners;
		private ProjectChangeEvent m_event;

		public DispatchProjectChangeEventsJob(LinkedList<IProjectChangeListener> listeners, ProjectChangeEvent event){
			super("Project changed....");
			m_listeners = listeners;
			m_event = event;
		}

		@Override
		public void doRun(OperationStatus status) throws InvalidOperationException {
			dispatchProjectChangeEvents();
		}

		/**
		 * Keeps only listeners whose mask matches the event, and splits them into sync writers and
		 * readers while keeping their priority order. Writers are handed to scheduleSyncWriter
		 * before readers are scheduled, and problems in the writers' status are logged.
		 */
		public void dispatchProjectChangeEvents(){
			if(m_listeners.size() == 0){
				// no need to do anything, but return
				return;
			}
			
			ArrayList<IProjectChangeListener> reader = new ArrayList<IProjectChangeListener>();
			ArrayList<IProjectChangeListener> writer = new ArrayList<IProjectChangeListener>();
			
			for (IProjectChangeListener listener : m_listeners){
				if(m_event.matchesMask(listener.getMask())){
				    if(listener.isSyncWriter())
				    {
			            writer.add(listener);
				    }
				    else
				    {
			            reader.add(listener);
				    }
				}
			}
			
			if(writer.size() > 0)
			{
			    IRunnableWithProgress irwp = getRunnable( writer);
			    OperationStatus status = OperationStatus.getOkStatus();
			    WorkerThread.scheduleSyncWriter("Dispatch ProjectChanges for writer", irwp,status);
			    if(!status.isAbsolutelyOk()){
			       ErrorLog.INSTANCE.log(status); 
			    }
			}
			
			if(reader.size() > 0)
			{
	            IRunnableWithProgress irwp = getRunnable( reader);
	            WorkerThread.scheduleAsyncReader("Dispatch ProjectChanges for reader", 
	                                  WorkerThread.THREAD.READER_LISTENER, irwp);
			}
		}
		
		/**
		 * All listeners of one group run inside one try block, so an exception from one listener
		 * skips the rest of that group after being logged.
		 */
		private IRunnableWithProgress getRunnable(final ArrayList<IProjectChangeListener> listeners){
		    return new IRunnableWithProgress() {
		        @Override
		        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			        try {
				        for (IProjectChangeListener listener : listeners) {
					        listener.noteProjectChange(m_event);
				        }
			        } catch (Exception e){
				        ErrorLog.INSTANCE.log(e);
			        }			            
		        }
		    };
		}

	}
	
	// ===================================================================================
	
    /**
     * @param project make sure it is not <code>null</code>
     * @param monitor
     * @return the new TresosProject instance or <code>null</code> if it could not be instantiated
     */
    public static TresosProject handleInitProject(IProject project, IProgressMonitor monitor, OperationStatus status){
        TresosProject tp = getFromTresosProjectSet(project);
        if(tp != null)
        {
            return tp;
        }
        
        if (!project.isOpen()) {
            return null;
        }

        try {
            if (!project.hasNature(ExtensionManager.getIdForNatureClass(LauncherNature.class))) {
                // no tresos project, we need a tresos nature 
                return null;
            }
        } catch (CoreException e) {
            // making the project check fails, so lets make a bail out.
            status.addStatus(ProjectOperationStatus.FAILED_INIT_PROJECT(project.getName(), e.getMessage()),e);
            return null;
        }

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        try {
            // Any Throwable, including runtime errors from project code, is turned into status
            // entries and a null result.
            tp = TresosProject.openTresosProject( project, monitor);
        } catch(Throwable e){
            //Be aware, that the Project may have an OperationEx or an Non-API Exception

            initProjectFail(project, e, monitor, status);
            tp = null;
        }
        return tp;
    }
	
    /**
     * Always adds CORRUPT_PROJECT first. An InvalidOperationException then adds its own status;
     * any other Throwable adds SYSTEM_EROR with its message and stack trace; a null cause adds
     * nothing more.
     */
    static void initProjectFail(IProject project, Throwable e, IProgressMonitor monitor, OperationStatus status) {
        status.addStatus(ProjectOperationStatus.CORRUPT_PROJECT(project.getName()));
        if(e instanceof InvalidOperationException){
            status.addStatus(((InvalidOperationException) e).getStatus());
        } else if(e != null){
            OperationStatus s = ProjectOperationStatus.SYSTEM_EROR(e.getMessage());
            s.setStackTrace(e.getStackTrace());
            status.addStatus(s);
        }
    }

	/**
	 * This and the following handle methods share one pattern: a null project is ignored, a null
	 * monitor is replaced, and an InvalidOperationException goes into the status.
	 */
	public static void handleOpenProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if(project == null){
			return;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			project.handleOpen(monitor);
		} catch(InvalidOperationException e){
			status.addStatus(e.getStatus());
		}
	}
	
    public static void handleCloseProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
        if(project == null){
            return;
        }
        
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        try {
            project.handleClose(monitor);
        } catch(InvalidOperationException e){
            status.addStatus(e.getStatus());
        }
    }
	
    protected static void handleSaveProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
        if(project == null){
            return;
        }
        
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        try {
            project.handleSave(monitor);
        } catch(InvalidOperationException e){
            status.addStatus(e.getStatus());
        }
    }
	
	
	public static void handlePreDeleteProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if(project == null){
			return;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
            project.handlePreDelete(monitor);
        } catch(InvalidOperationException e){
            status.addStatus(e.getStatus());
        }
	}
	
	public static void handleDeleteProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if(project == null){
			return;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
	        project.handleDelete(monitor);
        } catch(InvalidOperationException e){
            status.addStatus(e.getStatus());
        }
	}

	
	/**
	 * Acts only when the old handle is registered. A failed rename records its status and skips
	 * the start; a failure in the following start is ignored, and the start uses its own monitor
	 * rather than the caller's.
	 */
	public static void handleExchangeProject ( TresosProject tresosProject, 
                                               IProject newEclipseProject, 
                                               IProgressMonitor monitor,
                                               OperationStatus status){
        if (tresosProject == null || newEclipseProject == null)
            return;
        if (monitor == null)
            monitor = new NullProgressMonitor();
        
        if (!containsInTresosProjectSet(tresosProject.getProject()))
            return;
        
        TresosProject tp = getFromTresosProjectSet(tresosProject.getProject());
        
        try {
            tp.handleRename(newEclipseProject, monitor);
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return;
        }
        
        try {
            tp.handleStart(new NullProgressMonitor());
        } catch (InvalidOperationException e) {
            // nothing
        }
    }
	
	private static void handleShutdownProject(TresosProject project, IProgressMonitor monitor, OperationStatus status){
		if(project == null){
			return;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
	        project.handleShutdown(monitor);
        } catch(InvalidOperationException e){
            status.addStatus(e.getStatus());
        }
	}


	
	/**
	 * Calls <code>isDirty</code> for <code>project</code> and  - if dirty -  calls {@link IProjectManagerQueryUserCallback#confirmSaveOnClose(String)}
	 * @param project
	 * @param status 
	 */
	public static void handleSaveOnClose(TresosProject project, OperationStatus status) {
	    // A clean project returns at once. For a dirty one, the user is asked through the
	    // callback, and with no callback set the project is not saved.
	    if(!project.isDirty(status)) {
	        return; 
	    }
	    
	    final IProjectManagerQueryUserCallback callback = getProjectManagerQueryUserCallback();
	    final boolean doSave = (callback != null) && callback.confirmSaveOnClose(project.getName());

	    if (doSave) {
	        try {
                // Save failures are recorded; the project is not re-checked afterwards.
                project.handleSave(new NullProgressMonitor(), false);
            } catch (InvalidOperationException ioex) {
                status.addStatus(ioex.getStatus());
            }
	    }
	}


	// ==========================================================================
	// Internal management of tresosprojects
	// ==========================================================================
	
	private final static Set<TresosProject> s_tresosProjectSet = new HashSet<TresosProject>();
	
	/**
	 * Called only from dispatchProjectChangeEvent. A duplicate or closed project throws
	 * IllegalStateException, which leaves the dispatch before any listener is notified.
	 */
	private static void registerProject(TresosProject project){
		synchronized(s_tresosProjectSet){
			if(s_tresosProjectSet.contains(project)){
				throw new IllegalStateException("Duplicate project "+project.getName());
			}

			if(!project.isOpen()){
			    throw new IllegalStateException("Project is not open and therefore cannot be registered.");
			}
			
			s_tresosProjectSet.add(project);
		}
	}
	
	private static void unregisterProject(TresosProject project){
		synchronized(s_tresosProjectSet){
			// Removing a project that is not present does nothing, so repeated close or delete
			// events are harmless.
			s_tresosProjectSet.remove(project);
		}
	}
	
	private static boolean containsInTresosProjectSet(IProject project){
		synchronized(s_tresosProjectSet){
			// Lookups by handle scan the whole set under its lock, because the set is keyed by
			// project instances rather than by handles.
			return s_tresosProjectSet.stream().map(TresosProject::getProject).anyMatch(project::equals);
		}
	}
	
	private static TresosProject getFromTresosProjectSet(IProject project){
		synchronized(s_tresosProjectSet){
			// Returns the first project whose handle equals the given one, or null. Since
			// registering the same instance twice throws, a handle normally matches at most one
			// entry.
			Optional<TresosProject> tp = s_tresosProjectSet.stream()
					                                       .filter(tresosProject -> project.equals(tresosProject.getProject()))
					                                       .findFirst();
			
			return tp.orElse(null);
		}
	}
	
	private static TresosProject[] convertTresosProjectSetToArray(){
		synchronized(s_tresosProjectSet){
			return s_tresosProjectSet.toArray(new TresosProject[0]);
		}
	}
	
	private static void clearTresosProjectSet(){
		synchronized(s_tresosProjectSet){
			s_tresosProjectSet.clear();
		}
	}
	

	// ==========================================================================

	/**
	 * you can set your specific queryUserCallback here.
	 * You may also unset your queryUserCallback here (set it to <code>null</code>).
	 * @param callback null allowed.
	 */
	public static void setProjectManagerQueryUserCallback(IProjectManagerQueryUserCallback callback) {
		// Not synchronized; a null callback makes handleSaveOnClose skip saving.
		m_queryUserCallback = callback;
	}

	/**
	 * @return the set callback or <code>null</code>.
	 */
	public static IProjectManagerQueryUserCallback getProjectManagerQueryUserCallback() {
		return m_queryUserCallback;
	}
	
	/**
	 * Returns the first registered project whose data model equals the given one, or null. It
	 * throws IllegalStateException through getTresosProjects when the manager is not initialized.
	 */
	public static TresosProject getProjectForModel(DataModel model) {
		if(model ==null)
		{
			return null;
		}
		for(TresosProject project : getTresosProjects())
		{
			if(model.equals(project.getDataModel()))
			{
				return project;
			}
		}
		return null;
	}
}
