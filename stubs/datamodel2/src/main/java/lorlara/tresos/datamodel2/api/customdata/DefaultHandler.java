/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.api.customdata;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/** Edits and shows the values of a custom attribute; this default treats them as plain text. */
public class DefaultHandler {
    public CellEditor getCellEditor(Composite parent) {
        return new TextCellEditor(parent);
    }

    /** The value as the user sees it. */
    public String getUIRepresentation(String value) {
        return value == null ? "" : value;
    }

    /** The value a newly added entry starts with. */
    public String getDefaultValue() {
        return "";
    }
}
