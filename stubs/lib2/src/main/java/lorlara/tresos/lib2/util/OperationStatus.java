/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

/**
 * A tree of statuses. A status with a code carries a severity (IStatus levels), parameters and a
 * message read from the bundle that getResourceBundleName names (key: the code, else the name it
 * was registered under). getOkStatus() gives an empty container without code that collects others.
 */
public class OperationStatus implements Cloneable {

    private static final List<DefaultOperationStatusEnrichFormatter> s_formatters = new CopyOnWriteArrayList<>();

    private final String m_code;
    private final int m_severity;
    private final Object[] m_parameters;
    private final boolean m_userStatus;
    private final Date m_timeStamp;
    private List<OperationStatus> m_children = new ArrayList<>();
    private Throwable m_exception;
    private StackTraceElement[] m_stackTrace;

    private OperationStatus() {
        this(null, IStatus.OK, new Object[0], false, new Date());
    }

    protected OperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    protected OperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timeStamp) {
        m_code = code;
        m_severity = severity;
        m_parameters = parameters == null ? new Object[0] : parameters;
        m_userStatus = userStatus;
        m_timeStamp = timeStamp == null ? new Date() : timeStamp;
    }

    /** A new, empty status that collects others. */
    public static OperationStatus getOkStatus() {
        return new OperationStatus();
    }

    public static void registerOperationStatusFormatter(DefaultOperationStatusEnrichFormatter formatter) {
        if (formatter != null && !s_formatters.contains(formatter)) {
            s_formatters.add(formatter);
        }
    }

    /** Name under which the message bundle of this status class is registered with ResourceHandler. */
    public String getResourceBundleName() {
        return null;
    }

    public String getCode() {
        return m_code;
    }

    public int getSeverity() {
        return m_severity;
    }

    public Date getTimeStamp() {
        return m_timeStamp;
    }

    public Throwable getException() {
        return m_exception;
    }

    public StackTraceElement[] getStackTrace() {
        return m_stackTrace;
    }

    public void setStackTrace(StackTraceElement[] stackTrace) {
        m_stackTrace = stackTrace;
    }

    /** Adds a status below this one; the children of a status without code are added instead. */
    public void addStatus(OperationStatus status) {
        if (status == null || status == this) {
            return;
        }
        if (status.m_code == null) {
            addSubStati(status);
            return;
        }
        synchronized (this) {
            m_children.add(status);
        }
    }

    /** Adds a status together with the exception that caused it. */
    public void addStatus(OperationStatus status, Throwable exception) {
        if (status != null && exception != null) {
            status.m_exception = exception;
            if (status.m_stackTrace == null) {
                status.m_stackTrace = exception.getStackTrace();
            }
        }
        addStatus(status);
    }

    /** Adds what the given status holds: the status itself if it has a code, else its children. */
    public void addSubStati(OperationStatus status) {
        if (status == null || status == this) {
            return;
        }
        if (status.m_code != null) {
            addStatus(status);
            return;
        }
        for (OperationStatus child : status.getChilds()) {
            addStatus(child);
        }
    }

    /** Like addSubStati, and empties the given collecting status afterwards. */
    public void moveSubStati(OperationStatus status) {
        addSubStati(status);
        if (status != null && status != this && status.m_code == null) {
            synchronized (status) {
                status.m_children.clear();
            }
        }
    }

    public synchronized boolean removeChildStatus(OperationStatus child) {
        return m_children.remove(child);
    }

    /** The direct children (a copy). */
    public synchronized List<OperationStatus> getChilds() {
        return new ArrayList<>(m_children);
    }

    /** Highest severity of this status and all below it. */
    public int getMaxSeverity() {
        int max = m_code == null ? IStatus.OK : m_severity;
        for (OperationStatus child : getChilds()) {
            max = Math.max(max, child.getMaxSeverity());
        }
        return max;
    }

    /** True while nothing in the tree is an error (warnings and infos are ok). */
    public boolean isOk() {
        return getMaxSeverity() < IStatus.ERROR;
    }

    /** True when nothing in the tree is more than OK: no errors, warnings or infos. */
    public boolean isAbsolutelyOk() {
        return getMaxSeverity() == IStatus.OK;
    }

    public boolean isError() {
        return getMaxSeverity() >= IStatus.ERROR;
    }

    public boolean isWarning() {
        return getMaxSeverity() == IStatus.WARNING;
    }

    public boolean isInfo() {
        return getMaxSeverity() == IStatus.INFO;
    }

    /** All statuses with a code in this tree, this one first. */
    List<OperationStatus> getAllStati() {
        List<OperationStatus> result = new ArrayList<>();
        collect(result, -1);
        return result;
    }

    /** The error statuses of this tree (severity ERROR or above), in tree order. */
    public List<OperationStatus> getErrors() {
        List<OperationStatus> result = new ArrayList<>();
        collect(result, IStatus.ERROR);
        return result;
    }

    /** The warning statuses of this tree, in tree order. */
    public List<OperationStatus> getWarnings() {
        List<OperationStatus> result = new ArrayList<>();
        collect(result, IStatus.WARNING);
        return result;
    }

    private void collect(List<OperationStatus> result, int severity) {
        if (m_code != null && (severity < 0 || m_severity == severity
                || (severity == IStatus.ERROR && m_severity >= IStatus.ERROR))) {
            result.add(this);
        }
        for (OperationStatus child : getChilds()) {
            child.collect(result, severity);
        }
    }

    public String getMessage(boolean localized) {
        return getMessage(localized, false);
    }

    /** The text of this status; for a collecting status the texts of its children, one a line. */
    public String getMessage(boolean localized, boolean brief) {
        if (m_code == null) {
            List<String> lines = new ArrayList<>();
            for (OperationStatus child : getChilds()) {
                lines.add(child.getMessage(localized, brief));
            }
            return String.join("\n", lines);
        }
        return formatMessage(localized, brief, false);
    }

    public String getErrorMessage(boolean localized) {
        return getErrorMessage(localized, false);
    }

    /** The texts of the worst statuses in this tree (the errors, else the warnings, ...), one a line. */
    public String getErrorMessage(boolean localized, boolean brief) {
        return worstMessages(localized, brief, false);
    }

    /** As getErrorMessage, with parameters given by the formatters' enriched (linked) form. */
    public String getEnrichedErrorMessage(boolean localized, boolean brief) {
        return worstMessages(localized, brief, true);
    }

    private String worstMessages(boolean localized, boolean brief, boolean enriched) {
        int max = getMaxSeverity();
        List<String> lines = new ArrayList<>();
        for (OperationStatus s : getAllStati()) {
            if (s.m_severity == max) {
                lines.add(s.formatMessage(localized, brief, enriched));
            }
        }
        return String.join("\n", lines);
    }

    public String getDetailedMessage(boolean localized) {
        return getDetailedMessage(localized, false, false);
    }

    /** This status and everything below it, indented by depth, with the causing exceptions. */
    public String getDetailedMessage(boolean localized, boolean brief, boolean enriched) {
        StringBuilder sb = new StringBuilder();
        appendDetails(sb, 0, localized, brief, enriched);
        return sb.toString();
    }

    private void appendDetails(StringBuilder sb, int depth, boolean localized, boolean brief, boolean enriched) {
        int childDepth = depth;
        if (m_code != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("  ".repeat(depth)).append(formatMessage(localized, brief, enriched));
            if (m_exception != null) {
                sb.append('\n').append("  ".repeat(depth + 1)).append(m_exception);
            }
            childDepth++;
        }
        for (OperationStatus child : getChilds()) {
            child.appendDetails(sb, childDepth, localized, brief, enriched);
        }
    }

    private String formatMessage(boolean localized, boolean brief, boolean enriched) {
        Object[] args = new Object[m_parameters.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatParameter(m_parameters[i], localized, brief, enriched);
        }
        String bundle = getResourceBundleName();
        String name = OperationStatusRegistry.getName(getClass(), m_code);
        String text = ResourceHandler.getString(bundle, getClass().getClassLoader(), m_code, localized, args);
        if (text == null && name != null) {
            text = ResourceHandler.getString(bundle, getClass().getClassLoader(), name, localized, args);
        }
        if (text == null) {
            // no text for this code: show what the status carries
            StringBuilder sb = new StringBuilder(name != null ? name : m_code);
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            text = sb.toString();
        }
        return text;
    }

    private static String formatParameter(Object p, boolean localized, boolean brief, boolean enriched) {
        if (p == null) {
            return "null";
        }
        for (DefaultOperationStatusEnrichFormatter f : s_formatters) {
            if (f.canFormatParameter(p)) {
                return enriched ? f.enrichFormatParameter(p, localized, brief) : f.formatParameter(p, localized, brief);
            }
        }
        if (p instanceof OperationStatus) {
            return ((OperationStatus) p).getMessage(localized, brief);
        }
        if (p instanceof Object[]) {
            return java.util.Arrays.deepToString((Object[]) p);
        }
        return String.valueOf(p);
    }

    /** A copy of this status, with copies of its children or without children. */
    public OperationStatus clone(boolean withChildren) {
        OperationStatus copy;
        try {
            copy = (OperationStatus) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.m_children = new ArrayList<>();
        if (withChildren) {
            for (OperationStatus child : getChilds()) {
                copy.m_children.add(child.clone(true));
            }
        }
        return copy;
    }

    /** Same class, code, severity and parameters (null-safe). */
    public static boolean equals(OperationStatus a, OperationStatus b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.getClass() != b.getClass()) {
            return false;
        }
        return java.util.Objects.equals(a.m_code, b.m_code) && a.m_severity == b.m_severity
                && java.util.Arrays.deepEquals(a.m_parameters, b.m_parameters);
    }

    @Override
    public String toString() {
        return m_code == null ? "OperationStatus" + getChilds() : getMessage(false, false);
    }
}
