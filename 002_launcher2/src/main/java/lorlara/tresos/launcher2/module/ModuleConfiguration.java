package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.AbstractConfigManager;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * This class represents an abstraction of a ModuleConfiguration.
 * 
 */
public class ModuleConfiguration {

    /** The comparator used for all collections containing configurations. */
    public static final Comparator<ModuleConfiguration> COMPARATOR =
            new Comparator<ModuleConfiguration>() {
                public int compare(final ModuleConfiguration o1,
                        final ModuleConfiguration o2) {
                    // Orders by name only; names must not be null.
                    return o1.getName().compareTo(o2.getName());
                }
            };

    /** The preferences. */
    private ECUCNaturePreferencesAccessor m_prefs;

    /** The preferences. */
    private ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs m_modulePrefs;

    /** The project. */
    private ConfigurationProject m_project;

    /** The configuration managers. */
    private volatile LinkedHashMap<AbstractConfigManager, DataRegistry> m_configManagers =
            null;

    /** The name. */
    private String m_name;

    /** The filename. */
    private String m_filename;
    
    /** The generation path. */
    private String generationPath;

    /** The file format. */
    private ContentType m_contentType;

    /** The flag whether the configuration is enabled. */
    private boolean m_enabled;

    /** The flag whether the configuration returns data when generating. */
    private boolean m_generate;

    /** The flag whether to load the configuration. */
    private boolean m_loadExisting;

    /** The pre configuration filename. */
    private String m_preConfigName;

    /** The recommended configuration filename. */
    private String m_recConfigName;

    /** The module software version. */
    private ModuleVersion m_softwareVersion;

    /** The module. */
    private ModuleHandle m_module;

    /**
     * The import module, if any.
     */
    private ModuleHandle m_moduleImport = null;

    /**
     * The configuration is loaded flag.
     */
    private volatile boolean m_isLoaded = false;

    /**
     * Last modification time of the associated file. -1 when not loaded.
     */
    private volatile long m_lastModified = -1;

    /**
     * The is removed flag.
     */
    private boolean m_isRemoved = false;

    /**
     * The file formats supported.
     */
    private ContentType[] m_fileFormats = null;

    /**
     * Creates a new module configuration using the template in the given
     * project.
     * 
     * @param project
     *            The project.
     * @param module
     *            The module for which the configuration shall be created.
     * @param template
     *            The module configuration template.
     * @param status
     *            The operation status.
     * @return The module configuration or null in case of errors.
     */
    public static ModuleConfiguration createModuleConfiguration(
            final ConfigurationProject project, final ModuleHandle module,
            final ModuleConfigurationTemplate template,
            final OperationStatus status) {
        return new ModuleConfiguration(project, module, template, status);
    }

    /**
     * Opens the given module configuration in the given project.
     * 
     * @param project
     *            The project.
     * @param module
     *            The module configuration belongs to.
     * @param name
     *            The name of the configuration.
     * @param status
     *            The operation status.
     * @return The module configuration or null in case of errors.
     */
    public static ModuleConfiguration openModuleConfiguration(
            final ConfigurationProject project, final ModuleHandle module,
            final String name, final OperationStatus status) {
        return new ModuleConfiguration(project, module, name, status);
    }

    /**
     * Creates the module configuration from the template.
     * 
     * @param project
     *            The project the configuration is created in.
     * @param module
     *            The module the configuration is created for.
     * @param template
     *            The configuration template.
     * @param status
     *            The operation status.
     */
    private ModuleConfiguration(final ConfigurationProject project,
            final ModuleHandle module,
            final ModuleConfigurationTemplate template,
            final OperationStatus status) {
        // check for validity
        String[] msgs = template.validate();
        // validate returns null when the template is valid. Otherwise the messages are joined with
        // " - ", e.g. "a - b - ".
        if (msgs != null) {
            StringBuffer messages = new StringBuffer();
            for (String msg : msgs) {
                messages.append(msg);
                messages.append(" - ");
            }
            status.addStatus(ProjectOperationStatus
                    .INVALID_MODULE_TEMPLATE(messages.toString()));
            // On any early return in this constructor, the object still exists but its fields stay
            // unset (possibly including the name). Callers must check the status before using it.
            return;
        }

        // OK, create the configuration
        m_project = project;
        m_module = module;

        // create the preferences
        m_prefs = project.getECUCNaturePreferencesAccessor();
        // The name must not already exist in the project preferences; this is checked before the
        // entry is added.
        if (m_prefs.getModuleConfiguration(template.getName(), status) != null) {
            status.addStatus(ProjectOperationStatus
                    .DUPLICATE_MODULECONFIG(template.getName()));
            return;
        }
        if (!status.isOk()) {
            return;
        }
        // m_modulePrefs must be set before the setters below, since every setter writes through to
        // it.
        m_modulePrefs =
                (ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs) m_prefs
                        .addModuleConfiguration(template.getName(), status);
        if (!status.isOk()) {
            return;
        }
        if (m_modulePrefs == null) {
            status.addStatus(ProjectOperationStatus
                    .FAILED_CREATE_MODULECONFIG(template.getName()));
            return;
        }

        // update the preferences for the values given
        m_name = template.getName();
        // File name, load flag and module must be set before create, which reads all of them.
        // create runs last so that the preferences are complete first.
        m_modulePrefs.setModuleId(m_module.getId(), status);
        template.storePreferences(getProject(), status);
        setFileName(template.getFile(), template.getFileFormat(), status);
        setGenerationPath(template.getGenerationPath(), status);
        setEnabled(template.isEnable(), status);
        // This check also covers the unchecked setters above.
        if (!status.isOk()) {
            return;
        }
        setLoadExisting(template.isLoadConfig(), status);
        if (!status.isOk()) {
            return;
        }
        setGenerate(template.isGenerate(), status);
        if (!status.isOk()) {
            return;
        }
        setPreConfigName(template.getSavePreConfig(), status);
        if (!status.isOk()) {
            return;
        }
        setRecConfigName(template.getSaveRecConfig(), status);
        if (!status.isOk()) {
            return;
        }
        setSoftwareVersion(m_module.getSoftwareVersion(), status);
        if (!status.isOk()) {
            return;
        }

        // OK, finally create this configuration
        create(template.getImportModuleConfiguration(), status);
    }

    /**
     * Opens a configuration based on the project saved model.
     * 
     * @param project
     *            The project the configuration is created in.
     * @param module
     *            The module the configuration is created for.
     * @param name
     *            The name of the module configuration to use.
     * @param status
     *            The operation status.
     */
    private ModuleConfiguration(final ConfigurationProject project,
            final ModuleHandle module, final String name,
            final OperationStatus status) {
        m_project = project;
        m_module = module;
        m_name = name;

        // create the preferences
        m_prefs = project.getECUCNaturePreferencesAccessor();
        if (!status.isOk()) {
            return;
        }
        m_modulePrefs = m_prefs.getModuleConfiguration(name, status);
        if (!status.isOk()) {
            return;
        }
        if (m_modulePrefs == null) {
            status.addStatus(ProjectOperationStatus
                    .FAILED_OPEN_MODULECONFIG(name));
            return;
        }

        // update values from preferences
        m_filename = m_modulePrefs.getConfigurationFileURL(status);
        generationPath = m_modulePrefs.getGenerationPath(status);
        m_contentType = m_modulePrefs.getConfigurationFormat(status);
        m_enabled = m_modulePrefs.isEnabled(status);
        // A configuration stored as enabled that is no longer valid in the project is disabled,
        // and the disabled state is written back to the preferences.
        if (m_enabled && !isValidInProject(status)) {
            m_enabled = false;
            m_modulePrefs.setEnabled(false, status);
            if (!status.isOk()) {
                return;
            }
            status.addStatus(ProjectOperationStatus
                    .DISABLED_NON_MATCHING_CONFIG(project.getName(), name));
        }
        m_generate = m_modulePrefs.isGenerate(status);
        m_loadExisting = m_modulePrefs.isLoadExisting(status);
        m_preConfigName = m_modulePrefs.getPreConfig(status);
        m_recConfigName = m_modulePrefs.getRecConfig(status);
        m_softwareVersion = m_modulePrefs.getSoftwareVersion(status);
        if (!status.isOk()) {
            return;
        }

        // if the project already holds the configuration, take it over
        ModuleConfiguration existingModuleConfig =
                project.getModuleConfig(name);
        // Takes over the loaded state from an instance the project already holds with the same
        // module, name and project. Its timestamp is reused only if the file name is unchanged;
        // otherwise -1 forces the next load.
        if (existingModuleConfig != null && existingModuleConfig.isLoaded()
                && existingModuleConfig.equals(this)) {
            m_isLoaded = true;
            if (m_filename.equals(existingModuleConfig.m_filename)) {
                m_lastModified = existingModuleConfig.m_lastModified;
            } else {
                m_lastModified = -1;
            }
        }
    }

    /**
     * Sets the filename.
     * 
     * @param filename
     *            The filename.
     * @param fileFormat
     *            The file format.
     * @param status
     *            The operation status.
     */
    private void setFileName(final String filename,
            final ContentType fileFormat, final OperationStatus status) {
        // Resets the timestamp so that the next load of the new file is not skipped.
        m_lastModified = -1;
        m_filename = filename;
        m_contentType = fileFormat;
        m_modulePrefs.setConfigFileURL(filename, status);
        m_modulePrefs.setConfigFileFormat(fileFormat, status);
    }

    /**
     * Gets the module configuration template based on this module configuration.
     * 
     * @param status
     *            The operation status.
     * @return The configuration template.
     */
    public ModuleConfigurationTemplate getTemplate(final OperationStatus status) {
        return new ModuleConfigurationTemplate(this, status);
    }

    /**
     * Updates the configuration changing the configuration data with the template specified.
     * 
     * @param template
     *            The template.
     * @param status
     *            The operation status.
     */
    public void update(final ModuleConfigurationTemplate template,
            final OperationStatus status) {
        // setEnabled may refuse to enable. The template is updated so that the stored preferences
        // match the actual state.
        setEnabled(template.isEnable(), status);
        template.setEnable(m_enabled);

        String[] msgs = template.validate();
        // Unlike creation, validation errors are recorded but the update still proceeds.
        if (msgs != null) {
            StringBuffer messages = new StringBuffer();
            for (String msg : msgs) {
                messages.append(msg);
                messages.append(" - ");
            }
            status.addStatus(ProjectOperationStatus
                    .INVALID_MODULE_TEMPLATE(messages.toString()));
        }
        template.storePreferences(getProject(), status);
        setGenerationPath(template.getGenerationPath(), status);
        setGenerate(template.isGenerate(), status);
        setPreConfigName(template.getSavePreConfig(), status);
        setRecConfigName(template.getSaveRecConfig(), status);

        // check for changed module id
        if (!template.getModuleId().equals(getModule().getId())) {
            m_moduleImport = m_module;
            m_module = getProject().getModule(template.getModuleId());
            // Uses a separate status, so a failure here does not show in the caller's status.
            m_modulePrefs
                    .setModuleId(m_module.getId(), OperationStatus.getOkStatus());
            m_configManagers = null;
            create(template.getImportModuleConfiguration(), status);
        }
    }

    /**
     * Gets the configuration data nodes for this module configuration.
     * 
     * @param status
     *            The operation status.
     * @return The root nodes for the configuration data.
     */
    public IDataNode[] getConfigurationNodes(final OperationStatus status) {
        // An unloaded or removed configuration yields an empty array. null is returned only on
        // errors.
        if (isRemoved() || !isLoaded()) {
            return new IDataNode[0];
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return null;
        }

        Vector<IDataNode> v = new Vector<IDataNode>();
        for (AbstractConfigManager manager : managers) {

            // get the configuration node from the manager
            IDataNode[] dataNodes =
                    manager.getConfigNodes(this,
                            getDataRegistration(manager, status), status);
            // Any manager failing discards the nodes collected so far.
            if (dataNodes == null || !status.isOk()) {
                return null;
            }
            v.addAll(Arrays.asList(dataNodes));
        }

        return v.toArray(new IDataNode[0]);
    }

    /**
     * Checks this configuration for errors.
     * 
     * @param status
     *            The operation status the error messages are appended to.
     * @return True, if an error occurred, false otherwise.
     */
    public boolean hasErrors(final OperationStatus status) {
        // Removed, unloaded or disabled configurations never report errors. An error already in
        // the status counts as an error.
        if (isRemoved() || !isLoaded() || !isEnabled()) {
            return false;
        }
        if (!status.isOk()) {
            return true;
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return true;
        }

        for (AbstractConfigManager manager : managers) {

            DataRegistry registration = getDataRegistration(manager, status);
            if (!status.isOk()) {
                return true;
            }
            if (manager.hasErrors(this, registration, status)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the containing project.
     * 
     * @return The project.
     */
    public ConfigurationProject getProject() {
        return m_project;
    }

    /**
     * Gets the handle for the module the configuration is created for.
     * 
     * @return The module handle.
     */
    public ModuleHandle getModule() {
        return m_module;
    }

    /**
     * Gets the module handle the configuration gets imported from.
     * 
     * @return The module handle.
     */
    public ModuleHandle getImportModule() {
        // Falls back to the module itself when nothing was imported.
        return m_moduleImport != null ? m_moduleImport : m_module;
    }

    /**
     * Gets the name of the configuration.
     * 
     * @return The name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Gets the filename of the module configuration. The configuration does not
     * have to be loaded for this to succeed.
     * 
     * @return The filename.
     */
    public String getFileName() {
        return m_filename;
    }

    /**
     * Gets the file of the module configuration. The configuration does not
     * have to be loaded for this to succeed.
     * 
     * @param status
     *            The operation status.
     * @return The file or null in case of an error.
     */
    public File getFile(final OperationStatus status) {
        String fileName = m_filename;
        // An already failed status yields null at once.
        if (!status.isOk()) {
            return null;
        }
        File f = m_project.getPathInProject(fileName, status);
        if (f == null) {
            status.addStatus(ProjectOperationStatus
                    .UNKNOWN_PROJECT_RELATIVE_PATH(fileName, getProject()
                            .getName()));
        }
        return f;
    }

    /**
     * Gets the URI referring to the configuration.
     * 
     * @param status
     *            The operation status.
     * @return The URI.
     */
    public URI getURI(final OperationStatus status) {
        return getFileURI(null, getFileFormat(), status);
    }

    /**
     * Enables or disables the configuration.
     * 
     * @param enabled
     *            True, if the configuration shall be enabled, false otherwise.
     * @param status
     *            The operation status.
     */
    public void setEnabled(final boolean enabled, final OperationStatus status) {
        // The preference is always written, but the change event is only dispatched when the
        // effective state actually changes. A refused enable adds DISABLED_NON_MATCHING_CONFIG to
        // the status.
        boolean changedEnabled = enabled;
        if (changedEnabled && !isValidInProject(status)) {
            status.addStatus(ProjectOperationStatus
                    .DISABLED_NON_MATCHING_CONFIG(m_project.getName(),
                            getName()));
            changedEnabled = false;
        }
        m_modulePrefs.setEnabled(changedEnabled, status);
        if (m_enabled != changedEnabled) {
            m_enabled = changedEnabled;
            // event types: configuration enabled / disabled
            ProjectManager.dispatchProjectChangeEvent(new ProjectChangeEvent(
                    changedEnabled
                            ? ProjectChangeEvent.CONFIG_ENABLE
                            : ProjectChangeEvent.CONFIG_DISABLE,
                    m_project, ModuleConfiguration.this));
        }
    }

    /**
     * Checks whether the module configuration is valid with respect to the
     * project it is contained in.
     * 
     * @param status
     *            The operation status describing the invalidness, may be null.
     * @return true if the configuration is valid in the project
     */
    public boolean isValidInProject(final OperationStatus status) {
        String moduleId = getModule().getId();

        // For modules that allow only one configuration, any other configuration (by name) using
        // the same module id makes this one invalid. The check skips this one by name.
        if (!m_module.isMultipleAllowed()) {
            for (ModuleConfiguration config : m_project.getModuleConfigurations()) {
                if (config.getName().equals(getName())) {
                    continue;
                }
                if (moduleId.equals(config.getModule().getId())) {
                    if (status != null) {
                        status
                                .addStatus(ProjectOperationStatus
                                        .DUPLICATE_MODULE(m_project.getName(),
                                                moduleId));
                    }
                    return false;
                }
            }
        }

        // check whether the module supports the current architecture
        ModuleRegistry.EcuType ecuType =
                new ModuleRegistry.EcuType(m_project.getTarget(), m_project
                        .getDerivate());
        // The module id must be among the ids registered for the project's target, derivate and
        // release version.
        List<String> allowedModuleIds =
                Arrays.asList(ModuleRegistry.getModuleIdsForTargetAndVersion(
                        ecuType, m_project.getReleaseVersion(), true));
        if (!allowedModuleIds.contains(moduleId)) {
            if (status != null) {
                status.addStatus(ProjectOperationStatus
                        .NON_MATCHING_CONFIG(m_project.getName(), getName()));
            }
            return false;
        }

        // Every model extender the module requires must support the project's release version. The
        // status may be null here; messages are then dropped.
        for (String modelExtenderId: m_module.getModule()
                .getRequiredModelExtenders()) {

            ModelExtenderRegistry extenderRegistry =
                    ModelExtenderRegistry.getModelExtender(modelExtenderId);

            if (!extenderRegistry.isSupported(getProject().getReleaseVersion())) {

                if (status != null) {
                    status.addStatus(ProjectOperationStatus
                            .NON_MATCHING_REQUIRED_EXTENDER(m_project.getName(),
                                    getName(), extenderRegistry.getLabel()));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Gets a flag whether the configuration is valid and enabled.
     * 
     * @return True, if the configuration is valid and enabled, false otherwise.
     */
    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * Sets the flag whether this ModuleConfiguration shall return data nodes.
     * 
     * @param generate
     *            The flag.
     * @param status
     *            The operation status.
     */
    public void setGenerate(final boolean generate, final OperationStatus status) {
        m_generate = generate;
        m_modulePrefs.setGenerate(generate, status);
    }

    /**
     * Checks whether this ModuleConfiguration shall return configuration data.
     * 
     * @return True, if configuration data shall be returned, false otherwise.
     */
    public boolean isGenerate() {
        return m_generate;
    }

    /**
     * Sets the filename of the pre configuration of the configuration.
     * 
     * @param name
     *            The full qualified name of the pre configuration.
     * @param status
     *            The operation status.
     */
    public void setPreConfigName(final String name, final OperationStatus status) {
        m_preConfigName = name;
        m_modulePrefs.setPreConfig(name, status);
    }

    /**
     * Gets the filename of the pre configuration.
     * 
     * @return The name of the pre configuration or null.
     */
    public String getPreConfigName() {
        return m_preConfigName;
    }

    /**
     * Sets the filename of the recommended configuration of the configuration.
     * 
     * @param name
     *            The full qualified name of the recommended configuration.
     * @param status
     *            The operation status.
     */
    public void setRecConfigName(final String name, final OperationStatus status) {
        m_recConfigName = name;
        m_modulePrefs.setRecConfig(name, status);
    }

    /**
     * Gets the filename of the recommended configuration.
     * 
     * @return The name of the recommended configuration or null.
     */
    public String getRecConfigName() {
        return m_recConfigName;
    }

    /**
     * Sets the module software version of this configuration.
     * 
     * @param softwareVersion
     *            The software version.
     * @param status
     *            The operation status.
     */
    public void setSoftwareVersion(final ModuleVersion softwareVersion,
            final OperationStatus status) {
        m_softwareVersion = softwareVersion;
        m_modulePrefs.setSoftwareVersion(softwareVersion, status);
    }

    /**
     * Gets the module software version of this configuration.
     * 
     * @return The software version.
     */
    public ModuleVersion getSoftwareVersion() {
        return m_softwareVersion;
    }

    /**
     * Sets whether an existing configuration file shall be loaded on creation
     * or not.
     * 
     * @param loadExisting
     *            The load existing property.
     * @param status
     *            The operation status.
     */
    public void setLoadExisting(final boolean loadExisting,
            final OperationStatus status) {
        m_loadExisting = loadExisting;
        m_modulePrefs.setLoadExisting(loadExisting, status);
    }

    /**
     * Gets the load existing property.
     * 
     * @return True, if an existing configuration file shall be loaded on
     *         creation.
     */
    public boolean isLoadExisting() {
        return m_loadExisting;
    }

    /**
     * Gets the active configuration file content type.
     * 
     * @return The configuration file content type.
     */
    public ContentType getFileFormat() {
        return m_contentType;
    }

    /**
     * Checks whether the configuration is loaded.
     * 
     * @return True, if the configuration is loaded, false otherwise.
     */
    public boolean isLoaded() {
        return m_isLoaded;
    }

    /**
     * Checks whether the configuration is removed.
     * 
     * @return True, if the configuration is removed, false otherwise.
     */
    public boolean isRemoved() {
        return m_isRemoved;
    }

    /**
     * Gets the configuration file content types supported (save-as).
     * 
     * @param status
     *            The operation status.
     * @return An array of supported file format content informations.
     */
    public ContentType[] getSupportedContentTypes(final OperationStatus status) {
        // The result is cached after the first successful computation.
        if (m_fileFormats != null) {
            return m_fileFormats;
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        // When manager creation failed, an empty array is returned without being cached, so a
        // later call can try again.
        if (managers == null) {
            return new ContentType[0];
        }
        List<ContentType> v = null;
        for (AbstractConfigManager manager : managers) {

            List<ContentType> formats =
                    Arrays.asList(manager.getSupportedContentTypes());

            // The result is the intersection of all managers' formats; e.g. {X, Y} and {Y, Z} give
            // {Y}. No managers gives an empty array.
            if (v == null) {
                v = new ArrayList<ContentType>(formats.size());
                v.addAll(formats);
                continue;
            }

            // Iterates over a copy so entries can be removed from v during the loop.
            for (ContentType f : new ArrayList<ContentType>(v)) {
                if (!formats.contains(f)) {
                    v.remove(f);
                }
            }
        }
        if (v == null) {
            return m_fileFormats = new ContentType[0];
        } else {
            return m_fileFormats = v.toArray(new ContentType[0]);
        }
    }

    /**
     * Gets the dirty state of the configuration.
     * 
     * @param status
     *            The operation status.
     * @return True, if the configuration is dirty, false otherwise.
     */
    public boolean isDirty(final OperationStatus status) {
        // A removed configuration is never dirty.
        if (isRemoved()) {
            return false;
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return true;
        }

        boolean dirty = false;
        for (AbstractConfigManager manager : managers) {

            // Uses |= rather than an early return so that every manager is queried. An error
            // counts as dirty.
            dirty |=
                    manager.isDirty(this, getDataRegistration(manager, status),
                            status);
            if (!status.isOk()) {
                return true;
            }
        }
        return dirty;
    }

    /**
     * Checks whether the file if this module configuration has been changed
     * since the last module configuration load or save.
     * 
     * @return True, if the file has been changed, false otherwise.
     */
    public boolean hasFileChanged() {
        if (!isLoaded()) {
            return false;
        }
        OperationStatus status = OperationStatus.getOkStatus();
        long lastModified = -1;
        // Locks on this, like the synchronized save methods, so the timestamp is not read while a
        // save is in progress.
        synchronized (this) {
            lastModified = getFileLastModified(null, status);
        }
        // A failed lookup counts as changed. An unreadable file gives -1, which differs from any
        // stored positive timestamp.
        if (!status.isOk()) {
            return true;
        }
        return m_lastModified != lastModified;
    }

    /**
     * Creates this module configuration.
     * 
     * @param importConfiguration
     *            The module configuration to import, null if none given or available.
     * @param status
     *            The operation status.
     */
    private void create(final ModuleConfiguration importConfiguration,
            final OperationStatus status) {

        if (isRemoved()) {
            return;
        }
        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return;
        }

        m_module.load(status);
        if (!status.isOk()) {
            return;
        }

        // check if a configuration file exists
        File f = getFile(null, status);
        if (!status.isOk()) {
            return;
        }

        // if file exists and should be loaded, do so
        boolean loadExisting = isLoadExisting();
        // An existing file is loaded only when loading is requested and nothing is imported; an
        // import always creates fresh data from the import source.
        if (f.exists() && loadExisting && importConfiguration == null) {
            // Loading uses its own status so that a failure is reported as a single
            // LOAD_EXISTING_CONFIG_FAILED carrying the first error's message, not as the raw load
            // errors.
            OperationStatus s = OperationStatus.getOkStatus();
            load(true, s);
            if (s.isOk()) {
                // Warnings from a successful load are still passed on before the
                // LOAD_EXISTING_FILE note.
                if (!s.isAbsolutelyOk()) {
                    status.addSubStati(s);
                }
                status.addStatus(ProjectOperationStatus
                        .LOAD_EXISTING_FILE(getName()));
                return;
            }
            // Fehler beim Laden der Konfiguration
            String error =
                    ((OperationStatus) s.getErrors().get(0)).getErrorMessage(true, false);
            status.addStatus(ProjectOperationStatus
                    .LOAD_EXISTING_CONFIG_FAILED(getName(), error));
            return;
        }

        // Konfiguration anlegen lassen
        for (AbstractConfigManager manager : managers) {

            // Each manager gets its own status. Warnings are forwarded, and the first error stops
            // creation, leaving the remaining managers untouched and the configuration unloaded.
            OperationStatus s = OperationStatus.getOkStatus();
            if (importConfiguration == null) {
                manager.createModuleConfig(this, getDataRegistration(manager, s), s);
            } else {
                manager.createModuleConfig(this, importConfiguration, getDataRegistration(manager, s), s);
            }
            if (!s.isAbsolutelyOk()) {
                status.addSubStati(s);
            }
            if (!s.isOk()) {
                return;
            }
        }

        // Must be set before saving, because save returns at once for an unloaded configuration;
        // this writes the new data to the file and records its timestamp.
        m_isLoaded = true;
        OperationStatus s = OperationStatus.getOkStatus();
        save(s);
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
        }
    }

    /**
     * Loads the module configuration. All invalid settings/values are dropped
     * and put on error if possible.
     * 
     * @param force
     *            Force the data to be reloaded regardless whether it has been
     *            changed or not.
     * @param status
     *            The operation status.
     * @return True, if the configuration has been loaded successfully.
     */
    public boolean load(final boolean force, final OperationStatus status) {
        return load(null, null, force, status);
    }

    /**
     * Loads the specified module configuration. All invalid settings/values are
     * dropped and put on error if possible.
     * 
     * @param fileName
     *            The filename of the module configuration. If null the main
     *            filename is used.
     * @param type
     *            The file format for the configuration.
     * @param force
     *            Force the data to be reloaded regardless whether it has been
     *            changed or not.
     * @param status
     *            The operation status.
     * @return True, if the configuration has been loaded successfully.
     */
    public boolean load(final String fileName, final ContentType type,
            final boolean force, final OperationStatus status) {
        if (isRemoved()) {
            return false;
        }
        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return false;
        }

        OperationStatus s = OperationStatus.getOkStatus();
        // An explicit file name gets -1, so after loading from another file the stored timestamp
        // becomes -1 and the next non-forced load of the main file is not skipped.
        long lastModified =
                fileName == null ? getFileLastModified(fileName, s) : -1;

        // Skips reloading only for the main file when it was not forced and both timestamps are
        // known and positive. For example, stored 1000 and file 1000 returns false without
        // loading, while file 1500 reloads. A value of -1 (unknown or unreadable) or 0 always
        // reloads.
        if (!force && fileName == null && m_lastModified > 0
                && lastModified > 0 && lastModified <= m_lastModified) {
            return false;
        }

        ContentType fileFormat = type;
        if (fileFormat == null) {
            fileFormat = getFileFormat();
        }

        // determine the file url
        s = OperationStatus.getOkStatus();
        URI uri = getFileURI(fileName, fileFormat, s);
        status.addSubStati(s);
        if (!s.isOk()) {
            return false;
        }

        // check for correct file
        if (uri == null) {
            return false;
        }

        // iterate over all configuration managers and call load method
        boolean foundLoader = m_module.getSchemas().length == 0;
        for (AbstractConfigManager manager : managers) {

            // check if supported by manager
            if (!Arrays.asList(manager.getSupportedContentTypes()).contains(
                    fileFormat)) {
                continue;
            }
            foundLoader = true;

            // load using the manager
            s = OperationStatus.getOkStatus();
            // The first load calls loadModuleConfig and later loads call reloadModuleConfig; the
            // choice depends on m_isLoaded.
            if (!isLoaded()) {
                manager.loadModuleConfig(uri, this, getDataRegistration(manager, s), s);
            } else {
                manager.reloadModuleConfig(uri, this, getDataRegistration(manager, s), s);
            }
            status.addSubStati(s);
        }
        if (!foundLoader) {
            status
                    .addStatus(ProjectOperationStatus.NO_CONFIGMANAGER(
                            getName(), uri.getFile(), fileFormat));
            // Returns false even if some managers succeeded.
            return false;
        }
        // status has collected every manager's sub-status, so an error from any manager leaves the
        // configuration marked as not loaded and keeps the old timestamp.
        if (!status.isOk()) {
            return false;
        }
        m_isLoaded = true;
        // Stores -1 for an explicit file, see the timestamp note above.
        m_lastModified = lastModified;
        return true;
    }

    /**
     * Saves the configuration to the file specified in the module configuration
     * when the configuration was loaded previously.
     * 
     * @param status
     *            The operation status.
     */
    public synchronized void save(final OperationStatus status) {
        save(null, null, status);
    }

    // CHECKSTYLE:OFF CyclomaticComplexity
    /**
     * Saves the module configuration to the specified file with the specified
     * format when the configuration was loaded previously. If parameters are
     * given, the main filename and file format referenced in the project
     * settings is not changed.
     * 
     * @param fileName
     *            The filename of the module configuration. If null the main
     *            filename is used.
     * @param type
     *            The file format for the configuration.
     * @param status
     *            The operation status.
     */
    // CHECKSTYLE:ON
    public synchronized void save(final String fileName,
            final ContentType type, final OperationStatus status) {
        if (isRemoved() || !isLoaded()) {
            return;
        }

        OperationStatus s = OperationStatus.getOkStatus();

        // fetch configuration managers
        s = OperationStatus.getOkStatus();
        Set<AbstractConfigManager> managers = getConfigurationManagers(s);
        if (!s.isOk()) {
            status.addSubStati(s);
            return;
        }

        // Without managers, nothing is written and the timestamp is left as it was.
        if (managers == null || managers.size() == 0) {
            return;
        }

        ContentType fileFormat = type;
        if (fileFormat == null) {
            fileFormat = getFileFormat();
        }

        // determine the file url
        s = OperationStatus.getOkStatus();
        URI uri = getFileURI(fileName, fileFormat, s);
        // Unlike load, save stops on any non-clean result of the URI lookup, including warnings.
        if (!s.isAbsolutelyOk()) {
            status.addSubStati(s);
            return;
        }

        // check for correct file
        if (uri == null) {
            return;
        }

        // iterate over all configuration managers since we may have
        // configuration data handled by multiple managers in the configuration
        boolean foundLoader = false;
        for (AbstractConfigManager manager : managers) {

            s = OperationStatus.getOkStatus();
            // check if supported by manager
            if (!Arrays.asList(manager.getSupportedContentTypes()).contains(
                    fileFormat)) {
                continue;
            }
            foundLoader = true;

            // save using the manager
            manager.saveModuleConfig(uri, this, getDataRegistration(manager, s),
                    fileName == null, s);
            if (!s.isAbsolutelyOk()) {
                status.addSubStati(s);
            }
        }
        // NO_CONFIGMANAGER is reported only for an explicit target file; saving the main file in a
        // format no manager supports silently writes nothing.
        if (fileName != null && !foundLoader) {
            status.addStatus(ProjectOperationStatus.NO_CONFIGMANAGER(getName(),
                    uri.getFile(), fileFormat));
        }
        if (!status.isOk()) {
            return;
        }
        // The timestamp is taken again only after writing the main file, so hasFileChanged
        // compares against this save and does not report its own write as an external change.
        if (fileName == null) {
            m_lastModified = getFileLastModified(fileName, status);
        }
    }

    /**
     * Removes this configuration from the model.
     * 
     * @param status
     *            The operation status.
     */
    public void remove(final OperationStatus status) {
        if (m_isRemoved) {
            return;
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return;
        }

        // The flags are cleared before the managers remove their data. m_isRemoved is never reset,
        // so most operations return at once afterwards.
        m_isLoaded = false;
        m_isRemoved = true;
        m_lastModified = -1;
        removeFromModel(managers, status);
    }

    /**
     * Unloads this configuration. The contained data nodes are being deleted
     * and invalidated. The module configuration must not be referenced anymore
     * after calling this method. The changes are, thus, deleted.
     * 
     * @param status
     *            The operation status.
     */
    public void unload(final OperationStatus status) {
        if (isRemoved() || !isLoaded()) {
            return;
        }

        // fetch configuration managers
        Set<AbstractConfigManager> managers = getConfigurationManagers(status);
        if (!status.isOk()) {
            return;
        }

        // Unlike remove, the removed flag stays false.
        m_isLoaded = false;
        removeFromModel(managers, status);
    }

    /**
     * Removes this module configuration from the model.
     * 
     * @param managers
     *            The managers used for this module configuration.
     * @param status
     *            The operation status.
     */
    private void removeFromModel(final Set<AbstractConfigManager> managers,
            final OperationStatus status) {
        // iterate over all configuration managers and call remove method
        for (AbstractConfigManager manager : managers) {
            OperationStatus s = OperationStatus.getOkStatus();

            // When a manager reports true, the module's loaded flag is cleared. Each manager has
            // its own status, so a failure does not stop the others.
            if (manager.removeModuleConfiguration(this, getDataRegistration(manager, s), s)) {
                // This affects the module shared by other configurations.
                getModule().unsetIsLoaded();
            }
            if (!s.isAbsolutelyOk()) {
                status.addSubStati(s);
            }
        }
    }

    /**
     * Fetches the configuration managers designated to handle this
     * configuration.
     * 
     * @param status
     *            The operation status.
     * @return The set of configuration managers to handle this configuration.
     */
    private Set<AbstractConfigManager> getConfigurationManagers(
            final OperationStatus status) {
        // Lazily builds the manager map with double-checked locking, one manager per data
        // registration of the current module id. The map is filled in a local variable and
        // published only when complete, so readers outside the lock never see a partly filled map.
        // If a manager fails to be created, null is returned and the field stays null, so the next
        // call retries. Callers must check the status before using the result.
        LinkedHashMap<AbstractConfigManager, DataRegistry> managers = m_configManagers;
        if (managers == null) {
            synchronized (this) {
                managers = m_configManagers;
                if (managers == null) {
                    DataRegistry[] datas =
                            DataRegistry.getDataRegistrations(m_module.getId());
                    if (datas == null) {
                        datas = new DataRegistry[0];
                    }
                    // LinkedHashMap keeps the order in which the registrations were returned, so
                    // load, save, create and remove always visit the managers in the same order.
                    LinkedHashMap<AbstractConfigManager, DataRegistry> configManagers =
                            new LinkedHashMap<AbstractConfigManager, DataRegistry>(
                                    datas.length);
                    for (DataRegistry data : datas) {
                        AbstractConfigManager manager =
                                data.createConfigManager(status);
                        if (!status.isOk()) {
                            return null;
                        }
                        configManagers.put(manager, data);
                    }
                    // Make sure that m_configManagers is not written before
                    // it is fully initialized.
                    m_configManagers = configManagers;
                    managers = configManagers;
                }
            }
        }
        return managers.keySet();
    }

    /**
     * Gets the data registration for the given config manager.
     * 
     * @param manager
     *            The config manager to find the data registration for.
     * @param status
     *            The operation status.
     * @return the DataRegistry or null if not existing
     */
    private DataRegistry getDataRegistration(
            final AbstractConfigManager manager, final OperationStatus status) {
        getConfigurationManagers(status);
        if (!status.isOk()) {
            return null;
        }
        // Relies on the call above having filled m_configManagers; a manager that is not in the
        // map yields null.
        LinkedHashMap<AbstractConfigManager, DataRegistry> configManagers = m_configManagers;
        return configManagers == null ? null : configManagers.get(manager);
    }

    /**
     * Gets the (absolute) file object referenced by the filename.
     * 
     * @param fileName
     *            The (project relative) filename. If null the file settings are
     *            used.
     * @param status
     *            The operation status.
     * @return The file object for the filename.
     */
    private File getFile(final String fileName, final OperationStatus status) {
        // get file object
        File file;
        // null means the configured main file.
        if (fileName == null) {
            file = getFile(status);
            if (!status.isOk()) {
                return null;
            }
        } else {
            file = m_project.getPathInProject(fileName, status);
            if (file == null) {
                status.addStatus(ProjectOperationStatus
                        .UNKNOWN_PROJECT_RELATIVE_PATH(fileName, getProject()
                                .getName()));
                return null;
            }
        }
        return file;
    }

    /**
     * Gets the URI referencing the file.
     * 
     * @param fileName
     *            The filename. If null the module configuration filename is
     *            taken.
     * @param type
     *            The file content type.
     * @param status
     *            The operation status.
     * @return The URI referring the file.
     */
    private URI getFileURI(final String fileName, final ContentType type,
            final OperationStatus status) {

        File file = getFile(fileName, status);
        if (!status.isOk()) {
            return null;
        }
        if (file == null) {
            return null;
        }
        URI uri = URI.createFileURI(file, false, status);
        if (!status.isOk()) {
            return null;
        }
        if (uri == null) {
            return null;
        }

        // set file format specified
        if (type != null) {
            AbstractResource res = uri.getResource(status);
            if (!status.isOk()) {
                return null;
            }
            res.setContentType(type, status);
            if (!status.isOk()) {
                return null;
            }
        }
        return uri;
    }

    /**
     * Gets the timestamp of the file's last modification.
     * 
     * @param fileName
     *            The filename. If null the module configuration filename is
     *            taken.
     * @param status
     *            The operation status.
     * @return The timestamp of the last modification.
     */
    private long getFileLastModified(final String fileName,
            final OperationStatus status) {
        // get file object
        File file = getFile(fileName, status);
        if (!status.isOk()) {
            return -1;
        }
        // -1 means unknown: no file, an error, or not readable. File.lastModified itself returns 0
        // for a missing file.
        if (file == null) {
            return -1;
        }
        if (!file.canRead()) {
            return -1;
        }
        return file.lastModified();
    }

    /**
     * Tests whether this module configuration is equal to the other object.
     * Both objects are equal when the other one is a module configuration and
     * its module, name and project are equal.
     * 
     * @param obj
     *            The object to test.
     * @return True, if the other obejct is equal to this module configuration.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ModuleConfiguration)) {
            return false;
        }
        ModuleConfiguration mc = (ModuleConfiguration) obj;
        // Identity is module, name and project. hashCode uses the same three fields, so equal
        // objects hash alike.
        return eq(m_module, mc.m_module) && eq(getName(), mc.getName())
                && eq(m_project, mc.m_project);
    }

    /**
     * Tests whether both objects are equal or none is null and the object test
     * for equality.
     * 
     * @param o1
     *            The first object to test.
     * @param o2
     *            The second object to test.
     * @return True, if o1 and o2 are both null or equal.
     */
    private boolean eq(final Object o1, final Object o2) {
        return (o1 == o2) || (o1 != null && o1.equals(o2));
    }

    /**
     * Gets the hash code of this object.
     * 
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        int hash = 123;
        // Standard 31-based combination; a null field contributes 0.
        hash = 31 * hash + (null == m_module ? 0 : m_module.hashCode());
        hash = 31 * hash + (null == getName() ? 0 : getName().hashCode());
        hash = 31 * hash + (null == m_project ? 0 : m_project.hashCode());
        return hash;
    }

    /**
     * Gets the String representation of this object.
     * 
     * @return The String representation.
     */
    @Override
    public String toString() {
        return "Project= " + getProject().getName() + ", Name=" + getName() + ", ModuleId=" + getModule().getId();
    }

    public String getGenerationPathString() {
        return generationPath;
    }

    public File getGenerationPath(final OperationStatus status) {
        // Without its own path, the project's generation path is used.
        if (generationPath == null) {
            return m_project.getGenerationPath(status);
        }
        File f = m_project.getPathInProject(generationPath, status);
        if (f == null) {
            status.addStatus(ProjectOperationStatus
                    .UNKNOWN_PROJECT_RELATIVE_PATH(generationPath, getProject()
                            .getName()));
        }
        return f;
    }

    public void setGenerationPath(final String generationPath,
            final OperationStatus status) {
        this.generationPath = generationPath;
        m_modulePrefs.setGenerationPath(generationPath, status);
    }
}
