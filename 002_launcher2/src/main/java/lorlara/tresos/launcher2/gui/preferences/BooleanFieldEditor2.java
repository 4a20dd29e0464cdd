package lorlara.tresos.launcher2.gui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A boolean field editor whose check box can be reached from outside, so that a page can set it
 * without storing the preference.
 */
public class BooleanFieldEditor2 extends BooleanFieldEditor {

    public BooleanFieldEditor2(String name, String label, Composite parent) {
        super(name, label, parent);
    }

    @Override
    public Button getChangeControl(Composite parent) {
        return super.getChangeControl(parent);
    }
}
