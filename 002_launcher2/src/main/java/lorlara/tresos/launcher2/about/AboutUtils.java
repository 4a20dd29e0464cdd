package lorlara.tresos.launcher2.about;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;

/**
 * Helpers for the about dialog and the support package.
 */
public class AboutUtils {

    /**
     * The name of the running Eclipse product; "unknown" when no product (or no product name) is
     * defined.
     */
    public static String getProductName() {
        IProduct product = Platform.getProduct();
        if (product == null || product.getName() == null) {
            return "unknown";
        }
        return product.getName();
    }
}
