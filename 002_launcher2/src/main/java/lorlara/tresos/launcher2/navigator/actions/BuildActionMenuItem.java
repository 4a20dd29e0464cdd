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
 * Cascade menu item whose submenu, filled by the shared build projects menu creator, lists the
 * build modes for the selected configuration projects.
 */
public class BuildActionMenuItem extends ContributionItem {
    private final ISelectionProvider viewer;
    private MenuItem m_subMenuItem;

    public BuildActionMenuItem(ISelectionProvider viewer) {
        this.viewer = viewer;
    }

    @Override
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
     * Reuses the live item in this menu, so the label is only chosen when the item is created.
     */
    private void prepareMenuItem(final Menu menu, int index) {
        if ((m_subMenuItem != null) && !m_subMenuItem.isDisposed() && (m_subMenuItem.getParent() == menu)) {
            return;
        }
        m_subMenuItem = new MenuItem(menu, SWT.CASCADE, index);
        // Zero or one selected project gets the singular label.
        String text = (getSelectedConfigurationProjectCount() < 2) ? Launcher2NLS.ACTION_BUILD_PROJECT() : Launcher2NLS.ACTION_BUILD_PROJECTS();
        m_subMenuItem.setText(text);
        m_subMenuItem.setImage(Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "icons/buildspecial_project.gif"));
    }

    private int getSelectedConfigurationProjectCount() {
        if (viewer == null) {
            return 0;
        }
        // The selection is read through UI.run, with 0 as the fallback value.
        return UI.run(new RIR<Integer>() {
            @Override
            public Integer rr() throws Exception {
                return Integer.valueOf(NavigatorUtils.extractProjects(((IStructuredSelection) viewer.getSelection()).toArray()).length);
            }
        }, 0);
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
}
