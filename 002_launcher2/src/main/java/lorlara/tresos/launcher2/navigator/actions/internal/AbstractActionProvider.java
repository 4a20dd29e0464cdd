package lorlara.tresos.launcher2.navigator.actions.internal;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.navigator.CommonActionProvider;

/**
 * The base class for all controlled action providers. Makes sure that the action is only active, when either no selection is
 * made(for items like "add configuration-project", whatever item is selected), or if the selected item is from this project.
 * <br>
 * The idea is: ConfigurationProjectActions should not be available if another ConfigurationProject is selected. But making
 * selectable visibility dependant on selection is no option in cases like "Add ConfigurationProject" or "Create SwPackage", so
 * we have to provide support for both.
 * 
 * 
 */
public abstract class AbstractActionProvider extends CommonActionProvider implements IProjectChangeListener {

    /**
     * Constructor.
     */
    public AbstractActionProvider() {
        // Every instance registers here and stays a ProjectManager listener until dispose()
        // removes it.
        ProjectManager.addProjectChangedListener(this);
    }

    /**
     * @see org.eclipse.ui.navigator.CommonActionProvider#dispose()
     */
    @Override
    public void dispose() {
        // Unregisters before super.dispose(), so the listener is gone before the provider is torn
        // down.
        ProjectManager.removeProjectChangedListener(this);
        super.dispose();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.navigator.CommonActionProvider#getMask()
     */
    @Override
    public int getMask() {
        return ProjectChangeEvent.PRE_CLOSE | ProjectChangeEvent.POST_LOAD
                | ProjectChangeEvent.POST_UNLOAD;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.navigator.CommonActionProvider#getPriority()
     */
    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * {@inheritDoc}
     * 
     * @see lorlara.tresos.launcher2.project.IProjectChangeListener#noteProjectChange(lorlara.tresos.launcher2.project.ProjectChangeEvent)
     */
    @Override
    public void noteProjectChange(final ProjectChangeEvent e) {
        TresosProject source = e.getProject();
        // Only configuration-project changes can change these actions, so changes to other project
        // kinds are ignored.
        if (!(source instanceof ConfigurationProject)) {
            return;
        }

        checkSelectedProjects((ConfigurationProject) source);
    }

    /**
     * Do nothing, no need for synchronous projectchange notification.
     * 
     * @see lorlara.tresos.launcher2.project.IProjectChangeListener#isSyncWriter()
     */
    @Override
    public boolean isSyncWriter() {
        return false;
    }

    /**
     * Checks if the currently selected project(s) contain(s) the given project, and updates action bars if necessary.
     * 
     * @param project
     *            project to check for.
     */
    private void checkSelectedProjects(final ConfigurationProject project) {
        IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
        // check with TresosProject
        for (ConfigurationProject selectedProject : NavigatorUtils.extractProjects(selection.toArray())) {
            // Identity comparison: only the very same ConfigurationProject instance counts.
            // updateActionBars() may run several times per call, once per match here and once per
            // match in the IProject loop below.
            if (selectedProject == project) {
                updateActionBars();
            }
        }

        // check with IProject
        IProject proj = project.getProject();
        if (proj == null) {
            // configuration-project containing us is already unloaded;
            return;
        }

        Object selectedElement;
        for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();) {
            selectedElement = iterator.next();
            // The same project may also be selected as its workspace resource rather than as a
            // ConfigurationProject, so the resource is matched separately.
            if (selectedElement.equals(proj)) {
                updateActionBars();
            }
        }
    }

}
