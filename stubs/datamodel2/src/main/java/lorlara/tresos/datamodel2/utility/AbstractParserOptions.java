/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

/** Options a file reader was run with (handed on to its post-processing). */
public abstract class AbstractParserOptions {
}
