/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.generated.operationstatus;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

/** Statuses of the crypto container: files that can't be read, encrypted content without key. */
public class CryptoOperationStatus extends OperationStatus {

    static {
        ResourceHandler.registerResourceBundle("CryptoOperationStatus",
                "lorlara.tresos.lib2.generated.resources.OperationStatus", CryptoOperationStatus.class.getClassLoader());
    }

    public static final String CODE_NO_KEY = OperationStatusRegistry.register(CryptoOperationStatus.class, "NO_KEY", "31001", IStatus.ERROR);
    public static final String CODE_CANNOT_READ_FILE = OperationStatusRegistry.register(CryptoOperationStatus.class, "CANNOT_READ_FILE", "31002", IStatus.ERROR);

    protected CryptoOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    @Override
    public String getResourceBundleName() {
        return "CryptoOperationStatus";
    }

    /** The file is encrypted and no key provider hands out its key. */
    public static CryptoOperationStatus NO_KEY(String file) {
        return new CryptoOperationStatus(CODE_NO_KEY, IStatus.ERROR, new Object[] {file}, false);
    }

    /** The file can't be read. */
    public static CryptoOperationStatus CANNOT_READ_FILE(String file, String reason) {
        return new CryptoOperationStatus(CODE_CANNOT_READ_FILE, IStatus.ERROR, new Object[] {file, reason}, false);
    }
}
