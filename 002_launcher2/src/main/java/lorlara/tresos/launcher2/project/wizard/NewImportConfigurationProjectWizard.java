/*
 * Reuses the configuration project wizard but replaces its first page with an import-oriented page
 * and turns off automatic importer/exporter runs. Every other page and the finish logic are
 * inherited.
 */
package lorlara.tresos.launcher2.project.wizard;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.wizard.internal.NewImportProjectWizardPage;
import lorlara.tresos.launcher2.project.wizard.internal.NewProjectWizardPage;

/**
 * New Configuration Project wizard with new NewImportProjectWizardPage
 * and automatic importer/exporter autostart disablement.
 *
 */
public class NewImportConfigurationProjectWizard extends NewConfigurationProjectWizard {

    @Override
    protected NewProjectWizardPage doAddNewProjectWizardPage() {
        // Keeps the parent's page name, title and description. Returning it lets the parent store
        // it as the page whose location performFinish reads.
        NewProjectWizardPage newProjectWizardPage = new NewImportProjectWizardPage("basicNewProjectPage", getProjectTemplate());
        newProjectWizardPage.setTitle(Launcher2NLS.TITLE_NEW_CONFIGURATION_PROJECT());
        newProjectWizardPage.setDescription(Launcher2NLS.MSG_CONFIGURATION_PROJECT_NEW_DESCRIPTION());
        addPage(newProjectWizardPage);
        return newProjectWizardPage;

    }

    @Override
    protected boolean isAutomaticRunEnabled() {
        // Read by the parent while it builds the importer/exporter page.
        return false;
    }

}
