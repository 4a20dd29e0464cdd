/*
 * Reloads the single selected configuration project and shows the results through
 * ReloadConfiguration. The action registers itself as a listener on the selection provider.
 * updateSelection caches the accepted project, so run acts on that cached project rather than
 * reading the provider again.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.internal.gui.ReloadConfiguration;
import lorlara.tresos.launcher2.project.locking.LockManager;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ReloadConfigurationAction extends SelectionListenerAction {

	private TresosProject m_selectedProject = null;
	
	public ReloadConfigurationAction(ISelectionProvider selectionProvider) {
		super(Launcher2NLS.ACTION_RELOAD_CONFIGURATION());
		selectionProvider.addSelectionChangedListener(this);
		// The action starts disabled until a selection change enables it.
		setEnabled(false);
	}

	public void run() {
		if (m_selectedProject == null) {
			return;
		}
		ReloadConfiguration.reloadAndShowResults(m_selectedProject, true);
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		// An empty or multi-element selection disables the action and clears the cached project,
		// so run then does nothing.
		if (selection.isEmpty() || selection.size() > 1) { 
			setEnabled(false);
			m_selectedProject = null; 
			return false;
		}
		
		ConfigurationProject project =
			ActionUtils.getConfigurationProject(selection);
		// A non-project, locked or unloaded selection is rejected the same way.
		if (project == null || LockManager.isLocked(project.getName()) || !project.isLoaded()) {
			setEnabled(false);
			m_selectedProject = null; 
			return false;
		}
		
		m_selectedProject = project; 
		setEnabled(true);
		return true;
	}

}
