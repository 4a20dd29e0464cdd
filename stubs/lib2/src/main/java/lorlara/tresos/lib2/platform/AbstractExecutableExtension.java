/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/** An executable extension that keeps the parameters given with its class. */
public abstract class AbstractExecutableExtension implements IExecutableExtension {

    private Object m_data;
    private String m_contributor;

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
            throws CoreException {
        m_data = data;
        m_contributor = config == null ? null : config.getContributor().getName();
    }

    /** The name of the plug-in that contributed this extension, or null when not made from one. */
    public String getContributor() {
        return m_contributor;
    }

    /** The value of a <parameter name= value=> given with the class, or null. */
    public String getParameterValue(String name) {
        if (m_data instanceof Map<?, ?>) {
            Object value = ((Map<?, ?>) m_data).get(name);
            return value == null ? null : value.toString();
        }
        return null;
    }
}
