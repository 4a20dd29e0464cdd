/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.lib2.util.OperationStatus;

/** A data node holding the one chosen child of its choice schema. */
public class ChoiceDataNode extends ContainerDataNode {

    public ChoiceDataNode(String name, String type) {
        super(name, type);
    }

    @Override
    protected void addMissingChildren(OperationStatus status) {
        // the choice is made by the user: nothing is added
    }
}
