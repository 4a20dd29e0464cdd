package lorlara.tresos.launcher2.about.generictable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Supplies text, image and colors of a table cell for an element.
 */
public interface IProvider {

  /**
   * The text is used for display, sorting and search filtering.
   */
  public String getText(Object element);

  public Image getImage(Object element);

  public Color getForegroundColor(Object element);

  public Color getBackgroundColor(Object element);

}
