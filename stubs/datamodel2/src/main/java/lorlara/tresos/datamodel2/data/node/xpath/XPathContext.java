/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.IPathContext;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.lib2.util.InvalidOperationException;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.apache.commons.jxpath.BasicVariables;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/** XPath over the node tree, evaluated by commons-jxpath, with variables and registered function classes. */
public class XPathContext implements IPathContext {

    private static final Map<String, Class<?>> s_functions = new ConcurrentHashMap<>();

    /** Point where plug-ins contribute function classes: {@code <function prefix="p" class="C"/>}. */
    public static final String FUNCTIONS_POINT = "lorlara.tresos.datamodel2.plugin.jxpathengine";

    static {
        JXPathContextReferenceImpl.addNodePointerFactory(new NodePointer.Factory());
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        if (registry != null) {
            for (IConfigurationElement element : registry.getConfigurationElementsFor(FUNCTIONS_POINT)) {
                try {
                    Bundle bundle = Platform.getBundle(element.getContributor().getName());
                    registerFunctions(element.getAttribute("prefix"), bundle.loadClass(element.getAttribute("class")));
                } catch (ClassNotFoundException | RuntimeException e) {
                    ErrorLog.INSTANCE.log(e);
                }
            }
        }
    }

    private final JXPathContext m_rootContext;
    private final JXPathContext m_context;

    public XPathContext(XPathPointer pointer) {
        this(pointer.getRootNode(), pointer.getNodeAsINode());
    }

    public XPathContext(INode root, INode contextNode) {
        m_rootContext = JXPathContext.newContext(root);
        m_rootContext.setLenient(true);
        m_rootContext.setFunctions(new ExtensionFunctions(s_functions));
        // an unset variable reads as null for the functions (expressions still report $name as undefined)
        m_rootContext.setVariables(new BasicVariables() {
            private static final long serialVersionUID = 1L;

            @Override
            public Object getVariable(String varName) {
                return isDeclaredVariable(varName) ? super.getVariable(varName) : null;
            }
        });
        m_context = m_rootContext.getRelativeContext(NodePointer.of(contextNode != null ? contextNode : root));
        m_context.setVariables(m_rootContext.getVariables());
    }

    /** Makes the public static methods of a class callable as prefix:name(...) in every context. */
    public static void registerFunctions(String prefix, Class<?> functionClass) {
        s_functions.put(prefix, functionClass);
    }

    public void setVariable(String name, Object value) {
        m_rootContext.getVariables().declareVariable(name, value);
    }

    @Override
    public List<PathPointer> getPointers(String expression) throws InvalidOperationException {
        List<PathPointer> result = new ArrayList<>();
        try {
            for (Iterator<?> it = m_context.iteratePointers(strip(expression)); it.hasNext();) {
                Pointer pointer = (Pointer) it.next();
                Object node = pointer.getNode();
                result.add(node instanceof INode ? new PathPointer((INode) node) : new PathPointer(null, pointer.getValue()));
            }
        } catch (JXPathException | IllegalArgumentException e) {
            throw failed(expression, e);
        }
        return result;
    }

    private static String strip(String expression) {
        return PathPointer.getWithoutType(expression);
    }

    private static InvalidOperationException failed(String expression, Exception e) {
        for (Throwable cause = e.getCause(); cause != null && cause != cause.getCause(); cause = cause.getCause()) {
            if (cause instanceof InvalidOperationException) {
                return (InvalidOperationException) cause;
            }
        }
        return new InvalidOperationException(NodeStatus.error("XPATH_FAILED", expression, e.getMessage()), e);
    }
}
