/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.AbstractVariableSchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** A schema node describing references; its TARGET-MODEL attribute ("SYSTEM") names the model of the targets. */
public class ReferenceSchemaNode extends AbstractVariableSchemaNode {

    public static final String ATTR_TARGET_MODEL = "TARGET-MODEL";

    public ReferenceSchemaNode(String name, String type) {
        super(name, type);
    }

    public PathPointer.TargetModel getTargetModel() {
        try {
            return "SYSTEM".equals(getAttributeValueAsString(ATTR_TARGET_MODEL)) ? PathPointer.TargetModel.SYSTEM
                    : PathPointer.TargetModel.NO_SYSTEM;
        } catch (InvalidOperationException e) {
            return PathPointer.TargetModel.NO_SYSTEM;
        }
    }

    @Override
    protected VariableDataNode createDataNode(String name) {
        return new ReferenceDataNode(name, getNodeType());
    }
}
