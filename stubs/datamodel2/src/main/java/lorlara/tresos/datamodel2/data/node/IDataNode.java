/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A node of the configuration data, bound to the schema node named by its DEF attribute. */
public interface IDataNode extends INode {

    /** The schema node named by the DEF attribute, looked up now. */
    ISchemaNode getSchemaNode() throws InvalidOperationException;

    /** The schema node bound by {@link #bindSchema}, or null. */
    ISchemaNode getBoundSchemaNode();

    boolean isBound();

    void bindSchema(OperationStatus status);

    void bindSchema(int flags, OperationStatus status);

    /** False if this node or one of its parents is switched off by its ENABLE attribute. */
    boolean isExisting();

    /** Adds the children the bound schema asks for and that are missing, recursively. */
    void sync(OperationStatus status);

    void sync(int flags, OperationStatus status);

    List<INodeMarker> getMarkers();

    void removeMarkers(boolean recursive, OperationStatus status);
}
