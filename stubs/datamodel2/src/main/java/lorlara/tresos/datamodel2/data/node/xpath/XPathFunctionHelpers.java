/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.lib2.util.InvalidOperationException;

import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.studio.ri.EvalContext;

/** Conversions for XPath extension functions: arguments to lists, nodes, strings and booleans, and back. */
public class XPathFunctionHelpers {

    /** What toList gives for a node set: its pointers or their values. */
    public static enum NodeSetType {
        POINTERS, VALUES
    }

    /** The node the function was called on. */
    public static INode getContextNode(EvalContext context) {
        Pointer pointer = context.getContextNodePointer();
        Object node = pointer == null ? null : pointer.getNode();
        return node instanceof INode ? (INode) node : null;
    }

    /** A node set, collection or single value as a list (null gives an empty list). */
    public static List<?> toList(Object arg, NodeSetType type) {
        if (arg == null) {
            return Collections.emptyList();
        }
        if (arg instanceof NodeSet) {
            return type == NodeSetType.POINTERS ? ((NodeSet) arg).getPointers() : ((NodeSet) arg).getValues();
        }
        if (arg instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object o : (Collection<?>) arg) {
                result.add(type == NodeSetType.VALUES && o instanceof Pointer ? ((Pointer) o).getValue() : o);
            }
            return result;
        }
        if (arg instanceof Object[]) {
            return toList(java.util.Arrays.asList((Object[]) arg), type);
        }
        return Collections.singletonList(type == NodeSetType.VALUES && arg instanceof Pointer ? ((Pointer) arg).getValue() : arg);
    }

    /** The first element of a node set or list as a string; null stays null. */
    public static String stringifyFirstElement(Object arg) {
        if (arg == null) {
            return null;
        }
        List<?> list = toList(arg, NodeSetType.VALUES);
        if (list.isEmpty()) {
            return "";
        }
        Object first = list.get(0);
        if (first instanceof INode) {
            String value = PathPointer.valueOf((INode) first);
            return value != null ? value : ((INode) first).getName();
        }
        if (first instanceof Double && ((Double) first) == Math.rint((Double) first)) {
            return Long.toString(((Double) first).longValue());
        }
        return String.valueOf(first);
    }

    /** A pointer, node, node set or path (relative to the context node) as a node. */
    public static INode toINode(EvalContext context, Object arg) throws InvalidOperationException {
        if (arg instanceof INode) {
            return (INode) arg;
        }
        if (arg instanceof Pointer) {
            Object node = ((Pointer) arg).getNode();
            return node instanceof INode ? (INode) node : null;
        }
        if (arg instanceof NodeSet || arg instanceof Collection) {
            List<?> list = toList(arg, NodeSetType.POINTERS);
            return list.isEmpty() ? null : toINode(context, list.get(0));
        }
        if (arg instanceof String) {
            INode contextNode = getContextNode(context);
            if (contextNode == null) {
                return null;
            }
            PathPointer[] pointers = PathPointer.resolve(contextNode, (String) arg);
            return pointers.length == 0 ? null : pointers[0].getNodeAsINode();
        }
        return null;
    }

    /** The truth of the first element: booleans, numbers, "true"/"false"/"1"/"0"; empty lists are false. */
    public static boolean toBool(List<?> list) throws InvalidOperationException {
        if (list.isEmpty()) {
            return false;
        }
        Object first = list.get(0);
        if (first instanceof Pointer) {
            first = ((Pointer) first).getValue();
        }
        if (first instanceof INode) {
            first = PathPointer.valueOf((INode) first);
        }
        if (first instanceof Boolean) {
            return (Boolean) first;
        }
        if (first instanceof Number) {
            return ((Number) first).doubleValue() != 0;
        }
        String text = first == null ? "" : first.toString().trim();
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text) || text.isEmpty()) {
            return false;
        }
        throw new InvalidOperationException(NodeStatus.error("CANNOT_PARSE_BOOLEAN", text));
    }

    /** Pointers and nodes go back as a node set; other values as a list. */
    public static Object toReturnType(EvalContext context, List<?> list) {
        List<Pointer> pointers = new ArrayList<>();
        for (Object o : list) {
            if (o instanceof Pointer) {
                pointers.add((Pointer) o);
            } else if (o instanceof INode) {
                pointers.add(NodePointer.of((INode) o));
            } else {
                return new ArrayList<>(list);
            }
        }
        return new EvalContext.SimpleNodeSet(context, pointers);
    }
}
