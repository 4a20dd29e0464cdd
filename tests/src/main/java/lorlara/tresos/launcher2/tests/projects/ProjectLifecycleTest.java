/*
 * Runs configuration projects through ProjectManager's lifecycle: create, save, close, open, load,
 * reload, rename, delete and locking. The create helper registers a freshly named project, so
 * tests don't share state through the workspace. Each test passes one OperationStatus through its
 * calls and checks isOk at the end, so an error from any step shows up in the final assertion with
 * its detailed message. Workspace effects such as resource change events, renames and deletes
 * arrive through jobs, so tests join the refresh or auto-build job family before asserting.
 * Listeners are removed in finally blocks, and create and PART are reused by other test classes in
 * this package.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.locking.ILockingPart;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.launcher2.project.saveable.IProjectSaveableListener;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveable;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveableRegistry;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

/** Configuration projects through ProjectManager: create, save, close, open, load, reload, rename, delete. */
public class ProjectLifecycleTest {

    /**
     * Builds a template with ECU id "Ecu1", target "PC" and release version 4.2.2, with every
     * boolean flag false. Each module name is passed as both text arguments of its
     * ModuleConfigurationTemplate, so create("X", "Example") yields one module configuration that
     * later tests reach as getModuleConfig("Example").
     */
    static ConfigurationProjectTemplate template(String name, String... modules) throws Exception {
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate(name, "Ecu1", "PC", "x86_64", null,
                new ReleaseVersion(4, 2, 2), false, false, false, false, false, null);
        for (String module : modules) {
            template.addModuleConfiguration(new ModuleConfigurationTemplate(template, module, module));
        }
        return template;
    }

    /**
     * ProjectManager is initialised before every creation, and the test fails at once if creation
     * reports an error. The project is then looked up by name in the manager's registry, not taken
     * from createProject's return value.
     */
    static ConfigurationProject create(String name, String... modules) throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.init(status);
        ProjectManager.createProject(template(name, modules), status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return ProjectManager.getConfigurationProject(name);
    }

    @Test
    void createsProjectWithNaturesPreferencesAndOneConfigPerModule() throws Exception {
        // With the one module "Example" there must be exactly one module configuration. Both
        // natures and the general preference file under .prefs are checked on disk at the
        // project's location.
        ConfigurationProject project = create("LifeCreate", "Example");
        assertNotNull(project);
        IProject ip = project.getProject();
        assertTrue(ip.hasNature("lorlara.tresos.launcher2.plugin.launchernature"));
        assertTrue(ip.hasNature("lorlara.tresos.launcher2.plugin.ecucnature"));
        File prefs = ip.getLocation().append(".prefs").toFile();
        assertTrue(new File(prefs, "pref_general.xdm").isFile());
        assertEquals(1, project.getModuleConfigurations().size());
        assertEquals("Ecu1", project.getEcuId());
        assertEquals("PC", project.getTarget());
    }

    @Test
    void secondProjectOfTheSameNameIsRefused() throws Exception {
        create("LifeTwice");
        OperationStatus status = OperationStatus.getOkStatus();
        // A fresh status is used, so its not-ok state can only come from the refused duplicate;
        // createProject returns null in that case.
        assertNull(ProjectManager.createProject(template("LifeTwice"), status));
        assertFalse(status.isOk());
    }

    @Test
    void saveCloseOpenLoadReload() throws Exception {
        ConfigurationProject project = create("LifeLoad", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        // Configuration nodes are read only after loadProject; the later setValue marks the
        // project dirty, and saveProject clears it again.
        ProjectManager.loadProject(project, status);
        assertTrue(project.isLoaded(), status.getDetailedMessage(true));
        variable(project.getModuleConfig("Example").getConfigurationNodes(status)[0], "ExampleName").setValue("Saved42", status);
        assertTrue(ProjectManager.isDirtyProject(project, status));
        ProjectManager.saveProject(project, status);
        assertFalse(ProjectManager.isDirtyProject(project, status));
        ProjectManager.closeProject(project, status);
        assertFalse(project.getProject().isOpen());
        // closing unloads the configurations but keeps their files
        assertTrue(project.getProject().getLocation().append("config/Example.xdm").toFile().isFile());
        // After reopening, the project is fetched by name again rather than reusing the old
        // object. It is then loaded and reloaded, so the value checked below must come from the
        // saved file.
        ProjectManager.openProject(project.getProject(), status);
        ConfigurationProject reopened = ProjectManager.getConfigurationProject("LifeLoad");
        ProjectManager.loadProject(reopened, status);
        ProjectManager.reloadProject(reopened, status);
        assertTrue(reopened.isLoaded());
        assertEquals(1, reopened.getModuleConfigurations().size());
        assertEquals("Saved42",
                variable(reopened.getModuleConfig("Example").getConfigurationNodes(status)[0], "ExampleName").getValue());
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }

    @Test
    void saveInsideAWriterReachesTheResourceListenersAfterTheWriterEnds() throws Exception {
        ConfigurationProject project = create("LifeSaveEvents", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        // Waiting for pending manual refreshes before the listener is added keeps events caused by
        // loading out of the recorded list.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_REFRESH, null);
        List<IResourceChangeEvent> events = new CopyOnWriteArrayList<>();
        IResourceChangeListener listener = events::add;
        ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
        try {
            // The flag is a one-element array so the lambda can write it.
            boolean[] early = new boolean[1];
            // The value is changed and saved inside a writer, and the writer then keeps running
            // for half a second.
            WorkerThread.scheduleSyncWriter("save and go on", monitor -> {
                variable(project.getModuleConfig("Example").getConfigurationNodes(status)[0], "ExampleName")
                        .setValue("Events", status);
                ProjectManager.saveProject(project, status);
                Thread.sleep(500); // the writer is still at work
                // Records whether any POST_CHANGE event has arrived while the writer is still
                // running; the test expects none, because notification must wait until the writer
                // ends.
                early[0] = !events.isEmpty();
            }, status);
            // Joining the refresh family again lets the deferred events arrive before events is
            // checked for being non-empty.
            Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_REFRESH, null);
            assertTrue(status.isOk(), status.getDetailedMessage(true));
            assertFalse(early[0]);
            assertFalse(events.isEmpty());
        } finally {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
        }
    }

    @Test
    void workspaceRenameAndDeleteReachProjectManager() throws Exception {
        ConfigurationProject project = create("LifeOld");
        // Moves the project within its parent path, which renames it from LifeOld to LifeNew.
        project.getProject().move(project.getProject().getFullPath().removeLastSegments(1).append("LifeNew"), true, null);
        // renames are taken over on the next build
        ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        assertNull(ProjectManager.getTresosProject("LifeOld"));
        assertNotNull(ProjectManager.getConfigurationProject("LifeNew"));
        // Unlike the rename, the delete is expected to reach ProjectManager without a build in
        // between.
        ResourcesPlugin.getWorkspace().getRoot().getProject("LifeNew").delete(true, null);
        assertNull(ProjectManager.getTresosProject("LifeNew"));
    }

    /**
     * A locking part that does nothing and reports no errors; the same instance is passed to lock
     * and unlock here and in the rename tests.
     */
    static final ILockingPart PART = new ILockingPart() {
        public void closeForced() {
        }

        public void autoClose(OperationStatus status) {
        }

        public boolean hasErrors() {
            return false;
        }

        public String getName() {
            return "test wizard";
        }
    };

    @Test
    void lockFollowsTheRenamedProjectAndIsReleased() throws Exception {
        ConfigurationProject project = create("LockOld");
        // The first lock succeeds, and a second lock on the same project is refused even when it
        // comes with the same part.
        assertTrue(LockManager.lock("LockOld", "test.wizard", "LockOld is locked by the test wizard", PART));
        assertFalse(LockManager.lock("LockOld", "other.wizard", "again", PART));
        // After the rename and build, the lock moves to the new name, and the project name inside
        // its message is updated: "LockOld is locked by the test wizard" becomes "LockNew is
        // locked by the test wizard".
        project.getProject().move(project.getProject().getFullPath().removeLastSegments(1).append("LockNew"), true, null);
        ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        assertFalse(LockManager.isLocked("LockOld"));
        assertTrue(LockManager.isLocked("LockNew"));
        assertEquals("LockNew is locked by the test wizard", LockManager.getMessage("LockNew"));
        assertTrue(LockManager.unlock("LockNew", PART));
        assertFalse(LockManager.isLocked("LockNew"));
    }

    @Test
    void aProjectClosedBeforeItWasLoadedHandsNoSaveableOn() throws Exception {
        // The project is created but never loaded before it is closed.
        ConfigurationProject project = create("LifeNoSaveable");
        List<ProjectSaveable> handed = new CopyOnWriteArrayList<>();
        // Records every saveable handed to any of the four callbacks, so a null passed to any of
        // them is caught.
        IProjectSaveableListener listener = new IProjectSaveableListener() {
            public void fireSaveableCreated(ProjectSaveable saveable) {
                handed.add(saveable);
            }

            public void fireSaveableRemoved(ProjectSaveable saveable) {
                handed.add(saveable);
            }

            public void fireSaveableSaved(ProjectSaveable saveable) {
                handed.add(saveable);
            }

            public void fireSaveableDirtyChanged(ProjectSaveable saveable) {
                handed.add(saveable);
            }
        };
        ProjectSaveableRegistry.INSTANCE.addProjectSaveableListener(listener);
        try {
            OperationStatus status = OperationStatus.getOkStatus();
            ProjectManager.closeProject(project, status);
            assertTrue(status.isOk(), status.getDetailedMessage(true));
        } finally {
            ProjectSaveableRegistry.INSTANCE.removeProjectSaveableListener(listener);
        }
        // The list is included in the failure message, so a failure shows what was handed on.
        assertFalse(handed.contains(null), handed.toString());
    }

    /**
     * A depth-first search that checks the node itself before its children, in child order. It
     * returns the first VariableDataNode with a matching name, or null if the subtree has none.
     */
    public static VariableDataNode variable(INode node, String name) {
        if (node instanceof VariableDataNode && name.equals(node.getName())) {
            return (VariableDataNode) node;
        }
        for (INode child : node.getChilds()) {
            VariableDataNode found = variable(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
