package lorlara.tresos.launcher2.importexport.dialogs;

import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.MementoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for setting configuration importers/exporters for a tresos project.
 */
public class ImporterExporterDialog extends TitleAreaDialog implements ImporterExporterGUI.IImporterExporterGUIChanged {
    
  /**
   * Shown as the normal message whenever the GUI reports no warning.
   */
  private static final String MESSAGE_DEFAULT = Launcher2NLS.MSG_IMPORTER_EXPORTER_DIALOG();

  private Button              m_runImportButton = null;

  private Button              m_runExportButton = null;

  private Button              m_okButton        = null;

  private Button              m_applyButton     = null;

  private Button              m_cancelButton    = null;

  private ImporterExporterGUI m_gui;

  private ISelectionProvider  m_projectProvider;

  private MementoHandler      m_memento;

  /**
   * Constructor for ImporterExporterDialog.
   * 
   * @param parentShell
   */
  public ImporterExporterDialog(Shell parentShell, ISelectionProvider provider,
                                ConfigurationProjectTemplate projectTemplate) {
    super(parentShell);
    // Adds resize and maximize to the default dialog shell style.
    setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);

    // create GUI control
    m_gui = new ImporterExporterGUI(projectTemplate, this);
    // get the selection provider (to find the right selected resource to run importer/exporter on it)
    m_projectProvider = provider;

    // create memento handler to save location and size after active session
    m_memento = new MementoHandler(PlugInDataModel2.getDefault(), "ImporterExporterDialog");
  }

  @Override
  public Control createContents(Composite parent) {
    Control contents = super.createContents(parent);
    getShell().setText(Launcher2NLS.TITLE_IMPORTER_EXPORTER_DIALOG());
    setTitle(Launcher2NLS.TITLE_IMPORTER_EXPORTER_DIALOG());
    // Called after super.createContents, because the title area that shows the message only exists
    // from then on.
    setWarningMessage(m_gui.getWarningMessage());
    return contents;
  }

  /**
   * Creation of dialog area.
   */
  @Override
  protected Control createDialogArea(Composite parent) {
    Composite container = (Composite) super.createDialogArea(parent);
    container.setLayoutData(new GridData(GridData.FILL_BOTH));
    m_gui.createDialogAreaControl(container);
    applyDialogFont(container);
    return container;
  }

  /**
   * Create the button bar and add buttons for end user to interact with.
   * 
   * @param parent
   */
  @Override
  protected Composite createButtonBar(Composite parent) {
    // add Execute importer, Execute exporter, OK, APPLY, Cancel buttons
    Composite buttonsParent = new Composite(parent, SWT.NONE);
    // The middle label grabs the spare width, pushing the run buttons to the left edge and
    // OK/Apply/Cancel to the right edge.
    buttonsParent.setLayout(new GridLayout(3, false)); // three parts - left (import), center (whitespace), right (OK, APPLY, Cancel)
    buttonsParent.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    Composite left = new Composite(buttonsParent, SWT.NONE); // all buttons in one row!
    // Starts at zero columns because JFace createButton adds one column to the parent's GridLayout
    // per button. Three buttons therefore end up as three columns in a single row.
    left.setLayout(new GridLayout(0, true));
    left.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
    Control dummyComposite = new Label(buttonsParent, SWT.NONE); // transparent part
    dummyComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
    Composite right = new Composite(buttonsParent, SWT.NONE); // all buttons in one row!
    right.setLayout(new GridLayout(0, true));
    right.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    
    // The run buttons use ids 100 and 101 and get their behaviour from the listeners added in
    // addButtonActions.
    m_runImportButton = createButton(left, 100, Launcher2NLS.ACTION_RUN_IMPORTER(), true);
    m_runExportButton = createButton(left, 101, Launcher2NLS.ACTION_RUN_EXPORTER(), true);
    m_okButton = createButton(right, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    m_applyButton = createButton(right, 2, Launcher2NLS.ACTION_APPLY(), true);
    m_cancelButton = createButton(right, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, true);

    // add control memento for size and sash(es) with default values
    m_memento.addControl("importerExporterShell", new MementoHandler.ShellWrapper(getShell(), 1000, 750));
    // The defaults apply until a saved memento exists: shell 1000x750 and sash weights 30/70.
    m_memento.addControl("importerExporterSash", new MementoHandler.SashFormWrapper(m_gui.getSash(), new int[] { 30, 70 }));
    
    // Listeners and the first enablement check need every button created, so these calls come
    // after all createButton calls.
    addButtonActions();
    updateActionsAndButtons();
    
    return buttonsParent;
  }

  @Override
  protected void okPressed() {
    // OK is handled by the listener added in addButtonActions
  }

  private void addButtonActions() {
    // add button actions
    m_runImportButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // Mode 2 means import and mode 1 means export. The same mapping is used in
        // updateActionsAndButtons and showImportExportSummary.
        runImportExport(AbstractImporterExporter.MODE_IMPORT);
      }
      public void widgetDefaultSelected(SelectionEvent e) {
        runImportExport(AbstractImporterExporter.MODE_IMPORT);
      }
    });
    
    m_runExportButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        runImportExport(AbstractImporterExporter.MODE_EXPORT);
      }
      public void widgetDefaultSelected(SelectionEvent e) {
        runImportExport(AbstractImporterExporter.MODE_EXPORT);
      }
    });
    
    m_okButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        performOk();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
        performOk();
      }
    });
    
    m_applyButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        performApply();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
        performApply();
      }
    });
    
    m_cancelButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        close();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
        close();
      }
    });
  }// addButtonActions
  
  /**
   * Re-check which buttons are enabled. 
   */
  private void updateActionsAndButtons() {
    // importersChanged can fire before the button bar exists or after the dialog is disposed. In
    // either case there is nothing to update.
    if( m_runImportButton == null ||
        m_runImportButton.isDisposed()) {
      return;
    }

    // re-check if the importer/exporter can be run
    boolean runImporter = false;
    boolean runExporter = false;

    Collection<ImporterExporterTemplate> selectedTemplates = m_gui.getSelectedTemplates();

    // The run buttons are enabled only for exactly one selected template. Zero or several selected
    // templates disable both.
    if (selectedTemplates.size() == 1) {
      runImporter = true;
      runExporter = true;
      // get the template which is displayed in GUI
      ImporterExporterTemplate template = selectedTemplates.iterator().next();
      // check if template is ok
      String[] errors = template.validate();
      if(errors != null && errors.length > 0) {
        // there's an error with the importer/exporter settings
        runImporter = false;
        runExporter = false;
      }
      else {
        // correct template - operation mode selected?
        int mode = template.getSelectedMode();
        // Mode 3 allows both directions. Mode 2 enables only import, mode 1 only export, and any
        // other mode enables neither.
        if(mode == ImporterExporterTemplate.MODE_IMANDEXPORT) {
          // both operations allowed
          runImporter = true;
          runExporter = true;
        }
        else {
          // import or export? only allow the correct
          runImporter = mode == ImporterExporterTemplate.MODE_IMPORT;
          runExporter = mode == ImporterExporterTemplate.MODE_EXPORT;
        }
      }
    }

    // Both run buttons are also disabled while the selected project's name is locked in
    // LockManager.
    ConfigurationProject project = getConfigurationProject();
    boolean unlocked = project != null && !LockManager.isLocked(project.getName());
    m_runImportButton.setEnabled(runImporter && unlocked);
    m_runExportButton.setEnabled(runExporter && unlocked);
    m_okButton.setEnabled(true);
    // Apply is enabled only while the GUI holds unapplied changes.
    m_applyButton.setEnabled(m_gui.isModified());
    m_cancelButton.setEnabled(true);
    
    setErrorMessage(m_gui.getErrorMessage());
    setWarningMessage(m_gui.getWarningMessage());
  }// updateActionsAndButtons        
    
    
    /**
     * Get the project (resource) for which the importer/exporter should be run,
     * taken from the single selected element of the selection provider.
     */
    private ConfigurationProject getConfigurationProject() {
      // check if exactly one element is selected
      IStructuredSelection iss = (IStructuredSelection)m_projectProvider.getSelection();
      // Returns null unless exactly one element is selected and it resolves to a
      // ConfigurationProject.
      if(iss.size() != 1) {
        return null;
      }// size != 1
      
      Object selected = iss.getFirstElement();
      TresosProject tresosProject = TresosContentRegistry.INSTANCE.getTresosProject(selected);
      if(tresosProject == null) {
        // no project found
        return null;
      }
      if(tresosProject instanceof ConfigurationProject) {
        return (ConfigurationProject)tresosProject;
      }
      return null;
    }// getConfigurationProject
    

    /**
     * The importers/exporters have been changed in importer/exporter
     * table - re-check all actions and buttons.
     * Called by importer/exporter GUI control.
     */
    @Override
    public void importersChanged() {
      updateActionsAndButtons();
    }// importersChanged


    /**
     * Execute currently available importer/exporter template for the active project.
     */
    private void runImportExport(int mode) {
      // If the user declines to apply, the GUI stays modified and the run stops below. A run
      // therefore always uses the applied project settings.
      checkForChanges();
      if(m_gui.isModified()) {
        // an error occurred or changes not applied - stop here
        return;
      }
      // Check if template is valid - if so:
      // check warnings.
      // If both empty - run it.
      if( !checkValidation()) {
        return;
      }
      if( !checkWarnings()) {
        // modal dialog - user will run it or not
        return;
      }
      
      ConfigurationProject project = getConfigurationProject();
      if(project == null) {
        // no configuration project selected
        return;
      }

      // Each selected template is run against the same project with its own status. Each run shows
      // its own summary dialog.
      for (ImporterExporterTemplate template : m_gui.getSelectedTemplates()) {
        OperationStatus status = OperationStatus.getOkStatus();

        // run the template
        template.run(project, mode, status);
        if (!status.isAbsolutelyOk()) {
          // an error occurred
          ErrorLog.INSTANCE.log(status);
        }

        showImportExportSummary(mode, status, getShell());
      }

    }// runImportExport

    
    /**
     * Summarize the result.
     */
    public static void showImportExportSummary(int mode, OperationStatus status, Shell shell) {
      // Bit 4 of the max severity selects the error dialog and bit 2 the warning dialog. When both
      // bits are set, the error dialog wins. A status that is not absolutely OK but has neither
      // bit set still opens OperationStatusDialog, with the success text.
      int severity = status.getMaxSeverity();
      if(!status.isAbsolutelyOk()) {
        // problem occurred - open OperationStatusDialog.openMode
        int dlgStyle;
        String title;
        String message;
        if((severity & 4) != 0) {
          dlgStyle = MessageDialog.ERROR;
          if(mode == ImporterExporterTemplate.MODE_IMPORT) {
            title = Launcher2NLS.TITLE_IMPORTER_RUN_ERRORS();
            message = Launcher2NLS.MSG_IMPORTER_RUN_ERRORS();
          }
          else {
            title = Launcher2NLS.TITLE_EXPORTER_RUN_ERRORS();
            // Only the export message embeds the text of the first reported error. The import
            // message is fixed text.
            message = Launcher2NLS.MSG_EXPORTER_RUN_ERRORS(((OperationStatus)status.getErrors().get(0)).getErrorMessage(true, false));
          }
        }
        else if((severity & 2) != 0) {
          dlgStyle = MessageDialog.WARNING;
          if(mode == ImporterExporterTemplate.MODE_IMPORT) {
            title = Launcher2NLS.TITLE_IMPORTER_RUN_WARNINGS();
            message = Launcher2NLS.MSG_IMPORTER_RUN_WARNINGS();
          }
          else {
            title = Launcher2NLS.TITLE_EXPORTER_RUN_WARNINGS();
            message = Launcher2NLS.MSG_EXPORTER_RUN_WARNINGS(((OperationStatus)status.getWarnings().get(0)).getErrorMessage(true, false));
          }
        }
        else {
          dlgStyle = MessageDialog.INFORMATION;
          if(mode == ImporterExporterTemplate.MODE_IMPORT) {
            title = Launcher2NLS.TITLE_IMPORTER_RUN_SUCCESSFUL();
            message = Launcher2NLS.MSG_IMPORTER_RUN_SUCCESSFUL();
          }
          else {
            title = Launcher2NLS.TITLE_EXPORTER_RUN_SUCCESSFUL();
            message = Launcher2NLS.MSG_EXPORTER_RUN_SUCCESSFUL();
          }
        }
        OperationStatusDialog.openMode(shell, title, message, Launcher2NLS.TITLE_IMPORTER_RUN_ERRORS(), 
                                       status, dlgStyle);
      }
      else {
        // everything ok
        String title;
        String message;
        if(mode == ImporterExporterTemplate.MODE_IMPORT) {
          title = Launcher2NLS.TITLE_IMPORTER_RUN_SUCCESSFUL();
          message = Launcher2NLS.MSG_IMPORTER_RUN_SUCCESSFUL();
        }
        else {
          title = Launcher2NLS.TITLE_EXPORTER_RUN_SUCCESSFUL();
          message = Launcher2NLS.MSG_EXPORTER_RUN_SUCCESSFUL();
        }
        // show successful dialog to the user
        MessageDialog.openInformation(shell, title, message);
      }
    }// showImportExportSummary
    
    
    /**
     * Check the validation status of the selected importers/exporters.
     * If any error was found, an error message dialog is displayed.
     * @return
     *   <b>false</b> if a validation error was found                                     <br>
     *   <b>true</b>  if the importer/exporter validation status was TRUE (everything OK)
     */
    private boolean checkValidation() {
      // Collects the errors of all selected templates into one list. Templates returning null
      // contribute nothing.
      List<String> errors = new ArrayList<String>();
      for (ImporterExporterTemplate template : m_gui.getSelectedTemplates()) {
        String[] templateErrors = template.validate();
        if(templateErrors != null) {
          errors.addAll(Arrays.asList(templateErrors));
        }
      }

      // The error dialog is shown only if at least one error exists.
      if (errors.size() == 0) {
        return true;
      }

      // create a list of error messages - each error per line
      StringBuffer dialogMessageBuf = new StringBuffer(Launcher2NLS.TXT_FOLLOWING_ISSUES_DETECTED());
      // Builds: header, blank line, one "• error" line per error, blank line, closing text. For
      // example, two errors give five text lines plus two blank ones.
      dialogMessageBuf.append('\n');
      for (String error : errors) {
        dialogMessageBuf.append('\n');
        dialogMessageBuf.append("\u2022 "); // add Bullet point before each error message
        dialogMessageBuf.append(error);
      }
      dialogMessageBuf.append("\n\n");
      dialogMessageBuf.append(Launcher2NLS.TXT_IMPORTER_EXPORTER_CANNOT_BE_RUN());
      // display the message dialog 
      MessageDialog dialog = new MessageDialog(getShell(),
                                               Launcher2NLS.TITLE_ERRORS_IN_IMEXPORTER(), null,
                                               dialogMessageBuf.toString(),
                                               MessageDialog.ERROR,
                                               new String[] { IDialogConstants.OK_LABEL }, 0);
      dialog.open();
      return false;
    }// checkValidation

    
    /**
     * Check the warnings of the selected importers/exporters.
     * If any warning is found, a warning dialog is displayed.
     * @return
     *   <b>false</b> if the user does not want to run importer/exporter<br>
     *   <b>true</b>  if no warnings were found or the user wants to run it anyway
     */
    private boolean checkWarnings() {
      List<String> warnings = new ArrayList<String>();
      for (ImporterExporterTemplate template : m_gui.getSelectedTemplates()) {
        String[] templateWarnings = template.getWarnings();
        if (templateWarnings != null) {
          warnings.addAll(Arrays.asList(templateWarnings));
        }
      }

      // The warning dialog is shown only if at least one warning exists.
      if (warnings.size() == 0) {
        return true;
      }

      // create a list of warning messages - each warning per line
      StringBuffer dialogMessageBuf = new StringBuffer(Launcher2NLS.TXT_FOLLOWING_ISSUES_DETECTED());
      dialogMessageBuf.append('\n');
      for (String warning : warnings) {
        dialogMessageBuf.append('\n');
        dialogMessageBuf.append("\u2022 "); // add Bullet point before each warning message
        dialogMessageBuf.append(warning);
      }
      dialogMessageBuf.append("\n\n");
      dialogMessageBuf.append(Launcher2NLS.QUESTION_RUN_IMEXPORTER_ANYWAY());
      // display the message dialog 
      MessageDialog dialog = new MessageDialog(getShell(),
                                               Launcher2NLS.TITLE_WARNINGS_IN_IMEXPORTER(), null,
                                               dialogMessageBuf.toString(),
                                               MessageDialog.WARNING,
                                               new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 1);
      // Yes is button 0 (MessageDialog.OK) and No, the default, is button 1. Any answer other than
      // Yes, including closing the dialog, returns false and skips the run.
      return dialog.open() == MessageDialog.OK;
    }// checkWarnings
    
    
    /**
     * Check if there are any unsaved changes - if so ask user
     * WHAT TO DO (save or not)?
     * Changes are applied if the user chooses to save them.
     */
    private void checkForChanges() {
      if(!m_gui.isModified()) {
        // has not been changed
        return;
      }
      // ask the user to accept or not - apply changes
      String dialogMessage = Launcher2NLS.MSG_IMPORTER_EXPORTER_SAVE_CHANGES();
      MessageDialog dialog = new MessageDialog(getShell(),
                                               Launcher2NLS.TITLE_UNSAVED_CHANGES(), null,
                                               dialogMessage, MessageDialog.QUESTION,
                                               new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 2);
      
      int result = dialog.open();
      // Button 0 is Yes. Any other result leaves the changes unapplied.
      if(result == 0) {
        // YES - apply changes before running
        performApply();
        return;
      }
      // user does not want changes - return and continue with dialog...
    }// checkForChanges

    
    private void performOk() {
      performApply();
      if(m_gui.isModified()) {
        // changes could not be applied - stay open
        return;
      }
      close();
    }// performOk
    
    
    
    /**
     * Apply all currently made changes.
     * DOES NOTHING if no changes were made!
     */
    public void performApply() {
      if(!m_gui.isModified()) {
        // do not do anything
        return;
      }
      
      ConfigurationProject project = getConfigurationProject();
      
      // Without a project template or a single selected configuration project nothing is applied,
      // and the modified flag stays set.
      if (m_gui.getProjectTemplate() != null && project != null) {
        // apply changes
        OperationStatus status = OperationStatus.getOkStatus();
        try {
          project.update(m_gui.getProjectTemplate(), new NullProgressMonitor(), status);
        } catch (InvalidOperationException ex) {
          ErrorLog.INSTANCE.log(ex.getStatus());
          close();
          return;
        }
        // A status that is not OK keeps the modified flag, so Apply stays enabled and running
        // stays blocked. An OK status with minor messages is logged and then clears the flag.
        if (!status.isOk()) {
          ErrorLog.INSTANCE.log(status);
        } else {
          if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
          }
          // now changes are gone
          m_gui.setModified(false);
        }
        // keep track about which buttons can be used
        updateActionsAndButtons();
      }
    }// performApply
    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#isHelpAvailable()
     */
    @Override
    public boolean isHelpAvailable() {
      return false;
    }
    
    
    /**
     * Close the dialog.
     */
    @Override
    public boolean close() {
      // remove selection if any selected
      m_gui.clearSelection();
      // save the memento data
      m_memento.save();
      // Runs before super.close, so the selection is cleared and the memento saved while the
      // widgets still exist.
      m_gui.close();
      return super.close();
    }// close
    

    
    private void setWarningMessage(String message) {
      // check for message != null, if so call setMessage else
      // call resetMessage
      // required: if warnings have been reported once, they are displayed
      // until resetMessage is called. Even if getWarningMessage returns null,
      // last warning message will still be reported
      if (message != null) {
        // Shows the text with the warning icon in the title area.
        setMessage(message, IMessageProvider.WARNING);
      } else {
        resetWarningMessage();
      }
    }
    private void resetWarningMessage() {
      // Replaces any earlier warning with the default text and no warning icon.
      setMessage(MESSAGE_DEFAULT);
    }
}
