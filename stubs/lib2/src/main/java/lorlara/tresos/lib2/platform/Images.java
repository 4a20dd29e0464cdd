/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Icons by plug-in id and file name, looked up in the bundle as given and under "icons/"; a missing file
 * gives a blank (transparent) 16x16 placeholder. Images are kept in one registry for the program.
 */
public final class Images {

    /** The plug-in whose icons getIcon and getIconDescriptor name. */
    private static final String LIB2_PLUGIN_ID = "lorlara.tresos.lib2.plugin";

    private static volatile ImageRegistry s_registry;

    private Images() {
    }

    public static Image getIcon(String name) {
        return getPluginIcon(LIB2_PLUGIN_ID, name);
    }

    public static ImageDescriptor getIconDescriptor(String name) {
        return getPlugInIconDescriptor(LIB2_PLUGIN_ID, name);
    }

    /** The image, or null when there is no display (headless). */
    public static Image getPluginIcon(String pluginId, String name) {
        ImageRegistry registry = getRegistry();
        if (registry == null) {
            return null;
        }
        String key = pluginId + "/" + name;
        synchronized (registry) {
            if (registry.getDescriptor(key) == null) {
                registry.put(key, getPlugInIconDescriptor(pluginId, name));
            }
            return registry.get(key);
        }
    }

    public static ImageDescriptor getPlugInIconDescriptor(String pluginId, String name) {
        URL url = find(pluginId, name);
        if (url == null) {
            url = find(pluginId, "icons/" + name);
        }
        return url != null ? ImageDescriptor.createFromURL(url)
                : ImageDescriptor.createFromImageDataProvider(zoom -> blank());
    }

    private static URL find(String pluginId, String path) {
        Bundle bundle = pluginId == null || path == null ? null : Platform.getBundle(pluginId);
        return bundle == null ? null : bundle.getEntry(path);
    }

    private static ImageData blank() {
        ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB(255, 255, 255), new RGB(0, 0, 0)));
        data.transparentPixel = 0;
        return data;
    }

    /** The registry, made on the display thread; null without a display. */
    private static ImageRegistry getRegistry() {
        if (s_registry == null) {
            Display display = Display.getCurrent();
            if (display == null && PlatformUI.isWorkbenchRunning()) {
                display = PlatformUI.getWorkbench().getDisplay();
            }
            if (display == null || display.isDisposed()) {
                return null;
            }
            Display registryDisplay = display;
            Runnable create = () -> {
                if (s_registry == null) {
                    s_registry = new ImageRegistry(registryDisplay);
                }
            };
            if (display.getThread() == Thread.currentThread()) {
                create.run();
            } else {
                display.syncExec(create);
            }
        }
        return s_registry;
    }
}
