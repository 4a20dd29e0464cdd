package lorlara.tresos.launcher2.data;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Base class for handling URIs.
 */
public abstract class UriHandler {
    /**
     * Executes the relevant actions for the passed URI. 
     * @param uri a URI handled by this UriHandler. 
     */
    public abstract void execute(String uri);
    /**
     * Checks whether this handler can handle the passed URI.
     * @param uri an URI.
     * @return true iff this handler can execute the passed URI.
     */
    public abstract boolean canHandle(String uri);

    /**
     * Loads the project if it is not already loaded.
     * 
     * @param askUser
     *            If <code>true</code>, the user is asked before loading, if
     *            <code>false</code> the project is loaded silently.
     * @param project
     *            the project
     * @return true, if the project is (or already was) loaded successfully.
     *         This is false, if the user did not want to load the project
     *         or if some error occurred during the loading process.
     */
    protected boolean doLoadProject(TresosProject project, boolean askUser) {
        // Collects errors from loadProject. An already loaded project returns before the status is
        // used.
        OperationStatus status = OperationStatus.getOkStatus();
        if (project.isLoaded()) {
            return true;
        }
        // Declining the dialog returns false without any message.
        if (askUser && !showOpenProjectDialog(project.getName())) {
            return false;
        }
        // A non-OK status and a project that is still not loaded are reported separately, so a
        // load that fails without an error status still reaches the user.
        ProjectManager.loadProject(project, status);
        if (!status.isOk()) {
            HyperlinkUtils.logAndShowProblem(status);
            return false;
        }
        if (!project.isLoaded()) {
            HyperlinkUtils.logAndShowProblem(ProjectOperationStatus
                    .FAILED_LOAD_PROJECT(project.getName()));
            return false;
        }
        return true;
    }

    /**
     * Returns true only if the dialog result equals the OK label; any other result gives false.
     * The dialog is tied to the preference key below, which controls whether it is shown again.
     */
    private static boolean showOpenProjectDialog(String projectName) {
        String[] labels = {IDialogConstants.OK_LABEL,
                IDialogConstants.CANCEL_LABEL};
        String dialogResult = DoNotShowAgainDialog.showCustomDialog(UI
                .getShell(), Launcher2NLS.QUESTION_LOAD_OPEN_PROJECT_TITEL(),
                null, Launcher2NLS.QUESTION_LOAD_OPEN_PROJECT_TEXT(projectName),
                null, MessageDialog.QUESTION, PlugInLauncher2.getDefault()
                        .getPreferenceStore(),
                "pref_show_dialog_for_open_and_load_project",
                Launcher2NLS.TITLE_ERROR_LOG_VIEW_PART(), labels,
                0,
                1);
        return IDialogConstants.OK_LABEL.equals(dialogResult);
    }

    /**
     * Opens a project in studio
     * in case it is exists within the current workspace.
     * 
     * @param projectName
     *            name of a project in the workspace
     * @return the opened project or null.
     */
    protected TresosProject doOpenProject(String projectName) {
        // check already opened projects of tresos
        TresosProject project;
        // Projects already known to the project manager are returned without asking the user.
        project = ProjectManager.getTresosProject(projectName);
        if (project != null) {
            return project;
        }

        // not yet opened in Tresos, check if located in workspace
        // if yes, it will be opened
        IProject eclipseProject = null;
        try {
            // A lookup failure is reported as an unknown project and keeps the stack trace of the
            // exception.
            eclipseProject = ResourceUtils.getProjectForName(projectName);
        } catch (FrameworkException ex) {
            OperationStatus unknown = ProjectOperationStatus
                    .UNKNOWN_PROJECT(projectName);
            unknown.setStackTrace(ex.getStackTrace());
            HyperlinkUtils
                    .logAndShowProblem(unknown);
            return null;
        }
        if (eclipseProject == null) {
            // does not exist in the workspace
            HyperlinkUtils.logAndShowProblem(ProjectOperationStatus
                    .UNKNOWN_PROJECT(projectName));
            return null;
        }
        // The user must confirm before a workspace project is opened. Declining returns null
        // without a message.
        if (!showOpenProjectDialog(projectName)) {
            return null;
        }

        // This fresh status belongs to openProject only. Its errors are shown and the method
        // returns null.
        OperationStatus status = OperationStatus.getOkStatus();
        project = ProjectManager.openProject(eclipseProject, //
                new NullProgressMonitor(), status);

        if (!status.isOk()) {
            HyperlinkUtils.logAndShowProblem(status);
            return null;
        }
        if (project == null) {
            HyperlinkUtils.logAndShowProblem(ProjectOperationStatus
                    .FAILED_OPEN_PROJECT(projectName));
            return null;
        }
        // The load runs without a dialog because the user has already confirmed opening. Its
        // result is not checked here; execute calls doLoadProject again.
        if (!(project.isLoaded())) {
            doLoadProject(project, false);
        }
        return project;
    }
}
