/*
 * Base class for code generators: init stores the run configuration, and the final run method
 * drives a fixed sequence of checks before calling the subclass's doRun. In order, run checks for
 * a legacy module registry, checks licences, creates the output directory, resolves the mode and
 * asks the configuration for user feedback; any failure adds a status and stops before doRun.
 * doRun reports into a private status of its own, which run merges back into the caller's status.
 * Static helpers compute generation paths (an "outputDir" variable overrides them) and build
 * space-separated, de-duplicated lists of module ids or configuration names. Other helpers read
 * legacy settings from system properties.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.CodeGeneratorOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is the abstract base class for all generators. It provides some default
 * functions and holds convenience methods.
 */
public abstract class AbstractCodeGenerator implements IGeneratorConstants,
		ICodeGenerator {

	/**
	 * System property keys that the getLegacy* helpers read, each falling back to "".
	 */
	public static final String PROPERTY_PROJECT = "project";

	public static final String PROPERTY_ECUID = "ecuid";

	public static final String PROPERTY_TARGET = "target";

	public static final String PROPERTY_DERIVATE = "derivate";

	/**
	 * Set only by init; run, toString and the path helpers dereference it, so init must be called
	 * before any of them.
	 */
	private AbstractGeneratorRunConfig m_config;

	@Override
	public void init(AbstractGeneratorRunConfig config,
			OperationStatus status) {
		m_config = config;
	}

	@Override
	public AbstractGeneratorRunConfig getConfig() {
		return m_config;
	}

	@Override
	public abstract String[] getAvailableModes(ParameterSet parameters);
	
	@Override
	public abstract String getDefaultMode();

	/**
	 * Every early return leaves doRun unexecuted.
	 */
	@Override
	public final void run(IProgressMonitor monitor, OperationStatus status) {

		ModuleRegistry moduleRegistry = m_config.getModuleRegistry();
		// A legacy registry stops the run before any licence check, with only LEGACY_MODULE added
		// and no FAILED_TO_RUN error.
		if(moduleRegistry != null && moduleRegistry.isLegacy()) {
			status.addStatus(CodeGeneratorOperationStatus.LEGACY_MODULE(moduleRegistry.getId()));
			return;
		}
		
		// checkLicenses adds its own reason, and FAILED_TO_RUN_GENERATOR is added on top of it.
		if (!checkLicenses(status)) {
			addFailedToRunError(status);
			return;
		}

		createOutputDir(m_config, status);
		
		if (!status.isOk()) {
			return;
		}

		// The configured mode wins; otherwise the subclass default is used. If both are null,
		// UNKOWN_MODE is reported with toString, e.g. "MyGen(modA) of plugin <generator id>".
		String mode = m_config.getMode() != null ? m_config.getMode() : getDefaultMode();
		if (mode == null) {
			status.addStatus(GeneratorOperationStatus
					.UNKOWN_MODE(toString() + " of plugin " + m_config
							.getGeneratorId()));
			return;
		}

		m_config.userFeedback(this, status);

		if (!status.isOk()) {
			return;
		}

		// A fresh status keeps the generator's own result separate, so a non-ok result can be
		// answered with a single FAILED_TO_RUN entry on the caller's status.
		OperationStatus s = OperationStatus.getOkStatus();
		try {
			doRun(monitor, s);
			if (!s.isOk()) {
				addFailedToRunError(status);
			}
		} catch (RuntimeException re) {
			// A RuntimeException from doRun becomes an ERROR_WHILE_EXECUTION entry carrying the
			// class's simple name and the exception's message. The finally block still runs after
			// this return.
			status.addStatus(GeneratorOperationStatus.ERROR_WHILE_EXECUTION(this
					.getClass()
					.getSimpleName(), re.getLocalizedMessage()), re);
			return;
		} finally {

			// Runs on success, on failure and after an exception alike, so warnings and partial
			// results from doRun reach the caller unless doRun's status is absolutely ok.
			if (!s.isAbsolutelyOk()) {
				//only add to result if the generator status is not absolutely ok
				status.addSubStati(s);
			}
		}
	}
	
	private void addFailedToRunError(OperationStatus status) {
		status.addStatus(GeneratorOperationStatus.FAILED_TO_RUN_GENERATOR(
				m_config.getGeneratorId(), m_config.getMode(), m_config
						.getModuleId() != null ? m_config.getModuleId()
						: "<none>"));
	}

	/**
	 * The three library checks short-circuit through ||, so the first failing check is the one
	 * that adds its status. A null module id passes once those checks pass. Otherwise a
	 * ModuleHandle for the id decides, and an InvalidOperationException contributes its own
	 * status.
	 */
	private boolean checkLicenses(OperationStatus status) {
		
		String moduleId = m_config.getModuleId();
		
		if (!LicProtUtils.isLicensed(Feature.GENERATOR_TEMPL, status) || ! LicProtUtils.isModuleLicensed(moduleId,status) ||
			!LicProtUtils.isArchitectureLicensed(m_config.getTarget(), m_config.getDerivate(), status)) {
			return false;
		}
		
		if(moduleId == null) {
			return true;
		}
		
		try {
			ModuleHandle moduleHandle = new ModuleHandle(null, moduleId, null);
			boolean licensed = moduleHandle.isLicensed(status);
			
			if(licensed) {
				return true;
			}
			
			status.addStatus(GeneratorOperationStatus.INVALID_LICENSE(Launcher2NLS.MSG_MODULE_MISSING_LICENSE(moduleId)));
			return false;
			
		} catch(InvalidOperationException ex) {
			
			status.addStatus(ex.getStatus(), ex);
			return false;
			
		}
		
	}
	
	/**
	 * Creates the output directory of the given run configuration.
	 * @param status
	 */
	private static void createOutputDir(AbstractGeneratorRunConfig config, OperationStatus status) {
		// getOutputFile reports problems through status; mkdir is attempted only if it succeeded.
		File outputFile = config.getOutputFile(status);
		if (!status.isOk()) {
			return;
		}

		DefaultGenerator.mkdir(outputFile, status);
	}

	/**
	 * Receives the private status created in run, not the caller's status.
	 */
	protected abstract void doRun(
			IProgressMonitor monitor, OperationStatus status);

	/**
	 * The "outputDir" variable overrides everything. Otherwise the module configuration's path is
	 * used, or the project's path when moduleConfig is null. This overload expects getVariables to
	 * return a non-null map. Returns null when status is not ok.
	 */
	protected String getGenerationPath(ConfigurationProject project,
			ModuleConfiguration moduleConfig, OperationStatus status) {
		File f = null;
		Map<String, String> variables = getConfig().getVariables();
		if (variables.containsKey("outputDir")) {
			f = new File(variables.get("outputDir"));
		} else {
			if (moduleConfig != null)
				f = moduleConfig.getGenerationPath(status);
			else
				f = project.getGenerationPath(status);
		}
		if (!status.isOk())
			return null;
		// A null path falls back to the absolute form of the "user.dir" property, the JVM's
		// working directory.
		return f != null ? f.getAbsolutePath() : new File(SystemProperties
				.getString("user.dir", null)).getAbsolutePath();

	}

	@Override
	public File getGenerationPath(OperationStatus status) {
		
		// Legacy configurations supply the output file directly. Any other configuration type is
		// cast to ProjectGeneratorRunConfig, so other types would throw ClassCastException here.
		if(getConfig() instanceof LegacyGeneratorRunConfig) {
			return ((LegacyGeneratorRunConfig)getConfig()).getOutputFile(status);
		}
		
		ProjectGeneratorRunConfig config = (ProjectGeneratorRunConfig) getConfig();
		ConfigurationProject project = config.getProject();
		ModuleConfiguration moduleConfiguration = config.getModuleConfiguration();
		String generationPath = getGenerationPath(project, moduleConfiguration, status);
		if (generationPath == null) {
			return null;
		}
		return new File(generationPath);
	}

	/**
	 * Same resolution as getGenerationPath(project, moduleConfig, status), but without the
	 * "outputDir" override.
	 */
	protected String getProjectGenerationPath(ConfigurationProject project,
			ModuleConfiguration moduleConfig, OperationStatus status) {
		File f = null;
		if (moduleConfig != null)
			f = moduleConfig.getGenerationPath(status);
		else
			f = project.getGenerationPath(status);

		if (!status.isOk())
			return null;
		return f != null ? f.getAbsolutePath() : new File(SystemProperties
				.getString("user.dir", null)).getAbsolutePath();

	}

	/**
	 * The given file is used unless a non-null variables map contains "outputDir". A null result
	 * falls back to "user.dir".
	 */
	protected String getGenerationPath(File generationPath,
			OperationStatus status) {
		File f = generationPath;
		Map<String, String> variables = getConfig().getVariables();
		if (variables != null) {
			if (variables.containsKey("outputDir")) {
				f = new File(variables.get("outputDir"));

			}
		}
		if (!status.isOk())
			return null;
		return f != null ? f.getAbsolutePath() : new File(SystemProperties
				.getString("user.dir", null)).getAbsolutePath();

	}

	/**
	 * Returns null on error or when no enabled configuration is marked for generation. Otherwise
	 * it maps "generationPaths" to one path per configuration name, in order, and
	 * "generationPathsDistinct" to the same paths de-duplicated in first-seen order. For example,
	 * configurations A and B that both resolve to /out give [/out, /out] and [/out].
	 */
	protected Map<String, Collection<String>> getGenerationPathVariables(
			ConfigurationProject project, OperationStatus status) {

		String generateConfigs = getGenerateConfigs(project, status);
		if (!status.isOk())
			return null;
		if (generateConfigs.isEmpty())
			return null;

		List<String> generationPaths = new ArrayList<String>();

		for (String configName : generateConfigs.split(" ")) {
			// A name with no matching configuration yields null here, which makes
			// getGenerationPath fall back to the project's path.
			ModuleConfiguration moduleConfig = project
					.getModuleConfig(configName);
			generationPaths.add(getGenerationPath(project, moduleConfig, status));
			if (!status.isOk())
				return null;
		}
		Map<String, Collection<String>> variables = new HashMap<String, Collection<String>>();
		variables.put("generationPaths", generationPaths);
		variables.put("generationPathsDistinct",
				new LinkedHashSet<String>(generationPaths));
		return variables;
	}

	/**
	 * Returns null rather than an empty array, both for a null module and when no configurations
	 * are found.
	 */
	public static ModuleConfiguration[] getModuleConfigs(
			ConfigurationProject project, ModuleHandle module) {
		if (module == null)
			return null;
		ModuleConfiguration[] moduleConfigs = project
				.getConfigurationsForModule(module, true, false).toArray(
						new ModuleConfiguration[] {});

		if (moduleConfigs == null || moduleConfigs.length == 0)
			return null;

		return moduleConfigs;
	}

	/**
	 * Duplicates are detected by ModuleHandle equality, and ids are joined by single spaces. For
	 * example, handles A, B, A give "A B" after the trailing space is trimmed.
	 */
	public static String getModules(ConfigurationProject project) {
		StringBuffer b = new StringBuffer();
		HashSet<ModuleHandle> v = new HashSet<ModuleHandle>();
		for (ModuleHandle handle : project.getModules()) {
			if (v.contains(handle))
				continue;

			v.add(handle);
			b.append(handle.getId());
			b.append(" ");
		}
		if (b.length() > 0)
			b.delete(b.length() - 1, b.length());

		return b.toString();
	}

	/**
	 * Considers only configurations that are both marked for generation and enabled, de-duplicated
	 * by module id. Returns "" when status is not ok at the first such configuration.
	 */
	public static String getGenerateModules(ConfigurationProject project,
			OperationStatus status) {
		StringBuffer b = new StringBuffer();
		HashSet<String> v = new HashSet<String>();
		for (ModuleConfiguration config : project.getModuleConfigurations()) {
			if (config.isGenerate()) {
				if (!config.isEnabled())
					continue;
				if (!status.isOk())
					return "";
				if (v.contains(config.getModule().getId()))
					continue;

				v.add(config.getModule().getId());
				b.append(config.getModule().getId());
				b.append(" ");
			}
		}
		if (b.length() > 0)
			b.delete(b.length() - 1, b.length());

		return b.toString();
	}

	/**
	 * Like getGenerateModules but keyed by configuration name. getGenerationPathVariables splits
	 * the result on single spaces.
	 */
	public static String getGenerateConfigs(ConfigurationProject project,
			OperationStatus status) {
		StringBuffer b = new StringBuffer();
		HashSet<String> v = new HashSet<String>();
		for (ModuleConfiguration config : project.getModuleConfigurations()) {
			if (config.isGenerate()) {
				if (!config.isEnabled())
					continue;
				if (!status.isOk())
					return "";
				if (v.contains(config.getName()))
					continue;

				v.add(config.getName());
				b.append(config.getName());
				b.append(" ");
			}
		}
		if (b.length() > 0)
			b.delete(b.length() - 1, b.length());

		return b.toString();
	}

	/**
	 * Includes every enabled configuration whatever its generate flag, de-duplicated by module id.
	 */
	public static String getEnabledModules(ConfigurationProject project,
			OperationStatus status) {
		StringBuffer b = new StringBuffer();
		HashSet<String> v = new HashSet<String>();
		for (ModuleConfiguration config : project.getModuleConfigurations()) {
			if (!config.isEnabled())
				continue;
			if (!status.isOk())
				return "";
			if (v.contains(config.getModule().getId()))
				continue;

			v.add(config.getModule().getId());
			b.append(config.getModule().getId());
			b.append(" ");
		}
		if (b.length() > 0)
			b.delete(b.length() - 1, b.length());

		return b.toString();

	}

	/**
	 * Enabled configurations de-duplicated by name rather than by module id.
	 */
	public static String getEnabledConfigs(ConfigurationProject project,
			OperationStatus status) {
		StringBuffer b = new StringBuffer();
		HashSet<String> v = new HashSet<String>();
		for (ModuleConfiguration config : project.getModuleConfigurations()) {
			if (!config.isEnabled())
				continue;
			if (!status.isOk())
				return "";
			if (v.contains(config.getName()))
				continue;

			v.add(config.getName());
			b.append(config.getName());
			b.append(" ");
		}
		if (b.length() > 0)
			b.delete(b.length() - 1, b.length());

		return b.toString();
	}

	/**
	 * Returns null on error or when no selectable variant is active; otherwise the active
	 * variant's name.
	 */
	public static final String getPostBuildVariant(DataModel model,
			OperationStatus status) {
		VariantStructure variantStructure = model
				.getVariantStructure();

		String variant = null;
		Selectable selectedSelectable = variantStructure
				.getActiveSelectableVariant(status);
		if (!status.isOk())
			return null;
		if (selectedSelectable != null)
			variant = selectedSelectable.getName();
		return variant;
	}

	protected static String getLegacyProject() {
		return SystemProperties.getString(PROPERTY_PROJECT, "");
	}

	/**
	 * Returns "" when the "project" property is empty, the lookup throws FrameworkException, no
	 * project is found or the project has no location.
	 */
	protected static String getLegacyProjectDir() {
		String legacyProject = getLegacyProject();
		if (legacyProject.isEmpty())
			return "";

		IProject pro;
		try {
			pro = ResourceUtils.getProjectForName(legacyProject);
		} catch (FrameworkException ex) {
			pro = null;
		}
		if (pro == null)
			return "";

		IPath location = pro.getLocation();
		if (location == null)
			return "";

		return location.toFile().getAbsolutePath();

	}

	protected static String getLegacyEcuId() {
		return SystemProperties.getString(PROPERTY_ECUID, "");
	}

	protected static String getLegcyTarget() {
		return SystemProperties.getString(PROPERTY_TARGET, "");
	}

	protected static String getLegacyDerivate() {
		return SystemProperties.getString(PROPERTY_DERIVATE, "");
	}

	/**
	 * Joins the configuration names with single spaces and adds no trailing space. For example,
	 * configurations named A and B give "A B". Unlike the String[] overload, a null array is not
	 * handled here.
	 */
	public static String getModuleCfgString(
			ModuleConfiguration[] moduleConfigs) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < moduleConfigs.length; i++) {
			result.append(moduleConfigs[i].getName());

			if (i < moduleConfigs.length - 1) {
				result.append(" ");
			}
		}
		return result.toString();

	}

	protected static String getModuleCfgString(String[] moduleConfigs) {
		if (moduleConfigs == null || moduleConfigs.length == 0) {
			return "";
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < moduleConfigs.length; i++) {
			result.append(moduleConfigs[i]);

			if (i < moduleConfigs.length - 1) {
				result.append(" ");
			}
		}
		return result.toString();

	}

	/**
	 * The base class never merges; returning false leaves both generators separate.
	 */
	@Override
	public boolean mergeGenerator(ICodeGenerator generator) {
		return false;
	}
	
	@Override
	public boolean isVariantAware() {
		return m_config.isVariantAware();
	}
	
	@Override
	public String toString() {
		// Used in the UNKOWN_MODE message; with no module id it reads, for example, "MyGen(null)".
		return getClass().getSimpleName() +"(" + getConfig().getModuleId() + ")";
	}
}
