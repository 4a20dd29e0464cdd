/*
 * Opens the Error log view and drives it as a user would, checking what ErrorLog holds. The first
 * test checks that entries logged before and while the view is open appear newest first. It then
 * opens the details dialog from the context menu and copies the entry to the clipboard, sorts by
 * the message column in both directions, and checks that the visible-entries preference limits the
 * list. The second test unchecks the error type in the filter dialog, through showErrors, and
 * waits for the logged error to disappear. Each test restores the preference or the filter and
 * hides the view in a finally block, so later tests start from the default state.
 */
package lorlara.tresos.launcher2.tests.views;

import static lorlara.tresos.launcher2.tests.views.WorkbenchStartTest.awaitEarlyStartup;
import static lorlara.tresos.launcher2.tests.views.WorkbenchStartTest.spinUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.errorlog.ErrorLogDetailsDialog;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.errorlog.ErrorLogView;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;

/** The Error log view (ErrorLogView) over what ErrorLog holds. */
@Tag("ui")
class ErrorLogViewTest {

    /**
     * Returns the first-column texts of the top-level items in display order.
     */
    static List<String> messages(Tree tree) {
        return Arrays.stream(tree.getItems()).map(TreeItem::getText).toList();
    }

    @Test
    void listsTheLogAndFollowsNewEntriesSortAndLimit() throws Exception {
        // The workbench's early startup must be complete before the log and the view are used.
        assertTrue(awaitEarlyStartup());
        // Logged before the view exists, so the view must pick up entries already held.
        ErrorLog.INSTANCE.log("views test: B logged before the view opened");
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        ErrorLogView view = (ErrorLogView) page.showView(ErrorLogView.ID);
        IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
        try {
            // The site's selection provider is the view's viewer, and its control is the tree.
            StructuredViewer viewer = (StructuredViewer) view.getSite().getSelectionProvider();
            Tree tree = (Tree) viewer.getControl();
            // The view fills asynchronously, so the UI loop is spun for up to ten seconds.
            assertTrue(spinUntil(() -> messages(tree).contains("views test: B logged before the view opened"), 10000),
                    messages(tree).toString());

            // a new entry appears while the view is open, newest first
            ErrorLog.INSTANCE.log("views test: A logged while open");
            assertTrue(spinUntil(() -> messages(tree).contains("views test: A logged while open"), 10000),
                    "new entry not shown: " + messages(tree));
            // The newest entry sorts to the top, so it must be item 0.
            assertEquals("views test: A logged while open", messages(tree).get(0));

            // the details action of the context menu shows the entry
            StringBuilder details = new StringBuilder();
            StringBuilder copied = new StringBuilder();
            // The entry is selected through the viewer by the item's data, as a click would.
            viewer.setSelection(new StructuredSelection(tree.getItem(0).getData()));
            Menu menu = tree.getMenu();
            // A Show event lets the menu fill its items before they are searched.
            menu.notifyListeners(SWT.Show, new Event());
            OpenDialog.whileOpen(ErrorLogDetailsDialog.class, dialog -> {
                for (Control c : FeedbackViewTest.widgets(dialog.getShell(), new ArrayList<>())) {
                    // The text of every Text widget in the dialog is joined with "|" for the
                    // checks below.
                    details.append(c instanceof Text ? ((Text) c).getText() + "|" : "");
                }
                // the selection goes away while the dialog is open: Copy copies the entry still shown
                viewer.setSelection(StructuredSelection.EMPTY);
                // The copy button is pressed, and the clipboard text is read back. The clipboard
                // is then disposed because it holds a native resource.
                OpenDialog.press(dialog.getShell(), Launcher2NLS.ACTION_COPY_TO_CLIPBOARD());
                Clipboard clipboard = new Clipboard(dialog.getShell().getDisplay());
                copied.append(clipboard.getContents(TextTransfer.getInstance()));
                clipboard.dispose();
                dialog.close();
            }, () -> Arrays.stream(menu.getItems()).filter(i -> i.getText().contains("Details")).findFirst()
                    .orElseThrow().notifyListeners(SWT.Selection, new Event()));
            // The dialog may open later, so the test waits until its text has been captured.
            assertTrue(spinUntil(() -> details.length() > 0, 10000), "no details dialog");
            // Column 4 holds the entry's timestamp; finding it in the dialog text shows the
            // details belong to the selected entry.
            String timestamp = tree.getItem(0).getText(4);
            assertTrue(!timestamp.isEmpty() && details.toString().contains(timestamp), details.toString());
            assertTrue(copied.toString().contains("views test: A logged while open"), copied.toString());

            // sorting by the message column (descending)
            tree.getColumn(0).notifyListeners(SWT.Selection, null);
            assertEquals(tree.getColumn(0), tree.getSortColumn());
            List<String> sorted = messages(tree).stream().sorted((a, b) -> b.compareTo(a)).toList();
            assertEquals(sorted, messages(tree));
            // a second click turns the direction
            tree.getColumn(0).notifyListeners(SWT.Selection, null);
            // The second click switches to SWT.UP, and the list must then be in ascending natural
            // order.
            assertEquals(SWT.UP, tree.getSortDirection());
            assertEquals(messages(tree).stream().sorted().toList(), messages(tree));

            // the preference of visible entries limits the list while it is open
            prefs.setValue("pref_errorlog_max_visible_entries", 1);
            assertTrue(spinUntil(() -> tree.getItemCount() == 1, 10000), messages(tree).toString());
        } finally {
            // The preference is reset even when an assertion fails.
            prefs.setToDefault("pref_errorlog_max_visible_entries");
            page.hideView(view);
        }
    }

    /** Runs the view menu's filter action; in its dialog sets the error type's check box and presses OK. */
    static void showErrors(ErrorLogView view, boolean show) {
        // The filter action is found in the view menu by its label.
        IContributionItem filter = Arrays.stream(view.getViewSite().getActionBars().getMenuManager().getItems())
                .filter(i -> i instanceof ActionContributionItem && Launcher2NLS.ACTION_FILTER_ENTRIES()
                        .equals(((ActionContributionItem) i).getAction().getText())).findFirst().orElseThrow();
        // The filter dialog is recognised by its title, and its error check box by its label.
        OpenDialog.whileShell(shell -> Launcher2NLS.TITLE_ERRORLOG_FILTERS().equals(shell.getText()), shell -> {
            Button errors = OpenDialog.find(shell, Button.class).stream()
                    .filter(b -> Launcher2NLS.LABEL_LOG_ERROR().equals(b.getText())).findFirst().orElseThrow();
            // setSelection sends no Selection event, so the event is fired by hand to let the
            // dialog register the change.
            errors.setSelection(show);
            errors.notifyListeners(SWT.Selection, new Event());
            // Pressing OK applies the filter and closes the dialog, so the opener returns.
            OpenDialog.press(shell, IDialogConstants.OK_LABEL);
        }, ((ActionContributionItem) filter).getAction()::run);
    }

    @Test
    void filterDialogHidesTheEntriesOfAnUncheckedType() throws Exception {
        assertTrue(awaitEarlyStartup());
        // The message is logged as an error, the type that the filter below hides.
        ErrorLog.INSTANCE.log("views test: an error to filter");
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        ErrorLogView view = (ErrorLogView) page.showView(ErrorLogView.ID);
        Tree tree = (Tree) ((StructuredViewer) view.getSite().getSelectionProvider()).getControl();
        try {
            assertTrue(spinUntil(() -> messages(tree).contains("views test: an error to filter"), 10000));
            // Unchecking errors must remove the entry from the tree once the view refreshes.
            showErrors(view, false);
            assertTrue(spinUntil(() -> !messages(tree).contains("views test: an error to filter"), 10000),
                    messages(tree).toString());
        } finally {
            // Errors are shown again in the finally block so that later tests see them.
            showErrors(view, true);
            page.hideView(view);
        }
    }
}
