/*
 * Builds the general page of the details dialog: a product name label, an optional description
 * label, a spacer and a borderless two-column table of label and value rows. The constructor first
 * gathers every value into fields in initProperties, then createControls builds widgets from those
 * fields, so the two calls must keep their order. initProperties flattens a list of pairs into the
 * String[n][2] tableInput, which StringTableProvider serves as rows and getMaxColumWidth measures
 * to size each column.
 */
package lorlara.tresos.launcher2.about;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.application.core.variant.ProductVariants;
import lorlara.tresos.launcher2.internal.licprot.FlexNetWrapper;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.ArrayList;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

@SuppressWarnings("restriction")
public class GeneralTresosAboutComposite extends Composite {
	
	/**
	 * Null when the running Eclipse application defines no product; description then stays null.
	 */
	private IProduct product = null;
	
	private String productName;
	private String description;
	private String variant;
	private String buildnr;
	private String operatingSystem;
	private String workspaceLocation;
	private String installLocation;
	
	/**
	 * One row per pair, column 0 the label and column 1 the value; filled once in initProperties,
	 * then read by the viewer and by width measuring.
	 */
	private String[][] tableInput;
	
	private TableViewer tableViewer;
	private Table table;
	
// *****************************************************************************
//	Construction
// *****************************************************************************

	public GeneralTresosAboutComposite(Composite parent, int style) {
		super(parent, style);
    
		initProperties();
		createControls(this);
	}
	
	private void initProperties() {
	    product = Platform.getProduct();
	    
	    productName = AboutUtils.getProductName();
	    description = product == null ? null : product.getDescription();
	    
	    ProductVariants productVariant = ProductVariants.getInstance();
        // Without a variant name the plain product name fills the variant row instead of name and
        // version.
        if (productVariant.getName() == null) {
	        variant = productName;
	    } else {
	        variant = productVariant.getNameAndVersion();
	    }
	    
	    buildnr = PlugInApplicationCore.getDefault().getBuildNr();
	    
	    operatingSystem = getOperatingSystemString();
	    workspaceLocation = ResourcesPlugin
	        .getWorkspace()
	        .getRoot()
	        .getLocation()
	        .toOSString();
	    
	    installLocation = 
	        ResourceUtils.getInstallationLocation();
	    // Falls back to the text unknown, so the cell and its width measurement never get null
	    // here.
	    if (installLocation == null) {
	        installLocation = "unknown";
	    }
	    
	    ArrayList<Pair<String, String>> input = new ArrayList<Pair<String,String>>();
	    input.add(new Pair<String, String>("Product variant: ", variant));
	    
	    // One row per product feature, right after the variant row; with no features the table has
	    // 6 rows, with two features 8.
	    for (ProductVariants.ProductFeature feature : productVariant.getProductFeatures()) {
	        input.add(new Pair<String, String>("Product feature: ", feature.toString()));
	    }
	    
	    input.add(new Pair<String, String>("Build-Nr: ", buildnr));
	    input.add(new Pair<String, String>("Operating System: ", operatingSystem));
	    input.add(new Pair<String, String>("Install location:", installLocation));
	    input.add(new Pair<String, String>("Workspace location:", workspaceLocation));
	    
	    String date = FlexNetWrapper.INSTANCE.getReleaseMaintenanceDate();
	    input.add(new Pair<String, String>("Release maintenance date:", date));
	    
	    // Converts the pairs into the String[][] form the provider expects, each pair becoming a
	    // two-cell row.
	    tableInput = new String[input.size()][2];
	    for (int i = 0; i < input.size(); ++i) {
	        tableInput[i][0] = input.get(i).getFirst();
	        tableInput[i][1] = input.get(i).getLast();
	    }
	}
	
	private void createControls(Composite parent) {
		GridLayout layout = new GridLayout(1, false);
		layout.marginTop = 5;
		layout.marginRight = 5;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		
		setLayout(layout);
		
		Label labelProduct = new Label(this, SWT.NONE);
		labelProduct.setText(productName);
		labelProduct.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The label exists only when the product supplies a description; SWT.WRAP lets long text
		// break across lines.
		if (description != null) {
	    	Label labelDescription = new Label(this, SWT.WRAP);
	    	labelDescription.setText(description);
	    	labelDescription.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		
		new Label(this, SWT.NONE);	// spacer
	    
        // about table
        createTableViewer(this);
	}
    
	private void createTableViewer(Composite parent) {
        tableViewer = new TableViewer(this, SWT.BORDER);
        table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(false);
        table.setLinesVisible(false);

        StringTableProvider provider = new StringTableProvider();
        tableViewer.setContentProvider(provider);
        tableViewer.setLabelProvider(provider);
        
        TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
        // Widths are measured only after table is assigned at the top of this method, because
        // getMaxColumWidth reads the table's font.
        nameColumn.setWidth(getMaxColumWidth(0));
        
        TableColumn valueColumn = new TableColumn(table, SWT.LEFT);
        valueColumn.setWidth(getMaxColumWidth(1));
        
        tableViewer.setInput(tableInput);
	}
	
	private int getMaxColumWidth(int column) {
	    int maxWidth = 0;

	    // Measuring in the table's font makes widths match what the cells draw; the GC is disposed
	    // below since it holds a native resource.
	    GC gc = new GC(getDisplay());
	    gc.setFont(table.getFont());
	    
	    for (String[] line : tableInput) {
	        // Rows too short for the column are skipped, though every row here has two cells.
	        // GC.textExtent rejects null, so each measured cell must be non-null.
	        if (line.length >= column + 1) {
    	        String text = line[column];
    	        int width = gc.textExtent(text).x;
    	        
    	        maxWidth = Math.max(maxWidth, width);
	        }
	    }
	    gc.dispose();
	    
	    // For example, if the widest label measures 130 pixels, the column gets 150.
	    maxWidth += 20;		// add some space for padding (left/right) of table header
	    
	    return maxWidth;
	}

// *****************************************************************************
//	Classes
// *****************************************************************************

    private class StringTableProvider implements IStructuredContentProvider, ITableLabelProvider {
        
        public void dispose() {
        }

        public Object[] getElements(Object inputElement) {
            // The input is tableInput, a String[][] and so an Object[], which makes each element
            // handed to getColumnText one String[] row.
            return (Object[])inputElement;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        public String getColumnText(Object element, int columnIndex) {
            String[] line = (String[])element;
            // Returns null for a column past the row's end, for example index 2 on a two-cell row.
            if (columnIndex+1 > line.length) {
                return null;
            }
            
            return line[columnIndex];
        }

        /**
         * The labels never change after creation, so listeners are neither stored nor notified.
         */
        public void addListener(ILabelProviderListener listener) {
        }

        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {
        }
        
    }
    
// *****************************************************************************
//	Private Methods
// *****************************************************************************
    
    private String getOperatingSystemString() {
        // Gives for example "Linux (64bit VM)" when os.name is Linux and sun.arch.data.model is
        // 64; the second property reports the JVM's data model, not the processor's.
        StringBuffer result = new StringBuffer();
        result.append(SystemProperties.getString("os.name"));
        result.append(" (");
        result.append(SystemProperties.getString("sun.arch.data.model"));
        result.append("bit VM)");
        
        return result.toString();
    }
    
}
