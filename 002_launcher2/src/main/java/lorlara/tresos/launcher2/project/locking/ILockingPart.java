package lorlara.tresos.launcher2.project.locking;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Interface that simulates wizard's lockable parts.
 * 
 */
public interface ILockingPart {

  /**
   * Forces closing without asking.
   */
  public void closeForced();

  /**
   * Automatically closes the part.
   * 
   * @param status to be filled with error and info
   */
  void autoClose(OperationStatus status);

  /**
   * Checks whether the part has errors.
   * 
   * @return true if part has any errors.
   */
  boolean hasErrors();

  /**
   * Gets part's name
   * 
   * @return the name of the part.
   */
  String getName();

}
