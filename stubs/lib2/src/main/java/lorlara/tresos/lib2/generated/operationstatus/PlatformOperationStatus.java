/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.generated.operationstatus;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IStatus;

/** Statuses about extension registrations. */
public class PlatformOperationStatus extends OperationStatus {

    static {
        ResourceHandler.registerResourceBundle("PlatformOperationStatus",
                "lorlara.tresos.lib2.generated.resources.OperationStatus", PlatformOperationStatus.class.getClassLoader());
    }

    public static final String CODE_DUPLICATE_ID = OperationStatusRegistry.register(PlatformOperationStatus.class, "DUPLICATE_ID", "30001", IStatus.ERROR);
    public static final String CODE_DUPLICATE_ATTRIBUTE = OperationStatusRegistry.register(PlatformOperationStatus.class, "DUPLICATE_ATTRIBUTE", "30002", IStatus.ERROR);
    public static final String CODE_UNKNOWN_VARIABLE = OperationStatusRegistry.register(PlatformOperationStatus.class, "UNKNOWN_VARIABLE", "30003", IStatus.ERROR);
    public static final String CODE_JOB_FAILED = OperationStatusRegistry.register(PlatformOperationStatus.class, "JOB_FAILED", "30004", IStatus.ERROR);
    public static final String CODE_BUNDLE_NOT_RESOLVED = OperationStatusRegistry.register(PlatformOperationStatus.class, "BUNDLE_NOT_RESOLVED", "30005", IStatus.WARNING);

    protected PlatformOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    @Override
    public String getResourceBundleName() {
        return "PlatformOperationStatus";
    }

    /** The id of a kind of registration at a point is used twice: by the first and by the second contributor. */
    public static PlatformOperationStatus DUPLICATE_ID(IContributor first, IContributor second, String kind, String id, String point) {
        return new PlatformOperationStatus(CODE_DUPLICATE_ID, IStatus.ERROR, new Object[] {first, second, kind, id, point}, false);
    }

    /** A contributor repeats an attribute value that must be unique at the point. */
    public static PlatformOperationStatus DUPLICATE_ATTRIBUTE(IContributor contributor, String attribute, String point) {
        return new PlatformOperationStatus(CODE_DUPLICATE_ATTRIBUTE, IStatus.ERROR, new Object[] {contributor, attribute, point}, false);
    }

    /** A variable named in a text has no value. */
    public static PlatformOperationStatus UNKNOWN_VARIABLE(String name, String text) {
        return new PlatformOperationStatus(CODE_UNKNOWN_VARIABLE, IStatus.ERROR, new Object[] {name, text}, false);
    }

    /** A job ended with an unexpected failure. */
    public static PlatformOperationStatus JOB_FAILED(String job, String message) {
        return new PlatformOperationStatus(CODE_JOB_FAILED, IStatus.ERROR, new Object[] {job, message}, false);
    }

    /** An installed bundle could not be resolved (its requirements are missing). */
    public static PlatformOperationStatus BUNDLE_NOT_RESOLVED(String bundle, String version) {
        return new PlatformOperationStatus(CODE_BUNDLE_NOT_RESOLVED, IStatus.WARNING, new Object[] {bundle, version}, false);
    }
}
