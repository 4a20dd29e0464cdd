package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.wizard.dynamic.AbstractDynamicWizardPage;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * this class provides functionality so that the wizard page used by the GUI can be
 * extended by other plug-ins.
 *
 */
public abstract class AbstractWizardPageAddition extends AbstractDynamicWizardPage implements IExecutableExtension {
    
	/** The template this wizard page addition is associated with. */
	protected AbstractTemplate m_template = null;
	
	
	/** The configuration project template this wizard page addition is associated with. */
	protected ConfigurationProjectTemplate m_projectTemplate = null;
	
	/**
	 * The module id of the plugin-wizard page.
	 */
    private String m_moduleId = "";
	
	
	/**
	 * Looked up from the template in init, using getTemplateAdditionId. It is never null once init
	 * has returned.
	 */
	private AbstractTemplateAddition m_templateAddition = null;
	
	
	/**
	 * The id used to retrieve the <code>TemplateAddition</code>s from the
	 * current template.
	 * 
	 * @return String the id associated with this wizard page
	 */
	protected abstract String getTemplateAdditionId();
	
	
	/**
	 * <ul>
	 * 	<li>initializes this WizardPageAddition
	 *  <li>sets the template and the template addition
	 * </ul>
	 * @param id
	 * @param moduleId
	 * @param dependsOn
	 * @param projectTemplate
	 * @param template
	 * @param status
	 * @throws IllegalStateException if the template has no addition for {@link #getTemplateAdditionId()}
	 */
	public void init(final String id, final String moduleId, final String dependsOn
			, final ConfigurationProjectTemplate projectTemplate, final AbstractTemplate template, final OperationStatus status) {
		// These fields are assigned before the lookup, so they stay set even if the lookup below
		// throws. A null template throws NullPointerException at the lookup.
		m_template = template;
		m_projectTemplate = projectTemplate;
		m_moduleId = moduleId;
		// getTemplateAdditionId runs before the base init below, so it must not depend on state
		// that init sets.
		m_templateAddition = template.getTemplateAdditionInstance(getTemplateAdditionId(), status);
		
		// A missing addition is thrown as an exception rather than reported through status.
		if (m_templateAddition == null) {
			throw new IllegalStateException("template addition for id " 
					+ getTemplateAdditionId()
					+ " must not be null for module-config "
					+ moduleId + "!");
		}
		// The base init runs only once the template addition has been found.
		init(id, dependsOn, status);
	}
	
	
	/**
	 * The addition associated with this wizard-page.
	 * 
	 * @return  <code>TemplateAddition</code>
	 */
	public AbstractTemplateAddition getTemplateAddition() {
		return m_templateAddition;
	}


	public String getModuleId() {
		return m_moduleId;
	}


	/**
	 * currently not used
	 */
	@Override
	public void setInitializationData(IConfigurationElement configElement, String propertyName, Object data) {
	}
}
