/*
 * Puts a drop-down "add custom attribute" button on a toolbar that opens a menu of the given
 * actions. The actions are turned into ActionContributionItems. The button is disabled when there
 * are none. Otherwise a menu is created once and filled again each time it opens, so every item
 * shows the current enabled state of its action. Clicking the button opens the menu just below it.
 * The menu is disposed together with the toolbar.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.GUIConnector;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.actions.CompoundContributionItem;

class AddCustomAttributeCompoundContributionItem extends CompoundContributionItem
{
    /**
     * Supplied by the caller and read again each time the menu opens.
     */
    private List<IAction> actions;
    private ToolItem toolItem;
    private Menu menu;

    AddCustomAttributeCompoundContributionItem(String id, List<IAction> actions)
    {
        super( id );
        this.actions = actions;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    protected IContributionItem[] getContributionItems()
    {
        List<IContributionItem> contributionItems = new ArrayList<>();

        actions.stream().forEach( action -> contributionItems.add(new ActionContributionItem( action )) );
        return contributionItems.toArray(new IContributionItem[contributionItems.size()]);
    }

    @Override
    public void fill( final ToolBar parent, final int index )
    {
        IContributionItem[] contributionItems = getContributionItems();

        // The button is always inserted as the first toolbar item.
        toolItem = new ToolItem( parent , SWT.DROP_DOWN , 0 );
        toolItem.setImage( Images.getIcon("add.gif") );
        toolItem.setToolTipText( Launcher2NLS.TOOLTIP_ADD_CUST_ATTRIBUTE() );

        // With no actions the button stays visible but disabled, and no menu or listeners are
        // created.
        if( contributionItems.length == 0 ) {
            toolItem.setEnabled(false);
            return;
        }
        toolItem.addSelectionListener( new SelectionAdapter() {
            @Override
            public void widgetSelected( SelectionEvent e )
            {
                parent.setFocus();
                showMenu( parent );
            }
        });

        menu = new Menu( parent );
        menu.addMenuListener( new MenuAdapter() {
            @Override
            public void menuShown( MenuEvent mouseEvent)
            {
                // Old items are disposed first so items from earlier showings do not pile up.
                for (MenuItem menuItem : menu.getItems()) {
                    menuItem.dispose();
                }
                for (IContributionItem contributionItem : getContributionItems()) {
                    ActionContributionItem actionContributionItem = (ActionContributionItem)contributionItem;
                    MenuItem menuItem = new MenuItem( menu , SWT.PUSH );
                    GUIConnector.incHandles( menuItem );
                    menuItem.setText( actionContributionItem.getAction().getText() );
                    // Enablement is copied when the menu opens, so items follow each action's
                    // current isEnabled result, such as a locked project.
                    menuItem.setEnabled( actionContributionItem.isEnabled() );
                    menuItem.addSelectionListener( new SelectionAdapter(){
                        @Override
                        public void widgetSelected(SelectionEvent selectionEvent)
                        {
                            actionContributionItem.getAction().run();
                        }
                    });
                }
            }
        });

        // The menu is parented to the toolbar's shell, so it is disposed explicitly when the
        // toolbar goes away.
        parent.addDisposeListener( new DisposeListener(){
            @Override
            public void widgetDisposed(DisposeEvent e)
            {
                menu.dispose();
            }
        });
    }

    /**
     * Converts the button's top-left corner to display coordinates and moves down by its height.
     * For example, a button at (40,2) with height 22 on a toolbar at display (100,200) puts the
     * menu at (140,224).
     */
    private void showMenu(ToolBar parent)
    {
        Rectangle rect = toolItem.getBounds();
        Point pt = parent.toDisplay( new Point( rect.x, rect.y ));
        menu.setLocation( pt.x, pt.y + rect.height );
        menu.setVisible( true );
    }
}
