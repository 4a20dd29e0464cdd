package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.datamodel2.data.node.xpath.XPathFunctionHelpers;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * This XPath extension provides a function feature() which allows an XPath expression to check license features.
 */
@SuppressWarnings("all")
public class XPathLicenseFunction extends XPathFunctionHelpers {

	/**
	 * Check whether the given feature is licensed.
	 * 
	 * @param feature the feature to check
	 * @return true if the feature is licensed and the check reported no problems
	 */
	public static boolean feature(String feature) {
		OperationStatus status = OperationStatus.getOkStatus();
		boolean isAvail = FlexNetWrapper.INSTANCE.isLicensed(feature, status);

		// a status containing problems always yields false
		if (!status.isOk()) {
			isAvail = false;
		}

		return isAvail;
	}

	/**
	 * Check whether the given feature is licensed; the module id is not used for the check.
	 * 
	 * @param moduleId  the module id, a warning is logged if it is given
	 * @param feature   the feature to check
	 * @return call of feature with feature
	 * @deprecated use {@link #feature(String)} instead
	 */
	@Deprecated
	public static boolean feature(String moduleId, String feature) {
		// The module id only triggers a log warning; null or empty ids log nothing and the check
		// ignores it.
		if ((moduleId != null) && !moduleId.isEmpty()) {
			// warning in log on unsupported usage
			ErrorLog.INSTANCE.log(LicenseOperationStatus.XPATHFUNC_LIC_MODULEID_DEPRECATED(moduleId, feature));
		}

		// redirect to singleParam method
		return feature(feature);
	}

}
