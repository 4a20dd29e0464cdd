package lorlara.tresos.launcher2.module.template;

import lorlara.tresos.datamodel2.asc.attribute.ShortName;
import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.template.AbstractTemplate;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.ModuleVersion;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.AbstractConfigManager;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class holds the template for a module configuration.
 * See {@link ConfigurationProjectTemplate} for more details on templates
 */
public class ModuleConfigurationTemplate extends AbstractTemplate {
	private static final int MODULE_VERSION = 4;
	/**
	 * Maximum valid length for module shortnames 
	 */
	private static final int MAX_LENGTH = 255;
	
	/**
	 * The index in the module configuration list of the associated configuration project
	 * Only used in the case that the configuration project template is no longer set!!
	 */
	private int idx = -1;
	/**
	 * The project template for which this module configuration template is used
	 */
	private ConfigurationProjectTemplate projectTemplate = null;
	/**
	 * The unique id if the module for which the module configuration is to be generated
	 */
	private String moduleId = null;
	/**
	 * The name of the pre configuration
	 */
	private String preConfig = null;
	/**
	 * The name of the recommended configuration
	 */
	private String recConfig = null;
	/**
	 * The path of the configuration file to be generated
	 */
	private String file = null;
	/**
	 * The generation path as entered, possibly with resource variables; null means the default
	 * generation paths are used.
	 */
	private String generationPath = null;

	/**
	 * The file format of the generated configuration file
	 */
	private ContentType fileFormat = null;
	/**
	 * The flag if this module configuration is to be enabled in the configuration of the overall project
	 */
	private boolean enable = true;
	/**
	 * The flag whether a code should be generated for the module configuration once the configuration is instantiated
	 */
	private boolean generate = true;
	/**
	 * The flag whether the module configuration is intended to be re-added to the configuration
	 */
	private boolean reAdded = false;
	/**
	 * Flag whether the module configuration is already initialized and the user has already defined / changed something
	 */
	private boolean isDirty = false;
	/**
	 * Flag whether the configuration of the module configuration should be loaded from an existing file or not
	 */
	private boolean loadExistingConfig = true;
	/**
	 * The cached list of supported file formats.
	 * Initialized lazily when accessing the file formats
	 */
	private ContentType[] fileFormats = null;
	
	/**
	 * The reference to the {@link ModuleConfiguration} which is imported with this {@link ModuleConfigurationTemplate}
	 */
	private ModuleConfiguration importModuleConfiguration = null;
	
	
	/**
	 * The Constructor of {@link ModuleConfigurationTemplate}
	 * 
	 * @param template the {@link ConfigurationProjectTemplate} which already has this {@link ModuleConfigurationTemplate} associated
	 */
	public ModuleConfigurationTemplate(ConfigurationProjectTemplate template) {
		// No name is given, so getName() uses the module's default config name once a moduleId is
		// set.
		super(null);
		this.projectTemplate = template;
	}
	
	/**
	 * Creates a new {@link ModuleConfigurationTemplate} from an existing {@link ModuleConfiguration}.<br/>
	 * 
	 * @param configuration the existing {@link ModuleConfiguration}
	 * @param status The {@link OperationStatus} to collect possible errors during the creation
	 */
	public ModuleConfigurationTemplate(ModuleConfiguration configuration, OperationStatus status) {
		// Templates built from an existing configuration are marked as an update, which makes most
		// setters return early.
		super(configuration.getName(), true);
		// Each step runs only while the status is still ok. On failure the constructor returns
		// early and the caller has to check the status.
		if (status.isOk() == false) {
			return;
		}
		readPreferences(configuration.getProject(), status);
		if (status.isOk() == false) {
			return;
		}
		// The dirty state is only taken over from a loaded configuration; otherwise isDirty stays
		// false.
		if (configuration.isLoaded()) {
			this.setDirty(configuration.isDirty(status));
			if (status.isOk() == false) {
				return;
			}
		}
		// finally, as everything was read successful, create the instances for the template additions
		try {
			// Template additions are created last, so they see the fields filled by
			// readPreferences.
			initTemplateAdditionInstances(configuration.getProject());
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return;
		}
	}
	
	/**
	 * Creates a new {@link ModuleConfigurationTemplate} from an existing {@link ModuleConfiguration}.<br/>
	 * The returned template holds all configuration saved in the given {@link ModuleConfiguration} but is not marked as an update
	 * 
	 * @param project The {@link ConfigurationProjectTemplate} this {@link ModuleConfigurationTemplate} is to be added to
	 * @param importConfiguration the existing {@link ModuleConfiguration}
	 * @param status The {@link OperationStatus} to collect possible errors during the creation
	 */
	public ModuleConfigurationTemplate(ConfigurationProjectTemplate project, ModuleConfiguration importConfiguration, OperationStatus status) {
		// This template is not an update when constructed; setImportModuleConfiguration at the end
		// switches the update flag on.
		super(importConfiguration.getName(), false);
		if (status.isOk() == false) {
			return;
		}
		// read the preferences flat
		readPreferences(importConfiguration.getProject(), status);
		if (status.isOk() == false) {
			return;
		}
		// as everything was read successful, create the instances for the template additions
		try {
			initTemplateAdditionInstances(importConfiguration.getProject());
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return;
		}
		// all template additions were initialized properly and all information are read .. set up the relation to the project
		this.setProjectTemplate(project);
		this.setImportModuleConfiguration(importConfiguration);
	}
	
	/**
	 * Creates a new {@link ModuleConfigurationTemplate} with the given name
	 * 
	 * @param template the ConfigurationProjectTemplate to which this ModuleConfigurationTemplate belongs to
	 * @param name the unique module configuration name
	 * @param moduleId the unique moduleId of the module, for which a configuration should be added
	 * @throws InvalidOperationException in case the template additions could not be initialized
	 */
	public ModuleConfigurationTemplate(ConfigurationProjectTemplate template, String name, String moduleId) throws InvalidOperationException {
		// Passes no file, path or format, so getFile() and getFileFormat() use their defaults.
		// Null pre and recommended configurations take the module's defaults.
		this(template, name, moduleId, null, null, null, true, true, null, null, false);
	}
	
	/**
	 * Creates a new {@link ModuleConfigurationTemplate} with the given name
	 * 
	 * @param template the ConfigurationProjectTemplate to which this ModuleConfigurationTemplate belongs to
	 * @param name the unique module configuration name
	 * @param moduleId the unique moduleId of the module, for which a configuration should be added
	 * @param file the file of the module configuration
	 * @param fileFormat the file format for the module configuration
	 * @param enable flag whether the module configuration is enabled
	 * @param generate flag whether code should be generated for the module configuration
	 * @throws InvalidOperationException in case the template additions could not be initialized
	 */
	public ModuleConfigurationTemplate(ConfigurationProjectTemplate template, String name, String moduleId, File file, ContentType fileFormat, boolean enable, boolean generate) throws InvalidOperationException {
		// The file must not be null; its absolute path is stored.
		this(template, name, moduleId, file.getAbsolutePath(), null, fileFormat, enable, generate, null, null, false);
	}
	
	/**
	 * Creates a new {@link ModuleConfigurationTemplate} with the given name
	 * 
	 * @param template the ConfigurationProjectTemplate to which this ModuleConfigurationTemplate belongs to
	 * @param name the unique module configuration name
	 * @param moduleId the unique moduleId of the module, for which a configuration should be added
	 * @param file the file of the module configuration
	 * @param generationPath the generation path of the module configuration
	 * @param fileFormat the file format for the module configuration
	 * @param enable flag whether the module configuration is enabled
	 * @param generate flag whether code should be generated for the module configuration
	 * @param preConfig the name of the module pre configuration
	 * @param recConfig the name of the module recommended configuration 
	 * @param update flag, whether this ModuleConfigurationTemplate is an update
	 * @throws InvalidOperationException in case the template additions could not be initialized
	 */
	public ModuleConfigurationTemplate(ConfigurationProjectTemplate template, String name, String moduleId, String file, 
			String generationPath, ContentType fileFormat, boolean enable, boolean generate,
			String preConfig, String recConfig, boolean update) throws InvalidOperationException {
		super(name, update);
		// An empty moduleId is rejected like null, and the module must be registered. Both cases
		// throw IllegalArgumentException, not InvalidOperationException.
		if (moduleId == null || "".equals(moduleId)) {
			throw new IllegalArgumentException("moduleId must not be null");
		}
		ModuleRegistry mr = ModuleRegistry.getModuleRegistration(moduleId);
		if (mr == null) {
			throw new IllegalArgumentException("No module with the given moduleId '" + moduleId + "' could be found");
		}
		this.projectTemplate = template;
		this.moduleId = moduleId;
		// Empty strings are stored as null so that getFile() and the default generation paths
		// apply.
		this.file = "".equals(file) ? null : file;
		this.generationPath = "".equals(generationPath) ? null : generationPath;
		this.fileFormat = "".equals(fileFormat) ? null : fileFormat;
		this.enable = enable;
		this.generate = generate;
		// the optional pre, rec-configuration
		this.preConfig = (preConfig != null ? preConfig : SchemaRegistry.getDefaultPreConfiguration(moduleId));
		this.recConfig = (recConfig != null ? recConfig : SchemaRegistry.getDefaultRecConfiguration(moduleId));
		// to complete initialization, create the additional template instances
		initTemplateAdditionInstances(null);
	}
	
	/**
	 * Gets the module configuration name
	 * 
	 * @return the defined name of the module configuration
	 */
	public String getName() {
		// An explicit name wins. Otherwise the registered module's default config name is used, or
		// null if there is no module or it is not registered.
		String name = super.getName();
		if (name != null) {
			return name;
		}
		if (moduleId == null) {
			return null;
		}
		ModuleRegistry mr = ModuleRegistry.getModuleRegistration(moduleId);
		if (mr == null) {
			return null;
		}
		return mr.getDefaultConfig();
	}
	
	/**
	 * Sets the {@link ConfigurationProjectTemplate} to which this {@link ModuleConfigurationTemplate} belongs to.
	 * The method notifies the project template that the save flag of this module configuration should / might be changed
	 * 
	 * @param configProjectTemplate the {@link ConfigurationProjectTemplate} to which this {@link ModuleConfigurationTemplate} belongs to
	 */
	public void setProjectTemplate(ConfigurationProjectTemplate configProjectTemplate) {
		// The current project template gets the save flag under the current name before the
		// switch, even when the template stays the same.
		if (projectTemplate != null) {
			projectTemplate.setSaveConfig(getName(), isDirty());
		}
		// Assigning the same template stops here, so the load flag and model extenders are not
		// recomputed.
		if (configProjectTemplate == projectTemplate) {
			return;
		}
		projectTemplate = configProjectTemplate;
		if (projectTemplate != null) {
			projectTemplate.setSaveConfig(getName(), isDirty());
		}
		// An existing file under the new project means the configuration is loaded rather than
		// created from the pre and recommended configurations.
		setLoadConfig(fileExists());
		
		// This throws IllegalStateException if configProjectTemplate is null.
		updateRequiredModelExtenders();
	}
	
	
	/**
	 * Gets the {@link ConfigurationProjectTemplate} to which this {@link ModuleConfigurationTemplate} belongs to
	 * 
	 * @return the {@link ConfigurationProjectTemplate} to which this {@link ModuleConfigurationTemplate} belongs to
	 */
	public ConfigurationProjectTemplate getProjectTemplate() {
		return projectTemplate;
	}

	/**
	 * Gets the unique moduleId string for the module for which the module configuration should be generated
	 * 
	 * @return	the unique moduleId string for the module configuration
	 */
	public String getModuleId() {
		return moduleId;
	}
	/**
	 * Sets the unique moduleId of the module this {@link ModuleConfigurationTemplate} configures for
	 * 
	 * @param newModuleId the moduleId, or <code>null</code> if the current moduleId should be reset
	 */
	public void setModuleId(String newModuleId) {
		String modId = newModuleId;

		// An empty string means reset, the same as null.
		if ("".equals(modId)) {
			modId = null;
		}
		// The module of an update cannot be changed.
		if (isUpdate()) {
			return;
		}
		if (modId == null) {
			// Without a module, the additions and cached formats no longer apply.
			this.clearTemplateAdditionInstances();
			this.moduleId = null;
			this.fileFormats = null;
			notifyListeners();
		} else {
			ModuleRegistry mr = ModuleRegistry.getModuleRegistration(modId);
			if (mr == null) {
				// Unknown ids throw before any state is changed.
				throw new IllegalArgumentException("No module with the given moduleId '" + modId + "' could be found");
			}
			if (modId.equals(moduleId)) {
				return;
			}
			String oldModuleId = moduleId;
			// The id is set first because the additions are created for the current module.
			this.moduleId = modId;
			// create the template addition instances on the fly, setting the project will be done later
			ConfigurationProject project = null;
			if (this.projectTemplate != null) {
				project = ProjectManager.getConfigurationProject( this.projectTemplate.getName());
			}
			try {
				// A failure to create the additions is only logged; the module change itself still
				// takes effect.
				initTemplateAdditionInstances(project);
			} catch (InvalidOperationException e) {
				ErrorLog.INSTANCE.log(e.getStatus());
			}
			// Cached formats and pre and recommended configurations belong to the old module, so
			// they are reset to the new module's defaults.
			fileFormats = null;
			preConfig = SchemaRegistry.getDefaultPreConfiguration(moduleId);
			recConfig = SchemaRegistry.getDefaultRecConfiguration(moduleId);
			// if the name is that of the old default module config, reset it
			if (oldModuleId == null) {
				notifyListeners();
				return;
			}
			ModuleRegistry oldRegistry = ModuleRegistry.getModuleRegistration(oldModuleId);
			if (oldRegistry == null) {
				notifyListeners();
				return;
			}
			// A name equal to the old module's default config is cleared, so getName() then falls
			// back to the new module's default config name.
			if (oldRegistry.getDefaultConfig().equals(this.getName())) {
				this.setName( null);
			}
			notifyListeners();
		}
	}
	
	/**
	 * Gets the name of the pre configuration to store in the persistence layer
	 * If this {@link ModuleConfigurationTemplate} should load an existing configuration, <code>null</code> is returned
	 * 
	 * @return the pre configuration name to be used for saving
	 */
	public String getSavePreConfig() {
		// When an existing file is loaded, no pre configuration is persisted.
		if (isLoadConfig()) {
			return null;
		}
		return preConfig;
	}
	
	/**
	 * Gets the name of the pre configuration
	 * 
	 * @return the configuration name for the pre configuration
	 */
	public String getPreConfig() {
		return preConfig;
	}
	
	/**
	 * Sets the name of the pre configuration to be loaded to generate a new module configuration<br/>
	 * 
	 * @param newPreConfig the name of the pre configuration. If it is empty or <code>null</code>, the default pre configuration name is used
	 */
	public void setPreConfig(String newPreConfig) {
		String pConfig = newPreConfig;
		
		if (isUpdate()) {
			return;
		}
		// if the pre configuration is invalid, reset it to the default
		if ("".equals(pConfig)) {
			pConfig = null;
		}
		// Null or empty falls back to the module default, then to the first pre configuration name
		// the module's set yields. Without a module, the value stays null.
		if (pConfig == null && moduleId != null) {
			pConfig = SchemaRegistry.getDefaultPreConfiguration(moduleId);
			if (pConfig == null) {
				Set<String> preConfigNames = SchemaRegistry.getPreConfigurationNames(moduleId);
				if (!preConfigNames.isEmpty()) {
					pConfig = preConfigNames.iterator().next();
				}
			}
		}
		preConfig = pConfig;
		notifyListeners();
	}
	
	/**
	 * Gets the name of the recommended configuration to store in the persistence layer
	 * If this {@link ModuleConfigurationTemplate} should load an existing configuration, <code>null</code> is returned
	 * 
	 * @return the recommended configuration name to be used
	 */
	public String getSaveRecConfig() {
		// When an existing file is loaded, no recommended configuration is persisted.
		if (isLoadConfig()) {
			return null;
		}
		return recConfig;
	}

	/**
	 * Gets the name of the recommended configuration
	 * 
	 * @return the configuration name for the recommended configuration
	 */
	public String getRecConfig() {
		return recConfig;
	}
	
	/**
	 * @param newRecConfig the configuration name for the recommended configuration
	 */
	public void setRecConfig(String newRecConfig) {
		String rConfig = newRecConfig;
		
		if (isUpdate()) {
			return;
		}
		// Unlike setPreConfig, no default is substituted; empty and null both clear the
		// recommended configuration.
		if ("".equals(rConfig)) {
			rConfig = null;
		}
		recConfig = rConfig;
		notifyListeners();
	}
	
	/**
	 * Gets the file path of the generated configuration file.
	 * If no file is set, a default path below "config" is returned
	 * 
	 * @return the file path of the generated configuration file
	 */
	public String getFile() {
		if (file != null) {
			return file;
		}
		// This is the default path relative to the project. For example, name Can_1 with format
		// type xdm gives "config" + separator + "Can_1.xdm"; "unnamed" is used when there is no
		// name.
		return "config"	+ File.separatorChar + (getName() != null ? getName() : "unnamed") + (getFileFormat() != null ? "." + getFileFormat().getType() : "");
	}

	/**
	 * Like getFile(), but resource variables in an explicitly set file are substituted and
	 * failures go to status. The default path needs no substitution.
	 */
	public String getResolvedFile(OperationStatus status) {
		if (file != null) {
			return ResourceVariables.substituteVariables(file, false, status);
		}
		return "config"	+ File.separatorChar + (getName() != null ? getName() : "unnamed") + (getFileFormat() != null ? "." + getFileFormat().getType() : "");
	}

	
	
	/**
	 * Sets the generated file of a module configuration
	 * 
	 * @param file the generated file (absolute path required)
	 */
	public void setFile(File file) {
		if (isUpdate()) {
			return;
		}
		setFile(file != null ? file.getAbsolutePath() : null);
	}
	
	/**
	 * Sets the name of the configuration file ..
	 * 
	 * @param newFilePath the file name ..
	 */
	public void setFile(String newFilePath) {
		String path = newFilePath;
		
		if (isUpdate()) {
			return;
		}
		// Comparing with getFile() makes setting the default path itself a no-op, so the default
		// path is never stored as an explicit file.
		if (getFile().equals(path)) {
			return;
		}
		// do not store empty paths !!
		if ("".equals(path)) {
			path = null;
		}
		file = path;
		// Whether to load depends on whether the newly set file exists.
		setLoadConfig(fileExists());
		notifyListeners();
	}
	
	/**
	 * Checks if the configuration <b>file</b> for the {@link ModuleConfigurationTemplate} exists in the file system
	 * 
	 * @return flag indicating, whether the file, defined in this {@link ModuleConfigurationTemplate} exists or not
	 */
	public boolean fileExists() {
		return this.fileExists(getFile());
	}
	
	/**
	 * Checks if the configuration <b>file</b> for the {@link ModuleConfigurationTemplate} exists in the file system
	 * 
	 * @param filename the filename to check for existence
	 * @return flag indicating, whether the file, defined in this {@link ModuleConfigurationTemplate} exists or not
	 */
	public boolean fileExists(String filename) {
		if (filename == null) {
			return false;
		}
		TresosProject tp = null;

		// Inside a known project the name is resolved against the project; otherwise a relative
		// name resolves against the process working directory.
		if (this.getProjectTemplate() != null) {
			tp = ProjectManager.getTresosProject(this.getProjectTemplate().getName());
		} 
		File f = null;
		if (tp != null) {
			try {
				f = tp.getPathInProject(filename);
			} catch (InvalidOperationException ex) {
				// A path that cannot be placed in the project counts as not existing.
				return false;
			}
		} else {
			f = new File(filename);
		}
		// Directories do not count as an existing configuration file.
		return f != null && f.exists() && f.isFile();
	}
	
	

	/**
	 * Gets the type of the exported file format of the module configuration.<br/>
	 * If no content type is set, the default is returned
	 * 
	 * @return the exported file format type of the module configuration
	 */
	public ContentType getFileFormat() {
		// A null format means the project default; getFile() and the validation use this resolved
		// value.
		return fileFormat != null ? fileFormat : ConfigurationProjectTemplate.getDefaultConfigFormat();
	}
	
	/**
	 * Sets the file format type for the module configuration .. This should match one of the module supported configuration file formats !!
	 * 
	 * @param fileFormatType the content type for the file format
	 */
	public void setFileFormat(ContentType fileFormatType) {
		ContentType format = fileFormatType;
		
		if (isUpdate()) {
			return;
		}
		// The argument must not be null. A format with an empty type resets to the project
		// default.
		if (format.equalsType("")) {
			format = null;
		}
		if ((format == null && fileFormat == null) || (format != null && format.equals(fileFormat))) {
			return;
		}
		fileFormat = format;
		
		notifyListeners();
	}
	
	/**
	 * Gets the relative path of the generation path for the module configuration
	 * 
	 * @return the relative path to the module configuration for generation
	 */
	public String getGenerationPath() {
		return generationPath;
	}

	/**
	 * Sets the generation path for the module configuration.
	 * Passing <code>null</code> is an option, too and is interpreted as using default generation paths
	 * 
	 * @param generationPath the path to the module configuration 
	 */
	public void setGenerationPath(String generationPath) {
		this.generationPath = generationPath;
		notifyListeners();
	}
	

	/**
	 * Gets an array containing all file formats supported by the module 
	 */
	public ContentType[] getSupportedContentTypes(OperationStatus status) {
		// The cache is cleared when the moduleId changes and can also be filled by
		// readPreferences.
		if (fileFormats != null) return fileFormats;
		AbstractConfigManager[] managers = getConfigurationManagers(status);
		// A failed manager creation yields an empty array that is not cached, so the next call
		// tries again.
		if (managers == null) return new ContentType[0];
		List<ContentType> v = null;
		for (AbstractConfigManager manager: managers) {
			// The result is the intersection of all managers' formats, kept in the first manager's
			// order. For example, managers supporting {xdm, arxml} and {xdm} give {xdm}.
			List<ContentType> formats = Arrays.asList(manager.getSupportedContentTypes());
			if (v == null) {
				v = new ArrayList<ContentType>(formats);
			} else {
				/*
				 * remove all formats from 'v' that are not supported by 'manager'
				 */
				for (ContentType f: new ArrayList<ContentType>(v)) {
					if (!formats.contains(f)) v.remove(f);
				}
			}
		}
		if (v == null) {
			fileFormats = new ContentType[0];
		} else {
			fileFormats = v.toArray(new ContentType[0]);
		}
		return fileFormats;
	}
	
	/**
	 * Gets the flag whether the module configuration is enabled or not
	 * 
	 * @return <code>true</code>, if the module configuration is enabled
	 * 		   <code>false</code> otherwise
	 */
	public boolean isEnable() {
		return enable;
	}
	
	/**
	 * Sets the flag whether the module configuration is enabled or not
	 * 
	 * @param enable <code>true</code> to enable the ModuleConfiguration
	 * 				 <code>false</code> to disable the ModuleConfiguration for code generation
	 */
	public void setEnable(boolean enable) {
		if (enable == this.enable) {
			return;
		}
		this.enable = enable;
		notifyListeners();
	}
	
	/**
	 * Gets the flag whether or not code should be generated for the module configuration
	 * 
	 * @return  <code>true</code>, if code should be generated
	 * 		    <code>false</code> otherwise
	 */
	public boolean isGenerate() {
		return generate;
	}
	
	/**
	 * Sets the flag whether or not code should be generated for the module configuration
	 * 
	 * @param generate <code>true</code>, if code should be generated for the module configuration<br/>
	 * 				   <code>false</code> otherwise
	 */
	public void setGenerate(boolean generate) {
		if (generate == this.generate) {
			return;
		}
		this.generate = generate;
		notifyListeners();
	}
	
	/**
	 * Gets the flag whether or not the module configuration should be re-added to the project configuration
	 * 
	 * @return  <code>true</code>, if the module configuration should be re-added to the configuration
	 * 		    <code>false</code> otherwise
	 */
	public boolean isReAdded() {
		return reAdded;
	}
	
	/**
	 * Sets the flag whether or not the module configuration should be re-added to the project configuration
	 * 
	 * @param reAdded <code>true</code>, if the module configuration should be re-added to the project configuration
	 * 				  <code>false</code> otherwise
	 */
	public void setReAdded(boolean reAdded) {
		if (isUpdate()) {
			return;
		}
		if (reAdded == this.reAdded) {
			return;
		}
		this.reAdded = reAdded;
		notifyListeners();
	}
	
	/**
	 * Gets the flag whether or not the ModuleConfigurationTemplate is dirty
	 * 
	 * @return <code>true</code>, if any change to the configuration has been done already by the user
	 * 		   <code>false</code> otherwise
	 */
	public boolean isDirty() {
		return isDirty;
	}
	
	/**
	 * Sets the flag whether or not the ModuleConfigurationTemplate is dirty
	 * 
	 * @param dirty <code>true</code> if any change to the configuration has been done by the user
	 * 				<code>false</code> otherwise ..
	 */
	public void setDirty(boolean dirty) {
		isDirty = dirty;
		// Keeps the project template's save flag in step with the dirty flag.
		if (projectTemplate != null) {
			projectTemplate.setSaveConfig(this.getName(),dirty);
		}
	}
	
	/**
	 * Gets the flag whether to load the configuration from an existing file
	 * 
	 * @return <code>true</code> if the configuration should be loaded from the defined existing file
	 * 		   <code>false</code> otherwise ..
	 */
	public boolean isLoadConfig() {
		return loadExistingConfig;
	}
	
	/**
	 * Sets the flag whether the configuration should be loaded from an existing file
	 * 
	 * @param load <code>true</code> if the configuration should be loaded from an existing file
	 * 			   <code>false</code> otherwise
	 */
	public void setLoadConfig(boolean load) {
		if (isUpdate()) {
			return;
		}
		if (load == this.loadExistingConfig) {
			return;
		}
		this.loadExistingConfig = load;
		notifyListeners();
	}
	
	/**
	 * @return the importModuleConfiguration
	 */
	public ModuleConfiguration getImportModuleConfiguration() {
		return importModuleConfiguration;
	}

	/**
	 * @param importModuleConfiguration the importModuleConfiguration to set
	 */
	public void setImportModuleConfiguration(ModuleConfiguration importModuleConfiguration) {
		this.importModuleConfiguration = importModuleConfiguration;
		
		// Setting an import configuration turns this template into an update. From then on most
		// setters return without changing anything.
		enableUpdate(true);
	}
	
	/**
	 * Get the module registration associated with the template.
	 * 
	 * @return the module registration associated with the template
	 */
	public ModuleRegistry getModuleRegistry() {
		if (moduleId == null || "".equals(moduleId)) {
			return null;
		}
		return ModuleRegistry.getModuleRegistration(moduleId);
	}
	
	public String computeDefaultConfigfilePath() {
		return "config" + File.separatorChar + getName() + "." + getFileFormat();
	}
	
	/**
	 * Validates the parts of this template selected by the given filter bits
	 */
	public String[] doValidate(int filter) {
		List<String> errors = new ArrayList<String>();

		// The filename check is skipped for updates because their file cannot be changed.
		if (!isUpdate() && ((filter & VALIDATE_MODULE_CONFIG_FILENAME) != 0)) {
			validateModuleConfigFilename(errors);
		}
		
		if ((filter & VALIDATE_MODULE_GEN_PATH) != 0) {
			validateModuleGenPath(errors);
		}
		
		if ((filter & VALIDATE_MODULE_CONFIG_NAME) != 0) {
			validateModuleConfigName(errors);
		}
		if ((filter & VALIDATE_MODULE_CONFIG_ID) != 0) {
			validateModuleConfigId(errors);
		}
		if ((filter & VALIDATE_MODULE_CONFIG_ECU_TYPE_RELEASEVERSION) != 0) {
			// The ecu type, release version and model extender checks apply only to enabled
			// configurations.
			if (isEnable()) {
				String error = validateEcuType();
				if (error != null) {
					errors.add(error);
				}
				error = validateRelVersion();
				if (error != null) {
					errors.add(error);
				}
			}
		}
		if ((filter & VALIDATE_EXTENDERS) != 0) {
			if (isEnable()) {
				String error = validateRequiredModelExtenders();
				if (error != null) {
					errors.add(error);
				}
			}
		}
		// This returns null, not an empty array, when no errors were found.
		return errors.size() > 0 ? errors.toArray(new String[0]) : null;
	}
	
	private void validateModuleConfigId(List<String> errors) {
		if (moduleId == null) {
			errors.add(Launcher2NLS.MSG_MODULE_MUST_NOT_BE_EMPTY());
		}
		ModuleRegistry registration = getModuleRegistry();
		if (moduleId != null) {
			if (registration == null) {
				errors.add(Launcher2NLS.MSG_MODULE_DOES_NOT_EXIT(moduleId));
			} else {
				// Unless the module allows several configurations, any other entry with the same
				// moduleId but a different name is a duplicate. Only one such error is reported.
				if (isEnable() && projectTemplate != null && !registration.isMultipleAllowed()) {
					for (ModuleConfigurationTemplate config : projectTemplate.getModuleConfigurations()) {
						if (getName() != null && !getName().equals(config.getName()) && moduleId.equals(config.getModuleId())) {
							errors.add(Launcher2NLS.MSG_DUPLICATE_MODULE_CONFIG(moduleId));
							return;
						}
					}
				}
			}
		}
	}
	
	private void validateModuleConfigName(List<String> errors) {
		if (getName() == null || "".equals(getName())) {
			errors.add(Launcher2NLS.MSG_PROJECT_NAME_MUST_NOT_BE_EMPTY());
		}
		if (getExistingModuleNames().contains(getName())) {
			errors.add(Launcher2NLS.MSG_MODULE_NAME_ALREADY_EXISTING(getName()));
		}
		ModuleRegistry registry = getModuleRegistry();
		ModuleVersion releaseVersion = registry != null ? registry.getReleaseVersion() : null;
		// Templates without a module, and modules whose release major version is below
		// MODULE_VERSION, are checked against the fixed MAX_LENGTH. Newer ones use the short name
		// length of their release and must not contain "__".
		if (releaseVersion == null || releaseVersion.getMajor() < MODULE_VERSION) {
			if (!NodeUtils.checkNodeName(getName(), true, MAX_LENGTH)) {
				errors.add(Launcher2NLS.MSG_MODULE_NAME_INVALID(getName()));
			}
		} else {
			if (!NodeUtils.checkNodeName(getName(), true, ShortName.getMaxLength(releaseVersion)) || getName().contains("__")) {	
				errors.add(Launcher2NLS.MSG_MODULE_NAME_INVALID(getName()));
			}
		}
	}
	
	private void validateModuleConfigFilename(List<String> errors) {
		OperationStatus status = OperationStatus.getOkStatus();
		String path = getResolvedFile(status);
		
		if (!status.isOk()) {
			errors.add(status.getErrorMessage(true));
		} else {
			if (!Files.isValidFileName(path)) {
				errors.add(Launcher2NLS.MSG_INVALID_FILENAME());
			}
			boolean isXDMFormat = getFileFormat().equalsType(XDMParserFactory.CONTENT_TYPE_XDM);
			// For the XDM format the resolved path must end in ".xdm", ignoring case, with at
			// least one character before it.
			if (isXDMFormat && !path.toLowerCase().matches(".+([.]xdm)$")) {
				errors.add(Launcher2NLS.MSG_CONFIG_NOT_A_FILE(path));
			}
		}
	}

	private void validateModuleGenPath(List<String> errors) {
		String path = getGenerationPath();
		if (path == null) {
			return;
		}
		OperationStatus status = OperationStatus.getOkStatus();
		// Variables are substituted before the directory name is checked.
		path = ResourceVariables.substituteVariables(path, false, status);
		if (!status.isOk()) {
			errors.add(status.getErrorMessage(true));
		} else if (!Files.isValidDirName(path)) {
			errors.add(Launcher2NLS.MSG_INVALID_DIRNAME());
		}
	}
	
	/**
	 * Gets a unique set of existing module configuration names
	 * 
	 * @return the set of existing module configuration names
	 */
	private Set<String> getExistingModuleNames() {
		Set<String> result = new HashSet<String>();
		if (projectTemplate != null) {
			for (ModuleConfigurationTemplate config : projectTemplate.getModuleConfigurations()) {
				// skip this and skip entries with empty names ...
				if (config != this && this.getIdx() != config.getIdx()) {
					String n = config.getName();
					if (n != null && !"".equals(n)) {
						result.add(config.getName());
					}
				}
			}
		} else {
			ConfigurationProject project = ProjectManager.getConfigurationProject(this.getName());
			if (project == null) {
				return result;
			}
			List<ModuleConfiguration> moduleConfigurations = project.getModuleConfigurations();
			if (moduleConfigurations == null) {
				return result;
			}
			for (ModuleConfiguration config : moduleConfigurations) {
				result.add(config.getName());
			}
		}
		return result;
	}


	private int getIdx() {
		// With a project template, the current position in its list is used; idx only applies when
		// there is none.
		return this.projectTemplate != null ? this.projectTemplate.getModuleConfigurationIndex(this) : this.idx;
	}

	private String validateEcuType() {
		if (getModuleId() != null && getProjectTemplate() != null && getProjectTemplate().getTarget() != null) {
			ModuleRegistry registration = ModuleRegistry.getModuleRegistration(getModuleId());
			
			if (registration != null) {
				if (!registration.matchesEcuType(getProjectTemplate().getEcuType())) {
					return Launcher2NLS.MSG_TARGET_OR_DERIVATE_DOES_NOT_MATCH_MODULE(getName());
				}
			}
		}
		return null;
	}
	
	private String validateRelVersion() {
		ModuleRegistry	registration = ModuleRegistry.getModuleRegistration(getModuleId());
		
		if (registration != null && getProjectTemplate() != null) {
			if (!ReleaseVersion.isCompatible(registration.getReleaseVersion(), getProjectTemplate().getReleaseVersion())) {
				return Launcher2NLS.MSG_RELEASE_MISMATCH(getName());
			}
		}
		return null;
	}
	
	private String validateRequiredModelExtenders() {
		ModuleRegistry moduleRegistry = this.getModuleRegistry();
		if (moduleRegistry == null || getProjectTemplate() == null) {
			return null;
		}
		
		for (String modelExtenderId : moduleRegistry.getRequiredModelExtenders()) {
			ModelExtenderRegistry extenderRegistry = ModelExtenderRegistry.getModelExtender(modelExtenderId);
			if (extenderRegistry != null) {
				// Checking stops at the first problem, so at most one model extender error is
				// reported.
				if(!extenderRegistry.isSupported(getProjectTemplate().getReleaseVersion())) {
					return Launcher2NLS.MSG_ECUCONFIG_INVALID_MODEL_EXTENDER(getName(), extenderRegistry.getLabel());
				}
			}
			// Required extenders must be listed in the project, whether they are registered or
			// not.
			if(!getProjectTemplate().getModelExtenders().contains(modelExtenderId)) {
				// an unregistered model extender has no label, report its id instead
				return Launcher2NLS.MSG_ECUCONFIG_MISSING_MODEL_EXTENDER(getName(),
						extenderRegistry != null ? extenderRegistry.getLabel() : modelExtenderId);
			}
		}
		return null;
	}

	/**
	 * Notifies the module configuration listeners that something on these module configuration has changed
	 */
	public void notifyListeners() {
		super.notifyListeners();
		// if the module configuration template has a configuration project template, tell the change listener of the configuration project template
		if (projectTemplate != null) {
			// Listeners of the project template hear about every change to this module
			// configuration.
			projectTemplate.notifyTemplateChangeListeners();
		}
	}
	
	
	/**
	 * Creates a copy of this template including copies of its template additions
	 * 
	 * @param status The {@link OperationStatus} to report errors within this method
	 * @return the copy, or <code>null</code> if it could not be created
	 */
	public ModuleConfigurationTemplate copy(OperationStatus status) {
		ModuleConfigurationTemplate copy;
		try {
			copy =  new ModuleConfigurationTemplate(this.projectTemplate, this.getName(), this.moduleId, this.file,
					this.generationPath, this.fileFormat, this.enable, this.generate,
					this.preConfig, this.recConfig, this.isUpdate());
			// The copy remembers the original's position so it can still be matched against the
			// project's list.
			copy.idx = this.projectTemplate != null ? this.projectTemplate.getModuleConfigurationIndex(this) : this.idx;
			copy.importModuleConfiguration = this.importModuleConfiguration;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
		// Additions are copied after construction and replace the ones the constructor created.
		copy.setTemplateAdditionInstances(this.getTemplateAdditionCopies(copy));
		return copy;
	}
	
	/**
	 * Gets an array of {@link AbstractConfigManager} instances created from the data registrations
	 * of the module with this moduleId.
	 * 
	 * @param status The {@link OperationStatus} to report errors within this method
	 * @return array of AbstractConfigManager instances, or <code>null</code> if one could not be created
	 */
	private AbstractConfigManager[] getConfigurationManagers(OperationStatus status) {
		if (moduleId == null) return new AbstractConfigManager[0];
		// No data registrations means no managers and hence no supported formats.
		DataRegistry[] datas = DataRegistry.getDataRegistrations(moduleId);
		if ((datas == null) || (datas.length == 0)) {
			return new AbstractConfigManager[0];
		}
		List<AbstractConfigManager> v = new ArrayList<AbstractConfigManager>();
		for (DataRegistry data : datas) {
			AbstractConfigManager manager = data.createConfigManager(status);
			// Any failing manager makes the whole result null.
			if (status.isOk() == false) {
				return null;
			}
			v.add(manager);
		}
		return v.toArray(new AbstractConfigManager[0]);
	}
	

	/**
	 * Equality uses the effective name (the default config when none is set) and the moduleId,
	 * with null treated as empty; hashCode matches this. Both values can change, so a template's
	 * hash changes with them.
	 */
	public boolean equals(Object obj) {
		if (! (obj instanceof ModuleConfigurationTemplate)) {
			return false;
		}
		String n1 = getName() != null ? getName() : "";
		String n2 = ((ModuleConfigurationTemplate)obj).getName() != null ? ((ModuleConfigurationTemplate)obj).getName() : "";
		
		String id1 = moduleId != null ? moduleId : "";
		String id2 = ((ModuleConfigurationTemplate)obj).getModuleId() != null ? ((ModuleConfigurationTemplate)obj).getModuleId() : "";

		return n1.equals(n2) && id1.equals(id2);
	}
	
	public int hashCode() {
		return (getName() != null ? getName() : "").hashCode() ^ ( moduleId != null ? moduleId : "").hashCode();
	}
	
	public String toString() {
		return (getName() != null ? getName() : "") +"(" + (moduleId != null ? moduleId : "") +")";
	}

	/**
	 * @see AbstractTemplate#doReadPreferences(ConfigurationProject, OperationStatus)
	 */
	protected void doReadPreferences(ConfigurationProject project, OperationStatus status) {
		// A module configuration with this template's name must exist in the project.
		ModuleConfiguration configuration = project.getModuleConfig( getName());
		moduleId = configuration.getModule().getId();
		file = configuration.getFileName();
		generationPath = configuration.getGenerationPathString();
		fileFormat = configuration.getFileFormat();
		loadExistingConfig = configuration.isLoadExisting();
		enable = configuration.isEnabled();
		generate = configuration.isGenerate();
		fileFormats = configuration.getSupportedContentTypes(status);
		preConfig = configuration.getPreConfigName();
		recConfig = configuration.getRecConfigName();
	}
	
	
	/**
	 * @see AbstractTemplate#doStorePreferences(ConfigurationProject, OperationStatus)
	 */
	protected void doStorePreferences(ConfigurationProject project, OperationStatus status) {
		ECUCNaturePreferencesAccessor prefAccessor = project.getPreferenceAccessor(status);
		if (status.isOk() == false) {
			return;
		}
		ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs modulePrefs = prefAccessor.getModuleConfiguration(getName(), status);
		if (status.isOk() == false) {
			return;	
		}
		if (modulePrefs == null) {
			throw new IllegalStateException("Failed to get preferences");
		}
	}
	
	
	/**
	 * @see AbstractTemplate#createAllTemplateAdditionInstances(OperationStatus)
	 */
	protected void createAllTemplateAdditionInstances(OperationStatus status) {
		ModuleConfigTemplateAdditionRegistry mctar = new ModuleConfigTemplateAdditionRegistry(this);
		List<AbstractModuleConfigTemplateAddition> additions = mctar.getTemplateAdditions();
		for (AbstractModuleConfigTemplateAddition mcta : additions) {
			this.putTemplateAddition(mcta.getId(), mcta);
		}
	}
	
	/**
	 * Adds each required model extender that is registered and supports the project's release.
	 * Other ones are reported by validateRequiredModelExtenders.
	 */
	private void updateRequiredModelExtenders() {
		if (projectTemplate == null) {
			throw new IllegalStateException("Project template not set");
		}
		// Disabled configurations do not pull model extenders into the project.
		if (!isEnable()) {
			return;
		}
		
		ModuleRegistry moduleRegistry = this.getModuleRegistry();
		if (moduleRegistry ==  null) {
			return;
		}
		
		for (String id : moduleRegistry.getRequiredModelExtenders()) {
			if (ModelExtenderRegistry.getModelExtender(id) != null) {
				ModelExtenderRegistry extenderRegistry = ModelExtenderRegistry.getModelExtender(id);
				if (extenderRegistry != null) {
					if(!extenderRegistry.isSupported(getProjectTemplate().getReleaseVersion())) {
						continue;
					}
				}
				projectTemplate.addModelExtender(id);
			}
		}
	}
}
