/*
 * Builds the developer preference page: four developer switches plus a profiler group with a
 * generator profiler switch, a verifier profiler switch and its threshold. The threshold is
 * editable only while the verifier profiler is on and must then parse as a long, or the page is
 * marked invalid. Editor changes and dialog page switches both rerun enablement and validation. On
 * OK the stored values are kept and the verifier profiler setting plus the parsed threshold are
 * passed to VerifyJob.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DeveloperPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage,
    IPreferenceConstants, IPageChangedListener
{
    /**
     * Used by the configuration page's link area to open this page.
     */
    public static final String ID = "lorlara.tresos.launcher2.plugin.tresos.DeveloperPrefs";

    private StringFieldEditor threshold;
    private Composite thresholdGrid;
    private BooleanFieldEditor profileVerifier;
    /**
     * Threshold last parsed by validate; it stays 0 until a value is parsed, and is not updated
     * while the verifier profiler is off.
     */
    private long thresholdLong;

    public DeveloperPreferencePage()
    {
        super(FieldEditorPreferencePage.GRID);
        setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }

    @Override
    public void init(IWorkbench workbench)
    {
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
        Composite c = new Composite(getFieldEditorParent(), SWT.NONE);
        c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        c.setLayout(new GridLayout(1, false));

        createDeveloperEnablementField(c);
        createProfilerGroup(c);

        // Registered only once the editors exist, since the listener methods read profileVerifier
        // and threshold; dispose removes the store listener.
        getPreferenceStore().addPropertyChangeListener(this);
        if(getContainer() instanceof PreferenceDialog)
        {
            ((PreferenceDialog) getContainer()).addPageChangedListener(this);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        super.propertyChange(event);
        // Reacts only to the profiler checkbox and the threshold text; events from the store have
        // the store as source and fall through.
        if(event.getSource() == profileVerifier || event.getSource() == threshold)
        {
            updateEnablement();
            validate();
        }
    }

    private void createDeveloperEnablementField(Composite c)
    {
        BooleanFieldEditor showStackTraces = new BooleanFieldEditor("pref_enable_show_stacktraces", Launcher2NLS
            .LABEL_SHOW_STACK_TRACES(), c);
        addField(showStackTraces);

        BooleanFieldEditor elemtentTemplatePath = new BooleanFieldEditor("pref_enable_element_templatepath", Launcher2NLS
            .LABEL_SHOW_TEMPLATE_PATH(), c);
        addField(elemtentTemplatePath);

        BooleanFieldEditor workflow = new BooleanFieldEditor("pref_enable_workflow_features", Launcher2NLS
            .LABEL_WORKFLOW(), c);
        addField(workflow);

        BooleanFieldEditor consoles = new BooleanFieldEditor("pref_enable_developer_consoles", Launcher2NLS
            .LABEL_CONSOLES(), c);
        addField(consoles);
    }

    private void createProfilerGroup(Composite parent)
    {
        Group group = new Group(parent, 1);
        group.setText(Launcher2NLS.TXT_PROFILER());

        BooleanFieldEditor profileGenerator = new BooleanFieldEditor("pref_profile_generator",
            Launcher2NLS.TXT_ENABLE_TEMPLATE_PROFILER(), group);
        addField(profileGenerator);

        thresholdGrid = new Composite(group, SWT.NONE);
        profileVerifier = new BooleanFieldEditor("pref_enable_verifier_profiler", Launcher2NLS.TXT_ENABLE_PROFILER_VERIFIER(),
            thresholdGrid);
        profileVerifier.fillIntoGrid(thresholdGrid, 2);
        addField(profileVerifier);

        // Text field sized for about 10 characters.
        threshold = new StringFieldEditor("pref_verifier_profiler_threshold", Launcher2NLS.LABEL_THRESHOLD(), 10, thresholdGrid);
        threshold.fillIntoGrid(thresholdGrid, 2);
        addField(threshold);
        // Four columns let the checkbox (spanning two) and the threshold label and text sit on one
        // row; set after both editors are built so their own setup of thresholdGrid does not
        // replace it.
        GridLayout layout = new GridLayout(4, false);
        thresholdGrid.setLayout(layout);
        thresholdGrid.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    }

    public static void setDefaults(IPreferenceStore store)
    {
        store.setDefault(
            "pref_enable_show_stacktraces",
            DefaultPreferencesProperties.INSTANCE.get("enableShowStackTraces", false));

        store.setDefault(
            "pref_enable_element_templatepath",
            DefaultPreferencesProperties.INSTANCE.get("enableShowTemplatePath", false));

        store.setDefault(
            "pref_enable_workflow_features",
            DefaultPreferencesProperties.INSTANCE.get("enableShowWorkflowFeatures", false));

        store.setDefault(
            "pref_enable_developer_consoles",
            DefaultPreferencesProperties.INSTANCE.get("enableDeveloperConsoles", false));

        store.setDefault("pref_profile_generator",
            DefaultPreferencesProperties.INSTANCE.get("profileGenerator", false));
        store.setDefault("pref_enable_verifier_profiler",
            DefaultPreferencesProperties.INSTANCE.get("enableVerifierProfiler", false));
        // Default threshold is 2000 unless the "verifierProfilerThreshold" property supplies
        // another long.
        store.setDefault("pref_verifier_profiler_threshold",
            DefaultPreferencesProperties.INSTANCE.get("verifierProfilerThreshold", 2000l));
    }

    /**
     * Runs when the dialog switches pages, so enablement and validity match the loaded values when
     * this page is shown.
     */
    public void pageChanged(PageChangedEvent e)
    {
        updateEnablement();
        validate();
    }

    private void validate()
    {
        // Example: with the profiler on, "2000" parses to 2000 and the page is valid, while "2k"
        // or an empty field throws NumberFormatException, shows the error and blocks OK.
        if(!profileVerifier.getBooleanValue())
        {
            // the threshold is irrelevant while the verifier profiler is disabled
            threshold.setErrorMessage(null);
            setValid(true);
        }
        else
        {
            try
            {
                String thresholdString = threshold.getStringValue();
                thresholdLong = Long.parseLong(thresholdString);
                threshold.setErrorMessage(null);
                setValid(true);
            }
            catch(NumberFormatException ex)
            {
                threshold.setErrorMessage("The threshold value must be a Long value!");
                setValid(false);
            }
        }
        // Pushes the editor's current message to the page, which also clears a message left from
        // an earlier failure.
        threshold.showErrorMessage();
    }

    private void updateEnablement()
    {
        // Skips the call until both editors have been created.
        if(threshold != null && profileVerifier != null)
        {
            threshold.setEnabled(profileVerifier.getBooleanValue(), thresholdGrid);
        }
    }

    private void updateVerifyProfiler()
    {
        VerifyJob.INSTANCE.enableProfiler(profileVerifier.getBooleanValue(), thresholdLong);
    }

	@Override
	protected void performDefaults() {
		// Editors now show default values, so the threshold's enablement and validity are
		// recomputed against them.
		super.performDefaults();
        updateEnablement();
        validate();
	}
	
	@Override
	public boolean performOk() {
		// The profiler is reconfigured only after the editors were stored successfully.
		boolean result = super.performOk();
        if(result)
        {
            updateVerifyProfiler();
        }
		return result;
	}
}
