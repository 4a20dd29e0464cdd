/*
 * Opens the project wizards the way the workbench registries create them, in a non-blocking
 * dialog. The tests drive the pages through their SWT controls: they find Text and Combo widgets
 * in tree order, set values and fire the selection events that programmatic changes do not send.
 * The tests cover name validation, finishing with the Example module and its importer run, adding
 * an importer on the importer page with automatic runs turned off, and the import wizard taking
 * over an open project. After each dialog closes, the created project is looked up by name and
 * checked.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.importexport.wizard.ImporterExporterWizardDialog;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.wizard.NewConfigurationProjectWizard;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.launcher2.tests.generate.GenerateUiTest;
import lorlara.tresos.launcher2.tests.importexport.ImporterExporterDialogUiTest;
import lorlara.tresos.launcher2.tests.views.WorkbenchStartTest;
import lorlara.tresos.lib2.util.OperationStatus;

/** File > New > Configuration project: the wizard as the workbench's new-wizard registry creates it. */
@Tag("ui")
class NewProjectWizardTest {

    /**
     * findWizard returns null for an id that is not registered; open(descriptor) turns that into a
     * failed assertNotNull.
     */
    static final String WIZARD_ID = "lorlara.tresos.launcher2.wizard.newProject";

    static WizardDialog open() throws Exception {
        return open(PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(WIZARD_ID));
    }

    /**
     * Every dialog opened here must be closed by the caller; the tests do this in finally blocks.
     */
    static WizardDialog open(IWizardDescriptor descriptor) throws Exception {
        // the project manager the wizard's pages use starts with the workbench
        assertTrue(WorkbenchStartTest.awaitEarlyStartup());
        assertNotNull(descriptor);
        INewWizard wizard = (INewWizard) descriptor.createWizard();
        // The wizard is initialised with no selection.
        wizard.init(PlatformUI.getWorkbench(), null);
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // Without this, open() would block the test thread until the dialog closed, and nothing
        // could drive its pages.
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    /**
     * Depth-first and in child order, so get(0) is the first Text on the page. For a page holding
     * Composite[Label, Text a, Composite[Text b]], the list is [a, b]. A control that is neither a
     * Text nor a Composite adds nothing.
     */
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
            // The first Text on the first page is the project name field.
            Text name = texts(page.getControl(), new ArrayList<>()).get(0);
            // setText raises the modify event right away, so the page's error message and
            // completion state can be read on the next line.
            name.setText("Bad Name");
            assertEquals(Launcher2NLS.MSG_PROJECT_NAME_INVALID("Bad Name"), page.getErrorMessage());
            assertFalse(page.isPageComplete());
            // A valid name must clear the message and complete the page.
            name.setText("GoodName");
            assertNull(page.getErrorMessage());
            assertTrue(page.isPageComplete());
        } finally {
            dialog.close();
        }
    }

    /** Fills the name and ECU pages, shows the module page and adds the module Example there; the wizard. */
    static NewConfigurationProjectWizard toModulePage(WizardDialog dialog, String name) throws Exception {
        // The typed wizard is reached through the current page, because the dialog holds it only
        // as a plain wizard.
        NewConfigurationProjectWizard wizard = (NewConfigurationProjectWizard) dialog.getCurrentPage().getWizard();
        texts(dialog.getCurrentPage().getControl(), new ArrayList<>()).get(0).setText(name);
        IWizardPage ecuPage = dialog.getCurrentPage().getNextPage();
        dialog.showPage(ecuPage);
        texts(ecuPage.getControl(), new ArrayList<>()).get(0).setText("EcuW");
        // SWT's Combo.select sends no selection event, so the listener is notified by hand. If
        // "PC/x86_64" is missing, indexOf returns -1, select(-1) changes nothing, and the
        // completion assertion fails with the page's own message.
        Combo target = combos(ecuPage.getControl(), new ArrayList<>()).get(0);
        target.select(target.indexOf("PC/x86_64"));
        target.notifyListeners(SWT.Selection, new Event());
        assertTrue(ecuPage.isPageComplete(), ecuPage.getErrorMessage());
        IWizardPage modulePage = ecuPage.getNextPage();
        dialog.showPage(modulePage);
        // what the page's add button does for the selected module
        ConfigurationProjectTemplate template = wizard.getProjectTemplate();
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        return wizard;
    }

    @Test
    void finishCreatesTheProjectWithItsModuleConfiguration() throws Exception {
        WizardDialog dialog = open();
        List<String> summary = new ArrayList<>();
        try {
            NewConfigurationProjectWizard wizard = toModulePage(dialog, "WizardMade");
            assertTrue(wizard.canFinish());
            // the importer the module requires runs on creation ("Run All Importers" is on); its file is not made yet
            OpenDialog.whileShell(ImporterExporterDialogUiTest::message, shell -> summary.add(shell.getText()),
                    () -> assertTrue(wizard.performFinish()));
        } finally {
            dialog.close();
        }

        // Looked up after the dialog is closed, so the checks see the project as finish left it.
        ConfigurationProject project = ProjectManager.getConfigurationProject("WizardMade");
        assertNotNull(project);
        assertEquals("EcuW", project.getEcuId());
        assertTrue(project.getProject().hasNature("lorlara.tresos.launcher2.plugin.ecucnature"));
        assertEquals(1, project.getModuleConfigurations().size());
        assertTrue(project.getProject().getLocation().append(".prefs/pref_general.xdm").toFile().isFile());
        assertEquals(Arrays.asList(Launcher2NLS.TITLE_IMPORTER_RUN_SUCCESSFUL()), summary);
        assertEquals(Arrays.asList(REQUIRED), names(project));
    }

    /**
     * The importer that the Example module brings along; both tests that finish with Example
     * expect it.
     */
    static final String REQUIRED = "Example_PropertiesImporterExporter_1";

    /**
     * The names are sorted, so the expected lists must be in sorted order. [REQUIRED, "Mine"] is
     * sorted because 'E' (0x45) comes before 'M' (0x4D).
     */
    static List<String> names(ConfigurationProject project) {
        List<String> names = new ArrayList<>();
        for (ImporterExporterTemplate ie : project.getImporterExporterTemplates()) {
            names.add(ie.getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    void importerAddedOnTheImporterPageIsTheProjects() throws Exception {
        WizardDialog dialog = open();
        try {
            NewConfigurationProjectWizard wizard = toModulePage(dialog, "WizardIe");
            // The page after the module page is the importer page, whose toolbar opens the
            // importer wizard.
            dialog.showPage(dialog.getCurrentPage().getNextPage());
            Shell shell = dialog.getShell();
            // The trigger presses the tool that has the new-importer tooltip. While the importer
            // wizard is open, its first Text gets the name "Mine", its second Combo gets the
            // import-and-export choice, and Finish is pressed.
            OpenDialog.whileOpen(ImporterExporterWizardDialog.class, ie -> {
                GenerateUiTest.find(ie.getShell(), Text.class).get(0).setText("Mine");
                ImporterExporterDialogUiTest.select(GenerateUiTest.find(ie.getShell(), Combo.class).get(1),
                        Launcher2NLS.TXT_IMPORT_AND_EXPORT());
                OpenDialog.press(ie.getShell(), IDialogConstants.FINISH_LABEL);
            }, () -> ImporterExporterDialogUiTest.tool(shell, Launcher2NLS.TOOLTIP_IMPORTER_EXPORTER_NEW()));
            // the user turns "Run All Importers" off: nothing runs on creation
            Button run = GenerateUiTest.find(shell, Button.class).stream()
                    .filter(b -> Launcher2NLS.ACTION_RUN_ALL_IMPORTERS().equals(b.getText())).findFirst().get();
            // setSelection sends no event, so the wizard only sees the unchecked box after the
            // notification.
            run.setSelection(false);
            run.notifyListeners(SWT.Selection, new Event());
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        ConfigurationProject project = ProjectManager.getConfigurationProject("WizardIe");
        assertEquals(Arrays.asList(REQUIRED, "Mine"), names(project));
        // The import-and-export choice must be stored as both mode bits ORed together.
        assertEquals(AbstractImporterExporter.MODE_EXPORT | AbstractImporterExporter.MODE_IMPORT,
                project.getImporterExporterTemplate("Mine").getSelectedMode());
    }

    /**
     * Same depth-first order as texts(), so get(0) is the first Combo on the page.
     */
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
        // The base project is created with Example and loaded before the wizard opens. The wizard
        // is given only a name, so the ECU id, target and configuration count asserted below must
        // come from the base.
        ConfigurationProject base = ProjectLifecycleTest.create("ImportBase", "Example");
        ProjectManager.loadProject(base, OperationStatus.getOkStatus());
        // The import wizard is opened from the import registry through the same helper.
        WizardDialog dialog = open(PlatformUI.getWorkbench().getImportWizardRegistry()
                .findWizard("lorlara.tresos.launcher2.wizard.importProject"));
        try {
            NewConfigurationProjectWizard wizard = (NewConfigurationProjectWizard) dialog.getCurrentPage().getWizard();
            // the page's project to take over: the first combo, above the release version
            Combo baseCombo = combos(dialog.getCurrentPage().getControl(), new ArrayList<>()).get(0);
            // As with the target combo, selection alone sends no event, so the page is notified to
            // take over the base project.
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
