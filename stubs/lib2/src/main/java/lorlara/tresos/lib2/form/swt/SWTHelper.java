/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.form.swt;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.OverlayImageIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/** SWT helpers for the forms. */
public final class SWTHelper {

    private SWTHelper() {
    }

    /**
     * A new image: base with the named icons (null for none) on its top left, top right, bottom
     * left and bottom right corners.
     */
    public static Image getOverlayImage(Image base, String topLeft, String topRight, String bottomLeft,
            String bottomRight) {
        String[] names = { topLeft, topRight, bottomLeft, bottomRight };
        ImageDescriptor[] overlays = new ImageDescriptor[4];
        for (int i = 0; i < 4; i++) {
            overlays[i] = names[i] == null ? null : Images.getIconDescriptor(names[i]);
        }
        return new OverlayImageIcon(base, overlays).createImage();
    }
}
