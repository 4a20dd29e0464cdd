/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;

/** Shared colours, kept in one colour registry per display. */
public final class Colors {

    public static final RGB COLOR_ACTIVE = new RGB(0, 0, 0);
    public static final RGB COLOR_INACTIVE = new RGB(128, 128, 128);
    public static final RGB COLOR_INACTIVE_DARK_BG = new RGB(96, 96, 96);
    public static final RGB COLOR_ERROR = new RGB(204, 0, 0);
    public static final RGB COLOR_DISABLED = new RGB(160, 160, 160);

    private static final Map<Display, ColorRegistry> s_registries = new HashMap<>();
    private static final Map<Display, FormColors> s_formColors = new HashMap<>();

    private Colors() {
    }

    /** The colour registered under key, registered with rgb on first use. */
    public static synchronized Color getColor(Display display, String key, RGB rgb) {
        ColorRegistry registry = s_registries.get(display);
        if (registry == null) {
            registry = new ColorRegistry(display);
            s_registries.put(display, registry);
            forgetOnDispose(display);
        }
        if (!registry.hasValueFor(key)) {
            registry.put(key, rgb);
        }
        return registry.get(key);
    }

    /** The form colours of the display, disposed with it. */
    public static synchronized FormColors getFormColors(Display display) {
        FormColors colors = s_formColors.get(display);
        if (colors == null) {
            colors = new FormColors(display);
            s_formColors.put(display, colors);
            forgetOnDispose(display);
        }
        return colors;
    }

    private static void forgetOnDispose(Display display) {
        display.disposeExec(() -> {
            synchronized (Colors.class) {
                s_registries.remove(display);
                FormColors colors = s_formColors.remove(display);
                if (colors != null) {
                    colors.dispose();
                }
            }
        });
    }
}
