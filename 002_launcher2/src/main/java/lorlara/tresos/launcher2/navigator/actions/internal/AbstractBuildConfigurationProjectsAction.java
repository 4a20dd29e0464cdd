package lorlara.tresos.launcher2.navigator.actions.internal;

import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.AbstractTresosNature;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.EcuCNature;
import lorlara.tresos.launcher2.project.locking.ILockListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.HashMap;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Abstract basic class for actions that start building genertor-projects.
 * 
 * 
 */
public abstract class AbstractBuildConfigurationProjectsAction extends AbstractAllConfigurationProjectsAction implements
        ILockListener {

    /**
     * Constructor. For a description of the labels see super's constructor.
     * 
     * @param singleSelectionText
     *            presentation-text for the action if only one item from the list can handle the action.
     * @param multiSelectionText
     *            presentation-text for the action if a list of entries is selected and can be handled at once
     * @param selectionProvider
     *            the selection-provider this action listens to.
     */
    public AbstractBuildConfigurationProjectsAction(final String singleSelectionText, final String multiSelectionText,
            final ISelectionProvider selectionProvider) {
        // The super constructor already registers the selection listener and evaluates the current
        // selection, calling the doCanHandle override below.
        super(singleSelectionText, multiSelectionText, selectionProvider);
        // Locking or unlocking any project re-evaluates the selection, because doCanHandle rejects
        // locked projects.
        LockManager.addLockListener(this);
        // This runs after the super constructor's first evaluation, so the action starts disabled
        // whatever that evaluation found.
        setEnabled(false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction#run()
     */
    @Override
    public void run() {
        // This replaces the per-item scheme of the superclass. The whole selection goes into one
        // BuildWorkerJob, and preRun, doRun and doShowResult are not called.
        if (getSelectionProvider() == null) {
            return;
        }
        if (!(getSelectionProvider().getSelection() instanceof IStructuredSelection)) {
            return;
        }

        IStructuredSelection selection = (IStructuredSelection) getSelectionProvider().getSelection();
        if (selection.isEmpty()) {
            return;
        }

        // Projects are taken straight from the selection, not from doGetItemsFromSelection, and
        // doCanHandle is not checked again here.
        ConfigurationProject[] projects = NavigatorUtils.extractProjects(selection.toArray());
        BuildWorkerJob bwj = new BuildWorkerJob(getMode(), getBuildWorkerJobName(), projects, new HashMap<>());

        OperationStatus status = OperationStatus.getOkStatus();
        WorkerThread.scheduleSyncWriter(bwj, status);
        // Only scheduling errors reach this status. Nothing is shown to the user beyond the error
        // log.
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    /**
     * @return the label-string for the workerjob.
     */
    abstract protected String getBuildWorkerJobName();

    /**
     * @return the mode for this action, one of the constants from {@link CodeGeneratorIntegrationService}.
     */
    abstract protected String getMode();

    /**
     * Checks if the given item is a valid configuration-project, is not locked and has the necessary nature properties set.
     * 
     * @param item
     *            the item to check.
     * @param status
     *            a status to report if something strange is going on - this will be checked and set to apropriate values by the
     *            superclass(es).
     * @return true if this action can be handled, otherwise false.
     */
    @Override
    public boolean doCanHandle(final Object item, final OperationStatus status) {
        ConfigurationProject project = ActionUtils.getConfigurationProject(item);
        // A project that is null or not loaded can never build.
        if (project == null || !project.isLoaded()) {
            return false;
        }

        // Locks are looked up by project name. notifyLock and notifyUnlock keep the enabled state
        // in step with them.
        if (LockManager.isLocked(project.getName())) {
            return false;
        }

        if (!natureAllows(project)) {
            return false;
        }

        // This is the last check: the code generator registry must support this action's mode for
        // the project.
        return CodeGeneratorRegistry.INSTANCE.isModeSupported(getMode(), project);
    }

    /**
     * Checks if the project's nature allows the action (that is, if it is of the "generated by _someone_" type.
     * 
     * @param project
     *            the project to check.
     * @return true if the action is allowed, else false.
     */
    private boolean natureAllows(final ConfigurationProject project) {
        // The action is only allowed if the project's nature has the code-generator property set.
        return AbstractTresosNature.isPropertySet(project.getProject(), EcuCNature.PROPERTY_CODEGENERATOR);
    }

    /**
     * @param item
     *            the item to run the action for.
     * @param status
     *            a status to report errors to.
     * @return an OK result (as we always give back the job status and don't do anything in between).
     */
    @Override
    protected Result doRun(final Object item, final OperationStatus status) {
        // The real work happens in the BuildWorkerJob scheduled by run(). This run() never calls
        // doRun.
        return Result.OK;
    }

    /**
     * Called when project gets locked.
     * 
     * @param name
     *            name of the project to lock.
     * @see ILockListener#notifyLock(String)
     */
    @Override
    public void notifyLock(final String name) {
        // The lock name is not used. Any lock change re-evaluates the whole current selection.
        updateCurrentSelection();
    }

    /**
     * Called when project gets unlocked.
     * 
     * @param name
     *            name of the project to unlock.
     * @see ILockListener#notifyUnlock(String)
     */
    @Override
    public void notifyUnlock(final String name) {
        updateCurrentSelection();
    }
}
