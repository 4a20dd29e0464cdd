/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.form.swt;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/** Gives controls the look of a form page (list colours), one toolkit per display; plain SWT. */
public class TresosFormToolkit {

    private static final Map<Display, TresosFormToolkit> s_toolkits = new WeakHashMap<>();

    private final Color m_background;
    private final Color m_foreground;

    private TresosFormToolkit(Display display) {
        m_background = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        m_foreground = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
    }

    public static synchronized TresosFormToolkit get(Display display) {
        return s_toolkits.computeIfAbsent(display, TresosFormToolkit::new);
    }

    /** Gives the control the form colours. */
    public void adapt(Control control) {
        control.setBackground(m_background);
        control.setForeground(m_foreground);
    }

    /**
     * An icon label that switches between two images on a click: on shows onImage, off shows
     * offImage (when there is none, the icon stays as it is).
     */
    public Label getSwitchIcon(Composite parent, final Image onImage, final Image offImage, boolean on) {
        final Label icon = new Label(parent, SWT.NONE);
        adapt(icon);
        final boolean[] state = { on };
        icon.setImage(on || offImage == null ? onImage : offImage);
        icon.addListener(SWT.MouseUp, e -> {
            if (offImage != null) {
                state[0] = !state[0];
                icon.setImage(state[0] ? onImage : offImage);
            }
        });
        return icon;
    }
}
