package lorlara.tresos.launcher2.module.transform;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base transformer. init copies id, target module, enablement, type and transformations from its
 * registration.
 */
public abstract class AbstractModuleTransformer extends AbstractExecutableExtension implements IModuleTransformer
{

    private String m_id= null;

    private ModuleRegistry m_moduleRegistry= null;

    /**
     * Defaults to PARTIALLY, which is also the registry's default when no type element is given.
     */
    private int m_type= PARTIALLY;

    /**
     * Empty rather than null, so getTransformations can be iterated before init.
     */
    private String [] m_transformations= new String[0] ;

    private IConfigurationElement m_enablement= null;


    @Override
	public void init(ModuleTransformerRegistry registration, OperationStatus status) {

		// This base version adds nothing to status. The registry checks status after init and
		// returns null for the transformer if it is not OK.
		setId(registration.getId());
		setTargetModuleRegistry(registration.getModuleRegistry());
        setEnablement(registration.getEnablementElement());
        setType(registration.getType());
        setTransformations(registration.getTransformations());
	}

    void setId(String id){
        m_id= id;
    }

    @Override
	public String getId(){
        return m_id;
    }

    void setTransformations(String [] transformations){
        m_transformations = transformations;
    }

    @Override
    public String[] getTransformations() {
    	return m_transformations;
    }

    void setType(int type) {
        m_type= type;
    }

    public int getType(){
        return m_type;
    }


    void setTargetModuleRegistry(ModuleRegistry moduleRegistry) {
        m_moduleRegistry= moduleRegistry;
    }

    public ModuleRegistry getTargetModuleRegistry(){
        return m_moduleRegistry;
    }

    void setEnablement(IConfigurationElement enablement)
    {
        m_enablement= enablement;
    }


    /**
     * Returns an integer value representing how much of the given source module can be transformed to the target module.
     *
     * @param sourceModule source module version
     * @param targetModule target version
     * @return the type of this transformer if the target module is the registered one and the source module matches, otherwise NO.
     */
    @Override
	public int canTransform(ModuleRegistry sourceModule, ModuleRegistry targetModule){
    	// do not transform other modules
    	if (targetModule != m_moduleRegistry)
        	return NO;
        // Reached only when the target is the same ModuleRegistry instance resolved at init; the
        // check is identity, not equals. The configured type is returned if the source matches,
        // e.g. FULLY gives 3.
        return matchesSourceModule(sourceModule) ? getType() : NO;
    }

    protected boolean matchesSourceModule(ModuleRegistry sourceModule){
        // With no enablement element, every source module is accepted.
        if (m_enablement == null)
            return true;
        return sourceModule.matchesExpression(m_enablement);
    }

}
