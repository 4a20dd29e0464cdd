/*
 * Module developer entry for custom importers; its Description link closes the dialog shell and
 * shows the importer/exporter extension point's schema page.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.launcher2.moduleeditor.IModuleDeveloperAction;

import org.eclipse.swt.widgets.Shell;

public class CustomImporterAction extends AbstractModuleAction implements IModuleDeveloperAction {
	private Shell m_shell;

	public CustomImporterAction(Shell shell) {
		m_shell = shell;
	}
	
	public String getName() {
		return "Module";
	}

	public void doEdit() {
		
	}
	
	/**
	 * Closes the dialog first, so it is gone before the browser editor opens.
	 */
	public void doDescription() {
		m_shell.close();
		showExtensionPointDescription("lorlara.tresos.launcher2.plugin.imandexporter");
	}
	
	@Override
	public String getDescription() {
		return "Defines a custom importer to import any data-files";
	}

}
