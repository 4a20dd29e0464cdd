package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.preferences.Preferences;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.internal.AbstractProjectWorkerJob;
import lorlara.tresos.launcher2.variants.VariantHelper;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A configuration project corresponds to an eclipse project with the EcuC nature.
 * The ConfigurationProject provides the interface to access the module configurations
 * of the project.
 * <p>
 * A ConfigurationProject is responsible for multiple {@link lorlara.tresos.launcher2.module.ModuleConfiguration}s.<br>
 * On important operations a ProjectChangeEvent is dispatched to the registered listeners.
 *
 * @see ProjectChangeEvent
 */
public class ConfigurationProject extends TresosProject implements
		IProjectValidationConstants, IAdaptable {

	private ECUCNaturePreferencesAccessor m_ecucPrefAccessor;
	/**
	 * Guarded by synchronizing on this set. Readers use the copy from getModuleConfigurations.
	 */
	private Set<ModuleConfiguration> m_moduleConfigurations = new TreeSet<>(
			ModuleConfiguration.COMPARATOR);
	/**
	 * Keyed by module id and guarded by synchronizing on this map. A handle stays while at least
	 * one configuration uses it.
	 */
	private LinkedHashMap<String, ModuleHandle> m_moduleHandles = new LinkedHashMap<>();
	private String m_ecuId = null;
	private String m_targetECU = null;
	private String m_targetECUDerivate = null;
	private ContentType m_defaultConfigFormat = null;
	/**
	 * The model revision at which m_lastDirty was computed. -1 forces a recomputation.
	 */
	private long m_lastChangeRevision = -1;
	private boolean m_autorunImporters = false;
	private boolean m_lastDirty = false;
	private boolean m_removeAllFaultyModules = false;

	/** This read write lock can be used to implement a parallel write for configuration options a set of concurrent readers */
	public static final ReentrantReadWriteLock PARALLEL_READ_WRITE_LOCK = new ReentrantReadWriteLock();
	/**
	 * The locks are static, so all configuration projects share one pair.
	 * removeModuleConfiguration takes the write lock.
	 */
	public static final ReentrantReadWriteLock.WriteLock WRITE_LOCK = PARALLEL_READ_WRITE_LOCK.writeLock();
	public static final ReentrantReadWriteLock.ReadLock READ_LOCK = PARALLEL_READ_WRITE_LOCK.readLock();

	public ConfigurationProject(TresosProjectTemplate template,
			IProgressMonitor monitor) throws InvalidOperationException {
		super(template, monitor);
		// The check runs after the base constructor, so the base construction has already happened
		// when this throws.
		if (!(template instanceof ConfigurationProjectTemplate)) {
			throw new IllegalArgumentException("template must be a ConfigurationProjectTemplate");
		}
	}

	public ConfigurationProject(IProject project, IProgressMonitor monitor)
			throws InvalidOperationException {
		super(project, monitor);
	}

	@Override
	protected void doAddNatures(IProject project, IProgressMonitor monitor)
			throws InvalidOperationException {
		super.doAddNatures(project, monitor);
		addNature(project, ExtensionManager.getIdForNatureClass(EcuCNature.class), monitor);
	}

	/** @return the EcuCNature of the Project */
	public EcuCNature getEcuCNature() throws CoreException {
		String ecuCNatureId = ExtensionManager.getIdForNatureClass(EcuCNature.class);
		return (EcuCNature) getProject().getNature(ecuCNatureId);
	}

	/** @see TresosProject#getTemplate(OperationStatus) */
	@Override
	public ConfigurationProjectTemplate getTemplate(OperationStatus status) {
		// A separate status is used so that the base template's messages end up as sub-statuses of
		// the caller's status.
		OperationStatus s = OperationStatus.getOkStatus();
		TresosProjectTemplate tresosProjectTemplate = super.getTemplate(s);
		status.addSubStati(s);
		if (!status.isOk()) {
			return null;
		}
		String generationPath = getGenerationPathString(status);
		if (!status.isOk()) {
			return null;
		}
		boolean unixlfGenerator = m_ecucPrefAccessor.getUnixLFGeneratorInternal(status);
		if (!status.isOk()) {
			return null;
		}
		boolean unixlfConfigData = m_ecucPrefAccessor.getUnixLFConfigDataInternal(status);
		if (!status.isOk()) {
			return null;
		}
		boolean disableMinListChildCreation = isDisableMinListChildCreation(status);
		if (!status.isOk()) {
			return null;
		}
		ConfigTime configTime = getConfigTime(status);
		if (!status.isOk()) {
			return null;
		}
		ConfigurationProjectTemplate template = new ConfigurationProjectTemplate(
				tresosProjectTemplate, getEcuId(), getTarget(), getDerivate(),
				generationPath, unixlfGenerator, unixlfConfigData, disableMinListChildCreation,
				getUseProjectSpecificSettingsConfigurationProject(status),
				getUseProjectSpecificSettingsGenerator(status), configTime);
		if (!status.isOk()) {
			return null;
		}
		// TODO: reads real values and not internal ones ...
		template.setDefaultPreConfig(getDefaultPreConfig());
		template.setDefaultRecConfig(getDefaultRecConfig());
		template.setAutorunImorters(getAutorunImporters());
		for (ModuleConfiguration config : getModuleConfigurations()) {
			ModuleConfigurationTemplate t = config.getTemplate(status);
			if (!status.isOk()) {
				return null;
			}
			if (t != null) {
				template.addModuleConfiguration(t);
			}
		}
		String[] importerNames = m_ecucPrefAccessor.getImExporterNames(status);
		if (!status.isOk()) {
			return null;
		}
		for (String importerName : importerNames) {
			ImporterExporterTemplate t = new ImporterExporterTemplate(template, importerName);
			// Each importer gets its own status, so one failure does not hide the others.
			s = OperationStatus.getOkStatus();
			t.readPreferences(this, s);
			if (!s.isOk()) {
				status.addStatus(ProjectOperationStatus.INVALID_IMPORTER(getName(),
						importerName, s.getErrorMessage(true)));
			} else {
				template.addImporterExporterTemplate(t);
			}
		}
		template.setLoaded(isLoaded());
		// Clearing the changed flags means that only edits made after this call count as changes
		// in doUpdate.
		template.clearChanged();
		return template;
	}

	/** @see TresosProject#doUpdate(TresosProjectTemplate, IProgressMonitor, OperationStatus) */
	@Override
	protected int doUpdate(TresosProjectTemplate template,
			IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {
		monitor = monitor == null ? new NullProgressMonitor() : monitor;
		int validationFlags = 0;
		validationFlags |= super.doUpdate(template, monitor, status);
		if (!(template instanceof ConfigurationProjectTemplate)) {
			return validationFlags;
		}
		ConfigurationProjectTemplate configTemplate = (ConfigurationProjectTemplate) template;
		OperationStatus fatalStatus = OperationStatus.getOkStatus();
		// All project settings are written even if one of them fails. The collected errors are
		// thrown together afterwards. The cached fields take the template values whether or not
		// the preferences write succeeded.
		if (configTemplate.isChanged()) {
			validationFlags |= VALIDATE_PROJECT_ALL;
			m_ecucPrefAccessor.setECUId(configTemplate.getEcuId(), fatalStatus);
			m_ecuId = configTemplate.getEcuId();
			m_ecucPrefAccessor.setTarget(configTemplate.getTarget(), fatalStatus);
			m_targetECU = configTemplate.getTarget();
			m_ecucPrefAccessor.setDerivate(configTemplate.getDerivate(), fatalStatus);
			m_targetECUDerivate = configTemplate.getDerivate();
			m_autorunImporters = configTemplate.getAutorunImporters();
			// TODO: Get information from config file in future
			m_ecucPrefAccessor.setConfigurationPath("config", fatalStatus);
			m_ecucPrefAccessor.setGenerationPath(configTemplate.getGenerationPath(), fatalStatus);
			m_ecucPrefAccessor.setUseProjectSpecificSettingsGenerator(configTemplate
					.isUseProjectSpecificSettingsGenerator(), fatalStatus);
			m_ecucPrefAccessor.setUnixLFGenerator(configTemplate.isUnixLFGenerator(), fatalStatus);
			m_ecucPrefAccessor.setDisableMinListChildCreation(configTemplate
					.isDisableMinListChildCreation(), fatalStatus);
			m_ecucPrefAccessor
					.setUseProjectSpecificSettingsConfigurationProject(configTemplate
							.isUseProjectSpecificSettingsConfigurationProject(), fatalStatus);
			m_ecucPrefAccessor.setDefaultPreConfig(configTemplate.getDefaultPreConfig(),
					fatalStatus);
			m_ecucPrefAccessor.setDefaultRecConfig(configTemplate.getDefaultRecConfig(),
					fatalStatus);
			m_ecucPrefAccessor.setUnixLFConfigData(configTemplate.isUnixLFConfigData(), fatalStatus);
			m_ecucPrefAccessor.setConfigTime(configTemplate.getConfigTime(), fatalStatus);
			// this can throw a invalidOperationError, this is ok what should happen if
			// a DataModel can't be created ?
			ConfigTime.setConfigTime(getDataModel(), configTemplate.getConfigTime(), fatalStatus);
			if (!fatalStatus.isOk()) {
				throw new InvalidOperationException(fatalStatus);
			}
		}
		// Importers are updated only when the module update left status ok.
		validationFlags |= updateModuleConfigurations(configTemplate, monitor, status);
		if (!status.isOk()) {
			return validationFlags;
		}
		updateImporterExporters(configTemplate, monitor, status);
		return validationFlags;
	}

	/**
	 * Runs in three steps: delete obsolete files, remove configurations missing from the template,
	 * then apply changed templates. Returns VALIDATE_MODULE_CONFIG_ALL if any configuration was added, removed or
	 * changed, otherwise 0.
	 */
	private int updateModuleConfigurations(ConfigurationProjectTemplate projectConfigTemplate,
			IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {
		// Files are deleted only when the preferences file is writable. The deleted-module ids are
		// cleared either way.
		if (Preferences.isPrefFileWritable(this, status)) {
			doDeleteConfigFiles(status, projectConfigTemplate);
		}
		projectConfigTemplate.clearDeletedModuleIds();
		boolean changed = false;
		// Reverse handling
		for (ModuleConfiguration config : getModuleConfigurations()) {
			OperationStatus s = OperationStatus.getOkStatus();
			if (!projectConfigTemplate.hasModuleConfigurationTemplate(config)) {
				changed = true;
				if (config.isDirty(status)) {
					// A dirty configuration dropped from the template is saved first, but only if
					// the template asks for it. Otherwise its changes are lost.
					if (projectConfigTemplate.shallSaveConfig(config.getName())) {
						config.save(s);
					}
				}
				if (!s.isAbsolutelyOk()) {
					status.addSubStati(s);
				}
				s = OperationStatus.getOkStatus();
				removeModuleConfiguration(config.getName(), true, monitor, s);
				if (!s.isOk()) {
					throw new InvalidOperationException(s);
				}
				if (!s.isAbsolutelyOk()) {
					status.addSubStati(s);
				}
			}
		}
		// Reset so the user is asked again about faulty modules for this update.
		m_removeAllFaultyModules = false;
		// Convert existing or new Module configuration templates into module configurations.
		for (ModuleConfigurationTemplate moduleConfigTemplate : projectConfigTemplate
				.getModuleConfigurations()) {
			if (moduleConfigTemplate.isChanged()) {
				changed = true;
				ModuleConfiguration config = getModuleConfig(moduleConfigTemplate.getName());
				// A re-added configuration is removed, including its preferences entry, and then
				// created again from the template.
				if (moduleConfigTemplate.isReAdded()) {
					OperationStatus s = OperationStatus.getOkStatus();
					removeModuleConfiguration(moduleConfigTemplate.getName(), true, monitor, s);
					if (!s.isOk()) {
						throw new InvalidOperationException(s);
					}
					if (!s.isAbsolutelyOk()) {
						status.addSubStati(s);
					}
					config = null;
				}
				if (config != null) {
					OperationStatus s = OperationStatus.getOkStatus();
					addAndLoadModule(moduleConfigTemplate.getModuleId(), s);
					if (s.isOk()) {
						config.update(moduleConfigTemplate, s);
						if (s.isOk()) {
							dispatchProjectChangeEvent(new ProjectChangeEvent(
									ProjectChangeEvent.CONFIG_UPDATE, this,
									config));
						}
					}
					if (!s.isOk()) {
						status.addStatus(s);
						s = OperationStatus.getOkStatus();
						removeModuleConfiguration(moduleConfigTemplate.getName(), true, monitor, s);
						if (!s.isOk()) {
							throw new InvalidOperationException(s);
						}
					}
					if (!s.isAbsolutelyOk()) {
						status.addStatus(s);
					}
				} else {
					OperationStatus s = OperationStatus.getOkStatus();
					createModuleConfiguration(moduleConfigTemplate, monitor, s);
					if (!s.isOk()) {
						status.addSubStati(s);
						// A configuration that failed to create is skipped, so its template is not
						// marked with enableUpdate.
						continue;
					} else if (!s.isAbsolutelyOk()) {
						status.addStatus(s);
					}
					// if configuration was deleted, but still stuff is in the client,
					// now the template is no longer marked as reAdded
					if (moduleConfigTemplate.isReAdded()) {
						moduleConfigTemplate.setReAdded(false);
					}
				}
				moduleConfigTemplate.enableUpdate(true);
			}
		}
		if (changed) {
			findMissingMandatoryModules(status);
		}
		return changed ? VALIDATE_MODULE_CONFIG_ALL : 0;
	}

	/**
	 * Deletes the candidate files from disk unless a template that still loads its configuration
	 * (isUpdate false and isLoadConfig true) uses the same file. Files are compared as
	 * java.io.File paths. If a path lookup fails, the method returns early and the candidate list
	 * is kept.
	 */
	private void doDeleteConfigFiles(OperationStatus status,
			ConfigurationProjectTemplate template) {
		TresosProject tp = ProjectManager.getTresosProject(template.getName());
		if (tp == null) {
			return;
		}
		Set<File> toRetain = new HashSet<File>();
		for (ModuleConfigurationTemplate configTemplate : template.getModuleConfigurations()) {
			if (!configTemplate.isUpdate() && configTemplate.isLoadConfig()) {
				File prjFile = tp.getPathInProject(configTemplate.getFile(), status);
				if (!status.isOk()) {
					return;
				}
				toRetain.add(prjFile);
			}
		}
		for (ModuleConfigurationTemplate delete : template.getDeleteFileCandidates()) {
			String deleteFileName = delete.getFile();
			File deleteFile = tp.getPathInProject(deleteFileName, status);
			if (!status.isOk()) {
				return;
			}
			if (!toRetain.contains(deleteFile)) {
				// this causes a resource change event ... module configuration should not react to
				// this change
				delete.setDirty(false);
				if (!deleteFile.delete()) {
					status.addStatus(ProjectOperationStatus
							.FAILED_DELETE_CONFIGURATION_FILE(deleteFileName));
				}
			}
		}
		// Cleared only after every candidate has been handled.
		template.getDeleteFileCandidates().clear();
	}

	/**
	 * Adds or updates changed importer/exporter templates, then removes the project's importers
	 * that the template no longer lists. Unchanged templates are skipped. A failure to store the
	 * preferences is fatal.
	 */
	private void updateImporterExporters(ConfigurationProjectTemplate configTemplate,
			IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {
		// update or add
		for (ImporterExporterTemplate ieTemplate : configTemplate.getImporterExporterTemplates()) {
			if (!ieTemplate.isChanged()) {
				continue;
			}
			ImporterExporterTemplate existingIETemplate = getImporterExporterTemplate(ieTemplate
					.getName());
			if (existingIETemplate != null) {
				OperationStatus s = OperationStatus.getOkStatus();
				existingIETemplate.update(ieTemplate, s);
				if (!s.isAbsolutelyOk()) {
					status.addSubStati(s);
				}
				if (!s.isOk()) {
					continue;
				}
				s = OperationStatus.getOkStatus();
				ieTemplate.storePreferences(this, s);
				if (!s.isAbsolutelyOk()) {
					status.addSubStati(s);
				}
				if (!s.isOk()) {
					throw new InvalidOperationException(s);
				}
			} else {
				// The copy is bound to configTemplate, so the caller's template object is not
				// stored in the project.
				ImporterExporterTemplate copy = ieTemplate.copy(configTemplate,
						ieTemplate.getName());
				addImporterExporterTemplate(copy, status);
				if (!status.isOk()) {
					// TODO: Should this be logged? this error message will be way to long!
				}
			}
		}
		// delete
		for (ImporterExporterTemplate ieTemplate : getImporterExporterTemplates()) {
			if (configTemplate.getImporterExporterTemplate(ieTemplate.getName()) == null) {
				removeImporterExporterTemplate(ieTemplate.getName(), monitor, status);
			}
		}
	}

	/**
	 * Returns whether the configuration ends up in the requested state. The job can fail, and any
	 * error goes to status.
	 */
	public boolean enableModuleConfiguration(ModuleConfiguration config, boolean enabled,
			OperationStatus status) {
		runJob(new EnableHelperWorkerJob(config, enabled), status);
		// now we have to test if the configuration is really enabled or not
		boolean newEnable = config.isEnabled();
		return enabled == newEnable;
	}

	/**
	 * The accessor must be in place before any other method uses m_ecucPrefAccessor. Failing to
	 * get it is fatal.
	 */
	@Override
	protected void doInit(IProgressMonitor monitor) throws InvalidOperationException {
		super.doInit(monitor);
		OperationStatus status = OperationStatus.getOkStatus();
		m_ecucPrefAccessor = getPreferenceAccessor(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
	}

	/** @see TresosProject#doCreate(TresosProjectTemplate, IProgressMonitor) */
	@Override
	public void doCreate(TresosProjectTemplate t, IProgressMonitor monitor)
			throws InvalidOperationException {
		super.doCreate(t, monitor);
		OperationStatus status = OperationStatus.getOkStatus();
		if (!(t instanceof ConfigurationProjectTemplate)) {
			throw new IllegalArgumentException("Template must be a ConfigurationProjectTemplate");
		}
		ConfigurationProjectTemplate template = (ConfigurationProjectTemplate) t;
		// Update internal variables
		m_defaultConfigFormat = ConfigurationProjectTemplate.getDefaultConfigFormat();
		m_ecuId = m_ecucPrefAccessor.getECUId(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status); // fatal
		}
		m_targetECU = m_ecucPrefAccessor.getTarget(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		m_targetECUDerivate = m_ecucPrefAccessor.getDerivate(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		m_autorunImporters = template.getAutorunImporters();
		// this can throw a invalidOperationError, this is ok what should happen if
		// a DataModel can't be created ?
		ConfigTime.setConfigTime(getDataModel(), template.getConfigTime(), status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		// Create file structure
		try {
			createFileStructure(getProject(), monitor);
		} catch (InvalidOperationException e) {
			status.addSubStati(e.getStatus());
		}
		m_removeAllFaultyModules = false;
		// Module configurations are created in the order given by the template's sorted list.
		for (ModuleConfigurationTemplate m : template.getSortedModuleConfigurations()) {
			OperationStatus s = OperationStatus.getOkStatus();
			createModuleConfiguration(m, monitor, s);
			if (!s.isAbsolutelyOk()) {
				status.addSubStati(s);
			}
		}
		for (ImporterExporterTemplate ieTemplate : template.getImporterExporterTemplates()) {
			OperationStatus s = OperationStatus.getOkStatus();
			ImporterExporterTemplate ieCopy = ieTemplate.copy(template, ieTemplate.getName());
			addImporterExporterTemplate(ieCopy, s);
			if (!s.isAbsolutelyOk()) {
				status.addSubStati(s);
			}
		}
		OperationStatus s = OperationStatus.getOkStatus();
		updatePreferences(s);
		if (!s.isAbsolutelyOk()) {
			status.addSubStati(s);
		}
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		} else if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	/**
	 * Creates the configuration folder if it does not exist on disk. force is false, so an
	 * out-of-sync resource causes an error, and local is true. Failures are thrown.
	 */
	private void createFileStructure(IProject project, IProgressMonitor monitor)
			throws InvalidOperationException {
		OperationStatus status = OperationStatus.getOkStatus();
		String path = m_ecucPrefAccessor.getConfigurationPath(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		IFolder folder = project.getFolder(new Path(path));
		if (folder == null) {
			throw new InvalidOperationException(
					ProjectOperationStatus.FAILED_CREATE_CONFIG_DIR(path));
		}
		if (!ResourceUtils.getAbsoluteFile(folder).exists()) {
			try {
				folder.create(false, true, monitor);
			} catch (CoreException e) {
				throw new InvalidOperationException(
						ProjectOperationStatus.FAILED_CREATE_CONFIG_DIR2(path, e.getMessage()), e);
			}
		}
	}

	/** @see TresosProject#doOpen(IProgressMonitor) */
	@Override
	public void doOpen(IProgressMonitor monitor) throws InvalidOperationException {
		super.doOpen(monitor);
		OperationStatus status = OperationStatus.getOkStatus();
		m_ecuId = m_ecucPrefAccessor.getECUId(status);
		m_targetECU = m_ecucPrefAccessor.getTarget(status);
		m_targetECUDerivate = m_ecucPrefAccessor.getDerivate(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		} else if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	/** @see TresosProject#doClose(IProgressMonitor) */
	@Override
	public void doClose(IProgressMonitor monitor) throws InvalidOperationException {
		doUnLoad(monitor);
		super.doClose(monitor);
	}

	/**
	 * @see TresosProject#doLoad(IProgressMonitor, boolean, OperationStatus)
	 *      Other methods called by load should not do any exception handling nor dispatch any exceptions
	 *      because they will consume exceptions otherwise!
	 */
	@Override
	protected boolean doLoad(IProgressMonitor monitor, boolean reloadedPreferences, OperationStatus status) {
		final IProgressMonitor progressMonitor = (monitor != null ? monitor : new NullProgressMonitor());
		if (super.doLoad(progressMonitor, reloadedPreferences, status)) {
			return true;
		}
		if (reloadedPreferences) {
			m_ecuId = m_ecucPrefAccessor.getECUId(status);
			String oldTarget = m_targetECU;
			m_targetECU = m_ecucPrefAccessor.getTarget(status);
			String m_oldDerivate = m_targetECUDerivate;
			m_targetECUDerivate = m_ecucPrefAccessor.getDerivate(status);
			if (!status.isOk()) {
				return false;
			}
			// A target or derivate change is only reported in status and does not stop the load.
			// The derivate is compared with Objects.equals because it may be null.
			if (!oldTarget.equals(m_targetECU) || !Objects.equals(m_oldDerivate, m_targetECUDerivate)) {
				status.addStatus(ProjectOperationStatus.CHANGED_TARGET(getName(), m_targetECU + "/"
						+ m_targetECUDerivate));
			}
		}
		// this can throw a invalidOperationError, this is ok what should happen if
		// a DataModel can't be created ?
		ConfigTime.setConfigTime(getDataModel(), m_ecucPrefAccessor.getConfigTime(status), status);
		if (!status.isOk()) {
			return false;
		}

		try {
			Map<String, String> moduleConfigs = m_ecucPrefAccessor
					.getModuleConfigurationNamesWithIDs(status);
			if (!status.isOk()) {
				return false;
			}
			ConfigurationDependencyCalculator calculator = new ConfigurationDependencyCalculator(
					moduleConfigs);
			Map<String, Set<String>> configsWithDependencies = calculator.calculate();

			ProjectLoadProgressHandler progressHandler = new ProjectLoadProgressHandler(moduleConfigs.keySet(), progressMonitor, status);
			// Reset so the user is asked again about faulty modules during this load.
			m_removeAllFaultyModules = false;

			progressMonitor.beginTask(Launcher2NLS.TXT_PROGRESS_LOADING_MODULES(),
					moduleConfigs.size());
			List<ProjectLoadRunnable> runnables = getLoadOrReloadModuleAndConfigRunnables(
					configsWithDependencies, progressHandler);
			progressMonitor.subTask(Launcher2NLS.TEXT_LOADING_MODULES(StringUtils.join(moduleConfigs.keySet(), ", ")));
			boolean runParallel = DefaultPreferencesProperties.INSTANCE.get("loadParallel", true);
			ThreadUtils.runJobs(runnables, runParallel, VariantHelper.getVariant(null), status);
			if (progressHandler.isCanceled()) {
				return true;
			}
			findMissingMandatoryModules(status);
		} finally {
			progressMonitor.done();
		}
		return false;
	}

	/**
	 * Creates one runnable per configuration. Each runnable sees the same unmodifiable view of the
	 * name-to-runnable map, so it can run its dependencies. The map is completely filled before
	 * this method returns, and so before any runnable starts.
	 */
	private List<ProjectLoadRunnable> getLoadOrReloadModuleAndConfigRunnables(
			Map<String, Set<String>> configsWithDependencies, ProjectLoadProgressHandler progressHandler) {
		List<ProjectLoadRunnable> runnables = new ArrayList<ProjectLoadRunnable>(
				configsWithDependencies.size());

		HashMap<String, ProjectLoadRunnable> configsToRunnables = new HashMap<String, ProjectLoadRunnable>();
		Map<String, ProjectLoadRunnable> unmodifiableConfigsToRunnables = Collections
				.unmodifiableMap(configsToRunnables);

		for (Map.Entry<String, Set<String>> config : configsWithDependencies.entrySet()) {
			String configName = config.getKey();
			long configSize = getConfigFileSizeWithoutLoad(configName);
			Set<String> configDependencies = config.getValue();
			ProjectLoadRunnable runnable = new ProjectLoadRunnable(configName, configSize,
					configDependencies, unmodifiableConfigsToRunnables, progressHandler);
			runnables.add(runnable);
			configsToRunnables.put(configName, runnable);
		}
		// largest configuration files first
		Collections.sort(runnables, new Comparator<ProjectLoadRunnable>() {
			@Override
			public int compare(ProjectLoadRunnable plr1, ProjectLoadRunnable plr2) {
				return Long.valueOf(plr2.m_configSize).compareTo(plr1.m_configSize);
			}
		});
		return runnables;
	}

	/**
	 * Returns -1 if the preferences entry, the file name or the project path cannot be found. The
	 * statuses are thrown away because the size only affects the load order.
	 */
	private long getConfigFileSizeWithoutLoad(String configName) {
		ECUCNaturePreferencesAccessor projectPrefs = this.getECUCNaturePreferencesAccessor();
		ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs modulePrefs = projectPrefs
				.getModuleConfiguration(configName, OperationStatus.getOkStatus());
		if (modulePrefs == null) {
			return -1;
		}
		String fileName = modulePrefs.getConfigurationFileURL(OperationStatus.getOkStatus());
		if (fileName == null) {
			return -1;
		}
		File file = getPathInProject(fileName, OperationStatus.getOkStatus());
		if (file == null) {
			return -1;
		}
		return file.length();
	}

	/**
	 * Reloads from the preferences one configuration at a time, in order. Unless the preference
	 * "pref_backup_files_during_reload" is false, each configuration is first saved next to its
	 * file as a backup. Without a preference store, the backup is made.
	 */
	@Override
	protected void doReload(boolean reloadedPreferences, OperationStatus logStatus,
			IProgressMonitor monitor) throws InvalidOperationException {
		monitor = monitor == null ? new NullProgressMonitor() : monitor;
		super.doReload(reloadedPreferences, logStatus, monitor);
		if (reloadedPreferences) {
			OperationStatus s = OperationStatus.getOkStatus();
			m_ecuId = m_ecucPrefAccessor.getECUId(s);
			String oldTarget = m_targetECU;
			m_targetECU = m_ecucPrefAccessor.getTarget(s);
			String m_oldDerivate = m_targetECUDerivate;
			m_targetECUDerivate = m_ecucPrefAccessor.getDerivate(s);
			if (!s.isOk()) {
				throw new InvalidOperationException(s);
			}
			if (!oldTarget.equals(m_targetECU) || !Objects.equals(m_oldDerivate, m_targetECUDerivate)) {
				logStatus.addStatus(ProjectOperationStatus.CHANGED_TARGET(getName(), m_targetECU
						+ "/" + m_targetECUDerivate));
			}
		}
		Map<String, String> oldModuleConfigs = m_ecucPrefAccessor
				.getModuleConfigurationNamesWithIDs(logStatus);
		List<String> newModuleConfigNames = new ArrayList<>(oldModuleConfigs.keySet());
		if (!logStatus.isOk()) {
			return;
		}
		monitor.beginTask(Launcher2NLS.TXT_PROGRESS_LOADING_MODULES(), newModuleConfigNames.size());
		IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
		boolean backup = store != null ? store.getBoolean(
				"pref_backup_files_during_reload") : true;
		try {
			for (ModuleConfiguration config : getModuleConfigurations()) {
				if (backup) {
					OperationStatus s = OperationStatus.getOkStatus();
					File bakFile = config.getFile(s);
					if (bakFile != null) {
						if (s.isOk()) {
							// change name to *.bak
							bakFile = new File(bakFile.getAbsolutePath() + ".bak");
							monitor.subTask(Launcher2NLS.TXT_PROGRESS_BACKUP_CONFIG(
									config.getName(), bakFile.getName()));
							config.save(bakFile.getAbsolutePath(), null, s);
						}
					}
					if (!s.isOk()) {
						logStatus.addSubStati(s);
					}
				}
				// The preferences no longer list this configuration, so only the in-memory and
				// model data are removed (false).
				if (reloadedPreferences && !newModuleConfigNames.contains(config.getName())) {
					monitor.subTask(Launcher2NLS.TXT_PROGRESS_REMOVING_MODULE_CONFIG(config
							.getName()));
					OperationStatus s = OperationStatus.getOkStatus();
					removeModuleConfiguration(config.getName(), false, monitor, s);
					if (!s.isOk()) {
						throw new InvalidOperationException(s);
					}
					logStatus.addStatus(ProjectOperationStatus.REMOVING_CONFIG(getName(),
							config.getName()));
				}
			}
			OperationStatus status = OperationStatus.getOkStatus();
			// this can throw a invalidOperationError, this is ok what should happen if
			// a DataModel can't be created ?
			ConfigTime.setConfigTime(getDataModel(), m_ecucPrefAccessor.getConfigTime(status),
					status);
			if (!status.isOk()) {
				throw new InvalidOperationException(status);
			}
			// This is a local flag and independent of m_removeAllFaultyModules, so a
			// REMOVE_ALLMODULES choice applies only to this reload.
			boolean removeAllFaultyModules = false;
			// now we load all module configurations of the preferences
			for (String configName : newModuleConfigNames) {
				OperationStatus s = OperationStatus.getOkStatus();
				monitor.subTask(Launcher2NLS.TEXT_LOADING_MODULE(configName));
				loadOrReloadModuleAndConfig(configName, true, s);
				monitor.worked(1);
				if (!s.isOk()) {
					IProjectManagerQueryUserCallback callback = ProjectManager
							.getProjectManagerQueryUserCallback();
					// Without a callback there is no one to ask, so any load failure aborts the
					// reload.
					if (callback == null) {
						throw new InvalidOperationException(s);
					}
					if (!removeAllFaultyModules) {
						IProjectManagerQueryUserCallback.UserDecision decision = callback.moduleConfigurationLoadFailed(configName,
								s);
						if (decision == IProjectManagerQueryUserCallback.UserDecision.CANCEL_LOAD) {
							throw new InvalidOperationException(s);
						}
						if (decision == IProjectManagerQueryUserCallback.UserDecision.REMOVE_ALLMODULES) {
							removeAllFaultyModules = true;
						}
					}
					logStatus.addStatus(s);
					s = OperationStatus.getOkStatus();
					// A failed configuration is removed together with its preferences entry,
					// unless the user chose CANCEL_LOAD above.
					removeModuleConfiguration(configName, true, monitor, s);
					if (!s.isOk()) {
						throw new InvalidOperationException(s);
					}
					logStatus.addStatus(ProjectOperationStatus.REMOVING_INVALID_CONFIG(getName(),
							configName));
				} else if (!s.isAbsolutelyOk()) {
					logStatus.addStatus(s);
				}
			}
			findMissingMandatoryModules(logStatus);
		} finally {
			monitor.done();
		}
	}

	/**
	 * A mandatory module for the target, derivate and release counts as present only if it has a
	 * handle and at least one enabled configuration. Each missing module adds its own status
	 * entry.
	 */
	private void findMissingMandatoryModules(OperationStatus status) {
		// Find mandatory modules not in project
		ModuleRegistry.EcuType ecuType = new ModuleRegistry.EcuType(getTarget(), getDerivate());
		ModuleRegistry[] mandatoryModules = ModuleRegistry
				.getMandatoryModuleRegistrationsForTargetAndVersion(ecuType, getReleaseVersion());
		for (ModuleRegistry mandatoryModule : mandatoryModules) {
			ModuleHandle moduleHandle = getModule(mandatoryModule.getId());
			if (moduleHandle == null) {
				status.addStatus(ProjectOperationStatus.MANDATORY_MODULE_NOT_IN_PROJECT(getName(),
						mandatoryModule.getId()));
			} else {
				List<ModuleConfiguration> configs = getConfigurationsForModule(moduleHandle);
				// this is possible if the configurations already removed
				if (configs == null || configs.size() == 0) {
					status.addStatus(ProjectOperationStatus.MANDATORY_MODULE_NOT_IN_PROJECT(
							getName(), mandatoryModule.getId()));
					continue;
				}
				boolean hasEnabledConfig = false;
				for (ModuleConfiguration config : configs) {
					if (config.isEnabled()) {
						hasEnabledConfig = true;
						break;
					}
				}
				if (!hasEnabledConfig) {
					status.addStatus(ProjectOperationStatus.MANDATORY_MODULE_NOT_IN_PROJECT(
							getName(), mandatoryModule.getId()));
				}
			}
		}
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return the newly created configuration or null if creation failed
	 */
	private ModuleConfiguration loadOrReloadModuleAndConfig(String configName, boolean reload,
			OperationStatus status) {
		ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs modulePref = m_ecucPrefAccessor.getModuleConfiguration(configName,
				status);
		if (!status.isOk()) {
			return null;
		}
		String moduleId = modulePref.getModuleId(status);
		if (!status.isOk()) {
			return null;
		}
		ModuleHandle handle = addAndLoadModule(moduleId, status);
		if (!status.isOk()) {
			return null;
		}
		ModuleConfiguration config = ModuleConfiguration.openModuleConfiguration(this, handle,
				configName, status);
		if (!status.isOk()) {
			return null;
		}
		ModuleConfiguration oldConfig = getModuleConfig(config.getName());
		// Another configuration object with the same name is removed from the model first. The
		// preferences are left untouched because the same name is reloaded from them right away.
		if (oldConfig != null && !oldConfig.equals(config)) {
			removeModuleConfiguration(configName, false, null, status);
			if (!status.isOk()) {
				return null;
			}
		}
		// we add first, because someone could already take a look to the config (during load time)
		addOrReplaceModuleConfiguration(config);
		// now the preferences get loaded, but the real data is loaded later
		config.getModule().load(status);
		if (!status.isOk()) {
			return config;
		}
		// a dirty configuration whose file did not change is loaded rather than reloaded
		if (reload && !config.hasFileChanged()) {
			if (config.isDirty(OperationStatus.getOkStatus())) {
				reload = false;
			}
		}
		// The argument is the inverse of reload, so a dirty configuration whose file has not
		// changed receives true here.
		config.load(!reload, status);
		return config;
	}

	/** @see TresosProject#doUnLoad(IProgressMonitor) */
	@Override
	protected void doUnLoad(IProgressMonitor monitor) throws InvalidOperationException {
		super.doUnLoad(monitor);
		OperationStatus status = OperationStatus.getOkStatus();
		monitor.beginTask(Launcher2NLS.TXT_PROGRESS_UNLOADING_MODULES(), m_moduleConfigurations
				.size());
		try {
			for (ModuleConfiguration config : getModuleConfigurations()) {
				monitor.subTask(Launcher2NLS.TXT_PROGRESS_MODULE_NAME(config.getName()));
				OperationStatus s = OperationStatus.getOkStatus();
				config.unload(s);
				if (!s.isAbsolutelyOk()) {
					status.addStatus(s);
				}
				monitor.worked(1);
			}
			ConfigTime.unregisterChangeListener(getDataModel(), null);
			if (!status.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(status);
			}
		} finally {
			monitor.done();
		}
	}

	/** @see TresosProject#doDelete(IProgressMonitor) */
	@Override
	protected void doDelete(IProgressMonitor monitor) throws InvalidOperationException {
		// remove listener ?
		ConfigTime.unregisterChangeListener(getDataModel(), null);
		super.doDelete(monitor);
	}

	/** @see TresosProject#save(IProgressMonitor) */
	@Override
	protected boolean doSave(IProgressMonitor monitor) throws InvalidOperationException {
		if (!super.doSave(monitor)) {
			return false; // not saved
		}
		OperationStatus status = OperationStatus.getOkStatus();
		monitor.beginTask(Launcher2NLS.TXT_PROGRESS_SAVING_MODULES(), m_moduleConfigurations.size());
		try {
			for (ModuleConfiguration config : getModuleConfigurations()) {
				monitor.subTask(Launcher2NLS.TXT_PROGRESS_MODULE_NAME(config.getName()));
				OperationStatus s = OperationStatus.getOkStatus();
				if (config.isDirty(s)) {
					config.save(s);
				}
				if (!s.isAbsolutelyOk()) {
					status.addStatus(s);
				}
				monitor.worked(1);
				if (!status.isOk()) {
					throw new InvalidOperationException(status);
				}
			}
		} finally {
			monitor.done();
		}
		// Forces the next doIsDirty call to query the configurations again, even if the model
		// revision has not changed.
		m_lastChangeRevision = -1;
		NodeOperationExecutor.getExecutor(getDataModel()).handleSave(status);
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
		return true;
	}

	/**
	 * Returns true if the project is loaded and one of the module configurations are dirty.
	 * If an error occurs while this method is in progress it results in a dirty state.
	 *
	 * @see TresosProject#doIsDirty(OperationStatus)
	 */
	@Override
	public boolean doIsDirty(OperationStatus status) {
		if (!isLoaded()) {
			return false;
		}
		DataModel model = getDataModel();
		long modelRevision = model != null ? model.getRevision() : -1;
		if (getDataModel() != null) {
			if (modelRevision == m_lastChangeRevision) {
				return m_lastDirty;
			}
		}
		m_lastChangeRevision = modelRevision;
		for (ModuleConfiguration config : getModuleConfigurations()) {
			if (config.isDirty(status)) {
				m_lastDirty = true;
				return m_lastDirty;
			}
			if (!status.isOk()) {
				m_lastDirty = true;
				return m_lastDirty;
			}
		}
		m_lastDirty = false;
		return m_lastDirty;
	}

	/**
	 * @see TresosProject#requiresReload()
	 * @return true if a module or the project have changed (returns false if isInReload is true)
	 */
	@Override
	public boolean requiresReload() {
		if (isInReload()) {
			return false; // we're just in a reload transaction
		}
		if (super.requiresReload()) {
			return true;
		}
		for (ModuleConfiguration moduleConfig : getModuleConfigurations()) {
			if (moduleConfig.hasFileChanged()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Returns the ECUCNaturePreferencesAccessor of the project
	 */
	public ECUCNaturePreferencesAccessor getECUCNaturePreferencesAccessor() {
		return m_ecucPrefAccessor;
	}

	/** @return the ecu id of the project */
	public String getEcuId() {
		return m_ecuId;
	}

	/** @return the target ecu of the project */
	public String getTarget() {
		return m_targetECU;
	}

	/** @return the target derivate of the project */
	public String getDerivate() {
		// An empty derivate is returned as null, and null stays null.
		return (!"".equals(m_targetECUDerivate)) ? m_targetECUDerivate : null;
	}

	/** @return the value of the the automatically run importers setting of the project */
	public boolean getAutorunImporters() {
		return m_autorunImporters;
	}

	/** @return the default config format of the project */
	public ContentType getDefaultConfigFormat() {
		return m_defaultConfigFormat;
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return the path of the project where models are stored
	 */
	public File getConfigurationPath(OperationStatus status) {
		String path = m_ecucPrefAccessor.getConfigurationPath(status);
		if (!status.isOk()) {
			return null;
		}
		// For example, "config\sub" becomes "config/sub" before it is resolved in the project.
		path = path.replace('\\', '/'); // replace
		File f = getPathInProject(path, status);
		if (f == null) {
			status.addStatus(ProjectOperationStatus.UNKNOWN_PROJECT_RELATIVE_PATH(path, getName()));
		}
		return f;
	}

	/**
	 * Stores the generation path relative to the project in the preferences.
	 */
	public void setGenerationPath(File generationPath, OperationStatus status) {
		String path = getPathRelativeToProject(generationPath);
		m_ecucPrefAccessor.setGenerationPath(path, status);
		if (!status.isOk()) {
			return;
		}
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return the generation path as File or null if it was not found
	 */
	public File getGenerationPath(OperationStatus status) {
		String path = m_ecucPrefAccessor.getGenerationPath(status);
		if (!status.isOk()) {
			return null;
		}
		File f = getPathInProject(path, status);
		if (f == null) {
			status.addStatus(ProjectOperationStatus.UNKNOWN_PROJECT_RELATIVE_PATH(path, getName()));
		}
		return f;
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return the generation path as String or null of it was not found
	 */
	public String getGenerationPathString(OperationStatus status) {
		String path = m_ecucPrefAccessor.getGenerationPath(status);
		if (!status.isOk()) {
			return null;
		}
		return path;
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return true if the project uses project specific settings for the generator
	 */
	public boolean getUseProjectSpecificSettingsGenerator(OperationStatus status) {
		return m_ecucPrefAccessor.getUseProjectSpecificSettingsGenerator(status);
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return the config time
	 */
	public ConfigTime getConfigTime(OperationStatus status) {
		return m_ecucPrefAccessor.getConfigTime(status);
	}

	/**
	 * @param status the OperationsStatus to use for error propagation
	 * @return true the generation path use unix line feeds \n instead of windows \r\n
	 */
	public boolean getUnixLfGenerator(OperationStatus status) {
		boolean useProjectSettings = getUseProjectSpecificSettingsGenerator(status);
		if (!status.isOk()) {
			return false;
		}
		if (useProjectSettings) {
			boolean unixlf = m_ecucPrefAccessor.getUnixLFGenerator(status);
			return status.isOk() ? unixlf : false;
		}
		return WorkbenchPreferenceAccessor.getUseUnixLfGenerator();
	}

	public boolean getUseProjectSpecificSettingsConfigurationProject(OperationStatus status) {
		return m_ecucPrefAccessor.getUseProjectSpecificSettingsConfigurationProject(status);
	}

	public String getDefaultPreConfig() {
		OperationStatus status = OperationStatus.getOkStatus();
		String val = m_ecucPrefAccessor.getDefaultPreConfig(status);
		if (!status.isOk()) {
			return null;
		}
		return val;
	}

	public String getDefaultRecConfig() {
		OperationStatus status = OperationStatus.getOkStatus();
		String val = m_ecucPrefAccessor.getDefaultRecConfig(status);
		if (!status.isOk()) {
			return null;
		}
		return val;
	}

	/**
	 * The project value is used only when project-specific project settings are on. Otherwise the
	 * workbench setting applies. Errors yield false.
	 */
	public boolean getUnixLfConfigData(OperationStatus status) {
		boolean useProjectSettings = getUseProjectSpecificSettingsConfigurationProject(status);
		if (!status.isOk()) {
			return false;
		}
		if (useProjectSettings) {
			boolean unixlf = m_ecucPrefAccessor.getUnixLFConfigData(status);
			return status.isOk() ? unixlf : false;
		}
		return WorkbenchPreferenceAccessor.getUseUnixLfConfigData();
	}

	public boolean isDisableMinListChildCreation(OperationStatus status) {
		return m_ecucPrefAccessor.isDisableMinListChildCreation(status);
	}

	/** @return a list with all module configurations of this project */
	public List<ModuleConfiguration> getModuleConfigurations() {
		// Returns a copy taken under the set's lock, so callers can iterate while the set changes.
		synchronized (m_moduleConfigurations) {
			return new LinkedList<>(m_moduleConfigurations);
		}
	}

	/** @return true if this project contains a configurations with the passed name */
	public boolean hasModuleConfig(String name) {
		return getModuleConfig(name) != null;
	}

	/** @return the module with the passed name or null if it was not found */
	public ModuleConfiguration getModuleConfig(String name) {
		// A linear scan over a snapshot. A null name never matches.
		for (ModuleConfiguration config : getModuleConfigurations()) {
			if (config.getName().equals(name)) {
				return config;
			}
		}
		return null;
	}

	/** @return the module configuration containing the passed node or null if it was not found */
	public ModuleConfiguration getModuleConfig(INode node, OperationStatus status) {
		// A data node is first mapped to its enclosing module configuration node. That node is
		// then compared by identity with each configuration's nodes.
		if (node instanceof IDataNode) {
			node = lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration
					.get((IDataNode) node);
			for (ModuleConfiguration config : getModuleConfigurations()) {
				IDataNode[] configs = config.getConfigurationNodes(status);
				if (!status.isOk()) {
					return null;
				}
				for (IDataNode configNode : configs) {
					if (configNode == node) {
						return config;
					}
				}
			}
		}
		return null;
	}

	/** @return true if there is any configurations for the module */
	public boolean hasConfigurationForModule(String moduleId) {
		synchronized (m_moduleHandles) {
			return m_moduleHandles.containsKey(moduleId);
		}
	}

	/** @return a list of all configurations for the module */
	public List<ModuleConfiguration> getConfigurationsForModule(ModuleHandle handle) {
		return getConfigurationsForModule(handle, false, false);
	}

	/** @return a list of all configurations for the module and having the desired properties*/
	public List<ModuleConfiguration> getConfigurationsForModule(ModuleHandle handle,
			boolean onlyEnabled, boolean onlyGenerate) {
		LinkedList<ModuleConfiguration> moduleConfigurations = new LinkedList<ModuleConfiguration>();
		for (ModuleConfiguration mc : getModuleConfigurations()) {
			// Disabled or non-generating configurations are skipped only when the matching flag is
			// set.
			if ( (onlyEnabled && !mc.isEnabled()) || (onlyGenerate && !mc.isGenerate())) {
				continue; // ignore disabled and non generatable configurations if requested
			}
			ModuleHandle otherModule = mc.getModule();
			if (otherModule.equals(handle)) {
				moduleConfigurations.add(mc);
			}
		}
		return moduleConfigurations;
	}

	/** @return true if this project contains at least one module configuration which is enabled */
	public boolean hasEnabledConfiguration() {
		for (ModuleConfiguration config : getModuleConfigurations()) {
			boolean enabled = config.isEnabled();
			if (enabled) {
				return true;
			}
		}
		return false;
	}

	/** @return true if the module configurations for the passed moduleId is enabled at least once */
	public boolean hasEnabledConfigurationForModule(ModuleHandle handle) {
		List<ModuleConfiguration> l = getConfigurationsForModule(handle);
		for (ModuleConfiguration config : l) {
			boolean enabled = config.isEnabled();
			if (enabled) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if there exists at least one configuration which has errors
	 * @see ModuleConfiguration#hasErrors(OperationStatus)
	 */
	public boolean hasErrors() {
		for (ModuleConfiguration mc : getModuleConfigurations()) {
			OperationStatus status = OperationStatus.getOkStatus();
			boolean error = mc.hasErrors(status);
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
			}
			if (error) {
				return true;
			}
		}
		return false;
	}

	/** @return the handles of all modules of this project */
	public List<ModuleHandle> getModules() {
		synchronized (m_moduleHandles) {
			return new LinkedList<>(m_moduleHandles.values());
		}
	}

	/** @return true if the project contains a module for the passed id */
	public boolean hasModule(String moduleId) {
		synchronized (m_moduleHandles) {
			return m_moduleHandles.containsKey(moduleId);
		}
	}

	/** @return the module with the passed id or null if module was not found */
	public ModuleHandle getModule(String moduleId) {
		synchronized (m_moduleHandles) {
			return m_moduleHandles.get(moduleId);
		}
	}

	/** @return the number of configurations of this configuration project */
	public int getNumberOfConfigurations() {
		return m_moduleConfigurations.size();
	}

	/**
	 * This function creates a internal DataNode for every module contained in the project template.
	 * This method has to be called within an open transaction
	 *
	 * @param template the module configuration to add
	 * @param monitor a progress monitor to indicate the progress of this method
	 * @param status the OperationsStatus to use for error propagation
	 * @throws InvalidOperationException if something went terribly wrong and we can't keep the
	 *             project is a usable state
	 */
	public void createModuleConfiguration(ModuleConfigurationTemplate template,
			IProgressMonitor monitor, OperationStatus status) throws InvalidOperationException {
		if (!isInitialized()) {
			throw new IllegalStateException("Project is deleted");
		}
		if (!getProject().isOpen()) {
			throw new IllegalStateException("Can only be called if project is open");
		}
		monitor = monitor == null ? new NullProgressMonitor() : monitor;
		// Only the effect of this call on status matters here.
		Preferences.isPrefFileWritable(this, status);
		String[] msgs = template.validate();
		if (msgs != null) {
			StringBuilder messages = new StringBuilder();
			for (String msg : msgs) {
				messages.append(msg);
				// For example, the messages "a" and "b" are joined as "a - b - ".
				messages.append(" - ");
			}
			status.addStatus(ProjectOperationStatus.INVALID_MODULE_TEMPLATE(messages.toString()));
			status.addStatus(ProjectOperationStatus.FAILED_CREATE_MODULE_CONFIG(template.getName()));
			return;
		}
		String name = template.getName();
		String moduleId = template.getModuleId();
		monitor.beginTask(Launcher2NLS.TXT_PROGRESS_CREATING_MODULE_CONFIG(name), 2);
		try {
			if (getModuleConfig(name) != null) {
				status.addStatus(ProjectOperationStatus.DUPLICATE_MODULECONFIG(name));
				status.addStatus(ProjectOperationStatus.FAILED_CREATE_MODULE_CONFIG(template
						.getName()));
				return;
			}
			ModuleHandle moduleHandle = addAndLoadModule(moduleId, status);
			if (!status.isOk()) {
				return;
			}
			OperationStatus createModuleConfigStatus = OperationStatus.getOkStatus();
			ModuleConfiguration config = ModuleConfiguration.createModuleConfiguration(this,
					moduleHandle, template, createModuleConfigStatus);
			if (!createModuleConfigStatus.isOk()) {
				createModuleConfigStatus.addStatus(ProjectOperationStatus
						.FAILED_CREATE_MODULE_CONFIG(template.getName()));
				ErrorLog.INSTANCE.log(createModuleConfigStatus);
				if (!m_removeAllFaultyModules) {
					IProjectManagerQueryUserCallback callback = ProjectManager
							.getProjectManagerQueryUserCallback();
					// Without a callback, the preferences entry of the failed configuration is
					// left in place.
					if (callback == null) {
						return;
					}
					IProjectManagerQueryUserCallback.UserDecision userDecision = callback.moduleConfigurationCreateFailed(
							template.getName(), createModuleConfigStatus);
					if (userDecision == IProjectManagerQueryUserCallback.UserDecision.REMOVE_ALLMODULES) {
						m_removeAllFaultyModules = true;
					}
				}
				// remove it from the preferences and the model
				OperationStatus s = OperationStatus.getOkStatus();
				// Cleans up after a failed creation by removing the preferences entry first and
				// then the model data. A failure in either step is fatal.
				getPreferenceAccessor(OperationStatus.getOkStatus()).removeModuleConfiguration(
						template.getName(), s);
				if (!s.isOk()) {
					throw new InvalidOperationException(s);
				} else {
					s = OperationStatus.getOkStatus();
					removeModuleConfigFromModel(config, s);
					if (!s.isOk()) {
						throw new InvalidOperationException(s);
					}
				}
			} else {
				status.addSubStati(createModuleConfigStatus);
				monitor.worked(1);
				addOrReplaceModuleConfiguration(config);
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * @param template the template of the importer
	 * @param status the OperationsStatus to use for error propagation
	 */
	private void addImporterExporterTemplate(ImporterExporterTemplate template,
			OperationStatus status) throws InvalidOperationException {
		// A template that already exists is skipped without any message. A preferences entry with
		// the same name is reported as a duplicate.
		if (getImporterExporterTemplate(template.getName()) != null) {
			return;
		}
		if (getECUCNaturePreferencesAccessor().getImExporter(template.getName(), status) != null) {
			status.addStatus(ProjectOperationStatus
					.DUPLICATE_IMPORTER_EXPORTER(template.getName()));
			return;
		}
		// check for faulty pref file
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		getECUCNaturePreferencesAccessor().addImExporter(template.getName(), status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		template.storePreferences(this, status);
		if (!status.isOk()) {
			// TODO delete pref again to keep pref file in a consistent status
			throw new InvalidOperationException(status);
		}
	}

	/**
	 * Completely removes the importer exporter template with the specified name from the project.
	 *
	 * @param name the name of the template / importer-exporter to remove
	 * @param monitor a progress monitor to indicate the progress of this method
	 * @param status the OperationsStatus to use for error propagation
	 * @throws InvalidOperationException if importer exporter could not be removed
	 */
	public void removeImporterExporterTemplate(String name, IProgressMonitor monitor,
			OperationStatus status) throws InvalidOperationException {
		if (!isOpen()) {
			throw new IllegalStateException("Can only be called if project is open");
		}
		monitor = monitor == null ? new NullProgressMonitor() : monitor;
		monitor.beginTask(Launcher2NLS.TXT_PROGRESS_REMOVING_IMPORTER(name), 1);
		try {
			ImporterExporterTemplate template = getImporterExporterTemplate(name);
			if (template == null) {
				return;
			}
			template.deletePreferences(this, status);
			if (!status.isOk()) {
				throw new InvalidOperationException(status);
			} else {
				monitor.worked(1);
				// TODO : dispatch some kind of change event.
			}
		} finally {
			monitor.done();
		}
	}

	/** Should only be used for GUI operations read-only */
	public ImporterExporterTemplate[] getImporterExporterTemplates() {
		OperationStatus status = OperationStatus.getOkStatus();
		ConfigurationProjectTemplate template = getTemplate(status);
		if (!status.isOk()) {
			return new ImporterExporterTemplate[0];
		}
		return template.getImporterExporterTemplates().toArray(new ImporterExporterTemplate[0]);
	}

	/** Should only be used for GUI operations read-only */
	public ImporterExporterTemplate getImporterExporterTemplate(String name) {
		OperationStatus status = OperationStatus.getOkStatus();
		ConfigurationProjectTemplate template = getTemplate(status);
		if (!status.isOk()) {
			return null;
		}
		return template.getImporterExporterTemplate(name);
	}

	@Override
	protected void dispatchProjectChangeEvent(ProjectChangeEvent event) {
		// The mask covers every configuration event but CONFIG_UPDATE. While the project is not
		// loaded, add and remove events are dropped, but replacement events still go through.
		if ((event.getType() & (ProjectChangeEvent.CONFIG_ADD | ProjectChangeEvent.CONFIG_REMOVE
				| ProjectChangeEvent.CONFIG_ENABLE | ProjectChangeEvent.CONFIG_DISABLE)) != 0) {
			if (!isLoaded()) { // not fully initialised
				return;
			}
		}
		super.dispatchProjectChangeEvent(event);
	}

	/**
	 * Keeps at most one configuration per name. The old entry is removed before the new one is
	 * added, because the set is ordered by ModuleConfiguration.COMPARATOR and an equal old entry
	 * would block the add. The event is sent outside the lock. Its type is CONFIG_UPDATE for a
	 * replacement and CONFIG_ADD for a new name.
	 */
	private void addOrReplaceModuleConfiguration(ModuleConfiguration config) {
		int eventType;
		synchronized (m_moduleConfigurations) {
			ModuleConfiguration oldConfig = getModuleConfig(config.getName());
			if (oldConfig == config) {
				return; // already added (should never happens but who knows?)
			}
			if (oldConfig != null) {
				m_moduleConfigurations.remove(oldConfig);
				eventType = ProjectChangeEvent.CONFIG_UPDATE;
			} else {
				eventType = ProjectChangeEvent.CONFIG_ADD;
			}
			m_moduleConfigurations.add(config);
		}
		dispatchProjectChangeEvent(new ProjectChangeEvent(eventType, this, config));
	}

	/**
	 * @see lorlara.tresos.launcher2.project.TresosProject#getRequiredModelExtenders()
	 */
	@Override
	protected Set<String> getRequiredModelExtenders() {
		Set<String> requiredExtenders = super.getRequiredModelExtenders();
		for (ModuleConfiguration config : getModuleConfigurations()) {
			for (String extender : config.getModule().getModule().getRequiredModelExtenders()) {
				requiredExtenders.add(extender);
			}
		}
		return requiredExtenders;
	}

	/**
	 * This method tries to remove a ModuleConfiguration.
	 * All data structures get cleaned up including the actualy data nodes in the datamodel.
	 * but in case of error no exceptions are thrown all errors are added to status parameter!
	 *
	 * @param configName the name of the module configuration to be removed
	 * @param upddatePreferences true if the corresponding entry in the preferences file should be
	 *            removed or not.
	 * @param monitor a monitor to report about removal progress or null
	 * @param status the OperationStatus to use for error propagation
	 */
	public void removeModuleConfiguration(String configName,
			boolean upddatePreferences, IProgressMonitor monitor, OperationStatus status) {
		if (!isOpen()) {
			throw new IllegalStateException("Can only be called if project is open");
		}
		if (monitor != null) {
			monitor.subTask(Launcher2NLS.TXT_PROGRESS_REMOVING_MODULE_CONFIG(configName));
		}
		WRITE_LOCK.lock();
		ModuleConfiguration config;
		try {
			config = getModuleConfig(configName);
			if (config != null) {
				synchronized (m_moduleConfigurations) {
					m_moduleConfigurations.remove(config);
				}
				removeModuleConfigFromModel(config, status);
			}
			if (upddatePreferences) {
				if (m_ecucPrefAccessor.hasModuleConfiguration(configName, OperationStatus
						.getOkStatus())) {
					Preferences.isPrefFileWritable(this, status);
					OperationStatus s = OperationStatus.getOkStatus();
					m_ecucPrefAccessor.removeModuleConfiguration(configName, s);
					if (!s.isAbsolutelyOk()) {
						status.addSubStati(s);
						s = OperationStatus.getOkStatus();
					}
				}
			}
		} finally {
			WRITE_LOCK.unlock();
		}
		// Dispatched after the lock is released, and only if a configuration was actually removed.
		if (config != null) {
			dispatchProjectChangeEvent(new ProjectChangeEvent(
					ProjectChangeEvent.CONFIG_REMOVE, this, config));
		}
	}

	/**
	 * @param moduleId the id of the module
	 * @param status a OperationStatus to use when errors occur
	 * @return the newly loaded module handle or null if operation failed
	 */
	private ModuleHandle addAndLoadModule(String moduleId, OperationStatus status) {
		try {
			ModuleHandle module;
			synchronized (m_moduleHandles) {
				module = getModule(moduleId);
				if (module != null) {
					return module;
				}
				module = new ModuleHandle(getName(), moduleId, getDataModel());
				m_moduleHandles.put(moduleId, module);
			}
			module.load(status);
			return module;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	/**
	 * This method doesn't remove any preference settings!
	 *
	 * @param config the module configuration to be removed from DataModel
	 */
	private void removeModuleConfigFromModel(ModuleConfiguration config, OperationStatus status) {
		ModuleHandle module = config.getModule();
		config.remove(status);
		removeModuleUnlessConfigs(module);
	}

	/**
	 * Drops the module handle once no configuration refers to it by identity. It must be called
	 * after the configuration has left m_moduleConfigurations.
	 */
	private void removeModuleUnlessConfigs(ModuleHandle handle) {
		for (ModuleConfiguration config : getModuleConfigurations()) {
			if (config.getModule() == handle) {
				return;
			}
		}
		synchronized (m_moduleHandles) {
			m_moduleHandles.remove(handle.getId());
		}
	}

	private class EnableHelperWorkerJob extends AbstractProjectWorkerJob {
		private ModuleConfiguration m_config;
		private boolean m_enable;

		public EnableHelperWorkerJob(ModuleConfiguration config, boolean enable) {
			super("Update Configuration....");
			m_config = config;
			m_enable = enable;
		}

		@Override
		public void doRun(OperationStatus status) throws InvalidOperationException {
			m_config.setEnabled(m_enable, status);
		}
	}

	/**
	 * Get the preference accessor from the ConfigurationProject.
	 *
	 * @param status the OperationsStatus to use for error propagation
	 * @return the ECUCNaturePreferenceAccessor
	 */
	public ECUCNaturePreferencesAccessor getPreferenceAccessor(OperationStatus status) {
		String ecuCNaturePrefId = ExtensionManager.getIdForPreferenceAccessor(
				ECUCNaturePreferencesAccessor.class);
		if (ecuCNaturePrefId == null) {
			throw new IllegalStateException("Failed to find id for ECUNaturePrefenrecesAccessor");
		}
		return (ECUCNaturePreferencesAccessor) getPreferences().getPreferenceAccessor(
				ecuCNaturePrefId, status);
	}

	/**
	 * Get an adapter.
	 *
	 * @param adapter the class adapter to use
	 * @return the newly created adapter or null if the adapter class is not supported
	 */
	public Object getAdapter(Class adapter) {
		// A new property source is created on every call.
		if (adapter == IPropertySource.class) {
			return new ConfigurationProjectPropertySource(this);
		}
		return null;
	}

	/**
	 * Collects the results of the parallel load. runnableFinished is synchronized, so progress
	 * updates, user prompts and removals happen one at a time across loader threads. Once
	 * cancellation is set it stays set, and later failures are neither prompted for nor removed.
	 */
	private final class ProjectLoadProgressHandler {
		private final OperationStatus m_status;
		private final IProgressMonitor m_progressMonitor;
		private final List<String> m_configNames;
		private volatile boolean m_canceled = false;

		private ProjectLoadProgressHandler(Set<String> configNames, IProgressMonitor progressMonitor, OperationStatus status) {
			this.m_status = status;
			this.m_progressMonitor = progressMonitor;
			this.m_configNames = new ArrayList<String>(configNames);
		}

		public synchronized void runnableFinished(String configName, OperationStatus resultStatus) {
			if (m_progressMonitor.isCanceled()) {
				m_canceled = true;
			}
			m_configNames.remove(configName);
			m_progressMonitor.worked(1);
			m_progressMonitor.subTask(Launcher2NLS.TEXT_LOADING_MODULES(StringUtils.join(m_configNames, ", ")));

			// The finished configuration is still counted as worked before this early return, so
			// the progress bar stays consistent after a cancel.
			if (m_canceled) {
				return;
			}
			if (!resultStatus.isOk()) {
				m_status.addStatus(resultStatus);
				IProjectManagerQueryUserCallback callback = ProjectManager
						.getProjectManagerQueryUserCallback();
				if (callback == null) {
					m_canceled = true;
					return;
				}
				// Once the user picks REMOVE_ALLMODULES, later failures in the same load are
				// removed without asking. The field is reset before each batch.
				if (!m_removeAllFaultyModules) {
					IProjectManagerQueryUserCallback.UserDecision decision = callback.moduleConfigurationLoadFailed(configName, resultStatus);
					if (decision == IProjectManagerQueryUserCallback.UserDecision.CANCEL_LOAD) {
						m_canceled = true;
						return;
					}
					if (decision == IProjectManagerQueryUserCallback.UserDecision.REMOVE_ALLMODULES) {
						m_removeAllFaultyModules = true;
					}
				}
				// The failed configuration is dropped together with its preferences entry. A
				// failed removal is recorded in place of the REMOVING_INVALID_CONFIG message.
				OperationStatus removeModuleStatus = OperationStatus.getOkStatus();
				ConfigurationProject.this.removeModuleConfiguration(configName, true,
						m_progressMonitor, removeModuleStatus);
				if (!removeModuleStatus.isOk()) {
					m_status.addSubStati(removeModuleStatus);
				} else {
					m_status.addStatus(ProjectOperationStatus.REMOVING_INVALID_CONFIG(
							ConfigurationProject.this.getName(), configName));
				}
			} else if (!resultStatus.isAbsolutelyOk()) {
				m_status.addSubStati(resultStatus);
			}
		}

		public boolean isCanceled() {
			return m_canceled || m_progressMonitor.isCanceled();
		}
	}

	/**
	 * Loads one configuration after the configurations it depends on. run is synchronized and
	 * guarded by m_isLoaded, so a configuration is loaded only once, even when the job runner
	 * starts it and several dependents also call it directly. Dependencies run on the calling
	 * thread. Every name in m_requiredConfigNames must be a key of m_configLoadRunnables.
	 */
	private class ProjectLoadRunnable implements Runnable {

		private final OperationStatus m_status = OperationStatus.getOkStatus();
		private final String m_configName;
		private final long m_configSize;
		private final Set<String> m_requiredConfigNames;
		private final Map<String, ProjectLoadRunnable> m_configLoadRunnables;
		private final ProjectLoadProgressHandler m_progressHandler;
		private boolean m_isLoaded = false;

		public ProjectLoadRunnable(String configName, long configSize, Set<String> requiredConfigNames, Map<String, ProjectLoadRunnable> configLoadRunnables, ProjectLoadProgressHandler progressHandler) {
			this.m_configName = configName;
			this.m_configSize = configSize;
			this.m_requiredConfigNames = requiredConfigNames;
			this.m_configLoadRunnables = configLoadRunnables;
			this.m_progressHandler = progressHandler;
		}

		@Override
		public synchronized void run() {
			if (m_progressHandler.isCanceled() || m_isLoaded) {
				return;
			}
			// load the required configurations first
			for (String requiredConfigName : m_requiredConfigNames) {
				m_configLoadRunnables.get(requiredConfigName).run();
			}
			loadOrReloadModuleAndConfig(m_configName, false, m_status);
			m_progressHandler.runnableFinished(m_configName, m_status);
			// This is set even when the load failed, so a failed configuration is never retried by
			// a later dependent.
			m_isLoaded = true;
		}

		@Override
		public String toString() {
			return getClass().getSimpleName() + "(" + m_configName + ")";
		}
	}
}
