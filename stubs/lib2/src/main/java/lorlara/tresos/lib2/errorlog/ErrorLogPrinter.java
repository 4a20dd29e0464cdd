/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.internal.ErrorLogEntryFactory;

import org.eclipse.core.runtime.IStatus;

/**
 * Prints the records of the error log: to the console while enabled (command-line runs; the
 * workbench turns it off while its views show the log), and to and from the log file, one block
 * of "!FIELD value" lines for each record:
 * <pre>
 * !ENTRY depth sequence millis severity
 * !CODE, !TYPE, !ORIGIN, !VARIANT, !MESSAGE, !DETAILS, !STACK (one for each line)
 * </pre>
 * Values are one line each: backslash and line breaks are written as \\ , \n and \r.
 */
public class ErrorLogPrinter implements IErrorLogListener {

    private static final ErrorLogPrinter INSTANCE = new ErrorLogPrinter();

    private volatile boolean m_enabled = true;
    private final PrintStream m_out = System.out;

    public static ErrorLogPrinter getInstance() {
        return INSTANCE;
    }

    public void enableLogging(boolean enabled) {
        m_enabled = enabled;
    }

    @Override
    public void logging(ErrorLogEntry entry) {
        if (m_enabled) {
            printConsole(entry, "");
            m_out.flush();
        }
    }

    private void printConsole(ErrorLogEntry entry, String indent) {
        String code = entry.getCode().isEmpty() ? "" : " " + entry.getCode();
        String[] lines = entry.getShortMessageLocalized().split("\n");
        m_out.println(indent + entry.getSeverity(false) + code + ": " + lines[0]);
        for (ErrorLogEntry child : entry.getChildren()) {
            printConsole(child, indent + "  ");
        }
    }

    /** Writes the record and its children as blocks. */
    void write(ErrorLogEntry entry, Writer out) throws IOException {
        write(entry, 0, out);
    }

    private void write(ErrorLogEntry entry, int depth, Writer out) throws IOException {
        out.write("!ENTRY " + depth + " " + entry.getSequenceNumber() + " " + entry.getTimestampMillis() + " "
                + severityValue(entry) + "\n");
        field(out, "CODE", entry.getCode());
        field(out, "TYPE", entry.getEntryType());
        field(out, "ORIGIN", entry.getOrigin());
        field(out, "VARIANT", entry.getVariant());
        field(out, "MESSAGE", entry.getShortMessageLocalized());
        field(out, "DETAILS", entry.getLongMessageEnrichedLocalized());
        for (String line : entry.getStackTrace()) {
            field(out, "STACK", line);
        }
        out.write("\n");
        for (ErrorLogEntry child : entry.getChildren()) {
            write(child, depth + 1, out);
        }
    }

    private static int severityValue(ErrorLogEntry entry) {
        switch (entry.getSeverity(false)) {
            case "ERROR":
                return IStatus.ERROR;
            case "WARNING":
                return IStatus.WARNING;
            case "INFO":
                return IStatus.INFO;
            case "CANCEL":
                return IStatus.CANCEL;
            default:
                return IStatus.OK;
        }
    }

    private static void field(Writer out, String name, String value) throws IOException {
        out.write("!" + name + " " + escape(value) + "\n");
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Reads the records of the file in order and adds the top-level ones to result, keeping the last max (all for max <= 0). */
    void read(File file, int max, Deque<ErrorLogEntry> result) throws IOException {
        if (!file.isFile()) {
            return;
        }
        List<ErrorLogEntry> path = new ArrayList<>();
        String[] head = null;
        String code = "", type = "", origin = "", variant = "", message = "", details = "";
        List<String> stack = new ArrayList<>();
        try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("!ENTRY ")) {
                    head = line.substring(7).split(" ");
                    code = type = origin = variant = message = details = "";
                    stack.clear();
                } else if (line.isEmpty() && head != null) {
                    try {
                        int depth = Integer.parseInt(head[0]);
                        while (path.size() > depth) {
                            path.remove(path.size() - 1);
                        }
                        ErrorLogEntry parent = path.isEmpty() ? null : path.get(path.size() - 1);
                        ErrorLogEntry entry = ErrorLogEntryFactory.createLoadedEntry(parent, Long.parseLong(head[1]),
                                Long.parseLong(head[2]), Integer.parseInt(head[3]), code, type, origin, variant,
                                message, details, stack.toArray(new String[0]));
                        path.add(entry);
                        if (parent == null) {
                            result.addLast(entry);
                            if (max > 0 && result.size() > max) {
                                result.removeFirst();
                            }
                        }
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        // a damaged block (e.g. cut off by a crash) is skipped
                    }
                    head = null;
                } else if (head != null) {
                    int sp = line.indexOf(' ');
                    String name = sp > 0 ? line.substring(1, sp) : line.substring(1);
                    String value = sp > 0 ? unescape(line.substring(sp + 1)) : "";
                    switch (name) {
                        case "CODE" -> code = value;
                        case "TYPE" -> type = value;
                        case "ORIGIN" -> origin = value;
                        case "VARIANT" -> variant = value;
                        case "MESSAGE" -> message = value;
                        case "DETAILS" -> details = value;
                        case "STACK" -> stack.add(value);
                        default -> { /* unknown field: skipped */ }
                    }
                }
            }
        }
    }
}
