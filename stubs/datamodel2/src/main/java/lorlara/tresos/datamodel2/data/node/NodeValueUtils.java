/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;

import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceSchemaNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** The texts the description and information views show for a data node, read from its attributes. */
public class NodeValueUtils {

    private NodeValueUtils() {
    }

    /** The label of the node, or its name. */
    public static String getDescriptionName(IDataNode node) {
        String label = attribute(node, IAttributeConstants.ATTR_LABEL, " ");
        return label != null ? label : node.getName();
    }

    public static String getDescriptionShortname(IDataNode node) {
        return node.getName();
    }

    /** The description, its lines joined. */
    public static String getDescriptionValue(IDataNode node) {
        return attribute(node, IAttributeConstants.ATTR_DESC, "\n");
    }

    public static String getMinValue(IDataNode node) {
        return attribute(node, IAttributeConstants.ATTR_MIN, " ");
    }

    public static String getMaxValue(IDataNode node) {
        return attribute(node, IAttributeConstants.ATTR_MAX, " ");
    }

    /** "min .. max" from the limits, else the allowed values; null if there are none. */
    public static String getRangeValue(IDataNode node) {
        String min = getMinValue(node);
        String max = getMaxValue(node);
        if (min != null || max != null) {
            return (min == null ? "" : min) + " .. " + (max == null ? "" : max);
        }
        return attribute(node, IAttributeConstants.ATTR_RANGE, ", ");
    }

    /** Where the value came from. */
    public static String getSourceValue(IDataNode node) {
        return attribute(node, IAttributeConstants.ATTR_ORIGIN, " ");
    }

    /** The type from the TYPE attribute, else the node type. */
    public static String getTypeValue(IDataNode node) {
        String type = attribute(node, IAttributeConstants.ATTR_TYPE, " ");
        return type != null ? type : node.getNodeType();
    }

    /** For references: the nodes the schema allows as targets (the REF attribute), else null. */
    public static String getReferenceableNodesValue(IDataNode node) {
        if (!(node instanceof ReferenceDataNode) && !(node.getBoundSchemaNode() instanceof ReferenceSchemaNode)) {
            return null;
        }
        return attribute(node, IAttributeConstants.ATTR_REFERENCE_DESTINATION, ", ");
    }

    public static ArrayList<OperationStatus> getErrorsOperationStatusList(IDataNode node) {
        ArrayList<OperationStatus> result = new ArrayList<>();
        for (INodeMarker marker : node.getMarkers()) {
            if (marker.getStatus().isError()) {
                result.add(marker.getStatus());
            }
        }
        return result;
    }

    public static ArrayList<OperationStatus> getWarningsOperationStatusList(IDataNode node) {
        ArrayList<OperationStatus> result = new ArrayList<>();
        for (INodeMarker marker : node.getMarkers()) {
            if (marker.getStatus().isWarning()) {
                result.add(marker.getStatus());
            }
        }
        return result;
    }

    private static String attribute(INode node, String name, String separator) {
        try {
            String[] values = node.getAttributeValueAsStringArray(name);
            return values == null || values.length == 0 ? null : String.join(separator, values);
        } catch (InvalidOperationException e) {
            return null;
        }
    }
}
