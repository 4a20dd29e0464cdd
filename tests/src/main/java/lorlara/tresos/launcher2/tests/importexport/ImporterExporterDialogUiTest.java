/*
 * Drives the importer/exporter dialog from the explorer's context menu as a user would. The test
 * creates an entry with the new-entry wizard, applies it, runs its import and export, deletes it
 * and closes with OK. Nested OpenDialog calls catch each dialog as it opens. Their handlers press
 * buttons, tool items and combo entries by visible label and record each stage and message in a
 * steps list. The expected steps, the imported value and the exported file then show that every
 * stage ran in order. Projects are saved after each test.
 */
package lorlara.tresos.launcher2.tests.importexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.dialogs.ImporterExporterDialog;
import lorlara.tresos.launcher2.navigator.actions.ImporterExporterDialogAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.generate.GenerateUiTest;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/** The importer/exporter dialog from the explorer's context menu, driven as a user would. */
@Tag("ui")
public class ImporterExporterDialogUiTest {

    @AfterEach
    void save() {
        // Saves after each test so nothing is left unsaved when the workbench closes.
        ProjectManager.save(OperationStatus.getOkStatus());
    }

    /**
     * The first enabled button whose label, with '&' mnemonics stripped, equals the label gets a
     * Selection event; disabled matches are skipped, and no match fails the test.
     */
    static void press(Shell shell, String label) {
        for (Button b : GenerateUiTest.find(shell, Button.class)) {
            if (label.equals(b.getText().replace("&", "")) && b.isEnabled()) {
                b.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
        throw new AssertionError("no enabled button " + label + " in " + shell.getText());
    }

    /**
     * Scans every tool bar in the shell and fires Selection on the first item whose tooltip equals
     * the text; no match fails the test.
     */
    public static void tool(Shell shell, String tooltip) {
        for (ToolBar bar : GenerateUiTest.find(shell, ToolBar.class)) {
            for (ToolItem item : bar.getItems()) {
                if (tooltip.equals(item.getToolTipText())) {
                    item.notifyListeners(SWT.Selection, new Event());
                    return;
                }
            }
        }
        throw new AssertionError("no tool " + tooltip);
    }

    public static void select(Combo combo, String item) {
        // Selects by visible text, then sends Selection because select alone notifies no listener;
        // an unknown item gives -1, which Combo.select ignores.
        combo.select(Arrays.asList(combo.getItems()).indexOf(item));
        combo.notifyListeners(SWT.Selection, new Event());
    }

    @Test
    void addNameRunImportAndExportDeleteAndClose() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("UiIe");
        IAction action = GenerateUiTest.contextAction(GenerateUiTest.explorer(project.getProject()),
                ImporterExporterDialogAction.class);
        assertTrue(action.isEnabled());
        List<String> steps = new ArrayList<>();
        // The properties file sits in the project folder and holds the single value 99 for the
        // import to bring in.
        File file = new File(project.getProjectPath(), "Values.properties");
        // ISO-8859-1, the encoding of properties files, is used for writing and reading here.
        Files.write(file.toPath(), "Example/ExampleMaxCount=99\n".getBytes(StandardCharsets.ISO_8859_1));
        // The handler runs while the dialog opened by the action stays open; every step below
        // happens inside it.
        OpenDialog.whileOpen(ImporterExporterDialog.class, dialog -> {
            Shell top = dialog.getShell();
            steps.add("dialog");
            // The dialog's new tool opens the wizard, which the inner handler fills.
            OpenDialog.whileOpen(WizardDialog.class, wizard -> {
                Shell shell = wizard.getShell();
                steps.add("wizard");
                // The first text field is the entry's name; with it empty, Finish is recorded as
                // disabled.
                Text name = GenerateUiTest.find(shell, Text.class).get(0);
                name.setText("");
                steps.add("empty name: finish " + button(shell, "Finish"));
                name.setText("Values");
                List<Combo> combos = GenerateUiTest.find(shell, Combo.class);
                // The first combo picks the importer type, and the second picks the direction,
                // here both import and export.
                select(combos.get(0), "Example values (properties file)");
                select(combos.get(1), Launcher2NLS.TXT_IMPORT_AND_EXPORT());
                press(shell, "Finish");
            }, () -> tool(top, Launcher2NLS.TOOLTIP_IMPORTER_EXPORTER_NEW()));
            steps.add("applied");
            // Apply stores the new entry before it is run.
            press(top, Launcher2NLS.ACTION_APPLY());
            // Each run opens a summary dialog; answer records it and presses OK.
            OpenDialog.whileShell(ImporterExporterDialogUiTest::message, shell -> answer(shell, steps),
                    () -> press(top, Launcher2NLS.ACTION_RUN_IMPORTER()));
            OpenDialog.whileShell(ImporterExporterDialogUiTest::message, shell -> answer(shell, steps),
                    () -> press(top, Launcher2NLS.ACTION_RUN_EXPORTER()));
            steps.add("deleted");
            // Deleting asks for confirmation, which answer accepts with Yes.
            OpenDialog.whileShell(ImporterExporterDialogUiTest::message, shell -> answer(shell, steps),
                    () -> tool(top, Launcher2NLS.TOOLTIP_IMPORTER_EXPORTER_DELETE()));
            steps.add("ok");
            // OK closes the dialog; a shell still open afterwards is recorded, so the steps
            // comparison fails.
            press(top, "OK");
            if (!top.isDisposed()) {
                steps.add("still open after OK");
            }
        }, action::run);
        // The list fixes the whole order, both summaries and the delete question included, each as
        // "title: message".
        assertEquals(Arrays.asList("dialog", "wizard", "empty name: finish false", "applied",
                Launcher2NLS.TITLE_IMPORTER_RUN_SUCCESSFUL() + ": " + Launcher2NLS.MSG_IMPORTER_RUN_SUCCESSFUL(),
                Launcher2NLS.TITLE_EXPORTER_RUN_SUCCESSFUL() + ": " + Launcher2NLS.MSG_EXPORTER_RUN_SUCCESSFUL(),
                "deleted", Launcher2NLS.TITLE_CONFIRM_DELETE() + ": "
                        + Launcher2NLS.MSG_IMPORTER_EXPORTER_DELETE("Values"), "ok"), steps);
        // the file's value came in, and went out again with the others
        assertEquals("99", ImporterExporterTest.maxCount(project));
        // Export wrote the imported 99 back, along with other values such as ExampleName.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("Example/ExampleMaxCount=99\n") && text.contains("Example/ExampleName="), text);
        // OK applied the deletion and closed the dialog
        assertNull(project.getTemplate(OperationStatus.getOkStatus()).getImporterExporterTemplate("Values"));
        // No visible shell may still hold the importer/exporter dialog.
        for (Shell shell : Display.getCurrent().getShells()) {
            assertFalse(shell.isVisible() && shell.getData() instanceof ImporterExporterDialog);
        }
    }

    /** A message dialog (run summary or delete confirmation), not a progress dialog. */
    public static boolean message(Shell shell) {
        // Progress dialogs are excluded, so the handlers act only on message dialogs.
        return shell.getData() instanceof Dialog && !(shell.getData() instanceof ProgressMonitorDialog);
    }

    /** Notes the message dialog's title and text and answers Yes, or else OK. */
    static void answer(Shell shell, List<String> steps) {
        // Records the title and the first nonempty label, in the same form the expected steps use.
        steps.add(shell.getText() + ": " + GenerateUiTest.find(shell, Label.class).stream().map(Label::getText)
                .filter(t -> !t.isEmpty()).findFirst().orElse(""));
        // A question with Yes is accepted; any other message is closed with OK.
        press(shell, button(shell, "Yes") ? "Yes" : "OK");
    }

    /**
     * True when an enabled button with that label, '&' stripped, is present.
     */
    static boolean button(Shell shell, String label) {
        return GenerateUiTest.find(shell, Button.class).stream()
                .anyMatch(b -> label.equals(b.getText().replace("&", "")) && b.isEnabled());
    }
}
