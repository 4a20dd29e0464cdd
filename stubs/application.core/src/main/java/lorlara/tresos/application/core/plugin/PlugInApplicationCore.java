/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.plugin;

import lorlara.tresos.application.core.variant.ProductVariants;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * Activator of the application core bundle. Release version and build number are read from the
 * bundle's own version (major.minor.micro and qualifier), the copyright from its
 * Bundle-Copyright header.
 */
public class PlugInApplicationCore extends Plugin {
    private static PlugInApplicationCore s_default;

    public static PlugInApplicationCore getDefault() {
        return s_default;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        s_default = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        s_default = null;
        super.stop(context);
    }

    /** e.g. "1.0.0" */
    public String getReleaseVersion() {
        Version v = getBundle().getVersion();
        return v.getMajor() + "." + v.getMinor() + "." + v.getMicro();
    }

    /** The version qualifier, "" when the bundle has none. */
    public String getBuildNr() {
        return getBundle().getVersion().getQualifier();
    }

    public String getCopyright() {
        String copyright = getBundle().getHeaders().get("Bundle-Copyright");
        return copyright == null ? "" : copyright;
    }

    /** The product variant's name, null when no variant is defined. */
    public String getVariant() {
        return ProductVariants.getInstance().getName();
    }
}
