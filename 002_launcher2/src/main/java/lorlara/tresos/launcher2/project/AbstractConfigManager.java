/*
 * Manages the lifecycle of a module configuration inside a project data model: creating it fresh
 * or from an import, loading it from a file, reloading, saving and removing it, and reporting
 * dirty and error state. Each public operation runs a fixed sequence and stops at the first non-OK
 * status. That sequence is subclass node creation or load, then the module's pre and rec
 * configuration, then version stamping, then shared post-processing that adds an enable attribute,
 * reports unbound nodes and syncs each top-level node. Before creating or loading, the XPaths of
 * the config nodes already present are recorded, and a finally block removes any other config node
 * if the status ended not OK. Pre/rec loading and rollback hold ConfigurationProject.WRITE_LOCK,
 * schema path lookups hold READ_LOCK, and subclasses supply the storage format through the do*
 * methods.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.attribute.AbstractTestAttribute;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.RootNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.ModuleVersion;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.launcher2.module.transform.ModuleTransformerRegistry;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Base for config managers; a subclass decides how config nodes are built, read, written and
 * found, and this class wraps those steps with read-only checks, rollback, dirty tracking and
 * post-processing. The public methods here report problems through the OperationStatus passed in
 * rather than by throwing.
 */
abstract public class AbstractConfigManager extends AbstractExecutableExtension
{
  /***** public interface *****************************************************/

  public boolean canImport(ModuleRegistry sourceModule, ModuleRegistry targetModule)
  {
    // True when a transformer registration exists that can turn the source module's configuration
    // into the target module's; a null lookup result means there is no import path.
    return ModuleTransformerRegistry.getBestModuleTransformationRegistration(sourceModule, targetModule) != null;
  }

  //=========================================================================
  public abstract ContentType[] getSupportedContentTypes();

  //=========================================================================
  public void createModuleConfig(ModuleConfiguration moduleConfig, DataRegistry registration, OperationStatus status)
  {
    // The target file must resolve before anything is created; a null file or a failed lookup ends
    // the call without touching the model and without rollback, since the try block has not
    // started yet.
    File file = moduleConfig.getFile(status);
    if (file == null || !status.isOk()) return;

    // Only an existing unwritable file blocks creation; a file that does not exist yet counts as
    // writable, so a brand-new configuration passes this check.
    if (isReadOnly(file)) {
      // Saving read-only files not possible
      status.addStatus(ProjectOperationStatus.FILE_READONLY_ERROR(file));
      return;
    }

    /* save the XPaths of the existing config nodes; if the operation fails, those nodes are kept */
    List<String> existingConfigs = getConfigNodePaths(moduleConfig, registration, status);
    // If the paths cannot be recorded the method stops here, before the try, so a failure at this
    // point never reaches the rollback that would need this list.
    if (!status.isOk()) return;
 
    try
    {
      /******************************************************************************/
      /* step (1): create data nodes + data model structure ------------------------*/
      /******************************************************************************/
      List<? extends IDataNode> toplevelNodes = 
        doCreateModuleConfig(moduleConfig, registration, false, status);
      // doCreateModuleConfig returns only newly created top-level nodes; null means the subclass
      // failed, and the finally block then removes any config node not listed in existingConfigs.
      if (toplevelNodes == null || !status.isOk()) return;


      /******************************************************************************/
      /* step (2): load pre configuration out of module ----------------------------*/
      /******************************************************************************/
      loadPreConfiguration(moduleConfig, toplevelNodes, status);
      // Pre-configuration runs before rec configuration; both work on the same top-level node list
      // under the write lock, and either one failing rolls the creation back.
      if (!status.isOk()) return;

      /******************************************************************************/
      /* step (3): load rec configuration out of module ----------------------------*/
      /******************************************************************************/
      loadRecConfiguration(moduleConfig, toplevelNodes, status);
      if (!status.isOk()) return;

      /* adapt version to schema */
      ModuleVersion schemaVersion = moduleConfig.getModule().getSoftwareVersion();
      // Stamps the configuration with the module's current software version, so a later
      // loadModuleConfig finds matching versions and skips its pre-configuration step.
      moduleConfig.setSoftwareVersion(schemaVersion, status);
      if (!status.isOk()) return;

      // Create passes flags 32 to post-processing while load passes 0; the flags reach the sync
      // step only when min-list child creation is not disabled, where 32 | 0x100 gives sync(288).
      postProcessCreatedOrLoadedConfiguration(moduleConfig, toplevelNodes, 32, status);
    }
    finally
    {
      // Rollback is driven by the status, not by exceptions: any step that left a non-OK status,
      // including an early return, triggers it, while an exception thrown with an OK status leaves
      // the new nodes in place.
      if (!status.isOk()) {
        // roll back
        removeConfigNodes(moduleConfig, registration, existingConfigs);
      }
    }
  }

  //=========================================================================
  // Roll back method
  private void removeConfigNodes(ModuleConfiguration moduleConfig, DataRegistry registration,
      List<String> doNotRemove) 
  {
      // Always called from a finally block - we need the lock here
      ConfigurationProject.WRITE_LOCK.lock();
      try {
    		  // A fresh OK status is used so rollback problems are not added to the caller's
    		  // status; if the config nodes cannot be fetched, nothing is removed.
    		  IDataNode[] configNodes = getConfigNodes(moduleConfig, registration, OperationStatus.getOkStatus()); 
          if (configNodes == null) { return; }
    		  for (IDataNode configNode : configNodes) {
    		    String path;
    		    try {
    		      path = configNode.getPathOfNode("XPath");
    		    } catch (InvalidOperationException ex) {
    		      // Node is not safely in model - ignore it
    		      continue;
    		    }
    		    // A null list (the paths could not be recorded) removes every current config node;
    		    // otherwise only nodes whose XPath was absent before the operation are removed.
    		    // Example: recorded [A] and current [A, B] removes only B.
    		    if (doNotRemove == null || !doNotRemove.contains(path)) {
              removeNode(configNode, OperationStatus.getOkStatus());
            }
    		  }
      } finally {
          ConfigurationProject.WRITE_LOCK.unlock();
      }
  }

  //=========================================================================
  private void removeNode(INode child, OperationStatus status)
  {
    INode parent = child.getParent();

    /* if parent is a choice node, handle the node 2 parents above */
    if (parent instanceof ChoiceDataNode) 
    {
      // The choice node itself is detached from the grandparent, taking the chosen child with it,
      // instead of removing the child from inside the choice.
      child = parent;
      parent = parent.getParent();
    }

    // A node without a parent (or a choice without one) is not attached anywhere, so there is
    // nothing to remove.
    if (parent == null) return;

    /* do remove the node from its parent */
    parent.removeChild(child, status);
  }

  //=========================================================================
  private List<String> getConfigNodePaths(ModuleConfiguration moduleConfig, DataRegistry registration, 
      OperationStatus status)
  {
	  // Collects the XPath of each current config node for the later rollback comparison; a null
	  // or failed node fetch returns null with the status as the fetch left it.
	  IDataNode[] configNodes = getConfigNodes(moduleConfig, registration, status); 
	  if (configNodes == null || !status.isOk()) {return null;}
	  List<String> paths = new ArrayList<String>();
	  try
	  { 
		  for (IDataNode configNode : configNodes) {
		    paths.add(configNode.getPathOfNode("XPath"));
		  }
		  return paths;
	  }
	  catch(InvalidOperationException ex)
	  { 
      // One node whose XPath cannot be computed fails the whole list: the error goes into status
      // and null is returned, which makes the create methods stop before their try block.
      status.addStatus(ex.getStatus());
      return null;
	  }
  }
  
  //=========================================================================
  public void createModuleConfig(ModuleConfiguration moduleConfig, ModuleConfiguration importConfiguration,
      DataRegistry registration, OperationStatus status)
  {
    File file = moduleConfig.getFile(status);
    if (file == null || !status.isOk()) return;

    if (isReadOnly(file)) {
      // Saving read-only files not possible
      status.addStatus(ProjectOperationStatus.FILE_READONLY_ERROR(file));
      return;
    }

    /* save the XPaths of the existing config nodes; if the operation fails, those nodes are kept */
    List<String> existingConfigs = getConfigNodePaths(moduleConfig, registration, status);
    if (!status.isOk()) return;

    try
    {
      /******************************************************************************/
      /* step (1): create data nodes + data model structure ------------------------*/
      /******************************************************************************/
      List<? extends IDataNode> toplevelNodes = 
        doCreateModuleConfig(moduleConfig, registration, importConfiguration == moduleConfig, status);
      // The isImport argument above is true only when importConfiguration is the very same object
      // as moduleConfig; null or failure rolls back as in the other create method.
      if (toplevelNodes == null || !status.isOk()) return;

      /******************************************************************************/
      /* step (2): load pre configuration out of module ----------------------------*/
      /******************************************************************************/
      loadPreConfiguration(moduleConfig, toplevelNodes, status);
      if (!status.isOk()) return;

      /******************************************************************************/
      /* step (3): load rec configuration out of module ----------------------------*/
      /******************************************************************************/
      loadRecConfiguration(moduleConfig, toplevelNodes, status);
      if (!status.isOk()) return;

      /******************************************************************************/
      /* step (4): create the configuration from the import configuration ----------*/
      /******************************************************************************/
      toplevelNodes = doCreateModuleConfig(moduleConfig, importConfiguration, registration, status);
      // Step 4 replaces toplevelNodes with the nodes created from the import, so post-processing
      // below runs only on those and not on the nodes from step 1.
      if (toplevelNodes == null || !status.isOk()) return;

      /* adapt version to schema */
      ModuleVersion schemaVersion = moduleConfig.getModule().getSoftwareVersion();
      moduleConfig.setSoftwareVersion(schemaVersion, status);
      if (!status.isOk()) return;

      postProcessCreatedOrLoadedConfiguration(moduleConfig, toplevelNodes, 32, status);
    }
    finally
    {
      if (!status.isOk()) {
        // roll back
        removeConfigNodes(moduleConfig, registration, existingConfigs);
      }
    }
  }

  //=========================================================================
  public void loadModuleConfig(URI uri, ModuleConfiguration moduleConfig, DataRegistry registration, OperationStatus status)
  {
    /* save the XPaths of the existing config nodes; if the operation fails, those nodes are kept */
    List<String> existingConfigs = getConfigNodePaths(moduleConfig, registration, OperationStatus.getOkStatus());
    // Unlike the create methods, the paths above are gathered with a throwaway OK status, so a
    // failure there does not stop the load; the list is then null and a failed load removes every
    // config node of this registration.
    try
    {
      /* create the model of the module */
      moduleConfig.getModule().load(status);
  
      /******************************************************************************/
      /* step (1): create data nodes + data model structure ------------------------*/
      /******************************************************************************/
      List<? extends IDataNode> toplevelNodes = 
        doCreateModuleConfig(moduleConfig, registration, false, status);
      // A failure from the module load above is not checked on its own; doCreateModuleConfig still
      // runs with the same status and both results are tested here.
      if (toplevelNodes == null || !status.isOk()) return;
  
      /******************************************************************************/
      /* step (2): load configuration from File ------------------------------------*/
      /******************************************************************************/
      HashMap<String, String> options = new HashMap<String, String>();  
      // Options handed to the subclass loader; how _NO_ClearDirty is read is up to
      // doLoadModuleConfig, while the dirty flags of loaded nodes are handled later in
      // post-processing.
      options.put("_NO_ClearDirty", "true");
      
      // Unlike the create path, the loader returns all top-level nodes, not only new ones, and
      // this list replaces the one from step 1 for everything that follows.
      toplevelNodes = doLoadModuleConfig(uri, moduleConfig, registration, options, status);
  
      // perform a readonly check on the file now
      if (isReadOnly(uri.getFile())) {
        // The read-only state is reported before the null check, so the warning is added whether
        // or not the loader succeeded, and it does not stop the load by itself.
        status.addStatus(ProjectOperationStatus.FILE_READONLY_WARNING(uri.getFile()));
      }
  
      if (toplevelNodes == null || !status.isOk()) return;
  
      /******************************************************************************/
      /* step (3): perform the pre configuration load method            --------------*/
      /******************************************************************************/
      ModuleVersion currentVersion = moduleConfig.getSoftwareVersion();
      ModuleVersion schemaVersion = moduleConfig.getModule().getSoftwareVersion();
      // Pre-configuration is reapplied only when the stored version is missing or differs from the
      // module's schema version, for example stored 1.0 against schema 1.1; equal versions go
      // straight to stamping.
      if (currentVersion == null || !currentVersion.equals(schemaVersion)) {
        String modConfName = moduleConfig != null ? moduleConfig.getName() : "-";
        String projectName = moduleConfig != null ? moduleConfig.getProject().getName() : "-";
        String version = schemaVersion != null ? schemaVersion.toString() : "-";
        status.addStatus(ProjectOperationStatus.NEW_MODULE_VERSION(projectName, modConfName, version));
        loadPreConfiguration(moduleConfig, toplevelNodes, status);
        if (!status.isOk()) return;
      }
  
      /* set last saved version to the new moduleConfig version */
      moduleConfig.setSoftwareVersion(schemaVersion, status);
      if (!status.isOk()) return;
  
      // Load passes flags 0, so sync receives only 0x100 (256) whether or not min-list child
      // creation is disabled.
      postProcessCreatedOrLoadedConfiguration(moduleConfig, toplevelNodes, 0, status);      
    }
    finally
    {
      if (!status.isOk()) {
        // roll back
        removeConfigNodes(moduleConfig, registration, existingConfigs);
      }
    }
  }

  //=========================================================================
  public void reloadModuleConfig(URI uri, ModuleConfiguration moduleConfig, DataRegistry registration, OperationStatus status)
  {
    // Removal keeps the file (deleteFile false); the existing-path snapshot in loadModuleConfig is
    // taken after this removal, so rollback of a failed load compares against what remains, not
    // against the configuration that was there before.
    doRemove(moduleConfig, registration, false, status);
    if (!status.isOk()) return;

    loadModuleConfig(uri, moduleConfig, registration, status);
  }

  //=========================================================================
  public void saveModuleConfig(URI uri,
                               final ModuleConfiguration moduleConfig,
                               final DataRegistry registration,
                               OperationStatus status)
  {
    // Convenience overload that always clears dirty flags after a successful write.
    saveModuleConfig(uri, moduleConfig, registration, true, status);
  }

  //=========================================================================
  public void saveModuleConfig(final URI uri,
                               final ModuleConfiguration moduleConfig,
                               final DataRegistry registration, final boolean clearDirty, final OperationStatus status)
  {
    try
    {
      // A read-only target is handed to the user dialog, which may call this method again; the
      // finally block below still runs for this outer call.
      if (isReadOnly(uri.getFile())) {
        handleReadOnlyFile(uri, moduleConfig, registration, clearDirty, status);
        return;
      }

      List<? extends IDataNode> dataNodes = doSaveModuleConfig(uri, moduleConfig, registration, status);
      // Dirty flags are cleared only on the nodes the subclass reports as saved and only when
      // clearDirty is set, so a null or failed save leaves the configuration dirty.
      if (dataNodes == null || !status.isOk()) return;

      if (clearDirty) {
        DirtyAdapter.clearDirty(dataNodes);
      }
    }
    finally
    {
      OperationStatus okStatus = OperationStatus.getOkStatus();

      // let the workspace know about the changes written to the file
      String fileName = moduleConfig.getFileName();
      if (fileName != null) {
        IPath resourcePath = new Path(fileName);
        IResource resource = moduleConfig.getProject().getProject().getFile(resourcePath);
        ResourceUtils.refreshResource(resource);

        if (!okStatus.isAbsolutelyOk())
          status.addSubStati(okStatus);
      }
    }
  }

  //=========================================================================
  private void handleReadOnlyFile(final URI uri,
                                  final ModuleConfiguration moduleConfig,
                                  final DataRegistry registration,
                                  final boolean clearDirty, 
                                  final OperationStatus status) {

    // Headless runs end here with the read-only error, and the file stays unwritten.
    if (UI.getDisplay() == null) {
      // Without display it is impossible to ask the user

      // Saving read-only files not possible
      status.addStatus(ProjectOperationStatus.FILE_READONLY_ERROR(uri.getFile()));
      return;
    }

    final RIR<Integer> runnable = new RIR<Integer>() {
      @Override
      public Integer rr() throws Exception {
        // Buttons are Yes, No and Cancel at indices 0, 1 and 2, with Yes preselected; open()
        // returns the index of the chosen button.
        MessageDialog dialog = new MessageDialog(UI.getShell(),
            Launcher2NLS.TITLE_CANNOT_SAVE_FILE(),
            UI.getDisplay().getSystemImage(1),
            Launcher2NLS.MSG_RETRY_SAVE_READONLY_FILE(uri.getFile().getAbsolutePath()), MessageDialog.ERROR, new String[] { IDialogConstants.YES_LABEL,
                IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
        return dialog.open();
      }
    };

    // the result is the index of the pressed button; "No" is the default
    int result = (Integer) UI.run(runnable, Integer.valueOf(1));

    // Yes retries the whole save, including the read-only check, so the dialog comes back while
    // the file stays unwritable; No only logs the error and leaves the status unchanged, so the
    // caller sees no failure; Cancel and any other value fail the status.
    if (result == 0) {
      // retry
      saveModuleConfig(uri, moduleConfig, registration, clearDirty, status);
    } else if (result == 1) {
      // please log status
      ErrorLog.INSTANCE.log(ProjectOperationStatus.FILE_READONLY_ERROR(uri.getFile()));
    } else {
      // cancel
      status.addStatus(ProjectOperationStatus.FILE_READONLY_ERROR(uri.getFile()));
    }
  }
  
  //=========================================================================
  public boolean removeModuleConfiguration(ModuleConfiguration moduleConfig, DataRegistry registration, 
                                           OperationStatus status)
  {
    // The file is kept: unload and close must not lose it; the project deletes the files the
    // user chose to delete (ConfigurationProject.doDeleteConfigFiles).
    return doRemove(moduleConfig,registration,false, status);
  }

  //=========================================================================
  public IDataNode[] getConfigNodes(ModuleConfiguration moduleConfig, DataRegistry registration, OperationStatus status)
  {
    // Forwards to the subclass lookup; the path snapshot and the rollback also fetch their nodes
    // through this method.
    return doGetConfigNodes(moduleConfig, registration, status);
  }

  //=========================================================================
  public boolean isDirty(ModuleConfiguration moduleConfig,
                         DataRegistry registration, OperationStatus status)
  {
    // Delegates to doIsDirty, which subclasses may override; the default scans the subtrees of the
    // config nodes.
    return doIsDirty(moduleConfig, registration, status);
  }

  /***** internal implementation **********************************************/

  //=========================================================================
  private boolean isReadOnly(File file) {
    // read only? (cannot write, but exists) 
    if (file != null && file.exists() && ! file.canWrite()) {
      // Examples: a missing file gives false, an existing writable file false, an existing
      // unwritable file true; a null file also gives false.
      return true;
    } else {
      return false;
    }
 }

 //=========================================================================
  private void loadPreConfiguration(ModuleConfiguration moduleConfig, List<? extends IDataNode> toplevelNodes, OperationStatus status) 
  {
    // The write lock is held while the module writes its pre-configuration into the nodes, and it
    // is released even if the module throws.
    ConfigurationProject.WRITE_LOCK.lock();
    try {
      moduleConfig.getModule().loadPreConfig(moduleConfig, toplevelNodes, status);
    } finally {
      ConfigurationProject.WRITE_LOCK.unlock();
    }
  }

  //=========================================================================
  private void loadRecConfiguration(ModuleConfiguration moduleConfig, List<? extends IDataNode> toplevelNodes, OperationStatus status) 
  {
    ConfigurationProject.WRITE_LOCK.lock();
    try {
      // Same locking as loadPreConfiguration, here for the module's rec configuration.
      moduleConfig.getModule().loadRecConfig(moduleConfig, toplevelNodes, status);
    } finally {
      ConfigurationProject.WRITE_LOCK.unlock();
    }
  }

  //=========================================================================
  public boolean hasErrors(ModuleConfiguration moduleConfig, DataRegistry registration, OperationStatus status)
  {
	  IDataNode[] nodes = doGetConfigNodes(moduleConfig, registration, status);
	  // A failed node lookup is reported as having errors, while a null result with an OK status
	  // counts as error-free.
	  if (!status.isOk()) { return true; }
	  if (nodes == null) { return false; }
		for (IDataNode node : nodes) 
		{
			// Stops at the first config node whose own markers include an error status.
			if (markError(node)) 
			{
				return true;
			}
		}
		return false;	  
  }
  
  //=========================================================================
  // implementation interface
  // ========================================================================
  
  // ========================================================================
  // The config manager needs to provide implementations for handling
  // creation, loading, saving, removal, and dirty checking of node.
  // ========================================================================
  
  // This returns only the nodes that were created.
  // The postprocessing method addEnableAttribute will be called only on the 
  // new nodes. If no new nodes are required, it should return an empty list.
  // If an error has occured, return null.
  //=========================================================================
  protected abstract List<? extends IDataNode> doCreateModuleConfig(ModuleConfiguration moduleConfig, 
                                                                    DataRegistry registration, 
                                                                    boolean isImport, 
                                                                    OperationStatus status);

  // This returns only the nodes that were created.
  // The Postprocessing method addEnableAttribute will be called only on the 
  // new nodes. If no new nodes are required, it should return an empty list.
  // If an error has occurred, return null.
  //=========================================================================
  protected abstract List<? extends IDataNode> doCreateModuleConfig(ModuleConfiguration moduleConfig,
      ModuleConfiguration importConfiguration, DataRegistry registration, OperationStatus status);


  // This does *NOT* return only the nodes that were created.
  // The postprocessing method addEnableAttribute will be called on *ALL* 
  // returned nodes.
  // If an error has occured, return null.
  //=========================================================================
  protected abstract List<? extends IDataNode> doLoadModuleConfig(URI uri, ModuleConfiguration moduleConfig,
                                                                  DataRegistry registration,
                                                                  Map<String, String> options,
                                                                  OperationStatus status);

  //=========================================================================
  protected abstract List<? extends IDataNode> doSaveModuleConfig(URI uri, ModuleConfiguration moduleConfig,
                                                                  DataRegistry registration, OperationStatus status);

  //=========================================================================
  protected abstract boolean doRemove(ModuleConfiguration moduleConfig, DataRegistry registration, 
                                      boolean deleteFile, OperationStatus status);
  
  //=========================================================================
  protected boolean doIsDirty(ModuleConfiguration moduleConfig, DataRegistry registration, 
                                      OperationStatus status)
  {
    // Null config nodes count as clean; otherwise the first node whose subtree is dirty ends the
    // scan with true.
    IDataNode[] dataNodes = getConfigNodes(moduleConfig, registration, status);
    if (dataNodes == null) { return false; }
    
    boolean isDirty = false; 
    
    for (IDataNode dataNode: dataNodes) {        
      if (DirtyAdapter.isSubTreeDirty(dataNode)) {
        isDirty = true;
        break;
      }
    }
    return isDirty;
  }

  //=========================================================================
  protected abstract IDataNode[] doGetConfigNodes(ModuleConfiguration moduleConfig,
                                           DataRegistry registration, OperationStatus status);

  /***** private implementation ***********************************************/

  //=========================================================================
  private void postProcessCreatedOrLoadedConfiguration(ModuleConfiguration moduleConfig, List<? extends IDataNode> toplevelNodes, int flags, 
                                                       OperationStatus status)
  {
    // A null list is tolerated; each top-level node then goes through the enable attribute,
    // binding check and sync, and the first non-OK status stops the loop, leaving later nodes
    // unprocessed.
    if (toplevelNodes == null) return;
    
    for (IDataNode toplevelNode: toplevelNodes)
    {
      // Dirty state is sampled before the enable attribute is set, so a tree that was clean is
      // cleared again afterwards and adding the attribute does not on its own mark the
      // configuration changed; a tree that was already dirty stays dirty. Changes made by the
      // later sync are not cleared here.
      boolean isDirty = DirtyAdapter.isSubTreeDirty(toplevelNode);

      /******************************************************************************/
      /* step (3): add enable attributes to data nodes -----------------------------*/
      /******************************************************************************/
      addEnableAttribute(moduleConfig, toplevelNode, status);
      if (!status.isOk()) return;

      if (!isDirty) {
        DirtyAdapter.clearDirty(toplevelNode);
      }

      /******************************************************************************/
      /* step (4): check for unbound (unknown) nodes and create a diagnostic message */
      /******************************************************************************/
      checkIfBound(moduleConfig, toplevelNode, status);
      if (!status.isOk()) return;

      /******************************************************************************/
      /* step (5): perform an automatic sync to represent required list/choice */
      /* elements */
      /******************************************************************************/
      syncModuleConfiguration(moduleConfig, toplevelNode, flags, status);
      if (!status.isOk()) return;
    }
  }

  //=========================================================================
  protected DataModel getDataModel(ModuleConfiguration config)
  {
    return config.getProject().getDataModel();
  }

  //=========================================================================
  protected RootNode getRootNode(ModuleConfiguration config)
  {
    // Null when the project has no data model, which getSchemaNodes turns into a null result.
    DataModel model = getDataModel(config);
    if (model == null) 
      return null;
    else
      return model.getRootNode();
  }

  //=========================================================================
  protected ISchemaNode[] getSchemaNodes(ModuleConfiguration moduleConfig,
      DataRegistry registration, OperationStatus status)
  {
    RootNode rootNode = getRootNode(moduleConfig);
    if (rootNode == null)
      return null;

    Vector<ISchemaNode> schemaNodes = new Vector<ISchemaNode>();

    // Each registered schema path is resolved in the project model, excluding system nodes; the
    // read lock covers only the lookup itself.
    for (DataRegistry.Path p : registration.getSchemaNodes()) {

      String path = p.getPath();

      ConfigurationProject.READ_LOCK.lock();
      PathPointer[] pointers;
      try {
        pointers = rootNode.getNodesByPath(path, 0, PathPointer.TargetModel.NO_SYSTEM);
      }
      catch (InvalidOperationException e)
      { 
        // A lookup exception aborts the whole scan and returns null, discarding schema nodes
        // already found for earlier paths.
        status.addStatus(e.getStatus());
        return null;
      }
      finally
      {
        ConfigurationProject.READ_LOCK.unlock();
      }

      if (pointers == null || pointers.length == 0) {
        // log an error message, only if the configuration has already been loaded
        if (moduleConfig.isLoaded()) {
          // the path points neither to a ParamDef nor to a ContainerDef, only a 
          // wrong path in the module's schema file can lead to that.
          status.addStatus(ProjectOperationStatus.MODULE_REFERENCES_WRONG_SCHEMA(
              getResourcesAsCommaSeparatedString(registration),
              PathPointer.getWithoutType(path),
              moduleConfig.getModule().getId(),
              registration.getConfigurationElement().getContributor()));
        }
        // An unresolved path is skipped, and it is reported only once the configuration counts as
        // loaded, so unresolved paths stay silent before that.
        continue;
      }

      for (PathPointer pointer : pointers) {
        INode node = pointer.getNodeAsINode();
        // Only schema nodes are collected; a path that resolves to another node type is reported,
        // but the remaining pointers and paths are still processed.
        if (node instanceof ISchemaNode) {
          schemaNodes.add((ISchemaNode) node);
        }
        else {
          // the path points neither to a ParamDef nor to a ContainerDef, only a 
          // wrong path in the module's schema file can lead to that.
          status.addStatus(ProjectOperationStatus.MODULE_REFERENCES_WRONG_SCHEMA(
              getResourcesAsCommaSeparatedString(registration),
              PathPointer.getWithoutType(path),
              moduleConfig.getModule().getId(),
              registration.getConfigurationElement().getContributor()));
        }
      }
    }

    // The result may be empty when no path resolved; null is returned only for a missing model or
    // a lookup exception.
    return schemaNodes.toArray(new ISchemaNode[schemaNodes.size()]);
  }
  
  //=========================================================================
  private String getResourcesAsCommaSeparatedString(DataRegistry registration)
  {
    // The builder is created lazily so the separator goes only between entries: resources a and b,
    // across any schema registrations of the module, give "a, b", and none give an empty string.
    StringBuilder sb = null;
    for (SchemaRegistry schemaRegistration : SchemaRegistry.getSchemaRegistrations(
        registration.getModuleId())) {
      for (SchemaRegistry.Resource resource : schemaRegistration.getResources()) {
        if (sb == null) {
          sb = new StringBuilder();
        } else {
          sb.append(", ");
        }
        sb.append(resource.getValue()); 
      }
    }
    return sb == null ? "" : sb.toString();
  }

  //=========================================================================
  private boolean markError(IDataNode node) 
  {
	// Only the markers this node itself reports are examined, and the first one with an error
	// status decides.
	for (INodeMarker marker: node.getMarkers())
	{
	  if (marker.getStatus().isError()) 
	  {
		return true;
	  }
	}

	return false;
  }

  //=========================================================================
    private boolean isDisableMinListChildCreation(ConfigurationProject project, OperationStatus status) {
        // Reads the project's ECUC nature preference; a failure is passed back through the status,
        // and syncModuleConfiguration then stops without syncing.
        ECUCNaturePreferencesAccessor accessor = project.getECUCNaturePreferencesAccessor();
        return accessor.isDisableMinListChildCreation(status);
    }

    //=========================================================================
  private void addEnableAttribute(ModuleConfiguration moduleConfig, IDataNode topNode, OperationStatus status) 
  {
  	try {
        // The attribute carries the module configuration name and reads the project's preferences
        // when it is evaluated; failure to obtain the preference accessor becomes a status entry
        // instead of an exception.
        topNode.setAttribute(new EnableAttribute(moduleConfig.getProject(),
              moduleConfig.getName()), status);
    } catch (InvalidOperationException e) {
        status.addStatus(e.getStatus());
    }
  }

  //=========================================================================
  private void checkIfBound(ModuleConfiguration moduleConfig, IDataNode dataNode, OperationStatus status) {
    // An unbound top-level node has no schema; the status gets a diagnostic naming the
    // configuration and the node's definition attribute, or "-" when that attribute cannot be
    // read.
    if (!dataNode.isBound()) {
      String leaf;
      try {
        leaf = dataNode.getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
      } catch (InvalidOperationException ex) {
        leaf = "-";
      }
      status.addStatus(ProjectOperationStatus.NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION(moduleConfig.getName(), leaf));
    }
  }

  //=========================================================================
  private void syncModuleConfiguration(ModuleConfiguration moduleConfig, IDataNode topNode, int flags, OperationStatus status) {
    boolean disableMinListChildCreation = isDisableMinListChildCreation(moduleConfig.getProject(), status);
    if (!status.isOk()) return;

    // With min-list child creation disabled, sync gets 256 alone and the caller's flags are
    // ignored; otherwise the flags are combined with 0x100, so 32 becomes 288 and 0 becomes 256.
    if (disableMinListChildCreation) {
      topNode.sync(256, status);
      if (!status.isOk()) return;
    } else {
      // sync the module configuration
      topNode.sync(flags | 0x100, status);
      if (!status.isOk()) return;
    }

  }

  /**************************************************************************************************/
  //=========================================================================
  private static class EnableAttribute extends AbstractTestAttribute {
    /**
     * Preference accessor used to look up each tested module configuration when the attribute
     * value is computed.
     */
    private ECUCNaturePreferencesAccessor m_accessor;

    /**
     * Used only by clone, which already has the accessor and needs no project lookup.
     */
    private EnableAttribute(ECUCNaturePreferencesAccessor accessor, String moduleConfigName) 
    {
      init(IAttributeConstants.ATTR_ENABLE, null);
      m_accessor = accessor;
      addTest(moduleConfigName, null, null);
    }

    /**
     * The accessor is resolved once at construction; a non-OK lookup status is turned into an
     * InvalidOperationException, which addEnableAttribute reports through its status.
     */
    public EnableAttribute(ConfigurationProject project, String moduleConfigName) throws InvalidOperationException {
      init(IAttributeConstants.ATTR_ENABLE, null);
      OperationStatus status = OperationStatus.getOkStatus();
      m_accessor = getPreferenceAccessor(project, status);
      if (!status.isOk()) throw new InvalidOperationException(status);

      // Exactly one test is registered here, holding the module configuration name; getValues and
      // clone read it back with getTest.
      addTest(moduleConfigName, null, null);
    }

    //=========================================================================
    @Override
    public String[] getValues(INode node) throws InvalidOperationException {
      String[] cv;
      // Returns the cached value when one is present; the cache is stored with the model revision,
      // or -1 when the node has no data model.
      if ((cv = getCachedValues(node)) != null) { return cv; }

      OperationStatus status = OperationStatus.getOkStatus();
      boolean isEnabled = true;
      long modelRevision = (node.getDataModel() != null) ? node.getDataModel().getRevision() : -1;
      // Every test must be enabled: a name without stored preferences or a disabled one gives
      // false and stops the loop. With the single test the constructors add, the result is just
      // that configuration's enabled flag.
      for (AbstractTestAttribute.AutomaticAttributeTest test : getTests()) {
        String moduleConfigName = test.getTest();
        ECUCNaturePreferencesAccessor.ECUCModuleConfigurationPrefs config = m_accessor.getModuleConfiguration(moduleConfigName, status);
        if (!status.isOk()) throw new InvalidOperationException(status);
        if (config == null) {
          isEnabled = false;
          break;
        }

        isEnabled = config.isEnabled(status);
        if (!status.isOk()) throw new InvalidOperationException(status);

        if (!isEnabled) {
          break;
        }
      }
      // Enabled is encoded as a one-element array holding "1", and disabled as an empty array.
      return setCachedValues(node,isEnabled ? new String[] { "1" } : new String[0], modelRevision);
    }

    /**************************************************************************/
    private ECUCNaturePreferencesAccessor getPreferenceAccessor(ConfigurationProject project, OperationStatus status) {
      // A missing extension id is treated as a setup error and throws IllegalStateException rather
      // than adding to the status.
      String ecuCNaturePrefId = ExtensionManager.getIdForPreferenceAccessor(ECUCNaturePreferencesAccessor.class);
      if (ecuCNaturePrefId == null) {
        throw new IllegalStateException("Failed to find id for ECUNaturePrefenrecesAccessor");
      }
      return (ECUCNaturePreferencesAccessor) project.getPreferences().getPreferenceAccessor(ecuCNaturePrefId, status);
    }

    @Override
    public Object clone() {
      // The copy shares the accessor and keeps only the first test's name, which matches the
      // single test the constructors add.
      return new EnableAttribute(m_accessor, getTests()[0].getTest());
    }
  }
}
