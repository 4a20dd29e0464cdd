/*
 * Module developer entry for VSMD rules: Description closes the dialog shell and shows the
 * vsmdrule extension point's schema page, and Edit opens the configuration preference page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class VSMDRuleAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	/**
	 * The parameter has the same name as the field, so this. is needed to assign the field rather
	 * than the parameter itself.
	 */
	public VSMDRuleAction(Shell m_shell) {
		this.m_shell = m_shell;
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
	
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.datamodel2.plugin.vsmdrule");
	}

	@Override
	public String getDescription() {
		return "Defines a new VSMD rule which is checked by commandline 'legacy vsmdcheck'";
	}
}
