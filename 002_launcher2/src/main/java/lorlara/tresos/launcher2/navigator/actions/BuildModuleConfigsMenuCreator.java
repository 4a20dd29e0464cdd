/*
 * Singleton menu creator that offers build modes for the module configurations currently selected,
 * through the hooks of AbstractBuildMenuCreator. getSupportedModes decides which modes are listed,
 * and getBuildWorkerJob builds the job for a given mode by delegating to
 * AbstractBuildModuleConfigurationsAction.createBuildWorkerJob with a localized title that
 * includes the mode. Both methods read the selection through the given or inherited selection
 * provider.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.launcher2.generator.actions.internal.AbstractBuildMenuCreator;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.locking.LockManager;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Menu creator for the build menu item.
 */
public class BuildModuleConfigsMenuCreator 
extends AbstractBuildMenuCreator {
	/**
	 * This is the shared instance that BuildModuleConfigsActionMenuItem fills its submenu from;
	 * the private constructor prevents any other instance.
	 */
	public static final BuildModuleConfigsMenuCreator INSTANCE = new BuildModuleConfigsMenuCreator();
	
	private BuildModuleConfigsMenuCreator() {}

  @Override
  protected BuildWorkerJob getBuildWorkerJob(String mode) {
		String name = Launcher2NLS.TITLE_BUILDING_CONFIGURATIONS(mode);
		Set<ModuleConfiguration> configs = getSelectedModuleConfigurations(getSelectionProvider());
		// This returns null when none of the selected configurations is enabled.
		return AbstractBuildModuleConfigurationsAction.createBuildWorkerJob(configs, mode, name);
  }

	@Override
	protected Set<String> getSupportedModes(ISelectionProvider selectionProvider) {
		Collection<ModuleConfiguration> moduleConfigurations = getSelectedModuleConfigurations(selectionProvider);
		// A single disabled or locked configuration empties the whole mode list, which leaves the
		// menu item's submenu empty and the item disabled. An empty selection skips the loop, and
		// the registry is then asked with an empty collection.
		for (ModuleConfiguration config : moduleConfigurations) {
			ConfigurationProject project = config.getProject();
			// refuse to give a modes list if a selected configuration is disabled or locked
			if (!config.isEnabled() || LockManager.isLocked(project.getName())) {
				return Collections.emptySet();
			}
		}
		return CodeGeneratorRegistry.INSTANCE.getSupportedModes(moduleConfigurations);
	}

	private Set<ModuleConfiguration> getSelectedModuleConfigurations(ISelectionProvider provider) {
		// A null provider is passed on to ActionUtils as a null selection.
		return ActionUtils.findSelectedModuleConfigs(provider == null ? null : provider.getSelection());
	}

}
