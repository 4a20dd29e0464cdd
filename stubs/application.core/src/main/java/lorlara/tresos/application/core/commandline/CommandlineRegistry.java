/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.commandline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * One command-line handler contributed to the point {@link #POINT_ID}:
 * {@code <handler class="..." command="name[,name...]" mode="cmd"/>}.
 */
public class CommandlineRegistry {
    public static final String POINT_ID = "lorlara.tresos.application.core.plugin.commandline";

    private final IConfigurationElement m_element;
    private final List<String> m_commands;
    private final String m_mode;

    private CommandlineRegistry(IConfigurationElement element) {
        m_element = element;
        m_commands = Arrays.asList(element.getAttribute("command").trim().split("\\s*,\\s*"));
        m_mode = element.getAttribute("mode");
    }

    /** All contributed handlers, in the order the registry lists them; elements without a command or class are skipped. */
    public static List<CommandlineRegistry> getRegistrations() {
        List<CommandlineRegistry> result = new ArrayList<CommandlineRegistry>();
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT_ID)) {
            if (element.getAttribute("command") != null && element.getAttribute("class") != null) {
                result.add(new CommandlineRegistry(element));
            }
        }
        return result;
    }

    public List<String> getCommands() {
        return m_commands;
    }

    public String getMode() {
        return m_mode;
    }

    /** A new instance of the contributed handler class. */
    public ICommandLineArgHandler createArgumentHandler() {
        try {
            return (ICommandLineArgHandler) m_element.createExecutableExtension("class");
        } catch (CoreException e) {
            throw new IllegalStateException("Cannot create the handler of command " + m_commands, e);
        }
    }
}
