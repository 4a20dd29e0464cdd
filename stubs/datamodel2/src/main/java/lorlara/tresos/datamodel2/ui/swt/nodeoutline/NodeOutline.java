/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;

/** The tree of the editor's data nodes below its home page node; selecting a node shows it in the editor. */
public class NodeOutline extends AbstractContentOutline {

    private TreeViewer m_viewer;
    private boolean m_updating;

    public NodeOutline(AbstractEditor<Control, Composite> editor, DataModel model) {
        super(editor, model);
    }

    @Override
    protected void doInit(OperationStatus status) {
    }

    @Override
    public void createControl(Composite parent) {
        if (!isInitialized()) {
            OperationStatus status = OperationStatus.getOkStatus();
            init(status);
        }
        m_viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        m_viewer.setContentProvider(new NodeOutlineContentProvider());
        m_viewer.setLabelProvider(new NodeOutlineLabelProvider());
        m_viewer.setInput(home());
        m_viewer.addSelectionChangedListener(e -> {
            Object first = ((IStructuredSelection) e.getSelection()).getFirstElement();
            if (m_updating || !(first instanceof IDataNode) || getEditor() == null) {
                return;
            }
            OperationStatus status = OperationStatus.getOkStatus();
            getEditor().navigateTo((IDataNode) first, status);
            if (!status.isOk()) {
                getEditor().log(status);
            }
        });
        showCurrentNode();
    }

    @Override
    public void setActionBars(IActionBars actionBars) {
        Action labels = new Action("Show labels", IAction.AS_CHECK_BOX) {
            @Override
            public void run() {
                ShowLabelData.getInstance().setShowLabels(isChecked());
                redraw();
            }
        };
        labels.setChecked(ShowLabelData.getInstance().isShowLabels());
        actionBars.getToolBarManager().add(labels);
    }

    @Override
    public Control getControl() {
        return m_viewer == null ? null : m_viewer.getControl();
    }

    @Override
    public Composite getComponent() {
        return m_viewer == null ? null : m_viewer.getTree();
    }

    @Override
    public void setFocus() {
        if (m_viewer != null && !m_viewer.getControl().isDisposed()) {
            m_viewer.getControl().setFocus();
        }
    }

    @Override
    public boolean canShow(IDataNode node, OperationStatus status) {
        IDataNode home = home();
        for (INode n = node; n != null; n = n.getParent()) {
            if (n == home) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected IDataNode doShow(IDataNode node, OperationStatus status) {
        UI.run(() -> {
            if (m_viewer == null || m_viewer.getControl().isDisposed()) {
                return;
            }
            followHome();
            m_updating = true;
            try {
                m_viewer.setSelection(new StructuredSelection(node), true);
            } finally {
                m_updating = false;
            }
        });
        setSelection(new DataNodeSelection(node, getEditor()));
        return node;
    }

    @Override
    protected void doHide(OperationStatus status) {
        UI.run(() -> {
            if (m_viewer != null && !m_viewer.getControl().isDisposed()) {
                m_viewer.setSelection(StructuredSelection.EMPTY);
            }
        });
    }

    private IDataNode home() {
        return getEditor() == null ? null : getEditor().getHomePageNode();
    }

    /** Takes the editor's home node as the input where it changed (a reloaded configuration gives a new one). */
    private void followHome() {
        IDataNode home = home();
        if (m_viewer.getInput() != home) {
            m_viewer.setInput(home);
        }
    }

    @Override
    public void redraw() {
        UI.runAsync(() -> {
            if (m_viewer != null && !m_viewer.getControl().isDisposed()) {
                followHome();
                m_viewer.refresh(true);
            }
        });
    }

    @Override
    public void updateView(OperationStatus status) {
        redraw();
    }

    @Override
    public void dispose() {
        super.dispose();
        m_viewer = null;
    }
}
