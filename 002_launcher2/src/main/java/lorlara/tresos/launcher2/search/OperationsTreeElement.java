package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for operations tree.
 * 
 */
public class OperationsTreeElement
{
  private AbstractNodeOperation m_operation = null;
  private OperationsTreeElement m_parent = null;
  private List<OperationsTreeElement> m_children = new ArrayList<OperationsTreeElement>();
  
  /**
   * Constructor.
   * @param operation associated data node operation.
   */
  public OperationsTreeElement(AbstractNodeOperation operation)
  {
    m_operation = operation;
  }

  /**
   * Sets the parent.
   * @param parent the parent.
   */
  public void setParent(OperationsTreeElement parent)
  {
    // Neither addChild nor addChildren sets this, so callers must link parent and child themselves
    // for getParent to work.
    m_parent = parent;
  }
  
  /**
   * @return Returns the parent or null if it's a root node.
   */
  public OperationsTreeElement getParent()
  {
    return m_parent;
  }
  
  /**
   * @return Returns the children.
   */
  public List<OperationsTreeElement> getChildren()
  {
    // Returns the live list, not a copy, so callers that change it alter this element's children
    // directly.
    return m_children;
  }
  
  /**
   * Adds a child.
   * @param element the child.
   */
  public void addChild(OperationsTreeElement element)
  {
    // Null is ignored instead of being stored as a child.
    if(element == null)
    {
      return;
    }
    
    m_children.add(element);
  }
  
  /**
   * Adds a list of children. 
   * @param children the children.
   */
  public void addChildren(List<OperationsTreeElement> children)
  {
    if(children == null)
    {
      return;
    }
    
    m_children.addAll(children);
  }

  /**
   * Removes a child.
   * @param child the child.
   */
  public void removeChild(OperationsTreeElement child)
  {
    if(child == null)
    {
      return;
    }
    
    m_children.remove(child);
  }

  /**
   * @return Returns the operation.
   */
  public AbstractNodeOperation getOperation()
  {
    return m_operation;
  }
  
  /**
   * Debug function to print the tree to std err.
   * @param level indentation level.
   */
  protected void printTree(int level)
  {
    // Indents two spaces per level, e.g. level 2 gives four spaces before "+ ".
    String spaces="";
    for(int i=0; i<level; i++)
    {
      spaces = spaces + "  ";
    }
    
    System.err.println(spaces+ "+ " + getOperation().getNode().toString());
    
    for(OperationsTreeElement m: getChildren())
    {
      m.printTree(level+1);
    }
  }

}
