/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.AbstractDataNode;

/** A data node holding a list of like children. */
public class ListDataNode extends AbstractDataNode {

    public ListDataNode(String name, String type) {
        super(name, type);
    }
}
