/*
 * Holds the plug-in's choices for project load errors and configuration reloads: two single-column
 * radio groups and one checkbox, all bound to the plug-in preference store. init registers the
 * page as a store listener and applies the defaults, and dispose removes the listener. setDefaults
 * reads each default from DefaultPreferencesProperties and falls back to a fixed value, so
 * deployments can preset the choices.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Launcher2 preference page for the behaviour on load errors
 * and on reloading of configurations. 
 */
public class LoadPreferencePage 
    extends FieldEditorPreferencePage
    implements IWorkbenchPreferencePage, IPreferenceConstants {
    	
	public static final String ID = "lorlara.tresos.launcher2.plugin.tresos.LoadPrefs";
	
	public LoadPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
        // Registers the page for store changes and applies the defaults each time the page is
        // initialised.
        getPreferenceStore().addPropertyChangeListener(this);
        setDefaults(getPreferenceStore());
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
        // A one-column inner composite holds the editors, so each radio group takes a full row.
        Composite c = new Composite(getFieldEditorParent(), SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        c.setLayout(new GridLayout(1, false));
        createLoadErrorGroup(c);
        getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#dispose()
	 */
	public void dispose() {
        // The listener is removed before the superclass disposes the editors.
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
	}
    
    /**
     * Gui helper method
     * @param parent parent composite
     */
    private void createLoadErrorGroup(Composite parent) {        
        // Each row pairs a localized label with the string stored under "pref_load_error_action"
        // when that button is chosen.
        String[][] loadErrorLabelAndValues = {
                {Launcher2NLS.MSG_ASK_USER(), "ask_user"},
                {Launcher2NLS.MSG_REMOVE_MODULE_FROM_PROJECT(), "remove_module"},
                {Launcher2NLS.MSG_CANCEL_PROJECT_LOAD(), "cancel_load"}
        };
        RadioGroupFieldEditor loadError = new RadioGroupFieldEditor(
                "pref_load_error_action", 
                Launcher2NLS.LABEL_BEHAVIOUR_ON_LOAD_ERROR(),
                1, 
                loadErrorLabelAndValues, 
                parent);
        Composite rbControl = loadError.getRadioBoxControl(parent);
        // Tags the radio-box composite with its preference key under the data name "name".
        rbControl.setData("name", "pref_load_error_action");
        addField(loadError);
        
        // Stored under a different key, so the value "ask_user" here is independent of the
        // load-error choice.
        String[][] confirmReloadLabelAndValues = {
                {Launcher2NLS.MSG_ASK_USER2(), "ask_user"},
                {Launcher2NLS.MSG_FORCE_RELOAD(), "reload"},
                {Launcher2NLS.MSG_NO_RELOAD(), "cancel"}
        };
        RadioGroupFieldEditor confirmReload = new RadioGroupFieldEditor(
                "pref_confirmReload", Launcher2NLS.LABEL_CONFIRM_RELOAD(),1, confirmReloadLabelAndValues, parent);
        rbControl = confirmReload.getRadioBoxControl(parent);
        rbControl.setData("name", "pref_confirmReload");
        addField(confirmReload);
        
        BooleanFieldEditor backupDuringReload = 
        	new BooleanFieldEditor(
        			"pref_backup_files_during_reload", 
        			Launcher2NLS.MSG_BACKUP_FILES_DURING_RELOAD(), 
        			parent);
        // The checkbox is laid into two grid columns of the parent.
        backupDuringReload.fillIntoGrid(parent,2);
        addField(backupDuringReload);
    }
    
    
    /**
     * Sets default Values
     * @param store the preference store for setting the default values
     */
    public static void setDefaults(IPreferenceStore store) {
        // The second argument to get is the value used when DefaultPreferencesProperties provides
        // none for that key, for example "ask_user".
        store.setDefault("pref_load_error_action", DefaultPreferencesProperties.INSTANCE.get("loadError", "ask_user"));
        store.setDefault("pref_confirmReload", DefaultPreferencesProperties.INSTANCE.get("forceReload", "ask_user"));
        store.setDefault("pref_backup_files_during_reload", DefaultPreferencesProperties.INSTANCE.get("backupFiles", true));
    }
}
