/*
 * Lets the user edit the error log view's filter and error log settings in a modal dialog.
 * createDialogArea builds the controls and fills them from the given filter and from
 * ErrorLogUtils; createButtonsForButtonBar adds OK and Cancel. okPressed writes the chosen entry
 * types back into the filter and stores the other four settings as string values in the plug-in's
 * preference store. propertyChange checks both numeric fields after each edit and turns the OK
 * button off while either one is invalid.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class FilterDialog
		extends
			TrayDialog
		implements
			IPropertyChangeListener {

	/**
	 * The filter passed in is only read while the controls are built and only written in
	 * okPressed, so Cancel leaves it unchanged.
	 */
	private ErrorLogViewFilter m_filter = null;

	private Button m_btnInfo = null;

	private Button m_btnWarning = null;

	private Button m_btnError = null;

	private Button m_clearErrorLogOnStartUp = null;

	private Button m_clearErrorLogWhenGenerating = null;

	private IntegerFieldEditor m_maxVisibleEntries = null;

	private IntegerFieldEditor m_maxLogfileSize = null;

	/**
	 * Kept so propertyChange can enable or disable OK; JFace builds the button bar after the
	 * dialog area, so it is set before any edit can reach propertyChange.
	 */
	private Button m_okButton = null;

	public FilterDialog(Shell parentShell,
			ErrorLogViewFilter filter) {
		super(parentShell);
		this.m_filter = filter;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dlg = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(dlg, SWT.NONE);
		// Two columns give each label with its checkbox on one row, while both groups span the
		// full width.
		container.setLayout(new GridLayout(2, false));

		Group group = new Group(container, SWT.NONE);
		group.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 240;
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setText(Launcher2NLS.LABEL_LOG_ENTRY_TYPES());

		m_btnInfo = new Button(group, SWT.CHECK);
		m_btnInfo.setText(Launcher2NLS.LABEL_LOG_INFO());
		m_btnInfo.setSelection(m_filter.isShowInfo());

		m_btnWarning = new Button(group, SWT.CHECK);
		m_btnWarning.setText(Launcher2NLS.LABEL_LOG_WARNING());
		m_btnWarning.setSelection(m_filter.isShowWarning());

		m_btnError = new Button(group, SWT.CHECK);
		m_btnError.setText(Launcher2NLS.LABEL_LOG_ERROR());
		m_btnError.setSelection(m_filter.isShowError());

		Label label;
		label = new Label(container, SWT.NONE);
		label.setText(Launcher2NLS.LABEL_CLEAR_ERROR_LOG_ON_STARTUP());
		m_clearErrorLogOnStartUp = new Button(container, SWT.CHECK);
		m_clearErrorLogOnStartUp.setSelection(ErrorLogUtils.isClearingErrorLogOnStartup());

		label = new Label(container, SWT.NONE);
		label.setText(Launcher2NLS.LABEL_CLEAR_ERROR_LOG_ON_GENERATE());
		m_clearErrorLogWhenGenerating = new Button(container, SWT.CHECK);
		m_clearErrorLogWhenGenerating.setSelection(ErrorLogUtils.isClearingErrorLogOnGenerate());

		group = new Group(container, SWT.NONE);
		group.setLayout(new GridLayout());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 240;
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setText(Launcher2NLS.LABEL_LIMITS());

		// The text limit is the number of digits in 100000, which is 6 characters, matching the
		// upper bound checked in propertyChange.
		m_maxVisibleEntries = new IntegerFieldEditor("maxVisibleEntries", Launcher2NLS.LABEL_ERROR_LOG_VISIBLE_ENTRIES(), group,
				Integer.toString(100000).length());
		m_maxVisibleEntries.setStringValue(Integer.toString(ErrorLogUtils.getNoOfVisibleEntries()));
		// The listener is attached after the initial value is set, so validation reacts only to
		// later edits.
		m_maxVisibleEntries.setPropertyChangeListener(this);
		
		m_maxLogfileSize = new IntegerFieldEditor("maxLogfileSize", Launcher2NLS.LABEL_ERROR_LOGFILE_SIZE(), group,
				Integer.toString(1000).length());
		m_maxLogfileSize.setStringValue(Integer.toString(ErrorLogUtils.getMaxLogfileSize()));
		m_maxLogfileSize.setPropertyChangeListener(this);		

		Dialog.applyDialogFont(container);

		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		m_okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void okPressed() {
		m_filter.setShowInfo(m_btnInfo.getSelection());
		m_filter.setShowWarning(m_btnWarning.getSelection());
		m_filter.setShowError(m_btnError.getSelection());

		boolean isClearErrorLogOnStartup = m_clearErrorLogOnStartUp.getSelection();
		boolean isClearErrorLogWhenGenerating = m_clearErrorLogWhenGenerating.getSelection();

		// Each setting is stored as a string, so the booleans become "true" or "false" and the
		// limits become decimal text.
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
		prefs.setValue("pref_errorlog_clear_on_startup", Boolean.toString(isClearErrorLogOnStartup));
		prefs.setValue("pref_errorlog_clear_on_generate", Boolean.toString(isClearErrorLogWhenGenerating));
		// getIntValue throws on text that is not a number; this code relies on propertyChange
		// having disabled OK while either field held such text.
		prefs.setValue("pref_errorlog_max_visible_entries", Integer.toString(m_maxVisibleEntries.getIntValue()));
		prefs.setValue("pref_errorlog_max_logfile_size", Integer.toString(m_maxLogfileSize.getIntValue()));
		
		// Called last so that every value is written before the dialog closes with the OK return
		// code.
		super.okPressed();
	}

	@Override
	public boolean isHelpAvailable() {
		return false;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		boolean enable = true;
		
		try{
			if( m_maxLogfileSize.getIntValue() <= 0){
				enable = false;
			}
			if( m_maxLogfileSize.getIntValue() > 1000){
				enable = false;			
			}
			if( m_maxVisibleEntries.getIntValue() <= 0){
				enable = false;
			}
			if( m_maxVisibleEntries.getIntValue() > 100000){
				enable = false;			
			}
			
		}catch(NumberFormatException ex){
			enable = false;
		}
		
		m_okButton.setEnabled(enable);
	}	
}
