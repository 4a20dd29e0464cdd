/*
 * Builds a two-pane editor for the importer/exporter templates of a configuration project. The
 * left pane is a sorted list with new, delete and copy actions on a toolbar and a context menu;
 * the right pane is a details composite. Selection events from the list go to
 * selectionOrImporterChanged, which shows the first selected template in the details pane. It also
 * enables the actions from the project lock state and the selection size, recomputes the error and
 * warning text, and notifies the owning IImporterExporterGUIChanged. Edits made in the details
 * pane come back through templateDataChanged. createDialogAreaControl must run before any method
 * that touches the list, and close unregisters this object from the project template.
 */
package lorlara.tresos.launcher2.importexport.dialogs;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.ImporterExporterNameInputValidator;
import lorlara.tresos.launcher2.importexport.controls.ImporterExporterDetailsComposite;
import lorlara.tresos.launcher2.importexport.controls.ImporterExporterList;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.importexport.wizard.ImporterExporterWizard;
import lorlara.tresos.launcher2.importexport.wizard.ImporterExporterWizardDialog;
import lorlara.tresos.launcher2.importexport.wizard.internal.ImporterExporterSelectionWizardPage;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Serves as a template-change listener of the project template and as a change listener of the
 * details composite, so edits from either side end in a list refresh and recomputed messages.
 */
public class ImporterExporterGUI implements ITemplateChangeListener,
        lorlara.tresos.launcher2.importexport.controls.ImporterExporterDetailsComposite.IImporterExporterTemplateChangedListener,
        IProjectValidationConstants {

    /**
     * The whole configuration template.
     */
    private final ConfigurationProjectTemplate m_projectTemplate;

    /**
     * The listener.
     */
    private IImporterExporterGUIChanged m_listener = null;

    /**
     * The latest error message from the ImporterExporterTemplates.
     */
    private String m_errorMessage = null;

    /**
     * The latest warning message.
     */
    private String m_warningMessage = null;

    /**
     * Modification flag, true iff at least on importer has been modified,
     * added or removed.
     */
    private boolean m_isModified = false;

    /**
     * Last selection known to this control.
     */
    private IStructuredSelection m_lastSelection = null;

    /**
     * The SashForm that divides list on the left and details on the
     * right.
     */
    private SashForm m_sashForm = null;

    /**
     * The control for editing the selected ImporterExporterTemplate.
     */
    private ImporterExporterDetailsComposite m_importerExporterDetailsComposite = null;

    /**
     * The list that shows the ImporterExporterTemplates of the project.
     */
    private ImporterExporterList m_importerExporterList = null;

    /**
     * The three actions are null until createActions runs inside createDialogAreaControl, which is
     * why selectionOrImporterChanged checks each one for null before enabling or disabling it.
     */
    private Action m_newAction = null;
    private Action m_copyAction = null;
    private Action m_deleteAction = null;

    /**
     * Creates the GUI and registers it at the project template.
     * 
     * @param projectTemplate
     *            the configuration project template to operate on
     * @param listener
     *            the listener informed about changes
     */
    public ImporterExporterGUI(ConfigurationProjectTemplate projectTemplate,
            IImporterExporterGUIChanged listener) {
        // Registration happens immediately, before any widget exists, so callers must later call
        // close, or let templateChanged detect the disposed list, to remove this listener again.
        m_projectTemplate = projectTemplate;
        m_projectTemplate.addTemplateChangeListener(this);

        // Stored without a null check; selectionOrImporterChanged, templateDataChanged and
        // setErrorAndWarningMessage all call it directly, so a null listener would fail on the
        // first update.
        m_listener = listener;
    }

    /**
     * Builds both panes inside parent, wires the list events, applies the lock state and finally
     * runs one selection update so the actions, details and messages start out consistent with the
     * current list.
     */
    public void createDialogAreaControl(Composite parent) {
        // create the sash form that will contain the list and the details
        m_sashForm = new SashForm(parent, SWT.SMOOTH);
        m_sashForm.setOrientation(SWT.HORIZONTAL);
        m_sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
        m_sashForm.setFont(parent.getFont());
        m_sashForm.setVisible(true);

        // create the list of available ImporterExporterTemplates
        Control selectionArea = createImporterExporterSelectionArea(m_sashForm);
        selectionArea.setLayoutData(new GridData(GridData.FILL_VERTICAL));

        m_importerExporterDetailsComposite = new ImporterExporterDetailsComposite(
                m_sashForm, SWT.NONE);
        m_importerExporterDetailsComposite
                .addImporterExporterTemplateChangedListener(this);
        m_importerExporterDetailsComposite.setLayoutData(new GridData(
                GridData.FILL_BOTH));

        parent.layout(true);

        // Registered only after the list exists; any selection change made earlier would not reach
        // selectionOrImporterChanged.
        connectEvents();
        Dialog.applyDialogFont(parent);

        // disable editing depending on the project lock
        if (LockManager.tryUnlock(m_projectTemplate.getName())) {
            m_importerExporterList.setEnabled(false);
            m_importerExporterDetailsComposite.setEnabled(false);
        }

        // m_lastSelection is still null here, so this first call always passes the list's current
        // selection, possibly empty, on to the details composite.
        selectionOrImporterChanged();
    }

    /**
     * Returns a borderless column holding a ViewForm whose top-left slot is the toolbar and whose
     * content is the template list control.
     */
    private Control createImporterExporterSelectionArea(Composite parent) {
        Composite comp = new Composite(parent, SWT.FLAT);
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        comp.setLayout(gridLayout);
        comp.setLayoutData(new GridData(GridData.FILL_BOTH));

        // create toolbar
        ViewForm viewForm = new ViewForm(comp, SWT.FLAT | SWT.BORDER);

        ToolBar toolBar = new ToolBar(viewForm, SWT.FLAT);
        toolBar.setBackground(parent.getBackground());
        ToolBarManager toolBarManager = new ToolBarManager(toolBar);
        viewForm.setTopLeft(toolBar);

        viewForm.setLayoutData(new GridData(GridData.FILL_BOTH));

        // fill view form
        m_importerExporterList = new ImporterExporterList(m_projectTemplate,
                viewForm);
        // The list is given sort mode 1; the list re-sorts itself whenever templateChanged is
        // called on it.
        m_importerExporterList
                .setSortMode(1);
        Control control = m_importerExporterList.getControl();
        GridData gd = new GridData(GridData.FILL_BOTH);
        control.setLayoutData(gd);
        viewForm.setContent(control);

        // The actions must exist before the context menu and toolbar are filled, because both add
        // the same three action objects.
        createActions();
        createContextMenu(control);

        fillToolbar(toolBarManager);

        return comp;
    }

    private void createActions() {
        // Each action starts with an OK status, hands it to its handler, and writes it to the
        // error log only if the handler left it in a non-OK state.
        m_newAction = new Action() {
            public void run() {
                OperationStatus status = OperationStatus.getOkStatus();

                handleAdd(status);

                if (!status.isOk()) {
                    ErrorLog.INSTANCE.log(status);
                }
            }
        };

        m_newAction.setText(Launcher2NLS.ACTION_NEW());
        m_newAction.setToolTipText(Launcher2NLS
                .TOOLTIP_IMPORTER_EXPORTER_NEW());
        m_newAction.setImageDescriptor(Images.getIconDescriptor("add.gif")); //$NON-NLS-1$

        m_deleteAction = new Action() {
            public void run() {
                OperationStatus status = OperationStatus.getOkStatus();

                handleDel(status);

                if (!status.isOk()) {
                    ErrorLog.INSTANCE.log(status);
                }
            }
        };

        m_deleteAction.setText(Launcher2NLS.ACTION_DELETE());
        m_deleteAction.setToolTipText(Launcher2NLS
                .TOOLTIP_IMPORTER_EXPORTER_DELETE());
        m_deleteAction.setImageDescriptor(Images.getIconDescriptor(
                "delete.gif")); //$NON-NLS-1$

        m_copyAction = new Action() {
            public void run() {
                OperationStatus status = OperationStatus.getOkStatus();

                handleCopy(status);

                if (!status.isOk()) {
                    ErrorLog.INSTANCE.log(status);
                }
            }
        };

        m_copyAction.setText(Launcher2NLS.ACTION_COPY());
        m_copyAction
                .setToolTipText(Launcher2NLS.TOOLTIP_IMPORTER_EXPORTER_COPY());
        m_copyAction.setImageDescriptor(Images.getIconDescriptor("copy.gif")); //$NON-NLS-1$
        m_copyAction.setDisabledImageDescriptor(Images
                .getIconDescriptor("copy_disabled.gif")); //$NON-NLS-1$
    }

    /**
     * Whenever the selection or a ImporterExporter that is selected changes,
     * this method is called. It updates the details, the actions and the
     * error and warning messages.
     */
    public void selectionOrImporterChanged() {
        selectionOrImporterChanged(null);
    }

    /**
     * A null argument means "read the selection from the list", or use an empty selection if the
     * list has not been created yet. A caller can instead pass the selection carried by a list
     * event.
     */
    public void selectionOrImporterChanged(IStructuredSelection selection) {
        if (selection == null) {
            if (m_importerExporterList == null) {
                selection = StructuredSelection.EMPTY;
            } else {
                selection = (IStructuredSelection) m_importerExporterList
                        .getSelection();
            }
        }

        // check whether selection has changed
        if (!selection.equals(m_lastSelection)) {
            m_lastSelection = selection;
            // pass only the first selected template to the details composite
            if (m_importerExporterDetailsComposite != null) {
                // For a multi-selection, only the first element is shown. For example, selecting
                // three templates shows the first one while delete stays enabled and copy becomes
                // disabled.
                ImporterExporterTemplate selectedImpExpTemplate = selection
                        .isEmpty() ? null
                        : (ImporterExporterTemplate) selection
                                .getFirstElement();
                m_importerExporterDetailsComposite
                        .setTemplate(selectedImpExpTemplate);
            }
        }

        // deactivate modification actions on locked projects
        boolean projectIsLocked = LockManager.isLocked(m_projectTemplate
                .getName());

        if (m_newAction != null) {
            m_newAction.setEnabled(!projectIsLocked);
        }
        if (m_deleteAction != null) {
            // Delete needs at least one selected template and copy exactly one. The new action
            // depends only on the lock, so all three are disabled on a locked project.
            m_deleteAction.setEnabled(!projectIsLocked && !selection.isEmpty());
        }
        if (m_copyAction != null) {
            m_copyAction.setEnabled(!projectIsLocked && selection.size() == 1);
        }

        // The listener is notified unconditionally here, and may be notified a second time by
        // updateErrorAndWarningMessage if the messages changed.
        m_listener.importersChanged();
        updateErrorAndWarningMessage(selection);

        if (m_importerExporterList != null) {
            // update sort
            m_importerExporterList.templateChanged();
        }
    }

    private void fillToolbar(ToolBarManager tmanager) {
        tmanager.add(m_newAction);
        tmanager.add(m_deleteAction);
        tmanager.add(new Separator());

        tmanager.add(m_copyAction);

        tmanager.update(true);
    }

    private void createContextMenu(Control menuControl) {
        MenuManager menuMgr = new MenuManager("#PopUp"); //$NON-NLS-1$
        // With remove-all-when-shown, the menu is emptied before every display, and
        // fillContextMenu rebuilds it from the current action objects each time.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                fillContextMenu(mgr);
            }
        });
        Menu menu = menuMgr.createContextMenu(menuControl);
        menuControl.setMenu(menu);

    }

    private void fillContextMenu(IMenuManager menu) {
        menu.add(m_newAction);
        menu.add(m_deleteAction);
        menu.add(new Separator());

        menu.add(m_copyAction);
    }

    public boolean isModified() {
        return m_isModified;
    }

    /**
     * This is the only way to clear the flag. Add, delete, copy and template edits only ever set
     * it to true.
     */
    public void setModified(boolean isModified) {
        m_isModified = isModified;
    }

    /**
     * Implements the "add" action.
     * 
     * @param status
     *            the status object for reporting back
     */
    private void handleAdd(OperationStatus status) {
        // add a new importer template to the project template
        ImporterExporterTemplate template = new ImporterExporterTemplate(
                m_projectTemplate);
        ImporterExporterSelectionWizardPage page = new ImporterExporterSelectionWizardPage(
                template, status);
        page.setTitle(Launcher2NLS.TITLE_IMPORTER_EXPORTER_NEW());
        page.setDescription(Launcher2NLS.MSG_IMPORTER_EXPORTER_NEW());
        ImporterExporterWizard wizard = new ImporterExporterWizard(page);
        wizard.setWindowTitle(Launcher2NLS.TITLE_IMPORTER_EXPORTER_NEW());
        ImporterExporterWizardDialog dialog = new ImporterExporterWizardDialog(
                m_sashForm.getShell(), wizard);

        dialog.create();
        if (dialog.open() == Window.OK) {
            m_projectTemplate.addImporterExporterTemplate(template);

            // Selecting the new template makes the following selectionOrImporterChanged call show
            // it in the details pane.
            m_importerExporterList.setSelected(template);
            m_isModified = true;
        }

        selectionOrImporterChanged();
    }

    /**
     * Implements the "delete" action.
     * 
     * @param status
     *            the status object for reporting back
     */
    private void handleDel(OperationStatus status) {
        Collection<ImporterExporterTemplate> selection = getSelectedTemplates();
        String dialogMessage = (selection.size() > 1) ? Launcher2NLS
                .MSG_IMPORTER_EXPORTER_DELETE_SELECTED() : Launcher2NLS
                .MSG_IMPORTER_EXPORTER_DELETE((selection.iterator().next())
                        .getName());

        boolean confirmation = MessageDialog.openQuestion(
                m_sashForm.getShell(), Launcher2NLS.TITLE_CONFIRM_DELETE(),
                dialogMessage);

        // Cancelling the confirmation returns before anything is removed or marked modified.
        if (!confirmation) {
            return;
        }

        // delete selected importers
        for (ImporterExporterTemplate template : selection) {
            m_isModified = true;

            // remove template from its project template
            template.getProjectTemplate().removeImporterExporterTemplate(
                    template.getName());
        }

        // The list is refreshed before the selection update so the removed entries no longer
        // contribute to the new selection.
        m_importerExporterList.refresh();
        selectionOrImporterChanged();
    }

    /**
     * Implements the "copy" action.
     * 
     * @param status
     *            the status object for reporting back
     */
    private void handleCopy(OperationStatus status) {
        Object element = ((IStructuredSelection) m_importerExporterList
                .getSelection()).getFirstElement();

        if (!(element instanceof ImporterExporterTemplate)) {
            return;
        }

        ImporterExporterTemplate template = (ImporterExporterTemplate) element;

        // Let the user select an alternative name
        IInputValidator validator = new ImporterExporterNameInputValidator(
                m_projectTemplate);
        InputDialog dialog = new InputDialog(m_sashForm.getShell(),
                Launcher2NLS.TITLE_CHOOSE_NAME(),
                Launcher2NLS.MSG_IMPORTER_EXPORTER_COPY_CHOOSE_NAME(), null,
                validator);
        dialog.create();

        // Open the dialog. If user selects Cancel, abort copy operation.
        if (dialog.open() != Window.OK) {
            return;
        }

        m_isModified = true;

        String newName = dialog.getValue();
        ImporterExporterTemplate templateCopy = template.copy(
                m_projectTemplate, newName);

        m_projectTemplate.addImporterExporterTemplate(templateCopy);

        // A non-OK status skips the list refresh and selection update, leaving them for the
        // caller's logging path.
        if (!status.isOk()) {
            return;
        }

        m_importerExporterList.refresh();
        selectionOrImporterChanged();
    }

    private void connectEvents() {
        m_importerExporterList
                .addSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent event) {
                        // ignore selection of unknown type
                        if (!(event.getSelection() instanceof IStructuredSelection)) {
                            return;
                        }

                        ImporterExporterGUI.this
                                .selectionOrImporterChanged((IStructuredSelection) event
                                        .getSelection());
                    }
                });
    }

    /**
     * Clears the selection of the importer/exporter list.
     */
    public void clearSelection() {
        m_importerExporterList.setSelection(StructuredSelection.EMPTY);
    }

    /**
     * @return a collection of all currently selected template objects
     */
    public Collection<ImporterExporterTemplate> getSelectedTemplates() {
        // Elements that are not ImporterExporterTemplate instances are skipped, so the result can
        // be smaller than the selection and is empty when nothing is selected.
        Vector<ImporterExporterTemplate> ret = new Vector<ImporterExporterTemplate>();
        IStructuredSelection selection = (IStructuredSelection) m_importerExporterList
                .getSelection();

        for (Iterator<?> it = selection.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof ImporterExporterTemplate) {
                ret.add((ImporterExporterTemplate) obj);
            }
        }

        return ret;
    }

    /**
     * Called when the details composite reports an edit, because this object registers itself
     * there in createDialogAreaControl. It marks the project modified, refreshes through
     * templateChanged and then notifies the owner.
     */
    public void templateDataChanged(ImporterExporterTemplate template) {
        m_isModified = true;
        templateChanged();

        m_listener.importersChanged();
    }

    /**
     * Once the list control is disposed, this method unregisters from the project template and
     * stops, so late notifications never touch dead widgets. Otherwise it refreshes the list,
     * clears the details pane if nothing is selected, and recomputes the messages.
     */
    public void templateChanged() {
        if (m_importerExporterList.getControl().isDisposed()) {
            m_projectTemplate.removeTemplateChangeListener(this);
            return;
        }
        m_importerExporterList.refresh();
        if (m_importerExporterList.getSelection().isEmpty()) {
            m_importerExporterDetailsComposite.clear();
        }

        updateErrorMessage();
    }

    /**
     * Gets the current error message.
     * 
     * @return The current error message
     */
    public String getErrorMessage() {
        return m_errorMessage;
    }

    /**
     * Sets the current error and warning message and notifies the listener
     * if either of them changed.
     * 
     * @param newErrorMessage
     *            The new error message
     * @param newWarningMessage
     *            The new warning message
     */
    private void setErrorAndWarningMessage(String newErrorMessage,
            String newWarningMessage) {
        // Errors are compared first, and warnings only when the error is unchanged. For example,
        // an old error of null and a new error of "x" counts as a change, whereas equal errors
        // with both warnings null count as no change and send no notification.
        boolean changed = false;

        if (m_errorMessage == null) {
            changed = newErrorMessage != null;
        } else {
            changed = !m_errorMessage.equals(newErrorMessage);
        }

        if (!changed) {
            if (m_warningMessage == null) {
                changed = newWarningMessage != null;
            } else {
                changed = !m_warningMessage.equals(newWarningMessage);
            }
        }

        // Both fields are always overwritten, even when nothing changed, so the getters reflect
        // the latest computation.
        m_errorMessage = newErrorMessage;
        m_warningMessage = newWarningMessage;

        if (changed) {
            m_listener.importersChanged();
        }
    }

    /**
     * Disposes the additions of every template in the project, including ones this GUI never
     * showed, then unregisters from the project template.
     */
    public void close() {
        // dispose all additions that this GUI've been using
        for (ImporterExporterTemplate importerExporterTemplate : m_projectTemplate
                .getImporterExporterTemplates()) {
            importerExporterTemplate.disposeTemplateAdditions();
        }

        m_projectTemplate.removeTemplateChangeListener(this);
    }

    public ConfigurationProjectTemplate getProjectTemplate() {
        return m_projectTemplate;
    }

    public SashForm getSash() {
        return m_sashForm;
    }

    /**
     * Reads the list's current selection, recomputes the messages from it, and re-sorts the list.
     */
    private void updateErrorMessage() {
        IStructuredSelection selection = (IStructuredSelection) m_importerExporterList
                .getSelection();

        updateErrorAndWarningMessage(selection);

        m_importerExporterList.templateChanged();
    }

    /**
     * Messages come only from a selection of exactly one template, and only the first validation
     * error and first warning are kept. An empty or multiple selection yields null for both, which
     * clears any earlier messages.
     */
    private void updateErrorAndWarningMessage(IStructuredSelection selection) {
        String errorMsg = null;
        String warningMsg = null;

        // Objects selected and not more than one (exclusively)
        if (selection != null && selection.size() == 1) {
            ImporterExporterTemplate selected = (ImporterExporterTemplate) selection
                    .getFirstElement();

            // Get errors
            String errors[] = selected.validate();
            if (errors != null && errors.length > 0) {
                errorMsg = errors[0];
            }

            // Get warnings
            String warnings[] = selected.getWarnings();
            if (warnings != null && warnings.length > 0) {
                warningMsg = warnings[0];
            }
        }

        setErrorAndWarningMessage(errorMsg, warningMsg);
    }

    /**
     * Validates every importer of the project with VALIDATE_IMPORTERS_ALL, so it can report errors
     * even when getErrorMessage is null because the faulty template is not selected.
     */
    public boolean hasErrors() {
        return (m_projectTemplate.validate(VALIDATE_IMPORTERS_ALL).hasErrors());
    }

    public String getWarningMessage() {
        return m_warningMessage;
    }

    /**
     * Callback for the owner of this GUI. It fires after selection updates, template edits, and
     * changes to the error or warning text.
     */
    public interface IImporterExporterGUIChanged {
        public void importersChanged();
    }
}
