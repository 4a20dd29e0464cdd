/*
 * Module developer entry for module transformers that convert between module versions: Description
 * closes the dialog shell and shows the moduletransformer extension point's schema, and Edit opens
 * the configuration preference page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class TransformerAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public TransformerAction(Shell shell) {
		m_shell = shell;
	}

	public String getName() {
		return "Module";
	}

	public void doEdit() {
		// Blocks in open until the user closes the preference dialog, because it is created on the
		// module editor shell.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(m_shell,
				"lorlara.tresos.launcher2.plugin.tresos.configuration", 
				new String[]{"lorlara.tresos.launcher2.plugin.tresos.configuration"}, null);
		dialog.open();
	}
	
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.launcher2.plugin.moduletransformer");
	}
	
	@Override
	public String getDescription() {
		return "Defines a custom module-transformer to transform from one module-version to another";
	}
}
