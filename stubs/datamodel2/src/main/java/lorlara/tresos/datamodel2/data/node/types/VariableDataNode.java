/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.node.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A data node holding a value. */
public class VariableDataNode extends AbstractDataNode {

    private String m_value;

    public VariableDataNode(String name, String type) {
        super(name, type);
    }

    @Override
    public String getValue() throws InvalidOperationException {
        return m_value;
    }

    public void setValue(String value, OperationStatus status) {
        setValue(value, 0, status);
    }

    public void setValue(String value, int flags, OperationStatus status) {
        if (value == null ? m_value == null : value.equals(m_value)) {
            return;
        }
        m_value = value;
        changed(INodeEvent.VALUE_CHANGED, this);
    }

    @Override
    protected boolean acceptsChild(INode child) {
        return false;
    }
}
