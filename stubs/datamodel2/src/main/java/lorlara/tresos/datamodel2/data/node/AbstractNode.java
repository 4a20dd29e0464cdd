/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.attribute.StaticAttribute;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.NodeEvent;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** The common node: name, type, parent, ordered children, attributes, dirty flag and events. */
public abstract class AbstractNode implements INode {

    private static final Map<String, String> s_types = new ConcurrentHashMap<>();

    private String m_name;
    private final String m_type;
    private INode m_parent;
    private final List<INode> m_children = new ArrayList<>();
    private final Map<String, IAttribute> m_attributes = new LinkedHashMap<>();
    private boolean m_dirty;

    /** Flag of addChild and removeChild (the launcher's preference entries): adding or removing is no change to save. */
    static final int NOT_DIRTY = 32;

    protected AbstractNode(String name, String type) {
        m_name = name;
        m_type = type == null ? null : registerInternedType(type);
    }

    /** Registers a node type name and returns its one shared instance. */
    public static String registerInternedType(String type) {
        return s_types.computeIfAbsent(type, String::intern);
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String getNodeType() {
        return m_type;
    }

    @Override
    public INode getParent() {
        return m_parent;
    }

    protected void setParent(INode parent) {
        m_parent = parent;
    }

    @Override
    public synchronized List<INode> getChilds() {
        return new ArrayList<>(m_children);
    }

    @Override
    public List<INode> getChilds(int flags) throws InvalidOperationException {
        return getChilds();
    }

    /** The first child with the given name, or null. */
    public synchronized INode getChild(String name) {
        for (INode child : m_children) {
            if (child.getName() != null && child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public DataModel getDataModel() {
        return m_parent == null ? null : m_parent.getDataModel();
    }

    @Override
    public String getValue() throws InvalidOperationException {
        return null;
    }

    @Override
    public String getPathOfNode(String type) throws InvalidOperationException {
        return PathPointer.pathOf(this, type);
    }

    /** Whether this node takes the given node as a child. */
    protected boolean acceptsChild(INode child) {
        return true;
    }

    @Override
    public void addChild(INode child, OperationStatus status) {
        addChild(child, 0, status);
    }

    @Override
    public void addChild(INode child, int flags, OperationStatus status) {
        boolean dirty = m_dirty;
        insertChild(child, -1, status);
        if ((flags & NOT_DIRTY) != 0) {
            m_dirty = dirty;
            DirtyAdapter.clearDirty(child);
        }
    }

    /** Adds the child at the index (at the end for a negative or too large index). */
    public void insertChild(INode child, int index, OperationStatus status) {
        if (!(child instanceof AbstractNode) || child.getParent() != null || !acceptsChild(child)) {
            status.addStatus(NodeStatus.error("CANNOT_ADD_CHILD", child == null ? null : child.getName(), getName()));
            return;
        }
        synchronized (this) {
            m_children.add(index < 0 || index > m_children.size() ? m_children.size() : index, child);
        }
        ((AbstractNode) child).setParent(this);
        changed(INodeEvent.NODE_ADDED, child);
    }

    @Override
    public void removeChild(INode child, OperationStatus status) {
        removeChild(child, 0, status);
    }

    @Override
    public void removeChild(INode child, int flags, OperationStatus status) {
        boolean dirty = m_dirty;
        boolean removed;
        synchronized (this) {
            removed = m_children.remove(child);
        }
        if (!removed) {
            status.addStatus(NodeStatus.error("NO_SUCH_CHILD", child == null ? null : child.getName(), getName()));
            return;
        }
        changed(INodeEvent.NODE_REMOVED, child);
        if ((flags & NOT_DIRTY) != 0) {
            m_dirty = dirty;
        }
        ((AbstractNode) child).setParent(null);
        if (child instanceof AbstractDataNode) {
            // a data node that leaves its tree is no longer bound to its schema
            ((AbstractDataNode) child).unbind();
        }
    }

    /** Puts the children in the order of their names. */
    public synchronized void sortChilds() {
        m_children.sort((a, b) -> String.valueOf(a.getName()).compareTo(String.valueOf(b.getName())));
    }

    @Override
    public void rename(String newName, int flags, OperationStatus status) {
        if (newName == null || newName.isEmpty()) {
            status.addStatus(NodeStatus.error("INVALID_NODE_NAME", newName));
            return;
        }
        m_name = newName;
        changed(INodeEvent.NODE_RENAMED, this);
    }

    // ---------------------------------------------------------------- attributes

    @Override
    public synchronized IAttribute getAttribute(String name) {
        return m_attributes.get(name);
    }

    @Override
    public IAttribute getAttributeProperties(String name) {
        return getAttribute(name);
    }

    @Override
    public synchronized List<IAttribute> getAttributes() {
        return new ArrayList<>(m_attributes.values());
    }

    @Override
    public String getAttributeValueAsString(String name) throws InvalidOperationException {
        String[] values = getAttributeValueAsStringArray(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public boolean getAttributeValueAsBoolean(String name) throws InvalidOperationException {
        String value = getAttributeValueAsString(name);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @Override
    public String[] getAttributeValueAsStringArray(String name) throws InvalidOperationException {
        IAttribute attribute = getAttribute(name);
        return attribute == null ? null : attribute.getValues(this);
    }

    @Override
    public void setAttribute(String name, String[] values, OperationStatus status) {
        if (values == null) {
            removeAttribute(name, status);
        } else {
            setAttribute(new StaticAttribute(name, values), status);
        }
    }

    @Override
    public void setAttribute(IAttribute attribute, OperationStatus status) {
        if (attribute == null || attribute.getName() == null) {
            status.addStatus(NodeStatus.error("INVALID_ATTRIBUTE", getName()));
            return;
        }
        synchronized (this) {
            m_attributes.put(attribute.getName(), attribute);
        }
        changed(INodeEvent.ATTRIBUTE_CHANGED, this);
    }

    @Override
    public void removeAttribute(String name, OperationStatus status) {
        IAttribute old;
        synchronized (this) {
            old = m_attributes.remove(name);
        }
        if (old != null) {
            changed(INodeEvent.ATTRIBUTE_CHANGED, this);
        }
    }

    // ---------------------------------------------------------------- paths

    @Override
    public PathPointer[] getNodesByPath(String path, PathPointer.TargetModel target) throws InvalidOperationException {
        return PathPointer.resolve(this, path);
    }

    @Override
    public PathPointer[] getNodesByPath(String path, int flags, PathPointer.TargetModel target)
            throws InvalidOperationException {
        return PathPointer.resolve(this, path);
    }

    @Override
    public PathPointer[] getNodesByPathExpression(String path, PathPointer.TargetModel target)
            throws InvalidOperationException {
        return PathPointer.resolve(this, path);
    }

    @Override
    public INode getINodeByPath(String path, PathPointer.TargetModel target) throws InvalidOperationException {
        PathPointer[] pointers = PathPointer.resolve(this, path);
        return pointers.length == 0 ? null : pointers[0].getNodeAsINode();
    }

    // ---------------------------------------------------------------- changes

    public boolean isDirty() {
        return m_dirty;
    }

    public void setDirty(boolean dirty) {
        m_dirty = dirty;
    }

    /** Marks this node dirty, counts the model revision and tells the listeners. */
    protected void changed(int eventType, INode node) {
        boolean wasDirty = m_dirty;
        if (eventType != INodeEvent.SCHEMA_BOUND) {
            m_dirty = true;
        }
        DataModel model = getDataModel();
        if (model != null) {
            model.nodeChanged(new NodeEvent(eventType, node));
            if (!wasDirty && m_dirty) {
                model.nodeChanged(new NodeEvent(INodeEvent.DIRTY_CHANGED, this));
            }
        }
    }

    @Override
    public String toString() {
        return String.valueOf(m_name);
    }
}
