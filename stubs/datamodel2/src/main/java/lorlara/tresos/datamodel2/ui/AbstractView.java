/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

/**
 * A view that belongs to an editor: once initialized it follows the editor's selected node (show/hide)
 * and is updated on the node changes named by its event mask.
 */
public abstract class AbstractView<C, P> extends AbstractViewer<C, P> implements INodeEventListener {

    protected AbstractEditor<C, P> m_editor;
    private final DataModel m_model;
    private final WorkerThread.THREAD m_thread;
    private final List<INodeEventListener> m_listeners = new CopyOnWriteArrayList<>();
    private volatile IDataNode m_shownNode;
    private volatile boolean m_updatePending;

    protected AbstractView(AbstractEditor<C, P> editor, DataModel model, WorkerThread.THREAD thread) {
        m_editor = editor;
        m_model = model;
        m_thread = thread;
    }

    @Override
    public void init(OperationStatus status) {
        boolean was = isInitialized();
        super.init(status);
        if (!was && isInitialized()) {
            if (m_editor != null) {
                m_editor.addView(this);
            }
            registerNodeChangeListener(this, null);
        }
    }

    public AbstractEditor<C, P> getEditor() {
        return m_editor;
    }

    /** Whether this view only shows what it is handed, rather than offering itself for a node. */
    public boolean isPassive() {
        return false;
    }

    /** Whether this view offers itself to show the node. */
    public abstract boolean canShow(IDataNode node, OperationStatus status);

    protected abstract IDataNode doShow(IDataNode node, OperationStatus status);

    protected abstract void doHide(OperationStatus status);

    /** Shows the node (null hides the view); returns the node shown. */
    public IDataNode show(IDataNode node, OperationStatus status) {
        if (node == null) {
            hide(status);
            return null;
        }
        m_shownNode = doShow(node, status);
        return m_shownNode;
    }

    public void hide(OperationStatus status) {
        m_shownNode = null;
        doHide(status);
    }

    /** Shows the editor's selected node, else its home page node. */
    protected void showCurrentNode() {
        AbstractEditor<C, P> editor = m_editor;
        if (editor == null) {
            return;
        }
        IDataNode node = editor.getSelectedNode();
        if (node == null) {
            node = editor.getHomePageNode();
        }
        if (node != null) {
            OperationStatus status = OperationStatus.getOkStatus();
            show(node, status);
            if (!status.isOk()) {
                editor.log(status);
            }
        }
    }

    @Override
    public int getEventMask() {
        return INodeEvent.NODE_ADDED | INodeEvent.VALUE_CHANGED | INodeEvent.NODE_REMOVED
                | INodeEvent.ATTRIBUTE_CHANGED | INodeEvent.NODE_RENAMED;
    }

    /** Updates the view (later, on the UI thread) when a change arrives while it shows a node. */
    @Override
    public void nodeChange(NodeChangeSet changeSet) {
        scheduleUpdate();
    }

    /** Updates the view later, on the UI thread, while it shows a node; once for what arrives meanwhile. */
    void scheduleUpdate() {
        if (m_shownNode == null || !isInitialized() || m_updatePending) {
            return;
        }
        m_updatePending = true;
        UI.runAsync(() -> {
            m_updatePending = false;
            if (m_shownNode == null || !isInitialized()) {
                return;
            }
            OperationStatus status = OperationStatus.getOkStatus();
            updateView(status);
            if (!status.isOk() && m_editor != null) {
                m_editor.log(status);
            }
        });
    }

    /** Registers a listener at the model's events; it is removed again when the view is disposed. */
    protected void registerNodeChangeListener(INodeEventListener listener, ISchemaNode schemaNode) {
        if (m_model == null) {
            return;
        }
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
        m_model.getEventManager().registerNodeChangeListener(m_thread, listener);
    }

    protected void unregisterNodeChangeListener(INodeEventListener listener) {
        m_listeners.remove(listener);
        if (m_model != null) {
            m_model.getEventManager().unregisterNodeChangeListener(listener);
        }
    }

    protected void unregisterFromEditor() {
        if (m_editor != null) {
            m_editor.removeView(this);
        }
    }

    /** First step of dispose: stops the event listeners. */
    protected void doDisposePre() {
        for (INodeEventListener listener : m_listeners) {
            unregisterNodeChangeListener(listener);
        }
    }

    /** Last step of dispose: the view counts as not initialized again. */
    protected void doDisposePost() {
        m_shownNode = null;
        setInitialized(false);
    }

    public void dispose() {
        if (!isInitialized()) {
            return;
        }
        doDisposePre();
        unregisterFromEditor();
        m_editor = null;
        doDisposePost();
    }
}
