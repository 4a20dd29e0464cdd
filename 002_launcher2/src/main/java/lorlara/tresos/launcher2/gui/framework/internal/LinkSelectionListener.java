/*
 * Stops the browser widget from following links and routes each clicked location, URL-decoded as
 * UTF-8, to the URI handler registered for it; when no handler exists, a problem status is logged
 * and shown instead.
 */
package lorlara.tresos.launcher2.gui.framework.internal;

import lorlara.tresos.launcher2.data.HyperlinkUtils;
import lorlara.tresos.launcher2.data.UriHandler;
import lorlara.tresos.launcher2.data.UriHandlerRegistry;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;

/**
 * This class is a concrete implementation that handles clicks on links in browser widgets.
 *
 */
public class LinkSelectionListener extends LocationAdapter {

    /* (non-Javadoc)
     * @see org.eclipse.swt.browser.LocationAdapter#changing(org.eclipse.swt.browser.LocationEvent)
     */
    @Override
    public void changing(LocationEvent event) {
        // The blank page is let through with doit unchanged, so the browser can still load empty
        // content.
        if (event.location.equals("about:blank")) { //$NON-NLS-1$
            return;
        }
        // Navigation is cancelled before any handling, so the browser stays on its page even if
        // the handler throws.
        event.doit = false;
        try {
            String uri = URLDecoder.decode(event.location, "UTF-8"); // $NON-NLS-1$
            UriHandler handler = UriHandlerRegistry.INSTANCE.getHandler(uri);
            if (handler != null) {
                handler.execute(uri);
            } else {
                // Reached when the registry has no handler for the decoded URI.
                ProjectOperationStatus status =
                    ProjectOperationStatus.NO_REGISTERED_HANDLER_FOR_URI_SCHEMA(uri);
                HyperlinkUtils.logAndShowProblem(status);
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }
}
