/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility.internal;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** Schema lookups for AUTOSAR data nodes. */
public class ASUtilityInternal {
    /**
     * The schema node the reference would bind to in the target model: the node its DEF attribute
     * names there, else its current schema node. Null when there is none.
     */
    public static ISchemaNode getBindTarget(ReferenceDataNode node, DataModel targetModel, OperationStatus status) {
        try {
            String def = node.getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
            if (def != null && targetModel != null) {
                INode target = targetModel.getNode(def, PathPointer.TargetModel.NO_SYSTEM);
                if (target instanceof ISchemaNode) {
                    return (ISchemaNode) target;
                }
            }
            return node.getSchemaNode();
        } catch (Exception e) {
            if (e instanceof InvalidOperationException) {
                status.addStatus(((InvalidOperationException) e).getStatus());
            }
            return null;
        }
    }
}
