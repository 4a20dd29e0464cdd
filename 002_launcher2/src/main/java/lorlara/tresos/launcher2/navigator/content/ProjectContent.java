/*
 * Handles the top two levels of the navigator: a workspace IProject has as its only child its
 * TresosProject, or none when there is none. IProject labels, images and foreground come from the
 * workbench's standard label provider. A TresosProject gets an icon that depends on whether it is
 * loaded, a label, a dirty color and a description. The dirty color uses the same registry key as
 * CategoryContent and is reloaded through refreshNeeded.
 */
package lorlara.tresos.launcher2.navigator.content;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ProjectContent
        implements ITresosContent
{
    /**
     * One shared workbench label provider serves the IProject labels of all instances.
     */
    private static final WorkbenchLabelProvider WORKBENCH_LABEL_PROVIDER = new WorkbenchLabelProvider();
    public static final String COLOR_KEY_DIRTY = "lorlara.tresos.launcher2.navigator.NavigatorConfigurationDirty";
    Color m_colorDirty = null;

    public ProjectContent() {
        updateColors();
    }

    /**
     * Must run on the UI thread, since Display.getCurrent() returns null elsewhere; the system
     * blue is used when the registry has no entry for the key.
     */
    private void updateColors() {
        ColorRegistry registry = JFaceResources.getColorRegistry();
        m_colorDirty = registry.get(COLOR_KEY_DIRTY);

        if (m_colorDirty == null)
            m_colorDirty = Display.getCurrent().getSystemColor(SWT.COLOR_BLUE);
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        // At start the navigator may ask before the workbench start-up has initialized the
        // ProjectManager; its project events refresh the viewer afterwards.
        if (parentElement instanceof IProject && ProjectManager.isInitialized()) {
            IProject project = (IProject) parentElement;
            TresosProject tresosProject = ProjectManager.getTresosProject(project);

            if (tresosProject == null) {
                return new Object[0];
            }

            return new Object[] { tresosProject };
        }

        return null;
    }

    /**
     * Only an IProject gets a parent here, its workspace container. CategoryContent is what maps a
     * TresosProject back to its IProject.
     */
    @Override
    public Object getParent(Object element) {
        if (element instanceof IProject) {
            return ((IProject) element).getParent();
        }

        return null;
    }

    @Override
    public Image getImage(Object element) {
        if (element instanceof IProject) {
            return WORKBENCH_LABEL_PROVIDER.getImage(element);
        }

        if (!(element instanceof TresosProject)) {
            return null;
        }

        if (((TresosProject) element).isLoaded()) {
            return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "cpu.gif");
        }
        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "cpu_unloaded.gif");
    }

    /**
     * Configuration projects show their ECU id with target and derivate; for example, id "E1",
     * target "T" and derivate "D" give "E1 (T, D)". Other TresosProjects show their name, and
     * unrelated elements get null.
     */
    @Override
    public String getText(Object element)
    {
        if (element instanceof IProject) {
            return WORKBENCH_LABEL_PROVIDER.getText(element);
        }

        if (!(element instanceof TresosProject)) {
            return null;
        }

        TresosProject project = (TresosProject) element;
        String text;

        if ((project instanceof ConfigurationProject)) {
            ConfigurationProject cp = (ConfigurationProject) project;
            text = cp.getEcuId() + " (" + cp.getTarget() + ", " + cp.getDerivate() + ")";
        } else {
            text = project.getName();
        }

        return text;
    }

    @Override
    public Color getBackground(Object element) {
        return null;
    }

    /**
     * A failed dirty check is written to the error log and leaves the default color. Otherwise
     * only a dirty TresosProject gets the dirty color.
     */
    @Override
    public Color getForeground(Object element) {
        if (element instanceof IProject) {
            return WORKBENCH_LABEL_PROVIDER.getForeground(element);
        }

        if (!(element instanceof TresosProject)) {
            return null;
        }

        TresosProject project = (TresosProject) element;

        OperationStatus status = OperationStatus.getOkStatus();
        boolean dirty = project.isDirty(status);

        if (!(status.isOk())) {
            ErrorLog.INSTANCE.log(status);
            return null;
        }

        if (dirty) {
            return m_colorDirty;
        }

        return null;
    }

    /**
     * Project rows always keep the viewer's default font.
     */
    @Override
    public Font getFont(Object element, FontData defaultFontData)
    {
        return null;
    }

    @Override
    public boolean refreshNeeded(PropertyChangeEvent e) {
        if (COLOR_KEY_DIRTY.equals(e.getProperty())) {
            updateColors();
            return true;
        }

        return false;
    }

    /**
     * Only TresosProjects get a description, and configuration projects use a different localized
     * text from other TresosProjects. An IProject returns null.
     */
    @Override
    public String getDescription(Object element) {
        if (!(element instanceof TresosProject)) {
            return null;
        }
        
        TresosProject project = (TresosProject) element;
        String name = project.getName();
        
        if (project instanceof ConfigurationProject) {
            return Launcher2NLS.TXT_PROJECT_CONTENT_DESCRIPTION(name);
        }

        return Launcher2NLS.TXT_UNKNOWN_PROJECT_CONTENT_DESCRIPTION(name);
    }
}
