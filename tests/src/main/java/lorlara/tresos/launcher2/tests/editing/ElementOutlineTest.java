package lorlara.tresos.launcher2.tests.editing;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.browser.Browser;
import org.eclipse.ui.IViewPart;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.launcher2.gui.views.ElementOutlineView;
import lorlara.tresos.launcher2.gui.views.description.DescriptionPage;
import lorlara.tresos.launcher2.gui.views.info.MetaOutlinePage;
import lorlara.tresos.launcher2.project.ConfigurationProject;

/** The element outline views follow the node selected in the configuration editor. */
@Tag("ui")
class ElementOutlineTest {

    @Test
    void descriptionFollowsTheSelectedNodeAndItsPathLinkMovesTheEditor() throws Exception {
        ConfigurationProject project = ConfigEditorTest.create("OutlineA");
        EclipseEditorPart part = ConfigEditorTest.openFromExplorer(project);
        IViewPart view = ConfigEditorTest.page().showView(DescriptionPage.class.getName());
        IViewPart meta = ConfigEditorTest.page().showView(MetaOutlinePage.class.getName());
        ConfigEditorTest.page().activate(part);
        ConfigEditorTest.settle();
        ConfigEditorTest.typeInto(part, ConfigEditorTest.exampleName(project), null);

        Object page = ((ElementOutlineView) view).getCurrentPage();
        assertTrue(page instanceof DescriptionPage, String.valueOf(page));
        assertTrue(((ElementOutlineView) meta).getCurrentPage() instanceof MetaOutlinePage);
        Browser browser = (Browser) ((DescriptionPage) page).getComponent();
        assertTrue(browser.getText().contains("Name written into the generated header."), browser.getText());

        browser.setUrl("path:../ExampleMaxCount");
        ConfigEditorTest.settle();
        assertSame(ConfigEditorTest.variable(ConfigEditorTest.exampleName(project).getParent(), "ExampleMaxCount"),
                ((SWTMultiPageEditor) part.getEditor()).getSelectedNode());
        ConfigEditorTest.page().closeEditor(part, false);
    }
}
