/*
 * Holds the editable settings used to create or update a configuration project: ECU id,
 * target/derivate pair, generation path, line-ending and list-creation flags, default configs and
 * config time, plus ordered lists of module configuration templates and importer/exporter
 * templates. Setters that really change a value call notifyTemplateChangeListeners, and equal
 * values return early. Changing the target/derivate or release version re-runs
 * upgradeMandatoryConfigurations, which drops mandatory module templates that no longer match and
 * adds templates for missing mandatory modules. readPreferences fills fields and lists from an
 * existing ConfigurationProject, storePreferences writes the scalar settings back, and validate
 * checks fields by filter bits and forwards the filter to the nested templates.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.ModuleVersion;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.texteditor.ConfigurationElementSorter;

public class ConfigurationProjectTemplate extends TresosProjectTemplate implements IProjectValidationConstants
{
	/**
	 * Always written as the configuration path by storePreferences, whatever the project had
	 * before.
	 */
	public static final String DEFAULT_CONFIG_PATH = "config";

	/**
	 * Preference key read once per instance to seed m_disableMinListChildCreation; the stored
	 * value is inverted.
	 */
	public static final String PREFERENCE_KEY_MINIMUM_CHILD_LIST_CREATION = "minimumListChildCreation";

	private String m_ecuId = null;
	private ModuleRegistry.EcuType m_ecuType;
	/**
	 * Static, so shared by every instance; the setter ignores null, so it never becomes null.
	 */
	private static ContentType s_defaultConfigFormat = XDMParserFactory.CONTENT_TYPE_XDM;
	/**
	 * Initial value comes from the workbench preference; the full constructors overwrite it with
	 * their argument or, when that is null, read the same preference again.
	 */
	private String m_generationPath = WorkbenchPreferenceAccessor.getGenerationPath();
	private boolean m_unixLFGenerator = false;
	private boolean m_unixLFConfigData = false;
	/**
	 * With the preference absent it reads as false, so the flag starts as true, meaning minimum
	 * child list creation is disabled by default.
	 */
	private boolean m_disableMinListChildCreation = !DefaultPreferencesProperties.INSTANCE.get(PREFERENCE_KEY_MINIMUM_CHILD_LIST_CREATION, false);
	private boolean m_useProjectSpecificSettingsGenerator = false;
	private boolean m_useProjectSpecificSettingsConfigurationProject = false;
	private String m_defaultPreConfig = null;
	private String m_defaultRecConfig = null;
	private boolean m_autorunImporters = false;
	/**
	 * Insertion order is kept and is what getModuleConfigurationIndex reports; names stay unique
	 * because addModuleConfigurations skips a name that is already present.
	 */
	private Vector<ModuleConfigurationTemplate> m_moduleConfigurations = new Vector<ModuleConfigurationTemplate>();
	/**
	 * Names stay unique ignoring case, because addImporterExporterTemplate looks them up with
	 * equalsIgnoreCase.
	 */
	private Vector<ImporterExporterTemplate> m_importerExporterTemplates = new Vector<ImporterExporterTemplate>();
	private ConfigTime m_configTime;
	/**
	 * A Vector, so the same name can be stored twice: setSaveConfig(n, true) twice then
	 * setSaveConfig(n, false) once still leaves shallSaveConfig(n) true.
	 */
	private Vector<String> m_saveConfigNames = new Vector<String>();
	/**
	 * Exposed live to the package through getDeleteFileCandidates; the public methods only add and
	 * query.
	 */
	private Set<ModuleConfigurationTemplate> m_deleteFileCandidates = new HashSet<ModuleConfigurationTemplate>();
	/**
	 * Only add, query and the package-private clear touch this set.
	 */
	private Set<String> m_deletedModuleIds = new HashSet<String>();

	/**
	 * Leaves ecuId and ecuType null; getEcuType later creates a default EcuType on first access.
	 */
	public ConfigurationProjectTemplate()
	{
	}

	/**
	 * Delegates with no location and update mode off.
	 */
	public ConfigurationProjectTemplate(String name, String ecuId, String target, String derivate,
			String generationPath, ReleaseVersion relVersion, boolean unixLFGenerator, boolean unixLFConfigData,
			boolean disableMinListChildCreation,
			boolean useProjectSpecificSettings, boolean useProjectSpecificSettingsGenerator, ConfigTime configTime)
	{
		this(name, null, ecuId, target, derivate, generationPath, relVersion, unixLFGenerator, unixLFConfigData,
				disableMinListChildCreation, useProjectSpecificSettings, useProjectSpecificSettingsGenerator,
				configTime, false);
	}

	/**
	 * Same as the full constructor with update mode off.
	 */
	public ConfigurationProjectTemplate(String name, File location, String ecuId, String target, String derivate,
			String generationPath, ReleaseVersion relVersion, boolean unixLFGenerator, boolean unixLFConfigData,
			boolean disableMinListChildCreation, boolean useProjectSpecificSettings,
			boolean useProjectSpecificSettingsGenerator, ConfigTime configTime)
	{
		this(name, location, ecuId, target, derivate, generationPath, relVersion, unixLFGenerator, unixLFConfigData,
				disableMinListChildCreation, useProjectSpecificSettings, useProjectSpecificSettingsGenerator,
				configTime, false);
	}

	/**
	 * Null or empty ecuId or target throws IllegalArgumentException; derivate may be null and is
	 * passed to EcuType as is, and a null generationPath falls back to the workbench preference.
	 */
	public ConfigurationProjectTemplate(String name, File location, String ecuId, String target, String derivate,
			String generationPath, ReleaseVersion relVersion, boolean unixLFGenerator, boolean unixLFConfigData,
			boolean disableMinListChildCreation, boolean useProjectSpecificSettings,
			boolean useProjectSpecificSettingsGenerator, ConfigTime configTime, boolean update)
	{
		super(name, location, update, relVersion);
		if ((ecuId == null) || "".equals(ecuId))
		{
			throw new IllegalArgumentException("ecuId must not be null");
		}
		if ((target == null) || "".equals(target))
		{
			throw new IllegalArgumentException("target must not be null");
		}
		m_ecuId = ecuId;
		m_ecuType = new ModuleRegistry.EcuType(target, derivate);
		m_generationPath = (generationPath != null) ? generationPath
				: WorkbenchPreferenceAccessor.getGenerationPath();
		m_unixLFGenerator = unixLFGenerator;
		m_unixLFConfigData = unixLFConfigData;
		m_disableMinListChildCreation = disableMinListChildCreation;
		m_useProjectSpecificSettingsGenerator = useProjectSpecificSettingsGenerator;
		m_useProjectSpecificSettingsConfigurationProject = useProjectSpecificSettings;
		m_configTime = configTime;
	}

	/**
	 * Takes the base settings from another template through super(template), then applies the same
	 * checks and fallbacks as the full constructor.
	 */
	public ConfigurationProjectTemplate(TresosProjectTemplate template, String ecuId, String target, String derivate,
			String generationPath, boolean unixLFGenerator, boolean unixLFConfigData,
			boolean disableMinListChildCreation, boolean useProjectSpecificSettings,
			boolean useProjectSpecificSettingsGenerator, ConfigTime configTime)
	{
		super(template);
		if ((ecuId == null) || "".equals(ecuId))
		{
			throw new IllegalArgumentException("ecuId must not be null");
		}
		if ((target == null) || "".equals(target))
		{
			throw new IllegalArgumentException("target must not be null");
		}
		m_ecuId = ecuId;
		m_ecuType = new ModuleRegistry.EcuType(target, derivate);
		m_generationPath = (generationPath != null) ? generationPath
				: WorkbenchPreferenceAccessor.getGenerationPath();
		m_unixLFGenerator = unixLFGenerator;
		m_unixLFConfigData = unixLFConfigData;
		m_disableMinListChildCreation = disableMinListChildCreation;
		m_useProjectSpecificSettingsGenerator = useProjectSpecificSettingsGenerator;
		m_useProjectSpecificSettingsConfigurationProject = useProjectSpecificSettings;
		m_configTime = configTime;
	}

	/**
	 * Same as the non-location constructor with no config time.
	 */
	@Deprecated
	public ConfigurationProjectTemplate(String targetProjectName, String ecuId, String target,
			String derivate, String generationPath, ReleaseVersion releaseVersion, boolean unixLFGenerator,
			boolean unixLFConfigData, boolean disableMinListChildCreation, boolean useProjectSpecificSettings,
			boolean useProjectSpecificSettingsGenerator)
	{
		this(targetProjectName, ecuId, target, derivate, generationPath, releaseVersion, unixLFGenerator,
				unixLFConfigData, disableMinListChildCreation, useProjectSpecificSettings,
				useProjectSpecificSettingsGenerator, null);
	}

	/**
	 * Resets the change state of this template and of every nested module and importer/exporter
	 * template, so all of them start clean together.
	 */
	@Override
	public void clearChanged()
	{
		super.clearChanged();
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			template.clearChanged();
		}
		for (ImporterExporterTemplate template : m_importerExporterTemplates)
		{
			template.clearChanged();
		}
	}

	@Override
	public Class<? extends TresosProject> getType()
	{
		return ConfigurationProject.class;
	}

	public String getEcuId()
	{
		return m_ecuId;
	}

	/**
	 * An empty string is stored as null, so "" and null count as the same value; in update mode
	 * the id cannot change and the call is ignored without notifying.
	 */
	public void setEcuId(String ecuId)
	{
		if ("".equals(ecuId))
		{
			ecuId = null;
		}
		// The identity test covers the case where both values are null.
		if ((ecuId == m_ecuId) || ((ecuId != null) && ecuId.equals(m_ecuId)))
		{
			return;
		}
		if (isUpdate())
		{
			return;
		}
		m_ecuId = ecuId;
		notifyTemplateChangeListeners();
	}

	public String getTarget()
	{
		return getEcuType().getTarget();
	}

	/**
	 * Ignored in update mode. The new ecu type is set before upgradeMandatoryConfigurations runs,
	 * because that method filters templates and registry modules by getEcuType; listeners can be
	 * notified more than once, since the upgrade itself adds and removes templates.
	 */
	public void setTargetAndDerivate(String target, String derivate)
	{
		if (isUpdate())
		{
			return;
		}
		if (getEcuType().equals(target, derivate))
		{
			return;
		}
		m_ecuType = new ModuleRegistry.EcuType(target, derivate);
		upgradeMandatoryConfigurations();
		addMandatoryExtenders(false);
		notifyTemplateChangeListeners();
	}

	/**
	 * Lazily creates a default EcuType, so callers never get null here even after the no-argument
	 * constructor.
	 */
	public ModuleRegistry.EcuType getEcuType()
	{
		if (m_ecuType == null)
		{
			m_ecuType = new ModuleRegistry.EcuType();
		}
		return m_ecuType;
	}

	public String getDerivate()
	{
		return getEcuType().getDerivate();
	}

	public static ContentType getDefaultConfigFormat()
	{
		return s_defaultConfigFormat;
	}

	public static void setDefaultConfigFormat(ContentType defaultConfigFormat)
	{
		if (defaultConfigFormat == null)
			return;
		s_defaultConfigFormat = defaultConfigFormat;
	}

	public String getGenerationPath()
	{
		return m_generationPath;
	}

	public void setGenerationPath(String generationPath)
	{
		if (generationPath == null)
		{
			return;
		}
		if (generationPath.equals(m_generationPath))
		{
			return;
		}
		m_generationPath = generationPath;
		notifyTemplateChangeListeners();
	}

	public boolean isUnixLFGenerator()
	{
		return m_unixLFGenerator;
	}

	public void setUnixLFGenerator(boolean unixIf)
	{
		if (unixIf == m_unixLFGenerator)
		{
			return;
		}
		m_unixLFGenerator = unixIf;
		notifyTemplateChangeListeners();
	}

	/**
	 * Returns the same field as isUnixLFGenerator.
	 */
	public boolean getUnixLfGenerator()
	{
		return m_unixLFGenerator;
	}

	public boolean isUnixLFConfigData()
	{
		return m_unixLFConfigData;
	}

	public void setUnixLFConfigData(boolean unixIf)
	{
		if (unixIf == m_unixLFConfigData)
		{
			return;
		}
		m_unixLFConfigData = unixIf;
		notifyTemplateChangeListeners();
	}

	/**
	 * Returns the same field as isUnixLFConfigData.
	 */
	public boolean getUnixLfConfigData()
	{
		return m_unixLFConfigData;
	}

	public boolean isDisableMinListChildCreation()
	{
		return m_disableMinListChildCreation;
	}

	public void setDisableMinListChildCreation(boolean disable)
	{
		if (disable == m_disableMinListChildCreation)
		{
			return;
		}
		m_disableMinListChildCreation = disable;
		notifyTemplateChangeListeners();
	}

	public boolean isUseProjectSpecificSettingsGenerator()
	{
		return m_useProjectSpecificSettingsGenerator;
	}

	public void setUseProjectSpecificSettingsGenerator(boolean useProjectSpecificSettings)
	{
		if (useProjectSpecificSettings == m_useProjectSpecificSettingsGenerator)
		{
			return;
		}
		m_useProjectSpecificSettingsGenerator = useProjectSpecificSettings;
		notifyTemplateChangeListeners();
	}

	public boolean isUseProjectSpecificSettingsConfigurationProject()
	{
		return m_useProjectSpecificSettingsConfigurationProject;
	}

	public void setUseProjectSpecificSettingsConfigurationProject(boolean useProjectSpecificSettings)
	{
		if (useProjectSpecificSettings == m_useProjectSpecificSettingsConfigurationProject)
		{
			return;
		}
		m_useProjectSpecificSettingsConfigurationProject = useProjectSpecificSettings;
		notifyTemplateChangeListeners();
	}

	public String getDefaultPreConfig()
	{
		return m_defaultPreConfig;
	}

	/**
	 * Null is a valid value; the two checks together give a null-safe equality test so only real
	 * changes notify.
	 */
	public void setDefaultPreConfig(String defaultPreConfig)
	{
		if (defaultPreConfig == null && m_defaultPreConfig == null)
		{
			return;
		}
		if (defaultPreConfig != null && defaultPreConfig.equals(m_defaultPreConfig))
		{
			return;
		}
		m_defaultPreConfig = defaultPreConfig;
		notifyTemplateChangeListeners();
	}

	public String getDefaultRecConfig()
	{
		return m_defaultRecConfig;
	}

	/**
	 * Same null-safe change check as setDefaultPreConfig.
	 */
	public void setDefaultRecConfig(String defaultRecConfig)
	{
		if (defaultRecConfig == null && m_defaultRecConfig == null)
		{
			return;
		}
		if (defaultRecConfig != null && defaultRecConfig.equals(m_defaultRecConfig))
		{
			return;
		}
		m_defaultRecConfig = defaultRecConfig;
		notifyTemplateChangeListeners();
	}

	public boolean getAutorunImporters()
	{
		return m_autorunImporters;
	}

	/**
	 * Notifies only when the flag really changes.
	 */
	public void setAutorunImorters(boolean autorun)
	{
		if (m_autorunImporters == autorun)
			return;
		m_autorunImporters = autorun;
		notifyTemplateChangeListeners();
	}

	/**
	 * Returns false and does not notify when no target module is found or the chosen module equals
	 * the template's current one; the reasons are added to status by the helpers.
	 */
	public boolean upgradeModuleConfiguration(ModuleConfigurationTemplate template, String newModuleId,
			ConfigurationProject project, OperationStatus status)
	{
		if (!adaptModuleTemplate(template, newModuleId, project, status))
			return false;
		notifyTemplateChangeListeners();
		return true;
	}

	/**
	 * The source module is the module of the template's import configuration if it has one,
	 * otherwise the template's own registry. Candidates registered for the current ecu type and
	 * release version are kept when they share the source id or canImport accepts them, then
	 * sorted by ascending software version, e.g. candidates at 1.2 and 1.0 come back as [1.0,
	 * 1.2].
	 */
	public ModuleRegistry[] getMatchingModules(ModuleConfigurationTemplate moduleTemplate)
	{
		ModuleRegistry[] moduleRegistrations = ModuleRegistry.getModuleRegistrationsForTargetAndVersion(
				getEcuType(), getReleaseVersion());
		ModuleRegistry sourceModule = (moduleTemplate.getImportModuleConfiguration() != null) ? moduleTemplate
				.getImportModuleConfiguration().getModule().getModule() : moduleTemplate.getModuleRegistry();
		// Without a source module the answer is just the template's own registry, wrapped in an
		// array.
		if (sourceModule == null)
			return new ModuleRegistry[] { moduleTemplate.getModuleRegistry() };
		ArrayList<ModuleRegistry> matchingModules = new ArrayList<ModuleRegistry>();
		for (ModuleRegistry targetModule : moduleRegistrations)
		{
			if (sourceModule.getId().equals(targetModule.getId()) || canImport(sourceModule, targetModule))
			{
				matchingModules.add(targetModule);
			}
		}
		Collections.sort(matchingModules, new Comparator<ModuleRegistry>()
		{
			@Override
			public int compare(ModuleRegistry o1, ModuleRegistry o2)
			{
				return o1.getSoftwareVersion().compareTo(o2.getSoftwareVersion());
			}
		});
		return matchingModules.toArray(new ModuleRegistry[matchingModules.size()]);
	}

	@Override
	public ValidationResult validate()
	{
		// VALIDATE_ALL sets every filter bit, so the no-argument form runs every check this class
		// and its nested templates handle.
		return validate(VALIDATE_ALL);
	}

	@Override
	public ValidationResult validate(int filter)
	{
		ValidationResult result = super.validate(filter);
		// With bit value 4 set, the ECU id must be present and pass NodeUtils.checkNodeName.
		if ((filter & 4) != 0)
		{
			if (m_ecuId == null)
			{
				result.addError(Launcher2NLS.MSG_EMPTY_ECU_ID());
			}
			if ((m_ecuId != null) && !NodeUtils.checkNodeName(m_ecuId, false, -1))
			{
				result.addError(Launcher2NLS.MSG_ECUID_INVALID(m_ecuId));
			}
		}
		// With bit value 8 set, a target must exist and at least one module id must be registered
		// for the ecu type and release version.
		if ((filter & 8) != 0)
		{
			if (getTarget() == null)
			{
				result.addError(Launcher2NLS.MSG_EMPTY_TARGET());
			}
			else
			{
				String[] availableModules = ModuleRegistry.getModuleIdsForTargetAndVersion(getEcuType(),
						getReleaseVersion(), false);
				if ((availableModules == null) || (availableModules.length == 0))
				{
					result.addWarning(Launcher2NLS.MSG_NO_MATCHING_MODULE_INSTALLED());
				}
			}
		}
		// This check looks up modules by ecu type only, without the release version.
		if ((filter & VALIDATE_PROJECT_DERIVATE) != 0)
		{
			if ((getDerivate() != null) && (getTarget() != null))
			{
				String[] m = ModuleRegistry.getModuleIdsForTarget(getEcuType());
				if ((m == null) || (m.length == 0))
				{
					result.addWarning(Launcher2NLS.MSG_NO_MATCHING_MODULE_INSTALLED());
				}
			}
		}
		if ((filter & VALIDATE_PROJECT_RELEASE_VERSION) != 0)
		{
			ModuleRegistry.EcuType ecuType = getEcuType();
			if ((ecuType != null) && (ecuType.getTarget() != null))
			{
				String[] availableModules = ModuleRegistry.getModuleIdsForTargetAndVersion(ecuType,
						getReleaseVersion(), false);
				if ((availableModules == null) || (availableModules.length == 0))
				{
					result.addWarning(Launcher2NLS.MSG_NO_MATCHING_MODULE_INSTALLED());
				}
			}
		}
		if ((filter & VALIDATE_PROJECT_CODE_GENERATION_SETTINGS) != 0)
		{
			String path = getGenerationPath();
			// A fresh OK status isolates substitution problems from everything else; on failure
			// its detailed message becomes the error, and the path validity check still runs on
			// whatever substituteVariables returned.
			OperationStatus status = OperationStatus.getOkStatus();
			path = ResourceVariables.substituteVariables(path, status);
			if (!status.isOk())
			{
				result.addError(status.getDetailedMessage(true));
			}
			if ((path != null) && (!Files.isValidDirName(path)))
			{
				result.addError(Launcher2NLS.MSG_INVALID_FILENAME());
			}
		}
		// The whole filter goes to each module template, which picks its own bits. Each returned message is
		// wrapped with the template name.
		if ((filter & VALIDATE_MODULE_CONFIG_ALL) != 0)
		{
			for (ModuleConfigurationTemplate template : m_moduleConfigurations)
			{
				String[] errors = template.validate(filter);
				if (errors != null)
				{
					for (String error : errors)
					{
						result.addError(Launcher2NLS.MSG_MODULE_CONFIG_ERROR(template.getName(), error));
					}
				}
			}
		}
		// These bits are handled only inside the importer/exporter templates, which receive the
		// unchanged filter.
		if ((filter & VALIDATE_IMPORTERS_ALL) != 0)
		{
			for (ImporterExporterTemplate ieTemplate : m_importerExporterTemplates)
			{
				String[] errors = ieTemplate.validate(filter);
				if (errors != null)
				{
					for (String error : errors)
					{
						result.addError(Launcher2NLS.MSG_IMPORTER_ERROR(ieTemplate.getName(), error));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Runs the base handling first so getReleaseVersion already returns the new version when
	 * mandatory templates are re-evaluated.
	 */
	@Override
	protected void releaseVersionChanged()
	{
		super.releaseVersionChanged();
		upgradeMandatoryConfigurations();
	}

	/**
	 * First pass, outside update mode only: mandatory templates whose registry no longer matches
	 * the ecu type and release version and which have no import configuration are removed; every
	 * other template is indexed by module type. The ids of all templates, removed ones included,
	 * go into existingModuleIds, so the second pass never creates a template for those ids.
	 */
	private void upgradeMandatoryConfigurations()
	{
		List<ModuleConfigurationTemplate> templatesToRemove = new ArrayList<ModuleConfigurationTemplate>();
		Set<String> existingModuleIds = new HashSet<String>();
		Map<String, ModuleConfigurationTemplate> typeToTemplate = new HashMap<String, ModuleConfigurationTemplate>();
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			if ((isUpdate() == false) && template.getModuleRegistry().isMandatory()
					&& !matchesEcuTypeAndVersion(template)
					&& (template.getImportModuleConfiguration() == null))
			{
				templatesToRemove.add(template);
			}
			else
			{
				typeToTemplate.put(template.getModuleRegistry().getType(), template);
			}
			existingModuleIds.add(template.getModuleId());
		}

		// removeModuleConfigurations notifies listeners even when nothing is removed.
		removeModuleConfigurations(templatesToRemove);

		// Second pass: each mandatory module of the current ecu type and version whose id is not
		// yet present gets a new template, unless a template of the same module type already
		// covers it.
		ModuleRegistry[] modules = ModuleRegistry.getModuleRegistrationsForTargetAndVersion(getEcuType(),
				getReleaseVersion(), false);

		List<ModuleConfigurationTemplate> missingMandatoryTemplates = new ArrayList<ModuleConfigurationTemplate>();
		for (ModuleRegistry module : modules)
		{
			if (module.isMandatory() && !existingModuleIds.contains(module.getId()))
			{
				ModuleConfigurationTemplate existingTemplate = typeToTemplate.get(module.getType());
				// Only templates created in this pass can be replaced. With mandatory modules of
				// one type at 1.0 then 2.0, 1.0 is created first and then replaced by 2.0; in the
				// reverse order 2.0 is created and 1.0 is skipped because it is not newer.
				if ((existingTemplate != null) && missingMandatoryTemplates.contains(existingTemplate))
				{
					if (module.getSoftwareVersion().compareTo(
							existingTemplate.getModuleRegistry().getSoftwareVersion()) > 0)
					{
						missingMandatoryTemplates.remove(existingTemplate);
						existingTemplate = null;
					}
				}
				if (existingTemplate == null)
				{
					try
					{
						// The new template has its load flag set only when its configuration file
						// already exists; a failed creation is logged and that module is skipped.
						ModuleConfigurationTemplate mandatory = new ModuleConfigurationTemplate(this, null,
								module.getId());
						mandatory.setLoadConfig(mandatory.fileExists());
						missingMandatoryTemplates.add(mandatory);
						typeToTemplate.put(mandatory.getModuleRegistry().getType(), mandatory);
					}
					catch (InvalidOperationException e)
					{
						ErrorLog.INSTANCE.log(e);
					}
				}
			}
		}
		// All new templates go in with one call, which skips names already present and notifies
		// only if something was added.
		addModuleConfigurations(missingMandatoryTemplates);
	}

	/**
	 * Returns true only when the template's module id actually changes. The source configuration
	 * is looked up by the template's name in the project before the id changes.
	 */
	private boolean adaptModuleTemplate(ModuleConfigurationTemplate moduleTemplate, String moduleId,
			ConfigurationProject project, OperationStatus status)
	{
		ModuleRegistry targetModule = determineTargetModule(moduleTemplate, moduleId, status);
		if (targetModule == null)
			return false;
		ModuleConfiguration sourceConfiguration = (project != null) ? project
				.getModuleConfig(moduleTemplate.getName()) : null;
		if (!targetModule.getId().equals(moduleTemplate.getModuleId()))
		{
			String moduleIdBefore = moduleTemplate.getModuleId();

			// The template's update flag is switched off around the changes and restored to its
			// previous value afterwards.
			boolean old = moduleTemplate.isUpdate();
			moduleTemplate.enableUpdate(false);
			moduleTemplate.setModuleId(targetModule.getId());
			// An import configuration already set on the template is kept; the project's
			// configuration is only used when none is present.
			if ((sourceConfiguration != null) && (moduleTemplate.getImportModuleConfiguration() == null))
			{
				moduleTemplate.setImportModuleConfiguration(sourceConfiguration);
			}
			moduleTemplate.enableUpdate(old);

			status.addStatus(ProjectOperationStatus.ADAPTED_MODULE_CONFIG(moduleTemplate.getName(),
					getName(), moduleIdBefore, moduleTemplate.getModuleId()));
			return true;
		}
		else
			return false;
	}

	/**
	 * With an explicit moduleId, the module must be registered, must differ from the source id and
	 * must be importable; the registration is looked up by id alone, not filtered by ecu type or
	 * release version. Without one, the newest importable modules are searched and exactly one
	 * must be found. Each rejection adds a status and returns null.
	 */
	private ModuleRegistry determineTargetModule(ModuleConfigurationTemplate moduleTemplate, String moduleId,
			OperationStatus status)
	{
		ModuleRegistry sourceModule = (moduleTemplate.getImportModuleConfiguration() != null) ? moduleTemplate
				.getImportModuleConfiguration().getModule().getModule() : moduleTemplate.getModuleRegistry();
		if (sourceModule == null)
		{
			status.addStatus(ProjectOperationStatus.MODULE_CONFIG_WITHOUT_REGISTRY());
			return null;
		}
		if (moduleId != null)
		{
			ModuleRegistry moduleRegistration = ModuleRegistry.getModuleRegistration(moduleId);
			if (moduleRegistration == null)
			{
				status.addStatus(ProjectOperationStatus.NO_SUCH_MODULE_ID(moduleId));
				return null;
			}
			if (sourceModule.getId().equals(moduleId))
			{
				status.addStatus(ProjectOperationStatus.NOT_ADAPTING_MODULE_CONFIG(moduleTemplate.getName(),
						getName(), moduleTemplate.getModuleId()));
				return null;
			}
			if (canImport(sourceModule, moduleRegistration))
				return moduleRegistration;
			status.addStatus(ProjectOperationStatus.CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE(
					moduleTemplate.getName(), getName(), sourceModule.getId(), moduleId));
			return null;
		}
		List<ModuleRegistry> targetModules = determineLatestMatchingTargets(sourceModule);
		if (targetModules.isEmpty())
		{
			status.addStatus(ProjectOperationStatus.NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND(
					moduleTemplate.getName(), getName(), moduleTemplate.getModuleId()));
			return null;
		}
		// Several candidates share the newest version, so the choice is left to the caller; the
		// version is taken from the first, since all of them have it.
		if (targetModules.size() > 1)
		{
			String commonVersion = targetModules.get(0).getSoftwareVersion().toString();
			status.addStatus(ProjectOperationStatus.NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND(
					moduleTemplate.getName(), getName(), moduleTemplate.getModuleId(),
					toModuleIds(targetModules), commonVersion));
			return null;
		}
		return targetModules.get(0);
	}

	/**
	 * Keeps candidates for the current ecu type and release version that have a different id, a
	 * strictly newer software version than the source and pass canImport, and returns all that
	 * share the highest such version. Example: source 1.0 with importable A 2.0, B 3.0, C 3.0
	 * gives [B, C]; with only A and B it gives [B].
	 */
	private List<ModuleRegistry> determineLatestMatchingTargets(ModuleRegistry sourceModule)
	{
		ModuleRegistry[] targetModuleCandidates = ModuleRegistry.getModuleRegistrationsForTargetAndVersion(
				getEcuType(), getReleaseVersion());

		List<ModuleRegistry> targetModules = new ArrayList<ModuleRegistry>();
		ModuleVersion latest = null;
		for (ModuleRegistry targetModuleCandidate : targetModuleCandidates)
		{
			if (!sourceModule.getId().equals(targetModuleCandidate.getId()))
			{
				boolean targetIsNewerThanSource = targetModuleCandidate.getSoftwareVersion().compareTo(
						sourceModule.getSoftwareVersion()) > 0;
				if (targetIsNewerThanSource)
				{
					if (canImport(sourceModule, targetModuleCandidate))
					{
						if (latest == null)
						{
							latest = targetModuleCandidate.getSoftwareVersion();
							targetModules.add(targetModuleCandidate);
						}
						else
						{
							boolean isSameVersion = targetModuleCandidate.getSoftwareVersion().compareTo(
									latest) == 0;
							boolean isNewerVersion = targetModuleCandidate.getSoftwareVersion().compareTo(
									latest) > 0;
							if (isSameVersion)
							{
								targetModules.add(targetModuleCandidate);
							}
							else if (isNewerVersion)
							{
								latest = targetModuleCandidate.getSoftwareVersion();
								targetModules.clear();
								targetModules.add(targetModuleCandidate);
							}
						}
					}
				}
			}
		}
		return targetModules;
	}

	/**
	 * Joins ids with ", ", e.g. [A, B] gives "A, B"; an empty list gives "".
	 */
	private String toModuleIds(List<ModuleRegistry> targetModules)
	{
		StringBuilder targetModuleIds = new StringBuilder();
		for (ModuleRegistry mod : targetModules)
		{
			if (targetModuleIds.length() > 0)
			{
				targetModuleIds.append(", ");
			}
			targetModuleIds.append(mod.getId());
		}
		return targetModuleIds.toString();
	}

	/**
	 * Delegates to the template's registry, using the current ecu type and release version.
	 */
	private boolean matchesEcuTypeAndVersion(ModuleConfigurationTemplate template)
	{
		if (getEcuType() == null)
			return false;
		ModuleRegistry moduleRegistry = template.getModuleRegistry();
		return moduleRegistry.matchesEcuTypeAndVersion(getEcuType(), getReleaseVersion());
	}

	/**
	 * If the target module has no config managers, or creating any of them fails, importing is
	 * allowed only when both modules have the same type, compared null-safely. Otherwise every
	 * manager must accept the pair.
	 */
	private boolean canImport(ModuleRegistry sourceModule, ModuleRegistry targetModule)
	{
		List<AbstractConfigManager> managers = getConfigManagers(targetModule);
		if (managers.isEmpty())
			return Objects.equals(targetModule.getType(), sourceModule.getType());
		for (AbstractConfigManager manager : managers)
		{
			if (!manager.canImport(sourceModule, targetModule))
				return false;
		}
		return true;
	}

	/**
	 * One status is shared by all creations; the first failure makes the whole result empty, which
	 * sends canImport to the type comparison.
	 */
	private List<AbstractConfigManager> getConfigManagers(ModuleRegistry targetModule)
	{
		OperationStatus status = OperationStatus.getOkStatus();
		DataRegistry[] datas = DataRegistry.getDataRegistrations(targetModule.getId());
		if ((datas == null) || (datas.length == 0))
			return Collections.emptyList();
		List<AbstractConfigManager> managers = new ArrayList<AbstractConfigManager>();
		for (DataRegistry data : datas)
		{
			AbstractConfigManager manager = data.createConfigManager(status);
			if (!status.isOk())
				return Collections.emptyList();
			managers.add(manager);
		}
		return managers;
	}

	public void addModuleConfiguration(ModuleConfigurationTemplate template)
	{
		ArrayList<ModuleConfigurationTemplate> templates = new ArrayList<ModuleConfigurationTemplate>();
		templates.add(template);
		addModuleConfigurations(templates);
	}

	/**
	 * Null entries and names already present are skipped, which also drops a second entry with the
	 * same name in one collection, since the first is added before the second is checked. Each
	 * added template gets this project as its parent, and listeners are told once, only if
	 * something was added.
	 */
	public void addModuleConfigurations(Collection<ModuleConfigurationTemplate> templates)
	{
		if ((templates == null) || templates.size() == 0)
			return;
		boolean templateAdded = false;
		for (ModuleConfigurationTemplate template : templates)
		{
			if ((template == null) || (getModuleConfigurationTemplate(template.getName()) != null))
				continue;
			m_moduleConfigurations.add(template);
			template.setProjectTemplate(this);
			templateAdded = true;
		}
		if (templateAdded)
			notifyTemplateChangeListeners();
	}

	/**
	 * Listeners are notified even when the template was not in the list.
	 */
	public void removeModuleConfiguration(ModuleConfigurationTemplate template)
	{
		m_moduleConfigurations.remove(template);
		notifyTemplateChangeListeners();
	}

	public void removeModuleConfigurations(Collection<ModuleConfigurationTemplate> templates)
	{
		m_moduleConfigurations.removeAll(templates);
		notifyTemplateChangeListeners();
	}

	/**
	 * Returns a new array, so changing it does not change the template's list.
	 */
	public ModuleConfigurationTemplate[] getModuleConfigurations()
	{
		return m_moduleConfigurations.toArray(new ModuleConfigurationTemplate[m_moduleConfigurations.size()]);
	}

	/**
	 * ConfigurationElementSorter orders the snapshot by the configuration element of each
	 * template's module registry. Arrays.asList is a view backed by the array, so reversing the
	 * list reverses the returned array in place.
	 */
	public ModuleConfigurationTemplate[] getSortedModuleConfigurations()
	{
		ModuleConfigurationTemplate[] moduleConfigurations = getModuleConfigurations();
		ConfigurationElementSorter moduleConfigurationSorter = new ConfigurationElementSorter()
		{

			@Override
			public IConfigurationElement getConfigurationElement(Object object)
			{
				ModuleConfigurationTemplate structDef = (ModuleConfigurationTemplate) object;
				ModuleRegistry moduleRegistry = structDef.getModuleRegistry();
				return moduleRegistry.getConfigurationElement();
			}

		};
		moduleConfigurationSorter.sort(moduleConfigurations);
		Collections.reverse(Arrays.asList(moduleConfigurations));
		return moduleConfigurations;
	}

	/**
	 * Compares by identity, not equals; returns -1 when the template is not in the list.
	 */
	public int getModuleConfigurationIndex(ModuleConfigurationTemplate template)
	{
		ModuleConfigurationTemplate[] moduleConfigTemplates = m_moduleConfigurations
				.toArray(new ModuleConfigurationTemplate[0]);
		for (int i = 0; i < moduleConfigTemplates.length; i++)
		{
			if (moduleConfigTemplates[i] == template)
			{
				return i;
			}
		}
		return -1;
	}

	public List<ModuleConfigurationTemplate> getModuleConfigurationTemplates()
	{
		return new ArrayList<ModuleConfigurationTemplate>(m_moduleConfigurations);
	}

	/**
	 * Names are compared case-sensitively here, while importer names are compared ignoring case.
	 */
	public ModuleConfigurationTemplate getModuleConfigurationTemplate(String name)
	{
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			if (template.getName().equals(name))
				return template;
		}
		return null;
	}

	public List<ModuleConfigurationTemplate> getModuleConfigurationTemplates(String moduleId)
	{
		ArrayList<ModuleConfigurationTemplate> result = new ArrayList<ModuleConfigurationTemplate>();
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			if (template.getModuleId().equals(moduleId))
			{
				result.add(template);
			}
		}
		return result;
	}

	public boolean hasModule(String moduleId)
	{
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			if (template.getModuleId().equals(moduleId))
				return true;
		}
		return false;
	}

	/**
	 * Both the module id and the configuration name must match the same template.
	 */
	public boolean hasModuleConfigurationTemplate(ModuleConfiguration config)
	{
		for (ModuleConfigurationTemplate template : m_moduleConfigurations)
		{
			if (template.getModuleId().equals(config.getModule().getId())
					&& template.getName().equals(config.getName()))
				return true;
		}
		return false;
	}

	/**
	 * The base class reads its part before the type check, so a wrong project type throws only
	 * after that. Each value is read in order and the method returns at the first status failure,
	 * leaving later fields with their previous values and skipping the final notification. Empty
	 * ECU id, pre-config and rec-config strings become null.
	 */
	@Override
	public void readPreferences(boolean importProject, TresosProject project, OperationStatus status)
	{
		super.readPreferences(importProject, project, status);

		if (!(project instanceof ConfigurationProject))
		{
			throw new IllegalArgumentException("Element must be of type ConfigurationProject");
		}
		ECUCNaturePreferencesAccessor prefAccessor = ((ConfigurationProject) project)
				.getPreferenceAccessor(status);
		m_ecuId = prefAccessor.getECUId(status);
		if ("".equals(m_ecuId))
		{
			m_ecuId = null;
		}
		if (!status.isOk())
		{
			return;
		}
		String target = prefAccessor.getTarget(status);
		if (!status.isOk())
		{
			return;
		}
		String derivate = prefAccessor.getDerivate(status);
		if (!status.isOk())
		{
			return;
		}
		m_ecuType = new ModuleRegistry.EcuType(target, derivate);
		if (!status.isOk())
		{
			return;
		}
		m_generationPath = prefAccessor.getGenerationPath(status);
		if (!status.isOk())
		{
			return;
		}
		m_useProjectSpecificSettingsGenerator = prefAccessor.getUseProjectSpecificSettingsGenerator(status);
		if (!status.isOk())
		{
			return;
		}
		m_unixLFGenerator = prefAccessor.getUnixLFGenerator(status);
		if (!status.isOk())
		{
			return;
		}
		m_disableMinListChildCreation = prefAccessor.isDisableMinListChildCreation(status);
		if (!status.isOk())
		{
			return;
		}
		m_useProjectSpecificSettingsConfigurationProject = prefAccessor
				.getUseProjectSpecificSettingsConfigurationProject(status);
		if (!status.isOk())
		{
			return;
		}
		m_unixLFConfigData = prefAccessor.getUnixLFConfigData(status);
		if (!status.isOk())
		{
			return;
		}
		m_defaultPreConfig = prefAccessor.getDefaultPreConfig(status);
		if ("".equals(m_defaultPreConfig))
		{
			m_defaultPreConfig = null;
		}
		if (!status.isOk())
		{
			return;
		}
		m_defaultRecConfig = prefAccessor.getDefaultRecConfig(status);
		if ("".equals(m_defaultRecConfig))
		{
			m_defaultRecConfig = null;
		}
		if (!status.isOk())
		{
			return;
		}
		// The list is rebuilt from the project: importing builds a fresh template from each
		// configuration, otherwise each configuration's own template is reused; a template whose
		// status fails is skipped.
		m_moduleConfigurations.clear();
		for (ModuleConfiguration moduleConfiguration : ((ConfigurationProject) project)
				.getModuleConfigurations())
		{
			OperationStatus moduleStatus = OperationStatus.getOkStatus();
			ModuleConfigurationTemplate moduleTemplate;
			if (importProject)
			{
				moduleTemplate = new ModuleConfigurationTemplate(this, moduleConfiguration, moduleStatus);
				if (!moduleStatus.isOk())
				{
					continue;
				}
			}
			else
			{
				moduleTemplate = moduleConfiguration.getTemplate(moduleStatus);
				if (!moduleStatus.isOk())
				{
					continue;
				}
			}
			if (moduleTemplate != null)
			{
				addModuleConfiguration(moduleTemplate);
			}
		}
		// Importer templates are rebuilt from the names stored in the preferences.
		m_importerExporterTemplates.clear();
		String[] importerNames = prefAccessor.getImExporterNames(status);
		if (!status.isOk())
		{
			return;
		}
		for (String importerName : importerNames)
		{
			ImporterExporterTemplate newTemplate = new ImporterExporterTemplate(this, importerName);
			// The caller's status is shared, so once one importer fails to read, this and every
			// later importer is left out while reading continues.
			newTemplate.readPreferences((ConfigurationProject) project, status);
			if (status.isOk())
			{
				// Importing turns update mode off on the importer template; reading an existing
				// project turns it on.
				if (importProject)
				{
					newTemplate.enableUpdate(false);
				}
				else
				{
					newTemplate.enableUpdate(true);
				}
				if (newTemplate != null)
				{
					addImporterExporterTemplate(newTemplate);
				}
			}
		}
		notifyTemplateChangeListeners();
	}

	/**
	 * The base class writes its part first. Every setter gets the same status and no failure stops
	 * the sequence; a null derivate is stored as an empty string, and the configuration path is
	 * always DEFAULT_CONFIG_PATH.
	 */
	@Override
	public void storePreferences(TresosProject project, OperationStatus status)
	{
		super.storePreferences(project, status);

		if (!(project instanceof ConfigurationProject))
		{
			throw new IllegalArgumentException("Element must be of type ConfigurationProject");
		}
		ECUCNaturePreferencesAccessor prefAccessor = ((ConfigurationProject)project).getPreferenceAccessor(status);
		prefAccessor.setECUId(getEcuId(), status);
		prefAccessor.setTarget(getTarget(), status);

		String derivate = getDerivate();
		if (derivate == null)
		{
			derivate = "";
		}
	  prefAccessor.setDerivate(derivate, status);
	  prefAccessor.setConfigurationPath(DEFAULT_CONFIG_PATH, status);
	  prefAccessor.setGenerationPath(getGenerationPath(), status);
	  prefAccessor.setUseProjectSpecificSettingsGenerator(isUseProjectSpecificSettingsGenerator(), status);
	  prefAccessor.setUnixLFGenerator(isUnixLFGenerator(), status);
	  prefAccessor.setDisableMinListChildCreation(isDisableMinListChildCreation(), status);
	  prefAccessor.setUseProjectSpecificSettingsConfigurationProject(isUseProjectSpecificSettingsConfigurationProject(), status);
	  prefAccessor.setDefaultPreConfig(getDefaultPreConfig(), status);
	  prefAccessor.setDefaultRecConfig(getDefaultRecConfig(), status);
	  prefAccessor.setUnixLFConfigData(isUnixLFConfigData(), status);
	  prefAccessor.setConfigTime(getConfigTime(), status);
	}

	/**
	 * A name already present, ignoring case, leaves the list unchanged with no notification.
	 */
	public void addImporterExporterTemplate(ImporterExporterTemplate template)
	{
		if (getImporterExporterTemplate(template.getName()) != null)
			return;
		m_importerExporterTemplates.add(template);
		notifyTemplateChangeListeners();
	}

	/**
	 * An unknown name resolves to null, so nothing is removed, but listeners are still notified.
	 */
	public void removeImporterExporterTemplate(String name)
	{
		removeImporterExporterTemplate(getImporterExporterTemplate(name));
	}

	public void removeImporterExporterTemplate(ImporterExporterTemplate template)
	{
		m_importerExporterTemplates.remove(template);
		notifyTemplateChangeListeners();
	}

	/**
	 * Returns a copy, so callers can add or remove while this object's list stays as it is.
	 */
	public Collection<ImporterExporterTemplate> getImporterExporterTemplates()
	{
		return new Vector<ImporterExporterTemplate>(m_importerExporterTemplates);
	}

	public ImporterExporterTemplate getImporterExporterTemplate(String name)
	{
		for (ImporterExporterTemplate template : m_importerExporterTemplates)
		{
			if (template.getName().equalsIgnoreCase(name))
				return template;
		}
		return null;
	}

	/**
	 * For each importer id the module's registry requires and no existing importer/exporter
	 * template uses, adds a new import-mode template with update mode off. Returns true if at
	 * least one was added; a failed id assignment is logged and that importer is skipped.
	 */
	public boolean createMandatoryImporters(ModuleConfigurationTemplate mcTemplate)
	{
		boolean importerCreated = false;
		ModuleRegistry registry = mcTemplate.getModuleRegistry();
		for (String importerId : registry.getRequiredImporters())
		{
			boolean create = true;
			// Iterates over a copy, so templates added in earlier rounds of the outer loop are
			// seen here.
			for (ImporterExporterTemplate existing : getImporterExporterTemplates())
			{
				if (existing.getImporterExporterId().equals(importerId))
				{
					create = false;
					break;
				}
			}
			if (!create)
				continue;

			// pick the first free "<importerId>_<n>" name
			String ieName = importerId;
			int i;
			// Counting starts at 1 and name lookup ignores case: with "Imp_1" present, importer id
			// "Imp" gets "Imp_2".
			for (i = 1; getImporterExporterTemplate(ieName + "_" + i) != null; i++)
			{
			}
			ieName = ieName + "_" + i;
			ImporterExporterTemplate ieTemplate = new ImporterExporterTemplate(this, ieName);
			ieTemplate.setSelectedMode(ImporterExporterTemplate.MODE_IMPORT);
			ieTemplate.enableUpdate(false);
			OperationStatus s = OperationStatus.getOkStatus();
			ieTemplate.setImporterExporterId(importerId, s);
			if (!s.isOk())
			{
				ErrorLog.INSTANCE.log(s);
			}
			else
			{
				ieTemplate.touchConfig();
				addImporterExporterTemplate(ieTemplate);
				importerCreated = true;
			}
		}
		return importerCreated;
	}

	public ConfigTime getConfigTime()
	{
		return m_configTime;
	}

	/**
	 * Null-safe change check; only a real change notifies.
	 */
	public void setConfigTime(ConfigTime configTime)
	{
		if (m_configTime == null && configTime == null)
		{
			return;
		}
		if (m_configTime != null && m_configTime.equals(configTime))
		{
			return;
		}
		m_configTime = configTime;
		notifyTemplateChangeListeners();
	}

	/**
	 * Listeners are not notified; removal drops only the first stored copy of the name.
	 */
	public void setSaveConfig(String name, boolean save)
	{
		if (save)
			m_saveConfigNames.add(name);
		else
			m_saveConfigNames.remove(name);
	}

	public boolean shallSaveConfig(String name)
	{
		return m_saveConfigNames.contains(name);
	}

	/**
	 * License is checked for the current target and derivate.
	 */
	@Override
	public boolean checkLicense(OperationStatus status)
	{
		return LicProtUtils.isArchitectureLicensed(getTarget(), getDerivate(), status);
	}

	/**
	 * Returns the live set, so callers in this package change this template's state directly.
	 */
	Set<ModuleConfigurationTemplate> getDeleteFileCandidates()
	{
		return m_deleteFileCandidates;
	}

	/**
	 * Returns false when the template was already a candidate.
	 */
	public boolean addDeleteFileCandidate(ModuleConfigurationTemplate template)
	{
		return m_deleteFileCandidates.add(template);
	}

	public boolean isDeleteFileCandidate(ModuleConfigurationTemplate template)
	{
		return m_deleteFileCandidates.contains(template);
	}

	void clearDeletedModuleIds()
	{
		m_deletedModuleIds.clear();
	}

	/**
	 * Returns false when the id was already recorded.
	 */
	public boolean addDeletedModuleId(String moduleId)
	{
		return m_deletedModuleIds.add(moduleId);
	}

	public boolean isDeletedModuleId(String moduleId)
	{
		return m_deletedModuleIds.contains(moduleId);
	}
}
