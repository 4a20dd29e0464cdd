/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.commandline;

import java.util.List;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A handler for one or more typed commands, contributed through the command-line extension point.
 */
public interface ICommandLineArgHandler {

    /** Runs the command with its arguments; returns the exit code. */
    int process(String command, List<String> args, OperationStatus status);

    /** Full help of a command; args may be null. */
    String getDetailedHelp(String command, String[] args);

    /** One-line description of a command. */
    String getShortDescription(String command);

    /** The modes of a command, or null if it has none. */
    List<String> getSubModes(String command);

    String getShortDescriptionForSubMode(String command, String subMode);

    String getDetailedHelpForSubMode(String command, String subMode);
}
