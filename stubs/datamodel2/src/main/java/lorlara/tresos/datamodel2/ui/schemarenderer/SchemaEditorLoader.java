/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.schemarenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Lays out the editor pages of a schema: a page per container schema node, on it an element per child
 * (a link to the page of a child container, a table per list, a text field per parameter), as the
 * stylesheets filter, make and rearrange them. Options (bits): 1 no tabs, 2 no links (child containers
 * inline as groups), 4 group links, 8 group containers, 16 group tables, 32 info labels, 64 optional
 * general tab.
 */
public class SchemaEditorLoader<C, P> {

    public static final String PAGE = "PAGE";
    public static final String TAB = "TAB";
    public static final String GROUP = "GROUP";
    public static final String LINK = "LINK";
    public static final String TABLE = "TABLE";
    public static final String TEXT = "TEXT";
    public static final String LABEL = "LABEL";
    public static final String DEFAULT_PAGE = "Default";

    public static final int OPTION_NO_TABS = 1;
    public static final int OPTION_NO_LINKS = 2;

    private static final List<String> TYPES = List.of(PAGE, TAB, GROUP, LINK, TABLE, TEXT, LABEL);

    private final DataModel m_model;
    private final ISchemaNode m_schemaNode;
    private final int m_options;
    private final List<ISchemaLoaderStylesheet> m_stylesheets = new CopyOnWriteArrayList<>();
    private final Map<ISchemaNode, EditorLoaderElement<C, P>> m_pages = new HashMap<>();

    public SchemaEditorLoader(DataModel model, ISchemaNode schemaNode, int options) {
        m_model = model;
        m_schemaNode = schemaNode;
        m_options = options;
    }

    public DataModel getModel() {
        return m_model;
    }

    public boolean hasOption(int option) {
        return (m_options & option) != 0;
    }

    public void addStyleSheet(ISchemaLoaderStylesheet stylesheet) {
        m_stylesheets.add(stylesheet);
    }

    /** The page name of a container schema node: "Default" for the home page, else the node's name. */
    public String getPageName(ISchemaNode schemaNode) {
        return schemaNode == m_schemaNode ? DEFAULT_PAGE : schemaNode.getName();
    }

    /** The laid-out page of a container schema node (made once). */
    public synchronized EditorLoaderElement<C, P> getPage(ISchemaNode schemaNode, OperationStatus status) {
        EditorLoaderElement<C, P> page = m_pages.get(schemaNode);
        if (page == null) {
            String pageName = getPageName(schemaNode);
            page = new EditorLoaderElement<>(PAGE, schemaNode, pageName);
            for (ISchemaNode child : getChildNodes(schemaNode)) {
                if (isFiltered(pageName, child)) {
                    continue;
                }
                EditorLoaderElement<C, P> element = makeElement(pageName, child, getDefaultType(child), status);
                if (element != null) {
                    page.add(element, -1);
                }
            }
            for (ISchemaLoaderStylesheet stylesheet : m_stylesheets) {
                stylesheet.layout(this, pageName, page);
            }
            m_pages.put(schemaNode, page);
        }
        return page;
    }

    private boolean isFiltered(String pageName, ISchemaNode schemaNode) {
        for (ISchemaLoaderStylesheet stylesheet : m_stylesheets) {
            if (stylesheet.filter(this, pageName, schemaNode)) {
                return true;
            }
        }
        return false;
    }

    private EditorLoaderElement<C, P> makeElement(String pageName, ISchemaNode schemaNode, String type,
            OperationStatus status) {
        for (ISchemaLoaderStylesheet stylesheet : m_stylesheets) {
            EditorLoaderElement<C, P> element = stylesheet.createElement(this, pageName, schemaNode, type);
            if (element != null) {
                return element;
            }
        }
        return m_stylesheets.isEmpty() ? createElement(pageName, schemaNode, type, status) : null;
    }

    /** The element type proposed for a schema node. */
    public String getDefaultType(ISchemaNode schemaNode) {
        if (schemaNode instanceof ListSchemaNode) {
            return TABLE;
        }
        if (schemaNode instanceof ContainerSchemaNode || schemaNode instanceof ChoiceSchemaNode) {
            return hasOption(OPTION_NO_LINKS) ? GROUP : LINK;
        }
        return TEXT;
    }

    /** A new element of the type for the schema node; unknown types give a status and null. */
    public EditorLoaderElement<C, P> createElement(String pageName, ISchemaNode schemaNode, String type,
            OperationStatus status) {
        if (type == null || !TYPES.contains(type)) {
            status.addStatus(NodeStatus.error("UNKNOWN_ELEMENT_TYPE", type, pageName));
            return null;
        }
        return new EditorLoaderElement<>(type, schemaNode, null);
    }

    public EditorLoaderElement<C, P> createGroup(String pageName, ISchemaNode schemaNode, OperationStatus status) {
        return createElement(pageName, schemaNode, GROUP, status);
    }

    public EditorLoaderElement<C, P> createLabel(String pageName, ISchemaNode schemaNode, OperationStatus status) {
        return createElement(pageName, schemaNode, LABEL, status);
    }

    /**
     * Puts the element into the parent at the index (-1: at the end); with a tab name into that tab of
     * the parent, made at tabIndex if missing, unless the parent already lies in that tab. With replace,
     * an element of the same schema node that is already there is removed first.
     */
    public void addElement(String pageName, EditorLoaderElement<C, P> parent, EditorLoaderElement<C, P> element,
            int index, String tabName, int tabIndex, boolean replace, OperationStatus status) {
        if (parent == null || element == null) {
            status.addStatus(NodeStatus.error("NO_ELEMENT", pageName));
            return;
        }
        EditorLoaderElement<C, P> target = parent;
        if (tabName != null && !isInTab(parent, tabName)) {
            target = getTabElement(pageName, parent, tabName);
            if (target == null) {
                target = new EditorLoaderElement<>(TAB, null, tabName);
                parent.add(target, tabIndex);
            }
        }
        if (replace && element.getSchemaNode() != null) {
            for (EditorLoaderElement<C, P> child : target.getChildren()) {
                if (child != element && child.getSchemaNode() == element.getSchemaNode()) {
                    target.remove(child);
                }
            }
        }
        target.add(element, index);
    }

    /** Whether the element lies in a tab of that name (then its children go there too). */
    private boolean isInTab(EditorLoaderElement<C, P> element, String tabName) {
        for (EditorLoaderElement<C, P> e = element; e != null; e = e.getParent()) {
            if (TAB.equals(e.getType()) && tabName.equals(e.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The tab of the element with the name, or null. */
    public EditorLoaderElement<C, P> getTabElement(String pageName, EditorLoaderElement<C, P> element, String tabName) {
        for (EditorLoaderElement<C, P> child : element.getChildren()) {
            if (TAB.equals(child.getType()) && tabName.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** Replaces, for this element only, the values of an attribute of its schema node. */
    public void setSchemaAttributeOverwrite(EditorLoaderElement<C, P> element, String attribute, String[] values) {
        element.setOverwrite(attribute, values);
    }

    /**
     * The values of an attribute for an element: its overwrite, else the stylesheets' default data
     * attribute, else the attribute of its schema node (null if none).
     */
    public String[] getAttribute(EditorLoaderElement<C, P> element, String attribute) {
        String[] values = element.getOverwrite(attribute);
        if (values != null) {
            return values;
        }
        ISchemaNode schemaNode = element.getSchemaNode();
        if (schemaNode == null) {
            return null;
        }
        for (ISchemaLoaderStylesheet stylesheet : m_stylesheets) {
            values = stylesheet.getDefaultDataAttribute(schemaNode, attribute);
            if (values != null) {
                return values;
            }
        }
        try {
            return schemaNode.getAttributeValueAsStringArray(attribute);
        } catch (InvalidOperationException e) {
            return null;
        }
    }

    /** The schema nodes below the element's schema node. */
    public ISchemaNode[] getChildNodes(EditorLoaderElement<C, P> element) {
        return element.getSchemaNode() == null ? new ISchemaNode[0] : getChildNodes(element.getSchemaNode());
    }

    public ISchemaNode[] getChildNodes(ISchemaNode schemaNode) {
        List<ISchemaNode> result = new ArrayList<>();
        for (INode child : schemaNode.getChilds()) {
            if (child instanceof ISchemaNode) {
                result.add((ISchemaNode) child);
            }
        }
        return result.toArray(new ISchemaNode[0]);
    }
}
