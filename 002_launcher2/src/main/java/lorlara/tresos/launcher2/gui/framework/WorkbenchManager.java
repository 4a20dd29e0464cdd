/*
 * Runs the application's startup and shutdown around the Eclipse workbench in two layers. The
 * platform layer sets up logging, and on shutdown closes the project manager, removes the log
 * listener and saves the workspace. The GUI layer starts the project manager, editors, verifier,
 * category filters, startup registry, console and license checks, and on shutdown undoes them in a
 * worker operation. EclipseLifecycleListener drives these phases. A controlling listener, created
 * by init, starts the GUI when the active window opens and runs both shutdown layers. A
 * non-controlling one, created when handleInitGUI runs first, runs only the GUI layer. preShutdown
 * vetoes closing unless the shutdown is forced or handleConfirmClose agrees.
 */
package lorlara.tresos.launcher2.gui.framework;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveableRegistry;
import lorlara.tresos.launcher2.errorlog.ErrorLogViewData;
import lorlara.tresos.launcher2.gui.framework.internal.CloseWorkbenchDialog;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.navigator.categories.ConfigNodeCategories;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.startup.StartupRegistry;
import lorlara.tresos.lib2.console.CommandlineConsoleFactory;
import lorlara.tresos.lib2.console.ConsoleService;
import lorlara.tresos.lib2.console.ViewConsoleFactory;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.LoggerSetup;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.eclipse.BundleUtils;
import lorlara.tresos.lib2.util.eclipse.PlatformUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Manages interaction with the Eclipse workbench.
 */
public class WorkbenchManager
{
	public static final int STATE_NONE      = -1;
	public static final int STATE_STARTUP   =  0;
	public static final int STATE_PLATFORM  =  1;
	public static final int STATE_GUI       =  2;
	
	/**
	 * Only instance; the constructor is private.
	 */
	public static final WorkbenchManager INSTANCE = new WorkbenchManager();
	/**
	 * Created by whichever of init or handleInitGUI runs first; only init creates a controlling
	 * instance.
	 */
	private EclipseLifecycleListener m_lifecycleListener = null;
	
	private WorkbenchManager() { }
	
	public void init()
	{
		final IWorkbench workbench = PlatformUI.getWorkbench();
		UI.run(new IR()
		{
			@SuppressWarnings("synthetic-access")
			@Override
			public void r()
			{
				// Keeps a listener that handleInitGUI may already have created instead of
				// replacing it.
				if (null == m_lifecycleListener)
				{
					m_lifecycleListener = new EclipseLifecycleListener(true);
				}
				workbench.addWorkbenchListener(m_lifecycleListener);
				workbench.addWindowListener(m_lifecycleListener);
				
				// Logging starts only after the listeners are registered.
				handleInitPlatform();
			}
		});
	}
	
	public void dispose()
	{
		// The field is not cleared, so calling dispose again only repeats the removals.
		if (null != m_lifecycleListener)
		{
			PlatformUI.getWorkbench().removeWorkbenchListener(m_lifecycleListener);
			PlatformUI.getWorkbench().removeWindowListener(m_lifecycleListener);
		}
	}
	
	public void handleInitPlatform()
	{
		startupLogging();
	}
	
	public void handleInitGUI()
	{
		final IWorkbench workbench = PlatformUI.getWorkbench();
		UI.run(new IR()
		{
			@SuppressWarnings("synthetic-access")
			@Override
			public void r() throws Exception
			{
				// Missing window, page or view reference just skips forcing the error log view;
				// the rest of handleInitGUI still runs.
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (null == window)
				{
					return;
				}
				IWorkbenchPage page = window.getActivePage();
				if (null == page)
				{
					return;
				}
				IViewReference ref = page.findViewReference("lorlara.tresos.launcher2.api.views.ErrorLog");
				if (null == ref)
				{
					return;
				}
				// make sure the error log view is instantiated
				ref.getView(true);
			}
		});
		
		// Without an earlier init, this registers a non-controlling listener: postShutdown will
		// run handleShutdownGUI but not handleShutdownPlatform.
		if (null == m_lifecycleListener)
		{
			m_lifecycleListener = new EclipseLifecycleListener(false);
			PlatformUI.getWorkbench().addWorkbenchListener(m_lifecycleListener);
			PlatformUI.getWorkbench().addWindowListener(m_lifecycleListener);
		}

		startupProjectManager();
		
		// getDescription returns a copy, so the change to auto-building takes effect only once it
		// is written back with setDescription.
		IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
		description.setAutoBuilding(false);
		try
		{
			ResourcesPlugin.getWorkspace().setDescription(description);
		}
		catch (CoreException eCore)
		{
		}
		
		ConfigEditorManager.INSTANCE.init();
		// the editors' saveables follow the projects from the start
		ProjectSaveableRegistry.INSTANCE.getSaveables();
		
		startupVerifier();

		// on the display thread: the class loads its icons there, and the explorer may load it meanwhile
		UI.run((IR) ConfigNodeCategories::registerCategoryTreeFilters);
		
		StartupRegistry.getInstance().start(true);
		
		loadState();
		
		// These switch error output to the view console; handleShutdownGUI reverses both calls.
		PlugInLauncher2.getDefault().getErrorLogPrinter().enableLogging(false);
		ConsoleService.INSTANCE.setConsoleFactory(ViewConsoleFactory.INSTANCE);
		ErrorLogViewData.INSTANCE.notifyStartup();
		
		// start license checking thread
		OperationStatus status = OperationStatus.getOkStatus();
		// The license thread started here is stopped first thing in handleShutdownGUI.
		LicProtUtils.startLicenseThread();
		LicProtUtils.checkForExpiration();
		// The status collects only bundle-check results; the license calls above do not write to
		// it.
		BundleUtils.checkBundles(status);
		if (!status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
		}
	}
	
	public void handleShutdownGUI(boolean saveAll)
	{
		// Tears down in roughly the reverse order of handleInitGUI; pm.done in finally ends the
		// progress task even if a step throws.
		IRunnableWithProgress operation = new IRunnableWithProgress()
		{
			@SuppressWarnings("synthetic-access")
			@Override
			public void run(IProgressMonitor pm)
			{
				pm.beginTask("shutting down Tresos", 100);
				try
				{
					pm.subTask("shutting down Tresos");

					// stop license checking thread
					LicProtUtils.stopLicenseThread();

					shutdownVerifier();

					ConfigEditorManager.INSTANCE.dispose();

					TresosContentRegistry.INSTANCE.dispose();

					ErrorLogViewData.INSTANCE.notifyShutdown();
					ConsoleService.INSTANCE.setConsoleFactory(CommandlineConsoleFactory.INSTANCE);
					PlugInLauncher2.getDefault().getErrorLogPrinter().enableLogging(true);
				}
				finally
				{
					pm.done();
				}
			}
		};
		
		OperationStatus status = OperationStatus.getOkStatus();
		// The status reports problems from scheduling and running the operation, which are logged
		// here.
		WorkerThread.scheduleSyncWriter("shutting down Tresos", operation, status);
		if (! status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
		}
	}
	
	public void handleShutdownPlatform()
	{
		// Project manager first, then the log listener, then the workspace save.
		shutdownProjectManager();
		shutdownLogging();
		saveState();
	}
	
	/**
	 * Callback method called before the workbench is closed.
	 * 
	 * @return	<code>true</code> if closing the workbench is acceptable to the editors
	 */
	public boolean handleConfirmClose()
	{
		boolean closeTresos = true;
		// Once the silent flag is set, for example by an earlier closeAllTresosEditors, closing is
		// accepted without asking.
		if (EclipseEditorManager.INSTANCE.isCanShutdownSilently())
		{
			return closeTresos;
		}
		else
		{
			if (hasUnsavedChanges())
			{
				int button = showConfirmationDialog();
				switch (button)
				{
					// save and close
					case CloseWorkbenchDialog.RESULT_YES:
						// Editors are closed and the silent flag is set before the license check
						// and the save, whatever their outcome.
						closeAllTresosEditors();
						try
						{
							OperationStatus status = OperationStatus.getOkStatus();
							// Unlicensed with a failing status is logged through the exception
							// path and returns false below; unlicensed with an OK status returns
							// false without logging.
							if (!LicProtUtils.isLicensed(Feature.GUI, status))
							{
								if (! status.isOk())
								{
									throw new InvalidOperationException(status);
								}
								return false;
							}

							lorlara.tresos.launcher2.project.ProjectManager.save(status);
							if (! status.isOk())
							{
								throw new InvalidOperationException(status);
							}
							closeTresos = true;
						}
						catch (Exception e)
						{
							ErrorLog.INSTANCE.log(e);
							closeTresos = false;
						}
						break;
					// close without saving
					case CloseWorkbenchDialog.RESULT_NO:
						closeAllTresosEditors();
						closeTresos = true;
						break;
					// Cancel, or any other dialog result, vetoes the close.
					default:
						closeTresos = false;
				}
			}
			else
			{
				// no unsaved changes, so no close confirmation required
				closeTresos = true;
			}
		}
		return closeTresos;
	}

	
	private void closeAllTresosEditors()
	{
		// Set first, so that the editors close silently and later calls to handleConfirmClose
		// return true at once.
		EclipseEditorManager.INSTANCE.setCanShutdownSilently(true);
		OperationStatus status = OperationStatus.getOkStatus();
		ConfigEditorManager.INSTANCE.closeEditors(status);
		if (! status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
		}
	}

	private void startupLogging()
	{
		LoggerSetup.init();
		Platform.getLog(PlugInLauncher2.getDefault().getBundle()).addLogListener(ErrorLog.INSTANCE);
	}
	
	private void shutdownLogging()
	{
		Platform.getLog(PlugInLauncher2.getDefault().getBundle()).removeLogListener(ErrorLog.INSTANCE);
		
	}
	
	private boolean hasUnsavedChanges()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		boolean changes = lorlara.tresos.launcher2.project.ProjectManager.isDirty(status);
		// A failed dirty check counts as unsaved changes, so the user is still asked.
		if (! status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
			return true;
		}
		return changes;
	}

	/**
	 * Show the confirmation dialog.
	 * 
	 * @return dialog value (YES | NO | CANCEL)
	 */
	private int showConfirmationDialog()
	{
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		return CloseWorkbenchDialog.showDialog(parent);
	}

	private void loadState()
	{
	}

	private void saveState()
	{
		// Stays null if save throws, so the finally block logs only a non-OK status that was
		// actually returned.
		IStatus status = null;
		try
		{
			// A full workspace save without a progress monitor.
			status = ResourcesPlugin.getWorkspace().save(true, null);
		}
		catch (CoreException eCore)
		{
			ErrorLog.INSTANCE.log(eCore);
		}
		finally
		{
			if (null != status && !status.isOK())
			{
				ErrorLog.INSTANCE.log(status);
			}
		}
	}

	private void startupProjectManager()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		lorlara.tresos.launcher2.project.ProjectManager.init(status);
		if (! status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
		}

		// Registered only after ProjectManager.init has run.
		addSelectProjectListener();
	}

	private void shutdownProjectManager()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		lorlara.tresos.launcher2.project.ProjectManager.shutdown(status);
		if (! status.isAbsolutelyOk())
		{
			ErrorLog.INSTANCE.log(status);
		}
	}

	private static class EclipseLifecycleListener implements IWorkbenchListener, IWindowListener
	{
		private boolean m_controlWorkbenchManager = false;
		
		public EclipseLifecycleListener(boolean controlWorkbenchManager)
		{
			m_controlWorkbenchManager = controlWorkbenchManager;
		}
		
		/**
		 * Method declared on IWorkbenchListener.
		 */
		@Override
		public void postShutdown(IWorkbench workbench)
		{
			// Every listener runs the GUI shutdown; only the controlling one goes on to the
			// platform shutdown.
			WorkbenchManager.INSTANCE.handleShutdownGUI(true);
			if (m_controlWorkbenchManager)
			{
				WorkbenchManager.INSTANCE.handleShutdownPlatform();
			}
		}
	
		/**
		 * Method declared on IWorkbenchListener.
		 */
		@Override
		public boolean preShutdown(IWorkbench workbench, boolean forced)
		{
			// A forced shutdown skips the confirmation dialog entirely.
			if (forced || WorkbenchManager.INSTANCE.handleConfirmClose())
			{
				// the hook should return true: it is allowed to close
				return true;
			}
			else
			{
				// the hook should return false: the closing is vetoed
				return false;
			}
		}
	
		/**
		 * Method declared on IWindowListener.
		 */
		@Override
		public void windowActivated(IWorkbenchWindow window)
		{
			// do nothing
		}
	
		/**
		 * Method declared on IWindowListener.
		 */
		@Override
		public void windowClosed(IWorkbenchWindow window)
		{
			// do nothing
		}
	
		/**
		 * Method declared on IWindowListener.
		 */
		@Override
		public void windowDeactivated(IWorkbenchWindow window)
		{
			// do nothing
		}
	
		/**
		 * Method declared on IWindowListener.
		 */
		@Override
		public void windowOpened(IWorkbenchWindow window)
		{
			// only the controlling listener initializes the GUI
			if (m_controlWorkbenchManager)
			{
				// only react to the active workbench window
				if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != window)
				{
					return;
				}
				// There is no guard here, so this runs each time a controlling listener sees the
				// active window open.
				WorkbenchManager.INSTANCE.handleInitGUI();
			}
		}
	}
	
	private void startupVerifier()
	{
		// The verifier is initialized before its switches are read from preferences; missing
		// preferences read as false and 0.
		VerifyJob.INSTANCE.init();

		// set the verifier switch to the saved state
		VerifyJob.INSTANCE.enable(PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_enable_verify"));
		
		boolean profileVerifier = PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_enable_verifier_profiler");
		
		long profileVerifierThreshold = PlugInLauncher2.getDefault().getPreferenceStore().getLong("pref_verifier_profiler_threshold");
		VerifyJob.INSTANCE.enableProfiler(profileVerifier, profileVerifierThreshold);

		// Only the adding instance is registered; shutdownVerifier removes it before disposing
		// VerifyJob, so later project events no longer add trees.
		ProjectManager.addProjectChangedListener(VerifyJobProjectChangeListener.INSTANCE_ADD_EVENTS);
	}
	
	private void addSelectProjectListener()
	{
		// Without a display there is no explorer to update, so no listener is added.
		if (null == UI.getDisplay())
		{
			return;
		}
		// selects the affected project in the project explorer
		IProjectChangeListener listener = new IProjectChangeListener()
		{
			@SuppressWarnings("synthetic-access")
			@Override
			public void noteProjectChange(ProjectChangeEvent e)
			{
				// Events without a project are ignored.
				if (null == e || null == e.getProject())
				{
					return;
				}
				final IProject project = e.getProject().getProject();
				
				// The explorer is updated later through runAsync; nothing happens unless the view
				// implements ISetSelectionTarget.
				UI.runAsync(new IR()
				{
					@Override
					public void r() throws Exception
					{
						IViewPart navigator = PlatformUtils.getView("org.eclipse.ui.navigator.ProjectExplorer", false);
						if (navigator instanceof ISetSelectionTarget)
						{
							IStructuredSelection selection = new StructuredSelection(project);
							((ISetSelectionTarget)navigator).selectReveal(selection);
						}
					}
				});
			}

			@Override
			public boolean isSyncWriter()
			{
				return false;
			}

			@Override
			public int getPriority()
			{
				return 0;
			}

			@Override
			public int getMask()
			{
				// Reacts only to projects that are created or renamed.
				return ProjectChangeEvent.POST_CREATE | ProjectChangeEvent.POST_RENAME;
			}
			
		};
		ProjectManager.addProjectChangedListener(listener);
	}
	
	private void shutdownVerifier()
	{
		// The listener is removed before disposal, so no event reaches a disposed VerifyJob
		// through it.
		ProjectManager.removeProjectChangedListener(VerifyJobProjectChangeListener.INSTANCE_ADD_EVENTS);
		
		VerifyJob.INSTANCE.dispose();
	}
}
