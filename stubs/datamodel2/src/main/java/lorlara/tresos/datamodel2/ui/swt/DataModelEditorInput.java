/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The input of an editor part: one editor of the editor manager, with its data node and resource. */
public class DataModelEditorInput<C, P> implements IEditorInput {

    private final AbstractEditorManager.EditorDescriptor<C, P> m_descriptor;

    public DataModelEditorInput(AbstractEditorManager.EditorDescriptor<C, P> descriptor) {
        m_descriptor = descriptor;
    }

    /** The editor's id in the manager. */
    public String getId() {
        return m_descriptor.getId();
    }

    public AbstractEditorManager.EditorDescriptor<C, P> getDescriptor() {
        return m_descriptor;
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE);
    }

    @Override
    public String getName() {
        String title = m_descriptor.getEditor().getTitle();
        return title != null ? title : getId();
    }

    @Override
    public IPersistableElement getPersistable() {
        return null;
    }

    @Override
    public String getToolTipText() {
        String tooltip = m_descriptor.getTooltipText();
        return tooltip != null ? tooltip : getName();
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        if (adapter == IResource.class && m_descriptor.getResource() != null) {
            return adapter.cast(m_descriptor.getResource());
        }
        if (adapter == IDataNode.class && m_descriptor.getNode() != null) {
            return adapter.cast(m_descriptor.getNode());
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DataModelEditorInput && ((DataModelEditorInput<?, ?>) obj).m_descriptor == m_descriptor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(m_descriptor);
    }
}
