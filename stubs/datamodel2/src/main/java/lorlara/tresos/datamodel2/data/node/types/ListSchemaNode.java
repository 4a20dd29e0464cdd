/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.AbstractSchemaNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;

/** A schema node describing lists; its one schema child describes every list element. */
public class ListSchemaNode extends AbstractSchemaNode {

    public ListSchemaNode(String name, String type) {
        super(name, type);
    }

    /** The schema of the list elements. */
    public ISchemaNode getElementSchema() {
        for (INode child : getChilds()) {
            if (child instanceof ISchemaNode) {
                return (ISchemaNode) child;
            }
        }
        return null;
    }

    @Override
    public ISchemaNode getSchemaForChild(String name) {
        return getElementSchema();
    }

    @Override
    public IDataNode newDataNode(String name, int flags) {
        ListDataNode node = new ListDataNode(name, getNodeType());
        node.setTemplate(this);
        return node;
    }
}
