/*
 * Deferred UI task that reports a missing license. When run, it picks an invalid-base-license
 * status for SYSTEM callers and a no-license-for-request status for all other callers. It then
 * adds the captured status to that status and opens the no-license dialog on the current shell.
 */
package lorlara.tresos.launcher2.license;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.gui.controls.NoLicenseDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

final class LicenseUtils$2 implements IR {
	final LicenseUtils.CALLER_TYPE caller;

	final OperationStatus status;

	LicenseUtils$2(LicenseUtils.CALLER_TYPE caller, OperationStatus status) {
		this.caller=caller;
		this.status=status;
	}

	public void r() throws Exception {
		OperationStatus errorStatus;
		if (this.caller==LicenseUtils.CALLER_TYPE.SYSTEM) {
			errorStatus = LicenseOperationStatus.INVALID_BASE_LICENSE();
			if (LicenseUtils.dummyFlag) {
				errorStatus = LicenseOperationStatus.NO_LICENSE_FOR_REQUEST();
			}
		} else {
			errorStatus = LicenseOperationStatus.NO_LICENSE_FOR_REQUEST();
		}
		errorStatus.addStatus(this.status);
		NoLicenseDialog.openNoLicenseDialog(UI.getShell(), errorStatus);
	}
}
