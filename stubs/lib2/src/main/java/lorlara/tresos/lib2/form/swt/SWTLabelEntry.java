/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.form.swt;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** A bold caption label of a form. */
public class SWTLabelEntry {

    private final Label m_label;

    public SWTLabelEntry(Composite parent, TresosFormToolkit toolkit, String text) {
        m_label = new Label(parent, SWT.NONE);
        toolkit.adapt(m_label);
        m_label.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        m_label.setText(text == null ? "" : text); //$NON-NLS-1$
    }

    public void setLayoutData(Object layoutData) {
        m_label.setLayoutData(layoutData);
    }
}
