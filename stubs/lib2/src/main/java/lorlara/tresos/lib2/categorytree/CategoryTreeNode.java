/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;

/**
 * A node of a {@link CategoryTree}: one value of one category below its parent. Under the attribute key
 * ICategorizableObject.class it holds a Vector of the objects in its subtree. Nodes with the same parent,
 * category and value are equal, so viewers find them again after the tree is rebuilt.
 */
public class CategoryTreeNode {

    private final CategoryTreeNode m_parent;
    private final ICategoryClass m_category;
    private final String m_value;
    private final List<CategoryTreeNode> m_children = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> m_attributes = new ConcurrentHashMap<>();

    CategoryTreeNode(CategoryTreeNode parent, ICategoryClass category, String value) {
        m_parent = parent;
        m_category = category;
        m_value = value;
    }

    public CategoryTreeNode getParent() {
        return m_parent;
    }

    public ICategoryClass getCategory() {
        return m_category;
    }

    public CategoryTreeNode[] getChildren() {
        return m_children.toArray(new CategoryTreeNode[0]);
    }

    public boolean isLeaf() {
        return m_children.isEmpty();
    }

    public boolean isRootNode() {
        return m_parent == null;
    }

    public Object getAttribute(Class<?> key) {
        return m_attributes.get(key);
    }

    public void setAttribute(Class<?> key, Object value) {
        if (value == null) {
            m_attributes.remove(key);
        } else {
            m_attributes.put(key, value);
        }
    }

    /** The child for the category value, made (in the order of the values) when missing. */
    CategoryTreeNode getOrCreateChild(ICategoryClass category, String value) {
        int index = 0;
        for (CategoryTreeNode child : m_children) {
            if (child.m_category == category && Objects.equals(child.m_value, value)) {
                return child;
            }
            if (String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(child.m_value), String.valueOf(value)) <= 0) {
                index++;
            }
        }
        CategoryTreeNode child = new CategoryTreeNode(this, category, value);
        m_children.add(index, child);
        return child;
    }

    @SuppressWarnings("unchecked")
    void addObject(ICategorizableObject object) {
        Vector<ICategorizableObject> objects = (Vector<ICategorizableObject>) m_attributes
                .computeIfAbsent(ICategorizableObject.class, k -> new Vector<ICategorizableObject>());
        objects.add(object);
    }

    /** Removes the object; returns true when the node holds no object any more. */
    boolean removeObject(ICategorizableObject object) {
        Vector<?> objects = (Vector<?>) m_attributes.get(ICategorizableObject.class);
        if (objects != null) {
            objects.remove(object);
            if (objects.isEmpty()) {
                m_attributes.remove(ICategorizableObject.class);
            }
        }
        return !m_attributes.containsKey(ICategorizableObject.class);
    }

    /** Whether the node holds the object and no other. */
    boolean holdsOnly(ICategorizableObject object) {
        Vector<?> objects = (Vector<?>) m_attributes.get(ICategorizableObject.class);
        return objects != null && objects.size() == 1 && objects.contains(object);
    }

    void removeChild(CategoryTreeNode child) {
        m_children.remove(child);
    }

    /** Drops the children and the objects, keeping the other attributes. */
    void clear() {
        m_children.clear();
        m_attributes.remove(ICategorizableObject.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryTreeNode) || isRootNode()) {
            return false;
        }
        CategoryTreeNode other = (CategoryTreeNode) obj;
        return other.m_category == m_category && Objects.equals(other.m_value, m_value)
                && Objects.equals(other.m_parent, m_parent);
    }

    @Override
    public int hashCode() {
        return isRootNode() ? System.identityHashCode(this)
                : Objects.hash(m_parent.hashCode(), m_category.getId(), m_value);
    }

    @Override
    public String toString() {
        return m_category.getId() + "=" + m_value;
    }
}
