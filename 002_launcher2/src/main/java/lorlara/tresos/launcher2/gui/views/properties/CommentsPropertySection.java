/*
 * Property section for editing the per-language comments of the selected parameter, using
 * `ParameterCommentsDialog2UI` plus Apply, Remove all and Reset buttons. `createControls` builds
 * the widgets. `setInput` first settles unsaved edits by asking whether to apply or discard them,
 * then reloads values and re-attaches the modify listener. After that it takes the editor, the
 * shown editor element, the viewer options and the language from an `EclipseEditorPart`. The
 * modify listener marks the UI as modified and toggles the buttons, except while `refresh` has set
 * the updating flag during a programmatic reload. `docAttributeHelper` from the last load is what
 * reset and remove work from.
 */
package lorlara.tresos.launcher2.gui.views.properties;

import lorlara.tresos.datamodel2.data.attribute.DocAttributeHelper;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorElement;
import lorlara.tresos.datamodel2.ui.AbstractMultiPageEditor;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.datamodel2.ui.swt.dialogs.ParameterCommentsDialog2UI;
import lorlara.tresos.datamodel2.ui.swt.selection.CommentDataNodeSelection;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property sheet to handle comments for parameter.
 */
@SuppressWarnings("unused")
public class CommentsPropertySection extends AbstractDataNodePropertyTab {
    /**
     * Used as the red, green and blue value of the page background colour.
     */
    private int COLOR_GREY = 240;

    /**
     * Comes from `setDialogValues` for the selected node. It is null when that node does not
     * support comments.
     */
    private DocAttributeHelper docAttributeHelper;

    private ParameterCommentsDialog2UI m_ui;

    private ModifyListener modifyListener;

    private AbstractEditor<Control, Composite> editor;

    private AbstractEditorElement<Control, Composite> editorElement;

    private Button applyButton;

    private Button removeButton;

    private Button resetButton;

    /**
     * Only the UI holder is created here; its widgets are built later in `createControls`.
     */
    public CommentsPropertySection () {
        super();
        m_ui = new ParameterCommentsDialog2UI();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // Detaches the previous listener so listeners from earlier inputs do not pile up.
        if (modifyListener != null) {
            m_ui.removeListener(modifyListener);
        }

        // Pending edits are resolved before the new node's values overwrite the fields. Any answer
        // other than the Apply label discards them. `executeApply` still writes to the
        // `editorElement` stored from the earlier input, because that field is only updated
        // further down.
        if (m_ui.checkIsModified()) {
            String usersChoice = m_ui.showApplyOrDiscardDialog(false);
            if (DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY().equals(usersChoice)) {
                executeApply();
            } else {
                executeReset();
            }
        }

        // Uses the `editor` stored by an earlier call. On the first call it is still null, so
        // nothing is loaded.
        updateUIFromSelectedNode();

        modifyListener = new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // `refresh` sets this flag, so filling the widgets from the model does not count
                // as a user edit.
                if (m_ui.isUpdatingView()) {
                    return;
                }
                m_ui.editingModifiedState(true);
                applyButton.setEnabled(m_ui.isModified());
                resetButton.setEnabled(m_ui.isModified());
                // Remove stays off while there are unapplied edits.
                removeButton.setEnabled(false);
            }
        };
        m_ui.setModifyListeners(modifyListener);

        // update references
        if (!(part instanceof EclipseEditorPart)) {
            return;
        }

        EclipseEditorPart eclipseEditor = (EclipseEditorPart) part;
        editor = eclipseEditor.getEditor();

        m_ui.setViewerOptions(editor.getViewerOptions());

        // Only multi-page editors are supported; any other editor class throws here.
        if (!(editor instanceof AbstractMultiPageEditor)) {
            throw new IllegalArgumentException("wrong editor class");
        }

        AbstractMultiPageEditor<Control, Composite> multiPageEditor = (AbstractMultiPageEditor<Control, Composite>) editor;
        editorElement = multiPageEditor.getShownEditorElement();

        // -- load the selected language from the viewer options
        m_ui.loadSelectedLanguage(editor.getViewerOptions());
    }

    /**
     * Wraps the editor's selected node in a `CommentDataNodeSelection`. If it supports comments
     * for `editorElement`, the widgets are filled from its values; otherwise they are cleared and
     * the helper becomes null. Remove is enabled only when stored values exist, meaning `values`
     * is non-null.
     */
    private void updateUIFromSelectedNode() {
        if (editor == null) {
            return;
        }

        CommentDataNodeSelection commentsNodeSelection = new CommentDataNodeSelection(editor.getSelectedNode());
        String[] values = commentsNodeSelection.getValues();

        if (commentsNodeSelection.supportsComment(editorElement)) {
            // -- store the doc attribute helper for the selected node
            docAttributeHelper = m_ui.setDialogValues(values);
            m_ui.fillGUIElements(docAttributeHelper);
        }
        else {
            docAttributeHelper = null;
            m_ui.fillGUINoElement(docAttributeHelper);
        }

        removeButton.setEnabled(values != null);
    }

    @Override
    public void refresh() {
        // The `finally` block clears the modified state and the updating flag even if the reload
        // throws, so the modify listener is never left muted.
        try {
            m_ui.setUpdatingView( true);

            updateUIFromSelectedNode();
        }
        finally {
            m_ui.editingModifiedState(false);
            m_ui.setUpdatingView(false);
        }
    }

    @Override
    public int getEventMask() {
        return 96;
    }

    @Override
    public void createControls(Composite composite, TabbedPropertySheetPage propertySPage) {
        GridData gridData;

        // Set background of the tabbed property page to get rid of the border of the tabbed properties control
        final Color grey = new Color(Display.getDefault(), COLOR_GREY, COLOR_GREY, COLOR_GREY);
        composite.getParent().setBackground(grey);
        composite.setBackground(grey);
        composite.getParent().addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                grey.dispose();
            }
        });

        // `createGuiLayout` returns the composite the comment widgets go into. The button row is
        // then added as a sibling of it, under the same parent.
        composite = m_ui.createGuiLayout(composite);
        m_ui.createGUI( composite);

        // Button row
        Composite buttonComposite = new Composite(composite.getParent(), SWT.NONE);
        // Three columns, one per button, with the row aligned to the right.
        GridLayout gridLayoutDescription = new GridLayout(3, false);
        buttonComposite.setLayout(gridLayoutDescription);
        gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        buttonComposite.setLayoutData(gridData);

        applyButton = createButton(buttonComposite, DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY());
        // Apply and Reset start disabled until the modify listener enables them. Remove keeps its
        // state until `updateUIFromSelectedNode` sets it.
        applyButton.setEnabled(false);
        applyButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                executeApply();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                executeApply();
            }
        });

        removeButton = createButton(buttonComposite, DataModel2NLS.LABEL_COMMENTS_BUTTON_REMOVE_ALL());
        removeButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Comments are removed only when the confirmation dialog returns the OK label.
                if (IDialogConstants.OK_LABEL.equals(m_ui.showDialogRemoveAllComments())) {
                    removeComment();
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                if (IDialogConstants.OK_LABEL.equals(m_ui.showDialogRemoveAllComments())) {
                    removeComment();
                }
            }
        });

        resetButton = createButton(buttonComposite, DataModel2NLS.LABEL_COMMENTS_BUTTON_RESET());
        resetButton.setEnabled(false);
        resetButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // After resetting, Remove is re-enabled according to whether the selected node has
                // stored values. With no selected node it is left as it was.
                executeReset();
                if (editor.getSelectedNode() != null) {
                    CommentDataNodeSelection commentsNodeSelection = new CommentDataNodeSelection(editor.getSelectedNode());
                    if (commentsNodeSelection.getValues() != null) {
                        removeButton.setEnabled(true);
                    }
                    else {
                        removeButton.setEnabled(false);
                    }
                }

            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                executeReset();
                if (editor.getSelectedNode() != null) {
                    CommentDataNodeSelection commentsNodeSelection = new CommentDataNodeSelection(editor.getSelectedNode());
                    if (commentsNodeSelection.getValues() != null) {
                        removeButton.setEnabled(true);
                    }
                    else {
                        removeButton.setEnabled(false);
                    }
                }
            }
        });

        // Changing the language in the combo goes through `changeContent`, which may ask about
        // unsaved edits first.
        m_ui.getLanguage().addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                changeContent();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                changeContent();
            }
        });
    }

    /**
     * If the shell exists, each call makes the new button the shell's default button. Apply,
     * Remove and Reset are created in that order, so Reset ends up as the default.
     */
    private Button createButton(Composite composite, String name) {
        Button button = new Button(composite, SWT.PUSH);
        button.setText(name);
        Shell shell = composite.getShell();
        if (shell != null) {
            shell.setDefaultButton(button);
        }
        return button;
    }

    /**
     * Writes the edited comments through `editorElement`. While the updating flag is set, the
     * button states are left untouched. Otherwise the modified state is cleared and Remove is
     * enabled exactly when nothing is left modified.
     */
    private void executeApply() {
        m_ui.applyAction( editorElement, UI.getShell());

        if (m_ui.isUpdatingView()) {
            return;
        }

        m_ui.editingModifiedState(false);
        applyButton.setEnabled(m_ui.isModified());
        removeButton.setEnabled(!m_ui.isModified());
        resetButton.setEnabled(m_ui.isModified());
    }

    /**
     * Returns early when the combo's selected item equals the current language. If there are
     * edits, a null answer cancels: the combo text is restored and the language stays. Apply
     * writes the edits. Discard only clears the modified state; the values shown for the newly
     * selected language are then loaded by `updateViewSetValues`.
     */
    private void changeContent() {
        // if language has not changed
        if (m_ui.getLanguage().getItem(m_ui.getLanguage().getSelectionIndex()).equals(m_ui.getLang())) {
            return;
        }

        if (m_ui.checkIsModified()) {
            String usersChoice = m_ui.showApplyOrDiscardDialog(true);
            if (usersChoice == null) {
                // -- do not change language
                m_ui.getLanguage().setText(m_ui.getLang());
                return;
            }

            if (DataModel2NLS.LABEL_COMMENTS_BUTTON_APPLY().equals(usersChoice)) {
                executeApply();
            } else {
                if (m_ui.isUpdatingView()) {
                    return;
                }

                m_ui.editingModifiedState(false);
                applyButton.setEnabled(m_ui.isModified());
                resetButton.setEnabled(m_ui.isModified());
            }

        }

        // --- switch to the selected language and update the view
        m_ui.setLanguageFromSwitch();
        m_ui.updateViewSetValues( UI.getShell());
    }

    /**
     * Set all comments of parameter to null.
     */
    public void removeComment() {
        // Setting the doc attribute to null clears the comments for all languages at once. This
        // needs a `docAttributeHelper` from a node that supports comments.
        editorElement.getNodeAccessor().setAttribute(docAttributeHelper.getAttributeName(), null);
        m_ui.fillGUIElements(docAttributeHelper);

        m_ui.editingModifiedState(false);
        applyButton.setEnabled(false);
        resetButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    /**
     * Refills the widgets from `docAttributeHelper`, which drops unapplied edits, and turns Apply
     * and Reset off.
     */
    private void executeReset() {
        m_ui.fillGUIElements(docAttributeHelper);

        m_ui.editingModifiedState(false);
        applyButton.setEnabled(m_ui.isModified());
        resetButton.setEnabled(m_ui.isModified());
    }

}
