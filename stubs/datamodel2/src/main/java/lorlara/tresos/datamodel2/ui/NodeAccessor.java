/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.datamodel2.data.operations.DeleteBulkOperation;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.datamodel2.data.operations.SetAttributeOperation;
import lorlara.tresos.datamodel2.data.operations.TransactionLog;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/** Changes one data node through the operations of its model's executor (so they can be undone). */
public class NodeAccessor {

    private final IDataNode m_node;

    public NodeAccessor(IDataNode node) {
        m_node = node;
    }

    public IDataNode getNode() {
        return m_node;
    }

    /** Sets (null: removes) an attribute of the node; failures are logged. */
    public void setAttribute(String name, String[] values) {
        if (m_node == null) {
            return;
        }
        OperationStatus status = OperationStatus.getOkStatus();
        IAttribute attribute = values == null ? null : new ValuesAttribute(name, values);
        execute(new SetAttributeOperation(m_node, attribute, name, name), status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    /** Sets the value of a variable node. */
    public void setValue(String value, OperationStatus status) {
        if (!(m_node instanceof VariableDataNode)) {
            status.addStatus(NodeStatus.error("NOT_A_VARIABLE", m_node == null ? null : m_node.getName()));
            return;
        }
        String old = valueOf(m_node);
        if (value == null ? old == null : value.equals(old)) {
            return;
        }
        execute(new SetValueOperation((VariableDataNode) m_node, value), status);
    }

    /** Adds a new element to the list node, made from the list's element schema. */
    public IDataNode addElement(OperationStatus status) {
        ISchemaNode schema = m_node == null ? null : m_node.getBoundSchemaNode();
        ISchemaNode elementSchema = null;
        if (schema != null) {
            for (INode child : schema.getChilds()) {
                if (child instanceof ISchemaNode) {
                    elementSchema = (ISchemaNode) child;
                    break;
                }
            }
        }
        if (elementSchema == null) {
            status.addStatus(NodeStatus.error("NO_ELEMENT_SCHEMA", m_node == null ? null : m_node.getName()));
            return null;
        }
        int n = m_node.getChilds().size();
        String name;
        do {
            name = elementSchema.getName() + "_" + n++;
        } while (hasChild(name));
        try {
            IDataNode element = elementSchema.newDataNode(name, 0);
            execute(new AddChildOperation(m_node, element), status);
            return element;
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return null;
        }
    }

    /** Deletes the given children of the node. */
    public void delete(IDataNode[] nodes, OperationStatus status) {
        if (nodes.length > 0) {
            execute(new DeleteBulkOperation(nodes, "Delete"), status);
        }
    }

    /** The node's value, null if it has none or it cannot be read. */
    public static String valueOf(INode node) {
        try {
            return node.getValue();
        } catch (InvalidOperationException e) {
            return null;
        }
    }

    private boolean hasChild(String name) {
        for (INode child : m_node.getChilds()) {
            if (name.equals(child.getName())) {
                return true;
            }
        }
        return false;
    }

    private void execute(AbstractNodeOperation operation, OperationStatus status) {
        DataModel model = m_node.getDataModel();
        if (model == null) {
            status.addStatus(NodeStatus.error("NO_MODEL", m_node.getName()));
            return;
        }
        NodeOperationExecutor.getExecutor(model).execute(operation, status);
    }

    /** An attribute with the given values. */
    private static class ValuesAttribute implements IAttribute {
        private final String m_name;
        private final String[] m_values;

        ValuesAttribute(String name, String[] values) {
            m_name = name;
            m_values = values.clone();
        }

        @Override
        public String getName() {
            return m_name;
        }

        @Override
        public String[] getValues(INode node) {
            return m_values.clone();
        }

        @Override
        public Object clone() {
            return new ValuesAttribute(m_name, m_values);
        }
    }

    /** Sets a variable's value; undo restores the old one. */
    private static class SetValueOperation extends AbstractNodeOperation {
        private final VariableDataNode m_variable;
        private final String m_value;
        private String m_old;

        SetValueOperation(VariableDataNode node, String value) {
            super(node, node.getName(), null);
            m_variable = node;
            m_value = value;
        }

        @Override
        public void doExecute(IProgressMonitor monitor, OperationStatus status) {
            m_old = valueOf(m_variable);
            m_variable.setValue(m_value, status);
        }

        @Override
        public void doUndo(IProgressMonitor monitor, OperationStatus status) {
            m_variable.setValue(m_old, status);
        }

        @Override
        public void doRedo(IProgressMonitor monitor, OperationStatus status) {
            m_variable.setValue(m_value, status);
        }
    }

    /** Adds a new child bound to its schema; undo removes it. */
    private static class AddChildOperation extends AbstractNodeOperation {
        private final IDataNode m_parent;
        private final IDataNode m_child;

        AddChildOperation(IDataNode parent, IDataNode child) {
            super(child, child.getName(), null);
            m_parent = parent;
            m_child = child;
        }

        @Override
        public TransactionLog.TYPE getChangeType() {
            return TransactionLog.TYPE.CREATE;
        }

        @Override
        public void doExecute(IProgressMonitor monitor, OperationStatus status) {
            m_parent.addChild(m_child, status);
            if (status.isOk()) {
                m_child.bindSchema(status);
                m_child.sync(status);
            }
        }

        @Override
        public void doUndo(IProgressMonitor monitor, OperationStatus status) {
            m_parent.removeChild(m_child, status);
        }

        @Override
        public void doRedo(IProgressMonitor monitor, OperationStatus status) {
            doExecute(monitor, status);
        }
    }
}
