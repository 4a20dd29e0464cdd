/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.adapter;

import java.util.List;

import lorlara.tresos.datamodel2.data.node.AbstractNode;
import lorlara.tresos.datamodel2.data.node.INode;

/** Reads and clears the changed-since-save state of nodes. */
public class DirtyAdapter {

    private DirtyAdapter() {
    }

    public static boolean isDirty(INode node) {
        return node instanceof AbstractNode && ((AbstractNode) node).isDirty();
    }

    /** Whether the node or a node below it changed. */
    public static boolean isSubTreeDirty(INode node) {
        if (isDirty(node)) {
            return true;
        }
        for (INode child : node.getChilds()) {
            if (isSubTreeDirty(child)) {
                return true;
            }
        }
        return false;
    }

    /** Clears the state of the node and the nodes below it. */
    public static void clearDirty(INode node) {
        if (node instanceof AbstractNode) {
            ((AbstractNode) node).setDirty(false);
        }
        for (INode child : node.getChilds()) {
            clearDirty(child);
        }
    }

    public static void clearDirty(List<? extends INode> nodes) {
        if (nodes != null) {
            for (INode node : nodes) {
                clearDirty(node);
            }
        }
    }
}
