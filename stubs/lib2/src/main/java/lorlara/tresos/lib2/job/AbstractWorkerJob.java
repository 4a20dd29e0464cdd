/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.job;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A piece of work that {@link WorkerThread} runs as an Eclipse job, as a reader or a writer. The body is
 * {@link #doRun()}; its result status goes to the caller of a synchronous run, or to the error log.
 */
public abstract class AbstractWorkerJob {

    private final String m_name;
    private final boolean m_user;
    private volatile IProgressMonitor m_monitor = new NullProgressMonitor();
    private volatile boolean m_canceled;
    private Job m_carrier;

    /** @param user whether the job is shown to the user (progress dialog) or runs as a system job */
    protected AbstractWorkerJob(String name, boolean user) {
        m_name = name;
        m_user = user;
    }

    /** The body; runs with {@link #getMonitor()} set. */
    public abstract OperationStatus doRun();

    public String getName() {
        return m_name;
    }

    boolean isUser() {
        return m_user;
    }

    /** The monitor of the current (or last) run. */
    public IProgressMonitor getMonitor() {
        return m_monitor;
    }

    /** Milliseconds to wait before an asynchronous run starts. */
    public long getStartDelay() {
        return 0;
    }

    /** Marks the current run as canceled. */
    public void cancel() {
        m_canceled = true;
    }

    public boolean isCanceled() {
        return m_canceled || m_monitor.isCanceled();
    }

    /** The Eclipse job that runs this job asynchronously (made on first use). */
    Job getCarrier() {
        return m_carrier;
    }

    void setCarrier(Job carrier) {
        m_carrier = carrier;
    }

    /** Runs the body with the given monitor. */
    OperationStatus run(IProgressMonitor monitor) {
        m_monitor = monitor != null ? monitor : new NullProgressMonitor();
        m_canceled = false;
        return runBody();
    }

    OperationStatus runBody() {
        return doRun();
    }
}
