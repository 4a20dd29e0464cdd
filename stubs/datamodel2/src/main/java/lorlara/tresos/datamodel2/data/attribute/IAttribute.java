/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.attribute;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** A named attribute of a node; its values may be computed for the node they are read on. */
public interface IAttribute extends Cloneable {

    String getName();

    String[] getValues(INode node) throws InvalidOperationException;

    Object clone();
}
