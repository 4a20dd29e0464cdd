/*
 * Menu action whose run forwards the add-license request to the owning LicenseDialog.
 */
package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.Action;

class AddLicenseAction extends Action {

	final LicenseDialog dialog;
	
	AddLicenseAction(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void run() {
		dialog.addLicense();
	}
}
