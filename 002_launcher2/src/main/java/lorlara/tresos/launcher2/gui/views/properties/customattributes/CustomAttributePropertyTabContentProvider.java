package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Content and labels of the custom attribute tree: the input is a collection of
 * {@link CustomAttribute}s, each a row with its label in column 0 and its values as child rows
 * with their content in column 1.
 */
class CustomAttributePropertyTabContentProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider {

    @Override
    public Object[] getElements(Object inputElement) {
        return inputElement instanceof Collection ? ((Collection<?>) inputElement).toArray() : new Object[0];
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        return parentElement instanceof CustomAttribute ? ((CustomAttribute) parentElement).getValues() : new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        return element instanceof CustomAttribute.Value ? ((CustomAttribute.Value) element).getAttribute() : null;
    }

    @Override
    public boolean hasChildren(Object element) {
        return element instanceof CustomAttribute && ((CustomAttribute) element).getValues().length > 0;
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (columnIndex == 0 && element instanceof CustomAttribute) {
            return ((CustomAttribute) element).getReg().getLabel();
        }
        if (columnIndex == 1 && element instanceof CustomAttribute.Value) {
            return ((CustomAttribute.Value) element).getContent();
        }
        return "";
    }
}
