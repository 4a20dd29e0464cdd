/*
 * Provides one shared action that runs the build-configuration project work in "generate" mode,
 * with generation-specific labels. Its two protected methods supply the job title and the mode
 * string "generate". Callers get the action through getInstance, which can attach a selection
 * provider first.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectsAction;

import org.eclipse.jface.viewers.ISelectionProvider;

public class GenerateProjectsAction extends AbstractBuildConfigurationProjectsAction {
	
	public static final String ACTION_ID = "lorlara.tresos.launcher2.action.generateProject";
	
	/**
	 * Created when the class loads, so every caller shares this one instance and its selection
	 * provider.
	 */
	private static GenerateProjectsAction INSTANCE =
		new GenerateProjectsAction();

	private GenerateProjectsAction() {
		super(
			Launcher2NLS.ACTION_GENERATE_PROJECT(),
			Launcher2NLS.ACTION_GENERATE_PROJECTS(), 
			null);
	}

	public static GenerateProjectsAction getInstance() {
		return getInstance(null);
	}

	/**
	 * A null provider leaves any provider set earlier in place, so the no-argument overload never
	 * clears it.
	 */
	protected static GenerateProjectsAction getInstance(ISelectionProvider selectionProvider) {
		if (selectionProvider != null) {
			INSTANCE.setSelectionProvider(selectionProvider);
		}
		return INSTANCE;
	}

	protected String getBuildWorkerJobName() {
		return Launcher2NLS.TITLE_GENERATING_CONFIGURATIONS();
	}

	protected String getMode() {
		return "generate";
	}
}
