/*
 * Menu action whose run asks the owning LicenseDialog to show its details view.
 */
package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.Action;

class ShowDetailsAction extends Action {
	final LicenseDialog dialog;
	
	ShowDetailsAction(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void run() {
		dialog.showDetails();
	}
}
