package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.datamodel2.data.operations.TransactionLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Dummy Operation. Has no functionality except the information about the
 * change type.
 *
 */
public class DummyOperation extends AbstractNodeOperation
{
  private TransactionLog.TYPE m_changeType;

  /**
   * Constructor.
   * @param dataNode the data node.
   * @param displayName the display name.
   * @param changeType the change type.
   */
  public DummyOperation(
                  INode dataNode, 
                  String displayName, 
                  TransactionLog.TYPE changeType)
  {
    super(dataNode, displayName, null);
    
    m_changeType = changeType;
  }

  /**
   * Execute, undo and redo do nothing. This operation only carries a node and a change type, such
   * as the type the operations tree uses to pick icon overlays.
   */
  @Override
  public void doExecute(
                  IProgressMonitor monitor,
                  OperationStatus status)
  {
  }

  @Override
  public void doUndo(
                  IProgressMonitor monitor,
                  OperationStatus status)
  {
  }

  @Override
  public void doRedo(
                  IProgressMonitor monitor,
                  OperationStatus status)
  {
  }

  /**
   * Returns whatever type the constructor received, possibly null. With null, the label provider
   * shows the plain node image without an overlay.
   */
  @Override
  public TransactionLog.TYPE getChangeType()
  {
    return m_changeType;
  }
}
