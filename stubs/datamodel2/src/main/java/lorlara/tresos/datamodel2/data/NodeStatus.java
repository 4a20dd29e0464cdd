/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data;

import lorlara.tresos.lib2.util.OperationStatus;

/** Statuses of the node model: the code names the problem, the parameters name the nodes and values. */
public class NodeStatus extends OperationStatus {

    public static final int WARNING = 2;
    public static final int ERROR = 4;

    private NodeStatus(String code, int severity, Object[] parameters) {
        super(code, severity, parameters, false);
    }

    public static NodeStatus error(String code, Object... parameters) {
        return new NodeStatus(code, ERROR, parameters);
    }

    public static NodeStatus warning(String code, Object... parameters) {
        return new NodeStatus(code, WARNING, parameters);
    }
}
