/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;
import lorlara.tresos.lib2.job.WorkerThread;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/** An editor view shown in the workbench's outline: a page whose selection is the node selected in it. */
public abstract class AbstractContentOutline extends AbstractView<Control, Composite>
        implements IContentOutlinePage, IPageBookViewPage {

    /**
     * Registers itself as the page site's selection provider in init and holds the selection
     * itself: setSelection turns null into the empty node selection and notifies each listener in
     * turn. The copy-on-write list lets a listener unregister during that notification.
     */
    private final List<ISelectionChangedListener> m_selectionListeners = new CopyOnWriteArrayList<>();
    private ISelection m_selection = DataNodeSelection.EMPTY;
    private IPageSite m_site;

    protected AbstractContentOutline(AbstractEditor<Control, Composite> editor, DataModel model) {
        super(editor, model, WorkerThread.THREAD.READER_EDITOR_UPDATER);
    }

    @Override
    public void init(IPageSite site) {
        m_site = site;
        site.setSelectionProvider(this);
    }

    @Override
    public IPageSite getSite() {
        return m_site;
    }

    @Override
    public void setActionBars(IActionBars actionBars) {
    }

    @Override
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        m_selectionListeners.add(listener);
    }

    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        m_selectionListeners.remove(listener);
    }

    @Override
    public ISelection getSelection() {
        return m_selection;
    }

    @Override
    public void setSelection(ISelection selection) {
        m_selection = selection == null ? DataNodeSelection.EMPTY : selection;
        SelectionChangedEvent event = new SelectionChangedEvent(this, m_selection);
        for (ISelectionChangedListener listener : m_selectionListeners) {
            listener.selectionChanged(event);
        }
    }
}
