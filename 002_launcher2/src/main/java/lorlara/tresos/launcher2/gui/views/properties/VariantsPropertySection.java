/*
 * Shows the post-build variant conditions of the selected data node as a two-column read-only
 * table inside a tabbed property sheet, and lets the user copy selected rows to the system
 * clipboard. createControls builds the table, its columns, the clipboard and the context menu
 * once. refresh then feeds the table a sorted list of conditions read from the node's VARIANTS
 * attribute. The value column looks up a user-facing label through the system model accessor. The
 * copy action and the popup menu share the table viewer and the clipboard held in fields.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute.PostBuildVariantCondition;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.systemmodel.accessor.SystemModelAccessorRegistry;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class VariantsPropertySection extends AbstractDataNodePropertyTab
{
    /**
     * Created in createControls; stays null until then, which refresh checks before touching it.
     */
    private TableViewer m_tableViewer;

    /**
     * Owns native resources, so it is disposed together with the table rather than left to garbage
     * collection.
     */
    private Clipboard m_clipboard;
    private Action m_actionCopy;

    /**
     * The order matters: the table must exist before its columns, content provider, clipboard and
     * context menu can be attached to it.
     */
    @Override
    public void createControls( Composite parent, TabbedPropertySheetPage propertySPage )
    {
        super.createControls( parent, propertySPage );
        m_tableViewer = new TableViewer( parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL );
        // Without this call the getToolTipText overrides in the column label providers would never
        // be shown.
        ColumnViewerToolTipSupport.enableFor( m_tableViewer );
        createTableColumns();
        Table table = m_tableViewer.getTable();
        table.setHeaderVisible( true );
        table.setLinesVisible( true );

        getWidgetFactory().adapt( table );
        // The viewer input is the List built by getVariantConditions, so each row is one
        // PostBuildVariantCondition.
        m_tableViewer.setContentProvider( ArrayContentProvider.getInstance() );

        m_clipboard = new Clipboard(table.getDisplay());
        // Ties the clipboard's lifetime to the table so it is released when the property page is
        // closed.
        table.addDisposeListener( e -> m_clipboard.dispose() );
        // Has to run after the table is created, because it hangs the context menu on the table
        // widget.
        setActionBars();
    }

    private void createTableColumns()
    {
        TableViewerColumn columnProperty = new TableViewerColumn( m_tableViewer, SWT.LEFT );
        columnProperty.getColumn().setWidth( 200 );
        columnProperty.getColumn().setText( Launcher2NLS.TXT_VARIANT_CRITERION_REF() );
        columnProperty.setLabelProvider( new ColumnLabelProvider()
        {
            @Override
            public String getText(Object element)
            {
                PostBuildVariantCondition condition = (PostBuildVariantCondition)element;
                return condition.getMatchingCriterionRef();
            }

            @Override
            public String getToolTipText( Object element )
            {
                // Tooltips show the same text as the cell, wrapped over rows so long criterion
                // references stay readable.
                return StringUtils.formatMultipleRows( getText( element ), true );
            }
        });

        TableViewerColumn columnValue = new TableViewerColumn( m_tableViewer, SWT.LEFT );
        columnValue.getColumn().setWidth( 30 );
        columnValue.getColumn().setText( Launcher2NLS.TXT_VARIANT_CRITERION_VALUE() );
        columnValue.setLabelProvider( new ColumnLabelProvider()
        {
            @Override
            public String getText(Object element)
            {
                PostBuildVariantCondition condition = (PostBuildVariantCondition)element;
                return getUserRepresentation( condition );
            }

            // Shows the raw formula unless the accessor maps that exact formula to a non-empty
            // label. For example, formula "1" with the entry "1" -> "Debug" yields "1:Debug". With
            // "1" -> "" it yields just "1". With no data model, or no matching key, it also yields
            // "1".
            private String getUserRepresentation( PostBuildVariantCondition condition )
            {
                Map<String, String> availableUserRepresentations = null;
                if( getNode().getDataModel() != null )
                {
                    // Only consulted when the node belongs to a data model; otherwise the map
                    // stays null and the formula is shown as is.
                    availableUserRepresentations = SystemModelAccessorRegistry.getAccessor().getAllPossibleValues( getNode().getDataModel(), condition.getMatchingCriterionRef() );
                }
                String conditionValue = condition.getCondition().getFormula();
                if( availableUserRepresentations != null )
                {
                    for (Map.Entry<String, String> userRepEntry : availableUserRepresentations.entrySet())
                    {
                        // if this is true, we found the user representation
                        if (conditionValue.equals( userRepEntry.getKey() ))
                        {
                            String userRep = userRepEntry.getValue();
                            // in case there is a user representation, we append it to the shown outcome
                            return ( userRep != null && !""  .equals(userRep) ) ? userRepEntry.getKey() + ":" + userRep : conditionValue;
                        }
                    }
                }
                return conditionValue;
            }

            @Override
            public String getToolTipText( Object element )
            {
                return StringUtils.formatMultipleRows( getText( element ), true );
            }
        });
    }

    @Override
    public void refresh()
    {
        // refresh can be called before createControls or after the page is disposed; both cases
        // are ignored.
        if (m_tableViewer == null || m_tableViewer.getTable().isDisposed()) {return;}
        IDataNode node = getNode();
        if (node == null) { return; }
        m_tableViewer.setInput( getVariantConditions( node ));
    }

    /**
     * Returns an empty list when the node has no VARIANTS attribute or it is of another type,
     * which leaves the table empty.
     */
    private List<PostBuildVariantCondition> getVariantConditions( IDataNode node )
    {
        List<PostBuildVariantCondition> variantConditions = new ArrayList<>();
        IAttribute attr = node.getAttribute( "VARIANTS" );

        if (attr instanceof VariantAttribute)
        {
            VariantAttribute variantAttr = (VariantAttribute)attr;
            for( PostBuildVariantCondition pbvCondition : variantAttr.getPbvConditions() )
            {
                // The table is filled with the results of clone() rather than the attribute's own
                // condition objects.
                variantConditions.add( pbvCondition.clone() );
            }
        }
        // Sort ascending (a..z) by criterion reference
        variantConditions.sort( (o1,o2) ->
        {
            // Rows with equal references keep their relative order, since List.sort is stable.
            return (o1 != null && o2 != null) ? o1.getMatchingCriterionRef().compareTo( o2.getMatchingCriterionRef() ) : 0;
        });
        return variantConditions;
    }

    @Override
    public int getEventMask()
    {
        return 32;
    }

    //copy to clipboard start
    private Action createCopyAction()
    {
        return new Action( DataModel2NLS.ACTION_COPY_TO_CLIPBOARD() )
        {
            @Override
            public void run()
            {
                if( m_tableViewer.getTable().isDisposed() ) { return; }
                copyToClipboard( m_tableViewer.getSelection() );
            }
        };
    }

    /**
     * Builds one "criterionRef==formula" line per selected condition, joined by the platform line
     * separator. For example, two rows give "CritA==1" and "CritB==2" on separate lines. Anything
     * that is not a condition is skipped. Nothing is written when the result is empty.
     */
    private void copyToClipboard( ISelection selection )
    {
        if (!(selection instanceof IStructuredSelection))
        {
            return;
        }
        IStructuredSelection selections = (IStructuredSelection) selection;
        StringBuilder clipboardText = new StringBuilder();
        for (Iterator<?> it = selections.toList().iterator(); it.hasNext(); )
        {
            Object o = it.next();
            if (!(o instanceof PostBuildVariantCondition))
            {
                continue;
            }
            PostBuildVariantCondition entry = (PostBuildVariantCondition)o;
            clipboardText.append(entry.getMatchingCriterionRef());
            clipboardText.append("==");
            clipboardText.append(entry.getCondition().getFormula());
            if (it.hasNext())
            {
                clipboardText.append(SystemProperties.getString("line.separator"));
            }
        }
        if( clipboardText != null && clipboardText.length() != 0 )
            m_clipboard.setContents( new Object[] { clipboardText.toString() }, new Transfer[] {TextTransfer.getInstance() } );
    }

    /**
     * Must run after the table exists; it creates the copy action that the popup menu listener
     * adds.
     */
    public void setActionBars()
    {
        m_actionCopy = createCopyAction();
        populatePopupMenu();
    }

    /**
     * Populate popup menu.
     */
    public void populatePopupMenu()
    {
        // the copy action is shown in the popup menu when something is selected
        MenuManager popupMenuManager = new MenuManager( "#PopupMenu" );
        IMenuListener listener = new IMenuListener()
        {
            @Override
            public void menuAboutToShow(IMenuManager manager)
            {
                // The selection is read each time the menu opens, so the copy entry reflects the
                // rows selected at that moment.
                ISelection sel = m_tableViewer.getSelection();
                if( sel instanceof IStructuredSelection && !((IStructuredSelection)sel).isEmpty() )
                {
                    manager.add( m_actionCopy );
                    manager.add( new Separator() );
                }
            }
        };
        popupMenuManager.addMenuListener( listener );
        // The menu is emptied before every showing, and the listener above rebuilds it, so the
        // copy entry never piles up and disappears when nothing is selected.
        popupMenuManager.setRemoveAllWhenShown( true );
        Menu menu = popupMenuManager.createContextMenu( m_tableViewer.getTable() );
        m_tableViewer.getTable().setMenu( menu );
    }

    //copy to clipboard end
}
