/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** A data node whose value is the path of another node. */
public class ReferenceDataNode extends VariableDataNode {

    public ReferenceDataNode(String name, String type) {
        super(name, type);
    }

    /** The node the value points to, or null. */
    public INode getReferencedNode() {
        String path = PathPointer.valueOf(this);
        DataModel model = getDataModel();
        if (path == null || path.isEmpty() || model == null) {
            return null;
        }
        try {
            return model.getNode(path, PathPointer.TargetModel.NO_SYSTEM);
        } catch (InvalidOperationException e) {
            return null;
        }
    }
}
