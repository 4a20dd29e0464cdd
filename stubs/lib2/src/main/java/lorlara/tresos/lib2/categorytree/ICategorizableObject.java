/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree;

/** An object that a {@link CategoryTree} sorts into categories (through the category providers). */
public interface ICategorizableObject {
}
