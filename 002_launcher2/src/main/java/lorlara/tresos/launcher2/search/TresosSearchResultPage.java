/*
 * Shows search results in a tree inside the search view. createControl builds the viewer and
 * attaches the content and label providers. setInput listens to a TresosSearchResult and hands
 * either its node array or its string array to the viewer, which rebuilds the content provider's
 * cache. Every change to the result reruns setInput through UI.run. setViewPart and createControl
 * must both run before setInput, which uses the view part and the viewer.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.ISearchResultPage;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class TresosSearchResultPage extends ContentOutlinePage implements ISearchResultPage, IDoubleClickListener, ISearchResultListener {

	private String m_id;
	private TreeViewer m_treeViewer;
	private TresosSearchResultContentProvider m_contentProvider;
	private TresosSearchResultLabelProvider m_labelProvider;
	private TresosSearchResult m_result;
	private String m_label;
	private ISearchResultViewPart m_viewPart;



	public TresosSearchResultPage() {
		super();
		// Placeholder id, kept until setID is called.
		this.m_id = "MyId";
		m_treeViewer = null;
		m_label = "";
		m_contentProvider = new TresosSearchResultContentProvider();
		m_labelProvider = new TresosSearchResultLabelProvider();
	}

	/**
	 * @see ISearchResultPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite parent) {

		m_treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION);

		ColumnViewerToolTipSupport.enableFor(m_treeViewer);

		// set the surrounding viewer to the page
		final Tree tree = m_treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		// set the providers to the surrounding treeviewer.
		m_treeViewer.setContentProvider(m_contentProvider);
		m_treeViewer.setLabelProvider(m_labelProvider);
		m_treeViewer.addDoubleClickListener(this);
		createContextMenu();
		// A null input leaves the content provider's cache empty, so the tree starts with no
		// roots.
		m_treeViewer.setInput(null);
	}

	private void createContextMenu() {
		MenuManager menuMgr = new MenuManager();
		// The menu is emptied each time it opens, and the listener adds the "additions" group back
		// so that registered contributions have a place.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager mgr) {
				mgr.add(new GroupMarker("additions"));
			}
		});
		Menu menu = menuMgr.createContextMenu(m_treeViewer.getControl()); 
		m_treeViewer.getControl().setMenu(menu);
		getSite().registerContextMenu(null, menuMgr, m_treeViewer);
	}

	/**
	 * @see ISearchResultPage#getID()
	 */
	@Override
	public String getID() {
		return m_id;
	}

	/**
	 * @see ISearchResultPage#getLabel()
	 */
	@Override
	public String getLabel() {
		return m_label;
	}

	/**
	 * @see ISearchResultPage#getUIState()
	 */
	@Override
	public Object getUIState() {
		// no UI state
		return null;
	}

	/**
	 * @see ISearchResultPage#restoreState(IMemento)
	 */
	@Override
	public void restoreState(IMemento memento) {
		// no state to restore
	}

	/**
	 * @see ISearchResultPage#saveState(IMemento)
	 */
	@Override
	public void saveState(IMemento memento) {
		// don't save state
	}

	/**
	 * @see ISearchResultPage#setID(String)
	 */
	@Override
	public void setID(String id) {
		m_id = id;
	}


	/**
	 * @param search ISearchResult instance, in this case TresosSearchResult
	 * @param uiState ignored
	 */
	@Override
	public void setInput(ISearchResult search, Object uiState) {
		// Other result types are ignored, and the page keeps showing its previous input.
		if (!(search instanceof TresosSearchResult))
			return;
		// Leaves the previous result so that only the current one can trigger a rebuild.
		if (m_result != null) m_result.removeListener(this);
		m_result = (TresosSearchResult) search;
		m_result.addListener(this);
		if (m_result.isNodeQuery()) {
			m_treeViewer.setInput(m_result.getNodes());
		} else {
			m_treeViewer.setInput(m_result.getStrings());
		}
		m_label = m_result.getLabel();
		m_viewPart.updateLabel();
		m_treeViewer.expandAll();
		m_treeViewer.refresh();
		// The second expandAll, after refresh, runs only for node queries with at most 10 nodes;
		// for example, 10 hits are expanded again and 11 hits are not.
		if (m_result.isNodeQuery() &&
				(m_result.getNodes() != null) &&
				(m_result.getNodes().length <= 10)) {
			m_treeViewer.expandAll();
		}
	}

	@Override
	public void setViewPart(ISearchResultViewPart part) {
		m_viewPart = part;
	}

	@Override
	public void dispose() {
		// Stops listening so the result no longer calls setInput on a disposed viewer.
		if (m_result != null) m_result.removeListener(this);
		m_treeViewer.getControl().dispose();
	}

	@Override
	public Control getControl() {
		return m_treeViewer.getControl();
	}

	@Override
	public void setActionBars(IActionBars bars) {
		super.setActionBars(bars);
		// The expand and collapse actions act on m_treeViewer, so createControl must have run
		// first.
		bars.getToolBarManager().add(new ExpandAction(m_treeViewer));
		bars.getToolBarManager().add(new CollapseAction(m_treeViewer));
	}

	@Override
	public void setFocus() {
		m_treeViewer.getControl().setFocus();
	}

	/**
	 * Implements the double click listener for the result page
	 * if the selected element is a data node the coresponding editor will be opened
	 * @param event
	 */
	@Override
	public void doubleClick(DoubleClickEvent event) {
		// Ignores events from any other viewer.
		if (event.getSource() != m_treeViewer) return;
		if (!(m_treeViewer.getSelection() instanceof IStructuredSelection)) return;
		IStructuredSelection sel = (IStructuredSelection)m_treeViewer.getSelection();
		// Only a single selected element is acted on.
		if (sel.isEmpty() || sel.toList().size() != 1) return;
		Object obj = sel.getFirstElement();
		// An expandable element only toggles; the editor opens only for a data node that is a
		// leaf.
		if (m_treeViewer.isExpandable(obj)) {
			// expand or collapse the selected element
			m_treeViewer.setExpandedState(obj, !m_treeViewer.getExpandedState(obj));
		}else if(obj instanceof IDataNode) {
			IDataNode node = (IDataNode)obj;
			OperationStatus status = OperationStatus.getOkStatus();
			ConfigEditorManager.INSTANCE.openEditor(node, status);
			// Opening failures are logged rather than shown as a dialog.
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
			}
		}
	}

	/**
	 * update the search result page if something has changed
	 */
	@Override
	public void searchResultChanged(SearchResultEvent event) {
		// Any change rebuilds the whole tree from the result; the listener is removed and added
		// again for the same result.
		UI.run(() -> setInput(event.getSearchResult(), null));
	}
}
