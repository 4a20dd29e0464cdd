/*
 * Checks the module-developer help dialog and the description pages it opens for an extension
 * point's schema. The first test finds the popup-menu action by its id in the extension registry
 * and creates its delegate. It runs the delegate, reads the open dialog's size and the texts of
 * each topic group, then clicks the first topic's Description link. Results and any failure are
 * kept in arrays from the callback and checked after the dialog is closed. The second test builds
 * each topic's action directly and calls its description. For every topic it reads the HTML
 * preview written to the working directory and checks the newest browser editor. Editors are
 * closed after each test, so counts and indexes start from a fresh page.
 */
package lorlara.tresos.launcher2.tests.moduleeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;
import lorlara.tresos.launcher2.moduleeditor.actions.CustomImporterAction;
import lorlara.tresos.launcher2.moduleeditor.actions.CustomXPathFunctionAction;
import lorlara.tresos.launcher2.moduleeditor.actions.GeneratorAction;
import lorlara.tresos.launcher2.moduleeditor.actions.ManagerAndEditorAction;
import lorlara.tresos.launcher2.moduleeditor.actions.ModuleAction;
import lorlara.tresos.launcher2.moduleeditor.actions.TransformerAction;
import lorlara.tresos.launcher2.moduleeditor.actions.VSMDRuleAction;
import lorlara.tresos.launcher2.tests.about.OpenDialog;

/**
 * Job 22: the module-developer help dialog, as the project's context menu creates it (popupMenus
 * action "Module developer help..."), and its Description rendering of an extension point's schema.
 */
@Tag("ui")
class ModuleDeveloperHelpTest {

    /**
     * Editor id of the workbench's internal web browser, used to pick out the editors the
     * Description links open.
     */
    static final String BROWSER_EDITOR_ID = "org.eclipse.ui.browser.editor";
    /**
     * Extension point id that the first test expects as the browser editor's title.
     */
    static final String MODULE_POINT = "lorlara.tresos.launcher2.plugin.module";

    static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * The page's editor references whose id is the browser editor's, kept in the order the page
     * returns them.
     */
    static List<IEditorReference> browserEditors() {
        return Stream.of(page().getEditorReferences()).filter(r -> BROWSER_EDITOR_ID.equals(r.getId()))
                .collect(Collectors.toList());
    }

    /**
     * Closes all editors without saving, so the first browser editor in the next test is one that
     * test opened.
     */
    @AfterEach
    void closeEditors() {
        page().closeAllEditors(false);
    }

    @Test
    void dialogListsTheEightTopicsAndDescriptionShowsTheModulePoint() throws Exception {
        // Searches the popupMenus contributions for the action with this id. orElseThrow fails the
        // test with NoSuchElementException if it is not declared.
        IConfigurationElement action = Stream.of(Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.ui.popupMenus"))
                .flatMap(c -> Stream.of(c.getChildren("action")))
                .filter(a -> "lorlara.tresos.launcher2.action.moduleDeveloper".equals(a.getAttribute("id")))
                .findFirst().orElseThrow();
        // Instantiates the class named in the action's "class" attribute, as the menu would.
        IObjectActionDelegate delegate = (IObjectActionDelegate) action.createExecutableExtension("class");

        List<String> rows = new ArrayList<>();
        Point[] size = new Point[1];
        // A Throwable raised inside the callback is stored here and rethrown after whileShell
        // returns, so it fails the test.
        Throwable[] failure = new Throwable[1];
        // Matches the dialog by its shell title "Module Editor".
        OpenDialog.whileShell(s -> "Module Editor".equals(s.getText()), dialog -> {
            try {
                size[0] = dialog.getSize();
                Link firstDescription = null;
                for (Group group : groups(dialog, new ArrayList<>())) {
                    StringBuilder row = new StringBuilder();
                    for (Control c : group.getChildren()) {
                        // Each group is one topic, and its row joins the child texts with '|'. A
                        // child that is not a Label is cast to Link, and a ClassCastException from
                        // any other kind of child ends up in failure.
                        row.append(c instanceof Label ? ((Label) c).getText() : ((Link) c).getText()).append('|');
                        // The first Link found is the first topic's Description link.
                        if (firstDescription == null && c instanceof Link) {
                            firstDescription = (Link) c;
                        }
                    }
                    rows.add(row.toString());
                }
                // the Module topic's Description: closes the dialog and shows the module point
                firstDescription.notifyListeners(SWT.Selection, new Event());
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                // The dialog may already be disposed, because the Description link closes it.
                if (dialog != null && !dialog.isDisposed()) {
                    dialog.close();
                }
            }
        }, () -> delegate.run(null)); // blocks until the dialog is closed
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }

        assertEquals(new Point(600, 600), size[0]);
        assertEquals(8, rows.size(), rows.toString());
        // Row 0 is the Module topic and row 7 the transformer topic. Each row holds a description,
        // a category, then the Description and Edit links.
        assertEquals("Creates and configures a module (version, derivate etc.)|Module|<A>Description</A>|<A>Edit</A>|",
                rows.get(0));
        assertEquals("Defines a custom module-transformer to transform from one module-version to another|Module|"
                + "<A>Description</A>|<A>Edit</A>|", rows.get(7));
        assertEquals(MODULE_POINT, browserEditors().get(0).getTitle());
    }

    /**
     * Collects Groups depth-first into out and returns it. A Group's own children are not
     * searched, so groups nested in a Group are not collected.
     */
    static List<Group> groups(Control control, List<Group> out) {
        if (control instanceof Group) {
            out.add((Group) control);
        } else if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                groups(child, out);
            }
        }
        return out;
    }

    @Test
    void descriptionRendersTheSchemaOfEachTopicsPointInTheInternalBrowser() throws Exception {
        // the start's plug-in customization makes the internal browser (WebKitGTK) the default
        File preview = new File(System.getProperty("user.dir"), "tmp_preview.html");
        // A LinkedHashMap, so the seven topics run in insertion order. Each topic maps a point id
        // to the constructor of its action, which takes a parent Shell.
        Map<String, Function<Shell, IModuleDeveloperAction>> topics = new LinkedHashMap<>();
        topics.put(MODULE_POINT, ModuleAction::new);
        topics.put("lorlara.tresos.launcher2.plugin.configuration", ManagerAndEditorAction::new);
        topics.put("lorlara.tresos.launcher2.plugin.generator", GeneratorAction::new);
        topics.put("lorlara.tresos.datamodel2.plugin.jxpathengine", CustomXPathFunctionAction::new);
        topics.put("lorlara.tresos.launcher2.plugin.imandexporter", CustomImporterAction::new);
        topics.put("lorlara.tresos.datamodel2.plugin.vsmdrule", VSMDRuleAction::new);
        topics.put("lorlara.tresos.launcher2.plugin.moduletransformer", TransformerAction::new);
        for (Map.Entry<String, Function<Shell, IModuleDeveloperAction>> topic : topics.entrySet()) {
            // Deleting the file first means the read below sees only this topic's render. If
            // nothing is written, Files.readString throws.
            preview.delete();
            topic.getValue().apply(new Shell()).doDescription();

            String html = Files.readString(preview.toPath());
            // the point's description and its elements, from the schema that its plug-in ships
            assertTrue(html.contains("Description: </h6>Registers ") && html.contains("<a name=\"e.extension\">")
                    && html.contains("</HTML>"), html);
            // The last browser editor in the list must carry this topic's point id.
            // getEditor(true) restores the part, so a non-null result shows the editor was
            // actually created.
            List<IEditorReference> editors = browserEditors();
            assertEquals(topic.getKey(), editors.get(editors.size() - 1).getTitle());
            assertNotNull(editors.get(editors.size() - 1).getEditor(true));
        }
    }
}
