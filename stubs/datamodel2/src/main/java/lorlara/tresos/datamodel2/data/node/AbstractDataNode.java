/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.marker.MarkerChangeEvent;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The common data node: binding to its schema node (by its DEF attribute, by the schema that made it or
 * by its name below a bound parent), attributes falling back to the schema's, markers and sync.
 */
public abstract class AbstractDataNode extends AbstractNode implements IDataNode {

    private ISchemaNode m_schema;
    private ISchemaNode m_template;
    private final List<INodeMarker> m_markers = new ArrayList<>();

    protected AbstractDataNode(String name, String type) {
        super(name, type);
    }

    /** Remembers the schema node that made this node, used when binding without a DEF attribute. */
    public void setTemplate(ISchemaNode schema) {
        m_template = schema;
    }

    @Override
    public ISchemaNode getSchemaNode() throws InvalidOperationException {
        return m_schema != null ? m_schema : findSchema(OperationStatus.getOkStatus());
    }

    @Override
    public ISchemaNode getBoundSchemaNode() {
        return m_schema;
    }

    @Override
    public boolean isBound() {
        return m_schema != null;
    }

    @Override
    public void bindSchema(OperationStatus status) {
        bindSchema(0, status);
    }

    @Override
    public void bindSchema(int flags, OperationStatus status) {
        ISchemaNode schema = findSchema(status);
        if (schema == null) {
            return;
        }
        setBoundSchema(schema);
        for (INode child : getChilds()) {
            if (child instanceof AbstractDataNode) {
                // children that fit no schema node stay unbound; verification reports them
                ((AbstractDataNode) child).bindSchema(flags, OperationStatus.getOkStatus());
            }
        }
    }

    private void setBoundSchema(ISchemaNode schema) {
        if (m_schema instanceof AbstractSchemaNode) {
            ((AbstractSchemaNode) m_schema).bound(this, false);
        }
        m_schema = schema;
        if (schema instanceof AbstractSchemaNode) {
            ((AbstractSchemaNode) schema).bound(this, true);
        }
        changed(INodeEvent.SCHEMA_BOUND, this);
    }

    /** Unbinds this node and its children (when they leave the model). */
    public void unbind() {
        if (m_schema instanceof AbstractSchemaNode) {
            ((AbstractSchemaNode) m_schema).bound(this, false);
        }
        m_schema = null;
        for (INode child : getChilds()) {
            if (child instanceof AbstractDataNode) {
                ((AbstractDataNode) child).unbind();
            }
        }
    }

    private ISchemaNode findSchema(OperationStatus status) {
        IAttribute defAttribute = super.getAttribute(IAttributeConstants.ATTR_DEF);
        if (defAttribute != null) {
            try {
                String[] def = defAttribute.getValues(this);
                if (def != null && def.length > 0 && def[0] != null) {
                    DataModel model = getDataModel();
                    INode from = model != null ? model.getRootNode() : this;
                    for (PathPointer pointer : from.getNodesByPath(def[0], PathPointer.TargetModel.NO_SYSTEM)) {
                        if (pointer.getNodeAsINode() instanceof ISchemaNode) {
                            return (ISchemaNode) pointer.getNodeAsINode();
                        }
                    }
                    status.addStatus(NodeStatus.error("SCHEMA_NODE_NOT_FOUND", def[0], getName()));
                    return null;
                }
            } catch (InvalidOperationException e) {
                status.addStatus(e.getStatus());
                return null;
            }
        }
        if (m_template != null) {
            return m_template;
        }
        INode parent = getParent();
        if (parent instanceof IDataNode) {
            ISchemaNode parentSchema = ((IDataNode) parent).getBoundSchemaNode();
            if (parentSchema instanceof AbstractSchemaNode) {
                ISchemaNode schema = ((AbstractSchemaNode) parentSchema).getSchemaForChild(getName());
                if (schema != null) {
                    return schema;
                }
            }
        }
        status.addStatus(NodeStatus.error("NO_SCHEMA_FOR_NODE", PathPointer.pathOf(this, "XPath")));
        return null;
    }

    /** Own attributes first, then those of the schema node (except its definition path). */
    @Override
    public IAttribute getAttribute(String name) {
        IAttribute attribute = super.getAttribute(name);
        if (attribute == null && !IAttributeConstants.ATTR_DEF.equals(name)) {
            ISchemaNode schema = m_schema != null ? m_schema : m_template;
            if (schema != null) {
                attribute = schema.getAttribute(name);
            }
        }
        return attribute;
    }

    @Override
    public boolean isExisting() {
        try {
            String[] enable = getAttributeValueAsStringArray(IAttributeConstants.ATTR_ENABLE);
            if (enable != null && (enable.length == 0 || !isTrue(enable[0]))) {
                return false;
            }
        } catch (InvalidOperationException e) {
            return false;
        }
        DataModel model = getDataModel();
        if (model != null && !model.getVariantStructure().isInActiveVariant(this)) {
            return false;
        }
        INode parent = getParent();
        return !(parent instanceof IDataNode) || ((IDataNode) parent).isExisting();
    }

    static boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @Override
    public void sync(OperationStatus status) {
        sync(0, status);
    }

    @Override
    public void sync(int flags, OperationStatus status) {
        if (!isBound()) {
            bindSchema(flags, OperationStatus.getOkStatus());
        }
        if (isBound()) {
            addMissingChildren(status);
        }
        for (INode child : getChilds()) {
            if (child instanceof IDataNode) {
                ((IDataNode) child).sync(flags, status);
            }
        }
    }

    /** Adds the children that the bound schema asks for and that are missing. */
    protected void addMissingChildren(OperationStatus status) {
    }

    /** Makes a child from a schema node, adds and binds it. */
    protected void addChildFromSchema(ISchemaNode schema, OperationStatus status) {
        try {
            IDataNode child = schema.newDataNode(schema.getName(), 0);
            addChild(child, status);
            child.bindSchema(status);
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
        }
    }

    // ---------------------------------------------------------------- markers

    @Override
    public synchronized List<INodeMarker> getMarkers() {
        return new ArrayList<>(m_markers);
    }

    /**
     * Replaces the markers of this node and tells the listeners what was removed and set; a marker
     * equal to an old one keeps the old one and causes no event.
     */
    public void setMarkers(List<INodeMarker> markers) {
        List<INodeMarker> removed;
        List<INodeMarker> added = new ArrayList<>();
        synchronized (this) {
            removed = new ArrayList<>(m_markers);
            List<INodeMarker> result = new ArrayList<>();
            for (INodeMarker marker : markers) {
                INodeMarker same = null;
                for (INodeMarker old : removed) {
                    if (OperationStatus.equals(old.getStatus(), marker.getStatus())) {
                        same = old;
                        break;
                    }
                }
                if (same != null) {
                    removed.remove(same);
                    result.add(same);
                } else {
                    added.add(marker);
                    result.add(marker);
                }
            }
            m_markers.clear();
            m_markers.addAll(result);
        }
        DataModel model = getDataModel();
        if (model == null) {
            return;
        }
        for (INodeMarker marker : removed) {
            model.nodeChanged(new MarkerChangeEvent(marker, false));
        }
        for (INodeMarker marker : added) {
            model.nodeChanged(new MarkerChangeEvent(marker, true));
        }
    }

    @Override
    public void removeMarkers(boolean recursive, OperationStatus status) {
        setMarkers(new ArrayList<>());
        if (recursive) {
            for (INode child : getChilds()) {
                if (child instanceof IDataNode) {
                    ((IDataNode) child).removeMarkers(true, status);
                }
            }
        }
    }
}
