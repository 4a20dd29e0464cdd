/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.events;

import java.util.ArrayList;
import java.util.List;

/** The node events handed to a listener at once. */
public class NodeChangeSet {

    private final List<INodeEvent> m_events;

    public NodeChangeSet(List<INodeEvent> events) {
        m_events = new ArrayList<>(events);
    }

    /** The events whose type is in the mask. */
    public List<INodeEvent> getNodeEvents(int mask) {
        List<INodeEvent> result = new ArrayList<>();
        for (INodeEvent event : m_events) {
            if ((event.getEventType() & mask) != 0) {
                result.add(event);
            }
        }
        return result;
    }
}
