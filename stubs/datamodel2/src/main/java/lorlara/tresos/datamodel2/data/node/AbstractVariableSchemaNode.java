/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A schema node describing variables: their type, default value, range and limits are its attributes. */
public abstract class AbstractVariableSchemaNode extends AbstractSchemaNode {

    protected AbstractVariableSchemaNode(String name, String type) {
        super(name, type);
    }

    @Override
    protected boolean acceptsChild(INode child) {
        return false;
    }

    protected VariableDataNode createDataNode(String name) {
        return new VariableDataNode(name, getNodeType());
    }

    /** A new variable holding the schema's default value. */
    @Override
    public IDataNode newDataNode(String name, int flags) throws InvalidOperationException {
        VariableDataNode node = createDataNode(name);
        node.setTemplate(this);
        String defaultValue = getAttributeValueAsString(IAttributeConstants.ATTR_DEFAULT);
        if (defaultValue != null) {
            node.setValue(defaultValue, OperationStatus.getOkStatus());
        }
        node.setDirty(false);
        return node;
    }
}
