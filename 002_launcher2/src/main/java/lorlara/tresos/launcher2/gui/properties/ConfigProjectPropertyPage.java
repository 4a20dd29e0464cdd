/*
 * Shows a configuration project's release version and model extender choices, or only an
 * information label when the page is not enabled for the project. The page is enabled only when
 * the project is a configuration project and its persistent configuration-properties flag is
 * "true". Both groups edit the shared template, and all controls are disabled when the template is
 * not loaded or the project is locked. As a template change listener, the page revalidates the
 * extenders on each change and refreshes every model button.
 */
package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.gui.controls.internal.ModelExtenderButton;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.LauncherNature;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ConfigProjectPropertyPage extends AbstractConfigurationProjectPropertyPage
        implements ITemplateChangeListener, IProjectValidationConstants {
    private TresosProject project;
    private Set<ModelExtenderButton> modelButtons = new HashSet<ModelExtenderButton>();
    private ReleaseVersionCombo rvc = null;
    private boolean locked = false;

    protected void addSections(Composite parent) {
        OperationStatus status = OperationStatus.getOkStatus();
        // On error the project is set to null below, even though a project object is returned, so
        // that the page falls back to the empty group.
        project = getConfigurationProject(status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
            project = null;
        }
        
        boolean showConfigurationPropertiesPage = project != null &&
                getEnablePersistentPropertyValue(project.getProject());
        if (showConfigurationPropertiesPage) {
            // The result of tryUnlock becomes the locked flag, which isEnabled combines with the
            // template's loaded state.
            locked = LockManager.tryUnlock(project.getName());
            createReleaseGroup(parent);
            createModelsGroup(parent);
        }
        else {
            createEmptyGroup(parent);
        }
    }

    /**
     * Reads the persistent property that enables the configuration properties.
     *
     * @param project The project to read the property from.
     * @return the property value, or <code>false</code> if it cannot be read.
     */
    private boolean getEnablePersistentPropertyValue(IProject project) {
        // parseBoolean yields true only for "true" ignoring case, so a missing property (null) or
        // any other text keeps the page empty, as does a CoreException.
        try {
            String propertyValue = project.getPersistentProperty(LauncherNature.PROPERTY_CONFIGURATION_PROPERTIES);
            return Boolean.parseBoolean(propertyValue);
        } catch (CoreException ex) {
            return false;
        }
    }

    private void createModelsGroup(Composite parent) {
        Group modelsGroup = new Group(parent, SWT.NONE);
        modelsGroup.setText(Launcher2NLS.DUMMY("Models"));
        GridLayout layout = new GridLayout(5, false);
        modelsGroup.setLayout(layout);
        modelsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Font font = parent.getFont();
        modelsGroup.setFont(font);
        
        // The registry list is copied so that sorting reorders only this page's list; the sort
        // relies on the natural ordering of ModelExtenderRegistry.
        List<ModelExtenderRegistry> modelExtenders =
                new ArrayList<ModelExtenderRegistry>(ModelExtenderRegistry.getModelExtenders());
        Collections.sort(modelExtenders);
        for (ModelExtenderRegistry registry : modelExtenders) {
            // The calculator asks isEnabled each time it is called, so buttons track later changes
            // in the template's loaded state instead of a value captured here.
            ModelExtenderButton.IEnablementCalculator provider =
                    new ModelExtenderButton.IEnablementCalculator() {
                        public boolean isEnabled() {
                            return ConfigProjectPropertyPage.this.isEnabled();
                        }
                    };
            // No button is created for the extender whose id is "SystemModel".
            if (! "SystemModel".equals(registry.getId())) {
                ModelExtenderButton button = new ModelExtenderButton(modelsGroup, getTemplate(), registry, provider);
                modelButtons.add(button);
            }
        }
        modelsGroup.setEnabled(isEnabled());
        // The initial validation and button refresh run only when addTemplateChangeListener
        // returns true.
        if (getTemplate().addTemplateChangeListener(this))
            templateChanged();
    }

    private boolean isEnabled()
    {
        return getTemplate().isLoaded() && !locked;
    }

    private void createEmptyGroup(Composite parent) {
        InfoLabel infoLabel = new InfoLabel(parent, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalIndent = 30;
        // The width hint is taken from the parent's client area at creation time.
        gd.widthHint = parent.getClientArea().width;
        infoLabel.setLayoutData(gd);
        infoLabel.setText(Launcher2NLS.TXT_EMPTY_CONFIG_PROPERTY_PAGE());
    }

    private void createReleaseGroup(Composite parent) {
        Group releaseGroup = new Group(parent, SWT.SHADOW_ETCHED_IN);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        releaseGroup.setLayout(layout);
        releaseGroup.setLayoutData(new GridData());
        releaseGroup.setFont(parent.getFont());
        Label releaseLabel = new Label(releaseGroup, SWT.NONE);
        releaseLabel.setText(Launcher2NLS.LABEL_RELEASE_VERSION());
        rvc = new ReleaseVersionCombo(releaseGroup, getTemplate());
        // The release combo uses the same loaded-and-not-locked rule as the model group.
        rvc.getControl().setEnabled(isEnabled());
    }

    private void updateModelButtons() {
        for (ModelExtenderButton button : modelButtons) {
            button.updateButton();
        }
    }

    /**
     * Restore Defaults has nothing to reset on this page.
     */
    @Override
    protected void readDefaultValues(OperationStatus status) {
    }

    @Override
    protected void readValues(OperationStatus status) {
        // Reading values amounts to revalidating the template and refreshing the buttons, because
        // the controls take their state from the template.
        templateChanged();
    }

    @Override
    public void templateChanged() {
        // Validates only the model extenders; updateModelButtons then refreshes every button from
        // the current template state.
        super.templateChanged(VALIDATE_EXTENDERS);
        updateModelButtons();
    }

    @Override
    public void dispose() {
        // rvc is null when the empty group was shown instead of the release group.
        if (rvc != null) {
            rvc.dispose();
        }
        // The listener is removed before super.dispose, because the base dispose sets the shared
        // template to null.
        if (s_template != null) {
            s_template.removeTemplateChangeListener(this);
        }
        super.dispose();
    }
}
