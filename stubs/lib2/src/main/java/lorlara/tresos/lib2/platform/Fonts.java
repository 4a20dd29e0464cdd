/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/** Shared fonts by name, height and style, kept in the JFace font registry (UI thread only). */
public final class Fonts {

    private Fonts() {
    }

    public static Font getFont(String name, int height) {
        return getFont(name, height, SWT.NORMAL);
    }

    public static Font getFont(String name, int height, int style) {
        String key = "lib2.font." + name + "-" + height + "-" + style;
        FontRegistry registry = JFaceResources.getFontRegistry();
        if (!registry.hasValueFor(key)) {
            registry.put(key, new FontData[] { new FontData(name, height, style) });
        }
        return registry.get(key);
    }
}
