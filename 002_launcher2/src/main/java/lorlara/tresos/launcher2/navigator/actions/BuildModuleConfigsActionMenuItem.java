/*
 * Puts one cascade item into a context menu and fills its submenu from the shared
 * BuildModuleConfigsMenuCreator each time fill is called. isDynamic returns true, so the menu
 * contribution is filled again each time it is shown, and the submenu always reflects the current
 * selection. The label is singular or plural depending on how many module configurations are
 * selected, and the item is disabled when the submenu is empty or the creator reports itself
 * disabled.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class BuildModuleConfigsActionMenuItem 
extends ContributionItem 
{
	private ISelectionProvider m_provider;
	private MenuItem m_subMenuItem;

	public BuildModuleConfigsActionMenuItem(ISelectionProvider selectionProvider) {
		this.m_provider = selectionProvider;
  }

  public void fill(final Menu menu, int index) {
  	prepareMenuItem(menu, index);

		// A fresh submenu is built on every fill so that the mode entries match the current
		// selection.
		Menu subMenu = new Menu(menu);
		BuildModuleConfigsMenuCreator.INSTANCE.fillMenu(subMenu);
		m_subMenuItem.setMenu(subMenu);

		// The item is enabled only when the creator produced at least one entry and also reports
		// itself enabled.
		m_subMenuItem.setEnabled(m_subMenuItem.getMenu().getItemCount() > 0 && BuildModuleConfigsMenuCreator.INSTANCE.isEnabled());
	}

	/**
	 * Prepares the menu item for the operation.
	 *
	 * @param menu the parent menu.
	 * @param index the index of the menu item.
	 */
	private void prepareMenuItem(final Menu menu, int index) {
		// An existing item that is still alive and in the same parent menu is reused. Because its
		// label was set when it was created, the label is not recomputed in that case.
		if ((m_subMenuItem != null) && !m_subMenuItem.isDisposed() && (m_subMenuItem.getParent() == menu))
			return;

		m_subMenuItem = new MenuItem(menu, SWT.CASCADE, index);
		// A count of 0 or 1 gives the singular label, and 2 or more gives the plural label.
		String text = (getSelectedModuleConfigCount() < 2) ? Launcher2NLS.ACTION_BUILD_MODULE_CONFIG() : Launcher2NLS.ACTION_BUILD_MODULE_CONFIGS();
		m_subMenuItem.setText(text);
		m_subMenuItem.setImage(Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "icons/buildspecial_project.gif"));
	}

	private int getSelectedModuleConfigCount() {
		if (m_provider == null)
			return 0;

    // The provider must return an IStructuredSelection, because any other selection type fails
    // this cast.
    IStructuredSelection selection = (IStructuredSelection) m_provider.getSelection();
    return NavigatorUtils.extractModuleConfigs(selection.toArray()).size();
	}

	@Override
	public boolean isDynamic() {
		return true;
	}
}
