/*
 * Drives a configuration project the way the module configuration dialog does. A test takes a
 * template from the project, edits it and passes it to update(), which applies it and checks the
 * status; then the project and config/Example.xdm on disk are checked. Other tests cover
 * validation of a configuration with no module, and a workspace search after a configuration is
 * deleted and added again. The last test runs the explorer's disable-all and enable-all actions
 * through a stub selection provider. Projects come from ProjectLifecycleTest.create, and node
 * values are set through GenerateVerifyTest.setMaxCount.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.navigator.actions.DisableAllModuleConfigsAction;
import lorlara.tresos.launcher2.navigator.actions.EnableAllModuleConfigsAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The module configuration dialog's changes as its action applies them after OK (project.update with the
 * dialog's template), and the explorer's enable/disable-all actions.
 */
@Tag("ui")
class ModuleConfigurationsTest {

    /**
     * Applies the template with a null second argument and a fresh status, so a failure is
     * reported for this update alone; ProjectExplorerTest reuses it for its delete-and-add step.
     */
    static void update(ConfigurationProject project, ConfigurationProjectTemplate template) throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        project.update(template, null, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
    }

    @Test
    void addDisableAndDeleteAConfiguration() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ModCfgA");
        // The File is built before the configuration exists, so the same path checks both the
        // creation and the later deletion of Example.xdm.
        File file = project.getProject().getLocation().append("config/Example.xdm").toFile();
        // A new template is taken from the project before each change (and again below), so every
        // update starts from the state the previous update left.
        ConfigurationProjectTemplate template = (ConfigurationProjectTemplate) project.getTemplate(OperationStatus.getOkStatus());
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        update(project, template);
        assertEquals(1, project.getModuleConfigurations().size());
        assertTrue(file.isFile());

        template = (ConfigurationProjectTemplate) project.getTemplate(OperationStatus.getOkStatus());
        // Disabling only flips the flag; the configuration stays in the project.
        template.getModuleConfigurationTemplate("Example").setEnable(false);
        update(project, template);
        assertFalse(project.getModuleConfig("Example").isEnabled());

        template = (ConfigurationProjectTemplate) project.getTemplate(OperationStatus.getOkStatus());
        ModuleConfigurationTemplate config = template.getModuleConfigurationTemplate("Example");
        // The configuration is removed from the template and also registered as a delete
        // candidate; the test expects both the configuration and its file to be gone after the
        // update.
        template.removeModuleConfiguration(config);
        template.addDeleteFileCandidate(config);
        update(project, template);
        assertEquals(0, project.getModuleConfigurations().size());
        assertFalse(file.exists());
    }

    @Test
    void aConfigurationWithoutItsModuleIsReportedNotThrown() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ModCfgNoModule");
        // The template is built with no module set, and only a name is given.
        ModuleConfigurationTemplate config = new ModuleConfigurationTemplate(project.getTemplate(OperationStatus.getOkStatus()));
        config.setName("Ghost");
        // validate() returns its messages instead of throwing; the test requires the empty-module
        // message to be among them.
        assertTrue(Arrays.asList(config.validate()).contains(Launcher2NLS.MSG_MODULE_MUST_NOT_BE_EMPTY()));
    }

    /** The nodes that the workspace search finds by value. */
    private static INode[] search(String value) {
        // run(null) runs the query with no progress monitor, and the search must report an OK
        // status before its nodes are read.
        TresosSearchQuery query = new TresosSearchQuery(value, false, false, false, true, false, false, false);
        assertTrue(query.run(null).isOK());
        return ((TresosSearchResult) (Object) query.getSearchResult()).getNodes();
    }

    @Test
    void searchFindsOnlyTheConfigurationLoadedAfterADeleteAndAdd() throws Exception {
        // The project is loaded so its data model exists; then 213 is written into the Example
        // configuration that will be deleted.
        ConfigurationProject project = ProjectLifecycleTest.create("ModCfgS", "Example");
        ProjectManager.loadProject(project, OperationStatus.getOkStatus());
        GenerateVerifyTest.setMaxCount(project, "213");
        ConfigurationProjectTemplate template = (ConfigurationProjectTemplate) project.getTemplate(OperationStatus.getOkStatus());
        ModuleConfigurationTemplate config = template.getModuleConfigurationTemplate("Example");
        // Delete and re-add are two separate updates, so the node that holds 213 belongs to the
        // discarded configuration, and 214 is written into the new one.
        template.removeModuleConfiguration(config);
        template.addDeleteFileCandidate(config);
        update(project, template);
        template = (ConfigurationProjectTemplate) project.getTemplate(OperationStatus.getOkStatus());
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        update(project, template);
        VariableDataNode live = GenerateVerifyTest.setMaxCount(project, "214");

        // No hit for 213 shows that the discarded node is not searched; for 214, assertSame
        // requires the single hit to be the exact node setMaxCount returned.
        assertEquals(0, search("213").length);
        INode[] found = search("214");
        assertEquals(1, found.length);
        assertSame(live, found[0]);
    }

    @Test
    void disableAllAndEnableAllOnTheSelectedCategory() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("ModCfgB", "Example");
        OperationStatus status = OperationStatus.getOkStatus();
        ProjectManager.loadProject(project, status);
        // the explorer's top category node under the project
        Object category = CategoryTreeManager.getCategoryTree(project.getProject()).getRootNode().getChildren()[0];
        // getSelection always returns the category, and the listener methods do nothing, so no
        // selection-change notifications are delivered.
        ISelectionProvider selection = new ISelectionProvider() {
            public ISelection getSelection() {
                return new StructuredSelection(category);
            }

            public void setSelection(ISelection s) {
            }

            public void addSelectionChangedListener(ISelectionChangedListener l) {
            }

            public void removeSelectionChangedListener(ISelectionChangedListener l) {
            }
        };
        // Both actions act on the same selected category; enable-all must undo what disable-all
        // did to Example.
        new DisableAllModuleConfigsAction(selection).run();
        assertFalse(project.getModuleConfig("Example").isEnabled());
        new EnableAllModuleConfigsAction(selection).run();
        assertTrue(project.getModuleConfig("Example").isEnabled());
    }
}
