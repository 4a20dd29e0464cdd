/*
 * Opens the command-line help dialog through its action and checks that choosing a command fills
 * the mode combo and that choosing a mode changes the help text. choose stands in for user input
 * by setting a combo's text and then firing a Modify event, so that the dialog's modify listeners
 * run. All checks run inside OpenDialog.whileOpen while the modal dialog is shown.
 */
package lorlara.tresos.launcher2.tests.about;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.commandline.CommandlineAction;
import lorlara.tresos.launcher2.commandline.CommandlineDialog;

/** The command-line help dialog from its action: the registered commands, their modes and their help. */
@Tag("ui")
class CommandlineDialogTest {

    static void choose(Combo combo, String value) {
        combo.setText(value);
        combo.notifyListeners(SWT.Modify, new Event());
    }

    @Test
    void listsCommandsAndShowsHelpOfChosenMode() {
        CommandlineAction action = new CommandlineAction();
        action.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
        OpenDialog.whileOpen(CommandlineDialog.class, dialog -> {
            List<Combo> combos = OpenDialog.find(dialog.getShell(), Combo.class);
            Text help = OpenDialog.find(dialog.getShell(), Text.class).get(0);
            // The combos are taken by position in the depth-first order of OpenDialog.find: the
            // first is the command, the second the mode.
            Combo command = combos.get(0);
            Combo mode = combos.get(1);
            assertTrue(Arrays.asList(command.getItems()).contains("legacy"), Arrays.toString(command.getItems()));
            // with no command chosen the help lists the commands
            assertTrue(help.getText().contains("legacy"), help.getText());
            choose(command, "legacy");
            assertTrue(Arrays.asList(mode.getItems()).containsAll(List.of("generate", "verify", "xdmconvert")),
                    Arrays.toString(mode.getItems()));
            // The mode is chosen only after the command, and the mode items were checked against
            // that choice above.
            choose(mode, "generate");
            assertTrue(help.getText().contains("legacy generate"), help.getText());
            // Cancel closes the dialog; nothing the dialog returns is checked.
            OpenDialog.press(dialog.getShell(), IDialogConstants.CANCEL_LABEL);
        }, () -> action.run(null));
    }
}
