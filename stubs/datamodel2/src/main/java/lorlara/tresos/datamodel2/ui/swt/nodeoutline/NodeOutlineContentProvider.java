/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

import lorlara.tresos.datamodel2.data.node.INode;

import org.eclipse.jface.viewers.ITreeContentProvider;

/** Node trees for tree viewers: the roots are the input array's elements or the input node's children. */
public class NodeOutlineContentProvider implements ITreeContentProvider {

    @Override
    public Object[] getElements(Object input) {
        if (input instanceof Object[]) {
            return (Object[]) input;
        }
        return getChildren(input);
    }

    @Override
    public Object[] getChildren(Object node) {
        return node instanceof INode ? ((INode) node).getChilds().toArray() : new Object[0];
    }

    @Override
    public Object getParent(Object node) {
        return node instanceof INode ? ((INode) node).getParent() : null;
    }

    @Override
    public boolean hasChildren(Object node) {
        return node instanceof INode && !((INode) node).getChilds().isEmpty();
    }
}
