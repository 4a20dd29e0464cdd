/*
 * Acts as the central singleton behind the navigator provider: it holds an ordered list of
 * ITresosContent helpers and answers each tree and label query by asking them in turn and taking
 * the first non-null answer. It also listens to project changes, configuration editor activation,
 * data model node changes and the JFace colour registry, and turns them into viewer refreshes
 * posted to the UI thread. The viewer becomes known only when inputChanged runs; before that,
 * getFont returns null and the refresh methods do nothing. Node changes are merged by a background
 * updater job that waits 800 ms and then refreshes either the active configuration's project or
 * the whole viewer. Viewer selection events are passed on to this class's own listeners on a
 * worker thread.
 */
package lorlara.tresos.launcher2.navigator.content;

import lorlara.tresos.datamodel2.data.DataModelEventManager;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.launcher2.editor.ConfigEditorHelper;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.editor.IConfigEditorListener;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.actions.OpenResourceAction;

public class TresosContentRegistry implements IProjectChangeListener, IConfigEditorListener, INodeEventListener, IPropertyChangeListener {
    /**
     * Created eagerly, so the constructor's listener registrations happen when the class is first
     * loaded.
     */
    public static final TresosContentRegistry INSTANCE = new TresosContentRegistry();

    private TresosContentRegistry() {
        // The order of this list decides which content answers a query first.
        m_tresosContents = new Vector<ITresosContent>();

        // always register our basic content helpers first!!
        registerTresosContent(new ProjectContent());
        registerTresosContent(new CategoryContent());

        // register to project changes
        ProjectManager.addProjectChangedListener(this);
        // register for editor changes
        ConfigEditorManager.INSTANCE.addEditorListener(this);

        ColorRegistry registry = JFaceResources.getColorRegistry();
        registry.addListener(this);

        // Created last; its constructor schedules it once at once, and with no change queued that
        // first run returns without refreshing.
        m_updaterJob = new ProjectExplorerUpdaterJob();
    }

    /**
     * Undoes the constructor's registrations and the viewer listeners added by inputChanged; node
     * listeners on project event managers are removed only through the project events.
     */
    public void dispose() {
        ProjectManager.removeProjectChangedListener(this);
        ConfigEditorManager.INSTANCE.removeEditorListener(this);

        ColorRegistry registry = JFaceResources.getColorRegistry();
        registry.removeListener(this);

        // Removing an SWT listener touches the widget, so it is done through UI.run.
        UI.run(new IR() {
            public void r() throws Exception {
                if ((m_mouseListener != null) && (!m_viewer.getControl().isDisposed())) {
                    m_viewer.getControl().removeMouseListener(m_mouseListener);
                }
            }
        });

        // This listener is only ever set after m_viewer, so m_viewer is non-null here.
        if (m_selectionListener != null) {
            m_viewer.removeSelectionChangedListener(m_selectionListener);
        }
    }

    /**
     * Listeners for selections re-broadcast by fireSelectionChanged; adding the same listener
     * twice keeps one entry.
     */
    private ListenerList<ISelectionChangedListener> m_selectionChangedListeners = new ListenerList<ISelectionChangedListener> ();

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        m_selectionChangedListeners.add(listener);
    }

    /**
     * Each listener runs inside a SafeRunnable, so an exception in one does not stop the others.
     * The whole loop runs as a reader job on the GUI updater worker thread, not in the caller.
     */
    protected void fireSelectionChanged(final SelectionChangedEvent event) {
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                Object[] listeners = m_selectionChangedListeners.getListeners();
                for (int i = 0; i < listeners.length; ++i) {
                    final ISelectionChangedListener listener = (ISelectionChangedListener) listeners[i];
                    SafeRunnable.run(new SafeRunnable() {
                        public void run() {
                            listener.selectionChanged(event);
                        }
                    });
                }
            }
        };
        WorkerThread.scheduleAsyncReader(Launcher2NLS.MSG_FIRE_SELECTION_CHANGES(),
                WorkerThread.THREAD.READER_GUI_UPDATER, runnable);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        m_selectionChangedListeners.remove(listener);
    }

    private Vector<ITresosContent> m_tresosContents = null;

    /**
     * Set by inputChanged and read by every refresh; null until the navigator hands over its
     * viewer.
     */
    private Viewer m_viewer = null;

    /**
     * Set when a config editor is activated and cleared on deactivation; the updater job uses it
     * to narrow a refresh to one project.
     */
    private ModuleConfiguration m_activeConfig = null;

    public void registerTresosContent(ITresosContent content) {
        m_tresosContents.add(content);
    }

    public void unregisterTresosContent(ITresosContent content) {
        m_tresosContents.remove(content);
    }

    /**
     * Resolves the owning project by element kind. An IResource maps through its IProject, and a
     * CategorizableModuleConfigElement through its module configuration. An EditorNode is first
     * replaced by its parent and then handled like a category node, which walks getParent upward
     * until a TresosProject appears. For example, an editor node under category C under project P
     * resolves as C, then P; if the chain reaches null first, the result is null.
     */
    public TresosProject getTresosProject(Object element) {
        if (element == null) {
            return null;
        }
        if (element instanceof TresosProject) {
            return (TresosProject) element;
        }
        if (element instanceof IResource) {
            return ProjectManager.getTresosProject(((IResource) element).getProject());
        }
        if (element instanceof EditorNode) {
            element = ((EditorNode) element).getParent();
        }
        if (element instanceof CategoryTreeNode) {
            // walk up the parents until a TresosProject is found
            Object parent;
            parent = this.getParent(element);
            while ((parent != null) && (!(parent instanceof TresosProject)))  {
                parent = this.getParent(parent);
            }
            if (parent == null) {
                return null;
            }
            return (TresosProject) parent;
        }
        if (element instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) element;
            return cmce.getModuleConfig().getProject();
        }
        return null;
    }

    /**
     * The first content giving a non-null array wins, even if that array is empty, and later
     * contents are not asked. With no answer, an empty array is returned, so callers never see
     * null.
     */
    public Object[] getChildren(Object parentElement) {
        for (ITresosContent content : m_tresosContents) {
            Object[] children = content.getChildren(parentElement);
            if (children != null) {
                return children;
            }
        }

        return new Object[0];
    }

    /**
     * Null when no content knows a parent, which is what ends the upward walk in getTresosProject.
     */
    public Object getParent(Object element) {
        for (ITresosContent content : m_tresosContents) {
            Object parent = content.getParent(element);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    public Viewer getViewer() {
        return m_viewer;
    }

    private ProjectExplorerUpdaterJob m_updaterJob;

    private MouseListener m_mouseListener = null;

    private ISelectionChangedListener m_selectionListener = null;

    /**
     * The mouse and selection listeners are created and attached only on the first call; later
     * calls only replace m_viewer and rebuild the category trees.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        m_viewer = viewer;

        if (m_mouseListener == null) {
            // add MouseListener to open an IProject with a double click if it is not opened yet
            m_mouseListener = new MouseAdapter() {

                @Override
                public void mouseDoubleClick(MouseEvent e) {
                    // Acts on the viewer's current selection, not on the point that was clicked.
                    ISelection sel = m_viewer.getSelection();
                    if (sel instanceof TreeSelection) {
                        TreeSelection treeSel = (TreeSelection) sel;
                        if (treeSel.getFirstElement() instanceof IProject) {
                            IProject proj = (IProject)treeSel.getFirstElement();
                            // Only closed projects are handled; a double click on an open project
                            // is left to the viewer.
                            if (proj.isOpen()) {
                                return;
                            }
                            // call OpenResourceAction
                            OpenResourceAction openResAction = new OpenResourceAction(m_viewer.getControl().getShell());
                            // OpenResourceAction works on the selection it was last given, so it
                            // must be fed the viewer's selection before run.
                            openResAction.selectionChanged(new SelectionChangedEvent(m_viewer, sel));
                            openResAction.run();

                        }
                    }
                }

            };
            m_viewer.getControl().addMouseListener(m_mouseListener);
        }

        // add a selection listener to the viewer
        if (m_selectionListener == null) {
            m_selectionListener = new ISelectionChangedListener() {
                public void selectionChanged(SelectionChangedEvent event) {
                    fireSelectionChanged(event);
                }
            };
            m_viewer.addSelectionChangedListener(m_selectionListener);
        }

        // update category trees
        CategoryTreeManager.rebuildAllCategoryTrees();
    }

    public Image getImage(Object element) {
        for (ITresosContent content : m_tresosContents) {
            Image image = content.getImage(element);
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    public String getText(Object element) {
        for (ITresosContent content : m_tresosContents) {
            String text = content.getText(element);
            if (text != null) {
                return text;
            }
        }
        // When no content supplies text, the element's toString is shown.
        return element.toString();
    }

    public Color getBackground(Object element) {
        for (ITresosContent content : m_tresosContents) {
            Color color = content.getBackground(element);
            if (color != null) {
                return color;
            }
        }
        return null;
    }

    public Color getForeground(Object element) {
        for (ITresosContent content : m_tresosContents) {
            Color color = content.getForeground(element);
            if (color != null) {
                return color;
            }
        }
        return null;
    }

    public Font getFont(Object element) {
        // Each content gets the first FontData of the control's font as a base; null leaves the
        // viewer's default font. The navigator may ask for labels before the content provider was
        // given its viewer (at start, for the projects it restores).
        if (m_viewer == null) {
            return null;
        }
        Font defaultFont = m_viewer.getControl().getFont();
        for (ITresosContent content : m_tresosContents) {
            Font font = content.getFont(element, defaultFont.getFontData()[0]);
            if (font != null) {
                return font;
            }
        }
        return null;
    }

    public String getDescription(Object element) {
        for (ITresosContent content : m_tresosContents) {
            String description = content.getDescription(element);
            if (description != null) {
                return description;
            }
        }
        return null;
    }

    // ********************************
    // IProjectChangeListener stuff
    // ********************************

    public int getMask() {
        // Subscribes to every project change type; internalNodeProjectChange then picks them
        // apart.
        return ProjectChangeEvent.ALL;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * Only posts the work; the event is handled later on the UI thread by
     * internalNodeProjectChange.
     */
    public synchronized void noteProjectChange(final ProjectChangeEvent e) {
        UI.runAsync(new IR() {
            public void r() throws Exception {
                internalNodeProjectChange(e);
            }
        });
    }

    /**
     * The event type is a bit mask, and one event can carry several flags, so each block tests its
     * own bits and they run in this fixed order. For example, an event with both CONFIG_ADD and
     * POST_SAVE adds the configuration to the category trees, refreshes the whole viewer and then
     * refreshes the project's subtree.
     */
    private void internalNodeProjectChange(final ProjectChangeEvent e) {
        if ((e.getType() & ProjectChangeEvent.CONFIG_ADD) != 0) {
            CategoryTreeManager.addConfig(e.getConfiguration());
            refreshViewer();
        }

        if ((e.getType() & ProjectChangeEvent.CONFIG_REMOVE) != 0) {
            CategoryTreeManager.removeConfig(e.getConfiguration());
            EditorNode.removeEditorNodes(e.getConfiguration());

            refreshViewer();
        }

        // An update is handled exactly like an add: the configuration is passed to addConfig
        // again.
        if ((e.getType() & ProjectChangeEvent.CONFIG_UPDATE) != 0) {
            CategoryTreeManager.addConfig(e.getConfiguration());
            refreshViewer();
        }

        TresosProject project = e.getProject();

        DataModelEventManager eventManager = project.getDataModel().getEventManager();

        // The node listener is registered before a project is created or loaded, so node changes
        // during that work already reach nodeChange; its events are delivered on the
        // READER_EDITOR_UPDATER thread.
        if ((e.getType() & (ProjectChangeEvent.PRE_CREATE | ProjectChangeEvent.PRE_LOAD)) != 0) {
            eventManager.registerNodeChangeListener(WorkerThread.THREAD.READER_EDITOR_UPDATER, this);
        }

        if ((e.getType() & ProjectChangeEvent.POST_UNLOAD) != 0) {
            eventManager.unregisterNodeChangeListener(this);
        }

        if ((e.getType() & (ProjectChangeEvent.CONFIG_ENABLE | ProjectChangeEvent.CONFIG_DISABLE)) != 0) {
            refreshStructuredViewer(project.getProject(), false);
        }

        if ((e.getType() & (ProjectChangeEvent.POST_OPEN | ProjectChangeEvent.POST_LOAD | ProjectChangeEvent.POST_SAVE)) != 0) {
            refreshStructuredViewer(project.getProject(), false);
        }

        if ((e.getType() & ProjectChangeEvent.POST_RENAME) != 0) {
            refreshStructuredViewer(project.getProject(), true);
        }

        if ((e.getType() & ProjectChangeEvent.PRE_RENAME) != 0) {
            // m_projectsAboutToClose counts PRE_CLOSE events not yet matched by a rename, close or
            // delete event, and it never drops below zero.
            if (m_projectsAboutToClose > 0) {
                m_projectsAboutToClose--;
            }

            CategoryTreeManager.removeCategoryTree(e.getOldProject());
            refreshViewer();
        }

        // After close or delete the project's category tree is dropped. For a
        // ConfigurationProject, the editor nodes of each module configuration are also removed
        // before the whole viewer is refreshed.
        if ((e.getType() & (ProjectChangeEvent.POST_CLOSE | ProjectChangeEvent.POST_DELETE)) != 0) {
            if (m_projectsAboutToClose > 0) {
                m_projectsAboutToClose--;
            }

            CategoryTreeManager.removeCategoryTree(project.getProject());
            if (project instanceof ConfigurationProject) {
                ConfigurationProject cp = (ConfigurationProject) project;
                List<ModuleConfiguration> moduleConfigs = cp.getModuleConfigurations();
                for (ModuleConfiguration moduleConfig : moduleConfigs) {
                    EditorNode.removeEditorNodes(moduleConfig);
                }

                refreshViewer();
            }
        }

        // While this counter is above zero, the updater job skips its refresh. For example, with
        // two projects closing it reaches 2; after the first POST_CLOSE it is 1, and refreshes are
        // still skipped.
        if ((e.getType() & ProjectChangeEvent.PRE_CLOSE) != 0) {
            eventManager.unregisterNodeChangeListener(this);
            m_projectsAboutToClose++;
        }

        if ((e.getType() & ProjectChangeEvent.PRE_DELETE) != 0) {
            eventManager.unregisterNodeChangeListener(this);
        }
    }

    public boolean isSyncWriter() {
        return false;
    }

    // ********************************
    // End of IProjectChangeListener stuff
    // ********************************

    // ********************************
    // Viewer refresh stuff
    // ********************************

    public void refreshViewer() {
        // The viewer is checked before posting and again inside the posted run, since it may be
        // disposed by the time the run executes.
        if (m_viewer == null) {
            return;
        }
        UI.runAsync(new IR() {
            public void r() throws Exception {
                if ((m_viewer != null) && (!m_viewer.getControl().isDisposed())) {
                    m_viewer.refresh();
                }
            }
        });
    }

    /**
     * With force, the input is set to null and back, which rebuilds the whole tree; this is the
     * POST_RENAME path. Without force, only the given project's subtree is refreshed. Nothing
     * happens unless the viewer is a StructuredViewer with a live control and display.
     */
    private synchronized void refreshStructuredViewer(final IProject project, final boolean force) {
        if (m_viewer == null) {
            return;
        }
        if (m_viewer instanceof StructuredViewer) {
            if (m_viewer.getControl().isDisposed()) {
                return;
            }
            if (m_viewer.getControl().getDisplay() == null) {
                return;
            }
            UI.runAsync(new IR() {
                public void r() throws Exception {
                    if ((m_viewer != null) && (!m_viewer.getControl().isDisposed())) {
                        if (force) {
                            Object input = ((StructuredViewer) m_viewer).getInput();
                            ((StructuredViewer) m_viewer).setInput(null);
                            ((StructuredViewer) m_viewer).setInput(input);
                        } else {
                            ((StructuredViewer) m_viewer).refresh(project);
                        }
                    }
                }
            });
        }
    }

    // ********************************
    // End of Viewer refresh stuff
    // ********************************

    // ********************************
    // IConfigEditorListener stuff
    // ********************************

    private int m_projectsAboutToClose = 0;

    /**
     * Never vetoes closing an editor.
     */
    public boolean editorAboutToClose(ModuleConfiguration configuration, String editorId) {
        return true;
    }

    public void editorActivated(ModuleConfiguration configuration, String editorId) {
        m_activeConfig = configuration;
    }

    public void editorClosed(ModuleConfiguration configuration, String editorId) {
        // nothing to cleanup here, we wait for the project to change then all of the EditorNodes will be deleted by us
    }

    /**
     * If no editor is found for the id, the method returns early and m_activeConfig keeps its
     * previous value. Otherwise the listener on the editor's home page schema node is removed, and
     * clearing m_activeConfig makes the next updater run refresh the whole viewer.
     */
    public void editorDeactivated(ModuleConfiguration configuration, String editorId) {
        AbstractEditor<Control, Composite> editor = ConfigEditorHelper.getEditorById(editorId);

        if (null == editor) {
            return;
        }
        IDataNode hpNode = editor.getHomePageNode();
        if (hpNode != null) {
            editor.unregisterNodeChangeListener(this, hpNode.getBoundSchemaNode());
        }

        m_activeConfig = null;
    }

    // ********************************
    // End of IConfigEditorListener stuff
    // ********************************

    // ********************************
    // NodeChangeListener stuff
    // ********************************

    public int getEventMask() {
        return 8314;
    }

    /**
     * Only flags the change; the updater job does the refresh, so a burst of node changes ends in
     * one refresh.
     */
    public void nodeChange(NodeChangeSet changeSet) {
        m_updaterJob.queueNodeChange();
    }

    // ********************************
    // End of NodeChangeListener stuff
    // ********************************

    // ********************************
    // PropertyChangeEvent handling
    // ********************************

    public void propertyChange(PropertyChangeEvent event) {
        // Every content is asked, even after one has answered yes, and a single yes is enough for
        // one full refresh.
        boolean refresh = false;

        for (ITresosContent content : m_tresosContents) {
            if (content.refreshNeeded(event)) {
                refresh = true;
            }
        }

        if (refresh && (m_viewer != null)) {
            UI.runAsync(new IR() {
                public void r() {
                    if ((m_viewer != null) && (!m_viewer.getControl().isDisposed())) {
                        m_viewer.refresh();
                    }
                }
            });
        }
    }

    // ********************************
    // End of PropertyChangeEvent handling
    // ********************************

    private class ProjectExplorerUpdaterJob extends AbstractWorkerJob {

        /**
         * Coalesces node changes: queueNodeChange sets a flag and reschedules the job, and doRun,
         * started 800 ms after scheduling, clears the flag and posts one refresh. Scheduling once
         * at construction lets the first run find no flag and return.
         */
        public ProjectExplorerUpdaterJob() {
            super("ProjectExplorer Updater", false);
            WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, this);
        }

        /**
         * Guarded by m_hasNodeChangesLock; m_semaphore keeps two doRun calls from overlapping.
         */
        private boolean m_hasNodeChanges = false;
        private Object m_hasNodeChangesLock = new Object();
        private Object m_semaphore = new Object();

        public void queueNodeChange() {
            synchronized (m_hasNodeChangesLock) {
                m_hasNodeChanges = true;
            }
            // Whether a run refreshes depends on the flag, not on how often the job was scheduled;
            // changes during the 800 ms wait all fold into one flag.
            WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, this);
        }

        private final static long SLEEP_MILLIS = 800L;

        @Override
        public long getStartDelay() {
            return SLEEP_MILLIS;
        }

        @Override
        public OperationStatus doRun() {
            // The flag is read and cleared under its lock, so a change arriving after the clear
            // sets it again and leads to another refresh on a later run.
            synchronized (m_semaphore) {
                synchronized (m_hasNodeChangesLock) {
                    if (!m_hasNodeChanges) {
                        return OperationStatus.getOkStatus();
                    }

                    m_hasNodeChanges = false;
                }

                UI.runAsync(new IR() {
                    public void r() {
                        // The counter is read when the posted run executes, so a close that began
                        // after scheduling also suppresses the refresh.
                        if (m_projectsAboutToClose > 0) {
                            // skip the refresh while projects are about to close
                            return;
                        }

                        // With an active configuration, only its project's subtree is refreshed.
                        // Otherwise, including when the viewer is not a StructuredViewer, the
                        // whole viewer is refreshed.
                        if ((m_viewer != null) && (m_viewer instanceof StructuredViewer) &&
                                (m_activeConfig != null)) {
                            if (!m_viewer.getControl().isDisposed()) {
                                ((StructuredViewer) m_viewer).refresh(m_activeConfig.getProject().getProject());
                            }

                        } else {

                            if ((m_viewer != null) && !m_viewer.getControl().isDisposed()) {
                                m_viewer.refresh();
                            }
                        }
                    }
                });
                return OperationStatus.getOkStatus();
            }
        }
    }
}
