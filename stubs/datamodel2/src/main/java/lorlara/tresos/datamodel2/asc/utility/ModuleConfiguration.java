/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Module configurations: containers of node type MODULE-CONFIGURATION. In a package they sit
 * in a choice node of their own name in the package's ELEMENTS list.
 */
public class ModuleConfiguration {

    /** The module configuration the node belongs to (the node itself if it is one), or null. */
    public static ContainerDataNode get(IDataNode node) {
        for (INode n = node; n != null; n = n.getParent()) {
            if (isModuleConfiguration(n)) {
                return (ContainerDataNode) n;
            }
        }
        return null;
    }

    /** All module configurations of the model, in tree order. */
    public static List<ContainerDataNode> getAll(DataModel model, OperationStatus status) {
        List<ContainerDataNode> result = new ArrayList<>();
        if (model != null) {
            collect(model.getRootNode(), result);
        }
        return result;
    }

    private static void collect(INode node, List<ContainerDataNode> result) {
        if (isModuleConfiguration(node)) {
            result.add((ContainerDataNode) node);
            return;
        }
        for (INode child : node.getChilds()) {
            collect(child, result);
        }
    }

    private static boolean isModuleConfiguration(INode node) {
        return node instanceof ContainerDataNode && IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION.equals(node.getNodeType());
    }

    /**
     * A new module configuration of the module definition, named configName, for the package
     * path ("Pkg/Sub"). It is made from the definition and wrapped in its choice node; with attach
     * it is also put into the package (which must exist in the definition's model).
     */
    public static ContainerDataNode create(ISchemaNode moduleDef, String pkgPath, String configName, boolean attach,
            OperationStatus status) {
        IDataNode node;
        try {
            node = moduleDef.newDataNode(configName, 0);
        } catch (Exception e) {
            if (e instanceof lorlara.tresos.lib2.util.InvalidOperationException) {
                status.addStatus(((lorlara.tresos.lib2.util.InvalidOperationException) e).getStatus());
            }
            return null;
        }
        if (!(node instanceof ContainerDataNode)) {
            return null;
        }
        ContainerDataNode config = (ContainerDataNode) node;
        try {
            config.setAttribute(IAutosarConstants.ATTR_DATA_DEFINITION, new String[] { moduleDef.getPathOfNode("ASPath") }, status);
        } catch (lorlara.tresos.lib2.util.InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return null;
        }
        if (attach && moduleDef.getDataModel() != null) {
            ContainerDataNode pkg = lorlara.tresos.datamodel2.asc.utility.internal.ARPackageInternal.getOrCreate(
                    moduleDef.getDataModel(), pkgPath, status);
            if (pkg == null || !status.isOk()) {
                return null;
            }
            lorlara.tresos.datamodel2.asc.utility.internal.ElementsListNodeInternal.addElement(pkg, config, status);
        }
        return config;
    }
}
