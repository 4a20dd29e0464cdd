/*
 * Static helpers that turn workbench selections into project and module-configuration objects.
 * Single items are resolved through TresosContentRegistry. Whole selections are checked for null,
 * empty and non-structured input, and then handed to NavigatorUtils to extract projects or module
 * configurations. The window overload reads the window's current selection and feeds it into the
 * same selection overload.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;

public class ActionUtils {

	/**
	 * Resolves the item through the content registry and returns the result only when it is a
	 * ConfigurationProject, otherwise null.
	 */
	public static ConfigurationProject getConfigurationProject(Object item) {
		TresosProject o = TresosContentRegistry.INSTANCE.getTresosProject(item);
		return o instanceof ConfigurationProject ? (ConfigurationProject) o
				: null;
	}

	public static ConfigurationProject getConfigurationProject(
			ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return null;
		}

		IStructuredSelection ss = (IStructuredSelection) selection;
		Object[] elements = ss.toArray();
		// Only a selection of exactly one element resolves; both an empty and a multiple selection
		// give null.
		if (elements.length != 1) {
			return null;
		}

		return getConfigurationProject(elements[0]);
	}

	public static boolean isOneLoadedConfigurationProject(Object[] elements) {
		if (elements.length != 1) {
			return false;
		}
		// A TresosProject element is judged directly by isLoaded, even if it is not a
		// ConfigurationProject. An IProject is first mapped to its ConfigurationProject, and a
		// missing mapping counts as not loaded.
		if(elements[0] instanceof TresosProject){
			return ((TresosProject)elements[0]).isLoaded();
		} else if (!(elements[0] instanceof IProject)) {
			return false;
		}
		IProject eclipseProject = (IProject) elements[0];
		ConfigurationProject configurationProject = ProjectManager
				.getConfigurationProject(eclipseProject);
		if (configurationProject == null) {
			return false;
		}
		if (!configurationProject.isLoaded()) {
			return false;
		}
		return true;
	}

	public static ConfigurationProject[] findSelectedConfigurationProjects(
			final IWorkbenchWindow window) {
		if (window == null) {
			return new ConfigurationProject[0];
		}
		// The window's selection is read inside an RIR passed to UI.run. The result, which may be
		// null, is handled by the selection overload, which turns null into an empty array.
		ISelection result = UI.run(new RIR<ISelection>() {
			public ISelection rr() throws Exception {
				return window.getSelectionService().getSelection();
			}
		}, null);
		return findSelectedConfigurationProjects(result);
	}

	public static ConfigurationProject[] findSelectedConfigurationProjects(
			ISelection selection) {
		if (selection == null || selection.isEmpty()) {
			return new ConfigurationProject[0];
		}
		if (!(selection instanceof IStructuredSelection)) {
			return new ConfigurationProject[0];
		}
		IStructuredSelection ss = (IStructuredSelection) selection;
		return NavigatorUtils.extractProjects(ss.toArray());
	}

	public static Set<ModuleConfiguration> findSelectedModuleConfigs(
			ISelection selection) {
		// A null, empty or non-structured selection yields an immutable empty set, so callers must
		// not add to the result.
		if (selection == null || selection.isEmpty()) {
			return Collections.emptySet();
		}
		if (!(selection instanceof IStructuredSelection)) {
			return Collections.emptySet();
		}
		IStructuredSelection ss = (IStructuredSelection) selection;
		return NavigatorUtils.extractModuleConfigs(ss.toArray());
	}
}
