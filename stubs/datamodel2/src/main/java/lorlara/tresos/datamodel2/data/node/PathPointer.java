/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * One result of a path lookup: a node, or a plain value for expressions that give no node. Paths carry
 * their type as a prefix: "XPath:" (evaluated by XPath over the nodes) or "ASPath:" (short names from
 * the data roots down, list and choice nodes left out).
 */
public class PathPointer {

    /** Which model a path is looked up in. */
    public static enum TargetModel {
        NO_SYSTEM, SYSTEM
    }

    public static final String TYPE_XPATH = "XPath";
    public static final String TYPE_ASPATH = "ASPath";

    private static final Pattern TYPE_PATTERN = Pattern.compile("^([A-Za-z]*Path):(?!:)");

    private final INode m_node;
    private final Object m_value;

    public PathPointer(INode node) {
        m_node = node;
        m_value = null;
    }

    public PathPointer(INode node, Object value) {
        m_node = node;
        m_value = value;
    }

    public INode getNodeAsINode() {
        return m_node;
    }

    /** The value of the node, or the plain value. */
    public Object getValue() {
        if (m_node != null) {
            return valueOf(m_node) != null ? valueOf(m_node) : m_node;
        }
        return m_value;
    }

    /** The typed XPath of the node (null for plain values). */
    public String getPath() {
        return m_node == null ? null : pathOf(m_node, TYPE_XPATH);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PathPointer && ((PathPointer) obj).m_node == m_node
                && (m_node != null || java.util.Objects.equals(m_value, ((PathPointer) obj).m_value));
    }

    @Override
    public int hashCode() {
        return m_node != null ? System.identityHashCode(m_node) : java.util.Objects.hashCode(m_value);
    }

    @Override
    public String toString() {
        return m_node != null ? getPath() : String.valueOf(m_value);
    }

    /** The value of a node (null for nodes without one). */
    public static String valueOf(INode node) {
        try {
            return node.getValue();
        } catch (InvalidOperationException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- typed paths

    /** The type prefix of a path ("XPath", "ASPath", ...), or null. */
    public static String getType(String path) {
        return getType(path, null);
    }

    public static String getType(String path, String defaultType) {
        if (path == null) {
            return defaultType;
        }
        Matcher m = TYPE_PATTERN.matcher(path);
        return m.find() ? m.group(1) : defaultType;
    }

    /** The path without its type prefix. */
    public static String getWithoutType(String path) {
        if (path == null) {
            return null;
        }
        Matcher m = TYPE_PATTERN.matcher(path);
        return m.find() ? path.substring(m.end()) : path;
    }

    /** The typed path of a node: "XPath:/a/b" by node names, "ASPath:/p/c" by short names. */
    public static String pathOf(INode node, String type) {
        boolean asPath = TYPE_ASPATH.equals(type);
        List<String> names = new ArrayList<>();
        for (INode n = node; n != null && n.getParent() != null; n = n.getParent()) {
            if (asPath && (isList(n) || n.getParent() instanceof RootNode)) {
                continue;
            }
            names.add(0, n.getName());
        }
        return (asPath ? TYPE_ASPATH : TYPE_XPATH) + ":/" + String.join("/", names);
    }

    /** Looks a typed path up, relative to the given node. */
    public static PathPointer[] resolve(INode context, String path) throws InvalidOperationException {
        if (path == null) {
            throw new InvalidOperationException(NodeStatus.error("INVALID_PATH", path));
        }
        String type = getType(path, TYPE_XPATH);
        String body = getWithoutType(path);
        if (TYPE_ASPATH.equals(type)) {
            return resolveASPath(context, body);
        }
        if (!TYPE_XPATH.equals(type)) {
            throw new InvalidOperationException(NodeStatus.error("UNKNOWN_PATH_TYPE", path));
        }
        if (body.trim().isEmpty()) {
            return new PathPointer[] { new PathPointer(context) };
        }
        INode root = context;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        List<PathPointer> pointers = new XPathContext(root, context).getPointers(body);
        return pointers.toArray(new PathPointer[0]);
    }

    private static PathPointer[] resolveASPath(INode context, String body) {
        INode root = context;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        List<INode> current = new ArrayList<>();
        current.add(body.startsWith("/") ? root : context);
        for (String segment : body.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            List<INode> next = new ArrayList<>();
            for (INode node : current) {
                findShortName(node, segment, next);
            }
            current = next;
        }
        List<PathPointer> result = new ArrayList<>();
        for (INode node : current) {
            result.add(new PathPointer(node));
        }
        return result.toArray(new PathPointer[0]);
    }

    /** Children with the short name, looking through lists and through the data roots. */
    private static void findShortName(INode node, String name, List<INode> found) {
        for (INode child : node.getChilds()) {
            if (isList(child) || node instanceof RootNode) {
                findShortName(child, name, found);
            } else if (name.equals(child.getName())) {
                found.add(child);
            }
        }
    }

    /** Lists and choices have no short name of their own: ASPaths look through them. */
    private static boolean isList(INode node) {
        return node instanceof ListDataNode || node instanceof ListSchemaNode || node instanceof ChoiceDataNode
                || node instanceof ChoiceSchemaNode;
    }
}
