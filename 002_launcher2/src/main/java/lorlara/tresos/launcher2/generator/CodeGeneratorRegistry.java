package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.publicapi.RegistryExtensionRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Statically-accessible registry object for registered code generators and
 * {@link ICodeGeneratorSession}s.
 *
 */
public class CodeGeneratorRegistry {

    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement}
     * for a <code>&lt;generator&gt;</code> element in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String TAG_GENERATOR = "generator";
    /**
     * The name of the {@link org.eclipse.core.runtime.IConfigurationElement}
     * for a <code>&lt;modeMenuItem&gt;</code> element in the extension point
     * "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String TAG_MODEMENUTITEM = "modeMenuItem";

    /**
     * The name of the {@link org.eclipse.core.runtime.IExtension} <code>id</code>
     * attribute in the extension point "lorlara.tresos.launcher2.plugin.generator".
     */
    public static final String ATTR_ID = "id";

    /**
     * Registry instance.
     */
    public static CodeGeneratorRegistry INSTANCE = new CodeGeneratorRegistry();

    /**
     * The list of registered code generators.
     */
    private List<CodeGeneratorDescription> m_codeGeneratorDescriptions;

    /**
     * Map of mode menu item descriptions.
     */
    private Map<String, ModeMenuItemDescription> m_modeMenuItemDescriptions = new HashMap<>();

    /**
     * The registered session hooks.
     */
    private final Set<ICodeGeneratorSession> m_registeredSessionHooks = new HashSet<>();

    /**
     * The global session ID incrementing with every session.
     */
    private int m_sessionId = 0;


    /**
     * Private constructor to prevent instantiation.
     */
    private CodeGeneratorRegistry() { /* intentionally empty */ }

    /**
     * Resets the registry instance.
     */
    public static void reset()  {
        // Later calls go to a fresh registry that reloads lazily. Registered session hooks and the
        // session counter are not carried over, and references to the old INSTANCE keep the old
        // state.
        INSTANCE = new CodeGeneratorRegistry();
    }

    /**
     * Lazy init method that registers the code generators.
     */
    private synchronized void loadRegistrations() {
        // The list is assigned only after all descriptions parse. If create() throws, the list
        // stays null and the next access retries the whole load.
        if (m_codeGeneratorDescriptions != null) {
            return;
        }
        // check for unique attributes.
        OperationStatus status = checkUniqueGeneratorId();
        // Duplicate IDs are only logged. Every duplicate is still registered below.
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        IConfigurationElement[] elements =
            Platform.getExtensionRegistry().getConfigurationElementsFor(
                "lorlara.tresos.launcher2.plugin.generator");
        m_codeGeneratorDescriptions = getCodeGeneratorDescriptions(elements);
        readModeMenuItems(elements);

        // trigger reading of prioritized extensions
        RegistryExtensionRegistry.loadRegistrations(CodeGeneratorRegistry.class);
    }


    /**
     * Read the mode menu items from the configuration elements.
     *
     * @param elements the configuration elements
     */
    public void readModeMenuItems(final IConfigurationElement[] elements) {
        for (IConfigurationElement element : elements) {
            if (TAG_MODEMENUTITEM.equals(element.getName())) {
                ModeMenuItemDescription mmid = ModeMenuItemDescription.create(element);
                // Keyed by mode, so a later menu item for the same mode replaces an earlier one.
                m_modeMenuItemDescriptions.put(mmid.getMode(), mmid);
            }
        }
    }


    /**
     * The generator descriptions.
     * @param elements the {@link IConfigurationElement}s of
     *            lorlara.tresos.launcher2.plugin.generator extension points
     * @return the list of {@link CodeGeneratorDescription}s
     */
    public List<CodeGeneratorDescription> getCodeGeneratorDescriptions(final IConfigurationElement[] elements) {
        List<CodeGeneratorDescription> cgds = new ArrayList<>(elements.length);

        for (IConfigurationElement element : elements) {
            if (TAG_GENERATOR.equals(element.getName())) {
                final CodeGeneratorDescription descr = CodeGeneratorDescription.create(element);

                // Generators whose class needs a missing optional plugin are left out silently.
                if (descr.hasUnresolvedOptionalDependency()) {
                    continue;
                }
                cgds.add(descr);
            }
        }
        return cgds;
    }


    /**
     * @return the {@link OperationStatus} on duplicate generator IDs
     */
    public static OperationStatus checkUniqueGeneratorId() {
        OperationStatus status = OperationStatus.getOkStatus();
        final LinkedList<IExtension> extensions = ExtensionManager.getExtensionsForPoint(
                "lorlara.tresos.launcher2.plugin.generator");
        final Set<String> uniqueAttr = new HashSet<>();
        for (final IExtension extension : extensions) {
            final LinkedList<IConfigurationElement> elements = ExtensionManager.getConfigurationElements(
                    extension, CodeGeneratorRegistry.TAG_GENERATOR);
            for (final IConfigurationElement cie : elements) {
                String attribute = ExtensionManager.getAttributeWithDef(cie, ATTR_ID, null);
                if (attribute == null || "".equals(attribute)) {
                    // fall back to the unique id of the declaring extension
                    attribute = cie.getDeclaringExtension().getSimpleIdentifier();
                }
                // The first ID seen is kept. Each later duplicate is reported against the
                // contributor of the extension that repeats it.
                if (attribute != null && !uniqueAttr.add(attribute)) {
                    // reference to the duplicate attribute
                    status.addStatus(PlatformOperationStatus.DUPLICATE_ATTRIBUTE(extension.getContributor(),
                            attribute,
                            "lorlara.tresos.launcher2.plugin"
                                    + ".generator/generator"));
                }
            }
        }
        return status;
    }

    /**
     * @param description the code generator
     */
    public void registerDescription(CodeGeneratorDescription description) {
        // Loading first ensures the added description cannot be replaced by the lazy load.
        loadRegistrations();
        m_codeGeneratorDescriptions.add(description);
    }

    /**
     * Get the generator descriptions by step, module, mode, and
     * configClass.
     *
     * @param step the {@link IGeneratorConstants.Step}
     * @param moduleId The module ID for the generator.
     * @param mode The generator mode; if <code>null</code>, the default mode
     *            of the first description is used for all descriptions.
     * @param configClass The configuration class
     *            (variant).
     * @return an array of {@link CodeGeneratorDescription}
     */
    public CodeGeneratorDescription[] getGeneratorDescriptions(
            final IGeneratorConstants.Step step,
            final String moduleId,
            String mode,
            final ImplConfigClassAttribute.ConfigClass configClass) {
        loadRegistrations();
        ArrayList<CodeGeneratorDescription> list = new ArrayList<>();
        for (CodeGeneratorDescription description : m_codeGeneratorDescriptions) {
            // Once set from the first description's default mode, the same mode filters all later
            // descriptions. It is retried only while the default mode stays null.
            if (mode == null) {
                mode = description.getDefaultMode();
            }
            if (!description.isModeSupported(mode) || description.getGenerationStep() != step) {
                continue;
            }
            // A null configClass matches every configuration class.
            if (configClass != null && configClass != description.getConfigClass()) {
                continue;
            }
            // A null moduleId selects only generators without a module. Otherwise the module IDs
            // must be equal.
            if (moduleId == null && description.getModuleId() == null) {
                list.add(description);
            } else if (moduleId != null && moduleId.equals(description.getModuleId())) {
                list.add(description);
            }
        }
        return list.toArray(new CodeGeneratorDescription[list.size()]);
    }


    /**
     * Returns a list of the supported generators and their modes.
     *
     * @return The string representation of the supported generators.
     */
    public Map<String, String> getSupportedModesPerGenerator() {
        loadRegistrations();
        Map<String, String> supportedModes = new LinkedHashMap<>();
        for (CodeGeneratorDescription description : m_codeGeneratorDescriptions) {
            String modes = "";
            // Each value starts with a space. Example: modes ["gen", "verify"] give " gen verify".
            for (String mode : description.getModes()) {
                modes += " " + mode;
            }
            String moduleId = description.getModuleId();
            // Keyed by module ID, so a later generator for the same module replaces an earlier
            // entry. All generators without a module share the null key.
            supportedModes.put(moduleId, modes);
        }
        return supportedModes;
    }

    /**
     * Get the supported generation modes, i.e. all generator modes of
     * {@link CodeGeneratorDescription}s that either have no module or whose
     * module is contained in the given project.
     *
     * @param project the {@link ConfigurationProject}
     * @return a {@link Set} of the supported modes
     * @throws IllegalArgumentException when {@code project} is {@code null}!
     * @see #getSupportedModes(Collection)
     */
    public Set<String> getSupportedModes(final ConfigurationProject project) {
        if (project == null) {
            throw new IllegalArgumentException("Project must not be null!");
        }
        return getSupportedModes(project.getModuleConfigurations());
    }

    /**
     * Get the supported generation modes, i.e. all generator modes of
     * {@link CodeGeneratorDescription}s that either have no module or whose
     * module is contained in the given {@link Collection}.
     *
     * @param configs the {@link ModuleConfiguration}s
     * @return a {@link Set} of the supported modes
     */
    public Set<String> getSupportedModes(
            final Collection<ModuleConfiguration> configs) {
        loadRegistrations();
        final Set<String> supportedModes = new LinkedHashSet<>();
        final Set<String> moduleIds = configs.stream().map(config ->
                config.getModule().getId()).collect(Collectors.toSet());
        for (CodeGeneratorDescription description : m_codeGeneratorDescriptions) {
            final String moduleId = description.getModuleId();
            // Generators without a module always contribute their modes.
            if (moduleId != null && !moduleIds.contains(moduleId)) {
                continue;
            }
            String[] modes = description.getModes();
            for (String mode : modes) {
                supportedModes.add(mode);
            }
        }
        return supportedModes;
    }


    /**
     * Returns <code>true</code> if the given mode is supported by any generator
     * for the current project configuration.
     *
     * @param modeId A generation mode.
     * @param project the {@link ConfigurationProject} to check modes for
     * @return <code>true</code> if the mode is supported.
     */
    public boolean isModeSupported(final String modeId, final ConfigurationProject project) {
        return modeId != null && getSupportedModes(project).contains(modeId);
    }

    /**
     * Register session hook.
     *
     * @param sessionHook the hook to register
     */
    public void registerSessionHook(final ICodeGeneratorSession sessionHook) {
        synchronized (m_registeredSessionHooks) {
            m_registeredSessionHooks.add(sessionHook);
        }
    }

    /**
     * Unregister session hook.
     *
     * @param sessionHook the hook to unregister
     */
    public void unregisterSessionHook(final ICodeGeneratorSession sessionHook) {
        synchronized (m_registeredSessionHooks) {
            m_registeredSessionHooks.remove(sessionHook);
        }
    }

    /**
     * Notify all session hooks about a start of codegeneration. See {@link ICodeGeneratorSession}.
     * The {@link ICodeGeneratorSession#beginCodeGeneration(int, java.util.Map)} is called on all
     * registered {@link ICodeGeneratorSession}s.
     *
     * @param variables variables
     * @return an unique session ID
     */
    public int startSession(final Map<String, String> variables) {
        loadRegistrations();
        synchronized (m_registeredSessionHooks) {
            // Incremented under the hook lock, so concurrent sessions get distinct IDs. Hooks are
            // notified while the lock is held.
            m_sessionId++;
            for (ICodeGeneratorSession session : m_registeredSessionHooks) {
                session.beginCodeGeneration(m_sessionId, variables);
            }

            return m_sessionId;
        }
    }

    /**
     * Notify all session hooks about a finish of code generation with given session ID.
     *
     * @param sessionId session ID
     * @see ICodeGeneratorSession#finishCodeGeneration(int)
     */
    public void finishSession(final int sessionId) {
        // Every registered hook is notified, whatever ID is passed. Hooks registered after the
        // session started are notified too.
        synchronized (m_registeredSessionHooks) {
            for (ICodeGeneratorSession session : m_registeredSessionHooks) {
                session.finishCodeGeneration(sessionId);
            }
        }
    }


    /**
     * Returns menu text for mode.
     *
     * @param mode mode
     * @return menu text
     */
    public String getMenuItemText(final String mode) {
        loadRegistrations();
        ModeMenuItemDescription mmid = m_modeMenuItemDescriptions.get(mode);
        if (mmid != null) {
            return mmid.getLabel();
        }
        // Without a menu item, the mode itself serves as the label.
        return mode;
    }


    /**
     * Returns menu image for mode.
     *
     * @param mode mode
     * @return menu image
     */
    public ImageDescriptor getMenuItemImage(final String mode) {
        loadRegistrations();
        ModeMenuItemDescription mmid = m_modeMenuItemDescriptions.get(mode);
        if (mmid != null) {
            return mmid.getIcon();
        }
        return null;
    }
}
