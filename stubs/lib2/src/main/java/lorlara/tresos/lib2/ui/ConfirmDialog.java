/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.ui;

import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/** Yes/No(/Cancel) question on the workbench shell. */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /**
     * Asks the question and returns IDialogConstants.YES_ID, NO_ID or CANCEL_ID. Closing the
     * dialog counts as cancel (as no without a cancel button); so does having no display.
     */
    public static int question(final String title, final String message, final boolean withCancel) {
        final int closed = withCancel ? IDialogConstants.CANCEL_ID : IDialogConstants.NO_ID;
        return UI.run(new RIR<Integer>() {
            @Override
            public Integer rr() {
                String[] labels = withCancel
                        ? new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }
                        : new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
                int[] ids = { IDialogConstants.YES_ID, IDialogConstants.NO_ID, IDialogConstants.CANCEL_ID };
                MessageDialog dialog = new MessageDialog(UI.getShell(), title, null, message, MessageDialog.QUESTION,
                        0, labels);
                int index = dialog.open();
                return index >= 0 && index < labels.length ? ids[index] : closed;
            }
        }, closed).intValue();
    }
}
