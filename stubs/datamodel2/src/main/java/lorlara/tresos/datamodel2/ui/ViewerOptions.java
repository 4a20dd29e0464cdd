/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.lib2.ui.options.IViewerOptionsProvider;

/** The option providers of an editor by name; reads ask them in the order they were registered. */
public class ViewerOptions {

    private final Map<String, IViewerOptionsProvider> m_providers = new LinkedHashMap<>();

    public synchronized void registerViewerOptionsProvider(String name, IViewerOptionsProvider provider) {
        m_providers.put(name, provider);
    }

    /** The first provider that has the option, or null. */
    private synchronized IViewerOptionsProvider getProvider(String option) {
        for (IViewerOptionsProvider provider : m_providers.values()) {
            if (provider.hasOptions(option)) {
                return provider;
            }
        }
        return null;
    }

    public String getString(String option) {
        IViewerOptionsProvider provider = getProvider(option);
        return provider == null ? null : provider.getString(option);
    }

    /** Writes the option into the first provider that takes it. */
    public synchronized void setString(String option, String value) {
        for (IViewerOptionsProvider provider : m_providers.values()) {
            if (provider.isWritable(option)) {
                provider.setString(option, value);
                return;
            }
        }
    }
}
