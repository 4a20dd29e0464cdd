/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

/** Whether node outlines show the schema labels (attribute LABEL) instead of the node names. */
public final class ShowLabelData {

    private static final ShowLabelData INSTANCE = new ShowLabelData();

    private volatile boolean m_showLabels;

    private ShowLabelData() {
    }

    public static ShowLabelData getInstance() {
        return INSTANCE;
    }

    public boolean isShowLabels() {
        return m_showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        m_showLabels = showLabels;
    }
}
