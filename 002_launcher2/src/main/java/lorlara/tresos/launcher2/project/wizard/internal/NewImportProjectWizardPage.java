/*
 * Variant of the new-project page that first lets the user pick an existing open, loaded
 * configuration project and copies that project's preferences and module configuration entries
 * into the template being built. handleBaseProjectChange does the copying and runs after the
 * controls are built, on each combo selection and whenever the wizard changes pages. It imports a
 * project only when it differs from the one last imported. Module entries whose file is absolute
 * or nested more than one directory deep are re-pointed into the chosen project's configuration
 * directory. Validation also requires a selected project, and every model button stays enabled.
 */
package lorlara.tresos.launcher2.project.wizard.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class NewImportProjectWizardPage extends NewProjectWizardPage
		implements IPageChangingListener {
	/**
	 * Constructor
	 *
	 * @param pageName
	 */
	public NewImportProjectWizardPage(String pageName,
			ConfigurationProjectTemplate projectTemplate) {
		super(pageName, projectTemplate);
	}

	/**
	 * Project chosen in the combo, or null when no open, loaded project exists.
	 */
	private ConfigurationProject m_selectedProject = null;
	/**
	 * Project whose settings were last copied into the template; it is compared by identity so the
	 * same project is not imported twice in a row.
	 */
	private ConfigurationProject m_importedProject = null;

	/**
	 * @see lorlara.tresos.launcher2.project.wizard.internal.NewProjectWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// The superclass call runs doAddControls, which preselects the first available project, so
		// this copies that project's settings right away.
		handleBaseProjectChange();
	}

	/**
	 * @see lorlara.tresos.launcher2.project.wizard.internal.NewProjectWizardPage#doAddControls(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void doAddControls(Composite parent) {
		// The import group is added before the release version and models groups, so it appears
		// first on the page.
		doAddImportProjectSelection(parent);
		super.doAddControls(parent);
	}

	/**
	 * @see lorlara.tresos.launcher2.project.wizard.internal.NewProjectWizardPage#calculateModelButtonEnablement(lorlara.tresos.launcher2.project.ModelExtenderRegistry)
	 */
	@Override
	protected boolean calculateModelButtonEnablement(
			ModelExtenderRegistry registry) {
		// Model buttons are always enabled here, even for extenders that the base page would
		// disable as read-only for the release version.
		return true;
	}

	protected void doAddImportProjectSelection(Composite parent) {
		Group importProjectGroup = new Group(parent, SWT.NULL);
		importProjectGroup.setText(Launcher2NLS.TITLE_IMPORT_PROJECT_GROUP());
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		importProjectGroup.setLayout(layout);
		importProjectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Font font = parent.getFont();
		importProjectGroup.setFont(font);
		GridData gd = null;

		if (InfoLabel.isShowInfoLabels()) {
			InfoLabel infoLabel = new InfoLabel(importProjectGroup, SWT.NULL);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			infoLabel.setLayoutData(gd);
			infoLabel.setText(Launcher2NLS.TXT_SELECT_IMPORT_PROJECT());
		}

		Label importProjectLabel = new Label(importProjectGroup, SWT.NULL);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		importProjectLabel.setLayoutData(gd);
		importProjectLabel.setFont(font);
		importProjectLabel.setText(Launcher2NLS.LABEL_IMPORT_PROJECT());

		Combo importProjectCombo = new Combo(importProjectGroup,
				SWT.READ_ONLY);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		gd.widthHint = 200;
		importProjectCombo.setLayoutData(gd);
		final String[] availableProjects = getAvailableConfigurationProjects();
		importProjectCombo.setItems(availableProjects);

		importProjectCombo.addSelectionListener(new SelectionListener() {

			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				update();
			}

			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				update();
			}

			private void update() {
				// -1 means nothing is selected; the previous selection is then kept.
				int index = importProjectCombo.getSelectionIndex();
				if (index == -1)
					return;
				String projectName = importProjectCombo.getItems()[index];
				m_selectedProject = ProjectManager
						.getConfigurationProject(projectName);
				handleBaseProjectChange();
			}
		});

		// Preselects the first listed project. With an empty list m_selectedProject stays null,
		// and validatePage then reports the missing import project.
		if (availableProjects.length > 0) {
			importProjectCombo.setText(availableProjects[0]);
			m_selectedProject = ProjectManager
					.getConfigurationProject(availableProjects[0]);
		}
	}

	/**
	 * @return the names of all open and loaded configuration projects
	 */
	protected String[] getAvailableConfigurationProjects() {
		ConfigurationProject[] configurationProjects = ProjectManager
				.getConfigurationProjects();
		// A null array from the manager is treated as no projects.
		if (configurationProjects == null)
			return new String[0];

		List<String> projectNames = new ArrayList<String>();
		for (ConfigurationProject project : configurationProjects) {
			if (!project.isOpen() || !project.isLoaded())
				continue;
			projectNames.add(project.getName());
		}
		return projectNames
				.toArray(new String[projectNames.size()]);
	}

	protected ConfigurationProject getSelectedProject() {
		return m_selectedProject;
	}

	/**
	 * Takes over preferences and module configurations of the selected
	 * project, once per selected project.
	 */
	private void handleBaseProjectChange() {
		ConfigurationProject project = getSelectedProject();
		if (project == null)
			return;

		OperationStatus status = OperationStatus.getOkStatus();
		// Selecting A, then B, then A again imports A twice, because only the most recently
		// imported project is remembered.
		if (m_importedProject == project)
			return;

		/* copy the preferences */
		getProjectTemplate().readPreferences(true, project, status);
		// Errors while reading preferences or the configuration path are logged, and the import
		// goes on.
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}

		/* determine the configuration directory */
		File file = project.getConfigurationPath(status);
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}

		// path is relative to the selected project, for example config, and becomes the directory
		// prefix of each moved module file.
		String path = project.getPathRelativeToProject(file);

		/* copy the module configuration entries */
		for (ModuleConfigurationTemplate module : getProjectTemplate().getModuleConfigurations()) {
			// Status is reset for each module, so one failed resolution does not mark the modules
			// after it as failed.
			status = OperationStatus.getOkStatus();
			String modFile = module.getResolvedFile(status);
			if (!status.isOk()) {
				/* Resolving failed (invalid variable?). Assume it known as relative path. */
				modFile = module.getFile();
			}
			File f = new File(modFile);
			// For example, /abs/x/Can.xdm with path config becomes config/Can.xdm; only the file
			// name is kept.
			if (fileNameNeedsChange(modFile)) {
				// The module is removed and re-added around the file change. Its update flag is
				// switched off while setFile runs and is then restored to its previous value.
				getProjectTemplate().removeModuleConfiguration(module);
				boolean isUpdate = module.isUpdate();
				module.enableUpdate(false);
				module.setFile(path + File.separatorChar + f.getName());
				module.enableUpdate(isUpdate);
				getProjectTemplate().addModuleConfiguration(module);
			}
		}
		m_importedProject = project;
	}

	private boolean fileNameNeedsChange(String fileName) {
		File f = new File(fileName);
		if (f.isAbsolute()) {
			/* need to move to config dir */
			return true;
		}
		// Splits on the platform separator, escaped for the regex. config/Can.xdm gives two
		// segments and is kept, while a/b/Can.xdm gives three and is moved.
		String[] segments = f.getPath().split("\\" + File.separator);
		return segments.length > 2;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IPageChangingListener#handlePageChanging(org.eclipse.jface.dialogs.PageChangingEvent)
	 */
	@Override
	public void handlePageChanging(PageChangingEvent pageChangingEvent) {
		// A page change re-runs the import in case the selection changed; nothing happens if the
		// selected project was already imported.
		handleBaseProjectChange();

	}

	/**
	 * Additionally requires a selected import project.
	 */
	@Override
	protected boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}

		// Runs only after the base checks pass, so their messages take precedence.
		if (getSelectedProject()==null) {
			setMessage(Launcher2NLS.TXT_NO_IMPORT_PROJECT(),IMessageProvider.ERROR);
			return false;
		}

		return true;
	}
}
