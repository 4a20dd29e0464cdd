/*
 * Holds one outline category's id, sort position, label and optional icon, set once in the
 * constructor and only read afterwards.
 */
package lorlara.tresos.launcher2.gui.views.info;

import org.eclipse.swt.graphics.Image;

public class OutlineCategory {
    private String m_id = null;
    /**
     * The initial 100 is always replaced by the constructor argument.
     */
    private int m_position = 100;
    private String m_label = null;
    private Image m_icon = null;

    public OutlineCategory(int position, String id, String label, Image icon) {
        m_position = position;
        m_id = id;
        m_label = label;
        m_icon = icon;
    }

    public String getId() {
        return m_id;
    }

    public int getPosition() {
        return m_position;
    }

    public String getLabel() {
        return m_label;
    }

    public Image getIcon() {
        return m_icon;
    }
}
