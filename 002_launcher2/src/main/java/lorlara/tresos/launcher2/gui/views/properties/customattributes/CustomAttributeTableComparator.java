/*
 * Orders custom attribute rows by their registration label, switching between ascending and
 * descending each time flipDirection is called. getDirection reports the matching SWT sort flag
 * for the tree header arrow.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * Help class to sort the column of custom attributes.
 */
class CustomAttributeTableComparator extends ViewerComparator {

    private boolean isAscending = true;

    void flipDirection() {
        isAscending = !isAscending;
    }

    int getDirection() {
        return isAscending ? SWT.UP : SWT.DOWN;
    }

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        if (e1 instanceof CustomAttribute && e2 instanceof CustomAttribute) {
            CustomAttribute entry1 = null;
            CustomAttribute entry2 = null;

            // change the entry object according to the sort direction to avoid
            // string.compare() using " > " instead " < "
            if (isAscending) {
                entry1 = (CustomAttribute) e1;
                entry2 = (CustomAttribute) e2;
            } else {
                entry1 = (CustomAttribute) e2;
                entry2 = (CustomAttribute) e1;
            }
            // With labels "A" and "B", ascending returns a negative value and puts A first;
            // descending compares "B" with "A" instead and puts B first.
            String label1 = entry1.getReg().getLabel();
            String label2 = entry2.getReg().getLabel();
            return label1.compareTo(label2);
        }
        // Elements that are not both CustomAttribute compare as equal.
        return 0;
    
    }
}
