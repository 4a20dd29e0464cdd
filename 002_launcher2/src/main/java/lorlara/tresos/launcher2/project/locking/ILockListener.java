package lorlara.tresos.launcher2.project.locking;

/**
 * Project locking listener. Listens for locks and unlocks of project.
 * 
 */

public interface ILockListener {

  /**
   * Notifies that a project was locked
   * 
   * @param projectName
   */
  public void notifyLock(String projectName);

  /**
   * Notifies that a project was unlocked
   * 
   * @param projectName
   */
  public void notifyUnlock(String projectName);

}
