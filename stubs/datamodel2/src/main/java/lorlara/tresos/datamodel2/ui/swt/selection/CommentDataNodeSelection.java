/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.selection;

import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditorElement;
import lorlara.tresos.lib2.util.InvalidOperationException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** A selected node seen for its comments (attribute COMMENTS, one "language:text" value per language). */
public class CommentDataNodeSelection extends DataNodeSelection {

    public CommentDataNodeSelection(IDataNode node) {
        super(node, null);
    }

    /** The comment values of the node, or null if it has none. */
    public String[] getValues() {
        if (getNode() == null) {
            return null;
        }
        try {
            String[] values = getNode().getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS);
            return values == null || values.length == 0 ? null : values;
        } catch (InvalidOperationException e) {
            return null;
        }
    }

    /** Whether comments of the node can be edited through the shown editor element. */
    public boolean supportsComment(AbstractEditorElement<Control, Composite> element) {
        return getNode() != null && element != null && element.getNode() == getNode();
    }
}
