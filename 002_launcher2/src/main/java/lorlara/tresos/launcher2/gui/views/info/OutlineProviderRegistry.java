/*
 * Finds outline providers in "outlineProvider" elements of the element outline provider extension
 * point, creates each one once and caches them in a static list. Each element is wrapped in a
 * private instance of this class that holds its id, position and configuration. loadRegistrations
 * drops invalid and duplicate ids, sorts by position, skips registrations whose optional plugin is
 * missing, and creates the provider objects. getProviders triggers that one-time load and returns
 * the cached list, which MetaOutlinePage queries for every category.
 */
package lorlara.tresos.launcher2.gui.views.info;

import lorlara.tresos.datamodel2.generated.operationstatus.UIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.IntegerValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

public class OutlineProviderRegistry {
    public static final String ELEMENT_OUTLINE_PROVIDER_POINT = "lorlara.tresos.datamodel2.plugin.elementOutlineProvider";
    public static final String ATTR_ID = "id";
    public static final String ATTR_POSITION = "position";
    public static final String ATTR_CLASS = "class";
    public static final String TAG_OUTLINE_PROVIDER = "outlineProvider";
    public static final String TAG_REGISTRATION = "registration";

    /**
     * Null until the first load; after it, getProviders returns this same list instance on every
     * call.
     */
    private static ArrayList<IElementOutlineProvider> s_providers = null;

    /**
     * Per-registration data used only while loading; m_position stays 1000 unless a valid position
     * attribute is given.
     */
    private String m_id = null;
    private int m_position = 1000;
    private IConfigurationElement m_configuration = null;

    /**
     * Get a list of all providers, sorted by their position
     * 
     * @return list of IElementOutlineProvider
     */
    public static List<IElementOutlineProvider> getProviders() {
        loadRegistrations();
        return s_providers;
    }

    private static synchronized void loadRegistrations() {
        // Together with the synchronized modifier, this check makes concurrent first callers
        // create the providers only once.
        if (s_providers != null) {
            return;
        }

        s_providers = new ArrayList<IElementOutlineProvider>();

        IConfigurationElement[] elements = ExtensionManager
                .getConfigurationElementsForPoint(ELEMENT_OUTLINE_PROVIDER_POINT);

        ArrayList<OutlineProviderRegistry> registrations = new ArrayList<OutlineProviderRegistry>();
        Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();

        for (IConfigurationElement element : elements) {
            if (!TAG_OUTLINE_PROVIDER.equals(element.getName())) {
                continue;
            }

            OperationStatus status = OperationStatus.getOkStatus();
            OutlineProviderRegistry registration = new OutlineProviderRegistry(element,
                                                                               status);
            // A missing id leaves the status not ok, so the element is dropped here.
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
                continue;
            }
            String id = registration.getId();
            // Duplicates are found before sorting, so the first element in extension order wins
            // whatever its position; for example, with id p at positions 900 and 100, the one met
            // first is kept.
            if (idToContributor.containsKey(id)) {
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(
                        idToContributor.get(id), element.getContributor(),
                        "Outline Provider", id, ELEMENT_OUTLINE_PROVIDER_POINT + '.'
                                + TAG_OUTLINE_PROVIDER));
                continue;
            }
            registrations.add(registration);
            idToContributor.put(registration.getId(), element.getContributor());
        }

        // The sort is stable: equal positions keep extension order, and registrations without a
        // position all sit at 1000, behind any smaller value.
        Collections.sort(registrations, new Comparator<OutlineProviderRegistry>() {
            @Override
            public int compare(OutlineProviderRegistry o1, OutlineProviderRegistry o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        for (OutlineProviderRegistry reg : registrations) {
            // A registration that needs an absent optional plugin is skipped silently, and its
            // class is never created.
            if (reg.hasUnresolvedOptionalDependency()) {
                continue;
            }

            OperationStatus status = OperationStatus.getOkStatus();
            IElementOutlineProvider provider = reg.createProvider(status);
            // Any status that is not absolutely ok after creation is logged, and the provider is
            // left out.
            if (!status.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(status);
                continue;
            }
            s_providers.add(provider);
        }
    }

    private OutlineProviderRegistry(
            IConfigurationElement configurationElement,
            OperationStatus status) {
        m_id = configurationElement.getAttribute(ATTR_ID);
        // Returning early leaves m_configuration null; the error status makes loadRegistrations
        // drop this instance before it is used.
        if (m_id == null) {
            status.addStatus(UIOperationStatus
                    .EO_MISSING_ID(ELEMENT_OUTLINE_PROVIDER_POINT));
            return;
        }
        // the position is optional
        String pos = configurationElement.getAttribute(ATTR_POSITION);
        if (pos != null && IntegerValues.isInteger(pos)) {
            try {
                m_position = (int) IntegerValues.toInteger(pos);
            } catch (NumberFormatException e) {
                m_position = 1000;
            }
        }

        m_configuration = configurationElement;
    }

    private boolean hasUnresolvedOptionalDependency() {
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
                m_configuration, TAG_REGISTRATION);
    }

    private String getId() {
        return m_id;
    }

    private int getPosition() {
        return m_position;
    }

    private IElementOutlineProvider createProvider(OperationStatus status) {
        try {
            // Creates the class named in the registration child element. A result of the wrong
            // type is reported with the element's class attribute, and a CoreException is reported
            // with the id.
            Object o = m_configuration.createExecutableExtension(TAG_REGISTRATION);
            if (o == null) {
                return null;
            }
            if (!(o instanceof IElementOutlineProvider)) {
                status.addStatus(UIOperationStatus
                        .EO_NO_PROVIDER(ELEMENT_OUTLINE_PROVIDER_POINT,
                                        m_configuration.getAttribute(ATTR_CLASS)));
                return null;
            }
            return (IElementOutlineProvider) o;
        } catch (CoreException e) {
            status.addStatus(UIOperationStatus.EO_INVALID_PROVIDER(m_id), e);
        }
        return null;
    }
}
