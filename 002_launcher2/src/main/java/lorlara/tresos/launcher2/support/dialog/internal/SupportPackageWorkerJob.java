package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * A worker job for creating the support package.
 *
 * Special worker job that properly handles and shows exceptions that
 * occur during zip file creation for the support package.
 *
 * The UserSelection object describes the temporary result of the user's input
 * during the creation of the support package.
 *
 */
class SupportPackageWorkerJob extends AbstractResourceWorkerJob {
    private UserSelection userSelection;
    private Shell shell;

    /**
     * Constructor.
     *
     * @param jobName name of the job
     * @param userSelection user selection to create the support package from
     */
    public SupportPackageWorkerJob(String jobName, UserSelection userSelection) {
        super(jobName, true);
        this.userSelection = userSelection;
        // The shell is captured at construction so the cancel dialog has a parent when the job
        // later reports.
        shell = UI.getShell();
    }

    @Override
    public OperationStatus doRun() {
        IProgressMonitor monitor = getMonitor();
        try {
            // A null or empty path creates nothing and returns OK. The finally block still runs.
            if (userSelection.getZipFilepath() == null || userSelection.getZipFilepath().isEmpty()) {
                return OperationStatus.getOkStatus();
            }
            CustomerSupportPackage action = new CustomerSupportPackage(userSelection);
            action.createPackage(monitor);
        } catch (IOException ex) {
            // Turns the IOException into an error status that keeps the original stack trace for
            // the error log.
            ProjectOperationStatus status = ProjectOperationStatus.ERROR_DURING_SUPPORT_PACKAGE_CREATION(
                    ex.getLocalizedMessage());
            status.setStackTrace(ex.getStackTrace());
            return status;
        } finally {
            // Checked in finally, so cancel is reported whether the job ends normally or with an
            // error. Skipped in headless mode. Both the monitor's cancel flag and the job's cancel
            // flag count.
            if (!Startup.INSTANCE.isHeadless() && (monitor.isCanceled() || isCanceled())) {
                showGenerationCanceled();
            }
        }
        return OperationStatus.getOkStatus();
    }

    private void showGenerationCanceled() {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                MessageDialog.open(MessageDialog.INFORMATION, shell,
                        Launcher2NLS.TITLE_CREATING_SUPPORT_PACKAGE_CANCELED(),
                        Launcher2NLS.MSG_SUPPORT_PACKAGE_CREATION_CANCELED(),
                        SWT.NONE);
            }
        });
    }
}
