package lorlara.tresos.launcher2.license;

import lorlara.tresos.datamodel2.data.node.xpath.XPathFunctionHelpers;

public class XPathLicenseFunction extends XPathFunctionHelpers {
	
		/**
		 * Returns if the named <i>feature</i> has been licensed.
		 * 
		 * @param feature the name of the feature
		 * @return if the named <i>feature</i> has been licensed.
		 */
		public static boolean feature(String feature) {
			return feature(null, feature);
		}

		/**
		 * Returns if the named <i>feature</i> for the given <i>plugin</i> has been licensed. 
		 * 
		 * @param plugin the name of the plugin
		 * @param feature the name of the feature
		 * @return if the named <i>feature</i> has been licensed.
		 */
		public static boolean feature(String plugin, String feature) {
			return LicenseUtils.licenseCheckFeature(plugin, feature);
		}
}
