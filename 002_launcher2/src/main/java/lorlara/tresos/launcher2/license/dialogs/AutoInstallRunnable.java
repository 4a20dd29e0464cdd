/*
 * Background task that has the dialog's license manager auto-install licenses, forcing a reinstall
 * when the constructor flag says so. It logs the collected status only when that status is not OK.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

class AutoInstallRunnable implements Runnable {

	final boolean forceReInstall;
	final LicenseDialog dialog;

	AutoInstallRunnable(LicenseDialog dialog, boolean forceReInstall) {
		this.dialog=dialog;
		this.forceReInstall=forceReInstall;
	}

	@Override
	public void run() {
		OperationStatus status = OperationStatus.getOkStatus();
		dialog.licenseManager.autoInstallLicenses(this.forceReInstall, null, status);
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}
}
