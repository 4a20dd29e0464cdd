/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.dialogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.attribute.DocAttributeHelper;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.AbstractEditorElement;
import lorlara.tresos.datamodel2.ui.ViewerOptions;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The controls for editing the comments of a parameter, one text per language: the attribute COMMENTS
 * holds one "language:text" value per language. The language shown is kept in the viewer options.
 */
public class ParameterCommentsDialog2UI {

    public static final String OPTION_LANGUAGE = "commentsLanguage";
    private static final String[] LANGUAGES = { "en", "de", "fr", "ja", "zh" };
    private static final String DISCARD = "Discard";

    private Combo m_language;
    private Text m_text;
    private String m_lang = LANGUAGES[0];
    private boolean m_modified;
    private boolean m_updatingView;
    private ViewerOptions m_options;
    private DocAttributeHelper m_helper;

    public Composite createGuiLayout(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return composite;
    }

    public void createGUI(Composite composite) {
        new Label(composite, SWT.NONE).setText("Language:");
        m_language = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        m_language.setItems(LANGUAGES);
        m_language.setText(m_lang);
        Label label = new Label(composite, SWT.NONE);
        label.setText("Comment:");
        label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        m_text = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.heightHint = 100;
        m_text.setLayoutData(gd);
        m_text.setEnabled(false);
    }

    public Combo getLanguage() {
        return m_language;
    }

    public String getLang() {
        return m_lang;
    }

    public void setViewerOptions(ViewerOptions options) {
        m_options = options;
    }

    /** Takes the language last chosen (kept in the viewer options). */
    public void loadSelectedLanguage(ViewerOptions options) {
        String lang = options == null ? null : options.getString(OPTION_LANGUAGE);
        if (lang != null && !lang.isEmpty()) {
            m_lang = lang;
        }
        if (alive(m_language)) {
            m_language.setText(m_lang);
        }
    }

    /** Switches to the language chosen in the combo and keeps it in the viewer options. */
    public void setLanguageFromSwitch() {
        if (alive(m_language) && m_language.getSelectionIndex() >= 0) {
            m_lang = m_language.getItem(m_language.getSelectionIndex());
        }
        if (m_options != null) {
            m_options.setString(OPTION_LANGUAGE, m_lang);
        }
    }

    public void setModifyListeners(ModifyListener listener) {
        if (alive(m_text)) {
            m_text.addModifyListener(listener);
        }
    }

    public void removeListener(ModifyListener listener) {
        if (alive(m_text)) {
            m_text.removeModifyListener(listener);
        }
    }

    public boolean isUpdatingView() {
        return m_updatingView;
    }

    public void setUpdatingView(boolean updating) {
        m_updatingView = updating;
    }

    public void editingModifiedState(boolean modified) {
        m_modified = modified;
    }

    public boolean isModified() {
        return m_modified;
    }

    /** Whether there are edits that differ from the stored comment. */
    public boolean checkIsModified() {
        return m_modified && alive(m_text) && !m_text.getText().equals(commentOf(m_lang));
    }

    /** The helper over the given comment values of the selected node. */
    public DocAttributeHelper setDialogValues(String[] values) {
        m_helper = new DocAttributeHelper(IAttributeConstants.ATTR_COMMENTS, values);
        return m_helper;
    }

    /** Shows the comment of the current language from the helper's values. */
    public void fillGUIElements(DocAttributeHelper helper) {
        if (helper == null) {
            fillGUINoElement(null);
            return;
        }
        m_helper = helper;
        showText(commentOf(m_lang), true);
        m_modified = false;
    }

    /** Shows that the selection has no comments to edit. */
    public void fillGUINoElement(DocAttributeHelper helper) {
        m_helper = helper;
        showText("", false);
        m_modified = false;
    }

    /** Shows the comment of the (switched) language. */
    public void updateViewSetValues(Shell shell) {
        showText(commentOf(m_lang), m_helper != null);
        m_modified = false;
    }

    /** Writes the edited comment of the current language to the element's node. */
    public void applyAction(AbstractEditorElement<Control, Composite> element, Shell shell) {
        if (element == null || m_helper == null || !alive(m_text)) {
            return;
        }
        Map<String, String> comments = parse(m_helper.getValues());
        String text = m_text.getText();
        if (text.isEmpty()) {
            comments.remove(m_lang);
        } else {
            comments.put(m_lang, text);
        }
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> e : comments.entrySet()) {
            values.add(e.getKey() + ":" + e.getValue());
        }
        String[] array = values.toArray(new String[0]);
        // the helper is current before the write, whose listeners may refill the controls (and the helper)
        String name = m_helper.getAttributeName();
        m_helper = new DocAttributeHelper(name, array);
        m_modified = false;
        element.getNodeAccessor().setAttribute(name, array.length == 0 ? null : array);
    }

    /** Asks whether to apply or discard the edits; null when cancelled (only offered if cancelable). */
    public String showApplyOrDiscardDialog(boolean cancelable) {
        String apply = DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY();
        String[] buttons = cancelable ? new String[] { apply, DISCARD, IDialogConstants.CANCEL_LABEL }
                : new String[] { apply, DISCARD };
        MessageDialog dialog = new MessageDialog(shell(), "Comments", null,
                "The comment was changed. Apply or discard the changes?", MessageDialog.QUESTION, buttons, 0);
        int answer = dialog.open();
        return answer >= 0 && answer < 2 ? buttons[answer] : null;
    }

    /** Asks whether to remove all comments; the label of the button pressed (OK or Cancel). */
    public String showDialogRemoveAllComments() {
        boolean ok = MessageDialog.openConfirm(shell(), "Comments", "Remove the comments in all languages?");
        return ok ? IDialogConstants.OK_LABEL : IDialogConstants.CANCEL_LABEL;
    }

    private Shell shell() {
        return alive(m_text) ? m_text.getShell() : null;
    }

    private String commentOf(String lang) {
        String comment = m_helper == null ? null : parse(m_helper.getValues()).get(lang);
        return comment == null ? "" : comment;
    }

    private void showText(String text, boolean enabled) {
        if (!alive(m_text)) {
            return;
        }
        boolean updating = m_updatingView;
        m_updatingView = true;
        try {
            m_text.setText(text);
            m_text.setEnabled(enabled);
        } finally {
            m_updatingView = updating;
        }
    }

    /** Language to text; a value without a "language:" prefix counts as the first language. */
    private static Map<String, String> parse(String[] values) {
        Map<String, String> comments = new LinkedHashMap<>();
        if (values != null) {
            for (String value : values) {
                if (value == null) {
                    continue;
                }
                int colon = value.indexOf(':');
                String prefix = colon > 0 ? value.substring(0, colon) : "";
                if (prefix.matches("[a-z]{2,3}(_[A-Z]{2})?")) {
                    comments.put(prefix, value.substring(colon + 1));
                } else {
                    comments.put(LANGUAGES[0], value);
                }
            }
        }
        return comments;
    }

    private static boolean alive(Control control) {
        return control != null && !control.isDisposed();
    }
}
