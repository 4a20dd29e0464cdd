/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.attribute;

import lorlara.tresos.datamodel2.data.node.INode;

/** An attribute with fixed values. */
public class StaticAttribute implements IAttribute {

    private final String m_name;
    private final String[] m_values;

    public StaticAttribute(String name, String[] values) {
        m_name = name;
        m_values = values == null ? new String[0] : values.clone();
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String[] getValues(INode node) {
        return m_values.clone();
    }

    @Override
    public Object clone() {
        return new StaticAttribute(m_name, m_values);
    }

    @Override
    public String toString() {
        return m_name + "=" + String.join(",", m_values);
    }
}
