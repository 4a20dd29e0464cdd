package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.lib2.util.swt.wizard.switchable.AbstractWizardSwitcher;
import lorlara.tresos.lib2.util.swt.wizard.switchable.ISwitchableWizard;

/**
 * This class provides functionality so that the wizard page used by the DTS GUI
 * can be extended by other plug-ins.
 *
 */
public abstract class AbstractExtensibleWizardPage extends AbstractWizardSwitcher {

    /**
     * the wizard/wizardpagemanager that manages the wizardpage extensions 
     * for the related configuration-project template.
     */
    private AbstractWizardPageAdditionRegistry m_dynamicWizard = null;
    

    protected AbstractExtensibleWizardPage(String pageName, AbstractWizardPageAdditionRegistry pageManager) {
    	super(pageName);
    	setWizardPageManager(pageManager);
    }
    
    /**
     * Leaves the page manager null until setWizardPageManager is called, so getDynamicWizard
     * returns null until then.
     */
    protected AbstractExtensibleWizardPage(String pageName) {
    	super(pageName);
    }
    
	/**
	 * Final, so subclasses cannot override it while it is called from the constructor.
	 */
	protected final void setWizardPageManager(AbstractWizardPageAdditionRegistry dynamicWizard) {
		m_dynamicWizard = dynamicWizard;
	}
	
	public AbstractWizardPageAdditionRegistry getWizardPageManager() {
		return m_dynamicWizard;
	}

	
    /**
     * Returns a ISwitchableWizard used by this wizard-page to
     * detect changes and manage the sub-pages (dynamic wizard pages).
     * 
     * @return <code>ISwitchableWizard</code> the dynamic pages manager,
     *         or <code>null</code> if no page manager is set
     * @see ISwitchableWizard
     */
    protected ISwitchableWizard getDynamicWizard() {
    	if( m_dynamicWizard == null ) return null;
        return m_dynamicWizard.getDynamicWizard();
    }
}
