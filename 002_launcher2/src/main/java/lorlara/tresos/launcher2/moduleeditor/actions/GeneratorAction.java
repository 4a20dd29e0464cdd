/*
 * Module developer entry for code generators: Description closes the dialog shell and shows the
 * generator extension point's schema, and Edit opens the configuration preference page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class GeneratorAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public GeneratorAction(Shell shell) {
		m_shell = shell;
	}

	public String getName() {
		return "Module";
	}

	public void doEdit() {
		// The preference dialog is parented to the module editor shell, which is still open at
		// this point, so it appears above that dialog.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(m_shell,
				"lorlara.tresos.launcher2.plugin.tresos.configuration", 
				new String[]{"lorlara.tresos.launcher2.plugin.tresos.configuration"}, null);
		dialog.open();
	}
	
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.launcher2.plugin.generator");
	}

	@Override
	public String getDescription() {
		return "Defines a code-generator (extern or template-based)";
	}
}
