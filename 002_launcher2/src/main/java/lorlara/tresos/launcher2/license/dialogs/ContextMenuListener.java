package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Lets the dialog rebuild the context menu each time it is about to open.
 */
class ContextMenuListener implements IMenuListener {

	final LicenseDialog dialog;
	
	ContextMenuListener(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	/**
	 * Gets called before the context menu is shown,
	 * the context menu content is filled by the dialog here.
	 */
	public void menuAboutToShow(IMenuManager manager) {
		LicenseDialog.fillContextMenu(dialog, manager);
	}
}
