/*
 * Menu handler that opens the support package dialog and, when the user confirms with a zip path,
 * runs package creation as a worker job. The window given to init supplies the shell for the
 * dialog and for error messages, so init has to run before run. A status object is handed to the
 * job scheduler and checked afterwards. A result that is not OK is shown in an error dialog and
 * also written to the error log.
 */
package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Handler for the Generate Support Package menu.
 *
 * Opens up the Support Package Dialog.
 * If everything works as expected, then a support package is created.
 *
 */
public class SupportPackageActionDelegateHandler implements IWorkbenchWindowActionDelegate {
    private IWorkbenchWindow workbenchWindow;

    @Override
    public void init(IWorkbenchWindow window) {
        workbenchWindow = window;
    }

    @Override
    public void run(IAction action) {
        CustomerSupportDialog customerSupportDialog = new CustomerSupportDialog(workbenchWindow.getShell());
        if (customerSupportDialog.open() == Window.OK) {
            // Confirming without choosing a path ends here, and nothing is created.
            if (customerSupportDialog.getResult().getZipFilepath() == null) {
                return;
            }

            //Special handling for exceptions that are thrown asynchronously,
            //i.e. from the worker job.
            SupportPackageWorkerJob job = new SupportPackageWorkerJob(getWorkerJobName(),
                    customerSupportDialog.getResult());
            // Starts as OK; it is inspected after scheduleSyncWriter returns, so whatever status
            // is recorded there decides whether the error dialog appears.
            OperationStatus status = OperationStatus.getOkStatus();
            WorkerThread.scheduleSyncWriter(job, status);
            if (!status.isAbsolutelyOk()) {
                String msg = status.getErrorMessage(true);
                // The added hint points to the error log entry written just below.
                msg += "\nSee Error Log view for details.";
                MessageDialog.open(MessageDialog.ERROR, workbenchWindow.getShell(),
                        Launcher2NLS.LABEL_SUPPORT_PACKAGE_FAILED(), msg,
                        SWT.NONE);
                ErrorLog.INSTANCE.log(status);
            }
        }
    }

    private String getWorkerJobName() {
        return Launcher2NLS.TITLE_CREATING_SUPPORT_PACKAGE();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    @Override
    public void dispose() {
    }
}
