/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.jxpath.ExpressionContext;
import org.apache.commons.jxpath.Function;
import org.apache.commons.jxpath.Functions;
import org.apache.commons.jxpath.JXPathInvalidAccessException;
import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.ri.InfoSetUtil;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.studio.ri.EvalContext;
import org.apache.commons.jxpath.studio.ri.model.beans.CollectionPointer;

/**
 * The registered function classes for commons-jxpath: prefix:name(...) calls the public static method
 * of that name and argument count; a first parameter of type EvalContext gets the calling context, node
 * sets come in as EvalContext.SimpleNodeSet.
 */
class ExtensionFunctions implements Functions {

    private final Map<String, Class<?>> m_classes;

    ExtensionFunctions(Map<String, Class<?>> classes) {
        m_classes = classes;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Set getUsedNamespaces() {
        return new HashSet<>(m_classes.keySet());
    }

    @Override
    public Function getFunction(String namespace, String name, Object[] parameters) {
        Class<?> functionClass = namespace == null ? null : m_classes.get(namespace);
        if (functionClass == null) {
            return null;
        }
        int count = parameters == null ? 0 : parameters.length;
        for (Method method : functionClass.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            boolean withContext = types.length > 0 && types[0] == EvalContext.class;
            if (types.length - (withContext ? 1 : 0) == count) {
                return (context, args) -> invoke(method, withContext, context, args);
            }
        }
        return null;
    }

    private static Object invoke(Method method, boolean withContext, ExpressionContext context, Object[] args) {
        EvalContext evalContext = new EvalContext(context);
        Class<?>[] types = method.getParameterTypes();
        Object[] callArgs = new Object[types.length];
        int offset = withContext ? 1 : 0;
        if (withContext) {
            callArgs[0] = evalContext;
        }
        for (int i = offset; i < types.length; i++) {
            callArgs[i] = convert(args[i - offset], types[i], evalContext);
        }
        try {
            Object result = method.invoke(null, callArgs);
            if (result instanceof EvalContext) {
                return new EvalContext.SimpleNodeSet((EvalContext) result, Collections.emptyList());
            }
            return result;
        } catch (InvocationTargetException e) {
            throw new JXPathInvalidAccessException("function " + method.getName() + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new JXPathInvalidAccessException("function " + method.getName() + " failed", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object arg, Class<?> type, EvalContext context) {
        if (arg instanceof NodeSet && !(arg instanceof EvalContext.SimpleNodeSet)) {
            List<Pointer> pointers = new ArrayList<>();
            for (Object p : ((NodeSet) arg).getPointers()) {
                Object value = ((Pointer) p).getValue();
                if (p instanceof NodePointer && (value instanceof Collection || value instanceof Object[])) {
                    // a collection value (such as a variable holding a list): one pointer per element
                    int size = value instanceof Collection ? ((Collection<?>) value).size() : ((Object[]) value).length;
                    for (int i = 0; i < size; i++) {
                        CollectionPointer element = new CollectionPointer((NodePointer) p, value);
                        element.setIndex(i);
                        pointers.add(element);
                    }
                } else {
                    pointers.add(CollectionPointer.wrap((Pointer) p));
                }
            }
            arg = new EvalContext.SimpleNodeSet(context, pointers);
        }
        if (type == boolean.class || type == Boolean.class) {
            return arg instanceof NodeSet ? !((NodeSet) arg).getPointers().isEmpty() : InfoSetUtil.booleanValue(arg);
        }
        if (arg instanceof NodeSet && type != Object.class && !type.isInstance(arg)) {
            arg = first((NodeSet) arg);
        }
        if (type == String.class) {
            return arg == null ? null : InfoSetUtil.stringValue(arg);
        }
        if (type == int.class || type == Integer.class) {
            return (int) InfoSetUtil.doubleValue(arg);
        }
        if (type == long.class || type == Long.class) {
            return (long) InfoSetUtil.doubleValue(arg);
        }
        if (type == double.class || type == Double.class) {
            return InfoSetUtil.doubleValue(arg);
        }
        return arg;
    }

    private static Object first(NodeSet set) {
        List<?> pointers = set.getPointers();
        return pointers.isEmpty() ? "" : pointers.get(0);
    }
}
