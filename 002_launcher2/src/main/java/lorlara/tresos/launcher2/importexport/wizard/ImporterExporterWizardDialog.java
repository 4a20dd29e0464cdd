/*
 * Wizard dialog that forwards page changes to dynamic page containers and routes the window close
 * button through the wizard's cancel handling.
 */
package lorlara.tresos.launcher2.importexport.wizard;

import lorlara.tresos.lib2.util.swt.wizard.dynamic.DynamicWizardPageContainer;

import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that displays a importerExporter wizard
 * 
 */
public class ImporterExporterWizardDialog extends WizardDialog {

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 * @param wizard
	 */
	public ImporterExporterWizardDialog(Shell parentShell,
			ImporterExporterWizard wizard) {
		super(parentShell, wizard);
		addPageChangedListener(new IPageChangedListener() {
			@Override
			public void pageChanged(PageChangedEvent event) {
				Object page = event.getSelectedPage();
				// Pages that are not DynamicWizardPageContainer instances get no pageSelected
				// call.
				if (page instanceof DynamicWizardPageContainer) {
					((DynamicWizardPageContainer) page).pageSelected();
				}
			}
		});
	}

	@Override
	protected void handleShellCloseEvent() {
		// The wizard's performCancel runs first and its result is ignored, so closing the window
		// always goes on to cancelPressed.
		getWizard().performCancel();
		cancelPressed();
	}
}
