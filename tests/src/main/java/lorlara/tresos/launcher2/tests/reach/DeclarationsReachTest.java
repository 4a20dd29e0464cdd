/*
 * Checks that the plug-in's extension declarations and the ids used in code resolve at runtime.
 * The first test walks every configuration element that five bundles contribute and loads each
 * attribute value that looks like a class name through the declaring bundle, collecting failures.
 * The second opens views, creates preference pages, looks up wizards and checks the project
 * natures. The third expects the two console commands to be disabled when nothing is selected.
 */
package lorlara.tresos.launcher2.tests.reach;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.resources.IProjectNatureDescriptor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

import lorlara.tresos.launcher2.IConstants;
import lorlara.tresos.launcher2.errorlog.ErrorLogView;
import lorlara.tresos.launcher2.feedback.gui.FeedbackView;
import lorlara.tresos.launcher2.gui.preferences.DeveloperPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.LicensePreferencePage;
import lorlara.tresos.launcher2.gui.preferences.LoadPreferencePage;
import lorlara.tresos.launcher2.gui.properties.CodeGeneratorPropertyPage;
import lorlara.tresos.launcher2.gui.views.ElementOutlineView;
import lorlara.tresos.launcher2.project.wizard.internal.ConfigurationProjectWizardPage;

/**
 * Issue 8: the plug-in's declarations reach their classes, and the ids that the code names resolve
 * through the workbench's registries.
 */
@Tag("ui")
class DeclarationsReachTest {

    /**
     * Bundles whose contributed extensions are scanned; each one must be installed, since its
     * Bundle object loads the classes.
     */
    static final Set<String> BUNDLES = Set.of("lorlara.tresos.launcher2.plugin", "lorlara.tresos.lib2.plugin",
            "lorlara.tresos.datamodel2.plugin", "lorlara.tresos.application.core.plugin", "lorlara.tresos.example.module");

    /** Every attribute naming one of the project's classes names a class its bundle can load. */
    @Test
    void everyDeclaredClassLoads() {
        // Elements are visited breadth first: each removed element's children are appended to the
        // list, so every nested element is reached.
        List<String> missing = new ArrayList<>();
        int classes = 0;
        for (String name : BUNDLES) {
            Bundle bundle = Platform.getBundle(name);
            for (IExtension extension : Platform.getExtensionRegistry().getExtensions(name)) {
                List<IConfigurationElement> elements = new ArrayList<>(List.of(extension.getConfigurationElements()));
                while (!elements.isEmpty()) {
                    IConfigurationElement element = elements.remove(0);
                    elements.addAll(List.of(element.getChildren()));
                    for (String attribute : element.getAttributeNames()) {
                        String value = element.getAttribute(attribute);
                        // Id attributes are skipped, and a value counts as a class name only if it
                        // matches the pattern.
                        // "lorlara.tresos.launcher2.gui.views.ElementOutlineView" matches, while
                        // "lorlara.tresos.launcher2.command.xpathConsole" does not, because its
                        // last segment starts in lower case.
                        if (attribute.equals("id") || !value.matches("lorlara\\.[\\w.]*\\.[A-Z][\\w$]*")) {
                            continue;
                        }
                        classes++;
                        try {
                            bundle.loadClass(value);
                        } catch (ClassNotFoundException e) {
                            missing.add(extension.getExtensionPointUniqueIdentifier() + " " + element.getName()
                                    + " " + attribute + "=" + value);
                        }
                    }
                }
            }
        }
        // The count of more than 50 guards against a scan that silently found nothing.
        assertTrue(classes > 50, "classes found: " + classes);
        // Comparing with an empty list makes a failure print every unresolved declaration at once.
        assertEquals(List.of(), missing);
    }

    /** The ids the code names: views open, preference pages and wizards are found, natures are known. */
    @Test
    void idsTheCodeNamesResolveThroughTheWorkbench() throws Exception {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
        assertTrue(page.showView(FeedbackView.ID) instanceof FeedbackView);
        assertTrue(page.showView(ErrorLogView.ID) instanceof ErrorLogView);
        // The three outline pages are all ElementOutlineView under different ids, and each is
        // hidden again after the check.
        for (String outline : List.of("description.DescriptionPage", "info.MetaOutlinePage", "errors.ErrorPage")) {
            IViewPart view = page.showView("lorlara.tresos.launcher2.gui.views." + outline);
            assertTrue(view instanceof ElementOutlineView, outline);
            page.hideView(view);
        }

        PreferenceManager preferences = workbench.getPreferenceManager();
        for (String id : List.of(LoadPreferencePage.ID, DeveloperPreferencePage.ID, LicensePreferencePage.ID,
                CodeGeneratorPropertyPage.CODE_GENERATOR_PREFERENCES_ID,
                ConfigurationProjectWizardPage.CODE_GENERATOR_PREFERENCES_ID)) {
            // Pages are looked up under the plug-in's category path; each page is created, checked
            // and its resources disposed.
            IPreferenceNode node = preferences.find("lorlara.tresos.launcher2.plugin.tresos/" + id);
            assertNotNull(node, id);
            node.createPage();
            assertNotNull(node.getPage(), id);
            node.disposeResources();
        }

        assertNotNull(workbench.getNewWizardRegistry().findWizard("lorlara.tresos.launcher2.wizard.newProject"));
        assertNotNull(workbench.getImportWizardRegistry().findWizard("lorlara.tresos.launcher2.wizard.importProject"));

        IProjectNatureDescriptor launcher = ResourcesPlugin.getWorkspace().getNatureDescriptor(IConstants.LAUNCHER_NATURE_ID);
        IProjectNatureDescriptor ecuc = ResourcesPlugin.getWorkspace().getNatureDescriptor(IConstants.ECUC_NATURE_ID);
        assertNotNull(launcher);
        // The ECUC nature must require exactly the launcher nature, and nothing else.
        assertEquals(List.of(IConstants.LAUNCHER_NATURE_ID), List.of(ecuc.getRequiredNatureIds()));
    }

    /** The XPath and template consoles work on a selected node: without one their commands are not enabled. */
    @Test
    void consolesAreNotEnabledWithoutASelectedNode() throws Exception {
        IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
        for (String id : List.of("lorlara.tresos.launcher2.command.xpathConsole",
                "lorlara.tresos.launcher2.command.templateConsole")) {
            try {
                // With no selection, the handler should refuse with NotEnabledException. Any other
                // exception propagates and fails the test, and a normal return fails it through
                // fail.
                handlers.executeCommand(id, null);
                fail(id);
            } catch (NotEnabledException expected) {
                // the handler's enabledWhen wants one selected node
            }
        }
    }
}
