/*
 * Singleton that keeps one ProjectSaveable per TresosProject and tells IProjectSaveableListeners
 * about changes. It registers itself with ProjectManager at construction and reacts to project
 * events. Close, delete or unload removes the saveable, and pre-load or create adds one. Load and
 * save fire dirty and saved notices. Lock and unlock notices arriving through ILockListener also
 * fire a dirty notice for the named project.
 */
package lorlara.tresos.launcher2.project.saveable;

import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.ILockListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class ProjectSaveableRegistry implements IProjectChangeListener, ILockListener {

  /**
   * Keyed by the project object itself; createSaveable keeps at most one saveable per project.
   */
  private HashMap<TresosProject, ProjectSaveable> m_saveables = new HashMap<TresosProject, ProjectSaveable>();
  /**
   * Each fire method iterates a copy of this list, so a listener can unregister during a callback
   * without disturbing the loop.
   */
  private Vector<IProjectSaveableListener> m_listeners = new Vector<IProjectSaveableListener>();

  public final static ProjectSaveableRegistry INSTANCE = new ProjectSaveableRegistry();

  private ProjectSaveableRegistry() {
    ProjectManager.addProjectChangedListener(this);
  }

  private void createSaveable(TresosProject project) {
    if(project == null) return;
    // A second create for the same project, for example PRE_LOAD after POST_CREATE, keeps the
    // existing saveable and fires nothing.
    if(m_saveables.get(project) != null) return;
    ProjectSaveable saveable = new ProjectSaveable(project);
    m_saveables.put(project, saveable);
    fireSaveableOpened(saveable);
  }

  public ProjectSaveable getSaveable(TresosProject project) {
    if(project == null) return null;
    return m_saveables.get(project);
  }

  public ProjectSaveable getSaveable(IProject project) {
    if(project == null) return null;
    // Resolves the workspace project to its TresosProject; an unknown project yields null, and so
    // does the removeSaveable overload below.
    TresosProject tresosProject = ProjectManager.getTresosProject(project);
    if(tresosProject == null) return null;
    return getSaveable(tresosProject);
  }

  public ProjectSaveable[] getSaveables() {
    // Returns a new array each call, empty when nothing is registered.
    return m_saveables.values().toArray(new ProjectSaveable[0]);
  }

  public void removeSaveable(TresosProject project) {
    if(project == null) return;
    ProjectSaveable saveable = m_saveables.remove(project);
    // This fires only when a saveable was registered.
    if(saveable == null) return;
    fireSaveableRemoved(saveable);
  }

  public void removeSaveable(IProject project) {
    if(project == null) return;
    TresosProject tresosProject = ProjectManager.getTresosProject(project);
    if(tresosProject == null) return;
    removeSaveable(tresosProject);
  }

  public void addProjectSaveableListener(IProjectSaveableListener listener) {
    m_listeners.add(listener);
  }

  public void removeProjectSaveableListener(IProjectSaveableListener listener) {
    m_listeners.remove(listener);
  }

  private void fireSaveableOpened(ProjectSaveable saveable) {
    for(IProjectSaveableListener listener : new ArrayList<IProjectSaveableListener>(m_listeners))
      listener.fireSaveableCreated(saveable);
  }

  private void fireSaveableRemoved(ProjectSaveable saveable) {
    for(IProjectSaveableListener listener : new ArrayList<IProjectSaveableListener>(m_listeners))
      listener.fireSaveableRemoved(saveable);
  }

  private void fireSaveableSaved(TresosProject project) {
    ProjectSaveable saveable = getSaveable(project);
    // A project with no registered saveable gets no saved notice.
    if(saveable == null) return;
    for(IProjectSaveableListener listener : new ArrayList<IProjectSaveableListener>(m_listeners))
      listener.fireSaveableSaved(saveable);
  }

  private void fireSaveableDirtyChanged(TresosProject project) {
    ProjectSaveable saveable = getSaveable(project);
    // Like fireSaveableSaved, this fires only when a saveable exists.
    if(saveable == null) return;
    for(IProjectSaveableListener listener : new ArrayList<IProjectSaveableListener>(m_listeners))
      listener.fireSaveableDirtyChanged(saveable);
  }

  @Override
  public int getMask() {
    // The bits tested in noteProjectChange.
    return ProjectChangeEvent.POST_CREATE | ProjectChangeEvent.POST_CLOSE
            | ProjectChangeEvent.PRE_LOAD | ProjectChangeEvent.POST_LOAD
            | ProjectChangeEvent.POST_UNLOAD | ProjectChangeEvent.POST_SAVE
            | ProjectChangeEvent.POST_DELETE;
  }

  @Override
  public int getPriority() {
    return 128;
  }

  @Override
  public void noteProjectChange(ProjectChangeEvent e) {
    // Event types are tested as bits, so an event with several flags runs every matching branch in
    // this order: remove, create, dirty, then saved. For example, an event with both POST_UNLOAD
    // and PRE_LOAD drops the old saveable and creates a fresh one.
    if(((e.getType() & ProjectChangeEvent.POST_CLOSE) != 0)
        || ((e.getType() & ProjectChangeEvent.POST_DELETE) != 0)
        || ((e.getType() & ProjectChangeEvent.POST_UNLOAD) != 0)) removeSaveable(e.getProject());
    if(((e.getType() & ProjectChangeEvent.PRE_LOAD) != 0)
        || ((e.getType() & ProjectChangeEvent.POST_CREATE) != 0)) createSaveable(e.getProject());
    if(((e.getType() & ProjectChangeEvent.POST_LOAD) != 0)) fireSaveableDirtyChanged(e.getProject());
    if(((e.getType() & ProjectChangeEvent.POST_SAVE) != 0)) fireSaveableSaved(e.getProject());
  }

  @Override
  public boolean isSyncWriter() {
    return true;
  }

  @Override
  public void notifyLock(String name) {
    // Lock notices carry only a name, so the project is looked up by name and unknown names are
    // ignored. Both lock and unlock fire a dirty notice so listeners can refresh the saveable's
    // state.
    TresosProject project = ProjectManager.getTresosProject(name);
    if(project == null) return;
    fireSaveableDirtyChanged(project);
  }

  @Override
  public void notifyUnlock(String name) {
    TresosProject project = ProjectManager.getTresosProject(name);
    if(project == null) return;
    fireSaveableDirtyChanged(project);
  }

}
