/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.commandline;

import lorlara.tresos.lib2.util.CommandLineOptions;

/**
 * Base class of command-line handlers whose arguments are described by {@link CommandLineOptions}.
 */
public abstract class AbstractCommandLineArgHandler implements ICommandLineArgHandler {

    /** The options that the command accepts. */
    public abstract CommandLineOptions getCommandLineOptions(String command, String[] args);
}
