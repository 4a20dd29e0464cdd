/*
 * Shows an error dialog for a missing license, with the status's error message and a button that
 * opens the license preference page. The constructor is private, so openNoLicenseDialog is the way
 * to show it. A static field remembers the dialog while it is open, so a repeated call brings the
 * visible one to the front instead of opening a second.
 */
package lorlara.tresos.launcher2.gui.controls;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.preferences.LicensePreferencePage;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class NoLicenseDialog
extends IconAndMessageDialog   
{
	private final static int BUTTON_ID_LICENSE_PREFERENCES = 1;

	private static NoLicenseDialog s_openNoLicenseDialog = null;
	
	public static void openNoLicenseDialog(Shell shell, OperationStatus status)
	{
		// Nothing is shown while the license preference page is already showing.
		if (LicensePreferencePage.isShowing())
			return;
		
		// A tracked dialog whose shell is still visible is activated and reused rather than
		// stacked.
		if (s_openNoLicenseDialog != null)
		{
			Shell s = s_openNoLicenseDialog.getShell();
			if (s != null && (!s.isDisposed()) && (s.isVisible()))
			{
				s.forceActive();
				return;
			}
		}
		
		s_openNoLicenseDialog = new NoLicenseDialog(shell, status);
		try 
		{
			s_openNoLicenseDialog.open();
		}
		finally
		{
			// Cleared in finally so that once the dialog closes, or open throws, the next call
			// creates a fresh dialog.
			s_openNoLicenseDialog = null;
		}
	}
	
	private NoLicenseDialog(Shell shell, OperationStatus status) 
	{
		super(shell);
		// message is the inherited field that createMessageArea shows in the dialog area.
		message = status.getErrorMessage(true);
	}
	
	protected Image getImage()
	{
		return getErrorImage();
	}
	
	protected Control createDialogArea(Composite parent) 
	{
		createMessageArea(parent);
		// An empty two-column composite spanning both columns sits below the message, with margins
		// converted from dialog units.
		Composite composite = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = 2;
		composite.setLayout(layout);

		GridData childData = new GridData(GridData.FILL_BOTH);
		childData.horizontalSpan = 2;
		composite.setLayoutData(childData);
		composite.setFont(parent.getFont());
		if (getShell() != null)
		{
			getShell().setText(Launcher2NLS.TITLE_NO_LICENSE_FOUND()); 
		}
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) 
	{
		createButton(parent, BUTTON_ID_LICENSE_PREFERENCES, Launcher2NLS.TITLE_BUTTON_LICENSE_PREFERENCES(), false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	@Override
	protected void buttonPressed(int buttonId) 
	{
		if (buttonId == BUTTON_ID_LICENSE_PREFERENCES)
		{
			// This dialog is closed first, then a preference dialog is created whose page filter
			// holds only the license page id, so that page alone is listed.
			close();
			// Opens preference page only with license page 
			final PreferenceDialog dialog = 
				PreferencesUtil.createPreferenceDialogOn(
						getShell(), 
						"lorlara.tresos.launcher2.plugin.tresos.LicensePrefs", 
						new String[] {"lorlara.tresos.launcher2.plugin.tresos.LicensePrefs"}, null);
			dialog.open();
		}
		else
		{
			super.buttonPressed(buttonId);
		}
	}

}
