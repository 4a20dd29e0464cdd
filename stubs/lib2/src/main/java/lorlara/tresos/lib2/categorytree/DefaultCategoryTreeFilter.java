/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree;

import org.eclipse.swt.graphics.Image;

import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;

/**
 * Hides one category level from the category trees while enabled; its objects then hang under the next
 * level up. Only visible filters are offered to the user.
 */
public class DefaultCategoryTreeFilter {

    private final ICategoryClass m_category;
    private final String m_label;
    private final String m_description;
    private final boolean m_visible;
    private final Image m_icon;
    private volatile boolean m_enabled;

    public DefaultCategoryTreeFilter(ICategoryClass category, String label, String description, boolean enabled,
            boolean visible, Image icon) {
        m_category = category;
        m_label = label;
        m_description = description;
        m_enabled = enabled;
        m_visible = visible;
        m_icon = icon;
    }

    public ICategoryClass getCategory() {
        return m_category;
    }

    public String getLabel() {
        return m_label;
    }

    public String getDescription() {
        return m_description;
    }

    public Image getIcon() {
        return m_icon;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
