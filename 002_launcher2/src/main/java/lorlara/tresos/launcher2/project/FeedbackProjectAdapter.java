package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.marker.MarkerChangeEvent;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.ui.swt.NodeImages;
import lorlara.tresos.launcher2.feedback.FeedbackHandler;
import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.feedback.IFeedbackListener;
import lorlara.tresos.launcher2.feedback.IFeedbackProvider;
import lorlara.tresos.launcher2.feedback.NodeMarkerOSGoto;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Generates feedback for a TresosProject and its associated nodes and markers.
 * This is mostly used to adapt the fbnodeEvents/MarkerChangeEvents to the standard events.
 *
 */
public class FeedbackProjectAdapter implements INodeEventListener,
		IFeedbackProvider {

	// categories, will be sorted from lowest to highest priority
	private static final int CATEGORY_SEVERITY = 0;
	private static final int CATEGORY_PROJECT = 1;
	/**
	 * Index order used by getCategoryString: severity first, then project, for example
	 * "Error/<project name>".
	 */
	private static final int[] CATEGORY_ORDER = new int[] { CATEGORY_SEVERITY,
			CATEGORY_PROJECT };

	private TresosProject m_project;
	/**
	 * Guarded by synchronizing on the list itself.
	 */
	private final ArrayList<IFeedbackListener> m_listeners = new ArrayList<IFeedbackListener>();
	/**
	 * Guarded by its own lock. The removal path holds it and then takes m_listeners, so code
	 * taking both locks must keep that order.
	 */
	private final ArrayList<FeedbackObject> m_feedbackObjects = new ArrayList<FeedbackObject>();

	/**
	 * Construct a new FeedbackProjectAdapter.
	 * <p>
	 * The FeedbackProjectAdapter implementation needs a reference to a
	 * TresosProject to retrieve categories for the FeedbackObjects
	 * (severity/project). All feedback is adapted to this project.
	 * <p>
	 * The feedback provider is automatically registered to the
	 * FeedbackHandler.
	 *
	 * @param project
	 *            TresosProject
	 *
	 * @see lorlara.tresos.launcher2.feedback.FeedbackHandler#registerProvider(IFeedbackProvider
	 *      )
	 */
	public FeedbackProjectAdapter(TresosProject project) {
		m_project = project;
		// Registers from the constructor, so the adapter is visible to FeedbackHandler once built.
		// registerToFeedbackView is final, so no override runs on a half-built object.
		registerToFeedbackView();
	}

	@Override
	public int getEventMask() {
		// Must match the mask passed to getNodeEvents in nodeChange.
		return 8192; // every MarkerChangeEvent will trigger
						// the nodeChange method
	}

	@Override
	public void nodeChange(NodeChangeSet changeSet) {
		// adapt fbnodeEvents to tresosEvents and fire then
		List<INodeEvent> nodes = changeSet.getNodeEvents(8192);
		for (INodeEvent event : nodes) {
			// adapt only MarkerChangeEvents
			if (event instanceof MarkerChangeEvent) {
				INodeMarker marker = ((MarkerChangeEvent) event).getMarker();
				String category = getCategoryForEvent((MarkerChangeEvent) event);
				if (((MarkerChangeEvent) event).isSetEvent()) {
					// creation of feedback object and fire feedbackAdded
					// use only the first segment of the category
					int idx = category.indexOf('/');
					// No '/' means the whole string is used. "unknownCategory" passes unchanged,
					// while "Error/P" becomes "Error", so the project part is dropped.
					if (idx == -1) {
						idx = category.length();
					}
					FeedbackObject feedbackObject = createFeedbackObject(
							category.substring(0, idx), marker);
					// decorate the icon
					feedbackObject.setImage(NodeImages
							.getDecoratedNodeIcon(event.getNode()));
					// store the feedbackObject
					synchronized (m_feedbackObjects) {
						// Listeners are told only after this lock is released.
						m_feedbackObjects.add(feedbackObject);
					}
					// fire feedbackAdded
					synchronized (m_listeners) {
						for (IFeedbackListener listener : m_listeners) {
							listener.feedbackAdded(feedbackObject);
						}
					}
				} else {
					// removal of feedback object and fire feedbackRemoved
					FeedbackObject fbObj = null;
					synchronized (m_feedbackObjects) {
						// Removal and notification both happen under the m_feedbackObjects lock,
						// so no add can interleave between them.
						fbObj = removeExistingFeedbackObject(marker);
						if (fbObj != null) {
							synchronized (m_listeners) {
								for (IFeedbackListener listener : m_listeners) {
									listener.feedbackRemoved(fbObj);
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Register this provider to the FeedbackHandler.
	 */
	public final void registerToFeedbackView() {
		FeedbackHandler.registerProvider(this);
	}

	/**
	 * Unregister this provider from the FeedbackHandler.
	 *
	 * @see FeedbackHandler#unregisterProvider(IFeedbackProvider)
	 */
	public void unregisterFromFeedbackView() {
		synchronized (m_feedbackObjects) {
			// Iterates a copy so removing inside the loop does not throw
			// ConcurrentModificationException. Every listener hears feedbackRemoved before the
			// object is dropped.
			for (FeedbackObject fbObj : new ArrayList<FeedbackObject>(
					m_feedbackObjects)) {
				synchronized (m_listeners) {
					for (IFeedbackListener listener : m_listeners) {
						listener.feedbackRemoved(fbObj);
					}
				}
				m_feedbackObjects.remove(fbObj);
			}
		}
		// Unregisters only after all feedback has been withdrawn from the listeners.
		FeedbackHandler.unregisterProvider(this);
	}

	/**
	 * Causes the set of FeedbackListeners to be notified about a change in
	 * visible feedback.
	 *
	 * @see IFeedbackListener#feedbackChanged()
	 */
	public void fireFeedbackChanged() {
		synchronized (m_listeners) {
			for (IFeedbackListener listener : m_listeners) {
				listener.feedbackChanged();
			}
		}
	}

	// Implementation of IFeedbackProvider
	@Override
	public void addListener(IFeedbackListener listener) {
		synchronized (m_listeners) {
			// Each listener is held at most once, so it receives each event only once.
			if (m_listeners.contains(listener)) {
				return; // listener already there
			}
			m_listeners.add(listener);
		}
	}

	@Override
	public void removeListener(IFeedbackListener listener) {
		synchronized (m_listeners) {
			m_listeners.remove(listener);
		}
	}

	@Override
	public Collection<FeedbackObject> getFeedbackObjects() {
		// Returns the backing list itself, so callers see later additions and removals.
		return m_feedbackObjects;
	}

	/**
	 * Helper method creating the feedback object for a marker.
	 */
	private FeedbackObject createFeedbackObject(String category,
			INodeMarker marker) {
		String resource = "";
		String location = "";
		String stack = "";
		FeedbackObject fbObj = new FeedbackObject(marker.getStatus(),
				marker.getNode(), NodeMarkerOSGoto.INSTANCE, category,
				m_project, null, null, null, resource, null, location, stack);
		return fbObj;
	}

	/**
	 * Helper method to get the category string for displaying the feedback
	 * according to the specified aspects of category.
	 */
	private String getCategoryForEvent(MarkerChangeEvent event) {

		// A missing status, or one that is neither error, warning nor info, gives
		// "unknownCategory".
		OperationStatus status = event.getMarker().getStatus();
		if (status != null) {
			if (status.isError()) {
				return getCategoryString("Error", m_project.getName());
			} else if (status.isWarning()) {
				return getCategoryString("Warning", m_project.getName());
			} else if (status.isInfo()) {
				return getCategoryString("Info", m_project.getName());
			}
		}

		return "unknownCategory";
	}

	/**
	 * Removes and returns the existing feedback object matching the node and
	 * status of the specified marker, or <code>null</code> if there is none.
	 */
	private FeedbackObject removeExistingFeedbackObject(INodeMarker marker) {
		// loop through existing feedback and search if there is any with the
		// same object and status
		for (FeedbackObject existing : new ArrayList<FeedbackObject>(
				m_feedbackObjects)) {
			// Matches on node identity and equal status, and removes only the first match. Two
			// equal markers on one node therefore need two removal events.
			if ((existing.getObject() == marker.getNode())
					&& OperationStatus.equals(existing.getStatus(),
							marker.getStatus())) {
				// remove duplicated feedback
				m_feedbackObjects.remove(existing);
				return existing;
			}
		}
		return null;
	}

	/**
	 * Returns the category string for the specified aspects of category.
	 * Follows the CATEGORY_ORDER to generate the string.
	 * <p>
	 * We use the following aspects: Severity, Project
	 */
	private String getCategoryString(String severity, String projectName) {
		String[] s = new String[2];
		s[CATEGORY_SEVERITY] = severity;
		s[CATEGORY_PROJECT] = projectName;
		// With the current order this yields, for example, "Warning/<project name>".
		return s[CATEGORY_ORDER[0]] + "/" + s[CATEGORY_ORDER[1]];
	}
}
