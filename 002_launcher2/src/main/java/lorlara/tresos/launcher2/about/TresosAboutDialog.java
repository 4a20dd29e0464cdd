/*
 * Shows a resizable, maximizable details dialog with three tabs, for general information,
 * registered modules and installed bundles, and a single OK button. JFace calls configureShell for
 * the title, createContents for the size, createDialogArea for the tabs and
 * createButtonsForButtonBar for the button row; each registry table gets its input right after it
 * is created.
 */
package lorlara.tresos.launcher2.about;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.eclipse.BundleUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class TresosAboutDialog extends TrayDialog {
	private GeneralTresosAboutComposite m_generalTresosAboutComposite=null;
	private ModuleRegistryTableComposite m_moduleRegistryTable=null;
	private BundleRegistryTableComposite m_bundleRegistryTable=null;

	public TresosAboutDialog(Shell parentShell) {
		super(parentShell);
		
		// Adds resize and maximize to the inherited style rather than replacing it.
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
	}
	
	@SuppressWarnings("restriction")
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		
		shell.setText(Launcher2NLS.TITLE_TRESOS_DETAILS());
	}
	
	protected Control createContents(Composite parent) {
		Control superControls = super.createContents(parent);
		// Runs after super.createContents, so the dialog area and button bar already exist when
		// the shell is sized to 750 by 450 pixels.
		getShell().setSize(750, 450);
		return superControls;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite)super.createDialogArea(parent);

		area.setLayout(new GridLayout(1, true));
    
	    TabFolder tabFolder = new TabFolder(area, SWT.NONE);
	    
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Tab items appear in creation order, so the general tab comes first, then modules, then
        // bundles.
        createGeneralTab(tabFolder);
        createModuleRegistryTab(tabFolder);
        createBundleRegistryTab(tabFolder);
	    
        tabFolder.pack();
        
        // Applied after the tabs are built so the dialog font reaches every control inside them.
        Dialog.applyDialogFont(area);
	    
		return area;
	}
	
	private TabItem createGeneralTab(TabFolder parent) {
		TabItem item = new TabItem(parent, SWT.NULL);
		item.setText(Launcher2NLS.TITLE_GENERAL());
		
	    m_generalTresosAboutComposite = new GeneralTresosAboutComposite(parent, SWT.NONE);
	    item.setControl(m_generalTresosAboutComposite);
	    
	    return item;
	}
	
	private TabItem createModuleRegistryTab(TabFolder parent) {
		TabItem item = new TabItem(parent, SWT.NULL);
		item.setText(Launcher2NLS.TITLE_MODULE_REGISTRY());
		
		// The table sits in a GridLayout composite so its FILL_BOTH GridData has a grid layout to
		// act in.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		item.setControl(composite);
	
		m_moduleRegistryTable = new ModuleRegistryTableComposite(composite, SWT.NONE);
		m_moduleRegistryTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		m_moduleRegistryTable.setInput(ModuleRegistry.getModuleRegistrations());
		
		return item;
	}
	
	private TabItem createBundleRegistryTab(TabFolder parent) {
		TabItem item = new TabItem(parent, SWT.NULL);
		item.setText(Launcher2NLS.TITLE_BUNDLE_REGISTRY());
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		item.setControl(composite);
	    
		m_bundleRegistryTable = new BundleRegistryTableComposite(composite, SWT.NONE);
		m_bundleRegistryTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		m_bundleRegistryTable.setInput(BundleUtils.getAllBundles());
	
	    return item;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label l = new Label(parent, SWT.NONE);
	    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
	    l.setLayoutData(layoutData);
	    
		GridLayout layout = (GridLayout)parent.getLayout();
		// One extra column holds the filler label, which grabs all spare width and pushes the
		// button right; unequal widths keep the button from stretching to match it.
		layout.numColumns++;
		layout.makeColumnsEqualWidth = false;
		
		
		// Only OK is created, as default button; super is not called, so no Cancel button appears.
		createButton(parent, IDialogConstants.OK_ID, 
				IDialogConstants.OK_LABEL, true);
	}
}
