/*
 * Project creation page that extends the standard name-and-location page with a release version
 * combo and one button per model extender, all bound to a shared ConfigurationProjectTemplate.
 * createControl builds the extra controls through doAddControls, which subclasses extend, then
 * marks the page initialized and runs templateChanged once. Every later template change refreshes
 * the combo and buttons, re-runs validatePage and updates the wizard buttons. validatePage chains
 * the base checks, a template validation and a check that the target directory is missing or
 * empty, and it writes the entered name into the template along the way.
 */
package lorlara.tresos.launcher2.project.wizard.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.internal.ModelExtenderButton;
import lorlara.tresos.launcher2.gui.properties.ReleaseVersionCombo;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.ValidationResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * the new project wizard page
 */

public class NewProjectWizardPage extends WizardNewProjectCreationPage
		implements
			ITemplateChangeListener,
			IProjectValidationConstants {

	/**
	 * Created in createReleaseVersionCombo and disposed in dispose.
	 */
	private ReleaseVersionCombo rvc;
	/**
	 * Model buttons keyed by extender id, refreshed on every template change.
	 */
	private Map<String, ModelExtenderButton> modelButtons = new HashMap<String, ModelExtenderButton>();
	private ConfigurationProjectTemplate projectTemplate = null;
	/**
	 * Guards templateChanged: notifications that arrive before the controls exist, or after
	 * dispose, are ignored.
	 */
	private boolean initalized = false;

	/**
	 * Constructor
	 *
	 * @param pageName
	 */
	public NewProjectWizardPage(String pageName,
			ConfigurationProjectTemplate projectTemplate) {
		super(pageName);
		this.projectTemplate = projectTemplate;
		setPageComplete(false);
		this.projectTemplate.addTemplateChangeListener(this);
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#dispose()
	 */
	@Override
	public void dispose() {
		initalized = false;
		rvc.dispose();
		projectTemplate.removeTemplateChangeListener(this);
		super.dispose();
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		Control newParent = getControl();
		// If the base control is not a Composite, no extra controls are added and the page stays
		// uninitialized.
		if (newParent instanceof Composite) {
			doAddControls((Composite) newParent);
			initalized = true;
			templateChanged();
		}
	}

	protected void doAddControls(Composite parent) {
		createReleaseVersionCombo(parent);
		createModelsGroup(parent);
	}

	/**
	 * create the release version combo
	 *
	 * @param parent
	 */
	private void createReleaseVersionCombo(Composite parent) {
		Group ecucGroup = new Group(parent, SWT.SHADOW_ETCHED_IN);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		ecucGroup.setLayout(layout);
		ecucGroup.setLayoutData(new GridData());
		Font font = parent.getFont();
		ecucGroup.setFont(font);

		// Release Version Selection... Label and Combobox
		Label relLabel = new Label(ecucGroup, SWT.NONE);
		relLabel.setFont(font);
		relLabel.setText(Launcher2NLS.LABEL_RELEASE_VERSION());

		rvc = new ReleaseVersionCombo(ecucGroup, projectTemplate);
	}

	/**
	 * create a models group
	 *
	 * @param parent
	 */
	private final void createModelsGroup(Composite parent) {
		Group modelsGroup = new Group(parent, SWT.NULL);
		modelsGroup.setText(Launcher2NLS.TITLE_MODELS());
		GridLayout layout = new GridLayout(5, false);
		modelsGroup.setLayout(layout);
		modelsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Font font = parent.getFont();
		modelsGroup.setFont(font);
		List<ModelExtenderRegistry> modelExtenders = new ArrayList<ModelExtenderRegistry>(
				ModelExtenderRegistry.getModelExtenders());
		// Sorted by the natural ordering of ModelExtenderRegistry, which fixes the button order in
		// the five-column grid.
		Collections.sort(modelExtenders);
		for (final ModelExtenderRegistry registry : modelExtenders) {
			ModelExtenderButton.IEnablementCalculator provider = new ModelExtenderButton.IEnablementCalculator() {

				@Override
				public boolean isEnabled() {
					// Deferred to calculateModelButtonEnablement so that subclasses can change the
					// rule.
					return calculateModelButtonEnablement(registry);
				}
			};
			// The SystemModel extender gets no button.
			if (!"SystemModel".equals(registry.getId())) {
				ModelExtenderButton button = new ModelExtenderButton(
						modelsGroup, projectTemplate, registry, provider);
				modelButtons.put(registry.getId(), button);
			}
		}
	}

	/**
	 * @param registry
	 * @return true if the given model button is enabled
	 */
	protected boolean calculateModelButtonEnablement(
			ModelExtenderRegistry registry) {
		return !registry.isReadonly(projectTemplate.getReleaseVersion());
	}

	/**
	 * Validates the project name, the template and the project location.
	 */
	@Override
	protected boolean validatePage() {

		if (!super.validatePage()) {
			return false;
		}
		updateProjectName();
		// The flags are combined with bitwise OR to request the name, release version and extender
		// checks in one call. The first error fails the page, while a warning is only shown.
		ValidationResult result = projectTemplate.validate(VALIDATE_PROJECT_NAME | VALIDATE_PROJECT_RELEASE_VERSION | VALIDATE_EXTENDERS);
		if (result.hasErrors()) {
			setErrorMessage(result.getFirstError());
			return false;
		}
		if (result.hasWarnings()) {
			setMessage(result.getFirstWarning(), IMessageProvider.WARNING);
		}

		// With the default location the project goes to location/name; otherwise the entered
		// location is used as is.
		File projectPath = useDefaults() ? new File(getLocationPath().toFile(),getProjectName()) : getLocationPath().toFile();
		String [] files;
		// Fails when the path is an existing file or a non-empty directory; a missing path or an
		// empty directory passes.
		if (projectPath.exists()
				&& ((!projectPath.isDirectory())
						|| ((files=projectPath.list())!=null && files.length>0)
					)
			) {
			setErrorMessage(Launcher2NLS.TXT_PROJECT_PATH_EXISTS(projectPath.getAbsolutePath()));
			return false;
		}

		return true;
	}

	private void updateProjectName() {
		String newName = getProjectName();
		if ((newName!=null)&&!newName.equals(projectTemplate.getName())) {
			// Unregistering around setName keeps any notification it raises from reaching
			// templateChanged, which would otherwise call validatePage again from inside
			// validatePage.
			projectTemplate.removeTemplateChangeListener(this);
			projectTemplate.setName(newName);
			getLocationURI();
			projectTemplate.addTemplateChangeListener(this);
		}
	}

	protected ConfigurationProjectTemplate getProjectTemplate() {
		return projectTemplate;
	}

	@Override
	public void templateChanged() {
		if (!initalized) {
			return;
		}
		rvc.templateChanged();
		for (String id : modelButtons.keySet()) {
			ModelExtenderButton button = modelButtons.get(id);
			button.updateButton();
		}
		// The old error is cleared before validatePage sets a new one.
		setErrorMessage(null);
		setPageComplete(validatePage());
		// No button update while the container has no current page.
		if (getWizard().getContainer().getCurrentPage() == null) {
			return;
		}
		getWizard().getContainer().updateButtons();
	}
}
