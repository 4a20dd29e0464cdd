/*
 * Eclipse project nature that reports TresosProject as its project class and marks each project it
 * is attached to with a persistent property. setProject first lets the superclass record the
 * project, then writes the property as "true" only when no value is stored yet. A CoreException
 * from reading or writing the property is logged, not rethrown, so attaching the nature still
 * completes.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * A eclipse nature class for launcher-based projects.
 *
 *
 */
public class LauncherNature extends AbstractTresosNature {

    public static final String ID = "launchernature";

    /**
     * Name of the persistent properties of a project.
     */
    public static final QualifiedName PROPERTY_CONFIGURATION_PROPERTIES = new QualifiedName(
            "lorlara.tresos.launcher2.plugin", "hasConfigurationProperties");

    @Override
    public Class getProjectClass() {
        return TresosProject.class;
    }

    @Override
    public void setProject(IProject project) {
        super.setProject(project);
        try {
            // Only a null value counts as missing, so any stored string, even "false", is left
            // unchanged.
            if (project.getPersistentProperty(PROPERTY_CONFIGURATION_PROPERTIES) == null) {
                project.setPersistentProperty(PROPERTY_CONFIGURATION_PROPERTIES, Boolean.TRUE.toString());
            }
        } catch (CoreException ex) {
            ErrorLog.INSTANCE.log(ex);
        }
    }
}
