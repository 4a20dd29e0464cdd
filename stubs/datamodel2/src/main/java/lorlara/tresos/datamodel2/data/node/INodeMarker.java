/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.lib2.util.OperationStatus;

/** A problem found on a node. */
public interface INodeMarker {

    INode getNode();

    OperationStatus getStatus();
}
