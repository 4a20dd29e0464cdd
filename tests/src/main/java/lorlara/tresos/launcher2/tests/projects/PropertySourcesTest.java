/*
 * Checks the read-only property sources that the properties view adapts a loaded project and a
 * category tree leaf to. The values helper turns any adaptable element into a map from display
 * name to value, and asserts that no property reports being set. The test reads ECU id, target and
 * release version from the project, then descends the category tree to the leaf for the single
 * module configuration.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** The properties view's read-only sources: a project, and a category node holding one module configuration. */
class PropertySourcesTest {

    /**
     * Display names are the map keys, so two descriptors sharing one name keep only the last
     * value. The assertion inside the loop checks every property reports not being set.
     */
    static Map<String, Object> values(Object element) {
        IPropertySource source = Adapters.adapt(element, IPropertySource.class);
        Map<String, Object> values = new HashMap<>();
        for (IPropertyDescriptor d : source.getPropertyDescriptors()) {
            values.put(d.getDisplayName(), source.getPropertyValue(d.getId()));
            assertTrue(!source.isPropertySet(d.getId()));
        }
        return values;
    }

    @Test
    void projectAndCategoryNodeShowTheirProperties() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("PropsView", "Example");
        ProjectManager.loadProject(project, OperationStatus.getOkStatus());
        Map<String, Object> projectValues = values(project);
        assertEquals("Ecu1", projectValues.get(Launcher2NLS.LABEL_ECU_ID()));
        assertEquals("PC", projectValues.get(Launcher2NLS.LABEL_TARGET()));
        assertEquals("4.2.2", projectValues.get(Launcher2NLS.LABEL_RELEASE_VERSION()));

        // The loop always takes the first child until it reaches a leaf; with only the module
        // "Example" in the project, that leaf holds its configuration.
        CategoryTreeNode node = CategoryTreeManager.getCategoryTree(project.getProject()).getRootNode();
        while (!node.isLeaf()) {
            node = node.getChildren()[0];
        }
        assertEquals("Example", values(node).get(Launcher2NLS.LABEL_MODULEID()));
    }
}
