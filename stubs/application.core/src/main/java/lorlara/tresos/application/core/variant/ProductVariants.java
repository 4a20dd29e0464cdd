/*
 * Stand-in for the outside application core: only the members that the launcher calls.
 */
package lorlara.tresos.application.core.variant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;

/**
 * The product variant that runs, read from the properties of the running Eclipse product:
 * {@code variantName}, {@code variantFeatures} (comma-separated) and {@code maintenanceDate}
 * (yyyy-MM-dd). Without a product or a {@code variantName} there is no variant: the name is null.
 */
public class ProductVariants {
    private static ProductVariants s_instance;

    private final String m_name;
    private final List<ProductFeature> m_features = new ArrayList<ProductFeature>();
    private Date m_maintenanceDate;

    /** A licensed part of the product variant. */
    public static class ProductFeature {
        private final String m_name;

        ProductFeature(String name) {
            m_name = name;
        }

        @Override
        public String toString() {
            return m_name;
        }
    }

    private ProductVariants(IProduct product) {
        m_name = product == null ? null : product.getProperty("variantName");
        if (m_name == null) {
            return;
        }
        String features = product.getProperty("variantFeatures");
        if (features != null) {
            for (String feature : features.split(",")) {
                if (!feature.trim().isEmpty()) {
                    m_features.add(new ProductFeature(feature.trim()));
                }
            }
        }
        String date = product.getProperty("maintenanceDate");
        if (date != null) {
            try {
                m_maintenanceDate = new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
            } catch (ParseException e) {
                m_maintenanceDate = null;
            }
        }
    }

    public static synchronized ProductVariants getInstance() {
        if (s_instance == null) {
            s_instance = new ProductVariants(Platform.getProduct());
        }
        return s_instance;
    }

    public String getName() {
        return m_name;
    }

    /** Name and release version, e.g. "Name 1.0.0"; only the version when there is no variant. */
    public String getNameAndVersion() {
        PlugInApplicationCore core = PlugInApplicationCore.getDefault();
        String version = core == null ? "" : core.getReleaseVersion();
        return m_name == null ? version : (m_name + " " + version).trim();
    }

    public List<ProductFeature> getProductFeatures() {
        return m_features;
    }

    /** The end of maintenance of the variant, null if not given. */
    public Date getMaintenanceDate() {
        return m_maintenanceDate;
    }
}
