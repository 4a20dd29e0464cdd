/*
 * Lazily builds, for one module configuration template, the list of template additions registered
 * at the extension point whose module id equals that template's module id. Each matching element's
 * class is created through the platform and bound to its id and the template via init.
 * getTemplateAdditions runs the load on its first call and later returns the cached list. Creation
 * failures are logged through ErrorLog and skipped, and a repeated addition id keeps the first one
 * and logs the second. An element with a missing id or module id stops the whole load with
 * IllegalArgumentException.
 */
package lorlara.tresos.launcher2.module.template;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

public class ModuleConfigTemplateAdditionRegistry
{
    public static final String ATTR_TEMPLATE_ADDITION_CLASS= "class"; //$NON-NLS-1$
    public static final String ATTR_ID= "id"; //$NON-NLS-1$
    public static final String ATTR_MODULE_ID= "moduleid"; //$NON-NLS-1$
    public static final String POINT_TEMPLATE_ADDITION= "lorlara.tresos.launcher2.plugin.moduletemplateaddition"; //$NON-NLS-1$

    private List<AbstractModuleConfigTemplateAddition> m_templateAdditions= null;

    private ModuleConfigurationTemplate m_moduleConfigurationTemplate;

    /**
     * The template given here is both the filter for module ids and the template each created
     * addition is initialized with.
     */
    ModuleConfigTemplateAdditionRegistry(ModuleConfigurationTemplate moduleConfigurationTemplate){
        m_moduleConfigurationTemplate= moduleConfigurationTemplate;
    }

    /**
     * Returns null without adding a status when the class needs a missing optional plugin, and
     * null with a status entry when the class has the wrong type or creation throws CoreException.
     */
    private AbstractModuleConfigTemplateAddition createTemplateAddition(IConfigurationElement element, OperationStatus status)
    {
        String elementId= element.getAttribute(ATTR_ID);
        if ((elementId == null) || "".equals(elementId)) //$NON-NLS-1$
            throw new IllegalArgumentException("Attribute id in extension for " //$NON-NLS-1$
                + POINT_TEMPLATE_ADDITION + " must not be null"); //$NON-NLS-1$

        // do not try to create invalid executable extensions
        if (ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(element, ATTR_TEMPLATE_ADDITION_CLASS))
            return null;

        try
        {
            Object executable= element.createExecutableExtension(ATTR_TEMPLATE_ADDITION_CLASS);
            if (!(executable instanceof AbstractModuleConfigTemplateAddition)){
                status.addStatus(FrameworkOperationStatus.TEMPLATE_ADDITION_WRONG_CLASS(elementId,executable.getClass().getName(), AbstractModuleConfigTemplateAddition.class.getName()));
                return null;
            }
            AbstractModuleConfigTemplateAddition templateAddition= (AbstractModuleConfigTemplateAddition) executable;
            // Binding the template here is what lets the addition's getModuleConfigurationTemplate
            // and getModuleConfiguration work later.
            templateAddition.init(elementId, m_moduleConfigurationTemplate);
            return templateAddition;
        } catch (CoreException e){
        	status.addStatus(FrameworkOperationStatus.EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION(elementId, e.getLocalizedMessage()),e);
            return null;
        }
    }


    /**
     * Returns the cached list itself, which is empty when no extension matches this template's
     * module.
     */
    public List<AbstractModuleConfigTemplateAddition> getTemplateAdditions()
    {
        loadRegistrations();
        return m_templateAdditions;
    }

    private void loadRegistrations()
    {
        // Only null means not loaded, so an empty result still counts as loaded and the extension
        // point is read once.
        if (m_templateAdditions != null)
            return;

        List<AbstractModuleConfigTemplateAddition> additions= new ArrayList<AbstractModuleConfigTemplateAddition>();
        Set<String> registrationIds= new HashSet<String>();
        Map<String, IContributor> idToContributor= new HashMap<String, IContributor>();

        IConfigurationElement[] elements= ExtensionManager.getConfigurationElementsForPoint(POINT_TEMPLATE_ADDITION);
        for (IConfigurationElement element : elements)
        {
            OperationStatus s= OperationStatus.getOkStatus();
            AbstractModuleConfigTemplateAddition registration= null;
            // The module id is checked for every element, including those for other modules, so
            // one bad registration anywhere aborts the load.
            String moduleId = element.getAttribute(ATTR_MODULE_ID);
            if ((moduleId == null) || "".equals(moduleId)) //$NON-NLS-1$
                throw new IllegalArgumentException("Module id in extension for " //$NON-NLS-1$
                    + POINT_TEMPLATE_ADDITION + " must not be null"); //$NON-NLS-1$

            if (moduleId.equals(m_moduleConfigurationTemplate.getModuleId())) {
            	registration= createTemplateAddition(element, s);
            	// A null result with an OK status is the silent optional-plugin skip; only real
            	// failures are logged.
            	if (registration == null){
            		if (!s.isOk())
            			ErrorLog.INSTANCE.log(s);
            	} else {
            		registration.setModuleId(moduleId);
            		String regId= registration.getId();
		            // Set.add returns false for an id already seen, so the first-created addition
		            // wins and the map supplies its contributor for the duplicate message.
		            if (!registrationIds.add(regId))
		                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToContributor.get(regId), element.getContributor(), "ModuleConfiguration Addition", regId, POINT_TEMPLATE_ADDITION)); //$NON-NLS-1$
		            else {
		                additions.add(registration);
		                idToContributor.put(regId, element.getContributor());
		            }
            	}
            }
        }

        // Assigned only after the loop completes, so a thrown IllegalArgumentException leaves the
        // field null and the next call tries the load again.
        m_templateAdditions= additions;
    }
}
