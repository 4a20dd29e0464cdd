/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.variants;

/** The kinds of variant change and when listeners hear about them. */
public class VariantChangeEvent {

    public static enum EVENT_TYPE {
        SELECTABLES_CHANGED, ACTIVE_SELECTABLE_CHANGED
    }

    public static enum EVENT_TIME {
        PRE_NODE_EVENTS, POST_NODE_EVENTS
    }

    private VariantChangeEvent() {
    }
}
