/*
 * Opens the customer support package dialog through its action and walks through its validation.
 * It checks that the mandatory tree elements are checked, that errors appear for no file, for a
 * relative path and for a folder that cannot be created, and that OK with a valid path writes the
 * archive. The dialog class is matched by its name through the class-name overload of whileOpen.
 * After the dialog closes, the test opens the written zip and looks for the system report, error
 * log and license features entries.
 */
package lorlara.tresos.launcher2.tests.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.support.dialog.internal.SupportPackageActionDelegateHandler;

/** The customer support package dialog from its action: the offered elements, the refusals and the archive. */
@Tag("ui")
class SupportPackageTest {

    /**
     * Looks up the OK button by its label on each call; get fails the test if there is none.
     */
    static Button ok(TitleAreaDialog dialog) {
        return OpenDialog.find(dialog.getShell(), Button.class).stream()
                .filter(b -> IDialogConstants.OK_LABEL.equals(b.getText())).findFirst().get();
    }

    @Test
    void writesChosenElementsIntoOneArchive(@TempDir Path dir) throws Exception {
        SupportPackageActionDelegateHandler action = new SupportPackageActionDelegateHandler();
        action.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
        // A plain file is used as a directory further down, so creating a folder below it cannot
        // succeed.
        File blocker = dir.resolve("plain-file").toFile();
        Files.writeString(blocker.toPath(), "x");
        // The target has no extension, and its parent folder "out" does not exist yet; the test
        // expects the archive at the target plus ".tsp" once OK is pressed.
        String target = dir.resolve("out/pkg").toString();
        OpenDialog.whileOpen(TitleAreaDialog.class,
                "lorlara.tresos.launcher2.support.dialog.internal.CustomerSupportDialog", dialog -> {
            Text file = OpenDialog.find(dialog.getShell(), Text.class).get(0);
            Tree tree = OpenDialog.find(dialog.getShell(), Tree.class).get(0);
            // the mandatory elements are offered and checked
            assertTrue(tree.getItemCount() >= 3, "items: " + tree.getItemCount());
            // (projects of earlier work come before them, unchecked as none is selected)
            List<TreeItem> mandatory = Stream.of(tree.getItems())
                    .filter(i -> i.getData().getClass().getSimpleName().startsWith("Mandatory")).toList();
            assertFalse(mandatory.isEmpty());
            assertTrue(mandatory.stream().allMatch(TreeItem::getChecked));
            assertEquals(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE(), dialog.getErrorMessage());
            // OK stays disabled while an error message is shown.
            assertFalse(ok(dialog).isEnabled());
            file.setText("relative.tsp");
            assertEquals(Launcher2NLS.MSG_SUPPORT_PACKAGE_PATH_INVALID("relative.tsp"), dialog.getErrorMessage());
            assertFalse(ok(dialog).isEnabled());
            // a folder that can't be made (a file is in the way) is refused on OK
            String unwritable = new File(blocker, "pkg.tsp").getPath();
            file.setText(unwritable);
            // An absolute path gives no error while typing; the folder is checked only when OK is
            // pressed, and then the dialog stays open with the read-only message.
            assertNull(dialog.getErrorMessage());
            OpenDialog.press(dialog.getShell(), IDialogConstants.OK_LABEL);
            assertEquals(Launcher2NLS.MSG_SUPPORT_PACKAGE_PATH_READONLY(unwritable), dialog.getErrorMessage());
            file.setText(target);
            assertNull(dialog.getErrorMessage());
            // OK with a valid target closes the dialog and writes the package, and whileOpen
            // returns once the dialog is gone.
            OpenDialog.press(dialog.getShell(), IDialogConstants.OK_LABEL);
        }, () -> action.run(null));
        // For example, a target of dir/out/pkg is expected to produce dir/out/pkg.tsp.
        File archive = new File(target + ".tsp");
        assertTrue(archive.isFile(), archive.getPath());
        try (ZipFile zip = new ZipFile(archive)) {
            List<String> names = Collections.list(zip.entries()).stream().map(ZipEntry::getName)
                    .collect(Collectors.toList());
            // containsAll lets the archive hold further entries beside these three.
            assertTrue(names.containsAll(List.of("systemReport.txt", "error.log", "license_features.txt")),
                    names.toString());
        }
    }
}
