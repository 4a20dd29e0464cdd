package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.IntegerValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * A class reading legacy handler. The handlers can request available content types
 * that can be handled.
 */
public class LegacyHandlerRegistry {

    private static final String LEGACY_HANDLER_TAG = "legacyhandler";
    private static final String PRIO_ATTR          = "prio";
    private static final String HANDLER_TAG        = "handler";

    /**
     * Filled lazily by loadRegistrations and then reused. Each maps a content type to its
     * registrations in ascending priority order. The public lookups are static synchronized, so
     * access runs under the class lock.
     */
    private static LinkedHashMap<ContentType, List<LegacyHandlerRegistry>> s_regsReading = null;
    private static LinkedHashMap<ContentType, List<LegacyHandlerRegistry>> s_regsWriting = null;

    // ------------------------------------------------------------------------

    private IConfigurationElement m_element = null;
    /**
     * Default when the prio attribute is absent, not an integer or negative; such handlers sort
     * last.
     */
    private int m_prio = Integer.MAX_VALUE;
    private AbstractLegacyHandler m_handler = null;

    // ------------------------------------------------------------------------

    /**
     * Get all registered readable legacy handlers.
     *
     * @return all readable legacy handlers
     */
    public static synchronized LegacyHandlerRegistry[] getReaderRegistrations() {
        // A handler that declares several content types sits in several buckets; the LinkedHashSet
        // returns it once, in first-seen order.
        Set<LegacyHandlerRegistry> result = new LinkedHashSet<LegacyHandlerRegistry>();
        // Must run before the maps are read, since they stay null until the first load.
        loadRegistrations();
        for (List<LegacyHandlerRegistry> registries : s_regsReading.values()) {
            result.addAll(registries);
        }
        return result.toArray(new LegacyHandlerRegistry[0]);
    }

    /**
     * Get all registered writeable legacy handlers.
     *
     * @return all writeable legacy handlers
     */
    public static synchronized LegacyHandlerRegistry[] getWriterRegistrations() {
        Set<LegacyHandlerRegistry> result = new LinkedHashSet<LegacyHandlerRegistry>();
        loadRegistrations();
        for (List<LegacyHandlerRegistry> registries : s_regsWriting.values()) {
            result.addAll(registries);
        }
        return result.toArray(new LegacyHandlerRegistry[0]);
    }

    /**
     * Get the read handler registry for the specified content type. Returns
     * <code>LegacyHandlerRegistry</code> registry or <code>null</code>.
     *
     * @param type the content type to search handler for
     * @param status the operation status collecting status information
     * @return a registry that can handle the specified content type or <code>null</code>
     * @throws IllegalStateException if more than one available legacy handler is found.
     */
    public synchronized static LegacyHandlerRegistry getReaderRegistration(ContentType type,
            OperationStatus status)
    {
        LegacyHandlerRegistry result = null;
        loadRegistrations();
        // No handler declares this type: null is returned without adding a status entry.
        List<LegacyHandlerRegistry> regsForType = s_regsReading.get(type);
        if (regsForType == null) {
            return null;
        }
        for (LegacyHandlerRegistry registry : regsForType) {
            // The handler instance is cached per registration; isAvailable may itself add entries
            // to status.
            if (registry.createLegacyHandler().isAvailable(status)) {
                // Exactly one handler may be available per type; a second available one throws
                // even though the list is priority sorted.
                if (result != null) {
                    throw new IllegalStateException(
                            "Multiple available legacy handlers found for reading content type "
                                    + type.toString());
                }
                result = registry;
            }
            // Checked after every handler, so an error from any handler ends the search and drops
            // a result already found.
            if (!status.isOk()) {
                /* the handler reported an error */
                return null;
            }
        }
        // Declared handlers exist but none is available: the reader lookup reports this in status.
        if (result == null) {
            status.addStatus(GeneratorOperationStatus
                    .UNSUPPORTED_CONFIGURATION_FOR_TYPE(type.toString()));
        }
        return result;
    }

    /**
     * Get the write handler registry for the specified content type. Returns registry or
     * <code>null</code>.
     *
     * @param type the content type to search handler for
     * @param status the operation status collecting status information
     * @return a registry that can handle the specified content type or <code>null</code>
     * @throws IllegalStateException if more than one available legacy handler is found.
     */
    public synchronized static LegacyHandlerRegistry getWriterRegistration(ContentType type,
            OperationStatus status)
    {
        LegacyHandlerRegistry result = null;
        loadRegistrations();
        List<LegacyHandlerRegistry> regsForType = s_regsWriting.get(type);
        if (regsForType == null) {
            return null;
        }
        for (LegacyHandlerRegistry registry : regsForType) {
            if (registry.createLegacyHandler().isAvailable(status)) {
                if (result != null) {
                    throw new IllegalStateException(
                            "Multiple available legacy handlers found for writing content type "
                                    + type.toString());
                }
                result = registry;
            }
            if (!status.isOk()) {
                /* the handler reported an error */
                return null;
            }
        }
        // Unlike the reader lookup, no status entry is added when no writer is available.
        return result;
    }

    /**
     * Load all read and write handlers.
     */
    private static void loadRegistrations() {

        // Both maps are built only once; later calls return at once.
        if (s_regsReading != null && s_regsWriting != null) {
            // are already loaded
            return;
        }

        IConfigurationElement[] elements = Platform.getExtensionRegistry()
                .getConfigurationElementsFor("lorlara.tresos.launcher2.plugin.legacyhandler");

        // 1. create regsitration descriptor and filter those from unresolved optional dependencies
        ArrayList<LegacyHandlerRegistry> v = new ArrayList<LegacyHandlerRegistry>();

        // The constructor throws IllegalStateException for elements whose tag is not
        // legacyhandler.
        for (IConfigurationElement elt : elements) {
            LegacyHandlerRegistry registry = new LegacyHandlerRegistry(elt);
            // Dropped here, before createLegacyHandler is ever called for them, so their class is
            // never loaded.
            if (!registry.hasUnresolvedOptionalDependency()) {
                v.add(registry);
            }
        }

        // 2. sort by priority
        Collections.sort(v, new Comparator<LegacyHandlerRegistry>() {

            @Override
            public int compare(LegacyHandlerRegistry o1, LegacyHandlerRegistry o2) {
                // Lower numbers sort first. The constructor keeps every priority in
                // 0..Integer.MAX_VALUE, so the difference cannot overflow. Collections.sort is
                // stable, so equal priorities keep extension registry order.
                return o1.getPrio() - o2.getPrio();
            }
        });

        // 3. build bin buckets per contentType
        LinkedHashMap<ContentType, List<LegacyHandlerRegistry>> regsReading =
                new LinkedHashMap<ContentType, List<LegacyHandlerRegistry>>();
        LinkedHashMap<ContentType, List<LegacyHandlerRegistry>> regsWriting =
                new LinkedHashMap<ContentType, List<LegacyHandlerRegistry>>();
        for (LegacyHandlerRegistry registry : v) {
            // Every remaining handler is instantiated during loading so its content types can be
            // read; the instance is cached for later lookups.
            AbstractLegacyHandler handler = registry.createLegacyHandler();

            // Buckets are filled in sorted order, so each list stays ordered by priority.
            for (ContentType type : handler.getReadableContentTypes()) {
                List<LegacyHandlerRegistry> currentRegs = regsReading.get(type);
                if (currentRegs == null) {
                    currentRegs = new ArrayList<LegacyHandlerRegistry>();
                    regsReading.put(type, currentRegs);
                }
                currentRegs.add(registry);
            }

            for (ContentType type : handler.getWriteableContentTypes()) {
                List<LegacyHandlerRegistry> currentRegs = regsWriting.get(type);
                if (currentRegs == null) {
                    currentRegs = new ArrayList<LegacyHandlerRegistry>();
                    regsWriting.put(type, currentRegs);
                }
                currentRegs.add(registry);
            }
        }
        s_regsReading = regsReading;
        s_regsWriting = regsWriting;
    }

    // ------------------------------------------------------------------------

    private LegacyHandlerRegistry(IConfigurationElement elt) {
        // Only legacyhandler elements can be turned into a registration.
        if (!LEGACY_HANDLER_TAG.equals(elt.getName())) {
            throw new IllegalStateException("Wrong tag " + elt.getName());
        }

        // --- prio ---
        String prio = elt.getAttribute(PRIO_ATTR);
        if (prio != null) {
            // Values that are not integers leave the default of Integer.MAX_VALUE.
            if (IntegerValues.isInteger(prio)) {
                try {
                    m_prio = (int) IntegerValues.toInteger(prio);
                } catch (NumberFormatException e) {
                    // is never the case.
                    m_prio = Integer.MAX_VALUE;
                }
            }
        }
        if (m_prio < 0) {
            // negative priorities are treated as the lowest priority
            m_prio = Integer.MAX_VALUE;
        }

        m_element = elt;
    }

    /**
     * Check if this extension contains a executable extension that requires a plug-in that is not
     * available.
     *
     * @return true if a missing plug-in is implied in the handler or false if all plugins are
     *         available
     */
    private boolean hasUnresolvedOptionalDependency() {
        // Checks the class named in the handler attribute before it is instantiated.
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_element,
                                                                                 HANDLER_TAG);
    }

    public int getPrio() {
        return m_prio;
    }

    /**
     * Created at most once per registration and cached; the static lookups call this under the
     * class lock.
     */
    public AbstractLegacyHandler createLegacyHandler() {
        if (m_handler != null) {
            return m_handler;
        }
        Object o;
        try {
            o = m_element.createExecutableExtension(HANDLER_TAG);
        } catch (CoreException e) {
            throw new IllegalStateException("Failed to instantiate LegacyHandler", e);
        }
        // Every failure throws IllegalStateException, so callers never receive null.
        if (o == null) {
            throw new IllegalStateException("Missing class attribute");
        }
        if (!(o instanceof AbstractLegacyHandler)) {
            throw new IllegalStateException("Class does not implement AbstractLegacyHandler");
        }
        m_handler = (AbstractLegacyHandler) o;
        return m_handler;
    }

}
