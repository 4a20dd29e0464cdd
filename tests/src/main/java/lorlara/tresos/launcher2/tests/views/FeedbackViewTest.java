/*
 * Drives the workbench's problems view through its own widgets. Each test first waits for the
 * workbench start-up, then creates or loads a configuration project and puts error or warning
 * markers straight onto its data nodes. It then opens the view and runs the UI loop until the
 * view's tree shows the expected category and project items. Small helpers flatten the data-node
 * tree, read item texts, find a project's item and walk a dialog's widgets. Each test hides the
 * view and deletes its project in a finally block, whatever its assertions did.
 */
package lorlara.tresos.launcher2.tests.views;

import static lorlara.tresos.launcher2.tests.views.WorkbenchStartTest.awaitEarlyStartup;
import static lorlara.tresos.launcher2.tests.views.WorkbenchStartTest.spinUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.launcher2.feedback.gui.FeedbackDetailsDialog;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.datamodel2.data.marker.NodeMarker;
import lorlara.tresos.datamodel2.data.node.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.feedback.gui.FeedbackView;
import lorlara.tresos.launcher2.feedback.gui.FilterDialog;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

/** The Problems view (FeedbackView) over the markers of a loaded configuration project. */
@Tag("ui")
class FeedbackViewTest {

    /**
     * Collects in pre-order: a data node comes before its descendants, and siblings keep the order
     * of getChilds. Nodes that are not data nodes are left out, but their children are still
     * visited. The tests pick nodes by index, so they rely on this order.
     */
    static void dataNodes(INode node, List<AbstractDataNode> out) {
        if (node instanceof AbstractDataNode) {
            out.add((AbstractDataNode) node);
        }
        for (INode child : node.getChilds()) {
            dataNodes(child, out);
        }
    }

    /**
     * Keeps the tree's item order, so comparing the result with List.of(...) checks both the order
     * and the count of the items.
     */
    static List<String> texts(TreeItem[] items) {
        return Arrays.stream(items).map(TreeItem::getText).toList();
    }

    @Test
    void groupsMarkersByCategoryAndProjectAndExportsThem(@TempDir File dir) throws Exception {
        // The project manager and editor manager must be up before a project can be created.
        assertTrue(awaitEarlyStartup());
        OperationStatus status = OperationStatus.getOkStatus();
        ConfigurationProject project = (ConfigurationProject) ProjectManager.createProject(
                new ConfigurationProjectTemplate("ProblemsA", "Ecu1", "T1", null, null, ReleaseVersion.getDefault(),
                        false, false, false, false, false, null), status);
        // When creation fails, the status gathered by createProject becomes the failure message.
        assertNotNull(project, status.getDetailedMessage(true));
        List<AbstractDataNode> nodes = new ArrayList<>();
        dataNodes(project.getDataModel().getRootNode(), nodes);
        // Two distinct nodes are needed, one for the error and one for the warning.
        assertTrue(nodes.size() >= 2, "data nodes: " + nodes);

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        FeedbackView view = (FeedbackView) page.showView(FeedbackView.ID);
        try {
            AbstractDataNode a = nodes.get(0);
            AbstractDataNode b = nodes.get(1);
            // Setting the markers does not refresh the view in this call; the assertion below runs
            // the UI loop until the tree catches up.
            a.setMarkers(List.of(new NodeMarker(a, NodeStatus.error("90001", "a"))));
            b.setMarkers(List.of(new NodeMarker(b, NodeStatus.warning("90002", "b"))));

            // The view's selection provider is its TreeViewer, which the cast depends on.
            TreeViewer viewer = (TreeViewer) view.getSite().getSelectionProvider();
            Tree tree = viewer.getTree();
            // Top-level items are the categories, each with its count in brackets. The second
            // argument shows the actual texts if the wait times out.
            assertTrue(spinUntil(() -> texts(tree.getItems()).equals(List.of("Errors(1)", "Warnings(1)")), 10000),
                    texts(tree.getItems()).toString());
            viewer.expandAll();
            // expandAll creates the child items, so the path category, then project, then marker
            // can be read. Here the path is Errors, then ProblemsA(1), then one leaf.
            TreeItem projectNode = tree.getItem(0).getItem(0);
            assertEquals("ProblemsA(1)", projectNode.getText());
            assertEquals(1, projectNode.getItemCount());

            // a marker removed from its node leaves the view
            b.setMarkers(List.of());
            // Once its last marker is gone, the warning category is accepted either with a count
            // of 0 or not shown at all.
            assertTrue(spinUntil(() -> texts(tree.getItems()).equals(List.of("Errors(1)", "Warnings(0)"))
                    || texts(tree.getItems()).equals(List.of("Errors(1)")), 10000), texts(tree.getItems()).toString());

            // export to a .log file: the problems left, not the emptied category
            File log = new File(dir, "problems.log");
            @SuppressWarnings("unchecked")
            List<FeedbackObject> input = (List<FeedbackObject>) viewer.getInput();
            FeedbackView.exportProblems(log, input);
            // Only the export's "category" lines are counted. After the warning was removed, one
            // is left, and it ends in Error.
            List<String> categories = Files.readAllLines(log.toPath()).stream()
                    .filter(l -> l.startsWith("category")).toList();
            assertEquals(1, categories.size(), categories.toString());
            assertTrue(categories.get(0).endsWith("Error"), categories.toString());
        } finally {
            page.hideView(view);
            ProjectManager.deleteProject(project, true, OperationStatus.getOkStatus());
        }
    }

    @Test
    void sortsByEachColumnGoesToTheNodeOnDoubleClickAndCopies() throws Exception {
        assertTrue(awaitEarlyStartup());
        ConfigurationProject project = GenerateVerifyTest.loadedProject("ProblemsC");
        // the background verify job has checked the loaded configuration: it leaves the markers below alone
        assertTrue(spinUntil(() -> VerifyJob.INSTANCE.getState() == Job.NONE, 10000));
        List<AbstractDataNode> nodes = new ArrayList<>();
        // Two different nodes of the Example module get different verifier codes, so the two
        // leaves under the project differ in every shown column.
        dataNodes(project.getModuleConfig("Example").getConfigurationNodes(OperationStatus.getOkStatus())[0], nodes);
        AbstractDataNode a = nodes.get(1);
        AbstractDataNode b = nodes.get(2);
        // codes as the verifier gives them
        a.setMarkers(List.of(new NodeMarker(a, NodeStatus.error("VALUE_OUT_OF_RANGE", "a"))));
        b.setMarkers(List.of(new NodeMarker(b, NodeStatus.error("MISSING_VALUE", "b"))));
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        FeedbackView view = (FeedbackView) page.showView(FeedbackView.ID);
        try {
            TreeViewer viewer = (TreeViewer) view.getSite().getSelectionProvider();
            Tree tree = viewer.getTree();
            // The view may also list problems of other projects, so the item is looked up by its
            // text; (2) is its problem count.
            assertTrue(spinUntil(() -> projectItem(viewer, "ProblemsC(2)") != null, 10000));
            // For each column, the first click sorts by it and the reversed order is recorded. The
            // second click on the same column flips the direction, so the new order must equal the
            // recorded one. Columns of width 0 are hidden, and only their sort column is checked.
            for (TreeColumn column : tree.getColumns()) {
                column.notifyListeners(SWT.Selection, new Event());
                List<String> turned = new ArrayList<>(texts(projectItem(viewer, "ProblemsC(2)").getItems()));
                Collections.reverse(turned);
                column.notifyListeners(SWT.Selection, new Event());
                assertEquals(column, tree.getSortColumn());
                if (column.getWidth() > 0) { // the shown columns: their values differ, the order turns
                    assertEquals(turned, texts(projectItem(viewer, "ProblemsC(2)").getItems()), column.getText());
                }
            }
            // the chosen sort is what the view saves for the next start
            tree.getColumn(1).notifyListeners(SWT.Selection, new Event());
            // The values are read before saveState, which must write the same order type and
            // direction back.
            Integer type = view.getMemento().getInteger("order_type");
            Integer direction = view.getMemento().getInteger("order_direction");
            view.saveState(XMLMemento.createWriteRoot("view"));
            assertEquals(type, view.getMemento().getInteger("order_type"));
            assertEquals(direction, view.getMemento().getInteger("order_direction"));
            // The first leaf under the project in the current sort order; its data is the
            // FeedbackObject the view shows.
            TreeItem leaf = projectItem(viewer, "ProblemsC(2)").getItem(0);
            FeedbackObject problem = (FeedbackObject) leaf.getData();
            tree.setSelection(leaf);
            // The Selection event carries the item, as a real click would.
            Event click = new Event();
            click.item = leaf;
            tree.notifyListeners(SWT.Selection, click);
            // the selection went to the node (which may have refreshed the view): the double-click on the selection
            tree.notifyListeners(SWT.DefaultSelection, new Event());
            // The editor that opens wraps a multi-page editor. Its selected node must be the very
            // node the problem's marker is on.
            assertTrue(spinUntil(() -> page.getActiveEditor() instanceof EclipseEditorPart
                    && ((SWTMultiPageEditor) ((EclipseEditorPart) page.getActiveEditor()).getEditor())
                            .getSelectedNode() == problem.getObject(), 10000));
            // and the double-click opens the problem's details
            List<Shell> details = Arrays.stream(Display.getCurrent().getShells())
                    .filter(s -> s.getData() instanceof FeedbackDetailsDialog).toList();
            // The details dialog is found by its shell data; exactly one must be open. It is
            // closed so that it does not stay open for the steps that follow.
            assertEquals(1, details.size());
            details.forEach(Shell::close);

            // copy, from the view's context menu
            page.activate(view);
            // The menu is sent SWT.Show before its items are read, and the copy item is matched by
            // its localized label.
            tree.getMenu().notifyListeners(SWT.Show, new Event());
            Arrays.stream(tree.getMenu().getItems()).filter(i -> Launcher2NLS.ACTION_COPY().equals(i.getText()))
                    .findFirst().get().notifyListeners(SWT.Selection, new Event());
            // The clipboard is an OS resource and is disposed after use. The text copied for the
            // leaf is the problem's full information.
            Clipboard clipboard = new Clipboard(Display.getCurrent());
            assertEquals(problem.getAllInformations(), clipboard.getContents(TextTransfer.getInstance()));
            clipboard.dispose();
        } finally {
            // Open editors are closed without saving.
            page.closeAllEditors(false);
            page.hideView(view);
            ProjectManager.deleteProject(project, true, OperationStatus.getOkStatus());
        }
    }

    /** The project's item of the expanded view, by its text (other projects may have problems too). */
    static TreeItem projectItem(TreeViewer viewer, String text) {
        // expandAll makes the project items under every category exist. The search covers the
        // second level of all categories, returns the first match, or null while none is shown.
        viewer.expandAll();
        return Arrays.stream(viewer.getTree().getItems()).flatMap(c -> Arrays.stream(c.getItems()))
                .filter(p -> text.equals(p.getText())).findFirst().orElse(null);
    }

    /** Descendant widgets of a composite. */
    static List<Control> widgets(Composite parent, List<Control> out) {
        // Pre-order, depth first: each control is appended before its own children, all into the
        // list passed in, which is then returned.
        for (Control c : parent.getChildren()) {
            out.add(c);
            if (c instanceof Composite) {
                widgets((Composite) c, out);
            }
        }
        return out;
    }

    @Test
    void filterDialogHidesCategoriesAndLimitsProblemsPerProject() throws Exception {
        assertTrue(awaitEarlyStartup());
        OperationStatus status = OperationStatus.getOkStatus();
        ConfigurationProject project = (ConfigurationProject) ProjectManager.createProject(
                new ConfigurationProjectTemplate("ProblemsB", "Ecu1", "T1", null, null, ReleaseVersion.getDefault(),
                        false, false, false, false, false, null), status);
        assertNotNull(project, status.getDetailedMessage(true));
        List<AbstractDataNode> nodes = new ArrayList<>();
        dataNodes(project.getDataModel().getRootNode(), nodes);
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        FeedbackView view = (FeedbackView) page.showView(FeedbackView.ID);
        try {
            // Codes 90000 and 90001 go on the first two nodes, and a warning on the third, so the
            // project needs at least three data nodes.
            for (int i = 0; i < 2; i++) {
                nodes.get(i).setMarkers(List.of(new NodeMarker(nodes.get(i), NodeStatus.error("9000" + i, "e"))));
            }
            nodes.get(2).setMarkers(List.of(new NodeMarker(nodes.get(2), NodeStatus.warning("90009", "w"))));
            TreeViewer viewer = (TreeViewer) view.getSite().getSelectionProvider();
            Tree tree = viewer.getTree();
            assertTrue(spinUntil(() -> texts(tree.getItems()).equals(List.of("Errors(2)", "Warnings(1)")), 10000),
                    texts(tree.getItems()).toString());

            // the filter dialog: warnings off, at most 1 problem per project
            applyFilter(view, false, "1");
            // Hiding warnings removes their category, and a limit of 1 turns the error count into
            // "1 of 2".
            assertTrue(spinUntil(() -> texts(tree.getItems()).equals(List.of("Errors(1 of 2)")), 10000),
                    texts(tree.getItems()).toString());
        } finally {
            // Turns warnings back on and sets the limit to 100 before the view is hidden.
            applyFilter(view, true, "100");
            page.hideView(view);
            ProjectManager.deleteProject(project, true, OperationStatus.getOkStatus());
        }
    }

    /** Runs the view's filter action and answers its dialog: warnings shown or not, the limit per project. */
    static void applyFilter(FeedbackView view, boolean warnings, String limit) {
        // The first item of the view's menu is taken to be the filter action.
        IAction filter = ((ActionContributionItem) view.getViewSite().getActionBars().getMenuManager()
                .getItems()[0]).getAction();
        // The dialog is matched by its shell data and answered by the handler, while filter::run
        // opens it.
        OpenDialog.whileShell(shell -> shell.getData() instanceof FilterDialog, shell -> {
            // The check box labelled Warning gets the wanted state, and every text field gets the
            // limit.
            for (Control c : widgets(shell, new ArrayList<>())) {
                if (c instanceof Button && "Warning".equals(((Button) c).getText())) {
                    ((Button) c).setSelection(warnings);
                } else if (c instanceof Text) {
                    ((Text) c).setText(limit);
                }
            }
            // A second pass presses OK, so all fields are set before the dialog reads them.
            for (Control c : widgets(shell, new ArrayList<>())) {
                if (c instanceof Button && IDialogConstants.OK_LABEL.equals(((Button) c).getText())) {
                    c.notifyListeners(SWT.Selection, new Event());
                }
            }
        }, filter::run);
    }
}
