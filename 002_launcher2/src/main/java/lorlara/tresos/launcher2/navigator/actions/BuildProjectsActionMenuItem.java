package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.actions.BuildProjectsMenuCreator;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Cascade menu item whose submenu is filled by the shared build projects menu creator.
 */
public class BuildProjectsActionMenuItem 
extends ContributionItem 
{
	private ISelectionProvider m_provider;
	private MenuItem m_subMenuItem;
	
	public BuildProjectsActionMenuItem(ISelectionProvider selectionProvider) {
		this.m_provider = selectionProvider;
  }

  public void fill(final Menu menu, int index) {
  	prepareMenuItem(menu, index);
		Menu subMenu = new Menu(menu);
		BuildProjectsMenuCreator.INSTANCE.fillMenu(subMenu);
		m_subMenuItem.setMenu(subMenu);
		// The item is enabled only if the submenu got entries and the creator reports itself
		// enabled.
		m_subMenuItem.setEnabled(m_subMenuItem.getMenu().getItemCount() > 0 && BuildProjectsMenuCreator.INSTANCE.isEnabled());
	}
	
	/**
	 * Prepares the menu item for the operation.
	 * 
	 * @param menu the parent menu.
	 * @param index the index of the menu item.
	 */
	private void prepareMenuItem(final Menu menu, int index) {
		// Reuses the live item in this menu, so the label below is only chosen when the item is
		// created.
		if ((m_subMenuItem != null) && !m_subMenuItem.isDisposed() && (m_subMenuItem.getMenu() == menu))
			return;
		
		m_subMenuItem = new MenuItem(menu, SWT.CASCADE, index);
		// Zero or one selected project gets the singular label.
		String text = (getSelectedConfigurationProjectCount() < 2) ? Launcher2NLS.ACTION_BUILD_PROJECT() : Launcher2NLS.ACTION_BUILD_PROJECTS();
		m_subMenuItem.setText(text);
		m_subMenuItem.setImage(Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "icons/buildspecial_project.gif"));
	}
	
	private int getSelectedConfigurationProjectCount () {
		if (m_provider == null) {
			return 0;
		}
		// The selection is read through UI.run, and 0 is passed as the fallback value. A fallback
		// yields the singular label.
		Integer result = UI.run(new RIR<Integer> () {
			@Override
			public Integer rr() throws Exception {
				IStructuredSelection selection = (IStructuredSelection) m_provider.getSelection();
			  return NavigatorUtils.extractProjects(selection.toArray()).length;
			}}, 0);
		return result;
	}

	@Override
	public boolean isDynamic() {
		return true;
	}}
