package lorlara.tresos.launcher2.generator;

/**
 * Holds one parameter, e.g. for a generator. The parameter is defined by its name,
 * its value and a mode restricting the usage of the parameter to one generation mode.
 */
public class Parameter {

    private String m_name;
    private String m_mode;
    private String m_value;

    /**
     * Create a new instance of a parameter.
     * 
     * @param name  The name of the parameter.
     * @param mode  The mode this parameter will be valid for.
     * @param value The value to set the parameter to.
     * @throws IllegalArgumentException if name or value is <code>null</code>.
     */
    public Parameter(String name, String mode, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null.");
        }
        if (value == null) {
            throw new IllegalArgumentException("Value must not be null.");
        }

        m_name = name;
        // A null or empty mode becomes the wildcard "*", so m_mode is never null.
        if (mode == null || "".equals(mode)) {
            mode = "*";
        }
        m_mode = mode;
        m_value = value;
    }

    /**
     * Get the parameters name. 
     * 
     * @return The name of this parameter.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Get the mode this parameter will be valid for. 
     * 
     * @return The mode this parameter will be valid for.  May not be 
     *      <code>null</code>. If this is not important "*" is returned.
     */
    public String getMode() {
        return m_mode;
    }

    /**
     * Check if this parameter is valid for the given mode. The parameter will be 
     * returned as valid if either the parameter has no mode defined (*) or the given 
     * mode equals the mode of the parameter.
     * 
     * @param mode  The mode to check for. May be <code>null</code> if the parameter has
     *      no mode defined.
     * @return  <code>true</code> if the parameter is valid for the given mode,
     *      <code>false</code> otherwise.
     */
    public boolean isModeMatching(String mode) {
        // The wildcard matches every mode, including null.
        if ("*".equals(m_mode)) {
            return true;
        }
        // m_mode is never null, so a null argument gives false instead of an exception.
        return m_mode.equals(mode);
    }

    /**
     * Get the parameters value. 
     * 
     * @return The parameters value.  May not be <code>null</code>.
     */
    public String getValue() {
        return m_value;
    }

    /**
     * Two parameters are considered to be equal if their names and values are equal
     * and the other parameter's mode matches the mode of this parameter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { 
            return true;
        }
        if (!(obj instanceof Parameter)) {
            return false;
        }
        Parameter para = (Parameter) obj;
        // The mode test runs on the other parameter: it passes when the other's mode is "*" or
        // equals this mode.
        return  para.getName().equals(m_name) 
                && para.getValue().equals(m_value)
                && para.isModeMatching(m_mode);
    }

    /**
     * Calculates the parameter objects hashcode. The hashcode is build based on all fields.
     */
    @Override
    public int hashCode() {
        // Combines name, mode and value with multiplier 31; the null checks do not apply after the
        // constructor's checks.
        int hash = 1;
        hash = hash * 31 + (null == m_name ? 0 : m_name.hashCode());
        hash = hash * 31 + (null == m_mode ? 0 : m_mode.hashCode());
        hash = hash * 31 + (null == m_value ? 0 : m_value.hashCode());
        return hash;
    }

}
