/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.OperationStatus;

/** Reading node attributes with their rules. */
public class AttributeUtility {
    /**
     * True when the node may not be changed in the given part: it (or an ancestor) is marked
     * READONLY or not EDITABLE, or its config class is not editable at the model's config time.
     * The flags are not used by the stand-in.
     */
    public static boolean isReadOnly(IDataNode node, ConfigClass.TYPE type, int flags, OperationStatus status) {
        if (node == null) {
            return true;
        }
        for (INode n = node; n != null; n = n.getParent()) {
            if ("true".equalsIgnoreCase(read(n, IAttributeConstants.ATTR_READONLY))
                    || "false".equalsIgnoreCase(read(n, IAttributeConstants.ATTR_EDITABLE))) {
                return true;
            }
        }
        ConfigClass configClass = ImplConfigClassAttribute.getConfigClass(node, type);
        ConfigTime time = ConfigTime.get(node.getDataModel());
        return configClass != null && time != null && !time.isEditable(configClass);
    }

    private static String read(INode node, String name) {
        try {
            return node.getAttributeValueAsString(name);
        } catch (Exception e) {
            return null;
        }
    }
}
