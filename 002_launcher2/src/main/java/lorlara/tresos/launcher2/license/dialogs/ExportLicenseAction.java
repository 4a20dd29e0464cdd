/*
 * Menu action whose run forwards the export request to the owning LicenseDialog's exportLicense
 * method.
 */
package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.Action;

class ExportLicenseAction extends Action {

	final LicenseDialog dialog;
	
	ExportLicenseAction(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void run() {
		dialog.exportLicense();
	}
}
