/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.lib2.util.OperationStatus;

/** Something that shows model data in a component of type P, made of controls of type C. */
public abstract class AbstractViewer<C, P> {

    private boolean m_initialized;

    /** Initializes once; a failed init (status not ok) may be retried. */
    public void init(OperationStatus status) {
        if (m_initialized) {
            return;
        }
        OperationStatus s = OperationStatus.getOkStatus();
        doInit(s);
        status.addStatus(s);
        m_initialized = s.isOk();
    }

    public boolean isInitialized() {
        return m_initialized;
    }

    protected void setInitialized(boolean initialized) {
        m_initialized = initialized;
    }

    protected abstract void doInit(OperationStatus status);

    public abstract P getComponent();

    public abstract void redraw();

    public abstract void updateView(OperationStatus status);
}
