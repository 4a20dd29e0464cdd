/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generated.operationstatus;

import java.io.File;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/** Status messages of the data model engine; texts in generated/resources/OperationStatus.properties. */
public class UIOperationStatus extends OperationStatus {
    public static final String CODE_EO_MISSING_ID;
    public static final String CODE_EO_MISSING_LABEL;
    public static final String CODE_EO_NO_PROVIDER;
    public static final String CODE_EO_INVALID_PROVIDER;

    /** Builds statuses of this class from a code, with the registered severity. */
    public static class UIOperationStatusFactory implements IOperationStatusFactory<UIOperationStatus> {
        @Override
        public UIOperationStatus newStatus(String code, Object[] parameters) {
            return new UIOperationStatus(code, OperationStatusRegistry.getSeverity(UIOperationStatus.class, code), parameters, false);
        }

        @Override
        public UIOperationStatus newStatus(String code, Object[] parameters, Date timestamp) {
            return new UIOperationStatus(code, OperationStatusRegistry.getSeverity(UIOperationStatus.class, code), parameters, false, timestamp);
        }

        public Class<UIOperationStatus> getOperationStatusClass() {
            return UIOperationStatus.class;
        }
    }

    protected UIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    public UIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    public String getResourceBundleName() {
        return "UIOperationStatus";
    }

    public static final UIOperationStatus EO_MISSING_ID(String point) {
        return new UIOperationStatus(CODE_EO_MISSING_ID, IStatus.ERROR, new Object[] { point }, false);
    }

    public static final UIOperationStatus EO_MISSING_LABEL(String point) {
        return new UIOperationStatus(CODE_EO_MISSING_LABEL, IStatus.ERROR, new Object[] { point }, false);
    }

    public static final UIOperationStatus EO_NO_PROVIDER(String point, String id) {
        return new UIOperationStatus(CODE_EO_NO_PROVIDER, IStatus.ERROR, new Object[] { point, id }, false);
    }

    public static final UIOperationStatus EO_INVALID_PROVIDER(String id) {
        return new UIOperationStatus(CODE_EO_INVALID_PROVIDER, IStatus.ERROR, new Object[] { id }, false);
    }

    static {
        ResourceHandler.registerResourceBundle("UIOperationStatus",
                "lorlara.tresos.datamodel2.generated.resources.OperationStatus",
                UIOperationStatus.class.getClassLoader());
        CODE_EO_MISSING_ID = OperationStatusRegistry.register(UIOperationStatus.class, "EO_MISSING_ID", "21001", IStatus.ERROR);
        CODE_EO_MISSING_LABEL = OperationStatusRegistry.register(UIOperationStatus.class, "EO_MISSING_LABEL", "21002", IStatus.ERROR);
        CODE_EO_NO_PROVIDER = OperationStatusRegistry.register(UIOperationStatus.class, "EO_NO_PROVIDER", "21003", IStatus.ERROR);
        CODE_EO_INVALID_PROVIDER = OperationStatusRegistry.register(UIOperationStatus.class, "EO_INVALID_PROVIDER", "21004", IStatus.ERROR);
    }
}
