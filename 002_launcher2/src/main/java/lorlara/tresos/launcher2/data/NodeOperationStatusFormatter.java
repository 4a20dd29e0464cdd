package lorlara.tresos.launcher2.data;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.DefaultOperationStatusEnrichFormatter;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * Formatter for INodes that shows the model paths in L2.
 * Shows hyperlinks for them.
 */
public class NodeOperationStatusFormatter extends
        DefaultOperationStatusEnrichFormatter {

    @Override
    public boolean canFormatParameter(Object parameter) {
        return (parameter instanceof INode);
    }

    @Override
    public String formatParameter(Object parameter, boolean localized,
            boolean brief) {
        if (!(parameter instanceof INode)) {
            return parameter.toString();
        }
        final INode node = (INode) parameter;
        
        String path = null;
        // Any InvalidOperationException from the path lookup is swallowed, so a failure ends in
        // the name-based text rather than aborting the status message.
        try {
            // A node not attached to a data model gets no path lookup at all, so its text comes
            // from the name.
            if (node.getDataModel() != null) {
                path = node.getPathOfNode("ASPath"); //$NON-NLS-1$
                if (path == null) {
                    path = node.getPathOfNode("XPath"); //$NON-NLS-1$
                }
                path = PathPointer.getWithoutType(path);
            }
        } catch (InvalidOperationException e) {
            // ignore -> be robuster
        }

        if (path != null) {
            return getShortenedString(path, brief);
        }

        // no path -> nothing to show in terms of name
        return getNodeName(node, brief);
    }

    @Override
    public String enrichFormatParameter(Object parameter, boolean localized,
            boolean brief) {
        if (!(parameter instanceof INode)) {
            return parameter.toString();
        }
        final INode node = (INode) parameter;

        if (!(node instanceof IDataNode)) {
            return formatParameter(parameter, localized, brief);
        }

        // Returns null unless ProjectManager is initialized and the node's data model maps to a
        // project, and then no link is built.
        String projectName = getProjectName(node);
        if (projectName == null) {
            return formatParameter(parameter, localized, brief);
        }

        String path = getNodePath(node);
        if (path == null) {
            return formatParameter(parameter, localized, brief);
        }

        String name = getNodeName(node, brief);
        if (name == null) {
            return formatParameter(parameter, localized, brief);
        }

        return "<a href=\"datamodel://" + projectName + "?" + path + "\">" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + getShortenedString(PathPointer.getWithoutType(path), brief)
                + "</a>";//$NON-NLS-1$
    }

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
     * Unlike formatParameter, this keeps the type prefix, because the path is placed in the link
     * URI.
     */
    private static String getNodePath(INode node) {
        try {
            String path = node.getPathOfNode("ASPath"); //$NON-NLS-1$
            if (path == null) {
                path = node.getPathOfNode("XPath"); //$NON-NLS-1$
            }
            return path;
        } catch (InvalidOperationException e) {
            return null;
        }
    }

    /**
     * A null or empty name becomes the literal "unspecified", so the caller always gets some text.
     */
    private static String getNodeName(final INode node, boolean brief) {
        String name = node.getName();
        if (name != null && !"".equals(name)) //$NON-NLS-1$
            return getShortenedString(name, brief);
        return "unspecified"; //$NON-NLS-1$
    }
}
