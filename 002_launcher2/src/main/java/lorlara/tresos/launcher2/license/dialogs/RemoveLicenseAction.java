/*
 * Menu action whose run forwards removal of the selected license to the owning LicenseDialog.
 */
package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.Action;

class RemoveLicenseAction extends Action {

	final LicenseDialog dialog;
	
	RemoveLicenseAction(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void run() {
		dialog.removeLicense();
	}
}
