/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.marker.NodeVerifier;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Verifies the registered data trees in the background: a change in a tree schedules its check, which
 * sets the markers of its nodes (see NodeVerifier).
 */
public class VerifyJob extends Job implements INodeEventListener {

    public static final VerifyJob INSTANCE = new VerifyJob();

    private static final int MASK = INodeEvent.NODE_ADDED | INodeEvent.VALUE_CHANGED | INodeEvent.NODE_REMOVED
            | INodeEvent.ATTRIBUTE_CHANGED | INodeEvent.NODE_RENAMED | INodeEvent.SCHEMA_BOUND;

    private final Set<IDataNode> m_trees = new LinkedHashSet<>();
    private final Set<IDataNode> m_pending = new LinkedHashSet<>();
    private final Set<DataModel> m_models = new LinkedHashSet<>();
    private volatile boolean m_initialized;
    private volatile boolean m_enabled = true;
    private volatile boolean m_profile;
    private volatile long m_threshold;

    private VerifyJob() {
        super("Verify");
        setSystem(true);
    }

    public void init() {
        m_initialized = true;
        scheduleIfNeeded();
    }

    public void enable(boolean enabled) {
        m_enabled = enabled;
        if (enabled) {
            synchronized (this) {
                m_pending.addAll(m_trees);
            }
            scheduleIfNeeded();
        }
    }

    /** With the profiler on, checks that take at least the threshold are logged as warnings. */
    public void enableProfiler(boolean enabled, long thresholdMillis) {
        m_profile = enabled;
        m_threshold = thresholdMillis;
    }

    public void dispose() {
        m_initialized = false;
        cancel();
        synchronized (this) {
            for (DataModel model : m_models) {
                model.getEventManager().unregisterNodeChangeListener(this);
            }
            m_models.clear();
            m_trees.clear();
            m_pending.clear();
        }
    }

    public void addTree(IDataNode root) {
        DataModel model = root.getDataModel();
        synchronized (this) {
            m_trees.add(root);
            m_pending.add(root);
            if (model != null && m_models.add(model)) {
                model.getEventManager().registerNodeChangeListener(WorkerThread.THREAD.READER_LISTENER, this);
            }
        }
        scheduleIfNeeded();
    }

    public synchronized void removeTree(IDataNode root) {
        m_trees.remove(root);
        m_pending.remove(root);
    }

    /** Checks the trees now, on the calling thread. */
    public void verifyNodeTreesImmediately(List<? extends IDataNode> roots, IProgressMonitor monitor) {
        long start = System.currentTimeMillis();
        for (IDataNode root : roots) {
            if (monitor != null && monitor.isCanceled()) {
                break;
            }
            NodeVerifier.verify(root);
            synchronized (this) {
                m_pending.remove(root);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (m_profile && duration >= m_threshold) {
            ErrorLog.INSTANCE.log(NodeStatus.warning("VERIFY_TOOK_MILLIS", roots.size(), duration));
        }
    }

    @Override
    public int getEventMask() {
        return MASK;
    }

    @Override
    public void nodeChange(NodeChangeSet changeSet) {
        boolean found = false;
        for (INodeEvent event : changeSet.getNodeEvents(MASK)) {
            for (INode node = event.getNode(); node != null; node = node.getParent()) {
                synchronized (this) {
                    if (node instanceof IDataNode && m_trees.contains(node)) {
                        m_pending.add((IDataNode) node);
                        found = true;
                        break;
                    }
                }
            }
        }
        if (found) {
            scheduleIfNeeded();
        }
    }

    private void scheduleIfNeeded() {
        boolean pending;
        synchronized (this) {
            pending = !m_pending.isEmpty();
        }
        if (m_initialized && m_enabled && pending) {
            schedule(300);
        }
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        List<IDataNode> roots;
        synchronized (this) {
            roots = new ArrayList<>(m_pending);
        }
        verifyNodeTreesImmediately(roots, monitor);
        return Status.OK_STATUS;
    }
}
