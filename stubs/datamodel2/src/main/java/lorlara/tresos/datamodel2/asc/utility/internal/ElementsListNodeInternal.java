/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.utility.internal;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** The ELEMENTS list of a package, whose entries are choice nodes wrapping one element each. */
public class ElementsListNodeInternal {
    public static final String TYPE_ELEMENT = "ELEMENT";

    /** The ELEMENTS list of the package; made when missing and create is true, else null. */
    public static ListDataNode get(ContainerDataNode pkg, boolean create, OperationStatus status) {
        INode list = ARPackageInternal.child(pkg, IAutosarConstants.NAME_ELEMENTS);
        if (list == null && create) {
            return ARPackageInternal.list(pkg, IAutosarConstants.NAME_ELEMENTS, status);
        }
        return list instanceof ListDataNode ? (ListDataNode) list : null;
    }

    /** Adds the element to the package, wrapped in a choice node of the element's name. */
    public static void addElement(ContainerDataNode pkg, INode element, OperationStatus status) {
        ListDataNode list = get(pkg, true, status);
        if (list == null || !status.isOk()) {
            return;
        }
        ChoiceDataNode wrapper = new ChoiceDataNode(element.getName(), TYPE_ELEMENT);
        list.addChild(wrapper, status);
        wrapper.addChild(element, status);
    }
}
