/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

/** An operation failed; the status tells why. */
public class InvalidOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final OperationStatus m_status;

    public InvalidOperationException(OperationStatus status) {
        this(status, null);
    }

    public InvalidOperationException(OperationStatus status, Throwable cause) {
        super(cause);
        m_status = status != null ? status : OperationStatus.getOkStatus();
    }

    public OperationStatus getStatus() {
        return m_status;
    }

    @Override
    public String getMessage() {
        return m_status.getErrorMessage(false);
    }

    @Override
    public String getLocalizedMessage() {
        return m_status.getErrorMessage(true);
    }
}
