/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.commandline;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * Hands a typed command to the registered handler of that command and mode. As the Eclipse
 * application {@link #APPLICATION_ID} it takes the program arguments in mode {@code cmd} and exits
 * with the handler's code.
 * <ul>
 * <li>{@code help}: lists the commands; {@code help CMD [MODE]} or {@code CMD help [MODE]}: the handler's help;</li>
 * <li>{@code CMD} alone, for a command that has modes: its help;</li>
 * <li>{@code CMD ARGS...}: runs the handler.</li>
 * </ul>
 */
public class CommandlineManager implements IApplication {
    public static final String APPLICATION_ID = "lorlara.tresos.application.core.plugin.cmd";
    private static final String HELP = "help";

    private final PrintStream m_out = System.out;

    @Override
    public Object start(IApplicationContext context) {
        String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
        context.applicationRunning();
        return Integer.valueOf(processCommandline("eclipse -application " + APPLICATION_ID, "cmd",
            args == null ? new String[0] : args));
    }

    @Override
    public void stop() {
        // the command runs to its end
    }

    /** Runs the command in args[0] for the given mode; returns the exit code. */
    public int processCommandline(String program, String mode, String[] args) {
        List<CommandlineRegistry> regs = new ArrayList<CommandlineRegistry>();
        for (CommandlineRegistry reg : CommandlineRegistry.getRegistrations()) {
            if (mode.equals(reg.getMode())) {
                regs.add(reg);
            }
        }
        List<String> list = new ArrayList<String>(Arrays.asList(args));
        if (list.isEmpty() || (list.size() == 1 && HELP.equals(list.get(0)))) {
            printCommands(program, regs);
            return 0;
        }
        boolean help = HELP.equals(list.get(0));
        if (help) {
            list.remove(0);
        }
        String command = list.remove(0);
        CommandlineRegistry reg = null;
        for (CommandlineRegistry r : regs) {
            if (r.getCommands().contains(command)) {
                reg = r;
                break;
            }
        }
        if (reg == null) {
            m_out.println("Unknown command: " + command);
            printCommands(program, regs);
            return 1;
        }
        ICommandLineArgHandler handler = reg.createArgumentHandler();
        if (!help && !list.isEmpty() && HELP.equals(list.get(0))) {
            help = true;
            list.remove(0);
        }
        List<String> subModes = handler.getSubModes(command);
        if (help || (list.isEmpty() && subModes != null && !subModes.isEmpty())) {
            printHelp(handler, command, subModes, list.isEmpty() ? null : list.get(0));
            return 0;
        }
        OperationStatus status = OperationStatus.getOkStatus();
        int code = handler.process(command, list, status);
        if (!status.isAbsolutelyOk()) {
            m_out.println(status.getDetailedMessage(true));
        }
        return code;
    }

    private void printCommands(String program, List<CommandlineRegistry> regs) {
        m_out.println("Usage: " + program + " <command> [arguments]   |   help [<command> [<mode>]]");
        m_out.println("Commands:");
        for (CommandlineRegistry reg : regs) {
            ICommandLineArgHandler handler = reg.createArgumentHandler();
            for (String command : reg.getCommands()) {
                m_out.println("  " + command + ": " + handler.getShortDescription(command));
            }
        }
    }

    private void printHelp(ICommandLineArgHandler handler, String command, List<String> subModes, String subMode) {
        if (subMode != null) {
            m_out.println(handler.getDetailedHelpForSubMode(command, subMode));
            return;
        }
        m_out.println(handler.getDetailedHelp(command, null));
        if (subModes != null && !subModes.isEmpty()) {
            m_out.println("Modes:");
            for (String mode : new TreeSet<String>(subModes)) {
                m_out.println("  " + command + " " + mode + ": " + handler.getShortDescriptionForSubMode(command, mode));
            }
        }
    }
}
