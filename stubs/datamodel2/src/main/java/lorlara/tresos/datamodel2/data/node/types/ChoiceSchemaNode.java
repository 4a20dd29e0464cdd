/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.IDataNode;

/** A schema node describing a choice: the data node holds one of the children described here. */
public class ChoiceSchemaNode extends ContainerSchemaNode {

    public ChoiceSchemaNode(String name, String type) {
        super(name, type);
    }

    @Override
    public IDataNode newDataNode(String name, int flags) {
        ChoiceDataNode node = new ChoiceDataNode(name, getNodeType());
        node.setTemplate(this);
        return node;
    }
}
