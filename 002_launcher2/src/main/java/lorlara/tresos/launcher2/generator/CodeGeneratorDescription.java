package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.Arrays;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Describes one <generator> element of the "lorlara.tresos.launcher2.plugin.generator" extension
 * point. The generator itself is created later, on demand.
 */
public class CodeGeneratorDescription {

    /**
     * description of a factory for {@link ICodeGenerator}s.
     */
    public interface ICodeGeneratorFactory {
        ICodeGenerator newInstance();
    }

    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>class</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_CLASS = "class";
    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>id</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_ID = "id";
    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>modes</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_MODES = "modes";
    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>moduleId</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_MODULE_ID = "moduleId";
    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>step</code> attribute (denotes BuildStep) in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_STEP = "step";

    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>plugin</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_PLUGIN = "plugin";
    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>configClass</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_CONFIG_CLASS = "configClass";

    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension}
     * <code>canRunParallel</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_CAN_RUN_PARALLEL = "canRunParallel";

    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement}
     * for a <code>&lt;parameter&gt;</code> element in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String TAG_PARAMETER = "parameter";

    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement#getAttribute(String)}
     * for a <code>name</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_NAME = "name";
    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement#getAttribute(String)}
     * for a <code>mode</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_MODE = "mode";
    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement#getAttribute(String)}
     * for a <code>value</code> attribute in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_VALUE = "value";
    /**
     * The ID of the code generator GUI extension.
     */
    private final String m_id;
    /**
     * The ID of the module, if any, with which the registered generator
     * is connected.
     */
    private final String m_moduleId;
    /**
     * The {@link IGeneratorConstants.Step} at which this generator is run.
     */
    private final IGeneratorConstants.Step m_generationStep;
    /**
     * The generator extension
     */
    private final IConfigurationElement m_element;
    /** The name of the plugin declaring this generator */
    private final String m_pluginId;
    /**
     * The {@link ParameterSet} as defined in the generator extension
     */
    private final ParameterSet m_parameterSet;
    /**
     * The modes for which this generator is run or <code>null</code>.
     */
    private final String[] m_modes;
    /**
     * The configuration class for which this generator must be run (default:
     * {@link ImplConfigClassAttribute.ConfigClass#PostBuild}.
     */
    private final ImplConfigClassAttribute.ConfigClass m_configClass;

    /** A factory for creating {@link ICodeGenerator}s (usually <code>null</code>) */
    private ICodeGeneratorFactory m_factory;

    /** If the code generator can run in parallel or not */
    private final Boolean m_canRunParallel;

    /**
     * Created on first use by getDefaultMode() or getModes(), then kept. It is used only to ask
     * for modes and is never handed out.
     */
    private ICodeGenerator m_generatorExampleInstance;

    /**
     * Factory method to create an {@link CodeGeneratorDescription} element from
     * a {@link IConfigurationElement} description of the same extension
     * point "lorlara.tresos.launcher2.plugin.generator".
     * @param element the extension description
     * @return a {@link CodeGeneratorDescription}
     */
    public static CodeGeneratorDescription create(final IConfigurationElement element) {
        String id = ExtensionManager.getAttributeWithDef(element, ATTR_ID, null);
        // A missing or empty id falls back to the simple identifier of the declaring extension.
        if (id == null || "".equals(id)) {
            // fall back to the unique id of the declaring extension
            id = element.getDeclaringExtension().getSimpleIdentifier();
        }
        // Both sources may be empty, and a generator without an ID is rejected.
        if (id == null || "".equals(id)) {
            throw new IllegalArgumentException("Missing attribute " + ATTR_ID
                    + " in generator extension " + element.getDeclaringExtension().getContributor().getName());
        }
        String stepS = ExtensionManager.getAttributeWithDef(element, ATTR_STEP, null);
        // fromVarString yields null for a missing or unknown value, and that is rejected below.
        IGeneratorConstants.Step generationStep = IGeneratorConstants.Step.fromVarString(stepS);
        if (generationStep == null) {
            throw new IllegalArgumentException("Invalid value for "
                + "attribute " + ATTR_STEP + " of generator extension "
                + element.getDeclaringExtension().getContributor().getName()
                + " accepted are 'pre' and 'post'");
        }
        String modesS = ExtensionManager.getAttributeWithDef(element, ATTR_MODES, null);
        // Stays empty when the attribute is absent or empty. getModes() then asks the generator
        // instance instead.
        String[] modes = new String[0];
        if (modesS != null && !"".equals(modesS)) {
            // Example: "gen,verify" becomes ["gen", "verify"]. split drops trailing empty pieces,
            // and null and empty entries are removed before trimming.
            modes = modesS.split("[,]");
            modes = Arrays.remove(modes, null);
            modes = Arrays.remove(modes, "");
            for (int i = 0; i < modes.length; i++) {
                modes[i] = modes[i].trim();
            }
        }
        String moduleID = ExtensionManager.getAttributeWithDef(element, ATTR_MODULE_ID, null);
        // A module ID is mandatory only for the DEFAULT step. Other steps may leave it unset.
        if (generationStep == IGeneratorConstants.Step.DEFAULT && (moduleID == null ||  "".equals(moduleID))) {
            throw new IllegalArgumentException("Missing attribute "
                + ATTR_MODULE_ID
                + " in generator extension "
                + element.getDeclaringExtension().getContributor().getName());
        }
        String plugin = ExtensionManager.getAttributeWithDef(element, ATTR_PLUGIN, null);
        // Only a missing attribute falls back to the contributor name. An empty value is kept.
        if (plugin == null) {
            plugin = element.getDeclaringExtension().getContributor().getName();
        }
        ParameterSet parameterSet = parseParameters(element);
        // Only the presence of the class name is checked here. The class is loaded in
        // createNewGenerator().
        String cl = element.getAttribute(ATTR_CLASS);
        if (cl == null || "".equals(cl)) {
            throw new IllegalArgumentException("Missing attribute "
                    + ATTR_CLASS
                    + " for "
                    + TAG_PARAMETER
                    + "-tag in generator extension "
                    + element.getDeclaringExtension().getContributor().getName());
        }
        final ImplConfigClassAttribute.ConfigClass configClass;
        String configClassS = element.getAttribute(ATTR_CONFIG_CLASS);
        // A missing or empty value means PostBuild. Any other value must be an exact enum constant
        // name.
        if (configClassS == null || configClassS.length() == 0) {
            configClass = ImplConfigClassAttribute.ConfigClass.PostBuild;
        } else {
            try {
                configClass = ImplConfigClassAttribute.ConfigClass.valueOf(configClassS);
            } catch (final IllegalArgumentException ex) {
                throw new IllegalArgumentException(
                        "Illegal value for " + ATTR_CONFIG_CLASS + " attribute in generator extension"
                                + element.getDeclaringExtension().getContributor().getName());
            }
        }
        Boolean canRunParallel = null;
        final String canRunParallelS = element.getAttribute(ATTR_CAN_RUN_PARALLEL);
        // Stays null when the attribute is absent or not a recognised boolean, meaning the
        // generator's own default applies.
        if (canRunParallelS != null && BooleanValues.isBoolean(canRunParallelS)) {
            canRunParallel = BooleanValues.toBoolean(canRunParallelS, false);
        }
        return new CodeGeneratorDescription(id, moduleID, modes, generationStep, configClass, plugin, parameterSet, canRunParallel, element);
    }

    /*
     * Parses all parameters from the generator element
     */
    private static ParameterSet parseParameters(final IConfigurationElement element) {
        // Adds one Parameter per name and mode. Example: name "x", mode "a, b", value "1" yields
        // (x, a, 1) and (x, b, 1).
        ParameterSet parameterSet = new ParameterSet();
        for (IConfigurationElement child : element.getChildren(TAG_PARAMETER)) {
            String name = ExtensionManager.getAttributeWithDef(child, ATTR_NAME, null);
            if (name == null || "".equals(name)) {
                throw new IllegalArgumentException("Missing attribute "
                        + ATTR_NAME
                        + " for "
                        + TAG_PARAMETER
                        + "-tag in generator extension "
                        + element.getDeclaringExtension().getContributor().getName());
            }
            name = name.trim();
            String modes = ExtensionManager.getAttributeWithDef(child, ATTR_MODE, null);
            // A missing or blank mode applies the parameter to all modes, written as "*".
            if (modes == null || "".equals(modes.trim())) {
                modes = "*";
            }
            modes = modes.trim();
            String[] modeS = modes.split(",");
            // A parameter without a value gets the empty string, never null.
            String value = ExtensionManager.getAttributeWithDef(child, ATTR_VALUE, "");
            for (String mode : modeS) {
                mode = mode.trim();
                parameterSet.add(new Parameter(name, mode, value));
            }
        }
        return parameterSet;
    }


    /**
     * Creates a new instance of this class.
     *
     * @param id The ID of this code generator.
     * @param moduleId The ID of the module the registered generator is
     *            connected to, or <code>null</code>.
     * @param modes the supported generation modes
     * @param configClass The configuration class (variant) must be run for.
     * @param step The {@link IGeneratorConstants.Step} for which this generation has to be run.
     * @param pluginId the plugin ID of the extension
     * @param parameterSet the {@link ParameterSet} of this generator
     * @param canRunParallel <code>null</code> means using {@link ICodeGenerator}
     *            capability to run parallel
     * @param element the {@link IConfigurationElement} of this generator
     */
    public CodeGeneratorDescription(final String id, final String moduleId, final String[] modes,
            final IGeneratorConstants.Step step, ImplConfigClassAttribute.ConfigClass configClass, final String pluginId, final ParameterSet parameterSet,
            final Boolean canRunParallel, IConfigurationElement element) {
        m_id = id;
        m_moduleId = moduleId;
        m_modes = modes;
        m_generationStep = step;
        m_configClass = configClass;
        m_pluginId = pluginId;
        m_parameterSet = parameterSet;
        m_canRunParallel = canRunParallel;
        m_element = element;
    }

    /**
     * @return the extension point element (where the generator came from)
     */
    public IConfigurationElement getElement() {
        return m_element;
    }


    /**
     * Returns the ID.
     *
     * @return The ID of the generator.
     */
    public String getId() {
        return m_id;
    }


    /**
     * Returns the module ID.
     *
     * @return The module ID.
     */
    public String getModuleId() {
        return m_moduleId;
    }


    /**
     * Returns the generation step enum constant.
     *
     * @return The generation step.
     */
    public IGeneratorConstants.Step getGenerationStep() {
        return m_generationStep;
    }


    /**
     * Returns the ID of the plugin that declared this generator and not
     * the plugin where the generator's class originates from.
     *
     * @return The plugin ID.
     */
    public String getPluginId() {
        return m_pluginId;
    }


    /**
     * Returns the default mode of the generator or the first
     * of a list of modes (see {@link #getModes()} or <code>null</code>.
     *
     * @return The default mode.
     */
    public String getDefaultMode() {
        // The generator's own default mode wins. Otherwise the first of getModes() is used, or
        // null when there are none.
        if (m_generatorExampleInstance == null) {
            m_generatorExampleInstance = createNewGenerator();
        }
        try {
            String defaultMode = m_generatorExampleInstance.getDefaultMode();
            if (defaultMode != null) {
                return defaultMode;
            }
            String[] availableModes = getModes();
            return (availableModes != null && availableModes.length > 0) ? availableModes[0] : null;
        } catch (LinkageError e) {
            IllegalStateException exception = new IllegalStateException(
                    "CodeGenerator \"" + m_generatorExampleInstance.getClass().getSimpleName()
                            + "\" is not compatible with current software version: " + e.getMessage());
            exception.setStackTrace(e.getStackTrace());
            throw exception;
        }
    }


    /**
     * Returns a list of the modes for which this generator is run. If this
     * descriptor offers no modes, then all modes retrieved from the generator
     * instance (see {@link ICodeGenerator#getAvailableModes(ParameterSet)}.
     *
     * @return The modes for which this generator is run.
     */
    public String[] getModes() {
        // Modes declared in the extension take precedence. The generator instance is created and
        // asked only when none are declared.
        if (m_modes != null && m_modes.length > 0) {
            return m_modes;
        } else {
            if (m_generatorExampleInstance == null) {
                m_generatorExampleInstance = createNewGenerator();
            }
            try {
                return m_generatorExampleInstance.getAvailableModes(m_parameterSet);
            } catch (LinkageError e) {
                IllegalStateException exception = new IllegalStateException(
                        "CodeGenerator \"" + m_generatorExampleInstance.getClass().getSimpleName()
                                + "\" is not compatible with current software version: " + e.getMessage());
                exception.setStackTrace(e.getStackTrace());
                throw exception;
            }
        }
    }


    /**
     * @return the configuration class for which this generator should be run
     */
    public ImplConfigClassAttribute.ConfigClass getConfigClass() {
        return m_configClass;
    }


    /**
     * wrapper for the parameter set (not merged)
     * @return the parameter set
     */
    public ParameterSet getParameterSet() {
        return m_parameterSet;
    }


    /**
     * Returns <code>true</code> if the mode is supported by this description,
     * <code>false</code> otherwise.
     *
     * @param mode the mode to test
     * @return <code>true</code> if the mode is supported by this description
     *  <code>false</code> otherwise.
     */
    public boolean isModeSupported(final String mode) {
        // A null mode is never supported, and the generator is not queried for it.
        if (mode == null) {
            return false;
        }
        String[] availableModes = getModes();
        for (String availableMode : availableModes) {
            if (mode.equals(availableMode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets a {@link ICodeGeneratorFactory} for this description instead of using the extension point.
     * If set, the factory is used when new instances of the code generator should be retrieved.
     * @param factory the factory
     */
    public void setGeneratorFactory(ICodeGeneratorFactory factory) {
        m_factory = factory;
    }


    /**
     * Creates a new {@link ICodeGenerator} using either the set factory (see
     * {@link #setGeneratorFactory(ICodeGeneratorFactory)} or by using the
     * standard extension point mechanism.
     * @return a new {@link ICodeGenerator} instance
     */
    public ICodeGenerator createNewGenerator() {
        // A set factory replaces the extension mechanism entirely. The class attribute is then not
        // used.
        if (m_factory != null) {
            return m_factory.newInstance();
        }
        String className = m_element.getAttribute(ATTR_CLASS);
        Object o;
        try {
            // Each call creates a new instance. Instantiation failures are wrapped as
            // IllegalStateException with the cause attached.
            o = m_element.createExecutableExtension(ATTR_CLASS);
        } catch (CoreException e) {
            throw new IllegalStateException(
                    "Failed to instantiate ICodeGenerator \""
                            + className + "\": "
                            + e.getLocalizedMessage(), e);
        }
        if (o == null) {
            throw new IllegalStateException("Missing class attribute");
        }
        if (!(o instanceof ICodeGenerator)) {
            throw new IllegalStateException("Class does not implement ICodeGenerator");
        }
        return (ICodeGenerator) o;
    }


    /**
     * @return if the generator can be run in parallel ({@code null} = use generator's default
     */
    public Boolean canRunParallel() {
        return m_canRunParallel;
    }


    /**
     * @return the string representation of this descriptor
     */
    @Override
    public String toString() {
        // Example: class "a.Gen" with module "Can" gives "a.Gen(Can, )". Without a module it gives
        // "a.Gen()".
        String ret = m_element.getAttribute(ATTR_CLASS) + "(";
        if (m_moduleId != null) {
            ret += m_moduleId + ", ";
        }
        return ret + ")";
    }


    /**
     * @return {@code true} if this generator extension has unresolved optional dependencies
     */
    public boolean hasUnresolvedOptionalDependency() {
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_element, ATTR_CLASS);
    }
}
