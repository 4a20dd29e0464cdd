/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProjectNatureDescriptor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.namespace.BundleNamespace;
import org.osgi.framework.namespace.PackageNamespace;
import org.osgi.framework.wiring.BundleRequirement;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.resource.Namespace;

/** Reads the Eclipse extension registry. */
public final class ExtensionManager {

    private static final String NATURES_POINT = "org.eclipse.core.resources.natures";
    private static final String ATTR_PREFERENCE_ACCESSOR = "preferenceAccessor";
    private static final Map<String, String> s_accessorIds = new ConcurrentHashMap<>();

    private ExtensionManager() {
    }

    public static IConfigurationElement[] getConfigurationElementsForPoint(String pointId) {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        return registry == null ? new IConfigurationElement[0] : registry.getConfigurationElementsFor(pointId);
    }

    public static LinkedList<IExtension> getExtensionsForPoint(String pointId) {
        LinkedList<IExtension> result = new LinkedList<>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry == null ? null : registry.getExtensionPoint(pointId);
        if (point != null) {
            result.addAll(Arrays.asList(point.getExtensions()));
        }
        return result;
    }

    /** The top-level elements of the extension with the given tag name. */
    public static LinkedList<IConfigurationElement> getConfigurationElements(IExtension extension, String tag) {
        LinkedList<IConfigurationElement> result = new LinkedList<>();
        for (IConfigurationElement element : extension.getConfigurationElements()) {
            if (tag.equals(element.getName())) {
                result.add(element);
            }
        }
        return result;
    }

    public static List<IConfigurationElement> getChildren(IConfigurationElement element, String tag) {
        return new ArrayList<>(Arrays.asList(element.getChildren(tag)));
    }

    public static String getAttribute(IConfigurationElement element, String name) {
        return element.getAttribute(name);
    }

    public static String getAttributeWithDef(IConfigurationElement element, String name, String def) {
        String value = element.getAttribute(name);
        return value == null ? def : value;
    }

    public static String getExtensionId(IConfigurationElement element) {
        IExtension extension = element.getDeclaringExtension();
        return extension == null ? null : extension.getUniqueIdentifier();
    }

    public static String getPlugInId(IConfigurationElement element) {
        return element.getContributor().getName();
    }

    /** The id of the nature extension whose runtime class is the given class, or null. */
    public static String getIdForNatureClass(Class<?> natureClass) {
        for (IExtension extension : getExtensionsForPoint(NATURES_POINT)) {
            for (IConfigurationElement runtime : getConfigurationElements(extension, "runtime")) {
                for (IConfigurationElement run : runtime.getChildren("run")) {
                    if (natureClass.getName().equals(className(run, "class"))) {
                        return extension.getUniqueIdentifier();
                    }
                }
            }
        }
        return null;
    }

    /** The natures that the given nature declares as required (not transitively). */
    public static TreeSet<String> getRequiredNatures(String natureId) {
        TreeSet<String> result = new TreeSet<>();
        IProjectNatureDescriptor descriptor = ResourcesPlugin.getWorkspace().getNatureDescriptor(natureId);
        if (descriptor != null) {
            result.addAll(Arrays.asList(descriptor.getRequiredNatureIds()));
        }
        return result;
    }

    /**
     * The id of the extension whose element names the given class as its preference accessor
     * (attribute or child element "preferenceAccessor"), or null.
     */
    public static String getIdForPreferenceAccessor(Class<?> accessorClass) {
        String className = accessorClass.getName();
        String id = s_accessorIds.get(className);
        if (id != null) {
            return id;
        }
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        if (registry == null) {
            return null;
        }
        for (IExtensionPoint point : registry.getExtensionPoints()) {
            for (IConfigurationElement element : point.getConfigurationElements()) {
                if (className.equals(className(element, ATTR_PREFERENCE_ACCESSOR))) {
                    id = element.getDeclaringExtension().getUniqueIdentifier();
                    if (id != null) {
                        s_accessorIds.put(className, id);
                        return id;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the class named by the element's property can't be loaded from its bundle while that
     * bundle has an optional requirement that is not wired, i.e. the class needs a missing optional plug-in.
     */
    public static boolean executableExtensionRequiresMissingOptionalPlugin(IConfigurationElement element,
            String property) {
        if (element == null) {
            return false;
        }
        String spec = rawClassName(element, property);
        if (spec == null) {
            return false;
        }
        String bundleId = element.getContributor().getName();
        int slash = spec.indexOf('/');
        if (slash > 0) {
            bundleId = spec.substring(0, slash);
        }
        Bundle bundle = Platform.getBundle(bundleId);
        if (bundle == null) {
            return false;
        }
        try {
            bundle.loadClass(className(element, property)).getDeclaredConstructors();
            return false;
        } catch (ClassNotFoundException | LinkageError e) {
            return hasUnwiredOptionalRequirement(bundle);
        }
    }

    private static boolean hasUnwiredOptionalRequirement(Bundle bundle) {
        BundleRevision revision = bundle.adapt(BundleRevision.class);
        BundleWiring wiring = bundle.adapt(BundleWiring.class);
        if (revision == null || wiring == null) {
            return false;
        }
        List<BundleRequirement> wired = new ArrayList<>();
        for (BundleWire wire : wiring.getRequiredWires(null)) {
            wired.add(wire.getRequirement());
        }
        for (BundleRequirement requirement : revision.getDeclaredRequirements(null)) {
            String namespace = requirement.getNamespace();
            boolean optional = Namespace.RESOLUTION_OPTIONAL
                    .equals(requirement.getDirectives().get(Namespace.REQUIREMENT_RESOLUTION_DIRECTIVE));
            if (optional && (BundleNamespace.BUNDLE_NAMESPACE.equals(namespace)
                    || PackageNamespace.PACKAGE_NAMESPACE.equals(namespace)) && !wired.contains(requirement)) {
                return true;
            }
        }
        return false;
    }

    /** The class named by the attribute, or by the "class" attribute of the child of that name. */
    private static String rawClassName(IConfigurationElement element, String property) {
        String value = element.getAttribute(property);
        if (value == null) {
            IConfigurationElement[] children = element.getChildren(property);
            if (children.length > 0) {
                value = children[0].getAttribute("class");
            }
        }
        return value == null ? null : value.trim();
    }

    /** The class name without the "bundle/" prefix and the ":data" suffix. */
    private static String className(IConfigurationElement element, String property) {
        String value = rawClassName(element, property);
        if (value == null) {
            return null;
        }
        int colon = value.indexOf(':');
        if (colon >= 0) {
            value = value.substring(0, colon);
        }
        return value.substring(value.indexOf('/') + 1);
    }
}
