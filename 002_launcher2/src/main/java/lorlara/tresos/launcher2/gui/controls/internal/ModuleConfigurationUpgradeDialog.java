/*
 * Shows module upgrade entries in an editable, sortable table and closes with OK or CANCEL. The
 * dialog is itself the content provider, the label and color provider and the cell modifier of its
 * TableViewer, so the entries array is both the viewer input and the source of every row. Each
 * column keeps a sign of +1 or -1 in m_columnOrder. A header click flips that sign, installs a new
 * RowSorter that reads it and updates the header arrow. Edits go straight into the
 * ModuleUpgradeEntry objects of the array, and close() saves the shell bounds through a
 * MementoHandler.
 */
package lorlara.tresos.launcher2.gui.controls.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.InfoLabel;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.ModuleVersion;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.MementoHandler;

import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows a List of Modules with upgrade options.
 * 
 */
public class ModuleConfigurationUpgradeDialog extends TitleAreaDialog
		implements IStructuredContentProvider, ITableLabelProvider,
		ITableColorProvider, ICellModifier {
	// column id
	private static final String	COL_ID_ENABLE			= "Enable";
	/**
	 * These ids are also the viewer's column properties. JFace passes them to canModify, getValue
	 * and modify to name the edited column, so the order given to setColumnProperties must match
	 * the order in which the columns are created.
	 */
	public static final String	COL_ID_NAME				= "Name";
	public static final String	COL_ID_OLD_MODULE		= "OldModule";
	public static final String	COL_ID_OLD_SWVERSION	= "OldModuleSWVersion";
	public static final String	COL_ID_OLD_RELVERSION	= "OldModuleRelVersion";
	public static final String	COL_ID_OLD_TARGET		= "OldModuleTarget";
	public static final String	COL_ID_NEW_MODULE		= "NewModule";
	public static final String	COL_ID_NEW_SWVERSION	= "NewModuleSWVersion";

	private TableViewer			m_tableViewer			= null;
	private Table				m_table					= null;
	/**
	 * One combo editor is shared by every row of the new-module column; getValue replaces its
	 * items before each edit.
	 */
	private ComboBoxCellEditor	m_moduleEditor			= null;

	private Button				m_okButton				= null;
	private Button				m_cancelButton			= null;

	/**
	 * Stores the shell bounds under the key "ModuleUpradeShell", with 850x400 as the default size
	 * given in createButtonBar.
	 */
	private MementoHandler		m_memento;

	/**
	 * May be null; it is read only as a fallback for the release and target shown in the info
	 * label.
	 */
	private ConfigurationProjectTemplate	m_projectTemplate;
	/**
	 * The same array is returned by getElements whatever input the viewer passes, and edits change
	 * its elements in place.
	 */
	private ModuleUpgradeEntry[]			m_entries;

	/**
	 * Sorting columns
	 */
	private HashMap<String, Integer> m_columnOrder = new HashMap<String, Integer>();
	/**
	 * m_columnOrder maps a column id to +1 (ascending) or -1 (descending); m_tableColumns maps the
	 * same id to its widget so setColumnSorting can set the header arrow.
	 */
	private HashMap<String, TableColumn> m_tableColumns = new HashMap<String, TableColumn>();

	/**
	 * Creates a ModuleConfigurationUpgradeDialog object
	 * @param parentShell The parent Shell
	 * @param projectTemplate
	 * @param entries
	 */
	public ModuleConfigurationUpgradeDialog(Shell parentShell,
			ConfigurationProjectTemplate projectTemplate,
			ModuleUpgradeEntry[] entries) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		m_projectTemplate = projectTemplate;
		m_entries = entries;
		// create memento
		m_memento = new MementoHandler(PlugInLauncher2.getDefault(),
				"ModuleUpradeShell");
	}

	@Override
	public Control createContents(Composite parent) {
		// setTitle and setMessage need the title area widgets, which exist only after
		// super.createContents has built the dialog.
		Control contents = super.createContents(parent);

		// set the shell text and message
		getShell().setText(Launcher2NLS.TITLE_UPGRADE_HEADER());
		setTitle(Launcher2NLS.TITLE_UPGRADE_DIALOG());
		setMessage(Launcher2NLS.MSG_UPGRADE_DIALOG());
		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		applyDialogFont(container);
		container.setLayout(new GridLayout(1, true));

		// show label with current release/target if info labels are enabled
		if (InfoLabel.isShowInfoLabels()) {
			InfoLabel infoLabel = new InfoLabel(container, SWT.NONE);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = container.getClientArea().width;

			infoLabel.setLayoutData(gd);

			String release = "-";
			String target = "-";

			// Takes release and target from the first available module of entries that offer
			// modules, stopping at the first non-empty target. Release is overwritten by each such
			// entry until then; for example, if entry A's target text is empty and entry B's is
			// "X", both values come from B.
			if (m_entries.length > 0) {
				for (ModuleUpgradeEntry entry : m_entries) {
					if (entry.getAvailableModules() != null
							&& entry.getAvailableModules().length > 0) {
						release = entry.getAvailableModules()[0]
								.getReleaseVersion().toString();
						// getTarget substitutes a new EcuType when the registry lists none, so
						// toString is called on a non-null value here.
						target = getTarget(entry.getAvailableModules()[0])
								.toString();

						if (target != null && !"".equals(target)) {
							break;
						}
					}
				}
			}

			// Release is still "-" only when no entry had any available module; then the project
			// template's release is shown instead.
			if ("-".equals(release) && m_projectTemplate != null) {
				release = m_projectTemplate.getReleaseVersion().toString();
			}

			// Same fallback for the target, taken from the template's ECU type.
			if ("-".equals(target) && m_projectTemplate != null) {
				target = m_projectTemplate.getEcuType().toString();
			}

			infoLabel.setText(Launcher2NLS.TXT_CURRENT_REL_AND_TARGET(release,
					target));
		}

		// create the column table
		m_tableViewer = new TableViewer(container, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.BORDER);

		m_tableViewer.getTable().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));

		// Kept in a field because the color provider, setColumnSorting and the sorters read it
		// later.
		m_table = m_tableViewer.getTable();
		// structure table
		m_table.setHeaderVisible(true);
		m_table.setLinesVisible(true);

		// define column view
		TableColumn enabledCol = new TableColumn(m_table, SWT.CENTER);
		enabledCol.setText(Launcher2NLS.TITLE_COLUMN_UPGRADE());
		enabledCol.setWidth(70);
		m_tableColumns.put(COL_ID_ENABLE, enabledCol);
		// Every column starts at +1, so the first click on any header sorts it descending.
		m_columnOrder.put(COL_ID_ENABLE, new Integer(1));
		enabledCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_ENABLE);
				// Flipping the sign toggles direction: 1 becomes -1 (descending), and the next
				// click turns it back to 1.
				order = -order;
				// The flipped value must be stored before setSorter, because setSorter re-sorts at
				// once and the new RowSorter reads its sign from this map inside getOrder.
				m_columnOrder.put(COL_ID_ENABLE, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_ENABLE);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_ENABLE);
				setColumnSorting(column, order);
			}
		});

		TableColumn nameCol = new TableColumn(m_table, SWT.LEFT);
		nameCol.setText(Launcher2NLS.TITLE_MODULE_NAME());
		nameCol.setWidth(70);
		m_tableColumns.put(COL_ID_NAME, nameCol);
		m_columnOrder.put(COL_ID_NAME, new Integer(1));
		nameCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_NAME);
				// Same handling as the Enable column: flip the sign, store it, install a sorter
				// for this column, then move the header arrow.
				order *= -1;
				m_columnOrder.put(COL_ID_NAME, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_NAME);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_NAME);
				setColumnSorting(column, order);
			}
		});

		TableColumn oldModuleCol = new TableColumn(m_table, SWT.LEFT);
		oldModuleCol.setText(Launcher2NLS.TITLE_COLUMN_CURRENT_MODULE());
		oldModuleCol.setWidth(150);
		m_tableColumns.put(COL_ID_OLD_MODULE, oldModuleCol);
		m_columnOrder.put(COL_ID_OLD_MODULE, new Integer(1));
		oldModuleCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_OLD_MODULE);
				order *= -1;
				m_columnOrder.put(COL_ID_OLD_MODULE, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_OLD_MODULE);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_OLD_MODULE);
				setColumnSorting(column, order);
			}
		});

		TableColumn oldSwCol = new TableColumn(m_table, SWT.LEFT);
		oldSwCol.setText(Launcher2NLS.TITLE_COLUMN_CURRENT_SWVERSION());
		oldSwCol.setWidth(70);
		m_tableColumns.put(COL_ID_OLD_SWVERSION, oldSwCol);
		m_columnOrder.put(COL_ID_OLD_SWVERSION, new Integer(1));
		oldSwCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_OLD_SWVERSION);
				order *= -1;
				m_columnOrder.put(COL_ID_OLD_SWVERSION, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_OLD_SWVERSION);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_OLD_SWVERSION);
				setColumnSorting(column, order);
			}
		});

		TableColumn oldRelCol = new TableColumn(m_table, SWT.LEFT);
		oldRelCol.setText(Launcher2NLS.TITLE_COLUMN_CURRENT_RELVERSION());
		oldRelCol.setWidth(60);
		m_tableColumns.put(COL_ID_OLD_RELVERSION, oldRelCol);
		m_columnOrder.put(COL_ID_OLD_RELVERSION, new Integer(1));
		oldRelCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_OLD_RELVERSION);
				order *= -1;
				m_columnOrder.put(COL_ID_OLD_RELVERSION, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_OLD_RELVERSION);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_OLD_RELVERSION);
				setColumnSorting(column, order);
			}
		});

		TableColumn oldTargetCol = new TableColumn(m_table, SWT.LEFT);
		oldTargetCol.setText(Launcher2NLS.TITLE_COLUMN_CURRENT_TARGET());
		oldTargetCol.setWidth(100);
		m_tableColumns.put(COL_ID_OLD_TARGET, oldTargetCol);
		m_columnOrder.put(COL_ID_OLD_TARGET, new Integer(1));
		oldTargetCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_OLD_TARGET);
				order *= -1;
				m_columnOrder.put(COL_ID_OLD_TARGET, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_OLD_TARGET);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_OLD_TARGET);
				setColumnSorting(column, order);
			}
		});

		TableColumn newModuleCol = new TableColumn(m_table, SWT.LEFT);
		newModuleCol.setText(Launcher2NLS.TITLE_COLUMN_NEW_MODULE());
		newModuleCol.setWidth(150);
		m_tableColumns.put(COL_ID_NEW_MODULE, newModuleCol);
		m_columnOrder.put(COL_ID_NEW_MODULE, new Integer(1));
		newModuleCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_NEW_MODULE);
				order *= -1;
				m_columnOrder.put(COL_ID_NEW_MODULE, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_NEW_MODULE);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_NEW_MODULE);
				setColumnSorting(column, order);
			}
		});

		TableColumn swCol = new TableColumn(m_table, SWT.LEFT);
		swCol.setText(Launcher2NLS.TITLE_COLUMN_NEW_VERSION());
		swCol.setWidth(120);
		m_tableColumns.put(COL_ID_NEW_SWVERSION, swCol);
		m_columnOrder.put(COL_ID_NEW_SWVERSION, new Integer(1));
		swCol.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// change order
				int order = m_columnOrder.get(COL_ID_NEW_SWVERSION);
				order *= -1;
				m_columnOrder.put(COL_ID_NEW_SWVERSION, new Integer(order));
				// update table sorter
				ViewerSorter sorter = getViewerSorter(COL_ID_NEW_SWVERSION);
				m_tableViewer.setSorter(sorter);
				// update sort
				TableColumn column = m_tableColumns
						.get(COL_ID_NEW_SWVERSION);
				setColumnSorting(column, order);
			}
		});

		// Editor values
		CellEditor[] editors = new CellEditor[] {
				new CheckboxCellEditor(m_table),
				null,
				null,
				null,
				null,
				null,
				m_moduleEditor = new ComboBoxCellEditor(m_table, new String[0],
						SWT.READ_ONLY),
				null, };

		// Editor index matches column index: 0 is the enable checkbox and 6 the new-module combo.
		// A null editor means the cell cannot be edited even when canModify returns true.
		m_tableViewer.setCellEditors(editors);
		// The cell modifier receives the property strings registered just below.
		m_tableViewer.setCellModifier(this);
		// Maps column index to property id; this list, the editor array and the column creation
		// order must stay aligned.
		m_tableViewer.setColumnProperties(new String[] { COL_ID_ENABLE,
				COL_ID_NAME, COL_ID_OLD_MODULE, COL_ID_OLD_SWVERSION,
				COL_ID_OLD_RELVERSION, COL_ID_OLD_TARGET, COL_ID_NEW_MODULE,
				COL_ID_NEW_SWVERSION, });

		// content provider
		m_tableViewer.setContentProvider(this);
		// label provider for each line
		m_tableViewer.setLabelProvider(this);
		// define Table Sorter
		initViewerSorter();

		// for fast access
		m_tableViewer.setUseHashlookup(true);

		// data for editor
		m_tableViewer.setInput(m_entries);

		// The container is returned with the viewer already holding its input and the default name
		// sort in place.
		return container;
	}

	@Override
	protected Composite createButtonBar(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.RIGHT,
				SWT.CENTER, false, false));
		// Starts with zero columns because JFace's createButton adds one column to the parent's
		// GridLayout for each button it creates, ending with two.
		buttonComposite.setLayout(new GridLayout(0, true));

		// OK is the default button; the extra listeners added below set the return code and close
		// as well.
		m_okButton = createButton(
				buttonComposite,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				true);
		m_cancelButton = createButton(
				buttonComposite,
				IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL,
				false);

		// Default selection (for example Enter on the focused button) takes the same path as a
		// click.
		m_okButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				performOk();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				performOk();
			}
		});

		m_cancelButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				performCancel();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				performCancel();
			}
		});

		// init memento, set size
		m_memento.addControl("ModuleUpradeShell",
				new MementoHandler.ShellWrapper(getShell(), 850, 400));

		// The memento registration above needs getShell(), which already exists while the button
		// bar is built.
		return buttonComposite;
	}

	private void performOk() {
		// The return code is set before close() so the caller of open() sees OK; close() also
		// saves the shell bounds.
		setReturnCode(OK);
		close();
	}

	private void performCancel() {
		// Same sequence as performOk, but with CANCEL.
		setReturnCode(CANCEL);
		close();
	}

	/**
	 * Nothing to dispose.
	 */
	public void dispose() {
	}

	@Override
	public boolean close() {
		// Saved first because super.close disposes the shell, and after that its bounds can no
		// longer be read.
		m_memento.save();
		return super.close();
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
	 *      int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Rows come only from m_entries, so any other element type is treated as an illegal state.
		if (!(element instanceof ModuleUpgradeEntry)) {
			throw new IllegalStateException("element is not instance of "
					+ "ModuleUpgradeEntry");
		}

		ModuleUpgradeEntry entry = (ModuleUpgradeEntry) element;

		// Only column 0 shows an image: a checked or unchecked icon following the entry's enable
		// flag. Every other column returns null.
		switch (columnIndex) {
		case 0:
			if (entry.getEnable()) {
				return Images.getIcon("checked.gif");
			} else {
				return Images.getIcon("unchecked.gif");
			}
		default:
			break;
		}

		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
	 *      int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof ModuleUpgradeEntry)) {
			throw new IllegalStateException("element is not instance of "
					+ "ModuleUpgradeEntry");
		}

		ModuleUpgradeEntry entry = (ModuleUpgradeEntry) element;

		// Columns 1 to 5 describe the module template's current registry. Columns 6 and 7 describe
		// the selected replacement and are blank when nothing is selected. Column 0 has no text,
		// only its image.
		switch (columnIndex) {
		case 1:
			return entry.getModuleTemplate().getName();
		case 2:
			return getModuleName(entry.getModuleTemplate().getModuleRegistry());
		case 3:
			return getSWVersion(entry.getModuleTemplate().getModuleRegistry())
					.toString();
		case 4:
			return getRelVersion(entry.getModuleTemplate().getModuleRegistry())
					.toString();
		case 5:
			return getTarget(entry.getModuleTemplate().getModuleRegistry())
					.toString();
		case 6: {
			ModuleRegistry registry = entry.getSelectedModule();
			return registry != null ? getModuleName(registry) : "";
		}
		case 7: {
			ModuleRegistry registry = entry.getSelectedModule();
			return registry != null ? getSWVersion(registry).toString() : "";
		}
		default:
			break;
		}

		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableColorProvider#getBackground(java.lang.Object,
	 *      int)
	 */
	public Color getBackground(Object element, int columnIndex) {
		// Null keeps the table's default background for every cell.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableColorProvider#getForeground(java.lang.Object,
	 *      int)
	 */
	public Color getForeground(Object element, int columnIndex) {
		// The two editable columns, 0 (enable) and 6 (new module), use the active color; all
		// read-only columns use the inactive color.
		switch (columnIndex) {
		case 0:
			return Colors.getColor(m_table.getDisplay(),
					"act", Colors.COLOR_ACTIVE);
		case 6:
			return Colors.getColor(m_table.getDisplay(),
					"act", Colors.COLOR_ACTIVE);
		default:
			return Colors.getColor(m_table.getDisplay(),
					"inact", Colors.COLOR_INACTIVE);
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// False means label updates never depend on a single property, so modify refreshes whole
		// rows with refresh(element).
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The inputElement argument is ignored; the viewer input set in createDialogArea is this
		// same array.
		return m_entries;
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
	 *      String)
	 */
	public boolean canModify(Object element, String property) {
		// Allows exactly the two columns that have a non-null cell editor.
		if (COL_ID_ENABLE.equals(property)) {
			return true;
		} else if (COL_ID_NEW_MODULE.equals(property)) {
			return true;
		}

		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
	 *      String)
	 */
	public Object getValue(Object element, String property) {
		// Unlike modify, JFace passes the model element here directly, not the TableItem.
		if (!(element instanceof ModuleUpgradeEntry)) {
			throw new IllegalStateException("element is not instance of "
					+ "ModuleUpgradeEntry");
		}

		ModuleUpgradeEntry entry = (ModuleUpgradeEntry) element;

		if (COL_ID_ENABLE.equals(property)) {
			// CheckboxCellEditor expects a Boolean value.
			return new Boolean(entry.getEnable());
		} else if (COL_ID_NEW_MODULE.equals(property)) {
			// Builds combo labels from the available modules. The selected index is found by
			// identity (==) with the entry's selected module and stays 0 when none matches. For
			// example, modules [A, B, C] with B selected give items A, B, C and the value 1.
			ModuleRegistry[] modules = entry.getAvailableModules();
			String[] labels = new String[modules.length];
			int selected = 0;

			for (int i = 0; i < labels.length; i++) {
				labels[i] = getModuleName(modules[i]);

				if (modules[i] == entry.getSelectedModule()) {
					selected = i;
				}
			}

			// The items must be set here because one combo editor serves every row, and each row
			// offers its own module list.
			m_moduleEditor.setItems(labels);

			return new Integer(selected);
		}

		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
	 *      String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		// A null value leaves the entry unchanged.
		if (value == null) {
			return;
		}

		// For modify, JFace passes the table item, so the ModuleUpgradeEntry is taken from its
		// data.
		element = ((TableItem) element).getData();

		if (!(element instanceof ModuleUpgradeEntry)) {
			throw new IllegalStateException("element is not instance of "
					+ "ModuleUpgradeEntry");
		}

		ModuleUpgradeEntry entry = (ModuleUpgradeEntry) element;

		if (COL_ID_ENABLE.equals(property)) {
			entry.setEnable(((Boolean) value).booleanValue());
			// refresh
			m_tableViewer.refresh(element);
		} else if (COL_ID_NEW_MODULE.equals(property)) {
			ModuleRegistry[] modules = entry.getAvailableModules();
			// The combo editor returns the chosen item index as an Integer.
			int index = ((Integer) value).intValue();

			// Out-of-range indexes fall back to the first module; for example, -1, which the combo
			// editor reports when nothing is selected, selects modules[0].
			if (index < 0 || index >= modules.length) {
				index = 0;
			}

			// Stores the chosen registry on the entry; refreshing the row then updates columns 6
			// and 7.
			entry.setSelectedModuleId(modules[index]);
			// refresh
			m_tableViewer.refresh(element);
		}
	}

	/**
	 * Set defaults for the module-table.
	 */
	private void initViewerSorter() {
		// default sort column
		String orderColumnProperty = COL_ID_NAME;
		// add sorter
		ViewerSorter sorter = getViewerSorter(orderColumnProperty);
		// Must run after the columns are registered in both maps. The name column is still at +1
		// here, so the table opens sorted by name, ascending.
		m_tableViewer.setSorter(sorter);
		// search column
		TableColumn orderColumn = m_tableColumns
				.get(orderColumnProperty);
		// The arrow shows the stored sign, which is 1 here, giving the up arrow.
		int order = m_columnOrder.get(orderColumnProperty).intValue();
		setColumnSorting(orderColumn, order);
	}

	/**
	 * Returns the viewer sorter for the given column.
	 * @param columnProperty
	 * @return The viewer sorter
	 */
	private ViewerSorter getViewerSorter(String columnProperty) {
		// Each RowSorter supplies a string key per row, and the keys are compared as text by
		// ViewerSorter's collator. Version columns therefore sort lexically: "10" comes before "9"
		// in ascending order.
		if (COL_ID_ENABLE.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_ENABLE).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					// Keys are "true" and "false", so ascending order lists rows that are not
					// enabled first.
					return String.valueOf(entry.getEnable());
				}
			};
		} else if (COL_ID_NAME.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_NAME).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					// String.valueOf turns a null name into the text "null" rather than failing.
					return String.valueOf(entry.getModuleTemplate().getName());
				}
			};
		} else if (COL_ID_OLD_MODULE.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_OLD_MODULE).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					return getModuleName(entry
							.getModuleTemplate().getModuleRegistry());
				}
			};
		} else if (COL_ID_OLD_SWVERSION.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_OLD_SWVERSION).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					return getSWVersion(
							entry.getModuleTemplate().getModuleRegistry())
							.toString();
				}
			};
		} else if (COL_ID_OLD_RELVERSION.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_OLD_RELVERSION).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					return getRelVersion(
							entry.getModuleTemplate().getModuleRegistry())
							.toString();
				}
			};
		} else if (COL_ID_OLD_TARGET.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_OLD_TARGET).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					return getTarget(
							entry.getModuleTemplate().getModuleRegistry())
							.toString();
				}
			};
		} else if (COL_ID_NEW_MODULE.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_NEW_MODULE).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					ModuleRegistry registry = entry.getSelectedModule();
					// Rows with no selected module sort as the empty string, ahead of every name
					// in ascending order.
					return registry != null ? getModuleName(registry) : "";
				}
			};
		} else if (COL_ID_NEW_SWVERSION.equals(columnProperty)) {
			return new RowSorter() {
				@Override
				protected int getOrder() {
					return m_columnOrder.get(COL_ID_NEW_SWVERSION).intValue();
				}

				@Override
				protected String getValue(ModuleUpgradeEntry entry) {
					ModuleRegistry registry = entry.getSelectedModule();
					return registry != null ? getSWVersion(registry).toString()
							: "";
				}
			};
		}

		// An unknown property gets a plain ViewerSorter, which does not use m_columnOrder.
		return new ViewerSorter();
	}

	/**
	 * Sets the sorting and the direction for the given table column.
	 * 
	 * @param column
	 * @param order
	 */
	private void setColumnSorting(TableColumn column, int order) {
		// The header arrow is drawn on this column only; setting a new sort column moves it off
		// the previous one.
		m_table.setSortColumn(column);
		// Only 1 shows the up arrow; -1, or any other value, shows the down arrow.
		m_table
				.setSortDirection(order == 1 ? SWT.UP
						: SWT.DOWN);
	}

	/**
	 * Returns the name for the given module.
	 * @param registry The module registry
	 * @return The module name
	 */
	private String getModuleName(ModuleRegistry registry) {
		// Used both for the visible cells and for the sort keys, so a label change affects display
		// and ordering alike.
		return registry.getLabel();
	}

	/**
	 * Returns the softwareversion for the given module.
	 * @param registry The module registry
	 * @return The softwareversion
	 */
	private ModuleVersion getSWVersion(ModuleRegistry registry) {
		return registry.getSoftwareVersion();
	}

	/**
	 * Returns the releaseversion for the given module.
	 * @param registry The module registry
	 * @return The releaseversion
	 */
	private ModuleVersion getRelVersion(ModuleRegistry registry) {
		return registry.getReleaseVersion();
	}

	/**
	 * Returns the target for the given module.
	 * @param registry The module registry
	 * @return The target
	 */
	private ModuleRegistry.EcuType getTarget(ModuleRegistry registry) {
		// Uses only the first listed ECU type.
		List<ModuleRegistry.EcuType> ecuTypes = registry.getEcuTypes();
		if (ecuTypes == null || ecuTypes.size() == 0) {
			// Returns a fresh EcuType when the list is null or empty, so callers can call toString
			// without a null check.
			return new ModuleRegistry.EcuType();
		} else {
			return ecuTypes.get(0);
		}
	}

	/**
	 * The abstract ViewerSorter.
	 */
	private abstract static class RowSorter extends ViewerSorter {
		/**
		 * compare delegates text comparison to ViewerSorter and applies the column's sign; pairs
		 * that are not both entries compare as equal.
		 */
		@Override
		public int compare(Viewer viewer, Object obj1, Object obj2) {
			if (obj1 instanceof ModuleUpgradeEntry
					&& obj2 instanceof ModuleUpgradeEntry) {
				String val1 = getValue((ModuleUpgradeEntry) obj1);
				String val2 = getValue((ModuleUpgradeEntry) obj2);

				// The sign reverses the order: names "A" and "B" compare as negative, and times -1
				// this becomes positive, so B comes before A.
				return super.compare(viewer, val1, val2) * getOrder();
			}

			return 0;
		}

		/**
		 * Read on every comparison, so the sorter always follows the sign currently stored for its
		 * column.
		 */
		protected abstract int getOrder();

		/**
		 * Returns the row's sort key for this sorter's column; it is compared as text, not by its
		 * typed value.
		 */
		protected abstract String getValue(ModuleUpgradeEntry entry);
	}
}
