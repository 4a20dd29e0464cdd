/*
 * Runs a case-sensitive name search for the ExampleMaxCount node of a loaded project, then drives
 * the Search view's active result page as a user would. It takes the page's toolbar actions whose
 * text ends in " all", runs the second to collapse the tree and the first to expand it, and then
 * finds the tree item whose data is the node. It selects that item and fires a default selection
 * on it, waits for the workbench, and checks that the active editor is the node's editor with the
 * node selected. The editor is closed without saving at the end.
 */
package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.search.TresosSearchResultPage;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import lorlara.tresos.launcher2.tests.projects.ProjectExplorerTest;
import lorlara.tresos.lib2.util.OperationStatus;

/** The Search view's result page: its expand and collapse actions, and a double-click that opens the node's editor. */
@Tag("ui")
class SearchResultPageTest {

    @Test
    void resultsExpandCollapseAndADoubleClickOpensTheNodeInItsEditor() throws Exception {
        // The project comes loaded from GenerateVerifyTest's helper, and its Example module
        // configuration holds the node the search must find.
        ConfigurationProject project = GenerateVerifyTest.loadedProject("SearchOpen");
        // Only the direct children of the first configuration node are searched by name, and
        // orElseThrow fails the test here if the child is missing.
        INode max = project.getModuleConfig("Example").getConfigurationNodes(OperationStatus.getOkStatus())[0]
                .getChilds().stream().filter(n -> "ExampleMaxCount".equals(n.getName())).findFirst().orElseThrow();
        // A foreground run has finished when the call returns, so the view can be read next. The
        // flags ask for a case-sensitive, non-regex search in names only, as
        // TresosSearchQueryTest's field helper lays them out.
        NewSearchUI.runQueryInForeground(null, new TresosSearchQuery("ExampleMaxCount", true, false, true, false,
                false, false, false));
        ISearchResultViewPart view = NewSearchUI.getSearchResultView();
        // The message prints the page actually active, so a failure shows what the view holds
        // instead.
        assertTrue(view.getActivePage() instanceof TresosSearchResultPage, String.valueOf(view.getActivePage()));
        Tree tree = (Tree) view.getActivePage().getControl();
        List<Runnable> actions = new ArrayList<>();
        // The list keeps toolbar order, and the indices used below take the first match as expand
        // and the second as collapse.
        for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems()) {
            // the page's items, as the view's page book wraps them
            item = item instanceof SubContributionItem ? ((SubContributionItem) item).getInnerItem() : item;
            if (item instanceof ActionContributionItem && ((ActionContributionItem) item).getAction().getText().endsWith(" all")) {
                actions.add(((ActionContributionItem) item).getAction()::run);
            }
        }
        // A third action ending in " all" would shift the indices that follow, so exactly two
        // matches are required.
        assertEquals(2, actions.size(), "expand all and collapse all");
        // Collapsing first makes the later expansion the step that reveals the node, and the item
        // list from ProjectExplorerTest.items shows that nothing is left open.
        actions.get(1).run();
        assertTrue(ProjectExplorerTest.items(tree.getItems(), new ArrayList<>()).stream().noneMatch(TreeItem::getExpanded));
        actions.get(0).run();
        // The item is matched by identity, so it must carry the very node instance from the model,
        // not an equal copy.
        TreeItem found = ProjectExplorerTest.items(tree.getItems(), new ArrayList<>()).stream()
                .filter(i -> i.getData() == max).findFirst().orElse(null);
        assertNotNull(found, "the node is shown once expanded");

        // A selection followed by a default selection mirrors a click and then a double-click. The
        // second event carries the item, so a listener reading event.item sees the node.
        tree.setSelection(found);
        tree.notifyListeners(SWT.Selection, new Event());
        Event open = new Event();
        open.item = found;
        tree.notifyListeners(SWT.DefaultSelection, open);
        // Lets pending UI work run before the active editor is read.
        ProjectExplorerTest.settle();
        IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        assertTrue(editor instanceof EclipseEditorPart, String.valueOf(editor));
        // The editor's selected node must be the same instance as the search hit.
        assertSame(max, ((SWTMultiPageEditor) ((EclipseEditorPart) editor).getEditor()).getSelectedNode());
        // Passing false closes without a save prompt, so no dialog blocks the run and later tests
        // start without this editor.
        editor.getSite().getPage().closeEditor(editor, false);
    }
}
