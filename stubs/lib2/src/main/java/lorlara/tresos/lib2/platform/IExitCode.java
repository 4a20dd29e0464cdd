/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

/** Exit codes of command-line runs. */
public interface IExitCode {

    int OK = 0;
}
