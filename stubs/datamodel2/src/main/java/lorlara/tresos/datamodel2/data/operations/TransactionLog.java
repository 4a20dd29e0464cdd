/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.operations;

import lorlara.tresos.datamodel2.data.node.INode;

/** One change an operation made: what kind of change and which node. */
public class TransactionLog {

    /** The kinds of change. */
    public static enum TYPE {
        CREATE, DELETE, MODIFY, ADD_CHILD, REMOVE_CHILD, SET_ATTRIBUTE
    }

    private final TYPE m_type;
    private final INode m_changedNode;

    public TransactionLog(TYPE type, INode changedNode) {
        m_type = type;
        m_changedNode = changedNode;
    }

    public TYPE getType() {
        return m_type;
    }

    public INode getChangedNode() {
        return m_changedNode;
    }
}
