/*
 * Supplies the structure for a tree that mixes OperationsTreeElement wrappers with other elements.
 * Wrappers answer from their own parent and child links, and anything else is handed to the
 * node-outline provider.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutlineContentProvider;

/**
 * Content provider for operations tree.
 * 
 */
public class OperationsContentProvider extends NodeOutlineContentProvider
{
  @Override
  public Object[] getChildren(Object node)
  {
    if(node instanceof OperationsTreeElement)
    {
      return ((OperationsTreeElement) node).getChildren().toArray();
    }
    return super.getChildren(node); // fallback
  }

  @Override
  public Object getParent(Object node)
  {
    if(node instanceof OperationsTreeElement)
    {
      return ((OperationsTreeElement) node).getParent();
    }
    return super.getParent(node); // fallback
  }
  
  @Override
  public boolean hasChildren(Object element)
  {
    if(element instanceof OperationsTreeElement)
    {
      // An element whose child list is empty reports no children, so the viewer shows no expand
      // control for it.
      return ((OperationsTreeElement) element).getChildren().size() > 0;
    }
    return super.hasChildren(element); // fallback
  }
}
