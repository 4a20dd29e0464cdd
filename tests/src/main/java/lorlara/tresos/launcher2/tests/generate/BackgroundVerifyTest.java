/*
 * Checks that the background verify started with the workbench marks a configuration value out of
 * range and drops the mark once the value is valid. It also checks that the markers of an explicit
 * verify build appear in the element outline's error page and in the properties view's errors tab.
 * Projects and values come from GenerateVerifyTest's helpers. Markers, editors and pages update
 * asynchronously, so each check polls with ProjectExplorerTest.settle for up to 20 passes before
 * asserting. The second test opens an editor on the marked node before it reads either page.
 */
package lorlara.tresos.launcher2.tests.generate;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.gui.views.ElementOutlineView;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPage;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.tests.projects.ProjectExplorerTest;
import lorlara.tresos.launcher2.tests.views.WorkbenchStartTest;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The verify job that the workbench start (WorkbenchManager) brings up checks a changed value in the background, and
 * the markers of verify reach the errors pages: the element outline's ErrorPage and the properties view's errors tab.
 */
@Tag("ui")
public class BackgroundVerifyTest {

    /** Runs the UI loop until the node has an error marker, or has none; false if that does not come. */
    static boolean marked(IDataNode node, boolean error) {
        // At most 20 settles. The loop stops as soon as the node's error state equals the wanted
        // one, so a node that already matches costs no settle.
        for (int i = 0; i < 20 && hasError(node) != error; i++) {
            ProjectExplorerTest.settle();
        }
        // Checked again instead of trusting the loop exit, because the loop also ends when the 20
        // tries run out.
        return hasError(node) == error;
    }

    static boolean hasError(IDataNode node) {
        // Only markers whose status is an error count. A node with no markers, or with only
        // non-error markers, counts as unmarked.
        return node.getMarkers().stream().anyMatch(m -> m.getStatus().isError());
    }

    @Test
    void theWorkbenchVerifyJobMarksAValueOutOfRangeAndUnmarksAValidOne() throws Exception {
        // Early startup is what brings up the background verify job, so no marker could appear
        // before it completes.
        assertTrue(WorkbenchStartTest.awaitEarlyStartup());
        ConfigurationProject project = GenerateVerifyTest.loadedProject("BgVerify");
        // 300 is a value verify rejects, while 42 below passes, as GenerateVerifyTest's own tests
        // show.
        IDataNode node = GenerateVerifyTest.setMaxCount(project, "300");
        assertTrue(marked(node, true), "no marker from the background verify job");
        GenerateVerifyTest.setMaxCount(project, "42");
        // On failure the message lists the markers that still sit on the node.
        assertTrue(marked(node, false), node.getMarkers().toString());
    }

    @Test
    void markersOfVerifyReachTheErrorPageAndThePropertiesErrorsTab() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("BgPages");
        IDataNode node = GenerateVerifyTest.setMaxCount(project, "300");
        // A one-element array lets the lambda run by OpenDialog.each hand the build status back to
        // the test.
        OperationStatus[] verify = new OperationStatus[1];
        // Every shell passes the filter and gets the empty handler, so dialogs are left alone
        // while the verify build runs as the work.
        OpenDialog.each(shell -> true, shell -> { }, () -> verify[0] = GenerateVerifyTest.build("verify", project));
        assertTrue(verify[0].isError());
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        ElementOutlineView outline = (ElementOutlineView) page.showView(ErrorPage.class.getName());
        PropertySheet properties = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
        OperationStatus status = OperationStatus.getOkStatus();
        // the project's editors are made after its load, in a job; then it goes to the node as the Problems view does
        for (int i = 0; i < 20 && ConfigEditorManager.INSTANCE.getEditorValue(node, status) == null; i++) {
            ProjectExplorerTest.settle();
        }
        assertTrue(ConfigEditorManager.INSTANCE.openEditor(node, status), status.getDetailedMessage(true));
        ProjectExplorerTest.settle();
        assertTrue(page.getActiveEditor() instanceof EclipseEditorPart, String.valueOf(page.getActiveEditor()));

        // The outline's current page is cast to ErrorPage, and its control to a Tree whose item 0
        // is the first category.
        Tree errors = (Tree) ((ErrorPage) outline.getCurrentPage()).getControl();
        // Each pass fires an Expand event on the first category and settles, up to 20 passes,
        // until a child's text contains "300".
        for (int i = 0; i < 20 && !texts(errors.getItem(0).getItems()).contains("300"); i++) {
            Event expand = new Event(); // the page refreshes in the UI loop; its categories open as a user opens them
            expand.item = errors.getItem(0);
            errors.notifyListeners(SWT.Expand, expand);
            ProjectExplorerTest.settle();
        }
        String shown = texts(errors.getItem(0).getItems());
        // Exactly one child under the category, and it names the value.
        assertTrue(errors.getItem(0).getItemCount() == 1 && shown.contains("300"), shown);

        TabbedPropertySheetPage tabs = (TabbedPropertySheetPage) properties.getCurrentPage();
        // Selecting the errors tab shows its controls; the first visible Table among all controls
        // of the page is taken as the errors table.
        tabs.setSelectedTab("lorlara.tresos.launcher2.tab.errors");
        ProjectExplorerTest.settle();
        List<Control> controls = ProjectExplorerTest.controls(tabs.getControl(), new ArrayList<>());
        Table table = (Table) controls.stream().filter(c -> c instanceof Table && c.isVisible()).findFirst().get();
        // Column 1 of each row is joined with "|", so one row mentioning 300 passes and any second
        // row fails the count check.
        shown = Arrays.stream(table.getItems()).map(item -> item.getText(1)).collect(Collectors.joining("|"));
        assertTrue(table.getItemCount() == 1 && shown.contains("300"), shown);
        // Closes editors without saving and deletes the project, so later tests do not find it.
        page.closeAllEditors(false);
        ProjectManager.deleteProject(project, true, OperationStatus.getOkStatus());
    }

    /**
     * Joins item texts with "|" for contains checks and failure messages; no items give "".
     */
    static String texts(TreeItem[] items) {
        return Arrays.stream(items).map(TreeItem::getText).collect(Collectors.joining("|"));
    }
}
