package lorlara.tresos.launcher2.module.wizard;

import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition;

/**
 * abstract base class for all module configuration wizard page additions 
 */
public abstract class AbstractModuleConfigWizardPageAddition extends AbstractWizardPageAddition {
    /**
     * {@inheritDoc}
     */
    public String checkPageContent() {
    	// Only the first validation message is reported; a null or empty array means the page
    	// content is acceptable.
    	String[] messages = getTemplateAddition().validate();
    	if (messages==null || messages.length==0) return null;
    	else return messages[0];
    }
    
    
}
