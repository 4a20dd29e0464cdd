/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.RootNode;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A model: one root node holding the schema and data trees, its events, variants and revision count. */
public class DataModel {

    private final RootNode m_root = new RootNode(this);
    private final DataModelEventManager m_eventManager = new DataModelEventManager(this);
    private final VariantStructure m_variantStructure = new VariantStructure(this);
    private final AtomicLong m_revision = new AtomicLong();
    private int m_locks;

    public RootNode getRootNode() {
        return m_root;
    }

    public DataModelEventManager getEventManager() {
        return m_eventManager;
    }

    public VariantStructure getVariantStructure() {
        return m_variantStructure;
    }

    /** Counts the changes of the model's nodes. */
    public long getRevision() {
        return m_revision.get();
    }

    /** The first node the typed path leads to from the root, or null. */
    public INode getNode(String path, PathPointer.TargetModel target) throws InvalidOperationException {
        PathPointer[] pointers = m_root.getNodesByPath(path, target);
        return pointers.length == 0 ? null : pointers[0].getNodeAsINode();
    }

    /** The markers of all data nodes of the model. */
    public List<INodeMarker> getMarkers() {
        List<INodeMarker> markers = new ArrayList<>();
        collectMarkers(m_root, markers);
        return markers;
    }

    /** The markers of a data node and the nodes below it. */
    public static List<INodeMarker> getMarkers(IDataNode node) {
        List<INodeMarker> markers = new ArrayList<>();
        collectMarkers(node, markers);
        return markers;
    }

    private static void collectMarkers(INode node, List<INodeMarker> markers) {
        if (node instanceof IDataNode) {
            markers.addAll(((IDataNode) node).getMarkers());
        }
        for (INode child : node.getChilds()) {
            collectMarkers(child, markers);
        }
    }

    /** Removes all trees from the model. */
    public void clear(OperationStatus status) {
        for (INode child : m_root.getChilds()) {
            m_root.removeChild(child, status);
        }
    }

    /** Locks the model against changes through operations (calls nest). */
    public synchronized void lock(boolean exclusive) {
        m_locks++;
    }

    public synchronized void unlock() {
        if (m_locks > 0) {
            m_locks--;
        }
    }

    public synchronized boolean isLocked() {
        return m_locks > 0;
    }

    /** Called by the nodes on every change: counts the revision and tells the listeners. */
    public void nodeChanged(INodeEvent event) {
        if (event.getEventType() != INodeEvent.MARKER_CHANGED) {
            m_revision.incrementAndGet();
        }
        m_eventManager.fire(event);
    }
}
