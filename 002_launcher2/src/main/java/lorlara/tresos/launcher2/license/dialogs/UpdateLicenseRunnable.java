/*
 * Rechecks one license through the dialog's license manager, then rewrites the dialog's current
 * element in the license list with the given icon and text and the license's properties. A valid
 * license passes null for the last two arguments. Otherwise the row gets the invalid-license
 * message and the license's own status.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.license.LicenseData;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

import org.eclipse.swt.graphics.Image;

class UpdateLicenseRunnable implements Runnable {

	final LicenseData licenseData;
	final Image icon;
	final String text;
	final LicenseDialog dialog;

	UpdateLicenseRunnable(LicenseDialog dialog, LicenseData data, Image image, String text) {
		this.dialog=dialog;
		this.licenseData=data;
		this.icon=image;
		this.text=text;
	}
	
	@Override
	public void run() {
		boolean show = LicenseList.AbstractElement.active;
		OperationStatus status = OperationStatus.getOkStatus();
		dialog.licenseManager.checkLicense(this.licenseData, (Map) null, true);
				
		// While LicenseList.AbstractElement.active is set, the else branch runs even when the
		// license is valid.
		if (!show && licenseData.isValid()) {
			dialog.licenseList.update(dialog.element, icon, text, licenseData.properties, null, null);
		} else {
			dialog.licenseList.update(dialog.element, icon, text, licenseData.properties, Launcher2NLS.TXT_INVALID_LICENSE(), licenseData.getStatus());
		}
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}
}
