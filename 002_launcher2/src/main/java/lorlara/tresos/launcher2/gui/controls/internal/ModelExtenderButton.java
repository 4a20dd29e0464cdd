/*
 * Builds one grid row for a model extender: a name label, an icon label, a check box and, when
 * info labels are shown, a description label. Checking the box adds the extender id to the project
 * template. Unchecking removes it, unless a module configuration of the template lists the id as
 * required; then an error dialog opens and the box is re-checked. The initial check state comes
 * from the registry's autoadd flag for the template's release version, and updateButton later
 * resyncs it from the template's extender list. Enablement of the box and name label follows the
 * supplied IEnablementCalculator, evaluated at construction and on each updateButton.
 */
package lorlara.tresos.launcher2.gui.controls.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Button implementation for checking model extenders.
 *
 */
public class ModelExtenderButton
{
  //~ Instance/static variables ..................................................................................

  private Button m_button;
  private Label m_label;
  private ModelExtenderRegistry m_registry;
  private ConfigurationProjectTemplate m_projectTemplate;
  private IEnablementCalculator m_enablementCalculator;

  //~ Constructors ...............................................................................................

  /**
   * Constructor.
   * 
   * @param parent Parent composite in which eventually checkboxes for model extenders will be added.
   * @param projectTemplate The project template object.
   * @param extenderRegistry The extender object.
   * @param calc Enablement calculator
   */
  public ModelExtenderButton(Composite parent, ConfigurationProjectTemplate projectTemplate, ModelExtenderRegistry extenderRegistry, IEnablementCalculator calc)
  {
    m_projectTemplate = projectTemplate;
    m_registry = extenderRegistry;
    m_enablementCalculator = calc;

    m_label = new Label(parent, SWT.NONE);
    // Falls back to the registry id when no label is set, so the row never shows a null label.
    m_label.setText(extenderRegistry.getLabel() != null ? extenderRegistry.getLabel() : extenderRegistry.getId());
    GridData gd = new GridData(GridData.BEGINNING);
    gd.horizontalSpan = 1;
    gd.horizontalIndent = 5;
    m_label.setLayoutData(gd);

    Label icon = new Label(parent, SWT.NONE);
    if (extenderRegistry.getIcon() != null)
      icon.setImage(extenderRegistry.getIcon());
    gd = new GridData(GridData.BEGINNING);
    gd.horizontalSpan = 1;
    gd.horizontalIndent = 10;
    icon.setLayoutData(gd);

    m_button = new Button(parent, SWT.CHECK);
    m_button.setData("name", extenderRegistry.getId());
    gd = new GridData(GridData.BEGINNING);
    // The row fills five cells either way: label 1 + icon 1 + button 1 + info label 2, or label 1
    // + icon 1 + button 3 when there is no info label.
    if (InfoLabel.isShowInfoLabels())
    {
      gd.horizontalSpan = 1;
    }
    else
    {
      gd.horizontalSpan = 3;
      gd.grabExcessHorizontalSpace = true;
    }
    gd.horizontalIndent = 10;
    m_button.setLayoutData(gd);

    m_button.addSelectionListener(new SelectionListener()
    {

      @Override
      public void widgetDefaultSelected(SelectionEvent e)
      {
        // Default selection, such as a keyboard activation, is handled exactly like a normal
        // toggle.
        widgetSelected(e);
      }

      @SuppressWarnings("synthetic-access")
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        boolean selection = m_button.getSelection();
        String id = m_registry.getId();
        if (selection)
        {
          // Without a template there is nowhere to record the extender, so the check is reverted
          // at once.
          if (m_projectTemplate == null)
          {
            m_button.setSelection(false);
            return;
          }
          m_projectTemplate.addModelExtender(id);
        }
        else
        {
          // The required check runs before any removal; if some module needs the id, the box is
          // re-checked and the template stays unchanged.
          boolean isRequired = handleRequiredModelExtender(id);
          if (isRequired)
          {
            m_button.setSelection(true);
          }
          else if (m_projectTemplate.hasModelExtender(id))
          {
            // Removal only happens when the template really holds the id, and the warning follows
            // the removal.
            m_projectTemplate.removeModelExtender(id);
            // show dialog
            MessageDialog.openWarning(UI.getShell(), Launcher2NLS.TITLE_REMOVE_MODEL(), Launcher2NLS.TXT_REMOVE_MODEL());
          }
        }
      }
    });

    // Setting the selection from code does not fire the SelectionListener, so the autoadd state is
    // shown without calling addModelExtender on the template.
    m_button.setSelection(extenderRegistry.isAutoadd(m_projectTemplate.getReleaseVersion()));

    // info label with a description
    if (InfoLabel.isShowInfoLabels())
    {
      InfoLabel infoLabel = new InfoLabel(parent, SWT.NONE);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalIndent = 30;
      // The width hint is the parent's client width at construction time, which lets the
      // description wrap within the visible area.
      gd.widthHint = parent.getClientArea().width;
      infoLabel.setLayoutData(gd);
      infoLabel.setText(extenderRegistry.getDescription());
    }

    // Applies the calculator's current answer so the row starts with the right enablement.
    updateEnablement();
  }

  //~ Methods ....................................................................................................

  /**
   * Updates the selection and enablement of the button from the model extenders of the project template.
   */
  public void updateButton()
  {
    UI.run(new IR()
    {
      @SuppressWarnings("synthetic-access")
      @Override
      public void r()
        throws Exception
      {
        // The box mirrors membership of the id in the template's extender list; this setSelection
        // also fires no listener, so no add, remove or dialog happens.
        m_button.setSelection(m_projectTemplate.getModelExtenders().contains(m_registry.getId()));
        updateEnablement();
      }
    });
  }

  public final void updateEnablement()
  {
    boolean enabled = m_enablementCalculator.isEnabled();
    m_button.setEnabled(enabled);
    // Only the check box and name label are toggled; the icon label and info label keep their
    // state.
    m_label.setEnabled(enabled);
  }

  /**
   * Scans every module configuration of the template and returns true at the first one whose
   * registry lists the id as required, after showing an error that names that module; null entries
   * are skipped.
   */
  private boolean handleRequiredModelExtender(String id)
  {
    for (ModuleConfigurationTemplate template : m_projectTemplate.getModuleConfigurations())
    {
      // iterate over all required extenders of the module until a match is found
      for (String extender : template.getModuleRegistry().getRequiredModelExtenders())
      {
        if (extender != null && extender.equals(id))
        {
          MessageDialog.openError(m_button.getShell(), Launcher2NLS.TITLE_REQUIRED_MODEL(),
            Launcher2NLS.MSG_REQUIRED_MODEL(id, template.getName()));
          return true;
        }
      }
    }
    // Reached when no configuration requires the id, including when the template has no module
    // configurations.
    return false;
  }

//-- Inner Class -----------------------------------------------------------------------------------

/**
 * Enablement calculator interface for check boxes.
 */
  public interface IEnablementCalculator
  {
  //~ Methods ....................................................................................................

    /**
     * Calculates the state of the checkbox.
     * @return Enablement state.
     */
    boolean isEnabled();
  }

}
