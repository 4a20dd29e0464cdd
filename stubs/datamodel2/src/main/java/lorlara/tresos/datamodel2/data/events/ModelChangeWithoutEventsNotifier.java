/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.DataModel;

/** Tells listeners that a model changed while its events were switched off. */
public class ModelChangeWithoutEventsNotifier {

    public static final ModelChangeWithoutEventsNotifier INSTANCE = new ModelChangeWithoutEventsNotifier();

    /** Is told that a model changed without events. */
    public interface IModelChangeWithoutEventsListener {
        void notifyUpdate(DataModel model);
    }

    private final List<IModelChangeWithoutEventsListener> m_listeners = new CopyOnWriteArrayList<>();

    public void addListener(IModelChangeWithoutEventsListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeListener(IModelChangeWithoutEventsListener listener) {
        m_listeners.remove(listener);
    }

    public void notifyUpdate(DataModel model) {
        for (IModelChangeWithoutEventsListener listener : m_listeners) {
            listener.notifyUpdate(model);
        }
    }
}
