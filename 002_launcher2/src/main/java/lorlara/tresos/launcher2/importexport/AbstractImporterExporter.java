package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The abstract implementation of an importer/exporter (IE).
 */
public abstract class AbstractImporterExporter {

  /**
   * Export flag (value is {@value}).
   */
  public static final int MODE_EXPORT = 1;
  
  /**
   * Import flag (value is {@value}).
   */
  public static final int MODE_IMPORT = 2;

  /** Was this IE initialized? */
  private boolean m_initialized;

  /** The {@link ImporterExporterTemplate} this IE was created from */
  private ImporterExporterTemplate m_template;

  /** The {@link ConfigurationProject} this IE works on */
  private ConfigurationProject m_project;

  /**
   * Creates a new instance.
   */
  public AbstractImporterExporter () {
    // Until init is called, the getters return null and run throws.
    super();
    m_initialized = false;
    m_template = null;
    m_project = null;
  }

  /**
   * Implementations must check if the IE is licensed, and if not,
   * does not allow to import, export or create or import.impexp.xml
   * files in the configuration project.
   * @return The feature whose license is checked for this IE.
   */
  protected abstract Feature getFeature();
  
  /**
   * Implementations must check if the IE is licensed, and if not,
   * does not allow to import, export or create or import.impexp.xml
   * files in the configuration project.
   * @param showMessageDialog determines if a message dialog with all necessary licensing information is shown to the
   *  user or not.
   * @param status the default return status
   * @return true if the importer/exporter is properly licensed
   */
  public boolean checkLicense(boolean showMessageDialog, OperationStatus status) {
    // The license check goes only through the feature returned by the subclass. Whether a dialog
    // is shown is passed straight through.
    return LicProtUtils.isLicensed(this.getFeature(), status, showMessageDialog);    
  }
  
  /**
   * Initializes this Importer/Exporter. <BR>
   * Implementations must provide additional functionality, they must
   * call the super class' method at the end of the implemented method. 
   * @param project A {@link ConfigurationProject}, never <code>null</code>.
   * @param template The {@link ImporterExporterTemplate} this Importer/Exporter
   * is created from, never <code>null</code>.
   * @param status The {@link OperationStatus} where to collect results and errors of this method
   */
  public void init (ConfigurationProject project, ImporterExporterTemplate template, OperationStatus status) {
    // Subclasses call this at the end of their own init, so isInitialized only becomes true after
    // their setup has run.
    m_project = project;
    m_template = template;
    m_initialized = true;
  }
  
  /**
   * Runs the Importer/Exporter. <BR>
   * Implementors have to override {@link #doRun(int, IProgressMonitor, OperationStatus)}
   * to implement custom functionality.
   * @param flag A flag indicating import or export operation
   * @param monitor The {@link IProgressMonitor} to report on progress to. Can be <code>null</code>.
   * @param status A {@link OperationStatus} for collecting warnings and errors during import/export. Must not be
   *          <code> null </code>.
   * @throws IllegalStateException {@link IllegalStateException} if not yet initialized.
   */
  public void run (int flag, IProgressMonitor monitor, OperationStatus status) {
    if (!isInitialized()) {
      throw new IllegalStateException(
        "ImporterExporter is not initialized. Call the init(..) method first.");
    }
    // The mode must be both supported and selected in the template. Otherwise an error goes into
    // the status and doRun is never called.
    if (!m_template.isModeSupported(flag) || !m_template.isModeSelected(flag)) {
      status.addStatus(
        FrameworkOperationStatus.IMPORTER_EXPORTER_MODE_NOT_SUPPORTED(
          ImporterExporterRegistry.modeFlagToString(flag),
          m_template.getImporterExporterId()));
      return;
    }

    INode[] newNodes = doRun(flag, monitor, status);
    // When doRun reports a problem, none of the returned nodes are queued for verification.
    if (!status.isOk()) {
      return;
    }
    // Export may return null; it is treated the same as an empty array.
    if (newNodes == null) {
      newNodes = new INode[] {};
    }
    for (INode node : newNodes) {
      // Only data nodes bound to a schema node are queued for verification; all other nodes are
      // skipped.
      if (node instanceof IDataNode) {
        if (null != ((IDataNode)node).getBoundSchemaNode()) {
          VerifyJob.INSTANCE.addTree((IDataNode)node);
        }
      }
    }
  }

  /**
   * Implementors have to implement their specific functionality here.
   * @param flag A flag indicating import or export operation
   * @param monitor The {@link IProgressMonitor} to report on progress to. Can be <code>null</code>.
   * @param status A {@link OperationStatus} for collecting warnings and errors during import/export.
   * @return All the 0..n nodes that were <b>imported</b> to the configuration project
   * and are therefore <b>new</b>. In case
   * of an export nothing has been imported and the result is <code>null</code> OR an empty array
   * (both result in empty behaviour).
   */
  protected abstract INode[] doRun(int flag, IProgressMonitor monitor, OperationStatus status);

  /**
   * @return <code>true</code> if and only if this IE was properly initialized.
   */
  public boolean isInitialized () {
    return m_initialized;
  }

  /**
   * @return The {@link ImporterExporterTemplate} this IE was created from.
   * <code>null</code> if this IE has not yet been initialized.
   */
  public ImporterExporterTemplate getImporterExporterTemplate () {
    return m_template;
  }

  /**
   * @return The {@link ConfigurationProject} to work on. <code>null</code> if this IE
   * has not yet been initialized.
   */
  public ConfigurationProject getConfigurationProject () {
    return m_project;
  }

  
}
