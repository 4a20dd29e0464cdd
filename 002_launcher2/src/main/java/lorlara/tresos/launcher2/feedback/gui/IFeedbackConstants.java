/*
 * Holds the keys and column ids the feedback view uses for its settings. Interface fields are
 * implicitly public, static and final.
 */
package lorlara.tresos.launcher2.feedback.gui;

public interface IFeedbackConstants {
    final String ID_COL_DESCRIPTION = "COL_DESCRIPTION"; //$NON-NLS-1$
    final String ID_COL_ID = "COL_ID"; //$NON-NLS-1$
    final String ID_COL_RESOURCE = "COL_RESOURCE"; //$NON-NLS-1$
    final String ID_COL_PATH = "COL_PATH"; //$NON-NLS-1$
    final String ID_COL_LOCATION = "COL_LOCATION"; //$NON-NLS-1$
    final String ID_ORDER_COLUMN = "order_type"; //$NON-NLS-1$
    final String ID_ORDER_DIR = "order_direction"; //$NON-NLS-1$
    final String PATH_EXPORT = "export_path"; //$NON-NLS-1$
    final String FILTER_CATEGORIES = "categories"; //$NON-NLS-1$
    /**
     * Memento key under which FilterDialog stores the item limit.
     */
    final String FILTER_MAX_CHILDS = "max_childs"; //$NON-NLS-1$
}
