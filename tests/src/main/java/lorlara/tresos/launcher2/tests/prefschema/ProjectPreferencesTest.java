/*
 * Tests the preference layer of a configuration project from two sides. The first test creates a
 * project with one module configuration and waits for the workspace refresh. It then simulates a
 * restart through shutdown and init, and reads the ECU id, the module configuration and the model
 * extenders back through the ECUC nature accessor. One OperationStatus is shared by every call in
 * that test, so each isOk check covers all calls made since the one before. The second test checks
 * which preference registrations a set of nature ids selects.
 */
package lorlara.tresos.launcher2.tests.prefschema;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.IConstants;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.preferences.PreferenceRegistry;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.OperationStatus;

/** Project preferences: the registrations of the point preferences, their schemas and the .prefs files. */
class ProjectPreferencesTest {

    @Test
    void createdProjectAnswersItsPreferencesAfterARestart() throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        // init records into the same status that createProject writes to, so the isOk check after
        // creation also covers init.
        ProjectManager.init(status);
        // "PrefA" is the name the project is found by after the restart, and "Ecu1" is the ECU id
        // the accessor must return.
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate("PrefA", "Ecu1", "PC", null, null,
                ReleaseVersion.getDefault(), false, false, false, false, false, null);
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        TresosProject project = ProjectManager.createProject(template, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // Waits for the manual-refresh job family, so the workspace resource tree knows the .prefs
        // file before exists() asks for it.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_REFRESH, null);
        assertTrue(project.getProject().getFile(".prefs/pref_general.xdm").exists());

        // a restart: the project manager forgets the project and reads it again from the workspace
        ProjectManager.shutdown(status);
        ProjectManager.init(status);
        // The project is looked up by name in the re-initialised manager and reassigned, so the
        // reads below use the reloaded object and not the one from before the restart.
        project = ProjectManager.loadProject(ProjectManager.getTresosProject("PrefA"), status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));

        // The accessor is requested by the ECUC nature's extension id, which is why it can be cast
        // to the ECUC accessor type.
        ECUCNaturePreferencesAccessor accessor = (ECUCNaturePreferencesAccessor) project.getPreferences()
                .getPreferenceAccessor(IConstants.EXTENSION_ECUC_NATURE_PREFERENCES, status);
        assertEquals("Ecu1", accessor.getECUId(status));
        assertEquals("Example", accessor.getModuleConfiguration("Example", status).getModuleId(status));
        // contains rather than equals, so other model extenders may also be present.
        assertTrue(accessor.getModelExtenders(status).contains("ModelEcuConfiguration"));
        assertEquals(1, ((ConfigurationProject) project).getModuleConfigurations().size());
        // The accessor calls above report into status too, so this last check covers them.
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }

    @Test
    void registrationsNeedTheirNatures() {
        // A project with only the launcher nature must get exactly one registration, the launcher
        // one.
        String[] launcherOnly = ids(PreferenceRegistry.getPreferenceRegistrations(new String[] { IConstants.LAUNCHER_NATURE_ID }));
        assertArrayEquals(new String[] { IConstants.EXTENSION_LAUNCHER_NATURE_PREFERENCES }, launcherOnly);
        // Adding the ECUC nature must add its registration and nothing else; ids() sorts, so the
        // expected array is written in sorted id order.
        String[] both = ids(PreferenceRegistry.getPreferenceRegistrations(
                new String[] { IConstants.LAUNCHER_NATURE_ID, IConstants.ECUC_NATURE_ID }));
        assertArrayEquals(new String[] { IConstants.EXTENSION_ECUC_NATURE_PREFERENCES,
                IConstants.EXTENSION_LAUNCHER_NATURE_PREFERENCES }, both);
    }

    /**
     * Sorting makes the assertions independent of the order the registry returns; an empty
     * registration array gives an empty id array.
     */
    private static String[] ids(PreferenceRegistry[] registrations) {
        return Arrays.stream(registrations).map(PreferenceRegistry::getId).sorted().toArray(String[]::new);
    }
}
