/*
 * Builds the configuration preference page from four titled groups (project, module
 * configurations, verifier, importer/exporter), each holding field editors bound to keys in the
 * launcher plug-in's preference store. Defaults for every key are seeded from
 * DefaultPreferencesProperties before the editors load. Pressing OK stores the editors and then
 * pushes the verifier switch into VerifyJob; Restore Defaults pushes it too. Two link areas jump
 * to the load preferences page and to the developer page.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class ConfigurationPreferencePage extends FieldEditorPreferencePage
    implements IWorkbenchPreferencePage
{
    /**
     * GRID style lets the page lay out the field editors; the plug-in store is set here so init
     * can seed defaults before any editor loads.
     */
    public ConfigurationPreferencePage()
    {
        super(FieldEditorPreferencePage.GRID);
        setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }

    @Override
    public void init(IWorkbench workbench)
    {
        // Store changes reach this page's propertyChange, which the base class uses for editor
        // validity events.
        getPreferenceStore().addPropertyChangeListener(this);
        setDefaults(getPreferenceStore());
    }

    @Override
    public void dispose()
    {
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
    }

    @Override
    protected void createFieldEditors()
    {
        // A one-column composite stacks the groups vertically, in the order called below.
        Composite c = new Composite(getFieldEditorParent(), SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        c.setLayout(new GridLayout(1, false));

        createProjectGroup(c);
        createModuleConfigurationsGroup(c);
        createVerifierGroup(c);
        createImporterGroup(c);
    }

    private void createProjectGroup(Composite parent)
    {
        Group projectGroup = new Group(parent, SWT.NONE);
        projectGroup.setLayout(new GridLayout(1, false));
        projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        projectGroup.setText(Launcher2NLS.TXT_PROJECT_GROUP());
        
        BooleanFieldEditor allowMixedProjects = new BooleanFieldEditor("pref_allow_mixed_projects", Launcher2NLS.TXT_ALLOW_MIXED_PROJECTS(), projectGroup);
        addField(allowMixedProjects);
        
        BooleanFieldEditor configTimeChanged = new BooleanFieldEditor("pref_show_config_time_changed_warning", Launcher2NLS.TXT_SHOW_CONFIG_TIME_CHANGED_WARNING(), projectGroup);
        addField(configTimeChanged);
    }
    
    private void createModuleConfigurationsGroup(Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        // Two columns: the checkbox editors are refilled to span both, so each label sits on its
        // own full-width line.
        group.setLayout(new GridLayout(2, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setText(Launcher2NLS.TXT_MODULE_CONFIGURATIONS());
       
        BooleanFieldEditor showWarningAboutUnadibleModuleConfigs = new BooleanFieldEditor("pref_show_unaddible_modules_warning", Launcher2NLS.TXT_SHOW_UNADDIBLE_MODULES_WARNING(), group);
        showWarningAboutUnadibleModuleConfigs.fillIntoGrid(group, 2);
        addField(showWarningAboutUnadibleModuleConfigs);

        BooleanFieldEditor showWarningBeforeOverwritingExistingConfigFile = new BooleanFieldEditor("pref_show_overwrite_existing_config_file_warning", Launcher2NLS.TXT_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING(), group);
        showWarningBeforeOverwritingExistingConfigFile.fillIntoGrid(group, 2);
        addField(showWarningBeforeOverwritingExistingConfigFile);
        
        // Each row is {label, stored value}; the radio editor writes the second entry to the
        // store, e.g. choosing the "always" label stores "always".
        String[][] useModuleConfigNotYetDeletedFileLabelAndValues = {
                { Launcher2NLS.MSG_ASK_USER(), "ask_user" },
                { Launcher2NLS.MSG_ALWAYS(), "always" },
                { Launcher2NLS.MSG_NEVER(), "never" },
        };
        
        RadioGroupFieldEditor useModuleConfigNotYetDeletedFile = new RadioGroupFieldEditor("pref_use_module_config_not_yet_deleted_file", Launcher2NLS.TXT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE(), 1/*numColumns*/, useModuleConfigNotYetDeletedFileLabelAndValues, group);
        Composite rbControl = useModuleConfigNotYetDeletedFile.getRadioBoxControl(group);
        // Tags the radio composite with the preference key under the name "name", so it can be
        // found by that key.
        rbControl.setData("name", "pref_use_module_config_not_yet_deleted_file");
        addField(useModuleConfigNotYetDeletedFile);

        BooleanFieldEditor unixLFConfigData = new BooleanFieldEditor("pref_default_unix_lf_configdata", Launcher2NLS.TXT_DEFAULT_UNIX_LF_CONFIGDATA(), group);
        addField(unixLFConfigData);

        // The {0} in the text becomes the linked page's name; the cast requires the page to be
        // hosted in a workbench preference container.
        new PreferenceLinkArea(
            group,
            SWT.WRAP,
            "lorlara.tresos.launcher2.plugin.tresos.LoadPrefs",
            "For Load/reload options, see <a>''{0}''</a>", //$NON-NLS-1$
            (IWorkbenchPreferenceContainer) getContainer(),
            null);

    }

    private void createVerifierGroup(Composite parent)
    {
        Group verifierGroup = new Group(parent, SWT.NONE);
        verifierGroup.setLayout(new GridLayout(1, false));
        verifierGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        verifierGroup.setText(Launcher2NLS.TXT_VERIFIER());
        
        BooleanFieldEditor enableVerifier = new BooleanFieldEditor("pref_enable_verify", Launcher2NLS.TXT_ENABLE_VERIFIER(), verifierGroup);
        addField(enableVerifier);

        // Points at the developer page through its ID constant so both pages agree on the
        // identifier.
        new PreferenceLinkArea(
                verifierGroup,
                SWT.WRAP,
                DeveloperPreferencePage.ID,
                "For profiler options, see <a>''{0}''</a>", //$NON-NLS-1$
                (IWorkbenchPreferenceContainer) getContainer(),
                null);
    }
    
    private void createImporterGroup(Composite parent)
    {
        Group importerGroup = new Group(parent, SWT.NONE);
        importerGroup.setLayout(new GridLayout(1, false));
        importerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        importerGroup.setText(Launcher2NLS.TXT_IMPORTER_EXPORTER());

        BooleanFieldEditor suppressWarnings = new BooleanFieldEditor("pref_suppress_readonly_warnings", Launcher2NLS
            .TXT_SUPPRESS_READONLY_WARNINGS(), importerGroup);
        addField(suppressWarnings);
    }

    /**
     * Each key's default is whatever DefaultPreferencesProperties returns for the named property,
     * with the literal after it passed as the second argument, e.g. "pref_enable_verify" is seeded
     * from "enableVerify" with true. Only defaults are touched, so values the user stored are
     * kept.
     */
    public static void setDefaults(IPreferenceStore store)
    {
        store.setDefault(
            "pref_enable_verify",
            DefaultPreferencesProperties.INSTANCE.get("enableVerify", true));

        store.setDefault(
            "pref_allow_mixed_projects",
            DefaultPreferencesProperties.INSTANCE.get("allowMixedProjects", false));

        store.setDefault(
            "pref_default_unix_lf_configdata",
            DefaultPreferencesProperties.INSTANCE.get("unixLfConfigFiles", false));

        store.setDefault(
            "pref_suppress_readonly_warnings",
            DefaultPreferencesProperties.INSTANCE.get("suppressROWarnings", true));

        store.setDefault(
            "pref_show_config_time_changed_warning",
            DefaultPreferencesProperties.INSTANCE.get("showConfigTimeChangedWarning", true));

        store.setDefault(
            "pref_show_unaddible_modules_warning",
            DefaultPreferencesProperties.INSTANCE.get("showUnaddibleModulesWarning", true));

        store.setDefault(
            "pref_show_overwrite_existing_config_file_warning",
            DefaultPreferencesProperties.INSTANCE.get("showOverwriteExistingConfigFileWarning", true));

        store.setDefault(
            "pref_use_module_config_not_yet_deleted_file",
            DefaultPreferencesProperties.INSTANCE.get("useModuleConfigNotYetDeletedFile", "ask_user"));
    }

    /**
     * Resets the editors to their defaults, then re-applies the verifier switch from the store.
     */
    @Override
    protected void performDefaults()
    {
        super.performDefaults();
        update();
    }

    @Override
    public boolean performOk()
    {
        // If the base store step fails the page stays open and VerifyJob is left untouched.
        if(!super.performOk())
        {
            return false;
        }
        update();
        return true;
    }

    /**
     * Reads the stored boolean, not the editor, so it is meant to run after the editors have
     * written their values.
     */
    private void update()
    {
        VerifyJob.INSTANCE.enable(getPreferenceStore().getBoolean("pref_enable_verify"));
    }
}
