/*
 * Keeps VerifyJob in step with project changes by adding or removing the data-node trees of module
 * configurations. Two singletons share one mask and differ only in m_add. The adding instance
 * handles created or loaded projects and added or enabled configurations. The removing instance
 * handles projects being closed, unloaded, deleted or shut down and configurations being removed
 * or disabled, and it also clears markers on each tree. Project events fan out to every module
 * configuration of a ConfigurationProject.
 */
package lorlara.tresos.launcher2.gui.framework;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Manages registering projects and their 
 * configurations with the verify job, and deregistering.
 */
public class VerifyJobProjectChangeListener implements IProjectChangeListener
{
  // instance that registers projects
	public static final VerifyJobProjectChangeListener INSTANCE_ADD_EVENTS= new VerifyJobProjectChangeListener(true);
	// instance that deregisters projects
	public static final VerifyJobProjectChangeListener INSTANCE_REMOVE_EVENTS= new VerifyJobProjectChangeListener(false);
  
  /**
   * Selects which switch in noteProjectChange runs: true adds trees, false removes them.
   */
  private final boolean m_add;

  private VerifyJobProjectChangeListener(boolean add) 
  { 
    m_add = add; 
  }

  /* (non-Javadoc)
   * @see lorlara.tresos.launcher2.project.IProjectChangeListener#getMask()
   */
  @Override
  public int getMask()
  {
    // same mask for both the registering and the deregistering instance
    return ProjectChangeEvent.POST_CREATE | ProjectChangeEvent.PRE_CLOSE
            | ProjectChangeEvent.POST_LOAD | ProjectChangeEvent.PRE_UNLOAD
            | ProjectChangeEvent.PRE_DELETE | ProjectChangeEvent.PRE_SHUTDOWN
            | ProjectChangeEvent.CONFIG_ADD | ProjectChangeEvent.CONFIG_REMOVE
            | ProjectChangeEvent.CONFIG_ENABLE | ProjectChangeEvent.CONFIG_DISABLE
            | ProjectChangeEvent.CONFIG_UPDATE;
  }

  /* (non-Javadoc)
   * @see lorlara.tresos.launcher2.project.IProjectChangeListener#getPriority()
   */
  @Override
  public int getPriority()
  {
    return 120;
  }

  /* (non-Javadoc)
   * @see lorlara.tresos.launcher2.project.IProjectChangeListener#isSyncWriter()
   */
  @Override
  public boolean isSyncWriter()
  {
    return true;
  }

  @SuppressWarnings("synthetic-access")
  @Override
  public void noteProjectChange(final ProjectChangeEvent nevent)
  {
	// Only conf is used for CONFIG_ cases and only tr for project cases.
	final TresosProject tr= nevent.getProject();
	final ModuleConfiguration conf= nevent.getConfiguration();
    if (m_add)
    {
    	switch(nevent.getType())
    	{
    	// configuration events
    	case ProjectChangeEvent.CONFIG_ADD:
    	case ProjectChangeEvent.CONFIG_ENABLE:
    		addConfiguration(conf);
    		break;
    	// project events
    	case ProjectChangeEvent.POST_CREATE:
    	case ProjectChangeEvent.POST_LOAD:
    		addProject(tr);
    		break;
    	// CONFIG_UPDATE is in the mask, but neither instance handles it, so it ends here or in the
    	// other default.
    	default:
    		break;
    	}
    }
    else
    {
    	switch(nevent.getType())
    	{
    	// configuration events
    	case ProjectChangeEvent.CONFIG_REMOVE:
    	case ProjectChangeEvent.CONFIG_DISABLE:
    	    removeConfiguration(conf);
    	    break;
    	// project events
    	case ProjectChangeEvent.PRE_CLOSE:
    	case ProjectChangeEvent.PRE_UNLOAD:
    	case ProjectChangeEvent.PRE_DELETE:
    	case ProjectChangeEvent.PRE_SHUTDOWN:
            removeProject(tr);
    	    break;
       	default:
    		break;
    	}
    }
  }

  private void addProject(final TresosProject tr)
  {
	// Projects other than ConfigurationProject have no module configurations here and are skipped.
	if (!(tr instanceof ConfigurationProject))
		return;
	final ConfigurationProject project= (ConfigurationProject) tr;
	// The loop works on an array copy, so changes to the project's collection during the loop do
	// not affect which configurations are visited.
	final ModuleConfiguration[] cs= project.getModuleConfigurations().toArray(new ModuleConfiguration[0]);
	for (final ModuleConfiguration conf : cs)
	{
	  addConfiguration(conf);
	}
  }

  private void removeProject(final TresosProject tr)
  {
	if (!(tr instanceof ConfigurationProject))
		return;
	final ConfigurationProject project= (ConfigurationProject) tr;
	final ModuleConfiguration[] cs= project.getModuleConfigurations().toArray(new ModuleConfiguration[0]);
	for (final ModuleConfiguration conf : cs)
	{
      removeConfiguration(conf);
	}
  }

  private void addConfiguration(final ModuleConfiguration conf)
  {
    final OperationStatus status= OperationStatus.getOkStatus();
	final IDataNode[] roots= conf.getConfigurationNodes(status);
	// Any status short of absolutely OK is logged and aborts the method, so no trees are added
	// even if some roots came back.
	if (!status.isAbsolutelyOk())
	{
	  ErrorLog.INSTANCE.log(status);
	  return;
	}
	// A null result means there is nothing to add.
	if (roots == null)
      return;
	for (IDataNode root : roots)
    {
      VerifyJob.INSTANCE.addTree(root);
    }
  }

  private void removeConfiguration(final ModuleConfiguration conf)
  {
	OperationStatus status= OperationStatus.getOkStatus();
	final IDataNode[] roots= conf.getConfigurationNodes(status);
	// Unlike adding, removal goes on after logging; the status is reset so it can gather only the
	// marker-removal problems, which are logged once at the end.
	if (!status.isAbsolutelyOk())
	{
	  ErrorLog.INSTANCE.log(status);
	  status= OperationStatus.getOkStatus();
	}

	if (roots == null)
	  return;

	for (IDataNode root : roots)
	{
	  VerifyJob.INSTANCE.removeTree(root);
      // Markers are cleared after each tree leaves VerifyJob, and problems go into the shared
      // status.
      root.removeMarkers(true, status);
	}

	if (!status.isAbsolutelyOk())
	  ErrorLog.INSTANCE.log(status);
  }

}
