/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.job;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ExecutionException;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.util.OperationStatus;

/** Runs groups of runnables and tells each thread which variant it works on. */
public final class ThreadUtils {

    private static final ThreadLocal<ErrorLogEntry.Variant> s_variant = new ThreadLocal<>();

    private ThreadUtils() {
    }

    /** The variant that the current thread works on (set by runJobs), else the invariant one. */
    public static ErrorLogEntry.Variant getCurrentVariant() {
        ErrorLogEntry.Variant variant = s_variant.get();
        return variant != null ? variant : ErrorLogEntry.Variant.INVARIANT;
    }

    /**
     * Runs all runnables, in parallel on a pool of one thread per processor or one after another, with
     * the given variant as the current one, and returns when all have ended. The first exception a
     * runnable throws is thrown again here once all have ended. Pool threads started by a writer count
     * as part of that writer (see {@link WorkerThread}).
     */
    public static void runJobs(List<? extends Runnable> runnables, boolean parallel, ErrorLogEntry.Variant variant,
            OperationStatus status) {
        if (!parallel || runnables.size() < 2) {
            ErrorLogEntry.Variant old = s_variant.get();
            s_variant.set(variant);
            try {
                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            } finally {
                s_variant.set(old);
            }
            return;
        }
        int threads = Math.min(runnables.size(), Runtime.getRuntime().availableProcessors());
        boolean helpsWriter = WorkerThread.isWriterThread();
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(threads, 1));
        try {
            List<Future<?>> futures = new ArrayList<>();
            for (Runnable runnable : runnables) {
                futures.add(pool.submit(() -> {
                    s_variant.set(variant);
                    WorkerThread.setHelper(helpsWriter);
                    try {
                        runnable.run();
                    } finally {
                        s_variant.remove();
                        WorkerThread.setHelper(false);
                    }
                }));
            }
            Throwable failure = null;
            for (Future<?> future : futures) {
                try {
                    future.get();
                } catch (ExecutionException e) {
                    failure = failure != null ? failure : e.getCause();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    failure = failure != null ? failure : e;
                }
            }
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            if (failure != null) {
                throw failure instanceof RuntimeException ? (RuntimeException) failure
                        : new IllegalStateException(failure);
            }
        } finally {
            pool.shutdown();
        }
    }
}
