/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree.categories;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.lib2.categorytree.DefaultCategoryTreeFilter;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;

/** The registered category providers (asked in order, first answer wins) and category tree filters. */
public final class CategoryRegistry implements ICategoryProvider {

    public static final CategoryRegistry INSTANCE = new CategoryRegistry();

    private final List<ICategoryProvider> m_providers = new CopyOnWriteArrayList<>();
    private final List<DefaultCategoryTreeFilter> m_filters = new CopyOnWriteArrayList<>();

    private CategoryRegistry() {
    }

    public void addCategoryClassProvider(ICategoryProvider provider) {
        if (!m_providers.contains(provider)) {
            m_providers.add(provider);
        }
    }

    public void addCategoryTreeFilter(DefaultCategoryTreeFilter filter) {
        if (!m_filters.contains(filter)) {
            m_filters.add(filter);
        }
    }

    public DefaultCategoryTreeFilter[] getCategoryTreeFilters() {
        return m_filters.toArray(new DefaultCategoryTreeFilter[0]);
    }

    /** True when an enabled filter hides the category's level from the trees. */
    public boolean isFiltered(ICategoryClass category) {
        for (DefaultCategoryTreeFilter filter : m_filters) {
            if (filter.isEnabled() && filter.getCategory() == category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ICategoryClass[] getCategoryClass(ICategorizableObject element) {
        for (ICategoryProvider provider : m_providers) {
            ICategoryClass[] classes = provider.getCategoryClass(element);
            if (classes != null) {
                return classes;
            }
        }
        return null;
    }

    @Override
    public String getCategoryValue(ICategorizableObject element, ICategoryClass category) {
        for (ICategoryProvider provider : m_providers) {
            String value = provider.getCategoryValue(element, category);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
