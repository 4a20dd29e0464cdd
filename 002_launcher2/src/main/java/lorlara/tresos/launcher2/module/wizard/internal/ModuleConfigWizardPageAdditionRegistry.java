package lorlara.tresos.launcher2.module.wizard.internal;

import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition;
import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAdditionRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

/**
 * Module Configuration Wizard Page Addition Registry<p>
 * 
 */
public class ModuleConfigWizardPageAdditionRegistry extends AbstractWizardPageAdditionRegistry {

    /**
     * constructor
     * @param projectTemplate
     */
	public ModuleConfigWizardPageAdditionRegistry(ConfigurationProjectTemplate projectTemplate) {	    super(null);	    m_projectTemplate = projectTemplate;
	    
	}
	/**
	 * the extension point for wizard pages 
	 */
    public static final String POINT_WIZARD_PAGE =
        "lorlara.tresos.launcher2.plugin.modulewizardpage";
    
    /**
     * Template whose page additions are looked up; it must be set before calling
     * getWizardPageAdditions() without an argument.
     */
    protected ModuleConfigurationTemplate m_moduleConfigTemplate = null;
    /**
     * Passed unchanged to every page addition created from an extension.
     */
    protected ConfigurationProjectTemplate m_projectTemplate = null;
    
    
    /**
     * @return the moduleConfigTemplate
     */
    public ModuleConfigurationTemplate getModuleConfigTemplate() {
        return m_moduleConfigTemplate;
    }

    
    /**
     * @param aModuleConfigTemplate the moduleConfigTemplate to set
     */
    public void setModuleConfigTemplate(ModuleConfigurationTemplate aModuleConfigTemplate) {
        m_moduleConfigTemplate = aModuleConfigTemplate;
    }

    /**
     * the page additions per module configuration template, sorted
     */
    private IdentityHashMap<ModuleConfigurationTemplate,List<AbstractWizardPageAddition>> m_pageAdditions = 
        new IdentityHashMap<ModuleConfigurationTemplate,List<AbstractWizardPageAddition>>();
    
    /**
     * returns all wizard page additions matching to the module configuration template 
     * @return list of AbstractWizardPageAddition instances
     */
    public List<AbstractWizardPageAddition> getWizardPageAdditions() {
        // Fails fast, because building the list reads the module id of this template.
        if (m_moduleConfigTemplate == null) 
            throw new IllegalStateException("Module configuration template is null!");
        // Builds the list at most once per template instance; later calls reuse the cached list.
        initWizardPageAdditions();
        List<AbstractWizardPageAddition> pageAdditions = m_pageAdditions.get(m_moduleConfigTemplate);
    	// Callers get the cached list itself, so changing it changes what later calls return.
    	return (pageAdditions == null) ? new ArrayList<AbstractWizardPageAddition>() : pageAdditions;
    }

    /**
     * returns all wizard page additions for a given module configuration template 
     * @param moduleConfigTemplate a module configuration template @see setModuleConfigurationTemplate
     * @return list of AbstractWizardPageAddition instances
     */
    public List<AbstractWizardPageAddition> getWizardPageAdditions(ModuleConfigurationTemplate moduleConfigTemplate) {
        // This overwrites the current template, so later calls without an argument also use this
        // one.
        setModuleConfigTemplate(moduleConfigTemplate);
        return getWizardPageAdditions();
    }
    
    /**
     * reads the configuration elements from the extension registry for the selected module configuration
     * template based on POINT_WIZARD_PAGE and creates page additions
     */
    private void initWizardPageAdditions() {
        // The cache is keyed by identity, so an equal but distinct template instance gets its own,
        // freshly built list.
        if (m_pageAdditions.containsKey(m_moduleConfigTemplate)) 
            return;
        List<AbstractWizardPageAddition> pageAdditions = new ArrayList<AbstractWizardPageAddition>();
        // IDs already accepted. A later element with the same ID is logged and dropped, so the
        // element met first in registry order wins.
        HashSet<String> pageAdditionIds = new HashSet<String>();
        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(POINT_WIZARD_PAGE);
        // hashmap for error log
        Map<String,IContributor> idToContributor = new HashMap<String,IContributor>();
                
        // loop over all found elements
        for (IConfigurationElement element : elements) {
            // A fresh status for each element keeps one element's warning from carrying over to
            // the next.
            OperationStatus status = OperationStatus.getOkStatus();
            AbstractWizardPageAddition pageAddition = null;
            try {

                // test module id
                if (!element.getAttribute("moduleid").equals(m_moduleConfigTemplate.getModuleId())) continue;
                
                // check dependency
                if (hasUnresolvedOptionalDependency(element)) continue;
                
                // create new instance from configuration element
                pageAddition = createWizardPageAddition(element, m_moduleConfigTemplate, m_projectTemplate, status);
                // If an error occurs, we log the error and skip the page addition
                if (!status.isAbsolutelyOk()) {
                    // Any status that is not perfect is logged, but only a status that is not even
                    // OK skips the addition; warnings keep it.
                    ErrorLog.INSTANCE.log(status);
                    if (!status.isOk()) {
                        continue;
                    }
                }
            } catch (Throwable t) {
                // Any exception aborts the whole scan and caches an empty list for this template,
                // dropping additions already collected. The scan is not retried for this template
                // instance.
                ErrorLog.INSTANCE.log(t);
                m_pageAdditions.put(m_moduleConfigTemplate, new ArrayList<AbstractWizardPageAddition>(0));
                return; // stop here and don't try any more
            }
            
            String pageAdditionId = pageAddition.getId();
            if (!pageAdditionIds.add(pageAdditionId)) {
                // ID is not unique, add error log only!
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID( 
                       idToContributor.get(pageAdditionId),
                       element.getContributor(),
                       "ModuleConfiguration Page",
                       pageAdditionId,
                       POINT_WIZARD_PAGE));
            } else {
                // ID is unique, add new page to page additions
                pageAdditions.add(pageAddition);
                // Remembered so that a later duplicate can be reported together with the
                // contributor of the accepted one.
                idToContributor.put(pageAdditionId, element.getContributor());
            }
        }
        
        // Sorted once before caching; the cached order is the order every caller sees.
        pageAdditions = sortWizardPageAdditions(pageAdditions);
        m_pageAdditions.put(m_moduleConfigTemplate, pageAdditions);
    }
}
