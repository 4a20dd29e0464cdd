package lorlara.tresos.launcher2.preferences;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.DefaultDataModelFactory;
import lorlara.tresos.datamodel2.data.node.AbstractNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.preferences.internal.PreferenceDataNodeConfiguration;
import lorlara.tresos.launcher2.preferences.internal.PreferenceSchemaNodeConfiguration;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;

/**
 * The <code>Preferences</code> holds all preferences for any registered preference pages. It
 * separates the preferences data storage from the UI-specific functionality realized by the preference
 * GUIs.
 * <p/>
 * The whole set of preferences is hierarchically collected below the project root.
 * <ul>
 * <li>{@link #PREFERENCE_SCHEMA_ROOT_NAME} is the {@link ContainerDataNode}, which holds the preferences
 * schemas. These schemas are derived from the preference schema files of all plug-ins, which provide the
 * extension point {@link PreferenceRegistry#PREFERENCES_EXTENSION_POINT}.</li>
 * <li>{@link #PREFERENCE_DATA_ROOT_NAME} is the {@link ContainerDataNode}, which holds the preferences for all
 * natures available in the current project.</li>
 * </ul>
 * 
 * All preferences are stored below a special folder ({@link #PREFERENCE_PATH}) inside a tresos project.<p/>
 * Instances of this class are project-dependent.<p/>
 */
public class Preferences {

	/** The name of the root node (type {@link #PREFERENCES_SCHEMA_ROOT_TYPE}) for the "Preferences Schema". */
	public static final String PREFERENCE_SCHEMA_ROOT_NAME = "PreferencesSchema";

	/** The file name for saving the preferences. */
	public static final String PREFERENCE_FILE = "preferences.xdm";
	
	/** File name to which an existing (obsolete) "preferences.xdm" file is renamed. */
	public static final String PREFERENCE_FILE_RENAMED = "preferences_renamed.xdm.old";
	
	/** The file name used in previous tresos versions for tresos general preferences. */
	public static final String PREFERENCE_FILE_GENERAL = "pref_general.xdm";
	
	/** The file name used in previous tresos versions for wizard preferences. */
	public static final String PREFERENCE_FILE_WIZARD = "_pref_wizard.xdm";

	/** The data node type identifier for the preferences schema root "Preferences Schema". */
	public static final String PREFERENCES_SCHEMA_ROOT_TYPE = AbstractNode
			.registerInternedType("PREF_SCHEMA_ROOT");

	/** The name of the root node (type {@link #PREFERENCES_DATA_ROOT_TYPE}) for the "Preferences Data". */
	public static final String PREFERENCE_DATA_ROOT_NAME = "PreferencesData";

	/** The data node type identifier for the preferences data root "Preferences Data". */
	public static final String PREFERENCES_DATA_ROOT_TYPE = AbstractNode
			.registerInternedType("PREF_DATA_ROOT");
	
    /** The path, in which the preferences are stored inside a tresos project. Used both as the name of a
     * {@link org.eclipse.core.resources.IFolder} and of a {@link java.io.File}. */
    public static final String PREFERENCE_PATH = ".prefs";

	/** The data model of the project. */
	private final DataModel m_model;

    /** The nature ids of the current project */
    private final String[] m_natureIds;

    /** The known plug-in registrations of visible to <em>tresos</em> and the currently active natures of a project. */
    private PreferenceRegistry[] m_registrations = null;
    
    /**
     * {@link AbstractPreferenceAccessor}s of the known plug-ins by id. Initialised on demand and then
     * cached.
     */
    private HashMap<String, AbstractPreferenceAccessor> m_accessor = new HashMap<String, AbstractPreferenceAccessor>();

    /**
     * The root of the preferences schema structures. Will be filled lazily, if a preferences node is needed.<p/>
     */
    private ContainerDataNode m_schemeRoot = null;

    /**
     * The root preferences data with unknown children. Will be filled lazily, if a preferences node is
     * needed.
     */
    private ContainerDataNode m_dataRoot = null;
    
    /**
     * Manager of the (lazy loaded) resources, which store and restore informations from this
     * preferences.
     */
    private final PreferenceDataLoader m_dataLoader;
    
    /** Preference schema loaders, one per plug-in. Lazy creation. */
    private HashMap<String, PreferenceSchemaLoader> m_schemaLoader = new HashMap<String, PreferenceSchemaLoader>();
    
    /**
     * Becomes true only after a load that ended with an ok status. Until then save() does nothing,
     * hasUnsavedChanges() is false and hasFileChanged() is true.
     */
    private boolean m_isLoaded = false;

	/**
     * Creates a new instance of the <code>Preferences</code> for the specified project.
     * 
     * @param project The project to create preferences data for.
     */
    public Preferences(TresosProject project) {
		m_model = project.getDataModel();
        try {
			// Nature ids are read once here. Later nature changes affect neither the registrations
			// nor the accessors of this instance.
			m_natureIds = project.getProject().getDescription().getNatureIds();
        } catch (CoreException e) {
            // A project without a description cannot supply natures, so it is rejected as an
            // argument.
            throw new IllegalArgumentException("Project does not provide a description",e);
        }
        // The loader is bound to the project's .prefs folder. handleProjectChanged rebinds it.
        m_dataLoader = new PreferenceDataLoader(project.getProject().getFolder(PREFERENCE_PATH));
    }
    
	public PreferenceDataLoader getDataLoader() {
    	return m_dataLoader;
    }

	/**
	 * Initialises the root preferences schema and data nodes of this data model. Existing root nodes are
	 * reused, missing ones are created and added. If something goes wrong, an error is added to the status.
	 * 
	 * @param status Collects any error status.
	 */
	private void initRootStructure(OperationStatus status) {
        // Both roots are cached after the first successful call, so the model is searched only
        // while one is missing.
        if (m_schemeRoot != null && m_dataRoot != null){
            return;
        }
        // Existing roots are matched by name and ContainerDataNode type. The first match for each
        // is taken, so roots saved with the model are reused rather than duplicated.
        for (INode child : m_model.getRootNode().getChilds()){
            if (m_schemeRoot == null && child instanceof ContainerDataNode
                    && PREFERENCE_SCHEMA_ROOT_NAME.equals(child.getName())) {
                m_schemeRoot = (ContainerDataNode) child;
            }else if (m_dataRoot == null && child instanceof ContainerDataNode
                    && PREFERENCE_DATA_ROOT_NAME.equals(child.getName())){
                m_dataRoot = (ContainerDataNode) child;
            }
        }
		
        if (m_schemeRoot != null && m_dataRoot != null){
            return;
        }
        
        // If creating the schema root fails, the method returns before the data root is tried. A
        // root that was created stays cached even if addChild reports an error, so it is not added
        // again later.
        if (m_schemeRoot == null){
            try {
                m_schemeRoot = new ContainerDataNode(PREFERENCE_SCHEMA_ROOT_NAME, 
                		DefaultDataModelFactory.INSTANCE, PREFERENCES_SCHEMA_ROOT_TYPE, 
                		new PreferenceSchemaNodeConfiguration());
            } catch (InvalidOperationException e) {
                m_schemeRoot = null;
                status.addStatus(e.getStatus());
                return;
            }
            m_model.getRootNode().addChild(m_schemeRoot,status);
        }
        if (m_dataRoot == null){
            try {
                m_dataRoot = new ContainerDataNode(PREFERENCE_DATA_ROOT_NAME, DefaultDataModelFactory.INSTANCE,
                        PREFERENCES_DATA_ROOT_TYPE,new PreferenceDataNodeConfiguration());
            } catch (InvalidOperationException e) {
                m_dataRoot = null;
                status.addStatus(e.getStatus());
                return;
            }
            m_model.getRootNode().addChild(m_dataRoot,status);
        }
    }
    
	/**
	 * Imports the schemas of every registration that matches this project's natures before the
	 * data loader reads values. The status is shared: a schema error still lets the data load run,
	 * but the method then returns false. On success it returns the data loader's changed flag.
	 */
	public boolean load(boolean create, OperationStatus status) {
        // Load the preference schemas.
        for (PreferenceRegistry registration : getPreferenceRegistrations()){
            // Loaders are kept per registration id so their loaded flag stops a reload from
            // importing the same schema twice.
            PreferenceSchemaLoader schemaLoader = m_schemaLoader.get(registration.getId());
            if (schemaLoader == null){
                schemaLoader = registration.createSchemaLoader();
                if (schemaLoader == null){
                    status.addStatus(PreferencesOperationStatus.MISSING_SCHEMA_LOADER(registration.getId()));
                    return false;
                }
                m_schemaLoader.put(registration.getId(),schemaLoader);
            }
            schemaLoader.load(this, registration, status);
        }
        
        // Load the preference values.
        boolean changed = getDataLoader().load(this, create, status);
        if (!status.isOk()){
            return false;
        }
		m_isLoaded = true;
        return changed;
    }

    public boolean isLoaded() {
        return m_isLoaded;
    }
    
    public void save(OperationStatus status){
        if (!isLoaded()){
            return;
        }
        getDataLoader().save(this,status);
    }
    
    /**
     * Saves the preferences in the specified file.
     */
    public void save(File preferenceFile, OperationStatus status){
        if (!isLoaded()){
            return;
        }
        getDataLoader().save(this, preferenceFile, status);
    }
    
    public boolean hasUnsavedChanges(OperationStatus status){
        if (!isLoaded()){
            return false;
        }
        return getDataLoader().isDirty(this, status);
    }
    
    public boolean hasFileChanged(OperationStatus status){
        if (!isLoaded()){
            // Preferences that were never loaded count as changed.
            return true;
        }
        return getDataLoader().haveFilesChanged(this, status);
    }

	public DataModel getDataModel() {
		return m_model;
	}

	/**
	 * Returns the root element for all preferences schemas of the given data
	 * model. The present types of preferences schemas depend on the registered extensions, which include all
	 * natures.<p/>
	 * 
	 * @param status Any error status is added here (if its {@link OperationStatus#isError()} - flag is set).
	 *            If errors occur, null is returned.
	 * @return The root of the preferences schemas, or null if errors occurred.
	 */
	public ContainerDataNode getPreferencesSchemaRoot(OperationStatus status) {
		initRootStructure(status);
		if (!status.isOk()) return null;
		return m_schemeRoot;
	}

	/**
	 * Returns the root element for all preferences data. The present types of
	 * preferences data correspond to the natures in the currently loaded project.<p/>
	 * 
	 * @param status Any error status is added here (if its {@link OperationStatus#isError()} - flag is set).
	 *            If errors occur, null is returned.
	 * @return The root of the preferences data, or null if errors occurred.
	 */
	public ContainerDataNode getPreferencesDataRoot(OperationStatus status) {
		initRootStructure(status);
		if (!status.isOk()) return null;
		return m_dataRoot;
	}

    /**
     * Returns the preference registrations of the plug-ins, which are supported by <em>tresos</em> and
     * consistent with the nature of the current project.
     * 
     * @return The consitsent {@link PreferenceRegistry}s.
     */
    public PreferenceRegistry[] getPreferenceRegistrations() {
        // Computed once. The nature ids are fixed at construction, so the cached array stays
        // consistent.
        if (m_registrations == null){
            m_registrations = PreferenceRegistry.getPreferenceRegistrations(getNatureIds());
        }
        return m_registrations;
    }

    /**
     * Returns the {@link AbstractPreferenceAccessor}, which defines meta data of the plug-in preferences
     * and implements access functions. The current values of the preferences are stored inside the
     * {@link #getPreferencesSchemaRoot(OperationStatus)} and {@link #getPreferencesDataRoot(OperationStatus)} elements by
     * the according methods of the {@link AbstractPreferenceAccessor}.
     * 
     * @param id An identifier of an available preference. (e.g.
     *            lorlara.tresos.data.java.GeneralPreferencePage)
     * @param directStatus Any error status is added here (if its {@link OperationStatus#isError()} - flag is
     *            set). If errors occur, null is returned.
     * @return The according plugins preferences accessor or null.
     */
    public AbstractPreferenceAccessor getPreferenceAccessor(String id, OperationStatus directStatus) {
        AbstractPreferenceAccessor accessor = m_accessor.get(id);
        if (accessor != null){
            return accessor;
        }
        // An unknown id and a registration whose required natures are missing are both reported as
        // UNKNOWN_ID.
        PreferenceRegistry registration = PreferenceRegistry.getPreferenceRegistration(id, getNatureIds());
        if (registration == null){
            directStatus.addStatus(PreferencesOperationStatus.UNKNOWN_ID(id));
            return null;
        }
        
        accessor = registration.createPreferenceAccessor(this, directStatus);
        // A null accessor is stored as well, but because the cache check looks for non-null, a
        // failed creation is tried again on the next call.
        m_accessor.put(id, accessor);
        return accessor;
    }

	/**
	 * Returns the nature ids of the currently loaded project.
	 * 
	 * @return The ids of the current natures.
	 */
	private String[] getNatureIds() {
		return m_natureIds;
	}
	
	/**
	 * Refreshes the preference file folder.
	 */
	public void refreshPreferenceFolderResource() {
		m_dataLoader.refreshPreferenceFolderResource();
	}
	
	/**
	 * Validates whether the preference files are 'writable' to save the preferences.
	 * Returns true if All the files inside a project's preference folder are writable, else it returns false.
	 * 
	 * @param proj The TresosProject to be checked.
	 * @param status The OperationStatus status, which will hold the warning status messages.
     * @return True if preference files inside a project's preference folder are writable.
     */
    public static boolean isPrefFileWritable(TresosProject proj, OperationStatus status) {
        // Works on the file system path rather than on workspace resources.
        String prefPath = proj.getProjectPath() + File.separator + PREFERENCE_PATH;
        File prefFolder = new File(prefPath);
        int noOfReadOnlyFiles = 0;

        // Only .xdm files directly in the folder are checked. listFiles returns null if the folder
        // is missing or is not a directory.
        File[] xdmFiles = prefFolder.listFiles( file -> file.getName().endsWith(".xdm") );
        if (xdmFiles == null || xdmFiles.length == 0) {
            // A missing or empty preferences folder counts as not writable.
            return false;
        }

        // Every file is checked before returning, so each read-only file gets its own warning.
        for (File prefFile : xdmFiles) {
            if (prefFile != null) {
                if (prefFile.exists() && !prefFile.canWrite()) {
                	status.addStatus(ProjectOperationStatus.FILE_READONLY_WARNING(prefFile));
                    noOfReadOnlyFiles++;
                }
            }
        }

        if (noOfReadOnlyFiles > 0) {
            return false;
        }
        return true;
    }
    
	public void handleProjectChanged(TresosProject project) {
		// Only the data loader's folder is updated. The data model and nature ids of this instance
		// keep their original values.
		m_dataLoader.updateProjectPath(project.getProject().getFolder(PREFERENCE_PATH));
	}
	
    public void dispose() {
        getDataLoader().dispose();
    }
}
