/*
 * Drives the about dialog through its action and checks the text of the three tables on its tabs.
 * The action is bound to the first workbench window and run as the opener of OpenDialog.whileOpen,
 * so the assertions run on the UI thread while the modal dialog is open. rows and row flatten each
 * table into pipe-separated cells with one line per item, and the assertions search that text with
 * contains.
 */
package lorlara.tresos.launcher2.tests.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.about.TresosAboutAction;
import lorlara.tresos.launcher2.about.TresosAboutDialog;

/** The about dialog from its action: general page, the registered modules and the installed bundles. */
@Tag("ui")
class AboutDialogTest {

    /**
     * Joins the rows with newlines, so a table with no items gives an empty string and every
     * contains check on it fails.
     */
    static String rows(Table table) {
        return Arrays.stream(table.getItems()).map(AboutDialogTest::row).collect(Collectors.joining("\n"));
    }

    static String row(TableItem item) {
        StringBuilder b = new StringBuilder();
        // Math.max keeps one cell when the table has no columns, reading getText(0); a two-column
        // item "Example", "1.0" becomes "Example|1.0|", so the trailing pipe in "Example|" marks
        // the end of the first cell.
        for (int i = 0; i < Math.max(1, item.getParent().getColumnCount()); i++) {
            b.append(item.getText(i)).append('|');
        }
        return b.toString();
    }

    @Test
    void aboutActionShowsProductModulesAndBundles() {
        TresosAboutAction action = new TresosAboutAction();
        action.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
        OpenDialog.whileOpen(TresosAboutDialog.class, dialog -> {
            TabFolder tabs = OpenDialog.find(dialog.getShell(), TabFolder.class).get(0);
            assertEquals(3, tabs.getItemCount());
            List<Table> tables = OpenDialog.find(dialog.getShell(), Table.class);
            assertEquals(3, tables.size());
            String general = rows(tables.get(0));
            assertTrue(general.contains("Product variant: "), general);
            assertTrue(general.contains("Operating System"), general);
            String modules = rows(tables.get(1));
            assertTrue(modules.contains("Example|"), modules);
            String bundles = rows(tables.get(2));
            assertTrue(bundles.contains("lorlara.tresos.launcher2.plugin"), bundles);
            assertTrue(bundles.contains("org.eclipse.ui.ide"), bundles);
            // Closes through the OK button, as a user would; whileOpen would otherwise close the
            // shell itself once this lambda returns.
            OpenDialog.press(dialog.getShell(), IDialogConstants.OK_LABEL);
        }, () -> action.run(null));
    }
}
