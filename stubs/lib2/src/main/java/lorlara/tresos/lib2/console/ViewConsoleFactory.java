/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.console;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ILog;

/**
 * Consoles while the workbench runs. The workbench here has no console view, so each line written to a
 * console becomes an information entry "[name] line" of the workspace log (.metadata/.log).
 */
public final class ViewConsoleFactory implements ConsoleService.IConsoleFactory {

    public static final ViewConsoleFactory INSTANCE = new ViewConsoleFactory();

    private ViewConsoleFactory() {
    }

    @Override
    public OutputStream createOutputStream(String consoleName) {
        return new OutputStream() {
            private final ByteArrayOutputStream m_line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                if (b == '\n') {
                    flush();
                } else if (b != '\r') {
                    m_line.write(b);
                }
            }

            @Override
            public synchronized void flush() {
                if (m_line.size() > 0) {
                    String line = m_line.toString(StandardCharsets.UTF_8);
                    ILog.of(ViewConsoleFactory.class).info("[" + consoleName + "] " + line);
                    m_line.reset();
                }
            }
        };
    }
}
