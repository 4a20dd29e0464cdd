/*
 * Edits up to three license-source slots (a file or directory path, or a host with an optional
 * port), a switch that overrides them all with the default source, and the expiry-warning
 * settings, all kept in the plug-in's preference store. When the page opens, initialize fills the
 * slot editors from FlexNetPreference.getUserConfigs(), wires text listeners, computes which
 * editors are enabled and shows the current license sources and dates. Every text edit or
 * field-editor change reruns updateEnablement, which opens the slots one after another. performOk
 * stores the values, then cancels all checkouts, resets the FlexNet wrapper, pushes the configs
 * and checks out again under a busy cursor. Failures are logged, not shown.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.FlexNetPreference;
import lorlara.tresos.launcher2.internal.licprot.FlexNetWrapper;
import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.ITimeConstants;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class LicensePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage, ModifyListener, IPreferenceConstants {

	/**
	 * Static and volatile, so isShowing reflects this page across instances and threads. It is set
	 * only at the end of initialize and cleared by dispose or by an allowed okToLeave.
	 */
	private static volatile boolean s_isShowing = false;
	
	public static final String ID = "lorlara.tresos.launcher2.plugin.tresos.LicensePrefs";
	
	/**
	 * When checked, updateEnablement disables every slot editor, whatever the slots contain.
	 */
	private BooleanFieldEditor2 m_default;
		
	/**
	 * Per-slot "default port" switches; while one is checked, that slot's port editor stays
	 * disabled.
	 */
	private BooleanFieldEditor2 m_bool1;
	private BooleanFieldEditor2 m_bool2;
	private BooleanFieldEditor2 m_bool3;

	
	private IntegerFieldEditor m_port1;
	private IntegerFieldEditor m_port2;
	private IntegerFieldEditor m_port3;
	private Group m_configGroup;
	
	private StringFieldEditor m_host1;
	private StringFieldEditor m_host2;
	private StringFieldEditor m_host3;
	
	private StringFieldEditor m_path1;
	private StringFieldEditor m_path2;
	private StringFieldEditor m_path3;
	/** Displays the paths currently accepted by the license manager */
	private Label currentLicPath;
	/** Displays the maintenance end date */
	private Label maintenanceEndDate;
	/** Displays the license expiration date */
	private Label licenseExpiryDate;
	
	private Group warningGroup;
	private BooleanFieldEditor2 enableMaintenanceWarning;
	private BooleanFieldEditor2 enableLicenseWarning;
	private IntegerFieldEditor daysOfWarning;
	
	public LicensePreferencePage() {
    	// GRID style lets each field editor lay its label and control into the parent's grid
    	// columns.
    	super(FieldEditorPreferencePage.GRID);
    	setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
    }
    
	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
    public void init(IWorkbench workbench) {
	}
    
    /**
     * Initialization must come after field editors are created.
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#initialize()
     */
	@Override
    protected void initialize() {
        // The superclass loads every editor from the store. setValues then overwrites the slot
        // editors, so the slots show the FlexNet user configs. updateEnablement must follow,
        // because it reads the values just set.
        super.initialize();
        setValues(FlexNetPreference.getUserConfigs());
        addModifyListeners();
        updateEnablement();
        updateCurrentLicPath();
        updateLicenseDates();
        s_isShowing = true;
    }

	@Override
    public void dispose() {
        super.dispose();
        /* view is not visible any longer */
        s_isShowing = false;
    }

	/** Ask whether currently visible preference page may be closed.
	 * Resets the showing flag if it may be left.
	 */
	@Override
    public boolean okToLeave() {
		// The flag is cleared only when the superclass allows leaving, so a page that refuses to
		// close still counts as showing.
		boolean okToLeave = super.okToLeave();
		if(okToLeave) {
			s_isShowing = false;
		}
        return okToLeave;
    }

	public static boolean isShowing() {
		return s_isShowing;
	}
	
    /**
     * Each keystroke in the nine slot text fields calls modifyText and so updateEnablement.
     * Enablement therefore follows typing and does not wait for a field editor to fire a property
     * change.
     */
    private void addModifyListeners() {
    	m_path1.getTextControl(m_configGroup).addModifyListener(this);
    	m_path2.getTextControl(m_configGroup).addModifyListener(this);
    	m_path3.getTextControl(m_configGroup).addModifyListener(this);
    	m_host1.getTextControl(m_configGroup).addModifyListener(this);
    	m_host2.getTextControl(m_configGroup).addModifyListener(this);
    	m_host3.getTextControl(m_configGroup).addModifyListener(this);
    	m_port1.getTextControl(m_configGroup).addModifyListener(this);
    	m_port2.getTextControl(m_configGroup).addModifyListener(this);
    	m_port3.getTextControl(m_configGroup).addModifyListener(this);    	
    }
    
    @Override
    protected void performDefaults() {
        // Restoring defaults can flip the default switch and empty the slots, so enablement is
        // recomputed afterwards.
        super.performDefaults();
        updateEnablement();
    }

    /**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	@Override
    protected void createFieldEditors() {
		m_configGroup = new Group(getFieldEditorParent(), 1);
		m_configGroup.setText(Launcher2NLS.LABEL_PREF_LICENSE_SRCS());
		InfoLabel infoLabel = new InfoLabel(m_configGroup, SWT.BORDER);
		infoLabel.setText(Launcher2NLS.LABEL_PREF_LICENCES_INFO());
		GridData gd = new GridData();
		// Spans the full eight-column grid that is set on the group at the end of this method.
		gd.horizontalSpan = 8;
		infoLabel.setLayoutData(gd);
		
		// Each editor below gets two grid columns, so one slot's path, host, default-port and port
		// editors fill one eight-column row.
		m_default = new BooleanFieldEditor2("pref_flexlm_use_default",Launcher2NLS.LABEL_USE_DEFAULT(), m_configGroup);
    	m_default.fillIntoGrid(m_configGroup, 2);
    	addField(m_default);
    	
    	// A six-column filler completes the row after the two columns of the default switch, so
    	// slot 1 starts on a fresh row.
    	Label label = new Label(m_configGroup, SWT.NONE);
    	gd = new GridData();
		gd.horizontalSpan = 6;
    	label.setLayoutData(gd);
    	
    	
    	// PathFieldEditor rejects a non-empty path that does not exist, and an invalid field
    	// blocks OK.
    	m_path1 = new PathFieldEditor("pref_flexlm_path_1",Launcher2NLS.LABEL_FILE_OR_DIRECTORY()+" 1:", m_configGroup);
    	m_path1.fillIntoGrid(m_configGroup, 2);
    	addField(m_path1);
    	m_host1 = new StringFieldEditor("pref_flexlm_host_1",Launcher2NLS.LABEL_HOSTNAME()+" 1:", m_configGroup);
    	m_host1.fillIntoGrid(m_configGroup, 2);
    	addField(m_host1);
    	m_bool1 = new BooleanFieldEditor2("pref_flexlm_use_default_port_host_1", Launcher2NLS.LABEL_DEFAULT_PORT(), m_configGroup);
    	m_bool1.fillIntoGrid(m_configGroup, 2);
    	addField(m_bool1);
    	m_port1 = new IntegerFieldEditor("pref_flexlm_port_1",Launcher2NLS.LABEL_PORT()+" 1:", m_configGroup);
    	m_port1.fillIntoGrid(m_configGroup, 2);
    	addField(m_port1);
    	
    	m_path2 = new PathFieldEditor("pref_flexlm_path_2",Launcher2NLS.LABEL_FILE_OR_DIRECTORY()+" 2:", m_configGroup);
    	m_path2.fillIntoGrid(m_configGroup, 2);
    	addField(m_path2);
    	m_host2 = new StringFieldEditor("pref_flexlm_host_2",Launcher2NLS.LABEL_HOSTNAME()+" 2:", m_configGroup);
    	m_host2.fillIntoGrid(m_configGroup, 2);
    	addField(m_host2);
    	m_bool2 = new BooleanFieldEditor2("pref_flexlm_use_default_port_host_2", Launcher2NLS.LABEL_DEFAULT_PORT(), m_configGroup);
    	m_bool2.fillIntoGrid(m_configGroup, 2);
    	addField(m_bool2);
    	m_port2 = new IntegerFieldEditor("pref_flexlm_port_2",Launcher2NLS.LABEL_PORT()+" 2:", m_configGroup);
    	m_port2.fillIntoGrid(m_configGroup, 2);
    	addField(m_port2);
    	
    	m_path3 = new PathFieldEditor("pref_flexlm_path_3",Launcher2NLS.LABEL_FILE_OR_DIRECTORY()+" 3:", m_configGroup);
    	m_path3.fillIntoGrid(m_configGroup, 2);
    	addField(m_path3);
    	m_host3 = new StringFieldEditor("pref_flexlm_host_3",Launcher2NLS.LABEL_HOSTNAME()+" 3:", m_configGroup);
    	m_host3.fillIntoGrid(m_configGroup, 2);
    	addField(m_host3);
    	m_bool3 = new BooleanFieldEditor2("pref_flexlm_use_default_port_host_3", Launcher2NLS.LABEL_DEFAULT_PORT(), m_configGroup);
    	m_bool3.fillIntoGrid(m_configGroup, 2);
    	addField(m_bool3);
    	m_port3 = new IntegerFieldEditor("pref_flexlm_port_3",Launcher2NLS.LABEL_PORT()+" 3:", m_configGroup);
    	m_port3.fillIntoGrid(m_configGroup, 2);
    	addField(m_port3);
    	
    	/* labels showing the current license information */
    	Label licPathLabel = new Label(m_configGroup, SWT.NONE);
    	licPathLabel.setText(Launcher2NLS.LABEL_CURRENT_LICENSE_PATH());
    	gd = new GridData();
    	gd.horizontalSpan = 8;
		gd.verticalIndent = 16;
    	licPathLabel.setLayoutData(gd);
    	// Filled by updateCurrentLicPath; it wraps and fills horizontally so long source lists
    	// stay inside the group.
    	currentLicPath = new Label(m_configGroup, SWT.LEFT | SWT.WRAP);
    	gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    	gd.horizontalSpan = 8;
    	currentLicPath.setLayoutData(gd);
    	
    	InfoLabel maintenanceInfo = new InfoLabel(m_configGroup, SWT.BORDER);
    	maintenanceInfo.setText(Launcher2NLS.TXT_MAINTENANCE_INFO());
		GridData gd2 = new GridData();
		gd2.horizontalSpan = 8;
    	maintenanceInfo.setLayoutData(gd2);
    	    	
    	Label releaseMaintenanceDateLabel = new Label(m_configGroup, SWT.NONE);
    	releaseMaintenanceDateLabel.setText(Launcher2NLS.LABEL_MAINTENANCE_END_DATE());
    	gd = new GridData();
    	gd.horizontalSpan = 4;
    	releaseMaintenanceDateLabel.setLayoutData(gd);
    	
    	maintenanceEndDate = new Label(m_configGroup, SWT.LEFT | SWT.WRAP);
    	gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    	gd.horizontalSpan = 4;
    	maintenanceEndDate.setLayoutData(gd);
    	
    	// Starts with the caption only; updateLicenseDates later replaces the text with the
    	// caption plus the date.
    	licenseExpiryDate = new Label(m_configGroup, SWT.NONE);
    	licenseExpiryDate.setText(Launcher2NLS.LABEL_LICENCE_EXPIRATION_DATE());
    	gd = new GridData();
    	gd.horizontalSpan = 8;
    	licenseExpiryDate.setLayoutData(gd);
    	// The warning group is nested inside m_configGroup and created before that group's layout
    	// is set.
    	createWarningFieldEditors();
    	
    	// The eight columns match the spans used above: the full rows span 8, and the maintenance
    	// caption and date take 4 each.
    	GridLayout layout = new GridLayout(8, false); 
    	m_configGroup.setLayout(layout);
    	m_configGroup.setLayoutData((new GridData(SWT.FILL, SWT.FILL, true, false)));
    }
	
	private void createWarningFieldEditors() {
		warningGroup = new Group(m_configGroup, 1);
		warningGroup.setText("Warning configuration");
		
		enableMaintenanceWarning = new BooleanFieldEditor2("pref_flexlm_enable_maintenance_warning",
				Launcher2NLS.LABEL_ENABLE_MAINTENANCE_WARNING(), warningGroup);
		enableMaintenanceWarning.fillIntoGrid(warningGroup, 6);
		addField(enableMaintenanceWarning);
		
		enableLicenseWarning = new BooleanFieldEditor2("pref_flexlm_enable_license_warning",
				Launcher2NLS.LABEL_ENABLE_LICENCE_WARNING(), warningGroup);
		enableLicenseWarning.fillIntoGrid(warningGroup, 6);
		addField(enableLicenseWarning);
		
		daysOfWarning = new IntegerFieldEditor("pref_flexlm_warning_days",
				Launcher2NLS.LABEL_WARNING_DAYS(), warningGroup);
		// Values outside 0 to 365 make the editor invalid, which keeps the page from being stored.
		daysOfWarning.setValidRange(0, 365);
		daysOfWarning.fillIntoGrid(warningGroup, 6);
		addField(daysOfWarning);
		
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    	// The nested group takes three of the outer group's eight columns.
    	gd.horizontalSpan = 3;
    	warningGroup.setLayoutData(gd);
	}
   
	private void updateEnablement() {
		// The days field is enabled if either warning is on. Example: maintenance on and license
		// off gives true, so it stays editable.
		boolean warningEnabled = enableMaintenanceWarning.getBooleanValue() || enableLicenseWarning.getBooleanValue();
		daysOfWarning.setEnabled(warningEnabled, warningGroup);
		
    	// Early return: with the default switch on, no slot editor is enabled, but the warning
    	// enablement computed above still applies.
    	if (m_default.getBooleanValue()) {
			m_path1.setEnabled(false,m_configGroup);
			m_path2.setEnabled(false,m_configGroup);
			m_path3.setEnabled(false,m_configGroup);
			m_host1.setEnabled(false,m_configGroup);
			m_host2.setEnabled(false,m_configGroup);
			m_host3.setEnabled(false,m_configGroup);
			m_bool1.setEnabled(false,m_configGroup);
			m_bool2.setEnabled(false,m_configGroup);
			m_bool3.setEnabled(false,m_configGroup);
			m_port1.setEnabled(false,m_configGroup);
			m_port2.setEnabled(false,m_configGroup);
			m_port3.setEnabled(false,m_configGroup);
			return;
		}
    	// A filled path disables the host, and a filled host disables the path unless the path is
    	// also filled. Example: path "" and host "srv" enables the host, the default-port switch
    	// and, if that switch is off, the port, but disables the path.
    	boolean path1Configured = !"".equals(m_path1.getStringValue());
    	boolean host1Configured = !"".equals(m_host1.getStringValue());
    	m_path1.setEnabled(path1Configured || !host1Configured,m_configGroup);
    	m_host1.setEnabled(!path1Configured,m_configGroup);
    	m_bool1.setEnabled(host1Configured,m_configGroup);
    	m_port1.setEnabled(host1Configured && !m_bool1.getBooleanValue(),m_configGroup);
    	// Slot 2 opens only once slot 1 has a path or host. Slot 3 also needs enable2, so emptying
    	// slot 1 disables slot 3 even if slot 2 still holds text.
    	boolean enable2 = path1Configured || host1Configured;
		boolean path2Configured = !"".equals(m_path2.getStringValue()); 
    	boolean host2Configured = !"".equals(m_host2.getStringValue());
    	m_path2.setEnabled(enable2 && (path2Configured || !host2Configured),m_configGroup);
    	m_host2.setEnabled(enable2 && !path2Configured,m_configGroup);
    	m_bool2.setEnabled(enable2 && host2Configured,m_configGroup);
    	m_port2.setEnabled(enable2 && host2Configured && !m_bool2.getBooleanValue(),m_configGroup);
    	boolean enable3 = enable2 && (path2Configured || host2Configured);
		boolean path3Configured = !"".equals(m_path3.getStringValue());
    	boolean host3Configured = !"".equals(m_host3.getStringValue()); 
    	m_path3.setEnabled(enable3 && (path3Configured || !host3Configured),m_configGroup);
    	m_host3.setEnabled(enable3 && !path3Configured,m_configGroup);
    	m_bool3.setEnabled(enable3 && host3Configured,m_configGroup);
    	m_port3.setEnabled(enable3 && host3Configured && !m_bool3.getBooleanValue(),m_configGroup);
    }

    /**
     * Sets the default values
     * @param store the preference store for setting the default values
     */
    public static void setDefaults(IPreferenceStore store) {
        // The master switch defaults to true, so a fresh store uses the default source and all
        // slots start disabled.
        store.setDefault("pref_flexlm_use_default", true);

        // All three slots take the same defaults from one freshly built FlexNetPreference.
        FlexNetPreference def = new FlexNetPreference();

        store.setDefault("pref_flexlm_path_1", def.getPath());
        store.setDefault("pref_flexlm_host_1", def.getHost());
        store.setDefault("pref_flexlm_use_default_port_host_1", def.isUseDefaultPort());
        store.setDefault("pref_flexlm_port_1", def.getPort());
    	
        store.setDefault("pref_flexlm_path_2", def.getPath());
        store.setDefault("pref_flexlm_host_2", def.getHost());
        store.setDefault("pref_flexlm_use_default_port_host_2", def.isUseDefaultPort());
        store.setDefault("pref_flexlm_port_2", def.getPort());
    	
        store.setDefault("pref_flexlm_path_3", def.getPath());
        store.setDefault("pref_flexlm_host_3", def.getHost());
        store.setDefault("pref_flexlm_use_default_port_host_3", def.isUseDefaultPort());
        store.setDefault("pref_flexlm_port_3", def.getPort());
    	
        store.setDefault("pref_flexlm_enable_maintenance_warning", true);
        store.setDefault("pref_flexlm_enable_license_warning", true);
        // Thirty days lies inside the 0 to 365 range allowed by the days editor.
        store.setDefault("pref_flexlm_warning_days", 30);
    }
    
    private void setValues(Collection<FlexNetPreference> configs) {
    	// Takes the first three configs in iteration order and ignores any further ones. A missing
    	// one, including every slot for an empty collection, is filled from a new
    	// FlexNetPreference.
    	Iterator<FlexNetPreference> cfgsIter = configs.iterator();
    	FlexNetPreference cfg1 = cfgsIter.hasNext() ? 
    		cfgsIter.next() : new FlexNetPreference();
    	m_path1.setStringValue(cfg1.getPath());
    	m_host1.setStringValue(cfg1.getHost());
    	// Selects the default-port switch's change control directly, so the checkbox reflects the
    	// config.
    	m_bool1.getChangeControl(m_configGroup).setSelection(cfg1.isUseDefaultPort());
    	m_port1.setStringValue(cfg1.getPort());

    	FlexNetPreference cfg2 = cfgsIter.hasNext() ? 
    		cfgsIter.next() : new FlexNetPreference();
    	m_path2.setStringValue(cfg2.getPath());
    	m_host2.setStringValue(cfg2.getHost());
    	m_bool2.getChangeControl(m_configGroup).setSelection(cfg2.isUseDefaultPort());
    	m_port2.setStringValue(cfg2.getPort());

    	FlexNetPreference cfg3 = cfgsIter.hasNext() ? 
    		cfgsIter.next() : new FlexNetPreference();
    	m_path3.setStringValue(cfg3.getPath());
    	m_host3.setStringValue(cfg3.getHost());
    	m_bool3.getChangeControl(m_configGroup).setSelection(cfg3.isUseDefaultPort());
    	m_port3.setStringValue(cfg3.getPort());    	
    }
    
    @Override
    protected void performApply() {
    	// The JFace superclass applies by calling performOk, so Apply also pushes the license
    	// settings before the labels are refreshed.
    	super.performApply();
    	updateCurrentLicPath();
    	updateLicenseDates();
    }
    
    /** Show the current expiration date for maintenance and licenses. */
    private void updateLicenseDates() {
        // Runs before the dates are read from FlexNetWrapper.INSTANCE; its return value and the
        // status object are not used here.
        Feature.BASE.isLicensed(OperationStatus.getOkStatus());
        Date maintenenceEndDate1 = FlexNetWrapper.INSTANCE.getMaintenanceEndDate();
        String maintenenceEndDateString1 = Launcher2NLS.TXT_NO_LICENSE();

        // A null date shows the no-license text; otherwise the date is formatted with the
        // DATE_YYYYMMDD format.
        if (null != maintenenceEndDate1) {
          maintenenceEndDateString1 = ((SimpleDateFormat) ITimeConstants.DATE_YYYYMMDD.get()).format(maintenenceEndDate1);
        }

        maintenanceEndDate.setText(maintenenceEndDateString1);

        Date expiryDate = FlexNetWrapper.INSTANCE.getLicenseExpirationDate();
        String expiry = Launcher2NLS.TXT_NO_LICENSE();

        if (null != expiryDate) {
          expiry = ((SimpleDateFormat) ITimeConstants.DATE_YYYYMMDD.get()).format(expiryDate);
        }

        licenseExpiryDate.setText(Launcher2NLS.LABEL_LICENCE_EXPIRATION_DATE() +
                " " + expiry);
        /* the additional label needs to be considered for layout again. The outer layout
         * is ok, but not the internal one. */
        m_configGroup.getParent().layout(true);
    }
    
    private void updateCurrentLicPath() {
    	// Reads FlexNetPreference.getConfigs(), not the getUserConfigs() that fills the editors,
    	// and joins the entries with ";" into one line.
    	String licenseSources = StringUtils.join(FlexNetPreference.getConfigs(), ";");
    	currentLicPath.setText(licenseSources);
    	m_configGroup.getParent().layout(); // else wrong size of label
    }
    
	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
        // The superclass stores the editor values first. Its result is returned whether or not the
        // license steps below succeed.
        boolean ret = super.performOk();

        try {
            /* reset */
        	final OperationStatus status = OperationStatus.getOkStatus();
            // busyCursorWhile blocks until the runnable finishes, so the status check below sees
            // its complete result.
            PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress() {
            	@Override
                public void run(IProgressMonitor pMonitor) throws InvocationTargetException, InterruptedException {
                    pMonitor.beginTask(Launcher2NLS.MSG_APPLYING_LICENSE_PREFERENCES(), IProgressMonitor.UNKNOWN);
                    try {
                        // Order: release all checkouts, reset the wrapper, write the new sources,
                        // then check out again against them. The monitor is closed in finally even
                        // if a step throws.
                        Feature.cancelCheckoutAll();
                        FlexNetWrapper.INSTANCE.reset(status);
                        /* now write new path */
                    	FlexNetPreference.pushConfigsToFlexNet(status);
                        Feature.checkoutAll();
                    } finally {
                        pMonitor.done();
                    }
                }
            });
            
            if (!status.isOk()) {
            	ErrorLog.INSTANCE.log(status);
            }
        } catch (Exception ex) {
            /* error is reported through the ErrorLog */
            ErrorLog.INSTANCE.log(ex);
        }
        return ret;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent event) {
    	// Field-editor value changes, such as toggling a checkbox, recompute enablement here; text
    	// typing also arrives through modifyText.
    	super.propertyChange(event);
        updateEnablement();
    }
    

    @Override
    public void modifyText(ModifyEvent event) {
    	updateEnablement();
    }
    
    /**
     * Path editor whose validity depends on the file system.
     */
    private static class PathFieldEditor extends StringFieldEditor {
    	private PathFieldEditor(String name, String labelText, Composite parent) {
			super(name, labelText, parent);
		}

    	@Override
		protected boolean doCheckState() {
    		String val = getStringValue();
			// An empty value means the slot is unused and is accepted.
			if(val==null || val.isEmpty()) {
				return true;
			} else {
				File current = new File(val);
	    		// The message is set before the check but is shown only when the result is false.
	    		// A relative value such as "lic.dat" is reported as its absolute path.
	    		setErrorMessage(Launcher2NLS.MSG_NO_SUCH_FILE_OR_DIRECTORY(current.getAbsolutePath()));
	    		return current.exists();
			}
		}

    }
}
