/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.errorlog.entry;

import lorlara.tresos.lib2.util.OperationStatus;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** A record made from an OperationStatus: its code, severity, texts, and one child record for each child status. */
public class OperationStatusErrorLogEntry extends ErrorLogEntry {

    public OperationStatusErrorLogEntry(ErrorLogEntry parent) {
        super(parent);
    }

    /** The record of status (with its children) for the variant. */
    public static ErrorLogEntry createErrorLogEntry(OperationStatus status, Variant variant) {
        OperationStatusErrorLogEntry entry = new OperationStatusErrorLogEntry(null);
        entry.setData(status, variant);
        return entry;
    }

    /** Fills this record from status. */
    public void setData(OperationStatus status) {
        setData(status, Variant.INVARIANT);
    }

    private void setData(OperationStatus status, Variant variant) {
        setVariant(variant);
        setTimestampMillis(status.getTimeStamp().getTime());
        setSeverity(status.getCode() != null ? status.getSeverity() : status.getMaxSeverity());
        setCode(status.getCode());
        setEntryType(status.getClass().getSimpleName());
        Bundle bundle = FrameworkUtil.getBundle(status.getClass());
        setOrigin(bundle != null ? bundle.getSymbolicName() : "");
        if (status.getCode() != null) {
            setMessages(status.getMessage(true, false), status.getDetailedMessage(true, false, true));
        } else {
            setMessages(status.getErrorMessage(true, false), status.getEnrichedErrorMessage(true, false));
        }
        if (status.getStackTrace() != null) {
            setStackTrace(status.getStackTrace());
        } else if (status.getException() != null) {
            setStackTrace(status.getException().getStackTrace());
        }
        for (OperationStatus child : status.getChilds()) {
            new OperationStatusErrorLogEntry(this).setData(child, variant);
        }
    }
}
