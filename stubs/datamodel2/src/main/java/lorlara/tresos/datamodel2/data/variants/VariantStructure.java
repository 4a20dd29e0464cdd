/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.variants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.node.AbstractNode;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The post-build variants of a model: every data node of type {@link #TYPE_PREDEFINED_VARIANT} is a
 * selectable named by the node, its variable children give the values of the variant criteria; one
 * selectable may be active. The VARIANTS attribute of a node holds its conditions, "criterion=value"
 * (holds when the variant gives the criterion that value) or "name=" (holds in the variant of that name);
 * a node with conditions exists only while none is active or one of them holds.
 */
public class VariantStructure implements INodeEventListener {

    public static final String TYPE_PREDEFINED_VARIANT = "PREDEFINED-VARIANT";
    public static final String ATTR_VARIANTS = "VARIANTS";

    private final DataModel m_model;
    private final Map<IVariantChangeListener, VariantChangeEvent.EVENT_TIME> m_listeners = new ConcurrentHashMap<>();
    private volatile String m_active;

    public VariantStructure(DataModel model) {
        m_model = model;
        model.getEventManager().registerNodeChangeListener(null, this);
    }

    @Override
    public int getEventMask() {
        return INodeEvent.NODE_ADDED | INodeEvent.NODE_REMOVED;
    }

    /** A variant node added or removed changes the selectables. */
    @Override
    public void nodeChange(NodeChangeSet changeSet) {
        for (INodeEvent event : changeSet.getNodeEvents(getEventMask())) {
            if (event.getNode() instanceof IDataNode && TYPE_PREDEFINED_VARIANT.equals(event.getNode().getNodeType())) {
                fire(EnumSet.of(VariantChangeEvent.EVENT_TYPE.SELECTABLES_CHANGED));
                return;
            }
        }
    }

    /** The selectables of the model, in tree order. */
    public List<Selectable> getSelectables(OperationStatus status) {
        List<Selectable> result = new ArrayList<>();
        for (String name : variants().keySet()) {
            result.add(new Selectable(name));
        }
        return result;
    }

    private Map<String, INode> variants() {
        Map<String, INode> variants = new LinkedHashMap<>();
        collect(m_model.getRootNode(), variants);
        return variants;
    }

    private static void collect(INode node, Map<String, INode> variants) {
        if (node instanceof IDataNode && TYPE_PREDEFINED_VARIANT.equals(node.getNodeType())) {
            variants.putIfAbsent(node.getName(), node);
        }
        for (INode child : node.getChilds()) {
            collect(child, variants);
        }
    }

    public Selectable getSelectable(String name) {
        return variants().containsKey(name) ? new Selectable(name) : null;
    }

    public Selectable getActiveSelectableVariant(OperationStatus status) {
        String active = m_active;
        return active == null ? null : getSelectable(active);
    }

    public void setActiveSelectable(Selectable selectable, OperationStatus status) {
        if (selectable != null && getSelectable(selectable.getName()) == null) {
            status.addStatus(NodeStatus.error("NO_SUCH_VARIANT", selectable.getName()));
            return;
        }
        String name = selectable == null ? null : selectable.getName();
        if (name == null ? m_active == null : name.equals(m_active)) {
            return;
        }
        m_active = name;
        fire(EnumSet.of(VariantChangeEvent.EVENT_TYPE.ACTIVE_SELECTABLE_CHANGED));
    }

    /** Whether a variant is active. */
    public boolean isSelectableActive() {
        return getActiveSelectableVariant(OperationStatus.getOkStatus()) != null;
    }

    /** Whether the model has variants at all. */
    public boolean isActive() {
        return !variants().isEmpty();
    }

    /** Whether the node exists in the active variant (always, if none is active or the node has no conditions). */
    public boolean isInActiveVariant(INode node) {
        String active = m_active;
        return active == null || isInVariant(node, active);
    }

    /** Whether one of the node's conditions holds in the named variant (true for a node without any). */
    boolean isInVariant(INode node, String variant) {
        String[] conditions;
        try {
            conditions = node.getAttributeValueAsStringArray(ATTR_VARIANTS);
        } catch (InvalidOperationException e) {
            return true;
        }
        if (conditions == null || conditions.length == 0) {
            return true;
        }
        INode variantNode = variants().get(variant);
        for (String condition : conditions) {
            int eq = condition.indexOf('=');
            String criterion = eq < 0 ? condition : condition.substring(0, eq);
            String value = eq < 0 ? "" : condition.substring(eq + 1).trim();
            if (value.isEmpty() ? criterion.equals(variant) : variantNode instanceof AbstractNode
                    && ((AbstractNode) variantNode).getChild(criterion) != null
                    && value.equals(PathPointer.valueOf(((AbstractNode) variantNode).getChild(criterion)))) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the active variant. */
    public void reset() {
        m_active = null;
        fire(EnumSet.allOf(VariantChangeEvent.EVENT_TYPE.class));
    }
    public void registerVariantChangeListener(IVariantChangeListener listener, VariantChangeEvent.EVENT_TIME time) {
        m_listeners.put(listener, time);
    }

    public void unregisterVariantChangeListener(IVariantChangeListener listener) {
        m_listeners.remove(listener);
    }

    private void fire(EnumSet<VariantChangeEvent.EVENT_TYPE> flags) {
        for (VariantChangeEvent.EVENT_TIME time : VariantChangeEvent.EVENT_TIME.values()) {
            for (Map.Entry<IVariantChangeListener, VariantChangeEvent.EVENT_TIME> entry : m_listeners.entrySet()) {
                if (entry.getValue() == time) {
                    entry.getKey().variantChanged(EnumSet.copyOf(flags));
                }
            }
        }
    }
}
