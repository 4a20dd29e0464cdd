/*
 * Renders a data node's description name and text as HTML in an SWT Browser, as a page inside the
 * outline page book. createControl must come first: doShow, doHide and redraw return early while
 * the browser or formatter is missing or disposed. doShow remembers the node so that setFocus can
 * render it again, and the formatter's style-change callback reformats the current content. Links
 * whose location starts with path: are resolved relative to the current node and turned into
 * editor navigation. init installs a selection provider that reports the editor's selected node.
 */
package lorlara.tresos.launcher2.gui.views.description;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.NodeValueUtils;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.OutlineHTMLFormatter;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.ElementOutlineSelectionProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;

public class DescriptionPage extends
		AbstractView<Control, Composite> implements IPageBookViewPage {

	/**
	 * Passed to OutlineHTMLFormatter as its background colour key.
	 */
	public static final String BG_COLOR_KEY = "lorlara.tresos.datamodel2.ui.swt.ElementPageBackgroundColor";
	
	private OutlineHTMLFormatter m_formatter = null;
	private Browser m_browser = null;
	private IDataNode m_dataNode = null;
	private IPageSite m_site;
	public DescriptionPage(AbstractEditor<Control, Composite> _editor,
			DataModel _dataModel) {
		super(_editor, _dataModel, WorkerThread.THREAD.READER_EDITOR_UPDATER);
	}

	@Override
	public void createControl(Composite parent) {
		m_browser = new Browser(parent,SWT.NONE);
		m_browser.addLocationListener(createLocationListener());
		m_formatter = new OutlineHTMLFormatter(BG_COLOR_KEY, new OutlineHTMLFormatter.IChangeStyleHandler() {
			@Override
			public void styleChanged(OutlineHTMLFormatter formatter) {
				m_browser.setText(formatter.format());	
			}
		});
		// Called only after the browser and formatter exist, since doShow would otherwise return
		// without showing anything.
		showCurrentNode();
	}
	
	@Override
	public void dispose() {
		// Disposing a page that was never initialised does nothing.
		if (!isInitialized()) return;
		doDisposePre();
		// A failure to unregister is only logged, so the remaining references are still cleared.
		try {
			unregisterFromEditor();
		} catch (Exception e) {
			ErrorLog.INSTANCE.log(e);
		}
		m_editor = null;
		// With the browser and formatter nulled, later doShow, doHide and redraw calls return
		// early instead of touching disposed widgets.
		if (m_formatter != null) m_formatter.dispose();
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
	public void setActionBars(IActionBars actionBars) {

	}

	@Override
	public void setFocus() {
	
		// Renders the last shown node again on focus. Failures are logged through the editor
		// rather than thrown.
		if (m_dataNode != null) {
			OperationStatus status = OperationStatus.getOkStatus();
			doShow(m_dataNode, status);
			if (!status.isOk()) getEditor().log(status);
		}
		
		if (m_browser != null && !m_browser.isDisposed()) {
			m_browser.setFocus();
		}
		
	}

	@Override
	public boolean canShow(IDataNode _node, OperationStatus _status) {
		return false;
	}

	@Override
	protected void doInit(OperationStatus _status) {
	}

	@Override
	protected IDataNode doShow(final IDataNode _node, OperationStatus _status) {
		// Without a live browser and formatter, or with a null node, no node is recorded and null
		// is returned.
		if (m_browser == null || m_browser.isDisposed() || m_formatter == null) return null;
		if(_node == null) return null;
		
		m_dataNode = _node;
		final String names = NodeValueUtils.getDescriptionName(m_dataNode);
		String pd = NodeValueUtils.getDescriptionValue(_node);
		// An empty description is replaced by the localised placeholder. A null one is not,
		// because equals is called on the literal.
		if("".equals(pd)) {
			pd = Launcher2NLS.DESCRIPTION_NONE();
		}
		final String desc = pd;

		// The HTML is rebuilt from scratch each time: the text is cleared, then the name and the
		// description are appended in that order.
		UI.run(new IR() {
			
			@Override
			public void r() throws Exception {
				// Checked again inside the runnable because the browser can be disposed between
				// the outer check and the run.
				if (m_browser == null || m_browser.isDisposed()) return;
				m_formatter.setText("");
				m_formatter.appendHTML(names);
				m_formatter.appendHTML(desc);
				
				m_browser.setText(m_formatter.format());
				m_browser.setVisible(true);
			}
		});
		
		return _node;
	}

	@Override
	protected void doHide(OperationStatus _status) {
		if (m_browser == null || m_browser.isDisposed() || m_formatter == null) return;
		UI.run(new IR() {
			
			@Override
			public void r() throws Exception {
				if (m_browser == null || m_browser.isDisposed()) return;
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
		if (m_browser == null || m_browser.isDisposed()) return;
		UI.run(new IR() {
			
			@Override
			public void r() throws Exception {
				if (m_browser == null || m_browser.isDisposed()) return;
				m_browser.redraw();
			}
		});
	}

	@Override
	public void updateView(OperationStatus _status) {
		redraw();
	}
	
	private LocationListener createLocationListener() {
		return new LocationListener() {
			
			@Override
			public void changing(LocationEvent _e) {
				// "path:" links navigate inside the data model instead of loading a page
				if (!_e.location.startsWith("path:")) {
					return;
				} 
				// Vetoing the event keeps the browser on the rendered page. Example: the location
				// path:a/b resolves a/b against the current node with getNodesByPath.
				_e.doit = false;
				String path = _e.location.substring("path:".length());
				if (m_dataNode == null) return;
				PathPointer[] p;
				try {
					p = m_dataNode.getNodesByPath(path,null);
				} catch (InvalidOperationException e) {
					getEditor().log(e.getStatus());
					return;
				}
				// Only the first resolved pointer is used, and navigation happens only if it wraps
				// a data node.
				if (p == null || p.length < 1) return;
				
				if (p[0].getNodeAsINode() instanceof IDataNode) {
					OperationStatus status = OperationStatus.getOkStatus();
					getEditor().navigateTo((IDataNode)p[0].getNodeAsINode(),status);
					// Any status short of absolutely OK is logged, a stricter test than the isOk
					// used elsewhere in this class.
					if (!status.isAbsolutelyOk()) {
						getEditor().log(status);
					}
				}
				
			}
			
			@Override
			public void changed(LocationEvent event) {
				
			}
		};
	}
	
	@Override
	public void init(final IPageSite _site) {
		m_site = _site;
		// The provider reads the selection from this page's editor on demand, so it needs no
		// further updates from the page.
		m_site.setSelectionProvider(new ElementOutlineSelectionProvider(this));	
	}

	@Override
	public IPageSite getSite() {
		return m_site;
	}
	

}
