/*
 * Builds the general preference page, grouping editors for info labels, where state is saved,
 * perspective switching on open, behaviour on close and editor dialogs. Most keys live in the
 * launcher plug-in's store. One key, PROMPT_WHEN_SAVEABLE_STILL_OPEN, is kept in the workbench UI
 * store, and two other keys are kept in the data model plug-in's store. initialize moves the three
 * matching editors onto those stores after the base class has bound every editor to the launcher
 * store. init adds listeners to the two foreign stores so that two of those editors reload when
 * their store changes elsewhere. dispose removes those listeners again, along with the page's own
 * registration.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/** This class implements the configuration page for the configuration editor. It
 *  allows to configure the behavior of the configuration editor.
 *  
 */
public class GeneralPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * Kept as a field so that the UI store listener and initialize can reach it. It stays null
     * until createCloseGroup runs.
     */
    private BooleanFieldEditor m_promtWhenSaveableStillOpen;
    /**
     * Kept for the data model store listener and for initialize. It stays null until
     * createEditorGroup runs.
     */
    private BooleanFieldEditor m_refNodes;
	/**
	 * Rebound to the data model store in initialize.
	 */
	private RadioGroupFieldEditor behaviorAdaptReferences;
    /**
     * Held only so that dispose can remove the same instance from the UI store.
     */
    private IPropertyChangeListener m_changeListenerUI;
    /**
     * Held only so that dispose can remove the same instance from the data model store.
     */
    private IPropertyChangeListener m_changeListenerDataModel;

    public GeneralPreferencePage() {
        super(FieldEditorPreferencePage.GRID);
        setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        getPreferenceStore().addPropertyChangeListener(this);
        m_changeListenerUI = new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // init runs before the page's controls are built, so a change arriving in between
                // would otherwise hit a null editor.
                if (m_promtWhenSaveableStillOpen == null) {
                    return;
                }
                // The editor reloads on a change to any key in the UI store, not only its own key.
                m_promtWhenSaveableStillOpen.load();
            }
            
        };
        m_changeListenerDataModel = new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (m_refNodes == null) {
                    return;
                }
                // Only m_refNodes is refreshed here. behaviorAdaptReferences uses the same store
                // but is not reloaded by this listener.
                m_refNodes.load();
            }
        };
        getUIPreferenceStore().addPropertyChangeListener(m_changeListenerUI);
        getDataModel2PreferenceStore().addPropertyChangeListener(m_changeListenerDataModel);
        // The UI store default for the prompt key is also set inside setDefaults, whatever store
        // is passed in.
        setDefaults(getPreferenceStore());
    }

    private static IPreferenceStore getUIPreferenceStore() {
        return PlatformUI.getPreferenceStore();
    }

    private static IPreferenceStore getDataModel2PreferenceStore() {
        return PlugInDataModel2.getDefault().getPreferenceStore();
    }

    /*
     * @see FieldEditorPreferencePage#createFieldEditors
     */
    @Override
    protected void createFieldEditors() {
        // general
        {
            // The order of these calls fixes the top-to-bottom order of the groups on the page.
            createGeneralGroup(getFieldEditorParent());
            createStateSaveGroup(getFieldEditorParent());
            createOpenGroup(getFieldEditorParent());
            createCloseGroup(getFieldEditorParent());
            createEditorGroup(getFieldEditorParent());
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#dispose()
     */
    @Override
    public void dispose() {
        // Both null checks let dispose run safely even if init was never called and the listeners
        // were never created.
        if (m_changeListenerUI != null) {
            getUIPreferenceStore().removePropertyChangeListener(m_changeListenerUI);
        }
        if (m_changeListenerDataModel != null) {
            getDataModel2PreferenceStore().removePropertyChangeListener(m_changeListenerDataModel);
        }
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
    }

    /** This method creates a group holding some miscellaneous settings, currently
     *  an option to provide help for labels in the user interface.
     */
    private void createGeneralGroup(Composite parent) {
        Group group = new Group(parent, 1);
        group.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gd);
        group.setText(Launcher2NLS.TXT_GENERAL());

        // The editor is created inside the group rather than in the page's field editor parent, so
        // it sits within the group box.
        BooleanFieldEditor infoLabels = new BooleanFieldEditor("pref_show_info_labels", Launcher2NLS.TXT_SHOW_INFO_LABELS(), group);
        // fillIntoGrid lays the editor's controls out across the group's two columns.
        infoLabels.fillIntoGrid(group, 2);
        addField(infoLabels);
    }

    private void createStateSaveGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gd);
        group.setText(Launcher2NLS.LABEL_SAVE_STATE_GROUP());

        // In each row, the first entry is the label shown and the second is the value stored under
        // state_save. The default state_save_in_project selects the first button.
        String[][] labelAndValues = {
                { Launcher2NLS.TXT_STATE_SAVE_IN_PROJECT(), "state_save_in_project", },
                { Launcher2NLS.TXT_STATE_SAVE_IN_WORKSPACE(), "state_save_in_workspace", },
                { Launcher2NLS.TXT_STATE_SAVE_NOT(), "state_save_not", },
        };
        // A column count of 1 stacks the three buttons vertically.
        RadioGroupFieldEditor saveState = new RadioGroupFieldEditor("state_save", Launcher2NLS.LABEL_SAVE_STATE(), 1, labelAndValues, group);
        Composite rbControl = saveState.getRadioBoxControl(group);
        // This tags the radio box composite with its preference key under the widget data key
        // "name".
        rbControl.setData("name", "state_save");
        saveState.fillIntoGrid(group, 2);
        addField(saveState);
    }
    

    private void createCloseGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gd);
        group.setText(Launcher2NLS.TXT_CLOSE());

        String labelText = Launcher2NLS.TXT_ACTION_ON_CLOSE();
        String[][] labelAndValues = {
                { Launcher2NLS.TXT_ACTION_ON_CLOSE_ASK(), "ask", },
                { Launcher2NLS.TXT_ACTION_ON_CLOSE_SAVE(), "save", },
                { Launcher2NLS.TXT_ACTION_ON_CLOSE_NO_SAVE(), "nosave", }
        };
        // The values ask, save and nosave are what gets stored. The default "ask" from setDefaults
        // selects the first button.
        RadioGroupFieldEditor actionOnExit = new RadioGroupFieldEditor("exit_action", labelText, 1, labelAndValues, group);
        Composite rbControl = actionOnExit.getRadioBoxControl(group);
        rbControl.setData("name", "exit_action");
        actionOnExit.fillIntoGrid(group, 2);
        addField(actionOnExit);
        
        // This editor starts on the launcher store. initialize rebinds it to the workbench UI
        // store, and that store also receives its default.
        m_promtWhenSaveableStillOpen = new BooleanFieldEditor("PROMPT_WHEN_SAVEABLE_STILL_OPEN", Launcher2NLS.TXT_PROMPT_WHEN_MULTIPLE_CONFIG_EDITORS_OPEN(), group);
        m_promtWhenSaveableStillOpen.fillIntoGrid(group, 2);
        addField(m_promtWhenSaveableStillOpen);
    }
    
    private void createOpenGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gd);
        group.setText(Launcher2NLS.TXT_OPEN());

        String[][] labelAndValues = {
                { Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER(), "ask_user", },
                { Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS(), "always", },
                { Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER(), "never", },
        };
        // The stored values ask_user, always and never match the default ask_user set in
        // setDefaults.
        RadioGroupFieldEditor behaviorPartPerspectiveSwitch = new RadioGroupFieldEditor("pref_part_switches_perspective", Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART(), 1, labelAndValues, group);
        Composite rbControl = behaviorPartPerspectiveSwitch.getRadioBoxControl(group);
        rbControl.setData("name", "pref_part_switches_perspective");
        behaviorPartPerspectiveSwitch.fillIntoGrid(group, 2);
        addField(behaviorPartPerspectiveSwitch);
    }
    
    /** This method creates a group holding general data model settings.
     */
    private void createEditorGroup(Composite parent) {
        Group group = new Group(parent, 1);
        group.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gd);
        group.setText(Launcher2NLS.TXT_EDITOR_BEHAVIOUR());

        // This editor is rebound to the data model store in initialize. It is also the editor
        // reloaded by m_changeListenerDataModel.
        m_refNodes = new BooleanFieldEditor("pref_show_dialog_referenceable_nodes", Launcher2NLS.TXT_SHOW_DIALOG_REFERENCEABLE_NODES(), group);
        m_refNodes.fillIntoGrid(group, 2);
        addField(m_refNodes);

        BooleanFieldEditor showAutomaticCloseDialog = new BooleanFieldEditor("pref_show_automatic_close_wizard_dialog", Launcher2NLS.TXT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG(), group);
        showAutomaticCloseDialog.fillIntoGrid(group, 2);
        addField(showAutomaticCloseDialog);
        
        // behaviour for adapting references
        createAdaptRefsGroup(group);
    }


	/** This method creates the radio group for the behaviour when adapting references.
	 */
	private void createAdaptRefsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
	    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	    composite.setLayoutData(gd);
	    composite.setFont(parent.getFont());	    

	    String[][] namesAndValues = new String[][] { 
	    		{ Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ASK_USER(), "ask_user" },
		        { Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_ALWAYS(), "always" },
		        { Launcher2NLS.TXT_SWITCH_PERSPECTIVE_ON_OPEN_PART_NEVER(), "never" } 
	    };
	    
	    // The column count is namesAndValues.length, which is 3, so the buttons sit side by side.
	    // The trailing true wraps them in their own titled group inside the composite. The labels
	    // are the same ask, always and never texts used in the open group, with the same stored
	    // values.
	    behaviorAdaptReferences = new RadioGroupFieldEditor(
	        "pref_show_dialog_adapt_references",
	        DataModel2NLS.TXT_SHOW_DIALOG_FOR_RENAME_CONTAINER(),
	        namesAndValues.length, namesAndValues,
	        composite, true);

	    // The key is attached to the radio box the same way as in the other radio groups.
	    Composite rbControl = behaviorAdaptReferences.getRadioBoxControl(composite);
	    rbControl.setData("name", "pref_show_dialog_adapt_references");	    
	    addField ( behaviorAdaptReferences );
	}
	
	
    /*
     * @see PreferencePage#initialize
     */
    @Override
    protected void initialize() {
        // super.initialize binds every editor to the launcher store and loads it. The rebinding
        // below must come after that call, or it would be overwritten.
        super.initialize();
        m_promtWhenSaveableStillOpen.setPreferenceStore(getUIPreferenceStore());
        // Reloading is needed because the earlier load read the launcher store. When the user
        // applies the page, these editors also store their values into the rebound stores.
        m_promtWhenSaveableStillOpen.load();
        m_refNodes.setPreferenceStore(getDataModel2PreferenceStore());
        m_refNodes.load();
        behaviorAdaptReferences.setPreferenceStore(getDataModel2PreferenceStore());
		behaviorAdaptReferences.load();
    }

    /**
     * The prompt default goes to the workbench UI store, because that is where its editor reads
     * and writes. Every other key here goes to the store passed in.
     */
    public static void setDefaults(IPreferenceStore store) {
        store.setDefault("pref_show_info_labels",
                DefaultPreferencesProperties.INSTANCE.get("showInfoLabels", true));
        store.setDefault("exit_action",
                DefaultPreferencesProperties.INSTANCE.get("actionOnExit", "ask"));
        getUIPreferenceStore().setDefault("PROMPT_WHEN_SAVEABLE_STILL_OPEN",
                DefaultPreferencesProperties.INSTANCE.get("actionUnsaved", true));
        store.setDefault("state_save",
                DefaultPreferencesProperties.INSTANCE.get("stateSaveLocation", "state_save_in_project"));
        store.setDefault("pref_part_switches_perspective",
                DefaultPreferencesProperties.INSTANCE.get("partSwitchesPerspective", "ask_user"));
        store.setDefault("pref_show_automatic_close_wizard_dialog",
                DefaultPreferencesProperties.INSTANCE.get("showAutomaticCloseWizardDialog", true));
    }
    
}
