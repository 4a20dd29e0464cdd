/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointerFactory;

/**
 * commons-jxpath's view of a node: children by name on the child axis, node attributes on the attribute
 * axis, the value of a variable as the string value.
 */
public class NodePointer extends org.apache.commons.jxpath.ri.model.NodePointer {

    private static final long serialVersionUID = 1L;

    private final INode m_node;

    public NodePointer(org.apache.commons.jxpath.ri.model.NodePointer parent, INode node) {
        super(parent, Locale.getDefault());
        m_node = node;
    }

    /** The pointer of a node, with the pointers of its parents up to the root. */
    public static NodePointer of(INode node) {
        return new NodePointer(node.getParent() == null ? null : of(node.getParent()), node);
    }

    @Override
    public boolean isLeaf() {
        return m_node.getChilds().isEmpty();
    }

    @Override
    public boolean isCollection() {
        return false;
    }

    @Override
    public int getLength() {
        return 1;
    }

    @Override
    public QName getName() {
        return new QName(null, m_node.getName());
    }

    @Override
    public Object getBaseValue() {
        return m_node;
    }

    @Override
    public Object getImmediateNode() {
        return m_node;
    }

    /** The value of a variable node, the node itself otherwise. */
    @Override
    public Object getValue() {
        if (m_node instanceof VariableDataNode) {
            String value = lorlara.tresos.datamodel2.data.node.PathPointer.valueOf(m_node);
            return value == null ? "" : value;
        }
        return m_node;
    }

    @Override
    public void setValue(Object value) {
        if (m_node instanceof VariableDataNode) {
            ((VariableDataNode) m_node).setValue(value == null ? null : String.valueOf(value),
                    OperationStatus.getOkStatus());
        }
    }

    @Override
    public int compareChildNodePointers(org.apache.commons.jxpath.ri.model.NodePointer p1,
            org.apache.commons.jxpath.ri.model.NodePointer p2) {
        List<INode> children = m_node.getChilds();
        return Integer.compare(children.indexOf(p1.getBaseValue()), children.indexOf(p2.getBaseValue()));
    }

    @Override
    public NodeIterator childIterator(NodeTest test, boolean reverse,
            org.apache.commons.jxpath.ri.model.NodePointer startWith) {
        List<INode> children = m_node.getChilds();
        int start = 0;
        int end = children.size();
        if (startWith != null) {
            int index = children.indexOf(startWith.getBaseValue());
            if (reverse) {
                end = Math.max(index, 0);
            } else {
                start = index + 1;
            }
        }
        List<org.apache.commons.jxpath.ri.model.NodePointer> items = new ArrayList<>();
        for (int i = start; i < end; i++) {
            NodePointer child = new NodePointer(this, children.get(i));
            if (child.testNode(test)) {
                items.add(child);
            }
        }
        if (reverse) {
            java.util.Collections.reverse(items);
        }
        return new ListIterator(items);
    }

    @Override
    public NodeIterator attributeIterator(QName name) {
        List<org.apache.commons.jxpath.ri.model.NodePointer> items = new ArrayList<>();
        if ("*".equals(name.getName())) {
            for (IAttribute attribute : m_node.getAttributes()) {
                items.add(new AttributePointer(this, attribute));
            }
        } else if (m_node.getAttribute(name.getName()) != null) {
            items.add(new AttributePointer(this, m_node.getAttribute(name.getName())));
        }
        return new ListIterator(items);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NodePointer && ((NodePointer) obj).m_node == m_node;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(m_node);
    }

    @Override
    public String asPath() {
        return lorlara.tresos.datamodel2.data.node.PathPointer.pathOf(m_node, "XPath").substring("XPath:".length());
    }

    /** An attribute of a node; its value is the attribute's first value. */
    static class AttributePointer extends org.apache.commons.jxpath.ri.model.NodePointer {

        private static final long serialVersionUID = 1L;

        private final IAttribute m_attribute;

        AttributePointer(NodePointer parent, IAttribute attribute) {
            super(parent);
            m_attribute = attribute;
        }

        @Override
        public boolean isAttribute() {
            return true;
        }

        @Override
        public boolean isLeaf() {
            return true;
        }

        @Override
        public boolean isCollection() {
            return false;
        }

        @Override
        public int getLength() {
            return 1;
        }

        @Override
        public QName getName() {
            return new QName(null, m_attribute.getName());
        }

        @Override
        public Object getBaseValue() {
            return m_attribute;
        }

        @Override
        public Object getImmediateNode() {
            return getValue();
        }

        @Override
        public Object getValue() {
            try {
                String[] values = m_attribute.getValues((INode) getImmediateParentPointer().getBaseValue());
                return values == null || values.length == 0 ? "" : values[0];
            } catch (InvalidOperationException e) {
                return "";
            }
        }

        @Override
        public void setValue(Object value) {
            throw new UnsupportedOperationException("attributes are set through their node");
        }

        @Override
        public int compareChildNodePointers(org.apache.commons.jxpath.ri.model.NodePointer p1,
                org.apache.commons.jxpath.ri.model.NodePointer p2) {
            return 0;
        }

        @Override
        public String asPath() {
            return getImmediateParentPointer().asPath() + "/@" + m_attribute.getName();
        }
    }

    /** Iterates a ready list of pointers; positions count from 1. */
    static class ListIterator implements NodeIterator {

        private final List<org.apache.commons.jxpath.ri.model.NodePointer> m_items;
        private int m_position;

        ListIterator(List<org.apache.commons.jxpath.ri.model.NodePointer> items) {
            m_items = items;
        }

        @Override
        public int getPosition() {
            return m_position;
        }

        @Override
        public boolean setPosition(int position) {
            m_position = position;
            return position >= 1 && position <= m_items.size();
        }

        @Override
        public org.apache.commons.jxpath.ri.model.NodePointer getNodePointer() {
            if (m_position == 0 && !setPosition(1)) {
                return null;
            }
            return m_position >= 1 && m_position <= m_items.size() ? m_items.get(m_position - 1) : null;
        }
    }

    /** Makes pointers for nodes, so that a node can be the root bean of a JXPathContext. */
    static class Factory implements NodePointerFactory {

        @Override
        public int getOrder() {
            return 10;
        }

        @Override
        public org.apache.commons.jxpath.ri.model.NodePointer createNodePointer(QName name, Object bean,
                Locale locale) {
            return bean instanceof INode ? of((INode) bean) : null;
        }

        @Override
        public org.apache.commons.jxpath.ri.model.NodePointer createNodePointer(
                org.apache.commons.jxpath.ri.model.NodePointer parent, QName name, Object bean) {
            return bean instanceof INode ? new NodePointer(parent, (INode) bean) : null;
        }
    }
}
