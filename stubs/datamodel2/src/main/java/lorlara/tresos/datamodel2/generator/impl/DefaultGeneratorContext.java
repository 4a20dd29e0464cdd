/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.IPathContext;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.data.node.xpath.XPathPointer;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * State of one template run: the XPath context it was started with, the variables the template
 * set, the messages it produced and whether it asked to skip its file. Expressions are handed to
 * the XPath context (IPathContext.getPointers); loops get a context per node.
 */
public class DefaultGeneratorContext {
    private final XPathContext m_context;
    private final Map<String, Object> m_variables = new LinkedHashMap<>();
    private final List<OperationStatus> m_messages = new ArrayList<>();
    private String m_templateName = "template";
    private boolean m_skipFile;

    public DefaultGeneratorContext(XPathContext context) {
        m_context = context;
    }

    public IPathContext getXPathContext() {
        return m_context;
    }

    public XPathContext getRootContext() {
        return m_context;
    }

    public void setTemplateName(String name) {
        m_templateName = name;
    }

    public String getTemplateName() {
        return m_templateName;
    }

    public void setVariable(String name, Object value) {
        m_variables.put(name, value);
    }

    public Map<String, Object> getVariables() {
        return m_variables;
    }

    public void addMessage(OperationStatus message) {
        m_messages.add(message);
    }

    public List<OperationStatus> getMessages() {
        return m_messages;
    }

    public void setSkipFile(boolean skip) {
        m_skipFile = skip;
    }

    public boolean isSkipFile() {
        return m_skipFile;
    }

    /** The nodes an expression selects in the given context. */
    public List<INode> getNodes(IPathContext ctx, String expr) throws InvalidOperationException {
        List<INode> nodes = new ArrayList<>();
        for (PathPointer p : pointers(ctx, expr)) {
            INode n = p.getNodeAsINode();
            if (n != null) {
                nodes.add(n);
            }
        }
        return nodes;
    }

    /** The XPath string value of an expression. */
    public String getString(IPathContext ctx, String expr) throws InvalidOperationException {
        List<PathPointer> ps = pointers(ctx, "string(" + expr + ")");
        if (ps.isEmpty() || ps.get(0).getValue() == null) {
            return "";
        }
        return ps.get(0).getValue().toString();
    }

    /** The XPath boolean value of an expression. */
    public boolean getBoolean(IPathContext ctx, String expr) throws InvalidOperationException {
        List<PathPointer> ps = pointers(ctx, "boolean(" + expr + ")");
        if (ps.isEmpty() || ps.get(0).getValue() == null) {
            return false;
        }
        Object v = ps.get(0).getValue();
        return v instanceof Boolean ? (Boolean) v : "true".equalsIgnoreCase(v.toString());
    }

    /** The value of a variable as the root context sees it, or null when it is not defined. */
    public Object readVariable(String name) {
        if (m_variables.containsKey(name)) {
            return m_variables.get(name);
        }
        try {
            List<PathPointer> ps = m_context.getPointers("$" + name);
            if (ps == null || ps.isEmpty()) {
                return null;
            }
            PathPointer p = ps.get(0);
            return p.getNodeAsINode() != null ? p.getNodeAsINode() : p.getValue();
        } catch (Exception e) {
            return null;
        }
    }

    /** A context whose context node is the given node, carrying the given variables. */
    public XPathContext createContext(INode node, Map<String, Object> variables) {
        INode root = node;
        if (node.getDataModel() != null && node.getDataModel().getRootNode() != null) {
            root = node.getDataModel().getRootNode();
        } else {
            while (root.getParent() != null) {
                root = root.getParent();
            }
        }
        XPathContext ctx = new XPathContext(new XPathPointer(root, node, 1, null));
        for (Map.Entry<String, Object> e : variables.entrySet()) {
            ctx.setVariable(e.getKey(), e.getValue());
        }
        return ctx;
    }

    private List<PathPointer> pointers(IPathContext ctx, String expr) throws InvalidOperationException {
        try {
            List<PathPointer> ps = ctx.getPointers(expr);
            return ps == null ? new ArrayList<>() : ps;
        } catch (Exception e) {
            if (e instanceof InvalidOperationException) {
                throw (InvalidOperationException) e;
            }
            throw new InvalidOperationException(GeneratorOperationStatus.TEMPLATE_ERROR(m_templateName,
                    expr + ": " + e.getMessage()));
        }
    }
}
