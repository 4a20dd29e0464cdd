/*
 * Defines the license errors, warnings and one info message the launcher can report, in the same
 * form as the importer statuses: a code string registered with OperationStatusRegistry, plus a
 * static method that builds a LicenseOperationStatus from that code, a hard-coded severity and its
 * arguments. Loading the class runs the static block first and then each register call in field
 * order, so the message bundle is known before any code exists. The nested factory takes the other
 * path, from a bare code to a status, and looks the severity up in the registry. Both paths agree
 * only while each method's severity literal matches the one passed to register on the line above
 * it.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

public class LicenseOperationStatus extends OperationStatus {

/** Registers the ResourceBundle holding the messages of this OperationStatus */
	static {
		// Uses the same bundle base name as ImporterOperationStatus but its own key,
		// "LicenseOperationStatus", which must match getResourceBundleName so that messages for
		// these codes are looked up under this key.
		ResourceHandler.registerResourceBundle("LicenseOperationStatus","lorlara.tresos.launcher2.generated.resources.OperationStatus", LicenseOperationStatus.class.getClassLoader());
	}

/** Return name of OperationStatus' ResourceBundle.
 * 	@return the name of ResourceBundle/Properties file 
 */
	public String getResourceBundleName() {
		return "LicenseOperationStatus";		
	}
	/**
	 * Lets generic code rebuild a status when it holds only a code and its parameters. The
	 * severity comes from OperationStatusRegistry.getSeverity for this class and that code, and
	 * userStatus is always false.
	 */
	public static class LicenseOperationStatusFactory implements IOperationStatusFactory<LicenseOperationStatus> {

		@Override
		public LicenseOperationStatus newStatus(String code, Object[] parameters) {
			return new LicenseOperationStatus(code, OperationStatusRegistry.getSeverity(LicenseOperationStatus.class, code), parameters, false);
		}
		@Override
		public LicenseOperationStatus newStatus(String code, Object[] parameters, java.util.Date timeStamp) {
			// Same as the method above but passes the given time stamp on to the five-argument
			// constructor instead of leaving it to the three-argument one.
			return new LicenseOperationStatus(code, OperationStatusRegistry.getSeverity(LicenseOperationStatus.class, code), parameters, false, timeStamp);
		}
		public Class<LicenseOperationStatus> getOperationStatusClass() {
			return LicenseOperationStatus.class;
		}
	}
    /**
     * Protected, so outside this class and its subclasses statuses come from the static methods,
     * the factory, or the public constructor that also takes a time stamp.
     */
    protected LicenseOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }
    public LicenseOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, java.util.Date timeStamp) {
        super(code, severity, parameters, userStatus, timeStamp);
    }
    /** Prefix used for every status code   */
    public static final String CODEPREFIX = "12100";
    /**
     * register links the name, the number string "12120" and IStatus.ERROR to this class, and the
     * returned string is stored as the code each NO_LICENSE_FOR_MODULE status carries.
     */
    public static final String CODE_NO_LICENSE_FOR_MODULE = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE_FOR_MODULE", "12120", IStatus.ERROR);
    /**
     * The single parameter holds the module id, so the message can name the module that lacks a
     * license.
     */
    public static final LicenseOperationStatus NO_LICENSE_FOR_MODULE(java.lang.String moduleId) {
        return new LicenseOperationStatus(CODE_NO_LICENSE_FOR_MODULE, IStatus.ERROR, new Object[] {moduleId}, false);
    }
    public static final String CODE_NO_LICENSE_FOR_CRYPTOCONTAINER = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE_FOR_CRYPTOCONTAINER", "12125", IStatus.ERROR);
    /**
     * Passes an empty array rather than null, so a status without arguments still has a parameter
     * array of length zero.
     */
    public static final LicenseOperationStatus NO_LICENSE_FOR_CRYPTOCONTAINER() {
        return new LicenseOperationStatus(CODE_NO_LICENSE_FOR_CRYPTOCONTAINER, IStatus.ERROR, new Object[] {}, false);
    }
    public static final String CODE_NO_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE", "12126", IStatus.ERROR);
    public static final LicenseOperationStatus NO_LICENSE() {
        return new LicenseOperationStatus(CODE_NO_LICENSE, IStatus.ERROR, new Object[] {}, false);
    }
    /**
     * Registered as IStatus.WARNING rather than ERROR, unlike the resetting variant registered
     * next as 12134.
     */
    public static final String CODE_FLEXNET_HEARTBEAT_FAILED = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_HEARTBEAT_FAILED", "12133", IStatus.WARNING);
    /**
     * failureCount is taken as a String, so callers convert the count before calling and it is
     * stored as that text.
     */
    public static final LicenseOperationStatus FLEXNET_HEARTBEAT_FAILED(java.lang.String failureCount) {
        return new LicenseOperationStatus(CODE_FLEXNET_HEARTBEAT_FAILED, IStatus.WARNING, new Object[] {failureCount}, false);
    }
    public static final String CODE_FLEXNET_HEARTBEAT_FAILED_RESETTING = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_HEARTBEAT_FAILED_RESETTING", "12134", IStatus.ERROR);
    public static final LicenseOperationStatus FLEXNET_HEARTBEAT_FAILED_RESETTING() {
        return new LicenseOperationStatus(CODE_FLEXNET_HEARTBEAT_FAILED_RESETTING, IStatus.ERROR, new Object[] {}, false);
    }
    public static final String CODE_NO_LICENSE_FOR_REQUEST = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE_FOR_REQUEST", "12135", IStatus.ERROR);
    public static final LicenseOperationStatus NO_LICENSE_FOR_REQUEST() {
        return new LicenseOperationStatus(CODE_NO_LICENSE_FOR_REQUEST, IStatus.ERROR, new Object[] {}, false);
    }
    /**
     * One of four codes in this class registered as IStatus.WARNING; the others are 12133, 12143
     * and 12144.
     */
    public static final String CODE_XPATHFUNC_LIC_MODULEID_DEPRECATED = OperationStatusRegistry.register(LicenseOperationStatus.class, "XPATHFUNC_LIC_MODULEID_DEPRECATED", "12142", IStatus.WARNING);
    /**
     * Parameter order is moduleId then feature.
     */
    public static final LicenseOperationStatus XPATHFUNC_LIC_MODULEID_DEPRECATED(java.lang.String moduleId, java.lang.String feature) {
        return new LicenseOperationStatus(CODE_XPATHFUNC_LIC_MODULEID_DEPRECATED, IStatus.WARNING, new Object[] {moduleId, feature}, false);
    }
    public static final String CODE_INVALID_FLEXNET_FEATURENAME = OperationStatusRegistry.register(LicenseOperationStatus.class, "INVALID_FLEXNET_FEATURENAME", "12143", IStatus.WARNING);
    public static final LicenseOperationStatus INVALID_FLEXNET_FEATURENAME(java.lang.String featureName) {
        return new LicenseOperationStatus(CODE_INVALID_FLEXNET_FEATURENAME, IStatus.WARNING, new Object[] {featureName}, false);
    }
    public static final String CODE_FLEXNET_CALL_NO_SUCCESS = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_CALL_NO_SUCCESS", "12144", IStatus.WARNING);
    public static final LicenseOperationStatus FLEXNET_CALL_NO_SUCCESS(java.lang.String message) {
        return new LicenseOperationStatus(CODE_FLEXNET_CALL_NO_SUCCESS, IStatus.WARNING, new Object[] {message}, false);
    }
    /**
     * The only code in this class registered with IStatus.INFO; the factory and the method below
     * both report it at that level.
     */
    public static final String CODE_FEATURENAME_SHORTENED = OperationStatusRegistry.register(LicenseOperationStatus.class, "FEATURENAME_SHORTENED", "12145", IStatus.INFO);
    /**
     * The original feature name is stored first and the shortened one second, so both can be shown
     * side by side.
     */
    public static final LicenseOperationStatus FEATURENAME_SHORTENED(java.lang.String featureNameOriginal, java.lang.String featureNameShortened) {
        return new LicenseOperationStatus(CODE_FEATURENAME_SHORTENED, IStatus.INFO, new Object[] {featureNameOriginal, featureNameShortened}, false);
    }
    public static final String CODE_FEATURE_NOT_LICENSED = OperationStatusRegistry.register(LicenseOperationStatus.class, "FEATURE_NOT_LICENSED", "12146", IStatus.ERROR);
    /**
     * The parameter array holds the feature id first and its description second.
     */
    public static final LicenseOperationStatus FEATURE_NOT_LICENSED(java.lang.String featureID, java.lang.String featureDescription) {
        return new LicenseOperationStatus(CODE_FEATURE_NOT_LICENSED, IStatus.ERROR, new Object[] {featureID, featureDescription}, false);
    }
    public static final String CODE_FLEXNET_FAILED_TO_GET_VENDORSTRING_NO_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_FAILED_TO_GET_VENDORSTRING_NO_LICENSE", "12147", IStatus.ERROR);
    /**
     * Takes the feature name as its only parameter, in the same way as the other vendor-string,
     * crypto-key, feature-source and feature-version statuses below it.
     */
    public static final LicenseOperationStatus FLEXNET_FAILED_TO_GET_VENDORSTRING_NO_LICENSE(java.lang.String fnFeatureName) {
        return new LicenseOperationStatus(CODE_FLEXNET_FAILED_TO_GET_VENDORSTRING_NO_LICENSE, IStatus.ERROR, new Object[] {fnFeatureName}, false);
    }
    public static final String CODE_FLEXNET_FAILED_TO_DECODE_VENDORSTRING = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_FAILED_TO_DECODE_VENDORSTRING", "12148", IStatus.ERROR);
    public static final LicenseOperationStatus FLEXNET_FAILED_TO_DECODE_VENDORSTRING(java.lang.String fnFeatureName) {
        return new LicenseOperationStatus(CODE_FLEXNET_FAILED_TO_DECODE_VENDORSTRING, IStatus.ERROR, new Object[] {fnFeatureName}, false);
    }
    public static final String CODE_FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE", "12149", IStatus.ERROR);
    public static final LicenseOperationStatus FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE(java.lang.String fnFeatureName) {
        return new LicenseOperationStatus(CODE_FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE, IStatus.ERROR, new Object[] {fnFeatureName}, false);
    }
    public static final String CODE_NO_LICENSE_FOR_TARGET_ARCHITECTURE = OperationStatusRegistry.register(LicenseOperationStatus.class, "NO_LICENSE_FOR_TARGET_ARCHITECTURE", "12151", IStatus.ERROR);
    public static final LicenseOperationStatus NO_LICENSE_FOR_TARGET_ARCHITECTURE(java.lang.String targetAndDerivate) {
        return new LicenseOperationStatus(CODE_NO_LICENSE_FOR_TARGET_ARCHITECTURE, IStatus.ERROR, new Object[] {targetAndDerivate}, false);
    }
    public static final String CODE_FLEXNET_FAILED_TO_GET_FEATURESOURCE_NO_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_FAILED_TO_GET_FEATURESOURCE_NO_LICENSE", "12152", IStatus.ERROR);
    public static final LicenseOperationStatus FLEXNET_FAILED_TO_GET_FEATURESOURCE_NO_LICENSE(java.lang.String fnFeatureName) {
        return new LicenseOperationStatus(CODE_FLEXNET_FAILED_TO_GET_FEATURESOURCE_NO_LICENSE, IStatus.ERROR, new Object[] {fnFeatureName}, false);
    }
    public static final String CODE_FLEXNET_FAILED_TO_GET_FEATUREVERSION_NO_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "FLEXNET_FAILED_TO_GET_FEATUREVERSION_NO_LICENSE", "12153", IStatus.ERROR);
    public static final LicenseOperationStatus FLEXNET_FAILED_TO_GET_FEATUREVERSION_NO_LICENSE(java.lang.String fnFeatureName) {
        return new LicenseOperationStatus(CODE_FLEXNET_FAILED_TO_GET_FEATUREVERSION_NO_LICENSE, IStatus.ERROR, new Object[] {fnFeatureName}, false);
    }
    public static final String CODE_INVALID_BASE_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class, "INVALID_BASE_LICENSE", "12154", IStatus.ERROR);
    public static final LicenseOperationStatus INVALID_BASE_LICENSE() {
        return new LicenseOperationStatus(CODE_INVALID_BASE_LICENSE, IStatus.ERROR, new Object[] {}, false);
    }
    public static final String CODE_CORRUPT_INLINE_FLEXNET_PARAMETER = OperationStatusRegistry.register(LicenseOperationStatus.class, "CORRUPT_INLINE_FLEXNET_PARAMETER", "12155", IStatus.ERROR);
    /**
     * The feature comes first and the parameter value second in the array.
     */
    public static final LicenseOperationStatus CORRUPT_INLINE_FLEXNET_PARAMETER(java.lang.String feature, java.lang.String parameter) {
        return new LicenseOperationStatus(CODE_CORRUPT_INLINE_FLEXNET_PARAMETER, IStatus.ERROR, new Object[] {feature, parameter}, false);
    }
    public static final String CODE_INVALID_LICNESE = OperationStatusRegistry.register(LicenseOperationStatus.class, "INVALID_LICNESE", "12156", IStatus.ERROR);
    /**
     * The array holds the license file first and the reason second; the name INVALID_LICNESE must
     * be used exactly as registered, since register and the bundle key both use that spelling.
     */
    public static final LicenseOperationStatus INVALID_LICNESE(java.lang.String licenseFile, java.lang.String reason) {
        return new LicenseOperationStatus(CODE_INVALID_LICNESE, IStatus.ERROR, new Object[] {licenseFile, reason}, false);
    }
}
