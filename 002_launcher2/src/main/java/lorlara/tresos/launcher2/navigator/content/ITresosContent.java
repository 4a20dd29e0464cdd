/*
 * Contract for one navigator content part, combining tree structure (children, parent) with label
 * data (image, text, description, colors, font). refreshNeeded reports whether a property change
 * needs a redraw. The implementations return null when they have nothing for an element.
 */
package lorlara.tresos.launcher2.navigator.content;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public abstract interface ITresosContent
{
    public abstract Object[] getChildren(Object parentElement);

    public abstract Object getParent(Object element);

    public abstract Image getImage(Object element);

    public abstract String getText(Object element);
    
    public abstract String getDescription(Object element);

    public abstract Color getBackground(Object element);

    public abstract Color getForeground(Object element);

    public abstract Font getFont(Object element, FontData defaultFontData);

    public abstract boolean refreshNeeded(PropertyChangeEvent event);
}
