/*
 * View action delegate that lets the user edit the navigator's category filter. init binds it to
 * the CommonNavigator view. run opens the filter dialog, and when the dialog returns true it
 * rebuilds all category trees before refreshing the viewer so the refresh sees the new trees.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.navigator.filters.CategoryFilterDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

public class TresosFilterAction implements IViewActionDelegate {

  /**
   * The ID of the project explorer [Common Navigator] category filterSet.
   */
  public static final String PROJECT_EXPLORER_FILTERSET_ID = "lorlara.tresos.launcher2.navigator.categoryFilter"; //$NON-NLS-1$

  /**
   * Set only by init; run dereferences it, so init must have been called first.
   */
  private CommonNavigator m_navigator = null;

  /* (non-Javadoc)
   * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
   */
  public void init(IViewPart view) {
    // Any view that is not a CommonNavigator is rejected at once with an IllegalArgumentException.
    if ( !(view instanceof CommonNavigator)) {
      throw new IllegalArgumentException(
          "This action is only intended to be used with the CommonNavigator view."); //$NON-NLS-1$
    }

    m_navigator = (CommonNavigator) view;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action) {
    // The dialog is parented on the active workbench window's shell rather than on the view's own
    // site.
    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    
    if(CategoryFilterDialog.openDialog(shell)) {
  
      CategoryTreeManager.rebuildAllCategoryTrees();
      
      // The category trees are rebuilt even when the viewer's control is already disposed; only
      // the refresh is skipped in that case.
      if(!m_navigator.getCommonViewer().getControl().isDisposed()) {
        m_navigator.getCommonViewer().refresh();
      }
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // the selection is not used by this action
  }

}
