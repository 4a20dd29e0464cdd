/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog.entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * One record of the error log: severity, code, type, origin, variant, time, a short and a long
 * message, a stack trace, and child records. The texts are rendered when the record is made, so a
 * record read back from the log file is the same as the one written.
 */
public class ErrorLogEntry {

    /** The model variant that was active when the record was made. */
    public static final class Variant {

        private static final Map<String, Variant> s_variants = new ConcurrentHashMap<>();

        public static final Variant INVARIANT = new Variant("");

        private final String m_name;

        private Variant(String name) {
            m_name = name;
        }

        /** The variant of that name; INVARIANT for null or "". */
        public static Variant get(String name) {
            if (name == null || name.isEmpty()) {
                return INVARIANT;
            }
            return s_variants.computeIfAbsent(name, Variant::new);
        }

        public String getName() {
            return m_name;
        }

        @Override
        public String toString() {
            return m_name;
        }
    }

    private static final AtomicLong s_sequence = new AtomicLong();

    private final ErrorLogEntry m_parent;
    private final List<ErrorLogEntry> m_children = new ArrayList<>();
    private long m_sequenceNumber = s_sequence.incrementAndGet();
    private long m_timestamp = System.currentTimeMillis();
    private int m_severity = IStatus.ERROR;
    private String m_code = "";
    private String m_entryType = "Message";
    private String m_origin = "";
    private String m_variant = "";
    private String m_shortMessage = "";
    private String m_longMessage = "";
    private String[] m_stackTrace = new String[0];

    /** A record of a message with the stack trace where it arose. */
    public ErrorLogEntry(String message, StackTraceElement[] stackTrace, Variant variant) {
        this((ErrorLogEntry) null);
        setMessages(message, message);
        setStackTrace(stackTrace);
        setVariant(variant);
    }

    /** An empty record below parent (null for a top-level one). */
    protected ErrorLogEntry(ErrorLogEntry parent) {
        m_parent = parent;
        if (parent != null) {
            parent.m_children.add(this);
        }
    }

    public ErrorLogEntry getParent() {
        return m_parent;
    }

    public ErrorLogEntry getRoot() {
        ErrorLogEntry e = this;
        while (e.m_parent != null) {
            e = e.m_parent;
        }
        return e;
    }

    public List<ErrorLogEntry> getChildren() {
        return Collections.unmodifiableList(m_children);
    }

    public long getSequenceNumber() {
        return m_sequenceNumber;
    }

    public long getTimestampMillis() {
        return m_timestamp;
    }

    /** The time as yyyy-MM-dd HH:mm:ss.SSS. */
    public String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(m_timestamp));
    }

    /** ERROR, WARNING, INFO, CANCEL or OK. */
    public String getSeverity(boolean localized) {
        switch (m_severity) {
            case IStatus.ERROR:
                return "ERROR";
            case IStatus.WARNING:
                return "WARNING";
            case IStatus.INFO:
                return "INFO";
            case IStatus.CANCEL:
                return "CANCEL";
            default:
                return "OK";
        }
    }

    /** The workbench's icon for the severity (null without workbench or for OK). */
    public Image getImage() {
        if (!PlatformUI.isWorkbenchRunning()) {
            return null;
        }
        String key;
        switch (m_severity) {
            case IStatus.ERROR:
                key = ISharedImages.IMG_OBJS_ERROR_TSK;
                break;
            case IStatus.WARNING:
                key = ISharedImages.IMG_OBJS_WARN_TSK;
                break;
            case IStatus.INFO:
                key = ISharedImages.IMG_OBJS_INFO_TSK;
                break;
            default:
                return null;
        }
        return PlatformUI.getWorkbench().getSharedImages().getImage(key);
    }

    public String getCode() {
        return m_code;
    }

    public String getEntryType() {
        return m_entryType;
    }

    public String getOrigin() {
        return m_origin;
    }

    public String getVariant() {
        return m_variant;
    }

    public String getShortMessageLocalized() {
        return m_shortMessage;
    }

    /** The full message; parameters may be given as links (HTML). */
    public String getLongMessageEnrichedLocalized() {
        return m_longMessage;
    }

    public String[] getStackTrace() {
        return m_stackTrace.clone();
    }

    protected void setSequenceNumber(long sequenceNumber) {
        m_sequenceNumber = sequenceNumber;
    }

    protected void setTimestampMillis(long timestamp) {
        m_timestamp = timestamp;
    }

    protected void setSeverity(int severity) {
        m_severity = severity;
    }

    protected void setCode(String code) {
        m_code = code != null ? code : "";
    }

    protected void setEntryType(String entryType) {
        m_entryType = entryType != null ? entryType : "";
    }

    protected void setOrigin(String origin) {
        m_origin = origin != null ? origin : "";
    }

    protected void setVariant(Variant variant) {
        setVariant(variant != null ? variant.getName() : "");
    }

    protected void setVariant(String variant) {
        m_variant = variant != null ? variant : "";
    }

    /** The short message is the first line of shortMessage. */
    protected void setMessages(String shortMessage, String longMessage) {
        String s = shortMessage != null ? shortMessage : "";
        int nl = s.indexOf('\n');
        m_shortMessage = nl >= 0 ? s.substring(0, nl) : s;
        m_longMessage = longMessage != null ? longMessage : s;
    }

    protected void setStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            m_stackTrace = new String[0];
            return;
        }
        m_stackTrace = new String[stackTrace.length];
        for (int i = 0; i < stackTrace.length; i++) {
            m_stackTrace[i] = "at " + stackTrace[i];
        }
    }

    protected void setStackTrace(String[] stackTrace) {
        m_stackTrace = stackTrace != null ? stackTrace.clone() : new String[0];
    }

    /** The record and its children as plain text (links dropped), children indented. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "");
        return sb.toString();
    }

    private void append(StringBuilder sb, String indent) {
        sb.append(indent).append(getTimestamp()).append(' ').append(getSeverity(false));
        if (!m_code.isEmpty()) {
            sb.append(" [").append(m_code).append(']');
        }
        sb.append(' ').append(m_entryType);
        if (!m_origin.isEmpty()) {
            sb.append(" (").append(m_origin).append(')');
        }
        if (!m_variant.isEmpty()) {
            sb.append(" variant ").append(m_variant);
        }
        sb.append('\n');
        for (String line : m_longMessage.replaceAll("<[^>]+>", "").split("\n")) {
            sb.append(indent).append("  ").append(line).append('\n');
        }
        for (String line : m_stackTrace) {
            sb.append(indent).append("    ").append(line).append('\n');
        }
        for (ErrorLogEntry child : m_children) {
            child.append(sb, indent + "  ");
        }
    }
}
