/*
 * Callback that ProjectSaveableRegistry uses to report a project saveable being created, removed,
 * saved or changing dirty state.
 */
package lorlara.tresos.launcher2.project.saveable;

public interface IProjectSaveableListener {

  public abstract void fireSaveableCreated(ProjectSaveable saveable);

  public abstract void fireSaveableRemoved(ProjectSaveable saveable);

  public abstract void fireSaveableSaved(ProjectSaveable saveable);

  public abstract void fireSaveableDirtyChanged(ProjectSaveable saveable);

}
