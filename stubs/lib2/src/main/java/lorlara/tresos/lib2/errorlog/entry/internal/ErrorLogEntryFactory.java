/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog.entry.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.OperationStatusErrorLogEntry;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/** Makes error log records from statuses, exceptions and platform statuses. */
public class ErrorLogEntryFactory {

    /** A record with the given fields. */
    private static final class Record extends ErrorLogEntry {

        Record(ErrorLogEntry parent, String variant, int severity, String code, String type, String origin,
                String shortMessage, String longMessage, String[] stackTrace) {
            super(parent);
            setVariant(variant);
            setSeverity(severity);
            setCode(code);
            setEntryType(type);
            setOrigin(origin);
            setMessages(shortMessage, longMessage);
            setStackTrace(stackTrace);
        }

        Record(ErrorLogEntry parent, long sequenceNumber, long timestamp, String variant, int severity, String code,
                String type, String origin, String shortMessage, String longMessage, String[] stackTrace) {
            this(parent, variant, severity, code, type, origin, shortMessage, longMessage, stackTrace);
            setSequenceNumber(sequenceNumber);
            setTimestampMillis(timestamp);
        }

        void trace(String[] stackTrace) {
            setStackTrace(stackTrace);
        }
    }

    public static ErrorLogEntry createErrorLogEntry(OperationStatus status, ErrorLogEntry.Variant variant) {
        return OperationStatusErrorLogEntry.createErrorLogEntry(status, variant);
    }

    /**
     * The record of an exception: the status of an InvalidOperationException or a CoreException,
     * else the exception's class and message; the stack trace includes the causes.
     */
    public static ErrorLogEntry createErrorLogEntry(Throwable t, ErrorLogEntry.Variant variant) {
        if (t instanceof InvalidOperationException) {
            OperationStatus status = ((InvalidOperationException) t).getStatus();
            if (status.getStackTrace() == null) {
                status.setStackTrace(t.getStackTrace());
            }
            return createErrorLogEntry(status, variant);
        }
        if (t instanceof CoreException) {
            Record entry = fromStatus(null, ((CoreException) t).getStatus(), name(variant));
            if (entry.getStackTrace().length == 0) {
                entry.trace(traceLines(t));
            }
            return entry;
        }
        String text = t.getClass().getName() + (t.getLocalizedMessage() != null ? ": " + t.getLocalizedMessage() : "");
        return new Record(null, name(variant), IStatus.ERROR, "", "Exception", "", text, text, traceLines(t));
    }

    /** The record of a platform status, with one child record for each child status. */
    public static ErrorLogEntry createErrorLogEntry(IStatus status, ErrorLogEntry.Variant variant) {
        return fromStatus(null, status, name(variant));
    }

    /** A record read back from the log file. */
    public static ErrorLogEntry createLoadedEntry(ErrorLogEntry parent, long sequenceNumber, long timestamp,
            int severity, String code, String type, String origin, String variant, String shortMessage,
            String longMessage, String[] stackTrace) {
        return new Record(parent, sequenceNumber, timestamp, variant, severity, code, type, origin, shortMessage,
                longMessage, stackTrace);
    }

    private static Record fromStatus(ErrorLogEntry parent, IStatus status, String variant) {
        Record r = new Record(parent, variant, status.getSeverity(),
                status.getCode() != 0 ? String.valueOf(status.getCode()) : "", "Platform", status.getPlugin(),
                status.getMessage(), status.getMessage(),
                status.getException() != null ? traceLines(status.getException()) : null);
        for (IStatus child : status.getChildren()) {
            fromStatus(r, child, variant);
        }
        return r;
    }

    private static String name(ErrorLogEntry.Variant variant) {
        return variant != null ? variant.getName() : "";
    }

    private static String[] traceLines(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString().replace("\r", "").split("\n");
    }
}
