/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.AbstractSchemaNode;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * The plain checks of data nodes against their schema: binding, missing values, number format and
 * limits (MIN/MAX), allowed values (RANGE), reference targets, list sizes and missing children.
 */
public class NodeVerifier {
    /** The codes of the markers these checks set (the verification rules). */
    public static final List<String> RULES = Arrays.asList("NODE_NOT_BOUND", "MISSING_VALUE", "INVALID_NUMBER",
            "VALUE_OUT_OF_RANGE", "VALUE_NOT_IN_RANGE", "INVALID_REFERENCE", "MULTIPLICITY_VIOLATED", "MISSING_CHILD");

    private NodeVerifier() {
    }

    /** Checks the node and the nodes below it and sets their markers. */
    public static void verify(IDataNode node) {
        List<INodeMarker> markers = new ArrayList<>();
        if (node.isExisting()) {
            check(node, markers);
        }
        if (node instanceof AbstractDataNode) {
            ((AbstractDataNode) node).setMarkers(markers);
        }
        for (INode child : node.getChilds()) {
            if (child instanceof IDataNode) {
                verify((IDataNode) child);
            }
        }
    }

    private static void check(IDataNode node, List<INodeMarker> markers) {
        ISchemaNode schema = node.getBoundSchemaNode();
        String path = PathPointer.pathOf(node, "XPath");
        if (schema == null) {
            INode parent = node.getParent();
            if (node.getAttribute(IAttributeConstants.ATTR_DEF) != null
                    || (parent instanceof IDataNode && ((IDataNode) parent).isBound())) {
                markers.add(new NodeMarker(node, NodeStatus.warning("NODE_NOT_BOUND", path)));
            }
            return;
        }
        try {
            if (node instanceof VariableDataNode) {
                checkValue((VariableDataNode) node, path, markers);
            } else if (node instanceof ListDataNode) {
                int size = node.getChilds().size();
                int lower = intAttribute(node, IAttributeConstants.ATTR_LOWER_MULTIPLICITY, 0);
                int upper = intAttribute(node, IAttributeConstants.ATTR_UPPER_MULTIPLICITY, -1);
                if (size < lower || (upper >= 0 && size > upper)) {
                    markers.add(new NodeMarker(node, NodeStatus.error("MULTIPLICITY_VIOLATED", path, size,
                            lower, upper < 0 ? "*" : upper)));
                }
            } else if (schema instanceof ContainerSchemaNode && !(schema instanceof ListSchemaNode)) {
                for (INode schemaChild : schema.getChilds()) {
                    if (schemaChild instanceof AbstractSchemaNode && !(schemaChild instanceof ListSchemaNode)
                            && ((AbstractSchemaNode) schemaChild).getLowerMultiplicity() > 0
                            && ((AbstractDataNode) node).getChild(schemaChild.getName()) == null) {
                        markers.add(new NodeMarker(node, NodeStatus.error("MISSING_CHILD", path, schemaChild.getName())));
                    }
                }
            }
        } catch (InvalidOperationException e) {
            markers.add(new NodeMarker(node, e.getStatus()));
        }
    }

    private static void checkValue(VariableDataNode node, String path, List<INodeMarker> markers)
            throws InvalidOperationException {
        String value = PathPointer.valueOf(node);
        if (value == null) {
            markers.add(new NodeMarker(node, NodeStatus.error("MISSING_VALUE", path)));
            return;
        }
        String type = node.getAttributeValueAsString(IAttributeConstants.ATTR_TYPE);
        String min = node.getAttributeValueAsString(IAttributeConstants.ATTR_MIN);
        String max = node.getAttributeValueAsString(IAttributeConstants.ATTR_MAX);
        if (isNumeric(type) || min != null || max != null) {
            double number;
            try {
                number = Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                markers.add(new NodeMarker(node, NodeStatus.error("INVALID_NUMBER", path, value)));
                return;
            }
            if ((min != null && number < Double.parseDouble(min.trim()))
                    || (max != null && number > Double.parseDouble(max.trim()))) {
                markers.add(new NodeMarker(node, NodeStatus.error("VALUE_OUT_OF_RANGE", path, value,
                        min == null ? "" : min, max == null ? "" : max)));
            }
        }
        String[] range = node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_RANGE);
        if (range != null && range.length > 0 && !Arrays.asList(range).contains(value)) {
            markers.add(new NodeMarker(node, NodeStatus.error("VALUE_NOT_IN_RANGE", path, value, String.join(", ", range))));
        }
        if (node instanceof ReferenceDataNode && !value.isEmpty() && ((ReferenceDataNode) node).getReferencedNode() == null) {
            markers.add(new NodeMarker(node, NodeStatus.error("INVALID_REFERENCE", path, value)));
        }
    }

    static boolean isNumeric(String type) {
        if (type == null) {
            return false;
        }
        String t = type.toUpperCase();
        return t.contains("INT") || t.contains("FLOAT") || t.contains("REAL") || t.contains("NUMBER");
    }

    private static int intAttribute(INode node, String name, int fallback) throws InvalidOperationException {
        String value = node.getAttributeValueAsString(name);
        if (value == null) {
            return fallback;
        }
        try {
            return "*".equals(value) || "infinite".equalsIgnoreCase(value) ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
