/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data;

import java.util.List;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the node model: the name names the problem, the parameters name the nodes and values. The code is a
 * number, as the views sort it: 22001 on, by the name's place in NAMES (a name not listed stays its own code).
 */
public class NodeStatus extends OperationStatus {

    public static final int WARNING = 2;
    public static final int ERROR = 4;

    private static final List<String> NAMES = List.of("NODE_NOT_BOUND", "MISSING_VALUE", "INVALID_NUMBER",
            "VALUE_OUT_OF_RANGE", "VALUE_NOT_IN_RANGE", "INVALID_REFERENCE", "MULTIPLICITY_VIOLATED", "MISSING_CHILD",
            "VERIFY_TOOK_MILLIS", "CANNOT_ADD_CHILD", "CANNOT_DELETE_ROOT", "CANNOT_OPEN_EDITOR", "CANNOT_PARSE_BOOLEAN",
            "EDITOR_EXISTS", "INVALID_ATTRIBUTE", "INVALID_NODE_NAME", "INVALID_PATH", "MODEL_LOCKED",
            "NODE_LISTENER_FAILED", "NODE_NOT_IN_EDITOR", "NOT_A_VARIABLE", "NO_DATA_MODEL", "NO_EDITOR_FOR_NODE",
            "NO_ELEMENT", "NO_ELEMENT_SCHEMA", "NO_MODEL", "NO_PARENT_NODE", "NO_SCHEMA_FOR_NODE", "NO_SUCH_CHILD",
            "NO_SUCH_EDITOR", "NO_SUCH_VARIANT", "NO_WORKBENCH_PAGE", "SCHEMA_NODE_NOT_FOUND", "UNKNOWN_ELEMENT_TYPE",
            "UNKNOWN_PATH_TYPE", "XPATH_FAILED");

    static {
        for (int i = 0; i < NAMES.size(); i++) {
            OperationStatusRegistry.register(NodeStatus.class, NAMES.get(i), String.valueOf(22001 + i),
                    i == 0 || i == 8 ? WARNING : ERROR); // NODE_NOT_BOUND and VERIFY_TOOK_MILLIS warn
        }
    }

    private NodeStatus(String name, int severity, Object[] parameters) {
        super(NAMES.contains(name) ? String.valueOf(22001 + NAMES.indexOf(name)) : name, severity, parameters, false);
    }

    public static NodeStatus error(String code, Object... parameters) {
        return new NodeStatus(code, ERROR, parameters);
    }

    public static NodeStatus warning(String code, Object... parameters) {
        return new NodeStatus(code, WARNING, parameters);
    }
}
