package lorlara.tresos.launcher2.data;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.feedback.NodeMarkerOSGoto;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.net.URI;

/**
 * Handles datamodel:// URIs.
 */
public class NodeUriHandler extends UriHandler {
    /**
     * The scheme name as used by this handler.
     */
    public static final String SCHEMA = "datamodel"; //$NON-NLS-1$
    
    @Override
    public void execute(String uriString) {
         // Malformed or wrong-scheme input is only logged, with no dialog, and yields null here.
         URI uri = createURI(uriString);
         if (uri == null) {
             return;
         }
         String projectName = getProjectName(uri);
         if (projectName == null) {
             return;
         }

        TresosProject project = doOpenProject(projectName);
        if (project == null) {
            return;
        }

        // Passing true asks the user before loading, unless the project is already loaded.
        boolean loaded = doLoadProject(project, true);
        if (!loaded) {
            return;
        }

        // open Node in editor
        openNode(uri.getQuery(), project);
    }

    @Override
    public boolean canHandle(String uri) {
        if (uri == null) {
            return false;
        }
        // A cheap prefix test, while the full parse and scheme check happen later in createURI
        // during execute.
        return uri.startsWith(SCHEMA + "://"); //$NON-NLS-1$
    }

    private static String getProjectName(URI uri) {
        String projectName = uri.getAuthority();
        if (projectName == null || projectName.length() < 0) {
            HyperlinkUtils.logAndShowProblem(ProjectOperationStatus
                    .URI_CANNOT_RESOLVE_PROJECT(uri));
            return null;
        }

        return projectName;
    }

    private static URI createURI(String uriString) {
        URI uri = null;
        try {
            uri = URI.create(uriString);
        } catch (IllegalArgumentException ex) {
            ErrorLog.INSTANCE.log(ProjectOperationStatus
                    .MALFORMED_URI(uriString));
            return null;
        }

        // The scheme must equal "datamodel" exactly, compared case-sensitively by String.equals.
        if (!(SCHEMA.equals(uri.getScheme()))) {
            ErrorLog.INSTANCE
                    .log(
                            ProjectOperationStatus.WRONG_SCHEMA_FOR_URI_HANDLER(
                                    uriString, SCHEMA));
            return null;
        }
        return uri;
    }

    private static void openNode(String nodePath, TresosProject project) {
        DataModel model = project.getDataModel();
        INode node = null;
        try {
            node = model.getNode(nodePath, null);
        } catch (InvalidOperationException ex) {
            ProjectOperationStatus warningStatus = ProjectOperationStatus
                    .UNKNOWN_NODE(nodePath);
            HyperlinkUtils.logAndShowProblem(warningStatus);
            return;
        }
        // A null result or a node that is not an IDataNode is reported as unknown, the same as a
        // failed lookup.
        if (node instanceof IDataNode) {
            NodeMarkerOSGoto.INSTANCE.goTo(node);
        } else {
            ProjectOperationStatus warningStatus = ProjectOperationStatus
                    .UNKNOWN_NODE(nodePath);
            HyperlinkUtils.logAndShowProblem(warningStatus);
        }
    }

}
