/*
 * Opens the configuration editor for the data node behind a feedback target: a node marker is
 * resolved to its node, a data node is used directly, and anything else is ignored.
 */
package lorlara.tresos.launcher2.feedback;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

public class NodeMarkerOSGoto implements IGoto {
  /** singleton instance */
  public static final NodeMarkerOSGoto INSTANCE = new NodeMarkerOSGoto();

  private NodeMarkerOSGoto() {

  }

  /** @see lorlara.tresos.launcher2.feedback.IGoto#goTo(java.lang.Object) */
  @Override
  public void goTo(Object obj) {
    INode iNode = null;
    if (obj instanceof INodeMarker) {
      iNode = ((INodeMarker) obj).getNode();
    } else if (obj instanceof IDataNode) {
      iNode = (IDataNode) obj;
    }
    if (iNode instanceof IDataNode) {
      // The editor call reports problems into this status, which starts as OK and is logged only
      // if it no longer is.
      OperationStatus status = OperationStatus.getOkStatus();
      ConfigEditorManager.INSTANCE.openEditor((IDataNode) iNode, status);
      if (!status.isAbsolutelyOk()) {
        ErrorLog.INSTANCE.log(status);
      }
    }
  }
}
