/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.console;

import java.io.OutputStream;

/** Consoles of a command-line run: every console writes to standard output. */
public final class CommandlineConsoleFactory implements ConsoleService.IConsoleFactory {

    public static final CommandlineConsoleFactory INSTANCE = new CommandlineConsoleFactory();

    private CommandlineConsoleFactory() {
    }

    @Override
    public OutputStream createOutputStream(String consoleName) {
        return System.out;
    }
}
