/*
 * Shows the errors and warnings of one data node in a two-column tree (message and code) inside an
 * Eclipse page book view, with an error category and a warning category as roots. Column widths,
 * the sort column and direction, and whether each category is expanded are read from a plug-in
 * state memento and written back to it, so doInit must fill the memento before createControl
 * builds the viewer. doShow and updateView pass the node to asyncRefresh, which records it and
 * later rebuilds the tree on the UI thread while keeping the category expansion. A node event
 * listener registered in doShow triggers the same refresh when one of its events concerns the
 * shown node, and the toolbar, view menu and context menu share the copy, expand, collapse and
 * details actions.
 */
package lorlara.tresos.launcher2.gui.views.errors;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.ElementOutlineSelectionProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.actions.SelectionProviderAction;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;

/**
 * Page listing the errors and warnings of the shown data node.
 */
public class ErrorPage extends AbstractView<Control,Composite> implements IPageBookViewPage {
  /**
   * Keys of the values kept in the plug-in memento named by STATE_ID; initMemento puts a default
   * under each key that has no value yet.
   */
  public static final String  STATE_ID                = "ErrorPage";
  public static final String  STATE_MSG_WIDTH         = "MsgWidth";
  public static final String  STATE_CODE_WIDTH        = "CodeWidth";
  public static final String  STATE_ORDER_COL         = "OrderCol";
  public static final String  STATE_ORDER_DIR         = "OrderDir";
  public static final String  STATE_EXPND_ERROR       = "ExpndError";
  public static final String  STATE_EXPND_WARN        = "ExpndWarn";

  /**
   * Type numbers handed to the two category elements below.
   */
  public static final int     TYPE_ERROR              = 1;
  public static final int     TYPE_WARNING            = 2;
  /**
   * The category rows are these shared instances, and asyncRefresh and the tree listener read and
   * set expansion through them, so any row meant to keep its expansion must be one of these
   * objects.
   */
  public static final ErrorPageContentProvider.CategoryElement CATEGORY_ERROR        = new ErrorPageContentProvider.CategoryElement( TYPE_ERROR, "error.gif", Launcher2NLS.EO_CATEGORY_ERROR() );
  public static final ErrorPageContentProvider.CategoryElement CATEGORY_WARNING      = new ErrorPageContentProvider.CategoryElement( TYPE_WARNING, "warning.gif", Launcher2NLS.EO_CATEGORY_WARNINGS() );
  public static final ErrorPageContentProvider.CategoryElement[]  CATEGORIES           = { CATEGORY_ERROR, CATEGORY_WARNING };

  /**
   * These values match the integers stored under STATE_ORDER_COL, where 0 means message and 1
   * means code, and initViewerSorter casts the stored int to byte to compare against them.
   */
  private static final byte   ORDER_TYPE_MESSAGE      = 0;
  private static final byte   ORDER_TYPE_CODE         = 1;
  /**
   * A direction is multiplied into each comparator result, and a header click flips it by
   * multiplying by -1: a result of 3 becomes -3 when descending.
   */
  private static final int    ORDER_ASCENDING         = 1;
  private static final int    ORDER_DESCENDING        = -1;

  /**
   * Stays null until doInit; createColumns and initViewerSorter read it, so they depend on that
   * call coming first.
   */
  private IMemento            m_stateMemento          = null;
  /**
   * Written only by asyncRefresh while the tree is alive, and by doHide and dispose; a queued
   * refresh reads it when it runs, so the last node recorded wins if several refreshes are
   * waiting.
   */
  private IDataNode                     m_dataNode              = null;
  private TreeViewer          m_treeViewer            = null;
  private TreeViewerColumn    m_columnMessage         = null;
  private TreeViewerColumn    m_columnCode            = null;
  /**
   * Each column keeps its own direction; at start only the stored sort column gets its stored
   * direction, and the other stays ascending.
   */
  private int                 m_messageColumnOrder    = ORDER_ASCENDING;
  private int                 m_codeColumnOrder       = ORDER_ASCENDING;
  /**
   * Defaults that initExpansion overwrites from the memento before the first refresh.
   */
  private boolean             m_expandErrors          = true;
  private boolean             m_expandWarnings        = true;

  /**
   * setActionBars replaces the copy and details actions made in createActions; the menu listeners
   * and handleSelectionChanged read these fields when they run, so they use the newest objects.
   */
  private Action              m_actionCopy;
  private Action              m_actionExpandAll;
  private Action              m_actionCollapseAll;
  private Action              m_actionDetails;

  /**
   * Made in createControl from the tree's display and disposed in dispose.
   */
  private Clipboard           m_clipboard;
  /**
   * Registered in doShow on the shown node's bound schema node, and removed in doHide, in doShow
   * when there is no node, and in dispose.
   */
  private final MarkerChangeListener m_markerListener      = new MarkerChangeListener();

  private final ErrorPageContentProvider m_contentProvider       = new ErrorPageContentProvider();
  private IPageSite           m_site;


  //---------------------------------------------------------------------------
  public ErrorPage( final AbstractEditor<Control,Composite> editor, final DataModel model ) {
    // The base view receives the editor, the model and the READER_EDITOR_UPDATER worker thread.
    super( editor, model, WorkerThread.THREAD.READER_EDITOR_UPDATER );
  }



  //---------------------------------------------------------------------------
  @Override
  protected void doInit( final OperationStatus status ) {
    // Only the memento is loaded here; the widgets are built later in createControl.
    initMemento();
  }


  //---------------------------------------------------------------------------
  private void initMemento() {
    // The memento may already hold values from an earlier session; each missing key gets a
    // default: message width 400, code width 50, sort by message, ascending, both categories
    // expanded.
    m_stateMemento = StateManager.INSTANCE.getPlugInState( PlugInDataModel2.getDefault(), ErrorPage.STATE_ID );

    // A null from getString marks a key with no stored value, whatever type it was stored as.
    if( m_stateMemento.getString( ErrorPage.STATE_MSG_WIDTH ) == null ) {
      m_stateMemento.putInteger( ErrorPage.STATE_MSG_WIDTH, 400 );
    }
    if( m_stateMemento.getString( ErrorPage.STATE_CODE_WIDTH ) == null ) {
      m_stateMemento.putInteger( ErrorPage.STATE_CODE_WIDTH, 50 );
    }
    if( m_stateMemento.getString( ErrorPage.STATE_ORDER_COL ) == null ) {
      /* sort column: 0=message, 1=code */
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_COL, 0 );
    }
    if( m_stateMemento.getString( ErrorPage.STATE_ORDER_DIR ) == null ) {
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_DIR, ErrorPage.ORDER_ASCENDING );
    }
    if( m_stateMemento.getString( ErrorPage.STATE_EXPND_ERROR ) == null ) {
      m_stateMemento.putInteger( ErrorPage.STATE_EXPND_ERROR, 1 );
    }
    if( m_stateMemento.getString( ErrorPage.STATE_EXPND_WARN ) == null ) {
      m_stateMemento.putInteger( ErrorPage.STATE_EXPND_WARN, 1 );
    }
  }


  //---------------------------------------------------------------------------
  @Override
  public void dispose() {
    // A page that was never initialized has no clipboard or listener to release, so nothing is
    // torn down.
    if ( !isInitialized() ) {
      return;
    }

    doDisposePre();

    // editor
    try {
      // A failure here is logged so the rest of the teardown still runs.
      unregisterFromEditor();
    } catch ( final Exception e ) {
      ErrorLog.INSTANCE.log( e );
    }
    m_editor = null;

    // page 
    try {
      // Both steps share one try: if the clipboard dispose throws, the listener is not
      // unregistered and the exception is only logged.
      m_clipboard.dispose();
      unregisterNodeChangeListener( m_markerListener );
    } catch( final Exception e ) {
      ErrorLog.INSTANCE.log( e );
    }

    doDisposePost();

    m_dataNode = null;
  }


  //---------------------------------------------------------------------------
  @Override
  public boolean canShow( final IDataNode node, final OperationStatus status ) {
    // Every node is accepted, including null.
    return true;
  }


  //---------------------------------------------------------------------------
  @Override
  protected IDataNode doShow( final IDataNode node, final OperationStatus status ) {
    // Before createControl there is no viewer, so nothing is recorded and null is returned.
    if( ErrorPage.this.m_treeViewer == null ) {
      return null;
    }

    // asyncRefresh sets m_dataNode before returning when the tree is alive, so the check below
    // already sees the new node; with a disposed tree the earlier node stays.
    asyncRefresh( node );

    if( m_dataNode != null ) {
      // The listener is attached to the bound schema node, while MarkerChangeListener compares
      // event nodes with m_dataNode itself.
      registerNodeChangeListener( m_markerListener, m_dataNode.getBoundSchemaNode() );
    } else {
      unregisterNodeChangeListener( m_markerListener );
    }
    
    return node;
  }


  //---------------------------------------------------------------------------
  @Override
  protected void doHide( final OperationStatus status ) {
    // Cleared here as well, because asyncRefresh leaves the field untouched once the tree is
    // disposed.
    m_dataNode = null;
    asyncRefresh( null );
    unregisterNodeChangeListener( m_markerListener );
  }


  //---------------------------------------------------------------------------
  @Override
  public int getEventMask() {
    // Same mask as MarkerChangeListener.getEventMask.
    return 8192;
  }


  //---------------------------------------------------------------------------
  @Override
  public Composite getComponent() {
    // The cast holds because the SWT Tree control is a Composite; calling this before
    // createControl fails with a null viewer.
    return ( Composite )m_treeViewer.getControl();
  }


  //---------------------------------------------------------------------------
  @Override
  public void redraw() {
    // Redraws the current input at once, unlike asyncRefresh, which sets the input later.
    if( m_treeViewer.getControl().isDisposed() ) {
      return;
    }

    m_treeViewer.refresh();
  }


  //---------------------------------------------------------------------------
  @Override
  public void updateView( final OperationStatus status ) {
    // Rebuilds the tree from the node already shown.
    asyncRefresh( m_dataNode );
  }


  //---------------------------------------------------------------------------
  @Override
  public Control getControl() {
    return m_treeViewer.getControl();
  }


  //---------------------------------------------------------------------------
  @Override
  public void createControl( final Composite parent ) {
    // The order matters: initViewerSorter needs the columns from createViewer, the clipboard needs
    // the tree's display, and showCurrentNode comes last so that doShow finds the viewer.
    createViewer( parent );
    createActions();
    initViewerSorter();
    initExpansion();
    m_clipboard = new Clipboard( m_treeViewer.getTree().getDisplay() );
    showCurrentNode();
  }


  //---------------------------------------------------------------------------
  @Override
  public void setActionBars( final IActionBars actionBars ) {
    // The toolbar receives only the expand and collapse actions, after a separator.
    final IToolBarManager toolBarManager = actionBars.getToolBarManager();

    toolBarManager.add( new Separator() );
    toolBarManager.add( m_actionExpandAll );
    toolBarManager.add( m_actionCollapseAll );

    // These replace the actions from createActions; the new details action again follows the tree
    // viewer's selection and starts disabled until the selection changes.
    m_actionCopy = createCopyAction();
    m_actionDetails = createDetailsAction();

    final IMenuManager popupMenuManager = actionBars.getMenuManager();
    final IMenuListener listener = new IMenuListener() {
      @Override
      public void menuAboutToShow( final IMenuManager mgr ) {
        // mgr is this page's part of the view menu, which refuses setRemoveAllWhenShown: the
        // items of the last opening are taken out here.
        mgr.removeAll();
        mgr.add( m_actionCopy );
        mgr.add( new Separator() );
        mgr.add( new Separator() );
        mgr.add( m_actionExpandAll );
        mgr.add( m_actionCollapseAll );
        mgr.add( new Separator() );
        mgr.add( m_actionDetails );
        mgr.add( new Separator( "additions" ) );
      }
    };
    // The listener refills the view menu at each opening because it empties the menu first.
    popupMenuManager.addMenuListener( listener );
  }


  //---------------------------------------------------------------------------
  private void createViewer( final Composite parent ) {
    // FULL_SELECTION highlights the whole row across both columns.
    m_treeViewer = new TreeViewer( parent, SWT.FULL_SELECTION );
    // Without this the tooltips supplied by the column label providers are not shown.
    ColumnViewerToolTipSupport.enableFor( m_treeViewer );

    final Tree tree = m_treeViewer.getTree();

    // The context menu attaches to the tree, so it is built once the viewer exists; its listener
    // reads the action fields only when the menu opens.
    populatePopupMenu();
    // Saving the flags at disposal keeps the last expansion even when it was changed by expanding,
    // which the tree listener does not write to the memento.
    tree.addDisposeListener( new DisposeListener() {
      @Override
      public void widgetDisposed( final DisposeEvent e ) {
        m_stateMemento.putInteger( ErrorPage.STATE_EXPND_ERROR, ( m_expandErrors ? 1 : 0 ) );
        m_stateMemento.putInteger( ErrorPage.STATE_EXPND_WARN, ( m_expandWarnings ? 1 : 0 ) );
      }
    } );
    tree.setHeaderVisible( true );
    tree.setLinesVisible( true );
    createColumns();
    m_treeViewer.setContentProvider( m_contentProvider );
    m_treeViewer.addSelectionChangedListener( new ISelectionChangedListener() {
      @Override
      public void selectionChanged( final SelectionChangedEvent e ) {
        handleSelectionChanged( e.getSelection() );
      }
    } );
    m_treeViewer.addDoubleClickListener( new IDoubleClickListener() {
      @Override
      public void doubleClick( final DoubleClickEvent event ) {
        handleDoubleClick( event );
      }
    } );
    // A category is queried only when the content provider reports entries for it, so with
    // warnings only the error flag keeps its old value. A collapse also writes the memento; an
    // expand updates only the field, and the memento follows on the next refresh or at disposal.
    m_treeViewer.addTreeListener( new ITreeViewerListener() {
      @Override
      public void treeCollapsed( final TreeExpansionEvent treeExpansionEvent ) {
        if( m_contentProvider.hasErrors() ) {
          m_expandErrors = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_ERROR );
          m_stateMemento.putInteger( ErrorPage.STATE_EXPND_ERROR, ( m_expandErrors ? 1 : 0 ) );
        }
        if( m_contentProvider.hasWarnings() ) {
          m_expandWarnings = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_WARNING );
          m_stateMemento.putInteger( ErrorPage.STATE_EXPND_WARN, ( m_expandWarnings ? 1 : 0 ) );
        }
      }


      @Override
      public void treeExpanded( final TreeExpansionEvent treeExpansionEvent ) {
        if( m_contentProvider.hasErrors() ) {
          m_expandErrors = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_ERROR );
        }
        if( m_contentProvider.hasWarnings() ) {
          m_expandWarnings = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_WARNING );
        }
      }
    } );

    /* set an empty start list */
    m_treeViewer.setInput( null );
  }


  //---------------------------------------------------------------------------
  private void populatePopupMenu() {
    final MenuManager mm = new MenuManager( "#PopupMenu" );

    final IMenuListener listener = new IMenuListener() {
      @Override
      public void menuAboutToShow( final IMenuManager mgr ) {
        mgr.add( m_actionCopy );
        mgr.add( new Separator() );
        mgr.add( m_actionExpandAll );
        mgr.add( m_actionCollapseAll );
        mgr.add( new Separator() );
        mgr.add( m_actionDetails );
        mgr.add( new Separator( "additions" ) );
      }
    };

    mm.addMenuListener( listener );
    // The menu is emptied before each opening, so the listener rebuilds it every time instead of
    // adding items again.
    mm.setRemoveAllWhenShown( true );
    final Menu menu = mm.createContextMenu( m_treeViewer.getTree() );
    m_treeViewer.getTree().setMenu( menu );
  }


  //---------------------------------------------------------------------------
  private void createColumns() {
    m_columnMessage = new TreeViewerColumn( m_treeViewer, SWT.LEFT );
    // The column width is saved for the next session, but only while the column still reports
    // itself as not disposed.
    m_columnMessage.getColumn().addDisposeListener( new DisposeListener() {
      @Override
      public void widgetDisposed( final DisposeEvent e ) {
        if( m_columnMessage.getColumn().isDisposed() ) {
          return;
        }

        m_stateMemento.putInteger( ErrorPage.STATE_MSG_WIDTH, m_columnMessage.getColumn().getWidth() );
      }
    } );

    m_columnMessage.getColumn().setText( Launcher2NLS.EO_COLUMN_MESSAGES() );
    // Width comes from the memento, which initMemento has already filled.
    m_columnMessage.getColumn().setWidth( m_stateMemento.getInteger( ErrorPage.STATE_MSG_WIDTH ) );
    m_columnMessage.getColumn().addSelectionListener( new SelectionAdapter() {
      @Override
      public void widgetSelected( final SelectionEvent e ) {
        // Each header click flips the direction: with the default ascending (1), the first click
        // gives descending (-1). The code column's direction is not reset.
        m_messageColumnOrder = m_messageColumnOrder * -1;
        final ViewerSorter sorter = getViewerSorter( ORDER_TYPE_MESSAGE );
        m_treeViewer.setSorter( sorter );
        setColumnSorting( m_columnMessage, m_messageColumnOrder );
        // Sort column 0 and the new direction are stored so initViewerSorter restores them.
        m_stateMemento.putInteger( ErrorPage.STATE_ORDER_COL, 0 );
        m_stateMemento.putInteger( ErrorPage.STATE_ORDER_DIR, m_messageColumnOrder );
      }
    } );

    // The second argument selects which column's text the label provider gives: 0 for message, 1
    // for code.
    m_columnMessage.setLabelProvider( new ErrorPageLabelProvider( m_contentProvider, 0 ) );

    // Codes are right-aligned.
    m_columnCode = new TreeViewerColumn( m_treeViewer, SWT.RIGHT );
    m_columnCode.getColumn().addDisposeListener( new DisposeListener() {
      @Override
      public void widgetDisposed( final DisposeEvent e ) {
        if( m_columnCode.getColumn().isDisposed() ) {
          return;
        }

        m_stateMemento.putInteger( ErrorPage.STATE_CODE_WIDTH, m_columnCode.getColumn().getWidth() );
      }
    } );

    m_columnCode.getColumn().setText( Launcher2NLS.EO_COLUMN_CODE() );
    m_columnCode.getColumn().setWidth( m_stateMemento.getInteger( ErrorPage.STATE_CODE_WIDTH ) );
    m_columnCode.getColumn().addSelectionListener( new SelectionAdapter() {
      @Override
      public void widgetSelected( final SelectionEvent e ) {
        m_codeColumnOrder = m_codeColumnOrder * -1;

        final ViewerSorter sorter = getViewerSorter( ORDER_TYPE_CODE );
        m_treeViewer.setSorter( sorter );
        setColumnSorting( m_columnCode, m_codeColumnOrder );
        // Sort column 1 and the code direction are stored for the next session.
        m_stateMemento.putInteger( ErrorPage.STATE_ORDER_COL, 1 );
        m_stateMemento.putInteger( ErrorPage.STATE_ORDER_DIR, m_codeColumnOrder );
      }
    } );

    m_columnCode.setLabelProvider( new ErrorPageLabelProvider( m_contentProvider, 1 ) );
  }


  //---------------------------------------------------------------------------
  private void createActions() {
    m_actionExpandAll = createExpandAllAction();
    m_actionCollapseAll = createCollapseAllAction();
    m_actionCopy = createCopyAction();
    m_actionDetails = createDetailsAction();
  }


  //---------------------------------------------------------------------------
  private Action createExpandAllAction() {
    // Starts disabled; asyncRefresh enables it once either category has entries.
    final Action action = new Action( Launcher2NLS.EO_EXPAND_ALL() ) {
      @Override
      public void run() {
        if( m_treeViewer.getControl().isDisposed() ) {
          return;
        }

        m_treeViewer.expandAll();
      }
    };
    action.setImageDescriptor( Images.getIconDescriptor( "expandall.gif" ) );
    action.setEnabled( false );
    
    return action;
  }


  //---------------------------------------------------------------------------
  private Action createCollapseAllAction() {
    final Action action = new Action( Launcher2NLS.EO_COLLAPSE_ALL() ) {
      @Override
      public void run() {
        if( m_treeViewer.getControl().isDisposed() ) {
          return;
        }

        m_treeViewer.collapseAll();
      }
    };
    action.setImageDescriptor( Images.getIconDescriptor( "collapseall.gif" ) );
    action.setEnabled( false );
    
    return action;
  }


  //---------------------------------------------------------------------------
  private Action createCopyAction() {
    // Never disabled; a run without a selected status does nothing.
    return new Action( Launcher2NLS.EO_COPY() ) {
      @Override
      public void run() {
        if( m_treeViewer.getControl().isDisposed() ) {
          return;
        }

        copyToClipboard( m_treeViewer.getSelection() );
      }
    };
  }


  //---------------------------------------------------------------------------
  private Action createDetailsAction() {
    // Follows the viewer's selection and starts disabled; handleSelectionChanged turns it on for a
    // status row.
    final Action action = new DetailsDialogAction( m_treeViewer );
    action.setEnabled( false );
    
    return action;
  }


  //---------------------------------------------------------------------------
  private void handleSelectionChanged( final ISelection selection ) {
    // Only the first selected element counts: a category row or an empty selection disables
    // details.
    Object element = null;
    if( !selection.isEmpty() ) {
      // A TreeViewer reports its selection as a TreeSelection, so the cast holds here.
      final TreeSelection structuredSelection = ( TreeSelection )selection;
      element = structuredSelection.getFirstElement();
    }

    m_actionDetails.setEnabled( element instanceof OperationStatus );
  }


  //---------------------------------------------------------------------------
  private void handleDoubleClick( final DoubleClickEvent event ) {
    // Runs even while the action is disabled; run returns at once unless a status is selected.
    m_actionDetails.run();
  }


  //---------------------------------------------------------------------------
  private void copyToClipboard( final ISelection selection ) {
    if( selection.isEmpty() ) {
      return;
    }

    // Only the first selected element is copied, and only when it is an OperationStatus; category
    // rows copy nothing.
    final Object selected = ( ( IStructuredSelection )selection ).getFirstElement();
    OperationStatus status = null;
    if( selected instanceof OperationStatus ) {
      status = ( OperationStatus )selected;
    }

    if( status == null ) {
      return;
    }
    
    final String text = status.getMessage( true );    

    // The message text goes to the system clipboard as plain text.
    this.m_clipboard.setContents( new Object[] { text },
                                  new Transfer[] { TextTransfer.getInstance() } );
  }


  //---------------------------------------------------------------------------
  private void initViewerSorter() {
    // A stored value other than 0 or 1 gives a null sorter and no header sort mark.
    final byte orderType = ( byte )m_stateMemento.getInteger( ErrorPage.STATE_ORDER_COL ).intValue();
    final ViewerSorter sorter = getViewerSorter( orderType );
    m_treeViewer.setSorter( sorter );

    if( orderType == ORDER_TYPE_MESSAGE ) {
      // Only the stored column takes the stored direction; writing both keys back leaves the
      // memento as it was.
      m_messageColumnOrder = m_stateMemento.getInteger( ErrorPage.STATE_ORDER_DIR );
      setColumnSorting( m_columnMessage, m_messageColumnOrder );
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_COL, 0 );
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_DIR, m_messageColumnOrder );
    } else if( orderType == ORDER_TYPE_CODE ) {
      m_codeColumnOrder = m_stateMemento.getInteger( ErrorPage.STATE_ORDER_DIR );
      setColumnSorting( m_columnCode, m_codeColumnOrder );
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_COL, 1 );
      m_stateMemento.putInteger( ErrorPage.STATE_ORDER_DIR, m_codeColumnOrder  );
    }
  }


  //---------------------------------------------------------------------------
  private void initExpansion() {
    // Any nonzero stored value means expanded.
    m_expandErrors = m_stateMemento.getInteger( ErrorPage.STATE_EXPND_ERROR ).intValue() != 0;
    m_expandWarnings = m_stateMemento.getInteger( ErrorPage.STATE_EXPND_WARN ).intValue() != 0;
  }


  //---------------------------------------------------------------------------
  private ViewerSorter getViewerSorter( final byte orderType ) {
    // Each comparator reads its direction field on every compare, so flipping the field changes
    // the order even without a new sorter.
    if( orderType == ORDER_TYPE_MESSAGE ) {
      return new ViewerSorter() {
        @Override
        public int compare( final Viewer viewer, final Object object1, final Object object2 ) {
          // Rows that are not statuses compare as equal and keep the content provider's order;
          // object2 is cast on the assumption that siblings of a status are statuses too.
          if( object1 instanceof OperationStatus ) {
            final OperationStatus status1 = ( OperationStatus )object1;
            final OperationStatus status2 = ( OperationStatus )object2;
            
            // Messages compare as strings through the base sorter: "A" against "B" is negative, so
            // A comes first ascending and B first descending.
            return super.compare( viewer, status1.getMessage( true, false ), status2.getMessage( true, false ) ) * m_messageColumnOrder;
          }

          return 0;
        }
      };
    }

    if( orderType == ORDER_TYPE_CODE ) {
      return new ViewerSorter() {
        @Override
        public int compare( final Viewer viewer, final Object object1, final Object object2 ) {
          // Codes 5 and 12 compare to -1, so 5 is first ascending; times -1 gives 1, and 12 is
          // first descending.
          if( object1 instanceof OperationStatus ) {
            final OperationStatus status1 = ( OperationStatus )object1;
            final OperationStatus status2 = ( OperationStatus )object2;

            // The codes are boxed and compared as numbers rather than as label text.
            return new Integer( status1.getCode() ).compareTo( new Integer( status2.getCode() ) ) * m_codeColumnOrder;
          }

          return 0;
        }
      };
    }

    // An unknown order type returns null, which leaves the tree unsorted.
    return null;
  }


  //---------------------------------------------------------------------------
  private void setColumnSorting( final TreeViewerColumn column, final int order ) {
    // Guards header and sort updates against a disposed tree.
    if( m_treeViewer.getControl().isDisposed() ) {
      return;
    }

    m_treeViewer.getTree().setSortColumn( column.getColumn() );
    // Ascending shows the up arrow; any other value shows down.
    m_treeViewer.getTree().setSortDirection( ( order == ORDER_ASCENDING ? SWT.UP : SWT.DOWN ) );
  }


  //---------------------------------------------------------------------------
  @Override
  public void setFocus() {
    if( m_treeViewer.getControl().isDisposed() ) {
      return;
    }

    m_treeViewer.getControl().setFocus();
  }


  //---------------------------------------------------------------------------
  private void asyncRefresh( final IDataNode n ) {
    // The node is recorded only while the tree exists and is not disposed; otherwise the call does
    // nothing.
    if(    ( m_treeViewer != null )
        && !m_treeViewer.getTree().isDisposed() )
    {
      m_dataNode = n;

      // The rebuild is queued through UI.runAsync and reads m_dataNode when it runs rather than
      // the argument n.
      UI.runAsync( new IR() {
        @Override
        public void r() {
          // The page may have been disposed between queueing and running.
          if( ErrorPage.this.m_treeViewer.getTree().isDisposed() ) {
            return;
          }

          // save expand controlled state
          if( m_contentProvider.hasErrors() ) {
            // Expansion is read before setInput because the content provider still holds the old
            // input here, and a new input would rebuild the rows and lose it.
            m_expandErrors = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_ERROR );
            m_stateMemento.putInteger( ErrorPage.STATE_EXPND_ERROR, ( m_expandErrors ? 1 : 0 ) );
          }
          if( m_contentProvider.hasWarnings() ) {
            m_expandWarnings = m_treeViewer.getExpandedState( ErrorPage.CATEGORY_WARNING );
            m_stateMemento.putInteger( ErrorPage.STATE_EXPND_WARN, ( m_expandWarnings ? 1 : 0 ) );
          }

          // Setting the input makes the content provider compute the categories of the new node.
          m_treeViewer.setInput( m_dataNode );

          // restore expand controlled state
          m_treeViewer.refresh( false );
          // Flags are applied after a refresh without label updates, so categories return to how
          // the user left them.
          m_treeViewer.setExpandedState( ErrorPage.CATEGORY_ERROR, m_expandErrors );
          m_treeViewer.setExpandedState( ErrorPage.CATEGORY_WARNING, m_expandWarnings );

          // enable/disable expand/collapse actions
          final boolean expand = m_contentProvider.hasErrors() || m_contentProvider.hasWarnings();
          // Expand and collapse stay enabled while either category has entries and are disabled
          // for an empty tree.
          m_actionCollapseAll.setEnabled( expand );
          m_actionExpandAll.setEnabled( expand );
        }
      } );
    }
  }


  //---------------------------------------------------------------------------
  @Override
  public void init( final IPageSite pageSite ) {
    // The site's selection provider is an ElementOutlineSelectionProvider built on this page, not
    // the tree viewer itself.
    m_site = pageSite;
    m_site.setSelectionProvider( new ElementOutlineSelectionProvider( this ) );
  }


  //---------------------------------------------------------------------------
  @Override
  public IPageSite getSite() {
    return m_site;
  }


  //---------------------------------------------------------------------------
  public class DetailsDialogAction extends SelectionProviderAction {
    /**
     * Replaced by a new dialog on each run.
     */
    private ErrorPageDetailsDialog m_dialog;
    

    //-------------------------------------------------------------------------
    public DetailsDialogAction( final ISelectionProvider selectionProvider ) {
      // The base action tracks the given provider's selection, which getStructuredSelection in run
      // reads.
      super( selectionProvider, Launcher2NLS.EO_DETAILS() );
      setToolTipText( Launcher2NLS.EO_TOOLTIP_DETAILS() );
    }

    
    //-------------------------------------------------------------------------
    /**
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
      // Only the first selected element is used; anything other than an OperationStatus opens
      // nothing.
      final Object object = getStructuredSelection().getFirstElement();
      if( !( object instanceof OperationStatus ) ) {
        return;
      }

      // The title is set between create and open because the dialog shell exists only after
      // create.
      m_dialog = new ErrorPageDetailsDialog( m_treeViewer.getTree().getShell(), ( OperationStatus )object );
      m_dialog.create();
      m_dialog.getShell().setText( Launcher2NLS.EO_DIALOG_TITLE() );
      m_dialog.open();
    }
  }


  //---------------------------------------------------------------------------
  private class MarkerChangeListener implements INodeEventListener {

    //--------------------------------------------------------------------------
    @Override
    public int getEventMask() {
      // Same mask as the page's getEventMask.
      return 8192;
    }


    //--------------------------------------------------------------------------
    @Override
    public void nodeChange( final NodeChangeSet nodeChanges ) {
      // Events are filtered by the listener's mask and matched to the shown node by identity; the
      // first match queues one refresh and ends the loop, and events for other nodes are ignored.
      for( final INodeEvent event : nodeChanges.getNodeEvents( 8192 ) ) {
        if( event.getNode() == m_dataNode ) {
          asyncRefresh( ErrorPage.this.m_dataNode );
          return;
        }
      }
    }
  }
}
