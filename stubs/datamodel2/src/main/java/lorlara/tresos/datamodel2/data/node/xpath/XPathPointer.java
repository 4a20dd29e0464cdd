/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;

/** The start of an XPath evaluation: the root of the tree and the context node. */
public class XPathPointer extends PathPointer {

    private final INode m_root;

    public XPathPointer(INode root, INode contextNode, int flags, Object extra) {
        super(contextNode);
        m_root = root;
    }

    public INode getRootNode() {
        return m_root;
    }
}
