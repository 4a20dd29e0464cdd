package lorlara.tresos.launcher2.gui.views.info;

import org.eclipse.swt.graphics.Image;

/**
 * One row of an outline category: a label with one or more values. The meta outline page reads
 * the fields, the information property section the getters.
 */
public class OutlineEntry {
    public final Image icon;
    public final String label;
    public final String[] values;

    public OutlineEntry(Image icon, String label, String[] values) {
        this.icon = icon;
        this.label = label;
        this.values = values;
    }

    public String getLabel() {
        return label;
    }

    /** The values joined by ", ", e.g. {"a", "b"} gives "a, b". */
    public String getValue() {
        return values == null ? "" : String.join(", ", values);
    }
}
