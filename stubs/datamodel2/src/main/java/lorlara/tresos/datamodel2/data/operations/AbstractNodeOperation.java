/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.operations;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/** A change of the model that the executor runs, undoes and redoes; it logs what it changed. */
public abstract class AbstractNodeOperation {

    private final INode m_node;
    private final String m_displayName;
    private final List<TransactionLog> m_logs = new ArrayList<>();

    protected AbstractNodeOperation(INode node, String displayName, String description) {
        m_node = node;
        m_displayName = displayName;
    }

    public INode getNode() {
        return m_node;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    /** The kind of change this operation makes. */
    public TransactionLog.TYPE getChangeType() {
        return TransactionLog.TYPE.MODIFY;
    }

    public List<TransactionLog> getTransactionLogs() {
        return new ArrayList<>(m_logs);
    }

    protected void log(TransactionLog.TYPE type, INode node) {
        m_logs.add(new TransactionLog(type, node));
    }

    protected void clearLogs() {
        m_logs.clear();
    }

    public abstract void doExecute(IProgressMonitor monitor, OperationStatus status);

    public abstract void doUndo(IProgressMonitor monitor, OperationStatus status);

    public abstract void doRedo(IProgressMonitor monitor, OperationStatus status);
}
