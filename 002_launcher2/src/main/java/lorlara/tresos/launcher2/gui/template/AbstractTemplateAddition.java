package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.lang.reflect.Constructor;

/**
 * 
 * This class is the base class for all classes that may extend a template. It
 * is an extension point for adding data to and extending the functionality of
 * the Template class.
 * 
 */
public abstract class AbstractTemplateAddition extends AbstractExecutableExtension {

	/** Template is the DTS template this AbstractTemplateAddition is associated with. */
	private AbstractTemplate m_template = null;

	/** Unique ID as defined in extensions point ... */
	private String m_id;

	/**
	 * Set once by init. getId and getTemplate throw IllegalStateException until then.
	 */
	private boolean m_initialized = false;
	
	
	/**
	 * Initializes this extension: 
	 * If multiple addition-instances are given for 
	 * one and the same addition-extension, the given
	 * id helps mapping each addition to a different associated
	 * addition-extension. 
	 * 
	 * @param id the plugin id is used to retrieve extensions
	 * @param template the template that has loaded this addition
	 * @throws IllegalArgumentException if template is null
	 */
	public void init(String id, AbstractTemplate template) {
		
		// Checked before the initialized test, so a null template is rejected even on an already
		// initialized addition.
		if (template == null) {
			throw new IllegalArgumentException("template must not be null");
		}
		// Repeated calls are ignored, so the first id and template are kept.
		if (isInitialized()) {
			return;
		}
		
		m_id = id;
		m_template = template;

		m_initialized = true;
	}


	public boolean isInitialized() {
		return m_initialized;
	}
	
	/**
	 * dispose addition-data (e.g. stored map-data)
	 */
	public abstract void dispose();
	
	/**
	 * Returns the unique ID that is defined in the extension.
	 */
	public String getId() {
		if(!isInitialized()) {
			throw new IllegalStateException("TemplateAddition is not initialized!");
		}
		return m_id;
	}
	

	/**
	 * Returns the template to which this template addition belongs.
	 * 
	 * @return Template the template of this parameter object
	 */
	public AbstractTemplate getTemplate() {
		if(!isInitialized()) {
			throw new IllegalStateException("TemplateAddition is not initialized!");
		}
		return m_template;
	}
	
	
	/**
	* read all parameters from projectfile into registered maps
	* 
	* @param project
	* @param status
	*/
	public abstract void readPreferences(ConfigurationProject project, OperationStatus status);

	/**
	 * 
	 * store all parameters into projectfile
	 * 
	 * @param project
	 * @param status
	 */
	public abstract void storePreferences(ConfigurationProject project, OperationStatus status);
	
	public abstract void deletePreferences(ConfigurationProject project, OperationStatus status);

	/**
	 * Validates itself and returns a list of error Strings. It is used to
	 * determine whether any changes need to be made to the data and to remove
	 * obsolete entries. The first element of the array should contain a short,
	 * generic error message describing the type of the error.
	 * 
	 * @return String[] a list of validation errors
	 */
	public abstract String[] validate();
	

	/**
	 * Create a copy of the given <code>originalAdd</code>. The returned {@link AbstractTemplateAddition}
	 * has the same type as <code>originalAdd</code> and is <b>already initialized</b>.
	 * 
	 * 
	 * @param originalAdd
	 * @param template
	 *  
	 * @return A copy of originalAdd initialized with template, null in case of
	 *              an instantiation error.
	 */
	public static AbstractTemplateAddition getAdditionCopy( 
			final AbstractTemplateAddition originalAdd,
			final AbstractTemplate template ) {
		
		// Requires a public no-argument constructor, because getConstructor finds only public
		// ones. Otherwise the exception is logged and null is returned.
		AbstractTemplateAddition copyAdd;
		try {
			@SuppressWarnings("unchecked") // generic class can't be determined by runtime type
			Constructor<? extends AbstractTemplateAddition> constr =
				(Constructor<? extends AbstractTemplateAddition>) originalAdd.getClass().getConstructor();
			copyAdd = constr.newInstance();
			// Initializes the copy with the original's id, unless the constructor already
			// initialized it. In that case init keeps the constructor's id, which the check below
			// detects.
			copyAdd.update(originalAdd, template); 
		}
		catch (Exception ex) {
			ErrorLog.INSTANCE.log(ex);
			return null;
		}
		
		// ensure that both have the same id ...
		// constructed additions most times are initialized during creation
		if( !originalAdd.getId().equals( copyAdd.getId() ) ) {
			// A differing id is only logged; the copy is still returned.
			ErrorLog.INSTANCE.log( new Exception("Copy failed for templateAddition " + originalAdd.getContributor() + ":" + originalAdd.getId() + " (copy results in different id).") );
		} 
		
		return copyAdd;
	}
	
	
	/**
	 * <ul>
	 * 	<li> initializes this addition </li>
	 * 	<li> and updates it with the data of <code>updateAddition</code> 
	 * </ul>
	 * 
	 * @param updateAddition
	 * @param template
	 *  
	 * @throws NullPointerException if updateAddition is null
	 * @throws IllegalArgumentException if updateAddition is no original <code>AbstractTemplateAddition</code>
	 */
	public final void update(final AbstractTemplateAddition updateAddition, final AbstractTemplate template) {
		
		// this addition MUST get an id to be updated
		init(updateAddition.getId(), template);
		// Runs even when init was ignored, so the data is taken over while the earlier id and
		// template remain.
		this.update(updateAddition);
	}
	
	
	/**
	 * Implementing Copy-Constructor of <code>AbstractTemplateAddition</code>'s classes.
	 * 
	 * @param original
	 *  
	 * @throws NullPointerException if original is null
	 * @throws IllegalArgumentException if original is no original <code>AbstractTemplateAddition</code>
	 */
	protected abstract void update(final AbstractTemplateAddition original);

	@Override
	public boolean equals(final Object obj) {
		// Requires the exact same class, so additions of different subclasses are never equal.
		if(obj == null || obj.getClass() != this.getClass())
			return false;
		
		AbstractTemplateAddition addition = (AbstractTemplateAddition) obj;

		// Uninitialized additions never equal anything, including themselves.
		return 
			// m_id and template must be set
			m_id != null && m_id.equals(addition.m_id) 		
			&& m_template != null && m_template.equals(addition.m_template);
	}

	/** {@inheritDoc} */
    @Override
	public int hashCode() {
		final int algPrime = 31;
		int hash = 42;
		// The hash depends on the template's hash, which is its name, so renaming the template
		// changes this hash too.
		hash = algPrime * hash + (null == m_id ? 0 : m_id.hashCode());
		hash = algPrime * hash + (null == m_template ? 0 : m_template.hashCode());
		return hash;
	}
	
}
