/*
 * Drives the Project Explorer view in the running workbench. explorer() shows the view and returns
 * its common viewer, and settle() pumps the UI event queue so asynchronous refreshes can finish.
 * items, labels and shown flatten the tree for checks. The tests cover loading a project by
 * double-click, the hasSelectables property test as the selection and variant nodes change, the
 * category filter dialog, the navigator filters that hide the config folder, and stale nodes after
 * a configuration is deleted and added again. Filter state changed by a test is restored
 * afterwards, so later tests see the defaults.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonFilterDescriptor;
import org.eclipse.ui.navigator.INavigatorFilterService;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.navigator.actions.TresosFilterAction;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.internal.ProjectPropertyTester;
import lorlara.tresos.lib2.util.OperationStatus;

/** Project Explorer: the plug-in's project node, its category tree and module configurations; double-click loads. */
@Tag("ui")
public class ProjectExplorerTest {

    static {
        // the IDE workbench registers these at start; the test runner's bare workbench does not
        org.eclipse.ui.ide.IDE.registerAdapters();
    }

    /**
     * The view site's selection provider is the view's tree viewer; the workspace root is set as
     * input only when the viewer has none.
     */
    public static TreeViewer explorer() throws Exception {
        // the Project Explorer's selection provider is its common viewer
        TreeViewer viewer = (TreeViewer) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView(IPageLayout.ID_PROJECT_EXPLORER).getSite().getSelectionProvider();
        if (viewer.getInput() == null) {
            // the IDE workbench's page input
            viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        }
        settle();
        return viewer;
    }

    /**
     * Display.getCurrent() is null off the UI thread, so this must run on it. It makes 50 rounds
     * of draining the queue and then sleeping 20 ms, which waits at least 1 s; an interrupt is
     * ignored.
     */
    public static void settle() {
        Display display = Display.getCurrent();
        for (int i = 0; i < 50; i++) {
            while (display.readAndDispatch()) {
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Pre-order: each item comes before its children. Only items the tree has already created are
     * listed, which is why callers expand the tree first.
     */
    public static List<TreeItem> items(TreeItem[] roots, List<TreeItem> out) {
        for (TreeItem item : roots) {
            out.add(item);
            items(item.getItems(), out);
        }
        return out;
    }

    /**
     * Matches by identity on the item's data, after expanding the tree; returns null if the
     * element is not shown.
     */
    static TreeItem item(TreeViewer viewer, Object data) {
        viewer.expandAll();
        for (TreeItem item : items(viewer.getTree().getItems(), new ArrayList<>())) {
            if (item.getData() == data) {
                return item;
            }
        }
        return null;
    }

    /**
     * Refreshes first, so the labels reflect the current model; shown() reads the tree without
     * this.
     */
    static List<String> labels(TreeViewer viewer) {
        viewer.refresh();
        viewer.expandAll();
        return shown(viewer);
    }

    /** The labels of the tree's items as they are, without a refresh. */
    static List<String> shown(TreeViewer viewer) {
        List<String> labels = new ArrayList<>();
        for (TreeItem item : items(viewer.getTree().getItems(), new ArrayList<>())) {
            labels.add(item.getText());
        }
        return labels;
    }

    @Test
    void projectNodeLoadsOnDoubleClickAndShowsCategoriesAndConfigurations() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ExplorerA", "Example");
        // Unloaded so the node starts in the unloaded state that the double-click must change.
        ProjectManager.unloadProject(project, OperationStatus.getOkStatus());
        TreeViewer viewer = explorer();
        viewer.refresh();
        settle();
        TreeItem node = item(viewer, project);
        // On failure, the message lists the labels, the viewer input and the workspace projects,
        // to show why the node is missing.
        assertNotNull(node, "project node under " + labels(viewer) + " input " + viewer.getInput() + " projects "
                + java.util.Arrays.toString(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects()) + project);
        assertEquals("Ecu1 (PC, x86_64)", node.getText());
        // Kept so the icon after loading can be compared by identity.
        Image unloaded = node.getImage();
        assertNotNull(unloaded);
        assertFalse(project.isLoaded());

        // The project is selected first; a DefaultSelection event on its item stands in for the
        // double-click.
        viewer.setSelection(new StructuredSelection(project), true);
        Event event = new Event();
        event.item = node;
        viewer.getTree().notifyListeners(SWT.DefaultSelection, event);
        settle();
        assertTrue(project.isLoaded());
        // Looked up again because the item may have been recreated by the refresh that loading
        // causes.
        node = item(viewer, project);
        assertNotSame(unloaded, node.getImage());
        List<String> labels = labels(viewer);
        assertTrue(labels.contains("Example"), labels.toString());
    }

    @Test
    void hasSelectablesAnswersForTheSelectedProjectWithAndWithoutVariants() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ExplorerB", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        TreeViewer viewer = explorer();
        viewer.refresh();
        viewer.setSelection(new StructuredSelection(project), true);
        settle();
        // test() gets no receiver here; its answer follows the viewer's selection: false for a
        // project without variants, true after a PREDEFINED-VARIANT container is added, false
        // again with an empty selection.
        ProjectPropertyTester tester = new ProjectPropertyTester();
        assertFalse(tester.test(null, "hasSelectables", null, null));
        project.getDataModel().getRootNode().addChild(new ContainerDataNode("VariantA", "PREDEFINED-VARIANT"), status);
        assertTrue(tester.test(null, "hasSelectables", null, null));
        viewer.setSelection(StructuredSelection.EMPTY);
        assertFalse(tester.test(null, "hasSelectables", null, null));
    }

    /** Runs the action; toggles every row of the category filter dialog it opens, and presses OK. */
    static void toggleFiltersInDialog(Runnable action) {
        // Only shells with a parent are handled, that is the dialog and not the workbench window.
        // All rows are toggled first and OK is pressed afterwards, so OK sees the final check
        // states; OK is found by its button data, which is the boxed OK id.
        OpenDialog.whileShell(shell -> shell.getParent() != null, shell -> {
            for (Control c : controls(shell, new ArrayList<>())) {
                if (c instanceof Table) {
                    for (TableItem row : ((Table) c).getItems()) {
                        row.setChecked(!row.getChecked());
                    }
                }
            }
            for (Control c : controls(shell, new ArrayList<>())) {
                if (c instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData())) {
                    c.notifyListeners(SWT.Selection, new Event());
                }
            }
        }, action);
    }

    @Test
    void categoryFilterDialogChangesTheCategoryLevels() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ExplorerC", "Example");
        ProjectManager.loadProject(project, OperationStatus.getOkStatus());
        TreeViewer viewer = explorer();
        IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView(IPageLayout.ID_PROJECT_EXPLORER);
        List<String> before = labels(viewer);
        TresosFilterAction action = new TresosFilterAction();
        action.init(view);
        // The first toggle must change the tree; a second toggle of every row must restore the
        // original labels.
        toggleFiltersInDialog(() -> action.run(null));
        List<String> toggled = labels(viewer);
        assertNotEquals(before, toggled);
        toggleFiltersInDialog(() -> action.run(null));
        assertEquals(before, labels(viewer));
    }

    @Test
    void resourceAndConfigFolderFiltersHideTheProjectsResources() throws Exception {
        ProjectLifecycleTest.create("ExplorerF", "Example");
        TreeViewer viewer = explorer();
        INavigatorFilterService filters = ((CommonViewer) viewer).getNavigatorContentService().getFilterService();
        String resources = "lorlara.tresos.launcher2.navigator.resourceFilter";
        String configDir = "lorlara.tresos.launcher2.navigator.configDirFilter";
        // The filters active at the start are recorded so that the finally block can restore them.
        List<String> active = new ArrayList<>();
        for (ICommonFilterDescriptor filter : filters.getVisibleFilterDescriptors()) {
            if (filters.isActive(filter.getId())) {
                active.add(filter.getId());
            }
        }
        try {
            // Either filter alone hides config: it stays hidden with only the resource filter off,
            // and appears only when the config-folder filter is off too.
            assertFalse(labels(viewer).contains("config"), labels(viewer).toString());
            List<String> others = new ArrayList<>(active);
            others.remove(resources);
            filters.activateFilterIdsAndUpdateViewer(others.toArray(new String[0]));
            assertFalse(labels(viewer).contains("config"), labels(viewer).toString());
            others.remove(configDir);
            filters.activateFilterIdsAndUpdateViewer(others.toArray(new String[0]));
            assertTrue(labels(viewer).contains("config"), labels(viewer).toString());
            // files keep their own labels
            assertTrue(labels(viewer).contains("Example.xdm"), labels(viewer).toString());
        } finally {
            filters.activateFilterIdsAndUpdateViewer(active.toArray(new String[0]));
        }
    }

    /** Waits out the explorer's refreshes after a change, then expands its tree. */
    static void settled(TreeViewer viewer) {
        // Three settle rounds, about 3 s or more, because the change can queue further refreshes.
        for (int i = 0; i < 3; i++) {
            settle();
        }
        viewer.expandAll();
    }

    @Test
    void nodesOfAConfigurationDeletedAndAddedAgainAreNotShownStale() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ExplorerR", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        TreeViewer viewer = explorer();
        settled(viewer);
        // Captured before the change, so the update below relabels the element object the tree
        // already showed.
        Object category = CategoryTreeManager.getCategoryTree(project.getProject()).getRootNode().getChildren()[0];
        // deleted and added again in the Module Configurations dialog
        ConfigurationProjectTemplate template = project.getTemplate(status);
        template.removeModuleConfiguration(template.getModuleConfigurationTemplate("Example"));
        ModuleConfigurationTemplate again = new ModuleConfigurationTemplate(template, "Example", "Example");
        // Marked as re-added before it goes into the template.
        again.setReAdded(true);
        template.addModuleConfiguration(again);
        ModuleConfigurationsTest.update(project, template);
        settled(viewer);
        // the workbench's decorators report a new label for the node they decorated before (as on the next F5)
        viewer.update(category, null);
        settle();
        List<String> shown = shown(viewer);
        assertFalse(shown.contains("category=Example"), shown.toString());
    }

    /**
     * Pre-order and includes the starting control itself, so a shell's buttons and tables are
     * found at any depth.
     */
    public static List<Control> controls(Control control, List<Control> out) {
        out.add(control);
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                controls(child, out);
            }
        }
        return out;
    }
}
