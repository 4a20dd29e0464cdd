package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Manages the custom variants export handlers.
 *
 */
public class AllVariantsRegistry {
  
  /**
   * A LinkedHashSet ignores duplicate registrations and calls the extensions in registration
   * order. The wrapper synchronizes single calls only.
   */
  private static final Set<IAllVariantsExtension> s_allVariantsExtensions = Collections
          .synchronizedSet(new LinkedHashSet<IAllVariantsExtension>());

  /**
   * Registers an all variants extension.
   * @param extension The extension to register
   */
  public static void registerAllVariantsExtension (
                IAllVariantsExtension extension) {
    s_allVariantsExtensions.add(extension);
  }

  /**
   * Unregisters an all variants extension.
   * @param extension The extension to unregister
   */
  public static void unregisterAllVariantsExtension (
                IAllVariantsExtension extension) {
    s_allVariantsExtensions.remove(extension);
  }
  
  /**
   * Checks the all variants extension registration and invoke {@link IAllVariantsExtension#exportPBSelectableVariants}
   * of all registered extensions.
   * If there is no registration, this method does nothing.
   * @param dataModel The data model to which the project refers
   * @param version If the variants must be exported for an older version.
   * @param targetPath The path where to export
   * @param status Reports the outcome of the operation.
   */
  public static void exportPBSelectableVariants (DataModel dataModel, String version, String targetPath,
                OperationStatus status) {
    // Iterating needs an explicit lock on the set. Other threads' register and unregister calls
    // wait until every extension has finished.
    synchronized (s_allVariantsExtensions) {
      for(IAllVariantsExtension extension: s_allVariantsExtensions) {
        extension.exportPBSelectableVariants(dataModel, version, targetPath, status);
      }
    }
  }
  
}
