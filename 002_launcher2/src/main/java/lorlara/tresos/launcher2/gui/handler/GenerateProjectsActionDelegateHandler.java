/*
 * Drives the shared GenerateProjectsAction singleton through the handler plumbing and also
 * supplies its pull-down menu. Both getMenu variants create an empty menu and attach a listener
 * that rebuilds the items each time the menu opens, so the entries reflect the build modes
 * available at that moment.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.actions.BuildProjectsMenuCreator;
import lorlara.tresos.launcher2.navigator.actions.GenerateProjectsAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class GenerateProjectsActionDelegateHandler extends AbstractWindowActionDelegateHandler
        implements IWorkbenchWindowPulldownDelegate2
{
    @Override
    public void init(IWorkbenchWindow window)
    {
        super.init(window);
        
        GenerateProjectsAction action = GenerateProjectsAction.getInstance();
        setActionDelegate(action);
    }
    
    /**
     * A Menu built on a Control is a pop-up menu; the Menu-parent variant below builds a drop-down
     * submenu.
     */
    @Override
    public Menu getMenu(Control parent)
    {
        Menu menu = new Menu(parent);
        return doInitMenu(menu);
    }

    @Override
    public Menu getMenu(Menu parent)
    {
        Menu menu = new Menu(parent);
        return doInitMenu(menu);
    }

    private Menu doInitMenu(Menu menu)
    {
        menu.addMenuListener(new MenuAdapter()
        {
            @Override
            public void menuShown(MenuEvent e)
            {
                Menu m = (Menu) e.widget;

                // dispose all existing menu items
                MenuItem[] items = m.getItems();
                // Items from the previous opening are disposed first; otherwise every showing
                // would append another full set.
                for(MenuItem menuItem : items)
                {
                    menuItem.dispose();
                }

                BuildProjectsMenuCreator.INSTANCE.fillMenu(m);
                // When the creator adds nothing, a single disabled placeholder item tells the user
                // there are no modes rather than showing an empty menu.
                if(m.getItemCount() == 0)
                {
                    MenuItem noItemsItem = new MenuItem(m, SWT.NONE);
                    noItemsItem.setText(Launcher2NLS.ACTION_BUILD_NO_MODES());
                    noItemsItem.setEnabled(false);
                }
            }
        });
        return menu;
    }
}
