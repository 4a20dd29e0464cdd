/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.operations;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.AbstractNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/** Deletes data nodes from their parents; undo adds them back. */
public class DeleteBulkOperation extends AbstractNodeOperation {

    private final IDataNode[] m_nodes;
    private final List<INode> m_parents = new ArrayList<>();
    private final List<Integer> m_indexes = new ArrayList<>();

    public DeleteBulkOperation(IDataNode[] nodes, String displayName) {
        super(nodes.length > 0 ? nodes[0] : null, displayName, null);
        m_nodes = nodes.clone();
    }

    @Override
    public TransactionLog.TYPE getChangeType() {
        return TransactionLog.TYPE.REMOVE_CHILD;
    }

    @Override
    public void doExecute(IProgressMonitor monitor, OperationStatus status) {
        clearLogs();
        m_parents.clear();
        m_indexes.clear();
        for (IDataNode node : m_nodes) {
            INode parent = node.getParent();
            m_parents.add(parent);
            m_indexes.add(parent == null ? -1 : parent.getChilds().indexOf(node));
            if (parent == null) {
                status.addStatus(NodeStatus.error("CANNOT_DELETE_ROOT", node.getName()));
                continue;
            }
            parent.removeChild(node, status);
            log(TransactionLog.TYPE.REMOVE_CHILD, node);
        }
    }

    @Override
    public void doUndo(IProgressMonitor monitor, OperationStatus status) {
        clearLogs();
        for (int i = m_nodes.length - 1; i >= 0; i--) {
            INode parent = i < m_parents.size() ? m_parents.get(i) : null;
            if (parent != null && m_nodes[i].getParent() == null) {
                ((AbstractNode) parent).insertChild(m_nodes[i], m_indexes.get(i), status);
                m_nodes[i].bindSchema(OperationStatus.getOkStatus());
                log(TransactionLog.TYPE.ADD_CHILD, m_nodes[i]);
            }
        }
    }

    @Override
    public void doRedo(IProgressMonitor monitor, OperationStatus status) {
        doExecute(monitor, status);
    }
}
