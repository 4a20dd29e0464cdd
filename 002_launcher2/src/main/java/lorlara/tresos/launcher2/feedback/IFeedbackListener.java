package lorlara.tresos.launcher2.feedback;

/**
 * An IFeedbackListener implementation is able to react on events from a registered {@link IFeedbackProvider}.
 *
 * If a new feedback is arriving from a provider to be instrumented, it should be registered with the FeedbackHandler and
 * treated slightly different from {@link OperationStatus}.
 * This allows further analyzation, better feedback support (e.g. status bar, message boxes etc.) and GO TO functionality.
 *
 */
public interface IFeedbackListener {

  /** A new feedback has been added. */
  public void feedbackAdded(FeedbackObject fb);

  /** A feedback has been removed. */
  public void feedbackRemoved(FeedbackObject fb);

  /** A feedback has changed. */
  public void feedbackChanged();

}
