/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.datamodel2.data.node.IDataNode;

/** One shown element of an editor (a page, field, group or table), bound to a data node. */
public abstract class AbstractEditorElement<C, P> {

    private final NodeAccessor m_accessor;

    protected AbstractEditorElement(IDataNode node) {
        m_accessor = new NodeAccessor(node);
    }

    public IDataNode getNode() {
        return m_accessor.getNode();
    }

    /** Reads and changes the element's node through the model's operations. */
    public NodeAccessor getNodeAccessor() {
        return m_accessor;
    }

    public abstract C getControl();
}
