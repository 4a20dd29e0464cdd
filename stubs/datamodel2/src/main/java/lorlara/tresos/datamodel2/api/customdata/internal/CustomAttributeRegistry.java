/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.api.customdata.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** The custom attributes contributed to the point lorlara.tresos.datamodel2.plugin.customAttribute. */
public class CustomAttributeRegistry {
    public static final String POINT = "lorlara.tresos.datamodel2.plugin.customAttribute";

    private static List<CustomAttributeRegistration> s_registrations;

    public static synchronized List<CustomAttributeRegistration> getRegistrations() {
        if (s_registrations == null) {
            List<CustomAttributeRegistration> regs = new ArrayList<>();
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            if (registry != null) {
                for (IConfigurationElement e : registry.getConfigurationElementsFor(POINT)) {
                    if (e.getAttribute("id") != null) {
                        regs.add(new CustomAttributeRegistration(e));
                    }
                }
            }
            s_registrations = Collections.unmodifiableList(regs);
        }
        return s_registrations;
    }

    /** The registration of the id, or null. */
    public static CustomAttributeRegistration getRegistration(String id) {
        for (CustomAttributeRegistration reg : getRegistrations()) {
            if (reg.getId().equals(id)) {
                return reg;
            }
        }
        return null;
    }
}
