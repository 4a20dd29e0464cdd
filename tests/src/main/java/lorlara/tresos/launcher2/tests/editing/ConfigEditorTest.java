/*
 * End-to-end tests of the module configuration editor against real projects. Each test creates its
 * own project, opens the Example module's editor through the explorer's OpenEditorAction, and
 * checks editing, saving and reloading, renaming, and closing. Most helpers delegate to the
 * project explorer, lifecycle and generate tests, and settle lets pending UI and workspace work
 * run between steps. typeInto reaches a variable's field through the editor's navigation and
 * commits it with a DefaultSelection event, as Enter would. Each test uses a different project
 * name, so no two tests share a project.
 */
package lorlara.tresos.launcher2.tests.editing;

import lorlara.tresos.launcher2.tests.about.OpenDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import lorlara.tresos.launcher2.tests.projects.ProjectExplorerTest;
import lorlara.tresos.launcher2.tests.projects.ProjectLifecycleTest;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.ui.swt.DataModelEditorInput;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.actions.OpenEditorAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

/** The module configuration's editor, opened from the Project Explorer, and its life with the project. */
@Tag("ui")
class ConfigEditorTest {

    static {
        // Registers the IDE's adapters once for the class, before any test touches the explorer.
        org.eclipse.ui.ide.IDE.registerAdapters();
    }

    /** Creates and loads the project with the explorer showing, as a user does it. */
    static ConfigurationProject create(String name) throws Exception {
        // Shows the explorer before the project exists, so that it sees the project being created.
        explorer();
        ConfigurationProject project = GenerateVerifyTest.createdProject(name);
        OperationStatus status = OperationStatus.getOkStatus();
        // the explorer shows the new project before it is loaded
        ProjectManager.unloadProject(project, status);
        explorer();
        // One status collects both the unload and the load, so the single check that follows also
        // covers a failed unload.
        ProjectManager.loadProject(project, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return project;
    }

    static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    static TreeViewer explorer() throws Exception {
        TreeViewer viewer = ProjectExplorerTest.explorer();
        // Refreshes and settles so that the tree reflects the current project state before any
        // items are read.
        viewer.refresh();
        settle();
        return viewer;
    }

    static void settle() {
        ProjectExplorerTest.settle();
    }

    static List<TreeItem> items(TreeItem[] roots, List<TreeItem> out) {
        return ProjectExplorerTest.items(roots, out);
    }

    /** The project's editor node as the explorer shows it. */
    static EditorNode editorNode(TreeViewer viewer, ConfigurationProject project) {
        // Expands every node, so that the items below the projects exist and can be scanned.
        viewer.expandAll();
        for (TreeItem item : items(viewer.getTree().getItems(), new ArrayList<>())) {
            if (item.getData() instanceof EditorNode
                    && ((EditorNode) item.getData()).getModuleConfig().getProject() == project) {
                return (EditorNode) item.getData();
            }
        }
        // Returning null lets the caller fail with its own message.
        return null;
    }

    /** Selects the project's editor node in the explorer and runs the explorer's open action on it. */
    static EclipseEditorPart openFromExplorer(ConfigurationProject project) throws Exception {
        TreeViewer viewer = explorer();
        EditorNode node = editorNode(viewer, project);
        assertNotNull(node, "no editor node in the explorer");
        viewer.setSelection(new StructuredSelection(node), true);
        OpenEditorAction action = new OpenEditorAction(page(), viewer);
        // The new action learns the selection only through this call; isEnabled then shows that it
        // accepts the editor node.
        action.selectionChanged((StructuredSelection) viewer.getSelection());
        assertTrue(action.isEnabled());
        action.run();
        settle();
        // After settle, the opened editor is expected to be the page's active editor.
        IEditorPart part = page().getActiveEditor();
        assertTrue(part instanceof EclipseEditorPart, String.valueOf(part));
        return (EclipseEditorPart) part;
    }

    static List<Control> controls(Control control, List<Control> out) {
        return ProjectExplorerTest.controls(control, out);
    }

    static VariableDataNode variable(INode node, String name) {
        return ProjectLifecycleTest.variable(node, name);
    }

    static VariableDataNode exampleName(ConfigurationProject project) {
        OperationStatus status = OperationStatus.getOkStatus();
        // Reads the ExampleName variable from the first configuration node of Example; the fresh
        // status passed here is not checked.
        return variable(project.getModuleConfig("Example").getConfigurationNodes(status)[0], "ExampleName");
    }

    /** Shows the node in the editor, types the text into its field and presses Enter. */
    static Text typeInto(EclipseEditorPart part, VariableDataNode node, String text) {
        OperationStatus status = OperationStatus.getOkStatus();
        part.getEditor().navigateTo(node, status);
        settle();
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // The cast expects a multi-page editor whose shown element is a Text field; anything else
        // throws ClassCastException and fails the test.
        Text field = (Text) ((lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor) part.getEditor()).getShownEditorElement().getControl();
        // With null text the field is only returned, which is how the value is read back after
        // reopening.
        if (text != null) {
            field.setText(text);
            field.notifyListeners(SWT.DefaultSelection, new Event());
            settle();
        }
        return field;
    }

    static String log() {
        // Text of the loaded error log entries, appended to failure messages to show what went
        // wrong during an edit or close.
        return lorlara.tresos.lib2.errorlog.ErrorLog.INSTANCE.loadLogEntries(5).toString();
    }

    @Test
    void editedValueMakesTheProjectDirtyAndStaysAfterSaveCloseAndReopen() throws Exception {
        ConfigurationProject project = create("EditA");
        EclipseEditorPart part = openFromExplorer(project);
        OperationStatus status = OperationStatus.getOkStatus();
        // The instance id joins project, module and editor with colons, as in
        // "EditA:Example:Example_Editor".
        assertEquals("EditA:Example:Example_Editor", ConfigEditorManager.INSTANCE.getEditorInstanceId(
                project.getModuleConfig("Example"), "Example_Editor"));
        assertTrue(ConfigEditorManager.INSTANCE.isEditorOpen(project.getModuleConfig("Example"), "Example_Editor", status));
        assertFalse(part.isDirty());

        typeInto(part, exampleName(project), "Edited7");
        assertTrue(project.isDirty(status), exampleName(project).getValue() + log());
        assertTrue(part.isDirty());

        // saving asks nothing: the save's own workspace refresh is no outside change
        EclipseEditorPart saved = part;
        List<String> asked = new ArrayList<>();
        // Records the title of every new shell that opens during the save; each such shell is
        // closed after recording, and the empty list checked below shows that none appeared.
        OpenDialog.each(shell -> true, shell -> asked.add(shell.getText()), () -> {
            page().saveEditor(saved, false);
            // Up to 20 settle rounds while jobs are still running, then one more so that events
            // queued by the last job are dispatched.
            for (int i = 0; i < 20 && !Job.getJobManager().isIdle(); i++) {
                settle();
            }
            settle();
        });
        assertEquals(List.of(), asked);
        assertFalse(project.isDirty(status));
        assertFalse(part.isDirty());
        page().closeEditor(part, false);
        settle();
        assertFalse(ConfigEditorManager.INSTANCE.isEditorOpen(project.getModuleConfig("Example"), "Example_Editor", status));

        // a reload reads the saved file again
        ProjectManager.unloadProject(project, status);
        ProjectManager.loadProject(project, status);
        assertEquals("Edited7", String.valueOf(exampleName(project).getValue()));
        part = openFromExplorer(project);
        // Reopens through the explorer and reads the field without typing, so the value must come
        // from the reloaded project.
        assertEquals("Edited7", typeInto(part, exampleName(project), null).getText());
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        page().closeEditor(part, false);
    }

    @Test
    void editorFollowsRenameOfItsProject() throws Exception {
        ConfigurationProject project = create("EditB");
        EclipseEditorPart part = openFromExplorer(project);
        OperationStatus status = OperationStatus.getOkStatus();

        ProjectManager.renameProject(project, "EditB2", status);
        settle();
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // Looks up the project again under its new name; the open editor's input id and the editor
        // manager must follow the rename without the editor being reopened.
        ConfigurationProject renamed = ProjectManager.getConfigurationProject("EditB2");
        assertEquals("EditB2:Example:Example_Editor", ((DataModelEditorInput<?, ?>) part.getEditorInput()).getId());
        assertTrue(ConfigEditorManager.INSTANCE.isEditorOpen(renamed.getModuleConfig("Example"), "Example_Editor", status));
        page().closeEditor(part, false);
    }

    @Test
    void editorClosesWithItsProject() throws Exception {
        ConfigurationProject project = create("EditC");
        EclipseEditorPart part = openFromExplorer(project);
        OperationStatus status = OperationStatus.getOkStatus();

        ProjectManager.closeProject(project, status);
        settle();
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertTrue(project.isClosed());
        // After the close, no editor reference on the page may still point to the part;
        // getEditor(false) reads the reference without restoring an editor.
        for (org.eclipse.ui.IEditorReference ref : page().getEditorReferences()) {
            assertTrue(ref.getEditor(false) != part, log());
        }
    }
}
