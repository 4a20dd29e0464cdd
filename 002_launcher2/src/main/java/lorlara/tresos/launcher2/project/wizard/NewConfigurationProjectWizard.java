/*
 * Drives an Eclipse new-project wizard that gathers settings into one shared
 * ConfigurationProjectTemplate and then creates the project from it. The constructor builds the
 * template and hands it to the importer creator. addPages adds four pages in a fixed order, and
 * each page receives that same template, so all of them edit one object. performFinish checks
 * licensing, copies a custom location from the first page into the template, validates it, and
 * only then runs project creation. setInitializationData stores the extension's configuration
 * element, which finish passes to the perspective update.
 */
package lorlara.tresos.launcher2.project.wizard;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.dialogs.ImporterExporterDialog;
import lorlara.tresos.launcher2.importexport.template.MandatoryImporterCreator;
import lorlara.tresos.launcher2.importexport.wizard.ImporterExporterWizardPage;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.ValidationResult;
import lorlara.tresos.launcher2.project.wizard.internal.ConfigurationProjectWizardPage;
import lorlara.tresos.launcher2.project.wizard.internal.ModuleConfigWizardPage;
import lorlara.tresos.launcher2.project.wizard.internal.NewProjectWizardPage;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Wizard for configuration creation. Makes ConfigurationProjectTemplate
 * available for use inside other wizards and wizard pages.
 *
 * Each page is added by a doAddxxxWizardPage() method which can be
 * overridden when extending this class.
 *
 * @see ConfigurationProjectTemplate
 */
public class NewConfigurationProjectWizard extends Wizard implements INewWizard, IExecutableExtension {
    /**
     * Set by addPages from doAddNewProjectWizardPage. performFinish throws if it is still null,
     * and reads the location choice from it.
     */
    private WizardNewProjectCreationPage projectDataPage = null;

    /**
     * Built in the constructor around the shared template and handed out through
     * getImporterCreator.
     */
    private MandatoryImporterCreator     importerCreator = null;

    /**
     * Created once in the constructor and never replaced, so every page and the creation step see
     * the same instance.
     */
    private ConfigurationProjectTemplate projectTemplate;

    /**
     * Stays null until setInitializationData runs.
     */
    private IConfigurationElement config;

    public NewConfigurationProjectWizard() {
        setWindowTitle(Launcher2NLS.TITLE_PROJECT_DATA());
        projectTemplate = new ConfigurationProjectTemplate();
        // The template must exist before this line because the creator is bound to it.
        importerCreator = new MandatoryImporterCreator(projectTemplate);
    }

    @Override
    public void setContainer(IWizardContainer container) {
        super.setContainer(container);
        // Page-changing events are only reachable through a WizardDialog. In any other container
        // no listener is registered, so pages never receive these events.
        if (container instanceof WizardDialog) {
            // forward page changing events to the current page if it is interested in them
            ((WizardDialog) container).addPageChangingListener(new IPageChangingListener() {
                @Override
				public void handlePageChanging(PageChangingEvent event) {
                    // Only the page being left is notified, and only if it implements the listener
                    // interface itself.
                    if (event.getCurrentPage() instanceof IPageChangingListener) {
                        ((IPageChangingListener) event.getCurrentPage()).handlePageChanging(event);
                    }
                }
            });
        }
    }

    /**
     * Return access to the project data
     *
     * @return project template data
     */
    public ConfigurationProjectTemplate getProjectTemplate() {
        return projectTemplate;
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    @Override
	public void addPages() {
        // Pages appear in the order they are added. The first page is kept because performFinish
        // needs its location settings.
        projectDataPage = doAddNewProjectWizardPage();
        doAddConfigurationProjectWizardPage();
        doAddModuleConfigWizardPage();
        doAddImporterExporterWizardPage();

    }

    /**
     *
     * @return NewProjectWizardPage
     */
    protected WizardNewProjectCreationPage doAddNewProjectWizardPage() {
        // The subclass reuses this page name for its replacement page.
        NewProjectWizardPage prjDataPage = new NewProjectWizardPage("basicNewProjectPage", projectTemplate);
        prjDataPage.setTitle(Launcher2NLS.TITLE_NEW_CONFIGURATION_PROJECT());
        prjDataPage.setDescription(Launcher2NLS.MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION());
        addPage(prjDataPage);
        return prjDataPage;
    }

    protected void doAddConfigurationProjectWizardPage() {
        ConfigurationProjectWizardPage configurationProjectPage = new ConfigurationProjectWizardPage("configurationProjectWizardPage",
                projectTemplate);
        configurationProjectPage.setTitle(Launcher2NLS.TITLE_CONFIGURATION_PROJECT_DATA());
        configurationProjectPage.setDescription(Launcher2NLS.MSG_CONFIGURATION_PROJECT_DATA_DESCRIPTION());
        addPage(configurationProjectPage);
    }

    protected void doAddModuleConfigWizardPage() {
        ModuleConfigWizardPage moduleConfigPage = new ModuleConfigWizardPage("moduleConfigWizardPage", projectTemplate);
        moduleConfigPage.setTitle(Launcher2NLS.TITLE_MODULE_CONFIGURATIONS());
        moduleConfigPage.setDescription(Launcher2NLS.MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION());
        addPage(moduleConfigPage);
    }

    protected void doAddImporterExporterWizardPage() {
        // The automatic-run flag is read while pages are added, so subclasses change it by
        // overriding isAutomaticRunEnabled.
        ImporterExporterWizardPage ieWizardPage = new ImporterExporterWizardPage(projectTemplate, "Importers/Exporters",
                isAutomaticRunEnabled());
        addPage(ieWizardPage);
    }

    /**
     * Default implementation enables automatic import
     *
     * @return false if automatic execution of importers and exporters not possible
     */
    protected boolean isAutomaticRunEnabled() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    @Override
	public boolean performFinish() {
        // One status object collects the license results and the creation results, and is later
        // shown in the import summary. Returning false leaves the wizard open.
        final OperationStatus status = OperationStatus.getOkStatus();
        if (!LicProtUtils.isLicensed(Feature.GUI, status, true)) {
            return false;
        }

        if (!projectTemplate.checkLicense(status)) {
            return false;
        }

        // This check comes after the license checks, so an unlicensed setup returns false before a
        // missing page can throw.
        if (projectDataPage == null) {
            throw new IllegalStateException("Missing WizardNewProjectCreationPage.Call doAddNewProjectWizardPage() in addPages");
        }

        // With default locations, the template keeps whatever path it already holds. Otherwise the
        // path chosen on the page replaces it.
        if (!projectDataPage.useDefaults()) {
            final URI projectLocation = projectDataPage.getLocationURI();
            projectTemplate.setPath(new File(projectLocation));
        }

        // Validation runs after the path is set, so the final location is included. Only the first
        // error is shown, and the wording depends on whether an existing project is being updated
        // or a new one created.
        final ValidationResult result = projectTemplate.validate();
        if (result.hasErrors()) {
            final boolean isUpdate = projectTemplate.isUpdate();
            final String message;
            if (isUpdate) {
                message = Launcher2NLS.MSG_PROJECT_CANNOT_BE_MODIFIED(result.getFirstError());
            } else {
                message = Launcher2NLS.MSG_PROJECT_CANNOT_BE_CREATED(result.getFirstError());
            }
            final MessageDialog dlg = new MessageDialog(getShell(), Launcher2NLS.TITLE_CANNOT_CREATE_PROJECT(), null, message,
                    MessageDialog.ERROR, new String[] {Launcher2NLS.ACTION_OK()}, 0);
            dlg.create();
            dlg.open();
            // Keeps the wizard open so the user can correct the input.
            return false;
        }

        final IRunnableWithProgress runnable = new IRunnableWithProgress() {
            @Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                // The progress monitor is unused. Failures are recorded in the shared status
                // rather than thrown.
                ProjectManager.createProject(projectTemplate, status);
            }
        };

        WorkerThread.scheduleSyncWriter("Creating project...", runnable, status);
        // Creation problems are only logged. finish still returns true and the wizard closes.
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }

        // check whether importer/exporter autostart is activated
        if (projectTemplate.getAutorunImporters() && projectTemplate.getImporterExporterTemplates().size() > 0) {
            ImporterExporterDialog.showImportExportSummary(AbstractImporterExporter.MODE_IMPORT, status, getShell());
        }

        // Inform the user about the new perspective and allow to open it.
        BasicNewProjectResourceWizard.updatePerspective(config);
        return true;
    }

    public MandatoryImporterCreator getImporterCreator() {
        return importerCreator;
    }

    @Override
	public boolean performCancel() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
     * org.eclipse.jface.viewers.IStructuredSelection)
     */
    @Override
	public void init(IWorkbench workbench, IStructuredSelection iStructuredSelection) {
        final OperationStatus status = OperationStatus.getOkStatus();
        // The license result is only logged here. It does not stop the wizard from opening,
        // because finish checks the license again.
        LicProtUtils.isLicensed(Feature.GUI, status, true);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime
     * .IConfigurationElement, java.lang.String, java.lang.Object)
     */
    @Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
        // Only the configuration element is kept. The property name and data are ignored.
        this.config = config;
    }

}
