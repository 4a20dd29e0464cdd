/*
 * Stand-in for the org.apache.commons.jxpath.studio class of the same name; it hands on to commons-jxpath: only the members that the launcher calls.
 */
package org.apache.commons.jxpath.studio.ri;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jxpath.ExpressionContext;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;

/** The context an XPath extension function is called in: hands on to the commons-jxpath context. */
public class EvalContext implements ExpressionContext {

    private final ExpressionContext m_context;

    public EvalContext(ExpressionContext context) {
        m_context = context;
    }

    @Override
    public JXPathContext getJXPathContext() {
        return m_context.getJXPathContext();
    }

    @Override
    public Pointer getContextNodePointer() {
        return m_context.getContextNodePointer();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List getContextNodeList() {
        return m_context.getContextNodeList();
    }

    @Override
    public int getPosition() {
        return m_context.getPosition();
    }

    /** Starts the iteration of the underlying context again. */
    public void reset() {
        if (m_context instanceof org.apache.commons.jxpath.ri.EvalContext) {
            ((org.apache.commons.jxpath.ri.EvalContext) m_context).reset();
        }
    }

    /** A node set handed to an extension function, with the context it was evaluated in. */
    public static class SimpleNodeSet implements NodeSet {

        private final EvalContext m_evalContext;
        private final List<Pointer> m_pointers;

        public SimpleNodeSet(EvalContext evalContext, List<? extends Pointer> pointers) {
            m_evalContext = evalContext;
            m_pointers = new ArrayList<>(pointers);
        }

        public EvalContext getEvalContext() {
            return m_evalContext;
        }

        @SuppressWarnings("rawtypes")
        @Override
        public List getPointers() {
            return new ArrayList<>(m_pointers);
        }

        @SuppressWarnings("rawtypes")
        @Override
        public List getNodes() {
            List<Object> nodes = new ArrayList<>();
            for (Pointer pointer : m_pointers) {
                nodes.add(pointer.getNode());
            }
            return nodes;
        }

        @SuppressWarnings("rawtypes")
        @Override
        public List getValues() {
            List<Object> values = new ArrayList<>();
            for (Pointer pointer : m_pointers) {
                values.add(pointer.getValue());
            }
            return values;
        }
    }
}
