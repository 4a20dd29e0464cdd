/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/** Shows a status to the user: its worst messages as text and the whole status as a tree. */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    /** Opens the dialog on the display thread; style is added to the dialog shell's style. */
    public static void open(final String title, final OperationStatus status, final Shell shell, final int style) {
        UI.run(() -> {
            int severity = status.getMaxSeverity();
            int kind = severity >= IStatus.ERROR ? MessageDialog.ERROR
                    : severity == IStatus.WARNING ? MessageDialog.WARNING : MessageDialog.INFORMATION;
            new OperationStatusDialog(shell != null ? shell : UI.getShell(), title, null,
                    status.getErrorMessage(true), kind, new String[] { IDialogConstants.OK_LABEL }, 0, null, status) {
                {
                    setShellStyle(getShellStyle() | style);
                }
            }.open();
        });
    }
}
