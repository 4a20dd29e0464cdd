/*
 * Checks the post-build variant features on projects whose data model gets predefined variant
 * containers: the fast-access combo in the workbench window, the variant actions in the Search
 * view's context menu, editing a node's variant conditions and deleting a variant node.
 * withVariants builds such a project by adding VariantA and VariantB to the model root, and the
 * tests then act on the example module's nodes. The variant actions are driven directly through
 * selectionChanged and run with a null action argument instead of through menus. Dialogs are
 * answered through OpenDialog, and the variants tab is read with PropertyTabsTest's helpers.
 */
package lorlara.tresos.launcher2.tests.editing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.datamodel2.ui.swt.dialogs.VariantFormulaDialog;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.search.TresosSearchResultPage;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.variants.DeleteVariantNodeAction;
import lorlara.tresos.launcher2.variants.EditVariantConditionsAction;
import lorlara.tresos.lib2.util.OperationStatus;

/** The project's post-build variants: the fast-access combo, a node's variant conditions, deleting a node. */
@Tag("ui")
class VariantsTest {

    /** A loaded project whose model has the variants VariantA and VariantB. */
    static ConfigurationProject withVariants(String name) throws Exception {
        ConfigurationProject project = ConfigEditorTest.create(name);
        OperationStatus status = OperationStatus.getOkStatus();
        INode root = project.getDataModel().getRootNode();
        // A variant is a container node of the predefined-variant type placed directly under the
        // model root.
        root.addChild(new ContainerDataNode("VariantA", VariantStructure.TYPE_PREDEFINED_VARIANT), status);
        root.addChild(new ContainerDataNode("VariantB", VariantStructure.TYPE_PREDEFINED_VARIANT), status);
        // Both additions report into one status, so this single check catches a failure of either.
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return project;
    }

    @Test
    void fastAccessComboListsTheVariantsOfTheSelectedProjectAndSwitchesTheActiveOne() throws Exception {
        ConfigurationProject project = withVariants("VariantsCombo");
        ConfigurationProject other = ConfigEditorTest.create("VariantsComboOther");
        // The explorer selection decides which project's variants the combo lists; a second
        // project exists so that unloading it can be checked later.
        ConfigEditorTest.explorer().setSelection(new StructuredSelection(project), true);
        ConfigEditorTest.settle();
        // The combo is found among all controls of the window's shell by its "name" data value.
        Combo combo = (Combo) ConfigEditorTest.controls(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                new ArrayList<>()).stream().filter(c -> "variantFastAccess".equals(c.getData("name"))).findFirst()
                .orElseThrow();
        assertArrayEquals(new String[] { "VariantA", "VariantB" }, combo.getItems());
        // -1 means no variant is shown as active yet.
        assertEquals(-1, combo.getSelectionIndex());

        // Combo.select fires no event, so the Selection event is sent by hand; index 1 is
        // VariantB.
        combo.select(1);
        combo.notifyListeners(SWT.Selection, new Event());
        VariantStructure variants = project.getDataModel().getVariantStructure();
        OperationStatus status = OperationStatus.getOkStatus();
        assertEquals("VariantB", variants.getActiveSelectableVariant(status).getName());

        // a switch made elsewhere and a new variant show in the combo; an unloaded project empties it
        variants.setActiveSelectable(variants.getSelectable("VariantA"), status);
        ConfigEditorTest.settle();
        assertEquals("VariantA", combo.getText());
        project.getDataModel().getRootNode()
                .addChild(new ContainerDataNode("VariantC", VariantStructure.TYPE_PREDEFINED_VARIANT), status);
        ConfigEditorTest.settle();
        assertArrayEquals(new String[] { "VariantA", "VariantB", "VariantC" }, combo.getItems());
        assertEquals("VariantA", combo.getText());
        // another project unloaded leaves the combo alone
        ProjectManager.unloadProject(other, status);
        ConfigEditorTest.settle();
        assertEquals(3, combo.getItemCount());
        // Unloading the selected project leaves the combo with no items.
        ProjectManager.unloadProject(project, status);
        ConfigEditorTest.settle();
        assertEquals(0, combo.getItemCount());
    }

    /** The labels of the Search view's context menu as it opens on the node's result row. */
    static List<String> searchResultMenu(TresosSearchResultPage page, INode node) {
        Tree tree = (Tree) page.getControl();
        // The result row is matched by identity with the node object, not by label.
        tree.setSelection(ConfigEditorTest.items(tree.getItems(), new ArrayList<>()).stream()
                .filter(i -> i.getData() == node).findFirst().orElseThrow());
        tree.notifyListeners(SWT.Selection, new Event());
        Menu menu = tree.getMenu();
        menu.notifyListeners(SWT.Show, new Event());
        // The finally block sends Hide even when reading the items fails, so the menu is closed
        // again before the next call.
        try {
            return Arrays.stream(menu.getItems()).map(MenuItem::getText).toList();
        } finally {
            menu.notifyListeners(SWT.Hide, new Event());
        }
    }

    @Test
    void variantActionsAreOfferedOnVariantAffectedNodesOnly() throws Exception {
        ConfigurationProject project = withVariants("VariantsMenu");
        IDataNode name = ConfigEditorTest.exampleName(project);
        IDataNode max = ConfigEditorTest.variable(name.getParent(), "ExampleMaxCount");
        OperationStatus status = OperationStatus.getOkStatus();
        // The condition "VariantB=" makes the name node variant-affected; the max count node gets
        // no condition.
        name.setAttribute(new VariantAttribute(new String[] { "VariantB=" }), status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // The pattern names both nodes, so each has a result row whose menu can be checked.
        NewSearchUI.runQueryInForeground(null,
                new TresosSearchQuery("ExampleName|ExampleMaxCount", true, true, true, false, false, false, false));
        // runQueryInForeground has finished when it returns, so the active page already holds the
        // results.
        TresosSearchResultPage page = (TresosSearchResultPage) NewSearchUI.getSearchResultView().getActivePage();

        List<String> variantActions = List.of("Edit variant conditions...", "Delete variant node");
        List<String> onName = searchResultMenu(page, name);
        assertTrue(onName.containsAll(variantActions), onName.toString());
        List<String> onMax = searchResultMenu(page, max);
        // Show in editor on the max count row shows the menu was filled; none of the variant
        // actions may appear for a node without conditions.
        assertTrue(onMax.contains("Show in editor") && onMax.stream().noneMatch(variantActions::contains),
                onMax.toString());
    }

    @Test
    void editedVariantConditionsAreStoredAndShownInTheVariantsTab() throws Exception {
        ConfigurationProject project = withVariants("VariantsEdit");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode node = ConfigEditorTest.exampleName(project);
        // The variants tab table starts empty because the node has no conditions yet.
        Table table = PropertyTabsTest.first(PropertyTabsTest.tab(part, node, "variants"), Table.class);
        assertEquals(0, table.getItemCount());

        EditVariantConditionsAction action = new EditVariantConditionsAction();
        // As an action delegate it gets a null IAction; only the selection decides which node it
        // edits.
        action.selectionChanged(null, new StructuredSelection(node));
        OpenDialog.whileOpen(VariantFormulaDialog.class, dialog -> {
            Table variants = OpenDialog.find(dialog.getShell(), Table.class).get(0);
            // Row 1 of the dialog's variant table must be VariantB; checking it and pressing the
            // button whose data is OK_ID stores the condition.
            assertEquals("VariantB", variants.getItem(1).getText());
            variants.getItem(1).setChecked(true);
            OpenDialog.find(dialog.getShell(), Button.class).stream()
                    .filter(b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData())).findFirst().orElseThrow()
                    .notifyListeners(SWT.Selection, new Event());
        }, () -> action.run(null));
        ConfigEditorTest.settle();
        // The stored condition is "VariantB=", and the tab then shows one row naming VariantB.
        assertArrayEquals(new String[] { "VariantB=" }, node.getAttributeValueAsStringArray(VariantStructure.ATTR_VARIANTS));
        assertEquals(1, table.getItemCount());
        assertEquals("VariantB", table.getItem(0).getText(0));
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void deleteVariantNodeDeletesTheSelectedNodeOnlyAndShowsItsParent() throws Exception {
        ConfigurationProject project = withVariants("VariantsDelete");
        // ExampleChannels is a list node; the first check below shows it holds one channel.
        INode list = ConfigEditorTest.exampleName(project).getParent().getChilds().stream()
                .filter(c -> "ExampleChannels".equals(c.getName())).findFirst().orElseThrow();
        INode channel = list.getChilds().get(0);
        DeleteVariantNodeAction action = new DeleteVariantNodeAction();

        // a later selection without a data node leaves nothing to delete
        action.selectionChanged(null, new StructuredSelection(channel));
        // The project is not a data node, and this later selection replaces the channel, so run
        // has nothing to delete and the list keeps its one child.
        action.selectionChanged(null, new StructuredSelection(project));
        action.run(null);
        assertEquals(1, list.getChilds().size());

        action.selectionChanged(null, new StructuredSelection(channel));
        action.run(null);
        ConfigEditorTest.settle();
        assertTrue(list.getChilds().isEmpty());
        // After the deletion the active editor must show the deleted node's parent list as its
        // selected node.
        EclipseEditorPart part = (EclipseEditorPart) ConfigEditorTest.page().getActiveEditor();
        assertSame(list, ((SWTMultiPageEditor) part.getEditor()).getSelectedNode());
        ConfigEditorTest.page().closeEditor(part, false);
    }
}
