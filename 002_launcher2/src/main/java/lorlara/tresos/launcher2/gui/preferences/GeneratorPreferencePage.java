/*
 * Builds the generator preference page, editing whether generated files use Unix line feeds, a
 * default generation path and three switches for generation dialogs, all stored in the launcher
 * plug-in's store. init registers the page on the store and installs the defaults before
 * createFieldEditors builds the editors. The path editor checks its text by first substituting
 * resource variables and then testing the result as a directory name. The substituted text is used
 * only for that check; the editor stores the text as typed. A link under the editors leads to the
 * developer preference page.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/** This class implements the configuration page for the configuration editor. It
 *  allows to configure the behavior of the generator part of tresos.
 *  
 */
public class GeneratorPreferencePage extends FieldEditorPreferencePage implements
        IWorkbenchPreferencePage, IPreferenceConstants {

    public GeneratorPreferencePage() {
        // GRID lays all field editors out in one shared grid.
        super(FieldEditorPreferencePage.GRID);
        setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // setDefaults must run before the editors load, so they can fall back to these defaults.
        // The listener is removed in dispose.
        getPreferenceStore().addPropertyChangeListener(this);
        setDefaults(getPreferenceStore());
    }

    /*
     * @see FieldEditorPreferencePage#createFieldEditors
     */
    @Override
    protected void createFieldEditors() {
        // The editors are placed in this one-column composite, inside the field editor parent,
        // together with the link area created below.
        Composite c = new Composite(getFieldEditorParent(), SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        c.setLayout(new GridLayout(1, false));
        // general
        {
            createGeneratorGroup(c);
            // The cast requires the page to be hosted in a workbench preference container. The
            // link target is the preference page with the given id.
            new PreferenceLinkArea(
                    c,
                    SWT.WRAP,
                    "lorlara.tresos.launcher2.plugin.tresos.DeveloperPrefs",
                    "For profiler options, see <a>''{0}''</a>",
                    (IWorkbenchPreferenceContainer) getContainer(), null);
        }
        
        getPreferenceStore().addPropertyChangeListener(this);
    }
    
    private void createGeneratorGroup(Composite parent) {
        BooleanFieldEditor unixLf = new BooleanFieldEditor("pref_default_unix_lf", Launcher2NLS.TXT_USE_UNIX_LF_GENERATOR_BY_DEFAULT(), parent);
        addField ( unixLf );

        // This anonymous subclass only tightens validation: an invalid path marks the editor
        // invalid and shows the error message set below.
        StringFieldEditor defaultGenerationPath = new StringFieldEditor("pref_default_generation_path", Launcher2NLS.TXT_DEFAULT_GENERATION_PATH(), parent) {

            @Override
            protected boolean doCheckState() {
                // This is the raw text including any variable references. Substitution below
                // produces a separate string and leaves the field unchanged.
                String path = getStringValue();
                // check for variables
                OperationStatus status = OperationStatus.getOkStatus();
                // Substitution reports problems through status instead of throwing, so status has
                // to be checked before the result is used.
                path = ResourceVariables.substituteVariables(path, status);
                if (!status.isOk()) {
                    // A variable that cannot be substituted makes the whole path invalid.
                    return false;
                }
                // Only the substituted path is tested; for example, the default "output" has no
                // variables and is tested as it stands.
                return Files.isValidDirName(path);
            }
            
        };
        // This message is shown whenever doCheckState returns false, whether substitution failed
        // or the name was rejected.
        defaultGenerationPath.setErrorMessage(Launcher2NLS.MSG_INVALID_FILENAME());
        addField ( defaultGenerationPath );
        
        BooleanFieldEditor showGenerateInfoDialog = new BooleanFieldEditor("pref_show_generation_info_dialog", Launcher2NLS.TXT_PREF_SHOW_GENERATION_INFO_DIALOG(), parent);
        addField(showGenerateInfoDialog);
        
        BooleanFieldEditor showGenerateErrorDialog = new BooleanFieldEditor("pref_show_generation_error_dialog", Launcher2NLS.TXT_PREF_SHOW_GENERATION_ERR_DIALOG(), parent);
        addField(showGenerateErrorDialog);
        
        BooleanFieldEditor showGenerateCancelDialog = new BooleanFieldEditor("pref_show_generation_cancel_dialog", Launcher2NLS.TXT_PREF_SHOW_GENERATION_CANCEL_DIALOG(), parent);
        addField(showGenerateCancelDialog);
    }


    /**
     * These keys must match those of the editors in createGeneratorGroup. The literal passed as
     * the second argument of each call, for example "output" for the path, goes along with each
     * key.
     */
    public static void setDefaults(IPreferenceStore store) {
        store.setDefault("pref_default_unix_lf", 
                DefaultPreferencesProperties.INSTANCE.get("unixLfGeneratorFiles", false));
        store.setDefault("pref_default_generation_path", 
                DefaultPreferencesProperties.INSTANCE.get("generationPath", "output"));
        store.setDefault("pref_show_generation_info_dialog", 
                DefaultPreferencesProperties.INSTANCE.get("showGenerationInfoDialog", true));
        store.setDefault("pref_show_generation_error_dialog", 
                DefaultPreferencesProperties.INSTANCE.get("showGenerationErrorDialog", true));
        store.setDefault("pref_show_generation_cancel_dialog", 
                DefaultPreferencesProperties.INSTANCE.get("showGenerationCancelDialog", true));
    }

    @Override
    public void dispose() {
        // This removes the page from the store before the base class disposes the field editors.
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
    }

}
