/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt.wizard.dynamic;

import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A page contributed to a dynamic wizard. It is no JFace page itself: a DynamicWizardPageContainer
 * shows it in a wizard, other callers may put its control anywhere (e.g. in a tab). The id and the
 * id of the page it follows (dependsOn, "" for none) order the pages.
 */
public abstract class AbstractDynamicWizardPage {

    /** Told when the content of a page changed, so that it can be checked again. */
    public interface IDynamicWizardPageListener {
        void notifyPageChange();
    }

    private final List<IDynamicWizardPageListener> m_listeners = new CopyOnWriteArrayList<>();
    private String m_id;
    private String m_dependsOn;

    public void init(String id, String dependsOn, OperationStatus status) {
        m_id = id;
        m_dependsOn = dependsOn;
    }

    public String getId() {
        return m_id;
    }

    public String getDependsOn() {
        return m_dependsOn;
    }

    public abstract String getTitle();

    /** The description shown below the title; null for none. */
    public String getMessage() {
        return null;
    }

    public String getPageName() {
        return getTitle();
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /** Creates the page's control below parent; problems go to status. */
    public abstract Control createControl(Composite parent, OperationStatus status);

    /** The first problem of the page's content, or null when it is complete. */
    public abstract String checkPageContent();

    /** The page became the visible one. */
    public void pageSelected() {
    }

    public void performFinish(OperationStatus status) {
    }

    public void performCancel(OperationStatus status) {
    }

    public void addDynamicWizardPageListener(IDynamicWizardPageListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeDynamicWizardPageListener(IDynamicWizardPageListener listener) {
        m_listeners.remove(listener);
    }

    /** Tells the listeners that the page's content changed. */
    protected void notifyPageChange() {
        for (IDynamicWizardPageListener listener : m_listeners) {
            listener.notifyPageChange();
        }
    }
}
