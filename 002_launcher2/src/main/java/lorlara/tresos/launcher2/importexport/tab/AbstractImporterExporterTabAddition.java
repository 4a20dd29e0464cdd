package lorlara.tresos.launcher2.importexport.tab;

import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.importexport.template.AbstractImporterExporterTemplateAddition;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * AbstractImporterExporterTabAddition is the abstract superclass for all importer exporter
 * tab additions.
 */
public abstract class AbstractImporterExporterTabAddition extends AbstractExecutableExtension
{
  //------------------------------ ATTRIBUTES ------------------------------
  /**
   * reference to the importer exporter template
   */
  private ImporterExporterTemplate m_template = null;
  
  /**
   * flag indicating whether the class is initialized
   */
  private boolean m_initialized = false;
  
  /**
   * the id of this addition
   */
  private String m_id = "";
  
  /**
   * list of listeners to be notified when changes to the template have been performed
   */
  private Vector<IAdditionListener> m_additionListeners = null;
  
  /**
   * Flag for updating the Importer Wizard tab. If true, a tab is updated.
   */
  private boolean m_updatingTab = false;
  
  //------------------------------ PUBLIC METHODS --------------------------------
  public AbstractImporterExporterTabAddition()
  {
    m_additionListeners = new Vector<IAdditionListener>();
  }
  
  /**
   * initializes the class with the given import export template 
   * 
   * @param id
   * @param template
   * @param status
   */
  public void init(String id, ImporterExporterTemplate template, OperationStatus status)
  {
    // The status argument is not used, and init always succeeds. Calling it again replaces the
    // template and id.
    m_template = template;
    m_id = id;
    m_initialized = true;
  }
  
  /**
   * returns the template addition associated with this tab addition
   * 
   * @return AbstractTemplateAddition
   */
  public AbstractTemplateAddition getTemplateAddition(OperationStatus status)
  {
    // Dereferences m_template, so this may only be called after init. A null result is turned into
    // an exception, so callers never get null back.
    AbstractTemplateAddition templateAddition = m_template.getTemplateAdditionInstance(getTemplateAdditionId(), status);
    if (templateAddition == null)
    {
      throw new IllegalStateException("template addition must not be null!");
    }
    return templateAddition;
  }
  
  /**
   * returns the importer exporter template
   * 
   * @return ImportExportTemplate
   */
  public ImporterExporterTemplate getTemplate()
  {
    return m_template;
  }
  
  /**
   * returns the id of the addition
   * 
   * @return String
   */
  public String getId()
  {
    // Reading the id before init fails rather than returning the empty default.
    if (!m_initialized)
    {
      throw new IllegalStateException("Class must be initialized through the init-method");
    }
    return m_id;
  }
  
  //------------------------------ INTERFACE --------------------------------
  /**
   * Disposes resources allocated by the tab addition.
   * 
   */
  abstract public void dispose();
  
  /**
   * returns the id of the template addition belonging to this tab addition
   * 
   * @return String
   */
  abstract public String getTemplateAdditionId();
  
  /**
   * Creates the control, which shows the data to be edit
   * 
   * @param parent
   * @param status
   */
  abstract public Composite createControl(Composite parent, OperationStatus status);
  
  /**
   * Updates the Control (or any other component) belonging to the tab implemented by this class.
   *
   */
  abstract public void updateTabFromTemplate();
  
  /**
   * Sets the updatingTab flag to bew used by classes derived from this class.
   * 
   * @param value
   */
  protected void setUpdatingTab(boolean value)
  {
    // Subclasses set this while they copy template data into their widgets, so change handlers can
    // check isUpdatingTab and tell those updates apart from user edits.
    m_updatingTab = value;
  }
  
  /**
   * Returns the updatingTab flag.
   * @return
   */
  public boolean isUpdatingTab()
  {
    return m_updatingTab;
  }
  
  /**
   * adds a addition listener to the list of listeners to be notified when changes in the template
   * has been performed.
   * 
   * @param listener
   */
  public void addAdditionListener(IAdditionListener listener)
  {
    // Listeners can only be added after init, and the same check guards remove and notify.
    if (!m_initialized)
    {
      throw new IllegalStateException("Class mut be initialized through the init-method");
    }
    m_additionListeners.add(listener);
  }
  
  /**
   * removes a addition listener from the list of listeners
   * 
   * @param listener
   */
  public void removeAdditionListener(IAdditionListener listener)
  {
    if (!m_initialized)
    {
      throw new IllegalStateException("Class mut be initialized through the init-method");
    }
    m_additionListeners.remove(listener);
  }
  
  /**
   * notifies all addition listeners, unless the template addition has no pending changes to fire
   */
  public void notifyTabAdditionChanged()
  {
    if (!m_initialized)
    {
      throw new IllegalStateException("Class mut be initialized through the init-method");
    }
    // A lookup problem is only logged. Notification still goes ahead with whatever addition was
    // returned.
    OperationStatus status = OperationStatus.getOkStatus();
    AbstractTemplateAddition addition = getTemplateAddition(status);
    if (! status.isOk()) ErrorLog.INSTANCE.log(status);
    
    // Only additions of this type can suppress notification. For any other template addition,
    // listeners are always notified.
    if (addition instanceof AbstractImporterExporterTemplateAddition)
    {
      // After setChanged, listeners are notified once. The flag is cleared before the loop runs,
      // so a repeated call, or one made from inside a listener, returns early unless the addition
      // is changed again.
      if (!((AbstractImporterExporterTemplateAddition) addition).isFireListeners())
        return;
      ((AbstractImporterExporterTemplateAddition) addition).clearFireListeners();
    }
    
    // A listener must not add or remove listeners from inside tabAdditionChanged. The for-each
    // iterator over the Vector would throw ConcurrentModificationException.
    for (IAdditionListener listener : m_additionListeners)
    {
      listener.tabAdditionChanged(this);
    }
  }
  
  /**
   * Called when the page is selected. Does nothing.
   */
  public void pageSelected ()
  {
  }
  
  //******************************* INNER CLASSES ***********************************
  /**
   * Listener which is notified when the tab addition has changed
   */
  public interface IAdditionListener
  {
    public void tabAdditionChanged(AbstractImporterExporterTabAddition addition);
  }
  
}
