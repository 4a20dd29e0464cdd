/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.types;

import lorlara.tresos.datamodel2.data.node.AbstractVariableSchemaNode;

/** A schema node describing plain variables. */
public class VariableSchemaNode extends AbstractVariableSchemaNode {

    public VariableSchemaNode(String name, String type) {
        super(name, type);
    }
}
