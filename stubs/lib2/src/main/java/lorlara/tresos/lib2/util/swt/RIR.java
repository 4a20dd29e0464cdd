/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

/** A body with a result of type T that UI runs on the display thread. */
public abstract class RIR<T> {
    public abstract T rr() throws Exception;
}
