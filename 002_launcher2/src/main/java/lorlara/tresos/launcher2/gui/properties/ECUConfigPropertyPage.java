/*
 * Builds a project property page that shows a configuration project template's ECU ID, target and
 * derivate read-only and edits three settings: minimum-list child creation, Unix line endings for
 * config data (falling back to the workspace preference), and which config classes are editable at
 * configuration time. addSections builds the controls once. readValues and readDefaultValues push
 * template or default values into them, and each control's listener writes straight back to the
 * template. The page registers as a template change listener so templateChanged reruns validation
 * of ECU ID, target and derivate, and it removes itself in dispose. The lock state and whether the
 * template is loaded decide which controls are enabled.
 */
package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.SWTUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class ECUConfigPropertyPage extends AbstractConfigurationProjectPropertyPage
  implements ITemplateChangeListener, IProjectValidationConstants{

  private Text m_ecuId = null;
  private Text m_target = null;
  private Text m_derivate = null;
  
  
  private Button m_minListChildCreation = null;
  private Button m_useProjectSpecificSettings = null;
  private Button m_unixLFConfigData = null;
  
  private Button m_configClassPublishedInformation = null;
  private Button m_configClassPreCompile = null;
  private Button m_configClassLink = null;
  private Button m_configClassPostBuild = null;  
  
  
  /**
   * Config time read from the template in readValues; it is the baseline that later selections are
   * compared against before warning the user.
   */
  private ConfigTime m_oldConfigTime = null;
  /**
   * Set once the config time warning has been shown, so a page instance shows it at most once.
   */
  private boolean m_didShowConfigTimeWarning = false;
  private Button m_enableConfigTime;
  /**
   * Preference page id used both as the page to open and as the only page listed in the dialog
   * opened from the workspace settings link.
   */
  public static final String TRESOS_PREFERENCES_ID = "lorlara.tresos.launcher2.plugin.tresos.configuration"; //$NON-NLS-1$

  @Override
  protected void addSections(Composite parent) {

    // The value returned by LockManager.tryUnlock is used as the locked flag: when it is true,
    // every section builds its editable controls disabled.
    boolean locked = LockManager.tryUnlock(getTemplate().getName());
    addECUSection(parent, locked);

    SWTUtils.addSeparator(parent, 1);
    addDisableMinListChildCreation(parent, locked);
    
    SWTUtils.addSeparator(parent, 1);
    addUnixLFSection(parent, locked);
    
    SWTUtils.addSeparator(parent, 1);
    addConfigTimeSection(parent, locked);
    
    // If registering as a listener returns true, validation runs immediately so problems are
    // reported before any template change arrives.
    if (getTemplate().addTemplateChangeListener(this)) {
      templateChanged();
    }    
  }
  
  //------------------------------------------------------------------
  // ECU section
  //------------------------------------------------------------------
  private void addECUSection(Composite parent, boolean locked) {
    Composite composite = createDefaultComposite(parent);
    // The three text fields are read-only in any case; enablement only greys them out when the
    // template is not loaded or is locked.
    boolean enabled = getTemplate().isLoaded() && !locked;
    
    // setup ECU ID, target, derivate controls
    Label ecuIdLabel = new Label(composite, SWT.NONE);
    ecuIdLabel.setText(Launcher2NLS.LABEL_ECU_ID());
    m_ecuId = new Text(composite, SWT.READ_ONLY | SWT.WRAP);      
    m_ecuId.setEnabled(enabled);
    
    Label targetLabel = new Label(composite, SWT.NONE);
    targetLabel.setText(Launcher2NLS.LABEL_TARGET());
    m_target = new Text(composite, SWT.READ_ONLY | SWT.WRAP);  
    m_target.setEnabled(enabled);
    
    Label derivateLabel = new Label(composite, SWT.NONE);
    derivateLabel.setText(Launcher2NLS.LABEL_DERIVATE());
    m_derivate = new Text(composite, SWT.READ_ONLY | SWT.WRAP);  
    m_derivate.setEnabled(enabled);
  }
  
  //------------------------------------------------------------------
  // disable minList child creation
  //------------------------------------------------------------------   
  private void addDisableMinListChildCreation(Composite parent, boolean locked) {
    // add min list child creation check box
    Composite composite = createDefaultComposite(parent, 1);

    boolean enabled = getTemplate().isLoaded() && !locked;
    
    // The checkbox means "create children" while the template stores the opposite flag, so the
    // selection is negated on write here and on read in readValues. Each click also registers the
    // page as template listener again before writing the value.
    m_minListChildCreation = createCheckBox(composite, Launcher2NLS.TXT_MIN_LIST_CHILD_CREATION(), 
                                            enabled, new SelectionListener() {

      public void widgetDefaultSelected(SelectionEvent e) {
        getTemplate().addTemplateChangeListener(ECUConfigPropertyPage.this);
        getTemplate().setDisableMinListChildCreation(!m_minListChildCreation.getSelection());
      }

      public void widgetSelected(SelectionEvent e) {
        getTemplate().addTemplateChangeListener(ECUConfigPropertyPage.this);
        getTemplate().setDisableMinListChildCreation(!m_minListChildCreation.getSelection());
      }
    });
  }   
  
  
  //------------------------------------------------------------------
  // UnixLF section
  //------------------------------------------------------------------   
  private void addUnixLFSection(Composite parent, boolean locked) {
    Composite composite = createDefaultComposite(parent, 3);

    boolean enabled = getTemplate().isLoaded() && !locked;
    
    // use project specific settings
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    // Toggling project-specific settings stores the choice in the template and then refreshes the
    // Unix LF checkbox, which is only editable while project-specific settings are in use.
    m_useProjectSpecificSettings = createCheckBox(composite, 
                                                  Launcher2NLS.TXT_USE_PROJECT_SPECIFIC_SETTINGS(),
                                                  enabled, new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        getTemplate().setUseProjectSpecificSettingsConfigurationProject(
                                  m_useProjectSpecificSettings.getSelection());
        updateUnixLFConfigDataEnablement();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        getTemplate().setUseProjectSpecificSettingsConfigurationProject(
                                  m_useProjectSpecificSettings.getSelection());
        updateUnixLFConfigDataEnablement();
      }
    });
    

    
    // show preferences link
    createPreferencesLink(composite);
    
    // add inner composite
    Composite innerComposite = new Composite(parent, SWT.NONE);
    // The inner composite is added to the page parent rather than to the three-column composite,
    // spanning two columns and indented by 10 pixels so the Unix LF option sits nested under the
    // project-specific switch.
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    gd.horizontalIndent = 10;
    innerComposite.setLayoutData(gd);
    innerComposite.setLayout(new GridLayout(1, false));
    
    SWTUtils.addSeparator(innerComposite, 1);
    
    // Writes the checkbox state straight to the template; while project-specific settings are off,
    // updateUnixLFConfigDataEnablement overwrites the displayed selection with the workspace
    // preference.
    m_unixLFConfigData = createCheckBox(innerComposite, 
                       Launcher2NLS.TXT_UNIX_LF_CONFIGDATA(), 
                       enabled, new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        getTemplate().setUnixLFConfigData(m_unixLFConfigData.getSelection());
      }
      
      public void widgetDefaultSelected(SelectionEvent e) {
        getTemplate().setUnixLFConfigData(m_unixLFConfigData.getSelection());
      }
    });
  }
  
  private Link createPreferencesLink(Composite composite) {
    Link link = new Link(composite, SWT.NONE);
    link.setFont(composite.getFont());
    // Wrapping the text in an A tag is what makes the SWT Link render it as a clickable hyperlink
    // and fire its selection listener.
    link.setText("<A>" + Launcher2NLS.TXT_CONFIGURE_WORKSPACE_SETTINGS() + "</A>"); //$NON-NLS-1$ //$NON-NLS-2$
    link.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        handleJumpToWorkspacePreferences();
      }
      
      public void widgetDefaultSelected(SelectionEvent e) {
        handleJumpToWorkspacePreferences();        
      }
    });
    
    return link;
  }
  
  
  private final void handleJumpToWorkspacePreferences() {
    // Opens the preference dialog on the page with this id, with the page filter restricted to
    // that same id so no other pages are listed.
    PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(), 
                                                          TRESOS_PREFERENCES_ID,
                                                          new String[] { TRESOS_PREFERENCES_ID }, 
                                                          null);
    dialog.open();
    
    // Runs after the dialog returns so that, when project-specific settings are off, the Unix LF
    // checkbox picks up any workspace value the user just changed.
    updateUnixLFConfigDataEnablement();
  }

  
  //------------------------------------------------------------------
  // Config Time section
  //------------------------------------------------------------------   
  private void addConfigTimeSection(Composite parent, boolean locked) {
    Group composite = new Group(parent, SWT.NONE);
    composite.setText(Launcher2NLS.TITLE_CONFIG_TIME());
    GridLayout layout = new GridLayout(2, false);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    Font font = parent.getFont();
    composite.setFont(font);
    
    boolean enabled = getTemplate().isLoaded() && !locked;    
    
    // Checking the enable box starts from the default config time, unchecking clears it to null;
    // setConfigTime refreshes the class checkboxes from that value before it is written to the
    // template and checked for a warning.
    SelectionAdapter enableDisableListener = new SelectionAdapter(){

      @Override
      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
      }

      @Override
      public void widgetSelected(SelectionEvent e) {
        ConfigTime configTime = null;
        if (m_enableConfigTime.getSelection()) {
          configTime = ConfigTime.CONFIG_TIME_DEFAULT;
        }
        setConfigTime(configTime);
        getTemplate().setConfigTime(configTime);
        
        showConfigTimeChangedWarning(configTime);
      }
    };
    
    m_enableConfigTime = new Button(composite, SWT.CHECK);
    m_enableConfigTime.setText(Launcher2NLS.TITLE_ENABLE_CONFIG_TIME());
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;    
    gd.grabExcessHorizontalSpace = true;    
    m_enableConfigTime.setLayoutData(gd);
    m_enableConfigTime.setEnabled(enabled);
    m_enableConfigTime.addSelectionListener(enableDisableListener);
    
    if (InfoLabel.isShowInfoLabels()) {
      InfoLabel infoLabel = new InfoLabel(composite, SWT.NONE);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;    
      gd.grabExcessHorizontalSpace = true;    
      gd.horizontalIndent = 30;
      // The width hint is the parent's current client area width so the info text wraps instead of
      // widening the group.
      gd.widthHint = parent.getClientArea().width;
      infoLabel.setLayoutData(gd);
      infoLabel.setText(Launcher2NLS.MSG_CONFIG_TIME());
      
      
    }
    
    // Shared by the four class checkboxes: rebuilds the config time from their current selections,
    // writes it to the template and may warn.
    SelectionAdapter changeListener = new SelectionAdapter(){

      @Override
      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
      }

      @Override
      public void widgetSelected(SelectionEvent e) {
        ConfigTime configTime = getConfigTime();
        getTemplate().setConfigTime(configTime);
        
        showConfigTimeChangedWarning(configTime);
        
      }
    };
    
    // config class publishedInformation
    m_configClassPublishedInformation = createCheckBox(composite, Launcher2NLS.
        TITLE_CONFIG_CLASS_PUBLISHED_INFORMATION(), false, changeListener);
    // The class checkboxes start disabled. setConfigTime sets enablement and selection for
    // PreCompile, Link and PostBuild, and only the selection for PublishedInformation.
    m_configClassPreCompile =  createCheckBox(composite, Launcher2NLS.
        TITLE_CONFIG_CLASS_PRE_COMPILE(), false, changeListener);
    m_configClassLink = createCheckBox(composite, Launcher2NLS.TITLE_CONFIG_CLASS_LINK(), 
                                       false, changeListener);
    m_configClassPostBuild = createCheckBox(composite, Launcher2NLS.TITLE_CONFIG_CLASS_POST_BUILD(), 
                                            false, changeListener);
  }
  
  private Button createCheckBox(Composite composite, String title, boolean enabled,
                                SelectionListener enableDisableListener) {
    // Each checkbox fills its cell horizontally and takes the given enablement and listener;
    // callers derive enablement from the loaded and locked state.
    Button result = new Button(composite, SWT.CHECK);
    result.setText(title);
    result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    result.setEnabled(enabled);
    result.addSelectionListener(enableDisableListener);    
    
    return result;
  }
  
  /**
   * Converts the checkbox state back into a config time: null when the enable box is unchecked,
   * otherwise a ConfigTime of the checked classes in the fixed order PublishedInformation,
   * PreCompile, Link, PostBuild. For example, with only PreCompile and PostBuild checked the array
   * is [PreCompile, PostBuild]; with none checked it is empty.
   */
  private ConfigTime getConfigTime() {
    if (!m_enableConfigTime.getSelection()) {
      // disabled
      return null;
    }
    
    List<ImplConfigClassAttribute.ConfigClass> editableConfigClasses = new ArrayList<ImplConfigClassAttribute.ConfigClass>();
    if (m_configClassPublishedInformation.getSelection()) {
      editableConfigClasses.add(ImplConfigClassAttribute.ConfigClass.PublishedInformation);
    }
    if (m_configClassPreCompile.getSelection()) {
      editableConfigClasses.add(ImplConfigClassAttribute.ConfigClass.PreCompile);
    }
    if (m_configClassLink.getSelection()) {
      editableConfigClasses.add(ImplConfigClassAttribute.ConfigClass.Link);
    }
    if (m_configClassPostBuild.getSelection()) {
      editableConfigClasses.add(ImplConfigClassAttribute.ConfigClass.PostBuild);
    }
    
    ConfigTime configTime = new ConfigTime(editableConfigClasses.toArray(
        new ImplConfigClassAttribute.ConfigClass[editableConfigClasses.size()]));
    
    return configTime;
  }
  
  private void setConfigTime(ConfigTime configTime) {
    // Unlike addSections, which calls tryUnlock, this reads the current lock state, so enablement
    // reflects the lock at each call.
    boolean templateEditable = getTemplate().isLoaded() &&
      !LockManager.isLocked(getTemplate().getName());
    boolean configTimeEnabled = true;
    ConfigTime effectiveTime = configTime;
    // Null means config time is disabled: the enable box is cleared and the class boxes show the
    // default config time's selections but stay disabled.
    if (configTime == null) {
      configTimeEnabled = false;
      effectiveTime = ConfigTime.CONFIG_TIME_DEFAULT;
    }    
    
    // enabled / disable checkbox
    m_enableConfigTime.setSelection(configTimeEnabled);
    m_enableConfigTime.setEnabled(templateEditable);
    
    // editable config classes
    m_configClassPreCompile.setEnabled(configTimeEnabled && templateEditable);
    // Class boxes are editable only when config time is enabled and the template is loaded and
    // unlocked.
    m_configClassLink.setEnabled(configTimeEnabled && templateEditable);
    m_configClassPostBuild.setEnabled(configTimeEnabled && templateEditable);
    
    // Selections always come from effectiveTime, so a null config time still displays the
    // default's editable classes.
    m_configClassPublishedInformation.setSelection(effectiveTime.isEditable(ImplConfigClassAttribute.ConfigClass.PublishedInformation));
    m_configClassPreCompile.setSelection(effectiveTime.isEditable(ImplConfigClassAttribute.ConfigClass.PreCompile));
    m_configClassLink.setSelection(effectiveTime.isEditable(ImplConfigClassAttribute.ConfigClass.Link));
    m_configClassPostBuild.setSelection(effectiveTime.isEditable(ImplConfigClassAttribute.ConfigClass.PostBuild));
  }
  
  private void updateUnixLFConfigDataEnablement() {
    // The Unix LF box is editable only when project-specific settings are checked and the template
    // is loaded and not locked.
    boolean enabled = m_useProjectSpecificSettings.getSelection();
    m_unixLFConfigData.setEnabled(enabled && getTemplate().isLoaded() &&
      !LockManager.isLocked(getTemplate().getName()));
    // Without project-specific settings the box displays the workspace preference instead; the
    // template's own value is not changed here.
    if (!enabled) {
      m_unixLFConfigData.setSelection(
          WorkbenchPreferenceAccessor.getUseUnixLfConfigData());
    }
  }  
  
  
  @Override
  protected void readDefaultValues(OperationStatus status) {
    // Restoring defaults switches back to workspace settings and disables config time in both the
    // controls and the template; the min list box keeps its current selection.
    m_useProjectSpecificSettings.setSelection(false);
    getTemplate().setUseProjectSpecificSettingsConfigurationProject(false);
    setConfigTime(null);
    getTemplate().setConfigTime(null);
    updateUnixLFConfigDataEnablement();
  }

  @Override
  protected void readValues(OperationStatus status) {
    ConfigurationProjectTemplate template = getTemplate();
    // Order matters: the Unix LF selection is taken from the template first, then
    // updateUnixLFConfigDataEnablement may replace it with the workspace value when
    // project-specific settings are off.
    m_useProjectSpecificSettings.setSelection(template.
        isUseProjectSpecificSettingsConfigurationProject());
    m_unixLFConfigData.setSelection(template.getUnixLfConfigData());        
    m_minListChildCreation.setSelection(!template.isDisableMinListChildCreation());
    
    updateUnixLFConfigDataEnablement();
    // A null ECU ID, target or derivate is shown as the not-set text rather than as an empty
    // field.
    m_ecuId.setText((template.getEcuId() != null) ? template.getEcuId() : 
        Launcher2NLS.TXT_VALUE_NOT_SET());
    m_target.setText((template.getTarget() != null) ? template.getTarget() : 
        Launcher2NLS.TXT_VALUE_NOT_SET());
    m_derivate.setText((template.getDerivate() != null) ? template.getDerivate() : 
        Launcher2NLS.TXT_VALUE_NOT_SET());
    
    // The loaded config time becomes the baseline for showConfigTimeChangedWarning; setConfigTime
    // then mirrors it into the checkboxes.
    m_oldConfigTime = template.getConfigTime();
    setConfigTime(m_oldConfigTime);
    
    templateChanged();
  }

  public void templateChanged() {
    // Requests validation of the ECU ID, target and derivate only, the three flags combined with
    // bitwise OR.
    super.templateChanged(VALIDATE_PROJECT_ECU_ID | VALIDATE_PROJECT_TARGET | VALIDATE_PROJECT_DERIVATE);
  }

  @Override
  public void dispose() {
    // remove template change listener
    if (s_template != null) {
      // Removing the listener before the superclass disposes the page stops the template from
      // calling templateChanged on this page afterwards.
      s_template.removeTemplateChangeListener(this);
    }

    super.dispose();
  }  
  
  private void showConfigTimeChangedWarning(ConfigTime newConfigTime) {
    // Once the warning has been shown, later changes return here without any check.
    if (m_didShowConfigTimeWarning) {
      // already done
      return;
    }
    // Warns only when a config time was loaded and ConfigTime.isEarlier reports it earlier than
    // the new one; the dialog takes a preference key in the plug-in's preference store, and the
    // flag is set after the call so later changes skip this check.
    if (m_oldConfigTime != null && m_oldConfigTime.isEarlier(newConfigTime)) {
      DoNotShowAgainDialog.showDialog(getShell(), 
          Launcher2NLS.TITLE_CONFIG_TIME_CHANGED(), 
          null, 
          Launcher2NLS.TXT_CHANGED_CONFIG_TIME(), MessageDialog.WARNING,
          PlugInLauncher2.getDefault().getPreferenceStore(),
          "pref_show_config_time_changed_warning"); //$NON-NLS-1$
      m_didShowConfigTimeWarning = true;
    }
  }  

}
