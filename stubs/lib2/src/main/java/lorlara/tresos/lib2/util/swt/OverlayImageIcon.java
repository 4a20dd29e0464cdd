/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * A base image with small images drawn onto its corners. Positions: 1 top left, 2 top right,
 * 3 bottom left, 4 bottom right. createImage() makes a new image that the caller owns.
 */
public class OverlayImageIcon extends CompositeImageDescriptor {

    private final Image m_base;
    private final ImageDescriptor[] m_overlays = new ImageDescriptor[4];

    public OverlayImageIcon(Image base, ImageDescriptor overlay, int position) {
        m_base = base;
        if (position >= 1 && position <= 4) {
            m_overlays[position - 1] = overlay;
        }
    }

    /** One overlay per corner, in the order of the positions (null for none). */
    public OverlayImageIcon(Image base, ImageDescriptor[] overlays) {
        m_base = base;
        for (int i = 0; i < Math.min(4, overlays.length); i++) {
            m_overlays[i] = overlays[i];
        }
    }

    @Override
    protected void drawCompositeImage(int width, int height) {
        if (m_base != null && !m_base.isDisposed()) {
            drawImage(createCachedImageDataProvider(m_base), 0, 0);
        }
        for (int i = 0; i < 4; i++) {
            if (m_overlays[i] == null) {
                continue;
            }
            CachedImageDataProvider overlay = createCachedImageDataProvider(m_overlays[i]);
            int x = (i == 1 || i == 3) ? width - overlay.getWidth() : 0;
            int y = (i == 2 || i == 3) ? height - overlay.getHeight() : 0;
            drawImage(overlay, Math.max(0, x), Math.max(0, y));
        }
    }

    @Override
    protected Point getSize() {
        if (m_base == null || m_base.isDisposed()) {
            return new Point(16, 16);
        }
        Rectangle bounds = m_base.getBounds();
        return new Point(bounds.width, bounds.height);
    }
}
