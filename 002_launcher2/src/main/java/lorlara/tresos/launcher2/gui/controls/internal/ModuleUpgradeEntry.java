package lorlara.tresos.launcher2.gui.controls.internal;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;

/**
 * Data container for a module upgrade entry.
 */
public class ModuleUpgradeEntry
{
  //~ Instance/static variables ..................................................................................

  private boolean m_enable = true;
  private ModuleConfigurationTemplate m_moduleTemplate = null;
  private ModuleRegistry m_selectedModule = null;
  private ModuleRegistry[] m_availableModuleIds = null;

  //~ Constructors ...............................................................................................

  /**
   * Constructor. The last of the available modules is selected initially.
   * @param moduleTemplate the module configuration template
   * @param availableModules the available modules, may be null
   */
  public ModuleUpgradeEntry(ModuleConfigurationTemplate moduleTemplate, ModuleRegistry[] availableModules)
  {
    m_moduleTemplate = moduleTemplate;
    // A null array becomes an empty one, so getAvailableModules never returns null.
    m_availableModuleIds = (availableModules != null) ? availableModules : new ModuleRegistry[0];
    // The last available module is preselected; with three modules that is index 2. An empty array
    // leaves no selection (null).
    m_selectedModule = (m_availableModuleIds.length>0)?m_availableModuleIds[m_availableModuleIds.length -1]:null;
  }

  //~ Methods ....................................................................................................

  /**
   * Returns the auto upgrade status of current module
   * @return the automatic upgrade status
   */
  public boolean getEnable()
  {
    return m_enable;
  }

  /**
   * Set upgrade status of current module.
   * @param enable true to enable automatic upgrade otherwise false (!enable)
   */
  public void setEnable(boolean enable)
  {
    m_enable = enable;
  }

  /**
  * Returns the associated ModuleConfigurationTemplate object
  * @return the ModuleConfigurationTemplate.
  */
  public ModuleConfigurationTemplate getModuleTemplate()
  {
    return m_moduleTemplate;
  }

  /**
   * Returns the list of available upgrade modules for the current module configuration.
   * @return list of available modules.
   */
  public ModuleRegistry[] getAvailableModules()
  {
    return m_availableModuleIds;
  }

  /**
   * Returns the selected module
   * @return the selected module, or null if none is selected
   */
  public ModuleRegistry getSelectedModule()
  {
    return m_selectedModule;
  }

  /**
   * Sets the selected module
   */
  public void setSelectedModuleId(ModuleRegistry selectedModule)
  {
    // Any value is accepted, including null or a module that is not among the available ones.
    m_selectedModule = selectedModule;
  }
  
  @Override
  public String toString()
  {
    // Requires a non-null module template. A missing selection prints as an empty string.
    return "Name=" + getModuleTemplate().getName()+", OldModule=" + getModuleTemplate().getModuleId() + ", SelectedModule=" + ((m_selectedModule != null) ? m_selectedModule.getId() : "");
  }
  
}
