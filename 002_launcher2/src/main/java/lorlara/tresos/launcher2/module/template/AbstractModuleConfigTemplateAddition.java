package lorlara.tresos.launcher2.module.template;

import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;

/**
 * Template addition tied to a ModuleConfigurationTemplate. The registry sets the module id after
 * creating the addition.
 */
public abstract class AbstractModuleConfigTemplateAddition extends AbstractTemplateAddition
{
    /**
     * Starts empty, not null, so getModuleId returns "" until setModuleId is called.
     */
    private String m_moduleId= ""; //$NON-NLS-1$

    /**
     * Returns the ModuleConfigurationTemplate to which this TemplateAddition has been registered.
     *
     * @return the ModuleConfigurationTemplate to which this TemplateAddition has been
     * registered
     */
    public ModuleConfigurationTemplate getModuleConfigurationTemplate()
    {
        // Fails with a clear message when the addition was initialised with another template type,
        // instead of a ClassCastException on the cast below.
        if (!(getTemplate() instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("m_template must be instanceof ModuleConfigurationTemplate"); //$NON-NLS-1$
        return (ModuleConfigurationTemplate) getTemplate();
    }

    /**
     * Returns the ModuleConfiguration in the given ConfigurationProject that has the
     * name of this addition's ModuleConfigurationTemplate.
     *
     * @param project The current ConfigurationProject.
     *
     * @return ModuleConfiguration corresponding to the configured
     * module.
     */
    public ModuleConfiguration getModuleConfiguration(ConfigurationProject project)
    {
        ModuleConfigurationTemplate template= getModuleConfigurationTemplate();
        // The configuration is looked up by the template's name, not by the module id.
        return project.getModuleConfig(template.getName());
    }

    /**
     * Returns ID of module owning this addition.
     *
     * @return String ID.
     */
    public String getModuleId(){
    	return m_moduleId;
    }

    /**
     * Sets ID of module owning this addition.
     *
     * @param moduleId String ID.
     */
    public void setModuleId(String moduleId){
    	m_moduleId= moduleId;
    }


}
