/*
 * Runs a wizard page that edits a ConfigurationProjectTemplate: the ECU id and target, the default
 * generation path, minimum list child creation, the Unix line-ending settings for configuration
 * data and generator, and the configuration time with its editable configuration classes. Data
 * flows both ways. Each widget listener writes its value straight into the shared template, and
 * templateChanged, which the template calls on its listeners, copies the template back into the
 * widgets, validates it and checks the target's license. The page registers with the template in
 * its constructor and unregisters in dispose, and templateChanged does nothing until createControl
 * has built the widgets.
 */
package lorlara.tresos.launcher2.project.wizard.internal;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ValidationResult;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.VariablesFileText;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Implements ITemplateChangeListener so the template can call templateChanged, and takes the
 * VALIDATE_PROJECT_* flags used in validation from IProjectValidationConstants.
 */
public class ConfigurationProjectWizardPage extends WizardPage implements ITemplateChangeListener, IProjectValidationConstants {
    public static final String CODE_GENERATOR_PREFERENCES_ID = "lorlara.tresos.launcher2.plugin.tresos.codeGeneration"; //$NON-NLS-1$

    private Text m_ecuId = null;
    /**
     * Read-only combo; its item order must match ModuleRegistry.getSupportedEcuTypes(), because
     * the selection index is used as an index into that array.
     */
    private Combo m_target = null;
    private VariablesFileText generationPath = null;
    private Button m_useGeneratorProjectSpecificSettings = null;
    private Button m_unixLfGenerator = null;
    private Button m_useConfigProjectSpecificSettings = null;
    private Button m_unixLfConfigData = null;
    private Button m_minListChildCreation = null;
    private Button m_configClassPublishedInformation = null;
    private Button m_configClassPreCompile = null;
    private Button m_configClassLink = null;
    private Button m_configClassPostBuild = null;

    /**
     * Shared model: listeners write into it, and templateChanged reads it back and validates it.
     */
    private ConfigurationProjectTemplate m_projectTemplate = null;
    /**
     * True only between the end of createControl and dispose; templateChanged returns at once
     * while it is false, because the widgets it touches may not exist yet.
     */
    private boolean m_initialized = false;
    /**
     * When unchecked, the template's config time is null and the four class boxes are disabled.
     */
    private Button m_enableConfigTime;

    /**
     * Construct a new ConfigurationProjectWizardPage with the given name and
     * associate it with the given ConfigurationProjectTemplate.
     *
     * @param pageName the page name
     * @param projectTemplate the associated template
     */
    public ConfigurationProjectWizardPage(String pageName, ConfigurationProjectTemplate projectTemplate) {
        super(pageName);
        m_projectTemplate = projectTemplate;
        // Registering here, before any control exists, is why templateChanged must check
        // m_initialized before it touches a widget.
        m_projectTemplate.addTemplateChangeListener(this);
        // The page stays incomplete until templateChanged finds no validation error and a licensed
        // target.
        setPageComplete(false);
    }

    @Override
    public void dispose() {
        // Cleared before unregistering, so any templateChanged call that still arrives returns
        // early and leaves the widgets alone.
        m_initialized = false;
        m_projectTemplate.removeTemplateChangeListener(this);
        super.dispose();
    }

    @Override
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        initializeDialogUnits(parent);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        createECUGroup(composite);
        createProjectSettingsGroup(composite);

        // This call returns at once because m_initialized is still false; the widgets are filled
        // by the second call below.
        templateChanged();
        setErrorMessage(null);
        setControl(composite);
        m_initialized = true;
        // Only now, with the control set and the flag raised, does templateChanged copy template
        // values into the widgets, validate, and use getWizard() to update the buttons.
        templateChanged();
    }

    private final void createECUGroup(Composite parent) {
        Group ecucGroup = new Group(parent, SWT.NONE);
        ecucGroup.setText(Launcher2NLS.TITLE_ECU_SETTINGS());
        GridLayout layout = new GridLayout();
        // Four columns put the ECU id label, the ECU id field, the target label and the target
        // combo on one row.
        layout.numColumns = 4;
        ecucGroup.setLayout(layout);
        ecucGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Font font = parent.getFont();
        ecucGroup.setFont(font);

        if (InfoLabel.isShowInfoLabels()) {
            InfoLabel infoLabel = new InfoLabel(ecucGroup, SWT.NONE);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 4;
            gd.widthHint = ecucGroup.getClientArea().width;
            infoLabel.setLayoutData(gd);
            infoLabel.setText(Launcher2NLS.TXT_ECUID_TARGET());
        }

        Label ecuIdLabel = new Label(ecucGroup, SWT.NONE);
        ecuIdLabel.setFont(font);
        ecuIdLabel.setText(Launcher2NLS.LABEL_ECU_ID());
        m_ecuId = new Text(ecucGroup, SWT.BORDER);
        m_ecuId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_ecuId.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                // The template receives the trimmed text, so leading or trailing blanks typed by
                // the user are never stored.
                m_projectTemplate.setEcuId(m_ecuId.getText().trim());
            }
        });

        Label targetLabel = new Label(ecucGroup, SWT.NONE);
        targetLabel.setFont(font);
        targetLabel.setText(Launcher2NLS.LABEL_TARGET());
        m_target = new Combo(ecucGroup, SWT.READ_ONLY);
        m_target.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Items are the string forms of the supported ECU types, and update() below maps the
        // selected index back into getSupportedEcuTypes().
        String[] supportedEcuTypes = ModuleRegistry.getSupportedEcuTypesAsStrings();
        m_target.setItems(supportedEcuTypes);
        m_target.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                update();
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                update();
            }

            private void update() {
                int index = m_target.getSelectionIndex();
                // An index of -1 means no item is selected, so the template is left unchanged.
                if (index == -1) {
                    return;
                }
                ModuleRegistry.EcuType[] ecuTypes = ModuleRegistry.getSupportedEcuTypes();
                if (ecuTypes == null || ecuTypes.length == 0) {
                    return;
                }
                // Example: selecting the third item gives index 2, so ecuTypes[2] supplies both
                // target and derivate, which are written to the template in one call.
                ModuleRegistry.EcuType ecuType = ecuTypes[index];
                m_projectTemplate.setTargetAndDerivate(ecuType.getTarget(), ecuType.getDerivate());
            }
        });
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Puts the cursor in the ECU id field each time the page is shown.
            m_ecuId.setFocus();
        }
    }

    private final void createProjectSettingsGroup(Composite parent) {
        Group projectSettingsGroup = new Group(parent, SWT.NONE);
        projectSettingsGroup.setText(Launcher2NLS.TITLE_PROJECT_SETTINGS());
        GridLayout layout = new GridLayout();
        // Three columns: a label or checkbox in the first column, and a field or an indented
        // dependent checkbox spanning the other two.
        layout.numColumns = 3;
        projectSettingsGroup.setLayout(layout);
        projectSettingsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Font font = parent.getFont();
        projectSettingsGroup.setFont(font);
        GridData gd;

        if (InfoLabel.isShowInfoLabels()) {
            InfoLabel infoLabel = new InfoLabel(projectSettingsGroup, SWT.NONE);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 4;
            gd.widthHint = projectSettingsGroup.getClientArea().width;
            infoLabel.setLayoutData(gd);
            infoLabel.setText(Launcher2NLS.TXT_GENERATION_PATH());
        }

        //default generation path
        Label generationPathLabel = new Label(projectSettingsGroup, SWT.NONE);
        generationPathLabel.setFont(font);
        generationPathLabel.setText(Launcher2NLS.LABEL_DEFAULT_GENERATION_PATH());
        // Holds the default generation path; its modify listener stores getPath() without
        // trimming.
        generationPath = new VariablesFileText(projectSettingsGroup, SWT.NONE, null, true);
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
        gridData.horizontalSpan = 2;
        generationPath.setLayoutData(gridData);
        generationPath.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                m_projectTemplate.setGenerationPath(generationPath.getPath());
            }
        });

        //separator
        SWTUtils.addSeparator(projectSettingsGroup, 4);

        //disable min list child creation
        if (InfoLabel.isShowInfoLabels()) {
            InfoLabel infoLabel = new InfoLabel(projectSettingsGroup, SWT.NONE);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 4;
            gd.widthHint = projectSettingsGroup.getClientArea().width;
            infoLabel.setLayoutData(gd);
            infoLabel.setText(Launcher2NLS.TXT_MINIMUM_CHILDS_INFO());
        }
        // The box means "create minimum children", the inverse of the template's disable flag, so
        // checked stores false and unchecked stores true.
        m_minListChildCreation = new Button(projectSettingsGroup, SWT.CHECK);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 4;
        m_minListChildCreation.setLayoutData(gd);
        m_minListChildCreation.setText(Launcher2NLS.TXT_MIN_LIST_CHILD_CREATION());
        m_minListChildCreation.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                m_projectTemplate.setDisableMinListChildCreation(!m_minListChildCreation.getSelection());
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                m_projectTemplate.setDisableMinListChildCreation(!m_minListChildCreation.getSelection());
            }
        });

        //separator
        SWTUtils.addSeparator(projectSettingsGroup, 4);

        //config data stuff
        m_useConfigProjectSpecificSettings = new Button(projectSettingsGroup, SWT.CHECK);
        gd = new GridData(GridData.BEGINNING);
        gd.horizontalSpan = 1;
        m_useConfigProjectSpecificSettings.setLayoutData(gd);
        m_useConfigProjectSpecificSettings.setText(Launcher2NLS.TXT_USE_PROJECT_SPECIFIC_SETTINGS());
        // Only the template flag changes here; the line-ending box next to it is enabled or
        // disabled in templateChanged.
        m_useConfigProjectSpecificSettings.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                m_projectTemplate.setUseProjectSpecificSettingsConfigurationProject(m_useConfigProjectSpecificSettings.getSelection());
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                m_projectTemplate.setUseProjectSpecificSettingsConfigurationProject(m_useConfigProjectSpecificSettings.getSelection());
            }
        });

        // Indented by 20 pixels and spanning two columns to show that it depends on the
        // project-specific box on its left.
        m_unixLfConfigData = new Button(projectSettingsGroup, SWT.CHECK);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        // Only the flag changes here as well; while project-specific settings are off,
        // templateChanged overwrites this value with the workbench preference.
        gd.horizontalIndent = 20;
        m_unixLfConfigData.setLayoutData(gd);
        m_unixLfConfigData.setText(Launcher2NLS.TXT_UNIX_LF_CONFIGDATA());
        m_unixLfConfigData.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                m_projectTemplate.setUnixLFConfigData(m_unixLfConfigData.getSelection());
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                m_projectTemplate.setUnixLFConfigData(m_unixLfConfigData.getSelection());
            }
        });

        //generator stuff

        //separator
        SWTUtils.addSeparator(projectSettingsGroup, 4);

        m_useGeneratorProjectSpecificSettings = new Button(projectSettingsGroup, SWT.CHECK);
        gd = new GridData(GridData.BEGINNING);
        gd.horizontalSpan = 1;
        m_useGeneratorProjectSpecificSettings.setLayoutData(gd);
        m_useGeneratorProjectSpecificSettings.setText(Launcher2NLS.TXT_USE_PROJECT_SPECIFIC_SETTINGS());
        // Like the configuration-data pair above, this sets only the generator flag;
        // templateChanged enables the generator line-ending box.
        m_useGeneratorProjectSpecificSettings.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                m_projectTemplate.setUseProjectSpecificSettingsGenerator(m_useGeneratorProjectSpecificSettings.getSelection());
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                m_projectTemplate.setUseProjectSpecificSettingsGenerator(m_useGeneratorProjectSpecificSettings.getSelection());
            }
        });

        m_unixLfGenerator = new Button(projectSettingsGroup, SWT.CHECK);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        gd.horizontalIndent = 20;
        m_unixLfGenerator.setLayoutData(gd);
        m_unixLfGenerator.setText(Launcher2NLS.TXT_USE_UNIX_LF_GENERATOR());
        m_unixLfGenerator.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                // While generator project-specific settings are off, templateChanged replaces this
                // value with the workbench preference.
                m_projectTemplate.setUnixLFGenerator(m_unixLfGenerator.getSelection());
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                m_projectTemplate.setUnixLFGenerator(m_unixLfGenerator.getSelection());
            }
        });

        //config time
        //separator
        SWTUtils.addSeparator(projectSettingsGroup, 4);

        createConfigTimeGroup(projectSettingsGroup);
    }

    private void createConfigTimeGroup(Composite parent) {
        Group composite = new Group(parent, SWT.NONE);
        composite.setText(Launcher2NLS.TITLE_CONFIG_TIME());

        // Four columns: the enable box spans the whole row, and the four class boxes below take
        // one column each.
        GridLayout layout = new GridLayout(4, false);
        composite.setLayout(layout);
        GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false, 4, 1);
        composite.setLayoutData(gd);
        Font font = parent.getFont();
        composite.setFont(font);

        SelectionAdapter enableDisableListener = new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                widgetSelected(e);
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Turning config time on starts from CONFIG_TIME_DEFAULT, not from the current
                // class boxes; turning it off stores null, which updateConfigTime reads as
                // disabled.
                if (m_enableConfigTime.getSelection()) {
                    m_projectTemplate.setConfigTime(ConfigTime.CONFIG_TIME_DEFAULT);
                } else {
                    m_projectTemplate.setConfigTime(null);
                }
            }
        };

        m_enableConfigTime = new Button(composite, SWT.CHECK);
        m_enableConfigTime.setText(Launcher2NLS.TITLE_ENABLE_CONFIG_TIME());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 4;
        gd.grabExcessHorizontalSpace = true;
        m_enableConfigTime.setLayoutData(gd);
        m_enableConfigTime.setEnabled(true);
        m_enableConfigTime.addSelectionListener(enableDisableListener);

        if (InfoLabel.isShowInfoLabels()) {
            InfoLabel infoLabel = new InfoLabel(composite, SWT.NONE);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 4;
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalIndent = 30;
            gd.widthHint = parent.getClientArea().width;
            infoLabel.setLayoutData(gd);
            infoLabel.setText(Launcher2NLS.MSG_CONFIG_TIME());
        }

        SelectionAdapter changeListener = new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                widgetSelected(e);
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Any change to a class box rebuilds the whole ConfigTime from all four boxes and
                // stores it.
                ConfigTime configTime = getConfigTime();
                m_projectTemplate.setConfigTime(configTime);
            }
        };

        m_configClassPublishedInformation = new Button(composite, SWT.CHECK);
        m_configClassPublishedInformation.setText(Launcher2NLS.TITLE_CONFIG_CLASS_PUBLISHED_INFORMATION());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        m_configClassPublishedInformation.setLayoutData(gd);
        // Created disabled, and no code in this class enables it, so the box only reflects the
        // stored value.
        m_configClassPublishedInformation.setEnabled(false);
        m_configClassPublishedInformation.addSelectionListener(changeListener);

        m_configClassPreCompile = new Button(composite, SWT.CHECK);
        m_configClassPreCompile.setText(Launcher2NLS.TITLE_CONFIG_CLASS_PRE_COMPILE());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        m_configClassPreCompile.setLayoutData(gd);
        // Created disabled; updateConfigTime enables this box and the two below while config time
        // is on.
        m_configClassPreCompile.setEnabled(false);
        m_configClassPreCompile.addSelectionListener(changeListener);

        m_configClassLink = new Button(composite, SWT.CHECK);
        m_configClassLink.setText(Launcher2NLS.TITLE_CONFIG_CLASS_LINK());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        m_configClassLink.setLayoutData(gd);
        m_configClassLink.setEnabled(false);
        m_configClassLink.addSelectionListener(changeListener);

        m_configClassPostBuild = new Button(composite, SWT.CHECK);
        m_configClassPostBuild.setText(Launcher2NLS.TITLE_CONFIG_CLASS_POST_BUILD());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        m_configClassPostBuild.setLayoutData(gd);
        m_configClassPostBuild.setEnabled(false);
        m_configClassPostBuild.addSelectionListener(changeListener);
    }

    private ConfigTime getConfigTime() {
        // Returns null when config time is off, matching the null that the enable listener stores.
        if (!m_enableConfigTime.getSelection()) {
            return null;
        }
        // Classes are added in a fixed order (published information, pre-compile, link,
        // post-build), whatever order the boxes were clicked in.
        List<ImplConfigClassAttribute.ConfigClass> editableConfigClasses = new ArrayList<>();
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

        // Example: with pre-compile and link checked, the array is [PreCompile, Link]; with no box
        // checked, the ConfigTime gets an empty array.
        ConfigTime configTime = new ConfigTime(editableConfigClasses.
                toArray(new ImplConfigClassAttribute.ConfigClass[editableConfigClasses.size()]));
        return configTime;
    }

    @Override
    public void templateChanged() {
        if (!m_initialized) {
            return;
        }

        //ecu id
        String ecuId = m_projectTemplate.getEcuId();
        // SWT's Text.setText fires a modify event, and that event writes the text back into the
        // template, so the text is replaced only when it differs. Example: template id null and
        // field "" gives equals(null) false, so the field is set to "".
        if (((null != ecuId) && (null == m_ecuId.getText()))
                || !m_ecuId.getText().equals(ecuId)) {
            m_ecuId.setText((null != ecuId) ? ecuId : ""); //$NON-NLS-1$
        }

        //target
        if (null != m_projectTemplate.getTarget()) {
            ModuleRegistry.EcuType ecuType = m_projectTemplate.getEcuType();
            ModuleRegistry.EcuType[] ecuTypes = ModuleRegistry.getSupportedEcuTypes();
            for (int i = 0; i < ecuTypes.length; i++) {
                if (ecuType.equals(ecuTypes[i])) {
                    // On a read-only combo, setText selects the item with that text, so the
                    // EcuType's toString() must equal one of the combo items. It is skipped when
                    // the matching index is already selected.
                    if (m_target.getSelectionIndex() != i) {
                        m_target.setText(ecuType.toString());
                    }
                    break;
                }

            }
        }

        String generationPathText = m_projectTemplate.getGenerationPath();
        // The same compare-before-set check as for the ECU id, so an unchanged path does not fire
        // a modify event back into the template.
        if (((null != generationPathText) && (null == generationPath.getPath()))
                || !generationPath.getPath().equals(generationPathText)) {
        generationPath.setPath((null != generationPathText) ? generationPathText : ""); //$NON-NLS-1$
        }

        //disable min list child creation
        boolean minimumChilds = !m_projectTemplate.isDisableMinListChildCreation();
        // Inverted again: the template stores "disable", the box shows "create".
        m_minListChildCreation.setSelection(minimumChilds);

        //enable/disable project specific settings
        //config stuff
        boolean useConfigSpecificSettings = m_projectTemplate.isUseProjectSpecificSettingsConfigurationProject();
        m_useConfigProjectSpecificSettings.setSelection(useConfigSpecificSettings);
        // The dependent line-ending box can be edited only while project-specific settings are on.
        m_unixLfConfigData.setEnabled(useConfigSpecificSettings);

        if (useConfigSpecificSettings) {
            m_unixLfConfigData.setSelection(m_projectTemplate.isUnixLFConfigData());
        } else {
            // Without project-specific settings, the box shows the workbench preference, and that
            // value is copied into the template so the template holds the value in effect.
            m_unixLfConfigData.setSelection(WorkbenchPreferenceAccessor.getUseUnixLfConfigData());
            m_projectTemplate.setUnixLFConfigData(m_unixLfConfigData.getSelection());
        }

        //generator stuff
        boolean useGeneratorSpecificSettings = m_projectTemplate.isUseProjectSpecificSettingsGenerator();
        m_useGeneratorProjectSpecificSettings.setSelection(useGeneratorSpecificSettings);
        m_unixLfGenerator.setEnabled(useGeneratorSpecificSettings);
        if (useGeneratorSpecificSettings) {
            m_unixLfGenerator.setSelection(m_projectTemplate.isUnixLFGenerator());
        } else {
            // The same rule for the generator: the workbench preference is shown and written into
            // the template.
            m_unixLfGenerator.setSelection(WorkbenchPreferenceAccessor.getUseUnixLfGenerator());
            m_projectTemplate.setUnixLFGenerator(m_unixLfGenerator.getSelection());
        }

        // Refreshes the config time boxes from the template; a null value shows the boxes as
        // disabled.
        updateConfigTime(m_projectTemplate.getConfigTime());

        //errors/warnings/pagecomplete
        ValidationResult validate = m_projectTemplate.validate(VALIDATE_PROJECT_ECU_ID | VALIDATE_PROJECT_TARGET
                | VALIDATE_PROJECT_DERIVATE | VALIDATE_PROJECT_CODE_GENERATION_SETTINGS);
        if (!validate.hasErrors()) {
            // check if target ECU is supported with current license. Only if
            // it is we can continue
            String target = m_projectTemplate.getTarget();
            String derivate = m_projectTemplate.getDerivate();
            // licenseStatus starts as OK and is passed to the license check, which can mark it
            // failed; its error message is shown when the check fails.
            OperationStatus licenseStatus = OperationStatus.getOkStatus();
            boolean licensed = LicProtUtils.isArchitectureLicensed(target, derivate, licenseStatus, false);
            if (licensed) {
                setErrorMessage(null);
                // No error is shown, but the first validation warning, if there is one, appears as
                // a warning message.
                setMessage(validate.getFirstWarning(), IMessageProvider.WARNING);
                setPageComplete(true);
            } else {
                setErrorMessage(licenseStatus.getErrorMessage(true));
                setPageComplete(false);
            }
        } else {
            // Validation errors take priority, and the license check is not run when validation
            // fails.
            setErrorMessage(validate.getFirstError());
            setPageComplete(false);
        }
        //update buttons
        if (getWizard().getContainer().getCurrentPage() == null) {
            return;
        }
        getWizard().getContainer().updateButtons();
    }

    private void updateConfigTime(ConfigTime configTime) {
        // A null configTime means config time is off; the boxes still show the editable classes of
        // CONFIG_TIME_DEFAULT, but the three editable boxes are disabled.
        boolean enabled = true;
        ConfigTime time = configTime;
        if (configTime == null) {
            enabled = false;
            time = ConfigTime.CONFIG_TIME_DEFAULT;
        }

        m_enableConfigTime.setSelection(enabled);

        // Published information stays read-only; its box only shows the stored value, so that
        // getConfigTime() keeps it.
        m_configClassPublishedInformation.setSelection(time.isEditable(ImplConfigClassAttribute.ConfigClass.PublishedInformation));

        // Pre-compile, link and post-build follow the enable box: editable only while config time
        // is on, each checked when its class is editable in the shown ConfigTime.
        m_configClassPreCompile.setEnabled(enabled);
        m_configClassPreCompile.setSelection(time.isEditable(ImplConfigClassAttribute.ConfigClass.PreCompile));

        m_configClassLink.setEnabled(enabled);
        m_configClassLink.setSelection(time.isEditable(ImplConfigClassAttribute.ConfigClass.Link));

        m_configClassPostBuild.setEnabled(enabled);
        m_configClassPostBuild.setSelection(time.isEditable(ImplConfigClassAttribute.ConfigClass.PostBuild));
    }
}
