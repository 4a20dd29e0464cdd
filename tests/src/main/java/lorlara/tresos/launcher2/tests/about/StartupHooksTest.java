/*
 * Checks three launcher behaviours inside the running workbench. The startup hook registered in
 * tests/plugin.xml must run once with the GUI flag. Opening a view that prefers a perspective must
 * switch to it only when "pref_part_switches_perspective" is "always".
 * CloseWorkbenchDialog.showDialog must answer from the exit preference or ask the user.
 * dispatchUntil pumps the SWT event loop until a condition holds or 30 seconds pass, so that
 * asynchronous work can finish on the UI thread. Each test resets what it changed in a finally
 * block.
 */
package lorlara.tresos.launcher2.tests.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.gui.framework.internal.CloseWorkbenchDialog;
import lorlara.tresos.launcher2.gui.framework.internal.WorkbenchPreferences;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

/** Launcher startup hooks, the perspective switch for a part that prefers one, the close-workbench dialog. */
@Tag("ui")
class StartupHooksTest {

    /**
     * Returns quietly on timeout, and the caller's next assertion reports the failure. When no
     * event is pending, the 50 ms no-op timer makes sure sleep wakes up again to re-check the
     * condition.
     */
    static void dispatchUntil(java.util.function.BooleanSupplier done) {
        Display display = Display.getCurrent();
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.timerExec(50, () -> { });
                display.sleep();
            }
        }
    }

    @Test
    void registeredHookRunsOnceWhenWorkbenchStarts() {
        // The hook may not have run yet when the test starts, so the test waits for it; asserting
        // exactly 1 afterwards shows it did not run twice.
        dispatchUntil(() -> CountingStartup.RUNS.get() > 0);
        assertEquals(1, CountingStartup.RUNS.get());
        assertTrue(CountingStartup.s_gui);
    }

    @Test
    void partPreferringPerspectiveSwitchesAsPreferenceSays() throws Exception {
        // the listener is registered by the startup hook of the launcher (point startup), asynchronously
        dispatchUntil(() -> CountingStartup.RUNS.get() > 0);
        // Drains every pending event so that work queued by the hook is done before the preference
        // changes.
        while (Display.getCurrent().readAndDispatch()) {
        }
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        IWorkbenchPage page = window.getActivePage();
        String before = page.getPerspective().getId();
        try {
            store.setValue("pref_part_switches_perspective", "never");
            // Shows the view and hides it again while the preference is "never"; the perspective
            // must stay as it was.
            page.hideView(page.showView(PerspectivePreferringView.ID));
            while (Display.getCurrent().readAndDispatch()) {
            }
            assertEquals(before, page.getPerspective().getId());
            store.setValue("pref_part_switches_perspective", "always");
            page.showView(PerspectivePreferringView.ID);
            // With "always" the switch comes later from the event loop, so the test waits until
            // the perspective id changes.
            dispatchUntil(() -> PerspectivePreferringView.PERSPECTIVE.equals(page.getPerspective().getId()));
            assertEquals(PerspectivePreferringView.PERSPECTIVE, page.getPerspective().getId());
        } finally {
            store.setToDefault("pref_part_switches_perspective");
            // Puts back the perspective the page had before, so later tests start from the same
            // page.
            page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(before));
        }
    }

    @Test
    void closeDialogAsksAsExitPreferenceSays() {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        var shell = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
        try {
            WorkbenchPreferences.setActionOnExit(WorkbenchPreferences.SAVE_ON_EXIT);
            // With a stored save or no-save choice, showDialog is called without whileOpen and
            // must return the stored answer; whileOpen is used only once the preference is "ask".
            assertEquals(CloseWorkbenchDialog.RESULT_YES, CloseWorkbenchDialog.showDialog(shell));
            WorkbenchPreferences.setActionOnExit(WorkbenchPreferences.NO_SAVE_ON_EXIT);
            assertEquals(CloseWorkbenchDialog.RESULT_NO, CloseWorkbenchDialog.showDialog(shell));
            // asked: "No" with "remember" stores the choice
            WorkbenchPreferences.setActionOnExit(WorkbenchPreferences.ASK_ON_EXIT);
            // An array so that the opener lambda can write the dialog's result.
            int[] result = new int[1];
            OpenDialog.whileOpen(CloseWorkbenchDialog.class, dialog -> {
                Button remember = OpenDialog.find(dialog.getShell(), Button.class).stream()
                        .filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
                remember.setSelection(true);
                // setSelection sends no Selection event in SWT, so the event is fired by hand for
                // the dialog to notice the change.
                remember.notifyListeners(SWT.Selection, new Event());
                OpenDialog.press(dialog.getShell(), IDialogConstants.NO_LABEL);
            }, () -> result[0] = CloseWorkbenchDialog.showDialog(shell));
            assertEquals(CloseWorkbenchDialog.RESULT_NO, result[0]);
            assertTrue(WorkbenchPreferences.isNoSaveOnExit());
            // asked: Cancel changes nothing
            WorkbenchPreferences.setActionOnExit(WorkbenchPreferences.ASK_ON_EXIT);
            OpenDialog.whileOpen(CloseWorkbenchDialog.class,
                    dialog -> OpenDialog.press(dialog.getShell(), IDialogConstants.CANCEL_LABEL),
                    () -> result[0] = CloseWorkbenchDialog.showDialog(shell));
            assertEquals(CloseWorkbenchDialog.RESULT_CANCEL, result[0]);
            assertTrue(WorkbenchPreferences.isAskOnExit());
        } finally {
            // Resets the exit preference by its store key, whatever the test left in it.
            store.setToDefault("exit_action");
        }
    }
}
