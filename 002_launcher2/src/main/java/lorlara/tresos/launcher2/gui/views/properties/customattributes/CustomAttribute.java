/*
 * Holds one row of the custom attributes table: its registration, whether its values are
 * inherited, and each value wrapped in a mutable Value that can reach back to its owning
 * CustomAttribute. getValues hands out the internal array, so changing a Value's content changes
 * this object directly. The static executeSetOperation is the write path that stores a new
 * custom-data attribute on a node through the data model's operation executor.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistration;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.operations.NodeOperationExecutor;
import lorlara.tresos.datamodel2.data.operations.SetAttributeOperation;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.Assert;

/**
 * Model class representing a custom attribute including the current values.
 * 
 */
class CustomAttribute {
	
	private CustomAttributeRegistration reg;
	private boolean isInherited;
	private Value[] values;

	CustomAttribute( 
			CustomAttributeRegistration reg, 
			boolean isInherited, 
			String[] values) {

		this.reg = reg;
		this.isInherited = isInherited;
		// One Value per input string, in the same order; an empty array gives a row with no
		// values.
		this.values = new Value[values.length];
		
		for (int i = 0; i < values.length; i++) {
			this.values[i] = new Value(values[i]);
		}
	}
	
	CustomAttributeRegistration getReg() {
		return reg;
	}
	
	boolean isInherited() {
		return isInherited;
	}
	
	Value[] getValues() {
		return this.values;
	}


	/**
	 * Store custom data attributes in data model.
	 * 
	 * @param node
	 *            node owning attribute
	 * @param newAttribute
	 *            attribute data to store
	 */
	static void executeSetOperation(IDataNode node, IAttribute newAttribute) {

		// A null node makes the call a no-op, and a node without a data model fails the assertion
		// below; a failed operation is logged, not thrown.
		if (node == null) {
			return;
		}
		SetAttributeOperation operation = new SetAttributeOperation(node, newAttribute,
				IAutosarConstants.ATTR_CUSTOM_DATA, null);

		DataModel dataModel = node.getDataModel();
		Assert.isNotNull(dataModel);

		OperationStatus status = OperationStatus.getOkStatus();
		NodeOperationExecutor.getExecutor(dataModel).execute(operation, status);
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
		}
	}

	class Value {
		
		private String content;
		
		private Value(String content) {
			this.content = content;
		}
		
		String getContent() {
			return content;
		}
		
		void setContent(String content) {
			this.content = content;
		}
		
		CustomAttribute getAttribute() {
			return CustomAttribute.this;
		}
	}
}
