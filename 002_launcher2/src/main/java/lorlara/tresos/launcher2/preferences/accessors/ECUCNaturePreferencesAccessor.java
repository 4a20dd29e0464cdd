/*
 * Reads and writes ECUC-nature project preferences that live in a preferences data tree. Top-level
 * values are reached by fixed path strings through the inherited
 * getVariableValueByPath/setVariableValueByPath. Per-module and per-importer/exporter values are
 * found in two steps: first the named container, then a named variable inside it. The nested
 * handle classes keep only an accessor and a name and forward every call to this accessor's
 * protected methods, so all state stays in the tree. Errors are reported through an
 * OperationStatus the caller passes in, and most methods stop at the first step that leaves it not
 * ok, returning null, false or nothing.
 */
package lorlara.tresos.launcher2.preferences.accessors;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.adapter.MapAdapter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.ArrayList;
import java.util.List;

public class ECUCNaturePreferencesAccessor extends LauncherNaturePreferencesAccessor
{
    public static final String EXTENSION_ECUC_NATURE_PREFERENCES =
        "lorlara.tresos.launcher2.plugin.ecucnatureprefs";
    
    /**
     * These path strings are resolved against the preferences data root. Most name single
     * variables handled by the inherited by-path helpers, while ConfigTime names a container
     * holding one variable per ConfigClass.
     */
    public static final String PATH_ECU_ID                = "XPath:ECUCNature/ECUId";
    public static final String PATH_CONFIGURATION_PATH    = "XPath:ECUCNature/ConfigurationPath";
    public static final String PATH_GENERATION_PATH       = "XPath:ECUCNature/GenerationPath";
    public static final String PATH_UNIXLF_GENERATOR      = "XPath:ECUCNature/UnixLF";
    public static final String PATH_UNIXLF_CONFIGDATA     = "XPath:ECUCNature/UnixLFConfigData";
    public static final String PATH_PROJECT_SPECIFIC_SETTINGS_GENERATOR = "XPath:ECUCNature/ProjectSpecificSettings";
    public static final String PATH_DISABLE_MIN_CHILD_CREATION = "XPath:ECUCNature/DisableMinListChildCreation";
    public static final String PATH_PROJECT_SPECIFIC_SETTINGS_CONFIGURATION_PROJECT = "XPath:ECUCNature/ProjectSpecificSettingsConfigurationProject";
    public static final String PATH_TARGET                = "XPath:ECUCNature/Target";
    public static final String PATH_DERIVATE              = "XPath:ECUCNature/Derivate";
    public static final String PATH_DEFAULT_PRE_CONFIG    = "XPath:ECUCNature/DefaultPreConfiguration";
    public static final String PATH_DEFAULT_REC_CONFIG    = "XPath:ECUCNature/DefaultRecConfiguration";
    public static final String PATH_CONFIG_TIME           = "XPath:ECUCNature/ConfigTime";
    /**
     * Resolved against the data root to find the list that holds one container per registered
     * importer/exporter, keyed by its name.
     */
    public static final String PATH_IMPORTERS_EXPORTERS   = "XPath:General/ImportersExporters";
  /**
   * An absolute path resolved against the schema root rather than the data root; addImExporter
   * uses the first schema container found here as the template for new entries.
   */
  public static final String PATH_IMPORTER_EXPORTER     = "XPath:/PreferencesSchema/General/ImportersExporters/ImporterExporter";
    
    /**
     * The first five names are variables inside a module-configuration container; the last two are
     * variables inside an importer/exporter container.
     */
    public static final String VAR_CONFIGURATION_FILE_URL = "ConfigurationFileURL";
    public static final String VAR_GENERATION_PATH        = "GenerationPath";
  public static final String VAR_CONFIGURATION_FORMAT   = "ConfigurationFormat";
  public static final String VAR_PRE_CONFIG             = "PreConfig";
  public static final String VAR_REC_CONFIG             = "RecConfig";
  public static final String VAR_IMPORTER_EXPORTER_ID   = "Id";
  public static final String VAR_IMPORTER_EXPORTER_MODE = "Mode";
    
    /**
     * Handle for one module configuration, identified only by its name. The constructor accepts
     * only an ECUCNaturePreferencesAccessor, which is why each method's downcast of getAccessor()
     * to that type holds.
     */
    public static class ECUCModuleConfigurationPrefs extends LauncherModuleConfigurationPrefs
    {
        public ECUCModuleConfigurationPrefs(ECUCNaturePreferencesAccessor accessor, String name)
        {
            super(accessor, name);
        }
        
    /**
     * Writes through the accessor's protected module-level method, keyed by this handle's name;
     * nothing is kept in the handle itself.
     */
    public void setConfigurationFileURL(
      String url, 
      OperationStatus status) {
      
      ((ECUCNaturePreferencesAccessor)getAccessor()).setConfigurationFileURL(getName(), url, status);
    }
    
    public String getConfigurationFileURL(
      OperationStatus status) {
      
      return ((ECUCNaturePreferencesAccessor)getAccessor()).getConfigurationFileURL(getName(), status);
    }
    
    public void setGenerationPath(
      String generationPath, 
      OperationStatus status) {
      
      ((ECUCNaturePreferencesAccessor)getAccessor()).setGenerationPath(getName(), generationPath, status);
    }
    
    public String getGenerationPath(
      OperationStatus status) {
      
      return ((ECUCNaturePreferencesAccessor)getAccessor()).getGenerationPath(getName(), status);
    }
    
    /* sets the format to load for the default ASC configuration
     */
    public void setConfigurationFormat(String fmt, OperationStatus status) {
      ((ECUCNaturePreferencesAccessor)getAccessor()).setConfigurationFormat(getName(), fmt, status);
    }
    
    /* returns the format to load for the default ASC configuration
     */
    public ContentType getConfigurationFormat(OperationStatus status) {
      // Gives null when the module container or the variable cannot be found or read; otherwise
      // the stored string is wrapped in a ContentType.
      return ((ECUCNaturePreferencesAccessor)getAccessor()).getConfigurationFormat(getName(), status);
    }
    
    /* sets the name of the initial preconfiguration used at project creation.
     */
    public void setPreConfig(String name, OperationStatus status) {
      ((ECUCNaturePreferencesAccessor)getAccessor()).setPreConfig(getName(), name, status);
    }
    
    /* returns the name of the initial preconfiguration used at project creation.
     */
    public String getPreConfig(OperationStatus status) {
      return ((ECUCNaturePreferencesAccessor)getAccessor()).getPreConfig(getName(), status);
    }
    
    /* sets the name of the initial recommendation configuration used at project creation.
     */
    public void setRecConfig(String name, OperationStatus status) {
      ((ECUCNaturePreferencesAccessor)getAccessor()).setRecConfig(getName(), name, status);
    }
    
    /* returns the name of the initial recommendation configuration used at project creation.
     */
    public String getRecConfig(OperationStatus status) {
      return ((ECUCNaturePreferencesAccessor)getAccessor()).getRecConfig(getName(), status);
    }
    
  }
  
  /**
   * Handle for one entry in the ImportersExporters list, addressed by name. It holds no copy of
   * the entry, so exists() can be used to check whether the entry is still in the list.
   */
  public static class ECUCImExporterPrefs {
    
    /**
     * The modes work as bit flags: the export bit and the import bit combine to MODE_IMANDEXPORT
     * (1 | 2 = 3).
     */
    public final static int MODE_UNKNOWN = 0x0;           // unknown
    public final static int MODE_EXPORT = 0x1;             // only export
    public final static int MODE_IMPORT = 0x2;             // only import
    public final static int MODE_IMANDEXPORT = 0x3;       // import and export

    /**
     * These are the string forms actually stored in the Mode variable; getImExporterMode maps them
     * back to the int constants.
     */
    public final static String MODE_EXPORT_STR = "export";                     // only export
    public final static String MODE_IMPORT_STR = "import";                     // only import
    public final static String MODE_IMANDEXPORT_STR = "imandexport";         // import and export

    /**
     * Only the accessor and the name are kept; every value is looked up in the tree again on each
     * call.
     */
    private ECUCNaturePreferencesAccessor m_accessor = null;
    private String m_name = null;
    
    public ECUCImExporterPrefs(ECUCNaturePreferencesAccessor accessor, String name) {
      m_accessor = accessor;
      m_name = name;
    } 
    
    public ECUCNaturePreferencesAccessor getAccessor() {
      return m_accessor;
    }
    
    public String getName() {
      return m_name;
    }
    
    public boolean exists() {
      // Lookup errors go into the status from OperationStatus.getOkStatus() instead of one
      // supplied by the caller, and a missing entry gives null and therefore false.
      return (m_accessor.getImExporterContainer(m_name, OperationStatus.getOkStatus()) != null);
    }
    
    /* set the importer/exporter id
     */
    public void setImExporterId(String id, OperationStatus status) {
      m_accessor.setImExporterId(m_name, id, status);
    }
    
    /* returns id of the importer/exporter
     */
    public String getImExporterId(OperationStatus status) {
      return m_accessor.getImExporterId(m_name, status);
    }

    /* set mode of the importer/exporter
     */
    public void setImExporterMode(int mode, OperationStatus status) {
      String modeStr = "";
      // The default label sits just before MODE_IMANDEXPORT with no break, so unknown values fall
      // through into that case. For example, 1 is stored as "export", 2 as "import", and 3, 0 or 7
      // as "imandexport".
      switch (mode) {
        case MODE_EXPORT: {
          modeStr = MODE_EXPORT_STR;
        } break;
        case MODE_IMPORT: {
          modeStr = MODE_IMPORT_STR;
        } break;
          
        default:          // any other mode is treated as import and export
        case MODE_IMANDEXPORT: {
          modeStr = MODE_IMANDEXPORT_STR;
        }
      }
      m_accessor.setImExporterMode(m_name, modeStr, status);
    }
    
    /* returns mode of the importer/exporter:<br><ul>
     * <li>MODE_EXPORT   -  only export
     * <li>MODE_IMPORT   -  only import
     * <li>MODE_IMANDEXPORT   -  import and export
     * </ul>
     * @return <ul><li>value between 1 and 3</li>
     *             <li>-1 if an error happens</li></ul>
     */
    public int getImExporterMode(OperationStatus status) {
      // If the read leaves status not ok, the result is -1. This is distinct from MODE_UNKNOWN
      // (0), which means the read succeeded but the string matched none of the three mode strings.
      String modeStr = m_accessor.getImExporterMode(m_name, status);
      if (!status.isOk()) {
        return -1;
      }
      
      if (MODE_IMPORT_STR.equals(modeStr)) {
        return MODE_IMPORT;
      } else 
      if (MODE_EXPORT_STR.equals(modeStr)) {
        return MODE_EXPORT;
      } else 
      if (MODE_IMANDEXPORT_STR.equals(modeStr)) {
        return MODE_IMANDEXPORT;
      }
      
      // Reached for an unrecognised string, and also for null. Null occurs when the variable value
      // could not be read, since that path returns null without touching status. The status gets
      // an invalid-mode entry and 0 is returned.
      status.addStatus(PreferencesOperationStatus.INVALID_IMPORTER_EXPORTER_MODE(modeStr));
      return MODE_UNKNOWN;
    }
    
  }
  
    public ECUCNaturePreferencesAccessor()
    {
    }
  
  /**
   * Narrows the inherited result to ECUCModuleConfigurationPrefs, the type that this class's
   * doCreateModuleConfigurationPrefs override produces.
   */
  @Override
  public ECUCModuleConfigurationPrefs getModuleConfiguration(
      String name,
      OperationStatus status)
  {
    return (ECUCModuleConfigurationPrefs)super.getModuleConfiguration(name, status);
  }
  
  public String getECUId(OperationStatus status)
  {
    return getVariableValueByPath(PATH_ECU_ID, status);
  }

    /**
     * set configurationPath attribute
     */
    public void setConfigurationPath(final String configurationPath,
        final OperationStatus status)
    {
        setVariableValueByPath(PATH_CONFIGURATION_PATH, configurationPath, status);
    }

    /**
     * returns configurationPath attribute
     */
    public String getConfigurationPath(final OperationStatus status)
    {
        return getVariableValueByPath(PATH_CONFIGURATION_PATH, status);
    }

    public String getGenerationPath(final OperationStatus status)
    {
        return getVariableValueByPath(PATH_GENERATION_PATH, status);
    }

    public void setGenerationPath(final String generationPath,
        final OperationStatus status)
    {
        setVariableValueByPath(PATH_GENERATION_PATH, generationPath, status);
    }

    /**
     * returns unixlf attribute
     */
  public boolean getUnixLFGenerator(final OperationStatus status)
  {
    // Two-level lookup: unless the project-specific generator flag is true, the workbench-wide
    // setting decides and the project's UnixLF variable is ignored. For example, a project UnixLF
    // of "true" with the flag unset still returns the workbench value.
    if (getUseProjectSpecificSettingsGenerator(status) == false) {
      return WorkbenchPreferenceAccessor.getUseUnixLfGenerator();
    }
    return getUnixLFGeneratorInternal(status);
  }
  
  /**
   * Reads only the project variable and skips the workbench fallback. A null value gives false;
   * otherwise the value goes through BooleanValues.toBoolean with false as its second argument.
   */
  public boolean getUnixLFGeneratorInternal(final OperationStatus status)
  {
    final String value = getVariableValueByPath(PATH_UNIXLF_GENERATOR, status);
    if (value == null) { 
      return false;
    }
    return BooleanValues.toBoolean(value, false);
    }

    /**
     * returns unixlf attribute
     */
  public boolean getUnixLFConfigData(final OperationStatus status)
  {
    // Same two-level lookup as getUnixLFGenerator, but gated by the configuration-project flag and
    // falling back to the workbench config-data setting.
    if (getUseProjectSpecificSettingsConfigurationProject(status) == false) {
      return WorkbenchPreferenceAccessor.getUseUnixLfConfigData();
    }
    return getUnixLFConfigDataInternal(status);
    }
    
  public boolean getUnixLFConfigDataInternal(final OperationStatus status)
    {
    final String value = getVariableValueByPath(PATH_UNIXLF_CONFIGDATA, status);
    if (value == null) {
      return false;
    }
    return BooleanValues.toBoolean(value, false);
    }

  public void setDisableMinListChildCreation(final boolean disable, final OperationStatus status) {
    // If BooleanValues.fromBoolean yields null, nothing is written and status is left unchanged;
    // the other boolean setters below follow the same rule.
    final String dataToSet = BooleanValues.fromBoolean(disable, false);
    if (dataToSet == null) {
      return;
    }
    setVariableValueByPath(PATH_DISABLE_MIN_CHILD_CREATION, dataToSet, status);
  }
  
  /* returns true if writing Minimum-Lists should be disabled
   */
  public boolean isDisableMinListChildCreation(final OperationStatus status) {
    final String value = getVariableValueByPath(PATH_DISABLE_MIN_CHILD_CREATION, status);
    
    // The default preference is phrased the other way round, so its value is negated. If the key
    // is absent, get returns false and this method returns true, meaning creation is disabled.
    if (value == null) {
      // fallback: use the setting from the default preferences
      return (!DefaultPreferencesProperties.INSTANCE.get("minimumListChildCreation", false));
    }

    return BooleanValues.toBoolean(value, false);
    }
    
  /* enables the use of project specific settings for code generation
   */
  public void setUseProjectSpecificSettingsGenerator(final boolean useProjectSpecificSettings, final OperationStatus status) {
    // Turning this on makes getUnixLFGenerator read the project UnixLF variable instead of the
    // workbench setting.
    final String dataToSet = BooleanValues.fromBoolean(useProjectSpecificSettings, false);
        
    if (dataToSet == null) {
      return;
    }
    
    setVariableValueByPath(PATH_PROJECT_SPECIFIC_SETTINGS_GENERATOR, dataToSet, status);
  }

  /* returns true if use of project specific settings for code generation is enabled
   */
  public boolean getUseProjectSpecificSettingsGenerator(final OperationStatus status) {
    // An unset variable reads as false, which sends getUnixLFGenerator to the workbench setting.
    final String value = getVariableValueByPath(PATH_PROJECT_SPECIFIC_SETTINGS_GENERATOR, status);
    if (value == null) { 
      return false;
    }

    return BooleanValues.toBoolean(value, false);
  }
  
  /* sets the use of project specific settings for configuration data
   */
  public void setUseProjectSpecificSettingsConfigurationProject(final boolean useProjectSpecificSettings, final OperationStatus status) {
    // Turning this on makes getUnixLFConfigData read the project variable instead of the workbench
    // setting.
    final String dataToSet = BooleanValues.fromBoolean(useProjectSpecificSettings, false);
    
    if (dataToSet == null) {
      return;
    }
    
    setVariableValueByPath(PATH_PROJECT_SPECIFIC_SETTINGS_CONFIGURATION_PROJECT, dataToSet, status);
  }
  
  /* returns true if use of project specific settings for configuration data is enabled
   */
  public boolean getUseProjectSpecificSettingsConfigurationProject(final OperationStatus status) {
    final String value = getVariableValueByPath(PATH_PROJECT_SPECIFIC_SETTINGS_CONFIGURATION_PROJECT, status);
    if (value == null) { 
      return false;
    }
    return BooleanValues.toBoolean(value, false);
  }
  
    /**
     * Writes only the project value; it affects getUnixLFGenerator only while the project-specific
     * generator flag is true.
     */
    public void setUnixLFGenerator(final boolean unixlf, final OperationStatus status)
    {
        final String dataToSet = BooleanValues.fromBoolean(unixlf, false);
        
        if (dataToSet == null)
        {
            return;
        }
        
        setVariableValueByPath(PATH_UNIXLF_GENERATOR, dataToSet, status);
        
    }

  /**
   * Writes only the project value; it affects getUnixLFConfigData only while the project-specific
   * configuration-project flag is true.
   */
  public void setUnixLFConfigData(final boolean unixlf, final OperationStatus status)
    {
        final String dataToSet = BooleanValues.fromBoolean(unixlf, false);
        
        if (dataToSet == null)
        {
            return;
        }
        
        setVariableValueByPath(PATH_UNIXLF_CONFIGDATA, dataToSet, status);
    }
    
  /* sets the unique Id of the ECU to configure
     */
  public void setECUId(String ecuId, OperationStatus status) {
    setVariableValueByPath(PATH_ECU_ID, ecuId, status);
  }
  
  /* sets the target to configure/generate for
     */
  public void setTarget(String target, OperationStatus status) {
    setVariableValueByPath(PATH_TARGET, target, status);
  }
  
  /* sets the derivate to configure/generate for
     */
  public void setDerivate(String derivate, OperationStatus status) {
    setVariableValueByPath(PATH_DERIVATE, derivate, status);
  }
  

  /* returns the target to configure/generate for
     */
  public String getTarget(OperationStatus status) {
    return getVariableValueByPath(PATH_TARGET, status);
  }
  
  /* returns the derivate to configure/generate for
     */
  public String getDerivate(OperationStatus status) {
    return getVariableValueByPath(PATH_DERIVATE, status);
  }

  /* sets the default preconfiguration to be used for the project configuration
   */
  public void setDefaultPreConfig(String name, OperationStatus status) {
    setVariableValueByPath(PATH_DEFAULT_PRE_CONFIG, name, status);
      }
      
  /* returns the default preconfiguration to be used for the project configuration
   */
  public String getDefaultPreConfig(OperationStatus status) {
    return getVariableValueByPath(PATH_DEFAULT_PRE_CONFIG, status);
  }

  /* sets the default recommendation configuration to be used for the project configuration
   */
  public void setDefaultRecConfig(String name, OperationStatus status) {
    setVariableValueByPath(PATH_DEFAULT_REC_CONFIG, name, status);
        }
    
  /* returns the default recommendation configuration to be used for the project configuration
   */
  public String getDefaultRecConfig(OperationStatus status) {
    return getVariableValueByPath(PATH_DEFAULT_REC_CONFIG, status);
  }
    
  @Override
  protected LauncherModuleConfigurationPrefs doCreateModuleConfigurationPrefs(
      String name) {
    // Factory hook for module-configuration handles; returning ECUCModuleConfigurationPrefs is
    // what lets getModuleConfiguration narrow its result.
    return new ECUCModuleConfigurationPrefs(this, name);
   }
    
  /**
   * The module-level setters and getters below share one pattern: find the module's container by
   * name, find the named variable in it, then write or read. Each stops at a null container or a
   * non-ok status.
   */
  protected void setConfigurationFileURL(
    String name, 
    String url, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_CONFIGURATION_FILE_URL, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(url, status);
  }
    
  protected String getConfigurationFileURL(
    String name, 
    OperationStatus status) {

    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_CONFIGURATION_FILE_URL, status);
    if (!status.isOk()) {
      return null;
    }
    
    // A value that cannot be read yields null and leaves status unchanged, so null can mean either
    // an empty or an unreadable value.
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
  
  protected void setGenerationPath(
    String name, 
    String generationPath, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_GENERATION_PATH, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(generationPath, status);
  }
  
  protected String getGenerationPath(
    String name, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_GENERATION_PATH, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }

  protected void setConfigurationFormat(
    String name, 
    String fmt, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_CONFIGURATION_FORMAT, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(fmt, status);
  }
  
  protected ContentType getConfigurationFormat(
    String name,
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_CONFIGURATION_FORMAT, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      // A read error gives null; the stored string is passed as-is to the ContentType constructor.
      return new ContentType(variable.getValue());
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
  
  protected void setPreConfig(
    String name, 
    String pre, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_PRE_CONFIG, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(pre, status);
  }
  
  protected String getPreConfig(
    String name, 
    OperationStatus status) {

    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_PRE_CONFIG, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
  
  protected void setRecConfig(
    String name, 
    String pre, 
    OperationStatus status) {
    
    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_REC_CONFIG, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(pre, status);
  }
  
  protected String getRecConfig(
    String name, 
    OperationStatus status) {

    ContainerDataNode container = getModuleConfigurationContainer(name, status);
    if (container == null || !status.isOk()) {
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_REC_CONFIG, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
 
  /* returns names of all registered importers/exporters
   */
  public String[] getImExporterNames(OperationStatus status) {
    // If the list cannot be found, the result is an empty array rather than null. Otherwise the
    // names come from each child of the list, in the order getChilds returns them.
    ListDataNode list = getImExporterList(status);
    if (!status.isOk()) {
      return new String[0];
    }
    
    List<String> names = new ArrayList<String>();
    for (INode node : list.getChilds()) {
      names.add(node.getName());
    }
    
    return names.toArray(new String[names.size()]);
  }
  
  /* returns true if importer exporter with the given name exists
   */
  public boolean hasImExporter(String name, OperationStatus status) {
    ListDataNode list = getImExporterList(status);
    if (!status.isOk()) {
      return false;
    }

    // Existence is decided by whether the by-name child lookup on the list returns a node.
    INode node = MapAdapter.getChild(list, name, 0, status);
    return (node != null);
  }
  
    /**
     * returns a {@link ECUCImExporterPrefs} accessor object for a newly registered importer/exporter.
     * Throws a RuntimeException if an importer exporter with that name already exists.
     * 
     * @param name  name of the importer exporter
     * @param status operation status
     * @return an accessor or null in error case
     */
  public ECUCImExporterPrefs addImExporter(String name, OperationStatus status) {
    
    // The existence check runs before the status check, so a duplicate name throws even when
    // status already holds errors. A missing entry with an ok status goes on to creation.
    ContainerDataNode dataNode = getImExporterContainer(name, status);
    if (dataNode != null) {                               // node exists
      throw new RuntimeException("TODO: ImExporter already exists");
    }
    if (!status.isOk()) {
      return null;
    }
    
    // create a new ImExporter
    
    // 1. get the schema of an importer exporter 
    ContainerDataNode c = getPreferences().getPreferencesSchemaRoot(status); 
    try {
      // Takes the first match of the absolute schema path and creates a new, detached data node
      // from that schema container under the given name.
      PathPointer pointer = c.getNodesByPath(PATH_IMPORTER_EXPORTER, PathPointer.TargetModel.NO_SYSTEM)[0];
      ContainerSchemaNode container = (ContainerSchemaNode)pointer.getNodeAsINode();
      dataNode = (ContainerDataNode)container.newDataNode(name, 0);  // create the data node
    
      // Order of steps: create the node, add it to the data list, bind it to its schema if needed,
      // then sync it. Each step returns null as soon as status turns not ok.
      ListDataNode list = getImExporterList(status);
      if (!status.isOk()) {
        return null;
      }
      list.addChild(dataNode, 32, status);
      if (!status.isOk()) {
        return null;
      }
      
      // Only a node that is still unbound after being added is bound here; sync runs in either
      // case.
      if (!dataNode.isBound()) {
        dataNode.bindSchema(256, status);         // bind schema
        if (!status.isOk()) {
          return null;
        }
      }
        
      dataNode.sync(256, status);
      if (!status.isOk()) {
        return null;
      }
      
    } catch (InvalidOperationException ex) {
      // Data-model exceptions from path lookup, node creation or tree changes become status
      // entries and a null result instead of propagating.
      status.addStatus(ex.getStatus());
      return null;
    }

    // The handle is built through doCreateImExporterPrefs so that a subclass returns its own
    // handle type.
    return doCreateImExporterPrefs(name);
  }
  
    /**
     * removes given importer/exporter conf. 
     * 
     * @param name name of the conf that should be removed
     * @param status operation status
     */
  public void removeImExporter(String name, OperationStatus status) {
    // Removal is done on the list, with the container found by name as the child to remove; an
    // unknown name leaves the list as it is.
    ListDataNode list = getImExporterList(status);
    if (!status.isOk()) {
      return;
    }

    INode dataNode = getImExporterContainer(name, status);
    if (dataNode == null || !status.isOk()) {
      return;
    }
    
    list.removeChild(dataNode, status);
  }
  
    /* do create a ImExporterPrefs object.
     * this method can be overwritten by subclasses to return a subclass of ECUCImExporterPrefs to access additional attributes.
     */
  protected ECUCImExporterPrefs doCreateImExporterPrefs(final String name) {
    return new ECUCImExporterPrefs(this, name);
  }
  
  /* return accessor by name, or null if conf not exists.
     */
  public ECUCImExporterPrefs getImExporter(String name, OperationStatus status) {
    // Unlike addImExporter, a missing entry returns null here instead of throwing.
    ContainerDataNode dataNode = getImExporterContainer(name, status);
    if (dataNode == null) {                               // node not exists
      return null;
    }
    if (!status.isOk()) {
      return null;
    }
    
    return doCreateImExporterPrefs(name);
  }
  
    /* return the  datanode of a ImExporter
     */
  protected ContainerDataNode getImExporterContainer(String name, OperationStatus status) {
    ListDataNode list = getImExporterList(status);
    if (!status.isOk()) {
      return null;
    }

    // Every caller in this class treats a null result as "no such entry".
    return (ContainerDataNode)MapAdapter.getChild(list, name, 0, status);
  }
  
  /* returns the datanode with all importer/exporters
   */
  protected ListDataNode getImExporterList(OperationStatus status) {
    // Resolved from the data root on each call, so no handle or accessor field holds on to tree
    // nodes.
    ContainerDataNode c = getPreferences().getPreferencesDataRoot(status); 
    if (!status.isOk()) {
      return null;
    }
    
    try {
      // Takes the first node matched by the list path; a data-model exception becomes a status
      // entry and a null result.
      return (ListDataNode)c.getNodesByPath(PATH_IMPORTERS_EXPORTERS, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
    } catch (InvalidOperationException ex) {
      status.addStatus(ex.getStatus());
      return null;
    }
  }
  
  /**
   * Same container-then-variable pattern as the module-level methods, keyed by the
   * importer/exporter name.
   */
  protected String getImExporterId(String name, OperationStatus status) {
    ContainerDataNode container = getImExporterContainer(name, status);
    if (container == null || !status.isOk()) { 
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_IMPORTER_EXPORTER_ID, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
  
  protected void setImExporterId(String name, String id, OperationStatus status) {
    ContainerDataNode container = getImExporterContainer(name, status);
    if (container == null || !status.isOk()) { 
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_IMPORTER_EXPORTER_ID, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(id, status); 
  }


  protected String getImExporterMode(String name, OperationStatus status) {
    ContainerDataNode container = getImExporterContainer(name, status);
    if (container == null || !status.isOk()) { 
      return null;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_IMPORTER_EXPORTER_MODE, status);
    if (!status.isOk()) {
      return null;
    }
    
    try {
      return variable.getValue();
    } catch (InvalidOperationException ex) {
      return null;
    }
  }
  
  /**
   * Writes whatever string it receives; ECUCImExporterPrefs.setImExporterMode passes only one of
   * the three mode strings.
   */
  protected void setImExporterMode(String name, String mode, OperationStatus status) {
    ContainerDataNode container = getImExporterContainer(name, status);
    if (container == null || !status.isOk()) { 
      return;
    }
    
    VariableDataNode variable = getVariableFromContainer(container, VAR_IMPORTER_EXPORTER_MODE, status);
    if (!status.isOk()) {
      return;
    }
    
    variable.setValue(mode, status); 
  }


  /**
   * Returns null when the ConfigTime container is missing or not existing. Otherwise it builds a
   * ConfigTime from every ConfigClass whose variable reads as true; for example, if only two
   * variables are true, the ConfigTime lists just those two classes.
   */
  public ConfigTime getConfigTime(OperationStatus status) {

    try {
    ContainerDataNode container = getConfigTimeContainer(true, status);
    if (container == null) {
      return null;
    }

      List<ImplConfigClassAttribute.ConfigClass> editableClasses = new ArrayList<ImplConfigClassAttribute.ConfigClass>();
    
    for (ImplConfigClassAttribute.ConfigClass configClass : ImplConfigClassAttribute.ConfigClass.values()) {

      // The name of each ConfigClass enum constant is also the name of its variable in the
      // container. A read exception abandons the whole result and is recorded in the catch below.
      VariableDataNode variable = getVariableFromContainer(container, configClass.name(), status);

      String value = variable.getValue();
      if (BooleanValues.toBoolean(value, false)) {
        editableClasses.add(configClass);
      }
    }
      return new ConfigTime(editableClasses.toArray(new ImplConfigClassAttribute.ConfigClass[editableClasses.size()]));
    } catch (InvalidOperationException ex) {
      status.addStatus(ex.getStatus());
    }

    return null;
  }

  /*
   * Returns the configTime container, or null if it cannot be retrieved; errors are added to 'status'.
   * If 'evaluateEnablement' is true, null is also returned when the container does not exist.
   */
  private ContainerDataNode getConfigTimeContainer(boolean evaluateEnablement, OperationStatus status) {
    // A status left not ok by the data-root lookup ends the call with null before any path is
    // resolved.
    ContainerDataNode c = getPreferences().getPreferencesDataRoot(status); 
    if (!status.isOk()) {
      return null;
    }
    try {
      PathPointer[] pointers = c.getNodesByPath(PATH_CONFIG_TIME, PathPointer.TargetModel.NO_SYSTEM);  
      // The path must match exactly one node; zero or several matches give null without any status
      // entry.
      if (pointers == null || pointers.length != 1) {
      return null;
    }

      ContainerDataNode container = (ContainerDataNode)pointers[0].getNodeAsINode();
      if (container == null) {
      return null;
    }

      // With evaluateEnablement false, the container is returned even when isExisting() is false,
      // which lets setConfigTime write to it.
      if (!evaluateEnablement) {
        return container;
      }

      if (!container.isExisting()) {
      return null;
    }

      return container;
    } catch (InvalidOperationException ex) {
      status.addStatus(ex.getStatus());
    }
    return null;
  }
  
  public void setConfigTime(ConfigTime configTime, OperationStatus status) {
    // Passes false so that a container not yet existing can still be found, written and given its
    // enable attribute.
    ContainerDataNode container = getConfigTimeContainer(false, status);
    if (container == null) {
      return;
    }

    // A null ConfigTime writes only the enable attribute as false and leaves the per-class
    // variables untouched.
    if (configTime == null) {
      container.setAttribute(IAttributeConstants.ATTR_ENABLE, new String[] { BooleanValues.VALUE_ATTRIBUTE_VALUE_FALSE }, status);
      return;
    }

    container.setAttribute(IAttributeConstants.ATTR_ENABLE, new String[] { BooleanValues.VALUE_ATTRIBUTE_VALUE_TRUE }, status);

    // Writes every ConfigClass variable: true for editable classes and false otherwise, so classes
    // missing from configTime are reset. The loop stops at the first failing lookup or write, and
    // classes written before that keep their new values.
    for (ImplConfigClassAttribute.ConfigClass configClass : ImplConfigClassAttribute.ConfigClass.values()) {

      String value = BooleanValues.VALUE_NODE_VALUE_FALSE;

      VariableDataNode var = getVariableFromContainer(container, configClass.name(), status);
      if (!status.isOk()) {
        return;
      }

      if (configTime != null && configTime.isEditable(configClass)) {
        value = BooleanValues.VALUE_NODE_VALUE_TRUE;
      }

      var.setValue(value, status);
      if (!status.isOk()) {
        return;
      }
    }
  }
}
