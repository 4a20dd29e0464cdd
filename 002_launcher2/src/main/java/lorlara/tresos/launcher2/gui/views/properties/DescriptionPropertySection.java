/*
 * Shows the selected node's short name and description as HTML in an embedded SWT `Browser`, and
 * sends clicks on "path:" links to registered URI handlers. `createControls` builds the browser
 * and the formatter; the formatter's style-change callback re-renders its current content.
 * `refresh` rebuilds the HTML from `getNode`. The location listener cancels navigation for "path:"
 * links and converts them to a URI through `HyperlinkUtils`. It then runs the matching handler, or
 * logs and shows a status if conversion or handler lookup fails.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.NodeValueUtils;
import lorlara.tresos.datamodel2.ui.swt.OutlineHTMLFormatter;
import lorlara.tresos.launcher2.data.HyperlinkUtils;
import lorlara.tresos.launcher2.data.UriHandler;
import lorlara.tresos.launcher2.data.UriHandlerRegistry;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property sheet to handle description for a node.
 */
public class DescriptionPropertySection extends AbstractDataNodePropertyTab {

    private OutlineHTMLFormatter m_formatter = null;
    private Browser m_browser = null;

    /**
     * Key the formatter uses for its background colour.
     */
    public static final String BG_COLOR_KEY = "lorlara.tresos.datamodel2.ui.swt.ElementPageBackgroundColor";

    @Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage aTabbedPropertySheetPage) {
        // The browser is added directly to the parent, and `refresh` at the end fills it once for
        // the current selection.
        super.createControls(parent, aTabbedPropertySheetPage);

        m_browser = new Browser(parent, SWT.NONE);
        m_browser.addLocationListener(createLocationListener());

        m_formatter = new OutlineHTMLFormatter(BG_COLOR_KEY,
                new OutlineHTMLFormatter.IChangeStyleHandler() {

                    @Override
                    public void styleChanged(OutlineHTMLFormatter formatter) {
                        m_browser.setText(formatter.format());
                    }

                });

        refresh();
    }

    /**
     * Disposes the formatter and drops both references, so any later `refresh` returns early.
     */
    @Override
    public void dispose() {
        if (m_formatter != null) {
            m_formatter.dispose();
        }
        m_formatter = null;
        m_browser = null;
    }

    @Override
    public void refresh() {
        // `refresh` can be called before `createControls` or after `dispose`. With no node, the
        // previous content stays visible.
        if (m_browser == null || m_browser.isDisposed()) {
            return;
        }
        IDataNode node = getNode();
        if (node == null) {
            return;
        }
        String nameDesc = NodeValueUtils.getDescriptionShortname(node);
        String description = NodeValueUtils.getDescriptionValue(node);
        // An empty description is replaced by a localized "none" text, so the view is never blank
        // for a node.
        if ("".equals(description)) { //$NON-NLS-1$
            description = Launcher2NLS.DESCRIPTION_NONE();
        }

        if (m_browser != null && !m_browser.isDisposed()) {
            // The formatter text is cleared first so content from earlier refreshes does not
            // accumulate.
            m_formatter.setText(""); //$NON-NLS-1$
            m_formatter.appendHTML(nameDesc);
            m_formatter.appendHTML(description);
            m_browser.setText(m_formatter.format());
            m_browser.setVisible(true);
        }
    }

    @Override
    public int getEventMask() {
        return 0;
    }

    private LocationListener createLocationListener() {
        return new LocationListener() {

            @Override
            public void changing(LocationEvent locationEvent) {
                String location = locationEvent.location;
                // Locations that do not start with "path:" load normally in the browser.
                if (!location.startsWith("path:")) {
                    return;
                }

                // Browser navigation is cancelled for every "path:" link, even when the later
                // steps fail.
                locationEvent.doit = false;

                IDataNode node = getNode();
                if (node == null) {
                    return;
                }

                // A null result means the link could not be parsed and is reported as
                // `CANNOT_PARSE_URI`. A URI with no registered handler is reported as
                // `NO_REGISTERED_HANDLER_FOR_URI_SCHEMA`.
                String uri = HyperlinkUtils.convertDataModelToNodeUriHandler(
                        node, location);
                if (uri == null) {
                    ProjectOperationStatus status = ProjectOperationStatus.CANNOT_PARSE_URI(location);
                    HyperlinkUtils.logAndShowProblem(status);
                    return;
                }
                UriHandler handler = UriHandlerRegistry.INSTANCE
                        .getHandler(uri);
                if (handler == null) {
                    ProjectOperationStatus status = ProjectOperationStatus.NO_REGISTERED_HANDLER_FOR_URI_SCHEMA(uri);
                    HyperlinkUtils.logAndShowProblem(status);
                    return;
                }
                handler.execute(uri);
            }

            @Override
            public void changed(LocationEvent locationEvent) {
            }

        };
    }

}
