/*
 * Collects the startup hooks contributed to one extension point and runs them. The first start
 * call fills a static map from id to IStartup instance by walking every configuration element of
 * the point. Later calls reuse that map, so each hook object is created once but run on every
 * start. Elements whose class needs a missing optional plug-in are skipped silently. A missing id,
 * a failed creation, a wrong type or a repeated id is logged to the error log instead of thrown.
 * Hooks run in HashMap order, which need not match contribution order.
 */
package lorlara.tresos.launcher2.startup;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

// CHECKSTYLE:JAVADOC:OFF FOR ALL FOLLOWING
public class StartupRegistry {
    public static final String STARTUP_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.startup"; //$NON-NLS-1$

    public static final String ATTR_ID = "id";
    public static final String TAG_STARTUP_CLASS = "startupclass";

    /**
     * Null means the registrations are not loaded yet; being static, the map is shared by all
     * instances.
     */
    private static HashMap<String, IStartup> s_startups = null;

    private static StartupRegistry s_startupRegistry;

    public static StartupRegistry getInstance() {
        if (s_startupRegistry == null) {
            s_startupRegistry = new StartupRegistry();
        }
        return s_startupRegistry;
    }

    /**
     * The null check on s_startups makes the extension registry be read only once.
     */
    private void loadRegistrations() {
        if (null != s_startups) {
            // already loaded
            return;
        }

        s_startups = new HashMap<String, IStartup>();

        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(
                STARTUP_EXTENSION_POINT);
        // Remembers which contributor registered each id, so a duplicate report can name both the
        // first and the second contributor.
        Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();
        for (IConfigurationElement element : elements) {
            String id = ExtensionManager.getAttributeWithDef(element, ATTR_ID, null);
            OperationStatus status;
            // A missing id is only logged; the element still goes on to be created and registered.
            if (null == id) {
                status = ProjectOperationStatus.STARTUP_NO_ID(
                        ExtensionManager.getExtensionId(element),
                        ExtensionManager.getPlugInId(element));
                ErrorLog.INSTANCE.log(status);
            }
            if (ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
                    element, TAG_STARTUP_CLASS)) {
                continue;
            }
            try {
                Object executable = element.createExecutableExtension(TAG_STARTUP_CLASS);
                if (executable == null) {
                    status = FrameworkOperationStatus.FAILED_CREATE_STARTUP_CLASS();
                    ErrorLog.INSTANCE.log(status);
                } else if (!(executable instanceof IStartup)) {
                    status = FrameworkOperationStatus.STARTUP_CLASS_INVALID(
                            ExtensionManager.getExtensionId(element),
                            ExtensionManager.getPlugInId(element));
                    ErrorLog.INSTANCE.log(status);
                } else if (executable instanceof IStartup) {
                    IStartup startup = (IStartup) executable;
                    // The first registration wins: with two elements both using id "a", the second
                    // is logged as a duplicate and dropped.
                    if (s_startups.containsKey(id)) {
                        status = PlatformOperationStatus.DUPLICATE_ID(
                                idToContributor.get(id),
                                element.getContributor(), "StartUp", id,
                                ExtensionManager.getExtensionId(element));
                        ErrorLog.INSTANCE.log(status);
                    } else {
                        s_startups.put(id, startup);
                        idToContributor.put(id, element.getContributor());
                    }
                }
            } catch (CoreException ex) {
                // Creating the class throws CoreException when the extension cannot be
                // instantiated; the element is logged and skipped, and the loop continues.
                status = ProjectOperationStatus.STARTUP_FAILED_LOAD(id,
                        ExtensionManager.getPlugInId(element));
                ErrorLog.INSTANCE.log(status);
            }
        }
    }

    /**
     * Loads on demand, then passes the gui flag to every registered hook.
     */
    public void start(boolean gui) {
        loadRegistrations();
        for (IStartup s : s_startups.values()) {
            s.run(gui);
        }
    }
}
