/*
 * Turns the project explorer selection into the configuration projects that the inherited menu
 * works on. getSupportedModes decides which mode items the menu shows, and getBuildWorkerJob makes
 * the job for the chosen mode. Both call getProjects, so a subclass that overrides getProjects to
 * narrow the selection changes both the menu and the build.
 */
package lorlara.tresos.launcher2.generator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.actions.internal.AbstractBuildMenuCreator;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.AbstractTresosNature;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.EcuCNature;
import lorlara.tresos.launcher2.project.locking.LockManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Menu creator of the "build special" menu for the selected configuration projects.
 */
public class BuildProjectsMenuCreator extends AbstractBuildMenuCreator {

    public static final BuildProjectsMenuCreator INSTANCE = new BuildProjectsMenuCreator();

    protected BuildProjectsMenuCreator() {
    }

    @Override
    protected BuildWorkerJob getBuildWorkerJob(String mode) {
        ConfigurationProject[] projects = getProjects(getSelectionProvider());
        // Returning null tells the base class there is nothing to build, so choosing the item does
        // nothing.
        if (projects.length == 0) {
            return null;
        }
        // All projects share this one empty map; BuildWorkerJob copies the map for each run, so
        // the runs do not see each other's variables.
        return new BuildWorkerJob(mode, Launcher2NLS.TITLE_BUILDING_CONFIGURATIONS(mode), projects,
                new HashMap<String, String>());
    }

    /**
     * The union of the modes of the selected projects; empty if one of them is not loaded, is
     * locked or has no code generator.
     */
    @Override
    protected Set<String> getSupportedModes(ISelectionProvider selectionProvider) {
        Set<String> modes = new LinkedHashSet<String>();
        for (ConfigurationProject project : getProjects(selectionProvider)) {
            // One unusable project empties the whole result, so isEnabled turns false. For
            // example, selecting one loaded project and one locked project gives no modes at all.
            if (!project.isLoaded() || LockManager.isLocked(project.getName())
                    || !AbstractTresosNature.isPropertySet(project.getProject(), EcuCNature.PROPERTY_CODEGENERATOR)) {
                return Collections.emptySet();
            }
            modes.addAll(CodeGeneratorRegistry.INSTANCE.getSupportedModes(project));
        }
        return modes;
    }

    /** The configuration projects of the selection (none for a null provider). */
    protected ConfigurationProject[] getProjects(ISelectionProvider selectionProvider) {
        ISelection selection = selectionProvider == null ? null : selectionProvider.getSelection();
        // A null provider or a selection that is not structured gives an empty array, not null, so
        // callers can loop over the result without a null check.
        if (!(selection instanceof IStructuredSelection)) {
            return new ConfigurationProject[0];
        }
        return NavigatorUtils.extractProjects(((IStructuredSelection) selection).toArray());
    }
}
