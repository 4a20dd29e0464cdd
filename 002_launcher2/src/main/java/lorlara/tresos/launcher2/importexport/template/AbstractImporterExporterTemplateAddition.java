package lorlara.tresos.launcher2.importexport.template;

import lorlara.tresos.launcher2.gui.template.AbstractTemplate;
import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;

public abstract class AbstractImporterExporterTemplateAddition extends AbstractTemplateAddition
{
  private boolean m_changed = false;
  
  private boolean m_fireListeners = false;
  
  public ImporterExporterTemplate getImporterExporterTemplate()
  {
    AbstractTemplate template = getTemplate();
    
    // A null template also fails this check, because instanceof is false for null.
    if (!(template instanceof ImporterExporterTemplate))
    {
      throw new IllegalStateException("m_template must be instanceof ImporterExporter");
    }
    
    return (ImporterExporterTemplate) template;

  }
  
  /**
   * reset the fire listeners flag
   */
  public void clearFireListeners()
  {
    m_fireListeners = false;
  }

  /**
   * returns the fire listeners flag
   * 
   * @return boolean
   */
  public boolean isFireListeners()
  {
    return m_fireListeners;
  }
  
  /**
   * reset the change flag 
   * 
   *
   */
  public void clearChanged()
  {
    m_changed = false;
    m_fireListeners = false;
  }
  
  /**
   * set the change flag 
   * 
   *
   */
  protected void setChanged()
  {
    // A change sets both flags. clearFireListeners resets only the notification flag, so isChanged
    // stays true after listeners have run, until clearChanged is called.
    m_changed = true;
    m_fireListeners = true;
  }
  
  /**
   * returns the change flag
   * 
   * @return
   */
  public boolean isChanged()
  {
    return m_changed;
  }

  /**
   * compares two objects for equality
   * 
   * @param first
   * @param second
   * @return
   */
  protected boolean equals(Object first, Object second)
  {
    // Null-safe comparison that delegates to first.equals. Two nulls compare equal, for example
    // equals(null, null) is true and equals(null, "a") is false.
    return first == second || (first != null && first.equals(second));
  }
  
  /**
   * default implementation delivers null, so there are no warnings.
   * 
   * @return null
   */
  public String[] getWarnings()
  {
    // Callers must accept null as meaning no warnings, not only an empty array.
    return null;
  }
  
  /**
   * Additional work will be performed with this method, if more than the actual config has changed.
   * Default implementation does nothing;
   *
   */
  public void touchConfig()
  {
    // Do nothing
  }
  
  /**
   * Returns a reference to the configuration project to which the selected importer wizard is
   * applied to.
   * @return
   */
  public ConfigurationProject getProject()
  {
    ConfigurationProjectTemplate configProjectTemplate = getImporterExporterTemplate().getProjectTemplate();
    // A project is only looked up when the template updates an existing project that has a name.
    // Otherwise the result is null.
    if (!configProjectTemplate.isUpdate() )
    {
      return null;
    }
    String projectName = configProjectTemplate.getName();
    if (projectName == null)
    {
      return null;
    }
    return ProjectManager.getConfigurationProject(projectName);

  }

  /**
   * returns a list of all filenames involved in the import action
   * 
   * @param status
   * @return List
   */
  abstract public List<String> getInvolvedFilenames(OperationStatus status);
}
