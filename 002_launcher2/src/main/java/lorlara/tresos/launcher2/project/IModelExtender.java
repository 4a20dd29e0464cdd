package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface must be implemented for AUTOSAR model extensions of a project.
 * Important methods are invoked when a model is added/removed [create/delete]
 * and when opening/closing a project. Preferable the model is also derived from
 * IDMTemplateSource.
 */
public interface IModelExtender {
	// indicates the internal state, READ_ONLY!
	static final int STATE_UNINITIALIZED = 0; // model is not in use
	/**
	 * State codes returned by getState. AbstractModelExtender moves between them this way: init
	 * gives STATE_INITIALIZED and open gives STATE_OPEN. create and load give STATE_LOADED, unload
	 * and preDelete fall back to STATE_OPEN, and close gives STATE_CLOSED. shutdown and delete
	 * return to STATE_UNINITIALIZED. The query methods do not change the state.
	 */
	static final int STATE_INITIALIZED = 1; // model is initialized but not open
	/**
	 * Reached from open and also from unload or preDelete, so this value alone does not tell
	 * whether the model was ever loaded.
	 */
	static final int STATE_OPEN = 2; // model is open and usable
	/**
	 * The numbers are not in lifecycle order: STATE_LOADED (4) is higher than STATE_CLOSED (3)
	 * although loading precedes closing. Compare states only for equality, never with < or >.
	 */
	static final int STATE_CLOSED = 3; // model is open but somehow unloaded
	/**
	 * create also yields this value directly, without passing through STATE_OPEN or
	 * STATE_INITIALIZED.
	 */
	static final int STATE_LOADED = 4; // model is open and loaded into backend

	/**
	 * Returns the current state of this extender.
	 */
	int getState();

	/**
	 * This method is invoked when a new project is <i>loaded</i> or a {@link ModuleConfiguration} which uses the
	 * extended model is <i>added</i> to a project. If the model extension needs
	 * to perform certain actions before attach or during start up, it is done
	 * here. However, this should be done in {@link #open(IProgressMonitor)} in
	 * most cases.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void init(TresosProject project, IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * This Method is called on creation of a {@link ModuleConfiguration}. If no new
	 * project is created the newly created model must be added to the elements
	 * list. This must be done in the init method, to ensure the models are
	 * loaded at startup.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void create(TresosProjectTemplate template, IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * Open the Model extender.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void open(IProgressMonitor monitor) throws InvalidOperationException;
	
	/**
	 * Close the Model extender.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void close(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * This method is invoked if the model has to be loaded after the file structure has been opened.
	 *  
	 * @param monitor
	 *            Progress monitor
	 */
	public void load(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * Is invoked whenever the whole project has to be reloaded.
	 * It is assumed that all data have been reloaded from disk in the mean time. 
	 */
	public void reload(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * Reverse operation from {@link #load(IProgressMonitor)}.
	 *   
	 * @param monitor
	 *            Progress monitor
	 */
	public void unload(IProgressMonitor monitor) throws InvalidOperationException;

	
	/**
	 * Prepares for deleting a {@link ModuleConfiguration} or a complete Project with this extender.
	 * This typically is de-attaching the model from the data model {@link DataModel#removeModel(lorlara.tresos.datamodel2.data.model.IDataModel, IProgressMonitor)}.
	 * This method is not invoked while unloading the Model. For that the {@link #unload(IProgressMonitor)} method is called.
	 * 
	 * @param monitor
	 *            Progress monitor
	 */
	public void preDelete(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * Prepares for deleting a {@link ModuleConfiguration} or a complete Project with this extender.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void delete(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * Invoked when the {@link ProjectManager} shuts down. Closes a project. 
	 * This typically is de-attaching the model from the data model {@link DataModel#removeModel(lorlara.tresos.datamodel2.data.model.IDataModel, IProgressMonitor)}.
	 *
	 * @param monitor
	 *            Progress monitor
	 */
	public void shutdown(IProgressMonitor monitor) throws InvalidOperationException;

	/**
	 * This Method indicates if the model is modified (dirty), since it was
	 * opened or saved last.
	 *
	 * @return indicates if there are unsaved changes
	 */
	public boolean isDirty();


    /**
     * This method informs the extender about a new version of the preferences in the preference store.
     * It triggers the loading of the schema files according to the new preferences, e.g. when a different update path has
     * been set as source of the model description files.<br>
     * However, the purpose of the ModelExtender is only to inform about a model change on the backend side.
     * The actual reload of a model has to be performed by the data model, as it works as the holding entity
     * regarding {@link IDataModel} instances.<br>
     * 
     * @param status
     *            OperationStatus
     * 
     * @return true if the reloading from a different source was performed successfully, i.e. files were found and activating them was possible. Hence a
     * result of true does not mean that the a reload was performed when invoking this method. false is a problem case.
     */
    public boolean updatePreferences(OperationStatus status);
    
    /**
     * Indicates whether a reload is necessary for this model extender because e.g. of a modification of preferences.
     * <p>
     * This method only gives an indication whether a reload is generally necessary. Whether the reload was actually performed
     * depends on the result of {@link #updatePreferences(OperationStatus)}.
     *  
     * @return true if a reload necessary, false else. It doesn't necessarily mean that a reload has actually been executed though!  
     */
    public boolean isReloadNeeded();
    
	/**
	 * Informs about which model type this extender manages. Since a model extender may manage more than one 
	 * model instance, it is possible with this ID to determine, if the model which has been changed in the data 
	 * model instance is actually managed by this model extender instance. 
     * @return  Unique String identifying this model type.
     */
    public String getModelType();

    /**
     * Save the Model extender.
     *
     * @param monitor monitor
     *
     * @return true if the model was saved
     *
     * @throws InvalidOperationException
     */
 	public boolean save(IProgressMonitor monitor) throws InvalidOperationException;
 	
}
