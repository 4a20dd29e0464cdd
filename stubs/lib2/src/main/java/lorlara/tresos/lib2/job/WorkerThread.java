/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.job;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Runs worker jobs as Eclipse jobs. Writers change the projects and run one at a time, excluding the
 * readers; readers only look at them and run while no writer runs, one at a time per reader thread.
 * A synchronous writer asked for on the display thread runs as a job while the display keeps
 * dispatching events (in that thread while jobs are suspended, as at workbench start); asked for on any
 * other thread it runs in that thread. A writer asked for inside a writer runs at once, inside it; so
 * does one asked for by a body that a lock holder runs on the display thread (UI.run) while it waits.
 */
public final class WorkerThread {

    /** The reader threads: the asynchronous readers of each one run one after another. */
    public enum THREAD implements ISchedulingRule {
        READER_GUI_UPDATER, READER_EDITOR_UPDATER, READER_LISTENER;

        @Override
        public boolean contains(ISchedulingRule rule) {
            return rule == this;
        }

        @Override
        public boolean isConflicting(ISchedulingRule rule) {
            return rule == this;
        }
    }

    private static final OwnedLock LOCK = new OwnedLock();
    /** Threads that help the running writer (see ThreadUtils), and threads that run a reader. */
    private static final Set<Thread> s_helpers = ConcurrentHashMap.newKeySet();
    private static final Set<Thread> s_readers = ConcurrentHashMap.newKeySet();
    private static final ThreadLocal<IProgressMonitor> s_monitor = new ThreadLocal<>();
    private static final ThreadLocal<IProgressMonitor> s_running = new ThreadLocal<>();

    private WorkerThread() {
    }

    // --- synchronous writers ---

    public static void scheduleSyncWriter(String name, IRunnableWithProgress runnable, OperationStatus status) {
        scheduleSyncWriter(new RunnableJob(name, runnable, true), status);
    }

    /** Runs the job as a writer and returns when it has ended; its result is added to status. */
    public static void scheduleSyncWriter(AbstractWorkerJob job, OperationStatus status) {
        OperationStatus result;
        IProgressMonitor given = s_monitor.get();
        Display display = Display.getCurrent();
        boolean delegate = display != null && !isWriterThread() && runsForLockHolder(display);
        if (delegate || isWriterThread() || given == null && (display == null || Job.getJobManager().isSuspended())) {
            IProgressMonitor running = s_running.get();
            result = execute(job, running != null ? new NestedMonitor(running) : new NullProgressMonitor(), true,
                    delegate);
        } else if (given != null) {
            result = execute(job, given, true, false);
        } else {
            result = runOnJobWhileDispatching(job, display);
        }
        if (result != null && result != status && !result.isAbsolutelyOk()) {
            status.addStatus(result);
        }
    }

    /**
     * Runs the body as a writer in this thread when no worker job holds the lock, and returns true; returns false
     * at once, without running it, while a writer or reader runs.
     */
    public static boolean tryRunWriter(Runnable body) {
        if (!LOCK.writeLock().tryLock()) {
            return false;
        }
        try {
            body.run();
        } finally {
            LOCK.writeLock().unlock();
        }
        return true;
    }

    /** Sync writers called on this thread until unsetMonitor run here and report to the monitor. */
    public static void setMonitor(IProgressMonitor monitor) {
        s_monitor.set(monitor);
    }

    public static void unsetMonitor(IProgressMonitor monitor) {
        if (s_monitor.get() == monitor) {
            s_monitor.remove();
        }
    }

    // --- asynchronous jobs ---

    public static void scheduleAsyncWriter(AbstractWorkerJob job) {
        schedule(job, null);
    }

    /**
     * Schedules the reader after its start delay. A reader that is already waiting is not queued twice;
     * one that runs is run once more afterwards.
     */
    public static void scheduleAsyncReader(THREAD thread, AbstractWorkerJob job) {
        schedule(job, thread);
    }

    public static void scheduleAsyncReader(String name, THREAD thread, IRunnableWithProgress runnable) {
        schedule(new RunnableJob(name, runnable, false), thread);
    }

    private static void schedule(AbstractWorkerJob job, THREAD thread) {
        Job carrier;
        synchronized (WorkerThread.class) {
            carrier = job.getCarrier();
            if (carrier == null) {
                carrier = new Job(job.getName() == null ? "" : job.getName()) {
                    @Override
                    protected IStatus run(IProgressMonitor monitor) {
                        OperationStatus result = execute(job, monitor, thread == null, false);
                        if (result != null && !result.isAbsolutelyOk()) {
                            ErrorLog.INSTANCE.log(result);
                        }
                        return job.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
                    }
                };
                carrier.setRule(thread);
                carrier.setSystem(!job.isUser());
                job.setCarrier(carrier);
            }
        }
        carrier.schedule(Math.max(0, job.getStartDelay()));
    }

    // --- running ---

    /** True on a thread that runs a writer or helps one (see {@link ThreadUtils}). */
    static boolean isWriterThread() {
        return LOCK.isWriteLockedByCurrentThread() || s_helpers.contains(Thread.currentThread());
    }

    /** Marks the current thread as helping the writer that started it (or clears the mark). */
    static void setHelper(boolean helper) {
        if (helper) {
            s_helpers.add(Thread.currentThread());
        } else {
            s_helpers.remove(Thread.currentThread());
        }
    }

    /**
     * True when the display thread runs a syncExec body for a thread that holds the lock (a writer, its
     * helper or a reader). That thread waits for the body, so a writer the body asks for runs at once.
     */
    private static boolean runsForLockHolder(Display display) {
        Thread caller = display.getSyncThread();
        return caller != null && (caller == LOCK.owner() || s_helpers.contains(caller) || s_readers.contains(caller));
    }

    /**
     * Runs the job holding the write or read lock (none inside a writer, or with noLock). A reader that
     * asks for a writer gives up its read lock while the writer runs. Exceptions of the body are logged
     * and reported in the result.
     */
    private static OperationStatus execute(AbstractWorkerJob job, IProgressMonitor monitor, boolean writer,
            boolean noLock) {
        boolean inline = noLock || writer && isWriterThread();
        int readHolds = writer && !inline ? LOCK.getReadHoldCount() : 0;
        for (int i = 0; i < readHolds; i++) {
            LOCK.readLock().unlock();
        }
        Lock lock = inline ? null : writer ? LOCK.writeLock() : LOCK.readLock();
        if (lock != null) {
            acquire(lock);
        }
        IProgressMonitor outer = s_running.get();
        s_running.set(monitor);
        if (!writer) {
            s_readers.add(Thread.currentThread());
        }
        try {
            return job.run(monitor);
        } catch (OperationCanceledException e) {
            job.cancel();
            return OperationStatus.getOkStatus();
        } catch (RuntimeException | LinkageError e) {
            ErrorLog.INSTANCE.log(e);
            OperationStatus failed = PlatformOperationStatus.JOB_FAILED(job.getName(), String.valueOf(e.getMessage()));
            OperationStatus result = OperationStatus.getOkStatus();
            result.addStatus(failed, e);
            return result;
        } finally {
            if (!writer) {
                s_readers.remove(Thread.currentThread());
            }
            s_running.set(outer);
            if (lock != null) {
                lock.unlock();
            }
            for (int i = 0; i < readHolds; i++) {
                acquire(LOCK.readLock());
            }
        }
    }

    /** Takes the lock; on the display thread events are dispatched while waiting. */
    private static void acquire(Lock lock) {
        Display display = Display.getCurrent();
        if (display == null) {
            lock.lock();
            return;
        }
        try {
            while (!lock.tryLock(20, TimeUnit.MILLISECONDS)) {
                while (!display.isDisposed() && display.readAndDispatch()) {
                    // dispatch what is pending
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            lock.lock();
        }
    }

    private static OperationStatus runOnJobWhileDispatching(AbstractWorkerJob job, Display display) {
        OperationStatus[] result = new OperationStatus[1];
        AtomicBoolean done = new AtomicBoolean();
        Job carrier = new Job(job.getName() == null ? "" : job.getName()) {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    result[0] = execute(job, monitor, true, false);
                } finally {
                    done.set(true);
                    if (!display.isDisposed()) {
                        display.wake();
                    }
                }
                return job.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
            }
        };
        carrier.setUser(job.isUser());
        carrier.setSystem(!job.isUser());
        carrier.schedule();
        while (!done.get()) {
            if (display.isDisposed()) {
                try {
                    carrier.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
            }
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return result[0];
    }

    /** A read-write lock that tells which thread holds it for writing. */
    private static final class OwnedLock extends ReentrantReadWriteLock {

        private static final long serialVersionUID = 1L;

        Thread owner() {
            return getOwner();
        }
    }

    /** The monitor of a writer run inside another: shows its sub-tasks and cancels, not its work. */
    private static final class NestedMonitor extends ProgressMonitorWrapper {

        NestedMonitor(IProgressMonitor outer) {
            super(outer);
        }

        @Override
        public void beginTask(String name, int totalWork) {
        }

        @Override
        public void worked(int work) {
        }

        @Override
        public void internalWorked(double work) {
        }

        @Override
        public void done() {
        }
    }

    /** A worker job around an IRunnableWithProgress. */
    private static final class RunnableJob extends AbstractWorkerJob {

        private final IRunnableWithProgress m_runnable;

        RunnableJob(String name, IRunnableWithProgress runnable, boolean user) {
            super(name, user);
            m_runnable = runnable;
        }

        @Override
        public OperationStatus doRun() {
            try {
                m_runnable.run(getMonitor());
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            } catch (InterruptedException e) {
                cancel();
            }
            return OperationStatus.getOkStatus();
        }
    }
}
