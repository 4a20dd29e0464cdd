/*
 * Shows error log entries in a sortable, multi-column tree inside an Eclipse workbench view, with
 * toolbar, view menu and context menu actions to clear, restore, export, filter, copy and inspect
 * entries. The workbench calls init first, which builds the persisted column settings and the
 * sorter that createPartControl then needs to build the columns. Loading the log data runs in a
 * background job, so the view opens before the log is read. The data itself lives in the shared
 * ErrorLogViewData instance, which this view attaches to after loading and detaches from in
 * dispose. updateContent pulls changed data from that instance and refreshes the description,
 * sorting and action states on the UI thread.
 */
package lorlara.tresos.launcher2.errorlog;

import lorlara.tresos.launcher2.errorlog.internal.ErrorLogContentProvider;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogDetailsDialogAction;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogLabelProvider;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogUISettings;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogViewerSorter;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * the view displaying the error log
 *
 */
public class ErrorLogView extends ViewPart {

    /**
     * the view ID
     */
    public static final String ID = "lorlara.tresos.launcher2.api.views.ErrorLog"; //$NON-NLS-1$

    /**
     * Directory of the last chosen export file; null until the first export, after which the
     * export dialog opens there.
     */
    private String m_directory;

    /**
     * the viewer to present the log
     */
    private TreeViewer m_treeViewer;

    /*
     * column widgets in the viewer
     */
    private TreeViewerColumn m_columnMessage;
    private TreeViewerColumn m_columnErrorCode;
    private TreeViewerColumn m_columnTimeStamp;
    private TreeViewerColumn m_columnEntryType;
    private TreeViewerColumn m_columnOrigin;
    private TreeViewerColumn m_columnVariant;

    /**
     * Created in createPartControl on the tree's display and disposed in dispose, since an SWT
     * clipboard holds a native resource.
     */
    private Clipboard m_clipboard;
    /**
     * Created in init, which the workbench calls before createPartControl; createColumns registers
     * every column with it, so it must already exist.
     */
    private ErrorLogViewerSorter m_sorter;
    /**
     * Holds the persisted column widths read from the init memento; saveState writes the current
     * widths back into it.
     */
    private ErrorLogUISettings m_uiSettings;

    /*
     * viewer actions
     */

    private Action m_actionDetails;
    private Action m_actionClear;
    private Action m_actionRestore;
    private Action m_actionExport;
    private Action m_actionCopy;
    private Action m_actionFilter;
    private Action m_actionExpandAll;
    private Action m_actionCollapseAll;

    /**
     * Builds the widgets, then the actions, then applies the default sort; actions come after the
     * viewer because the details action and the context menu need the tree and its shell.
     */
    @Override
    public void createPartControl(Composite parent) {
        setPartName(Launcher2NLS.TITLE_ERROR_LOG_VIEW_PART());
        createViewer(parent);
        createActions();
        // Runs only after createColumns has registered every column with the sorter.
        m_sorter.resetViewerSorting();

        // Created here rather than in init because the tree's display exists only now; both Ctrl+C
        // and the copy action write to it.
        m_clipboard = new Clipboard(m_treeViewer.getTree().getDisplay());

        // data initialization happens as a job to allow opening the view fast and loading the data in a second step:
        // create the job to initialize the labels, the error log and filter data
        Job job = new Job("Initializing ErrorLog data") { //$NON-NLS-1$

            /**
             * loads the error log data
             *
             * {@inheritDoc}
             */
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                // first set the content description to show that the log is loading
                // this has to happen in the UI thread, therefore we use the UI utility here
                UI.run(new IR() {

                    @Override
                    public void r() throws Exception {
                        ErrorLogView.this.setContentDescription("Loading data..."); //$NON-NLS-1$
                    }
                });
                // now populate the error log data
                ErrorLogViewData.INSTANCE.initializeLogData();
                // Attached only after initializeLogData returns, so the shared data receives this
                // view once loading is done; dispose undoes this with removeView.
                ErrorLogViewData.INSTANCE.attachView(ErrorLogView.this);
                // The status is returned without checking the load, so the progress service sees
                // the job as successful once both calls return.
                return Status.OK_STATUS;
            }
        };

        // get the job service to manage the progress indicator and schedule the job
        getProgressService().schedule(job);
    }

    /**
     * creates the viewer and all other widgets that make up the view
     */
    private void createViewer(Composite parent) {
        // FULL_SELECTION highlights and selects the whole row, not only the first cell.
        m_treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION);
        Tree tree = m_treeViewer.getTree();
        tree.setHeaderVisible(true);
        // for better readability, we add lines
        tree.setLinesVisible(true);

        // the viewer listens to copy keys
        tree.addKeyListener(getCtrlCKeyHandler());

        // the columns are created before the content provider is set
        createColumns();

        m_treeViewer.setContentProvider(new ErrorLogContentProvider());

        // enable tooltips for the viewer columns
        ColumnViewerToolTipSupport.enableFor(m_treeViewer);

        // Keeps the details action enabled only while something is selected.
        m_treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent e) {
                ErrorLogView.this.handleSelectionChanged(e.getSelection());
            }
        });

        // Double-clicking a row opens the same details dialog that the context menu offers.
        m_treeViewer.addDoubleClickListener(new IDoubleClickListener() {

            @Override
            public void doubleClick(DoubleClickEvent event) {
                ErrorLogView.this.handleDoubleClick();
            }
        });

        // Must happen before createContextMenu, which registers the menu against the site's
        // selection provider set here.
        getSite().setSelectionProvider(m_treeViewer);
    }

    /**
     * returns a key listener to handle CTRL+C shortcut for the view
     */
    private KeyListener getCtrlCKeyHandler() {
        return new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                // stateMask must equal CTRL exactly, so Ctrl+Shift+C or Ctrl+Alt+C do not copy;
                // keyCode is compared to the lowercase character SWT reports for the C key.
                if (e.stateMask == SWT.CTRL && e.keyCode == 'c') {
                    copyToClipboard(ErrorLogView.this.m_treeViewer.getSelection());
                }
            }
        };
    }

    /**
     * creates the tree columns, including sorter activation
     */
    private void createColumns() {
        // column for message text
        m_columnMessage =
                createTreeColumn(0, SWT.LEFT, Launcher2NLS.TITLE_MESSAGE(),
                        m_uiSettings.getMessageColumnWidth(), ErrorLogViewerSorter.SortOrder.MESSAGE);

        // column for error code
        m_columnErrorCode =
                createTreeColumn(1, SWT.RIGHT, Launcher2NLS.TITLE_ERROR_CODE(),
                        m_uiSettings.getErrorCodeColumnWidth(), ErrorLogViewerSorter.SortOrder.CODE);

        // column for entry type of the error log entry
        m_columnEntryType =
                createTreeColumn(2, SWT.RIGHT, Launcher2NLS.TITLE_ENTRY_TYPE(),
                        m_uiSettings.getEntryTypeColumnWidth(), ErrorLogViewerSorter.SortOrder.ENTRY_TYPE);

        // The index given to each column is passed to its label provider, and creation order fixes
        // the on-screen order: message 0, error code 1, entry type 2, origin 3, timestamp 4,
        // variant 5.
        m_columnOrigin =
                createTreeColumn(3, SWT.RIGHT, Launcher2NLS.TITLE_ORIGIN(),
                        m_uiSettings.getOriginColumnWidth(), ErrorLogViewerSorter.SortOrder.ORIGIN);

        m_columnTimeStamp =
                createTreeColumn(4, SWT.RIGHT, Launcher2NLS.TITLE_TIMESTAMP(),
                        m_uiSettings.getTimestampColumnWidth(), ErrorLogViewerSorter.SortOrder.DATE);

        m_columnVariant =
                createTreeColumn(5, SWT.RIGHT, Launcher2NLS.TITLE_VARIANT(),
                        m_uiSettings.getVariantColumnWidth(), ErrorLogViewerSorter.SortOrder.VARIANT);

        // Called only after all six columns have been registered with the sorter in
        // createTreeColumn.
        m_sorter.initializeColumnOrdering();
    }

    /**
     * Creates one column with its own label provider and width, makes its header clickable for
     * sorting, and registers it with the sorter under the given sort order. Example: clicking the
     * timestamp header once makes it the sort column via setColumnSorting(DATE); clicking it again
     * while it is still the sort column first inverts the DATE direction and then reapplies it.
     */
    private TreeViewerColumn createTreeColumn(final int columnIndex, int swtStyle, String columnTitle,
            int columnWidth, final ErrorLogViewerSorter.SortOrder order) {
        final TreeViewerColumn column = new TreeViewerColumn(m_treeViewer, swtStyle);
        column.setLabelProvider(new ErrorLogLabelProvider(columnIndex));
        column.getColumn().setText(columnTitle);
        column.getColumn().setWidth(columnWidth);
        column.getColumn().addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // trigger sorting by this column; a second click turns its direction
                if (m_treeViewer.getTree().getSortColumn() == column.getColumn()) {
                    ErrorLogView.this.m_sorter.invertSortDirection(order);
                }
                ErrorLogView.this.m_sorter.setColumnSorting(order);
            }
        });
        // Links this column to its sort order in the sorter; createColumns relies on every
        // registration being done before initializeColumnOrdering.
        m_sorter.registerSortConfiguration(column, order);
        return column;
    }

    /**
     * creates actions for toolbar and context menu of the view
     */
    private void createActions() {
        // create the actions
        m_actionExpandAll = createExpandAllAction();
        m_actionCollapseAll = createCollapseAllAction();
        m_actionExport = createExportAction();
        m_actionClear = createClearAction();
        m_actionRestore = createRestoreAction();
        m_actionCopy = createCopyAction();
        m_actionDetails = createDetailsAction();
        m_actionFilter = createFilterAction();

        // fill the toolbar and menu, using what is necessary
        IActionBars bars = getViewSite().getActionBars();
        // The toolbar, view menu and context menu are filled only after every action field is set,
        // since all three read them.
        fillToolBar(bars);
        fillMenu(bars);
        createContextMenu();
    }

    /**
     * Toolbar groups are expand/collapse, then export, then clear/restore; filter and copy are not
     * placed on the toolbar.
     */
    private void fillToolBar(IActionBars bars) {
        IToolBarManager toolBarManager = bars.getToolBarManager();
        toolBarManager.add(m_actionExpandAll);
        toolBarManager.add(m_actionCollapseAll);
        toolBarManager.add(new Separator());
        toolBarManager.add(m_actionExport);
        toolBarManager.add(new Separator());
        toolBarManager.add(m_actionClear);
        toolBarManager.add(m_actionRestore);
    }

    /**
     * The view's pull-down menu holds the filter action, which is offered nowhere else in this
     * view.
     */
    private void fillMenu(IActionBars bars) {
        IMenuManager menuManager = bars.getMenuManager();
        menuManager.add(m_actionFilter);

        menuManager.add(new Separator());
    }

    /**
     * Builds the tree's right-click menu; the listener refills it on every opening, because
     * setRemoveAllWhenShown empties the manager each time before the menu is shown.
     */
    private void createContextMenu() {
        MenuManager popupMenuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        IMenuListener listener = new IMenuListener() {

            @Override
            public void menuAboutToShow(IMenuManager manager) {
                // fill context menu for viewer selection
                manager.add(m_actionCopy);
                manager.add(new Separator());
                manager.add(m_actionClear);
                manager.add(m_actionRestore);
                manager.add(new Separator());
                manager.add(m_actionExport);
                manager.add(new Separator());
                manager.add(m_actionExpandAll);
                manager.add(m_actionCollapseAll);
                manager.add(new Separator());
                manager.add(m_actionDetails);
                // The named additions group is the standard slot where other plug-ins can place
                // contributions through the registration below.
                manager.add(new Separator("additions")); //$NON-NLS-1$
            }
        };
        popupMenuManager.addMenuListener(listener);
        popupMenuManager.setRemoveAllWhenShown(true);
        // Registering with the site lets contributions target this menu and see the tree's
        // selection.
        getSite().registerContextMenu(popupMenuManager, getSite().getSelectionProvider());
        Menu menu = popupMenuManager.createContextMenu(m_treeViewer.getTree());
        m_treeViewer.getTree().setMenu(menu);
    }

    /*
     * creates the view actions contributed via toolbar and context menu
     */

    private Action createClearAction() {
        Action action = new Action(Launcher2NLS.ACTION_CLEAR_LOG()) {

            @Override
            public void run() {
                ErrorLogView.this.handleClear();
            }
        };
        action.setImageDescriptor(Images.getIconDescriptor("file_clear.gif")); //$NON-NLS-1$
        action.setDisabledImageDescriptor(Images.getIconDescriptor("file_clear_disabled.gif")); //$NON-NLS-1$
        action.setToolTipText(Launcher2NLS.TOOLTIP_CLEAR_LOG());
        // Like the export, expand-all and collapse-all actions, the initial enabled state reflects
        // whether the shared data holds entries when the action is built; updateActions refreshes
        // it after content changes.
        action.setEnabled(ErrorLogViewData.INSTANCE.hasData());
        return action;
    }

    private Action createRestoreAction() {
        Action action = new Action(Launcher2NLS.ACTION_RESTORE_LOG()) {

            @Override
            public void run() {
                ErrorLogView.this.handleRestore();
            }
        };
        action.setImageDescriptor(Images.getIconDescriptor("restore_log.gif")); //$NON-NLS-1$
        action.setDisabledImageDescriptor(Images.getIconDescriptor("restore_log_disabled.gif")); //$NON-NLS-1$
        action.setToolTipText(Launcher2NLS.TOOLTIP_RESTORE_LOG());
        // Unlike clear, this action gets no enabled state here, and updateActions does not change
        // it.
        return action;
    }

    private Action createDetailsAction() {
        // The details action receives the shell, this view and the viewer; it starts disabled
        // until the selection listener sees a non-empty selection.
        Action action = new ErrorLogDetailsDialogAction(m_treeViewer.getTree().getShell(), this, m_treeViewer);
        action.setEnabled(false);
        return action;
    }

    private Action createExportAction() {
        Action action = new Action(Launcher2NLS.ACTION_EXPORT_LOG()) {

            @Override
            public void run() {
                ErrorLogView.this.handleExport();
            }
        };
        action.setImageDescriptor(Images.getIconDescriptor("export_log.gif")); //$NON-NLS-1$
        action.setToolTipText(Launcher2NLS.TOOLTIP_EXPORT_LOG());
        action.setEnabled(ErrorLogViewData.INSTANCE.hasData());
        return action;
    }

    private Action createFilterAction() {
        Action action = new Action(Launcher2NLS.ACTION_FILTER_ENTRIES()) {

            @Override
            public void run() {
                // Opens the filter dialog owned by the shared data; this view keeps no filter
                // state of its own, and getFilterSettingDescription later supplies the text shown
                // as content description.
                ErrorLogViewData.INSTANCE.showFilterDialog();
            }
        };
        action.setToolTipText(Launcher2NLS.TOOLTIP_FILTER_ENTRIES());
        return action;
    }

    private Action createExpandAllAction() {
        Action action = new Action(Launcher2NLS.ACTION_EXPAND_ALL()) {

            @Override
            public void run() {
                ErrorLogView.this.m_treeViewer.expandAll();
            }
        };
        action.setImageDescriptor(Images.getIconDescriptor("expandall.gif")); //$NON-NLS-1$
        action.setEnabled(ErrorLogViewData.INSTANCE.hasData());
        return action;
    }

    private Action createCollapseAllAction() {
        Action action = new Action(Launcher2NLS.ACTION_COLLAPSE_ALL()) {

            @Override
            public void run() {
                ErrorLogView.this.m_treeViewer.collapseAll();
            }
        };
        action.setImageDescriptor(Images.getIconDescriptor("collapseall.gif")); //$NON-NLS-1$
        action.setEnabled(ErrorLogViewData.INSTANCE.hasData());
        return action;
    }

    private Action createCopyAction() {
        Action action = new Action(Launcher2NLS.ACTION_COPY()) {

            @Override
            public void run() {
                copyToClipboard(ErrorLogView.this.m_treeViewer.getSelection());
            }
        };
        // No enabled state is set, so the copy action stays enabled; copyToClipboard returns early
        // on an empty selection.
        return action;
    }

    private void handleClear() {
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ErrorLogViewData.INSTANCE.clearErrorLog();
            }
        };

        // A null display makes BusyIndicator use the current thread's display; the runnable runs
        // synchronously while the busy cursor shows.
        BusyIndicator.showWhile(null, runnable);
    }

    private void handleRestore() {
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ErrorLogViewData.INSTANCE.resetLogData();
            }
        };

        // Same pattern as handleClear: restoring runs synchronously under a busy cursor.
        BusyIndicator.showWhile(null, runnable);
    }

    /**
     * Asks for a target file, adds the .log extension when none was typed, confirms overwriting,
     * then hands the file to the shared data to write.
     */
    private void handleExport() {
        FileDialog dialog = new FileDialog(getViewSite().getShell(), SWT.SAVE);
        dialog.setFilterExtensions(new String[] {"*.log" }); //$NON-NLS-1$
        // Reopens the dialog in the directory of the previous export when there was one.
        if (m_directory != null) {
            dialog.setFilterPath(m_directory);
        }
        // open returns null when the user cancels, which ends the export without any change.
        String path = dialog.open();
        if (path != null) {
            // The extension is added only when the chosen path contains no dot at all. Example:
            // out becomes out.log, while out.txt and out.log stay as typed.
            if (path.indexOf('.') == -1 && !path.endsWith(".log")) { //$NON-NLS-1$
                path = path + ".log"; //$NON-NLS-1$
            }
            File outputFile = new Path(path).toFile();
            // Remembered before the overwrite question, so the next export starts in this
            // directory even when overwriting is declined.
            m_directory = outputFile.getParent();
            // An existing file is replaced only after the user confirms; answering no leaves it
            // untouched and exports nothing.
            if (outputFile.exists()) {
                String message = Launcher2NLS.MSG_EXPORT_OVERWRITE_EXISTING_FILE_QUESTION(outputFile.toString());
                if (!MessageDialog.openQuestion(getViewSite().getShell(), Launcher2NLS.TITLE_EXPORT_ERRORLOG(),
                        message)) {
                    return;
                }
            }
            ErrorLogViewData.INSTANCE.exportLogEntries(outputFile);
        }
    }

    /*
     * updates the actions on selection changes
     */
    private void handleSelectionChanged(ISelection selection) {
        // details are enabled on selection
        m_actionDetails.setEnabled(!selection.isEmpty());
    }

    /**
     * Calls the details action's run method directly; it is the same action the context menu
     * shows.
     */
    private void handleDoubleClick() {
        m_actionDetails.run();
    }

    /**
     * Copies the text of the top-level entry that owns the first selected element; any other
     * selected elements are ignored.
     */
    private void copyToClipboard(ISelection selection) {
        if (selection.isEmpty()) {
            return;
        }

        // The cast holds for selections from the tree viewer, which this method expects to contain
        // ErrorLogEntry elements.
        Object selected = ((IStructuredSelection) selection).getFirstElement();

        ErrorLogEntry entry = (ErrorLogEntry) selected;
        // Climbs parent links to the root, so selecting a nested child entry copies its whole
        // top-level entry, as rendered by its toString.
        while (entry.getParent() != null) {
            entry = entry.getParent();
        }

        String text = entry.toString();
        // Stored as plain text, replacing whatever the clipboard held before.
        m_clipboard.setContents(new Object[] {text }, new Transfer[] {TextTransfer.getInstance() });
    }

    /**
     * sets a {@link ViewerComparator} for the current viewer. In addition the sort column and direction must be stored
     * on the viewer.
     *
     * @param comparator
     *            the sorter to set on the viewer
     * @param column
     *            the view column
     * @param direction
     *            can be either {@link SWT#UP} or {@link SWT#DOWN}
     */
    public void setColumnSorting(ViewerComparator comparator, TreeViewerColumn column, int direction) {
        // setComparator makes the viewer re-sort its contents; the sort column and direction set
        // the arrow shown in the column header.
        m_treeViewer.setComparator(comparator);
        m_treeViewer.getTree().setSortColumn(column.getColumn());
        m_treeViewer.getTree().setSortDirection(direction);
    }

    /**
     * resets the initial sorting unless the viewer is already sorted by the date column descending
     */
    private void resetSortColumn() {
        TreeColumn sortColumn = m_treeViewer.getTree().getSortColumn();
        int sortDirection = m_treeViewer.getTree().getSortDirection();
        // Keeps a newest-first date ordering and otherwise falls back to the sorter's default.
        // Example: when sorted by message, new content triggers resetViewerSorting; when sorted by
        // timestamp with SWT.DOWN, nothing changes.
        if (sortColumn != m_columnTimeStamp.getColumn() || sortDirection != SWT.DOWN) {
            m_sorter.resetViewerSorting();
        }
    }

    /**
     * Focus goes to the tree, so keyboard copy works right after the view is activated.
     */
    @Override
    public void setFocus() {
        m_treeViewer.getControl().setFocus();
    }

    /**
     * inits the view
     */
    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // The memento may be null when no state was saved; ErrorLogUISettings receives it as is.
        super.init(site, memento);

        // store persisted UI settings
        m_uiSettings = new ErrorLogUISettings(memento);
        // The sorter is given this view before any column exists; createColumns registers the
        // columns with it later.
        m_sorter = new ErrorLogViewerSorter(this);
    }

    @Override
    public void saveState(IMemento memento) {
        // Returns early when init never created the settings or there is no memento to write into.
        if (m_uiSettings == null || memento == null) {
            return;
        }

        // Widths are read live from the widgets, so any resizing since startup is persisted.
        m_uiSettings.setMessageColumnWidth(m_columnMessage.getColumn().getWidth());
        m_uiSettings.setErrorCodeColumnWidth(m_columnErrorCode.getColumn().getWidth());
        m_uiSettings.setTimestampColumnWidth(m_columnTimeStamp.getColumn().getWidth());
        m_uiSettings.setEntryTypeColumnWidth(m_columnEntryType.getColumn().getWidth());
        m_uiSettings.setOriginColumnWidth(m_columnOrigin.getColumn().getWidth());
        m_uiSettings.setVariantColumnWidth(m_columnVariant.getColumn().getWidth());

        m_uiSettings.saveState(memento);
    }

    /**
     * returns the memento of the {@link ErrorLogUISettings}
     */
    public IMemento getMemento() {
        // Available only after init has created the settings.
        return m_uiSettings.getMemento();
    }

    @Override
    public void dispose() {
        // Detaches this view from the shared data, undoing attachView from the loading job, before
        // the clipboard and the part are disposed.
        ErrorLogViewData.INSTANCE.removeView();

        m_clipboard.dispose();
        super.dispose();
    }

    /**
     * The site's progress service schedules the loading job with busy feedback in this view and
     * flags content changes.
     */
    private IWorkbenchSiteProgressService getProgressService() {
        return getSite().getService(IWorkbenchSiteProgressService.class);
    }

    /**
     * reloads the data if necessary and updates the UI
     */
    public void updateContent() {
        // Stops once the tree widget has been disposed, for example after the view was closed.
        if (m_treeViewer != null && m_treeViewer.getTree().isDisposed()) {
            return;
        }

        // updateViewerData reports whether anything changed; the UI refresh below happens only in
        // that case.
        boolean changed = ErrorLogViewData.INSTANCE.updateViewerData(m_treeViewer);
        if (!changed) {
            // no new data loaded, nothing to do
            return;
        }

        // update UI : needs to be run in the UI thread
        UI.run(new IR() {

            @Override
            public void r() throws Exception {
                // Shows the active filter settings as the description, replacing the loading text
                // set by the job.
                ErrorLogView.this.setContentDescription(ErrorLogViewData.INSTANCE.getFilterSettingDescription());
                ErrorLogView.this.resetSortColumn();

                // Actions that need entries are enabled or disabled to match the new data.
                boolean dataAvailable = ErrorLogViewData.INSTANCE.hasData();
                updateActions(dataAvailable);

                // Marks the view as changed, which the workbench signals, for example on the
                // view's tab.
                ErrorLogView.this.getProgressService().warnOfContentChange();
            }
        });
    }

    /**
     * Toggles only the four data-dependent actions; copy, restore, filter and details keep their
     * own states.
     */
    private void updateActions(boolean data) {
        m_actionClear.setEnabled(data);
        m_actionExport.setEnabled(data);
        m_actionCollapseAll.setEnabled(data);
        m_actionExpandAll.setEnabled(data);
    }
}
