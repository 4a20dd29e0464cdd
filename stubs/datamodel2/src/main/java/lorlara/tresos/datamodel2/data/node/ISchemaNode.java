/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

import lorlara.tresos.lib2.util.InvalidOperationException;

/** A node of a schema: describes the data nodes bound to it. */
public interface ISchemaNode extends INode {

    /** A new, unbound data node of the kind this schema node describes. */
    IDataNode newDataNode(String name, int flags) throws InvalidOperationException;

    /** The data nodes that are bound to this schema node. */
    List<IDataNode> getBoundDataNodes(int flags);
}
