/*
 * Modeless console dialog that evaluates a single-line XPath expression against a chosen data
 * model node and shows the matches in the Eclipse Search view. evaluateXPath builds an XPath
 * pointer rooted at the model root with the node as context, lets a DefaultGenerator create its
 * generator context, and evaluates the expression through that context's path context. The first
 * returned pointer decides whether the results are listed as nodes or as string values, which are
 * wrapped in a TresosSearchResult and handed to the Search view. An empty result or a missing view
 * shows an error box, and exceptions go to an error-log details dialog. As in the template
 * console, the last expression is kept in a static field and the link can narrow the node to its
 * module configuration.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.IPathContext;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.data.node.xpath.XPathPointer;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.impl.DefaultGeneratorContext;
import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.launcher2.errorlog.ErrorLogDetailsDialog;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.OperationStatusErrorLogEntry;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.platform.Fonts;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search2.internal.ui.SearchView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class XPathConsoleDialog extends AbstractMementoDialog {

    /**
     * Marker that replaces empty string results, so that they still appear as a visible entry in
     * the search result.
     */
    public static final String EMPTY_STRING = "### EMPTY_STRING ###";
    /**
     * Static, so the last expression is shared by all instances and prefilled each time the dialog
     * is opened again.
     */
    public static String       s_lastValue = "";
    private ModConfLink        m_link;
    private Text               m_text;
    private INode              m_node;

    public XPathConsoleDialog(Shell parentShell, INode node) {
        super( parentShell, XPathConsoleDialog.createMemento() );
        setShellStyle( SWT.DIALOG_TRIM | getDefaultOrientation() | SWT.MODELESS | SWT.RESIZE
                | SWT.MAX );
        m_node = node;
    }

    private static IMemento createMemento() {
        return StateManager.INSTANCE.getPlugInState( PlugInDataModel2.getDefault(),
                                                     XPathConsoleDialog.class.getName() );
    }

    @Override
    protected Control createContents( Composite parent ) {
        Control contents = super.createContents( parent );
        setTitle( Launcher2NLS.TITLE_XPATH_CONSOLE() );
        getShell().setText( Launcher2NLS.TITLE_XPATH_CONSOLE() );
        setMessage( Launcher2NLS.LABEL_ENTER_XPATH() );

        // The input field already exists here because createDialogArea built it, so the monospaced
        // font can be applied now.
        final Font font = Fonts.getFont( "Courier", 8 );

        m_text.setFont( font );
        m_text.setFocus();
        return contents;
    }

    @Override
    protected Integer getHeight() {
        return 260;
    }

    @Override
    protected Control createDialogArea( Composite parent ) {
        Composite container = (Composite) super.createDialogArea( parent );
        GridData gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH );
        container.setLayoutData( gd );

        // Selecting the link narrows both the link and m_node to the enclosing module
        // configuration, so later runs search from that container.
        m_link = new ModConfLink( container, SWT.NONE, m_node );
        m_link.addSelectionListener( new SelectionListener() {

            public void widgetSelected( SelectionEvent e ) {
                m_link.reduceToModuleConfig();
                m_node = ModuleConfiguration.get( (IDataNode) m_node );
            }

            public void widgetDefaultSelected( SelectionEvent e ) {
                widgetSelected( e );
            }
        } );

        // A single-line field, so Enter in it activates the default Run button.
        m_text = new Text( container, SWT.SINGLE | SWT.RESIZE | SWT.BORDER );
        gd = new GridData( GridData.FILL_HORIZONTAL );
        m_text.setLayoutData( gd );
        m_text.setText( XPathConsoleDialog.s_lastValue );
        m_text.setSelection( 0, m_text.getText().length() );
        return container;
    }

    private void evaluateXPath() {
        try {
            // XPath on Root ((Module) Environment)
            XPathConsoleDialog.s_lastValue = m_text.getText();
            XPathPointer xPathPointer = new XPathPointer( m_node.getDataModel().getRootNode(),
                                                          m_node,
                                                          1,
                                                          null );
            XPathContext context = new XPathContext( xPathPointer );
            DefaultGenerator generator = new DefaultGenerator();
            DefaultGeneratorContext genContext = generator.initContext( context );
            // The expression is evaluated through the path context that the generator context
            // exposes, not directly through the XPathContext built above.
            IPathContext genXPathContext = genContext.getXPathContext();
            List<PathPointer> pointers = genXPathContext.getPointers( XPathConsoleDialog.s_lastValue );
            // A null or empty pointer list shows an error box and stops before anything is sent to
            // the Search view.
            if( pointers == null || pointers.size() == 0 ) {
                message( "The entered expression did not return a value" );
                return;
            }
            // Only the first pointer decides the kind of result: if it wraps a node, every pointer
            // is collected as a node; otherwise every pointer's value is turned into a string. For
            // example, an expression that yields a single number gives one non-node pointer and a
            // one-entry value list.
            boolean gotNodes = pointers.get( 0 ).getNodeAsINode() != null;

            Vector<INode> nodes = new Vector<INode>();
            Vector<String> values = new Vector<String>();
            for( PathPointer pointer : pointers ) {
                if( gotNodes ) {
                    nodes.add( pointer.getNodeAsINode() );
                } else {
                    String string = pointer.getValue().toString();
                    if( "".equals( string ) ) {
                        string = XPathConsoleDialog.EMPTY_STRING;
                    }
                    values.add( string );
                }
            }

            TresosSearchQuery query = new TresosSearchQuery( XPathConsoleDialog.s_lastValue,
                                                             true,
                                                             false,
                                                             false,
                                                             false,
                                                             false,
                                                             false,
                                                             false );
            ISearchResult result;
            if( gotNodes ) {
                result = new TresosSearchResult( query, nodes.toArray( new INode[nodes.size()] ) );
            } else {
                result = new TresosSearchResult( query,
                                                 values.toArray( new String[values.size()] ) );
            }

            // Standard view id of the Eclipse Search view; showView opens it or brings it to the
            // front.
            String searchViewId = "org.eclipse.search.ui.views.SearchView";

            // open and drop result

            IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            SearchView view = (SearchView) activePage.showView( searchViewId );
            if( view != null ) {
                view.showSearchResult( result );
            } else {
                message( "sorry, could not find search-view" );
            }
        } catch( Exception ex ) {
            // Any failure, including failures while opening the view, is reported through the
            // error log details dialog instead of propagating.
            error( ex );
        }
    }

    /**
     * An InvalidOperationException is shown through its operation status, and any other exception
     * as its class name, message and stack trace. Both are tagged with the current thread's
     * variant and displayed in a details dialog parented to the active workbench window's shell.
     */
    private void error( Exception ex ) {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        ErrorLogEntry entry;
        if( ex instanceof InvalidOperationException ) {
            entry = OperationStatusErrorLogEntry.createErrorLogEntry( ((InvalidOperationException) ex).getStatus(),
                                                                      ThreadUtils.getCurrentVariant() );
        } else {
            entry = new ErrorLogEntry( ex.getClass().getName() + ":\n" + ex.getLocalizedMessage(),
                                       ex.getStackTrace(),
                                       ThreadUtils.getCurrentVariant() );
        }

        ErrorLogDetailsDialog dialog = new ErrorLogDetailsDialog( null, shell, entry, null );
        dialog.open();
    }

    /**
     * Opens an error-type message box with a single OK button, parented to this dialog's parent
     * shell.
     */
    private void message( String message ) {

        String title = "Error";
        Image image = null;
        int type = MessageDialog.ERROR;
        String[] labels = {IDialogConstants.OK_LABEL};
        int index = 0;
        MessageDialog dialog = new MessageDialog( getParentShell(),
                                                  title,
                                                  image,
                                                  message,
                                                  type,
                                                  labels,
                                                  index );
        dialog.open();

    }

    @Override
    public boolean isHelpAvailable() {
        return false;
    }

    @Override
    protected void createButtonsForButtonBar( Composite parent ) {
        // OK is relabelled Run and is the default button, while Cancel serves as Close.
        createButton( parent, IDialogConstants.OK_ID, "&Run", true );
        createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL, false );
    }

    @Override
    protected void okPressed() {
        // super.okPressed is not called, so the dialog stays open after a run. Focus is restored
        // only if the input field still exists once the evaluation, which opens other windows, has
        // returned.
        XPathConsoleDialog.s_lastValue = m_text.getText();
        evaluateXPath();
        if( !m_text.isDisposed() ) {
            m_text.setFocus();
        }
    }
}
