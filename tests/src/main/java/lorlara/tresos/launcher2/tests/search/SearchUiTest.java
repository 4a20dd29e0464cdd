package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.search.SearchAction;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.tests.about.OpenDialog;

/**
 * The search as the Tresos menu starts it: SearchAction opens the search dialog on the
 * configuration search page; Search runs the query in the background and the result page shows its
 * label in the Search view; the pattern goes into the history.
 */
@Tag("ui")
class SearchUiTest {
    /** The result label that the Search view shows above the result page ("" when none). */
    static String searchViewLabel(IWorkbenchWindow window) {
        Link link = Ui.find(window.getShell(), Link.class, l -> l.getText().contains("match"));
        return link == null ? "" : link.getText();
    }

    @Test
    void menuSearchRunsTheQueryAndSaysNothingWasFound() {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        String pattern = "nothing" + System.nanoTime();
        boolean[] onPage = new boolean[1];
        SearchAction action = new SearchAction();
        action.init(window);
        OpenDialog.whileShell(shell -> Ui.button(shell, Launcher2NLS.ACTION_CUSTOM_ATTRIBUTE()) != null, shell -> {
            onPage[0] = true;
            Composite page = Ui.button(shell, Launcher2NLS.ACTION_CUSTOM_ATTRIBUTE()).getParent();
            while (Ui.find(page, Combo.class, c -> true) == null) {
                page = page.getParent();
            }
            Ui.find(page, Combo.class, c -> true).setText(pattern);
            Button search = Ui.button(shell, "Search");
            Ui.press(search);
        }, () -> action.run(null));

        assertTrue(onPage[0], "the dialog did not open on the configuration search page");
        assertTrue(Ui.spinUntil(() -> searchViewLabel(window).contains("0 matches"), 20000), searchViewLabel(window));
        assertTrue(searchViewLabel(window).contains(pattern), searchViewLabel(window));
        assertEquals(pattern, TresosSearchQuery.getLastQuery().getPattern());
    }
}
