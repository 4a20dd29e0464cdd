/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** Icons of nodes: by kind (container, list, parameter), with an error or warning overlay from the markers. */
public final class NodeImages {

    private static final Map<String, Image> s_images = new HashMap<>();

    private NodeImages() {
    }

    /** The plain icon of the node's kind (shared images, not to be disposed). */
    private static Image getNodeIcon(INode node) {
        ISharedImages shared = PlatformUI.getWorkbench().getSharedImages();
        if (node instanceof ContainerDataNode || node instanceof ChoiceDataNode) {
            return shared.getImage(ISharedImages.IMG_OBJ_FOLDER);
        }
        if (node instanceof ListDataNode) {
            return shared.getImage(ISharedImages.IMG_OBJ_ELEMENT);
        }
        return shared.getImage(ISharedImages.IMG_OBJ_FILE);
    }

    /** The node's icon with an overlay for its worst marker (kept for the whole session). */
    public static Image getDecoratedNodeIcon(INode node) {
        return UI.run(new lorlara.tresos.lib2.util.swt.RIR<Image>() {
            @Override
            public Image rr() {
                Image base = getNodeIcon(node);
                String overlay = null;
                if (node instanceof IDataNode) {
                    for (INodeMarker marker : ((IDataNode) node).getMarkers()) {
                        if (marker.getStatus().isError()) {
                            overlay = ISharedImages.IMG_DEC_FIELD_ERROR;
                            break;
                        }
                        if (marker.getStatus().isWarning()) {
                            overlay = ISharedImages.IMG_DEC_FIELD_WARNING;
                        }
                    }
                }
                if (overlay == null) {
                    return base;
                }
                String key = base.hashCode() + "/" + overlay;
                synchronized (s_images) {
                    Image image = s_images.get(key);
                    if (image == null) {
                        image = new DecorationOverlayIcon(base,
                                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(overlay),
                                IDecoration.BOTTOM_LEFT).createImage();
                        s_images.put(key, image);
                    }
                    return image;
                }
            }
        }, null);
    }
}
