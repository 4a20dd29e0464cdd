/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;

import lorlara.tresos.lib2.util.OperationStatus;

/** Loading files into resources, moving nodes between resources and trees, saving resources. */
public class DataModelLoadSaveUtility {

    /**
     * Reads the file(s) of the URI into its resource (see ResourceManager) and returns it. The
     * model and options are not needed by the stand-in's format.
     */
    public static AbstractResource load(URI uri, DataModel model, Map<String, String> options, ContentType contentType,
            OperationStatus status) {
        AbstractResource resource = uri.getResource(status);
        if (!status.isOk()) {
            return null;
        }
        ContentType type = uri.autoDetectContentType(contentType, status);
        if (type != null) {
            resource.setContentType(type, status);
        }
        if (!uri.getFile().isFile()) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(uri.getFile().getPath()));
            return null;
        }
        resource.load(status);
        return status.isOk() ? resource : null;
    }

    /** Writes the open resource of the URI to its file. */
    public static void save(URI uri, DataModel model, Map<String, String> options, ContentType contentType,
            OperationStatus status) {
        AbstractResource resource = uri.getResource(status);
        if (!status.isOk()) {
            return;
        }
        if (contentType != null) {
            resource.setContentType(contentType, status);
        }
        resource.save(status);
    }

    /**
     * Puts the nodes under the target. A node whose name the target does not have yet is moved
     * there; for one it has, values, attributes and children are merged into the existing node
     * (or, with replace options, the existing node is replaced). Returns the nodes of the target
     * that were added or merged into.
     */
    public static List<INode> importNodes(INode target, List<? extends INode> nodes, DataModel model,
            MergeOptions options, Object monitor, OperationStatus status) {
        List<INode> imported = new ArrayList<>();
        for (INode node : new ArrayList<INode>(nodes)) {
            if (options != null && options.getNodesToSkip().contains(node)) {
                continue;
            }
            INode result = importNode(target, node, options != null && options.isReplace(), status);
            if (!status.isOk()) {
                return imported;
            }
            if (result != null) {
                imported.add(result);
            }
        }
        return imported;
    }

    private static INode importNode(INode target, INode node, boolean replace, OperationStatus status) {
        INode existing = childNamed(target, node);
        if (existing != null && replace) {
            target.removeChild(existing, status);
            existing = null;
        }
        if (existing == null) {
            if (node.getParent() != null) {
                node.getParent().removeChild(node, status);
            }
            target.addChild(node, status);
            return node;
        }
        for (IAttribute attr : node.getAttributes()) {
            existing.setAttribute((IAttribute) attr.clone(), status);
        }
        String value = XDMParserFactory.valueOf(node);
        if (existing instanceof VariableDataNode && value != null) {
            ((VariableDataNode) existing).setValue(value, status);
        }
        for (INode child : node.getChilds()) {
            importNode(existing, child, false, status);
        }
        return existing;
    }

    /** The child of the node's name and kind (a schema and a data tree may have roots of the same name). */
    private static INode childNamed(INode parent, INode node) {
        for (INode c : parent.getChilds()) {
            if (c.getName() != null && c.getName().equals(node.getName())
                    && c instanceof ISchemaNode == node instanceof ISchemaNode) {
                return c;
            }
        }
        return null;
    }

    /**
     * Copies the nodes (without the nodes to skip) into the resource, replacing its contents. The
     * root argument names the tree the nodes come from; the copies keep their names and their paths
     * below it (their parents are copied without their other children).
     */
    public static void exportNodes(INode root, List<? extends INode> nodes, AbstractResource resource,
            MergeOptions options, OperationStatus status) {
        for (INode old : resource.getRootNode().getChilds()) {
            resource.getRootNode().removeChild(old, status);
        }
        for (INode node : nodes) {
            if (options != null && options.getNodesToSkip().contains(node)) {
                continue;
            }
            parentCopy(resource.getRootNode(), root, node.getParent(), status).addChild(XDMParserFactory.copy(node,
                    options == null ? null : options.getNodesToSkip(), status), status);
        }
    }

    /** The copy below top of a parent below root (top itself for root), made where missing. */
    private static INode parentCopy(INode top, INode root, INode parent, OperationStatus status) {
        if (parent == null || parent == root) {
            return top;
        }
        INode above = parentCopy(top, root, parent.getParent(), status);
        INode copy = childNamed(above, parent);
        if (copy == null) {
            copy = XDMParserFactory.copy(parent, new HashSet<>(parent.getChilds()), status);
            above.addChild(copy, status);
        }
        return copy;
    }

}
