/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.AbstractSchemaNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;

/** A schema node describing containers; its children describe the container's children. */
public class ContainerSchemaNode extends AbstractSchemaNode {

    public ContainerSchemaNode(String name, String type) {
        super(name, type);
    }

    @Override
    public IDataNode newDataNode(String name, int flags) {
        ContainerDataNode node = new ContainerDataNode(name, getNodeType());
        node.setTemplate(this);
        return node;
    }
}
