/*
 * Used as a column's provider, it leaves that column's cells blank, makes its rows compare as
 * equal when sorting by it, and never lets it match a non-blank filter.
 */
package lorlara.tresos.launcher2.about.generictable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Provider returning an empty text and no image or colors.
 */
public class DefaultProvider implements IProvider {

  public DefaultProvider() {
  }

  public String getText(Object element) {
    return "";
  }

  public Image getImage(Object element) {
    return null;
  }

  public Color getForegroundColor(Object element) {
    return null;
  }

  public Color getBackgroundColor(Object element) {
    return null;
  }

}
