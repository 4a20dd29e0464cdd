/*
 * Context-menu delegate that opens the selected data node in the configuration editor.
 * selectionChanged keeps the first element of a structured selection and unwraps an
 * OperationsTreeElement to its operation's node. run then opens that node and logs the status if
 * it is not ok.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Menu entry to show context menu entry in editor. 
 *
 */
public class ShowInEditorAction implements IObjectActionDelegate, IActionDelegate
{
  private IDataNode m_selectedNode = null;
  
  @Override
  public void setActivePart(
                                IAction action, 
                                IWorkbenchPart targetPart)
  {
  }

  @Override
  public void run(IAction action)
  {
    if(m_selectedNode == null)
    {
      return;
    }
    
    // The status starts as ok and openEditor records any problem in it, so only a failed open is
    // logged.
    OperationStatus status = OperationStatus.getOkStatus();    
    ConfigEditorManager.INSTANCE.openEditor(m_selectedNode, status);
                            
    if(!status.isOk())
    {
      ErrorLog.INSTANCE.log(status);
    }
  }

  @Override
  public void selectionChanged(
                  IAction action,
                  ISelection selection)
  {
    // Cleared first, so a selection that does not resolve to a data node leaves run with nothing
    // to open instead of the previous node.
    m_selectedNode = null;
    
    // Check selection type
    if(!(selection instanceof IStructuredSelection))
    {  
      return;
    }
    IStructuredSelection sel = (IStructuredSelection)selection;

    // Only the first element counts, so a multiple selection opens one node. An empty selection
    // yields null, which fails the IDataNode check below.
    Object obj = sel.getFirstElement();

    // Get node from container or use selected object
    if(obj instanceof OperationsTreeElement)
    {
      obj = ((OperationsTreeElement)obj).getOperation().getNode();
    }

    // Check node type
    if(!(obj instanceof IDataNode))
    {   
      return;
    }
    
    m_selectedNode = (IDataNode)obj;
  }
}
