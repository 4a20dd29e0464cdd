package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.asc.attribute.ShortName;
import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.preferences.accessors.LauncherNaturePreferencesAccessor;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * "In-memory" description of the configuration of a TresosProject. Note that 
 * updating the configuration is not possible by changing properties. It must
 * explicitly be stored back to the project by means of
 * {@link #storePreferences(TresosProject, OperationStatus)}. A {@link TresosProjectTemplate}
 * follows a listener-based architecture, so that listeners will be notified in
 * case of any configuration changes
 */
public class TresosProjectTemplate implements IProjectValidationConstants {

	private String m_name = null;
	
	private boolean m_update = false;
	
	private File m_path = null;
	
	private boolean m_loaded = true;
	
	private ReleaseVersion m_relVersion = ReleaseVersion.getMaxVersion();
	
	private Set<String> m_modelExtenders = new HashSet<String>();
	
	protected Set<ITemplateChangeListener> m_templateChangeListeners = 
		new HashSet<ITemplateChangeListener>();
	
	private TresosProject m_importedProject = null;
	
	/**
	 * Starts true, so a fresh template counts as changed until clearChanged() is called.
	 */
	private boolean m_changed = true;
	
	private String systemPath = null;
	private String ecuInstancePath = null;
	
	public TresosProjectTemplate()
	{
		this(null, null, false, ReleaseVersion.getMaxVersion());
	}

	public TresosProjectTemplate (String name, File location, boolean update, ReleaseVersion relVersion)
	{
		m_name = name;
		m_path = location;
		m_update = update;
		m_relVersion = relVersion;
		// New projects get every supported auto-add extender; updates get only those that are both
		// auto-add and read-only.
		addMandatoryExtenders(!update);
		
	}
	
	public TresosProjectTemplate(TresosProjectTemplate template)
	{
		this(template.getName(), template.getPath(), template.isUpdate(), 
		     template.getReleaseVersion());		
		// The delegated constructor has already added mandatory extenders for the copied version;
		// this replaces that set entirely with the source's extenders.
		this.setModelExtender(template.getModelExtenders());
		this.setSystemPath(template.getSystemPath());
		this.setEcuInstancePath(template.getEcuInstancePath());
	}
	
	public Class<? extends TresosProject> getType ()
	{
		return TresosProject.class;
	}

	public void clearChanged () 
	{
		m_changed = false;
	}
	
	public boolean isChanged ()
	{
		return m_changed;
	}
	
	public boolean isUpdate ()
	{
		return m_update;
	}
	
	public String getName ()
	{
		return m_name;
	}
	
	public void setName (String name)
	{
		// An empty name is stored as null. In update mode the name is fixed and the call is
		// ignored.
		if ("".equals(name)) {
			name = null;
		}
		
		if (m_update) return;
		
		m_name = name;
		notifyTemplateChangeListeners();
	}
	
	public File getPath ()
	{
		return m_path;
	}
	
	public void setPath (File path)
	{
		// In update mode the location is fixed and the call is ignored.
		if (m_update) return;

		m_path = path;
		notifyTemplateChangeListeners();
	}
	
	public void setReleaseVersion (ReleaseVersion newVersion)
	{
		/*
		 * check if a Version set is allowed in Mixed Projects
		 */
		IPreferenceStore pref = PlugInLauncher2.getDefault().getPreferenceStore();
		// In update mode, unless the mixed-projects preference is on, a version with a negative
		// major is ignored and nothing changes.
		if(this.isUpdate() && !pref.getBoolean("pref_allow_mixed_projects")) {
			/* preference is not activated */
			if(newVersion.getMajor() < 0) {
				return;
			}
		}
		// An equal version is a no-op: no extender reshuffle and no notification.
		if (newVersion.equals(m_relVersion)) return;

		m_relVersion = newVersion;
		releaseVersionChanged();
		// Runs after releaseVersionChanged() so listeners see the adjusted extender set.
		notifyTemplateChangeListeners();
	}
	
	/**
	 * Update and imported projects keep their extender set and only gain mandatory ones; new
	 * projects first drop extenders that are unknown or not auto-add for the new version, then get
	 * the defaults re-added.
	 */
	protected void releaseVersionChanged() {
		// new project: keep only extenders that are auto-added for the version, otherwise remove them
		if(!this.isUpdate() && this.getImportedProject() == null) {
			// getModelExtenders() returns a copy, so removing entries inside this loop doesn't
			// disturb the iteration.
			for (String extenderId : this.getModelExtenders()) {
				ModelExtenderRegistry extender = ModelExtenderRegistry.getModelExtender(extenderId);
				if (extender == null) {
					removeModelExtender(extenderId);
					continue;
				}
				if (!extender.isAutoadd(m_relVersion)) {
					removeModelExtender(extenderId);
					continue;
				}
			}
			addMandatoryExtenders(true);
		} else {
			addMandatoryExtenders(false);
		}
	}
	
	public ReleaseVersion getReleaseVersion ()
	{
		return m_relVersion;
	}
	
	public String getSystemPath () 
	{
		return systemPath;
	}

	public void setSystemPath(String newSystem) 
	{
		// Null-safe comparison; listeners are notified only on an actual change.
		if ( newSystem == systemPath || ( newSystem != null && newSystem.equals( systemPath ) ) ) return;
		
				systemPath = newSystem;
				notifyTemplateChangeListeners();
	}

	public String getEcuInstancePath () 
	{
		return ecuInstancePath;
	}

	public void setEcuInstancePath(String newEcuInstance) 
	{
		if ( newEcuInstance == ecuInstancePath || ( newEcuInstance != null && newEcuInstance.equals( ecuInstancePath ) ) ) return;
		
				ecuInstancePath = newEcuInstance;
				notifyTemplateChangeListeners();
	}

	
	
	public boolean hasModelExtender (String extenderId) 
	{
		return m_modelExtenders.contains(extenderId);
	}

	public final void addModelExtender (String extenderId) 
	{
		if (m_modelExtenders.contains(extenderId)) 
			return;
		m_modelExtenders.add(extenderId);	
		notifyTemplateChangeListeners();
	}

	public void removeModelExtender (String extenderId)
	{
		if (!m_modelExtenders.contains(extenderId)) 
			return;
		m_modelExtenders.remove(extenderId);
		notifyTemplateChangeListeners();
	}

	public Set<String> getModelExtenders ()
	{
		return new HashSet<String>(m_modelExtenders);
	}
	
	public final void setModelExtender(Set<String> modelExtenders)
	{
		// Stores a copy, so later changes to the caller's set don't affect the template.
		if (m_modelExtenders.equals(modelExtenders)) return;
		
		m_modelExtenders = new HashSet<String>(modelExtenders);
		notifyTemplateChangeListeners();
	}
	
	protected final void addMandatoryExtenders (boolean addDefaultExtenders) 
	{		
		for (ModelExtenderRegistry registry : ModelExtenderRegistry.getModelExtenders()) {
			if(!registry.isSupported(m_relVersion)) {
				continue;
			}
			boolean autoadd = registry.isAutoadd(m_relVersion);
			boolean readonly = registry.isReadonly(m_relVersion);
			// Read-only auto-add extenders are added whatever the flag says. This method only
			// adds, never removes.
			if ((addDefaultExtenders && autoadd) || (readonly && autoadd)) {
				addModelExtender(registry.getId());
				continue;
			}			
		}
	}
	
	public TresosProject getImportedProject ()
	{
		return m_importedProject;
	}
	
	public ValidationResult validate ()
	{
		return validate(
			VALIDATE_ALL
		);
	}
	
	/**
	 * Check the name of a project and returns null, if everything ok
	 * else a string with the fitting error message.
	 * @param projectName the name to check
	 * @param relVersion release version that determines the maximum name length
	 * @return null if valid, otherwise the error message
	 */
	public static String validateProjectName(String projectName, ReleaseVersion relVersion) {
		if ((projectName == null) || (projectName.length() < 1)) {
			return Launcher2NLS.MSG_EMPTY_NAME();
		}
		final int maxLength = ShortName.getMaxLength(relVersion);
		// Length is checked first so an overlong name gets the length message rather than the
		// generic invalid-name one.
		if (projectName.length() > maxLength) {
			return Launcher2NLS.MSG_PROJECT_NAME_TOO_LONG(projectName, Integer.toString(maxLength));
		} else if (!NodeUtils.checkNodeName(projectName, false, maxLength)) {
			return Launcher2NLS.MSG_PROJECT_NAME_INVALID(projectName);
		}
		return null;
	}
	
	/**
	 * @param filter bit mask selecting the checks to perform
	 * @return ValidationResult with the found errors and warnings
	 */
	public ValidationResult validate (int filter) 
	{
		ValidationResult result = new ValidationResult();
		
		// name check
		if ((filter & 2) != 0) {
			String message = validateProjectName(m_name, m_relVersion);
			if (message != null) {
				result.addError(message);
			}
		}
				
		if ((filter & VALIDATE_EXTENDERS) != 0) {	
			// check model extenders
			int countSystemModelExtenders = 0;
			for(String extenderId : m_modelExtenders) {
				// Counted before the registry lookup, so an unknown ID containing "SystemModel"
				// still counts toward the system-model warnings.
				if(extenderId.contains("SystemModel")) {
					++countSystemModelExtenders;
				}
				ModelExtenderRegistry registry = ModelExtenderRegistry.getModelExtender(extenderId);
				if (registry == null) {
					result.addError(Launcher2NLS.MSG_UNKNOWN_EXTENDER_ID(extenderId));
					continue;
				}
				
				if (!registry.isSupported(m_relVersion)) {
					result.addError(Launcher2NLS.MSG_EXTENDER_NOT_APPLICABLE(registry.getLabel(), registry.getId()));
					continue;
				}
			}
			boolean systemModelRequired = m_relVersion.isMixedVersion();
			if(countSystemModelExtenders == 0 && systemModelRequired) {
				result.addWarning(Launcher2NLS.MSG_NO_SYSTEM_MODEL_EXTENDERS_CONFIGURED());
			}
			if(countSystemModelExtenders > 1) {
				result.addWarning(Launcher2NLS.MSG_MULTIPLE_SYSTEM_MODEL_EXTENDERS_CONFIGURED());
			}
			
			// check mandatory
			for (ModelExtenderRegistry registry : ModelExtenderRegistry.getModelExtenders()) {
				// Mandatory means auto-add and read-only for the current version; each one missing
				// from the set is an error.
				if (!registry.isAutoadd(m_relVersion)) continue;
				if (!registry.isReadonly(m_relVersion)) continue;
				
				if (!m_modelExtenders.contains(registry.getId())) {
					result.addError(Launcher2NLS.MSG_EXTENDER_MANDATORY(registry.getLabel(), registry.getId()));
					continue;
				}
			}
		}
		return result;
	}
	
	public boolean addTemplateChangeListener (ITemplateChangeListener listener) 
	{
		return m_templateChangeListeners.add(listener);
	}
	
	public void removeTemplateChangeListener (ITemplateChangeListener listener)
	{
		m_templateChangeListeners.remove(listener);
	}
	
	public void removeAllTemplateChangeListeners () 
	{
		m_templateChangeListeners.clear();
	}
	
	public final void notifyTemplateChangeListeners ()
	{
		// Set even when no listeners are registered.
		m_changed = true;
		// Iterates over a snapshot so a listener may add or remove listeners from inside
		// templateChanged().
		for (ITemplateChangeListener listener : 
			 new ArrayList<ITemplateChangeListener>(m_templateChangeListeners)) 

		{
			listener.templateChanged();
		}
	}
	
	public File getPathInProject (String path) throws InvalidOperationException
	{
		// absolute paths
		Path f = new Path(path);
        // Absolute input is returned before variable substitution, so its variables are never
        // expanded; a relative input may still become absolute once substituted.
        if ( f.isAbsolute() )
        {
        	// nothing to do
        	return f.toFile();
        }
        
        // resolve string variables if valid
        OperationStatus status = OperationStatus.getOkStatus();
        path = ResourceVariables.substituteVariables(path, status);
        if (!status.isOk()) 
        {
        	throw new InvalidOperationException(status);
        }
        
        // relative paths
        f = new Path( path );
        if ( f.isAbsolute() )
        {
        	// nothing to do
        	return f.toFile();
        } 
        
        // no project name, no project location
		if ( m_name == null )
		{
			return null;
		}
		
		IPath p = getProjectLocation();
        if ( p == null )
        {
        	// no associated project
        	return null;
        }

        // create absolute path
        p = p.append( new Path(path) );
        return p.toFile();
	}

	public String getPathRelativeToWorkspace (File file)
	{		
        String pathString = file.getPath();
        if ( file.isAbsolute() )
        {
        	// create IPath
        	IPath path = new Path( file.getAbsolutePath() );
        	
        	// check if it is in Eclipse workspace
        	IPath workspacePath;
			try {
				workspacePath = ResourceUtils.getRootResource().getLocation();
			} catch (FrameworkException e) {
				// If the workspace root cannot be resolved, the path is returned unchanged in
				// portable form.
				return new Path(pathString).toPortableString();
			}
        	
        	if ( !workspacePath.isPrefixOf(path) ){
        		// nothing to do
        		return new Path(pathString).toPortableString();
        	}
        	
        	// create relative path
        	int i = workspacePath.matchingFirstSegments(path);
        	path = path.removeFirstSegments(i);
        	
        	// relative path has no device
        	path = path.setDevice(null);

        	// done
        	return path.toPortableString();
        }
        
		// relative pathString is returned as is
        return new Path(pathString).toPortableString();
	}

	protected IPath getProjectLocation() 
	{
		// A user-defined location takes precedence over the workspace location of the project with
		// this name.
		if (m_path == null) {
			// no user defined location --> project location is fetched from workspace 
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(m_name);
			if (project == null) {
				// name invalid
				return null;
			}			
			return project.getLocation();
		} 
		// user defined location -> return as path
		return new Path(m_path.getAbsolutePath());
	}
	
	public void readPreferences (boolean importProject, TresosProject project, OperationStatus status)
	{
		if (importProject) {
			// remember the imported project
			m_importedProject = project;
		}
		
		// get preference accessor
		LauncherNaturePreferencesAccessor preferenceAccessor = project.getLauncherNaturePreferencesAccessor();

		// read release version preferences
		m_relVersion = preferenceAccessor.getReleaseVersion(status);
		// Stops at the first failing read; values read before it stay in the template, and only
		// setModelExtender() may already have notified listeners.
		if (!status.isOk()) return;
		
		// read model extender list
		Set<String> modelExtenders = preferenceAccessor.getModelExtenders(status);
		if (!status.isOk()) return;
		
		// store data in template
		setModelExtender(modelExtenders);

		// pathes
		
		systemPath = preferenceAccessor.getSystemPath(status);
		
		if (!status.isOk()) return;
		
		// Both paths are assigned directly rather than through the setters, so listeners hear of
		// them only through the final notify.
		ecuInstancePath = preferenceAccessor.getEcuInstancePath(status);
		if (!status.isOk()) return;
		
		// notify change listeners
		notifyTemplateChangeListeners();
	
	}

	public void storePreferences (TresosProject project, OperationStatus status)
	{
		// get preference accessor
		LauncherNaturePreferencesAccessor preferenceAccessor = project.getLauncherNaturePreferencesAccessor();
		
		// store configuration
		preferenceAccessor.setReleaseVersion(this.getReleaseVersion(), status);
		preferenceAccessor.setModelExtenders(this.getModelExtenders(), status);
		preferenceAccessor.setSystemPath(this.getSystemPath(), status);
		preferenceAccessor.setEcuInstancePath(this.getEcuInstancePath(), status);
	}
	
	public void setLoaded(boolean loaded) 
	{
		m_loaded = loaded;
	}
	
	public boolean isLoaded ()
	{
		return m_loaded;
	}
	
	/**
	 * Checks if for the TresosProjectTemplate a License is available.
	 * @param status - error message on occurrence
	 * @return true if valid license is available
	 */
	public boolean checkLicense(OperationStatus status)
	{
		return (LicProtUtils.isLicensed(Feature.BASE, status));
	}
}
