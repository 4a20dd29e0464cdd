/*
 * Menu action that opens a fixed support web page in a workbench browser with a location bar, a
 * navigation bar and a status line. The window, selection and dispose callbacks are empty, and run
 * reads only the workbench and the address.
 */
package lorlara.tresos.launcher2.support;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import java.io.IOException;
import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Action to open the support website.
 */
public class TresosSupportAction implements IWorkbenchWindowActionDelegate {
    private final String URL = "http://support.example/support/";

    @Override
    public void init(IWorkbenchWindow window) {
    }

    @Override
    public void run(IAction action) {
        IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
        try {
            // The same localized title serves as the browser id and as its name; the third text is
            // its tooltip.
            IWebBrowser browser = browserSupport.createBrowser(
                    IWorkbenchBrowserSupport.LOCATION_BAR |
                    IWorkbenchBrowserSupport.NAVIGATION_BAR |
                    IWorkbenchBrowserSupport.STATUS,
                    Launcher2NLS.TITLE_STUDIO_SUPPOT_PAGE(),
                    Launcher2NLS.TITLE_STUDIO_SUPPOT_PAGE(),
                    Launcher2NLS.TITLE_STUDIO_SUPPOT_PAGE_TOOLTIP());
            browser.openURL(new URL(URL));
        } catch (IOException | PartInitException ex) {
            // A malformed address, which is an IOException, or a failure to create the browser is
            // written to the error log, not shown in a dialog.
            ErrorLog.INSTANCE.log(ex);
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    @Override
    public void dispose() {
    }
}
