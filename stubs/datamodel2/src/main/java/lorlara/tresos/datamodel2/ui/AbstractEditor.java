/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * An editor of a data model: it has a home page node, a selected node that its views follow, viewer
 * options, and a factory for the views (outline, description, ...) that the workbench asks it for.
 */
public abstract class AbstractEditor<C, P> extends AbstractViewer<C, P> {

    /** Makes the views of an editor by their type; null for a type it does not know. */
    public interface IViewFactory<C, P> {
        AbstractView<C, P> createView(Class<? extends AbstractView<C, P>> viewType, AbstractEditor<C, P> editor,
                DataModel model);
    }

    private final String m_id;
    private final DataModel m_model;
    private final IViewFactory<C, P> m_factory;
    private final WorkerThread.THREAD m_thread;
    private final ViewerOptions m_options = new ViewerOptions();
    private final List<AbstractView<C, P>> m_views = new CopyOnWriteArrayList<>();
    private final List<Consumer<IDataNode>> m_selectionListeners = new CopyOnWriteArrayList<>();
    private volatile IDataNode m_homePageNode;
    private volatile IDataNode m_selectedNode;
    private String m_title;
    private boolean m_forceDisable;
    private IErrorHandler m_errorHandler;

    protected AbstractEditor(String id, DataModel model, IViewFactory<C, P> factory, WorkerThread.THREAD thread) {
        m_id = id;
        m_model = model;
        m_factory = factory;
        m_thread = thread;
    }

    public String getId() {
        return m_id;
    }

    public DataModel getDataModel() {
        return m_model;
    }

    public ViewerOptions getViewerOptions() {
        return m_options;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public IDataNode getHomePageNode() {
        return m_homePageNode;
    }

    /** The views follow a new home node (a reloaded configuration gives one) as they follow a change of nodes. */
    protected void setHomePageNodeField(IDataNode node) {
        m_homePageNode = node;
        m_views.forEach(AbstractView::scheduleUpdate);
    }

    public IDataNode getSelectedNode() {
        return m_selectedNode;
    }

    /** Makes the node the selected one and shows it in the views that follow the selection. */
    protected void setSelectedNode(IDataNode node) {
        m_selectedNode = node;
        OperationStatus status = OperationStatus.getOkStatus();
        for (AbstractView<C, P> view : m_views) {
            view.show(node, status);
        }
        for (Consumer<IDataNode> listener : m_selectionListeners) {
            listener.accept(node);
        }
        if (!status.isOk()) {
            log(status);
        }
    }

    public void addSelectionListener(Consumer<IDataNode> listener) {
        m_selectionListeners.add(listener);
    }

    public void removeSelectionListener(Consumer<IDataNode> listener) {
        m_selectionListeners.remove(listener);
    }

    /** Shows the node in this editor and selects it. */
    public abstract void navigateTo(IDataNode node, OperationStatus status);

    /** Builds the editor's controls into the parent. */
    public abstract C createControl(P parent, OperationStatus status);

    /** Disables all editing, whatever the nodes say (e.g. while the project is locked). */
    public void setForceDisable(boolean disable) {
        m_forceDisable = disable;
    }

    public boolean isForceDisable() {
        return m_forceDisable;
    }

    public void setErrorHandler(IErrorHandler handler) {
        m_errorHandler = handler;
    }

    public void log(OperationStatus status) {
        IErrorHandler handler = m_errorHandler;
        if (handler != null) {
            handler.log(status);
        } else {
            ErrorLog.INSTANCE.log(status);
        }
    }

    public void registerNodeChangeListener(INodeEventListener listener, ISchemaNode schemaNode) {
        if (m_model != null) {
            m_model.getEventManager().registerNodeChangeListener(m_thread, listener);
        }
    }

    public void unregisterNodeChangeListener(INodeEventListener listener, ISchemaNode schemaNode) {
        if (m_model != null) {
            m_model.getEventManager().unregisterNodeChangeListener(listener);
        }
    }

    /** A new view of the type from the view factory, or null. */
    public AbstractView<C, P> createView(Class<? extends AbstractView<C, P>> viewType) {
        return m_factory == null ? null : m_factory.createView(viewType, this, m_model);
    }

    void addView(AbstractView<C, P> view) {
        if (!m_views.contains(view)) {
            m_views.add(view);
        }
    }

    void removeView(AbstractView<C, P> view) {
        m_views.remove(view);
    }

    /** Releases the editor: its views are disposed and it counts as not initialized again. */
    public void dispose() {
        for (AbstractView<C, P> view : m_views) {
            view.dispose();
        }
        m_views.clear();
        m_selectionListeners.clear();
        setInitialized(false);
    }
}
