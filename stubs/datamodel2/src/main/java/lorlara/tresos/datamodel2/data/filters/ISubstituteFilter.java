/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.filters;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** Puts loaded data in the place of a stub: returns the node that takes the stub's place. */
public interface ISubstituteFilter {

    IDataNode substitute(ContainerDataNode loaded, ContainerDataNode stub, int flags, OperationStatus status);
}
