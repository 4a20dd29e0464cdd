/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.operations;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.NullProgressMonitor;

/** Runs the operations on one model and keeps their history; refuses them while locked. */
public class NodeOperationExecutor {

    private static final Map<DataModel, NodeOperationExecutor> s_executors = new WeakHashMap<>();

    private final DataModel m_model;
    private final Deque<AbstractNodeOperation> m_undo = new ArrayDeque<>();
    private boolean m_locked;
    private AbstractNodeOperation m_savePoint;

    private NodeOperationExecutor(DataModel model) {
        m_model = model;
    }

    public static synchronized NodeOperationExecutor getExecutor(DataModel model) {
        return s_executors.computeIfAbsent(model, NodeOperationExecutor::new);
    }

    public static void clearUndoRedoHistory(DataModel model) {
        NodeOperationExecutor executor = getExecutor(model);
        synchronized (executor) {
            executor.m_undo.clear();
            executor.m_savePoint = null;
        }
    }

    public synchronized void execute(AbstractNodeOperation operation, OperationStatus status) {
        if (isLocked()) {
            status.addStatus(NodeStatus.error("MODEL_LOCKED", operation.getDisplayName()));
            return;
        }
        OperationStatus result = OperationStatus.getOkStatus();
        operation.doExecute(new NullProgressMonitor(), result);
        status.addStatus(result);
        if (result.isOk()) {
            m_undo.push(operation);
        }
    }

    public synchronized boolean isLocked() {
        return m_locked || m_model.isLocked();
    }

    public synchronized void setLocked(boolean locked) {
        m_locked = locked;
    }

    /** Notes that the model was saved: the last operation is the save point. */
    public synchronized void handleSave(OperationStatus status) {
        m_savePoint = m_undo.peek();
    }
}
