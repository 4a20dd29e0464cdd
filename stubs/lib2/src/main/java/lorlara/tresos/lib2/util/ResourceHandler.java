/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message bundles by short name: each name maps to a properties base name and the class loader
 * that can read it.
 */
public class ResourceHandler {

    private static final Map<String, String> s_baseNames = new ConcurrentHashMap<>();
    private static final Map<String, ClassLoader> s_loaders = new ConcurrentHashMap<>();

    public static void registerResourceBundle(String name, String baseName, ClassLoader loader) {
        s_baseNames.put(name, baseName);
        s_loaders.put(name, loader != null ? loader : ResourceHandler.class.getClassLoader());
    }

    /**
     * The text of key in the bundle registered as name, formatted with args (MessageFormat, only
     * when there are args); localized reads the bundle for the default locale, else the base file.
     * Null when the bundle or the key is unknown. The given loader, if any, reads the bundle,
     * else the one registered with it.
     */
    public static String getString(String name, ClassLoader loader, String key, boolean localized, Object[] args) {
        if (name == null || key == null) {
            return null;
        }
        String baseName = s_baseNames.get(name);
        if (baseName == null) {
            return null;
        }
        ClassLoader cl = loader != null ? loader : s_loaders.get(name);
        Locale locale = localized ? Locale.getDefault() : Locale.ROOT;
        String pattern;
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale, cl);
            pattern = bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
        if (args == null || args.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, locale).format(args);
    }
}
