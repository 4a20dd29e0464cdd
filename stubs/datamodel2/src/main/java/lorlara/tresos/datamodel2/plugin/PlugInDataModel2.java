/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** Activator of the bundle lorlara.tresos.datamodel2.plugin. */
public class PlugInDataModel2 extends AbstractUIPlugin {
    public static final String ID = "lorlara.tresos.datamodel2.plugin";

    private static PlugInDataModel2 s_default;

    public PlugInDataModel2() {
        s_default = this;
    }

    public static PlugInDataModel2 getDefault() {
        return s_default;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        s_default = null;
        super.stop(context);
    }
}
