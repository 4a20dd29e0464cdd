/*
 * Reports whether one project's editor has unsaved changes by asking that project's Saveable,
 * which it fetches lazily from ProjectSaveableRegistry and caches. The handler re-evaluates the
 * dirty state through fireCheckDirty whenever the data model reports node changes, whenever a
 * post-save event arrives for the same project, and whenever a lock whose name equals the project
 * name is taken or released. The constructor registers with all three event sources and dispose
 * removes it from the same three, so dispose must run to stop the callbacks.
 */
package lorlara.tresos.launcher2.editor.internal;

import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.ui.swt.AbstractEclipseEditorSaveHandler;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.ILockListener;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveable;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveableRegistry;
import lorlara.tresos.lib2.job.WorkerThread;

import org.eclipse.ui.Saveable;

public class EditorProjectSaveHandler extends AbstractEclipseEditorSaveHandler
        implements INodeEventListener, IProjectChangeListener, ILockListener {

    /**
     * Null until the first getSaveable call finds one, and reset to null again by dispose.
     */
    private ProjectSaveable m_projectSaveable = null;
    private TresosProject   m_project;

    public EditorProjectSaveHandler(TresosProject project) {
        m_project = project;
        project.getDataModel().getEventManager().registerNodeChangeListener(
                WorkerThread.THREAD.READER_EDITOR_UPDATER, this);
        ProjectManager.addProjectChangedListener(this);
        LockManager.addLockListener(this);
    }

    public Saveable getSaveable() {
        if (m_projectSaveable != null) {
            return m_projectSaveable;
        }
        // If the registry has no saveable, the cache stays null and the registry is queried again
        // on the next call.
        m_projectSaveable = ProjectSaveableRegistry.INSTANCE
                .getSaveable(m_project);
        return m_projectSaveable;

    }

    public boolean isDirty() {
        Saveable saveable = getSaveable();
        // Without a saveable the editor is reported as clean.
        if (saveable == null) {
            return false;
        }
        return saveable.isDirty();
    }

    // bit mask of the node change types this listener is notified about
    public int getEventMask() {
        return 30;
    }

    public void nodeChange(NodeChangeSet changeSet) {
        // The contents of the change set are not inspected; any delivered change triggers a
        // recheck.
        fireCheckDirty();
    }

    // bit mask of the project change types this listener is notified about
    @Override
    public int getMask() {
        return ProjectChangeEvent.POST_SAVE;
    }

    @Override
    public int getPriority() {
        return 128;
    }

    @Override
    public void noteProjectChange(ProjectChangeEvent e) {
        TresosProject eventProject = e.getProject();
        // The listener is registered globally with ProjectManager, so events for other projects
        // are filtered out here by reference identity.
        if (m_project != eventProject) {
            return;
        }

        fireCheckDirty();
    }

    @Override
    public boolean isSyncWriter() {
        return true;
    }

    @Override
    public void notifyLock(String name) {
        // Lock names are matched against the project name; locks held under any other name are
        // ignored.
        if (m_project.getName().equals(name)) {
            fireCheckDirty();
        }
    }

    @Override
    public void notifyUnlock(String name) {
        if (m_project.getName().equals(name)) {
            fireCheckDirty();
        }
    }

    public int promptToSaveOnClose() {
        return 1;
    }

    @Override
    public void dispose() {
        LockManager.removeLockListener(this);
        ProjectManager.removeProjectChangedListener(this);
        m_project.getDataModel().getEventManager()
                .unregisterNodeChangeListener(this);
        // Dropping the cache means a later getSaveable call would query the registry again.
        m_projectSaveable = null;
        super.dispose();
    }
}
