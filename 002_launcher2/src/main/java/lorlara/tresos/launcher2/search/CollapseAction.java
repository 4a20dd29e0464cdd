/*
 * Collapses every node of the tree viewer given at construction when the action runs, and shows a
 * fixed label, tooltip and an icon taken from the lib2 plugin.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Collapse-All action.
 */
public class CollapseAction extends Action 
{
  private AbstractTreeViewer m_viewer = null;

  /**
   * Constructor.
   * @param viewer the tree viewer instance.
   */
  public CollapseAction(AbstractTreeViewer viewer)
  {
    m_viewer = viewer;
    
    setText("collapse all");
    setToolTipText("collapse all");
    setImageDescriptor( Images.getPlugInIconDescriptor(
    		                "lorlara.tresos.lib2.plugin", "collapseall.gif"));
  }

  @Override
  public void run()
  {
    // A null viewer passed to the constructor makes the action do nothing rather than throw.
    if(m_viewer != null)
      m_viewer.collapseAll();
  }
}
