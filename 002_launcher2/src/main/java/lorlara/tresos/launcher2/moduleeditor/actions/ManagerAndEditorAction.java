/*
 * Module developer entry for the schema manager, data manager and editor contributions:
 * Description closes the dialog shell and shows the configuration extension point's schema, and
 * Edit opens the configuration preference page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class ManagerAndEditorAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public ManagerAndEditorAction(Shell shell) {
		m_shell = shell;
	}

	/**
	 * Shown in the name label to the left of the Description and Edit links.
	 */
	public String getName() {
		return "Schema-, Data-Manager and Editor";
	}

	public void doEdit() {
		// Opens the preference dialog restricted to this single configuration page, with no extra
		// data passed in.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(m_shell,
				"lorlara.tresos.launcher2.plugin.tresos.configuration", 
				new String[]{"lorlara.tresos.launcher2.plugin.tresos.configuration"}, null);
		dialog.open();
	}
	
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.launcher2.plugin.configuration");
	}
	
	@Override
	public String getDescription() {
		return "Defines how to load the schema, save the data and open it within an editor";
	}
}
