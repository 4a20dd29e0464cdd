/*
 * Wraps one tab addition made from a registry entry and shows its control as a scrollable tab in a
 * CTabFolder. The constructor creates and initializes the addition and listens to the folder's
 * selection so the addition hears pageSelected when its own tab is chosen. createCTabItem then
 * builds the tab once and caches it. dispose removes the listener and disposes the tab, its
 * control and the addition, while listener registration is passed straight to the addition.
 */
package lorlara.tresos.launcher2.importexport.tab;

import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ImporterExporterTabAdditionWrapper
{
  /**
   * Equal 5-pixel GridLayout margins around the addition's content inside the scrolled area.
   */
  public static final int MAIN_CONTROL_MARGIN_LEFT    = 5;
  public static final int MAIN_CONTROL_MARGIN_RIGHT   = 5;
  public static final int MAIN_CONTROL_MARGIN_TOP     = 5;
  public static final int MAIN_CONTROL_MARGIN_BOTTOM  = 5;
  
  private ImporterExporterRegistry.ImpExpTabAdditionRegistry m_registry;
  
  private AbstractImporterExporterTabAddition m_addition;
  
  private CTabFolder m_parent;
  
  private CTabItem m_tabItem = null;
  
  private SelectionListener m_selectionListener;
  
  /**
   * constructor of Wrapper class
   * 
   * @param parent
   *           the parent CTabFolder 
   * @param reg
   *           the ImpExpTabAdditionRegistry this wrapper belongs to
   * @param template
   *           the importer exporter template the addition is initialized with
   * @throws InvalidOperationException
   *           if the addition could not be created or initialized
   */
  public ImporterExporterTabAdditionWrapper(CTabFolder parent, 
      ImporterExporterRegistry.ImpExpTabAdditionRegistry reg, 
      ImporterExporterTemplate template ) throws InvalidOperationException
  {
    // Creation and init failures are reported through this shared status and turned into an
    // InvalidOperationException, so a constructed wrapper always holds a created and initialized
    // addition.
    OperationStatus status = OperationStatus.getOkStatus();
    m_parent = parent;
    m_registry = reg;
    m_addition = reg.createTabAddition(status);
    if( !status.isOk() )
    {
      throw new InvalidOperationException (status);
    }
    m_addition.init(m_registry.getId(),template, status);
    if( !status.isOk() )
    {
      throw new InvalidOperationException (status);
    }
    // The folder sends selection events for all of its tabs, so comparing event.item with
    // m_tabItem limits pageSelected to this wrapper's own tab.
    m_selectionListener = new SelectionListener ()
    {

      public void widgetDefaultSelected (SelectionEvent event)
      {
        if (event.item == m_tabItem)
          m_addition.pageSelected();
      }

      public void widgetSelected (SelectionEvent event)
      {
        if (event.item == m_tabItem)
          m_addition.pageSelected();
      }
    };
    parent.addSelectionListener(m_selectionListener);
  }
  
  /**
   * creates the tab of this wrapper and sets its content
   * 
   * @param status
   * @return CTabItem
   */
  public CTabItem createCTabItem(OperationStatus status)
  {
    // Repeated calls return the cached tab, so each wrapper creates at most one successful
    // CTabItem.
    if (null != m_tabItem)
    {
      return m_tabItem;
    }
    CTabItem tab = new CTabItem(m_parent, SWT.NONE);
    
    tab.setText(m_registry.getTitle());
    tab.setToolTipText(m_registry.getTooltip());
    if (m_registry.getIcon() != null)
    {
      tab.setImage(m_registry.getIcon());
    }
    
    // If the addition fails to build its control, the new tab is disposed and null is returned,
    // leaving m_tabItem unset so a later call can try again.
    Composite tabComposite = createControl(m_parent, status);
    if (!status.isOk())
    {
      tab.dispose();
      return null;
    }
    else
    {
      tab.setControl(tabComposite);
      m_tabItem = tab;
      return m_tabItem;
    }
  }
  
  /**
   * creates the control for this wrapper
   * 
   * @param parent
   * @param status
   * @return
   */
  private Composite createControl(CTabFolder parent, OperationStatus status)
  {
    // The expand flags stretch the content to fill the viewport, and the minimum size set on
    // resize makes scrollbars appear once the viewport is smaller than the content.
    final ScrolledComposite scrollComp = new ScrolledComposite(parent, SWT.V_SCROLL |
        SWT.H_SCROLL | SWT.NO_BACKGROUND);
    scrollComp.setExpandHorizontal(true);
    scrollComp.setExpandVertical(true);
    
    final Composite parentComposite = new Composite(scrollComp, SWT.NONE);
    GridLayout layout = new GridLayout(1, true);
    
    layout.marginLeft = MAIN_CONTROL_MARGIN_LEFT;
    layout.marginRight = MAIN_CONTROL_MARGIN_RIGHT;
    layout.marginTop = MAIN_CONTROL_MARGIN_TOP;
    layout.marginBottom = MAIN_CONTROL_MARGIN_BOTTOM;
    
    parentComposite.setLayout(layout);
    scrollComp.setContent(parentComposite);
    scrollComp.addControlListener(new ControlAdapter()
    {
      public void controlResized(ControlEvent e)
      {
        scrollComp.getClientArea();
        // On each resize the minimum size is recomputed from the content's preferred size; for
        // example, content preferring 400x300 in a 200x200 viewport gets both scrollbars.
        scrollComp.setMinSize(parentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
      }
    });
    // The addition fills parentComposite; on failure the whole scrolled composite is disposed,
    // which disposes its children too.
    m_addition.createControl(parentComposite, status);
    if (!status.isOk())
    {
      scrollComp.dispose();
      return null;
    }
    else
    {
      return scrollComp;
    }
    
  }
  
  public void dispose()
  {
    // Skipped when the folder is already disposed, because SWT throws when methods are called on a
    // disposed widget.
    if (!m_parent.isDisposed())
    {
      m_parent.removeSelectionListener(m_selectionListener);
    }
    if (m_tabItem != null)
    {
      // The control is read before the tab is disposed because disposing a CTabItem does not
      // dispose its control, so it must be disposed separately.
      Control control = m_tabItem.isDisposed() ? null : m_tabItem.getControl();
      m_tabItem.dispose();
      if (control != null)
      {
        control.dispose();
      }
    }
    if (m_addition != null)
    {
      m_addition.dispose();
    }
  }
  
  public void addAdditionListener(AbstractImporterExporterTabAddition.IAdditionListener listener)
  {
    m_addition.addAdditionListener(listener);
  }
  
  public void removeAdditionListener(AbstractImporterExporterTabAddition.IAdditionListener listener)
  {
    m_addition.removeAdditionListener(listener);
  }
  
  /**
   * This method is called if the Importer Wizard Page is shown. The implementation
   * of this method in the abstract superclass is empty.
   *
   */
  public void pageSelected()
  {
    // Unlike the selection listener, this forwards the call whether or not this wrapper's tab is
    // selected.
    m_addition.pageSelected();
  }

}
