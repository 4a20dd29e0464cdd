package lorlara.tresos.launcher2.gui.controls.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.module.wizard.internal.ModuleConfigWizardPageAdditionRegistry;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.FileText;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.lib2.util.swt.VariablesFileText;
import lorlara.tresos.lib2.util.swt.wizard.dynamic.AbstractDynamicWizardPage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * <code>DetailsPaneHandler</code>
 * </p>
 */
public class DetailsPaneHandler {
  /** {@link ModuleInfo} for module configurations. */
  private class ModuleConfigurationInfo implements ITemplateChangeListener,
      AbstractDynamicWizardPage.IDynamicWizardPageListener {
    /** Control for file generation path. */
    private Button              useDefaultGenPathCheckbox;
    /** Text control for file generation path. */
    private FileText            generationPathText;

    /** Sub group for all detail controls. */
    private Group               m_mainGroup;
    /** Tabfolder for pages of this object. Has 'General' page. */
    private CTabFolder          m_detailTabFolder;
    /** Composite for the 'General' page. */
    private Composite           m_generalComposite;

    /** Combo for pre configuration settings. */
    private Combo               m_preConfCombo;
    /** Description of the selected pre configuration. */
    private Label               m_preConfDescription;
    /** Combo for recommended configuration settings. */
    private Combo               m_recConfCombo;
    /** Description of the selected recommended configuration. */
    private Label               m_recConfDescription;
    /** Checkbox to select the default config file path. */
    private Button              m_useDefaultLocationCheckbox;
    /** Text control to specify the config file path. */
    private FileText            m_fileText;

    /** Checkbox to toggle if config should be loaded from the file or used as preset. */
    private Button              m_loadExistingCheckBox;

    /** Module information for this configuration. */
    private ModuleInfo          m_embeddedModuleInfo;

    /** Template object we keep updated for the currently selected config. */
    private ModuleConfigurationTemplate       m_moduleConfigTemplate;

    /** Registry of additional wizard pages. */
    private ModuleConfigWizardPageAdditionRegistry m_additionRegistry;

    /** Error string to check if errors have changed. */
    private String              m_lastError;

    /** True while we're working on the pages (to avoid flickering). */
    private boolean             m_inReCreate;

    /** Modify listener to handle manual edits in file path text. */
    private ModifyListener      m_fileTextModifyListener;

    /**
     * Create module configuration info into composite.
     * 
     * @param container
     *          The composite to create this into.
     * @param pageAdditionRegistry
     *          The wizard page registry for our tabs.
     */
    private ModuleConfigurationInfo(Composite container,
        ModuleConfigWizardPageAdditionRegistry pageAdditionRegistry) {
      // The group is the control that the outer stack layout shows; every other widget of this
      // page lives inside it.
      m_mainGroup = new Group(container, SWT.NONE);
      m_mainGroup.setLayout(new GridLayout(1, false));
      m_additionRegistry = pageAdditionRegistry;
      initTabFolderAndGeneralTab();
    }

    /**
     * Create TabFolder and tabitem and content.
     */
    private void initTabFolderAndGeneralTab() {
      // Tab 0 must stay the General tab: recreateAdditionalTabItems and notifyPageChange treat
      // every index from 1 upward as an addition page.
      m_detailTabFolder = new CTabFolder(m_mainGroup, SWT.BOTTOM | SWT.FLAT);
      m_detailTabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

      // prefer current L&F
      m_detailTabFolder
          .setSimple(PlatformUI.getPreferenceStore().getBoolean("SHOW_TRADITIONAL_STYLE_TABS")); //$NON-NLS-1$

      // create tab content
      createGeneralTabContents();

      // create tab item
      CTabItem generalTabItem = new CTabItem(m_detailTabFolder, SWT.NONE);
      generalTabItem.setText(Launcher2NLS.TITLE_MODULE_CONFIGURATIONS_GENERAL_TABITEM());
      generalTabItem.setImage(Images.getIcon("icon_transparent.gif")); //$NON-NLS-1$
      generalTabItem.setControl(m_generalComposite);

      // pre-select general tab
      m_detailTabFolder.setSelection(generalTabItem);
    }

    /**
     * Update with data from the given template.
     * 
     * @param template
     *          The template to use.
     */
    @SuppressWarnings("unqualified-field-access")
    private void updateContent(ModuleConfigurationTemplate template) {
      // Template listeners can still call in after the widgets are gone, so a disposed group ends
      // the update.
      if (getControl().isDisposed())
        return;

      // This compares references, so an equal but distinct template object still counts as a
      // change and rebuilds the addition tabs.
      boolean templateChanged = (template != m_moduleConfigTemplate);

      // The listener moves from the old template to the new one, so only the template on display
      // triggers templateChanged.
      if (templateChanged) {
        if (m_moduleConfigTemplate != null)
          m_moduleConfigTemplate.removeTemplateChangeListener(this);

        m_moduleConfigTemplate = template;
        m_moduleConfigTemplate.addTemplateChangeListener(this);
      }

      // mainGroupTitle reads the field, which equals template here because of the swap above. The
      // title is only set when it differs.
      String mainGroupTitle = mainGroupTitle(template);
      if (!m_mainGroup.getText().equals(mainGroupTitle))
        m_mainGroup.setText(mainGroupTitle);

      // Addition tabs are only rebuilt for a different template. A refresh of the same template
      // must not dispose the controls the user is editing in them.
      if (templateChanged)
        recreateAdditionalTabItems();

      // This needs the field to be set already, since the general page reads everything from
      // m_moduleConfigTemplate.
      populateGeneralPage();

      m_generalComposite.layout();
    }

    private String mainGroupTitle(ModuleConfigurationTemplate template) {
      return Launcher2NLS.TITLE_MODULE_CONFIGURATIONS_DETAILSPANE("\"" + m_moduleConfigTemplate.getName() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Recreate the second tabitems.
     */
    @SuppressWarnings("unqualified-field-access")
    private void recreateAdditionalTabItems() {
      // The flag blocks notifyPageChange while the pages are created, because createControl and
      // the listener registration can fire page changes before all tabs exist. Resetting
      // m_lastError makes the next validation count as changed, so the tab icons get refreshed.
      m_inReCreate = true;
      m_lastError = null;
      List<AbstractWizardPageAddition> wizardPageAdditions = m_additionRegistry
          .getWizardPageAdditions(m_moduleConfigTemplate);

      int additionalPageCount = wizardPageAdditions.size();
      int itemCount = m_detailTabFolder.getItemCount();
      // With only the General tab present and no additions to add, the folder is left untouched
      // and no notification is sent.
      boolean tabsChanged = (itemCount > 1) || (additionalPageCount > 0);
      if (tabsChanged) {
        // remove all but general tab
        for (int i = 1; i < itemCount; ++i)
          m_detailTabFolder.getItem(1).dispose();

        // create tabs for all addions
        for (AbstractWizardPageAddition pageAddition : wizardPageAdditions) {
          CTabItem cTabItem = new CTabItem(m_detailTabFolder, SWT.NONE);
          cTabItem.setText(pageAddition.getTitle());
          pageAddition.addDynamicWizardPageListener(this);
          cTabItem.setToolTipText(pageAddition.getMessage());
          // createControl reports problems through this status object instead of throwing. A
          // non-OK result is logged and the tab is still added.
          OperationStatus status = OperationStatus.getOkStatus();
          cTabItem.setControl(pageAddition.createControl(m_detailTabFolder,
              status));
          if (!status.isOk())
            ErrorLog.INSTANCE.log(status);
        }
      }
      m_inReCreate = false;
      // This runs after the flag is cleared, so the freshly built tabs are validated and get their
      // icons.
      if (tabsChanged)
        notifyPageChange(); // may trigger recursive run (checks m_inReCreate
                            // flag)
    }

    /**
     * Update data from m_moduleConfigTemplate.
     */
    @SuppressWarnings("unqualified-field-access")
    private void populateGeneralPage() {
      // The combos must be filled before the config file section. populateConfigFileSection calls
      // setLoadExistingState, and that enables the combos depending on their item counts.
      populatePreConfCombo();
      populateRecConfCombo();

      populateConfigFileSection();

      populateGenPathSection();

      String moduleId = m_moduleConfigTemplate.getModuleId();
      m_embeddedModuleInfo.populateContent(ModuleRegistry.getModuleRegistration(moduleId));
    }
    
    @SuppressWarnings("unqualified-field-access")
    private void populatePreConfCombo()
    {
      String moduleId = m_moduleConfigTemplate.getModuleId();
      boolean isNew = !m_moduleConfigTemplate.isUpdate();
      boolean loadExistingConfig = m_moduleConfigTemplate.isLoadConfig();
      
      Collection<String> preConfigurationNames = SchemaRegistry.getPreConfigurationNames(moduleId);
      // The combos are emptied and disabled when the module has no pre-configurations, or when an
      // existing configuration loads its own file.
      if (preConfigurationNames.isEmpty() || (!isNew && loadExistingConfig)) {
        m_preConfCombo.setItems(new String[] {});
        m_preConfCombo.setEnabled(false);
        m_preConfDescription.setText(""); //$NON-NLS-1$
        return;
      }
      // The names are sorted in a copy so the collection returned by the registry is never
      // reordered.
      preConfigurationNames = new ArrayList<String>(preConfigurationNames);
      Collections.sort((List) preConfigurationNames);
      m_preConfCombo.setItems(preConfigurationNames.toArray(new String[preConfigurationNames.size()]));
      String preConfig = m_moduleConfigTemplate.getPreConfig();
      // note preConfig may be empty string
      int index = preConfig == null ? -1 : m_preConfCombo.indexOf(preConfig);
      if (index == -1) {
        ErrorLog.INSTANCE.log(ProjectOperationStatus.INVALID_PRECONFIGURATION(preConfig, moduleId));
        String defaultPreConfiguration = SchemaRegistry.getDefaultPreConfiguration(moduleId);
        index = defaultPreConfiguration == null ? 0 : m_preConfCombo.indexOf(defaultPreConfiguration);
      }
      m_preConfCombo.select(index);
      // Only new configurations may change the pre-config. populateConfigFileSection may disable
      // the combo again afterwards.
      m_preConfCombo.setEnabled(isNew);
      updatePreConfigDescription();
    }
    
    /**
     * Initialize the recommended configuration combo.
     */
    @SuppressWarnings("unqualified-field-access")
    private void populateRecConfCombo()
    {
      String moduleId = m_moduleConfigTemplate.getModuleId();
      boolean isNew = !m_moduleConfigTemplate.isUpdate();
      boolean loadExistingConfig = m_moduleConfigTemplate.isLoadConfig();
      
      Collection<String> recConfigurationNames = SchemaRegistry.getRecConfigurationNames(moduleId);
      if (recConfigurationNames.isEmpty() || (!isNew && loadExistingConfig)) {
        m_recConfCombo.setItems(new String[] {});
        m_recConfCombo.setEnabled(false);
        m_recConfDescription.setText(""); //$NON-NLS-1$
        return;
      }
      recConfigurationNames = new ArrayList<String>(recConfigurationNames);
      Collections.sort((List) recConfigurationNames);
      m_recConfCombo.setItems(recConfigurationNames.toArray(new String[recConfigurationNames.size()]));
      // "None" is inserted at index 0 after the sorted names, so real names sit at 1..n. For
      // example, names {"B","A"} give items ["None","A","B"].
      m_recConfCombo.add(Launcher2NLS.TXT_NONE(), 0);
      String recConfig = m_moduleConfigTemplate.getRecConfig();
      // note recConfig may be empty string
      int index = recConfig == null ? 0 : m_recConfCombo.indexOf(recConfig);
      if (index == -1) {
        ErrorLog.INSTANCE.log(ProjectOperationStatus.INVALID_RECCONFIGURATION(recConfig, moduleId));
        String defaultRecConfiguration = SchemaRegistry.getDefaultRecConfiguration(moduleId);
        index = defaultRecConfiguration == null ? 0 : m_recConfCombo.indexOf(defaultRecConfiguration);
      }
      m_recConfCombo.select(index);
      m_recConfCombo.setEnabled(isNew);
      updateRecConfigDescription();
    }

    /**
     * Initialize configuration file section.
     */
    @SuppressWarnings("unqualified-field-access")
    private void populateConfigFileSection()
    {
      String moduleId = m_moduleConfigTemplate.getModuleId();
      boolean isNew = !m_moduleConfigTemplate.isUpdate();
      boolean loadExistingConfig = m_moduleConfigTemplate.isLoadConfig();
      
      SchemaRegistry[] schemaRegistrations = SchemaRegistry.getSchemaRegistrations(moduleId);
      // Without a schema registration there is no config file. The whole section is cleared and
      // disabled, and clearing the load-existing state re-enables the pre/rec combos for new
      // configurations.
      if (schemaRegistrations == null || schemaRegistrations.length == 0) {
        m_useDefaultLocationCheckbox.setSelection(false);
        m_useDefaultLocationCheckbox.setEnabled(false);
        m_fileText.setPath(""); //$NON-NLS-1$
        m_fileText.setEnabled(false);
        setLoadExistingState(false);
        m_loadExistingCheckBox.setEnabled(false);
        return;
      }
      
      // set default location checkbox
      m_useDefaultLocationCheckbox.setSelection(m_moduleConfigTemplate.getFile().equals(
          m_moduleConfigTemplate.computeDefaultConfigfilePath()));
      m_useDefaultLocationCheckbox.setEnabled(isNew);
      // set basePath and initialPath of VariablesFileText from project
      if (m_fileText.getBasePath() == null) {
        TresosProject tp = ProjectManager.getTresosProject(m_moduleConfigTemplate.getProjectTemplate()
            .getName());
        if (tp != null) {
          try {
            // An empty relative path resolves to the project root, which serves as the base for
            // variable paths.
            File f = tp.getPathInProject(""); //$NON-NLS-1$
            if (f != null)
              m_fileText.setBasePath(f.getPath());
            f = tp.getPathInProject("config");//$NON-NLS-1$
            if (f != null)
              m_fileText.setInitialPath(f.getPath());
          } catch (InvalidOperationException ex) {
            ErrorLog.INSTANCE.log(ex);
          }
        }
      }
      // populate FileText with config file path
      m_fileText.removeModifyListener(m_fileTextModifyListener);
      m_fileText.setFile(m_moduleConfigTemplate.getFile());
      m_fileText.addModifyListener(m_fileTextModifyListener);
      m_fileText.setEnabled(isNew && !m_useDefaultLocationCheckbox.getSelection());
      
      boolean fileExists = m_moduleConfigTemplate.fileExists();
      m_loadExistingCheckBox.setEnabled(isNew && fileExists);
      // The checkbox is only ticked if the template asks to load and the file really exists. A
      // missing file forces it off and re-enables the combos.
      setLoadExistingState(fileExists && loadExistingConfig);
    }
    
    /**
     * Initialize the generation path section.
     */
    @SuppressWarnings("unqualified-field-access")
    private void populateGenPathSection()
    {
      useDefaultGenPathCheckbox.setEnabled(true);
      String specificGenerationPath = m_moduleConfigTemplate.getGenerationPath();
      // A null generation path means the project's default is used. The text then shows the
      // project path but stays disabled.
      if (specificGenerationPath != null) {
        useDefaultGenPathCheckbox.setSelection(false);
        generationPathText.setFile(specificGenerationPath);
      } else {
        useDefaultGenPathCheckbox.setSelection(true);
        generationPathText.setFile(m_moduleConfigTemplate.getProjectTemplate()
            .getGenerationPath());
      }
      generationPathText
          .setEnabled(!useDefaultGenPathCheckbox.getSelection());
    }
    
    /**
     * Set the label for the selected pre configuration.
     */
    @SuppressWarnings("unqualified-field-access")
    private void updatePreConfigDescription()
    {
      String preConfigurationDescription = SchemaRegistry.getPreConfigurationDescription(
          m_moduleConfigTemplate.getModuleId(), m_preConfCombo.getText());
      m_preConfDescription.setText(
          labelText(preConfigurationDescription));
    }

    /**
     * Set the label for the selected recommended configuration.
     */
    @SuppressWarnings("unqualified-field-access")
    private void updateRecConfigDescription()
    {
      // "None" has no description in the registry, so the label is cleared instead of showing the
      // no-description text.
      if (m_recConfCombo.getText().equals(Launcher2NLS.TXT_NONE()))
        m_recConfDescription.setText(""); //$NON-NLS-1$
      else {
        String recConfigurationDescription = SchemaRegistry.getRecConfigurationDescription(
            m_moduleConfigTemplate.getModuleId(), m_recConfCombo.getText());
        m_recConfDescription.setText(
            labelText(recConfigurationDescription));
      }
    }

    /**
     * Create all controls related to the general page's contents.
     */
    @SuppressWarnings("unqualified-field-access")
    private void createGeneralTabContents() {
      // general composite
      m_generalComposite = new Composite(m_detailTabFolder, SWT.NONE);
      m_generalComposite.setLayout(new GridLayout(1, false));

      // choose initial configuration
      generatePreConfigSection();

      // choose recommended configuration (optional)
      generateRecConfigSection();

      // choose config file section
      generateConfigFileSection();

      // choose generation path section
      generateGenerationPathSection();

      // module info
      m_embeddedModuleInfo = new ModuleInfo(m_generalComposite, false);
    }

    @SuppressWarnings("unqualified-field-access")
    private void enablePreRecConfCombo(boolean enable) {
      boolean isNew = !m_moduleConfigTemplate.isUpdate();
      // A combo is enabled only for a new configuration, when enable is true and it has at least
      // one item. Empty combos therefore stay disabled.
      m_preConfCombo.setEnabled(isNew && enable && (m_preConfCombo.getItemCount() > 0));

      m_recConfCombo.setEnabled(isNew && enable && (m_recConfCombo.getItemCount() > 0));
    }

    private void setLoadExistingState(boolean selected) {
      // The checkbox and the combos move together: while an existing file is loaded, the pre/rec
      // choices are disabled.
      m_loadExistingCheckBox.setSelection(selected);
      enablePreRecConfCombo(!selected);
    }

    @SuppressWarnings("unqualified-field-access")
    private void generateConfigFileSection() {
      Group configFileGroup = new Group(m_generalComposite, SWT.NONE);
      configFileGroup.setText(Launcher2NLS.TITLE_CONFIG_FILE());
      configFileGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      configFileGroup.setLayout(new GridLayout(2, false));

      // add use default location button
      m_useDefaultLocationCheckbox = new Button(configFileGroup, SWT.CHECK);
      m_useDefaultLocationCheckbox.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      m_useDefaultLocationCheckbox.setText(Launcher2NLS.TXT_USE_DEFAULT_LOCATION());

      // add load existing button
      m_loadExistingCheckBox = new Button(configFileGroup, SWT.CHECK);
      m_loadExistingCheckBox.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      m_loadExistingCheckBox.setText(Launcher2NLS.TXT_LOAD_EXISTING_FILE());
      m_loadExistingCheckBox.setToolTipText(Launcher2NLS.TOOLTIP_LOAD_EXISTING_FILE());

      // add config file location
      m_fileText = new VariablesFileText(configFileGroup, SWT.NONE, null);
      GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
      gridData.horizontalSpan = 3;
      m_fileText.setLayoutData(gridData);
      m_fileText.setFilterExtensions(new String[] { "*.xdm" }); //$NON-NLS-1$

      // hook use default checkbox behavior
      m_useDefaultLocationCheckbox.addSelectionListener(new SelectionAdapter() {
        @Override
        @SuppressWarnings("unqualified-field-access")
        public void widgetSelected(SelectionEvent e) {
          // Ticking the box writes the computed default path into the template at once. Unticking
          // only unlocks the text; the typed path is committed on focus loss.
          if (m_useDefaultLocationCheckbox.getSelection()) {
            String filename = m_moduleConfigTemplate.computeDefaultConfigfilePath();
            m_moduleConfigTemplate.setFile(filename);
            m_fileText.setFile(filename);
            m_fileText.setEnabled(false);
          } else {
            m_fileText.setEnabled(true);
            m_fileText.setFocus();
          }
        }
      });

      m_fileText.addFocusListener(new FocusAdapter() {
        @Override
        public void focusLost(FocusEvent e) {
          // The typed path reaches the template only when focus leaves the field, not on every
          // keystroke.
          checkFilenameModified();
        }
      });

      m_fileTextModifyListener = new ModifyListener() {

        @SuppressWarnings("unqualified-field-access")
        public void modifyText(ModifyEvent e) {
          // Each edit only re-checks whether the typed file exists and updates the checkbox. It
          // does not write the path or the load flag into the template.
          initializeLoadExisting(m_fileText.getPath(), /* force= */false);
        }
      };
      m_fileText.addModifyListener(m_fileTextModifyListener);

      // hook load existing checkbox behavior
      m_loadExistingCheckBox.addSelectionListener(new SelectionAdapter() {
        @Override
        @SuppressWarnings("unqualified-field-access")
        public void widgetSelected(SelectionEvent e) {
          boolean isSelected = m_loadExistingCheckBox.getSelection();
          // Unticking means the existing file will be replaced, so a warning is shown. The user
          // can suppress it for good through the named preference key.
          if (!isSelected) {
            DoNotShowAgainDialog.showDialog(
                m_contentPane.getShell(),
                Launcher2NLS.TITLE_CONFIG_FILE(),
                null,
                Launcher2NLS.MSG_WARNING_FILE_OVERWRITE(m_fileText.getPath()),
                MessageDialog.WARNING,
                PlugInLauncher2.getDefault().getPreferenceStore(),
                "pref_show_overwrite_existing_config_file_warning"); //$NON-NLS-1$
          }
          m_moduleConfigTemplate.setLoadConfig(isSelected);
          enablePreRecConfCombo(!isSelected);
        }
      });
    }

    @SuppressWarnings("unqualified-field-access")
    private void generateGenerationPathSection() {
      Group generationPathGroup = new Group(m_generalComposite, SWT.NONE);
      generationPathGroup.setText(Launcher2NLS.TITLE_GEN_PATH());
      generationPathGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      generationPathGroup.setLayout(new GridLayout(2, false));

      // add use default location button
      useDefaultGenPathCheckbox = new Button(generationPathGroup, SWT.CHECK);
      useDefaultGenPathCheckbox.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      useDefaultGenPathCheckbox.setText(Launcher2NLS.TXT_USE_DEFAULT_LOCATION());

      // add config file location
      generationPathText = new VariablesFileText(generationPathGroup, SWT.NONE, null, true);
      GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
      gridData.horizontalSpan = 3;
      generationPathText.setLayoutData(gridData);

      // hook use default checkbox behavior
      useDefaultGenPathCheckbox.addSelectionListener(new SelectionAdapter() {
        @Override
        @SuppressWarnings("unqualified-field-access")
        public void widgetSelected(SelectionEvent e) {
          // Ticking stores null so the template follows the project's generation path. Unticking
          // stores the path currently shown as an explicit value.
          if (useDefaultGenPathCheckbox.getSelection()) {
            String genPath = m_moduleConfigTemplate.getProjectTemplate().getGenerationPath();
            m_moduleConfigTemplate.setGenerationPath(null);
            generationPathText.setFile(genPath);
            generationPathText.setEnabled(false);
          } else {
            generationPathText.setEnabled(true);
            m_moduleConfigTemplate.setGenerationPath(generationPathText.getPath());
            generationPathText.setFocus();
          }
        }
      });

      generationPathText.addFocusListener(new FocusAdapter() {
        @Override
        @SuppressWarnings("unqualified-field-access")
        public void focusLost(FocusEvent e) {
          // This commits whatever the field holds when focus leaves it, even if the text was not
          // changed.
          m_moduleConfigTemplate.setGenerationPath(generationPathText.getPath());
        }
      });
    }

    @SuppressWarnings("unqualified-field-access")
    private void generateRecConfigSection() {
      Group recConfigGroup = new Group(m_generalComposite, SWT.NONE);
      recConfigGroup.setText(Launcher2NLS.LABEL_REC_CONFIG());
      recConfigGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      recConfigGroup.setLayout(new GridLayout(1, false));

      m_recConfCombo = new Combo(recConfigGroup, SWT.READ_ONLY);
      m_recConfCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      m_recConfDescription = SWTUtils.wrappingLabel(recConfigGroup, ""); //$NON-NLS-1$

      m_recConfCombo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          String selected = ((Combo) e.getSource()).getText();
          // The "None" entry is stored as null, matching how populateRecConfCombo maps null back
          // to index 0.
          if (selected.equals(Launcher2NLS.TXT_NONE()))
            selected = null;
          m_moduleConfigTemplate.setRecConfig(selected);
          updateRecConfigDescription();
          m_generalComposite.layout();
        }
      });
    }

    @SuppressWarnings("unqualified-field-access")
    private void generatePreConfigSection() {
      Group preConfigGroup = new Group(m_generalComposite, SWT.NONE);
      preConfigGroup.setText(Launcher2NLS.LABEL_PRE_CONFIG());
      preConfigGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      preConfigGroup.setLayout(new GridLayout(1, false));

      m_preConfCombo = new Combo(preConfigGroup, SWT.READ_ONLY);
      m_preConfCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
      m_preConfDescription = SWTUtils.wrappingLabel(preConfigGroup, ""); //$NON-NLS-1$

      m_preConfCombo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          String selected = ((Combo) e.getSource()).getText();
          m_moduleConfigTemplate.setPreConfig(selected);
          updatePreConfigDescription();
          m_generalComposite.layout();
        }
      });
    }

    @SuppressWarnings("unqualified-field-access")
    private void checkFilenameModified() {
      String filename = m_fileText.getPath();
      // setFile is skipped when the path did not change.
      if (m_moduleConfigTemplate.getFile().equals(filename))
        return;
      m_moduleConfigTemplate.setFile(filename);
    }

    @SuppressWarnings("unqualified-field-access")
    private void initializeLoadExisting(String filename, boolean force) {
      // Without force, an empty or null path is ignored, so clearing the field keeps the last
      // checkbox state. With force, the load flag is also written to the template; otherwise only
      // the widgets change.
      if (!force && (filename == null || "".equals(filename))) //$NON-NLS-1$
        return;
      boolean fileExists = m_moduleConfigTemplate.fileExists(filename);
      m_loadExistingCheckBox.setEnabled(fileExists);
      setLoadExistingState(fileExists);
      if (force)
        m_moduleConfigTemplate.setLoadConfig(fileExists);
    }

    /**
     * This re-renders the same template object, so updateContent keeps the addition tabs and only
     * refreshes the title and the General page.
     */
    public void templateChanged() {
      UI.run(new IR(){
        public void r() {
          updateContent(m_moduleConfigTemplate);
        }});
    }

    /**
     * Get our top control.
     * 
     * @return The group we own and insert all our controls.
     */
    private Control getControl() {
      return m_mainGroup;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unqualified-field-access")
    public void notifyPageChange() {
      // Calls made while the tabs are being rebuilt are dropped; recreateAdditionalTabItems sends
      // one notification at the end instead.
      if (m_inReCreate)
        return;
      String[] validationResult = m_moduleConfigTemplate
          .validate(IProjectValidationConstants.VALIDATE_TEMPLATE_ADDITIONS_MODULE_CONFIGS);
      String firstError;
      // firstError is never null. It is "" for no result and "null" for a null first entry, so it
      // always differs from the null that recreateAdditionalTabItems leaves in m_lastError.
      if (validationResult != null)
        firstError = validationResult[0] != null ? validationResult[0] : "null"; //$NON-NLS-1$
      else
        firstError = ""; //$NON-NLS-1$

      boolean validationStateChanged = false;
      // Icons, tab selection and listeners are only touched when the first error text changes. The
      // same error on every keystroke does nothing.
      if (!firstError.equals(m_lastError)) {
        m_lastError = firstError;
        validationStateChanged = true;
      }
      if (validationStateChanged) {
        // Addition tabs start at index 1. This relies on the registry returning the additions in
        // the same order used to build the tabs.
        int index = 1;
        int matchingErrorIndex = -1;
        for (AbstractWizardPageAddition pageAddition : m_additionRegistry
            .getWizardPageAdditions(m_moduleConfigTemplate)) {
          String errorOnePage = pageAddition.checkPageContent();
          if (errorOnePage != null) {
            m_detailTabFolder.getItem(index).setImage(Images.getIcon("error.gif")); //$NON-NLS-1$
            // The first tab whose own error equals the overall first error is selected, so the
            // user lands on the page that causes it.
            if (matchingErrorIndex == -1 && errorOnePage.equals(firstError))
              matchingErrorIndex = index;
          } else
            m_detailTabFolder.getItem(index).setImage(
                Images.getIcon("icon_transparent.gif")); //$NON-NLS-1$
          ++index;
        }
        if (matchingErrorIndex != -1)
          m_detailTabFolder.setSelection(matchingErrorIndex);
        // Listeners are notified only when the first error changed.
        m_moduleConfigTemplate.notifyListeners();
      }
    }

  }

  /**
   * Presenter of all {@link ModuleRegistry} details attributes that is used both in
   * the global {@link DetailsPaneHandler} and the embedded {@link ModuleInfo} within
   * ModuleConfiguration objects.
   * 
   * You may ask for the Control by {@link #getControl()}.
   */
  private class ModuleInfo {

    /** Label for module id. */
    private Label m_idLabel;
    /** Label for description text. */
    private Label m_descriptionLabel;
    /** Label for copyright text. */
    private Label m_copyrightLabel;
    /** Label for clusters text. */
    private Label m_clustersLabel;
    /** Label for default schema pre configuration. */
    private Label m_defaultPreConfigLabel;
    /** Label for default schema recommended configuration. */
    private Label m_defaultRecConfigLabel;
    /** Label for allow multiple configurations. */
    private Label m_allowMultiLabel;
    /** Label for is mandatory. */
    private Label m_isMandatoryLabel;
    /** Label for is legacy. */
    private Label m_isLegacyLabel;

    /** Label for module type. */
    private Label m_typeLabel;

    /** Label for module layer. */
    private Label m_layerLabel;

    /** Label for module category. */
    private Label m_categoryLabel;

    /** Label for specification version. */
    private Label m_specVersionLabel;

    /** Label for software version. */
    private Label m_swVersionLabel;

    /** Label for release version. */
    private Label m_relVersionLabel;

    /** Parent composite to activate for us or the module registration view. */
    private Composite m_composite;

    /**
     * Constructor.
     * 
     * @param container
     *          Where to create our contents.
     * @param includeRecPreConfigDefaults
     *          true to include default pre- and rec configuration.
     */
    private ModuleInfo(Composite container, boolean includeRecPreConfigDefaults) {
      // sub group
      Group group = new Group(container, SWT.NONE);
      GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
      gridData.horizontalSpan = 2;
      group.setLayoutData(gridData);
      group.setLayout(new GridLayout(1, true));
      group.setText(Launcher2NLS.TITLE_INFO());

      // scrolled composite
      ScrolledComposite sc = new ScrolledComposite(group, SWT.H_SCROLL
          | SWT.V_SCROLL);
      // m_composite is the scrolled content. The info Group is its grandparent and is what
      // getControl returns for the stack layout.
      m_composite = new Composite(sc, SWT.NONE); // displays infos
      gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
      gridData.horizontalSpan = 2;
      sc.setLayoutData(gridData);
      sc.setExpandHorizontal(true);
      sc.setExpandVertical(true);
      sc.setContent(m_composite);

      // description box gets the n rows and 2 columns
      m_composite.setLayout(new GridLayout(2, false));

      // add the controls
      createContents(includeRecPreConfigDefaults);

      // update min height
      sc.setMinSize(m_composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    }

    /**
     * Created the contents of this object.
     * 
     * @param includeRecPreConfigDefaults
     *          True to include default pre- and recommended configuration.
     */
    @SuppressWarnings("unqualified-field-access")
    private void createContents(boolean includeRecPreConfigDefaults) {

      // label name
      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_MODULEID());
      // label value
      m_idLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_idLabel.setData("name", Launcher2NLS.LABEL_MODULEID()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_DESCRIPTION());
      m_descriptionLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_descriptionLabel.setData("name", Launcher2NLS.LABEL_DESCRIPTION()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_COPYRIGHT());
      m_copyrightLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_copyrightLabel.setData("name", Launcher2NLS.LABEL_COPYRIGHT()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_CLUSTERS());
      m_clustersLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_clustersLabel.setData("name", Launcher2NLS.LABEL_CLUSTERS()); //$NON-NLS-1$

      // When the defaults are left out, both label fields stay null. populateContent checks for
      // that before using them.
      if (includeRecPreConfigDefaults) {
        SWTUtils.wrappingLabel(m_composite, Launcher2NLS
            .LABEL_DEFAULT_PRE_CONFIG());
        m_defaultPreConfigLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
        m_defaultPreConfigLabel.setData("name", Launcher2NLS
            .LABEL_DEFAULT_PRE_CONFIG()); //$NON-NLS-1$

        SWTUtils.wrappingLabel(m_composite, Launcher2NLS
            .LABEL_DEFAULT_REC_CONFIG());
        m_defaultRecConfigLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
        m_defaultRecConfigLabel.setData("name", Launcher2NLS
            .LABEL_DEFAULT_REC_CONFIG()); //$NON-NLS-1$
      }

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_ALLOW_MULTIPLE());
      m_allowMultiLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_allowMultiLabel.setData("name", Launcher2NLS.LABEL_ALLOW_MULTIPLE()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_MANDATORY());
      m_isMandatoryLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_isMandatoryLabel.setData("name", Launcher2NLS.LABEL_MANDATORY()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_LEGACY());
      m_isLegacyLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_isLegacyLabel.setData("name", Launcher2NLS.LABEL_LEGACY()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_TYPE());
      m_typeLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_typeLabel.setData("name", Launcher2NLS.LABEL_TYPE()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_LAYER());
      m_layerLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_layerLabel.setData("name", Launcher2NLS.LABEL_LAYER()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_CATEGORY());
      m_categoryLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_categoryLabel.setData("name", Launcher2NLS.LABEL_CATEGORY()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_SPEC_VERSION());
      m_specVersionLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_specVersionLabel.setData("name", Launcher2NLS.LABEL_SPEC_VERSION()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_SW_VERSION());
      m_swVersionLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_swVersionLabel.setData("name", Launcher2NLS.LABEL_SW_VERSION()); //$NON-NLS-1$

      SWTUtils.wrappingLabel(m_composite, Launcher2NLS.LABEL_RELEASE_VERSION());
      m_relVersionLabel = SWTUtils.wrappingLabel(m_composite, ""); //$NON-NLS-1$
      m_relVersionLabel.setData("name", Launcher2NLS.LABEL_RELEASE_VERSION()); //$NON-NLS-1$

    }

    /**
     * Update displayed data with data from modregistry.
     * 
     * @param from
     *          The registry object to get values from.
     */
    @SuppressWarnings("unqualified-field-access")
    private void populateContent(ModuleRegistry from) {
      m_idLabel.setText(labelText(from.getId()));
      m_descriptionLabel.setText(labelText(from.getDescription()));
      m_copyrightLabel.setText(labelText(from.getCopyright()));
      // The registry's clusters are copied before sorting. For example, {"Com","Can"} is shown as
      // "Can, Com". An empty set shows an empty label, not the no-description text.
      List<String> clusterNames = new ArrayList<String>(from.getClusters());
      Collections.sort(clusterNames);
      String clusters = StringUtils.join(clusterNames, ", "); //$NON-NLS-1$
      m_clustersLabel.setText(clusters);

      if (m_defaultPreConfigLabel != null) {
        String defaultPreConfiguration = SchemaRegistry
            .getDefaultPreConfiguration(from.getId());
        // A missing default pre-config shows an empty label rather than the no-description text.
        // The tooltip is only set for a non-empty description.
        m_defaultPreConfigLabel.setText(labelText(
            defaultPreConfiguration, "")); //$NON-NLS-1$
        String preConfigurationDescription = SchemaRegistry
            .getPreConfigurationDescription(from.getId(),
                defaultPreConfiguration);
        if (preConfigurationDescription != null
            && !preConfigurationDescription.equals("")) //$NON-NLS-1$
          m_defaultPreConfigLabel
              .setToolTipText(preConfigurationDescription);
      }

      if (m_defaultRecConfigLabel != null) {
        String defaultRecConfiguration = SchemaRegistry
            .getDefaultRecConfiguration(from.getId());
        m_defaultRecConfigLabel.setText(labelText(
            defaultRecConfiguration, "")); //$NON-NLS-1$
        String recConfigurationDescription = SchemaRegistry
            .getRecConfigurationDescription(from.getId(),
                defaultRecConfiguration);
        if (recConfigurationDescription != null
            && !recConfigurationDescription.equals("")) //$NON-NLS-1$
          m_defaultRecConfigLabel
              .setToolTipText(recConfigurationDescription);
      }

      m_allowMultiLabel.setText(from.isMultipleAllowed() ? Launcher2NLS
          .TXT_YES() : Launcher2NLS.TXT_NO());
      m_isMandatoryLabel.setText(from.isMandatory() ? Launcher2NLS.TXT_YES()
          : Launcher2NLS.TXT_NO());
      m_isLegacyLabel.setText(from.isLegacy() ? Launcher2NLS.TXT_YES()
          : Launcher2NLS.TXT_NO());
      m_typeLabel.setText(labelText(from.getType()));
      m_layerLabel.setText(labelText(from.getLayer()));
      m_categoryLabel.setText(labelText(from.getCategory()));
      m_specVersionLabel.setText(labelText(from.getSpecVersion()));
      m_swVersionLabel.setText(labelText(from.getSoftwareVersion()));
      m_relVersionLabel.setText(labelText(from.getReleaseVersion()));
      // as we have a resizing scrolled composite here we need to re-layout it to show all
      m_composite.layout();
    }

    /**
     * Get our top control that has the Group we're inserting our contents into.
     * 
     * @return The Control.
     */
    private Control getControl() {
      // This returns the Group created in the constructor: the parent of m_composite is the
      // ScrolledComposite, and its parent is the Group.
      return m_composite.getParent().getParent();
    }

  }

  /** Tree selection of the view we display details for. */
  private Object m_lastDetailsObject;

  /** Our content panel, a composite that uses a StackLayout. */
  private Composite m_contentPane;

  /** The 'no object selected' group for empty and multiselection states. */
  private Group m_unableToShow;

  /** The detail page that displays module configuration objects. */
  private ModuleConfigurationInfo m_moduleConfigInfo;

  /** The 'general registration info' page for registered modules. */
  private ModuleInfo m_moduleInfo;

  /** Our layout that switches between the sub panels/groups. */
  private StackLayout m_stackLayout;

  /**
   * Create the per page summary details section.
   * 
   * @param container
   *          The parent composite to put the controls to.
   * @param pageAdditionRegistry
   *          The registry used for the configuration tabs of the module configuration
   *          view and details page.
   */
  public DetailsPaneHandler(Composite container,
      ModuleConfigWizardPageAdditionRegistry pageAdditionRegistry) {
    super();

    // the panel that is controlled by our stack layout
    m_contentPane = new Composite(container, SWT.NONE);
    // All three detail views are children of m_contentPane. The stack layout shows one of them at
    // a time.
    GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
    m_contentPane.setLayoutData(gridData);
    m_stackLayout = new StackLayout();
    m_contentPane.setLayout(m_stackLayout);

    // no selection/multi selection: simple info label
    m_unableToShow = new Group(m_contentPane, SWT.NONE);
    m_unableToShow.setText(Launcher2NLS.TITLE_INFO());
    GridLayout layout = new GridLayout(1, false);
    m_unableToShow.setLayout(layout);
    SWTUtils.wrappingLabel(m_unableToShow, Launcher2NLS
        .MSG_MODULE_CONFIGURATIONS_UNABLE_TO_SHOW_MESSAGE());

    // module configuration user configuration details page
    m_moduleConfigInfo = new ModuleConfigurationInfo(m_contentPane, pageAdditionRegistry);

    // module registration details display
    m_moduleInfo = new ModuleInfo(m_contentPane, true);

    // pre-select the no-detail info (no or multi selection)
    m_stackLayout.topControl = m_unableToShow;
  }

  /**
   * Get a String to display for a null or empty value.
   * 
   * @param from
   *          The value we want to display.
   * @return a never-null String.
   */
  private String labelText(Object from) {
    return labelText(from, Launcher2NLS.TXT_NO_DESCRIPTION_AVAILABLE());
  }

  /**
   * Get a String to display for a null or empty value.
   * 
   * @param from
   *          The value we want to display.
   * @param defaultString
   *          The text to return for null or empty input.
   * @return the value's text, or defaultString for null or empty input.
   */
  private String labelText(Object from, String defaultString) {
    // toString() is used for display, and a null or empty result falls back to defaultString.
    String string = from == null ? null : from.toString();

    if (string == null || string.equals("")) //$NON-NLS-1$
      return defaultString;
    return string;
  }

  /**
   * Update the content pane depending on the current object.
   * 
   * @param selection
   *          The object to update with, may be null.
   */
  public void updateContent(Collection<?> selection) {
    Object toShow = theOneOrNull(selection);
    // Selecting the same object again is a no-op, compared by reference. A null result repeats
    // too, so several multi-selections in a row do not relayout.
    if (toShow == m_lastDetailsObject)
      return;
    m_lastDetailsObject = toShow;
    // Null means an empty, multiple or absent selection, and the info group is shown for it.
    if (toShow == null)
      m_stackLayout.topControl = m_unableToShow;
    else if (toShow instanceof ModuleConfigurationTemplate) {
      m_moduleConfigInfo.updateContent((ModuleConfigurationTemplate) toShow);
      m_stackLayout.topControl = m_moduleConfigInfo.getControl();
    } else if (toShow instanceof String) {
      // A String selection is taken to be a module id and shows that module's registration data.
      String moduleId = (String) toShow;
      m_moduleInfo
          .populateContent(ModuleRegistry.getModuleRegistration(moduleId));
      m_stackLayout.topControl = m_moduleInfo.getControl();
    } else
      m_stackLayout.topControl = m_unableToShow;
    // automatically adapts width and height
    m_contentPane.layout();
  }

  /**
   * Get an object from the collection if it contains exactly one object.
   * 
   * @param col
   *          The collection of objects to check.
   * @return The only element if the collection holds exactly one or null.
   */
  private Object theOneOrNull(Collection<?> col) {
    // Null, empty and multi-element collections all return null.
    if (col == null)
      return null;
    Object theOne;

    if (col.size() == 1)
      theOne = col.iterator().next();
    else
      theOne = null;
    return theOne;
  }

}
