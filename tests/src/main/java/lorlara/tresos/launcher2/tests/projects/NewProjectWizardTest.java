package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.wizard.NewConfigurationProjectWizard;
import lorlara.tresos.lib2.util.OperationStatus;

/** File > New > Configuration project: the wizard as the workbench's new-wizard registry creates it. */
@Tag("ui")
class NewProjectWizardTest {

    static final String WIZARD_ID = "lorlara.tresos.launcher2.wizard.newProject";

    static WizardDialog open() throws Exception {
        return open(PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(WIZARD_ID));
    }

    static WizardDialog open(IWizardDescriptor descriptor) throws Exception {
        assertNotNull(descriptor);
        INewWizard wizard = (INewWizard) descriptor.createWizard();
        wizard.init(PlatformUI.getWorkbench(), null);
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    static List<Text> texts(Control control, List<Text> out) {
        if (control instanceof Text) {
            out.add((Text) control);
        } else if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                texts(child, out);
            }
        }
        return out;
    }

    @Test
    void invalidNameIsRefusedWithThePagesMessage() throws Exception {
        WizardDialog dialog = open();
        try {
            IWizardPage page = dialog.getCurrentPage();
            Text name = texts(page.getControl(), new ArrayList<>()).get(0);
            name.setText("Bad Name");
            assertEquals(Launcher2NLS.MSG_PROJECT_NAME_INVALID("Bad Name"), page.getErrorMessage());
            assertFalse(page.isPageComplete());
            name.setText("GoodName");
            assertNull(page.getErrorMessage());
            assertTrue(page.isPageComplete());
        } finally {
            dialog.close();
        }
    }

    @Test
    void finishCreatesTheProjectWithItsModuleConfiguration() throws Exception {
        WizardDialog dialog = open();
        try {
            NewConfigurationProjectWizard wizard = (NewConfigurationProjectWizard) dialog.getCurrentPage().getWizard();
            texts(dialog.getCurrentPage().getControl(), new ArrayList<>()).get(0).setText("WizardMade");
            IWizardPage ecuPage = dialog.getCurrentPage().getNextPage();
            dialog.showPage(ecuPage);
            texts(ecuPage.getControl(), new ArrayList<>()).get(0).setText("EcuW");
            Combo target = combos(ecuPage.getControl(), new ArrayList<>()).get(0);
            target.select(target.indexOf("PC"));
            target.notifyListeners(SWT.Selection, new Event());
            assertTrue(ecuPage.isPageComplete(), ecuPage.getErrorMessage());
            IWizardPage modulePage = ecuPage.getNextPage();
            dialog.showPage(modulePage);
            // what the page's add button does for the selected module
            ConfigurationProjectTemplate template = wizard.getProjectTemplate();
            template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
            assertTrue(wizard.canFinish());
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        ConfigurationProject project = ProjectManager.getConfigurationProject("WizardMade");
        assertNotNull(project);
        assertEquals("EcuW", project.getEcuId());
        assertTrue(project.getProject().hasNature("lorlara.tresos.launcher2.plugin.ecucnature"));
        assertEquals(1, project.getModuleConfigurations().size());
        assertTrue(project.getProject().getLocation().append(".prefs/pref_general.xdm").toFile().isFile());
    }

    static List<Combo> combos(Control control, List<Combo> out) {
        if (control instanceof Combo) {
            out.add((Combo) control);
        } else if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                combos(child, out);
            }
        }
        return out;
    }

    @Test
    void importWizardTakesOverAnOpenProjectsSettingsAndConfigurations() throws Exception {
        ConfigurationProject base = ProjectLifecycleTest.create("ImportBase", "Example");
        ProjectManager.loadProject(base, OperationStatus.getOkStatus());
        WizardDialog dialog = open(PlatformUI.getWorkbench().getImportWizardRegistry()
                .findWizard("lorlara.tresos.launcher2.wizard.importProject"));
        try {
            NewConfigurationProjectWizard wizard = (NewConfigurationProjectWizard) dialog.getCurrentPage().getWizard();
            // the page's project to take over: the first combo, above the release version
            Combo baseCombo = combos(dialog.getCurrentPage().getControl(), new ArrayList<>()).get(0);
            baseCombo.select(baseCombo.indexOf("ImportBase"));
            baseCombo.notifyListeners(SWT.Selection, new Event());
            texts(dialog.getCurrentPage().getControl(), new ArrayList<>()).get(0).setText("ImportMade");
            assertTrue(dialog.getCurrentPage().isPageComplete(), dialog.getCurrentPage().getErrorMessage());
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        ConfigurationProject project = ProjectManager.getConfigurationProject("ImportMade");
        assertNotNull(project);
        assertEquals("Ecu1", project.getEcuId());
        assertEquals("PC", project.getTarget());
        assertEquals(1, project.getModuleConfigurations().size());
    }
}
