/*
 * Starts generate and verify the way a user does: through the project explorer's context menu
 * actions, the build-special menu that BuildProjectsMenuCreator fills, and the Generate all
 * action. Static helpers show and refresh the explorer and select an element once it appears. They
 * then pick an action from the context menu as it opens for that selection. While the work runs,
 * answering lets OpenDialog catch each dialog; it records the dialog in dialogs and clicks the
 * first button named in answers. The tests compare these records and the generated header with the
 * expected outcome. unlock runs after each test to release a lock and save all projects.
 */
package lorlara.tresos.launcher2.tests.generate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.actions.BuildProjectsMenuCreator;
import lorlara.tresos.launcher2.gui.actions.GenerateAllProjectsAction;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.actions.GenerateProjectsAction;
import lorlara.tresos.launcher2.navigator.actions.VerifyModuleConfigsAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/** Generate and verify as a user starts them: the explorer's context menu, "build special", Generate all. */
@Tag("ui")
public class GenerateUiTest {

    static {
        // the IDE workbench registers these at start; the test runner's bare workbench does not
        org.eclipse.ui.ide.IDE.registerAdapters();
    }

    /**
     * Each answered dialog as "title: first nonempty label", in opening order; a field, so each
     * test instance starts with an empty list.
     */
    private final List<String> dialogs = new ArrayList<>();
    /**
     * Project locked by the current test, or null; unlock releases it after the test even when an
     * assertion failed first.
     */
    private String locked;
    /**
     * Button labels tried in order on each dialog; the default only acknowledges a message.
     */
    private String[] answers = { "OK" };

    @AfterEach
    void unlock() {
        // No comes first so that the reload question raised by saving a changed project is
        // declined, and OK closes any plain message.
        answers = new String[] { "No", "OK" };
        if (locked != null) {
            LockManager.unlock(locked, null);
        }
        // nothing left unsaved, so that closing the workbench asks nothing (saving a changed project
        // in the workbench asks whether to reload it; it is answered No)
        answering(() -> ProjectManager.save(OperationStatus.getOkStatus()));
    }

    /** The project explorer's viewer, refreshed and expanded, with the element selected. */
    public static TreeViewer explorer(Object element) throws Exception {
        // showView opens or raises the explorer; the casts below rely on its selection provider
        // being a TreeViewer.
        IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView(IPageLayout.ID_PROJECT_EXPLORER);
        TreeViewer viewer = (TreeViewer) view.getSite().getSelectionProvider();
        if (viewer.getInput() == null) {
            // the test workbench's bare advisor gives the page no input; the workbench gives the workspace
            viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        }
        // Refresh then expand all, so the project's children exist as tree items that select can
        // scan.
        viewer.refresh();
        viewer.expandAll();
        select(viewer, element);
        return viewer;
    }

    /** Selects the element (or its configuration project) once the explorer shows it. */
    static void select(TreeViewer viewer, Object element) {
        // Needs the UI thread: Display.getCurrent is null on other threads, and the loop below
        // dispatches events on it.
        Display display = Display.getCurrent();
        // Ten-second deadline; within it the whole tree is rescanned after each drain of the event
        // queue.
        long end = System.currentTimeMillis() + 10000;
        List<String> seen = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            seen.clear();
            for (TreeItem item : items(viewer.getTree().getItems())) {
                Object data = item.getData();
                // Records each item's data and class name, so the failure message shows what the
                // explorer did hold.
                seen.add(String.valueOf(data) + "/" + (data == null ? null : data.getClass().getSimpleName()));
                // Matches the element itself, or a ConfigurationProject whose workspace project
                // equals it, so passing an IProject selects the explorer's project node.
                if (element.equals(data) || data instanceof ConfigurationProject
                        && element.equals(((ConfigurationProject) data).getProject())) {
                    viewer.setSelection(new StructuredSelection(data));
                    return;
                }
            }
            // Dispatches pending events until the queue is empty, then refreshes and expands
            // before the next scan.
            while (display.readAndDispatch()) {
                // let the explorer catch up with the workspace
            }
            viewer.refresh();
            viewer.expandAll();
        }
        // Reached only once the deadline has passed without a match.
        throw new AssertionError("not in the explorer: " + element + " " + seen);
    }

    /** The action of the explorer's context menu, as it opens for the selection, that is of the type. */
    public static IAction contextAction(TreeViewer viewer, Class<?> type) {
        Menu menu = viewer.getTree().getMenu();
        // A Show event makes the menu fill itself for the current selection, as when a user opens
        // it.
        menu.notifyListeners(SWT.Show, new Event());
        try {
            for (MenuItem item : menu.getItems()) {
                // Only items backed by an ActionContributionItem count; the first whose action is
                // an instance of the type wins, and null means none.
                if (item.getData() instanceof ActionContributionItem
                        && type.isInstance(((ActionContributionItem) item.getData()).getAction())) {
                    return ((ActionContributionItem) item.getData()).getAction();
                }
            }
            return null;
        } finally {
            // Hide is sent on every path, the early return included, so the menu is not left in
            // its shown state.
            menu.notifyListeners(SWT.Hide, new Event());
        }
    }

    /**
     * Runs the work, answering each dialog it opens with the first of the answers it has a button for, noting
     * its title and text.
     */
    void answering(Runnable work) {
        // Takes child shells that hold a JFace dialog other than a progress dialog, so the
        // workbench window and progress dialogs are left alone.
        OpenDialog.each(shell -> shell.getParent() != null && shell.getData() instanceof Dialog
                && !(shell.getData() instanceof ProgressMonitorDialog), shell -> {
            // For a message dialog the first label with text is its message; a dialog with no such
            // label is noted with an empty text.
            dialogs.add(shell.getText() + ": " + find(shell, Label.class).stream().map(Label::getText)
                    .filter(t -> !t.isEmpty()).findFirst().orElse(""));
            List<Button> present = find(shell, Button.class);
            // Each answer is tried against all buttons before the next answer, with '&' mnemonics
            // stripped. For {"No", "OK"} a Yes/No question gets No and a message gets OK. With no
            // match the dialog is not answered.
            for (String button : answers) {
                for (Button b : present) {
                    if (button.equals(b.getText().replace("&", ""))) {
                        b.notifyListeners(SWT.Selection, new Event());
                        return;
                    }
                }
            }
        }, work);
    }

    /**
     * Depth-first over the children of c, not c itself. A control of the type is collected without
     * looking inside it, so a matching Composite hides its own descendants.
     */
    public static <T> List<T> find(org.eclipse.swt.widgets.Composite c, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (org.eclipse.swt.widgets.Control child : c.getChildren()) {
            if (type.isInstance(child)) {
                result.add(type.cast(child));
            } else if (child instanceof org.eclipse.swt.widgets.Composite) {
                result.addAll(find((org.eclipse.swt.widgets.Composite) child, type));
            }
        }
        return result;
    }

    static String header(ConfigurationProject project) throws Exception {
        // "" stands for a missing header, so an empty file and no file look the same to the tests.
        File f = GenerateVerifyTest.header(project);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    void generateFromTheExplorerContextMenu() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiGen");
        GenerateVerifyTest.setMaxCount(project, "77");
        // The explorer has the project selected, so the context action acts on that project.
        IAction generate = contextAction(explorer(project.getProject()), GenerateProjectsAction.class);
        assertNotNull(generate);
        assertTrue(generate.isEnabled());
        // A successful run opens one summary dialog, which the default answer OK closes.
        answering(generate::run);
        // The value 77 set above must appear as 77U in the header's define.
        assertTrue(header(project).contains("#define EXAMPLE_MAX_COUNT     77U"), header(project));
        // The list must hold exactly the success summary; any other dialog fails the test.
        assertEquals(Arrays.asList(Launcher2NLS.TITLE_GENERATOR_RUN_SUCCESSFUL() + ": "
                + Launcher2NLS.MSG_GENERATOR_RUN_SUCCESSFUL()), dialogs);
    }

    @Test
    void verifyAModuleConfigurationFromTheExplorerMarksTheValueOutOfRange() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiVerify");
        // 0 is a value that verify reports, so the run below must end with errors.
        GenerateVerifyTest.setMaxCount(project, "0");
        TreeViewer nav = explorer(project.getProject());
        Object configNode = null;
        // Scans the whole tree for an item whose data yields a module configuration of this
        // project. That node, not the project, is selected so the verify action works on it.
        for (TreeItem item : items(nav.getTree().getItems())) {
            if (NavigatorUtils.extractModuleConfigs(new Object[] { item.getData() }).stream()
                    .anyMatch(c -> c.getProject() == project)) {
                configNode = item.getData();
                break;
            }
        }
        assertNotNull(configNode);
        select(nav, configNode);
        IAction verify = contextAction(nav, VerifyModuleConfigsAction.class);
        assertTrue(verify.isEnabled());
        answering(verify::run);
        // Verify leaves at least one error marker in the project's data model.
        assertTrue(GenerateVerifyTest.errorMarkers(project) > 0);
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).startsWith(Launcher2NLS.TITLE_GENERATOR_RUN_ERRORS()), dialogs.toString());
        // the text takes the first error's message, not a generator's name
        assertTrue(dialogs.get(0).contains(": The generator finished with errors: VALUE_OUT_OF_RANGE: "), dialogs.toString());
    }

    /**
     * Flattens the tree depth-first, each item before its descendants; only items already created
     * are seen, hence the expandAll in explorer.
     */
    static List<TreeItem> items(TreeItem[] items) {
        List<TreeItem> all = new ArrayList<>();
        for (TreeItem item : items) {
            all.add(item);
            all.addAll(items(item.getItems()));
        }
        return all;
    }

    @Test
    void buildSpecialMenuOffersTheModesAndNoneForALockedOrUnloadedProject() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiSpecial");
        explorer(project.getProject());
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // A fresh menu on the workbench shell that the creator fills as the build-special
        // drop-down would be filled.
        Menu menu = new Menu(shell);
        BuildProjectsMenuCreator.INSTANCE.fillMenu(menu);
        List<String> labels = Arrays.stream(menu.getItems()).map(MenuItem::getText).collect(Collectors.toList());
        // Two entries are expected, one per build mode.
        assertEquals(2, labels.size(), labels.toString());
        // The generate entry is found by the label the registry gives the "generate" mode.
        // Selecting it generates the selected project with its default value of 10.
        MenuItem generate = menu.getItems()[labels.indexOf(
                lorlara.tresos.launcher2.generator.CodeGeneratorRegistry.INSTANCE.getMenuItemText("generate"))];
        answering(() -> generate.notifyListeners(SWT.Selection, new Event()));
        assertTrue(header(project).contains("EXAMPLE_MAX_COUNT     10U"), header(project));
        // The temporary menu is disposed before the project's state changes.
        menu.dispose();

        // With the project locked, both the build-special menu and the context generate action
        // must be disabled.
        assertTrue(LockManager.lock("UiSpecial", "wizard", "locked by a test", null));
        // Recorded right after a successful lock, so unlock releases it if a later assertion
        // fails.
        locked = "UiSpecial";
        assertFalse(BuildProjectsMenuCreator.INSTANCE.isEnabled());
        IAction action = contextAction(explorer(project.getProject()), GenerateProjectsAction.class);
        assertFalse(action.isEnabled());

        // nor for a project that is not loaded
        LockManager.unlock("UiSpecial", null);
        // Cleared, so the after-each step does not unlock a second time.
        locked = null;
        // Once unloaded, both entries must be disabled again.
        ProjectManager.unloadProject(project, OperationStatus.getOkStatus());
        assertFalse(BuildProjectsMenuCreator.INSTANCE.isEnabled());
        assertFalse(contextAction(explorer(project.getProject()), GenerateProjectsAction.class).isEnabled());
    }

    @Test
    void generateWithErrorsAsksAndDecliningCancels() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiErrors");
        // 300 makes the project erroneous, so generate asks before running.
        GenerateVerifyTest.setMaxCount(project, "300");
        IAction generate = contextAction(explorer(project.getProject()), GenerateProjectsAction.class);
        // No declines generating a project with errors; OK then closes the canceled summary that
        // follows.
        answers = new String[] { "No", "OK" };
        answering(generate::run);
        // Declining writes no header.
        assertEquals("", header(project));
        assertEquals(Launcher2NLS.PROJECT_CONTAINS_ERRORS() + ": " + Launcher2NLS.REALLY_GENERATE("UiErrors"),
                dialogs.get(0));
        assertEquals(2, dialogs.size(), dialogs.toString());
        assertTrue(dialogs.get(1).startsWith(Launcher2NLS.TITLE_GENERATOR_RUN_CANCELED() + ": "), dialogs.toString());
    }

    @Test
    void generateAllProjectsIsRefusedWhileAProjectIsLocked() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiAll");
        assertTrue(LockManager.lock("UiAll", "wizard", "locked by a test", null));
        locked = "UiAll";
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // Runs inside answering so the locked message is recorded and closed with OK.
        answering(() -> new GenerateAllProjectsAction(window).run());
        assertEquals(Arrays.asList(Launcher2NLS.TITLE_PROJECT_LOCKED() + ": " + Launcher2NLS.MSG_PROJECT_LOCKED()),
                dialogs);
        // The refusal comes before any generation, so no header exists.
        assertEquals("", header(project));
    }
}
