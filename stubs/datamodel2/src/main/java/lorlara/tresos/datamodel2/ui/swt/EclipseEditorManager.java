/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.datamodel2.ui.IEditorManagerListener;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The editors of the workbench: each registered editor opens in an EclipseEditorPart; the part events of
 * the workbench windows reach the listeners as editor activations, deactivations and closes.
 */
public class EclipseEditorManager extends AbstractEditorManager<Control, Composite> {

    public static final EclipseEditorManager INSTANCE = new EclipseEditorManager();

    private volatile boolean m_registered;
    private volatile boolean m_disposed;
    private volatile boolean m_canShutdownSilently;

    private final IPartListener2 m_partListener = new IPartListener2() {
        @Override
        public void partActivated(IWorkbenchPartReference ref) {
            String id = idOf(ref);
            if (id != null) {
                for (IEditorManagerListener listener : getListeners()) {
                    listener.editorActivated(id);
                }
            }
        }

        @Override
        public void partDeactivated(IWorkbenchPartReference ref) {
            String id = idOf(ref);
            if (id != null) {
                for (IEditorManagerListener listener : getListeners()) {
                    listener.editorDeactivated(id);
                }
            }
        }

        @Override
        public void partClosed(IWorkbenchPartReference ref) {
            String id = idOf(ref);
            if (id != null) {
                for (IEditorManagerListener listener : getListeners()) {
                    listener.editorClosed(id);
                }
            }
        }
    };

    private final IWindowListener m_windowListener = new IWindowListener() {
        @Override
        public void windowOpened(IWorkbenchWindow window) {
            window.getPartService().addPartListener(m_partListener);
        }

        @Override
        public void windowClosed(IWorkbenchWindow window) {
            window.getPartService().removePartListener(m_partListener);
        }

        @Override
        public void windowActivated(IWorkbenchWindow window) {
        }

        @Override
        public void windowDeactivated(IWorkbenchWindow window) {
        }
    };

    private EclipseEditorManager() {
    }

    private static String idOf(IWorkbenchPartReference ref) {
        IWorkbenchPart part = ref.getPart(false);
        if (part instanceof EclipseEditorPart) {
            return ((DataModelEditorInput<?, ?>) ((EclipseEditorPart) part).getEditorInput()).getId();
        }
        return null;
    }

    public boolean isRegisteredAtWorkbench() {
        return m_registered;
    }

    /** Listens to the part events of all workbench windows, present and future. */
    public void registerAtWorkbench() {
        if (m_registered || !PlatformUI.isWorkbenchRunning()) {
            return;
        }
        m_registered = true;
        UI.run(() -> {
            IWorkbench workbench = PlatformUI.getWorkbench();
            workbench.addWindowListener(m_windowListener);
            for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
                window.getPartService().addPartListener(m_partListener);
            }
        });
    }

    public void addEditor(String id, String tooltip, IDataNode node, IResource resource,
            AbstractEditor<Control, Composite> editor, AbstractEclipseEditorSaveHandler saveHandler,
            OperationStatus status) {
        if (getEditorDescriptor(id) != null) {
            status.addStatus(NodeStatus.error("EDITOR_EXISTS", id));
            return;
        }
        addDescriptor(new EditorDescriptor<>(id, tooltip, node, resource, editor, saveHandler));
    }

    /** Closes the editor's part (without saving), forgets the editor and disposes it. */
    public void removeEditor(AbstractEditor<Control, Composite> editor, OperationStatus status) {
        EditorDescriptor<Control, Composite> descriptor = getEditorDescriptor(editor);
        if (descriptor == null) {
            return;
        }
        closeEditor(descriptor.getId(), status);
        removeDescriptor(descriptor);
        if (descriptor.getSaveHandler() instanceof AbstractEclipseEditorSaveHandler) {
            ((AbstractEclipseEditorSaveHandler) descriptor.getSaveHandler()).dispose();
        }
        editor.dispose();
    }

    /** Opens (or brings up) the editor's part and shows the node in it. Runs on the UI thread. */
    public void showEditor(String id, IDataNode node, boolean activate, OperationStatus status) {
        EditorDescriptor<Control, Composite> descriptor = getEditorDescriptor(id);
        if (descriptor == null) {
            status.addStatus(NodeStatus.error("NO_SUCH_EDITOR", id));
            return;
        }
        UI.run(() -> {
            IWorkbenchPage page = getActivePage();
            if (page == null) {
                status.addStatus(NodeStatus.error("NO_WORKBENCH_PAGE", id));
                return;
            }
            try {
                IEditorPart part = page.openEditor(new DataModelEditorInput<>(descriptor), EclipseEditorPart.ID, activate);
                if (node != null && part instanceof EclipseEditorPart) {
                    ((EclipseEditorPart) part).getEditor().navigateTo(node, status);
                }
            } catch (PartInitException e) {
                status.addStatus(NodeStatus.error("CANNOT_OPEN_EDITOR", id, e.getMessage()));
            }
        });
    }

    /** Shows the node in the first editor whose data node holds it. */
    public void showEditor(IDataNode node, boolean activate, OperationStatus status) {
        EditorDescriptor<Control, Composite>[] descriptors = getEditorDescriptions(node, status);
        if (descriptors.length == 0) {
            status.addStatus(NodeStatus.error("NO_EDITOR_FOR_NODE", node == null ? null : node.getName()));
            return;
        }
        showEditor(descriptors[0].getId(), node, activate, status);
    }

    public boolean isEditorOpen(String id, IDataNode node, OperationStatus status) {
        return !findParts(id).isEmpty();
    }

    public boolean isEditorOnTop(String id, IDataNode node, OperationStatus status) {
        List<EclipseEditorPart> parts = findParts(id);
        return UI.run(new lorlara.tresos.lib2.util.swt.RIR<Boolean>() {
            @Override
            public Boolean rr() {
                IWorkbenchPage page = getActivePage();
                return page != null && parts.contains(page.getActiveEditor());
            }
        }, Boolean.FALSE);
    }

    /** Closes the editor's parts without saving. */
    public void closeEditor(String id, OperationStatus status) {
        List<EclipseEditorPart> parts = findParts(id);
        if (parts.isEmpty()) {
            return;
        }
        UI.run(() -> {
            for (EclipseEditorPart part : parts) {
                part.getSite().getPage().closeEditor(part, false);
            }
        });
    }

    /** Tells the listeners that the editor is about to be closed by the program. */
    public void aboutToClose(EditorDescriptor<Control, Composite> descriptor) {
        if (descriptor != null) {
            fireAboutToClose(descriptor.getId());
        }
    }

    boolean canClose(String id) {
        return fireAboutToClose(id);
    }

    /** The descriptor already carries the new id; the open parts take over the new title. */
    public void renameEditor(String oldId, String newId) {
        List<EclipseEditorPart> parts = findParts(newId);
        UI.run(() -> {
            for (EclipseEditorPart part : parts) {
                part.updateTitle();
            }
        });
    }

    public void updateView(String id, OperationStatus status) {
        EditorDescriptor<Control, Composite> descriptor = getEditorDescriptor(id);
        if (descriptor != null) {
            descriptor.getEditor().updateView(status);
        }
    }

    public void dispose() {
        m_disposed = true;
        if (m_registered && PlatformUI.isWorkbenchRunning()) {
            UI.run(() -> {
                IWorkbench workbench = PlatformUI.getWorkbench();
                workbench.removeWindowListener(m_windowListener);
                for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
                    window.getPartService().removePartListener(m_partListener);
                }
            });
        }
        m_registered = false;
    }

    public boolean isDisposed() {
        return m_disposed;
    }

    public boolean isCanShutdownSilently() {
        return m_canShutdownSilently;
    }

    public void setCanShutdownSilently(boolean silently) {
        m_canShutdownSilently = silently;
    }

    private static IWorkbenchPage getActivePage() {
        if (!PlatformUI.isWorkbenchRunning()) {
            return null;
        }
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
            window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        }
        return window == null ? null : window.getActivePage();
    }

    /** The open parts of the editor with the id, in all windows. */
    private static List<EclipseEditorPart> findParts(String id) {
        List<EclipseEditorPart> parts = new ArrayList<>();
        if (!PlatformUI.isWorkbenchRunning()) {
            return parts;
        }
        UI.run(() -> {
            for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
                for (IWorkbenchPage page : window.getPages()) {
                    for (IEditorReference ref : page.getEditorReferences()) {
                        IEditorPart part = ref.getEditor(false);
                        if (part instanceof EclipseEditorPart
                                && id.equals(((DataModelEditorInput<?, ?>) part.getEditorInput()).getId())) {
                            parts.add((EclipseEditorPart) part);
                        }
                    }
                }
            }
        });
        return parts;
    }
}
