/*
 * UI tests that open the workbench property dialog of a freshly created project on one page. The
 * dialog doesn't block, so the test can drive its widgets directly. Text fields are found by the
 * value they show, and OK is pressed by firing a Selection event at the button whose data is
 * OK_ID. Results are asserted through the project's getters after the dialog is closed. All
 * widgets are gathered with ProjectExplorerTest.controls.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/** Project > Properties: the plug-in's pages show the project's values and OK applies a change through project.update. */
@Tag("ui")
class ProjectPropertyPagesTest {

    /**
     * The dialog opens on the given page id in the active window's shell. Because blocking is off,
     * open returns at once, and the caller must close the dialog, which the tests do in finally.
     */
    static PreferenceDialog open(ConfigurationProject project, String pageId) {
        PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project.getProject(), pageId, null, null);
        assertNotNull(dialog);
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    /**
     * Returns the first Text in the order controls lists them whose content equals value, or null
     * so callers can assert on it. Two fields showing the same text would make the result the
     * first of them.
     */
    static Text textShowing(PreferenceDialog dialog, String value) {
        for (Control c : ProjectExplorerTest.controls(dialog.getShell(), new ArrayList<>())) {
            if (c instanceof Text && value.equals(((Text) c).getText())) {
                return (Text) c;
            }
        }
        return null;
    }

    /**
     * Pressing OK means notifying the button's Selection listeners rather than clicking it. Throws
     * if the dialog has no button carrying OK_ID.
     */
    static void pressOk(PreferenceDialog dialog) {
        for (Control c : ProjectExplorerTest.controls(dialog.getShell(), new ArrayList<>())) {
            if (c instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData())) {
                c.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
        throw new AssertionError("no OK button");
    }

    @Test
    void ecuPageShowsTheProjectsValues() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("PropsA", "Example");
        PreferenceDialog dialog = open(project, "lorlara.tresos.launcher2.properties.ecuConfig");
        try {
            // "Ecu1" and "PC" are the values that ProjectLifecycleTest.template puts into every
            // project.
            assertNotNull(textShowing(dialog, "Ecu1"));
            assertNotNull(textShowing(dialog, "PC"));
        } finally {
            dialog.close();
        }
    }

    @Test
    void codeGeneratorPageAppliesANewGenerationPath() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("PropsB", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        // The current path is read after loading, and the field is located by that value, so this
        // also checks that the page shows the project's path.
        String before = project.getGenerationPathString(status);
        PreferenceDialog dialog = open(project, "lorlara.tresos.launcher2.properties.codeGenerator");
        try {
            Text path = textShowing(dialog, before);
            assertNotNull(path, "generation path " + before);
            path.setText("gen2");
            pressOk(dialog);
        } finally {
            dialog.close();
        }
        assertEquals("gen2", project.getGenerationPathString(status));
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }

    @Test
    void restoreDefaultsOnTheCodeGeneratorAndEcuPagesIsApplied() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("PropsDefaults", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        // Project-specific settings are switched on and a config time is set first, so that
        // Restore Defaults has something to reset.
        ConfigurationProjectTemplate template = project.getTemplate(status);
        template.setUseProjectSpecificSettingsGenerator(true);
        template.setUseProjectSpecificSettingsConfigurationProject(true);
        template.setConfigTime(ConfigTime.CONFIG_TIME_DEFAULT);
        ModuleConfigurationsTest.update(project, template);
        assertTrue(project.getUseProjectSpecificSettingsGenerator(status));
        for (String page : List.of("lorlara.tresos.launcher2.properties.codeGenerator",
                "lorlara.tresos.launcher2.properties.ecuConfig")) {
            PreferenceDialog dialog = open(project, page);
            try {
                // Presses the button labelled with JFace's "defaults" text, and OK then applies
                // the defaults.
                OpenDialog.press(dialog.getShell(), JFaceResources.getString("defaults"));
                pressOk(dialog);
            } finally {
                dialog.close();
            }
        }
        // After both pages, both flags are off and the config time is null.
        assertFalse(project.getUseProjectSpecificSettingsGenerator(status));
        assertFalse(project.getUseProjectSpecificSettingsConfigurationProject(status));
        assertNull(project.getConfigTime(status));
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }
}
