/*
 * Runs a workbench command by id as its menu item would, with a given node as the current
 * selection and the window's shell as the active shell. TemplateConsoleUiTest uses the same
 * helper. The test opens the XPath console on the SearchModel's configuration node and runs three
 * expressions. After each valid one it records the Search view label through
 * SearchUiTest.searchViewLabel and looks for a tree showing the computed value. For a malformed
 * expression, a nested OpenDialog wait catches the error dialog and records its title.
 */
package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.tests.about.OpenDialog;

/**
 * The XPath console as its command runs it on a selected node: an expression that gives nodes or
 * values fills the Search view; a wrong expression shows the error details dialog.
 */
@Tag("ui")
class XPathConsoleUiTest {

    /** Runs the command as its menu item does, with the node as the current selection. */
    static void execute(IWorkbenchWindow window, String commandId, Object node) throws Exception {
        // The evaluation context comes from the window's handler service.
        IHandlerService handlers = window.getService(IHandlerService.class);
        // the evaluation context (org.eclipse.core.expressions) is reached by reflection: the test
        // bundle does not import that package
        Object context = handlers.getClass().getMethod("createContextSnapshot", boolean.class).invoke(handlers, false);
        // Setting the selection and shell variables is what makes the handler see the node as
        // selected and open its dialogs over the window.
        Method addVariable = context.getClass().getMethod("addVariable", String.class, Object.class);
        addVariable.invoke(context, ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(node));
        addVariable.invoke(context, ISources.ACTIVE_SHELL_NAME, window.getShell());
        // The command is looked up by id and carries no parameters.
        ParameterizedCommand command = new ParameterizedCommand(
                window.getService(ICommandService.class).getCommand(commandId), null);
        // The method is found by name because its parameter types belong to the package the bundle
        // does not import.
        for (Method method : handlers.getClass().getMethods()) {
            if (method.getName().equals("executeCommandInContext")) {
                method.invoke(handlers, command, null, context);
            }
        }
    }

    /** execute, with its checked exceptions rethrown unchecked (for a dialog helper's opener). */
    static void run(IWorkbenchWindow window, String commandId, Object node) {
        // The checked exceptions of execute cannot pass through a lambda opener.
        try {
            execute(window, commandId, node);
        } catch (RuntimeException e) {
            // Runtime exceptions pass unchanged. Checked ones below are wrapped with their cause
            // kept.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void expressionsFillTheSearchViewAndAWrongOneShowsTheError() throws Exception {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        // A fresh model gives a known configuration node to select.
        SearchModel m = new SearchModel();
        List<String> labels = new ArrayList<>();
        // One-element arrays and lists let the dialog lambdas hand results back to the test.
        String[] error = new String[1];
        OpenDialog.whileShell(shell -> Launcher2NLS.TITLE_XPATH_CONSOLE().equals(shell.getText()), console -> {
            Text text = Ui.find(console, Text.class, t -> t.getEditable());
            // "*" selects the configuration's children (MaxCount, Title, Enabled), so the label
            // should report 3 matches.
            text.setText("*");
            Ui.press(Ui.button(console, "Run"));
            labels.add(SearchUiTest.searchViewLabel(window));
            // A string expression yields one value; with Title holding "Hello World" the view
            // shows "Hello World!" as one tree item.
            text.setText("concat(Title, '!')");
            Ui.press(Ui.button(console, "Run"));
            labels.add(SearchUiTest.searchViewLabel(window));
            // The whole window is searched for a tree with exactly one item whose text is the
            // computed value.
            Tree tree = Ui.find(window.getShell(), Tree.class,
                    t -> t.getItemCount() == 1 && "Hello World!".equals(t.getItem(0).getText()));
            // A text entry instead of a boolean keeps the outcome in the same list as the labels.
            labels.add(tree == null ? "no tree with the value" : "tree shows the value");
            // The unclosed bracket makes the expression fail to parse.
            text.setText("MaxCount[");
            // The nested wait takes any shell with a parent, which here is the error dialog over
            // the console. It is closed, so the press in the opener returns.
            OpenDialog.whileShell(shell -> shell.getParent() != null, dialog -> {
                error[0] = dialog.getText();
                dialog.close();
            }, () -> Ui.press(Ui.button(console, "Run")));
            console.close();
        }, () -> run(window, "lorlara.tresos.launcher2.command.xpathConsole", m.config));

        // Three entries show that the console handler ran to its end.
        assertEquals(3, labels.size(), "the console did not open");
        assertTrue(labels.get(0).contains("3 matches"), labels.get(0));
        assertTrue(labels.get(1).contains("1 match"), labels.get(1));
        assertEquals("tree shows the value", labels.get(2));
        assertNotNull(error[0], "no error dialog for a wrong expression");
    }
}
