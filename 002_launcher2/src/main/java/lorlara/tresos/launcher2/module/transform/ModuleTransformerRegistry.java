/*
 * Reads module transformer registrations from an extension point, together with those
 * RegistryExtensionRegistry contributes, into one static map keyed by id, and picks the best
 * transformer for a source and target module pair. Each instance holds one registration's parsed
 * data (id, type, module id, enablement element, transformation names) and lazily creates and
 * caches its IModuleTransformer, either from an instance given to the public constructor or from
 * the element's class. Every static lookup first calls the synchronized loadRegistrations, which
 * fills the map once. Selection asks each registration's transformer for its canTransform score
 * and keeps the highest, stopping early at FULLY.
 */
package lorlara.tresos.launcher2.module.transform;

import static lorlara.tresos.launcher2.module.transform.IModuleTransformer.*;

import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.publicapi.RegistryExtensionRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

public class ModuleTransformerRegistry
{
	public static final String 				MODULE_TRANSFORMER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.moduletransformer";                               //$NON-NLS-1$
	public static final String 	TAG_MODULE_TRANSFORMER = "moduleTransformer";
	public static final String 		ATTR_ID= "id"; //$NON-NLS-1$
	public static final String 		TAG_TRANSFORMER          = "transformer"; //$NON-NLS-1$
	public static final String 		ATTR_MODULE_ID= "moduleId"; //$NON-NLS-1$
	public static final String 		TAG_ENABLEMENT          = "enablement"; //$NON-NLS-1$
	public static final String 		TAG_TYPE                = "type"; //$NON-NLS-1$
	public static final String 		ATTR_VALUE                 = "value"; //$NON-NLS-1$
	public static final String 		TAG_TRANSFORMATION          = "transformation";                                 //$NON-NLS-1$

	public static final String 		ATTR_TYPE                 = "type"; //$NON-NLS-1$

	/**
	 * Null until the first load; afterwards shared by all static lookups and written by
	 * loadRegistrations(String).
	 */
	private static HashMap<String, ModuleTransformerRegistry> s_transformerRegistries= null;



    /**
     * Returns all <code>ModuleTransformerRegistry</code>s.
     *
     * @return all module transformer registrations.
     */
    public static ModuleTransformerRegistry[] getModuleTransformerRegistrations()
    {
        loadRegistrations();
        // HashMap values have no defined order, so callers get the registrations in no particular
        // order.
        return s_transformerRegistries.values().toArray(new ModuleTransformerRegistry[0]);
    }

    public static ModuleTransformerRegistry getModuleTransformerRegistration(String id)
    {
        loadRegistrations();
        return s_transformerRegistries.get(id);
    }

    public static ModuleTransformerRegistry[] getModuleTransformerRegistrationForModule(String moduleId)
    {
        loadRegistrations();
        Vector<ModuleTransformerRegistry> matching = new Vector<ModuleTransformerRegistry>();
        for (ModuleTransformerRegistry registration : s_transformerRegistries.values())
        {
            // Registrations without a module id, which the fallback type allows, never match any
            // module.
            if (registration.getModuleId() == null)
                continue;
            if (registration.getModuleId().equals(moduleId))
                 matching.add(registration);
        }
        return matching.toArray(new ModuleTransformerRegistry[0]);
    }

    /**
     * Returns the <code>ModuleTransformerRegistry</code> with the best applicable moduletransformer for the given configuration.
     *
     * @param sourceModule Source module.
     * @param targetModule Target module.
     * @return ModuleTransformerRegistry or null.
     */
    public static ModuleTransformerRegistry getBestModuleTransformationRegistration(ModuleRegistry sourceModule, ModuleRegistry targetModule)
    {
    	return getBestModuleTransformationRegistration(sourceModule, targetModule, null);
    }


    /**
     * Returns the <code>ModuleTransformerRegistry</code> with the best applicable moduletransformer for the given configuration.
     *
     * @param sourceModule Source module.
     * @param targetModule Target module.
     * @param requiredTransformations Transformations the transformer must provide, or null.
     * @return ModuleTransformerRegistry or null.
     */
    public static ModuleTransformerRegistry getBestModuleTransformationRegistration(ModuleRegistry sourceModule, ModuleRegistry targetModule, String[] requiredTransformations)
    {
        // Worked example: scores PARTIALLY (2), FALLBACK (1), FULLY (3) in iteration order select
        // the first, skip the second since 1 is not above 2, then select the third and break.
        // Because the best starts at NO and must be strictly exceeded, a transformer scoring NO is
        // never chosen, and among equal scores the first in HashMap order wins.
        loadRegistrations();
        ModuleTransformerRegistry result= null;
        int resultPriority= NO;
        nextRegistration: for (ModuleTransformerRegistry registration : s_transformerRegistries.values()) {
        	// get transformer
        	OperationStatus s= OperationStatus.getOkStatus();
        	// A failed creation is not cached, so that registration is retried on every later call
        	// and skipped each time it fails.
        	IModuleTransformer t= registration.createTransformer(s);
        	if (t == null || !s.isOk())
        		continue;
            int priority = t.canTransform(sourceModule, targetModule);
            // ignore if priority is not greater best result priority
            if (priority <= resultPriority)
                continue;

            // Every required name must be in the registration's list; a null or empty requirement
            // accepts any transformer that passed the score check.
            if (requiredTransformations != null && requiredTransformations.length > 0){
            	List<String> actualTransformations = Arrays.asList(registration.getTransformations());
            	for (String transformation : requiredTransformations) {
                	if (!actualTransformations.contains(transformation))
                		continue nextRegistration;
            	}
            }
            resultPriority= priority;
            result = registration;
            if (resultPriority == FULLY)
                break;
        }
        return result;
    }

	private String m_id;

	/**
	 * Stays PARTIALLY when the element has no type child.
	 */
	private int m_type= PARTIALLY;

	private String [] m_transformations= new String[0] ;

    /**
     * The element this registration was read from; null for registrations built with the public
     * constructor.
     */
    private IConfigurationElement m_transformerElement;

    /**
     * Passed to the transformer in init, where AbstractModuleTransformer uses it to match source
     * modules.
     */
    private IConfigurationElement m_enablementElement= null;

    private String m_moduleId;


	/**
	 * The instance passed to the public constructor; createTransformer uses this very object as
	 * the transformer.
	 */
	private IModuleTransformer m_transformerTemplate= null;


	/**
	 * Set only after a transformer was created and init left the status OK.
	 */
	private IModuleTransformer m_tranformer= null;


	public String getId(){
		return m_id;
	}

	public void setModuleId(String moduleId){
		m_moduleId= moduleId;
	}

    public String getModuleId(){
        return m_moduleId;
    }

    public ModuleRegistry getModuleRegistry()
    {
        // Looked up on each call, so it returns null when no module registration has this id.
        return ModuleRegistry.getModuleRegistration(m_moduleId);
    }

    public void setType(int type){
    	m_type= type;
    }

    public int getType(){
    	return m_type;
    }

    public String[] getTransformations(){
    	return m_transformations;
    }

    public IConfigurationElement getEnablementElement(){
    	return m_enablementElement;
    }

    public IConfigurationElement getTransformerElement(){
    	return m_transformerElement;
    }

    private IContributor getContributor(){
    	// Null for programmatic registrations, which then show no contributor in a duplicate-id
    	// message.
    	return m_transformerElement != null ? m_transformerElement.getContributor() : null;
    }

    public void setTransformerTemplate(IModuleTransformer transformerTemplate) {
    	m_transformerTemplate = transformerTemplate;
    }


    /**
     * Returns the cached transformer when present; otherwise creates it, calls init with this
     * registration and caches it only if the status stays OK, returning null and adding a status
     * entry on any failure.
     */
    public IModuleTransformer createTransformer(OperationStatus status){
    	if (m_tranformer != null)
    		return m_tranformer;
    	if (m_transformerTemplate != null){
    		m_tranformer = m_transformerTemplate;
    		m_tranformer.init(this, status);
    		if (!status.isOk()) {
    			m_tranformer = null;
    			return null;
    		}
    		return m_tranformer;
    	}

    	try {
            // The class to instantiate comes from the element's "transformer" attribute.
            Object transformerObj = m_transformerElement.createExecutableExtension(TAG_TRANSFORMER);
            if (transformerObj == null) {
                status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(ExtensionManager.getExtensionId(m_transformerElement), ExtensionManager.getPlugInId(m_transformerElement)));
                return null;
            }
            if (!(transformerObj instanceof IModuleTransformer)){
            	status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(ExtensionManager.getExtensionId(m_transformerElement), ExtensionManager.getPlugInId(m_transformerElement)));
            	return null;
            }
            m_tranformer = (IModuleTransformer) transformerObj;
            m_tranformer.init(this, status);
            if (!status.isOk()) {
            	m_tranformer = null;
            	return null;
            }
            return m_tranformer;
        } catch (CoreException e) {
            status.addStatus(ProjectOperationStatus.TRANSFORMER_FAILED_LOAD(ExtensionManager.getExtensionId(m_transformerElement), ExtensionManager.getPlugInId(m_transformerElement)),e);
            return null;
        }
    }



    /**
     * Synchronized so concurrent first calls load once; the map is assigned before loading because
     * loadRegistrations(String) writes into it.
     */
    private static synchronized void loadRegistrations()
    {
        if (s_transformerRegistries != null)
            return;
        s_transformerRegistries= new HashMap<String, ModuleTransformerRegistry>();
        loadRegistrations(MODULE_TRANSFORMER_EXTENSION_POINT);
        RegistryExtensionRegistry.loadRegistrations(ModuleTransformerRegistry.class);
    }

    /**
     * Expects the static map to exist already. A status that is OK but not absolutely OK is logged
     * and the registration kept, while a non-OK status is logged and the registration dropped.
     * Returns only the registrations added by this call.
     */
    public static List<ModuleTransformerRegistry> loadRegistrations(String moduleTransformerExtensionPoint)
    {
        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(moduleTransformerExtensionPoint);
        List<ModuleTransformerRegistry> newTransformers= new ArrayList<ModuleTransformerRegistry>();
        for (IConfigurationElement element : elements)
        {
        	OperationStatus status = OperationStatus.getOkStatus();
        	ModuleTransformerRegistry registration= new ModuleTransformerRegistry(element, status);
        	if (!status.isAbsolutelyOk()){
        		ErrorLog.INSTANCE.log(status);
        		if (!status.isOk())
        			continue;
        	}
        	String regId= registration.getId();
            ModuleTransformerRegistry existing= s_transformerRegistries.get(regId);
            // On a repeated id the earlier registration stays and the new one is only logged.
            if (existing != null)
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(existing.getContributor(),element.getContributor(), "Module Transformer", regId,moduleTransformerExtensionPoint)); //$NON-NLS-1$
            else {
                // Ignore registrations that depend on not present plugins
                if (!registration.hasUnresolvedOptionalDependency()) {
                	s_transformerRegistries.put(registration.getId(), registration);
                	newTransformers.add(registration);
                }
            }
        }
        return newTransformers;
    }

    /**
     * Builds a registration in code: no element, so no enablement and no contributor, and the
     * given transformer becomes the template.
     */
    public ModuleTransformerRegistry(String id, int type, String moduleId, String[] transformations, IModuleTransformer transformer)
    {
    	if (id == null)
            throw new IllegalArgumentException("id missing");
    	m_id = id;
    	m_type = type;
    	m_moduleId = moduleId;
    	m_transformations = transformations;
    	m_transformerTemplate = transformer;
    }

    /**
     * Problems found while reading are reported into the caller's status rather than thrown.
     */
    private ModuleTransformerRegistry(IConfigurationElement element, OperationStatus status)
    {
    	readExtension(element,status);
    }

	private boolean hasUnresolvedOptionalDependency() {
		return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_transformerElement, TAG_TRANSFORMER);
	}

	/**
	 * Stops at the first problem it reports, leaving later fields at their defaults.
	 */
	private void readExtension(IConfigurationElement elt, OperationStatus status) {
		m_transformerElement= elt;
		m_id= ExtensionManager.getAttributeWithDef(elt, ATTR_ID, null);
		if (m_id == null) {
            status.addStatus(ProjectOperationStatus.TRANSFORMER_NO_ID(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
            return;
        }

		// get type
        IConfigurationElement [] typeElt= elt.getChildren(TAG_TYPE);
        // More than one type child is rejected; none keeps the default PARTIALLY.
        if (typeElt != null && typeElt.length>1) {
            status.addStatus(ProjectOperationStatus.TRANSFORMER_INVALID_TYPE(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
            return;
        }

        if (typeElt != null && typeElt.length==1) {
            // A type child without a value attribute counts as "partially".
            String type= ExtensionManager.getAttributeWithDef(typeElt[0], ATTR_VALUE, "partially");
            if ("fallback".equals(type))        //$NON-NLS-1$
                m_type= FALLBACK;
            else if ("partially".equals(type))    //$NON-NLS-1$
                m_type= PARTIALLY;
            else if ("fully".equals(type))      //$NON-NLS-1$
                m_type= FULLY;
            else {
                status.addStatus(ProjectOperationStatus.TRANSFORMER_INVALID_TYPE2(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt), type));
                return;
            }
        }

        // handle module id
        m_moduleId= ExtensionManager.getAttributeWithDef(elt, ATTR_MODULE_ID, null);
        // Fallback registrations may omit the module id and need no existing module registration;
        // every other type needs both.
        if (m_type != FALLBACK){
			if (m_moduleId == null) {
				status.addStatus(ProjectOperationStatus.TRANSFORMER_NO_MODULEID(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
				return;
			}
			if (getModuleRegistry() == null) {
				status.addStatus(ProjectOperationStatus.TRANSFORMER_INVALID_MODULEID(m_moduleId, ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
				return;
			}
        }

        // handle enablement
        {
            IConfigurationElement [] enablements= elt.getChildren(TAG_ENABLEMENT);
            // Only the first enablement child is used; any others are ignored.
            if (enablements != null && enablements.length>0)
                m_enablementElement= enablements[0];
        }

        // handle transformations
        {
        IConfigurationElement [] transformationElt= elt.getChildren(TAG_TRANSFORMATION);
        if (transformationElt != null){
        	Vector<String> transformations = new Vector<String>();
        	for ( IConfigurationElement trafoElt : transformationElt) {
                String transformation= ExtensionManager.getAttributeWithDef(trafoElt, ATTR_TYPE, null);
                // One transformation child without a type attribute ends reading and leaves the
                // list as the empty default.
                if (transformation == null) {
                    status.addStatus(ProjectOperationStatus.TRANSFORMER_TRANSFORMATION(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
                    return;
                }
                transformations.add(transformation);
        	}
        	// Keeps the transformation names in the order their children appear.
        	m_transformations= transformations.toArray(new String[transformations.size()]);
        }
        }


	}




}
