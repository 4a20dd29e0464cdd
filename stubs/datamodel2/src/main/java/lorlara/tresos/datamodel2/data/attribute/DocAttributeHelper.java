/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.attribute;

/** The values of a documentation attribute (such as the comments) being edited. */
public class DocAttributeHelper {

    private final String m_attributeName;
    private final String[] m_values;

    public DocAttributeHelper(String attributeName, String[] values) {
        m_attributeName = attributeName;
        m_values = values == null ? new String[0] : values.clone();
    }

    public String getAttributeName() {
        return m_attributeName;
    }

    public String[] getValues() {
        return m_values.clone();
    }
}
