/*
 * Creates a configuration project with an Example module configuration through ProjectManager. It
 * then runs the template console command on that configuration's ExampleName node while OpenDialog
 * waits for the console shell. Inside the shell handler, two templates are typed into the editable
 * text field, Run is pressed after each, and the read-only multi-line output is recorded before
 * the console is closed. Only after the dialog helper returns are the recorded outputs checked,
 * first against the generator variables and then for the error text of the broken template.
 */
package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The template console as its command runs it on a node of a configuration project (with a
 * configuration of the example module): the template's output with the generator variables set,
 * and the error text of a broken template.
 */
@Tag("ui")
class TemplateConsoleUiTest {

    @Test
    void templateOutputWithGeneratorVariablesAndTheErrorOfABrokenTemplate() throws Exception {
        // Commands and dialogs are run against the first workbench window.
        IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        OperationStatus status = OperationStatus.getOkStatus();
        // The manager is initialised with the shared status before createProject is called, and
        // failures from either collect in that status.
        ProjectManager.init(status);
        // The name given here becomes the project name, which the first template prints as
        // $project ("TemplateConsole" in the expected output).
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate("TemplateConsole", "Ecu1", "PC", null,
                null, ReleaseVersion.getDefault(), false, false, false, false, false, null);
        template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        // A null project fails the test with the status text as the message.
        ConfigurationProject project = (ConfigurationProject) ProjectManager.createProject(template, status);
        assertNotNull(project, status.toString());
        IDataNode[] configs = project.getModuleConfig("Example").getConfigurationNodes(status);
        INode name = configs[0].getChilds().stream().filter(n -> "ExampleName".equals(n.getName())).findFirst()
                .orElseThrow();

        List<String> outputs = new ArrayList<>();
        OpenDialog.whileShell(shell -> Launcher2NLS.TITLE_TEMPLATE_CONSOLE().equals(shell.getText()), console -> {
            // The input is told apart as the editable Text. The output is the non-editable one
            // that also has the SWT.MULTI style bit.
            Text input = Ui.find(console, Text.class, t -> t.getEditable());
            Text output = Ui.find(console, Text.class, t -> !t.getEditable() && (t.getStyle() & SWT.MULTI) != 0);
            // The five parts are the context node's value and then $project, $config, $mode and
            // $module. They are joined by slashes so that the expected string below can be read
            // off in the same order.
            input.setText("[!\".\"!]/[!\"$project\"!]/[!\"$config\"!]/[!\"$mode\"!]/[!\"$module\"!]");
            Ui.press(Ui.button(console, "Run"));
            // Pressing Run notifies its listeners on this thread, so the output field is read
            // right after.
            outputs.add(output.getText());
            // The IF directive is opened but never closed, making this the broken template whose
            // error text is captured.
            input.setText("[!IF \"true()\"!]open");
            Ui.press(Ui.button(console, "Run"));
            outputs.add(output.getText());
            // Closing the console ends the handler, so the command started by the opener can
            // return.
            console.close();
        }, () -> XPathConsoleUiTest.run(window, "lorlara.tresos.launcher2.command.templateConsole", name));

        // An empty list means no shell ever matched the console title, so the handler never ran.
        assertEquals(2, outputs.size(), "the console did not open");
        // trim removes whitespace around the generated text, such as a trailing line break, before
        // the comparison.
        assertEquals("Example/TemplateConsole/Example/generate/Example", outputs.get(0).trim());
        assertTrue(outputs.get(1).contains("IF"), outputs.get(1));
    }
}
