/*
 * Module developer entry for custom XPath functions: Description closes the dialog shell and shows
 * the jxpathengine extension point's schema page, while Edit opens the workbench preference dialog
 * on the configuration page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class CustomXPathFunctionAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public CustomXPathFunctionAction(Shell shell) {
		m_shell = shell;
	}

	public String getName() {
		return "Module";
	}

	public void doEdit() {
		// The same id is passed as the page to select and as the only entry of the display filter,
		// so the dialog shows just that page; the null argument passes no data to it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(m_shell,
				"lorlara.tresos.launcher2.plugin.tresos.configuration", 
				new String[]{"lorlara.tresos.launcher2.plugin.tresos.configuration"}, null);
		dialog.open();
	}
	
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.datamodel2.plugin.jxpathengine");
	}
	
	@Override
	public String getDescription() {
		return "Defines a custom XPath function to be executed from xdm-files or code-templates";
	}
}
