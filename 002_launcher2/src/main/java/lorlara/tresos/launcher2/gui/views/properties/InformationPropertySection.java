/*
 * Shows an outline of the current data node as a two-column tree of labels and values, with a
 * context-menu action that copies the values of the selected entries. createControls builds the
 * columns, sets up an auto-expanding tree with the inner content provider, creates a clipboard and
 * installs the popup menu. refresh then sets the node as input and resizes the columns to fit
 * their content. The content provider takes the top-level categories from OutlineCategoryRegistry
 * and fills each one by asking every registered outline provider for entries that match the
 * category id and the tab's current node. Categories are branches and entries are leaves, so the
 * tree is always two levels deep.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.launcher2.gui.views.info.IElementOutlineProvider;
import lorlara.tresos.launcher2.gui.views.info.OutlineCategory;
import lorlara.tresos.launcher2.gui.views.info.OutlineCategoryRegistry;
import lorlara.tresos.launcher2.gui.views.info.OutlineEntry;
import lorlara.tresos.launcher2.gui.views.info.OutlineProviderRegistry;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class InformationPropertySection extends AbstractDataNodePropertyTab {

	/**
	 * Created in createControls; refresh reads this field directly, so it needs createControls to
	 * have run first.
	 */
	private TreeViewer m_treeViewer;

	/**
	 * Lives as long as the tree, whose dispose listener releases it.
	 */
	private Clipboard m_clipboard;

	private Action    m_actionCopy;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage propertySPage) {
		// Create controls
		super.createControls(parent, propertySPage);

		// Create the tree
		m_treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		
		ColumnViewerToolTipSupport.enableFor(m_treeViewer);
		
		// Create tree columns
		this.createTreeColumns();

		// Get the tree
		final Tree tree = m_treeViewer.getTree(); 

		// Set the description tree to be a bit more pretty
		tree.setHeaderVisible(false);
		// Headers are hidden and the columns get no fixed width; refresh packs them instead.
		tree.setLinesVisible(true);
		getWidgetFactory().adapt(tree);

		// Set the content provider
		m_treeViewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		m_treeViewer.setContentProvider(new InformationPropertyTabContentProvider());

		// Clipboard for the copy action
		m_clipboard = new Clipboard(tree.getDisplay());
		// Releases the native clipboard handle when the tree is disposed.
		tree.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				m_clipboard.dispose();
			}
		});
		// Runs after the tree exists because the popup menu is attached to it.
		this.setActionBars();
	}

	private void createTreeColumns() {
		TreeViewerColumn column;

		// property column
		{
			column = new TreeViewerColumn(m_treeViewer, SWT.LEFT);

			column.setLabelProvider(new CellLabelProvider() {
				@Override
				public void update(ViewerCell cell) {
					Object element = cell.getElement();

					// The first column shows the label of both categories and entries; any other
					// element leaves the cell unset.
					if (element instanceof OutlineCategory) {
						OutlineCategory category = (OutlineCategory) element;
						cell.setText(category.getLabel());
					} else if (element instanceof OutlineEntry) {
						OutlineEntry entry = (OutlineEntry) element;
						cell.setText(entry.getLabel());
					}
				}
			});

			TreeColumn treeColumn = column.getColumn();
			treeColumn.setText(""); //$NON-NLS-1$
		}

		// value column
		{
			column = new TreeViewerColumn(m_treeViewer, SWT.LEFT);

			column.setLabelProvider(new CellLabelProvider() {
				@Override
				public void update(ViewerCell cell) {
					Object element = cell.getElement();
					cell.setText(getText(element));
				}

				// Shared by the cell text and the tooltip, so the two always agree; categories
				// show an empty value.
				private String getText(Object element) {
					if (element instanceof OutlineCategory) {
						return ""; //$NON-NLS-1$
					} else if (element instanceof OutlineEntry) {
						OutlineEntry entry = (OutlineEntry) element;
						return entry.getValue();
					}

					return ""; //$NON-NLS-1$
				}

				@Override
				public String getToolTipText(Object element) {
					
					return StringUtils.formatMultipleRows(getText(element), true);
				}	
			});

			TreeColumn treeColumn = column.getColumn();
			treeColumn.setText(""); //$NON-NLS-1$
		}
	}

	@Override
	public void refresh() {
		if (m_treeViewer.getTree().isDisposed()) {
			return;
		}

		// The viewer's input is the node itself, and the content provider turns it into
		// categories; a null node fails the IDataNode check in getElements, which then returns
		// null.
		m_treeViewer.setInput(getNode());

		// Packing after setInput makes the widths fit the new labels and values; with headers
		// hidden, this is the only sizing the columns get.
		for (TreeColumn c : m_treeViewer.getTree().getColumns()) {
			c.pack();
		}
	}

	@Override
	public int getEventMask() {
		return 8314;
	}

	private Action createCopyAction() {
		return new Action(DataModel2NLS.ACTION_COPY_TO_CLIPBOARD()) {
			@Override
			public void run() {
				if (m_treeViewer.getTree().isDisposed()) {
					return;
				}

				copyToClipboard(m_treeViewer.getSelection());
			}
		};
	}

	private void copyToClipboard(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) { return; }

		IStructuredSelection selections = (IStructuredSelection) selection;

		StringBuilder clipboardText = new StringBuilder();

		for (Iterator<?> it = selections.toList().iterator(); it.hasNext();) {
			Object element = it.next();
			// Only entries carry values, so selected categories are skipped.
			if (!(element instanceof OutlineEntry)) {
				continue;
			}

			OutlineEntry entry = (OutlineEntry) element;

			clipboardText.append(entry.getValue());

			if (it.hasNext()) {
				clipboardText.append(SystemProperties.getString("line.separator")); //$NON-NLS-1$
			}
		}

		// When nothing was collected, the clipboard keeps its previous contents.
		if ((clipboardText == null) || (clipboardText.length() == 0)) {
			return;
		}

		m_clipboard.setContents(new Object[] { clipboardText.toString() },new Transfer[] { TextTransfer.getInstance() });
	}

	public void setActionBars() {
		m_actionCopy = this.createCopyAction();

		this.populatePopupMenu();
	}

	public void populatePopupMenu() {
		MenuManager popupMenuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$

		IMenuListener listener = new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(m_actionCopy);
				manager.add(new Separator());
			}
		};

		popupMenuManager.addMenuListener(listener);
		// The menu is cleared before each display and refilled by the listener, so repeated
		// right-clicks do not add duplicate items.
		popupMenuManager.setRemoveAllWhenShown(true);

		Menu menu = popupMenuManager.createContextMenu(m_treeViewer.getTree());
		m_treeViewer.getTree().setMenu(menu);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// INNER CLASSES
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Defines the tree structure of the tab.
	 */
	public class InformationPropertyTabContentProvider implements ITreeContentProvider {

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		@Override
		public void dispose() {
			// nothing to do
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// nothing to do
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// Any IDataNode input yields the same registry category list; the node only matters
			// when children are collected.
			if (inputElement instanceof IDataNode) { return OutlineCategoryRegistry.getCategories(); }
			return null;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		@Override
		public Object[] getChildren(Object parentElement) {			
			if (parentElement instanceof OutlineCategory) {
				// Collects entries from every provider in registry order, so a category's children
				// are the concatenation of each provider's entries for that id; a provider that
				// returns no entries adds nothing.
				ArrayList<OutlineEntry> children = new ArrayList<OutlineEntry>();

				OutlineCategory category = (OutlineCategory) parentElement;
				String categoryId = category.getId();

				Iterator<IElementOutlineProvider> iterator = OutlineProviderRegistry.getProviders().iterator();
				for (;iterator.hasNext();) {
					IElementOutlineProvider provider = iterator.next();

					// Uses the enclosing tab's getNode() rather than the viewer input, so the
					// children reflect the tab's node at the moment the tree asks for them.
					OutlineEntry[] entries = provider.getEntries(categoryId,getNode());
					for (OutlineEntry entry : entries) {
						children.add(entry);
					}
				}

				return children.toArray();
			}

			return null;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		@Override
		public Object getParent(Object element) {
			// No parent is reported, so the viewer can only walk downward from the root
			// categories.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		@Override
		public boolean hasChildren(Object element) {
			// Answers from the element type alone, without querying the providers, so the check
			// stays cheap.
			return element instanceof OutlineCategory;
		}
	}
}
