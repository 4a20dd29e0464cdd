package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Action for verifying the selected BSWModule Configs.
 * 
 */
public class VerifyModuleConfigsAction extends AbstractBuildModuleConfigurationsAction
{

  /**
   * Constructor.
   *
   * @param provider
   *          the selection provider where the invoked action will do its work.
   */
  public VerifyModuleConfigsAction(final ISelectionProvider provider)
  {
   // The two labels are passed as given to the base class.
   super(Launcher2NLS.ACTION_VERIFY_MODULE_CONFIG(),Launcher2NLS.ACTION_VERIFY_MODULE_CONFIGS(), provider);
  }

  @Override
  protected String getBuildWorkerJobName() {
    return Launcher2NLS.TITLE_VERIFYING_CONFIGURATIONS();
  }

  @Override
  protected String getMode() {
    // Same mode string as VerifyProjectsAction.
    return "verify"; //$NON-NLS-1$
  }

}
