package lorlara.tresos.launcher2.importexport.template;

import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ProjectManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * All the mandatory importers, to be created when a new template is created,
 * will be created by this class. it will get the project template as a argument
 * and add the template-change listener to the template.
 * 
 * 
 */
public class MandatoryImporterCreator implements ITemplateChangeListener {

	private ConfigurationProjectTemplate m_projectTemplate;
	private HashSet<ModuleConfigurationTemplate> m_templateCache=new HashSet<ModuleConfigurationTemplate>();
	private Collection<ModuleConfigurationTemplate> m_existingModuleTemplates;

	/**
	 * Templates that already exist at construction are remembered and never get mandatory
	 * importers created here.
	 */
	public MandatoryImporterCreator(ConfigurationProjectTemplate template) {
		this.m_projectTemplate=template;
		m_existingModuleTemplates=this.m_projectTemplate.getModuleConfigurationTemplates();
		this.m_projectTemplate.addTemplateChangeListener(this);
	}

	public void templateChanged() 
	{
		// The cache is guarded so that concurrent change notifications do not create importers
		// twice.
		synchronized ( m_templateCache )
		{
			Collection<ModuleConfigurationTemplate> moduleTemplates=this.m_projectTemplate.getModuleConfigurationTemplates();
			// 1. remove cached templates that do not exist anymore from cache
			for (ModuleConfigurationTemplate cached : new ArrayList<ModuleConfigurationTemplate>(m_templateCache))
			{
				if( !moduleTemplates.contains(cached)) {
					m_templateCache.remove(cached);
				}
			}
			// 2. add cached templates that are not from an importimport scenario
			for(ModuleConfigurationTemplate moduleTemplate : moduleTemplates) {
				ProjectManager.getConfigurationProject(this.m_projectTemplate.getName());
				if( m_existingModuleTemplates==null||!m_existingModuleTemplates.contains(moduleTemplate)) {
					// Only templates without an import module configuration get mandatory
					// importers, once each while they stay in the cache.
					if( moduleTemplate.getImportModuleConfiguration() == null) {
						// check if template does not exist already in cache	
						if( !m_templateCache.contains(moduleTemplate)) {
							m_templateCache.add(moduleTemplate);
							this.m_projectTemplate.createMandatoryImporters(moduleTemplate);
						}
					}
				}
			}
		}
	}
}
