/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.eclipse;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/** Places of the running platform and its workbench. */
public class PlatformUtils {

    /** The folder name below the installation folder (null without an installation location). */
    public static File getInstallationSubDirectory(String name) {
        Location location = Platform.isRunning() ? Platform.getInstallLocation() : null;
        URL url = location != null ? location.getURL() : null;
        if (url == null) {
            return null;
        }
        File dir;
        try {
            dir = new File(FileLocator.toFileURL(url).toURI());
        } catch (Exception e) {
            dir = new File(url.getPath());
        }
        return new File(dir, name);
    }

    /**
     * The view with the id in the active page; when it is not open, it is opened if show is true,
     * else null. Call on the display thread.
     */
    public static IViewPart getView(String id, boolean show) {
        if (!PlatformUI.isWorkbenchRunning()) {
            return null;
        }
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window != null ? window.getActivePage() : null;
        if (page == null) {
            return null;
        }
        IViewPart view = page.findView(id);
        if (view == null && show) {
            try {
                view = page.showView(id);
            } catch (PartInitException e) {
                return null;
            }
        }
        return view;
    }
}
