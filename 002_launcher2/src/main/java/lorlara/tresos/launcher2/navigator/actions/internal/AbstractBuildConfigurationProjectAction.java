/*
 * Base for actions that build selected configuration projects in a mode the subclass names. run
 * reads the provider's structured selection, maps it to projects and hands them to a
 * BuildWorkerJob. That job is scheduled synchronously on the writer thread, and any status that is
 * not fully OK is logged. doCanHandle accepts an item only when it is a loaded, unlocked project
 * with a code generator property that supports the mode. Lock events drive updateCurrentSelection.
 */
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

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AbstractBuildConfigurationProjectAction extends AbstractAllConfigurationProjectsAction implements ILockListener {
    public AbstractBuildConfigurationProjectAction(String text, String toolTipText, ISelectionProvider viewer) {
        super(text, toolTipText, viewer);
        // Registers in the constructor, so each instance hears every lock and unlock from creation
        // on.
        LockManager.addLockListener(this);
    }

    @Override
    public void run() {
        ISelectionProvider viewer = getSelectionProvider();
        // Exits without error for a missing provider, a non-structured selection or an empty
        // selection.
        if (viewer == null) {
            return;
        }
        ISelection selection = viewer.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }
        IStructuredSelection structSelection = (IStructuredSelection) viewer.getSelection();
        if (structSelection.isEmpty()) {
            return;
        }
        // The same job carries all selected projects, along with the subclass's mode and title and
        // a fresh empty map.
        ConfigurationProject[] projects = NavigatorUtils.extractProjects(structSelection.toArray());
        BuildWorkerJob writerJob = new BuildWorkerJob(getMode(), getBuildWorkerJobName(), projects, new HashMap());
        OperationStatus status = OperationStatus.getOkStatus();
        // The call takes a status that starts as OK. Afterwards, anything short of fully OK in
        // that status goes to the error log instead of being thrown.
        WorkerThread.scheduleSyncWriter(writerJob, status);
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    protected abstract String getMode();

    protected abstract String getBuildWorkerJobName();

    @Override
    public boolean doCanHandle(Object item, OperationStatus status) {
        // Returns false at the first failed check. The mode test comes last, after the project is
        // known to be loaded, unlocked and given a code generator property.
        ConfigurationProject project = ActionUtils.getConfigurationProject(item);
        if (project == null) {
            return false;
        }
        if (!project.isLoaded()) {
            return false;
        }
        if (LockManager.isLocked(project.getName())) {
            return false;
        }
        if (!hasCodeGeneratorProperty(project)) {
            return false;
        }
        return CodeGeneratorRegistry.INSTANCE.isModeSupported(getMode(), project);
    }

    private boolean hasCodeGeneratorProperty(ConfigurationProject project) {
        return AbstractTresosNature.isPropertySet(project.getProject(), EcuCNature.PROPERTY_CODEGENERATOR);
    }

    @Override
    protected AbstractMultiItemAction.Result doRun(Object object, OperationStatus status) {
        return AbstractMultiItemAction.Result.OK;
    }

    @Override // lorlara.tresos.launcher2.project.locking.ILockListener
    public void notifyLock(String projectName) {
        updateCurrentSelection();
    }

    @Override // lorlara.tresos.launcher2.project.locking.ILockListener
    public void notifyUnlock(String projectName) {
        updateCurrentSelection();
    }
}
