/*
 * Module developer entry for guided configurations; unlike the other entries, its Description link
 * shows no extension-point schema.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class GuidedConfigAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public GuidedConfigAction(Shell shell) {
		m_shell = shell;
	}

	public String getName() {
		return "Module";
	}

	public void doEdit() {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(m_shell,
				"lorlara.tresos.launcher2.plugin.tresos.configuration", 
				new String[]{"lorlara.tresos.launcher2.plugin.tresos.configuration"}, null);
		dialog.open();
	}
	
	/**
	 * Closes the module editor dialog, then calls doEdit, so both the Description and the Edit
	 * link end on the same configuration preference page.
	 */
	public void doDescription() {
		m_shell.close();
		doEdit();
	}

	@Override
	public String getDescription() {
		return "Defines a custom guided configuration";
	}
}
