/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.console;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the output streams of named consoles. Where they go depends on the console factory set:
 * the command line ({@link CommandlineConsoleFactory}, the default) or the workbench
 * ({@link ViewConsoleFactory}).
 */
public final class ConsoleService {

    /** Makes the stream of a named console. */
    public interface IConsoleFactory {
        OutputStream createOutputStream(String consoleName);
    }

    public static final ConsoleService INSTANCE = new ConsoleService();

    private IConsoleFactory m_factory = CommandlineConsoleFactory.INSTANCE;
    private final Map<String, OutputStream> m_streams = new HashMap<>();

    private ConsoleService() {
    }

    /** Switches the factory; streams handed out before keep writing where they did. */
    public synchronized void setConsoleFactory(IConsoleFactory factory) {
        if (factory != m_factory) {
            m_factory = factory;
            m_streams.clear();
        }
    }

    /** The stream of the named console, or null if the factory has none. */
    public synchronized OutputStream getOutputStream(String consoleName) {
        OutputStream stream = m_streams.get(consoleName);
        if (stream == null && m_factory != null) {
            stream = m_factory.createOutputStream(consoleName);
            if (stream != null) {
                m_streams.put(consoleName, stream);
            }
        }
        return stream;
    }
}
