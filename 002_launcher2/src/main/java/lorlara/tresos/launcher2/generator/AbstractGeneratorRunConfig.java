package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.generated.operationstatus.CodeGeneratorOperationStatus;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class specifies the generator run conditions for a
 * {@link ICodeGenerator}
 *
 */
public abstract class AbstractGeneratorRunConfig implements IGeneratorConstants {

    /**
     * The generation mode.
     *
     * @see #getMode()
     */
    private final String m_mode;
    /**
     * The generation step.
     *
     * @see #getStep()
     */
    private final IGeneratorConstants.Step m_step;
    /**
     * The configuration class variant.
     * 
     * @see #getConfigClass()
     */
    private final ImplConfigClassAttribute.ConfigClass m_configClass;

    /**
     * The {@link Parameter} set resulting by merging the {@link Parameter}s of
     * the {@link CodeGeneratorDescription} with the parameters set on the
     * configuration project.
     * 
     * @see #getParameters()
     */
    private final Map<String, String> m_parameters;
    /**
     * The ID of this generator.
     *
     * @see #getGeneratorId()
     */
    private final String m_generatorId;
    /**
     * The ID of the plugin that declared the extension
     * "lorlara.tresos.launcher2.plugin.generator".
     *
     * @see #getPluginId()
     */
    private final String m_pluginId;
    /**
     * The variables for the config classes XPath.
     *
     * @see #getVariables()
     */
    private final Map<String, String> m_variables;

    /** If the generator should be run in parallel */
    private final Boolean m_canRunParallel;

    /**
     * @param parameters the inherited {@link ParameterSet}, may be
     *            <code>null</code>
     * @param generatorId The ID of the generator.
     * @param pluginId The ID of the plugin that declared the extension
     *            "lorlara.tresos.launcher2.plugin.generator".
     * @param mode The generation mode.
     * @param step The generation step.
     * @param configClass the configuration class variant.
     * @param initialParameters Initial parameters from the generator extension
     *            (generator descriptor)
     * @param configClassXPathVars The variables for the configuration class
     *            xPath
     * @param canRunParallel if the generator can be run in parallel
     *            ({@code null} = use generator's default)
     * @param status the {@link OperationStatus} to add errors.
     */
    protected AbstractGeneratorRunConfig(final ParameterSet parameters, final String generatorId,
            final String pluginId, final String mode, final Step step, final ImplConfigClassAttribute.ConfigClass configClass,
            final Map<String, String> initialParameters, final Map<String, String> configClassXPathVars,
            Boolean canRunParallel, final OperationStatus status) {
        // Step and configClass must be non-null: both are turned into strings for the XPath
        // variables below.
        m_mode = mode;
        m_step = step;
        m_configClass = configClass;
        // A null inherited set is replaced by an empty one, so the merge below always has a
        // receiver.
        final ParameterSet paramSet = (parameters != null) ? parameters : new ParameterSet();
        m_parameters = paramSet.mergeNameValueMap(m_mode, initialParameters);
        // configClassXPathVars must be non-null, because the HashMap copy constructor rejects
        // null. The copy leaves the caller's map unchanged.
        final HashMap<String, String> variables = new HashMap<>(configClassXPathVars);
        // Added after the copy, so "step" and "configClass" always replace any same-named entries
        // passed in configClassXPathVars.
        variables.put("step", step.toVarString());
        variables.put("configClass", configClass.toString());
        // Read-only view, so callers of getVariables() cannot change the variables after
        // construction.
        m_variables = Collections.unmodifiableMap(variables);
        m_generatorId = generatorId;
        m_pluginId = pluginId;
        // Kept as given. null means "use the generator's default", not false.
        m_canRunParallel = canRunParallel;
    }


    /**
     * @return The ID of the generator.
     */
    public String getGeneratorId() {
        return m_generatorId;
    }


    /**
     * @return The ID of the plugin that declared the generator extension.
     */
    public String getPluginId() {
        return m_pluginId;
    }


    /**
     * @return The generation step.
     */
    public IGeneratorConstants.Step getStep() {
        return m_step;
    }


    /**
     * @return The configuration class variant.
     */
    public ImplConfigClassAttribute.ConfigClass getConfigClass() {
        return m_configClass;
    }


    /**
     * @return The {@link ModuleRegistry} for the module configuration
     */
    protected abstract ModuleRegistry getModuleRegistry();


    /**
     * The target AUTOSAR target platform specification string.
     *
     * @return The target platform.
     */
    protected abstract String getTarget();


    /**
     * The derivate specification string of the target hardware.
     *
     * @return The derivate.
     */
    protected abstract String getDerivate();


    /**
     * Returns the parameter set for this generator.
     *
     * @return the parameter set
     */
    public final Map<String, String> getParameters() {
        return m_parameters;
    }


    /**
     * For generators that write their output to a single file this method should
     * return this file. Other generators can return <code>null</code>.
     *
     * @param status Used for collecting/returning errors.
     * @return A {@link File} or <code>null</code>.
     */
    protected abstract File getOutputFile(OperationStatus status);


    /**
     * Returns the generation mode.
     *
     * @return The generation mode.
     */
    public final String getMode() {
        return m_mode;
    }


    /**
     * @return The variables for the configuration class XPath, including the
     *         step and configuration class.
     */
    public final Map<String, String> getVariables() {
        return m_variables;
    }


    /**
     * @return The module ID.
     */
    public abstract String getModuleId();


    /**
     * The user feedback of a running code generator.
     *
     * @param codeGenerator The code generator.
     * @param status the {@link OperationStatus} to add warnings.
     */
    protected void userFeedback(final ICodeGenerator codeGenerator, final OperationStatus status) {
        // The generator ID is taken from the generator's own config, while the module ID and mode
        // come from this run config.
        status.addStatus(
                CodeGeneratorOperationStatus.RUNNING_GENERATOR(codeGenerator.getConfig().getGeneratorId(), getModuleId(), getMode()));
    }


    @Override
    public String toString() {
        // Format is "generator-config: <mode>-<step>-<configClass>", using the toString of each
        // part.
        StringBuilder sb = new StringBuilder();
        sb.append("generator-config: ").append(m_mode);
        sb.append("-").append(m_step);
        sb.append("-").append(m_configClass);
        return sb.toString();
    }


    /**
     * @return if the generator can be run in parallel ({@code null} = use generator's default)
     */
    public Boolean canRunParallel() {
        return m_canRunParallel;
    }


    /**
     * @return returns whether the "variantAware" parameter is set
     */
    public boolean isVariantAware() {
        // Yields null when the merged parameters have no "variantAware" entry. The conversion
        // below is then given false as the default.
        String isVariantAwareStr = m_parameters.get("variantAware");
        return BooleanValues.toBoolean(isVariantAwareStr, false, false);
    }

}
