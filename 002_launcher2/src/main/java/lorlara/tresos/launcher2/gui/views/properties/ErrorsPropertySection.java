/*
 * Shows the markers of the current data node in a sortable, multi-select table with three columns:
 * severity icon, message and code. Right-clicking offers a copy action, and double-clicking opens
 * a details dialog. createControls builds everything in a fixed order: it loads the column-width
 * memento, creates the columns that read their widths from it, wires up sorting, double-click and
 * the clipboard, and then installs the popup menu. refresh feeds the node's markers to the viewer
 * each time it runs after that setup. Dispose listeners on the message and code columns share the
 * memento and write the last widths back under the same keys.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPageDetailsDialog;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property tab listing the markers of the selected data node.
 */
public class ErrorsPropertySection extends AbstractDataNodePropertyTab {
	/**
	 * Key under which this tab's state is fetched from the plug-in's state manager; the two width
	 * keys below are stored inside that state.
	 */
	public final static String    STATE_ID              = "ErrorsTab"; //$NON-NLS-1$

	public final static String    STATE_MESSAGE_WIDTH   = "MessageWidth"; //$NON-NLS-1$
	public final static String    STATE_CODE_WIDTH      = "CodeWidth"; //$NON-NLS-1$

	/**
	 * Pixel widths used only when the state holds no saved value for the matching key, as on first
	 * use.
	 */
	public final static int       COLUMN_WIDTH_MESSAGE  = 1000;
	public final static int       COLUMN_WIDTH_CODE     = 50;

	private TableViewer           m_tableViewer;	
	/**
	 * Holds the persisted column widths and is null until setStateMemento runs, so creating the
	 * columns before that call would fail when reading widths.
	 */
	private IMemento              m_stateMemento        = null;

	/**
	 * Created in createControls and disposed together with the table, so it lives as long as the
	 * widget.
	 */
	private Clipboard             m_clipboard;
	private Action                m_actionCopy;

	public ErrorsPropertySection() {
		super();
	}

	@Override
	public void refresh() {
		// refresh can be called before createControls has built the viewer or after the table is
		// gone; in both cases, and when there is no node, the table is left as is.
		if (m_tableViewer == null) { return; }
		if (m_tableViewer.getTable().isDisposed()) { return; }

		
		IDataNode node = getNode();
		if (node == null) { return; }

		m_tableViewer.setInput(node.getMarkers());
	}

	@Override
	public void createControls(Composite parent,TabbedPropertySheetPage propertySPage) {
		// Create controls
		super.createControls(parent,propertySPage);
		// Must run before createTableColumns, because the message and code columns read their
		// widths from the memento, and unboxing a missing Integer would throw.
		this.setStateMemento();
		
		// MULTI lets several markers be selected, so the copy action can gather more than one
		// message.
		m_tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		
		// Without this call, the getToolTipText overrides of the column label providers are never
		// shown.
		ColumnViewerToolTipSupport.enableFor(m_tableViewer);
		
		this.createTableColumns();	

		final Table table = m_tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		getWidgetFactory().adapt(table);
		
		m_tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		m_tableViewer.setComparator(new ViewerComparator() {
			// errors first, then warnings, then everything else
			public int category(Object element) {
				// Lower categories sort first, so an error (1) comes before a warning (2), which
				// comes before info, OK or cancel (3); markers in the same category fall back to
				// the default ViewerComparator ordering.
				INodeMarker marker = (INodeMarker) element;

				switch (marker.getStatus().getSeverity()) {
				case IStatus.ERROR:
					return 1;
				case IStatus.WARNING:
					return 2;
				default:
					return 3;
				}
			}
		});

		m_tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}			
		});

		// Clipboard for the copy action
		m_clipboard = new Clipboard(table.getDisplay());
		// Releases the native clipboard handle when the table is disposed.
		table.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				m_clipboard.dispose();
			}
		});
		// Runs last because the popup menu is attached to the table created above.
		this.setActionBars();
	}

	@Override
	public int getEventMask() {
		return 8192;
	}
	
	private void handleDoubleClick(DoubleClickEvent event) {
		ISelection selection = event.getSelection();		
		if (!(selection instanceof IStructuredSelection)) { return; }		
		// Only the first selected marker is shown, even with a multi-selection; elements that are
		// not markers are ignored.
		Object element = ((IStructuredSelection)selection).getFirstElement();		
		if (!(element instanceof INodeMarker)) { return; }
		
		INodeMarker nodeMarker = (INodeMarker)element;
		
		ErrorPageDetailsDialog dialog = new ErrorPageDetailsDialog(m_tableViewer.getTable().getShell(),nodeMarker.getStatus());		
		// create() builds the dialog shell so that getShell() is non-null before the title is set;
		// open() then displays it.
		dialog.create();
		dialog.getShell().setText(DataModel2NLS.TITLE_MESSAGE_DETAILS());
		dialog.open();			
	}

	private void createTableColumns() {
		TableViewerColumn column;

		// icon column
		{
			column = new TableViewerColumn(m_tableViewer,SWT.CENTER);
			// A fixed 20-pixel column that holds only the severity icon; getText returns an empty
			// string so no text competes with the image.
			column.getColumn().setWidth(20);
			column.getColumn().setText(""); //$NON-NLS-1$
			column.setLabelProvider(new ColumnLabelProvider() {

				@Override
				public String getText(Object element) {
					return ""; //$NON-NLS-1$
				}

				@Override
				public Image getImage(Object element) {
					INodeMarker marker = (INodeMarker) element;

					int severity = marker.getStatus().getSeverity();

					// ERROR and WARNING get their own icons; every other severity, such as INFO or
					// OK, falls through to the info icon.
					switch (severity) {
					case IStatus.ERROR:
						return Images.getIcon("error.gif"); //$NON-NLS-1$
					case IStatus.WARNING:
						return Images.getIcon("warning.gif"); //$NON-NLS-1$

					}

					// just use an info icon
					return Images.getIcon("info.gif"); //$NON-NLS-1$
				}
			});
		}
		// message column
		{
			column = new TableViewerColumn(m_tableViewer,SWT.LEFT);
			final TableColumn messageWidget = column.getColumn();
			
			// Writes the column's final width into the memento so the next createTableColumns
			// restores it; the code column below follows the same pattern.
			messageWidget.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if (messageWidget.isDisposed())
						return;
					m_stateMemento.putInteger(STATE_MESSAGE_WIDTH,messageWidget.getWidth());
				}
			});

			messageWidget.setWidth(m_stateMemento.getInteger(STATE_MESSAGE_WIDTH));
			messageWidget.setText(DataModel2NLS.TXT_MESSAGES());
			column.setLabelProvider(new ColumnLabelProvider() {

				@Override
				public String getText(Object element) {
					INodeMarker marker = (INodeMarker) element;
					
					// Both the table cell and its tooltip come from this text; the copy action
					// uses a different getDetailedMessage overload.
					return marker.getStatus().getDetailedMessage(true, false, false);
				}

				@Override
				public String getToolTipText(Object element) {
					
					// The tooltip reuses the cell text, passed through
					// StringUtils.formatMultipleRows.
					return StringUtils.formatMultipleRows(this.getText(element), true);
				}	
			});
		}
		// code column
		{
			column = new TableViewerColumn(m_tableViewer,SWT.LEFT);
			final TableColumn codeWidget = column.getColumn();
			codeWidget.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if (codeWidget.isDisposed())
						return;
					m_stateMemento.putInteger(STATE_CODE_WIDTH,codeWidget.getWidth());
				}
			});

			codeWidget.setWidth(m_stateMemento.getInteger(STATE_CODE_WIDTH));
			codeWidget.setText(DataModel2NLS.TXT_CODE());
			column.setLabelProvider(new ColumnLabelProvider() {

				@Override
				public String getText(Object element) {
					INodeMarker marker = (INodeMarker) element;					
					return marker.getStatus().getCode();				
				}
			});
		}
	}

	private void setStateMemento() {		
		m_stateMemento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2.getDefault(),STATE_ID);		
		// A null from getString marks a key that was never stored; only then is the default width
		// written, so saved widths survive.
		if (m_stateMemento.getString(STATE_MESSAGE_WIDTH) == null) {
			m_stateMemento.putInteger(STATE_MESSAGE_WIDTH,COLUMN_WIDTH_MESSAGE);
		}		
		if (m_stateMemento.getString(STATE_CODE_WIDTH) == null) {
			m_stateMemento.putInteger(STATE_CODE_WIDTH,COLUMN_WIDTH_CODE);
		}
	}
	
	private Action createCopyAction() {
		return new Action(DataModel2NLS.ACTION_COPY_TO_CLIPBOARD()) {
			@Override
			public void run() {
				// Skips the copy when the action fires after the table has been disposed.
				if (m_tableViewer.getTable().isDisposed())
					return;
				copyToClipboard(m_tableViewer.getSelection());
			}
		};
	}

	private void copyToClipboard(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return;
		IStructuredSelection selections = (IStructuredSelection) selection;
		StringBuilder clipboardText = new StringBuilder();
		// Joins the detailed message of each selected marker and skips other elements; three
		// selected markers give three messages separated by two line separators.
		for (Iterator<?> it = selections.toList().iterator(); it.hasNext();) {
			Object element = it.next();
			if (!(element instanceof INodeMarker)) {
				continue;
			}
			INodeMarker marker = (INodeMarker) element;
			clipboardText.append(marker.getStatus().getDetailedMessage(true));
			if (it.hasNext()) {
				clipboardText.append(SystemProperties.getString("line.separator")); //$NON-NLS-1$
			}
		}

		// An empty result, such as a selection with no markers, leaves the clipboard untouched.
		if ((clipboardText == null) || (clipboardText.length() == 0)) {
			return;
		}

		// Publishes the text as plain text only.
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
		// The menu is emptied before each display and the listener rebuilds it, so the copy action
		// and separator never pile up across repeated openings.
		popupMenuManager.setRemoveAllWhenShown(true);

		Menu menu = popupMenuManager.createContextMenu(m_tableViewer.getTable());
		m_tableViewer.getTable().setMenu(menu);
	}
}
