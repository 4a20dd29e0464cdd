/*
 * Supplies the text, icon and tooltip for one column of the error log tree; the column index given
 * to the constructor picks the entry field shown.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.util.StringUtils;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ErrorLogLabelProvider extends ColumnLabelProvider {

    private int columnIndex;
    
    public ErrorLogLabelProvider(int columnIndex) {
        this.columnIndex = columnIndex;
    }
    
    @Override
    public Image getImage(Object element) {
        // Only the message column carries the entry's image.
        if (columnIndex == 0) {
            return ((ErrorLogEntry) element).getImage();
        }
        return null;
    }
    @Override
    public String getText(Object element) {
        ErrorLogEntry entry = (ErrorLogEntry) element;
        // Column order is 0 message, 1 code, 2 entry type, 3 origin, 4 timestamp, 5 variant; any
        // other index gives an empty string.
        switch (columnIndex) {
        case 0:
            return entry.getShortMessageLocalized();
        case 1:
            return entry.getCode();
        case 2:
            return entry.getEntryType();
        case 3:
            return entry.getOrigin();
        case 4:
            return entry.getTimestamp();
        case 5:
            return entry.getVariant();
        }
        return "";
    }
    @Override
    public String getToolTipText(Object element) {
        // The tooltip reuses the cell text, trimmed and passed through
        // StringUtils.formatMultipleRows.
        return StringUtils.formatMultipleRows(getText(element).trim(), true);
    }
    @Override
    public void addListener(ILabelProviderListener listener) {
        // Nothing to do here
    }
    @Override
    public void removeListener(ILabelProviderListener listener) {
        // Nothing to do here
    }
    @Override
    public void dispose() {
        // Nothing to do here
    }
    @Override
    public boolean isLabelProperty(Object element, String property) {
        // No property change forces a relabel of an element.
        return false;
    }
}
