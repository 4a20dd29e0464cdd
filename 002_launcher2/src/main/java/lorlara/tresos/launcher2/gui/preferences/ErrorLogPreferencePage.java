/*
 * Builds a JFace preference page for the error log settings kept in the launcher plug-in's
 * preference store: two switches for clearing the log, a cap on visible entries, a cap on log file
 * size and a switch for the open and load project dialog. The workbench calls init before the
 * page's controls exist. init registers the page on the store and installs the defaults, so the
 * editors that createFieldEditors adds later fall back to those defaults where the store holds no
 * explicit value. setDefaults must use the same string keys as the editors, or the defaults never
 * reach them.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/** This class implements the configuration page for the configuration editor. It
 *  allows to configure the behavior of the error log.
 *  
 */
public class ErrorLogPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    public ErrorLogPreferencePage() {
        // GRID makes all field editors share one grid, so labels and inputs line up in columns
        // across the page.
        super(FieldEditorPreferencePage.GRID);
        setDescription(Launcher2NLS.TXT_CONFIGURATION_FOR_ERROR_LOG());
        // The store must be set before the page initializes its editors, because each editor is
        // bound to the page's store at that point.
        setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // The matching removal is in dispose. setDefaults runs here so that the defaults exist
        // before the editors first load.
        getPreferenceStore().addPropertyChangeListener(this);
        setDefaults(getPreferenceStore());
    }

    @Override
    public void dispose() {
        // Without this the store would keep a reference to the page after it is disposed.
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
    }

    /*
     * @see FieldEditorPreferencePage#createFieldEditors
     */
    @Override
    protected void createFieldEditors() {
        BooleanFieldEditor clearOnStartup = new BooleanFieldEditor(
                "pref_errorlog_clear_on_startup",
                Launcher2NLS.LABEL_CLEAR_ERROR_LOG_ON_STARTUP(), getFieldEditorParent());
        addField(clearOnStartup);
        BooleanFieldEditor clearOnGenerate = new BooleanFieldEditor(
                "pref_errorlog_clear_on_generate",
                Launcher2NLS.LABEL_CLEAR_ERROR_LOG_ON_GENERATE(),
                getFieldEditorParent());
        addField(clearOnGenerate);
        IntegerFieldEditor visibleEntries = new IntegerFieldEditor(
                "pref_errorlog_max_visible_entries",
                Launcher2NLS.LABEL_ERROR_LOG_VISIBLE_ENTRIES(),
                getFieldEditorParent(),
                Integer.toString(100000).length());
        // Values outside 1..100000, such as 0 or 100001, make the editor invalid, and the page
        // cannot be applied while that is so.
        visibleEntries.setValidRange(1, 100000);
        addField(visibleEntries);
        IntegerFieldEditor maxLogFileSize = new IntegerFieldEditor(
                "pref_errorlog_max_logfile_size",
                Launcher2NLS.LABEL_ERROR_LOGFILE_SIZE(),
                getFieldEditorParent(),
                Integer.toString(1000).length());
        // The limit here is four characters, from "1000". The default of 50 from setDefaults lies
        // inside this range.
        maxLogFileSize.setValidRange(1, 1000);
        addField(maxLogFileSize);
        // show dialog settings
        {
            BooleanFieldEditor showOpenLoadProject = new BooleanFieldEditor("pref_show_dialog_for_open_and_load_project", Launcher2NLS.LABEL_SHOW_DIALOG_OPEN_LOAD_PROJECT(), getFieldEditorParent());
            addField(showOpenLoadProject);
        }
        
        // dev options
        new PreferenceLinkArea(getFieldEditorParent(), SWT.WRAP, "lorlara.tresos.launcher2.plugin.tresos.DeveloperPrefs", "To show stack traces for errors, see <a>''{0}''</a>", (IWorkbenchPreferenceContainer) getContainer(), null);
    }

    /**
     * Only defaults are written here, so a value the user has already stored still takes
     * precedence. Each key must match the key of the editor built in createFieldEditors.
     */
    public static void setDefaults(IPreferenceStore store) {
        store.setDefault("pref_errorlog_clear_on_startup",
                DefaultPreferencesProperties.INSTANCE.get("errorLogClearOnStartup", false));
        store.setDefault("pref_errorlog_clear_on_generate",
                DefaultPreferencesProperties.INSTANCE.get("errorLogClearOnGenerate", false));
        store.setDefault("pref_errorlog_max_visible_entries",
                DefaultPreferencesProperties.INSTANCE.get("errorLogMaxVisibleEntries", 100));
        store.setDefault("pref_errorlog_max_logfile_size",
                DefaultPreferencesProperties.INSTANCE.get("errorLogMaxLogfileSize", 50));
        store.setDefault("pref_show_dialog_for_open_and_load_project",
                DefaultPreferencesProperties.INSTANCE.get("showDialogForOpenAndLoadProject", true));
    }

}
