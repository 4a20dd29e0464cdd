/*
 * Opens the workbench Properties view for a node shown in the configuration editor and operates
 * its tabbed pages: description, information, comments and custom attributes. tab is the entry
 * point: it shows the view, activates the editor, navigates it to the node, selects a tab by id
 * and returns the tab's visible controls, from which first and button pick widgets. press, select
 * and menu imitate user input by sending SWT events directly, because SWT setters fire no
 * listeners. menu finds its entry through item, which also searches submenus. The helpers are
 * package-visible, and VariantsTest uses tab and first for its variants tab.
 */
package lorlara.tresos.launcher2.tests.editing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.IEditorPart;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.tests.projects.ProjectExplorerTest;

/** The tabs of the workbench's Properties view for the node selected in the configuration editor. */
@Tag("ui")
class PropertyTabsTest {

    /**
     * The key the Owner menu entry gives the custom attribute; the tests read values back by it,
     * and it also heads the copied clipboard text.
     */
    static final String OWNER = "lorlara.tests.owner";

    /** Shows the node in the editor and the tab in the Properties view; the tab's visible controls. */
    static List<Control> tab(EclipseEditorPart part, IDataNode node, String tab) throws Exception {
        // showView activates the Properties view, so the editor is activated again for the sheet
        // to follow its selection.
        PropertySheet sheet = (PropertySheet) ConfigEditorTest.page().showView(IPageLayout.ID_PROP_SHEET);
        ConfigEditorTest.page().activate(part);
        // navigateTo reports into this status, which is not checked here.
        lorlara.tresos.lib2.util.OperationStatus status = lorlara.tresos.lib2.util.OperationStatus.getOkStatus();
        part.getEditor().navigateTo(node, status);
        ConfigEditorTest.settle();
        TabbedPropertySheetPage page = (TabbedPropertySheetPage) sheet.getCurrentPage();
        // A tab id is the prefix plus the short name, e.g. "comments" becomes
        // "lorlara.tresos.launcher2.tab.comments".
        page.setSelectedTab("lorlara.tresos.launcher2.tab." + tab);
        ConfigEditorTest.settle();
        // Only visible controls are kept, so a hidden control of the same type cannot be picked by
        // first or button.
        return ConfigEditorTest.controls(page.getControl(), new ArrayList<>()).stream().filter(Control::isVisible)
                .collect(Collectors.toList());
    }

    /**
     * The first control of the type in list order; orElseThrow throws NoSuchElementException when
     * there is none.
     */
    static <T> T first(List<Control> controls, Class<T> type) {
        return type.cast(controls.stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    /**
     * Matches the exact button text; the labels passed in come from the NLS classes, so they
     * follow the running locale.
     */
    static Button button(List<Control> controls, String label) {
        return (Button) controls.stream().filter(c -> c instanceof Button && label.equals(((Button) c).getText()))
                .findFirst().orElseThrow();
    }

    static void press(Button button) {
        // A disabled button, which a user could not press, fails here instead of having its
        // listeners run by the event.
        assertTrue(button.isEnabled(), button.getText());
        button.notifyListeners(SWT.Selection, new Event());
        ConfigEditorTest.settle();
    }

    /** Selects the row as a click does. */
    static void select(Tree tree, TreeItem item) {
        tree.setSelection(item);
        Event click = new Event();
        // Tree listeners read the row from event.item, so the click event carries the item as a
        // real click does.
        click.item = item;
        tree.notifyListeners(SWT.Selection, click);
    }

    /** Opens the control's context menu and chooses the entry (also in a submenu). */
    static void menu(Control control, String label) {
        Menu menu = control.getMenu();
        // Sending SWT.Show first lets the menu's show listeners fill it and set items enabled, as
        // when the menu opens on screen.
        menu.notifyListeners(SWT.Show, new Event());
        MenuItem item = item(menu, label);
        if (item == null) {
            fail("no menu entry " + label);
        }
        assertTrue(item.isEnabled(), label);
        item.notifyListeners(SWT.Selection, new Event());
        // Hide is sent after the choice, so the menu goes through the same close as one opened by
        // the user.
        menu.notifyListeners(SWT.Hide, new Event());
        ConfigEditorTest.settle();
    }

    /**
     * Depth-first search that returns the first item whose text, with & mnemonic marks removed,
     * starts with the label, e.g. "&Copy to clipboard" matches "Copy"; each submenu is sent Show
     * before it is searched, and null means no match anywhere.
     */
    static MenuItem item(Menu menu, String label) {
        for (MenuItem item : menu.getItems()) {
            if (item.getText().replace("&", "").startsWith(label)) {
                return item;
            }
            if (item.getMenu() != null) {
                item.getMenu().notifyListeners(SWT.Show, new Event());
                MenuItem found = item(item.getMenu(), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void descriptionTabFollowsTheSelectedNode() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsDesc");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode name = ConfigEditorTest.exampleName(project);
        // The description tab's first browser, for the example name node.
        Browser browser = first(tab(part, name, "description"), Browser.class);
        assertTrue(browser.getText().contains("Name written into the generated header."), browser.getText());

        browser = first(tab(part, ConfigEditorTest.variable(name.getParent(), "ExampleMaxCount"), "description"),
                Browser.class);
        assertTrue(browser.getText().contains("Upper limit of the example counter"), browser.getText());
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void informationTabListsTheNodesMetaInformationByCategory() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsInfo");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode max = ConfigEditorTest.variable(ConfigEditorTest.exampleName(project).getParent(), "ExampleMaxCount");
        // The information tab shows the node's entries as a tree whose first column is the name
        // and second the value.
        Tree tree = first(tab(part, max, "information"), Tree.class);

        List<String> rows = new ArrayList<>();
        // Each row is recorded as "name=value" from columns 0 and 1, so a category heading with no
        // value becomes e.g. "General=".
        for (TreeItem item : ProjectExplorerTest.items(tree.getItems(), new ArrayList<>())) {
            rows.add(item.getText(0) + "=" + item.getText(1));
        }
        // The General category must come first, with an empty value column.
        assertEquals("General=", rows.get(0), rows.toString());
        assertTrue(rows.contains("Name=ExampleMaxCount") && rows.contains("Min=1") && rows.contains("Max=255"),
                rows.toString());
        // indexOf gives -1 for a missing row, so a missing Path row fails the first check whenever
        // Max=255 is present; the XPath row must end with the node's name.
        assertTrue(rows.indexOf("Path=") > rows.indexOf("Max=255")
                && rows.stream().anyMatch(r -> r.startsWith("XPath=") && r.endsWith("/ExampleMaxCount")), rows.toString());
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void commentsTabAppliesResetsToTheAppliedCommentAndRemovesAll() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsComments");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode node = ConfigEditorTest.exampleName(project);
        List<Control> controls = tab(part, node, "comments");
        Text text = first(controls, Text.class);
        Button apply = button(controls, DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY());
        Button reset = button(controls, DataModel2NLS.LABEL_COMMENTS_BUTTON_RESET());
        Button removeAll = button(controls, DataModel2NLS.LABEL_COMMENTS_BUTTON_REMOVE_ALL());
        // With no edit made yet, Apply starts disabled.
        assertFalse(apply.isEnabled());

        text.setText("first note");
        assertFalse(removeAll.isEnabled(), "remove all while an edit is pending");
        // A one-element array lets the listener lambda count PROP_DIRTY notifications; other
        // property ids add 0.
        int[] dirtyEvents = new int[1];
        part.addPropertyListener((source, id) -> dirtyEvents[0] += id == IEditorPart.PROP_DIRTY ? 1 : 0);
        press(apply);
        // The stored comment carries a language prefix, so the text "first note" is kept as
        // "en:first note".
        assertArrayEquals(new String[] { "en:first note" },
                node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS));
        // the editor is told that it is dirty now (its * and Save)
        assertTrue(part.isDirty() && dirtyEvents[0] > 0, "dirty events: " + dirtyEvents[0]);

        // reset drops an edit not applied: the field shows the stored comment again
        text.setText("not applied");
        press(reset);
        assertEquals("first note", text.getText());
        assertArrayEquals(new String[] { "en:first note" },
                node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS));

        // remove all asks first; OK takes the comments from the node and the field
        OpenDialog.each(shell -> true, shell -> press(OpenDialog.find(shell, Button.class).stream()
                .filter(b -> "OK".equals(b.getText())).findFirst().orElseThrow()), () -> press(removeAll));
        // After Remove All the node reports null for the comments attribute, not an empty array.
        assertNull(node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS));
        // The field is cleared together with the node's comments.
        assertEquals("", text.getText());
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void aPendingCommentIsAppliedToItsOwnNodeWhenTheSelectionMovesAndTheUserAnswersApply() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsPending");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode name = ConfigEditorTest.exampleName(project);
        IDataNode max = ConfigEditorTest.variable(name.getParent(), "ExampleMaxCount");
        // The text is left unapplied, so moving the selection away finds a pending edit.
        first(tab(part, name, "comments"), Text.class).setText("pending note");

        // Navigating to the other node raises a prompt whose Apply button is pressed; if it has
        // none, the error lists the shell title and all button texts.
        OpenDialog.each(shell -> true, shell -> press(OpenDialog.find(shell, Button.class).stream()
                .filter(b -> DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY().equals(b.getText())).findFirst()
                .orElseThrow(() -> new AssertionError(shell.getText() + OpenDialog.find(shell, Button.class).stream()
                        .map(Button::getText).collect(Collectors.toList())))), () -> {
                    part.getEditor().navigateTo(max, lorlara.tresos.lib2.util.OperationStatus.getOkStatus());
                    ConfigEditorTest.settle();
                });
        // The pending text goes to the node it was typed for, not to the node the selection moved
        // to.
        assertArrayEquals(new String[] { "en:pending note" },
                name.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS));
        assertNull(max.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS));
        // The comments field for the new node shows that node's empty comments, not the pending
        // text.
        assertEquals("", first(tab(part, max, "comments"), Text.class).getText());
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void customAttributesAreAddedEditedCopiedAndRemovedThroughTheTabsMenu() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsCustom");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode node = ConfigEditorTest.exampleName(project);
        Tree tree = first(tab(part, node, "customAttributes"), Tree.class);

        // Choosing the Owner entry adds that attribute with one empty value, shown as the first
        // row.
        menu(tree, "Owner");
        assertEquals("Owner", tree.getItem(0).getText(0));
        assertArrayEquals(new String[] { "" }, CustomDataAttribute.getValuesForCustomAttribute(node, OWNER, false));

        // a click into the value cell edits the value
        TreeItem value = tree.getItem(0).getItem(0);
        tree.setSelection(value);
        Rectangle cell = value.getBounds(1);
        Event click = new Event();
        click.button = 1;
        // A button 1 MouseDown at 2 pixels inside the value cell's bounds is what starts the cell
        // editor, as a real click there would.
        click.x = cell.x + 2;
        click.y = cell.y + 2;
        tree.notifyListeners(SWT.MouseDown, click);
        // The cell editor is a Text control created inside the tree; it is found among the tree's
        // descendants.
        Text editor = (Text) ConfigEditorTest.controls(tree, new ArrayList<>()).stream()
                .filter(c -> c instanceof Text).findFirst().orElseThrow();
        editor.setText("Team A");
        // DefaultSelection on the Text is what Enter sends, which commits "Team A" to the node.
        editor.notifyListeners(SWT.DefaultSelection, new Event());
        ConfigEditorTest.settle();
        assertArrayEquals(new String[] { "Team A" }, CustomDataAttribute.getValuesForCustomAttribute(node, OWNER, false));

        menu(tree, DataModel2NLS.ACTION_COPY_TO_CLIPBOARD());
        Clipboard clipboard = new Clipboard(tree.getDisplay());
        // The copied text is the key, " : ", the value and a newline, e.g. "lorlara.tests.owner :
        // Team A\n".
        assertEquals(OWNER + " : Team A\n", clipboard.getContents(TextTransfer.getInstance()));
        clipboard.dispose();

        // Removal acts on the selected attribute row, so the row is selected as a click would.
        select(tree, tree.getItem(0));
        menu(tree, Launcher2NLS.ACTION_CUST_ATTR_REMOVE());
        assertEquals(0, tree.getItemCount());
        assertEquals(0, CustomDataAttribute.getValuesForCustomAttribute(node, OWNER, false).length);
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void aValueIsAddedOnlyToAnAttributeThatTakesSeveral() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("TabsValues");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IDataNode node = ConfigEditorTest.exampleName(project);
        Tree tree = first(tab(part, node, "customAttributes"), Tree.class);
        // Two attributes are added: Owner becomes row 0 and Reviewers row 1.
        menu(tree, "Owner");
        menu(tree, "Reviewers");
        String addValue = Launcher2NLS.ACTION_ADD_CUST_ATTR_VALUE();

        select(tree, tree.getItem(0));
        // The menu is opened by hand to read an item's enabled state without choosing it.
        tree.getMenu().notifyListeners(SWT.Show, new Event());
        // Owner takes only one value, so adding a value must be disabled on its row.
        assertFalse(item(tree.getMenu(), addValue).isEnabled(), tree.getItem(0).getText());
        tree.getMenu().notifyListeners(SWT.Hide, new Event());

        select(tree, tree.getItem(1));
        menu(tree, addValue);
        // On Reviewers, the added value gives two empty values, while Owner keeps its single one.
        assertArrayEquals(new String[] { "", "" },
                CustomDataAttribute.getValuesForCustomAttribute(node, "lorlara.tresos.example.module.reviewers", false));
        assertEquals(2, tree.getItem(1).getItemCount());
        assertEquals(1, CustomDataAttribute.getValuesForCustomAttribute(node, OWNER, false).length);
        ConfigEditorTest.page().closeEditor(part, false);
    }
}
