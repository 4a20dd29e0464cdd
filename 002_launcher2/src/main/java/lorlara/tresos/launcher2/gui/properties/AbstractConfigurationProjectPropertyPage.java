package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.ValidationResult;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * 
 * This is the base class for all property pages for configuration projects
 * 
 */
public abstract class AbstractConfigurationProjectPropertyPage
   extends PropertyPage
{
    /**
     * The current edited configuration template. This field is shared
     * among all property page implementations.
     */
    protected static ConfigurationProjectTemplate          s_template = null;
    protected static final int DEFAULT_TEXT_WIDTH = 50;

    /**
     * Get the selected resource.
     *
     * @return The selected resource.
     */
    protected IResource getResource() {
    	// The page element must be an IResource, or this cast throws ClassCastException.
    	return (IResource)getElement();
    }

	/**
	 * Builds the page body and fills it from the shared template. A failed read is only logged, so
	 * the page still opens with whatever the controls hold.
	 */
	protected Control createContents(Composite parent) {
	    Composite contents = new Composite(parent, SWT.NONE);
	    GridLayout layout = new GridLayout();
	    contents.setLayout(layout);
	    GridData data = new GridData(GridData.FILL);
	    data.grabExcessHorizontalSpace = true;
	    contents.setLayoutData(data);
		// Sections must exist before readValues runs, because readValues writes into the controls
		// they create.
		addSections(contents);
	    OperationStatus status = OperationStatus.getOkStatus();
        readValues(status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
		return contents;
	}

	/**
	 * Add all page sections to the control given.
	 * 
	 * @param parent The parent control.
	 */
	protected abstract void addSections(Composite parent);
	
	/**
	 * Create a default composite for a page section.
	 * 
	 * @param parent The parent composite.
	 * @return a composite within the parent.
	 */
	protected Composite createDefaultComposite(Composite parent) {
    	// Two columns by default, typically a label and its control.
    	return createDefaultComposite(parent, 2);
    }

    /**
	 * Create a default composite for a page section.
	 * 
	 * @param parent The parent composite.
     * @param ncols Number of columns for this composite.
	 * @return a composite within the parent.
	 */
    protected Composite createDefaultComposite(Composite parent, int ncols) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = ncols;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
	    composite.setLayoutData(gridData);
		return composite;
	}

	/**
	 * Errors while resetting to defaults are only logged and never block the dialog.
	 */
	protected void performDefaults() {
	    OperationStatus status = OperationStatus.getOkStatus();
	    readDefaultValues(status);
	    if (!status.isOk()) {
	        ErrorLog.INSTANCE.log(status);
	    }
	}
		
	/**
	 * Always returns true, so the dialog closes even when storing failed. A fatal failure is shown
	 * as an error dialog, and non-fatal messages collected in logStatus are shown as errors or
	 * warnings.
	 */
	public boolean performOk() {
	    OperationStatus logStatus = OperationStatus.getOkStatus();
	    try {
            storeValues(logStatus);
	        showResults(false, logStatus);
	    }
	    catch (InvalidOperationException ex) {
	        showResults(true, ex.getStatus());
	    }
	    // The template is discarded after OK, so the next opening of any property page builds it
	    // again from the project.
	    dropTemplate();
		return true;
	}
	
	/**
	 * Unlike performOk, the shared template is kept after a successful apply, so later edits
	 * continue on the same template.
	 */
	public void performApply() {
	    OperationStatus logStatus = OperationStatus.getOkStatus();
	    try {
            storeValues(logStatus);
            showResults(false, logStatus);
	    }
	    catch (InvalidOperationException ex) {
	        showResults(true, ex.getStatus());
	        // On a fatal store error the dialog shell is closed.
	        getShell().close();
	    }
	}
	
	private void showResults(final boolean fatalError, 
	                            final OperationStatus status)
	{
        // An absolutely OK status is neither logged nor shown. A status that is OK but not
        // absolutely OK gets a warning dialog, and a non-OK or fatal status gets an error dialog.
        if (status.isAbsolutelyOk()) {
            return;
        }
	    ErrorLog.INSTANCE.log(status);

	    UI.run(new IR() {

            public void r() throws Exception {
                if (fatalError)
                    OperationStatusDialog.openError(
                                    UI.getShell(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(), 
                                    Launcher2NLS.MSG_UPDATE_PROPERTIES_FAILED(), 
                                    status);
                else if (!status.isOk())
                    OperationStatusDialog.openError(
                                    UI.getShell(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(), 
                                    Launcher2NLS.MSG_UPDATE_PROPERTIES_FAILED(), 
                                    status);
                else if (!status.isAbsolutelyOk())
                    OperationStatusDialog.openWarning(
                                    UI.getShell(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(),  
                                    Launcher2NLS.TITLE_UPDATE_PROPERTIES(), 
                                    Launcher2NLS.MSG_UPDATE_PROPERTIES_RESULT(), 
                                    status);
            }
	        
	    });
    }
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performCancel()
     */
    @Override
    public boolean performCancel() {
        // The template is dropped after the superclass handles cancel, so unsaved edits are
        // discarded and the next opening re-reads the project.
        boolean ret = super.performCancel();
        dropTemplate();
        return ret;
    }

    /**
	 * Read project descriptor data into the page controls.
	 * 
	 * @param status The resulting status of this operation.
	 */
    protected abstract void readValues(OperationStatus status);
	
	/**
	 * Set default project descriptor data.
	 * 
	 * @param status The resulting status of this operation.
	 */
    protected abstract void readDefaultValues(OperationStatus status);
    
    /**
     * Store the changed template data in the configuration project.
     *  
     * @param logStatus The resulting status of this operation.
     */
    protected void storeValues(final OperationStatus logStatus)
    throws InvalidOperationException
	{
		// When no page has created a template there is nothing to store, and the call returns
		// without an error.
		OperationStatus fatalStatus = OperationStatus.getOkStatus();
		if (s_template == null) 
		    return;

		AbstractResourceWorkerJob job = new AbstractResourceWorkerJob("Update project...", true) {

            @Override
            public OperationStatus doRun() {
                OperationStatus s = OperationStatus.getOkStatus();
                // The project is resolved inside the job. A lookup error becomes the job's result,
                // and update is never called.
                ConfigurationProject project = getConfigurationProject(s);
                if (!s.isOk()) 
                    return s;
                try {
                    project.update(s_template, getMonitor(), logStatus);
        		} catch (InvalidOperationException ex) {
                    // An update failure is returned as the job result. Messages added to logStatus
                    // are kept for showResults.
                    return ex.getStatus();
        		}
                return OperationStatus.getOkStatus();
            }
		    
		};
		// fatalStatus is checked right after this call, so the job's returned status is expected
		// in it by then. Any non-OK result is rethrown to the caller.
		WorkerThread.scheduleSyncWriter(job, fatalStatus);
    	if (!fatalStatus.isOk()) {
    	    throw new InvalidOperationException(fatalStatus);
    	}
	}

    /**
     * Clear the current edited configuration template.
     */
    private void dropTemplate() {
	    // Listeners are removed so the discarded template stops notifying pages. Clearing the
	    // field makes the next getTemplate build a fresh template.
	    if (s_template == null) 
	        return;
        
        s_template.removeAllTemplateChangeListeners();
	    s_template = null;
	}

	/**
	 * Returns the shared template for the selected project. A new template is
	 * created if none exists yet or if the existing one belongs to another project.
	 * The selected project is obtained from the element of this page.
	 * 
	 * @return the configuration project template, or <code>null</code> on error.
	 */
    protected ConfigurationProjectTemplate getTemplate() {
		// The template is shared through a static field, so every property page of the dialog
		// edits the same object.
		OperationStatus status = OperationStatus.getOkStatus();
        ConfigurationProject project = getConfigurationProject(status);
        // If the project cannot be resolved, any shared template is detached and cleared, and null
        // is returned.
        if (!status.isOk()) {
			if (s_template != null) {
				s_template.removeAllTemplateChangeListeners();
				s_template = null;
			}
        	ErrorLog.INSTANCE.log(status);
        	return null;
        }
		if (s_template != null) {
		    // Same project name: the existing template is reused, so edits from other pages
		    // survive. The loaded flag is refreshed because the project may have been loaded or
		    // unloaded since.
		    if (s_template.getName().equals(project.getName())) {
	            s_template.setLoaded(project.isLoaded());
	            return s_template;
		    }
		    // The template belongs to another project, so its listeners are detached before it is
		    // replaced.
		    s_template.removeAllTemplateChangeListeners();
		}
		s_template = project.getTemplate(status);
        // Warnings are logged but the template is still returned. Only a non-OK status yields
        // null.
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
            if (!status.isOk()) {
                return null;
            }
        }
		return s_template;
	}

    /**
     * Get the configuration project for the selected resource.
     *  
     * @param status The errors (if any).
     * @return the configuration project.
     */
	protected final ConfigurationProject getConfigurationProject(OperationStatus status) {
		// The element must be an IProject. For a non-tresos project an error is added, but the
		// lookup still runs and its result is returned, so callers must check the status before
		// using it.
		IProject project = (IProject)getElement();
		if (!ProjectManager.isTresosProject(project)) {
			status.addStatus(ProjectOperationStatus.IPROJECT_HAS_NO_CONFIG_PROJECT(
			        project.getName()));
		}
		return ProjectManager.getConfigurationProject(project);
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        // Only this page is removed as a listener, but the shared field is cleared for all pages.
        if (this instanceof ITemplateChangeListener && s_template != null)
            s_template.removeTemplateChangeListener(
		            (ITemplateChangeListener)this);
        s_template = null;
    }

	/**
	 * validationMask selects what to validate; subclasses pass their own mask. Validation runs on
	 * the calling thread, and only the message update goes through UI.run.
	 */
	protected void templateChanged(final int validationMask) {
	    final ValidationResult validate = getTemplate().validate(validationMask);
	    UI.run(new IR() {

            @Override
            public void r() {
                // Warnings leave the page valid and show only the first warning. Any error shows
                // the first error and marks the page invalid.
                if (!validate.hasErrors()) {
                    setErrorMessage(null);
                    if (validate.hasWarnings()) {
                        setMessage(validate.getFirstWarning(), WARNING);
                    } else {
                        setMessage(null);
                    }
                    setValid(true);
                } else {
                    setErrorMessage(validate.getFirstError());
                    setValid(false);
                }
            }
	        
	    });
	}

}
