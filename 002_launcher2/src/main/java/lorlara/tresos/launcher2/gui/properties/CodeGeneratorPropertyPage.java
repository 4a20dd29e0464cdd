/*
 * Edits a configuration project's code generator settings: the default generation path, whether
 * the project uses its own generator settings instead of the workspace ones, and Unix line feeds.
 * The base class builds the page through addSections and then fills it through readValues, so
 * every widget exists before any value is read into it. Each widget edit is written straight into
 * the shared template, which the base class saves to the project on Apply or OK. As a template
 * change listener, the page revalidates the code generation settings on each template change.
 * Controls are disabled when the template is not loaded or the project is locked.
 */
package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.VariablesFileText;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * 
 * Property page for the code generator settings of a configuration project.
 * 
 */
public class CodeGeneratorPropertyPage
    extends AbstractConfigurationProjectPropertyPage
    implements ITemplateChangeListener {

    /**
     * Id of the workspace preference page that the link opens, used both as the page to select and
     * as the only page shown in the dialog.
     */
    public static final String CODE_GENERATOR_PREFERENCES_ID = "lorlara.tresos.launcher2.plugin.tresos.configuration";

    /**
     * Checkbox that decides whether the Unix line feed option comes from the project or from the
     * workspace preferences.
     */
    private Button         m_useProjectSpecificSettings = null;
    private Button         m_unixLfGenerator = null;
    private VariablesFileText generationPath = null;

    /* (non-Javadoc)
     * @see lorlara.tresos.launcher2.gui.properties.AbstractConfigurationProjectPropertyPage#addSections(org.eclipse.swt.widgets.Composite)
     */
    protected void addSections(Composite parent) {
        // getTemplate returns the template shared by all pages of the dialog, creating it on first
        // use; registering here routes its change events to templateChanged.
        getTemplate().addTemplateChangeListener(this);
        // The result of tryUnlock is kept as the locked flag and disables both sections when true.
        boolean locked = LockManager.tryUnlock(getTemplate().getName());
        addPathsSection(parent, locked);
        SWTUtils.addSeparator(parent, 1);
        addUnixLfSection(parent, locked);
    }

    private void addPathsSection(Composite parent, boolean locked) {
        Composite composite = createDefaultComposite(parent, 4);
        // The path field can be edited only when the template is loaded and the project is not
        // locked.
        boolean enabled = getTemplate().isLoaded() && !locked;

        Label generationPathLabel = new Label(composite, SWT.NONE);
        generationPathLabel.setText(Launcher2NLS.LABEL_DEFAULT_GENERATION_PATH());

        generationPath = new VariablesFileText(composite, SWT.NONE, null, true);
        GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, false);
        gridData.horizontalSpan = 3;
        generationPath.setLayoutData(gridData);
        // Each keystroke pushes the current path into the template; nothing reaches the project
        // until the base class stores the template on Apply or OK.
        generationPath.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                getTemplate().setGenerationPath(generationPath.getPath());
            }
        });
        generationPath.setEnabled(enabled);
    }

    /**
     * Adds the project specific settings and the Unix line feed option.
     *
     * @param parent The parent composite.
     * @param locked Whether the project is locked.
     */
    private void addUnixLfSection(Composite parent, boolean locked) {
        Composite composite = createDefaultComposite(parent, 2);
        boolean enabled = getTemplate().isLoaded() && !locked;
	    
        // add preference button
	    m_useProjectSpecificSettings = new Button(composite, SWT.CHECK);
	    m_useProjectSpecificSettings.setText(Launcher2NLS.TXT_USE_PROJECT_SPECIFIC_SETTINGS());
	    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	    m_useProjectSpecificSettings.setLayoutData(gd);
	    // Both selection callbacks do the same work, so keyboard activation and mouse clicks have
	    // the same effect.
	    m_useProjectSpecificSettings.addSelectionListener(
	            new SelectionAdapter() {

	                @Override
	                public void widgetSelected(SelectionEvent e) {
	                    getTemplate().setUseProjectSpecificSettingsGenerator(
	                            m_useProjectSpecificSettings.getSelection());
	                    updateEnablement();
	                }

	                @Override
	                public void widgetDefaultSelected(SelectionEvent e) {
	                    getTemplate().setUseProjectSpecificSettingsGenerator(
	                            m_useProjectSpecificSettings.getSelection());
	                    updateEnablement();
	                }
	            });
	    // This enablement depends only on the loaded and locked state; unlike the Unix line feed
	    // box, it does not depend on another checkbox.
	    m_useProjectSpecificSettings.setEnabled(enabled);

	    // add link to the workspace settings
	    createPreferencesLink(composite);

	    // add unix line feed button
        Composite innerComposite = new Composite(parent, SWT.NONE);
        // The inner composite holding the Unix line feed box is indented 10 pixels and filled in
        // both directions.
        gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        gd.horizontalIndent = 10;
        innerComposite.setLayoutData(gd);
        innerComposite.setLayout(new GridLayout(1, false));
        SWTUtils.addSeparator(innerComposite, 1);
	    m_unixLfGenerator = new Button(innerComposite, SWT.CHECK);
	    m_unixLfGenerator.setText(Launcher2NLS.TXT_USE_UNIX_LF_GENERATOR());
	    gd = new GridData(GridData.FILL_HORIZONTAL);
	    m_unixLfGenerator.setLayoutData(gd);
	    m_unixLfGenerator.addSelectionListener(new SelectionListener() {
	        
	        public void widgetSelected(SelectionEvent e) {
	            getTemplate().setUnixLFGenerator(m_unixLfGenerator.getSelection());
	        }

	        public void widgetDefaultSelected(SelectionEvent e) {
	            getTemplate().setUnixLFGenerator(m_unixLfGenerator.getSelection());
	        }
	    });
	    // This first enablement ignores the project-specific checkbox; readValues later narrows it
	    // through updateEnablement.
	    m_unixLfGenerator.setEnabled(enabled);
    }

	/**
	 * @param composite The parent composite.
     * @return The link to the global workspace settings.
     */
    private Link createPreferencesLink(Composite composite) {
        Link link = new Link(composite, SWT.NONE);
        link.setFont(composite.getFont());
        // The anchor tags make the whole text the clickable part of the SWT Link.
        link.setText("<A>" + Launcher2NLS.TXT_CONFIGURE_WORKSPACE_SETTINGS() + "</A>");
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

    /**
     * Opens the workspace preferences of the code generator.
     */
    private final void handleJumpToWorkspacePreferences() {
        // Passing only the code generator id as the displayed pages limits the preference dialog
        // to that one page.
        PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(),
                CodeGeneratorPropertyPage.CODE_GENERATOR_PREFERENCES_ID, 
                new String[] { CodeGeneratorPropertyPage.CODE_GENERATOR_PREFERENCES_ID }, 
                null);
        dialog.open();
        // Runs after open returns, so an unchecked project-specific box picks up a workspace value
        // that may have been changed in the dialog.
        updateEnablement();
    }

    /**
     * Recalculates the enablement of the unix lf button.
     */
    private void updateEnablement() {
	    // The Unix line feed box can be edited only when project-specific settings are on, the
	    // template is loaded and the project is not locked.
	    boolean enabled = m_useProjectSpecificSettings.getSelection();
        m_unixLfGenerator.setEnabled(
                enabled &&
                getTemplate().isLoaded() && 
                !LockManager.isLocked(getTemplate().getName()));
	    // With project-specific settings off, the box mirrors the workspace value: if the
	    // workspace preference is true, the box is shown checked but disabled.
	    if (!enabled)
	        m_unixLfGenerator.setSelection(
	                WorkbenchPreferenceAccessor.getUseUnixLfGenerator());
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.launcher2.gui.properties.AbstractConfigurationProjectPropertyPage#readDefaultValues(lorlara.tresos.lib2.util.OperationStatus)
     */
    protected void readDefaultValues(OperationStatus status) {
        // Restoring defaults turns project-specific settings off in both the widget and the
        // template; the generation path is left as it is.
        m_useProjectSpecificSettings.setSelection(false);
        getTemplate().setUseProjectSpecificSettingsGenerator(false);
        // updateEnablement must run after the checkbox is cleared so the Unix line feed box
        // switches to the workspace value.
        updateEnablement();
        // Revalidates the template so the page message and valid state reflect the restored
        // settings.
        templateChanged();
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.launcher2.project.ITemplateChangeListener#templateChanged()
     */
    public void templateChanged() {
        // Limits validation to the code generation settings; the base class shows the first error
        // or warning and sets the page's valid state.
        super.templateChanged(IProjectValidationConstants.VALIDATE_PROJECT_CODE_GENERATION_SETTINGS);
    }

    /* (non-Javadoc)
     * @see lorlara.tresos.launcher2.gui.properties.AbstractConfigurationProjectPropertyPage#readValues(lorlara.tresos.lib2.util.OperationStatus)
     */
    protected void readValues(OperationStatus status) {
        // The path and checkbox are always filled; the Unix line feed value and enablement follow
        // only when the incoming status holds no error.
        ConfigurationProjectTemplate template = getTemplate();
        generationPath.setPath(template.getGenerationPath());
	    m_useProjectSpecificSettings.setSelection(
	            template.isUseProjectSpecificSettingsGenerator());
        if (!status.isOk()) 
            return;
        m_unixLfGenerator.setSelection(template.getUnixLfGenerator());
        updateEnablement();
    }
}
