/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.schemarenderer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * A stylesheet registered at the point lorlara.tresos.datamodel2.plugin.stylesheet: an element with the
 * attributes id and class, and optional parameter children (name, value).
 */
public class StylesheetRegistry {

    public static final String POINT = "lorlara.tresos.datamodel2.plugin.stylesheet";

    private final IConfigurationElement m_element;

    private StylesheetRegistry(IConfigurationElement element) {
        m_element = element;
    }

    /** The registration with the id, or null. */
    public static StylesheetRegistry getRegistration(String id) {
        if (id == null || Platform.getExtensionRegistry() == null) {
            return null;
        }
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
            if (id.equals(element.getAttribute("id"))) {
                return new StylesheetRegistry(element);
            }
        }
        return null;
    }

    public ISchemaLoaderStylesheet createStylesheet() throws CoreException {
        Object o = m_element.createExecutableExtension("class");
        if (!(o instanceof ISchemaLoaderStylesheet)) {
            return null;
        }
        if (o instanceof DefaultSchemaLoaderStylesheet) {
            Map<String, String> parameters = new HashMap<>();
            for (IConfigurationElement p : m_element.getChildren("parameter")) {
                parameters.put(p.getAttribute("name"), p.getAttribute("value"));
            }
            ((DefaultSchemaLoaderStylesheet) o).setParameters(parameters);
        }
        return (ISchemaLoaderStylesheet) o;
    }
}
