package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action for collapsing the tree table view of custom attributes.
 * @see CustomAttributesPropertySection
 */
class TreeTableCollapseAllAction extends Action {

  private TreeViewer viewer;
  
  /**
   * Constructor.
   * @param viewer Tree table view to perform action on
   */
  TreeTableCollapseAllAction(TreeViewer viewer) {
    // The label and icon are fixed here, so the action looks the same wherever it is contributed.
    super(Launcher2NLS.ACTION_COLLAPSE_ALL(),
				  Images.getIconDescriptor("collapseall.gif"));
    
    this.viewer = viewer;
  }

  /** 
   * Collapse all items
   */
  @Override
  public void run() {
    // This collapses every level of the tree, not just the top one.
    viewer.collapseAll();
  }
}
