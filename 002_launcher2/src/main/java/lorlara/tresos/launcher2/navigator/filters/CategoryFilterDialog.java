package lorlara.tresos.launcher2.navigator.filters;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.categorytree.DefaultCategoryTreeFilter;
import lorlara.tresos.lib2.categorytree.categories.CategoryRegistry;
import lorlara.tresos.lib2.platform.StateManager;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

/**
 * Dialog to control the filter categories.
 */
public class CategoryFilterDialog extends TrayDialog {

	/** identifier for the local dialog memento. */
    public static final String STATE_ID = "CategoryFilterDialog"; //$NON-NLS-1$

    // global keys
    /** id for the width value of the dialog. */
    public static final String STATE_WIDTH = "width"; //$NON-NLS-1$
    /** id for the height value of the dialog. */
    public static final String STATE_HEIGHT = "height"; //$NON-NLS-1$
    /** id for the left position of the dialog. */
    public static final String STATE_LEFT = "left"; //$NON-NLS-1$
    /** id for the top position of the dialog. */
    public static final String STATE_TOP = "top"; //$NON-NLS-1$

    // dialog memento keys
    /** id for the value of the upper sash. */
    public static final String STATE_SASH_TOP = "sash_top"; //$NON-NLS-1$
    /** id for the value of the lower sash. */
    public static final String STATE_SASH_BOTTOM = "sash_bottom"; //$NON-NLS-1$

    /** default width of the dialog. */
    private static final int DEFAULT_WIDTH = 300;

    /** the filter table. */
    private Table m_filterTable = null;
    /** the array of visible filters. */
    private DefaultCategoryTreeFilter[] m_visibleFilters;
    /** the sash form for the upper and lower section. */
    private SashForm m_sash;
    /** text control for filter description. */
    private Text m_descriptionField;

    /** the local dialog memento. */
    private IMemento m_memento = null;

    /**
     * @param parentShell
     *            the shell.
     * @param filters
     *            an array of filter objects.
     */
    private CategoryFilterDialog(Shell parentShell, DefaultCategoryTreeFilter[] filters) {
        super(parentShell);
        setHelpAvailable(false);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        m_visibleFilters = filters;
        // Must run in the constructor, before open() creates the shell. configureShell and
        // createDialogArea unbox the width, height and sash values without null checks, so the
        // defaults have to exist by then.
        initMemento();
    }

    /**
     * {@inheritDoc}
     */
    public boolean close() {
        // Stored before super.close(), because closing disposes the shell and the sash. This also
        // runs on Cancel, so size and sash weights are kept either way.
        storeMemento();
        return super.close();
    }

    /**
     * Helper method for initialize the local dialog memento.
     */
    private void initMemento() {
        // Each key is checked on its own. A partly stored state keeps its saved values and only
        // gains defaults for the keys that are missing.
        m_memento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2.getDefault(), STATE_ID);

        if (m_memento.getString(STATE_WIDTH) == null) {
            m_memento.putInteger(STATE_WIDTH, DEFAULT_WIDTH);
        }

        if (m_memento.getString(STATE_HEIGHT) == null) {
            m_memento.putInteger(STATE_HEIGHT, 400);
        }

        // The default weights 60/40 give the filter table 60% of the sash height and the
        // description 40%.
        if (m_memento.getString(STATE_SASH_TOP) == null) {
            m_memento.putInteger(STATE_SASH_TOP, 60);
        }

        if (m_memento.getString(STATE_SASH_BOTTOM) == null) {
            m_memento.putInteger(STATE_SASH_BOTTOM, 40);
        }
    }

    /**
     * Helper method for store some basic data in the local dialog memento.
     */
    private void storeMemento() {
        m_memento.putInteger(STATE_WIDTH, getShell().getSize().x);
        m_memento.putInteger(STATE_HEIGHT, getShell().getSize().y);

        // getWeights returns one entry per sash child. With fewer than two, the previously stored
        // weights are left as they were.
        int[] weights = m_sash.getWeights();
        if (weights.length >= 2) {
            m_memento.putInteger(STATE_SASH_TOP, weights[0]);
            m_memento.putInteger(STATE_SASH_BOTTOM, weights[1]);
        }
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Launcher2NLS.TITLE_CONFIGURE_LAYER_FILTERS());

        // set dialog dimension
        int width = m_memento.getInteger(STATE_WIDTH).intValue();
        int height = m_memento.getInteger(STATE_HEIGHT).intValue();
        newShell.setSize(width, height);
    }

    /**
     * Opens a dialog to configure the category tree filters.
     * @param parentShell
     *            the parent shell.
     * @return true if ok pressed and the selected filters installed, otherwise false.
     */
    public static boolean openDialog(Shell parentShell) {
        DefaultCategoryTreeFilter[] filters = CategoryRegistry.INSTANCE.getCategoryTreeFilters();
        // Only visible filters become rows. Invisible filters are never touched by okPressed, so
        // their enabled state survives the dialog.
        CategoryFilterDialog dialog = new CategoryFilterDialog(parentShell, getVisibleFilters(filters));
        // Cancel or closing the window returns false, and no filter is changed in that case.
        if (dialog.open() == Window.OK) {
            return true;
        }
        return false;
    }

    /**
     * Helper method to filter the filters for visible filters only.
     * @param filters
     *            array of filters.
     * @return only the visible filters in an array.
     */
    private static DefaultCategoryTreeFilter[] getVisibleFilters(DefaultCategoryTreeFilter[] filters) {
        ArrayList<DefaultCategoryTreeFilter> visibleFilters = new ArrayList<DefaultCategoryTreeFilter>(filters.length);
        for (DefaultCategoryTreeFilter filter : filters) {
            if (filter.isVisible()) {
                visibleFilters.add(filter);
            }
        }
        return visibleFilters.toArray(new DefaultCategoryTreeFilter[visibleFilters.size()]);
    }

    /**
     * {@inheritDoc}
     */
    protected void okPressed() {
        // Check states are applied only on OK. Toggling a checkbox before then changes nothing.
        TableItem[] rows = m_filterTable.getItems();
        for (TableItem row : rows) {
            // Rows carrying no filter as data are skipped.
            if (row.getData() instanceof DefaultCategoryTreeFilter) {
                DefaultCategoryTreeFilter filter = (DefaultCategoryTreeFilter) row.getData();
                filter.setEnabled(row.getChecked());
            }
        }
        // Called last, because super.okPressed() closes the dialog, which disposes the table read
        // above.
        super.okPressed();
    }

    /**
     * {@inheritDoc}
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The sash children follow creation order: table first, description second. The stored
        // weights are applied in that same order.
        m_sash = new SashForm(composite, SWT.SMOOTH);
        m_sash.setOrientation(SWT.VERTICAL);
        m_sash.setLayoutData(new GridData(GridData.FILL_BOTH));
        m_sash.setFont(composite.getFont());
        m_sash.setVisible(true);

        createTableArea(m_sash);
        createDescriptionArea(m_sash);

        // SWT requires one weight per child, so both areas must be created before this call.
        m_sash.setWeights(new int[] { m_memento.getInteger(STATE_SASH_TOP).intValue(),
                m_memento.getInteger(STATE_SASH_BOTTOM).intValue() });

        return composite;
    }

    /**
     * Creates the area with the list of filter.
     * @param parent
     *            the parent composite.
     */
    private void createTableArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label availableFilters = new Label(composite, SWT.NONE);
        availableFilters.setText(Launcher2NLS.LABEL_AVAILABLE_LAYER_FILTERS());

        m_filterTable = new Table(composite, SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        m_filterTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        m_filterTable.setLinesVisible(false);
        m_filterTable.addSelectionListener(new SelectionAdapter() {
            /**
             * {@inheritDoc}
             */
            public void widgetSelected(SelectionEvent e) {
                TableItem[] selection = m_filterTable.getSelection();
                // An empty selection leaves the previous description in place.
                if (selection.length < 1) {
                    return;
                }

                if (!(selection[0].getData() instanceof DefaultCategoryTreeFilter)) {
                    return;
                }

                DefaultCategoryTreeFilter filter = (DefaultCategoryTreeFilter) selection[0].getData();
                // Only the first selected row's description is shown.
                m_descriptionField.setText(filter.getDescription());
            }
        });

        // add column
        TableColumn col = new TableColumn(m_filterTable, SWT.LEFT);
        col.setMoveable(false);
        // Fixed width; it does not follow resizing of the dialog.
        col.setWidth(260);

        // fill the list with filter items
        for (DefaultCategoryTreeFilter filter : m_visibleFilters) {
            TableItem item = new TableItem(m_filterTable, SWT.NONE);
            item.setText(filter.getLabel());
            item.setChecked(filter.isEnabled());
            // This link is read back by okPressed and the selection listener. Rows without it are
            // ignored there.
            item.setData(filter);
            item.setImage(filter.getIcon());
        }
    }

    /**
     * Creates the lower area with the description field.
     * @param parent
     *            the parent composite.
     */
    private void createDescriptionArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label filterDescription = new Label(composite, SWT.NONE);
        filterDescription.setText(Launcher2NLS.LABEL_LAYER_FILTER_DESCRIPTION());

        m_descriptionField = new Text(composite, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.BORDER);
        m_descriptionField.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Read-only; it is filled only from the table selection.
        m_descriptionField.setEditable(false);
    }
}
