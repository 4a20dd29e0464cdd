package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.path.ASPathPointer;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.Map;

/**
 * This class holds all necessary information to run a legacy generator.
 */
public class LegacyGeneratorRunConfig extends AbstractGeneratorRunConfig {

    /**
     * Name of the configuration, taken once in the constructor as the last path element of
     * m_configPath; it is not updated if the path field changes.
     */
    private final String m_config;
    private String m_configPath;
    private final String[] m_configs;
    private final String m_moduleId;
    private final String m_outputPath;
    private final DataModel m_model;

    /**
     * Create a new instances from a given {@link CodeGeneratorDescription}.
     *
     * @param description the code generator description defining the non runtime attributes
     * @param moduleId the module id
     * @param currentConfigPath the absolute path of the current configuration
     * @param configs all configurations for a homogeneous set of configurations
     * @param outputPath the absolute path the generator has to modify
     * @param model the model the generator has to work on
     * @param initialParameters for the init and init_low steps, the generator parameters to pass
     * @param variables welding variable names and values, only for legacy generators
     * @param status the operation status collecting status information and potential errors
     */
    public LegacyGeneratorRunConfig(CodeGeneratorDescription description, String mode,
            IGeneratorConstants.Step step, ImplConfigClassAttribute.ConfigClass configClass, String moduleId, String currentConfigPath,
            String[] configs, String outputPath, DataModel model,
            Map<String, String> initialParameters, Map<String, String> variables,
            OperationStatus status) {
        // The parameter set, generator id, plug-in id and parallel flag all come from the
        // description, so description must not be null.
        this(description.getParameterSet(),
             description.getId(),
             description.getPluginId(),
             mode,
             step,
             configClass,
             moduleId,
             currentConfigPath,
             configs,
             outputPath,
             model,
             initialParameters,
             variables, description.canRunParallel(), status);
    }

    /**
     * Create a new instances from a given {@link CodeGeneratorDescription}.
     *
     * @param parameterSet the parameters to pass if no parameters were passed resp. no where for a
     *            given mode
     * @param generatorId the id of the generator to run
     * @param pluginId the id of the plugin providing the generator
     * @param mode the mode to run
     * @param step the step to run
     * @param moduleId the module id
     * @param currentConfigPath the absolute path of the current configuration
     * @param configs all configurations for a homogeneous set of configurations
     * @param outputPath the absolute path the generator has to modify
     * @param model the model the generator has to work on
     * @param initialParameters for the init and init_low steps, the generator parameters to pass
     * @param variables welding variable names and values, only for legacy generators
     * @param canRunParallel whether code generator wants to run in parallel
     * @param status the operation status collecting status information and potential errors
     */
    public LegacyGeneratorRunConfig(ParameterSet parameterSet, String generatorId,
            String pluginId, String mode, IGeneratorConstants.Step step, ImplConfigClassAttribute.ConfigClass configClass, String moduleId,
            String currentConfigPath, String[] configs, String outputPath, DataModel model,
            Map<String, String> initialParameters, Map<String, String> variables,
            Boolean canRunParallel, OperationStatus status) {
        super(parameterSet, generatorId, pluginId, mode, step, configClass,
              initialParameters,
              variables, canRunParallel, status);
        m_moduleId  = moduleId;
        // Derived with ASPathPointer, so currentConfigPath is expected in its absolute path
        // syntax.
        m_config      = ASPathPointer.getLastPathElement(currentConfigPath);
        m_configPath  = currentConfigPath;
        m_configs = configs;
        m_outputPath  = outputPath;
        m_model       = model;
    }

    /**
     * Get the name last path element of the absolute path of the configuration, where the
     * generator is applied for.
     *
     * @return the name of the configuration
     */
    public String getModuleConfig() {
        return m_config;
    }

    /**
     * Get the absolute path of the configuration, where the generator is applied for.
     *
     * @return the absolute path of the configuration
     */
    public String getModuleConfigPath() {
        return m_configPath;
    }

    /**
     * Get configs[] array, passed to the legacy generator. Those configs[] represent all
     * configurations for a homogeneous set of configurations, e.g. all EcuC sub-modules.
     *
     * @return configs[] array
     */
    public String[] getModuleConfigs() {
        // Returns the array as passed in, so changes by the caller or the generator are seen by
        // this instance.
        return m_configs;
    }

    /**
     * Get the module id of the module providing the generator.
     *
     * @return the module id
     */
    @Override
    public String getModuleId() {
        return m_moduleId;
    }

    /**
     * Get the {@link DataModel} the generator is running on
     *
     * @return the data model
     */
    public DataModel getDataModel() {
        return m_model;
    }

    /**
     * Get the registry for the module providing the generator.
     *
     * @return the registry
     */
    @Override
    public ModuleRegistry getModuleRegistry() {
        // Without a module id there is no registry, and getTarget and getDerivate then return null
        // too.
        if (getModuleId() != null) {
            return ModuleRegistry.getModuleRegistration(getModuleId());
        }
        return null;
    }

    @Override
    public String getTarget() {
        final ModuleRegistry module = getModuleRegistry();
        // Only the first ECU type of the module is used; an empty list gives null just like a
        // missing registry.
        if (module != null && module.getEcuTypes().size() > 0) {
            // The element is cast, so every entry of getEcuTypes must be an EcuType or a
            // ClassCastException is thrown.
            return module.getEcuTypes().get(0).getTarget();
        }
        return null;
    }

    @Override
    public String getDerivate() {
        final ModuleRegistry module = getModuleRegistry();
        if (module != null && module.getEcuTypes().size() > 0) {
            return module.getEcuTypes().get(0).getDerivate();
        }
        return null;
    }

    @Override
    public File getOutputFile(OperationStatus status) {
        // The output path given at construction is used as is; status is not used and the path is
        // not checked for existence.
        return new File(m_outputPath);
    }
}
