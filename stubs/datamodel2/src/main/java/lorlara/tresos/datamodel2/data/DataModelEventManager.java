/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.ModelChangeWithoutEventsNotifier;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;

/**
 * Hands node events to the listeners whose mask takes them, on the thread that made the change. While
 * switched off it drops events and, when switched on again, tells ModelChangeWithoutEventsNotifier.
 */
public class DataModelEventManager {

    private final DataModel m_model;
    private final List<INodeEventListener> m_listeners = new CopyOnWriteArrayList<>();
    private volatile boolean m_enabled = true;
    private volatile boolean m_missed;

    public DataModelEventManager(DataModel model) {
        m_model = model;
    }

    public void registerNodeChangeListener(WorkerThread.THREAD thread, INodeEventListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void unregisterNodeChangeListener(INodeEventListener listener) {
        m_listeners.remove(listener);
    }

    public void enable() {
        m_enabled = true;
        if (m_missed) {
            m_missed = false;
            ModelChangeWithoutEventsNotifier.INSTANCE.notifyUpdate(m_model);
        }
    }

    public void disable() {
        m_enabled = false;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    void fire(INodeEvent event) {
        if (!m_enabled) {
            m_missed = true;
            return;
        }
        NodeChangeSet changeSet = new NodeChangeSet(Collections.singletonList(event));
        for (INodeEventListener listener : m_listeners) {
            if ((listener.getEventMask() & event.getEventType()) != 0) {
                try {
                    listener.nodeChange(changeSet);
                } catch (RuntimeException e) {
                    ErrorLog.INSTANCE.log(NodeStatus.error("NODE_LISTENER_FAILED", String.valueOf(e)));
                }
            }
        }
    }
}
