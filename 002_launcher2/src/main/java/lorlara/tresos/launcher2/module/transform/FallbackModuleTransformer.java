/*
 * A catch-all transformer that accepts any source and target modules of equal type, reporting its
 * configured type, and whose transform leaves the target configuration and status untouched.
 */
package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

public class FallbackModuleTransformer extends AbstractModuleTransformer{

	@Override
	public int canTransform(ModuleRegistry sourceModule, ModuleRegistry targetModule) {
		// Unlike the base class, ignores the registered target module and any enablement
		// expression; only the two module types are compared.
		return sourceModule.getType().equals(targetModule.getType()) ? getType() : NO;
	}

	@Override
	public void transform(ModuleRegistry sourceModule, ISchemaNode sourceSchema, ModuleConfiguration targetConfiguration, ISchemaNode targetSchema, IDataNode dataNode, OperationStatus status)
	{}

}
