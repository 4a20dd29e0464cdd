package lorlara.tresos.launcher2.feedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The FeedbackHandler is a central registration service.
 *
 * If a new {@link IFeedbackProvider} is instantiated each {@link IFeedbackListener} can be notified to subscribe to the new provider.
 *
 * FeedbackHandler forwards all events from any provider to all listeners.
 */
public class FeedbackHandler {

  /**
   * Lock object for both registries; every read and write of m_listener and m_provider goes
   * through it.
   */
  private static String m_semaphore = "";
  private static Vector<IFeedbackListener> m_listener;
  private static Vector<IFeedbackProvider> m_provider;

  static {
    m_listener = new Vector<IFeedbackListener>();
    m_provider = new Vector<IFeedbackProvider>();
  }

  private FeedbackHandler() {
    // utility class
  }

  /**
   * Register a new feedback listener.
   * @param lis listener
   * @param getExisting if true, the listeners gets the already existing
   * feedback objects
   */
  public static void registerListener(IFeedbackListener lis, boolean getExisting) {
    // A listener that is already registered is ignored, so it is never attached twice to a
    // provider.
    synchronized (m_semaphore) {
      if (m_listener.contains(lis)) {
        return; // FIXME throw an exception
      }
      m_listener.add(lis);
      // getProviders re-enters the lock it already holds and returns a copy, which Java monitors
      // allow.
      for (IFeedbackProvider prov : getProviders()) {
        prov.addListener(lis);
      }
      if (getExisting) {
        // notify listener about already existing objects
        for (IFeedbackProvider prov : getProviders()) {
          // Loop over a snapshot of the provider's objects, so a callback that adds or removes
          // feedback does not change this loop.
          for (FeedbackObject fbObj : new ArrayList<FeedbackObject>(prov.getFeedbackObjects())) {
            lis.feedbackAdded(fbObj);
          }
        }
      }
    }
  }

  /** Unregister a feedback listener. */
  public static void unregisterListener(IFeedbackListener lis) {
    synchronized (m_semaphore) {
      m_listener.remove(lis);
      for (IFeedbackProvider prov : getProviders()) {
        prov.removeListener(lis);
      }
    }
  }

  /** Return all registered feedback listeners. */
  public static List<IFeedbackListener> getListeners() {
    synchronized (m_semaphore) {
      // Returns a copy, so callers can iterate or modify it without affecting the registry.
      return new Vector<IFeedbackListener>(m_listener);
    }
  }

  /** Register a new feedback provider. */
  public static void registerProvider(IFeedbackProvider prov) {
    synchronized (m_semaphore) {
      if (m_provider.contains(prov)) {
        return; // FIXME throw an exception
      }
      m_provider.add(prov);
      // A new provider is attached to every listener registered so far.
      for (IFeedbackListener lis : getListeners()) {
        prov.addListener(lis);
      }
    }
  }

  /** Unregister a feedback provider. */
  public static void unregisterProvider(IFeedbackProvider prov) {
    synchronized (m_semaphore) {
      // All current listeners are detached from the provider, even if the provider was never
      // registered.
      m_provider.remove(prov);
      for (IFeedbackListener lis : getListeners()) {
        prov.removeListener(lis);
      }
    }
  }

  /** Return all registered feedback providers. */
  public static List<IFeedbackProvider> getProviders() {
    synchronized (m_semaphore) {
      return new Vector<IFeedbackProvider>(m_provider);
    }
  }

}
