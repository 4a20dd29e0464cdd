/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.job;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A worker job that changes workspace resources: its body runs as one workspace operation, so the
 * resource changes it makes are reported in one resource delta when it ends.
 */
public abstract class AbstractResourceWorkerJob extends AbstractWorkerJob {

    protected AbstractResourceWorkerJob(String name, boolean user) {
        super(name, user);
    }

    @Override
    OperationStatus runBody() {
        OperationStatus[] result = new OperationStatus[1];
        try {
            ResourcesPlugin.getWorkspace().run(monitor -> result[0] = doRun(), null, IWorkspace.AVOID_UPDATE,
                    getMonitor());
        } catch (CoreException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return result[0];
    }
}
