package lorlara.tresos.launcher2.project.internal;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Base class for worker jobs.
 */
public abstract class AbstractProjectWorkerJob extends AbstractWorkerJob {
	
	/**
	 * Constructor with name of the job.
	 */
	public AbstractProjectWorkerJob(String jobName) {
		super(jobName, true);
	}
	
	/**
	 * Callback method that has to be implemented by subclasses.
	 */
	abstract public void doRun(final OperationStatus status) throws InvalidOperationException;
	
	/**
	 * Implementation of inherited callback method from AbstractWorkerJob.
	 */
	public OperationStatus doRun() {
		// Starts OK. The subclass adds its problems to this status, and the status carried by an
		// InvalidOperationException is merged into it.
		OperationStatus status = OperationStatus.getOkStatus();
		try {
			doRun(status);
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
		} catch (Throwable e) {
			// Any other Throwable is only logged. The returned status is then whatever the
			// subclass had added before the failure.
			ErrorLog.INSTANCE.log(e);
		} finally {
			// The monitor is marked done on every path, including failures.
			getMonitor().done();
		}
		return status;
	}

}
