/*
 * Opens the plug-in's preference pages the way the workbench does and checks their ids, default
 * values, validation messages and what pressing OK does. open builds a non-blocking preference
 * dialog on a page id and keeps it in the dialog field. pressOk presses OK and requires the dialog
 * to be gone, and an AfterEach closes any dialog still open. Fields are found by their label and
 * edited through helpers that also send the events the field editors listen to. Values the dialog
 * writes are read back from the plug-in's preference store, from its prefs file, through
 * reflection on VerifyJob's private fields, and from FlexNetPreference. Tests that change shared
 * state reset it in finally.
 */
package lorlara.tresos.launcher2.tests.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.internal.licprot.FlexNetPreference;
import lorlara.tresos.launcher2.internal.licprot.FlexNetWrapper;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.tests.about.OpenDialog;

/** The plug-in's pages under Window > Preferences: ids, defaults, store, restore defaults, effects on OK, refusals. */
@Tag("ui")
class PreferencePagesTest {
    /**
     * The root page's id, which is also the prefix of every sub-page id below.
     */
    static final String BASE = "lorlara.tresos.launcher2.plugin.tresos";

    /**
     * The dialog that is currently open. open sets it, and pressOk sets it to null once the dialog
     * is closed.
     */
    PreferenceDialog dialog;

    /** Opens Window > Preferences on the page with the given id, as the workbench does. */
    PreferencePage open(String id) {
        // Opens on the given page with no filter and no data. Without setBlockOnOpen(false), open
        // would not return until the dialog closed, and the test could not drive it.
        dialog = PreferencesUtil.createPreferenceDialogOn(
                PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(), id, null, null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        return (PreferencePage) dialog.getSelectedPage();
    }

    void pressOk() {
        // Button labels come from JFace's resource bundle, so the lookup follows the workbench
        // locale. If OK leaves the shell in place, for example because a page is invalid, the
        // assertion fails.
        OpenDialog.press(dialog.getShell(), JFaceResources.getString("PreferencesDialog.okButtonLabel"));
        assertNull(dialog.getShell(), "the dialog stays open");
        dialog = null;
    }

    @AfterEach
    void close() {
        // Closes the dialog only if a test failed while it was still open.
        if (dialog != null && dialog.getShell() != null) {
            dialog.close();
        }
    }

    /** The control that follows the label with the given text (the field of a field editor). */
    static <C extends Control> C field(PreferencePage page, String label, Class<C> type) {
        for (Label l : OpenDialog.find(page.getControl(), Label.class)) {
            if (label.equals(l.getText())) {
                Control[] siblings = l.getParent().getChildren();
                for (int i = List.of(siblings).indexOf(l) + 1; i < siblings.length; i++) {
                    if (type.isInstance(siblings[i])) {
                        return type.cast(siblings[i]);
                    }
                }
            }
        }
        throw new AssertionError("no field " + label);
    }

    static Button check(PreferencePage page, String label) {
        return OpenDialog.find(page.getControl(), Button.class).stream().filter(b -> label.equals(b.getText()))
                .findFirst().orElseThrow(() -> new AssertionError("no check box " + label));
    }

    /** Types the value into the field (the field editors check on key release). */
    static void type(Text text, String value) {
        text.setText(value);
        text.notifyListeners(SWT.KeyUp, new Event());
    }

    /**
     * Sets the selection and then sends Selection by hand, since setSelection fires no event.
     */
    static void click(Button box, boolean selected) {
        box.setSelection(selected);
        box.notifyListeners(SWT.Selection, new Event());
    }

    /**
     * Reads a private field of the VerifyJob singleton through reflection. Primitive values come
     * back boxed, for example Boolean or Long.
     */
    static Object verifyJob(String field) throws Exception {
        Field f = VerifyJob.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(VerifyJob.INSTANCE);
    }

    @Test
    void pagesOpenUnderTheirIdsShowingDefaults() {
        // Map.of gives no iteration order, so every page is opened and closed on its own and never
        // depends on the page before it.
        Map<String, String> pages = Map.of(BASE, "GeneralPreferencePage",
                BASE + ".configuration", "ConfigurationPreferencePage", BASE + ".LoadPrefs", "LoadPreferencePage",
                BASE + ".codeGeneration", "GeneratorPreferencePage", BASE + ".labels", "LabelsPreferencePage",
                BASE + ".errorLog", "ErrorLogPreferencePage", BASE + ".DeveloperPrefs", "DeveloperPreferencePage",
                BASE + ".LicensePrefs", "LicensePreferencePage");
        pages.forEach((id, type) -> {
            PreferencePage page = open(id);
            assertEquals(type, page.getClass().getSimpleName(), id);
            assertTrue(page.isValid(), id);
            dialog.close();
        });
        // the defaults the plug-in seeds (initializeDefaultPluginPreferences) show in the fields
        assertEquals("output", field(open(BASE + ".codeGeneration"), Launcher2NLS.TXT_DEFAULT_GENERATION_PATH(),
                Text.class).getText());
        dialog.close();
        assertEquals("100", field(open(BASE + ".errorLog"), Launcher2NLS.LABEL_ERROR_LOG_VISIBLE_ENTRIES(),
                Text.class).getText());
    }

    @Test
    void changeIsStoredAndKeptAndRestoreDefaultsBringsDefaultBack() throws Exception {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        String key = "module_label_pattern";
        String label = Launcher2NLS.TXT_MODULE_LABEL_PATTERN();
        // setText without a key event is enough here: the value is stored when OK is pressed.
        field(open(BASE + ".labels"), label, Text.class).setText("%L only");
        pressOk();
        assertEquals("%L only", store.getString(key));
        // written to the instance preferences file, read again at the next start
        File file = Platform.getStateLocation(Platform.getBundle("org.eclipse.core.runtime")).append(".settings")
                .append(PlugInLauncher2.ID + ".prefs").toFile();
        assertTrue(Files.readString(file.toPath()).contains(key + "=%L only"), file.getPath());
        Text text = field(open(BASE + ".labels"), label, Text.class);
        assertEquals("%L only", text.getText());
        // The Restore Defaults button, whose label is looked up by the JFace key "defaults".
        OpenDialog.press(dialog.getShell(), JFaceResources.getString("defaults"));
        assertEquals(store.getDefaultString(key), text.getText());
        pressOk();
        assertTrue(store.isDefault(key));
    }

    @Test
    void okSwitchesVerifyJobAndItsProfiler() throws Exception {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        try {
            // Unticking the verifier box and pressing OK disables VerifyJob. Restoring defaults
            // and pressing OK enables it again, so its default is on.
            click(check(open(BASE + ".configuration"), Launcher2NLS.TXT_ENABLE_VERIFIER()), false);
            pressOk();
            assertEquals(false, verifyJob("m_enabled"));
            open(BASE + ".configuration");
            OpenDialog.press(dialog.getShell(), JFaceResources.getString("defaults"));
            pressOk();
            assertEquals(true, verifyJob("m_enabled"));

            PreferencePage page = open(BASE + ".DeveloperPrefs");
            click(check(page, Launcher2NLS.TXT_ENABLE_PROFILER_VERIFIER()), true);
            Text threshold = field(page, Launcher2NLS.LABEL_THRESHOLD(), Text.class);
            // "2s" is no Long, so the page is invalid with the threshold message; "500" passes and
            // arrives in the job as 500L.
            type(threshold, "2s");
            assertFalse(page.isValid());
            assertEquals("The threshold value must be a Long value!", page.getErrorMessage());
            type(threshold, "500");
            assertTrue(page.isValid());
            pressOk();
            assertEquals(true, verifyJob("m_profile"));
            assertEquals(500L, verifyJob("m_threshold"));
        } finally {
            // Resets the stored keys as well as the job's own state, so later tests start from the
            // defaults whatever OK left behind.
            store.setToDefault("pref_enable_verify");
            store.setToDefault("pref_enable_verifier_profiler");
            store.setToDefault("pref_verifier_profiler_threshold");
            VerifyJob.INSTANCE.enable(true);
            VerifyJob.INSTANCE.enableProfiler(false, 0);
        }
    }

    @Test
    void licencePagePushesSourcesThatTheClientRefuses(@TempDir Path dir) throws Exception {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        File licence = dir.resolve("site.lic").toFile();
        // The file exists, so the page accepts the path; its content is no licence.
        Files.writeString(licence.toPath(), "no licence");
        try {
            PreferencePage page = open(BASE + ".LicensePrefs");
            click(check(page, Launcher2NLS.LABEL_USE_DEFAULT()), false);
            Text path = field(page, Launcher2NLS.LABEL_FILE_OR_DIRECTORY() + " 1:", Text.class);
            // A path to no file is refused with the no-such-file message, which names that path.
            type(path, dir.resolve("missing.lic").toString());
            assertFalse(page.isValid());
            assertEquals(Launcher2NLS.MSG_NO_SUCH_FILE_OR_DIRECTORY(dir.resolve("missing.lic").toString()),
                    page.getErrorMessage());
            type(path, licence.getPath());
            assertTrue(page.isValid());
            pressOk();
            // After OK, the path appears among the configured licence sources.
            assertTrue(FlexNetPreference.getConfigs().stream().anyMatch(c -> licence.getPath().equals(c.getPath())),
                    String.valueOf(FlexNetPreference.getConfigs()));
            // the client stand-in refuses every checkout: still no licence expiry known
            assertNull(FlexNetWrapper.INSTANCE.getLicenseExpirationDate());
        } finally {
            // Puts the licence source back to the default, so later tests see the untouched
            // setting.
            store.setToDefault("pref_flexlm_use_default");
            store.setToDefault("pref_flexlm_path_1");
        }
    }

    @Test
    void validatorsRefuseBadValues() {
        PreferencePage page = open(BASE + ".errorLog");
        Text entries = field(page, Launcher2NLS.LABEL_ERROR_LOG_VISIBLE_ENTRIES(), Text.class);
        // "many" is refused with JFace's integer field message. "0" is refused too, while "250" is
        // accepted.
        type(entries, "many");
        assertFalse(page.isValid());
        assertTrue(page.getErrorMessage().startsWith(JFaceResources.getString("IntegerFieldEditor.errorMessage")),
                page.getErrorMessage());
        type(entries, "0");
        assertFalse(page.isValid());
        type(entries, "250");
        assertTrue(page.isValid());
        dialog.close();

        page = open(BASE + ".codeGeneration");
        Text path = field(page, Launcher2NLS.TXT_DEFAULT_GENERATION_PATH(), Text.class);
        // '|' makes the path an invalid file name. "gen/output", with a separator, is accepted.
        type(path, "out|put");
        assertFalse(page.isValid());
        assertEquals(Launcher2NLS.MSG_INVALID_FILENAME(), page.getErrorMessage());
        type(path, "gen/output");
        assertTrue(page.isValid());
    }
}
