/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** Small SWT helpers. */
public final class SWTUtils {

    private SWTUtils() {
    }

    /** A label that wraps its text and takes the width of its grid cell. */
    public static Label wrappingLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.WRAP);
        label.setText(text == null ? "" : text); //$NON-NLS-1$
        if (parent.getLayout() instanceof GridLayout) {
            GridData gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
            // a small width hint lets the label wrap instead of widening the parent
            gd.widthHint = 100;
            label.setLayoutData(gd);
        }
        return label;
    }

    /** A horizontal separator line spanning the given number of grid columns. */
    public static Label addSeparator(Composite parent, int columns) {
        Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        if (parent.getLayout() instanceof GridLayout) {
            GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            gd.horizontalSpan = Math.max(1, columns);
            separator.setLayoutData(gd);
        }
        return separator;
    }

    /** Height in pixels of one line of the control's font. */
    public static int getFontHeight(Control control) {
        GC gc = new GC(control);
        try {
            gc.setFont(control.getFont());
            return gc.getFontMetrics().getHeight();
        } finally {
            gc.dispose();
        }
    }
}
