/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.categorytree.categories;

import org.eclipse.swt.graphics.Image;

/**
 * A kind of category (e.g. layer, type). Its path lists the ids of the categories above it in a tree,
 * outermost first.
 */
public interface ICategoryClass {

    String getId();

    String getLabel();

    String[] getPath();

    Image getIcon(boolean enabled);
}
