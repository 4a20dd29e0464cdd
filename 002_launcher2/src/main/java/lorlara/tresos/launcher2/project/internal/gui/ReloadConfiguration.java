/*
 * Reloads a project through ProjectManager and reports the outcome to the user. The collected
 * status is always logged first. Then one dialog is shown on the UI thread, chosen from fatal
 * error, cancellation, warnings or optional success information.
 */
package lorlara.tresos.launcher2.project.internal.gui;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Reload configuration
 * 
 */
public class ReloadConfiguration {

  private ReloadConfiguration() {
  }

  public static void reloadAndShowResults(TresosProject project, boolean showInfoOnSuccess) {
    if(null == project) return;
    OperationStatus status = OperationStatus.getOkStatus();

    TresosProject tp = ProjectManager.reloadProject(project, status);

    // A null result is interpreted through the original project's state: if it is no longer loaded
    // the reload failed fatally, and if it is still loaded the reload was canceled. A non-null
    // result makes both flags false.
    boolean fatalError = (null == tp) && !project.isLoaded();
    boolean canceled = (null == tp) && project.isLoaded();

    showResults(fatalError, canceled, showInfoOnSuccess, project.getName(), status);

  }

  private static void showResults(final boolean fatalError, final boolean canceled, final boolean showInfoOnSuccess, final String m_projectName,
      final OperationStatus status) {
    ErrorLog.INSTANCE.log(status);
    UI.run(new IR() {
      public void r() throws Exception {
        if(fatalError) {
          OperationStatusDialog.openError(UI.getShell(), Launcher2NLS.TITLE_RELOAD_ERROR(),
              Launcher2NLS.MSG_RELOAD_ERRORS(m_projectName), Launcher2NLS.TXT_PORJECT_CATEGORY(m_projectName), status);
        } else if(canceled) {
          MessageDialog.openWarning(UI.getShell(), Launcher2NLS.TITLE_RELOAD_CANCELED(), Launcher2NLS
              .MSG_RELOAD_CANCELED(m_projectName));
        } else {
          // Without a fatal error or cancel, any status that is not fully ok still produces a
          // warning dialog. The plain information dialog appears only for a fully ok status and
          // only when the caller asked for it.
          if(!status.isAbsolutelyOk())
            OperationStatusDialog.openWarning(UI.getShell(), Launcher2NLS.TITLE_RELOAD_RESULTS(),
                Launcher2NLS.MSG_RELOAD_RESULTS(m_projectName), Launcher2NLS.TXT_PORJECT_CATEGORY(m_projectName),
                status);
          else if(showInfoOnSuccess) MessageDialog.openInformation(UI.getShell(), Launcher2NLS.TITLE_RELOAD_RESULTS(),
              Launcher2NLS.MSG_RELOAD_SUCESS(m_projectName));
        }
      }
    });
  }

}
