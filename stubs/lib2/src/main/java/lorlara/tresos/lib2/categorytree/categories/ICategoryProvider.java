/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree.categories;

import lorlara.tresos.lib2.categorytree.ICategorizableObject;

/** Tells the categories of objects it knows; gives null for others. */
public interface ICategoryProvider {

    ICategoryClass[] getCategoryClass(ICategorizableObject element);

    String getCategoryValue(ICategorizableObject element, ICategoryClass category);
}
