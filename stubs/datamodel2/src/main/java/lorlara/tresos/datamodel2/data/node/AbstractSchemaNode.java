/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import lorlara.tresos.lib2.util.InvalidOperationException;

/** The common schema node: knows the data nodes bound to it; the data nodes it makes get its type. */
public abstract class AbstractSchemaNode extends AbstractNode implements ISchemaNode {

    private final Set<IDataNode> m_bound = Collections.newSetFromMap(new WeakHashMap<>());

    protected AbstractSchemaNode(String name, String type) {
        super(name, type);
    }

    @Override
    public List<IDataNode> getBoundDataNodes(int flags) {
        synchronized (m_bound) {
            return new ArrayList<>(m_bound);
        }
    }

    void bound(IDataNode node, boolean add) {
        synchronized (m_bound) {
            if (add) {
                m_bound.add(node);
            } else {
                m_bound.remove(node);
            }
        }
    }

    /** The schema for a data child of a node bound here, found by the child's name. */
    public ISchemaNode getSchemaForChild(String name) {
        INode child = getChild(name);
        return child instanceof ISchemaNode ? (ISchemaNode) child : null;
    }

    /** The lower multiplicity from the schema's attributes (1 if not given). */
    public int getLowerMultiplicity() {
        return intAttribute(IAttributeConstants.ATTR_LOWER_MULTIPLICITY, 1);
    }

    private int intAttribute(String name, int fallback) {
        try {
            String value = getAttributeValueAsString(name);
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (InvalidOperationException | NumberFormatException e) {
            return fallback;
        }
    }
}
