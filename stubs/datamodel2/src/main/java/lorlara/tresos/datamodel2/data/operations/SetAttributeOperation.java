/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.operations;

import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.AbstractNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/** Sets (or, with a null attribute, removes) an attribute of a node; undo puts the old one back. */
public class SetAttributeOperation extends AbstractNodeOperation {

    private final IAttribute m_attribute;
    private final String m_name;
    private IAttribute m_old;

    public SetAttributeOperation(IDataNode node, IAttribute attribute, String attributeName, String displayName) {
        super(node, displayName, null);
        m_attribute = attribute;
        m_name = attributeName != null ? attributeName : attribute.getName();
    }

    @Override
    public TransactionLog.TYPE getChangeType() {
        return TransactionLog.TYPE.SET_ATTRIBUTE;
    }

    @Override
    public void doExecute(IProgressMonitor monitor, OperationStatus status) {
        AbstractNode node = (AbstractNode) getNode();
        m_old = node.getAttributes().stream().filter(a -> m_name.equals(a.getName())).findFirst().orElse(null);
        set(m_attribute, status);
    }

    @Override
    public void doUndo(IProgressMonitor monitor, OperationStatus status) {
        set(m_old, status);
    }

    @Override
    public void doRedo(IProgressMonitor monitor, OperationStatus status) {
        set(m_attribute, status);
    }

    private void set(IAttribute attribute, OperationStatus status) {
        clearLogs();
        if (attribute == null) {
            getNode().removeAttribute(m_name, status);
        } else {
            getNode().setAttribute(attribute, status);
        }
        log(TransactionLog.TYPE.SET_ATTRIBUTE, getNode());
    }
}
