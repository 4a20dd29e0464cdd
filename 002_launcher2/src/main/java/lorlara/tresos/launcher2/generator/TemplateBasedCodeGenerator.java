/*
 * Runs every template file found in a plugin's template folders against the configuration data
 * model, either writing generated files or only verifying them. doRun builds a map of string
 * variables describing the environment, project, module and configuration, and hands it to
 * runGenerator. For a ProjectGeneratorRunConfig these values come from project lookups; for a
 * LegacyGeneratorRunConfig, doRunLegacyMode takes most of them from the parameters. runGenerator
 * opens a CryptoContainer over the template paths and wraps each template in a job that calls
 * processTemplate with its own status, merging it into the shared status under a lock. In generate
 * mode each template is rendered to a temporary file, which is then copied over the target only
 * when TemplateComparator reports a difference.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.datamodel2.asc.data.ASDataModelFactory;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.AbstractECUCGeneratorBase;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.IGenerator;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.generated.operationstatus.CodeGeneratorOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.variants.VariantHelper;
import lorlara.tresos.lib2.cryptocontainer.CryptoContainer;
import lorlara.tresos.lib2.cryptocontainer.CryptoFile;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * This code generator runs all templates found in the template paths of the plugin.
 *
 */
public class TemplateBasedCodeGenerator extends AbstractCodeGenerator implements ICodeGenerator, IGeneratorConstants, ITemplateBasedCodeGeneratorParams {

    /**
     * Placeholders in the output directory that subsitutePathParameters replaces with the module
     * configuration name and the project name, e.g. "/out/##PROJECT##" with project "Demo" becomes
     * "/out/Demo".
     */
    public static final String PATH_PARAM_MODULE_CFG          = "##MODULE-CFG##";
    public static final String PATH_PARAM_PROJECT             = "##PROJECT##";

    /**
     * Parameter name whose entries add extra modes in getAvailableModes; its value in the params
     * map is also the mode that runGenerator uses for any mode other than generate or verify.
     */
    public static final String PARAMETER_MODE_TYPE     = "mode_type";

    /**
     * Preference key read by canRunParallel with a default of true, so parallel runs stay on
     * unless the preference is explicitly false.
     */
    public static final String PREFERENCE_GENERATE_PARALLEL = "generateTemplatesParallel";

    /**
     * Result is sorted and free of duplicates because of the TreeSet, e.g. a mode_type parameter
     * with mode "verify" still yields only ["generate", "verify"].
     */
    @Override
    public String[] getAvailableModes(final ParameterSet params) {
        // Parse params for all valid modes
        final TreeSet<String> modes = new TreeSet<String>();
        for (final Object obj : params) {
            // Entries that are not Parameter objects are skipped rather than cast, so mixed sets
            // are tolerated.
            if (!(obj instanceof Parameter)) {
                continue;
            }
            final Parameter param = (Parameter) obj;
            if (PARAMETER_MODE_TYPE.equals(param.getName())) {
                final String mode = param.getMode();
                modes.add(mode);
            }
        }

        // Add always available modes.
        modes.add("generate");
        modes.add("verify");

        // Return a plain array.
        return modes.toArray(new String[modes.size()]);
    }

    /**
     * The result depends only on params, not on the mode argument; it is null when mode_type is
     * absent, which runGenerator turns into an IllegalArgumentException.
     */
    private String modeToGeneratorModeType( final String mode, final Map<String,String> params ) {
        return params.get(PARAMETER_MODE_TYPE);
    }

    // We need to override this to support the old mode of calling t2 generate, w/o specifying mode.
    @Override
    public String getDefaultMode() {
        return "generate";
    }

    /**
     * Any config that is not a LegacyGeneratorRunConfig is cast to ProjectGeneratorRunConfig, so
     * another config type fails with a ClassCastException.
     */
    @Override
    public void doRun(final IProgressMonitor monitor, final OperationStatus status) {

        if (getConfig() instanceof LegacyGeneratorRunConfig) {
            doRunLegacyMode(status);
            return;
        }

        final ProjectGeneratorRunConfig config = (ProjectGeneratorRunConfig) getConfig();
        final ConfigurationProject project = config.getProject();
        final ModuleHandle module = config.getModuleHandle();
        final Map<String,String> params = config.getParameters();
        final Map<String,String> variables = config.getVariables();
        final String pluginId = config.getPluginId();
        final ModuleConfiguration moduleConfig = config.getModuleConfiguration();

        // Create access to generation path
        final String outputPath = getGenerationPath(project, moduleConfig, status);
        // Each status check stops the run before more variables are gathered once a lookup has
        // reported an error.
        if (!status.isOk()) {
            return;
        }
        final String projectGenerationPath = getProjectGenerationPath(project, moduleConfig, status);
        if (!status.isOk()) {
            return;
        }

        // Should ascii code be Unix LF formated
        final boolean unixLf = project.getUnixLfGenerator(status);
        if (!status.isOk()) {
            return;
        }
        // get plugin path of plugin to generate (if available)
        // we need the plugin path since all files are embedded in the plugin
        final File pluginPath = ResourceUtils.pluginPathToFile(pluginId, null, false);

        // Caller variables are copied first so every fixed key put afterwards overwrites a caller
        // value of the same name.
        final HashMap<String, String> vars = new HashMap<String, String>();
        vars.putAll(variables);
        vars.put("tresosBase", new File(Platform.getInstallLocation().getURL().getFile()).getAbsolutePath());
        vars.put("pluginPath", (pluginPath != null) ? pluginPath.getAbsolutePath() : "");
        vars.put("outputDir", outputPath);
        vars.put("generationDir", projectGenerationPath);
        vars.put("variant", PlugInApplicationCore.getDefault().getVariant());
        vars.put("buildnr", PlugInApplicationCore.getDefault().getBuildNr());
        vars.put("relversion", PlugInApplicationCore.getDefault().getReleaseVersion());
        vars.put("project", project.getName());
        vars.put("projectDir", project.getProjectPath().getAbsolutePath());
        // Without a module the module and module* keys are set only if the caller's variables
        // already held them.
        if (module != null) {
            vars.put("module", module.getId());
        }
        vars.put("modules", getModules(project));
        vars.put("generateModules", getGenerateModules(project, status));
        vars.put("enabledModules", getEnabledModules(project, status));
        // This one check covers the status of both the generateModules and the enabledModules
        // lookups.
        if (!status.isOk()) {
            return;
        }
        final String moduleConfigName = (moduleConfig != null) ? moduleConfig.getName() : null;
        if (moduleConfigName != null)   {
            vars.put("config", moduleConfigName);
        }
        // The first configuration becomes the default, so a non-null array must hold at least one
        // entry.
        final ModuleConfiguration[] moduleConfigs = getModuleConfigs(project, module);
        if (moduleConfigs != null) {
            vars.put("configs", getModuleCfgString(moduleConfigs));
            vars.put("defaultconfig", moduleConfigs[0].getName());
        }
        final Map<String, Collection<String>> generationPathVariables = getGenerationPathVariables(project, status);
        if (!status.isOk()) {
            return;
        }
        // Removing the keys keeps a caller-supplied value from reaching templates when no
        // generation paths are known; otherwise each entry is joined with single spaces, e.g.
        // ["a", "b"] becomes "a b". Both keys must then be present in the map.
        if (generationPathVariables == null) {
            vars.remove("generationPaths");
            vars.remove("generationPathsDistinct");
        } else {
            vars.put("generationPaths", String.join(" ", generationPathVariables.get("generationPaths")));
            vars.put("generationPathsDistinct", String.join(" ", generationPathVariables.get("generationPathsDistinct")));
        }
        vars.put("generateConfigs", getGenerateConfigs(project, status));
        vars.put("enabledConfigs", getEnabledConfigs(project, status));
        if (module != null) {
            vars.put("moduleSpecVer", module.getSpecVersion().toString());
        }
        if (module != null) {
            vars.put("moduleSoftwareVer", module.getSoftwareVersion().toString());
        }
        if (module != null) {
            vars.put("moduleReleaseVer", module.getReleaseVersion().toString());
        }
        if (module != null) {
            vars.put("moduleType", module.getType());
        }
        if (module != null) {
            vars.put("moduleLayer", module.getLayer());
        }
        if (module != null) {
            vars.put("moduleCategory", module.getCategory());
        }
        // This check also covers the generateConfigs and enabledConfigs lookups made just above.
        if (!status.isOk()) {
            return;
        }

        final String postBuildVariant = getPostBuildVariant(project.getDataModel(), status);
        if (!status.isOk()) {
            return;
        }
        // When there is no post-build variant, the key is removed so a caller's value of the same
        // name does not reach templates.
        if (postBuildVariant != null) {
            vars.put("postBuildVariant", postBuildVariant);
        } else {
            vars.remove("postBuildVariant");
        }
        vars.put("target", project.getTarget());
        vars.put("derivate", project.getDerivate());
        vars.put("ecuid", project.getEcuId());
        // The raw configured mode is exposed; runGenerator may map it to another mode afterwards.
        vars.put("mode", config.getMode());

        final DataModel model = project.getDataModel();

        // The context node is the first configuration node, or null, in which case processTemplate
        // falls back to the model root.
        final IDataNode dataNode = getContextNode(moduleConfig, status);
        runGenerator(model, config.getMode(), dataNode, pluginId, params, vars, unixLf, status);
    }

    /**
     * Builds the same variable set as doRun from a legacy config: module lists and config lists
     * come straight from params and may be null. generationDir equals outputDir, and the project
     * values come from the getLegacy* helpers.
     */
    private void doRunLegacyMode(final OperationStatus status) {
        final LegacyGeneratorRunConfig config = (LegacyGeneratorRunConfig) getConfig();
        final String mode = config.getMode();
        final String pluginId = config.getPluginId();
        final DataModel model = config.getDataModel();
        final String generationPath = config.getOutputFile(status).getAbsolutePath();
        final Map<String,String> params = config.getParameters();
        final Map<String,String> variables = config.getVariables();
        final String moduleId = config.getModuleId();


        // Create access to generation path
        final String outputPath = getGenerationPath(new File(generationPath), status);
        if (!status.isOk()) {
            return;
        }

        // Should ascii code be Unix LF formated
        boolean unixLf = false;
        // "UnixLf" takes precedence over "unixlf"; when neither is given lines end in CRLF.
        if (params.containsKey("UnixLf")) {
            unixLf = BooleanValues.toBoolean(params.get("UnixLf"), false, false);
        } else if (params.containsKey("unixlf")) {
            unixLf = BooleanValues.toBoolean(params.get("unixlf"), false, false);
        }

        ModuleHandle module = null;
        if (moduleId!=null) {
            try {
                // A module id that cannot be resolved aborts the run with the handle's own status.
                module = new ModuleHandle(null, moduleId, model);
            } catch (final InvalidOperationException e) {
                status.addStatus(e.getStatus());
                return;
            }
        }

        // get plugin path of plugin to generate (if available)
        // we need the plugin path since all files are embedded in the plugin
        final File pluginPath = ResourceUtils.pluginPathToFile(pluginId, null, false);

        final HashMap<String, String> vars = new HashMap<String, String>();
        vars.putAll(variables);
        vars.put("tresosBase", new File(Platform.getInstallLocation().getURL().getFile()).getAbsolutePath());

        vars.put("pluginPath", (pluginPath != null) ? pluginPath.getAbsolutePath() : "");

        vars.put("outputDir", outputPath);
        vars.put("generationDir", outputPath);
        vars.put("variant", PlugInApplicationCore.getDefault().getVariant());
        vars.put("buildnr", PlugInApplicationCore.getDefault().getBuildNr());
        vars.put("relversion", PlugInApplicationCore.getDefault().getReleaseVersion());
        vars.put("project", getLegacyProject());
        vars.put("projectDir", getLegacyProjectDir());
        if (module != null) {
            vars.put("module", module.getId());
        }
        vars.put("modules", params.get("modules"));
        vars.put("generateModules", params.get("generateModules"));
        vars.put("enabledModules", params.get("enabledModules"));
        final String[] moduleConfigs = config.getModuleConfigs();
        // The default configuration is the first listed one; a null or empty array leaves
        // "defaultconfig" unset.
        final String defaultConfig = (moduleConfigs != null) && (moduleConfigs.length>0) ? moduleConfigs[0] : null;
        if (defaultConfig != null) {
            vars.put("defaultconfig", defaultConfig);
        }
        vars.put("configs", getModuleCfgString(moduleConfigs));
        final String moduleConfig = config.getModuleConfig();
        if (moduleConfig != null) {
            vars.put("config", moduleConfig);
        }
        vars.put("generateConfigs", params.get("generateConfigs"));
        vars.put("enabledConfigs", params.get("enabledConfigs"));
        if (module != null) {
            vars.put("moduleSpecVer", module.getSpecVersion().toString());
        }
        if (module != null) {
            vars.put("moduleSoftwareVer", module.getSoftwareVersion().toString());
        }
        if (module != null) {
            vars.put("moduleReleaseVer", module.getReleaseVersion().toString());
        }
        if (module != null) {
            vars.put("moduleType", module.getType());
        }
        if (module != null) {
            vars.put("moduleLayer", module.getLayer());
        }
        if (module != null) {
            vars.put("moduleCategory", module.getCategory());
        }

        final String postBuildVariant = getPostBuildVariant(model, status);
        if (!status.isOk()) {
            return;
        }
        // Unlike doRun, a missing post-build variant does not remove a caller-supplied value.
        if (postBuildVariant != null) {
            vars.put("postBuildVariant", postBuildVariant);
        }
        vars.put("target", getLegcyTarget());
        vars.put("derivate", getLegacyDerivate());
        vars.put("ecuid", getLegacyEcuId());
        vars.put("mode", mode);

        IDataNode dataNode = null;
        try {
            // The node is looked up by "ASPath:" plus the configured path, outside the system
            // model. A node that does not exist is treated like no node, so templates then run
            // against the model root.
            dataNode = (IDataNode)model.getNode("ASPath:" + config.getModuleConfigPath(), PathPointer.TargetModel.NO_SYSTEM);
            if (dataNode!=null) {
                dataNode = dataNode.isExisting() ? dataNode : null;
            }
        } catch (final InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
            return;
        }

        runGenerator(model, mode, dataNode, pluginId, params, vars, unixLf, status);
    }


    /**
     * "TemplatePaths" wins over "templates", and without either the single folder "generate" is
     * used. The value is split on commas without trimming, e.g. "gen,extra" gives ["gen", "extra"]
     * while "gen, extra" gives ["gen", " extra"].
     */
    private String[] getTemplateBasePaths(final Map<String,String> params) {
        String value = params.get("TemplatePaths");
        if (value==null) {
            value = params.get("templates");
        }
        if (value==null) {
            return new String[]{"generate"};
        } else {
            return value.split(",");
        }
    }

    /**
     * Returns null when there is no configuration, when the lookup fails, or when it yields no
     * nodes; otherwise it returns the first node.
     */
    private IDataNode getContextNode(final ModuleConfiguration config, final OperationStatus status) {
        if (config == null) {
            return null;
        }

        final IDataNode[] configNodes = config.getConfigurationNodes(status);
        if (!status.isOk()) {
            return null;
        }
        if( (configNodes==null) || configNodes.length==0) {
            return null;
        }
        return configNodes[0];
    }

    private void runGenerator(final DataModel model, String mode, final IDataNode dataNode, final String pluginId, final Map<String,String> params, final Map<String,String> variables, final boolean unixLf, final OperationStatus status) {

        // if mode is different than "generate" or "verify" transform given old modes to new parameters
        if (!"generate".equals(mode) && !"verify".equals(mode)) {
            final String generatorMode = modeToGeneratorModeType(mode, params);
            if (generatorMode == null) {
                throw new IllegalArgumentException("Unknown mode " + mode);
            } else {
                mode = generatorMode;
            }
        }

        // Get cypto container for the plugin
        final String moduleId = variables.get("module");
        final String[] templateBasePaths = getTemplateBasePaths(params);
        // createCryptoContainer rewrites the entries of templateBasePaths in place.
        final CryptoContainer cc = createCryptoContainer(pluginId, moduleId, templateBasePaths, status);
        if (!status.isOk()) {
            return;
        }

        try {
            // get list of all template files
            final List<CryptoFile> codeTemplates = searchTemplateFiles(cc);

            final List<Runnable> runnables = new ArrayList<Runnable>();
            for (final CryptoFile file : codeTemplates) {
                // The anonymous class can only capture effectively final locals, and mode is
                // reassigned above, so both values are copied first.
                final CryptoFile runnableFile = file;
                final String runnableMode = mode;
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each job reports into its own status so concurrent jobs never write into
                        // the shared one; merging locks on that shared status.
                        final OperationStatus s = OperationStatus.getOkStatus();
                        processTemplate(model, runnableMode, runnableFile, dataNode, variables, unixLf, s);
                        synchronized (status) {
                            status.addSubStati(s);
                        }
                    }
                };
                runnables.add(runnable);
            }
            final boolean licenseAllowsParallel = GeneratorRunUtils.isLicenseAllowsParallelGeneration(status);
            if (!status.isOk()) {
                return;
            }
            // Parallel execution needs both the license and canRunParallel; otherwise ThreadUtils
            // runs the jobs one after another.
            final boolean runParallel = licenseAllowsParallel && canRunParallel();
            ThreadUtils.runJobs(runnables, runParallel, VariantHelper.getVariant(model), status);
        } finally {
            // The container is closed once runJobs returns or throws, and also on the early return
            // after the license check.
            cc.close();
        }
    }

    /**
     * Overridable per-template step. Each call creates its own generator, so no generator is
     * shared between jobs. Exceptions are logged and added to status.
     */
    protected void processTemplate(final DataModel model, final String mode, final CryptoFile codeTemplate, final IDataNode dataNode, final Map<String,String> variables, final boolean unixLf, final OperationStatus status) {

        //Generate classes to use
        final IGenerator generator;
        try {
            generator = getGenerator(unixLf);
        } catch (final InvalidOperationException e) {
            status.addStatus(CodeGeneratorOperationStatus.FAILED_TO_BOOTSTRAP());
            status.addStatus(e.getStatus());
            return;
        }

        // Create the xpath context.
        try {
            // Without a configuration node the XPath context is rooted at the model's root node.
            final INode contextNode = (dataNode != null) ? dataNode : model.getRootNode();
            final XPathContext context = AbstractECUCGeneratorBase.getXPathContext(model, contextNode, codeTemplate, variables, status);
            if (!status.isOk()) {
                return;
            }
            runGeneratorForTemplate(mode, codeTemplate, generator, context, variables, status);
            if (status.isOk()) {
                return;
            }
        } catch (final Exception e) {
            ErrorLog.INSTANCE.log(e, VariantHelper.getVariant(model));
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(codeTemplate.toString()), e);
        }
    }

    /**
     * In generate mode the target is the substituted output directory plus the template's relative
     * output path, e.g. "/out/Demo" and "src/a.c" give "/out/Demo/src/a.c". Output goes to a temp
     * file first, so the target changes only when the content differs, or is deleted when
     * generateFile returns false. Verify writes nothing. An unknown mode throws, is caught below,
     * and is reported as CANNOT_OPEN_FILE.
     */
    private void runGeneratorForTemplate(final String mode, final CryptoFile codeTemplate, final IGenerator generator, final XPathContext context, final Map<String, String> variables, final OperationStatus status) {
        try {
            if (mode.equals("generate")) {
                final String outputPath = subsitutePathParameters(variables);
                final File targetFile = new File(outputPath, codeTemplate.getOutputRelativePath());
                targetFile.getParentFile().mkdirs();
                status.addStatus(CodeGeneratorOperationStatus.GENERATING(targetFile.getName()));
                File tempFile = null;
                try {
                    tempFile = Files.getTempFile("tresos_generator");
                } catch (final IOException ex) {
                    status.addStatus(CodeGeneratorOperationStatus.ERROR_CANNOT_CREATE_TEMP_FILE(ex.getLocalizedMessage()));
                    return;
                }
                final boolean generateFile = AbstractECUCGeneratorBase.generateFile(generator, context, codeTemplate, tempFile, status);
                if (!status.isOk()) {
                    return;
                }

                if (generateFile) {
                    copyFileIfChanged(tempFile, targetFile, status);
                } else {
                    removeFile(targetFile, status);
                }
                if (!status.isOk()) {
                    return;
                }

            } else if (mode.equals("verify")) {
                status.addStatus(CodeGeneratorOperationStatus.VERIFYING(codeTemplate.toString()));
                AbstractECUCGeneratorBase.verifyFile(generator, context, codeTemplate, status);
                if (status.isOk()) {
                    return;
                }
            } else {
                throw new IllegalStateException("Unknown mode " + mode);
            }
        } catch (final Exception ex) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(codeTemplate.toString()), ex);
        }
    }

    /**
     * Each call creates a fresh generator with code tags off and with LF or CRLF line endings
     * chosen from unixLf.
     */
    private IGenerator getGenerator(final boolean unixLf) throws InvalidOperationException {
        final IGenerator generator = ASDataModelFactory.INSTANCE.createGenerator();
        generator.setUseCodeTag(false);
        if (unixLf) {
            generator.setLineFeed("\n"); //$NON-NLS-1$ // Make sure code is unixlf formated
        } else {
            generator.setLineFeed("\r\n"); //$NON-NLS-1$ // Make sure code is windows lf formated
        }
        return generator;
    }


    /**
     * Copies source file to the target if they have different content.
     *
     * @param srcFile source file
     * @param targetFile target file
     * @param status used to collect state during execution.
     */
    private void copyFileIfChanged(final File srcFile, final File targetFile, final OperationStatus status) {
        // A missing target is simply created. An existing one is compared with the existing file
        // as reference and the new output as subject, so new lines carrying the ignore marker may
        // differ. The target is rewritten only when a real difference is found, so an unchanged
        // file is left untouched.
        if (!targetFile.exists()) {
            // file does not exist at all - the simple case
            final File path = targetFile.getParentFile();
            DefaultGenerator.mkdir(path, status);
            if (!status.isOk()) {
                return;
            }
            try {
                copyToTarget(srcFile, targetFile);
                status.addStatus(CodeGeneratorOperationStatus.COPYING_GENERATED_FILE_TO(targetFile));
            } catch (final IOException e) {
                status.addStatus(CodeGeneratorOperationStatus.FAILED_TO_WRITE_FILE(targetFile, e.getMessage()), e);
            }
        } else {
            // check if files are identical
            final TemplateComparator comparator = new TemplateComparator(targetFile, srcFile);
            try {
                if (!comparator.identicalFiles()) {
                    copyToTarget(srcFile, targetFile);
                    status.addStatus(CodeGeneratorOperationStatus.FILE_EXISTS_WITH_DIFFERENCES(targetFile));
                } else {
                    status.addStatus(CodeGeneratorOperationStatus.FILE_EXISTS_WITHOUT_DIFFERENCES(targetFile));
                }
            } catch (final IOException e) {
                status.addStatus(CodeGeneratorOperationStatus.FAILED_TO_WRITE_FILE(targetFile, e.getMessage()), e);
            }
        }
    }

    /**
     * Parent folders are created when absent, and an existing target is replaced. With
     * NOFOLLOW_LINKS a symbolic-link source is copied as the link itself.
     */
    private void copyToTarget(final File sourceFile, final File targetFile) throws IOException {
        Assert.isNotNull(sourceFile);
        Assert.isNotNull(targetFile);
        final Path parentDirPath = targetFile.toPath().getParent();
        Assert.isNotNull(parentDirPath);
        final File parentFolder = parentDirPath.toFile();
        if (!parentFolder.exists() || !parentFolder.getAbsoluteFile().exists()) {
            java.nio.file.Files.createDirectories(parentDirPath);
        }
        java.nio.file.Files.copy(sourceFile.toPath(), targetFile.toPath(), LinkOption.NOFOLLOW_LINKS, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * A target that does not exist is ignored; a failed delete is reported, not thrown.
     */
    private void removeFile(final File targetFile, final OperationStatus status) {
        if (targetFile.exists()) {
            status.addStatus(CodeGeneratorOperationStatus.REMOVE_FILE(targetFile));
            if (!targetFile.delete()) {
                status.addStatus(CodeGeneratorOperationStatus.FAILED_REMOVE_FILE(targetFile));
            }
        }
    }

    /**
     * Backslashes become forward slashes in the caller's array, e.g. "gen\sub" turns into
     * "gen/sub". Signature and encryption requirements come from LicProtUtils for the module. On
     * failure the status holds the error and null is returned, which runGenerator catches through
     * its status check.
     */
    private CryptoContainer createCryptoContainer(final String pluginId, final String moduleId, final String[] templatePaths, final OperationStatus status) {
        for (int i = 0; i < templatePaths.length; i++) {
            templatePaths[i] = templatePaths[i].replaceAll("\\\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        final File pluginPath = ResourceUtils.pluginPathToFile(pluginId, null, false);
        CryptoContainer crypto = null;
        final boolean needSignature = LicProtUtils.isSignatureEnforced(moduleId, status);
        if (!status.isOk()) {
            return null;
        }
        final boolean needEncryption = LicProtUtils.isEncryptionEnforced(moduleId, status);
        if (!status.isOk()) {
            return null;
        }
        try {
            crypto = new CryptoContainer(pluginPath, templatePaths, needSignature, needEncryption);
        } catch (final InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
            return null;
        }
        return crypto;
    }

    private List<CryptoFile> searchTemplateFiles(final CryptoContainer crypto) {
        final ArrayList<CryptoFile> files = new ArrayList<CryptoFile>();

        // Takes every container file matching TEMPLATE_FILENAME_FILTER into a new list.
        final Collection<CryptoFile> foundTemplates = crypto.getFileList(null, TEMPLATE_FILENAME_FILTER);
        for (final CryptoFile foundTemplate : foundTemplates) {
            files.add(foundTemplate);
        }

        return files;
    }

    /**
     * Starts from outputDir and replaces each placeholder only when the matching variable is
     * present, leaving it unchanged otherwise.
     */
    private String subsitutePathParameters(final Map<String, String> variables) {
        String result = variables.get("outputDir");

        final String moduleConfig = variables.get("config");
        if (moduleConfig != null) {
            result = result.replaceAll(PATH_PARAM_MODULE_CFG, moduleConfig);
        }

        final String projectName = variables.get("project");
        if (projectName != null) {
            result = result.replaceAll(PATH_PARAM_PROJECT, projectName);
        }

        return result;
    }

    @Override
    public boolean canRunParallel(final ICodeGenerator otherGenerator) {
        return canRunParallel();
    }

    /**
     * A false preference always wins; otherwise an explicit value from the run config decides, and
     * true is used when neither applies.
     */
    private boolean canRunParallel() {
        // see if there is a preference
        if (!DefaultPreferencesProperties.INSTANCE.get(PREFERENCE_GENERATE_PARALLEL, true)) {
            return false;
        }
        // see if generator params request parallelism
        final Boolean canRunParallel = getConfig().canRunParallel();
        if (canRunParallel != null) {
            return canRunParallel.booleanValue();
        }
        // fall back on true as default
        return true;
    }

}
