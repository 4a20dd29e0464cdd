/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.schemarenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.ISchemaNode;

/**
 * One element of an editor page as the loader lays it out: a type (PAGE, TAB, GROUP, LINK, TABLE, TEXT,
 * LABEL), the schema node it shows (none for a tab), its children and attribute overwrites.
 */
public class EditorLoaderElement<C, P> {

    private final String m_type;
    private final ISchemaNode m_schemaNode;
    private final String m_name;
    private final List<EditorLoaderElement<C, P>> m_children = new ArrayList<>();
    private final Map<String, String[]> m_overwrites = new LinkedHashMap<>();
    private EditorLoaderElement<C, P> m_parent;

    public EditorLoaderElement(String type, ISchemaNode schemaNode, String name) {
        m_type = type;
        m_schemaNode = schemaNode;
        m_name = name != null ? name : schemaNode == null ? null : schemaNode.getName();
    }

    public String getType() {
        return m_type;
    }

    public ISchemaNode getSchemaNode() {
        return m_schemaNode;
    }

    public String getName() {
        return m_name;
    }

    public EditorLoaderElement<C, P> getParent() {
        return m_parent;
    }

    public synchronized List<EditorLoaderElement<C, P>> getChildren() {
        return new ArrayList<>(m_children);
    }

    synchronized void add(EditorLoaderElement<C, P> child, int index) {
        if (child.m_parent != null) {
            child.m_parent.remove(child);
        }
        if (index < 0 || index > m_children.size()) {
            m_children.add(child);
        } else {
            m_children.add(index, child);
        }
        child.m_parent = this;
    }

    synchronized void remove(EditorLoaderElement<C, P> child) {
        m_children.remove(child);
        child.m_parent = null;
    }

    synchronized void setOverwrite(String attribute, String[] values) {
        m_overwrites.put(attribute, values);
    }

    synchronized String[] getOverwrite(String attribute) {
        return m_overwrites.get(attribute);
    }
}
