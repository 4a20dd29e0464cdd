/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

/** A body without result that UI runs on the display thread. */
@FunctionalInterface
public interface IR {
    void r() throws Exception;
}
