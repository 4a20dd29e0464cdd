/*
 * Keeps one shared registry that maps each pair of module configuration and editor id to the SWT
 * editor built for it, and drives those editors through creation, initialisation, renaming,
 * refresh, closing and removal. The triggers are project-change events, callbacks from
 * EclipseEditorManager, model updates that fire no events, and project lock changes. Editors are
 * registered with the editor manager under an instance id of the form
 * "project:configuration:editorId", and several methods parse that string back by splitting at its
 * first and last colon. Batch work runs inside LoaderWorkerJob, which schedules itself when it is
 * constructed. Lock state is tracked per project name, filled when an editor is activated and
 * emptied when it is closed. Most methods do nothing until init has run, and updateView throws
 * instead.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.ModelChangeWithoutEventsNotifier;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.datamodel2.ui.AbstractMultiPageEditor;
import lorlara.tresos.datamodel2.ui.IEditorManagerListener;
import lorlara.tresos.datamodel2.ui.IErrorHandler;
import lorlara.tresos.datamodel2.ui.swt.AbstractEclipseEditorSaveHandler;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;
import lorlara.tresos.launcher2.editor.internal.EditorProjectSaveHandler;
import lorlara.tresos.launcher2.editor.internal.GuidedEditorProjectSaveHandler;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.EditorOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleConfigurationHelper;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.ILockListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.ui.options.IViewerOptionsProvider;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ConfigEditorManager implements IEditorManagerListener, IProjectChangeListener, ModelChangeWithoutEventsNotifier.IModelChangeWithoutEventsListener, ILockListener {

    /**
     * The only instance, since the constructor is private. Building it already installs the error
     * handler and subscribes to ModelChangeWithoutEventsNotifier, before init is ever called.
     */
    public static final ConfigEditorManager INSTANCE = new ConfigEditorManager();

    /**
     * The shared EclipseEditorManager singleton that owns the actual workbench editors; this class
     * only keeps its own mapping on top of it.
     */
    private final EclipseEditorManager m_editorManager;
    /**
     * Entries are added only by createEditor and removed by destroyEditor, shutdownEditors and
     * dispose. closeEditor leaves the entry in place, so a closed editor is reused when it is
     * opened again. The map itself is not synchronized.
     */
    private final HashMap<EditorKey, EditorValue<Control, Composite>> m_editors;
    /**
     * Guarded by synchronizing on the set itself. The callbacks copy it under the lock and call
     * listeners outside it, so a listener may add or remove listeners while it is being notified.
     */
    private final HashSet<IConfigEditorListener> m_listeners;
    /**
     * Maps a project name to the editors activated for that project, so lock and unlock
     * notifications can reach exactly those editors. Entries are filled by handleEditorLocking and
     * dropped by removeLockingListener.
     */
    private HashMap<String, HashSet<AbstractEditor<Control, Composite>>> m_lockListeners;
    /**
     * Set by init and cleared by dispose. Almost every public and private operation checks it and
     * returns early, or returns null or false, while it is false.
     */
    private boolean m_initialized;

    /**
     * Runs once, for INSTANCE. The model-change listener is added here rather than in init, so
     * notifyUpdate can arrive before init. updateViews then ignores it because m_initialized is
     * still false.
     */
    private ConfigEditorManager() {
        m_editorManager = EclipseEditorManager.INSTANCE;
        m_editors = new HashMap<EditorKey, EditorValue<Control, Composite>>();
        m_listeners = new HashSet<IConfigEditorListener>();
        m_lockListeners = new HashMap<String, HashSet<AbstractEditor<Control, Composite>>>();
        m_initialized = false;
        // Any status the editor manager reports through its error handler is forwarded unchanged
        // to the application error log.
        EclipseEditorManager.INSTANCE.setErrorHandler(new IErrorHandler() {
            public void log(OperationStatus status) {
                ErrorLog.INSTANCE.log(status);
            }
        });
        ModelChangeWithoutEventsNotifier.INSTANCE.addListener(this);
    }

    /**
     * The workbench registration is guarded so that a second init does not register twice. Passing
     * INSTANCE is the same as passing this, because only one instance exists. Editors are then
     * created on demand by later calls.
     */
    public void init() {
        if (!m_editorManager.isRegisteredAtWorkbench()) {
            m_editorManager.registerAtWorkbench();
        }
        m_editorManager.addEditorListener(INSTANCE);
        ProjectManager.addProjectChangedListener(INSTANCE);
        m_initialized = true;
        LockManager.addLockListener(this);
    }

    /**
     * Unsubscribes in roughly the reverse order of init and then removes every registered editor.
     * Each removal gets a fresh OK status whose result is dropped. The loop walks a copy of the
     * values, so m_editors can change during removal without breaking the iteration.
     */
    public void dispose() {
        LockManager.removeLockListener(this);
        ProjectManager.removeProjectChangedListener(INSTANCE);
        m_editorManager.removeEditorListener(INSTANCE);
        for (EditorValue<Control, Composite> value : new ArrayList<EditorValue<Control, Composite>>(m_editors.values())) {
            m_editorManager.removeEditor(value.getEditor(), OperationStatus.getOkStatus());
        }
        m_editors.clear();
        m_editorManager.dispose();
        ModelChangeWithoutEventsNotifier.INSTANCE.removeListener(this);
        m_initialized = false;
    }

    public boolean isInitialized() {
        return m_initialized;
    }

    public void addEditorListener(IConfigEditorListener listener) {
        // Synchronized so that registration cannot race with the snapshots taken in the editor
        // callbacks.
        synchronized (m_listeners) {
            m_listeners.add(listener);
        }
    }

    public void removeEditorListener(IConfigEditorListener listener) {
        synchronized (m_listeners) {
            m_listeners.remove(listener);
        }
    }

    public ConfigEditorRegistry[] getEditorRegistrations(ModuleConfiguration configuration) {
        // Registrations are looked up by module id only, so every configuration of the same module
        // offers the same editors. The result may be null, and getEditorIds handles that case.
        return ConfigEditorRegistry.getEditorRegistrations(configuration.getModule().getId());
    }

    /**
     * Returns the registration ids in registration order. It returns an empty array instead of
     * null, so callers always get an array.
     */
    public String[] getEditorIds(ModuleConfiguration configuration) {
        ConfigEditorRegistry[] registrations = getEditorRegistrations(configuration);
        if (registrations == null) {
            return new String[0];
        }
        String[] ids = new String[registrations.length];
        for (int i = 0; i < registrations.length; i++) {
            ids[i] = registrations[i].getId();
        }
        return ids;

    }

    public String[] getEditorIds(ConfigurationProject configuration) {
        // Concatenates the ids of every module configuration in the order the project lists them.
        // Two configurations of one module contribute the same ids twice.
        Vector<String> editorIds = new Vector<String>();
        for (ModuleConfiguration moduleConfig : configuration.getModuleConfigurations()) {
            String[] moduleEditorIds = getEditorIds(moduleConfig);
            editorIds.addAll(Arrays.asList(moduleEditorIds));
        }
        return editorIds.toArray(new String[0]);
    }

    public String getEditorInstanceId(ModuleConfiguration configuration, String editorId) {
        // Instance id format. Project "P", configuration "C" and editor "E" give "P:C:E". Because
        // it is later split at the first and last colon, the project name and editor id must not
        // contain ':'. A colon inside the configuration name survives, because it lies between
        // those two.
        return configuration.getProject().getName() + ":" + configuration.getName() + ":" + editorId; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getEditorTooltip(ModuleConfiguration configuration, String editorId) {
        // editorId not used
        return ModuleConfigurationHelper.getLongDescription(configuration);
    }

    /**
     * Takes the text after the last colon: "P:C:E" gives "E". A string with no colon is returned
     * whole, taken as a bare editor id.
     */
    public String extractEditorId(String editorInstance) {
        int idx = editorInstance.lastIndexOf(':');
        if (idx == -1) {
            return editorInstance;
        }
        return editorInstance.substring(idx + 1);
    }

    /**
     * Takes the text before the first colon: "P:C:E" gives "P". With no colon the result is the
     * empty string, not null.
     */
    public String extractProjectName(String editorInstance) {
        int idx = editorInstance.indexOf(':');
        if (idx == -1) {
            return ""; //$NON-NLS-1$
        }
        return editorInstance.substring(0, idx);
    }

    /**
     * Takes the text between the first and last colon: "P:C:E" gives "C", and "P:a:b:E" gives
     * "a:b". A string with a single colon, such as "P:E", has no configuration part and gives "".
     */
    public String extractConfigName(String editorInstance) {
        int idxFirst = editorInstance.indexOf(':');
        if (idxFirst == -1) {
            return ""; //$NON-NLS-1$
        }
        int idxLast = editorInstance.lastIndexOf(':');
        if (idxLast == -1) {
            return ""; //$NON-NLS-1$
        }
        if (idxFirst == idxLast) {
            return ""; //$NON-NLS-1$
        }

        return editorInstance.substring(idxFirst + 1, idxLast);
    }

    /**
     * Builds an editor and records it in m_editors. The work runs as a job passed to
     * WorkerThread.scheduleSyncWriter. Each failed check adds a status and returns, leaving the
     * map unchanged, and an existing entry makes the call a no-op.
     */
    private void createEditor(final ModuleConfiguration configuration, final String editorId, final OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

                // already created?
                EditorKey key = new EditorKey(configuration, editorId);
                // The existence check sits inside the job, so checking and the later put happen
                // within the same writer job.
                if (m_editors.containsKey(key)) {
                    return;
                }

                // validate destination editor
                ConfigEditorRegistry registration = ConfigEditorRegistry.getEditorRegistration(editorId);
                // The registration is found by editor id alone, so it must also belong to this
                // configuration's module. An unknown id and an id owned by another module both
                // report INVALID_EDITOR_ID_FOR_MODULE.
                if (registration == null) {
                    status.addStatus(EditorOperationStatus.INVALID_EDITOR_ID_FOR_MODULE(configuration.getModule().getId(), editorId));
                    return;
                }
                if (!registration.getModuleId().equals(configuration.getModule().getId())) {
                    status.addStatus(EditorOperationStatus.INVALID_EDITOR_ID_FOR_MODULE(configuration.getModule().getId(), editorId));
                    return;
                }

                // create editor
                @SuppressWarnings("unchecked")
                IConfigEditor<Control, Composite> configEditor = (IConfigEditor<Control, Composite>)registration.createEditor(status);
                // A status failure takes precedence. CANNOT_CREATE_EDITOR is added only when the
                // factory returned null while leaving the status OK.
                if (!status.isOk()) {
                    return;
                }
                if (configEditor == null) {
                    status.addStatus(EditorOperationStatus.CANNOT_CREATE_EDITOR(configuration.getModule().getId(), editorId));
                    return;
                }

                // create data node
                IDataNode dataNode = configEditor.getDataNode(configuration, status);
                if (!status.isOk()) {
                    return;
                }
                // create editor
                String eclipseEditorId = getEditorInstanceId(configuration, editorId);
                AbstractEditor<Control, Composite> editor = configEditor.createEditor(eclipseEditorId, configuration, status);
                if (!status.isOk()) {
                    return;
                }
                if (editor == null) {
                    status.addStatus(EditorOperationStatus.CANNOT_CREATE_EDITOR(configuration.getModule().getId(), editorId));
                    return;
                }

                // register project preferences
                ConfigurationProject tresosProject = configuration.getProject();
                // Gives the editor's viewers access to the owning project's preferences under the
                // fixed key "projectPreferences".
                IViewerOptionsProvider projectPreferencesOptions = new ViewerPreferencesOptions(tresosProject);
                editor.getViewerOptions().registerViewerOptionsProvider("projectPreferences", projectPreferencesOptions); //$NON-NLS-1$

                // register at editor manager
                String id = getEditorInstanceId(configuration, editorId);
                String tooltip = getEditorTooltip(configuration, editorId);
                AbstractEclipseEditorSaveHandler saveHandler = null;
                // Multi-page editors get a save handler bound to the configuration project. Every
                // other editor gets a guided-editor save handler with no project argument.
                if (editor instanceof AbstractMultiPageEditor == false) {
                    saveHandler = new GuidedEditorProjectSaveHandler();
                } else {
                    saveHandler = new EditorProjectSaveHandler(tresosProject);
                }
                // The workspace resource is the configuration's file, resolved in the Eclipse
                // project. If there is no project, or the file is not found, a null resource is
                // passed on.
                IProject eclipseProject = tresosProject != null ? tresosProject.getProject() : null;
                IResource resource = (eclipseProject != null) ? eclipseProject.findMember(configuration.getFileName()) : null;
                m_editorManager.addEditor(id, tooltip, dataNode, resource, editor, saveHandler, status);

                // The entry is recorded whatever addEditor wrote into status. The stored config
                // editor is later used by initEditor and getDataNode.
                m_editors.put(key, new EditorValue<Control, Composite>(editor, configEditor, configuration));
            }
        };
        // The runnable's writes to status share the one status object passed to
        // scheduleSyncWriter, so callers check a single result.
        WorkerThread.scheduleSyncWriter("Creating Editor", runnable, status); //$NON-NLS-1$
    }

    /**
     * Removes the editor from the editor manager and then from the map. The map entry is dropped
     * even if removeEditor reported a failure. An unknown pair returns without touching status.
     */
    public void destroyEditor(ModuleConfiguration configuration, String editorId, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        EditorKey key = new EditorKey(configuration, editorId);
        if (!m_editors.containsKey(key)) {
            return;
        }
        AbstractEditor<Control, Composite> editor = m_editors.get(key).getEditor();
        m_editorManager.removeEditor(editor, status);
        m_editors.remove(key);
    }

    /**
     * Each editor gets its own child status, so one failed removal does not stop the others. Only
     * failing child statuses are merged into the caller's status.
     */
    private void destroyEditors(ModuleConfiguration configuration, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        String ids[] = getEditorIds(configuration);
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            OperationStatus childStatus = OperationStatus.getOkStatus();
            destroyEditor(configuration, id, childStatus);
            if (!childStatus.isOk()) {
                status.addStatus(childStatus);
            }
        }
    }

    /**
     * Applies the same per-child pattern one level up, so every module configuration is visited
     * even if an earlier one failed.
     */
    private void destroyEditors(ConfigurationProject project, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        for (ModuleConfiguration configuration : project.getModuleConfigurations()) {
            OperationStatus childStatus = OperationStatus.getOkStatus();
            destroyEditors(configuration, childStatus);
            if (!childStatus.isOk()) {
                status.addStatus(childStatus);
            }
        }
    }

    /**
     * Makes sure the editor exists and then initialises it. With a config editor, initialisation
     * goes through its initEditor in a writer job; without one, the editor's own init is called
     * directly. A missing entry after creation ends the call silently.
     */
    private void initEditor(final ModuleConfiguration configuration, final String editorId, final OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        // create editor if necessary
        EditorKey key = new EditorKey(configuration, editorId);
        if (!m_editors.containsKey(key)) {
            createEditor(configuration, editorId, status);
            if (!status.isOk()) {
                return;
            }
        }

        // get editor by id
        EditorValue<Control, Composite> value = m_editors.get(key);
        // Covers the case where createEditor left status OK but recorded nothing, so there is no
        // editor to initialise.
        if (value == null) {
            return;
        }

        // initialize editor
        final AbstractEditor<Control, Composite> editor = value.getEditor();
        final IConfigEditor<Control, Composite> e = value.getConfigEditor();
        if (e != null) {
            WorkerThread.scheduleSyncWriter(DataModel2NLS.MSG_INITIALIZING_EDITOR(), new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    e.initEditor(editor, configuration, status);
                }

            }, status);
        } else {
            editor.init(status);
        }
    }

    /**
     * Runs inside a LoaderWorkerJob. The okStatus given to the body is the caller's own status
     * object. Unlike destroyEditors, the loop stops at the first editor whose initialisation
     * fails.
     */
    private void initEditors(final ModuleConfiguration configuration, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        new LoaderWorkerJob(Launcher2NLS.TXT_INITIALIZING_EDITORS(), status, new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                String ids[] = getEditorIds(configuration);
                if (ids == null) {
                    return;
                }
                for (String id : ids) {
                    initEditor(configuration, id, okStatus);
                    if (!okStatus.isOk()) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Walks every configuration of the project and initialises each of its editors. The first
     * failure ends the whole body, so later configurations are not visited.
     */
    private void initEditors(final ConfigurationProject configuration, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        new LoaderWorkerJob(Launcher2NLS.TXT_INITIALIZING_EDITORS(), status, new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                for (ModuleConfiguration moduleConfig : configuration.getModuleConfigurations()) {
                    String ids[] = getEditorIds(moduleConfig);
                    if (ids == null) {
                        return;
                    }
                    for (String id : ids) {
                        initEditor(moduleConfig, id, okStatus);
                        if (!okStatus.isOk()) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Recomputes the instance id from the configuration's current project and configuration names,
     * and writes it and the tooltip into the existing descriptor. The editor manager is then told
     * of the old-to-new change. If project "P" became "Q", "P:C:E" becomes "Q:C:E".
     */
    private void renameEditor(final ModuleConfiguration configuration, String editorId, final OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        // get editor by id
        EditorKey key = new EditorKey(configuration, editorId);
        EditorValue<Control, Composite> value = m_editors.get(key);
        if (value == null) {
            return;
        }

        // rename editor
        AbstractEditor<Control, Composite> editor = value.getEditor();
        AbstractEditorManager.EditorDescriptor<Control, Composite> desc = EclipseEditorManager.INSTANCE.getEditorDescriptor(editor);
        // The old id must be read before setId overwrites it on the same descriptor.
        String oldId = desc.getId();
        String newId = getEditorInstanceId(configuration, editorId);
        String newTooltip = getEditorTooltip(configuration, editorId);
        desc.setId(newId);
        desc.setTooltipText(newTooltip);
        m_editorManager.renameEditor(oldId, newId);
    }

    /**
     * Renames every registered editor of the project in a LoaderWorkerJob, stopping at the first
     * failure. Pairs without an editor are skipped by renameEditor.
     */
    public void renameEditors(final ConfigurationProject configuration, IProject oldProject, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        new LoaderWorkerJob(Launcher2NLS.TXT_INITIALIZING_EDITORS(), status, new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                for (ModuleConfiguration moduleConfig : configuration.getModuleConfigurations()) {
                    String ids[] = getEditorIds(moduleConfig);
                    if (ids == null) {
                        return;
                    }
                    for (String id : ids) {
                        renameEditor(moduleConfig, id, okStatus);
                        if (!okStatus.isOk()) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks three licences in order: the module, the target and derivate architecture, and the
     * module's own isLicensed. Any false result, or a non-OK status afterwards, returns before
     * anything is scheduled. Otherwise a job creates the editor if needed and shows it on the UI
     * thread.
     */
    public void openEditor(ModuleConfiguration configuration, final String editorId, final OperationStatus status) {
        if (!isInitialized()) {
            return;
        }

        String moduleId = configuration.getModule().getId();
        String target = configuration.getProject().getTarget();
        String derivate = configuration.getProject().getDerivate();

        if (!LicProtUtils.isModuleLicensed(moduleId, status, false)) {
            return;
        }

        if (!LicProtUtils.isArchitectureLicensed(target, derivate, status, false)) {
            return;
        }
        boolean licensed = configuration.getModule().isLicensed(status);
        if (!licensed) {
            return;
        }
        if (!status.isOk()) {
            return;
        }

        // A final copy lets the anonymous job capture the configuration, since the parameter is
        // not declared final.
        final ModuleConfiguration configuration2 = configuration;
        LoaderBody job = new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                // create editor if necessary
                EditorKey key = new EditorKey(configuration2, editorId);
                if (!m_editors.containsKey(key)) {
                    createEditor(configuration2, editorId, okStatus);
                    if (!okStatus.isOk()) {
                        return;
                    }
                }

                // At this point the entry exists, because it was either there already or
                // createEditor finished with an OK status.
                final IDataNode dataNode = m_editors.get(key).getDataNode(okStatus);
                if (!okStatus.isOk()) {
                    return;
                }

                // Showing runs through UI.run. The disposed check lets it be skipped when the
                // editor manager was disposed before the runnable executed.
                UI.run(new IR() {
                    public void r() throws Exception {
                        if (m_editorManager.isDisposed()) {
                            return;
                        }
                        m_editorManager.showEditor(getEditorInstanceId(configuration2, editorId), dataNode, true, okStatus);
                    }
                });
            }
        };

        // The job title appends the editor id to the localised "opening editor" text.
        new LoaderWorkerJob(Launcher2NLS.TXT_OPENING_EDITOR() + " " + editorId, status, job); //$NON-NLS-1$
    }

    /**
     * Asks the editor manager which editors show this data node and returns the registered value
     * whose editor is that same object, compared by identity. The first match wins. It returns
     * null when the manager is not initialised, there are no descriptors, or no descriptor's
     * editor is registered here.
     */
    public EditorValue<Control, Composite> getEditorValue(IDataNode dataNode, OperationStatus status) {
        if (!isInitialized()) {
            return null;
        }

        AbstractEditorManager.EditorDescriptor<Control, Composite>[] editorDescriptors = m_editorManager.getEditorDescriptions(dataNode, status);
        if (editorDescriptors == null) {
            return null;
        }

        for (AbstractEditorManager.EditorDescriptor<Control, Composite> editorDescriptor : editorDescriptors) {
            final AbstractEditor<Control, Composite> editor = editorDescriptor.getEditor();
            for (EditorValue<Control, Composite> editorValue : new ArrayList<EditorValue<Control, Composite>>(m_editors.values())) {
                if (editor == editorValue.getEditor()) {
                    return editorValue;
                }
            }
        }
        return null;
    }

    /**
     * Returns a copy, so callers cannot change m_editors through it.
     */
    public List<EditorValue<Control, Composite>> getEditorValues() {
        return new ArrayList<EditorValue<Control, Composite>>(m_editors.values());
    }

    /**
     * Returns true as soon as the show job is scheduled, not when the editor is visible. It
     * returns false when no registered editor shows the node, which includes the uninitialised
     * case through getEditorValue, or when any licence check fails.
     */
    public boolean openEditor(final IDataNode dataNode, OperationStatus status) {
        EditorValue<Control, Composite> editorValue = getEditorValue(dataNode, status);
        if (editorValue == null) {
            return false;
        }

        ModuleConfiguration configuration = editorValue.getConfiguration();
        String moduleId = configuration.getModule().getId();
        String target = configuration.getProject().getTarget();
        String derivate = configuration.getProject().getDerivate();

        if (!LicProtUtils.isModuleLicensed(moduleId, status, false)) {
            return false;
        }

        if (!LicProtUtils.isArchitectureLicensed(target, derivate, status, false)) {
            return false;
        }
        boolean licensed = configuration.getModule().isLicensed(status);
        if (!licensed) {
            return false;
        }
        if (!status.isOk()) {
            return false;
        }

        LoaderBody job = new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                UI.run(new IR() {
                    public void r() throws Exception {
                        if (m_editorManager.isDisposed()) {
                            return;
                        }
                        m_editorManager.showEditor(dataNode, true, okStatus);
                    }
                });
            }
        };

        new LoaderWorkerJob(Launcher2NLS.TXT_OPENING_EDITOR(), status, job);
        return true;
    }

    /**
     * An editor that was never created counts as not open. Otherwise the editor manager decides,
     * using the instance id and the data node fetched again from the config editor.
     */
    public boolean isEditorOpen(ModuleConfiguration configuration, String editorId, OperationStatus status) {
        if (!isInitialized()) {
            return false;
        }
        // editor exists?
        EditorKey key = new EditorKey(configuration, editorId);
        if (m_editors.get(key) == null) {
            return false;
        }
        IDataNode dataNode = m_editors.get(key).getDataNode(status);
        if (!status.isOk()) {
            return false;
        }
        return m_editorManager.isEditorOpen(getEditorInstanceId(configuration, editorId), dataNode, status);
    }

    /**
     * Follows the same lookup as isEditorOpen, but asks whether the editor is the topmost one.
     */
    public boolean isEditorOnTop(ModuleConfiguration configuration, String editorId, OperationStatus status) {
        if (!isInitialized()) {
            return false;
        }
        // editor exists?
        EditorKey key = new EditorKey(configuration, editorId);
        if (m_editors.get(key) == null) {
            return false;
        }
        IDataNode dataNode = m_editors.get(key).getDataNode(status);
        if (!status.isOk()) {
            return false;
        }
        return m_editorManager.isEditorOnTop(getEditorInstanceId(configuration, editorId), dataNode, status);
    }

    /**
     * Only closes the workbench editor. The m_editors entry stays, so a later openEditor reuses
     * the existing editor instead of creating a new one.
     */
    private void closeEditor(ModuleConfiguration configuration, String editorId, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        EditorKey key = new EditorKey(configuration, editorId);
        if (!m_editors.containsKey(key)) {
            return;
        }
        m_editorManager.closeEditor(getEditorInstanceId(configuration, editorId), status);
    }

    /**
     * Walks a copy of the keys, so closing can change the map without breaking the loop. Each
     * editor's descriptor gets aboutToClose before closeEditor is called. The loop stops at the
     * first failure.
     */
    public void closeEditors(OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        for (EditorKey key : new ArrayList<EditorKey>(m_editors.keySet())) {
            EditorValue<Control, Composite> value = m_editors.get(key);
            if (value == null) {
                continue;
            }
            m_editorManager.aboutToClose(m_editorManager.getEditorDescriptor(value.getEditor()));
            closeEditor(value.getConfiguration(), key.m_editorId, status);
            if (!status.isOk()) {
                return;
            }
        }
    }

    /**
     * Unlike its siblings, it throws when uninitialised. Its callers check isInitialized before
     * scheduling, so it only throws if dispose runs in between.
     */
    private void updateView(ModuleConfiguration configuration, String editorId, OperationStatus status) {
        if (!isInitialized()) {
            throw new IllegalStateException("ConfigEditorManager is not initialized"); //$NON-NLS-1$
        }
        EditorKey key = new EditorKey(configuration, editorId);
        if (!m_editors.containsKey(key)) {
            return;
        }
        m_editorManager.updateView(getEditorInstanceId(configuration, editorId), status);
    }

    /**
     * Refreshes every registered editor of one configuration in a LoaderWorkerJob. Editor ids
     * without a registered editor are skipped, and the first failure stops the loop.
     */
    private void updateViews(final ModuleConfiguration configuration, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        new LoaderWorkerJob(Launcher2NLS.TXT_UPDATING_EDITORS(), status, new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                String ids[] = getEditorIds(configuration);
                if (ids == null) {
                    return;
                }
                for (String id : ids) {
                    updateView(configuration, id, okStatus);
                    if (!okStatus.isOk()) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * The whole loop runs inside one UI.run runnable, so every view update for the project happens
     * there. A return inside it leaves only that runnable.
     */
    private void updateViews(final ConfigurationProject configuration, OperationStatus status) {
        if (!isInitialized()) {
            return;
        }
        new LoaderWorkerJob(Launcher2NLS.TXT_UPDATING_EDITORS(), status, new LoaderBody() {
            public void r(IProgressMonitor m, OperationStatus okStatus) {
                UI.run(new IR() {
                    public void r() throws Exception {
                        for (ModuleConfiguration moduleConfig : configuration.getModuleConfigurations()) {
                            String ids[] = getEditorIds(moduleConfig);
                            if (ids == null) {
                                return;
                            }
                            for (String id : ids) {
                                updateView(moduleConfig, id, okStatus);
                                if (!okStatus.isOk()) {
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes every editor, collecting each child status that is not absolutely OK, then clears
     * the map and logs the combined result. Unlike dispose, it neither checks m_initialized nor
     * unsubscribes any listener.
     */
    private void shutdownEditors() {
        OperationStatus status = OperationStatus.getOkStatus();
        for (EditorValue<Control, Composite> value : new ArrayList<EditorValue<Control, Composite>>(m_editors.values())) {
            OperationStatus childStatus = OperationStatus.getOkStatus();
            m_editorManager.removeEditor(value.getEditor(), childStatus);
            if (!childStatus.isAbsolutelyOk()) {
                status.addStatus(childStatus);
            }
        }
        m_editors.clear();
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    // Editor Callbacks from EditorManager
    public boolean editorAboutToClose(String editorName) {

        // A null name, or one that does not resolve to a configuration and editor id, never blocks
        // closing. Otherwise every listener is asked, and the answers are combined with &=. The
        // operator does not short-circuit, so all listeners are called even after one refuses.
        if (editorName == null) {
            return true;
        }

        final ModuleConfiguration configuration = getConfiguration(editorName);
        final String editorId = getEditorId(editorName);

        if (configuration == null || editorId == null) {
            return true;
        }

        boolean close = true;
        final HashSet<IConfigEditorListener> listeners;
        // The listeners are copied under the lock and called outside it, so a listener that
        // unregisters itself does not disturb the loop.
        synchronized(m_listeners) {
            listeners = new HashSet<IConfigEditorListener>(m_listeners);
        }
        for (IConfigEditorListener listener : listeners) {
            close &= listener.editorAboutToClose(configuration, editorId);
        }
        return close;
    }

    public void editorActivated(String editorName) {

        if (editorName == null) {
            return;
        }

        // Lock tracking depends only on the project part of the name. It therefore runs before the
        // configuration lookup, which may still fail.
        handleEditorLocking(editorName);

        final ModuleConfiguration configuration = getConfiguration(editorName);
        final String editorId = getEditorId(editorName);
        if (configuration == null || editorId == null) {
            return;
        }
        final HashSet<IConfigEditorListener> listeners;
        synchronized(m_listeners) {
            listeners = new HashSet<IConfigEditorListener>(m_listeners);
        }

        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                for (IConfigEditorListener listener : listeners) {
                    listener.editorActivated(configuration, editorId);
                }
            }
        };
        // Listeners are notified later on the READER_EDITOR_UPDATER reader thread, not on the
        // caller's thread.
        WorkerThread.scheduleAsyncReader(Launcher2NLS.MSG_TRIGGER_EDITOR_ACTIVATION(), WorkerThread.THREAD.READER_EDITOR_UPDATER, runnable);
    }

    /**
     * Adds the editor to its project's lock set the first time it is activated. Only on that first
     * add is force-disable set from the project's current lock state. After that, notifyLock and
     * notifyUnlock keep it current, so later activations change nothing.
     */
    private void handleEditorLocking(String editorName) {
        ConfigurationProject project = getConfigurationProject(editorName);
        if (project == null) {
            return;
        }
        AbstractEditor<Control, Composite> editor = ConfigEditorHelper.getEditorByName(editorName);
        if (editor == null) {
            return;
        }
        HashSet<AbstractEditor<Control, Composite>> editors = this.m_lockListeners.get(project.getName());
        if (editors == null) {
            editors = new HashSet<AbstractEditor<Control, Composite>>();
            this.m_lockListeners.put(project.getName(), editors);
        }
        if (editors.add(editor)) {
            editor.setForceDisable(LockManager.isLocked(project.getName()));
        }
    }

    public void editorClosed(String editorName) {
        if (editorName == null) {
            return;
        }

        // The editor leaves lock tracking before listeners are told. Unlike activation, listeners
        // here are called synchronously on the calling thread.
        removeLockingListener(editorName);

        final ModuleConfiguration configuration = getConfiguration(editorName);
        final String editorId = getEditorId(editorName);
        if (configuration == null || editorId == null) {
            return;
        }
        final HashSet<IConfigEditorListener> listeners;
        synchronized(m_listeners) {
            listeners = new HashSet<IConfigEditorListener>(m_listeners);
        }

        for (IConfigEditorListener listener : listeners) {
            listener.editorClosed(configuration, editorId);
        }
    }

    /**
     * Drops the project's whole entry when the editor was the last one in it, or whenever the
     * Eclipse project is no longer open. For open project P with two tracked editors, closing one
     * leaves a set of one, and closing the other removes P. If P is closed, the first editor
     * closed drops the entry even though the other remains.
     */
    private void removeLockingListener(String editorName) {
        ConfigurationProject project = getConfigurationProject(editorName);
        if (project == null) {
            return;
        }
        AbstractEditor<Control, Composite> editor = ConfigEditorHelper.getEditorByName(editorName);
        HashSet<AbstractEditor<Control, Composite>> projectEditors = this.m_lockListeners.get(project.getName());
        if (projectEditors != null) {
            boolean wasContained = projectEditors.remove(editor);
            if (wasContained && projectEditors.isEmpty()) {
                this.m_lockListeners.remove(project.getName());
            } else if (!project.getProject().isOpen()) {
                this.m_lockListeners.remove(project.getName());
            }
        }
    }

    public void editorDeactivated(String editorName) {

        if (editorName == null) {
            return;
        }

        final ModuleConfiguration configuration = getConfiguration(editorName);
        final String editorId = getEditorId(editorName);
        if (configuration == null || editorId == null) {
            return;
        }
        final HashSet<IConfigEditorListener> listeners;
        synchronized(m_listeners) {
            listeners = new HashSet<IConfigEditorListener>(m_listeners);
        }

        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                for (IConfigEditorListener listener : listeners) {
                    listener.editorDeactivated(configuration, editorId);
                }
            }
        };
        // Deactivation is delivered asynchronously on the same reader thread as activation.
        WorkerThread.scheduleAsyncReader(Launcher2NLS.MSG_TRIGGER_EDITOR_DEACTIVATION(), WorkerThread.THREAD.READER_EDITOR_UPDATER, runnable);
    }

    // IProjectChangeListener
    public int getMask() {
        // combined bits of all event types handled in noteProjectChange
        return ProjectChangeEvent.POST_CREATE | ProjectChangeEvent.POST_RENAME
                | ProjectChangeEvent.PRE_CLOSE | ProjectChangeEvent.POST_LOAD
                | ProjectChangeEvent.PRE_UNLOAD | ProjectChangeEvent.POST_SAVE
                | ProjectChangeEvent.PRE_DELETE | ProjectChangeEvent.PRE_SHUTDOWN
                | ProjectChangeEvent.CONFIG_ADD | ProjectChangeEvent.CONFIG_REMOVE
                | ProjectChangeEvent.CONFIG_ENABLE | ProjectChangeEvent.CONFIG_DISABLE;
    }

    public int getPriority() {
        return 100;
    }

    /**
     * Every branch writes into one status, which is logged at the end if it is not absolutely OK.
     * Project-level events ignore projects that are not ConfigurationProject. Configuration-level
     * events use e.getConfiguration() without a type check. PRE_CLOSE destroys inside a writer
     * job; PRE_UNLOAD and PRE_DELETE destroy directly on the calling thread.
     */
    public void noteProjectChange(final ProjectChangeEvent e) {
        final OperationStatus status = OperationStatus.getOkStatus();
        switch (e.getType()) {
        // Creation and load both initialise all of the project's editors, which first creates any
        // editor not yet registered.
        case ProjectChangeEvent.POST_CREATE:
        case ProjectChangeEvent.POST_LOAD:
            if (e.getProject() instanceof ConfigurationProject == false) {
                // doing nothing. but do not return
                break;
            }

            initEditors((ConfigurationProject)e.getProject(), status);
            break;

        case ProjectChangeEvent.POST_RENAME:
            if (e.getProject() instanceof ConfigurationProject == false) {
                // doing nothing. but do not return
                break;
            }
            // The old project is passed along, but the new ids come from the configurations'
            // current names.
            renameEditors((ConfigurationProject)e.getProject(), e.getOldProject(), status);
            break;

        case ProjectChangeEvent.PRE_CLOSE:
            if (e.getProject() instanceof ConfigurationProject == false) {
                // doing nothing. but do not return
                break;
            }
            // The project is read from the event inside the job, which runs through
            // scheduleSyncWriter with the shared status.
            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    destroyEditors((ConfigurationProject)e.getProject(), status);
                }
            };
            WorkerThread.scheduleSyncWriter("Closing Editor", runnable, status); //$NON-NLS-1$
            break;

        case ProjectChangeEvent.PRE_UNLOAD:
            if (e.getProject() instanceof ConfigurationProject == false) {
                // doing nothing. but do not return
                break;
            }
            destroyEditors((ConfigurationProject)e.getProject(), status);
            break;

        case ProjectChangeEvent.POST_SAVE:
            if (e.getProject() instanceof ConfigurationProject == false) {
                break;
            }
            updateViews((ConfigurationProject)e.getProject(), status);
            break;

        case ProjectChangeEvent.PRE_DELETE:
            if (e.getProject() instanceof ConfigurationProject == false) {
                // doing nothing. but do not return
                break;
            }
            destroyEditors((ConfigurationProject)e.getProject(), status);
            break;

        // Shutdown uses and logs its own status inside shutdownEditors, so the switch's status
        // stays OK in this branch.
        case ProjectChangeEvent.PRE_SHUTDOWN:
            shutdownEditors();
            break;

        case ProjectChangeEvent.CONFIG_ADD:
            initEditors(e.getConfiguration(), status);
            break;

        case ProjectChangeEvent.CONFIG_REMOVE:
            destroyEditors(e.getConfiguration(), status);
            break;

        // Enabling and disabling a configuration both just refresh the views of that
        // configuration's editors.
        case ProjectChangeEvent.CONFIG_ENABLE:
            updateViews(e.getConfiguration(), status);
            break;

        case ProjectChangeEvent.CONFIG_DISABLE:
            updateViews(e.getConfiguration(), status);
            break;

        default:
            break;
        }
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }

    public boolean isSyncWriter() {
        return true;
    }

    // -------------------------------------------------------------------------

    public ConfigurationProject getConfigurationProject(String editorName) {
        // Needs at least two colons: "P:E" gives null, although extractProjectName would return
        // "P". The project name is resolved in three steps: TresosProject, then its Eclipse
        // project, then the ConfigurationProject. A missing step at any point gives null.
        int idx1 = editorName.indexOf(':');
        int idx2 = editorName.lastIndexOf(':');
        if ((idx1 == -1) || (idx2 == idx1)) {
            return null;
        }
        String projectName = editorName.substring(0, idx1);
        TresosProject tp = ProjectManager.getTresosProject(projectName);
        if (tp == null) {
            return null;
        }
        IProject p = tp.getProject();
        if (p == null) {
            return null;
        }
        return ProjectManager.getConfigurationProject(p);
    }

    public ModuleConfiguration getConfiguration(String editorName) {
        // "P:C:E" looks up configuration "C" in project "P". Any name with fewer than two colons,
        // an unknown project, a missing Eclipse project or a missing configuration project gives
        // null.
        int idx1 = editorName.indexOf(':');
        int idx2 = editorName.lastIndexOf(':');
        if ((idx1 == -1) || (idx2 == idx1)) {
            return null;
        }
        String projectName = editorName.substring(0, idx1);
        String configurationName = editorName.substring(idx1 + 1, idx2);

        if (ProjectManager.getTresosProject(projectName) == null) {
            return null;
        }
        IProject p = ProjectManager.getTresosProject(projectName).getProject();
        if (p == null) {
            return null;
        }

        ConfigurationProject project = ProjectManager.getConfigurationProject(p);
        if (project == null) {
            return null;
        }
        return project.getModuleConfig(configurationName);
    }

    /**
     * Also needs two colons. "P:E" gives null here, while extractEditorId would return "E".
     */
    public String getEditorId(String editorName) {
        int idx1 = editorName.indexOf(':');
        int idx2 = editorName.lastIndexOf(':');
        if ((idx1 == -1) || (idx2 == idx1)) {
            return null;
        }
        return editorName.substring(idx2 + 1);
    }

    // -------------------------------------------------------------------------

    private static class EditorKey {

        /**
         * Neither field is reassigned after construction. Both must be non-null, because hashCode
         * and equals dereference them.
         */
        private ModuleConfiguration m_configuration;
        private String m_editorId;

        public EditorKey(ModuleConfiguration configuration, String editorId) {
            m_configuration = configuration;
            m_editorId = editorId;
        }

        @Override
        public int hashCode() {
            // The configuration hash is XORed with the editor id hash. Equal keys have equal
            // fields, so equal keys hash alike, as HashMap requires.
            return m_configuration.hashCode() ^ m_editorId.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof EditorKey)) {
                return false;
            }
            EditorKey k = (EditorKey)obj;
            return k.m_configuration.equals(m_configuration) && k.m_editorId.equals(m_editorId);
        }
    }

    // -------------------------------------------------------------------------

    public static class EditorValue<C, P> {

        /**
         * Holds the workbench editor, the config editor that produced it, and the configuration it
         * edits. The configuration is needed to rebuild the instance id and to fetch the data
         * node.
         */
        private AbstractEditor<C, P> m_editor;
        private IConfigEditor<C, P> m_configEditor;
        private ModuleConfiguration m_configuration;

        public EditorValue(AbstractEditor<C, P> editor, IConfigEditor<C, P> configEditor, ModuleConfiguration configuration) {
            m_editor = editor;
            m_configEditor = configEditor;
            m_configuration = configuration;
        }

        public AbstractEditor<C, P> getEditor() {
            return m_editor;
        }

        public IConfigEditor<C, P> getConfigEditor() {
            return m_configEditor;
        }

        public ModuleConfiguration getConfiguration() {
            return m_configuration;
        }

        /**
         * The data node is requested again from the config editor on every call, not cached from
         * creation.
         */
        public IDataNode getDataNode(OperationStatus status) {
            return m_configEditor.getDataNode(m_configuration, status);
        }
    }

    // -------------------------------------------------------------------------

    private class LoaderWorkerJob extends AbstractWorkerJob {

        /**
         * The constructor schedules the job itself through scheduleSyncWriter. Creating the object
         * is therefore enough, and callers discard the reference.
         */
        private LoaderBody m_runable;
        private OperationStatus m_status;

        public LoaderWorkerJob(String name, OperationStatus status, LoaderBody runable) {
            super(name, true);
            m_runable = runable;
            m_status = status;
            WorkerThread.scheduleSyncWriter(this, m_status);
        }

        /**
         * Reports a single unit of progress. An exception from the body is logged and swallowed,
         * and done() always runs. The returned status is the one shared with the caller, holding
         * whatever the body wrote.
         */
        public OperationStatus doRun() {
            try {
                getMonitor().beginTask(getName(), 1);
                m_runable.r(getMonitor(), m_status);
                getMonitor().worked(1);
            } catch(Exception e) {
                ErrorLog.INSTANCE.log(e);
            } finally {
                getMonitor().done();
            }
            return m_status;
        }
    }

    // -------------------------------------------------------------------------

    private static interface LoaderBody {

        /**
         * Receives the job's monitor and the caller's status; failures are reported by adding to
         * that status.
         */
        void r(IProgressMonitor m, OperationStatus status);
    }

    // -------------------------------------------------------------------------

    public void notifyUpdate(DataModel model) {
        // A model change that fired no events triggers a refresh of every registered editor of the
        // owning configuration project. Models of other project types are ignored.
        OperationStatus status = OperationStatus.getOkStatus();
        TresosProject project = ProjectManager.getProjectForModel(model);
        if (project instanceof ConfigurationProject) {
            updateViews((ConfigurationProject)project, status);
            if (!status.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(status);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.launcher2.project.locking.ILockListener#notifyLock(java.lang.String)
     */
    public void notifyLock(String projectName) {
        // Force-disables every editor activated for the project. A project with no activated
        // editors is ignored. Editors activated later pick up the lock state in
        // handleEditorLocking.
        HashSet<AbstractEditor<Control, Composite>> editors = this.m_lockListeners.get(projectName);
        if(editors == null) {
            return;
        }
        for(AbstractEditor<Control, Composite> editor : editors) {
            editor.setForceDisable(true);
        }
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.launcher2.project.locking.ILockListener#notifyUnlock(java.lang.String)
     */
    public void notifyUnlock(String projectName) {
        // Re-enables the same tracked editors. Editors never activated are not in the set and are
        // not touched.
        HashSet<AbstractEditor<Control, Composite>> editors = this.m_lockListeners.get(projectName);
        if(editors == null) {
            return;
        }
        for(AbstractEditor<Control, Composite> editor : editors) {
            editor.setForceDisable(false);
        }
    }

}
