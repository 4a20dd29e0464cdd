/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.adapter;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** Looks the children of a container or list up by name. */
public class MapAdapter {

    private final INode m_node;

    private MapAdapter(INode node) {
        m_node = node;
    }

    /** The adapter of a node, or null for a node without children (a variable). */
    public static MapAdapter get(INode node) {
        return node == null || node instanceof VariableDataNode ? null : new MapAdapter(node);
    }

    public INode getChild(String name) {
        for (INode child : m_node.getChilds()) {
            if (name != null && name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** The child of the given name, or null; a missing parent is an error. */
    public static INode getChild(INode parent, String name, int flags, OperationStatus status) {
        if (parent == null) {
            status.addStatus(NodeStatus.error("NO_PARENT_NODE", name));
            return null;
        }
        return new MapAdapter(parent).getChild(name);
    }
}
