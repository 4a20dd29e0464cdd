/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.util.Date;

/** Creates statuses of one class from a code and its parameters. */
public interface IOperationStatusFactory<T extends OperationStatus> {

    T newStatus(String code, Object[] parameters);

    T newStatus(String code, Object[] parameters, Date timeStamp);
}
