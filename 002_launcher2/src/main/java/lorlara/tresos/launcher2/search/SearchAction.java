/*
 * Workbench-window menu delegate that opens the platform search dialog on the TresosSearchPage
 * page. The window is taken in init and released in dispose.
 */
package lorlara.tresos.launcher2.search;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Main menu item "Search" to open search dialog.
 *
 */
public class SearchAction implements IWorkbenchWindowActionDelegate
{
  private static final String SEARCH_PAGE_ID = TresosSearchPage.ID;
  private IWorkbenchWindow m_window;

  @Override
  public void init(IWorkbenchWindow window)
  {
    m_window = window;
  }

  @Override
  public void run(IAction action)
  {
    // Before init or after dispose there is no window, so running does nothing.
    if(m_window == null)
      return;

    NewSearchUI.openSearchDialog(m_window, SEARCH_PAGE_ID);
  }

  @Override
  public void selectionChanged(IAction action, ISelection selection)
  {
  }

  @Override
  public void dispose()
  {
    m_window = null;
  }

}
