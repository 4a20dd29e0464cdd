/*
 * Shows the details of one importer/exporter template in an SWT composite: a name field above a
 * tab folder that holds a General tab and then one tab per registered tab addition. setTemplate
 * stores the template and calls updateTabs, which refreshes the General fields and rebuilds every
 * addition tab. It keeps the earlier tab selection where that tab still exists. Addition tabs
 * report edits through tabAdditionChanged, and each report is passed on to the registered
 * template-changed listeners together with the current template. The m_controlsCreated flag makes
 * every update a no-op until the widgets exist.
 */
package lorlara.tresos.launcher2.importexport.controls;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.launcher2.importexport.tab.ImporterExporterTabAdditionWrapper;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.SWTUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class ImporterExporterDetailsComposite extends Composite implements AbstractImporterExporterTabAddition.IAdditionListener
{
	private static final String DEFAULT_DESCRIPTION = Launcher2NLS.TXT_NO_DESCRIPTION_AVAILABLE();	
	
	/**
	 * Null means no template is shown: the name field and tab folder are hidden, and no addition
	 * tabs exist.
	 */
	private ImporterExporterTemplate m_template = null;
	/**
	 * Holds the addition wrappers in tab order, directly after the General tab at index 0, so tab
	 * index i belongs to element i-1.
	 */
	private Vector<ImporterExporterTabAdditionWrapper> m_tabAdditions = null;
	private Vector<IImporterExporterTemplateChangedListener> m_templateChangedListeners = null;
	/**
	 * Becomes true at the end of createGeneralTab; until then updateTabs and its helpers return at
	 * once.
	 */
	private boolean m_controlsCreated = false;
	
	private Label m_lName = null;
	private Label m_lDescription = null;
	private Label m_lImporterExporterLabel = null;
	private Label m_lMode = null;
	
	private Text m_name = null;
		
	private CTabFolder m_detailTabFolder = null;
	
	private Text m_description = null;
	private Text m_importerExporterLabel = null;
	private Text m_mode = null;

	
	public ImporterExporterDetailsComposite(Composite parent, int style)
	{
		this(null, parent, style);
	}
	
	public ImporterExporterDetailsComposite(ImporterExporterTemplate template, Composite parent, int style)
	{
		super(parent, style);
		m_tabAdditions = new Vector<ImporterExporterTabAdditionWrapper>();
		m_templateChangedListeners = new Vector<ImporterExporterDetailsComposite.IImporterExporterTemplateChangedListener>();
		// Runs before createControls, so it only stores the template; the widgets are filled by
		// the updateTabs call at the end of createControls.
		setTemplate(template);
		createControls();
	}

		
	private void createControls()
	{
		GridData gd = null;
		
		setLayout(new GridLayout(2, false));//labels and text controls are in 2 columns
		
		m_lName = new Label(this, SWT.SHADOW_OUT);
		m_lName.setText(Launcher2NLS.LABEL_NAME());
		
		m_name = new Text(this, 9);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		m_name.setLayoutData(gd);
		
		m_detailTabFolder = new CTabFolder(this, 9437192);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		m_detailTabFolder.setLayoutData(gd);
		Color c1 = getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND);
		Color c2 = getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT);
		// Selected tabs get a vertical gradient from the title background colour to its gradient
		// colour across the full height.
		m_detailTabFolder.setSelectionBackground(new Color[] { c1, c2 }, new int[] { 100 }, true);
		m_detailTabFolder.setSelectionForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		// Tab shape follows the workbench preference: simple tabs when the traditional-style flag
		// is set.
		m_detailTabFolder.setSimple(PlatformUI.getPreferenceStore().getBoolean("SHOW_TRADITIONAL_STYLE_TABS"));
		m_detailTabFolder.setBorderVisible(true);
		m_detailTabFolder.setFont(getFont());
		
	
		createGeneralTab(m_detailTabFolder);
		// Selects General before updateTabs reads the selection index, so the first update keeps
		// General selected.
		m_detailTabFolder.setSelection(0);
		updateTabs();
		
	}
	

	
	private void createGeneralTab(CTabFolder parent)
	{
		GridData gd = null;
		CTabItem generalTab = new CTabItem(parent, SWT.NONE);
		generalTab.setText(Launcher2NLS.TITLE_GENERAL());
		generalTab.setToolTipText(Launcher2NLS.TOOLTIP_IMPORTER_EXPORTER_GENERAL_TAB());
			
		Composite generalTabComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.marginBottom = 5;
		generalTabComposite.setLayout(layout);
		
		m_lImporterExporterLabel = new Label(generalTabComposite, SWT.NONE);
		m_lImporterExporterLabel.setText(Launcher2NLS.LABEL_IMPORTER_EXPORTER_ID());
		
		m_importerExporterLabel = new Text(generalTabComposite, SWT.READ_ONLY | SWT.WRAP | SWT.NO_FOCUS);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		m_importerExporterLabel.setLayoutData(gd);
		
		m_lDescription = new Label(generalTabComposite, SWT.NONE);
		m_lDescription.setText(Launcher2NLS.LABEL_DESCRIPTION());
		gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		m_lDescription.setLayoutData(gd);
		
		m_description = new Text(generalTabComposite, SWT.READ_ONLY | SWT.WRAP | SWT.NO_FOCUS);
		m_description.setText(DEFAULT_DESCRIPTION);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Reserves about three lines of text for the description, whatever its length.
		gd.heightHint = SWTUtils.getFontHeight(m_description)*3;
		m_description.setLayoutData(gd);
		
		m_lMode = new Label(generalTabComposite, SWT.NONE);
		m_lMode.setText(Launcher2NLS.LABEL_MODE());
		
		m_mode = new Text(generalTabComposite, SWT.READ_ONLY | SWT.WRAP | SWT.NO_FOCUS);
		m_mode.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createPreferencesLink(generalTabComposite);
		
		generalTab.setControl(generalTabComposite);
		m_controlsCreated = true;

	}
	
	private Link createPreferencesLink(Composite composite)
	{
		Link link = new Link(composite, SWT.WRAP);
		link.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		link.setFont(composite.getFont());
		// The whole text is wrapped in one anchor, so any click on it opens the preference dialog.
		link.setText("<A>" + Launcher2NLS.TXT_CONFIGURE_GLOBAL_IMPORTER_EXPORTER() +"</A>"); //$NON-NLS-1$
		link.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				handleJumpToWorkspacePreferences();
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
				handleJumpToWorkspacePreferences();
			}
		});
		return link;
	}
	
	/**
	 * Jumps to the workspace preferences of the preference dialog.
	 */
	private final void handleJumpToWorkspacePreferences()
	{
		// Opens the preference dialog on the configuration page and lists only that page.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
				getShell(), 
				"lorlara.tresos.launcher2.plugin.tresos.configuration", //$NON-NLS-1$
				new String[] { "lorlara.tresos.launcher2.plugin.tresos.configuration" }, //$NON-NLS-1$
				null);
		dialog.open();
			
	}
	
	public void clear()
	{
		// Hides the name field and tab folder and disposes every addition tab.
		m_template = null;
		updateTabs();
	}
	
	
	private void updateTabs()
	{
		if (!m_controlsCreated)
		{
			return;
		}
		// Read before updateTabAdditions, which resets the selection to 0 and rebuilds the tabs.
		int lastSelectedTab = m_detailTabFolder.getSelectionIndex();
		updateGeneralTabControls();
		updateTabAdditions();
		int tabCount = m_detailTabFolder.getTabList().length;
		// Moves the old index back into range if fewer tabs remain: an index of 3 with a count of
		// 2 becomes 1. An index of -1 stays -1, and no tab is selected.
		for (; lastSelectedTab + 1 > tabCount;)
		{
			lastSelectedTab--;
		}
		if (lastSelectedTab >= 0)
		{
			m_detailTabFolder.setSelection(lastSelectedTab);
			// Tab 0 is General, so only an index of 1 or more notifies an addition that its page
			// is selected.
			int selectedAddition = lastSelectedTab - 1;
			if (selectedAddition >= 0 && m_tabAdditions.size() > selectedAddition)
			{
				m_tabAdditions.get(selectedAddition).pageSelected();
			}
		}
	}
	
	private void updateGeneralTabControls()
	{
		if (!m_controlsCreated)
		{
			return;
		}
		// Name field and tab folder are shown only while a template is set.
		boolean visible = (m_template != null);
		
		m_lName.setVisible(visible);
		m_name.setVisible(visible);
		
		m_detailTabFolder.setVisible(visible);
				
		if(m_template != null)
		{
			m_name.setText(m_template.getName());
			
			ImporterExporterRegistry reg = ImporterExporterRegistry.getImAndExporterRegistration(m_template.getImporterExporterId());
			if(reg == null)
			{
				// With no registration, the description, ID and mode fields are cleared.
				m_description.setText(""); //$NON-NLS-1$
				m_importerExporterLabel.setText(""); //$NON-NLS-1$
				m_mode.setText(""); //$NON-NLS-1$
				return;
			}
			
			// A null or empty registry description falls back to the standard "no description"
			// text.
			if (reg.getDescription() != null && !("").equals(reg.getDescription())) //$NON-NLS-1$
			{
				m_description.setText(reg.getDescription());
			}
			else
			{
				m_description.setText(DEFAULT_DESCRIPTION);
			}
			m_importerExporterLabel.setText(reg.getLabel());
			// 3 means import and export, 1 export only, 2 import only. Any other value clears the
			// mode text.
			switch(m_template.getSelectedMode())
			{
				case ImporterExporterTemplate.MODE_IMANDEXPORT:
					m_mode.setText(Launcher2NLS.TXT_IMPORT_AND_EXPORT());
					break;
				case ImporterExporterTemplate.MODE_EXPORT:
					m_mode.setText(Launcher2NLS.TXT_EXPORT_ONLY());
					break;
				case ImporterExporterTemplate.MODE_IMPORT:
					m_mode.setText(Launcher2NLS.TXT_IMPORT_ONLY());
					break;
				default:
					m_mode.setText(""); //$NON-NLS-1$
					break;
			}
		}
		else
		{
			m_name.setText("");  //$NON-NLS-1$
			m_description.setText(""); //$NON-NLS-1$
			m_importerExporterLabel.setText(""); //$NON-NLS-1$
			m_mode.setText(""); //$NON-NLS-1$
		}
	}
	
	private void updateTabAdditions()
	{
		if (!m_controlsCreated)
		{
			return;
		}
		OperationStatus status = OperationStatus.getOkStatus();
		m_detailTabFolder.setSelection(0);
		// All additions are rebuilt on each update, including one with an unchanged template.
		// Failures are logged, not thrown.
		disposeTabAdditions();
		createTabAdditions(m_detailTabFolder, status);
		if (!status.isOk())
		{
			ErrorLog.INSTANCE.log(status);
			return;
		}
	}
	
	/**
	 * disposes and removes all add-ons
	 */
	private void disposeTabAdditions()
	{
		for (ImporterExporterTabAdditionWrapper wrapper : m_tabAdditions)
		{
			// The listener is removed before disposal so that a disposed addition can no longer
			// reach tabAdditionChanged.
			wrapper.removeAdditionListener(this);
			wrapper.dispose();
		}
		m_tabAdditions.clear();
	}
	
	/**
	 * Creates the add-ons according to the selected Importer/Exporter.
	 * @param parent the CTabFolder of the control
	 * @param status operationStatus
	 */
	private void createTabAdditions(CTabFolder parent, OperationStatus status)
	{
		// With no template no additions are built, and no error is reported.
		if (m_template == null)
		{
			return;
		}
		ImporterExporterRegistry reg = ImporterExporterRegistry.getImAndExporterRegistration(m_template.getImporterExporterId());
		if (reg == null)
		{
			// A template whose ID has no registration reports an error, which updateTabAdditions
			// logs.
			status.addStatus(FrameworkOperationStatus.IMPORTER_EXPORTER_REGISTRY_NOT_FOUND(m_template.getImporterExporterId()));
			return;
		}
		ImporterExporterRegistry.ImpExpTabAdditionRegistry[] tabAdditionRegistries = reg.getTabAdditionRegistries();
		// Sorted by ascending position; Arrays.sort on objects is stable, so additions with equal
		// positions keep their registry order.
		Arrays.sort(tabAdditionRegistries, new Comparator<ImporterExporterRegistry.ImpExpTabAdditionRegistry>()
				{
					@Override
					public int compare(ImporterExporterRegistry.ImpExpTabAdditionRegistry r1, ImporterExporterRegistry.ImpExpTabAdditionRegistry r2)
					{
						int p1 = r1.getPosition();
						int p2 = r2.getPosition();
						if (p1 < p2)
						{
							return -1;
						}
						if (p1 > p2)
						{
							return 1;
						}
						return 0;
					}
				});
		for (ImporterExporterRegistry.ImpExpTabAdditionRegistry tabReg : tabAdditionRegistries)
		{
			try
			{
				ImporterExporterTabAdditionWrapper wrapper = new ImporterExporterTabAdditionWrapper(parent, tabReg, m_template);
				// Added to the list before createCTabItem, so an addition that fails to build is
				// still disposed on the next rebuild. Additions after a failed one are not
				// created.
				m_tabAdditions.add(wrapper);
				wrapper.addAdditionListener(this);
				wrapper.createCTabItem(status);
				if (!status.isOk())
				{
					return;
				}
			}
			catch (InvalidOperationException e)
			{
				status.addStatus(e.getStatus());
				return;
			}
		}
	}
	
	/**
	 * Updates the intern template, and the control's UI according to the new template.
	 * If the given template is null, no add-ons will be showed.
	 * @param template The new template
	 */
	public final void setTemplate(ImporterExporterTemplate template)
	{
		m_template = template;
		updateTabs();
	}
	
	
	/**
	 * Listener method for the add-ons
	 */
	@Override
	public void tabAdditionChanged(AbstractImporterExporterTabAddition addition)
	{
		for (IImporterExporterTemplateChangedListener l : m_templateChangedListeners)
		{
			// Each listener gets the current template, not the addition that changed.
			l.templateDataChanged(m_template);
		}
	}
	
	public void addImporterExporterTemplateChangedListener(IImporterExporterTemplateChangedListener listener)
	{
		m_templateChangedListeners.add(listener);
	}
	
	public void removeImporterExporterTemplateChangedListener(IImporterExporterTemplateChangedListener listener)
	{
		m_templateChangedListeners.remove(listener);
	}
	
	public interface IImporterExporterTemplateChangedListener
	{
		/**
		 * Listener method, called when any data of the template has changed
		 * @param template the changed template
		 */
		public void templateDataChanged(ImporterExporterTemplate template);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		// Additions are detached and disposed after the composite itself has been disposed.
		disposeTabAdditions();
	}
}
