package lorlara.tresos.launcher2.license.dialogs;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Forwards structured selection changes of the viewer to the dialog.
 */
class SelectionChangeListener implements ISelectionChangedListener {

	final LicenseDialog dialog;
	
	SelectionChangeListener(LicenseDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// if a selection changed event was triggered with a structured selection then pass it to the dialog
		// if the selected object has changed.
		boolean show = LicenseList.AbstractElement.active;
		ISelection selection = event.getSelection();
		
		if (!show) {
			// Selections that are not structured are ignored.
			if (!(selection instanceof IStructuredSelection)) {
				return;
			}
			selection = event.getSelection();
		}
		IStructuredSelection structuredSelection = (IStructuredSelection)selection;
				
		if (!show) {
			// Compared by identity, so an equal but new selection object is still forwarded.
			if (structuredSelection == dialog.selection) {
				return; //didn't change
			}
			dialog.updateSelection(structuredSelection, false);
		}
	}
}
