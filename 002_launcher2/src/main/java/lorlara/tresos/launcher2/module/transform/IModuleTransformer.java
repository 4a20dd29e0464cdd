package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * canTransform results form a ranking. The registry picks the highest, and FULLY ends its search.
 */
public interface IModuleTransformer {

	/**
	 * Ordered ranking. NO (0) means not applicable, so any positive result beats it.
	 */
	public static final int NO 			= 0;
	public static final int FALLBACK 	= 1;
	public static final int PARTIALLY 	= 2;
	public static final int FULLY 		= 3;


	public static final String TRANSFORM_TARGET	   		 = "target"; //$NON-NLS-1$
	public static final String TRANSFORM_VERSION     		 = "version";//$NON-NLS-1$

	/**
	 * Called with the registration before use. If status is not OK afterwards, the registry hands
	 * out no transformer.
	 */
	public void init(ModuleTransformerRegistry registration, OperationStatus status);



	/**
	 * @return Id of this transformer definition.
	 */
    public String getId();

    /**
     * @return Array of transformations done by this transformer.
     */
    public String[] getTransformations();

    /**
     * Returns an integer value representing how much of the given old module can be transformed to the new module.
     *
     * @param oldModule old module
     * @param newModule new module
     * @return PARTIALLY if only a part can be transformed, FULLY if full transformation is possible or NO if no transformation possible.
     */
    public int canTransform(ModuleRegistry oldModule, ModuleRegistry newModule);


    /**
     * Transforms old to new config and resolves non transformable settings.
     *
     * @param oldModule old module
     * @param oldSchema old schema
     * @param newConfig new configuration
     * @param newSchema new schema
     * @param oldRootNode root node of the old configuration data
     * @param status a failure operation status is added to this when prerequisites of transformation are not met.
     */
    public void transform(ModuleRegistry oldModule, ISchemaNode oldSchema, ModuleConfiguration newConfig, ISchemaNode newSchema, IDataNode oldRootNode, OperationStatus status);

}
