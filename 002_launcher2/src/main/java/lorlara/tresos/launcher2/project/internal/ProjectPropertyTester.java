/*
 * Answers the hasSelectables property for command enablement by looking at the project currently
 * selected in the navigator rather than at the receiver or arguments passed in. The result is true
 * only when that project's variant structure reports at least one selectable; any other property,
 * or no selection, gives false.
 */
package lorlara.tresos.launcher2.project.internal;

import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Property tester to enable/disable commands.
 */
public class ProjectPropertyTester extends PropertyTester {
	
	public static final String PROPNAME_HAS_SELECTABLES = "hasSelectables";
	
	public ProjectPropertyTester() {
		super();
	}
	
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (PROPNAME_HAS_SELECTABLES.equals(property)) {
			ConfigurationProject selectedProject = NavigatorUtils.getSelectedProject();
			if (selectedProject != null) {
				VariantStructure variantStructure = selectedProject.getDataModel().getVariantStructure();
				return !variantStructure.getSelectables(OperationStatus.getOkStatus()).isEmpty();
			}
		}
		return false;
	}

}
