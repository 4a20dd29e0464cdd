/*
 * Creates projects with one configuration of the example module and runs generate and verify on
 * them without the UI, through a BuildWorkerJob scheduled on the worker thread. The helpers are
 * shared with the UI tests. createdProject and loadedProject make a project, and setMaxCount
 * changes the one value the tests vary. build runs a mode and returns its status, while header and
 * errorMarkers read the results. The tests check that generation writes the current value and that
 * verify marks an out-of-range value and blocks generation. They also check that an unloaded
 * project is loaded for its build and a closed one is skipped.
 */
package lorlara.tresos.launcher2.tests.generate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Generate and verify through BuildWorkerJob (as the explorer actions and build menus schedule it):
 * ECUCGeneratorProject, CodeGeneratorRegistry and the example module's TemplateBasedCodeGenerator.
 */
public class GenerateVerifyTest {

    /** A new project with a configuration of the example module, not loaded yet. */
    public static ConfigurationProject createdProject(String name) throws Exception {
        // A fresh OK status; the calls below add their problems to it.
        OperationStatus status = OperationStatus.getOkStatus();
        // The project manager is initialized before any project is created or looked up.
        ProjectManager.init(status);
        // Only the name varies from test to test; the default release version and the other
        // arguments are the same for every test project.
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate(name, "Ecu1", "PC", null, null,
                ReleaseVersion.getDefault(), false, false, false, false, false, null);
        // One configuration of the Example module, the only module these tests read or generate.
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        ProjectManager.createProject(template, status);
        // Creation problems stay in the status unchecked here; loadedProject checks it after
        // loading.
        return ProjectManager.getConfigurationProject(name);
    }

    public static ConfigurationProject loadedProject(String name) throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        ConfigurationProject project = createdProject(name);
        // Loading makes the data model that setMaxCount, errorMarkers and the builds work on.
        ProjectManager.loadProject(project, status);
        assertTrue(status.isOk() && project.isLoaded(), status.getDetailedMessage(true));
        return project;
    }

    /** Sets ExampleMaxCount of the project's Example configuration; returns the node. */
    public static VariableDataNode setMaxCount(ConfigurationProject project, String value) throws Exception {
        ModuleConfiguration config = project.getModuleConfig("Example");
        OperationStatus status = OperationStatus.getOkStatus();
        VariableDataNode set = null;
        // Visits the direct children of every configuration node and sets every ExampleMaxCount it
        // finds; the last one is returned, or null if none.
        for (INode node : config.getConfigurationNodes(status)) {
            for (INode child : node.getChilds()) {
                if ("ExampleMaxCount".equals(child.getName())) {
                    set = (VariableDataNode) child;
                    // Out-of-range values such as 300 are accepted with an OK status, as the
                    // callers' use shows, and only verify reports them.
                    set.setValue(value, status);
                }
            }
        }
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return set;
    }

    static OperationStatus build(String mode, ConfigurationProject project) {
        OperationStatus status = OperationStatus.getOkStatus();
        // The mode fills both of the job's first two arguments, with the single project and an
        // empty map; the status collects the build's result.
        WorkerThread.scheduleSyncWriter(new BuildWorkerJob(mode, mode, new ConfigurationProject[] { project },
                new HashMap<String, String>()), status);
        return status;
    }

    static File header(ConfigurationProject project) {
        // The example module's header, relative to the project's generation path.
        return new File(project.getGenerationPath(OperationStatus.getOkStatus()), "include/Example_Cfg.h");
    }

    static long errorMarkers(ConfigurationProject project) {
        List<INodeMarker> markers = project.getDataModel().getMarkers();
        // Counts only error markers across the project's whole data model.
        return markers.stream().filter(m -> m.getStatus().isError()).count();
    }

    @Test
    void generateWritesTheConfigurationValuesAndFollowsAChange() throws Exception {
        ConfigurationProject project = loadedProject("GenValues");
        // A new project carries the default value 10.
        OperationStatus status = build("generate", project);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        String text = new String(Files.readAllBytes(header(project).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("#define EXAMPLE_MAX_COUNT     10U"), text);

        // After the change a second generate rewrites the header with 42.
        setMaxCount(project, "42");
        status = build("generate", project);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        text = new String(Files.readAllBytes(header(project).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("#define EXAMPLE_MAX_COUNT     42U"), text);
    }

    @Test
    void verifyMarksAValueOutOfRangeAndGenerateIsRefused() throws Exception {
        ConfigurationProject project = loadedProject("GenVerify");
        // Default values pass verify, leaving no error markers.
        OperationStatus status = build("verify", project);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertEquals(0, errorMarkers(project));

        setMaxCount(project, "300");
        status = build("verify", project);
        assertTrue(errorMarkers(project) > 0);
        assertTrue(status.isError(), status.getDetailedMessage(true));

        // headless: generation of a project with errors is refused with the project's own message
        status = build("generate", project);
        // The header's absence below shows the refused generate wrote nothing.
        assertTrue(status.isError());
        assertTrue(status.getDetailedMessage(true).contains("GenVerify"), status.getDetailedMessage(true));
        assertFalse(header(project).exists());
    }

    @Test
    void anUnloadedProjectIsLoadedForItsBuildAndAClosedOneIsSkipped() throws Exception {
        ConfigurationProject project = loadedProject("GenUnloaded");
        // Unloaded before the build, which must load it by itself.
        ProjectManager.unloadProject(project, OperationStatus.getOkStatus());
        assertFalse(project.isLoaded());
        OperationStatus status = build("generate", project);
        // The build loads and generates; deleting the header lets the next check see only what the
        // second build writes.
        assertTrue(status.isOk() && project.isLoaded(), status.getDetailedMessage(true));
        assertTrue(header(project).delete());

        ProjectManager.unloadProject(project, OperationStatus.getOkStatus());
        // Closing the workspace project makes the next build skip it.
        project.getProject().close(null);
        status = build("generate", project);
        // The skip yields a status that passes isAbsolutelyOk, leaves the project unloaded and
        // writes no header.
        assertTrue(status.isAbsolutelyOk(), status.getDetailedMessage(true));
        assertFalse(project.isLoaded() || header(project).exists());
    }
}
