package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.feedback.FeedbackHandler;
import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.feedback.IFeedbackListener;
import lorlara.tresos.launcher2.feedback.IFeedbackProvider;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.ITimeConstants;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

public class FeedbackView extends ViewPart implements IFeedbackListener {

	public final static String ID = "lorlara.tresos.launcher2.api.views.Problems";

	// ==========================================================================
	// NODE VARIABLES
	// ==========================================================================

	// the SWT objects
	private TreeViewer													m_treeViewer;

	FeedbackContentProvider												m_feedbackContentProvider;

	// the clipboard
	private Clipboard													m_clipboard;

	// the categories (main entries of the tree)
	private Vector<FeedbackObject> 										m_categories = new Vector<FeedbackObject>();
	
	// store the long term data for the view (i.e. column size, last export path)
	private IMemento													m_memento;

	// the last export path
	private String														m_exportDir;

	// define with categories that currently should be shown in the view
	private HashSet<String>												m_filterCategories	= new HashSet<String>();

	// our updater runnable
	@SuppressWarnings("synthetic-access")
	private UpdateRunnable												m_update	= null;

	// the details dialog
	private FeedbackDetailsDialog										m_detailsDialog = null;

	// store all actions
	private Action														m_actionCopy;
	private Action														m_actionDetails;
	private Action														m_actionExport;
	private Action														m_actionExpandAll;
	private Action														m_actionCollapseAll;
	private Action														m_actionFilter;

	// sort the description column?
	private TreeViewerColumn											m_columnDescription;
	/**
	 * Direction fields hold 1 (ascending) or -1 (descending). Each sorter multiplies its
	 * comparison by its field, and it reads the field at compare time, not when the sorter is
	 * made.
	 */
	private int															m_descriptionColumnOrder	= -1;

	// sort the id column?
	private TreeViewerColumn											m_columnId;
	private int															m_idColumnOrder		= -1;

	// sort the resource column?
	private TreeViewerColumn											m_columnResource;
	private int															m_resourceColumnOrder	= -1;

	// sort the path column?
	private TreeViewerColumn											m_columnPath;
	private int															m_pathColumnOrder	= -1;

	// sort the location column?
	private TreeViewerColumn											m_columnLocation;
	private int															m_locationColumnOrder	= -1;

	// the event listener for this view
	private FeedbackEventListener										m_feedbackEventListener;

	// ==========================================================================
	// FINAL VARIABLES
	// ==========================================================================

	// order types
	private static final byte											ORDER_TYPE_DESCRIPTION	= 0;
	private static final byte											ORDER_TYPE_ID			= 1;
	private static final byte											ORDER_TYPE_RESOURCE		= 2;
	private static final byte											ORDER_TYPE_PATH			= 3;
	private static final byte											ORDER_TYPE_LOCATION		= 4;

	// order directions
	private static final int											ORDER_ASCENDING			= 1;
	private static final int											ORDER_DESCENDING		= -1;

	// store the category images
	private static HashMap<String, Image>								s_categoryImages = new HashMap<String, Image>();
	
	// the constructor
	@SuppressWarnings("synthetic-access")
	public FeedbackView() {
		// init the images once
		s_categoryImages.put("Error", Images.getIcon("error.gif"));
		s_categoryImages.put("Warning", Images.getIcon("warning.gif"));
		s_categoryImages.put("Info", Images.getIcon("info.gif"));

		// create the update control
		m_update = new UpdateRunnable();
	}
	
	// return the memento
	public IMemento getMemento() {
		return m_memento;
	}

	// nls dependent initializations
	@Override
	@SuppressWarnings("synthetic-access")
	public void createPartControl(Composite parent) {
		// store the NLS based title
		setPartName(Launcher2NLS.TITLE_FEEDBACK_VIEW_PART());

		// init the viewer
		createViewer(parent);

		// create the actions
		createActions();

		// set the sorting direction and compare class
		initViewerSorter();

		// create the clipboard on the display of the tree
		m_clipboard = new Clipboard(m_treeViewer.getTree().getDisplay());

		// register ourselves as listener
		FeedbackHandler.registerListener(this, true);
	}

	// init the tree viewer
	@SuppressWarnings("synthetic-access")
	private void createViewer(Composite parent) {
		// create the tree viewer
		m_treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION);
		final Tree tree = m_treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		// create and configure the table columns
		createColumns(m_treeViewer);

		// create and configure the content provider (create one if the user has not yet assigned one)
		if (m_feedbackContentProvider == null) m_feedbackContentProvider = new FeedbackContentProvider();
		m_treeViewer.setContentProvider(m_feedbackContentProvider);

		// set the provider which creates the column infos (display or tooltip)
		ColumnViewerToolTipSupport.enableFor(m_treeViewer);

		// add our listener class
		m_feedbackEventListener = new FeedbackEventListener(m_treeViewer, null, null);
		m_treeViewer.addSelectionChangedListener(m_feedbackEventListener);
		m_treeViewer.addDoubleClickListener(m_feedbackEventListener);

		// set input && selection provider
		m_treeViewer.setInput(m_categories);
		getSite().setSelectionProvider(m_treeViewer);
		warnOfContentChange();
	}

	// init the actions
	@SuppressWarnings("synthetic-access")
	private void createActions() {
		IActionBars bars = getViewSite().getActionBars();

		// hook all actions
		IToolBarManager toolBarManager = bars.getToolBarManager();

		// expand all action
		m_actionExpandAll = createExpandAllAction();
		toolBarManager.add(m_actionExpandAll);

		// collapse all action
		m_actionCollapseAll = createCollapseAllAction();
		toolBarManager.add(m_actionCollapseAll);
		toolBarManager.add(new Separator());

		// export action
		m_actionExport = createExportAction();
		toolBarManager.add(m_actionExport);
		toolBarManager.add(new Separator());

		// copy action
		m_actionCopy = createCopyAction();

		// details action
		m_actionDetails = createDetailsAction();

		// filter action
		IMenuManager menuManager = bars.getMenuManager();
		m_actionFilter = createFilterAction();
		menuManager.add(m_actionFilter);
		menuManager.add(new Separator());

		// create the menu manager
		MenuManager popupMenuManager = new MenuManager("#PopupMenu");

		// this listener adds the actions when displaying the popup menu
		IMenuListener listener = new IMenuListener() {
			
			@Override
			@SuppressWarnings("synthetic-access")
			public void menuAboutToShow(IMenuManager manager) {
				// copy action
				manager.add(m_actionCopy);

				// export action
				manager.add(m_actionExport);
				manager.add(new Separator());

				// expand all action
				manager.add(m_actionExpandAll);

				// collapse all action
				manager.add(m_actionCollapseAll);
				manager.add(new Separator());

				// details action
				manager.add(m_actionDetails);

				// set the location for extensions
				manager.add(new Separator("additions"));
			}
		};
		popupMenuManager.addMenuListener(listener);
		// The menu is emptied before each showing, and the listener refills it. The "additions"
		// separator is where contributions registered through registerContextMenu go.
		popupMenuManager.setRemoveAllWhenShown(true);
		getSite().registerContextMenu(popupMenuManager, getSite().getSelectionProvider());

		// create the menu and set it to the tree
		Menu menu = popupMenuManager.createContextMenu(m_treeViewer.getTree());
		m_treeViewer.getTree().setMenu(menu);
	}

	// create the expand all action
	@SuppressWarnings("synthetic-access")
	private Action createExpandAllAction() {
		Action action = new Action(Launcher2NLS.ACTION_EXPAND_ALL()) {

			@Override
			public void run() {
				if (m_treeViewer != null && !m_treeViewer.getTree().isDisposed()) {
					m_treeViewer.expandAll();
				}
			}
		};

		action.setImageDescriptor(Images.getIconDescriptor("expandall.gif"));
		action.setEnabled(true);

		return action;
	}

	// create the collapse all action
	@SuppressWarnings("synthetic-access")
	private Action createCollapseAllAction() {
		Action action = new Action(Launcher2NLS.ACTION_COLLAPSE_ALL()) {

			@Override
			public void run() {
				if (m_treeViewer != null && !m_treeViewer.getTree().isDisposed()) {
					m_treeViewer.collapseAll();
				}
			}
		};

		action.setImageDescriptor(Images.getIconDescriptor("collapseall.gif"));
		action.setEnabled(true);

		return action;
	}

	// create the copy action
	@SuppressWarnings("synthetic-access")
	private Action createCopyAction() {
		Action action = new Action(Launcher2NLS.ACTION_COPY()) {

			@Override
			public void run() {
				if (m_treeViewer != null && !m_treeViewer.getTree().isDisposed()) {
					ISelection selection = m_treeViewer.getSelection();
					// Only the first selected entry is copied, as the text of getAllInformations.
					if (selection.isEmpty()) return;
	
					// copy problem text details to clipboard
					FeedbackObject entry = (FeedbackObject) ((IStructuredSelection) selection).getFirstElement();
					String text = entry.getAllInformations();
					m_clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
				}
			}
		};

		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		// m_feedbackEventListener is created in createViewer, so createActions must run after it.
		// The listener enables this action only when a leaf is selected.
		m_feedbackEventListener.addLeafEnabledAction(action);

		return action;
	}

	// create the export action
	@SuppressWarnings("synthetic-access")
	private Action createExportAction() {
		Action action = new Action(Launcher2NLS.ACTION_EXPORT_LOG()) {

			@Override
			public void run() {
				handleExport();
			}
		};

		action.setImageDescriptor(Images.getIconDescriptor("export_log.gif"));
		action.setToolTipText(Launcher2NLS.TOOLTIP_EXPORT_LOG());
		action.setEnabled(true);

		return action;
	}

	// create the details action (user has to enable it in case a leaf is selected)
	@SuppressWarnings("synthetic-access") 
	private Action createDetailsAction() {
		Action action = new Action(Launcher2NLS.ACTION_DETAILS()) {
			
			@Override
			@SuppressWarnings("synthetic-access")
			public void run() {
				if (m_treeViewer != null && !m_treeViewer.getTree().isDisposed()) {
					// sanity check
					if (m_detailsDialog != null) return;
	
					// open the details dialog
					ISelection selection = m_treeViewer.getSelection();
					if (selection instanceof IStructuredSelection) {
						Object object = ((IStructuredSelection) selection).getFirstElement();
						if (object instanceof FeedbackObject) {
							m_detailsDialog = new FeedbackDetailsDialog(FeedbackView.this, m_treeViewer.getControl().getShell(), object,
									m_treeViewer);
							// The shell exists only after create(), so the title and dispose
							// listener are set before open.
							m_detailsDialog.create();
							m_detailsDialog.getShell().setText(Launcher2NLS.TITLE_DETAILSDIALOG());
	
							// Clearing the field when the shell goes away lets the next details
							// request open a new dialog. While one is open, further requests are
							// ignored.
							m_detailsDialog.getShell().addDisposeListener(new DisposeListener() {
	
								@Override
								@SuppressWarnings("synthetic-access")
								public void widgetDisposed(DisposeEvent e) {
									m_detailsDialog = null;
								}
							});
							m_detailsDialog.open();
						}
					}
				}
			}
		}; // eoc

		action.setImageDescriptor(Images.getIconDescriptor("table.gif"));
		action.setToolTipText(Launcher2NLS.TOOLTIP_DETAILS());
		action.setEnabled(false);

		m_feedbackEventListener.setLeafDoubleClickAction(action);
		m_feedbackEventListener.addLeafEnabledAction(action);

		return action;
	}

	// create the filter action
	@SuppressWarnings("synthetic-access")
	private Action createFilterAction() {
		Action action = new Action(Launcher2NLS.ACTION_FILTER_ENTRIES()) {

			@Override
			public void run() {
				FilterDialog dialog = new FilterDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), m_filterCategories, m_memento,
						m_feedbackContentProvider.getMaxChilds());
				dialog.create();
				dialog.getShell().setText(Launcher2NLS.TITLE_PROBLEM_FILTERS());

				// open the dialog
				int result = dialog.open();
				if (result == Window.OK) {
					// get the categories that have been checked and set them to the content provider, so they don't get shown
					updateSupressedCategories();

					// set new childs size that the user has selected
					Integer maxChilds = m_memento.getInteger("max_childs");
					m_feedbackContentProvider.setMaxChilds(maxChilds);

					// refresh the viewer
					m_update.refresh();
				}
			}
		}; // eoc

		action.setToolTipText(Launcher2NLS.TOOLTIP_FILTER_ENTRIES());

		return action;
	}

	// update the suppressed categories for the content provider
	@SuppressWarnings("synthetic-access")
	private void updateSupressedCategories() {
		// get the categories that have been checked and set them to the content provider, so they don't get shown
		Vector<String> suppressedCategories = new Vector<String>();
		for (String category : m_filterCategories) {
			String value = m_memento.getString(category);
			// A category is hidden only when the memento holds the exact string "false" under its
			// name. A missing entry or any other value leaves it shown. m_filterCategories lists
			// every known category, not just the hidden ones.
			if (value != null && value.equals("false")) suppressedCategories.add(category);
		}
		m_feedbackContentProvider.setSuppressedCategories(suppressedCategories);
	}

	// shows a dialog to select the target file in which to store the filtered log
	@SuppressWarnings("synthetic-access")
	private void handleExport() {
		FileDialog dialog = new FileDialog(getViewSite().getShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] { "*.log" });
		if (m_exportDir != null) dialog.setFilterPath(m_exportDir);
		String path = dialog.open();
		if (path == null) return;

		// append extension if necessary
		if ((path.indexOf('.') == -1) && !path.endsWith(".log")) {
			path += ".log";
		}

		// store the export directory 
		File outputFile = new Path(path).toFile();
		// The directory is remembered before the overwrite question, so it is kept even if the
		// user then declines.
		m_exportDir = outputFile.getParent();

		// ask user for overwriting
		if (outputFile.exists()) {
			String message = Launcher2NLS.MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION(outputFile.toString());
			if (!MessageDialog.openQuestion(getViewSite().getShell(), Launcher2NLS.TITLE_EXPORT_PROBLEMS(), message)) return;
		}
		// This is a read-only view over the live vector, not a copy. Entries added while exporting
		// are visible to the writer.
		List<FeedbackObject> categories = Collections.unmodifiableList(m_categories);
		
		// export all the problems
		exportProblems(outputFile, categories);
	}

	/**
	 * Truncates or creates the file. It writes one timestamp header line and a blank line, then
	 * one line per leaf entry found below the given nodes. An empty list gives a file with only
	 * the header.
	 */
	public static void exportProblems(File outputFile, List<FeedbackObject> problems) {
		BufferedWriter writer = null;
		try {
			// open the output stream
			writer = new BufferedWriter(new FileWriter(outputFile, false));

			// write header
			SimpleDateFormat format = (SimpleDateFormat) ITimeConstants.TIMESTAMP_YYMMDD_HHMMSS.get();
			String date = format.format(new Date());
			writer.write("# Tresos Studio Logfile, created on " + date + "\n\n");

			// write data, use the unmodifiable list
			for (FeedbackObject problem : FeedbackObject.collectAllLeafChilds(problems)) {
				// format the data for the log
				writer.append(problem.getAllInformations() + "\n");
			}
			writer.flush();

		} catch (IOException e) {
			// Write errors are printed to stderr and not passed to the caller. A partly written
			// file may remain, and the writer is still closed below.
			System.err.println(e.getMessage());
		} finally {
			// close the output stream silently
			Files.close(writer);
		}
	}

	// add the columns and a sorting listener
	@SuppressWarnings("synthetic-access")
	private void createColumns(TreeViewer viewer) {
		// the first column (i.e. the description)
		m_columnDescription = new TreeViewerColumn(viewer, SWT.LEFT);
		m_columnDescription.getColumn().setText(Launcher2NLS.TITLE_MESSAGE());
		// The width comes from the memento. It is at least 1 unless a negative value was stored,
		// because initMemento replaced null and 0 with 400.
		m_columnDescription.getColumn().setWidth(m_memento.getInteger("COL_DESCRIPTION"));
		m_columnDescription.getColumn().addSelectionListener(new SelectionAdapter() {
			
			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				// sort viewer
				m_descriptionColumnOrder = m_descriptionColumnOrder * -1;
				ViewerSorter sorter = getViewerSorter(ORDER_TYPE_DESCRIPTION);
				m_treeViewer.setSorter(sorter);

				// store data
				m_memento.putInteger("order_direction", m_descriptionColumnOrder);
				m_memento.putInteger("order_type", ORDER_TYPE_DESCRIPTION);

				setColumnSorting(m_columnDescription.getColumn(), m_descriptionColumnOrder);
			}
		});
		m_columnDescription.setLabelProvider(new FeedbackColumnLabelProvider(m_feedbackContentProvider, ORDER_TYPE_DESCRIPTION));

		// the second column (i.e. the id)
		m_columnId = new TreeViewerColumn(viewer, SWT.RIGHT);
		m_columnId.getColumn().setText(Launcher2NLS.TITLE_ERROR_CODE());
		m_columnId.getColumn().setWidth(m_memento.getInteger("COL_ID"));
		m_columnId.getColumn().addSelectionListener(new SelectionAdapter() {
			
			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				// sort viewer
				m_idColumnOrder = m_idColumnOrder * -1;
				ViewerSorter sorter = getViewerSorter(ORDER_TYPE_ID);
				m_treeViewer.setSorter(sorter);

				// store data
				m_memento.putInteger("order_direction", m_idColumnOrder);
				m_memento.putInteger("order_type", ORDER_TYPE_ID);

				setColumnSorting(m_columnId.getColumn(), m_idColumnOrder);
			}
		});
		m_columnId.setLabelProvider(new FeedbackColumnLabelProvider(m_feedbackContentProvider, ORDER_TYPE_ID));

		// the third column (i.e. the resource)
		m_columnResource = new TreeViewerColumn(viewer, SWT.LEFT);
		m_columnResource.getColumn().setText(Launcher2NLS.TITLE_RESOURCE());
		// The resource and location columns are created with width 0 and cannot be resized. Their
		// saved COL_ widths are therefore 0 and are reset to 100 on the next init.
		m_columnResource.getColumn().setWidth(0);
		m_columnResource.getColumn().setResizable(false);
		m_columnResource.getColumn().addSelectionListener(new SelectionAdapter() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				// sort viewer
				m_resourceColumnOrder = m_resourceColumnOrder * -1;
				ViewerSorter sorter = getViewerSorter(ORDER_TYPE_RESOURCE);
				m_treeViewer.setSorter(sorter);

				// store data
				m_memento.putInteger("order_direction", m_resourceColumnOrder);
				m_memento.putInteger("order_type", ORDER_TYPE_RESOURCE);

				setColumnSorting(m_columnResource.getColumn(), m_resourceColumnOrder);
			}
		});
		m_columnResource.setLabelProvider(new FeedbackColumnLabelProvider(m_feedbackContentProvider, ORDER_TYPE_RESOURCE));

		// the fourth column (i.e. the path)
		m_columnPath = new TreeViewerColumn(viewer, SWT.LEFT);
		m_columnPath.getColumn().setText(Launcher2NLS.TITLE_PATH());
		m_columnPath.getColumn().setWidth(m_memento.getInteger("COL_PATH"));
		m_columnPath.getColumn().addSelectionListener(new SelectionAdapter() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				// sort viewer
				m_pathColumnOrder = m_pathColumnOrder * -1;
				ViewerSorter sorter = getViewerSorter(ORDER_TYPE_PATH);
				m_treeViewer.setSorter(sorter);

				// store data
				m_memento.putInteger("order_direction", m_pathColumnOrder);
				m_memento.putInteger("order_type", ORDER_TYPE_PATH);

				setColumnSorting(m_columnPath.getColumn(), m_pathColumnOrder);
			}
		});
		m_columnPath.setLabelProvider(new FeedbackColumnLabelProvider(m_feedbackContentProvider, ORDER_TYPE_PATH));

		// the fifth column (i.e. the location)
		m_columnLocation = new TreeViewerColumn(viewer, SWT.LEFT);
		m_columnLocation.getColumn().setText(Launcher2NLS.TITLE_LOCATION());
		m_columnLocation.getColumn().setWidth(0);
		m_columnLocation.getColumn().setResizable(false);
		m_columnLocation.getColumn().addSelectionListener(new SelectionAdapter() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				// sort viewer
				m_locationColumnOrder = m_locationColumnOrder * -1;
				ViewerSorter sorter = getViewerSorter(ORDER_TYPE_LOCATION);
				m_treeViewer.setSorter(sorter);

				// store data
				m_memento.putInteger("order_direction", m_locationColumnOrder);
				m_memento.putInteger("order_type", ORDER_TYPE_LOCATION);

				setColumnSorting(m_columnLocation.getColumn(), m_locationColumnOrder);
			}
		});
		m_columnLocation.setLabelProvider(new FeedbackColumnLabelProvider(m_feedbackContentProvider, ORDER_TYPE_LOCATION));
	}

	// set the correct sorter and order
	private void initViewerSorter() {
		// order_type is never null here, because initMemento stored a default during init.
		byte orderType = m_memento.getInteger("order_type").byteValue();
		ViewerSorter sorter = getViewerSorter(orderType);
		m_treeViewer.setSorter(sorter);

		// set the sort indicator
		if (orderType == ORDER_TYPE_DESCRIPTION) {
			setColumnSorting(m_columnDescription.getColumn(), m_descriptionColumnOrder);
		} else if (orderType == ORDER_TYPE_ID) {
			setColumnSorting(m_columnId.getColumn(), m_idColumnOrder);
		} else if (orderType == ORDER_TYPE_RESOURCE) {
			setColumnSorting(m_columnResource.getColumn(), m_resourceColumnOrder);
		} else if (orderType == ORDER_TYPE_PATH) {
			setColumnSorting(m_columnPath.getColumn(), m_pathColumnOrder);
		} else if (orderType == ORDER_TYPE_LOCATION) {
			setColumnSorting(m_columnLocation.getColumn(), m_locationColumnOrder);
		}
	}

	// return the actual viewer sorter
	private ViewerSorter getViewerSorter(byte orderType) {
		if (orderType == ORDER_TYPE_DESCRIPTION) {
			return new ViewerSorter() {
				@Override
				@SuppressWarnings("synthetic-access")
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof FeedbackObject && obj2 instanceof FeedbackObject) {
						FeedbackObject os1 = (FeedbackObject) obj1;
						FeedbackObject os2 = (FeedbackObject) obj2;
						// Elements that are not both FeedbackObjects compare as equal. The "else"
						// branch below also serves any unknown order type, sorting by location.
						return super.compare(viewer, os1.getShortDescription(), os2.getShortDescription()) * m_descriptionColumnOrder;
					}
					return 0;
				}
			};
		} else if (orderType == ORDER_TYPE_ID) {
			return new ViewerSorter() {
				@Override
				@SuppressWarnings("synthetic-access")
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof FeedbackObject && obj2 instanceof FeedbackObject) {
						FeedbackObject os1 = (FeedbackObject) obj1;
						FeedbackObject os2 = (FeedbackObject) obj2;
						return super.compare(viewer, new Integer(os1.getId()), new Integer(os2.getId())) * m_idColumnOrder;
					}
					return 0;
				}
			};
		} else if (orderType == ORDER_TYPE_RESOURCE) {
			return new ViewerSorter() {
				@Override
				@SuppressWarnings("synthetic-access")
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof FeedbackObject && obj2 instanceof FeedbackObject) {
						FeedbackObject os1 = (FeedbackObject) obj1;
						FeedbackObject os2 = (FeedbackObject) obj2;
						return super.compare(viewer, os1.getResource(), os2.getResource()) * m_resourceColumnOrder;
					}
					return 0;
				}
			};
		} else if (orderType == ORDER_TYPE_PATH) {
			return new ViewerSorter() {
				@Override
				@SuppressWarnings("synthetic-access")
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof FeedbackObject && obj2 instanceof FeedbackObject) {
						FeedbackObject os1 = (FeedbackObject) obj1;
						FeedbackObject os2 = (FeedbackObject) obj2;
						return super.compare(viewer, os1.getPath(), os2.getPath()) * m_pathColumnOrder;
					}
					return 0;
				}
			};
		} else {
			return new ViewerSorter() {
				@Override
				@SuppressWarnings("synthetic-access")
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof FeedbackObject && obj2 instanceof FeedbackObject) {
						FeedbackObject os1 = (FeedbackObject) obj1;
						FeedbackObject os2 = (FeedbackObject) obj2;
						return super.compare(viewer, os1.getLocation(), os2.getLocation()) * m_locationColumnOrder;
					}
					return 0;
				}
			};
		}
	}

	// set the sort indicator at the tree
	@SuppressWarnings("synthetic-access")
	private void setColumnSorting(TreeColumn column, int order) {
		if (m_treeViewer != null && !m_treeViewer.getTree().isDisposed()) {
			m_treeViewer.getTree().setSortColumn(column);
			// Only ORDER_ASCENDING shows the up arrow. Any other value, including -1, shows the
			// down arrow.
			m_treeViewer.getTree().setSortDirection(order == ORDER_ASCENDING ? SWT.UP : SWT.DOWN);
		}
	}

	// initialize the view with its site and the stored memento
	@Override
	@SuppressWarnings("synthetic-access")
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// store the site as well
		super.init(site, memento);

		// create memento or store the given memento as class member variable
		if (memento != null) m_memento = memento;
		else m_memento = XMLMemento.createWriteRoot(ID);

		// init all memento data
		initMemento();

		// get the byte from integer, and store information as well
		byte type = m_memento.getInteger("order_type").byteValue();
		// Only the column whose type is stored under "order_type" gets its saved direction back.
		// The other four keep their start value of -1. The memento keys used here were filled by
		// initMemento just above, so unboxing them cannot hit null.
		switch (type) {
		case ORDER_TYPE_DESCRIPTION:
			m_descriptionColumnOrder = m_memento.getInteger("order_direction");
			break;

		case ORDER_TYPE_ID:
			m_idColumnOrder = m_memento.getInteger("order_direction");
			break;
		
		case ORDER_TYPE_RESOURCE:
			m_resourceColumnOrder = m_memento.getInteger("order_direction");
			break;
		
		case ORDER_TYPE_PATH:
			m_pathColumnOrder = m_memento.getInteger("order_direction");
			break;
		
		case ORDER_TYPE_LOCATION:
			m_locationColumnOrder = m_memento.getInteger("order_direction");
			break;
		}
	}

	// store default data into the memento
	@SuppressWarnings("synthetic-access")
	private void initMemento() {
		// init nulls
		Integer value = m_memento.getInteger("COL_DESCRIPTION");
		// A stored value of 0 counts as missing, as does null. order_type 0 already means
		// description, so rewriting it is harmless. order_direction 0 becomes descending (-1).
		// This must run before createColumns and initViewerSorter, which unbox these values
		// without null checks.
		if (value == null || value.intValue() == 0) m_memento.putInteger("COL_DESCRIPTION", 400);

		value = m_memento.getInteger("COL_ID");
		if (value == null || value.intValue() == 0) m_memento.putInteger("COL_ID", 100);

		value = m_memento.getInteger("COL_RESOURCE");
		if (value == null || value.intValue() == 0) m_memento.putInteger("COL_RESOURCE", 100);

		value = m_memento.getInteger("COL_PATH");
		if (value == null || value.intValue() == 0) m_memento.putInteger("COL_PATH", 200);

		value = m_memento.getInteger("COL_LOCATION");
		if (value == null || value.intValue() == 0) m_memento.putInteger("COL_LOCATION", 100);

		value = m_memento.getInteger("order_type");
		if (value == null || value.intValue() == 0) m_memento.putInteger("order_type", ORDER_TYPE_DESCRIPTION);

		value = m_memento.getInteger("order_direction");
		if (value == null || value.intValue() == 0) m_memento.putInteger("order_direction", ORDER_DESCENDING);

		// The workbench calls init before createPartControl, so the content provider is created
		// here. That way max childs and suppressed categories can be set on it, and createViewer
		// reuses it instead of creating a new one.
		if (m_feedbackContentProvider == null) m_feedbackContentProvider = new FeedbackContentProvider();

		// read the export path property (no default)
		m_exportDir = m_memento.getString("export_path");

		// get the filter categories from the memento, if they are not there, lookup the preferences store. If that has no data, leave it null
		String filterCategories = m_memento.getString("categories");

		// Filter categories come from the memento first. The "problemsViewFilter" preference is
		// read only when the memento has no "categories" entry at all. A saved empty string,
		// written when the set was empty, is not null, so it skips the preference and is then
		// turned into null by the trim check below.
		if (filterCategories == null) {
			// get the filter categories from the preferences store
			filterCategories = DefaultPreferencesProperties.INSTANCE.get("problemsViewFilter", /*default*/null);
		}
		// string with only whitespace == null
		if (filterCategories != null && "".equals(filterCategories.trim())) filterCategories = null;

		// if these is data, split it and put all categories into the list of correct entries
		if (filterCategories != null) {
			// A saved value looks like "Error,Warning,". String.split drops trailing empty
			// strings, giving ["Error", "Warning"]. A value like "a,,b" still yields "", which the
			// remove below takes out.
			for (String category : filterCategories.split(",")) {
				m_filterCategories.add(category);
			}
			// sanity: remove blank category
			m_filterCategories.remove("");
		}

		// store these categories at the content provider, so they don't get shown
		updateSupressedCategories();

		// get number of childs from the memento, if not present get it from the preferences file, if that also has no data, set to default value
		Integer maxChilds = m_memento.getInteger("max_childs");
		if (maxChilds == null) {
			// Falls back to the "problemsViewMaxEntries" preference, then to 100.
			maxChilds = DefaultPreferencesProperties.INSTANCE.get("problemsViewMaxEntries", 100);
		}
		// set this value to the content provider
		m_feedbackContentProvider.setMaxChilds(maxChilds);
	}

	// store the memento
	@SuppressWarnings("synthetic-access")
	@Override
	public void saveState(IMemento memento) {
		// Nothing is saved without both mementos. The view's own memento is then copied into the
		// given one as a child.
		if (m_memento == null || memento == null) return;

		// store the column dimensions
		m_memento.putInteger("COL_DESCRIPTION", m_columnDescription.getColumn().getWidth());
		m_memento.putInteger("COL_ID", m_columnId.getColumn().getWidth());
		m_memento.putInteger("COL_RESOURCE", m_columnResource.getColumn().getWidth());
		m_memento.putInteger("COL_PATH", m_columnPath.getColumn().getWidth());
		m_memento.putInteger("COL_LOCATION", m_columnLocation.getColumn().getWidth());

		// The sorting data is already in m_memento: each column click stores it there.

		// last export path
		m_memento.putString("export_path", m_exportDir);

		// store the filter categories into one string
		String filterCategories = "";
		// Every name gets a trailing comma, for example {Error, Info} becomes "Error,Info,". The
		// parser in initMemento depends on that split behaviour. Set order is not stable, so the
		// saved order can differ between runs.
		for (String category : m_filterCategories) {
			filterCategories += category + ",";
		}
		m_memento.putString("categories", filterCategories);

		// max. number of child entries
		m_memento.putInteger("max_childs", m_feedbackContentProvider.getMaxChilds());

		// store this memento as well
		memento.putMemento(m_memento);
	}

	// set focus to tree
	@SuppressWarnings("synthetic-access")
	@Override
	public void setFocus() {
		if (m_treeViewer == null || m_treeViewer.getTree().isDisposed() || m_treeViewer.getControl() == null
				|| m_treeViewer.getControl().isDisposed()) return;
		m_treeViewer.getControl().setFocus();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void dispose() {
		// unregister ourselves
		FeedbackHandler.unregisterListener(this);

		// remove all feedback objects
		for (IFeedbackProvider provider : FeedbackHandler.getProviders()) {
			// This iterates a copy, so removal does not depend on the provider's collection
			// staying unchanged. Unregistering first keeps new notifications from arriving during
			// teardown.
			for (FeedbackObject fbObj : new ArrayList<FeedbackObject>(provider.getFeedbackObjects())) {
				feedbackRemoved(fbObj);
			}
		}

		// dispose the clipboard
		m_clipboard.dispose();

		// dispose the base class
		super.dispose();
	}

	/**
	 * An entry already present under its project node is ignored, so repeated notifications do not
	 * create duplicate rows.
	 */
	@Override
	@SuppressWarnings("synthetic-access")
	public void feedbackAdded(FeedbackObject feedback) {
		// sanity checks
		if (feedback == null) return;

		// get the parent node
		FeedbackObject parent = getParent(feedback, true);

		// avoid duplicates
		if (parent.containsChild(feedback)) return;

		// add feedback to the parents child
		parent.addChild(feedback);

		// warn platform there are updates available
		refreshTree();
	}

	@Override
	public void feedbackRemoved(FeedbackObject feedback) {
		// sanity checks
		if (feedback == null) return;

		// get the parent node
		FeedbackObject parent = getParent(feedback, false);

		// in case the parent has the child
		if (parent != null && parent.containsChild(feedback)) {
			// remove this error entry
			parent.removeChild(feedback);

			// if there are no errors left, remove the parent node
			if (parent.getChildNumber() == 0 && parent.getParent() != null) {
				// When the last child is removed, the emptied project node is detached from its
				// parent. Category nodes in m_categories are never removed here, so an empty
				// category row can remain.
				parent.getParent().removeChild(parent);
			}

			// warn platform there are updates available
			refreshTree();
		}
	}

	@Override
	public void feedbackChanged() {
		refreshTree();
	}

	/**
	 * Return the parent node or null if the the createOnDemand parameter is false and the parent node is not already added to the tree.
	 * 
	 * @param feedback						the instance to search for
	 * @param createOnDemand				if this is true, the parent node is created and added to the tree (including the category node)
	 * @return								instance of the parent node (category or project)
	 */
	@SuppressWarnings("synthetic-access")
	private FeedbackObject getParent(FeedbackObject feedback, boolean createOnDemand) {
		// With createOnDemand false, this returns null when either the category or the project
		// node is missing. With true, it always returns a project node, creating the category and
		// project as needed.
		FeedbackObject category = null;
		FeedbackObject project = null;
		boolean needSetInput = false;

		// search the parent node
		for (FeedbackObject existingCategory : m_categories) {

			if (existingCategory.getCategory().equals(feedback.getCategory())) {
				category = existingCategory;

				Vector<FeedbackObject> childs = existingCategory.getChilds();
				if (childs != null) {
					for (FeedbackObject existingProject : childs) {
						if (existingProject.getProject().equals(feedback.getProject())) {
							project = existingProject;
							break;
						}
					}
				}
				break;
			}
		}

		// create, add and set category node
		if (category == null && createOnDemand) {
			// A category seen for the first time is added to m_filterCategories, so the filter
			// dialog offers it and saveState persists it.
			category = FeedbackContentProvider.createCategoryNode(feedback.getCategory());
			if (!m_filterCategories.contains(category.getCategory())) m_filterCategories.add(category.getCategory());
			m_categories.add(category);
			needSetInput = true;
		}

		// create, add and set project node
		if (project == null && createOnDemand) {
			project = FeedbackContentProvider.createProjectNode(feedback.getCategory(), feedback.getProject());
			category.addChild(project);
		}

		// set input again in case the categories have changed
		if (needSetInput) {
			UI.runAsync(new IR() {

				@Override
				@SuppressWarnings("synthetic-access")
				public void r() {
					if (m_treeViewer.getControl().isDisposed()) return;
					m_treeViewer.setInput(m_categories);
				}
			});
		}

		// return the project node
		return project;
	}

	// notify the progress service of the site that the content has changed
	@SuppressWarnings("synthetic-access")
	private void warnOfContentChange() {
		if (m_treeViewer == null || m_treeViewer.getTree().isDisposed()) return;

		UI.runAsync(new IR() {
			
			@Override
			@SuppressWarnings("synthetic-access")
			public void r() {
				// The site may not offer a progress service; in that case the notice is skipped.
				Object siteService = FeedbackView.this.getSite().getAdapter(IWorkbenchSiteProgressService.class);
				if (siteService != null) {
					IWorkbenchSiteProgressService service = (IWorkbenchSiteProgressService) siteService;
					service.warnOfContentChange();
				}
			}
		});
	}

	// register the image of a category
	public static void registerCategoryImage(String category, Image image) {
		// Images share one static map across all view instances. Every new view puts the Error,
		// Warning and Info icons back, replacing images registered earlier under those names.
		s_categoryImages.put(category, image);
	}
	
	// return the category image
	public static Image getCategoryImage(String category) {
		return s_categoryImages.get(category);
	}

	// the refresh method
	private void refreshTree() {
		m_update.refresh();
	}

	// the runnable which updates the tree
	private class UpdateRunnable extends AbstractWorkerJob {

		/**
		 * Each refresh request schedules this job, which starts 500 ms later.
		 */
		private static final long	SLEEP_MILLIS = 500;

		public UpdateRunnable() {
			super("Updating Problems View", false);
		}

		@Override
		public long getStartDelay() {
			return SLEEP_MILLIS;
		}

		public void refresh() {
			WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, this);
		}

		@Override
		@SuppressWarnings("synthetic-access")
		public OperationStatus doRun() {
			// The job can run after the view is disposed, or before createPartControl has built
			// the viewer.
			if (m_treeViewer == null || m_treeViewer.getTree().isDisposed()) return OperationStatus.getOkStatus();

			// The job holds the viewer's monitor only while it posts the runnable. The posted code
			// takes the same monitor again on the UI thread before it refreshes, so a refresh
			// never overlaps other code that locks the viewer.
			synchronized(m_treeViewer) {
				// refresh the tree in the UI thread
				UI.runAsync(new IR() {
					@Override
					@SuppressWarnings("synthetic-access")
					public void r() {
						synchronized(m_treeViewer) {
							if (m_treeViewer.getControl().isDisposed()) return;

							m_treeViewer.refresh(true);
							warnOfContentChange();
							m_actionCopy.setEnabled(m_actionDetails.isEnabled());
							m_actionFilter.setEnabled(true);
							m_actionExport.setEnabled(true);
							if (m_detailsDialog != null) m_detailsDialog.refresh();
						}
					}
				});
			}

			// successful refresh
			return OperationStatus.getOkStatus();
		}
	}
}
