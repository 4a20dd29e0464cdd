/*
 * Edits feedback filter settings held in an IMemento: one checkbox per log category and a positive
 * limit on the number of items. Checkbox states are read from the memento, keyed by category name.
 * The limit field is checked on every edit to enable or disable OK. okPressed writes both settings
 * back only when the user confirms.
 */
package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import java.util.HashSet;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

public class FilterDialog extends TrayDialog {
    private IMemento             m_memento;
    private HashSet<String>      m_categories;
    private Vector<Button>       m_buttons = new Vector<Button>();
    private Text                 m_TextField;
    /**
     * Limit shown when the dialog opens; it is saved under FILTER_MAX_CHILDS on OK.
     */
    private int                  m_maxChilds;
    
    public FilterDialog(Shell parentShell, HashSet<String> categories, IMemento memento, int maxChilds) {
        super(parentShell);
        m_categories = categories;
        m_memento = memento;
        m_maxChilds = maxChilds;
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        
        
        Group group = new Group(container, SWT.NONE);
        group.setLayout(new GridLayout());
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 200;
        group.setLayoutData(gd);
        group.setText("Log Entry Types");

        // Checkboxes follow the HashSet's iteration order, which is not sorted. A category with no
        // stored value starts checked; otherwise only the exact string "true" checks it.
        for (String category : m_categories) {
            Button button = new Button(group, SWT.CHECK);
            button.setText(category);
            String categoryString = m_memento.getString(category);
            if (categoryString == null) categoryString = "true";
            button.setSelection(categoryString.equals("true") );
            m_buttons.add(button);
        }
        
        
        Composite flow = new Composite(container, SWT.NONE);
        flow.setLayout(new GridLayout(2, false));
        gd = new GridData(GridData.FILL_HORIZONTAL);
        flow.setLayoutData(gd);
        Label label = new Label(flow, SWT.NONE);
        label.setText(Launcher2NLS.LABEL_LIMIT_ITEMS());
        m_TextField = new Text(flow, SWT.BORDER);
        m_TextField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_TextField.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                String text = ((Text) e.getSource()).getText();
                boolean valid = true;
                int integer = 0;
                try {
                    integer = Integer.parseInt(text);
                } catch (Exception ex) {
                    valid = false;
                }
                // The round-trip check rejects text that parses but is not in plain form. For
                // example, "007" parses to 7 but prints as "7", and "+5" prints as "5". A failed
                // parse leaves integer at 0, which the lower bound already rejects.
                if (integer < 1) valid = false;
                if (!Integer.toString(integer).equals(text)) valid = false;
                
                // getButton can return null here, because setText below fires this listener while
                // the dialog area is being built, before the button bar exists.
                Button okButton = getButton(IDialogConstants.OK_ID);
				if (okButton != null) {
					okButton.setEnabled(valid);
				}
            }
        });
        m_TextField.setText(Integer.toString(m_maxChilds));
        
        Dialog.applyDialogFont(container);
        return container;
    }
    
    // override the default buttons
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }
    
    @Override
    protected void okPressed() {
        for (Button button : m_buttons) {
            // The button text is the category name, so each category is saved under the same key
            // it was read from.
            m_memento.putString(button.getText(), button.getSelection() ? "true" : "false");
        }
        // The text is either the initial Integer.toString value or an edit the listener accepted
        // with OK enabled, so this parse does not throw.
        m_memento.putInteger(IFeedbackConstants.FILTER_MAX_CHILDS, Integer.parseInt(m_TextField.getText()));
        super.okPressed();
    }
    
    @Override
	public boolean isHelpAvailable() {
		return false;
	}
}
