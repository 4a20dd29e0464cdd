/*
 * Shows an array of elements in a filterable, sortable SWT table whose columns come from a
 * subclass as Column descriptors. The composite is its own content, label and color provider and
 * hands every cell to that column's IProvider. Sort column, per-column sort direction and column
 * widths are kept in a dialog settings section named after the composite. The constructor runs
 * init, createControls and initViewerSorter in that order, and setInput may only be called after
 * construction. Each edit of the filter text rebuilds the set of visible rows through
 * ElementViewerFilter.
 */
package lorlara.tresos.launcher2.about.generictable;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

abstract public class AbstractGenericTableComposite extends Composite
    implements IStructuredContentProvider, ITableLabelProvider, ITableColorProvider {

  /**
   * Directions act as multipliers on the comparator result, and a header click multiplies by -1,
   * so 1 becomes -1 and back.
   */
  private final static int ORDER_ASCENDING = 1;

  private final static int ORDER_DESCENDING = -1;

  private final static String MEM_ID_ORDER_DIR = "orderDir"; //$NON-NLS-1$

  private final static String MEM_ID_ORDER_COL = "orderCol"; //$NON-NLS-1$

  /**
   * These keys are suffixed to a column property, so a property "name" is stored under
   * "name_colOrderDir" and "name_colWidth".
   */
  private final static String MEM_ID_COL_DIR = "_colOrderDir"; //$NON-NLS-1$

  private final static String MEM_ID_COL_WIDTH = "_colWidth"; //$NON-NLS-1$

  private String m_name;

  private IDialogSettings m_dialogSettings;

  private TableViewer m_tableViewer;

  private Table m_table;

  private ElementViewerFilter m_elementTableFilter;

  private HashMap<String, TableColumn> m_tableColumns;

  /**
   * Holds the current direction, 1 or -1, for each column property, filled by init and flipped by
   * header clicks.
   */
  private HashMap<String, Integer> m_columnOrder;

  public AbstractGenericTableComposite(String name, Composite parent, int style) {
    super(parent, style);
    m_tableViewer = null;
    m_table = null;
    m_elementTableFilter = null;
    m_tableColumns = new HashMap<String, TableColumn>();
    m_columnOrder = new HashMap<String, Integer>();

    m_name = name;

    // init must come first: createColumns reads saved widths from m_dialogSettings and the sort
    // handlers read m_columnOrder. initViewerSorter comes last because it needs the columns in
    // m_tableColumns.
    init();

    createControls();
    initViewerSorter();
  }

  /**
   * Called again for every cell, sort and search, so the code relies on the same columns in the
   * same order each time; array index equals table column index.
   */
  abstract protected Column[] getColumns();

  /**
   * The sorter asks this about the first compared element and returns 0, leaving the order
   * unchanged, when it is false.
   */
  abstract protected boolean isExpectedInputType(Object element);

  public String getName() {
    return m_name;
  }

  public Object getInput() {
    if (this.m_tableViewer == null) {
      return null;
    }

    return this.m_tableViewer.getInput();
  }

  private void createControls() {
    final AbstractGenericTableComposite tc = this;

    this.setLayout(new GridLayout(3, false));

    Label label = new Label(this, SWT.NONE);
    label.setText(Launcher2NLS.LABEL_FILTER());
    GridData gd = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
    label.setLayoutData(gd);

    Text text = new Text(this, SWT.BORDER);
    gd = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
    gd.widthHint = 200;
    text.setLayoutData(gd);

    // Every keystroke re-runs the search over the whole current input.
    text.addModifyListener(new ModifyListener() {
      public void modifyText(final ModifyEvent e) {
        if (!(e.widget instanceof Text)) {
          return;
        }

        Text text = (Text) e.widget;
        tc.searchText(text.getText());
      }
    });

    m_tableViewer = new TableViewer(this, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
    m_table = m_tableViewer.getTable();
    gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    // Spanning all three grid columns pushes the table onto its own full-width row below the label
    // and the text field.
    gd.horizontalSpan = ((GridLayout) this.getLayout()).numColumns;
    m_table.setLayoutData(gd);
    m_table.setHeaderVisible(true);
    m_table.setLinesVisible(true);

    createColumns();

    m_tableViewer.setContentProvider(this);
    m_tableViewer.setLabelProvider(this);

    // With hash lookup the viewer finds elements by equals and hashCode.
    m_tableViewer.setUseHashlookup(true);

    m_elementTableFilter = new ElementViewerFilter(m_tableViewer);
    m_tableViewer.addFilter(m_elementTableFilter);
  }

  private void createColumns() {
    Column[] columns = getColumns();

    String[] columnProperties = new String[columns.length];

    for (int i = 0; i < columns.length; i++) {
      final Column columnData = columns[i];

      columnProperties[i] = columnData.property;

      // The column's layout value is passed straight through as the SWT style of the TableColumn.
      final TableColumn column = new TableColumn(m_table, columnData.layout);
      column.setText(columnData.caption);
      int width = columnData.width;
      // A width saved by an earlier resize overrides the column's default width.
      if (m_dialogSettings.get(columnData.property + MEM_ID_COL_WIDTH) != null) {
        width = m_dialogSettings.getInt(columnData.property + MEM_ID_COL_WIDTH);
      }

      column.setWidth(width);

      column.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          // Each column remembers its own direction, so a first click on a column that was
          // ascending sorts it descending.
          int order = m_columnOrder.get(columnData.property);

          order *= -1;
          m_columnOrder.put(columnData.property, order);

          // The order column and direction are saved globally for initViewerSorter, and also per
          // column so init restores each column's direction.
          m_dialogSettings.put(MEM_ID_ORDER_DIR, order);
          m_dialogSettings.put(MEM_ID_ORDER_COL, columnData.property);
          m_dialogSettings.put(columnData.property + MEM_ID_COL_DIR, order);

          // A fresh sorter is needed because getViewerSorter fixes the direction when the sorter
          // is built.
          ViewerSorter sorter = getViewerSorter(columnData.property);

          m_tableViewer.setSorter(sorter);

          TableColumn column = m_tableColumns.get(columnData.property);

          setColumnSorting(column, order);
        }
      });

      column.addControlListener(new ControlListener() {
        public void controlMoved(ControlEvent e) {
        }

        // Every resize writes the width, so the next composite with the same name reopens at that
        // width.
        public void controlResized(ControlEvent e) {
          int width = column.getWidth();

          m_dialogSettings.put(columnData.property + MEM_ID_COL_WIDTH, width);
        }
      });

      m_tableColumns.put(columnData.property, column);
    }
    m_tableViewer.setColumnProperties(columnProperties);
  }

  public void setInput(Object[] input) {
    if (m_tableViewer == null) {
      throw new IllegalStateException("TableViewer not created. Create GUI first."); //$NON-NLS-1$
    }

    // A null input is replaced by an empty array because getElements casts the input to Object[].
    m_tableViewer.setInput(input != null ? input : new Object[0]);
  }

  private void initViewerSorter() {
    // init has already stored the first column's property here if nothing was saved, so a value is
    // present.
    String orderColumnProperty = m_dialogSettings.get(MEM_ID_ORDER_COL);
    ViewerSorter sorter = getViewerSorter(orderColumnProperty);

    m_tableViewer.setSorter(sorter);

    TableColumn orderColumn = m_tableColumns.get(orderColumnProperty);
    int order = m_columnOrder.get(orderColumnProperty);

    setColumnSorting(orderColumn, order);
  }

  private ViewerSorter getViewerSorter(final String columnProperty) {
    final int order = m_columnOrder.get(columnProperty);
    Column columnData = null;
    Column[] columns = getColumns();
    for (int i = 0; i < columns.length; i++) {
      columnData = columns[i];

      if (columnProperty.equals(columnData.property)) {
        break;
      }
    }

    if (columnData == null) {
      return null;
    }

    final IProvider formatter = columnData.provider;

    ViewerSorter sorter = new ViewerSorter() {

      @Override
      public int compare(Viewer viewer, Object obj1, Object obj2) {
        if (AbstractGenericTableComposite.this.isExpectedInputType(obj1)) {
          // Both elements are turned into the column's text and compared by ViewerSorter's default
          // string comparison, then multiplied by order. For texts "b" and "a" the result is
          // positive, and with order -1 it turns negative, so "b" comes first.
          return super.compare(viewer, formatter.getText(obj1), formatter.getText(obj2)) * order;
        }

        return 0;
      }
    };

    return sorter;
  }

  private void setColumnSorting(TableColumn column, int order) {
    m_table.setSortColumn(column);
    // Any value other than 1 shows the downward sort arrow.
    m_table.setSortDirection(order == ORDER_ASCENDING ? SWT.UP : SWT.DOWN);
  }

  private void searchText(String text) {
    Object objs = m_tableViewer.getInput();
    Object[] inputs = getElements(objs);

    // An empty or whitespace-only filter clears the filter and shows all rows.
    if (text == null || "".equals(text.trim())) { //$NON-NLS-1$
      m_elementTableFilter.setShownElements(null);
      return;
    }

    Set<Object> inputsToShow = new HashSet<Object>();

    Column[] columns = getColumns();

    for (int row = 0; row < inputs.length; row++) {
      Object input = inputs[row];

      for (int col = 0; col < columns.length; col++) {
        String colText = getColumnText(input, col);
        // Matching is a case-insensitive substring test, so "ab" matches "xABy". A row is added as
        // soon as one column matches, and later columns are skipped.
        if (colText != null && colText.toLowerCase().contains(text.toLowerCase())) {
          inputsToShow.add(input);
          break;
        }
      }
    }

    m_elementTableFilter.setShownElements(inputsToShow);
  }

  private void init() {
    // The section is looked up by m_name, so composites created with the same name share widths
    // and sort state.
    if (m_dialogSettings == null) {
      IDialogSettings settings = PlugInLauncher2.getDefault().getDialogSettings();
      IDialogSettings section = settings.getSection(m_name);

      if (section == null) {
        m_dialogSettings = settings.addNewSection(m_name);
      } else {
        m_dialogSettings = section;
      }
    }

    final Column[] columns = getColumns();

    if (m_dialogSettings.get(MEM_ID_ORDER_COL) == null) {
      // Defaults the sort column to the first column, which needs getColumns to return at least
      // one column.
      m_dialogSettings.put(MEM_ID_ORDER_COL, columns[0].property);
    }

    for (final Column column : columns) {
      int direction;

      // Columns without a saved direction start ascending, and that default is written back at
      // once.
      if (m_dialogSettings.get(column.property + MEM_ID_COL_DIR) != null) {
        direction = m_dialogSettings.getInt(column.property + MEM_ID_COL_DIR);
      } else {
        direction = ORDER_ASCENDING;
        m_dialogSettings.put(column.property + MEM_ID_COL_DIR, direction);
      }

      m_columnOrder.put(column.property, direction);
    }
  }

  /**
   * Expects the input to be an Object[]; setInput guarantees this by replacing null with an empty
   * array.
   */
  public Object[] getElements(Object inputElement) {
    return (Object[]) inputElement;
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

  public Image getColumnImage(Object element, int columnIndex) {
    Column[] columns = getColumns();

    // A column index past the end of getColumns yields null rather than an exception. The same
    // check guards the image, color and text lookups.
    if (columnIndex + 1 > columns.length) {
      return null;
    }

    return columns[columnIndex].provider.getImage(element);
  }

  public String getColumnText(Object element, int columnIndex) {
    Column[] columns = getColumns();

    if (columnIndex + 1 > columns.length) {
      return null;
    }

    return columns[columnIndex].provider.getText(element);
  }

  public void addListener(ILabelProviderListener listener) {
  }

  /**
   * Returning false tells the viewer that no property change requires relabeling an element.
   */
  public boolean isLabelProperty(Object element, String property) {
    return false;
  }

  public void removeListener(ILabelProviderListener listener) {
  }

  public Color getBackground(Object element, int columnIndex) {
    Column[] columns = getColumns();

    if (columnIndex + 1 > columns.length) {
      return null;
    }

    return columns[columnIndex].provider.getBackgroundColor(element);
  }

  public Color getForeground(Object element, int columnIndex) {
    Column[] columns = getColumns();

    if (columnIndex + 1 > columns.length) {
      return null;
    }

    return columns[columnIndex].provider.getForegroundColor(element);
  }

  /**
   * Viewer Filter for Search function
   */
  private class ElementViewerFilter extends ViewerFilter {

    private TableViewer m_viewer;

    /**
     * Null means no filtering; otherwise only elements found in this set, by equals and hashCode,
     * stay visible.
     */
    private Set<? extends Object> m_shownElements;

    public ElementViewerFilter(TableViewer viewer) {
      m_viewer = viewer;
      m_shownElements = null;
    }

    /**
     * The viewer is refreshed immediately so the new set takes effect without further calls.
     */
    public void setShownElements(Set<? extends Object> inputsToShow) {
      m_shownElements = inputsToShow;
      m_viewer.refresh();
    }

    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
      if (m_shownElements == null) {
        return true;
      }

      return m_shownElements.contains(element);
    }
  }
}
