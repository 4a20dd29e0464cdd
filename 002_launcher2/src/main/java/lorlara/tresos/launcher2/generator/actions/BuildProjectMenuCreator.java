package lorlara.tresos.launcher2.generator.actions;

import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Menu creator of the "build special" menu of the "Build Project" command: it builds the one
 * configuration project that a single selected item belongs to.
 */
public class BuildProjectMenuCreator extends BuildProjectsMenuCreator {

    public static final BuildProjectMenuCreator INSTANCE = new BuildProjectMenuCreator();

    private BuildProjectMenuCreator() {
    }

    @Override
    protected ConfigurationProject[] getProjects(ISelectionProvider selectionProvider) {
        ConfigurationProject project = selectionProvider == null ? null
                : ActionUtils.getConfigurationProject(selectionProvider.getSelection());
        return project == null ? new ConfigurationProject[0] : new ConfigurationProject[] { project };
    }
}
