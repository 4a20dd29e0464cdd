/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

/** A workbench part that asks for a perspective when it opens. */
public interface IPartPrefersPerspective {

    /** The perspective to switch to, or null for none. */
    String getFinalPerspectiveId();

    /** Perspectives in which the part is content to stay, or null. */
    String[] getPreferredPerspectiveIds();
}
