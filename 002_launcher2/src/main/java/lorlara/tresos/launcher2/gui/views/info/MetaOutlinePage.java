/*
 * Shows the outline entries of the current data node as an HTML table in an SWT Browser inside a
 * page book view. createControl creates the browser and formatter and renders the current node.
 * doShow then asks every registered provider for entries in each category from
 * OutlineCategoryRegistry and hands the finished HTML to the browser on the UI thread. The last
 * shown node stays in m_dataNode, so setFocus and updateView can rebuild the table and clicked
 * "path:" links can be resolved against it. Each method that touches the browser first checks that
 * it exists and is not disposed, because dispose clears the fields.
 */
package lorlara.tresos.launcher2.gui.views.info;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.OutlineHTMLFormatter;
import lorlara.tresos.launcher2.gui.views.ElementOutlineSelectionProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;

public class MetaOutlinePage extends AbstractView<Control, Composite> implements IPageBookViewPage {
    /**
     * Background colour key passed to the formatter in createControl.
     */
    public static final String BG_COLOR_KEY = "lorlara.tresos.datamodel2.ui.swt.ElementPageBackgroundColor";

    private OutlineHTMLFormatter m_formatter = null;
    private Browser m_browser = null;
    /**
     * Node last passed to doShow, reused by setFocus, updateView and the link listener; null until
     * a node has been shown.
     */
    private IDataNode m_dataNode = null;
    private IPageSite m_site;

    public MetaOutlinePage(AbstractEditor<Control, Composite> editor, DataModel model) {
        super(editor, model, WorkerThread.THREAD.READER_EDITOR_UPDATER);
    }

    @Override
    public void createControl(Composite composite) {
        // create new browser
        m_browser = new Browser(composite, SWT.NONE);
        // Registered before any HTML is set, so "path:" links are intercepted from the very first
        // rendering.
        m_browser.addLocationListener(createLocationListener());

        // create new formatter
        // update the page if the style changes
        m_formatter = new OutlineHTMLFormatter(BG_COLOR_KEY, new OutlineHTMLFormatter.IChangeStyleHandler() {
            @Override
            public void styleChanged(final OutlineHTMLFormatter formatter) {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }

                m_browser.setText(formatter.format());
            }
        });

        // doShow returns null while m_browser is null, so this call, made after the browser
        // exists, is what fills the page for the current node.
        showCurrentNode();
    }

    public void dispose() {
        // Nothing is released for a view that was never initialized.
        if (!isInitialized()) {
            return;
        }

        doDisposePre();

        // A failure to unregister is only logged, so the fields below are still cleared.
        try {
            unregisterFromEditor();
        } catch (Exception e) {
            ErrorLog.INSTANCE.log(e);
        }

        // Once these are null, the browser guards make any runnables still queued through UI.run
        // do nothing.
        m_editor = null;
        m_formatter = null;
        m_browser = null;
        m_dataNode = null;
        doDisposePost();
    }

    @Override
    public Control getControl() {
        return m_browser;
    }

    @Override
    public void setActionBars(IActionBars iActionBars) {
    }

    @Override
    public void setFocus() {
        if ((m_browser == null) || m_browser.isDisposed()) {
            return;
        }
        // Re-renders the last node before taking focus; problems collected in the status are
        // logged through the editor rather than thrown.
        if (m_dataNode != null) {
            OperationStatus status = OperationStatus.getOkStatus();
            show(m_dataNode, status);
            if (!status.isAbsolutelyOk()) {
                getEditor().log(status);
            }
        }
        // The check is repeated inside the runnable because it can execute after the outer check
        // has passed.
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }
                m_browser.setFocus();
            }
        });
    }

    @Override
    public boolean canShow(IDataNode node, OperationStatus status) {
        return false;
    }

    @Override
    public boolean isPassive() {
        return true;
    }

    @Override
    protected void doInit(OperationStatus status) {
        // no need for explicit action here
    }

    @Override
    protected IDataNode doShow(IDataNode showNode, OperationStatus status) {
        // Without a browser (before createControl or after dispose) nothing is rendered and null
        // is returned, the same as for a null node.
        if (m_browser == null) {
            return null;
        }

        if (showNode == null) {
            return null;
        }

        m_dataNode = showNode;
        // Flushes the formatter before the new table is appended.
        m_formatter.flush();

        m_formatter.appendMetaDataTableStart();

        // Categories and providers both come sorted by position, so with categories A, B and
        // providers P1, P2 the table lists A's entries from P1 then P2, then B's.
        for (OutlineCategory category : OutlineCategoryRegistry.getCategories()) {
            Vector<OutlineEntry> categoryEntries = new Vector<OutlineEntry>();
            for (IElementOutlineProvider provider : OutlineProviderRegistry.getProviders()) {
                OutlineEntry[] entries = provider.getEntries(category.getId(), m_dataNode);
                // A null result from a provider is skipped like an empty one.
                if (entries == null) {
                    continue;
                }
                categoryEntries.addAll(Arrays.asList(entries));
            }

            // skip empty sections
            if (categoryEntries.size() == 0) {
                continue;
            }

            m_formatter.appendMetaDataTableCategory(category.getLabel());
            for (OutlineEntry entry : categoryEntries) {
                m_formatter.appendMetaDataTableEntry(entry.label, entry.values);
            }
        }

        m_formatter.appendMetaDataTableEnd();

        // The HTML is built on the calling thread; only setText and making the browser visible
        // again (doHide hides it) run inside UI.run.
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }
                m_browser.setText(m_formatter.format());
                m_browser.setVisible(true);
            }
        });
        return showNode;
    }

    @Override
    protected void doHide(OperationStatus status) {
        // Only flushes and hides; m_dataNode is kept, so a later setFocus or updateView shows the
        // same node again.
        if ((m_browser == null) || (m_formatter == null) || m_browser.isDisposed()) {
            return;
        }
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }
                m_formatter.flush();
                m_browser.setVisible(false);
            }
        });
    }

    @Override
    public Composite getComponent() {
        return m_browser;
    }

    @Override
    public void redraw() {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }
                m_browser.redraw();
            }
        });
    }

    @Override
    public void updateView(OperationStatus status) {
        // The whole refresh, including re-showing m_dataNode, runs inside UI.run; status problems
        // are logged through the editor.
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if ((m_browser == null) || m_browser.isDisposed()) {
                    return;
                }
                if (m_dataNode != null) {
                    OperationStatus s = OperationStatus.getOkStatus();
                    show(m_dataNode, s);
                    if (!s.isAbsolutelyOk()) {
                        getEditor().log(s);
                    }
                }
                m_browser.update();
            }
        });
    }

    @Override
    public void init(IPageSite pageSite) {
        m_site = pageSite;
        // Publishes this page's selection on the page site through
        // ElementOutlineSelectionProvider; getSite returns the site stored here.
        m_site.setSelectionProvider(new ElementOutlineSelectionProvider(this));
    }

    @Override
    public IPageSite getSite() {
        return m_site;
    }

    // ---------------------------------------------------------
    //  private functions
    // ---------------------------------------------------------

    /**
     * callback handler that is invoked on location changes.
     * 
     * @returns a LocationListener that resolves path references within referenced parameter
     */
    private LocationListener createLocationListener() {
        return new LocationListener() {
            @Override
            public void changed(LocationEvent locationEvent) {
            }

            @Override
            public void changing(LocationEvent locationEvent) {
                // Only "path:" locations are handled here; any other URL loads normally in the
                // browser.
                if (!locationEvent.location.startsWith("path:")) { //$NON-NLS-1$
                    return;
                }

                // Cancels navigation for every path link, even one that cannot be resolved, so the
                // table is never replaced. For "path:a/b" the path "a/b" is resolved relative to
                // m_dataNode.
                locationEvent.doit = false;
                String path = locationEvent.location.substring("path:".length());

                // cannot do anything in case there's no data attached
                if (m_dataNode == null) {
                    return;
                }

                PathPointer[] pointer = new PathPointer[0];
                try {
                    // A lookup failure is logged through the editor, and the click is ignored.
                    pointer = m_dataNode.getNodesByPath(path, null);
                } catch (InvalidOperationException e) {
                    getEditor().log(e.getStatus());
                    return;
                }

                if (pointer == null || pointer.length < 1) {
                    return;
                }

                // Only the first match is used, and only when it is an IDataNode; the editor then
                // navigates to it.
                if ((pointer[0].getNodeAsINode() instanceof IDataNode)) {
                    OperationStatus status = OperationStatus.getOkStatus();
                    getEditor().navigateTo((IDataNode) pointer[0].getNodeAsINode(), status);
                    if (!status.isAbsolutelyOk()) {
                        getEditor().log(status);
                    }
                }
            }
        };
    }
}
