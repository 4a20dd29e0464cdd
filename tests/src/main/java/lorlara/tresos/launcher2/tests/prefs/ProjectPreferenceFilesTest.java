/*
 * Works on a configuration project's preferences as files on disk, and on the rules the preference
 * accessors and registry apply. Each test creates its own project under a distinct name through
 * create, then changes values through the project's accessors. It saves or loads through
 * Preferences and inspects the files in the project's preference folder by name. Other tests cover
 * the workbench-versus-project choice for Unix line endings and the preference property tester as
 * declared in the extension registry. The last test covers registrations that the registry drops
 * or offers only to projects with certain natures.
 */
package lorlara.tresos.launcher2.tests.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.IConstants;
import lorlara.tresos.launcher2.preferences.PreferencePropertyTester;
import lorlara.tresos.launcher2.preferences.PreferenceRegistry;
import lorlara.tresos.launcher2.preferences.PreferenceSchemaLoader;
import lorlara.tresos.launcher2.preferences.Preferences;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.preferences.accessors.LauncherNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

/** A project's preferences in its .prefs files (PreferenceDataLoader), the accessors' rules, the property tester. */
class ProjectPreferenceFilesTest {

    /**
     * Initialises ProjectManager, then creates a project with ECU "Ecu1", target "PC" and the
     * default release version. It fails at once with the status details if creation did not
     * succeed.
     */
    static ConfigurationProject create(String name) {
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.init(status);
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate(name, "Ecu1", "PC", null, null,
                ReleaseVersion.getDefault(), false, false, false, false, false, null);
        ConfigurationProject project = (ConfigurationProject) ProjectManager.createProject(template, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return project;
    }

    /**
     * A file in the project's preference folder, which is given relative to the project path.
     */
    static File prefsFile(ConfigurationProject project, String name) {
        return new File(project.getProjectPath(), Preferences.PREFERENCE_PATH + File.separator + name);
    }

    /**
     * Fails with the status's detailed message, so the cause shows in the report.
     */
    static void ok(OperationStatus status) {
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }

    @Test
    void savedValuesAreWrittenAndChangesOnDiskAreReadAgain() throws Exception {
        ConfigurationProject project = create("PrefFilesA");
        OperationStatus status = OperationStatus.getOkStatus();
        ECUCNaturePreferencesAccessor ecuc = project.getPreferenceAccessor(status);
        Preferences prefs = project.getPreferences();
        // A set marks the preferences unsaved until save writes them into pref_general.xdm.
        ecuc.setGenerationPath("gen/out", status);
        assertTrue(prefs.hasUnsavedChanges(status));
        prefs.save(status);
        ok(status);
        assertFalse(prefs.hasUnsavedChanges(status));
        File general = prefsFile(project, "pref_general.xdm");
        assertTrue(Files.readString(general.toPath()).contains("gen/out"));
        assertFalse(prefs.hasFileChanged(status));

        // another tool edits the file: the change is noticed and read on the next load
        Files.writeString(general.toPath(), Files.readString(general.toPath()).replace("gen/out", "gen/disk"));
        // The time stamp is moved 5000 ms ahead, so the file reads as newer than when it was saved
        // even if the rewrite fell in the same tick.
        general.setLastModified(general.lastModified() + 5000);
        assertTrue(prefs.hasFileChanged(status));
        // After reloading, the generation path comes from disk, while the target keeps its "PC"
        // from creation.
        prefs.load(false, status);
        ok(status);
        assertEquals("gen/disk", ecuc.getGenerationPath(status));
        assertEquals("PC", ecuc.getTarget(status));
    }

    @Test
    void wizardConfigurationsGoToTheirOwnFilesAndOlderFileIsRenamed() throws Exception {
        ConfigurationProject project = create("PrefFilesB");
        OperationStatus status = OperationStatus.getOkStatus();
        LauncherNaturePreferencesAccessor launcher = project.getLauncherNaturePreferencesAccessor();
        Preferences prefs = project.getPreferences();
        File older = prefsFile(project, Preferences.PREFERENCE_FILE);
        // A preferences file in the older format is written before the first save.
        Files.writeString(older.toPath(), "<xdm version=\"1\"/>");

        // Wizard configuration W1 goes into W1_pref_wizard.xdm on save, not into pref_general.xdm.
        launcher.setWizardConfiguration("W1", "trigger1", status);
        prefs.save(status);
        ok(status);
        File wizard = prefsFile(project, "W1_pref_wizard.xdm");
        assertTrue(wizard.isFile());
        assertTrue(Files.readString(wizard.toPath()).contains("trigger1"));
        assertFalse(Files.readString(prefsFile(project, "pref_general.xdm").toPath()).contains("trigger1"));
        // a preferences.xdm of the older format is kept aside once the new files are written
        assertFalse(older.exists());
        assertTrue(prefsFile(project, Preferences.PREFERENCE_FILE_RENAMED).isFile());

        // Removing the configuration and saving deletes its file.
        launcher.removeWizardConfiguration("W1", status);
        prefs.save(status);
        ok(status);
        assertFalse(wizard.exists());
        assertFalse(launcher.hasWizardConfiguration("W1", status));
    }

    @Test
    void missingPreferenceFolderIsReportedOnLoad() throws Exception {
        ConfigurationProject project = create("PrefFilesC");
        File folder = new File(project.getProjectPath(), Preferences.PREFERENCE_PATH);
        // Files are deleted first, because File.delete does not remove a folder that still has
        // content.
        for (File f : folder.listFiles()) {
            assertTrue(f.delete());
        }
        assertTrue(folder.delete());
        OperationStatus status = OperationStatus.getOkStatus();
        try {
            // Loading without the folder returns false and puts the folder's name into the status
            // message.
            assertFalse(project.getPreferences().load(false, status));
            assertFalse(status.isOk());
            assertTrue(status.getDetailedMessage(true).contains(folder.getName()), status.getDetailedMessage(true));
        } finally {
            // a project without its preferences is corrupt for every later load
            ProjectManager.deleteProject(project, true, OperationStatus.getOkStatus());
        }
    }

    @Test
    void unixLineEndingsFollowWorkbenchUnlessProjectSpecific() {
        ConfigurationProject project = create("PrefFilesD");
        OperationStatus status = OperationStatus.getOkStatus();
        ECUCNaturePreferencesAccessor ecuc = project.getPreferenceAccessor(status);
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        try {
            // While project-specific settings are off, the project's own false is overridden by
            // the workbench's true. Once they are on, the project's value applies.
            store.setValue("pref_default_unix_lf", true);
            ecuc.setUseProjectSpecificSettingsGenerator(false, status);
            ecuc.setUnixLFGenerator(false, status);
            assertTrue(ecuc.getUnixLFGenerator(status));
            ecuc.setUseProjectSpecificSettingsGenerator(true, status);
            assertFalse(ecuc.getUnixLFGenerator(status));
            ok(status);
        } finally {
            store.setToDefault("pref_default_unix_lf");
        }
    }

    /** The property tester as declared (point org.eclipse.core.expressions.propertyTesters), property isSet. */
    static boolean isSet(Object[] args, Object expected) throws Exception {
        for (IConfigurationElement e : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.core.expressions.propertyTesters")) {
            if ("lorlara.tresos.launcher2.preferencePropertyTester".equals(e.getAttribute("id"))) {
                assertEquals("isSet", e.getAttribute("properties"));
                PreferencePropertyTester tester = (PreferencePropertyTester) e.createExecutableExtension("class");
                return tester.test(new Object(), "isSet", args, expected);
            }
        }
        throw new AssertionError("property tester not declared");
    }

    @Test
    void propertyTesterAnswersFromThePluginPreferences() throws Exception {
        // With null as the expected value, the check only asks whether the preference is set.
        // Otherwise the stored value must equal the one given: 100 for the error log and
        // "ask_user" for perspective switching, while Boolean.FALSE does not match the verifier's
        // setting.
        assertTrue(isSet(new Object[] { "pref_enable_verify" }, null));
        assertFalse(isSet(new Object[] { "pref_enable_verify" }, Boolean.FALSE));
        assertTrue(isSet(new Object[] { "pref_errorlog_max_visible_entries" }, Integer.valueOf(100)));
        assertTrue(isSet(new Object[] { "pref_part_switches_perspective" }, "ask_user"));
        assertFalse(isSet(new Object[] { "pref_part_switches_perspective" }, "always"));
        // no preference named: refused
        assertFalse(isSet(new Object[0], null));
    }

    @Test
    void faultyRegistrationsAreDroppedAndAnUnreadableSchemaIsReported() {
        // Prefix of the registration and nature ids used below.
        String tests = "lorlara.tresos.launcher2.tests.";
        // tests/plugin.xml: no path, an unknown plug-in, a path to no file
        assertNull(PreferenceRegistry.getPreferenceRegistration(tests + "prefNoPath"));
        assertNull(PreferenceRegistry.getPreferenceRegistration(tests + "prefUnknownPlugin"));
        assertNull(PreferenceRegistry.getPreferenceRegistration(tests + "prefMissingFile"));
        // a registration is offered only to projects with the natures it requires
        String[] launcherNature = { IConstants.LAUNCHER_NATURE_ID };
        // With only the launcher nature the registration is not offered. Adding the test nature
        // makes it available.
        assertNull(PreferenceRegistry.getPreferenceRegistration(tests + "prefNotASchema", launcherNature));
        PreferenceRegistry registration = PreferenceRegistry.getPreferenceRegistration(tests + "prefNotASchema",
                new String[] { IConstants.LAUNCHER_NATURE_ID, tests + "nature" });
        assertNotNull(registration);
        assertNotNull(registration.getSchema());
        // its file is no schema: the schema loader reports it
        ConfigurationProject project = create("PrefFilesE");
        OperationStatus status = OperationStatus.getOkStatus();
        // The registration's file is no schema, so loading it leaves the status failed.
        new PreferenceSchemaLoader().load(project.getPreferences(), registration, status);
        assertFalse(status.isOk());
    }
}
