package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.Map;

/**
 * This class holds all necessary information to run a project generator.
 */
public class ProjectGeneratorRunConfig extends AbstractGeneratorRunConfig {

    /**
     * Null for a project-level run; getModuleHandle, getModuleRegistry and getModuleId then return
     * null and the output falls back to the project generation path.
     */
    private final ModuleConfiguration m_moduleConfig;
    private final ConfigurationProject m_project;

    /**
     * Create a new instances from an existing {@link CodeGeneratorDescription}.
     *
     * @param description the code generator description definition generator properties
     * @param project the target project configuration to work on
     * @param variables open variables to be replaced
     * @param step the step to run
     * @param mode the mode to run
     * @param moduleConfig the module configuration to work on
     * @param status the operation status collecting status information and potential errors
     */
    public ProjectGeneratorRunConfig(CodeGeneratorDescription description,
            ConfigurationProject project,
            Map<String, String> variables,
            IGeneratorConstants.Step step,
            String mode,
            ImplConfigClassAttribute.ConfigClass configClass,
            ModuleConfiguration moduleConfig,
            OperationStatus status) {
        // Runs from a description pass no initial parameters.
        this(description.getParameterSet(),
             description.getId(),
             description.getPluginId(),
             project,
             variables,
             step,
             mode,
             configClass,
             moduleConfig,
             null, description.canRunParallel(), status);
    }

    /**
     * Create a new instances from an existing {@link CodeGeneratorDescription}.
     *
     * @param parameterSet the parameters to pass if no parameters were passed for a given mode,
     *            empty or <code>null</code>
     * @param generatorId the id of the generator to run
     * @param pluginId the id of the plugin providing the generator
     * @param project the target project configuration to work on
     * @param variables open variables to be replaced
     * @param step the step to run
     * @param mode the mode to run
     * @param moduleConfig the module configuration to work on
     * @param initialParameters for the init and init_low steps, the generator parameters to pass
     * @param canRunParallel whether code generator wants to run in parallel
     * @param status the operation status collecting status information and potential errors
     */
    public ProjectGeneratorRunConfig(ParameterSet parameterSet,
            String generatorId,
            String pluginId,
            ConfigurationProject project,
            Map<String, String> variables,
            IGeneratorConstants.Step step,
            String mode,
            ImplConfigClassAttribute.ConfigClass configClass,
            ModuleConfiguration moduleConfig,
            Map<String, String> initialParameters,
            Boolean canRunParallel, OperationStatus status) {
        super(parameterSet, generatorId, pluginId, mode, step, configClass, initialParameters,
              variables, canRunParallel, status);
        // m_project is used without null checks by getTarget, getDerivate and getOutputFile.
        m_project      = project;
        m_moduleConfig = moduleConfig;
    }

    /**
     * Get the project configuration the generator is running on
     *
     * @return the project configuration the generator is running on
     */
    public ConfigurationProject getProject() {
        return m_project;
    }

    /**
     * Get the module configuration the generator is running on
     *
     * @return the module configuration
     */
    public ModuleConfiguration getModuleConfiguration() {
        return m_moduleConfig;
    }

    /**
     * Get the module handle for the module for the generator's module configuration.
     *
     * @return the module handle for the given module configuration
     */
    public ModuleHandle getModuleHandle() {
        // Without a module configuration there is no module handle.
        if (m_moduleConfig != null) {
            return m_moduleConfig.getModule();
        }
        return null;
    }

    /**
     * Get the {@link ModuleRegistry} for the module providing this generator
     *
     * @return the module registry
     */
    @Override
    public ModuleRegistry getModuleRegistry() {
        // Same null rule as getModuleHandle; with a module configuration the registry comes
        // through its module handle.
        if (m_moduleConfig != null) {
            return getModuleHandle().getModule();
        }
        return null;
    }

    /**
     * Get the target for the generator run.
     *
     * @return the target
     */
    @Override
    public String getTarget() {
        // Target and derivate come from the project, not from the module's ECU types.
        return m_project.getTarget();
    }

    /**
     * Get the derivate for the generator run.
     *
     * @return the derivate
     */
    @Override
    public String getDerivate() {
        return m_project.getDerivate();
    }

    /**
     * Get the output file used for the generator: the value of the variable
     * <code>outputDir</code> if present, otherwise the generation path of the module
     * configuration, or of the project if there is no module configuration.
     *
     * @param status the operation status collecting status information and potential errors
     * @return the generators output file or dir
     */
    @Override
    protected File getOutputFile(OperationStatus status) {
        File outputFile;
        // An outputDir variable overrides both generation paths.
        if (getVariables().containsKey("outputDir")) {
            outputFile = new File(getVariables().get("outputDir"));
        } else if (m_moduleConfig != null) {
            // Errors resolving the generation path are collected in status.
            outputFile = m_moduleConfig.getGenerationPath(status);
        } else {
            outputFile = m_project.getGenerationPath(status);
        }
        return outputFile;
    }

    /**
     * Get the module id of the module providing the generator.
     *
     * @return the module id
     */
    @Override
    public String getModuleId() {
        // Null for project-level runs without a module configuration.
        return (m_moduleConfig != null ? m_moduleConfig.getModule().getId() : null);
    }

}
