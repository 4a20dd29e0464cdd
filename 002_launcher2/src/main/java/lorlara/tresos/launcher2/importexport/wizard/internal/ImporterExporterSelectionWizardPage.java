package lorlara.tresos.launcher2.importexport.wizard.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.gui.template.AbstractExtensibleWizardPage;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.lib2.util.swt.SWTUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Importer/Exporter wizard page 1
 * 
 */
public class ImporterExporterSelectionWizardPage extends
		AbstractExtensibleWizardPage implements IProjectValidationConstants {

	/** Constant for description label stating no description available. */
	private static final String DEFAULT_DESCRIPTION = Launcher2NLS.TXT_NO_DESCRIPTION_AVAILABLE();

	/** Reference to the importer exporter template */
	private ImporterExporterTemplate m_ieTemplate = null;

	/** List with all available importers/exporters (id, label). */
	private ArrayList<Pair<String, String>> m_availableImporterExporters = null;

	/**
	 * Controls the possible modes. Index(list): ComboIndex=List index;
	 * Value(list): ImportMode(ExpOnly...)
	 */
	private int[] m_modeIds;
	/** Labels for modes */
	private String[] m_modeLabels;

	/**
	 * Label/Info field for describing the selected item (from combo box at the
	 * right)
	 */
	private Label m_description = null;
	/** Text component for the name of the importer / exporter */
	private Text m_name = null;
	/**
	 * Import/exporter selection combo box. Shows the labels of the importers;
	 * the combo index is the index in the list of available importers/exporters
	 */
	private Combo m_importerExporter = null;
    /**
     * Mode combo. Item i corresponds to m_modeIds[i] and m_modeLabels[i].
     */
    private Combo m_mode = null;

	/**
	 * Constructor
	 * 
	 * @param ieTemplate
	 * @param status
	 */
	public ImporterExporterSelectionWizardPage(
			ImporterExporterTemplate ieTemplate, OperationStatus status) {
		super("ImporterExporterSelectionWizardPage");
		m_ieTemplate = ieTemplate;
		
		// If the status already reports an error, neither the page manager nor the importer list
		// is created.
		if (!status.isOk()) {
			return;
		}

		ImporterExporterWizardPageAdditionRegistry reg = new ImporterExporterWizardPageAdditionRegistry(
				this, m_ieTemplate);
		if (!status.isOk()) {
			return;
		}

		// Lets the dynamic wizard finish even when additional pages report errors.
		// ImporterExporterWizard.performFinish validates the template itself before closing.
		reg.getDynamicWizard().setCanFinishOnPageErrors(true);
		setWizardPageManager(reg);

		// Init the list as early as possible
		m_availableImporterExporters = new ArrayList<Pair<String, String>>();
		// As long as the id is not set, isPageComplete returns false - no init
		// necessary here
	}

	/**
	 * When control should be created - called by the wizard
	 */
	public void createControl(Composite parent) {
		OperationStatus status = OperationStatus.getOkStatus();

		Composite mainPane = new Composite(parent, SWT.NONE);
		mainPane.setLayoutData(new GridData(GridData.FILL_BOTH));
		mainPane.setLayout(new GridLayout(2, false));

		// Add infolabel?
		if (InfoLabel.isShowInfoLabels()) {
			InfoLabel infoLabel = new InfoLabel(mainPane, SWT.WRAP);
			infoLabel.setText(Launcher2NLS.MSG_NEW_IMPORTER_WIZARD_MESSAGE());
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.widthHint = 200;
			infoLabel.setLayoutData(gd);
		}

		// Creates the name section
		generateNameSection(mainPane, status);
		// Errors while building a section are only logged. The page is still created and shown.
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}

		generateImporterSection(mainPane, status);
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}

		// //////////////////////////////////////////
		// INITIAL DATA
		applyDefaults();
		// Programmatic Combo.select does not fire a selection event. updateImporterId is therefore
		// called explicitly to load the id, description, modes and additional pages for the
		// preselected entry.
		validatePage();
		m_name.setFocus();

		// Update the start page (called after validatePage)

		updateImporterId();

		setControl(mainPane);
	}

	private void applyDefaults() {
		// Setting the text fires the modify listener, which copies the name into the template and
		// revalidates. The text is selected so that typing replaces the placeholder.
		m_name.setText(Launcher2NLS.TXT_UNKNOWN());
		m_name.selectAll();
		// Picks the first entry by label. With an empty list nothing is selected, and
		// updateImporterId returns early.
		m_importerExporter.select(0);
	}

	/**
	 * Creates the name section for the wizard page
	 * 
	 * @param mainPane
	 */
	private void generateNameSection(Composite mainPane, OperationStatus status) {

		Label labelName = new Label(mainPane, SWT.NONE);
		labelName.setText(Launcher2NLS.LABEL_MODULE_NAME());

		m_name = new Text(mainPane, SWT.BORDER);
		m_name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		m_name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every edit updates the template name first, so the following validation sees the
				// new value.
				m_ieTemplate.setName(m_name.getText());
				validatePage();
				updateButtons();
			}
		});
	}

	/**
	 * Generates GUI elements for the importer selection section
	 */
	private void generateImporterSection(Composite mainPane,
			OperationStatus status) {
		// Importer/Exporter (combo-box)
		Label lImporter = new Label(mainPane, SWT.NONE);
		lImporter.setText(Launcher2NLS.LABEL_IMPORTER_EXPORTER());

		m_importerExporter = new Combo(mainPane, SWT.READ_ONLY);
		updateAvailableImporters();
		m_importerExporter.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		m_importerExporter.addSelectionListener(new SelectionAdapter() {

			/**
			 * Invoked if combo box selection (importer) changed.
			 * 
			 * @param selectionEvent
			 */
			public void widgetSelected(SelectionEvent selectionEvent) {
				updateImporterId();
				// ImporterId must be switched first and THEN the page can be
				// validated
				validatePage();
				updateButtons();
			}
		});

		// Description
		// Label for "Description"
		Label labelDescription = new Label(mainPane, SWT.NONE);
		labelDescription.setText(Launcher2NLS.LABEL_DESCRIPTION());
		labelDescription.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false,
				false));

		// Description itself
		m_description = new Label(mainPane, SWT.WRAP | SWT.READ_ONLY);
		// Set the default description so that the label is sized correctly
		// until an option gets selected
		m_description.setText(DEFAULT_DESCRIPTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Reserves three lines of the label's font so the wrapping description does not resize the
		// layout when switching entries. For example, a font height of 15 gives a 45-pixel hint.
		gd.heightHint = SWTUtils.getFontHeight(m_description) * 3;
		m_description.setLayoutData(gd);

		Label lMode = new Label(mainPane, SWT.NONE);
		lMode.setText(Launcher2NLS.LABEL_MODE());
		
		m_mode = new Combo(mainPane, SWT.READ_ONLY);
		// The mode combo starts empty and unselected; initAvailableModes fills it once an importer
		// is chosen.
		m_mode.setItems(new String[0]);
		m_mode.select(-1);
		m_mode.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		m_mode.addSelectionListener(new SelectionAdapter() {

			/**
			 * Invoked if combo box selection (mode) changed.
			 * 
			 * @param selectionEvent
			 */
			public void widgetSelected(SelectionEvent selectionEvent) {
				updateMode();
			}
		});

	}


	
	private void updateMode() {
		if (m_mode == null) {
			return;
		}
		int index = m_mode.getSelectionIndex();
		// With no mode selected, the template mode stays unchanged.
		if (index == -1) {
			return;
		}
		
		// The combo index maps directly into m_modeIds.
		int modeId = m_modeIds[index];
		int oldMode = m_ieTemplate.getSelectedMode();
		if (modeId != oldMode) {
			m_ieTemplate.setSelectedMode(modeId);
		}
	}

	private void initAvailableModes() {
		if (m_ieTemplate == null) {
			m_modeIds = new int[] {};
			m_modeLabels = new String[] {};
			return;
		}
		ImporterExporterRegistry reg = ImporterExporterRegistry
				.getImAndExporterRegistration(m_ieTemplate.getImporterExporterId());
		if (reg == null) {
			m_modeIds = new int[] {};
			m_modeLabels = new String[] {};
		} else {
			int supportedMode = reg.getSupportedMode();
			// 1: export only, 2: import only, 3: import and export
			switch (supportedMode) {
			case ImporterExporterRegistry.SUPPORTED_MODE_EXPORT:
				m_modeIds = new int[] { ImporterExporterTemplate.MODE_EXPORT };
				m_modeLabels = new String[] { Launcher2NLS.TXT_EXPORT_ONLY() };
				break;
			case ImporterExporterRegistry.SUPPORTED_MODE_IMPORT:
				m_modeIds = new int[] { ImporterExporterTemplate.MODE_IMPORT };
				m_modeLabels = new String[] { Launcher2NLS.TXT_IMPORT_ONLY() };
				break;
			case ImporterExporterRegistry.SUPPORTED_MODE_IMANDEXPORT:
				// This order sets the combo order. m_modeLabels must list the same modes at the
				// same indexes.
				m_modeIds = new int[] { ImporterExporterTemplate.MODE_IMPORT, ImporterExporterTemplate.MODE_EXPORT, ImporterExporterTemplate.MODE_IMANDEXPORT };
				m_modeLabels = new String[] {
						Launcher2NLS.TXT_IMPORT_ONLY(),
						Launcher2NLS.TXT_EXPORT_ONLY(),
						Launcher2NLS.TXT_IMPORT_AND_EXPORT() };
				break;
			default:
				break;
			}
		}

		m_mode.setItems(m_modeLabels);
		// Preselects the registry's default mode. For example, supported mode 3 with default 1
		// gives index 1. A default that is not offered gives -1, which leaves the combo without a
		// selection.
		m_mode.select(modeIdToIndex(reg.getDefaultMode()));
	}

	/**
	 * Returns the index of the provided mode in the m_modeIds array
	 * @param modeId
	 * @return
	 */
	private int modeIdToIndex(int modeId) {
		// Linear search that returns -1 when the mode is not offered.
		for (int i=0; i < m_modeIds.length; i++) {
			if (modeId == m_modeIds[i]) {
				return i;
			}
		}
		return -1;
	}
	
	// /////////////////////////////////////////////////////
	// INTERNALS
	// Utility functions

	/**
	 * Verifies the page and sets an error message on failure
	 * 
	 * @return true when verification succeeded
	 */
	private boolean validatePage() {
		// Returns true when validate gives null or an empty array. Otherwise the first error
		// becomes the page message.
		String[] errors = m_ieTemplate.validate(VALIDATE_IMPORTER_NAME | VALIDATE_IMPORTER_ID | VALIDATE_IMPORTER_SELECTED_MODE);
		boolean hasNoErrors = errors == null || errors.length == 0;
		if (hasNoErrors) {
			setErrorMessage(null);
		} else {
			setErrorMessage(errors[0]);
		}
		return hasNoErrors;
	}

	/**
	 * Updates the wizard buttons if a page is currently shown
	 */
	private void updateButtons() {
		if (getWizard().getContainer().getCurrentPage() == null) {
			return;
		}

		getWizard().getContainer().updateButtons();

	}

	/**
	 * Sets the importer id of the current selected importer exporter and adds
	 * the additional pages (IE wizard pages)
	 */
	private void updateImporterId() {
		if (m_importerExporter == null) {
			return;
		}

		int index = m_importerExporter.getSelectionIndex();
		if (index == -1) {
			return;
		}

		ImporterExporterWizardPageAdditionRegistry wpar = (ImporterExporterWizardPageAdditionRegistry) getWizardPageManager();

		// Locks the page manager so that resetting the id and setting the new one form one step
		// for any other code that locks the same object.
		synchronized (wpar) {

			// Pages of the previous importer are reset first. The new id is set on the manager
			// only after the template, description and modes have been updated.
			wpar.resetImporterExporterId();
			// Index == List index
			String importerId = m_availableImporterExporters.get(index)
					.getFirst();
			// Set the new importer exporter
			OperationStatus s = OperationStatus.getOkStatus();
			m_ieTemplate.setImporterExporterId(importerId, s);
			if (!s.isOk()) {
				// A failed switch throws rather than continuing with a template that still holds
				// the previous id.
				throw new IllegalStateException("Failed to switch importerId: "
						+ s.getErrorMessage(false));
			}

			// Update description
			// Find according id in map in and set description (or default
			// one)
			ImporterExporterRegistry reg = ImporterExporterRegistry
					.getImAndExporterRegistration(importerId);
			// The id came from the list built in updateAvailableImporters, which throws for any id
			// without a registration.
			if (reg.getDescription() != null
					&& !("".equals(reg.getDescription()))) {
				m_description.setText(reg.getDescription());
			} else {
				m_description.setText(DEFAULT_DESCRIPTION);
			}
			
			// The mode is reset to the default before the combo is refilled, so the template and
			// the combo selection agree.
			m_ieTemplate.setSelectedMode(reg.getDefaultMode());

			initAvailableModes();
			
			// Update the additional pages as the importer id changed
			wpar.setImporterExporterId(importerId);
		}
		// Update the buttons of the (dynamic) wizard
		if (getContainer().getCurrentPage() != null) {
			getContainer().updateButtons();
		}

		// Revalidates after the switch so the error message reflects the new importer.
		validatePage();

	}

	/**
	 * Update available importers from registry
	 */
	private void updateAvailableImporters() {
		String[] availableImporterIds = ImporterExporterRegistry
				.getImporterIds();
		// Cleared first so that repeated calls do not duplicate entries.
		m_availableImporterExporters.clear();

		if (availableImporterIds != null) {
			for (String availabeImporterId : availableImporterIds) {
				ImporterExporterRegistry reg = ImporterExporterRegistry
						.getImAndExporterRegistration(availabeImporterId);
				if (reg == null) {
					throw new IllegalStateException("Importer id "
							+ availabeImporterId + " not found.");
				}
				OperationStatus status = OperationStatus.getOkStatus();
				AbstractImporterExporter imp = reg
						.createImporterExporter(status);
				// Importers that cannot be created are logged and left out. Those that fail the
				// license check are left out without a log entry.
				if (!status.isOk()) {
					// Log error
					ErrorLog.INSTANCE.log(status);
				} else {
					if (imp != null && imp.checkLicense(false, status)) {
						m_availableImporterExporters
								.add(new Pair<String, String>(
										availabeImporterId, reg.getLabel()));
					}
				}
			}

			// Sort list
			Collections.sort(m_availableImporterExporters,
					new Comparator<Pair<String, String>>() {
						@Override
						public int compare(Pair<String, String> o1,
								Pair<String, String> o2) {
							// Sorts by label so the combo is alphabetical. String.compareTo is
							// case-sensitive, so "Zeta" sorts before "alpha".
							if (o1 == o2) {
								return 0;
							}
							return o1.getLast().compareTo(o2.getLast());
						}
					});

			// Collect the labels
			ArrayList<String> impExpLabels = new ArrayList<String>();
			for (Pair<String, String> impExp : m_availableImporterExporters) {
				impExpLabels.add(impExp.getLast());
			}

			// Set the importers
			m_importerExporter.setItems(impExpLabels
					.toArray(new String[impExpLabels.size()]));

		} else {
			m_importerExporter.setItems(new String[] {});
		}

	}

	/**
	 * The page is complete when an importer/exporter is selected and the page
	 * validates without errors
	 */
	@Override
	public boolean isPageComplete() {
		String importerExporterId = m_ieTemplate.getImporterExporterId();
		// Until an importer is selected the id is unset, and the page is incomplete without
		// running validation.
		if (importerExporterId == null || "".equals(importerExporterId)) {
			return false;
		}
		// Besides the result, validatePage also updates the displayed error message.
		return validatePage();
	}

	/**
	 * Returns the ImporterExporterTemplate
	 * 
	 * @return
	 */
	public ImporterExporterTemplate getImporterExporterTemplate() {
		return m_ieTemplate;
	}

	/**
	 * Returns the ConfigurationProjectTemplate
	 * 
	 * @return
	 */
	public ConfigurationProjectTemplate getConfigurationProjectTemplate() {
		return getImporterExporterTemplate().getProjectTemplate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * lorlara.tresos.launcher2.gui.template.AbstractExtensibleWizardPage#canFlipToNextPage
	 * ()
	 */
	@Override
	public boolean canFlipToNextPage() {
		if (!super.canFlipToNextPage()) {
			return false;
		}

		// Next stays disabled while any error message is shown, even when the superclass would
		// allow moving on.
		return getErrorMessage() == null;
	}

}
