package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * This is the "all variants export" extension.<br>
 * An implementation of this API enables to export "all variants" of the configuration project to a custom folder.
 * This export can have additional functionality. For instance exporting selectable variants in ASToolsPB to different
 * locations (like flashkits) and extraction of info about the variants.
 * 
 */
public interface IAllVariantsExtension {

  /**
   * 
   * @param dataModel
   *          The data model to export
   * @param version
   *          The version to export the variants for
   * @param targetPath
   *          The path to export to
   * @param status
   *          where to draw the result
   */
  public void exportPBSelectableVariants (DataModel dataModel, String version, String targetPath,
                OperationStatus status);

}
