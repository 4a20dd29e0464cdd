/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility.internal;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * AUTOSAR packages in the data tree: /AUTOSAR/TOP-LEVEL-PACKAGES/&lt;pkg&gt; with sub-packages in
 * the list SUB-PACKAGES of their package; packages are containers of type AR-PACKAGE.
 */
public class ARPackageInternal {

    /** The node itself if it is a package, else its nearest package ancestor; null if there is none. */
    public static INode getNextParentARPackage(INode node) {
        for (INode n = node; n != null; n = n.getParent()) {
            if (IAutosarConstants.TYPE_AR_PACKAGE.equals(n.getNodeType())) {
                return n;
            }
        }
        return null;
    }

    /** A new sub-package of the package. */
    public static ContainerDataNode create(ContainerDataNode parentPackage, String name, OperationStatus status) {
        return add(list(parentPackage, IAutosarConstants.NAME_SUB_PACKAGES, status), name, status);
    }

    /** A new top-level package of the model. */
    public static ContainerDataNode create(DataModel model, String name, OperationStatus status) {
        INode root = child(model.getRootNode(), IAutosarConstants.NAME_AUTOSAR_ROOT);
        if (root == null) {
            root = new ContainerDataNode(IAutosarConstants.NAME_AUTOSAR_ROOT, IAutosarConstants.NAME_AUTOSAR_ROOT);
            model.getRootNode().addChild(root, status);
        }
        return add(list(root, IAutosarConstants.NAME_TOPLEVEL_PACKAGES, status), name, status);
    }

    /** The package of the path ("Pkg/Sub"), made where missing. */
    public static ContainerDataNode getOrCreate(DataModel model, String pkgPath, OperationStatus status) {
        ContainerDataNode pkg = null;
        for (String name : pkgPath.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            INode parentList = pkg == null ? topLevel(model) : child(pkg, IAutosarConstants.NAME_SUB_PACKAGES);
            INode existing = parentList == null ? null : child(parentList, name);
            if (existing instanceof ContainerDataNode) {
                pkg = (ContainerDataNode) existing;
            } else {
                pkg = pkg == null ? create(model, name, status) : create(pkg, name, status);
            }
            if (pkg == null || !status.isOk()) {
                return null;
            }
        }
        return pkg;
    }

    private static INode topLevel(DataModel model) {
        INode root = child(model.getRootNode(), IAutosarConstants.NAME_AUTOSAR_ROOT);
        return root == null ? null : child(root, IAutosarConstants.NAME_TOPLEVEL_PACKAGES);
    }

    private static ContainerDataNode add(ListDataNode list, String name, OperationStatus status) {
        if (list == null) {
            return null;
        }
        ContainerDataNode pkg = new ContainerDataNode(name, IAutosarConstants.TYPE_AR_PACKAGE);
        list.addChild(pkg, status);
        return status.isOk() ? pkg : null;
    }

    /** The list child of the name, made if missing. */
    static ListDataNode list(INode parent, String name, OperationStatus status) {
        INode list = child(parent, name);
        if (list == null) {
            list = new ListDataNode(name, name);
            parent.addChild(list, status);
        }
        return list instanceof ListDataNode ? (ListDataNode) list : null;
    }

    /** The data child of the name (the schema of a module may sit beside the data under a root of the same name). */
    static INode child(INode parent, String name) {
        for (INode c : parent.getChilds()) {
            if (name.equals(c.getName()) && !(c instanceof ISchemaNode)) {
                return c;
            }
        }
        return null;
    }
}
