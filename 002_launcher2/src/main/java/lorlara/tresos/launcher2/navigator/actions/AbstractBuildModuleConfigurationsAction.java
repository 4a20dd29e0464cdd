/*
 * Builds all enabled module configurations in the current selection as one background job. run
 * reads the structured selection, createBuildWorkerJob drops disabled configurations, and
 * mapProjectArgs groups the rest by project, giving each project a "generateConfigs" argument that
 * holds its configuration names separated by spaces. The job goes to
 * WorkerThread.scheduleSyncWriter together with a status object, and that status is logged if it
 * ends up not absolutely ok. Subclasses supply only the mode and the job title, and
 * BuildModuleConfigsMenuCreator reuses createBuildWorkerJob so that a mode picked from its menu
 * builds the same job.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AbstractBuildModuleConfigurationsAction
extends AbstractMultiItemAction {
	/**
	 * The mode string is passed unchanged as the first argument of BuildWorkerJob;
	 * GenerateModuleConfigsAction returns "generate".
	 */
	protected abstract String getMode();
	protected abstract String getBuildWorkerJobName();
	
	public AbstractBuildModuleConfigurationsAction (String singleSelectionText, String multiSelectionText, ISelectionProvider selectionProvider) {
		super(singleSelectionText, multiSelectionText, selectionProvider, false);
	}

  @Override
  public void run() {
  	ISelectionProvider provider = getSelectionProvider();
    // Without a structured selection there is nothing to turn into module configurations, so the
    // action returns quietly.
    if ((provider == null) || !(provider.getSelection() instanceof IStructuredSelection))
      return;

    IStructuredSelection selection = (IStructuredSelection) provider.getSelection();

    if (selection.isEmpty())
      return;

    Set<ModuleConfiguration> moduleConfigs = this.doGetItemsFromSelection(selection);
    BuildWorkerJob job = createBuildWorkerJob(moduleConfigs, getMode(), getBuildWorkerJobName());
    // A null job means that no selected configuration was enabled, so nothing is scheduled and
    // nothing is logged.
    if (job == null)
    	return; 
    // The status starts out ok and collects the problems reported while the job runs.
    OperationStatus status = OperationStatus.getOkStatus();
    WorkerThread.scheduleSyncWriter(job, status);

    if (!status.isAbsolutelyOk()) {
      ErrorLog.INSTANCE.log(status);
    }

  }
  
  /**
   * Package-private and static so that the menu creator can call it with its own mode and title.
   * It returns null for an empty input or one in which every configuration is disabled. Example: A
   * (enabled, project P1), B (disabled, P1) and C (enabled, P2) give {P1: {generateConfigs: "A"},
   * P2: {generateConfigs: "C"}}.
   */
  static BuildWorkerJob createBuildWorkerJob(Collection<ModuleConfiguration> moduleConfigs, String mode, String jobName) {
  	List<ModuleConfiguration> enabledModuleConfigs = collectEnabledModules(moduleConfigs);
  	if (enabledModuleConfigs.isEmpty())
  		return null;
  	
  	Map<ConfigurationProject, Map<String, String>> projectArgs = mapProjectArgs(enabledModuleConfigs);
		return new BuildWorkerJob(mode, jobName, projectArgs);

	}

	private static Map<ConfigurationProject, Map<String, String>> mapProjectArgs(List<ModuleConfiguration> enabledModuleConfigs) {
		// pre-group the module configurations by project:
		Map<ConfigurationProject,List<ModuleConfiguration>> byProject = enabledModuleConfigs.stream()
				.collect(Collectors.groupingBy(ModuleConfiguration::getProject));
		// The order follows the iteration of byProject, which groupingBy builds as a HashMap, so
		// projects do not come out in selection order.
		Map<ConfigurationProject,Map<String,String>> result = new LinkedHashMap<>(byProject.size());
		for (Map.Entry<ConfigurationProject, List<ModuleConfiguration>> entry : byProject.entrySet()) {
			Map<String,String> args = new HashMap<>(2);
			List<ModuleConfiguration> mcs = entry.getValue();
			// The Set drops duplicate names, and the joined order follows set iteration: names X
			// and Y may yield "X Y" or "Y X".
			Set<String> configNames = mcs.stream().map(mc -> mc.getName()).collect(Collectors.toSet());
			args.put("generateConfigs", StringUtils.join(configNames, " "));
			result.put(entry.getKey(), args);
		}
		return result;
	}

	private static List<ModuleConfiguration> collectEnabledModules(Collection<ModuleConfiguration> moduleConfigs) {
		return moduleConfigs.stream().filter(mc -> mc.isEnabled()).collect(Collectors.toList());
	}

	/**
	 * All the building happens in run, so this per-item hook has no work to do.
	 */
	@Override
	protected Result doRun(Object item, OperationStatus status) {
		return Result.OK;
	}

	@Override
	public boolean doCanHandle(Object item, OperationStatus status) {
		if (!(item instanceof ModuleConfiguration)) {
			return false;
		}
		ModuleConfiguration moduleConfig = (ModuleConfiguration) item;
		if (LockManager.isLocked(moduleConfig.getProject().getName())) {
			return false;
		}
		return moduleConfig.isEnabled();
	}

	@Override
	protected Set<ModuleConfiguration> doGetItemsFromSelection(IStructuredSelection selection) {
		return ActionUtils.findSelectedModuleConfigs(selection);
	}
}
