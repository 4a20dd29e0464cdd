/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.ui.swt.NodeImages;
import lorlara.tresos.lib2.util.InvalidOperationException;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Labels of nodes: the name (or the schema label when labels are shown) and, for nodes with a value,
 * ":value"; the node's icon with its marker overlay; nodes switched off are grey.
 */
public class NodeOutlineLabelProvider extends LabelProvider implements ILabelProvider, IColorProvider {

    @Override
    public String getText(Object element) {
        if (!(element instanceof INode)) {
            return element == null ? "" : element.toString();
        }
        INode node = (INode) element;
        String name = node.getName();
        try {
            if (ShowLabelData.getInstance().isShowLabels()) {
                ISchemaNode schema = node instanceof IDataNode ? ((IDataNode) node).getSchemaNode() : null;
                String label = schema == null ? null : schema.getAttributeValueAsString(IAttributeConstants.ATTR_LABEL);
                if (label != null) {
                    name = label;
                }
            }
            String value = node instanceof IDataNode ? getNodeValue((IDataNode) node) : null;
            return value == null || value.isEmpty() ? String.valueOf(name) : name + ":" + value;
        } catch (InvalidOperationException e) {
            return String.valueOf(name);
        }
    }

    /** The value shown after the name. */
    protected String getNodeValue(IDataNode node) throws InvalidOperationException {
        return node.getValue();
    }

    @Override
    public Image getImage(Object element) {
        return element instanceof INode ? NodeImages.getDecoratedNodeIcon((INode) element) : null;
    }

    @Override
    public Color getForeground(Object element) {
        if (element instanceof IDataNode && !((IDataNode) element).isExisting()) {
            return Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY);
        }
        return null;
    }

    @Override
    public Color getBackground(Object element) {
        return null;
    }
}
