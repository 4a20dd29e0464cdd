/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.DefaultDataModelFactory;
import lorlara.tresos.datamodel2.data.node.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A data node holding named children. */
public class ContainerDataNode extends AbstractDataNode {

    public ContainerDataNode(String name, String type) {
        super(name, type);
    }

    /** A container made by a factory; the configuration object only marks what the node is for. */
    public ContainerDataNode(String name, DefaultDataModelFactory factory, String type, Object configuration)
            throws InvalidOperationException {
        super(name, type);
    }

    @Override
    protected void addMissingChildren(OperationStatus status) {
        ISchemaNode schema = getBoundSchemaNode();
        if (!(schema instanceof ContainerSchemaNode)) {
            return;
        }
        for (INode schemaChild : schema.getChilds()) {
            if (schemaChild instanceof ISchemaNode && getChild(schemaChild.getName()) == null) {
                addChildFromSchema((ISchemaNode) schemaChild, status);
            }
        }
    }
}
