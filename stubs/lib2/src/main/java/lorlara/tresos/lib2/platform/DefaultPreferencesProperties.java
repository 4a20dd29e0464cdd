/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The default values of the preferences, read from the properties file shipped with this bundle
 * (lorlara/tresos/lib2/platform/defaultpreferences.properties). A key that is missing there, or whose
 * value doesn't parse, gives the default the caller passes.
 */
public final class DefaultPreferencesProperties {

    public static final DefaultPreferencesProperties INSTANCE = new DefaultPreferencesProperties();

    private static final String RESOURCE = "defaultpreferences.properties";

    private volatile Properties m_properties;

    private DefaultPreferencesProperties() {
        reset();
    }

    /** Reads the properties file again. */
    public void reset() {
        Properties properties = new Properties();
        try (InputStream in = DefaultPreferencesProperties.class.getResourceAsStream(RESOURCE)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            System.err.println("Cannot read default preferences: " + e.getMessage());
        }
        m_properties = properties;
    }

    public String get(String key, String def) {
        String value = m_properties.getProperty(key);
        return value == null ? def : value.trim();
    }

    public boolean get(String key, boolean def) {
        String value = get(key, (String) null);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return "false".equalsIgnoreCase(value) ? false : def;
    }

    public int get(String key, int def) {
        try {
            return Integer.parseInt(get(key, Integer.toString(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long get(String key, long def) {
        try {
            return Long.parseLong(get(key, Long.toString(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
