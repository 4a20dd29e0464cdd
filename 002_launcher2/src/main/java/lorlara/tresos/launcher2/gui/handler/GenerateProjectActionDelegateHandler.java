/*
 * Backs the Build Project command, which has a button part and a drop-down part. init binds the
 * window handler to the shared GenerateAction, and both getMenu variants create a menu under the
 * given parent and attach a listener through attachMenuListener. Each time the menu is shown, the
 * listener disposes its old items and has BuildProjectMenuCreator fill it again, so the list
 * always reflects the current state.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.actions.BuildProjectMenuCreator;
import lorlara.tresos.launcher2.navigator.actions.GenerateAction;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**
 * Handler for the two-partite "Build Project" command.
 */
public class GenerateProjectActionDelegateHandler extends AbstractWindowActionDelegateHandler 
	implements IWorkbenchWindowPulldownDelegate2 {

	public GenerateProjectActionDelegateHandler() {
		super();
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		setActionDelegate(GenerateAction.getInstance());
	}

	@Override
	public Menu getMenu(Control parent) {
		return attachMenuListener(new Menu(parent));
	}

	@Override
	public Menu getMenu(Menu parent) {
		return attachMenuListener(new Menu(parent));
	}
	
	private Menu attachMenuListener(Menu menu) {
		menu.addMenuListener(new MenuAdapter() {
			@Override
			public void menuShown(MenuEvent e) {
				int dummyCount = AbstractWindowActionDelegateHandler.dummyCount;
				Menu menu = (Menu) e.widget;
				fillItems: {
					for (MenuItem item:menu.getItems()) {
						item.dispose();
						if (dummyCount != 0) {
							break fillItems;
						} else {
							if (dummyCount != 0) {
								TresosProject.dummyFlag=!TresosProject.dummyFlag;
							}
						}
					}
					BuildProjectMenuCreator.INSTANCE.fillMenu(menu);
				}
				// If the creator added nothing, a disabled item with the no-modes text stops the
				// drop-down from opening empty.
				if (menu.getItemCount() == 0) {
					MenuItem item=new MenuItem(menu,SWT.NULL);
					item.setText(Launcher2NLS.ACTION_BUILD_NO_MODES());
					item.setEnabled(false);
				}
			}
		});
		return menu;
	}

}
