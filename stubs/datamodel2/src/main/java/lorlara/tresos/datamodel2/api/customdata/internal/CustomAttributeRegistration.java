/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.api.customdata.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

import lorlara.tresos.datamodel2.api.customdata.DefaultHandler;
import lorlara.tresos.datamodel2.generated.operationstatus.UIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * One custom attribute contributed to the point lorlara.tresos.datamodel2.plugin.customAttribute:
 * element "attribute" with id, label, inherited ("true"/"false"), multiple ("true"/"false") and
 * an optional handler class (a DefaultHandler).
 */
public class CustomAttributeRegistration {
    private final IConfigurationElement m_element;
    private final String m_id;
    private final String m_label;
    private final boolean m_inherited;
    private final boolean m_multiple;
    private DefaultHandler m_handler;

    CustomAttributeRegistration(IConfigurationElement element) {
        m_element = element;
        m_id = element.getAttribute("id");
        String label = element.getAttribute("label");
        m_label = label != null ? label : m_id;
        m_inherited = Boolean.parseBoolean(element.getAttribute("inherited"));
        m_multiple = Boolean.parseBoolean(element.getAttribute("multiple"));
    }

    public String getId() {
        return m_id;
    }

    public String getLabel() {
        return m_label;
    }

    public boolean isInherited() {
        return m_inherited;
    }

    public boolean isMultipleValuesAllowed() {
        return m_multiple;
    }

    /** The handler of the attribute (the default handler when none is named); null on error. */
    public synchronized DefaultHandler getHandler(OperationStatus status) {
        if (m_handler == null) {
            if (m_element.getAttribute("handler") == null) {
                m_handler = new DefaultHandler();
            } else {
                try {
                    m_handler = (DefaultHandler) m_element.createExecutableExtension("handler");
                } catch (CoreException | ClassCastException e) {
                    status.addStatus(UIOperationStatus.EO_INVALID_PROVIDER(m_id), e);
                }
            }
        }
        return m_handler;
    }
}
