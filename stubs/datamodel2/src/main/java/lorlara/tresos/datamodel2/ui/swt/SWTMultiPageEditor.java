/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.events.INodeEvent;
import lorlara.tresos.datamodel2.data.events.INodeEventListener;
import lorlara.tresos.datamodel2.data.events.NodeChangeSet;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditorElement;
import lorlara.tresos.datamodel2.ui.AbstractMultiPageEditor;
import lorlara.tresos.datamodel2.ui.NodeAccessor;
import lorlara.tresos.datamodel2.ui.schemarenderer.EditorLoaderElement;
import lorlara.tresos.datamodel2.ui.schemarenderer.SchemaEditorLoader;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The schema-driven editor: it shows one page at a time, a page per container data node, laid out by the
 * schema editor loader: a field per parameter, a link per child container, a table per list, tabs and
 * groups as the stylesheets place them. Edits go through the model's operations (NodeAccessor).
 */
public class SWTMultiPageEditor extends AbstractMultiPageEditor<Control, Composite> {

    private final SchemaEditorLoader<Control, Composite> m_loader;
    private final Map<IDataNode, Element> m_elements = new HashMap<>();
    private Image m_icon;
    private Composite m_root;
    private Link m_header;
    private ScrolledComposite m_scroll;
    private Composite m_page;
    private volatile IDataNode m_pageNode;
    private Element m_pageElement;
    private volatile boolean m_rebuildPending;
    /** While the page's fields are disposed: the focus that SWT moves on to the next field selects no node. */
    private boolean m_disposing;

    private final INodeEventListener m_listener = new INodeEventListener() {
        @Override
        public int getEventMask() {
            return INodeEvent.NODE_ADDED | INodeEvent.NODE_REMOVED | INodeEvent.NODE_RENAMED | INodeEvent.VALUE_CHANGED;
        }

        @Override
        public void nodeChange(NodeChangeSet changeSet) {
            for (INodeEvent event : changeSet.getNodeEvents(getEventMask())) {
                INode node = event.getNode();
                if (event.getEventType() != INodeEvent.VALUE_CHANGED) {
                    if (isOnPage(node)) {
                        scheduleRebuild();
                    }
                    continue;
                }
                UI.runAsync(() -> {
                    Element element = m_elements.get(node);
                    if (element != null) {
                        element.refresh();
                    }
                });
            }
        }
    };

    public SWTMultiPageEditor(String id, SchemaEditorLoader<Control, Composite> loader,
            IViewFactory<Control, Composite> factory, WorkerThread.THREAD thread) {
        super(id, loader.getModel(), factory, thread);
        m_loader = loader;
    }

    public Image getIcon() {
        return m_icon;
    }

    public void setIcon(Image icon) {
        m_icon = icon;
    }

    @Override
    protected void doInit(OperationStatus status) {
        registerNodeChangeListener(m_listener, null);
    }

    @Override
    public void setHomePageNode(IDataNode node) {
        super.setHomePageNode(node);
        if (m_pageNode == null || !isBelowHome(m_pageNode)) {
            m_pageNode = node;
        }
        scheduleRebuild();
    }

    @Override
    public AbstractEditorElement<Control, Composite> getShownEditorElement() {
        Element element = getSelectedNode() == null ? null : m_elements.get(getSelectedNode());
        return element != null ? element : m_pageElement;
    }

    @Override
    public void navigateTo(IDataNode node, OperationStatus status) {
        if (node == null) {
            return;
        }
        if (!isBelowHome(node)) {
            status.addStatus(NodeStatus.error("NODE_NOT_IN_EDITOR", node.getName(), getId()));
            return;
        }
        IDataNode page = pageOf(node);
        UI.run(() -> {
            if (page != m_pageNode || m_elements.isEmpty()) {
                m_pageNode = page;
                rebuild();
            }
            Element element = m_elements.get(node);
            if (element != null && element.getControl() != null && !element.getControl().isDisposed()) {
                element.getControl().setFocus();
                m_scroll.setOrigin(0, Math.max(0, element.getControl().getLocation().y - 20));
            }
        });
        setSelectedNode(node);
    }

    @Override
    public Control createControl(Composite parent, OperationStatus status) {
        m_root = new Composite(parent, SWT.NONE);
        m_root.setLayout(new GridLayout(1, false));
        m_header = new Link(m_root, SWT.NONE);
        m_header.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        m_header.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                List<IDataNode> path = pathToPage();
                int index = Integer.parseInt(e.text);
                if (index < path.size()) {
                    OperationStatus s = OperationStatus.getOkStatus();
                    navigateTo(path.get(index), s);
                    if (!s.isOk()) {
                        log(s);
                    }
                }
            }
        });
        m_scroll = new ScrolledComposite(m_root, SWT.V_SCROLL | SWT.H_SCROLL);
        m_scroll.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        m_scroll.setExpandHorizontal(true);
        m_scroll.setExpandVertical(true);
        m_page = new Composite(m_scroll, SWT.NONE);
        m_scroll.setContent(m_page);
        m_root.addDisposeListener(e -> m_elements.clear());
        if (m_pageNode == null) {
            m_pageNode = getHomePageNode();
        }
        rebuild();
        return m_root;
    }

    @Override
    public Composite getComponent() {
        return m_root;
    }

    @Override
    public void redraw() {
        UI.run(() -> {
            if (m_root != null && !m_root.isDisposed()) {
                m_root.redraw();
            }
        });
    }

    @Override
    public void updateView(OperationStatus status) {
        scheduleRebuild();
    }

    @Override
    public void setForceDisable(boolean disable) {
        super.setForceDisable(disable);
        scheduleRebuild();
    }

    @Override
    public void dispose() {
        unregisterNodeChangeListener(m_listener, null);
        super.dispose();
        UI.run(() -> {
            if (m_root != null && !m_root.isDisposed()) {
                m_root.dispose();
            }
        });
    }

    // ------------------------------------------------------------------ pages

    private boolean isBelowHome(IDataNode node) {
        IDataNode home = getHomePageNode();
        for (INode n = node; n != null; n = n.getParent()) {
            if (n == home) {
                return true;
            }
        }
        return false;
    }

    /** Whether the node is the shown page node or lies below it. */
    private boolean isOnPage(INode node) {
        for (INode n = node; n != null; n = n.getParent()) {
            if (n == m_pageNode) {
                return true;
            }
        }
        return m_pageNode != null && !isBelowHome(m_pageNode);
    }

    /** The page a node is shown on: its nearest container (a list element or a linked container). */
    private IDataNode pageOf(IDataNode node) {
        IDataNode home = getHomePageNode();
        for (INode n = node; n instanceof IDataNode; n = n.getParent()) {
            IDataNode d = (IDataNode) n;
            if (d == home) {
                return d;
            }
            ISchemaNode schema = d.getBoundSchemaNode();
            boolean container = schema instanceof ContainerSchemaNode || schema instanceof ChoiceSchemaNode;
            boolean inline = m_loader.hasOption(SchemaEditorLoader.OPTION_NO_LINKS) && !(d.getParent() instanceof ListDataNode);
            if (container && !inline) {
                return d;
            }
        }
        return home;
    }

    /** The nodes from the home page down to the shown page. */
    private List<IDataNode> pathToPage() {
        List<IDataNode> path = new ArrayList<>();
        IDataNode home = getHomePageNode();
        for (INode n = m_pageNode; n instanceof IDataNode; n = n.getParent()) {
            if (n == home || pageOf((IDataNode) n) == n) {
                path.add(0, (IDataNode) n);
            }
            if (n == home) {
                break;
            }
        }
        return path;
    }

    private void scheduleRebuild() {
        if (m_rebuildPending) {
            return;
        }
        m_rebuildPending = true;
        UI.runAsync(() -> {
            m_rebuildPending = false;
            rebuild();
        });
    }

    /** Builds the controls of the shown page anew (UI thread). */
    private void rebuild() {
        if (m_page == null || m_page.isDisposed()) {
            return;
        }
        if (m_pageNode != null && !isBelowHome(m_pageNode)) {
            m_pageNode = getHomePageNode();
        }
        m_disposing = true;
        for (Control child : m_page.getChildren()) {
            child.dispose();
        }
        m_disposing = false;
        m_elements.clear();
        m_page.setLayout(new GridLayout(2, false));
        IDataNode pageNode = m_pageNode;
        ISchemaNode schema = pageNode == null ? null : pageNode.getBoundSchemaNode();
        if (schema == null) {
            m_header.setText(getTitle() == null ? "" : getTitle());
            new Label(m_page, SWT.NONE).setText(pageNode == null ? "No data." : "No schema for " + pageNode.getName());
        } else {
            StringBuilder header = new StringBuilder();
            List<IDataNode> path = pathToPage();
            for (int i = 0; i < path.size(); i++) {
                header.append(i == 0 ? "" : " / ");
                String name = i == 0 && getTitle() != null ? getTitle() : path.get(i).getName();
                header.append(i == path.size() - 1 ? name.replace("&", "&&")
                        : "<a href=\"" + i + "\">" + name.replace("&", "&&") + "</a>");
            }
            m_header.setText(header.toString());
            m_pageElement = new Element(pageNode, m_page, null);
            OperationStatus status = OperationStatus.getOkStatus();
            EditorLoaderElement<Control, Composite> page = m_loader.getPage(schema, status);
            renderChildren(page, pageNode, m_page);
            if (!status.isOk()) {
                log(status);
            }
        }
        m_scroll.setMinSize(m_page.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        m_page.layout(true, true);
        m_root.layout(true, true);
    }

    private void renderChildren(EditorLoaderElement<Control, Composite> element, IDataNode context, Composite parent) {
        List<EditorLoaderElement<Control, Composite>> tabs = new ArrayList<>();
        for (EditorLoaderElement<Control, Composite> child : element.getChildren()) {
            if (SchemaEditorLoader.TAB.equals(child.getType())) {
                tabs.add(child);
            } else {
                render(child, context, parent);
            }
        }
        if (tabs.isEmpty()) {
            return;
        }
        if (m_loader.hasOption(SchemaEditorLoader.OPTION_NO_TABS)) {
            for (EditorLoaderElement<Control, Composite> tab : tabs) {
                Group group = new Group(parent, SWT.NONE);
                group.setText(getLabel(tab));
                group.setLayout(new GridLayout(2, false));
                group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
                renderChildren(tab, context, group);
            }
            return;
        }
        TabFolder folder = new TabFolder(parent, SWT.TOP);
        folder.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
        for (EditorLoaderElement<Control, Composite> tab : tabs) {
            TabItem item = new TabItem(folder, SWT.NONE);
            item.setText(getLabel(tab));
            Composite composite = new Composite(folder, SWT.NONE);
            composite.setLayout(new GridLayout(2, false));
            renderChildren(tab, context, composite);
            item.setControl(composite);
        }
    }

    private void render(EditorLoaderElement<Control, Composite> element, IDataNode context, Composite parent) {
        IDataNode data = findData(context, element.getSchemaNode());
        String label = getLabel(element);
        String type = element.getType();
        if (SchemaEditorLoader.GROUP.equals(type)) {
            Group group = new Group(parent, SWT.NONE);
            group.setText(label);
            group.setLayout(new GridLayout(2, false));
            group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
            if (data == null) {
                new Label(group, SWT.NONE).setText("(not present)");
            } else {
                new Element(data, group, null);
                renderChildren(element, data, group);
            }
        } else if (SchemaEditorLoader.LINK.equals(type)) {
            Link link = new Link(parent, SWT.NONE);
            link.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
            if (data == null) {
                link.setText(label.replace("&", "&&") + " (not present)");
            } else {
                link.setText("<a>" + label.replace("&", "&&") + "</a>");
                link.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        navigateAndLog(data);
                    }
                });
                new Element(data, link, null);
            }
        } else if (SchemaEditorLoader.TABLE.equals(type)) {
            renderTable(element, data, label, parent);
        } else {
            Label name = new Label(parent, SWT.NONE);
            name.setText(label);
            name.setToolTipText(element.getSchemaNode() == null ? null : element.getSchemaNode().getName());
            if (data == null) {
                new Label(parent, SWT.NONE).setText("(not present)");
            } else if (SchemaEditorLoader.LABEL.equals(type) || !isEditable(element, data)) {
                Label value = new Label(parent, SWT.WRAP);
                value.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
                new Element(data, value, () -> value.setText(valueOf(data)));
            } else {
                renderField(element, data, parent);
            }
        }
    }

    private void renderField(EditorLoaderElement<Control, Composite> element, IDataNode data, Composite parent) {
        String[] range = m_loader.getAttribute(element, IAttributeConstants.ATTR_RANGE);
        String[] type = m_loader.getAttribute(element, IAttributeConstants.ATTR_TYPE);
        boolean bool = (type != null && type.length > 0 && "BOOLEAN".equalsIgnoreCase(type[0]))
                || (element.getSchemaNode() != null && "BOOLEAN".equalsIgnoreCase(element.getSchemaNode().getNodeType()));
        if (bool) {
            Button check = new Button(parent, SWT.CHECK);
            Element e = new Element(data, check, () -> check.setSelection("true".equalsIgnoreCase(valueOf(data))));
            check.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent ev) {
                    e.setValue(check.getSelection() ? "true" : "false");
                }
            });
        } else if (range != null && range.length > 0) {
            Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
            combo.setItems(range);
            combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            Element e = new Element(data, combo, () -> combo.setText(valueOf(data)));
            combo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent ev) {
                    e.setValue(combo.getText());
                }
            });
        } else {
            Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
            text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            Element e = new Element(data, text, () -> text.setText(valueOf(data)));
            text.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetDefaultSelected(SelectionEvent ev) {
                    e.setValue(text.getText());
                }
            });
            text.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent ev) {
                    if (!text.isDisposed()) {
                        e.setValue(text.getText());
                    }
                }
            });
        }
    }

    private void renderTable(EditorLoaderElement<Control, Composite> element, IDataNode list, String label,
            Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(label);
        group.setLayout(new GridLayout(2, false));
        group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
        if (list == null) {
            new Label(group, SWT.NONE).setText("(not present)");
            return;
        }
        Table table = new Table(group, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
        gd.heightHint = 120;
        table.setLayoutData(gd);
        new TableColumn(table, SWT.NONE).setText("Name");
        new TableColumn(table, SWT.NONE).setText("Value");
        Element listElement = new Element(list, table, null);
        for (INode child : list.getChilds()) {
            if (child instanceof IDataNode) {
                TableItem item = new TableItem(table, SWT.NONE);
                item.setText(new String[] { String.valueOf(child.getName()), valueOf((IDataNode) child) });
                item.setData(child);
                new Element((IDataNode) child, table, null);
            }
        }
        for (TableColumn column : table.getColumns()) {
            column.pack();
        }
        table.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (e.item != null && e.item.getData() instanceof IDataNode) {
                    setSelectedNode((IDataNode) e.item.getData());
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                if (e.item != null && e.item.getData() instanceof IDataNode) {
                    navigateAndLog((IDataNode) e.item.getData());
                }
            }
        });
        Composite buttons = new Composite(group, SWT.NONE);
        buttons.setLayout(new GridLayout(1, true));
        buttons.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        boolean editable = isEditable(element, list);
        Button add = new Button(buttons, SWT.PUSH);
        add.setText("Add");
        add.setEnabled(editable);
        add.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        add.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                OperationStatus status = OperationStatus.getOkStatus();
                listElement.getNodeAccessor().addElement(status);
                if (!status.isOk()) {
                    log(status);
                }
            }
        });
        Button remove = new Button(buttons, SWT.PUSH);
        remove.setText("Remove");
        remove.setEnabled(editable);
        remove.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        remove.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                List<IDataNode> nodes = new ArrayList<>();
                for (TableItem item : table.getSelection()) {
                    nodes.add((IDataNode) item.getData());
                }
                OperationStatus status = OperationStatus.getOkStatus();
                listElement.getNodeAccessor().delete(nodes.toArray(new IDataNode[0]), status);
                if (!status.isOk()) {
                    log(status);
                }
            }
        });
    }

    private void navigateAndLog(IDataNode node) {
        OperationStatus status = OperationStatus.getOkStatus();
        navigateTo(node, status);
        if (!status.isOk()) {
            log(status);
        }
    }

    /** The child of the context bound to (else named like) the schema node. */
    private static IDataNode findData(IDataNode context, ISchemaNode schema) {
        if (context == null || schema == null) {
            return null;
        }
        IDataNode byName = null;
        for (INode child : context.getChilds()) {
            if (child instanceof IDataNode) {
                if (((IDataNode) child).getBoundSchemaNode() == schema) {
                    return (IDataNode) child;
                }
                if (byName == null && schema.getName().equals(child.getName())) {
                    byName = (IDataNode) child;
                }
            }
        }
        return byName;
    }

    private String getLabel(EditorLoaderElement<Control, Composite> element) {
        String[] label = m_loader.getAttribute(element, IAttributeConstants.ATTR_LABEL);
        if (label != null && label.length > 0 && label[0] != null && !label[0].isEmpty()) {
            return label[0];
        }
        return element.getName() == null ? "" : element.getName();
    }

    private boolean isEditable(EditorLoaderElement<Control, Composite> element, IDataNode data) {
        if (isForceDisable()) {
            return false;
        }
        String[] editable = m_loader.getAttribute(element, IAttributeConstants.ATTR_EDITABLE);
        if (editable != null && editable.length > 0 && "false".equalsIgnoreCase(editable[0])) {
            return false;
        }
        try {
            return !"true".equalsIgnoreCase(data.getAttributeValueAsString(IAttributeConstants.ATTR_READONLY));
        } catch (InvalidOperationException e) {
            return true;
        }
    }

    private static String valueOf(IDataNode node) {
        String value = NodeAccessor.valueOf(node);
        return value == null ? "" : value;
    }

    /** A shown element: its control selects its node on focus; fields write their value through operations. */
    private class Element extends AbstractEditorElement<Control, Composite> {
        private final Control m_control;
        private final Runnable m_refresh;

        Element(IDataNode node, Control control, Runnable refresh) {
            super(node);
            m_control = control;
            m_refresh = refresh;
            if (!m_elements.containsKey(node)) {
                m_elements.put(node, this);
            }
            if (refresh != null) {
                refresh.run();
            }
            if (control != m_page) {
                control.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        if (!(control instanceof Table) && !m_disposing) {
                            setSelectedNode(getNode());
                        }
                    }
                });
            }
        }

        @Override
        public Control getControl() {
            return m_control;
        }

        /** Shows the node's value again; table rows have no refresh of their own, their page is rebuilt. */
        void refresh() {
            if (m_refresh == null) {
                scheduleRebuild();
            } else if (!m_control.isDisposed() && !m_control.isFocusControl()) {
                m_refresh.run();
            }
        }

        void setValue(String value) {
            if (!(getNode() instanceof VariableDataNode) || value.equals(valueOf(getNode()))) {
                return;
            }
            OperationStatus status = OperationStatus.getOkStatus();
            getNodeAccessor().setValue(value, status);
            if (!status.isOk()) {
                log(status);
                m_refresh.run();
            }
        }
    }
}
