package lorlara.tresos.launcher2.preferences;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Default preference accessor implementation.
 */
public abstract class AbstractPreferenceAccessor implements IExecutableExtension {
	private Preferences m_preferences = null;
	private Hashtable m_parameters = null;

	/**
	 * Set the contributors preference object.
	 * @param preferences the preferences
	 */
	public void init(Preferences preferences) {
		// An existing table is kept, so parameters stored by setInitializationData before init
		// survive.
		if( m_parameters == null ) {
			m_parameters = new Hashtable();
		}
		m_preferences = preferences;
	}

	/**
	 * Return the contributors preference object.
	 * @return the preferences
	 */
	public Preferences getPreferences() {
		return m_preferences;
	}

	/**
	 * Returns the names of the parameters used for creating this contributor.
	 * @return the parameters names
	 */
	public String[] getParameterNames() {
		// Before any table exists, this yields an empty array rather than null.
		if( m_parameters == null ) {
			return new String[0];
		}
		// A key that is not a String makes toArray throw ArrayStoreException.
		return (String[])m_parameters.keySet().toArray(new String[0]);
	}

	/**
	 * Returns a parameter value.
	 * @param key of the parameter
	 * @return parameter value
	 */
	public String getParameterValue(String key) {
		// This returns null both when no table exists and when the key is absent.
		if( m_parameters == null ) {
			return null;
		}
		return (String)m_parameters.get(key); 
	}

	/**
	 * Default implementation which stores the indicated parameters in a name/value collection.
	 * @param initializationData configuration element, not used
	 * @param propertyName not used
	 * @param data optional parameter values
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement initializationData, String propertyName, Object data) throws CoreException {
		// only parameters passed as a Hashtable are kept
		if( data instanceof Hashtable ) {
			// The table is kept by reference. Data of any other type leaves the previous table in
			// place.
			m_parameters = (Hashtable)data;
		}
	}
}
