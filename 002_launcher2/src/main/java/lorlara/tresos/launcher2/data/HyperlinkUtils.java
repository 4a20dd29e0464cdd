package lorlara.tresos.launcher2.data;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.ErrorDialog;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.SWT;

/**
 * 
 * Contains static utility methods used for handling hyperlinks
 * to data model nodes.
 * 
 */
public class HyperlinkUtils {
    /**
     * Scheme prefix of links handled by DataModelHyperlinkHandler. It is stripped before the rest
     * is resolved as a node path.
     */
    private static final String DATAMODEL_URI_PREFIX = "path:";

    /**
     * Logs the given error status and displays it to the user.
     * 
     * @param status
     *            the operation status
     */
    public static void logAndShowProblem(OperationStatus status) {
        // The status is logged before the headless check, so it is recorded even when no dialog
        // can be shown.
        ErrorLog.INSTANCE.log(status);
        if (Startup.INSTANCE.isHeadless()) {
            return;
        }
        ErrorDialog.open(Launcher2NLS.TITLE_PROBLEM_WITH_HANDLING_LINK(),
                status, UI.getShell(), SWT.NONE);
    }

    /**
     * Converts the URI handled by {@link DataModelHyperlinkHandler} to an
     * URI handled by {@link NodeUriHandler}.
     * 
     * @param dataNode
     *            the data node used for evaluation of the passed URI
     * @param location
     *            an URI of the format path:nodeToJump
     * @return a URI of the format datamodel://projectName?nodePath, or
     *         null in case the passed arguments where invalid or the
     *         node could not be found or the project not be resolved.
     */
    public static String convertDataModelToNodeUriHandler(
            final IDataNode dataNode, final String location) {
        // Only "path:" links are converted. Any other scheme gives null, not an exception.
        if (!location.startsWith(DATAMODEL_URI_PREFIX)) {
            return null;
        }
        // For example, "path:Foo/Bar" leaves "Foo/Bar", which is resolved relative to dataNode.
        final String path = location.substring(DATAMODEL_URI_PREFIX.length());

        final String absolutePath = makePathAbsolute(dataNode, path);
        if (absolutePath == null) {
            return null;
        }

        final String projectName = getProjectName(dataNode);
        if (projectName == null) {
            return null;
        }

        return "datamodel://" + projectName + "?" + absolutePath;
    }

    /**
     * Null when the project manager is not initialized or the model belongs to no project.
     */
    private static String getProjectName(INode node) {
        TresosProject tresosProject = null;
        DataModel model = node.getDataModel();
        if (ProjectManager.isInitialized()) {
            tresosProject = ProjectManager.getProjectForModel(model);
        }
        if (tresosProject == null) {
            return null;
        }
        return tresosProject.getName();
    }

    /**
     * Resolves the path relative to dataNode and returns the absolute path of the first match.
     * Returns null if nothing matches, if the first match is not a data node, or if resolution
     * throws; the throw is logged.
     */
    private static String makePathAbsolute(IDataNode dataNode, final String path) {
        try {
            PathPointer pointer[] = dataNode.getNodesByPath(path, null);
            if (pointer == null || pointer.length < 1 || !(pointer[0].getNodeAsINode() instanceof IDataNode)) {
                return null;
            }
            return pointer[0].getPath();

        } catch (InvalidOperationException e) {
            ErrorLog.INSTANCE.log(e.getStatus());
            return null;
        }
    }
}
