/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/** Makes the cell editor for the cell being edited, or null when it cannot be edited. */
public interface ICellEditorFactory {
    CellEditor doCreateCellEditor(Composite parent);
}
