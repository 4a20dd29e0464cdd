/*
 * Runs the configuration-project build in "verify" mode through one shared instance. The instance
 * is created when the class loads, with no selection provider. A caller that passes a provider to
 * getInstance attaches it to that shared object, and the object keeps it for later callers.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectsAction;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Action for verifying the selected configuration projects.
 * 
 */
public class VerifyProjectsAction extends AbstractBuildConfigurationProjectsAction
{

  /**
   * Created eagerly with a null provider, so it has none until getInstance receives a non-null
   * one.
   */
  private static VerifyProjectsAction INSTANCE = new VerifyProjectsAction();
  
  /**
   * Action ID.
   */
  public static final String ACTION_ID = "lorlara.tresos.launcher2.action.verifyProject"; //$NON-NLS-1$
  
  /**
   * Constructor without selection provider; it is set via getInstance.
   */
  private VerifyProjectsAction() {
   super(Launcher2NLS.ACTION_VERIFY_PROJECT(),Launcher2NLS.ACTION_VERIFY_PROJECTS(), null);
  }

  /**
   * Leaves the current provider untouched; it is still null if no caller has yet passed a
   * provider.
   */
  public static AbstractBuildConfigurationProjectsAction getInstance() {
    return VerifyProjectsAction.getInstance(null);
  }
  
  /**
   * A null argument keeps the previously set provider. A non-null one replaces it for every holder
   * of the shared instance.
   */
  protected static AbstractBuildConfigurationProjectsAction getInstance(ISelectionProvider selectionProvider) {
    if(selectionProvider!=null) {
      INSTANCE.setSelectionProvider(selectionProvider);
    }
    return INSTANCE;
  }

  @Override
  protected String getBuildWorkerJobName() {
    return Launcher2NLS.TITLE_VERIFYING_CONFIGURATIONS();
  }

  @Override
  protected String getMode() {
    return "verify"; //$NON-NLS-1$
  }

}
