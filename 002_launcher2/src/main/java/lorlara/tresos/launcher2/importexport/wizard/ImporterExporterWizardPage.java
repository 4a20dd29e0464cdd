/*
 * Wizard page that embeds an ImporterExporterGUI for a configuration project template, plus a
 * checkbox whose state is written to that template as the autorun-importers flag. The page
 * registers as a template listener in the constructor and unregisters in dispose. Each template
 * change goes through UI.run into importersChanged, which copies the checkbox state, sets page
 * completion and the error message from the GUI, and then refreshes the wizard buttons.
 */
package lorlara.tresos.launcher2.importexport.wizard;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.dialogs.ImporterExporterGUI;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Project wizard page to import importerExporter configurations
 * 
 */
public class ImporterExporterWizardPage extends WizardPage implements
		ImporterExporterGUI.IImporterExporterGUIChanged, ITemplateChangeListener {
	private ImporterExporterGUI ieGUI;
	private ConfigurationProjectTemplate pTemplate;
	private Button runImporters;

	/**
	 * Default only; the constructor always overwrites it with its argument.
	 */
	private boolean enableAutomaticImporterRun = true;

	/**
	 * Constructor
	 * 
	 * @param pTemplate
	 * @param pageName
	 */
	public ImporterExporterWizardPage(ConfigurationProjectTemplate pTemplate,
			String pageName, boolean enableAutomaticImporterRun) {
		super(pageName, pageName, null);
		this.pTemplate = pTemplate;
		// Removed again in dispose; until then the template keeps a reference to this page.
		this.pTemplate.addTemplateChangeListener(this);
		this.enableAutomaticImporterRun = enableAutomaticImporterRun;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {
		// ieGUI is created only here, so importersChanged does nothing until the control exists.
		ieGUI = new ImporterExporterGUI(pTemplate, this);
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(1, true));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		ieGUI.createDialogAreaControl(container);
		runImporters = new Button(container, SWT.CHECK);
		runImporters.setText(Launcher2NLS.ACTION_RUN_ALL_IMPORTERS());
		// The template is not told about this initial state until the box is toggled or
		// importersChanged runs.
		runImporters.setSelection(enableAutomaticImporterRun);
		runImporters.setFont(JFaceResources.getDialogFont());
		setButtonLayoutData(runImporters);
		runImporters.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				runImportersChanged();

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				runImportersChanged();
			}
		});
		setControl(container);
	}

	/**
	 * Called when the runAllImporters changed
	 */
	private void runImportersChanged() {
		// importersChanged can run before createControl or after the widget is disposed, so both
		// cases are skipped.
		if (runImporters == null || runImporters.isDisposed()) {
			return;
		}
		boolean enabled = runImporters.getSelection();
		ieGUI.getProjectTemplate().setAutorunImorters(enabled);
	}

	/**
	 * When importers are changed
	 */
	@Override
	public void importersChanged() {
		if (ieGUI == null) {
			return;
		}

		runImportersChanged();
		String error = ieGUI.getErrorMessage();
		// Three cases: a non-empty GUI message is shown and the page is incomplete; an empty
		// message with hasErrors shows a generic error and the page is incomplete; otherwise the
		// page is complete.
		boolean pageComplete = false;
		if (error == null || error.length() < 1) {
			if (ieGUI.hasErrors()) {
				error = Launcher2NLS.MSG_IMPORTER_CONTAINING_ERRORS();
				pageComplete = false;
			} else {
				pageComplete = true;
			}
		}
		setPageComplete(pageComplete);
		setErrorMessage(error);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#dispose()
	 */
	@Override
	public void dispose() {
		// The GUI is closed and the listener removed after the base class has disposed the page
		// controls.
		super.dispose();
		if (ieGUI != null) {
			ieGUI.close();
		}
		pTemplate.removeTemplateChangeListener(this);
	}

	/**
	 * @see ITemplateChangeListener#templateChanged()
	 */
	@Override
	public void templateChanged() {
		UI.run(new IR() {
			@Override
			public void r() {
				importersChanged();
				// The container may have no current page yet, so updateButtons is called only when
				// one is shown.
				if (getWizard().getContainer().getCurrentPage() == null) {
					return;
				}

				getWizard().getContainer().updateButtons();
			}
		});
	}

}
