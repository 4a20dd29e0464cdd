package lorlara.tresos.launcher2.feedback;

import java.util.Collection;

/**
 * An IFeedbackProvider implementation is able to combine and maintain errors/problems occurring during tresos life time.
 * Registered {@link IFeedbackListener}s will be notified on feedback changes.
 *
 * If the number of feedbacks grows, the own maintenance improve instrumentation of errors for further analyzation.
 *
 */
public interface IFeedbackProvider {

  /** Add a listener to be notified on feedback changes. */
  public void addListener(IFeedbackListener lis);

  /** Remove a previously added listener. */
  public void removeListener(IFeedbackListener lis);

  /** Get all demaintained (collected) feedback objects. */
  public Collection<FeedbackObject> getFeedbackObjects();

}
