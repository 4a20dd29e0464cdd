/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.ui;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import java.io.IOException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog with a "do not show again" toggle. The boolean preference prefKey says whether
 * the dialog is shown (a key the store does not know counts as true); ticking the toggle sets it to
 * false, so the dialog is skipped from then on until the preference is switched back.
 */
public class DoNotShowAgainDialog extends MessageDialog {

    private final String m_toggleMessage;
    private final String m_toggleTooltip;
    private boolean m_toggleState;

    protected DoNotShowAgainDialog(Shell parent, String title, Image titleImage, String message, int kind,
            String[] buttonLabels, int defaultIndex, String toggleMessage, String toggleTooltip) {
        super(parent, title, titleImage, message, kind, defaultIndex, buttonLabels);
        m_toggleMessage = toggleMessage != null ? toggleMessage
                : JFaceResources.getString("MessageDialogWithToggle.defaultToggleMessage"); //$NON-NLS-1$
        m_toggleTooltip = toggleTooltip;
    }

    @Override
    protected Control createCustomArea(Composite parent) {
        final Button toggle = new Button(parent, SWT.CHECK | SWT.LEFT);
        toggle.setText(m_toggleMessage);
        if (m_toggleTooltip != null) {
            toggle.setToolTipText(m_toggleTooltip);
        }
        toggle.addListener(SWT.Selection, e -> m_toggleState = toggle.getSelection());
        return toggle;
    }

    /** Shows an OK message unless it has been switched off through prefKey. */
    public static void showDialog(Shell parent, String title, Image titleImage, String message, int kind,
            IPreferenceStore store, String prefKey) {
        showCustomDialog(parent, title, titleImage, message, null, kind, store, prefKey, null,
                new String[] { IDialogConstants.OK_LABEL }, 0, -1);
    }

    /**
     * Shows the dialog unless it has been switched off through prefKey and returns the label of the
     * pressed button. When switched off, the label at defaultIndex is returned without asking;
     * closing the dialog gives the label at cancelIndex. The toggle is only stored for a button
     * other than cancelIndex. toggleMessage null uses the standard text; preferenceName names where
     * the setting can be switched back.
     */
    public static String showCustomDialog(Shell parent, String title, Image titleImage, String message,
            String toggleMessage, int kind, IPreferenceStore store, String prefKey, String preferenceName,
            String[] buttonLabels, int defaultIndex, int cancelIndex) {
        if (store != null && prefKey != null) {
            if (!store.contains(prefKey)) {
                store.setDefault(prefKey, true);
            }
            if (!store.getBoolean(prefKey)) {
                return label(buttonLabels, defaultIndex);
            }
        }
        DoNotShowAgainDialog dialog = new DoNotShowAgainDialog(parent, title, titleImage, message, kind,
                buttonLabels, defaultIndex, toggleMessage, preferenceName);
        int index = dialog.open();
        if (index < 0 || index >= buttonLabels.length) {
            index = cancelIndex;
        }
        if (dialog.m_toggleState && index != cancelIndex && store != null && prefKey != null) {
            store.setValue(prefKey, false);
            if (store instanceof IPersistentPreferenceStore) {
                try {
                    ((IPersistentPreferenceStore) store).save();
                } catch (IOException e) {
                    ErrorLog.INSTANCE.log(e);
                }
            }
        }
        return label(buttonLabels, index);
    }

    private static String label(String[] labels, int index) {
        return index >= 0 && index < labels.length ? labels[index] : null;
    }
}
