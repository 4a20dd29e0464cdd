package lorlara.tresos.launcher2.feedback;

/**
 * Navigates to a given object, e.g. by opening it in an editor.
 *
 */
public interface IGoto {

  /**
   * Go to Object (may be an INode or a IDataNode etc.)
   */
  public void goTo(Object obj);

}
