/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility;

import java.util.LinkedHashSet;
import java.util.Set;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** Module definitions: the schema containers module configurations are made from. */
public class ModuleDefinition {
    /** The definition of a module configuration: its schema node, else the node its DEFINITION attribute names. */
    public static ContainerSchemaNode get(ContainerDataNode moduleConfiguration) {
        if (moduleConfiguration == null) {
            return null;
        }
        try {
            ISchemaNode schema = moduleConfiguration.getSchemaNode();
            if (schema instanceof ContainerSchemaNode) {
                return (ContainerSchemaNode) schema;
            }
            String def = moduleConfiguration.getAttributeValueAsString(IAutosarConstants.ATTR_DATA_DEFINITION);
            if (def != null && moduleConfiguration.getDataModel() != null) {
                INode node = moduleConfiguration.getDataModel().getNode(def, PathPointer.TargetModel.NO_SYSTEM);
                return node instanceof ContainerSchemaNode ? (ContainerSchemaNode) node : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** All module definitions (schema containers of type MODULE-DEF) of the model. */
    public static Set<ISchemaNode> getAll(DataModel model, OperationStatus status) {
        Set<ISchemaNode> result = new LinkedHashSet<>();
        if (model != null) {
            collect(model.getRootNode(), result);
        }
        return result;
    }

    private static void collect(INode node, Set<ISchemaNode> result) {
        if (node instanceof ContainerSchemaNode && IAutosarConstants.TYPE_MODULE_DEF.equals(node.getNodeType())) {
            result.add((ISchemaNode) node);
            return;
        }
        for (INode child : node.getChilds()) {
            collect(child, result);
        }
    }
}
