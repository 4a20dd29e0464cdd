/*
 * Drives the licence UI in a running workbench and checks how its controls and dialogs react. The
 * first test opens the licence preference page through the licence action, then presses check
 * boxes and types into fields through the helpers, watching which entry fields turn enabled or
 * disabled and when the page turns invalid. The second test runs a licence check that fails, which
 * opens the no-licence dialog. Its button then opens the preferences on the licence page, and
 * while that page is open the test runs a second check.
 */
package lorlara.tresos.launcher2.tests.licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.actions.LicenseAction;
import lorlara.tresos.launcher2.gui.controls.NoLicenseDialog;
import lorlara.tresos.launcher2.gui.preferences.LicensePreferencePage;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.tests.about.OpenDialog;
import lorlara.tresos.lib2.util.OperationStatus;

/** The licence action, the licence page's entries and the no-licence dialog in the workbench. */
@Tag("ui")
class LicenceUiTest {

    /**
     * Finds the first label whose text equals the given one, then returns the first Text that
     * follows it among the same parent's children. If a matching label has no Text after it, the
     * search goes on with the next matching label. If no field is found at all, it throws an
     * AssertionError.
     */
    private static Text text(PreferencePage page, String label) {
        for (Label l : OpenDialog.find(page.getControl(), Label.class)) {
            if (label.equals(l.getText())) {
                Control[] siblings = l.getParent().getChildren();
                // Starts one past the label's own index, so only controls placed after the label
                // are searched.
                for (int i = List.of(siblings).indexOf(l) + 1; i < siblings.length; i++) {
                    if (siblings[i] instanceof Text) {
                        return (Text) siblings[i];
                    }
                }
            }
        }
        throw new AssertionError("no field " + label);
    }

    /**
     * Returns every button with that text, in the order the widget search yields them, so get(0)
     * picks the first entry's box.
     */
    private static List<Button> checks(PreferencePage page, String label) {
        return OpenDialog.find(page.getControl(), Button.class).stream().filter(b -> label.equals(b.getText())).toList();
    }

    /**
     * setText alone sends no key event, so a KeyUp is sent as well, for listeners that react when
     * a key is released.
     */
    private static void type(Text text, String value) {
        text.setText(value);
        text.notifyListeners(SWT.KeyUp, new Event());
    }

    @Test
    void licenceActionOpensThePageWithEntriesEnabledInChain() {
        LicenseAction action = new LicenseAction();
        // The action needs a workbench window before run can open the preferences.
        action.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        // The callback receives the preference dialog that action.run(null) opens. Closing it in
        // finally keeps a failed assertion from leaving the dialog open.
        OpenDialog.whileOpen(PreferenceDialog.class, dialog -> {
            try {
                LicensePreferencePage page = (LicensePreferencePage) dialog.getSelectedPage();
                assertTrue(LicensePreferencePage.isShowing());
                // Entry labels are the message text followed by the entry number, for example "
                // 1:".
                Text path1 = text(page, Launcher2NLS.LABEL_FILE_OR_DIRECTORY() + " 1:");
                Text host1 = text(page, Launcher2NLS.LABEL_HOSTNAME() + " 1:");
                Text port1 = text(page, Launcher2NLS.LABEL_PORT() + " 1:");
                Text host2 = text(page, Launcher2NLS.LABEL_HOSTNAME() + " 2:");
                // the default source disables every entry
                assertFalse(host1.isEnabled());
                Button useDefault = checks(page, Launcher2NLS.LABEL_USE_DEFAULT()).get(0);
                // setSelection fires no Selection event, so the event is sent by hand to make the
                // page update its fields.
                useDefault.setSelection(false);
                useDefault.notifyListeners(SWT.Selection, new Event());
                assertTrue(host1.isEnabled() && path1.isEnabled());
                assertFalse(host2.isEnabled());
                type(host1, "lic-a");
                // a host excludes the path; the port waits for the default port to be unchecked; entry 2 opens
                assertFalse(path1.isEnabled());
                assertFalse(port1.isEnabled());
                assertTrue(host2.isEnabled());
                Button defaultPort1 = checks(page, Launcher2NLS.LABEL_DEFAULT_PORT()).get(0);
                defaultPort1.setSelection(false);
                defaultPort1.notifyListeners(SWT.Selection, new Event());
                assertTrue(port1.isEnabled());
                // Clearing host 1 closes entry 2 again.
                type(host1, "");
                assertFalse(host2.isEnabled());
                // a port out of the integer range is refused with the field's message
                type(host1, "lic-a");
                type(port1, "no port");
                assertFalse(page.isValid());
            } finally {
                dialog.close();
            }
        }, () -> action.run(null));
        // Once the dialog is closed, the page reports that it is no longer showing.
        assertFalse(LicensePreferencePage.isShowing());
    }

    @Test
    void failedCheckShowsNoLicenceDialogLinkingToTheLicencePage() {
        // The status starts as OK and is passed to the check, which marks it failed (see the last
        // assertion).
        OperationStatus status = OperationStatus.getOkStatus();
        // A one-element array, so the lambda can hand out the check's result.
        boolean[] licensed = { true };
        OpenDialog.whileOpen(NoLicenseDialog.class, noLicence -> {
            assertEquals(Launcher2NLS.TITLE_NO_LICENSE_FOUND(), noLicence.getShell().getText());
            // Pressing the dialog's licence-preferences button opens the preferences, and this
            // callback receives that dialog.
            OpenDialog.whileOpen(PreferenceDialog.class, prefs -> {
                try {
                    assertTrue(prefs.getSelectedPage() instanceof LicensePreferencePage);
                    // while the licence page shows, a failed check opens no second dialog
                    assertFalse(LicProtUtils.isLicensed(Feature.CRYPTO, OperationStatus.getOkStatus()));
                } finally {
                    prefs.close();
                }
            }, () -> OpenDialog.press(noLicence.getShell(), Launcher2NLS.TITLE_BUTTON_LICENSE_PREFERENCES()));
        }, () -> licensed[0] = LicProtUtils.isLicensed(Feature.CRYPTO, status));
        // The check that opened the dialog returns false once the dialog has been dealt with.
        assertFalse(licensed[0]);
        assertFalse(status.isOk());
    }
}
