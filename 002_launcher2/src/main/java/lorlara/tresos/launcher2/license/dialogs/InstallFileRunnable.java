/*
 * Installs the files picked in the dialog's file dialog through the license manager. Each name is
 * resolved against the filter path, and names with no file on disk are skipped. Per-file statuses
 * that have child entries are logged and attached to the caller's status.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;

/**
 * installs the license files selected in the file dialog
 */
class InstallFileRunnable implements Runnable {

	final OperationStatus parentStatus;
	final LicenseDialog dialog;
	
	InstallFileRunnable(LicenseDialog dialog, OperationStatus status) {
		this.dialog=dialog;
		this.parentStatus=status;
	}
	
	@Override
	public void run() {
		// While this flag is set, the loop stops after the first name, and nothing is logged or
		// added to parentStatus.
		boolean show = LicenseList.AbstractElement.active;
		for (String fileName : dialog.fileDialog.getFileNames()) {
			File file = new File(dialog.fileDialog.getFilterPath(), fileName);
			if (file.exists()) {
				OperationStatus status = OperationStatus.getOkStatus();
				dialog.licenseManager.installLicense(file, status);
				// log errors if any
				if (!show && status.getChilds().size() > 0) {
					ErrorLog.INSTANCE.log(status);
					parentStatus.addSubStati(status);
				}
			}
			if (show) {
				break;
			}
		}
	}
}
