package lorlara.tresos.launcher2.gui.framework.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog asks the user what to do with not yet saved editors when the workbench
 * gets closed e.g. when the user closes the application via the "Exit" menu item.
 *
 */
public class CloseWorkbenchDialog extends MessageDialog {
    /**
     * The result of the dialog when the user has pressed the "cancel" button.
     * A dialog result is a enumeration type IDs of all wizard buttons.
     */
    public static final int RESULT_CANCEL = 0;
    /**
     * The result of the dialog when the user has pressed the "Yes" button.
     * A dialog result is a enumeration type IDs of all wizard buttons.
     */
    public static final int RESULT_YES = 1;
    /**
     * The result of the dialog when the user has pressed the "No" button.
     * A dialog result is a enumeration type IDs of all wizard buttons.
     */
    public static final int RESULT_NO = 2;
    
    /**
     * The widgetId of the "Yes" button within this dialog.
     */
    private static final int BUTTON_ID_YES = 0;
    /**
     * The widgetId of the "No" button within this dialog.
     */
    private static final int BUTTON_ID_NO = 1;
    /**
     * The widgetId of the "Cancel" button within this dialog.
     */
    private static final int BUTTON_ID_CANCEL = 2;
    
    /** UI element member variable that denotes the checkbox which the user uses to save his
     * "don't ask me again"-selection.
     */
    private Button m_saveSettingsButton = null;
    
    /** This member variable contains the checkbox states whether the user checked the
     * checkbox that causes the dialog not to be shown when closing the workbench ever again.
     */
    private boolean m_saveSettings = false;

    /**
     * Creates a new instance that creates a dialog with the MessageDialog.QUESTION icon ('?').
     */
    private CloseWorkbenchDialog(Shell parentShell) {
        // Button order fixes the indices open() returns: Yes 0, No 1, Cancel 2, as in BUTTON_ID_*.
        // The last argument, index 2, makes Cancel the default button.
        super(parentShell,
              Launcher2NLS.TITLE_SAVE_PROJECT(),
              null, // accept the default window icon
              Launcher2NLS.MSG_SAVE_WORKBENCH_CHANGES(),
              MessageDialog.QUESTION, 
              new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 
              2 // 'Cancel' is the default
              );
    }

    /**
     * Opens the dialog and returns user's choice.
     * 
     * @return the user's choice: one of RESULT_YES, RESULT_NO, or RESULT_CANCEL
     */
    public static int showDialog(Shell parentShell) {
        // A remembered choice skips the dialog entirely. Only one value is stored under the exit
        // key, so at most one of these checks can hold.
        if (WorkbenchPreferences.isSaveOnExit()) {
            return RESULT_YES;
        }
        if (WorkbenchPreferences.isNoSaveOnExit()) {
            return RESULT_NO;
        }
        
        // else: ask
        CloseWorkbenchDialog dialog = new CloseWorkbenchDialog(parentShell);
        // Blocks until the dialog closes and returns the index of the pressed button.
        int button = dialog.open();

        // Button indices differ from the RESULT_* values (Yes is button 0 but RESULT_YES is 1), so
        // returning the index directly would be wrong. Any index other than Yes or No, such as
        // closing the window without a button, is treated as cancel.
        switch (button) {
        case BUTTON_ID_YES:
            // The remember checkbox is stored only for Yes or No. Cancelling never changes the
            // preference.
            if (dialog.isSaveSettings()) {
                enableSaveOnExit(true);
            }
            return RESULT_YES;
        case BUTTON_ID_NO:
            if (dialog.isSaveSettings()) {
                enableSaveOnExit(false);
            }
            return RESULT_NO;
        default:
            return RESULT_CANCEL;
        }
    }
    /**
     * Only writes "save" or "nosave". This dialog never writes the ask value.
     */
    private static void enableSaveOnExit(boolean enable) {
        String value = enable ? WorkbenchPreferences.SAVE_ON_EXIT : WorkbenchPreferences.NO_SAVE_ON_EXIT;
        WorkbenchPreferences.setActionOnExit(value);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createCustomArea(Composite parent) {
        // create message area
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        applyDialogFont(composite);
        
        // create checkbox
        m_saveSettingsButton = new Button(composite, SWT.CHECK);
		
        m_saveSettingsButton.setText(Launcher2NLS.MSG_REMEMBER_THIS_SETTING());
        m_saveSettingsButton.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The checkbox state is copied into a field because isSaveSettings() is called after
        // open() has returned, when the widgets are already disposed.
        m_saveSettingsButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                m_saveSettings = (m_saveSettingsButton != null) && m_saveSettingsButton.getSelection();
            }

            public void widgetSelected(SelectionEvent e) {
                m_saveSettings = (m_saveSettingsButton != null) && m_saveSettingsButton.getSelection();
            }
        });
        return composite;
    }
    
    /**
     * Meaningful only after open() returns. It stays false if the checkbox was never toggled.
     */
    public boolean isSaveSettings() {
        return m_saveSettings;
    }
}
