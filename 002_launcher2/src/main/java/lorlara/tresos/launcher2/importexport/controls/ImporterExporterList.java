package lorlara.tresos.launcher2.importexport.controls;

import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * GUI control:
 * Table of all importer/exporter templates.
 */
public class ImporterExporterList implements ITemplateChangeListener
{
  // project template to work on
  private ConfigurationProjectTemplate m_projectTemplate = null;
  
  // TableViewer for selection
  private TableViewer m_tableViewer = null;
  
  // Sorting modes //
  
  /** sort by mode */
  public static final int SORT_MODE = 1;
  /** sort by name */
  public static final int SORT_NAME = 2;
  
  // Custom sorter classes //
  

  private static final ViewerSorter NAME_SORTER = new ViewerSorter() {
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Viewer viewer, Object obj1, Object obj2) {
      // Only templates reach the sorter because ContentProvider supplies nothing else. Templates
      // are ordered by name using the viewer sorter's string comparison. If the first element is
      // not a template, the pair compares as equal.
      if(obj1 instanceof ImporterExporterTemplate) {
        ImporterExporterTemplate t1 = (ImporterExporterTemplate)obj1;
        ImporterExporterTemplate t2 = (ImporterExporterTemplate)obj2;
        return super.compare(viewer, t1.getName(), t2.getName());
      }
      return 0;
    }
  };
  
  
  private static final ViewerSorter MODE_SORTER = new ViewerSorter()
      {
        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(Viewer viewer, Object obj1, Object obj2) {
          // Templates with the same mode are ordered by name. Otherwise a mode-1 template goes
          // after the other one: a mode-1 template compared with a mode-2 template gives 1, and
          // the reverse order gives -1.
          if(obj1 instanceof ImporterExporterTemplate) {
            ImporterExporterTemplate t1 = (ImporterExporterTemplate)obj1;
            ImporterExporterTemplate t2 = (ImporterExporterTemplate)obj2;
            int mode1 = t1.getSelectedMode();
            int mode2 = t2.getSelectedMode();
  
            if(mode1 == mode2) {
              return super.compare(viewer, t1.getName(), t2.getName());
            }
            else if(mode1 == 1) {
              return 1;
            }
            else if(mode2 == 1) {
              return -1;
            }
            return mode1 < mode2 ? -1 : 1;
          }
          return 0;
        }
    };
  
  
  /**
   * Creates a new ImporterExporterList working on the given
   * project template;
   * the control will be created as child of the given composite.
   */
  public ImporterExporterList(ConfigurationProjectTemplate project, Composite parent) {
    // Must be set before createControls, which reads the template list from it.
    m_projectTemplate = project;
    createControls(parent);
    // Registered after createControls, because m_tableViewer is created there.
    m_tableViewer.getTable().addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        if (m_projectTemplate == null) {
          return;
        }
      }
    });
  }// ImporterExporterList
  
  
  private void createControls(Composite parent) {
    // MULTI lets the user select several templates at once. The dialog loops over every selected
    // template when validating and running.
    m_tableViewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION);
    m_tableViewer.setContentProvider(new ContentProvider());
    m_tableViewer.setLabelProvider(new LabelProvider());
    // The content provider ignores this input and re-reads the project template on each refresh.
    // Templates added or removed later therefore show up after refresh() without a new setInput.
    m_tableViewer.setInput(m_projectTemplate.getImporterExporterTemplates());
  }// createControls
  
  
  /**
   * Access to created SWT control.
   */
  public Control getControl() {
    return m_tableViewer.getControl();
  }
  
  
  /**
   * Add a selection changed listener.
   */
  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    m_tableViewer.addSelectionChangedListener(listener);
  }
  
  
  /**
   * Remove a selection changed listener.
   */
  public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    m_tableViewer.removeSelectionChangedListener(listener);
  }
  
  
  /**
   * Add an open listener.
   */
  public void addOpenListener(IOpenListener listener) {
    m_tableViewer.addOpenListener(listener);
  }
  
  
  /**
   * Remove an open listener.
   */
  public void removeOpenListener(IOpenListener listener) {
    m_tableViewer.removeOpenListener(listener);
  }
  
  
  /**
   * Access to selection.
   */
  public ISelection getSelection() {
    return m_tableViewer.getSelection();
  }
  
  
  /**
   * Modifier for selection.
   */
  public void setSelection(ISelection selection) {
    m_tableViewer.setSelection(selection);
  }
  
  
  /**
   * Set a single selected element.
   */
  public void setSelected(ImporterExporterTemplate template) {
    m_tableViewer.setSelection(new StructuredSelection(template));
  }// setSelected
  
  
  /**
   * Set the first element as selected. 
   */
  public void setSelectedFirst() {
    // On an empty table this is null, and the current selection is left untouched.
    Object element = m_tableViewer.getElementAt(0);
    if(element == null) {
      return;
    }
    ISelection selection = new StructuredSelection(element);
    // The true argument scrolls the table so the selected first row is visible.
    m_tableViewer.setSelection(selection, true);
  }
  
  
  /**
   * Modifier for sorting mode.
   */
  public void setSortMode(int sortMode) {
    // An unknown sort mode leaves the current comparator in place.
    switch(sortMode) {
    case SORT_MODE:
      m_tableViewer.setComparator(MODE_SORTER);
      break;
    case SORT_NAME:
      m_tableViewer.setComparator(NAME_SORTER);
      break;
    default:
      break;
    }// switch
  }// setSortMode
  
  
  /**
   * Refresh the table content.
   */
  public void refresh() {
    m_tableViewer.refresh();
  }// refresh
  
  
  /**
   * Enable/disable the control.
   */
  public void setEnabled(boolean enabled) {
    getControl().setEnabled(enabled);
  }// setEnabled
  
  
  /**
   * Callback when something changed on the template.
   */
  @Override
  public void templateChanged() {
    // The refresh is deferred through UI.run. By the time it runs, the table may already be
    // disposed, which is why the check below is needed.
    UI.run(new IR() {
      @Override
      public void r() {
        if (m_tableViewer.getControl().isDisposed()) {
          // control has been closed in the meantime - nothing to refresh
          return;
        }
        m_tableViewer.refresh();
      }
    });
  }// templateChanged
  
  
  /**
   * ContentProvider for importer/exporter table.
   */
  private class ContentProvider implements IStructuredContentProvider {
    public Object[] getElements(Object inputElement) {
      // Reads the live collection on every call, so refresh() always reflects the project
      // template's current list.
      return m_projectTemplate.getImporterExporterTemplates().toArray(); 
    }// getElements
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      // nothing to do
    }// inputChanged
    public void dispose() {
      // nothing to do
    }// dispose
  }// ContentProvider
  
  
  /**
   * Label provider for importer/exporter table.
   */
  private class LabelProvider implements ITableLabelProvider {
    public void addListener(ILabelProviderListener listener) {
      // nothing to do - no labels will change
    }// addListener
    public boolean isLabelProperty(Object element, String property) {
      return true; // always refresh - otherwise the icon will be wrong on mode change!
    }// isLabelProperty
    public void removeListener(ILabelProviderListener listener) {
      // nothing to do - no labels will change
    }// removeListener
    
    /**
     * Get icon for selected importer/exporter mode and automatically detected errors.
     */
    public Image getColumnImage(Object element, int columnIndex) {
      if( !(element instanceof ImporterExporterTemplate)) {
        return null;
      }
      ImporterExporterTemplate template = (ImporterExporterTemplate)element;
      
      // Mode 1 shows a left arrow, 2 a right arrow and 3 both arrows. Any other mode gets no icon.
      // An error variant takes precedence over a warning variant.
      int mode = template.getSelectedMode();
      boolean hasErrors = template.hasCachedErrors();
      boolean hasWarnings = false;
      if(!hasErrors) {
        // only give warning indication if no errors are available
        hasWarnings = template.hasCachedWarnings();
      }
      
      switch(mode) {
      case ImporterExporterTemplate.MODE_EXPORT:
        if(hasErrors) {
          return Images.getIcon("arrow_left_errors.gif");
        }
        else if(hasWarnings) {
          return Images.getIcon("arrow_left_warning.gif");
        }
        return Images.getIcon("arrow_left.gif");
      case ImporterExporterTemplate.MODE_IMPORT:
        if(hasErrors) {
          return Images.getIcon("arrow_right_errors.gif");
        }
        else if(hasWarnings) {
          return Images.getIcon("arrow_right_warning.gif");
        }
        return Images.getIcon("arrow_right.gif");
      case ImporterExporterTemplate.MODE_IMANDEXPORT:
        if(hasErrors) {
          return Images.getIcon("arrow_left_right_errors.gif");
        }
        else if(hasWarnings) {
          return Images.getIcon("arrow_left_right_warning.gif");
        }
        return Images.getIcon("arrow_left_right.gif");
      }
      return null;
    }// getColumnImage
    
    // Name of template and its importer/exporter.
    public String getColumnText(Object element, int columnIndex) {
      // The single column shows "name (label)". For example, template "A" whose registration label
      // is "B" gives "A (B)". columnIndex is not used.
      if( !(element instanceof ImporterExporterTemplate)) {
        return null;
      }
      ImporterExporterTemplate template = (ImporterExporterTemplate)element;
      ImporterExporterRegistry reg = ImporterExporterRegistry.getImAndExporterRegistration(template.getImporterExporterId());
      // With no registration for the id, the row shows empty text instead of the template name.
      if(reg == null) {
        // no registration found!
        return "";
      }
      String impExpLabel = reg.getLabel();
      return template.getName() + " (" + impExpLabel + ")";
    }// getColumnText
    
    
    public void dispose() {
      // nothing to do
    }// dispose
  }// LabelProvider
  
  
  
}// class ImporterExporterList
