package lorlara.tresos.launcher2.tests.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.gui.framework.WorkbenchManager;
import lorlara.tresos.launcher2.gui.framework.internal.WorkbenchManagerInitializer;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The workbench start as the workbench runs it: the plug-in's org.eclipse.ui.startup class
 * (WorkbenchManagerInitializer) runs in the workbench's early-startup job and brings up the
 * WorkbenchManager: project manager, editor manager, workspace auto-build off.
 */
@Tag("ui")
public class WorkbenchStartTest {

    /** Runs the UI loop until the condition holds (the start-up code calls into the UI thread). */
    static boolean spinUntil(BooleanSupplier condition, long millis) {
        Display display = Display.getCurrent();
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
                display.wake();
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits (running the UI loop) until the workbench's early-startup job (family "earlyStartup") is done. */
    public static boolean awaitEarlyStartup() {
        return spinUntil(() -> Job.getJobManager().find("earlyStartup").length == 0
                && ConfigEditorManager.INSTANCE.isInitialized(), 60000);
    }

    @Test
    void earlyStartupBringsUpTheWorkbenchManager() {
        List<String> startups = Arrays.stream(Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.ui.startup"))
                .filter(e -> PlugInLauncher2.ID.equals(e.getContributor().getName()))
                .map(e -> e.getAttribute("class")).toList();
        assertEquals(List.of(WorkbenchManagerInitializer.class.getName()), startups);

        // the workbench's early-startup job ran the class
        assertTrue(awaitEarlyStartup(), "early start-up did not run");
        assertTrue(ProjectManager.isInitialized());
        assertFalse(ResourcesPlugin.getWorkspace().getDescription().isAutoBuilding());
        // no project is dirty (what earlier tests left unsaved is saved; a question to reload is answered No),
        // so closing the workbench needs no confirmation
        OpenDialog.each(shell -> true, shell -> OpenDialog.find(shell, Button.class).stream()
                .filter(b -> "No".equals(b.getText().replace("&", ""))).findFirst()
                .ifPresent(b -> b.notifyListeners(SWT.Selection, new Event())),
                () -> ProjectManager.save(OperationStatus.getOkStatus()));
        boolean[] close = new boolean[1];
        List<String> asked = new ArrayList<>();
        OpenDialog.each(shell -> true, shell -> asked.add(shell.getText()),
                () -> close[0] = WorkbenchManager.INSTANCE.handleConfirmClose());
        assertEquals(List.of(), asked);
        assertTrue(close[0]);
    }
}
