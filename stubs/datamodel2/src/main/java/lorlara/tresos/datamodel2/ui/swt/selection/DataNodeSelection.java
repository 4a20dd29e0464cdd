/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;

import org.eclipse.jface.viewers.IStructuredSelection;

/** The selection of an editor: one data node (the selection's only element) and the editor it is selected in. */
public class DataNodeSelection implements IStructuredSelection {

    public static final DataNodeSelection EMPTY = new DataNodeSelection(null, null);

    private final IDataNode m_node;
    private final AbstractEditor<?, ?> m_editor;

    public DataNodeSelection(IDataNode node, AbstractEditor<?, ?> editor) {
        m_node = node;
        m_editor = editor;
    }

    public IDataNode getNode() {
        return m_node;
    }

    public AbstractEditor<?, ?> getEditor() {
        return m_editor;
    }

    @Override
    public boolean isEmpty() {
        return m_node == null;
    }

    @Override
    public Object getFirstElement() {
        return m_node;
    }

    @Override
    public Iterator<Object> iterator() {
        return toList().iterator();
    }

    @Override
    public int size() {
        return m_node == null ? 0 : 1;
    }

    @Override
    public Object[] toArray() {
        return toList().toArray();
    }

    @Override
    public List<Object> toList() {
        return m_node == null ? Collections.emptyList() : Collections.singletonList(m_node);
    }
}
