/*
 * Concrete build action that runs the mode "generate" under the generating-configurations title
 * and uses singular or plural labels depending on the size of the selection.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.jface.viewers.ISelectionProvider;

public class GenerateModuleConfigsAction extends AbstractBuildModuleConfigurationsAction{
	public GenerateModuleConfigsAction(ISelectionProvider provider) {
		super(Launcher2NLS.ACTION_GENERATE_MODULE_CONFIG(), Launcher2NLS.ACTION_GENERATE_MODULE_CONFIGS(), provider);
	}

	@Override
	protected String getBuildWorkerJobName() {
		return Launcher2NLS.TITLE_GENERATING_CONFIGURATIONS();
	}

	@Override
	protected String getMode() {
		return "generate";
	}
}
