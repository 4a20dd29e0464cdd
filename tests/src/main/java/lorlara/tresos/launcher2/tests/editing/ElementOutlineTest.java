/*
 * Drives the workbench's outline-style views against a configuration editor opened on a new
 * project, and checks what each view shows for the editor's nodes: the description and
 * meta-information browser pages, the platform Outline tree and the Errors page. Each test creates
 * a project under its own name, opens it from the explorer, shows the view, activates the editor
 * part and then acts on SWT widgets by sending them events directly. View pages update after the
 * triggering call returns, so the tests call settle before asserting. Where an update can take
 * longer, they loop over a bounded number of settle rounds until the expected state appears. Every
 * test ends by closing its editor without saving, and errorTree is package-visible so that the
 * Errors page can be reached the same way elsewhere.
 */
package lorlara.tresos.launcher2.tests.editing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.launcher2.gui.views.ElementOutlineView;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.launcher2.gui.views.description.DescriptionPage;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPage;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPageDetailsDialog;
import lorlara.tresos.launcher2.gui.views.info.MetaOutlinePage;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.tests.views.WorkbenchStartTest;

/** The element outline views follow the node selected in the configuration editor. */
@Tag("ui")
class ElementOutlineTest {

    @Test
    void descriptionFollowsTheSelectedNodeAndItsPathLinkMovesTheEditor() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("OutlineA");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        // Showing a view activates it, so both views are shown first and the editor is activated
        // afterwards, making it the part whose selection the views follow.
        IViewPart view = ConfigEditorTest.page().showView(DescriptionPage.class.getName());
        IViewPart meta = ConfigEditorTest.page().showView(MetaOutlinePage.class.getName());
        ConfigEditorTest.page().activate(part);
        ConfigEditorTest.settle();
        // The description assertions below expect the page to describe the example name node once
        // this call returns.
        ConfigEditorTest.typeInto(part, ConfigEditorTest.exampleName(project), null);

        // The page can be a page of another type when the view has not taken up the editor; the
        // message prints whatever was found.
        Object page = ((ElementOutlineView) view).getCurrentPage();
        assertTrue(page instanceof DescriptionPage, String.valueOf(page));
        assertTrue(((ElementOutlineView) meta).getCurrentPage() instanceof MetaOutlinePage);
        Browser browser = (Browser) ((DescriptionPage) page).getComponent();
        assertTrue(browser.getText().contains("Name written into the generated header."), browser.getText());

        // Setting a path: URL on the browser acts as a click on a path link; "../ExampleMaxCount"
        // is relative to the described node, so it resolves to the sibling ExampleMaxCount under
        // the same parent, and the editor must then select that node.
        browser.setUrl("path:../ExampleMaxCount");
        ConfigEditorTest.settle();
        assertSame(ConfigEditorTest.variable(ConfigEditorTest.exampleName(project).getParent(), "ExampleMaxCount"),
                ((SWTMultiPageEditor) part.getEditor()).getSelectedNode());
        // Passing false discards any unsaved change, so the project file keeps the content it was
        // created with.
        ConfigEditorTest.page().closeEditor(part, false);
    }

    /**
     * The data objects of the tree's top-level items in display order; comparing this list with a
     * node's children checks order and count, so a child shown twice makes the lists differ.
     */
    private static List<Object> roots(Tree tree) {
        return Arrays.stream(tree.getItems()).map(TreeItem::getData).toList();
    }

    @Test
    void outlineShowsTheEditorsNodeTreeOnceAndAClickedNodeInTheEditor() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("OutlineTree");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        // IPageLayout.ID_OUTLINE is the platform Outline view, whose current page control is the
        // Tree built from the editor's nodes.
        ContentOutline view = (ContentOutline) ConfigEditorTest.page().showView(IPageLayout.ID_OUTLINE);
        ConfigEditorTest.page().activate(part);
        ConfigEditorTest.settle();
        SWTMultiPageEditor editor = (SWTMultiPageEditor) part.getEditor();
        IDataNode home = editor.getHomePageNode();
        Tree tree = (Tree) view.getCurrentPage().getControl();

        // the home node's children are the roots, each once, and none of them holds itself
        assertEquals(home.getChilds(), roots(tree));
        // orElseThrow fails the test when no top-level row holds a node named ExampleMaxCount.
        TreeItem max = Arrays.stream(tree.getItems())
                .filter(i -> "ExampleMaxCount".equals(((IDataNode) i.getData()).getName())).findFirst().orElseThrow();
        // The log text is captured before the click, so the equality check after it shows that the
        // click logged nothing new.
        String logged = ConfigEditorTest.log();
        tree.setSelection(max);
        // In SWT, setSelection fires no event, so the Selection event is sent by hand to reach the
        // outline's listeners.
        tree.notifyListeners(SWT.Selection, new Event());
        ConfigEditorTest.settle();
        assertSame(max.getData(), editor.getSelectedNode());
        assertEquals(logged, ConfigEditorTest.log());

        // the file changed outside and refreshed (F5): the outline shows the reloaded nodes
        Path file = project.getProject().getLocation().append("config/Example.xdm").toFile().toPath();
        // Changing the first value 10 to 11 gives the file new content, so the refresh finds it
        // modified.
        Files.writeString(file, Files.readString(file).replaceFirst("<value>10</value>", "<value>11</value>"));
        // (the reload's warnings about the test project's target are closed)
        OpenDialog.each(shell -> true, shell -> { }, () -> {
            try {
                project.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
            } catch (CoreException e) {
                // refreshLocal throws the checked CoreException, which the Runnable-style lambda
                // cannot pass on, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // At most 40 settle rounds, stopping as soon as the tree's roots equal the current home
        // node's children; if they never match, the assertions below fail.
        for (int i = 0; i < 40 && !editor.getHomePageNode().getChilds().equals(roots(tree)); i++) {
            ConfigEditorTest.settle();
        }
        // A different home node object shows that the model was reloaded instead of edited in
        // place, and the tree must list the new object's children.
        assertNotSame(home, editor.getHomePageNode());
        assertEquals(editor.getHomePageNode().getChilds(), roots(tree));
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void metaInformationPageShowsTheNodesEntriesByCategory() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("OutlineMeta");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        ElementOutlineView view = (ElementOutlineView) ConfigEditorTest.page().showView(MetaOutlinePage.class.getName());
        ConfigEditorTest.page().activate(part);
        ConfigEditorTest.typeInto(part, ConfigEditorTest.variable(ConfigEditorTest.exampleName(project).getParent(),
                "ExampleMaxCount"), null);

        // The meta page's browser content is read as HTML text and checked only by the order of
        // substrings.
        String html = ((Browser) ((MetaOutlinePage) view.getCurrentPage()).getComponent()).getText();
        // Each index is the first occurrence; indexOf returns -1 when a string is missing, but
        // general >= 0 and the strict chain general < min < 255 < path < xpath force every later
        // index to be at least 1, so the assertion also proves all five strings are present.
        int general = html.indexOf("General");
        int min = html.indexOf("Min");
        int path = html.indexOf("Path");
        int xpath = html.indexOf("/ExampleMaxCount");
        assertTrue(general >= 0 && general < min && min < html.indexOf("255") && html.indexOf("255") < path
                && path < xpath, html);
        // the built-in default category is not declared a second time
        assertFalse(lorlara.tresos.lib2.errorlog.ErrorLog.INSTANCE.loadLogEntries(0).toString()
                .contains("Duplicate Outline Category"));
        ConfigEditorTest.page().closeEditor(part, false);
    }

    @Test
    void errorPageListsTheNodesErrorsAndShowsTheirDetails() throws Exception {
        // The test stops at once when the workbench's early startup has not finished.
        assertTrue(WorkbenchStartTest.awaitEarlyStartup());
        ConfigurationProject project = ConfigEditorTest.create("OutlineErrors");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        Tree tree = errorTree(part);
        VariableDataNode max = ConfigEditorTest.variable(ConfigEditorTest.exampleName(project).getParent(),
                "ExampleMaxCount");
        // 300 is above the node's maximum (the information tab lists Max=255), so the value is
        // expected to produce an error marker.
        ConfigEditorTest.typeInto(part, max, "300");
        // At most 20 settle rounds, stopping once validation has put a marker on the node.
        for (int i = 0; i < 20 && max.getMarkers().isEmpty(); i++) {
            ConfigEditorTest.settle();
        }

        // The first top-level row groups the errors; exactly one child means only the out-of-range
        // value is reported.
        TreeItem errors = tree.getItem(0);
        assertEquals(1, errors.getItemCount(), errors.getText() + ": " + errors.getItemCount());
        TreeItem error = errors.getItem(0);
        // The error row's first column must quote the rejected value 300.
        assertTrue(error.getText(0).contains("300"), error.getText(0));
        tree.setSelection(error);
        tree.notifyListeners(SWT.Selection, new Event());
        // A one-element array lets the dialog callback hand the browser text out of the lambda.
        String[] shown = new String[1];
        OpenDialog.whileOpen(ErrorPageDetailsDialog.class, dialog -> {
            Browser details = OpenDialog.find(dialog.getShell(), Browser.class).get(0);
            // The details browser can fill in after the dialog opens, so its text is polled for up
            // to 20 rounds.
            for (int i = 0; i < 20 && !details.getText().contains("300"); i++) {
                ConfigEditorTest.settle();
            }
            shown[0] = details.getText();
        }, () -> {
                    // DefaultSelection is the event a double-click or Enter sends on a row; its
                    // item field names the error row to open.
                    Event open = new Event();
                    open.item = error;
                    tree.notifyListeners(SWT.DefaultSelection, open);
                });
        assertTrue(shown[0].contains("300"), shown[0]);
        // a valid value again, so that the project leaves no error to the tests after this one
        ConfigEditorTest.typeInto(part, max, "10");
        // The loop waits until the markers from the out-of-range value are gone again, at most 20
        // rounds.
        for (int i = 0; i < 20 && !max.getMarkers().isEmpty(); i++) {
            ConfigEditorTest.settle();
        }
        ConfigEditorTest.page().closeEditor(part, false);
    }

    /** The Errors view's page for the editor, shown and made active, once the view has made it. */
    static Tree errorTree(EclipseEditorPart part) throws Exception {
        ElementOutlineView view = (ElementOutlineView) ConfigEditorTest.page().showView(ErrorPage.class.getName());
        ConfigEditorTest.page().activate(part);
        // The view may make its page only after the editor is activated, so up to 20 rounds wait
        // for an ErrorPage; if none appears, the cast below fails with a ClassCastException.
        for (int i = 0; i < 20 && !(view.getCurrentPage() instanceof ErrorPage); i++) {
            ConfigEditorTest.settle();
        }
        return (Tree) ((ErrorPage) view.getCurrentPage()).getControl();
    }

    @Test
    void errorPageSortedByCodeIsSortedSoWhenOpenedAgain() throws Exception {
        assertTrue(WorkbenchStartTest.awaitEarlyStartup());
        ConfigurationProject project = ConfigEditorTest.create("OutlineSort");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        Tree tree = errorTree(part);
        // the code column, clicked once: descending
        tree.getColumn(1).notifyListeners(SWT.Selection, new Event());
        assertEquals(SWT.DOWN, tree.getSortDirection());
        // the editor opened again gets a new page
        ConfigEditorTest.page().closeEditor(part, false);
        // The reopened editor gets a new Errors page, so matching sort settings on it show that
        // the column and direction outlive the closed page.
        part = ConfigEditorTest.openFromExplorer(project);
        Tree again = errorTree(part);
        assertEquals(again.getColumn(1), again.getSortColumn());
        assertEquals(SWT.DOWN, again.getSortDirection());
        ConfigEditorTest.page().closeEditor(part, false);
    }
}
