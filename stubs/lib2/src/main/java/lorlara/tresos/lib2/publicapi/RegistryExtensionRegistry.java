/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.publicapi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;

/**
 * Lets plug-ins add registrations to a registry in code. They contribute to the extension point
 * lorlara.tresos.lib2.plugin.registryExtension an element with "registry" (the registry's class name),
 * "class" (a Runnable that registers) and an optional integer "priority" (higher runs first).
 */
public final class RegistryExtensionRegistry {

    private static final String POINT = "lorlara.tresos.lib2.plugin.registryExtension";

    private RegistryExtensionRegistry() {
    }

    /** Runs the registry extensions contributed for the registry class, by priority. */
    public static void loadRegistrations(Class<?> registryClass) {
        List<IConfigurationElement> elements = new ArrayList<>();
        for (IConfigurationElement element : ExtensionManager.getConfigurationElementsForPoint(POINT)) {
            if (registryClass.getName().equals(element.getAttribute("registry"))) {
                elements.add(element);
            }
        }
        elements.sort(Comparator.comparingInt(RegistryExtensionRegistry::priority).reversed());
        for (IConfigurationElement element : elements) {
            if (ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(element, "class")) {
                continue;
            }
            try {
                Object extension = element.createExecutableExtension("class");
                if (extension instanceof Runnable) {
                    ((Runnable) extension).run();
                }
            } catch (CoreException | RuntimeException e) {
                ErrorLog.INSTANCE.log(e);
            }
        }
    }

    private static int priority(IConfigurationElement element) {
        try {
            return Integer.parseInt(ExtensionManager.getAttributeWithDef(element, "priority", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
