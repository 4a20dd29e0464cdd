package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.Set;

/**
 * The registered implementations of this class are responsible for loading the
 * module configuration's pretended pre configuration and recommended post
 * configuration. This job is delegated because the schema providing the
 * configurations and the module providing the post configuration are unkown
 * where the two AbstractImplConfigClassAttribute are implemented.
 *
 */
public abstract class AbstractSchemaManager extends AbstractExecutableExtension {
	/**
	 * Registers the module's schema with schemaReg. The status object is where implementations
	 * report problems.
	 */
	public abstract void registerSchema(ModuleHandle moduleHandle,
			SchemaRegistry schemaReg, DataModel dataModel, OperationStatus status);

    /**
     * Pure delegation with no checks. A null schemaReg throws NullPointerException.
     */
    public String getDefaultPreConfig(SchemaRegistry schemaReg) {
       return schemaReg.getDefaultPreConfiguration();
   }
    
    public Set<String> getPreConfigNames(SchemaRegistry schemaReg) {
        return schemaReg.getPreConfigurationNames();
    }
	
	/**
	 * Both loaders receive the same flat node list. The boolean result and status are their only
	 * outcome channels.
	 */
	public abstract boolean loadPreConfiguration(ModuleConfiguration moduleConfig, SchemaRegistry schemaReg, 
			List<? extends IDataNode> flatStructureNodes, OperationStatus status );
	public abstract boolean loadRecConfiguration(ModuleConfiguration moduleConfig, SchemaRegistry schemaReg, 
			List<? extends IDataNode> flatStructureNodes, OperationStatus status );

	/**
	 * Follows the configuration to its project's data model. Both getProject() and getDataModel()
	 * must return non-null here.
	 */
	protected DataModel getDataModel(ModuleConfiguration moduleConfig) {
		return moduleConfig.getProject().getDataModel();
	}

    /**
    * Validate the license for this component.
    *
    * @param moduleHandle which get the license.
    * @param modRegistry which get the license.
    * @return <code>true</code> if and only if the license for this schema file is valid; <code>false</code> otherwise.
    */
	public abstract boolean isLicensed(ModuleHandle moduleHandle, SchemaRegistry modRegistry, OperationStatus status);
}
