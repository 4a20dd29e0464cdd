/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorlara.tresos.lib2.categorytree.categories.CategoryRegistry;
import lorlara.tresos.lib2.categorytree.categories.DefaultCategoryClass;
import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;
import lorlara.tresos.lib2.categorytree.categories.ICategoryProvider;

/**
 * Sorts objects into a tree of category values. An object's levels are its deepest category (the one
 * with the longest path) below the categories its path names, outermost first; levels whose category an
 * enabled filter of the {@link CategoryRegistry} hides are left out. The object is held by every node on
 * its way, the last one being its leaf.
 */
public class CategoryTree {

    private static final ICategoryClass ROOT = new DefaultCategoryClass("root", "", new String[0], null, null);

    private final ICategoryProvider m_provider;
    private final CategoryTreeNode m_root = new CategoryTreeNode(null, ROOT, null);
    private final Set<ICategorizableObject> m_elements = new LinkedHashSet<>();
    private final Map<ICategorizableObject, CategoryTreeNode> m_leaves = new HashMap<>();

    /** @param provider tells the categories of the objects; null for the {@link CategoryRegistry} */
    public CategoryTree(ICategoryProvider provider) {
        m_provider = provider != null ? provider : CategoryRegistry.INSTANCE;
    }

    public static boolean isRootCategory(ICategoryClass category) {
        return category == ROOT;
    }

    public CategoryTreeNode getRootNode() {
        return m_root;
    }

    public synchronized void addElement(ICategorizableObject element) {
        if (m_elements.add(element)) {
            insert(element);
        }
    }

    public synchronized void removeElement(ICategorizableObject element) {
        if (!m_elements.remove(element)) {
            return;
        }
        // the highest node that holds nothing else is dropped as it is, so a viewer that still has one of the
        // dropped nodes shows it as it was; the nodes above it lose the object
        CategoryTreeNode node = m_leaves.remove(element);
        CategoryTreeNode dropped = null;
        while (node != null && !node.isRootNode() && node.holdsOnly(element)) {
            dropped = node;
            node = node.getParent();
        }
        if (dropped != null) {
            node.removeChild(dropped);
        }
        for (; node != null; node = node.getParent()) {
            node.removeObject(element);
        }
    }

    /** Sorts all objects again, e.g. after the filters changed. */
    public synchronized void rebuild() {
        m_root.clear();
        m_leaves.clear();
        for (ICategorizableObject element : m_elements) {
            insert(element);
        }
    }

    /** The node that holds the object at the end of its way, or null. */
    public synchronized CategoryTreeNode getLeafNode(ICategorizableObject element) {
        return m_leaves.get(element);
    }

    private void insert(ICategorizableObject element) {
        CategoryTreeNode node = m_root;
        node.addObject(element);
        for (ICategoryClass category : getLevels(element)) {
            node = node.getOrCreateChild(category, m_provider.getCategoryValue(element, category));
            node.addObject(element);
        }
        m_leaves.put(element, node);
    }

    private List<ICategoryClass> getLevels(ICategorizableObject element) {
        List<ICategoryClass> levels = new ArrayList<>();
        ICategoryClass[] classes = m_provider.getCategoryClass(element);
        if (classes == null || classes.length == 0) {
            return levels;
        }
        ICategoryClass deepest = classes[0];
        for (ICategoryClass category : classes) {
            if (category.getPath().length > deepest.getPath().length) {
                deepest = category;
            }
        }
        for (String id : deepest.getPath()) {
            for (ICategoryClass category : classes) {
                if (category.getId().equals(id) && !CategoryRegistry.INSTANCE.isFiltered(category)) {
                    levels.add(category);
                }
            }
        }
        levels.add(deepest);
        return levels;
    }
}
