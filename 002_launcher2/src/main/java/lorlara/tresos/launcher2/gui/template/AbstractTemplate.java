package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is the basis for all content-holder classes for the model used in
 * lorlara.tresos.launcher2.gui and classes derived from this.
 *
 *
 */
public abstract class AbstractTemplate implements IProjectValidationConstants {
	
	/**
	 * Update flag. While it is true, setName ignores new names. It is false unless the
	 * two-argument constructor sets it.
	 */
	private boolean m_update = false;

    /** Name of the template. It must be unique. */
    private String m_name = null;
    
	/**
	 * Map of all template additions:
	 * <ul>
	 * 		<li><code> key   </code> is the id of the addition
	 * 		<li><code> value </code> is the instance of the addition
	 * </ul>
	 */
	private HashMap<String, AbstractTemplateAddition> m_templateAdditionInstances = new HashMap<String, AbstractTemplateAddition>();

    /** The list of errors found on template content. */
	private List<String> m_lastValidationErrors = new ArrayList<String>();

	/**
	 * <code>true</code>, if this template has been changed since the listeners have been last notified
	 */
	private boolean m_changed = true;
    
    /** The listeners that get notified when the template changes. */
    protected HashSet<ITemplateChangeListener> m_templateChangeListeners = new HashSet<ITemplateChangeListener>();

    /**
     * Creates a template with the given name.
     *
     * @param name	name of the template
     */
    public AbstractTemplate(final String name) {
        m_name = name;
    }


    /**
     * Sets the update flag directly, without notifying listeners as enableUpdate would.
     */
    public AbstractTemplate(final String name, final boolean update) {
        m_name = name;
        m_update = update;
    }
    
    
	/**
	 * The changed flag starts as true, so a new template counts as changed until this is first
	 * called. notifyListeners sets it again.
	 */
	public void clearChanged() {
		m_changed = false;
	}
	
	/**
	 * @return	<code>true</code> iff this template has been changed since the listeners have been last notified
	 */
	public boolean isChanged() {
		return m_changed;
	}

	
    /**
     * Add a listener that is notified when the state of this project changes.
     */
    public void addTemplateChangeListener(final ITemplateChangeListener listener) {
    	m_templateChangeListeners.add(listener);
    }


    /**
     * Remove a listener that was added earlier to this project.
     */
    public void removeTemplateChangeListener(final ITemplateChangeListener listener) {
    	m_templateChangeListeners.remove(listener);
    }


    /**
     * Returns a collection of all <code>ITemplateChangeListener</code>s
     * that listen to this template.
     * 
     * @return <code>Set[ITemplateChangeListener]</code> a copy of the listener set
     */
    public Set<ITemplateChangeListener> getAllTemplateChangeListeners() {
        // Returns a copy, so callers may add or remove listeners while iterating the result.
        return new HashSet<ITemplateChangeListener>(m_templateChangeListeners);
    }


    /**
     * Removes all listeners that are listening to this template. 
     */
    public void removeAllTemplateChangeListeners() {
    	m_templateChangeListeners.clear();
    }


    /**
     * Notify all listeners that the template has changed.
     */
    public void notifyListeners() {
        // Set before the listeners run, so a listener that reads isChanged sees true.
        m_changed = true;
    	// Iterates the live set, so a listener must not add or remove listeners from within
    	// templateChanged. Doing so makes the HashSet iterator throw
    	// ConcurrentModificationException.
    	for (ITemplateChangeListener listener : m_templateChangeListeners) {
            listener.templateChanged();
        }
    }


    /**
     * Returns whether the last call of {@link #validate(int)} reported errors.
     * 
     * @return boolean
     */
    public boolean hasCachedErrors() {
        // Reflects only the most recent validate call, and is false before any validation.
        return m_lastValidationErrors.size() > 0;
    }
    
    /**
     * Gets the name of this template project.
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Sets the name of this template project.
     * 
     * @param name name of the template
     */
	public void setName(String name) {
		// An empty name is stored as null. A null name makes equals false even against the same
		// template.
		if( "".equals(name) ) {
			name = null;
		}
		// In update mode the name is kept and listeners are not notified.
		if( isUpdate() ) {
			return;
		}
		m_name = name;
        notifyListeners();
    }
	
	
    /**
     * getter/<b>is</b>er for update-flag.
     * 
     * @return maybe overwritten by concrete class
     */
    public boolean isUpdate() {
        return m_update;
    }
    
    /**
     * Setter/En<b>able</b>r for update-flag.
     * if a template is loaded or imported, the parameter 'false'
     * needs to be set. So the template keeps the newly loaded (or imported)
     * settings until this template is actually stored.
     * 
     * @param enable the new value of the update-flag
     */
    public void enableUpdate(final boolean enable) {
    	// Listeners are notified only when the flag actually changes.
    	if( m_update != enable ) {
			m_update = enable;
	        notifyListeners();
    	}
    }

    /**
     * abstract method
     * 
     * @param project
     * @param status
     */
    protected abstract void doReadPreferences(ConfigurationProject project, OperationStatus status);

    /**
     * abstract method
     * 
     * @param project
     * @param status
     */
    protected abstract void doStorePreferences(ConfigurationProject project, OperationStatus status);
    
    /**
     * Read all preferences created when storing a project to the filesystem.
     */
    public void readPreferences(ConfigurationProject project, OperationStatus status) {
    	
    	// The template's own preferences are read first. Additions are read only if that
    	// succeeded.
    	doReadPreferences(project, status);
		if (!status.isOk()) {
			return;
		}
    	
    	// read moduletemplateaddition settings
    	readTemplateAdditionPreferences(project, status);
		if (!status.isOk()) {
			return;
		}
	}

    /**
     * read preferences of all template additions
     */
    protected void readTemplateAdditionPreferences(ConfigurationProject project, OperationStatus status) {
    	
    	// read templateaddition preferences
    	List<AbstractTemplateAddition> templateAdditions = getAllTemplateAdditionInstances();
		// Returns before reading any addition when the incoming status already carries an error.
		if (!status.isOk()) {
			return;
		}
		
		if (templateAdditions == null || templateAdditions.size()==0 ) {
			return;
		}
		
		// Additions run in HashMap order, not registration order. The first failing addition stops
		// the loop, so later ones keep their previous values.
		for(AbstractTemplateAddition addition : templateAdditions) {
			addition.readPreferences(project, status);
			
			if( !status.isOk() ) { return; }
		}
	}

    
	/**
	 * Stores the template's own preferences, then each addition's in HashMap order. The first
	 * failure leaves the remaining additions unstored.
	 */
	public void storePreferences(ConfigurationProject project, OperationStatus status) {
        
    	doStorePreferences(project, status);
		if(!status.isOk()) {
			return;
		}

		List<AbstractTemplateAddition> templateAdditions = getAllTemplateAdditionInstances();
		
		if( templateAdditions != null && templateAdditions.size() > 0 ) {
			for(AbstractTemplateAddition addition : templateAdditions) {
				addition.storePreferences(project, status);
				if( !status.isOk() )	return;
			}
		}
	}

    /**
     * Returns a list with all cached instances of <code>AbstractTemplateAddition</code>s.
     * 
     * @see #initTemplateAdditionInstances(ConfigurationProject)
     * @return <code>List[AbstractTemplateAddition]</code>
     */
    protected List<AbstractTemplateAddition> getAllTemplateAdditionInstances() {
    	// Returns a snapshot whose order is unspecified. Changing the list does not change the
    	// cache.
    	return new ArrayList<AbstractTemplateAddition>( m_templateAdditionInstances.values() );
    }
    
    /**
     * Removes the addition with the given <code>additionId</code> from the cache.
     * 
     * @param additionId
     * @throws NullPointerException
     */
    protected void removeTemplateAdditionInstance(String additionId) {
        
    	// An id that is not cached yields null here, and the dispose call below then throws
    	// NullPointerException.
    	AbstractTemplateAddition removed =
    		m_templateAdditionInstances.remove(additionId);   		

        // notify the given instance that it is no more member of the cache.
   		removed.dispose();
    }

    /**
     * Creates instances of all currently registered
     * <code>AbstractTemplateAddition</code> extensions and adds them to the cache.
     * 
     * @param status OperationStatus for error handling
     */
    protected abstract void createAllTemplateAdditionInstances(OperationStatus status);
    
    
    /**
     * Returns the cached instance of the
     * <code>AbstractTemplateAddition</code> with the given id.
     * 
     * @param templateAdditionId the id of the addition
     * @param status OperationStatus for error handling
     * 
     * @return AbstractTemplateAddition templateAddition, or <code>null</code> if none is cached
     * 
     */
	public AbstractTemplateAddition getTemplateAdditionInstance(final String templateAdditionId, OperationStatus status) {
		// Returns null when no addition is cached under the given id.
		return m_templateAdditionInstances.get(templateAdditionId);
	}


	/**
     * Clears the <code>templateAddition</code> cache
     * and creates new instances for all
     * registered <code>AbstractTemplateAddition</code>s.
     * 
     * @param project The "Model class" project associated with this template
     * @throws InvalidOperationException
     */
	protected void initTemplateAdditionInstances(final ConfigurationProject project)
			throws InvalidOperationException {

		// Old instances are disposed and dropped before new ones are created, so they never share
		// the cache with the new instances.
		clearTemplateAdditionInstances(); // removes all instances of registered addition- classes

		// Uses a fresh status, so any failure from creation or reading surfaces as
		// InvalidOperationException.
		OperationStatus status = OperationStatus.getOkStatus();

		// create all addition-objects for registered plugin-extensions
		createAllTemplateAdditionInstances(status);
		
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		// With a null project the additions are created but no preferences are read into them.
		if(project != null) {
			readTemplateAdditionPreferences(project, status); /* read parameters */
			
			if (!status.isOk()) {
				throw new InvalidOperationException(status);
			}
		}
	}


    /**
     * Puts the given instance of <code>AbstractTemplateAddition</code>
     * into this cache using the id given by <code>AbstractTemplateAddition#getId()</code>
     * as identifier.
     * 
     * @param instance <code>AbstractTemplateAddition</code>
     */
    protected void addTemplateAdditionInstance(AbstractTemplateAddition instance) {
    	// Replaces an entry with the same id without disposing it, unlike putTemplateAddition,
    	// which keeps the first one. getId throws IllegalStateException for an uninitialized
    	// instance.
    	m_templateAdditionInstances.put(instance.getId(), instance);
    }
    
    
    /**
     * Sets the map of all cached instances of <code>AbstractTemplateAddition</code>s.
     * 
     * @see #initTemplateAdditionInstances(ConfigurationProject)
     * @param additionInstances <code>Map[AbstractTemplateAddition]</code>
     */
    protected void setTemplateAdditionInstances(final HashMap<String, AbstractTemplateAddition> additionInstances) {
        // Keeps the given map itself, so later changes made through the caller's reference affect
        // this cache.
        m_templateAdditionInstances = additionInstances;
    }

    
    /**
     * Removes all instances of <code>AbstractTemplateAddition</code>
     * registered within the cache.
     * 
     * @see #initTemplateAdditionInstances(ConfigurationProject)
     */
    protected void clearTemplateAdditionInstances() {
        // Dispose must come before clear; clearing first would leave nothing to dispose.
        disposeTemplateAdditions();
        m_templateAdditionInstances.clear();
    }
    
    /**
     * Disposes all instances of <code>AbstractTemplateAddition</code>s
     * registered within the cache.<br>
     * This method should be called whenever the template shall be suspended
     * (and/or disposed).
     */
    public void disposeTemplateAdditions() {

        // Iterates a copy, so a dispose that changes the cache does not break the loop. The
        // disposed instances stay in the cache.
        List<AbstractTemplateAddition>
        	additionInstances = new ArrayList<AbstractTemplateAddition>(m_templateAdditionInstances.values());
        
        for(AbstractTemplateAddition templateAddition : additionInstances) {
            templateAddition.dispose();
        }
    }
    
    
    
    /**
     * Add <b>one</b> <code>AbstractTemplateAddition</code> to the cache
     * using the given <code>key</code> as identifier.
     * 
     * @param key the key
     * @param addition <code>AbstractTemplateAddition</code>
     */
    protected void putTemplateAddition(final String key, final AbstractTemplateAddition addition) {

    	// The first addition registered under a key wins. A later one with the same key is logged
    	// and dropped without being disposed.
    	if(m_templateAdditionInstances.containsKey(key)) {
    		// report collision (these templateAdditions can only be used by one module)
    		// two modules run with the same TemplateAddition would result in misconfigured modules
    		ErrorLog.INSTANCE.log(ProjectOperationStatus.TEMPLATE_ID_COLLISION(key
    				, "lorlara.tresos.launcher2.plugin.moduletemplateaddition")); 
    		return;
    	} else{
    		m_templateAdditionInstances.put(key, addition);
    	}
    }

	/**
	 * Builds copies of all cached additions, initialized for the given template and keyed by the
	 * copy's id. Additions that fail to copy are left out, so the result may be smaller.
	 */
	protected HashMap<String, AbstractTemplateAddition> getTemplateAdditionCopies(final AbstractTemplate copy) {
		HashMap<String, AbstractTemplateAddition> templateAdditionCopies 
			= new HashMap<String, AbstractTemplateAddition>();
		
		List<AbstractTemplateAddition> originalAdditions = new ArrayList<AbstractTemplateAddition>( 
				m_templateAdditionInstances.values() );
		
		for(AbstractTemplateAddition originalAdd : originalAdditions) {
			
			AbstractTemplateAddition copyAdd = AbstractTemplateAddition.getAdditionCopy(originalAdd, copy);
			
			if( copyAdd != null ) {
				templateAdditionCopies.put(copyAdd.getId(), copyAdd);
			}
		}
		
		return templateAdditionCopies;
	}


    /**
     * do any individual validation-tasks for this template-container
     * 
     * @param specificationFilter indicates which of the module-specifications
     *                            shall be validated.
     * @return {@link String}[] a list of validation errors
     */
	protected abstract String[] doValidate(int specificationFilter);
    

    
    /**
     * Validates the associated <code>TemplateAddition</code>s.
     * 
     * @return String[] a list of validation errors
     */
	public String[] validate() {
		// VALIDATE_TEMPLATES_ALL contains VALIDATE_TEMPLATE_ADDITIONS_ALL, so the default
		// validation also covers the additions.
		return validate(VALIDATE_TEMPLATES_ALL);
	}
	
    /**
     * Validates the associated <code>TemplateAddition</code>s.
     * 
     * @param specificationFilter indicates which of the module-specifications
     *                            shall be validated.
     * @return String[] a list of validation errors
     */
	public String[] validate(int specificationFilter) {
		
		String[] templateErrors;
		
		// A new list on every call, so the cached errors and hasCachedErrors reflect only this
		// run.
		m_lastValidationErrors = new ArrayList<String>();
		
		templateErrors = doValidate(specificationFilter);
		if(templateErrors!=null) {
			m_lastValidationErrors.addAll(Arrays.asList(templateErrors));
		}
        
		// template addition specifications
		if( (specificationFilter & VALIDATE_TEMPLATE_ADDITIONS_ALL) != 0 ) {
			List<AbstractTemplateAddition> templateAdditions =  		
					new ArrayList<AbstractTemplateAddition>(m_templateAdditionInstances.values());
	        for(AbstractTemplateAddition instance : templateAdditions) {
				String[] additionErrors = instance.validate();
        		if(additionErrors!=null) {
        			m_lastValidationErrors.addAll(Arrays.asList( additionErrors ));
        		}
	        }
		}
		
		// Returns null rather than an empty array when there are no errors, so callers must check
		// for null.
		return m_lastValidationErrors.size() > 0 ? m_lastValidationErrors.toArray(new String[0]) : null;
    }
    
    
    /**
     * Compares the name of this template with the name of the given template.
     *
     * @param   obj     another template
     *
     * @return  true iff both templates have the same name
     */
    @Override
    public boolean equals(final Object obj) {
    	// Requires the exact same class, so a subclass instance never equals a template of its
    	// parent class.
    	if (obj == null || obj.getClass() != this.getClass()) {
    		return false;
    	}

    	AbstractTemplate template = (AbstractTemplate) obj;

    	// A null name never matches, not even this template itself.
    	return m_name != null && m_name.equals(template.m_name);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
    	final int algPrime = 31;
        int hash = 42;
    	// Hashes only the name, matching equals. For example, a null name gives 31 * 42 = 1302.
    	// Since setName changes the hash, a renamed template is lost as a key in hashed
    	// collections.
    	hash = algPrime * hash + (null == m_name ? 0 : m_name.hashCode());
    	return hash;
    }
    
}
