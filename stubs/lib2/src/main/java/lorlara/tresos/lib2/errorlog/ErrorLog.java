/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.internal.ErrorLogEntryFactory;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The error log: records logged statuses and exceptions, appends them to errorlog.txt in this
 * bundle's state folder of the workspace metadata (.metadata/.plugins/lorlara.tresos.lib2.plugin),
 * and tells its listeners. A file above the size limit is moved to errorlog.bak and begun anew.
 * Without a workspace the records of this session are kept in memory only. As a platform log
 * listener it also records the platform statuses it is told of.
 */
public class ErrorLog implements ILogListener {

    public static final ErrorLog INSTANCE = new ErrorLog();

    private static final int MEMORY_ENTRIES = 1000;

    private final List<IErrorLogListener> m_listeners = new CopyOnWriteArrayList<>();
    private final Deque<ErrorLogEntry> m_memory = new ArrayDeque<>();
    private long m_maxLogfileSize = 50L * 1024 * 1024;
    private File m_file;
    private boolean m_fileChecked;

    private ErrorLog() {
        m_listeners.add(ErrorLogPrinter.getInstance());
    }

    public void addErrorLogListener(IErrorLogListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeErrorLogListener(IErrorLogListener listener) {
        m_listeners.remove(listener);
    }

    /** Size in bytes above which the log file is begun anew. */
    public synchronized void setMaxLogfileSize(long bytes) {
        m_maxLogfileSize = bytes;
    }

    /** Records what the status holds: a collecting status gives one record for each child. */
    public void log(OperationStatus status) {
        log(status, ThreadUtils.getCurrentVariant());
    }

    public void log(OperationStatus status, ErrorLogEntry.Variant variant) {
        if (status == null) {
            return;
        }
        if (status.getCode() != null) {
            record(ErrorLogEntryFactory.createErrorLogEntry(status, variant));
            return;
        }
        for (OperationStatus child : status.getChilds()) {
            log(child, variant);
        }
    }

    public void log(Throwable t) {
        log(t, ThreadUtils.getCurrentVariant());
    }

    public void log(Throwable t, ErrorLogEntry.Variant variant) {
        if (t != null) {
            record(ErrorLogEntryFactory.createErrorLogEntry(t, variant));
        }
    }

    /** Records a plain message as an error. */
    public void log(String message) {
        record(new ErrorLogEntry(message, null, ThreadUtils.getCurrentVariant()));
    }

    public void log(IStatus status) {
        if (status != null) {
            record(ErrorLogEntryFactory.createErrorLogEntry(status, ThreadUtils.getCurrentVariant()));
        }
    }

    @Override
    public void logging(IStatus status, String plugin) {
        log(status);
    }

    private void record(ErrorLogEntry entry) {
        synchronized (this) {
            m_memory.addLast(entry);
            if (m_memory.size() > MEMORY_ENTRIES) {
                m_memory.removeFirst();
            }
            File file = getFile();
            if (file != null) {
                try {
                    if (file.length() > m_maxLogfileSize) {
                        Files.move(file.toPath(), new File(file.getParentFile(), "errorlog.bak").toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    }
                    try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
                        ErrorLogPrinter.getInstance().write(entry, out);
                    }
                } catch (IOException e) {
                    System.err.println("error log not written to " + file + ": " + e.getMessage());
                }
            }
        }
        for (IErrorLogListener listener : m_listeners) {
            try {
                listener.logging(entry);
            } catch (RuntimeException e) {
                System.err.println("error log listener failed: " + e);
            }
        }
    }

    /** The last max top-level records (all for max <= 0), oldest first, read from the log file. */
    public synchronized Deque<ErrorLogEntry> loadLogEntries(int max) {
        Deque<ErrorLogEntry> result = new ArrayDeque<>();
        File file = getFile();
        if (file == null) {
            for (ErrorLogEntry e : m_memory) {
                result.addLast(e);
                if (max > 0 && result.size() > max) {
                    result.removeFirst();
                }
            }
            return result;
        }
        try {
            ErrorLogPrinter.getInstance().read(new File(file.getParentFile(), "errorlog.bak"), max, result);
            ErrorLogPrinter.getInstance().read(file, max, result);
        } catch (IOException e) {
            System.err.println("error log not read from " + file + ": " + e.getMessage());
        }
        return result;
    }

    /** Writes the records (with their children) as text to file. */
    public static void exportLogEntries(File file, Collection<? extends ErrorLogEntry> entries) {
        List<ErrorLogEntry> copy = new ArrayList<>(entries);
        try (BufferedWriter out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            for (ErrorLogEntry entry : copy) {
                out.write(entry.toString());
                out.write("\n");
            }
        } catch (IOException e) {
            INSTANCE.log(e);
        }
    }

    /** errorlog.txt in the state folder of this bundle, or null without a workspace. */
    private File getFile() {
        if (!m_fileChecked) {
            Bundle bundle = FrameworkUtil.getBundle(ErrorLog.class);
            if (bundle != null && Platform.isRunning() && Platform.getInstanceLocation() != null
                    && Platform.getInstanceLocation().isSet()) {
                m_file = new File(Platform.getStateLocation(bundle).toFile(), "errorlog.txt");
                m_fileChecked = true;
            } else if (!Platform.isRunning()) {
                m_fileChecked = true;
            }
        }
        return m_file;
    }
}
