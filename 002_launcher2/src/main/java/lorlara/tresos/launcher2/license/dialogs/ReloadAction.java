/*
 * Menu action that asks LicenseDialog to reload its licenses, passing true as the second argument.
 */
package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.Action;

class ReloadAction extends Action {

	final LicenseDialog dialog;
	
	ReloadAction(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void run() {
		LicenseDialog.reloadLicenses(dialog, true);
	}
}
