/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.marker;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;

/** A marker was set on or removed from a node. */
public class MarkerChangeEvent implements INodeEvent {

    private final INodeMarker m_marker;
    private final boolean m_set;

    public MarkerChangeEvent(INodeMarker marker, boolean set) {
        m_marker = marker;
        m_set = set;
    }

    public INodeMarker getMarker() {
        return m_marker;
    }

    /** True if the marker was set, false if it was removed. */
    public boolean isSetEvent() {
        return m_set;
    }

    @Override
    public INode getNode() {
        return m_marker.getNode();
    }

    @Override
    public int getEventType() {
        return MARKER_CHANGED;
    }
}
