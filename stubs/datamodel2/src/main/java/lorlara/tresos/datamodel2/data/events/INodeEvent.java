/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.events;

import lorlara.tresos.datamodel2.data.node.INode;

/** A change of a node; the type is one of the bits below, as listeners give in their event masks. */
public interface INodeEvent {

    int NODE_ADDED = 2;
    int VALUE_CHANGED = 4;
    int NODE_REMOVED = 8;
    /** A node that was saved (clean) became dirty by one of the other changes. */
    int DIRTY_CHANGED = 16;
    int ATTRIBUTE_CHANGED = 32;
    int SCHEMA_BOUND = 64;
    int NODE_RENAMED = 128;
    int MARKER_CHANGED = 8192;

    INode getNode();

    int getEventType();
}
