/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.AbstractContentOutline;
import lorlara.tresos.datamodel2.ui.swt.selection.DataNodeSelection;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.ISaveablesSource;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The workbench part (editor id {@link #ID}) that shows one editor of the EclipseEditorManager. Its dirty
 * state and saveable come from the editor's save handler, its selection is the editor's selected node,
 * and it hands out the editor's views (outline, description, ...) and the tabbed properties page.
 */
public class EclipseEditorPart extends EditorPart
        implements ISaveablePart2, ISaveablesSource, ITabbedPropertySheetPageContributor {

    public static final String ID = "lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart";
    public static final String PROPERTY_CONTRIBUTOR_ID = "lorlara.tresos.datamodel2.ui.propertyContributor";

    private AbstractEditor<Control, Composite> m_editor;
    private AbstractEclipseEditorSaveHandler m_saveHandler;
    private Control m_control;
    private final SelectionProvider m_selectionProvider = new SelectionProvider();
    private final Runnable m_dirtyListener = () -> UI.runAsync(() -> firePropertyChange(org.eclipse.ui.IEditorPart.PROP_DIRTY));
    private final Consumer<IDataNode> m_selectionListener = node -> UI.runAsync(() -> m_selectionProvider
            .setSelection(node == null ? DataNodeSelection.EMPTY : new DataNodeSelection(node, m_editor)));

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        if (!(input instanceof DataModelEditorInput)) {
            throw new PartInitException("Not a data model editor input: " + input);
        }
        setSite(site);
        setInput(input);
        @SuppressWarnings("unchecked")
        DataModelEditorInput<Control, Composite> in = (DataModelEditorInput<Control, Composite>) input;
        m_editor = in.getDescriptor().getEditor();
        Object handler = in.getDescriptor().getSaveHandler();
        if (handler instanceof AbstractEclipseEditorSaveHandler) {
            m_saveHandler = (AbstractEclipseEditorSaveHandler) handler;
            m_saveHandler.addCheckDirtyListener(m_dirtyListener);
        }
        site.setSelectionProvider(m_selectionProvider);
        updateTitle();
    }

    /** Takes over the editor's title, the input's tooltip and, for SWT editors, the icon. */
    public void updateTitle() {
        setPartName(getEditorInput().getName());
        setTitleToolTip(getEditorInput().getToolTipText());
        if (m_editor instanceof SWTMultiPageEditor && ((SWTMultiPageEditor) m_editor).getIcon() != null) {
            setTitleImage(((SWTMultiPageEditor) m_editor).getIcon());
        }
    }

    public AbstractEditor<Control, Composite> getEditor() {
        return m_editor;
    }

    @Override
    public void createPartControl(Composite parent) {
        OperationStatus status = OperationStatus.getOkStatus();
        if (!m_editor.isInitialized()) {
            m_editor.init(status);
        }
        m_control = m_editor.createControl(parent, status);
        m_editor.addSelectionListener(m_selectionListener);
        if (!status.isOk()) {
            m_editor.log(status);
        }
    }

    @Override
    public void setFocus() {
        if (m_control != null && !m_control.isDisposed()) {
            m_control.setFocus();
        }
    }

    @Override
    public boolean isDirty() {
        return m_saveHandler != null && m_saveHandler.isDirty();
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        Saveable saveable = m_saveHandler == null ? null : m_saveHandler.getSaveable();
        if (saveable != null) {
            try {
                saveable.doSave(monitor);
            } catch (CoreException e) {
                lorlara.tresos.lib2.errorlog.ErrorLog.INSTANCE.log(e);
            }
        }
        firePropertyChange(org.eclipse.ui.IEditorPart.PROP_DIRTY);
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public int promptToSaveOnClose() {
        DataModelEditorInput<?, ?> input = (DataModelEditorInput<?, ?>) getEditorInput();
        if (!EclipseEditorManager.INSTANCE.canClose(input.getId())) {
            return CANCEL;
        }
        return m_saveHandler == null ? DEFAULT : m_saveHandler.promptToSaveOnClose();
    }

    @Override
    public Saveable[] getSaveables() {
        Saveable saveable = m_saveHandler == null ? null : m_saveHandler.getSaveable();
        return saveable == null ? new Saveable[0] : new Saveable[] { saveable };
    }

    @Override
    public Saveable[] getActiveSaveables() {
        return getSaveables();
    }

    @Override
    public String getContributorId() {
        return PROPERTY_CONTRIBUTOR_ID;
    }

    /** Hands out the properties page, the outline and the editor's views by their type. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> T getAdapter(Class<T> adapter) {
        if (adapter == IPropertySheetPage.class) {
            return adapter.cast(new TabbedPropertySheetPage(this));
        }
        if (m_editor != null && adapter == IContentOutlinePage.class) {
            Object view = m_editor.createView((Class) AbstractContentOutline.class);
            return adapter.isInstance(view) ? adapter.cast(view) : null;
        }
        if (m_editor != null && AbstractView.class.isAssignableFrom(adapter)) {
            Object view = m_editor.createView((Class) adapter);
            return adapter.isInstance(view) ? adapter.cast(view) : null;
        }
        return super.getAdapter(adapter);
    }

    @Override
    public void dispose() {
        if (m_saveHandler != null) {
            m_saveHandler.removeCheckDirtyListener(m_dirtyListener);
        }
        if (m_editor != null) {
            m_editor.removeSelectionListener(m_selectionListener);
        }
        super.dispose();
    }

    /** Holds the part's selection and tells its listeners. */
    private static class SelectionProvider implements ISelectionProvider {
        private final List<ISelectionChangedListener> m_listeners = new CopyOnWriteArrayList<>();
        private ISelection m_selection = DataNodeSelection.EMPTY;

        @Override
        public void addSelectionChangedListener(ISelectionChangedListener listener) {
            m_listeners.add(listener);
        }

        @Override
        public void removeSelectionChangedListener(ISelectionChangedListener listener) {
            m_listeners.remove(listener);
        }

        @Override
        public ISelection getSelection() {
            return m_selection;
        }

        @Override
        public void setSelection(ISelection selection) {
            m_selection = selection;
            SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
            for (ISelectionChangedListener listener : m_listeners) {
                listener.selectionChanged(event);
            }
        }
    }
}
