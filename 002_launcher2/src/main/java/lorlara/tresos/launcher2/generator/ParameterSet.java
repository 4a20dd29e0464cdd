package lorlara.tresos.launcher2.generator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Holds multiple generator {@link Parameter}. In addition, this class can be used to
 * collect generator parameter from extension points and to provide then for currently
 * run mode as name-value map.
 */
public class ParameterSet implements Iterable<Parameter> {

    /**
     * Keeps insertion order; a parameter equal to one already present, by Parameter.equals, is not
     * stored again.
     */
    private LinkedHashSet<Parameter> m_parameters = new LinkedHashSet<Parameter>();

    /**
     * Add a parameter to this class.
     * 
     * @param parameter The parameter that should be added to this class.
     */
    public void add(Parameter parameter) {
        // If an equal parameter is already contained, the set is left unchanged.
        m_parameters.add(parameter);
    }

    /**
     * Build a name-value map of all parameters.
     * 
     * @return A name-value map of all parameters.
     */
    public Map<String, String> getNameValueMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        for (Parameter param : m_parameters) {
            // Modes are ignored here; for a repeated name the later parameter in insertion order
            // wins.
            result.put(param.getName(), param.getValue());
        }
        return result;
    }

    /**
     * Build a name-value map of all parameters that either match the given mode or
     * have no mode specified. Parameters with no mode specified will not override
     * parameters with the same name for the given mode.
     * 
     * @param mode  The mode to get the parameter for.  May not be <code>null</code>.
     * @return A name-value map of all parameters.
     */
    public Map<String, String> getNameValueMap(String mode) {
        // Rejected because null never equals a specific mode and would silently give only wildcard
        // values.
        if (mode == null) {
            throw new IllegalArgumentException("Mode must not be null");
        }
        // first gather mode specific parameters
        HashMap<String, String> parameters = new HashMap<String, String>();
        // second collect wildcard parameters
        HashMap<String, String> wildcardParameters = new HashMap<String, String>();
        for (Parameter param : m_parameters) {
            // Parameters bound to any other specific mode are skipped.
            if ("*".equals(param.getMode())) {
                wildcardParameters.put(param.getName(), param.getValue());
            } else if (mode.equals(param.getMode())) {
                parameters.put(param.getName(), param.getValue());
            }
        }
        // now add these parameters that are not overridden by mode specific parameters
        for (String name : wildcardParameters.keySet()) {
            // Mode-specific values win. Example: a="1" with mode "*" and a="2" with mode "gen"
            // give a=2 for "gen" and a=1 for "other".
            if (!parameters.containsKey(name)) {
                String value = wildcardParameters.get(name);
                parameters.put(name, value);
            }
        }
        return parameters;
    }

    /**
     * Create a name value-map of all mode matching parameter in this parameter set and
     * overwrite them with additional parameters passed to the method. 
     * 
     * @param mode  The mode to get the parameter for.  May not be <code>null</code>.
     * @param additionalParams Additional parameter that shall overwrite parameter found in
     *  this parameter set. May be <code>null</code>.
     * @return a name-value map of all parameters
     */
    public Map<String, String> mergeNameValueMap(String mode, Map<String, String> additionalParams) {
        // A fresh map per call, so callers may modify the result.
        HashMap<String, String> resultParameters = new HashMap<String, String>();
        // first copy parameters found in this set for given mode
        Map<String, String> modeParameters = getNameValueMap(mode);
        for (String name : modeParameters.keySet()) {
            String value = modeParameters.get(name);
            resultParameters.put(name, value);
        }
        // second copy parameters from the additional set
        if (additionalParams != null) {
            for (String name : additionalParams.keySet()) {
                String value = additionalParams.get(name);
                // Additional values overwrite those of the set. Example: set a=1, additional a=5
                // and b=2 give a=5, b=2.
                resultParameters.put(name, value);
            }
        }
        return resultParameters;
    }

    @Override
    public Iterator<Parameter> iterator() {
        // The iterator is over the internal set, so its remove changes this parameter set.
        return m_parameters.iterator();
    }

    /**
     * Get all contained parameters.
     * 
     * @return The contained parameters.
     */
    public Parameter[] getAll() {
        // A snapshot in insertion order; later adds do not change the returned array.
        return m_parameters.toArray(new Parameter[0]);
    }
}
