package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action for expanding the tree table view of custom attributes.
 * @see CustomAttributesPropertySection
 */
class TreeTableExpandAllAction extends Action {

  private TreeViewer viewer;
  
  /**
   * Constructor.
   * @param viewer Tree table view to perform action on
   */
  TreeTableExpandAllAction(TreeViewer viewer) {
    super(Launcher2NLS.ACTION_EXPAND_ALL(),
		  Images.getIconDescriptor("expandall.gif"));
    
    // The viewer is kept by reference, so the action always works on the tree it was created for.
    this.viewer = viewer;
  }

  /**
   * Expand all items.
   */
  @Override
  public void run() {
    // This expands every level, so deep trees can create many items at once.
    viewer.expandAll();
  }
}
