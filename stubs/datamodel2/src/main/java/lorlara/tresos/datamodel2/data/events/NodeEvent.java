/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.events;

import lorlara.tresos.datamodel2.data.node.INode;

/** A plain node event. */
public class NodeEvent implements INodeEvent {

    private final int m_type;
    private final INode m_node;

    public NodeEvent(int type, INode node) {
        m_type = type;
        m_node = node;
    }

    @Override
    public INode getNode() {
        return m_node;
    }

    @Override
    public int getEventType() {
        return m_type;
    }
}
