/*
 * Builds the custom attributes tab of the properties view: a caption with a toolbar above a
 * two-column tree listing each registered custom attribute that has values on the selected node,
 * plus a context menu and remembered column widths. createControls fixes the build order: the
 * state memento must exist before the columns read their widths, the tree viewer before the
 * actions that take it, and the actions before updateActionEnablement touches them. refresh
 * rebuilds the input from CustomAttributeRegistry for the current node, and selection changes in
 * the tree re-run the enablement check on the add-value, remove and per-attribute add actions.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistration;
import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistry;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.form.swt.SWTLabelEntry;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * General TAB within the properties view.
 * Main area is organized into a table.
 * 
 */
public class CustomAttributesPropertySection extends AbstractDataNodePropertyTab {

    /**
     * Key passed to StateManager to fetch this tab's memento; the two keys below name the stored
     * column widths inside it.
     */
    private static final String   STATE_ID = "CustomAttributesTab";
    private static final String   MEMENTO_WIDTH_ATTRCOL = "col_width_attr";
    private static final String   MEMENTO_WIDTH_VALUECOL    = "col_width_val";

    /**
     * Widths in pixels used when the memento holds no stored width yet.
     */
    private static final int      DEFAULT_WIDTH_ATTRCOL            = 100;
    private static final int      DEFAULT_WIDTH_VALUECOL            = 200;
    
    /**
     * Created with the section, but its ToolBar widget only exists once createToolBar runs, which
     * is why the add helpers check getControl().
     */
    private ToolBarManager        buttonBarManager                  = new ToolBarManager(SWT.RIGHT | SWT.FLAT | SWT.HORIZONTAL);
    private TreeViewer            treeViewer;
    private IContributionItem     addAttributeCompoundContributionItem;
    private AddAttributeValueAction addvalueAction;
    private RemoveAction          removeAction;
    private CopyToClipboardAction actionCopyToClipBoard;
    
    /**
     * Filled by createAttributeActions with one AddAttributeAction per registration, in registry
     * order; updateActionEnablement relies on every entry being that type.
     */
    private List<IAction>         attributeActions                = new ArrayList<>();
    
    private IMemento              stateMemento;
    private CustomAttributeTableComparator   comparator;

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage propertySPage) {
        
    	// Must run first, because createColumns reads both widths from the memento.
    	setStateMemento();

        createGuiLayout(parent);
        final TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());

        Composite mainComposite = createMainComposite(parent, formToolkit);
        Composite captionComposite = createCaptionComposite(mainComposite, formToolkit);
        createLabel(captionComposite, formToolkit, Launcher2NLS.TXT_ATTRIBUTES());
        createToolBar(captionComposite, formToolkit);
        // The 20 rows only set the tree's preferred height, see createTreeTable.
        createTreeTable(mainComposite, formToolkit, 20);
        // The actions take treeViewer, so this follows createTreeTable; it also follows
        // createToolBar so the toolbar control already exists when buttons are added.
        addTableActions();

        // First enablement pass; later ones come from the tree's selection listener.
        updateActionEnablement();
    }

    /**
     * Get memento of this section.
     */
    private void setStateMemento() {
        stateMemento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2.getDefault(), STATE_ID);
        // A key that was never stored reads as null, so a fresh state starts with 100 and 200,
        // while a width saved by an earlier dispose listener is kept.
        if (stateMemento.getString(MEMENTO_WIDTH_ATTRCOL) == null) {
        	stateMemento.putInteger(MEMENTO_WIDTH_ATTRCOL, DEFAULT_WIDTH_ATTRCOL);
        }
        if (stateMemento.getString(MEMENTO_WIDTH_VALUECOL) == null) {
        	stateMemento.putInteger(MEMENTO_WIDTH_VALUECOL, DEFAULT_WIDTH_VALUECOL);
        }
    }

    /**
     * Create layout for the main part.
     * 
     * @param composite
     *            parent composite
     * @return created composite
     */
    private Composite createGuiLayout(Composite composite) {
        // Makes the parent fill and grab space in both directions with an 8-pixel indent, and
        // gives it a three-column grid for the main composite created below.
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        gd.horizontalIndent = 8;
        composite.setLayoutData(gd);
        composite.setLayout(new GridLayout(3, false));
        return composite;
    }

    /**
     * Create main composite for caption labels and table.
     * 
     * @param parent
     *            parent composite
     * @param formToolkit
     *            toolkit to create child widgets
     * @return main composite
     */
    private Composite createMainComposite(Composite parent, TresosFormToolkit formToolkit) {
        Composite mainComposite = new Composite(parent, SWT.NONE);
        formToolkit.adapt(mainComposite);
        mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gl = new GridLayout(1, false);
        gl.marginTop = 2;
        gl.marginBottom = 2;
        gl.marginLeft = 2;
        gl.marginRight = 2;
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        mainComposite.setLayout(gl);

        return mainComposite;
    }

    /**
     * Create caption composite for the top heading labels.
     * 
     * @param parent
     *            parent composite
     * @param formToolkit
     *            toolkit to create child widgets
     * @return created composite
     */
    private Composite createCaptionComposite(Composite parent, TresosFormToolkit formToolkit) {
        Composite captionComposite = new Composite(parent, SWT.NONE);
        formToolkit.adapt(captionComposite);
        GridLayout gl = new GridLayout(3, false);
        gl.marginTop = 0;
        gl.marginBottom = 0;
        gl.marginLeft = 0;
        gl.marginRight = 0;
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        captionComposite.setLayout(gl);

        captionComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        return captionComposite;
    }

    /**
     * Create caption label.
     * 
     * @param parent
     *            parent composite
     * @param formToolkit
     *            toolkit to create child widgets
     */
    private void createLabel(Composite parent, TresosFormToolkit formToolkit, String text) {
        // switch icon
        formToolkit.getSwitchIcon(parent, Images.getIcon("datasheet.gif"), null, true);

        // label title
        SWTLabelEntry label = new SWTLabelEntry(parent, formToolkit, text);
        GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
        label.setLayoutData(gridData);
    }

    /**
     * Create button bar with tool buttons
     * 
     * @param parent
     *            parent composite
     * @param formToolkit
     *            for creating the widget
     */
    private void createToolBar(Composite parent, TresosFormToolkit formToolkit) {
        ToolBar toolBar = buttonBarManager.createControl(parent);
        // Aligned to the end and not grabbing space, so the buttons sit at the right of the
        // caption row while the label takes the spare width.
        toolBar.setLayoutData(new GridData(GridData.END, SWT.BEGINNING, false, false));
        formToolkit.adapt(toolBar);
    }

    /**
     * Create data table for the main part.
     * 
     * @param parent
     *            parent composite
     * @param formToolkit
     *            toolkit to create child widgets
     * @param rows
     *            number of visible rows
     */
    private void createTreeTable(Composite parent, TresosFormToolkit formToolkit, final int rows) {

        int style = SWT.SINGLE | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION
                | SWT.BORDER | SWT.VIRTUAL;
        treeViewer = new TreeViewer(parent, style);
        // Hash lookup lets the viewer map elements to tree items by hash instead of searching;
        // CustomAttribute overrides neither equals nor hashCode, so rows match by identity and
        // each refresh brings new objects.
        treeViewer.setUseHashlookup(true);
        Tree tree = treeViewer.getTree();

        formToolkit.adapt(tree);
        tree.setHeaderVisible(true);
        tree.setLinesVisible(true);

        createColumns();

        // One object serves as both content and label provider.
        CustomAttributePropertyTabContentProvider provider = new CustomAttributePropertyTabContentProvider();
        ColumnViewerToolTipSupport.enableFor(treeViewer);


        // sorting the table entries
        comparator = new CustomAttributeTableComparator();
        treeViewer.setContentProvider(provider);
        treeViewer.setLabelProvider(provider);
        treeViewer.setComparator(comparator);

        // No input is set yet; rows appear only after refresh() calls setInput.
        treeViewer.refresh(true);

        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Preferred height fits the requested rows plus the header, e.g. with 18-pixel items and a
        // 22-pixel header, 20 rows give 18*20+22 = 382 pixels.
        gd.heightHint = treeViewer.getTree().getItemHeight() * rows + treeViewer.getTree().getHeaderHeight();
		treeViewer.getTree().setLayoutData(gd);
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Enablement of the add-value, remove and add-attribute actions depends on the
                // selection, so it is rechecked on every change.
                updateActionEnablement();
            }
        });
    }
    
    private void updateActionEnablement() {
    	// Passes each action's own isEnabled result to setEnabled; the action fields must already
    	// be set by initializeActions before this runs.
    	addvalueAction.setEnabled(addvalueAction.isEnabled());
    	removeAction.setEnabled(removeAction.isEnabled());
    	for (IAction action : attributeActions) {
    		// The cast holds because createAttributeActions only ever adds AddAttributeAction
    		// instances.
    		AddAttributeAction addAttributeAction = (AddAttributeAction) action;
    		addAttributeAction.setEnabled(addAttributeAction.isEnabled());
    	}
    }

    /**
     * Create various columns of the dialog table.
     */
    private void createColumns() {

        // attribute name.
        final TreeColumn attributeColumn = 
        		createColumn(0, Launcher2NLS.TXT_ATTRIBUTE(), Launcher2NLS.TXT_ATTRIBUTE());
        // Writes the column width back to the memento when the column is disposed, so reopening
        // the tab restores the width left by the user; only this column gets the header-click sort
        // listener.
        attributeColumn.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (attributeColumn.isDisposed()) {
                    return;
                }
                stateMemento.putInteger(MEMENTO_WIDTH_ATTRCOL, attributeColumn.getWidth());
            }
        });
        // setStateMemento has already seeded this key, so a stored value is always present here.
        attributeColumn.setWidth(stateMemento.getInteger(MEMENTO_WIDTH_ATTRCOL));
        attributeColumn.addSelectionListener(getSelectionAdapter(attributeColumn));

        // Column 1 shows the values; its width is saved under its own key the same way, and it has
        // no sort listener.
        final TreeColumn valueColumn = 
        		createColumn(1, Launcher2NLS.TXT_VALUES(), Launcher2NLS.TXT_VALUES());
        valueColumn.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (valueColumn.isDisposed()) {
                    return;
                }
                stateMemento.putInteger(MEMENTO_WIDTH_VALUECOL, valueColumn.getWidth());
            }
        });
        valueColumn.setWidth(stateMemento.getInteger(MEMENTO_WIDTH_VALUECOL));
        
    }

    /**
     * Create tree column of table.
     * 
     * @param columnIndex
     *            index of column
     * @param name
     *            column label
     * @param tooltip
     *            column tooltip
     * @return tree column
     */
    private TreeColumn createColumn(int columnIndex, String name, String tooltip) {

        TreeColumn column = new TreeColumn(treeViewer.getTree(), SWT.LEFT);
        column.setAlignment(SWT.LEFT);
        column.setText(name);
        column.setToolTipText(tooltip);
        TreeViewerColumn treeViewerColumn = new TreeViewerColumn(treeViewer, column);
        // Each column gets its own editing support bound to its index, 0 for the attribute name
        // and 1 for the values.
        TreeTableEditingSupport editingSupport = new TreeTableEditingSupport(this, treeViewer, new CellEditorFactory(treeViewer), columnIndex);
		treeViewerColumn.setEditingSupport(editingSupport);
        return column;
    }

    /**
     * Sorting the data table when clicking on the column header.
     * 
     * @param column
     *            column to cerate adapter for
     * @return selection adapter
     */
    private SelectionAdapter getSelectionAdapter(final TreeColumn column) {

        final SelectionAdapter selectionAdapter = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Each header click flips the direction, so the first click after creation sorts
                // descending because the comparator starts ascending; the header arrow follows the
                // same state.
                comparator.flipDirection();
                treeViewer.getTree().setSortDirection(comparator.getDirection());
                treeViewer.getTree().setSortColumn(column);
                treeViewer.refresh();
            }
        };
        return selectionAdapter;
    }

    /**
     * Initialize the actions, the local tool bar and the context menu.
     */
    protected void addTableActions() {
        initializeActions();
        initLocalToolBar();
        initContextMenu();
    }

    /**
     * Initialize all the actions for this tab
     */
    private void initializeActions() {
    	// Attribute actions come first because the compound item below is built from the filled
    	// list.
    	createAttributeActions();
        addAttributeCompoundContributionItem = new AddCustomAttributeCompoundContributionItem(Launcher2NLS.ACTION_ADD_CUST_ATTR(), attributeActions);
        addvalueAction = new AddAttributeValueAction(Launcher2NLS.ACTION_ADD_CUST_ATTR_VALUE(), this, treeViewer);
        removeAction = new RemoveAction(Launcher2NLS.ACTION_CUST_ATTR_REMOVE(), this, treeViewer);
        actionCopyToClipBoard = new CopyToClipboardAction(DataModel2NLS.ACTION_COPY_TO_CLIPBOARD(), this, treeViewer);
    }

	/**
	 * Create an add action for each registered custom attribute.
	 */
	private void createAttributeActions() {
        // One add action per registration, labelled with its label and bound to its id.
        CustomAttributeRegistry.getRegistrations().stream().forEach(reg ->
        	attributeActions.add(new AddAttributeAction(reg.getLabel(), reg.getId(), this, treeViewer))
        );
	}

	/**
     * Initialize local tool bar with all {@link IContributionItem}s configures for this tab.
     */
    private void initLocalToolBar() {
        // add contributors
        buttonBarManager.add(addAttributeCompoundContributionItem);
        addToolbarButton(addvalueAction);
        addToolbarButton(removeAction);
        addToolbarSeparator();
        addToolbarButton(new TreeTableExpandAllAction(treeViewer));
        addToolbarButton(new TreeTableCollapseAllAction(treeViewer));

        // A forced update builds the toolbar buttons from every item added above, including the
        // compound item added without the helpers.
        buttonBarManager.update(true);
    }

    /**
     * Add tool bar button.
     * 
     * @param button
     *            button to add
     */
    private void addToolbarButton(IAction button) {
        buttonBarManager.add(button);
        // Before createToolBar the manager has no control, so the item is only queued; once the
        // control exists, adding also refreshes the toolbar and re-lays out its parent so the new
        // button gets room.
        if (buttonBarManager.getControl() != null) {
            buttonBarManager.update(true);
            buttonBarManager.getControl().getParent().layout();
        }
    }

    /**
     * Add separator to the toolbar.
     */
    private void addToolbarSeparator() {
        buttonBarManager.add(new org.eclipse.jface.action.Separator());
        if (buttonBarManager.getControl() != null) {
            buttonBarManager.update(true);
        }
    }

    @Override
    public int getEventMask() {
         return 96;
    }

    /**
     * Initialize the context menu including the submenu for group.
     */
    private void initContextMenu() {
    	// -------------------
        // create Context Menu
        // -------------------
        MenuManager menuMgr = new MenuManager();
        // The menu is emptied before each showing and rebuilt in menuAboutToShow, so items never
        // pile up across openings.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            /**
             * {@inheritDoc}
             */
            public void menuAboutToShow(IMenuManager manager) {
            	addCustomDataAttributeActions(manager);
                manager.add(addvalueAction);
                manager.add(removeAction);
                manager.add(new Separator());
                manager.add(actionCopyToClipBoard);
            }
        });

        Tree swtTable = treeViewer.getTree();
        // Attaching the menu to the tree makes it the context menu for every row.
        Menu menu = menuMgr.createContextMenu(swtTable);
        swtTable.setMenu(menu);
        
    }
    
	/**
	 * Add registered actions for custom data to the context menu.
	 * 
	 * @param manager menu manager
	 */
	private void addCustomDataAttributeActions(IMenuManager manager) {
		// No registrations give no add entries and one gives a flat entry; two or more go into a
		// submenu, e.g. three registrations yield one add submenu holding the compound item.
		if (attributeActions.isEmpty()) {
			return;
		}	
		if (attributeActions.size() > 1) {
			this.insertActionsToSubMenu(manager);
			
		} else {
            // add only single entry (without hierarchy)
            manager.add(attributeActions.iterator().next());
		}
	}
	
	private void insertActionsToSubMenu(IMenuManager manager) {
		
        MenuManager subMenu = new MenuManager(Launcher2NLS.ACTION_ADD_CUST_ATTR(), Images.getIconDescriptor("add.gif"), null);
        // The submenu reuses the toolbar's compound item, which was built from the same
        // attributeActions list.
        subMenu.add(addAttributeCompoundContributionItem);
        
        manager.add(subMenu);
	}

    @Override
    public void refresh() {
        // A refresh can arrive after the tab's widgets are gone, so a disposed tree ends it early;
        // without a node the current rows stay as they were.
        if (treeViewer.getTree().isDisposed()) {
            return;
        }

        IDataNode node = getNode();
        if (node == null) {
            return;
        }
        
        Collection<CustomAttribute> customAttributeEntries = getCustomAttributes(node);
        treeViewer.setInput(customAttributeEntries);
        // Expands every top-level entry so the values show without extra clicks.
        treeViewer.setExpandedElements(customAttributeEntries.toArray()); // expand all registered properties
    }
    
    private Collection<CustomAttribute> getCustomAttributes(IDataNode node) {

    	Collection<CustomAttribute> ret = new ArrayList<>();
    	
        for (CustomAttributeRegistration reg : CustomAttributeRegistry.getRegistrations()) {
        	String attrId = reg.getId();
        	String[] values = CustomDataAttribute.getValuesForCustomAttribute(node, attrId, reg.isInherited());
        	// Registrations with no values on the node are left out, so a node with nothing set
        	// yields an empty table; inherited means values were found although none is set on the
        	// node itself.
        	if (values.length > 0) {
        		boolean inherited = !CustomDataAttribute.isValueSet(node, attrId);
        		ret.add(new CustomAttribute(reg, inherited, values));
        	}
        }
        return ret;
    }
 
}
