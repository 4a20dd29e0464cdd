/*
 * Wizard that, on finish, checks the importer/exporter template held by its selection page for
 * name, id and selected mode, and will not finish while any error remains. The template comes from
 * the switcher page passed to the constructor, so getTemplate casts whatever getWizardSwitcher
 * returns back to that page type. On failure the first error is shown in a modal error dialog,
 * worded for editing or for creation depending on whether the template is an update.
 */
package lorlara.tresos.launcher2.importexport.wizard;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.template.AbstractExtensibleWizard;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.importexport.wizard.internal.ImporterExporterSelectionWizardPage;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Wizard to create importer/exporter configurations
 * 
 */
public class ImporterExporterWizard extends AbstractExtensibleWizard implements
		IProjectValidationConstants {

	/**
	 * Constructor
	 * 
	 * @param page
	 */
	public ImporterExporterWizard(ImporterExporterSelectionWizardPage page) {
		super(page);
	}

	/**
	 * Returns the importer/exporter template from the switcher page
	 * 
	 * @return
	 */
	private ImporterExporterTemplate getTemplate() {
		// Relies on the wizard switcher being the ImporterExporterSelectionWizardPage given to the
		// constructor; any other type would throw ClassCastException.
		return ((ImporterExporterSelectionWizardPage) getWizardSwitcher())
				.getImporterExporterTemplate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		// Validate the ImporterExporterTemplate
		String[] errors = getTemplate().validate(VALIDATE_IMPORTER_NAME | VALIDATE_IMPORTER_ID | VALIDATE_IMPORTER_SELECTED_MODE);
		// Only the first error is reported, even when validate returns several.
		if (errors != null && errors.length > 0) {
			String message = "";
			if (getTemplate().isUpdate()) {
				message = Launcher2NLS.MSG_EDITING_FAILED(errors[0]);
			} else {
				message = Launcher2NLS.MSG_CREATION_FAILED(errors[0]);
			}
			// Validation failed, show the error
			MessageDialog dlg = new MessageDialog(getShell(),
					Launcher2NLS.TITLE_CANNOT_CREATE_MODULE_CONFIG(), null,
					message, MessageDialog.ERROR,
					new String[] { Launcher2NLS.ACTION_OK() }, 0);
			dlg.create();
			dlg.open();
			// Returning false keeps the wizard open so the input can be corrected.
			return false;
		}

		return true;
	}

}
