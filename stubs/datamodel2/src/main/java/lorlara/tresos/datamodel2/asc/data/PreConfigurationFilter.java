/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.data;

import java.util.List;

import lorlara.tresos.datamodel2.data.filters.ISubstituteFilter;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Pre-configuration: the loaded configuration takes the place of the stub (under the stub's
 * name and parent); values the stub already has are overwritten.
 */
public class PreConfigurationFilter implements ISubstituteFilter {

    @Override
    public IDataNode substitute(ContainerDataNode loaded, ContainerDataNode stub, int flags, OperationStatus status) {
        return substitute(loaded, stub, true, status);
    }

    /** Moves the loaded node to the stub's place; unless loadedWins, the stub's set values are kept. */
    static IDataNode substitute(ContainerDataNode loaded, ContainerDataNode stub, boolean loadedWins, OperationStatus status) {
        if (!loadedWins) {
            copyValues(stub, loaded, status);
        }
        if (loaded.getParent() != null) {
            loaded.getParent().removeChild(loaded, status);
        }
        if (stub.getName() != null && !stub.getName().equals(loaded.getName())) {
            loaded.rename(stub.getName(), 0, status);
        }
        INode parent = stub.getParent();
        if (parent != null) {
            parent.removeChild(stub, status);
            parent.addChild(loaded, status);
        }
        return status.isOk() ? loaded : null;
    }

    /** Copies the set values of the source tree onto the nodes of the same names in the target tree. */
    private static void copyValues(INode source, INode target, OperationStatus status) {
        String value = XDMParserFactory.valueOf(source);
        if (source instanceof VariableDataNode && target instanceof VariableDataNode && value != null) {
            ((VariableDataNode) target).setValue(value, status);
        }
        List<INode> targetChilds = target.getChilds();
        for (INode child : source.getChilds()) {
            for (INode t : targetChilds) {
                if (t.getName() != null && t.getName().equals(child.getName())) {
                    copyValues(child, t, status);
                }
            }
        }
    }
}
