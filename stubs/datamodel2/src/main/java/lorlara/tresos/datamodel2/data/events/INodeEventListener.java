/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.events;

/** Is told about node changes whose type is in its event mask. */
public interface INodeEventListener {

    int getEventMask();

    void nodeChange(NodeChangeSet changeSet);
}
