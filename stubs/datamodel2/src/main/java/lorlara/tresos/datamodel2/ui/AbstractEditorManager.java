/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IResource;

/** Keeps the editors by id with the data node each one edits, and tells listeners about them. */
public abstract class AbstractEditorManager<C, P> {

    /** An editor as the manager knows it. */
    public static class EditorDescriptor<C, P> {
        private volatile String m_id;
        private volatile String m_tooltip;
        private final IDataNode m_node;
        private final IResource m_resource;
        private final AbstractEditor<C, P> m_editor;
        private final Object m_saveHandler;

        public EditorDescriptor(String id, String tooltip, IDataNode node, IResource resource, AbstractEditor<C, P> editor,
                Object saveHandler) {
            m_id = id;
            m_tooltip = tooltip;
            m_node = node;
            m_resource = resource;
            m_editor = editor;
            m_saveHandler = saveHandler;
        }

        public String getId() {
            return m_id;
        }

        public void setId(String id) {
            m_id = id;
        }

        public String getTooltipText() {
            return m_tooltip;
        }

        public void setTooltipText(String tooltip) {
            m_tooltip = tooltip;
        }

        public IDataNode getNode() {
            return m_node;
        }

        public IResource getResource() {
            return m_resource;
        }

        public AbstractEditor<C, P> getEditor() {
            return m_editor;
        }

        public Object getSaveHandler() {
            return m_saveHandler;
        }
    }

    private final List<EditorDescriptor<C, P>> m_descriptors = new CopyOnWriteArrayList<>();
    private final List<IEditorManagerListener> m_listeners = new CopyOnWriteArrayList<>();
    private volatile IErrorHandler m_errorHandler;

    public void setErrorHandler(IErrorHandler handler) {
        m_errorHandler = handler;
        for (EditorDescriptor<C, P> descriptor : m_descriptors) {
            descriptor.getEditor().setErrorHandler(handler);
        }
    }

    public void addEditorListener(IEditorManagerListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeEditorListener(IEditorManagerListener listener) {
        m_listeners.remove(listener);
    }

    protected List<IEditorManagerListener> getListeners() {
        return m_listeners;
    }

    protected void addDescriptor(EditorDescriptor<C, P> descriptor) {
        descriptor.getEditor().setErrorHandler(m_errorHandler);
        m_descriptors.add(descriptor);
    }

    protected void removeDescriptor(EditorDescriptor<C, P> descriptor) {
        m_descriptors.remove(descriptor);
    }

    @SuppressWarnings("unchecked")
    public EditorDescriptor<C, P>[] getEditorDescriptions() {
        return m_descriptors.toArray(new EditorDescriptor[0]);
    }

    /** The editors whose data node is the node or one of its ancestors. */
    @SuppressWarnings("unchecked")
    public EditorDescriptor<C, P>[] getEditorDescriptions(IDataNode node, OperationStatus status) {
        List<EditorDescriptor<C, P>> result = new ArrayList<>();
        for (EditorDescriptor<C, P> descriptor : m_descriptors) {
            if (contains(descriptor, node)) {
                result.add(descriptor);
            }
        }
        return result.toArray(new EditorDescriptor[0]);
    }

    public EditorDescriptor<C, P> getEditorDescriptor(AbstractEditor<C, P> editor) {
        for (EditorDescriptor<C, P> descriptor : m_descriptors) {
            if (descriptor.getEditor() == editor) {
                return descriptor;
            }
        }
        return null;
    }

    public EditorDescriptor<C, P> getEditorDescriptor(String id) {
        for (EditorDescriptor<C, P> descriptor : m_descriptors) {
            if (descriptor.getId().equals(id)) {
                return descriptor;
            }
        }
        return null;
    }

    /** Whether the node is the descriptor's data node (or its home page node) or below it. */
    protected static boolean contains(EditorDescriptor<?, ?> descriptor, IDataNode node) {
        INode top = descriptor.getEditor().getHomePageNode();
        if (top == null) {
            top = descriptor.getNode();
        }
        for (INode n = node; n != null && top != null; n = n.getParent()) {
            if (n == top) {
                return true;
            }
        }
        return false;
    }

    /** Asks the listeners whether the editor may close; false if one vetoes. */
    protected boolean fireAboutToClose(String id) {
        boolean close = true;
        for (IEditorManagerListener listener : m_listeners) {
            close &= listener.editorAboutToClose(id);
        }
        return close;
    }
}
