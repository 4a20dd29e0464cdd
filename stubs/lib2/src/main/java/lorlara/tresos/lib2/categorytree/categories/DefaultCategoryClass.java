/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree.categories;

import org.eclipse.swt.graphics.Image;

/** A category class with fixed id, label, path and icons. */
public class DefaultCategoryClass implements ICategoryClass {

    private final String m_id;
    private final String m_label;
    private final String[] m_path;
    private final Image m_icon;
    private final Image m_disabledIcon;

    public DefaultCategoryClass(String id, String label, String[] path, Image icon, Image disabledIcon) {
        m_id = id;
        m_label = label;
        m_path = path == null ? new String[0] : path.clone();
        m_icon = icon;
        m_disabledIcon = disabledIcon;
    }

    @Override
    public String getId() {
        return m_id;
    }

    @Override
    public String getLabel() {
        return m_label;
    }

    @Override
    public String[] getPath() {
        return m_path.clone();
    }

    @Override
    public Image getIcon(boolean enabled) {
        return enabled ? m_icon : m_disabledIcon;
    }
}
