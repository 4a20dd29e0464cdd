/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.marker;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.lib2.util.OperationStatus;

/** A marker: the node and the status that tells the problem. */
public class NodeMarker implements INodeMarker {

    private final INode m_node;
    private final OperationStatus m_status;

    public NodeMarker(INode node, OperationStatus status) {
        m_node = node;
        m_status = status;
    }

    @Override
    public INode getNode() {
        return m_node;
    }

    @Override
    public OperationStatus getStatus() {
        return m_status;
    }

    @Override
    public String toString() {
        return lorlara.tresos.datamodel2.data.node.PathPointer.pathOf(m_node, "XPath") + ": " + m_status.getMessage(false);
    }
}
