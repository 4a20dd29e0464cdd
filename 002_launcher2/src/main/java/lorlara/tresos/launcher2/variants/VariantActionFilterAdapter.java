/*
 * Action filter that answers the "isVariantAffected" test for data nodes in workbench menus. A
 * single shared instance is created lazily on the first call to getInstance. testAttribute rejects
 * anything that is not a data node, and any node whose model has a locked operation executor.
 * Otherwise it compares the expected value with whether the node may carry variants and is not
 * fully read-only.
 */
package lorlara.tresos.launcher2.variants;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.datamodel2.utility.AttributeUtility;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.ui.IActionFilter;

public class VariantActionFilterAdapter implements IActionFilter {

	private static final String IS_VARIANT_AFFECTED = "isVariantAffected";

	// Initialization on demand holder pattern
	private static class AdapterHolder {
		private static final VariantActionFilterAdapter INSTANCE = new VariantActionFilterAdapter();
	}

	public static VariantActionFilterAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	private VariantActionFilterAdapter() {
		// singleton
	}

	@Override
	public boolean testAttribute(Object target, String name, String value) {
		if (!(target instanceof IDataNode)) {
			return false;
		}

		IDataNode dataNode = (IDataNode) target;

		// disabled while operation execution is locked
		if (NodeOperationExecutor.getExecutor(dataNode.getDataModel()).isLocked()) {
			return false;
		}

		// Any other attribute name, or a model with no active variant structure, returns false
		// whatever the expected value is, so an expected "false" does not match either.
		if (IS_VARIANT_AFFECTED.equals(name)) {
			boolean hasModelVariantDefined = dataNode.getDataModel().getVariantStructure().isActive();
			if (hasModelVariantDefined) {
				boolean isVariantAffected = VariantAttribute.mayHaveVariants(dataNode, true, true, true);

				boolean isMReadOnly = AttributeUtility.isReadOnly(dataNode,
						ImplConfigClassAttribute.ConfigClass.TYPE.MULTIPLICITY, 2048, OperationStatus.getOkStatus());
				boolean isVReadOnly = AttributeUtility.isReadOnly(dataNode,
						ImplConfigClassAttribute.ConfigClass.TYPE.VALUE, 2048, OperationStatus.getOkStatus());
				// A node counts as read-only only when both its multiplicity and its value are
				// read-only; if either one is editable, the node stays eligible.
				boolean isReadOnly = isMReadOnly && isVReadOnly;

				// For example, an editable, variant-affected node gives "true", so a test
				// expecting "true" matches and a test expecting "false" does not.
				return value.equals(Boolean.toString(!isReadOnly && isVariantAffected));
			}
		}

		return false;
	}

}
