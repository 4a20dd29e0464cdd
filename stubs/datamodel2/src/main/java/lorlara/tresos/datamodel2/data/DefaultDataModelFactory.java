/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data;

/** The factory that nodes of the plain model are made by. */
public class DefaultDataModelFactory {

    public static final DefaultDataModelFactory INSTANCE = new DefaultDataModelFactory();

    protected DefaultDataModelFactory() {
    }
}
