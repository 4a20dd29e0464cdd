/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.lib2.util.OperationStatus;

/** Receives the statuses that editors and their manager report. */
public interface IErrorHandler {
    void log(OperationStatus status);
}
