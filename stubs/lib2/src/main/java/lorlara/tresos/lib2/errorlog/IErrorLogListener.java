/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;

/** Told of each top-level entry that the error log records. */
public interface IErrorLogListener {

    void logging(ErrorLogEntry entry);
}
