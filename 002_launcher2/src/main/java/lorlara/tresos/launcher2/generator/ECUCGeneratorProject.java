package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.datamodel2.generator.impl.GeneratorProfiler;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.CodeGeneratorOperationStatus;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Internal project generator runner.
 * 
 */
public class ECUCGeneratorProject implements IGeneratorConstants, IGeneratorRunner {

  /**
   * mode for the run.
   */
  private String m_mode;

  /**
   * array of config classes for which code should be
   * generated in the next run.
   */
  private ImplConfigClassAttribute.ConfigClass[] m_configClasses;

  /**
   * holds the project to use for the next run.
   */
  private ConfigurationProject m_project;

  /**
   * holds additional properties for the next run.
   */
  private final Map<String, String> m_variables;

  /**
   * indicates if the generator run should be continued
   * even if there are verification errors.
   */
  private boolean m_runGeneratorWithErrors = false;

  /**
   * holds the right monitor to use to allow a cancel.
   */
  private IProgressMonitor m_monitor;

  /**
   * holds the model revision of the last generator run.
   */
  private long m_modelRevision = -1;

  /**
   * Saves generation session ID.
   */
  private int m_sessionId = -1;
  
  /**
   * indicates if the marker status messages are added to 
   * the passed status after the generation
   */
  private boolean addMarkerStatus;

  /**
   * Constructor.
   * 
   * @param mode mode for the run
   * @param configClasses all ConfigClasses for which code should be generated
   * @param project the project to use for the next run
   * @param variables additional properties for the next run
   * @param addMarkerStatus if the marker status messages are added to the passed status
   * @param monitor	monitor to use for canceling the operation.
   */
  private ECUCGeneratorProject(final String mode, final ImplConfigClassAttribute.ConfigClass[] configClasses,
    final ConfigurationProject project, final Map<String, String> variables, final boolean addMarkerStatus, final IProgressMonitor monitor) {
    m_mode = mode;
    m_configClasses = configClasses;
    m_project = project;
    this.addMarkerStatus = addMarkerStatus;
    // A null map is replaced by an empty one because startGenerationSession writes the "session"
    // key into it. A non-null map is stored as given, not copied, so the caller's map also
    // receives that key.
    m_variables = variables != null ? variables : new HashMap<String, String>();
    m_monitor = monitor;
  }

  /**
   * Runs code generators.
   * 
   * @param mode mode for the run
   * @param project the project to use for the next run
   * @param variables additional properties for the next run
   * @param monitor monitor to check if cancelled
   * @param addMarkerStatus if the marker status messages are added to the passed status
   * @param status if generator execution failed, error messages are added into this one.
   * @throws OperationCanceledException if operation was cancelled (is thrown when in
   *           non-headless mode and user cancels when he is prompted).
   */
  public static void runGenerators(final String mode, final ConfigurationProject project,
    final Map<String, String> variables, IProgressMonitor monitor, boolean addMarkerStatus, OperationStatus status)
    throws OperationCanceledException {
    
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // Without the license the method returns before any session is started or the runner is
    // created.
    if (!LicProtUtils.isLicensed(Feature.GENERATOR_TEMPL, status, false)) {
      return;
    }

    // A data model without a ConfigTime falls back to the default.
    ConfigTime configTime = ConfigTime.get(project.getDataModel());
    if (configTime == null) {
      configTime = ConfigTime.CONFIG_TIME_DEFAULT;
    }
    ImplConfigClassAttribute.ConfigClass[] configClasses =
      configTime.getEditableConfigClasses().toArray(new ImplConfigClassAttribute.ConfigClass[0]);
    
    // Each call uses a fresh runner, because the runner holds per-run state such as the session id
    // and the model revision.
    ECUCGeneratorProject runner = new ECUCGeneratorProject(mode, configClasses, project, variables, addMarkerStatus, monitor);
    runner.run(status);
  }

  /**
   * Execute code generator step for project.
   * 
   * @param status if generator execution failed, error messages are added into this one.
   */
  private void run(OperationStatus status) {
    try {
      // Profiling is never enabled in "verify" mode, whatever the preference says.
      GeneratorProfiler.init(WorkbenchPreferenceAccessor.getUseGeneratorProfiler() && !"verify".equals(m_mode));
      
      // The session has to start before any run config is built, because run configs copy
      // m_variables and must carry the "session" entry.
      startGenerationSession();
      
      if (!isVerifyEnabled()) {
        status.addStatus(GeneratorOperationStatus.VERIFICATION_DISABLED_WARNING());
      }
  
      /*
       * prepare status to keep generator status separate from
       * verification status.
       */
      OperationStatus generateStatus = OperationStatus.getOkStatus();
      
      // The finally block makes sure marker messages and generator errors reach status even if the
      // generators throw, e.g. on cancellation.
      try {
        GeneratorRunUtils.runGenerators(this, m_monitor, generateStatus);
        
      } finally {
        if (addMarkerStatus && isVerifyEnabled()) {
          for (INodeMarker marker : m_project.getDataModel().getMarkers()) {
            OperationStatus markerStatus = marker.getStatus();
            if (!markerStatus.isAbsolutelyOk()) {
              status.addStatus(markerStatus);
            }
          }
        }
        
        if (!generateStatus.isAbsolutelyOk()) {
          // Generator results were collected separately and are moved over only when not
          // absolutely ok, so a clean run adds nothing to status.
          status.moveSubStati(generateStatus);
        }
      }
      
      if (GeneratorProfiler.isProfilingActive()) {
        File outPath;
        // An "outputDir" variable takes precedence over the project's generation path. Errors from
        // getGenerationPath go to a discarded status, and a null path skips writing the profile
        // result.
        if (m_variables.containsKey("outputDir")) {
          outPath = new File(m_variables.get("outputDir")); 
        } else {
          outPath = m_project.getGenerationPath(OperationStatus.getOkStatus());
        }
        if (outPath != null) {
          outPath = outPath.getAbsoluteFile();
          GeneratorProfiler.createResult(outPath);
        }
      }
      
      if (m_runGeneratorWithErrors) {
        // generator was hinting at existing errors before starting
        status.addStatus(CodeGeneratorOperationStatus.PROJECT_HAS_ERRORS(m_project.getName()));
      }
    } finally {
      // The project is always refreshed and the session is always closed, even when generation or
      // verification throws.
      ResourceUtils.refreshResource(m_project.getProject());
      
      finishGenerationSession();
    }
  }

  /**
   * Informs code generator manager that we start a generator run session.
   */
  private void startGenerationSession() {
    m_sessionId = CodeGeneratorRegistry.INSTANCE.startSession(m_variables);
    // The session id is exposed to generators as a string variable, e.g. id 3 becomes "session" =
    // "3".
    m_variables.put("session", Integer.toString(m_sessionId));
  }

  /**
   * Informs code generator manager that we finish a generator run session.
   */
  private void finishGenerationSession() {
    CodeGeneratorRegistry.INSTANCE.finishSession(m_sessionId);
  }

  /**
   * Tests project for errors. If errors were found and the mode is not
   * "verify", the user is asked if he wants to proceed with the generation
   * process. If he declines, the method throws an
   * {@link OperationCanceledException} in non-headless mode and returns
   * {@code false} in headless mode.
   * 
   * @param afterAutoCalculation method is called after autocalculation
   * @param status holds status stuff (see {@link GeneratorOperationStatus})
   * @return {@code true} if project has no errors or generation proceeds
   *         despite existing errors, {@code false} if errors were found in
   *         headless mode.
   * @throws OperationCanceledException if errors were found in non-headless
   *           mode and generation does not proceed
   */
  private boolean checkProjectForErrors(final boolean afterAutoCalculation, OperationStatus status)
    throws OperationCanceledException {

    boolean hasErrors = false;
    // Only error markers count, and the scan stops at the first one. Warnings never trigger the
    // prompt.
    for (final INodeMarker marker : m_project.getDataModel().getMarkers()) {
      final OperationStatus markerStatus = marker.getStatus();
      if (markerStatus.isError()) {
        hasErrors = true;
        break;
      }
    }

    if (hasErrors) {
      final boolean isVerifyMode = "verify".equals(m_mode);
      // In "verify" mode errors are accepted without asking. Otherwise the user decides, and
      // queryUser returns false when no display exists.
      m_runGeneratorWithErrors = isVerifyMode || queryUser(Launcher2NLS.PROJECT_CONTAINS_ERRORS(),
          Launcher2NLS.REALLY_GENERATE(m_project.getName()));
      if (!m_runGeneratorWithErrors) {
        // Declining in an interactive session aborts the whole run. Only headless runs fall
        // through to record a status message and return false.
        if(!Startup.INSTANCE.isHeadless()){
          throw new OperationCanceledException();
        }
        if(afterAutoCalculation ){
          status.addStatus(CodeGeneratorOperationStatus.PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION(m_project.getName()));
        }else{
          status.addStatus(CodeGeneratorOperationStatus.PROJECT_HAS_ERRORS(m_project.getName()));
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Check configuration for verification errors.
   * 
   * @param status holds status stuff (see {@link GeneratorOperationStatus})
   * @return {@code true} if configuration has no errors or user decided to
   *         ignore existing errors
   * @throws OperationCanceledException if user canceled operation (is thrown
   *           when in non-headless mode and user cancels when he is prompted).
   */
  public boolean verifyConfiguration(OperationStatus status) throws OperationCanceledException {
    // With "Verify" disabled, both verification and the error check are skipped, so generation
    // proceeds regardless of markers.
    if(!isVerifyEnabled()){
      return true;
    }
    doVerify(status);
    return checkProjectForErrors(false, status);
  }

  /**
   * Returns a map of filtered modules mapped to their configurations. Results
   * depend on both configuration properties "generateModule" and
   * "generateConfigs".
   * 
   * @param status if checks failed, error status will be returned in this
   *          status object.
   * @return a map of the allowed modules and their configurations
   */

  private Map<ModuleHandle, List<ModuleConfiguration>> 
      getModulesToGenerate(OperationStatus status) {
    
    Set<ModuleHandle> modules = getUserConfiguredModules(status);
    if (!status.isOk()) {
      return Collections.emptyMap();
    }
    Set<ModuleConfiguration> configs = getUserConfiguredConfigs(status);
    if (!status.isOk()) {
      return Collections.emptyMap();
    }
    
    Map<ModuleHandle, List<ModuleConfiguration>> result =
      new LinkedHashMap<ModuleHandle, List<ModuleConfiguration>>();
    
    // All project modules are used only when neither property is set. If either one is set, only
    // what the properties name is generated.
    if(modules==null && configs==null){
      // no properties set
      modules = getAllModulesFromProject();
    }
    
    if(modules!=null){
      for (ModuleHandle module : modules) {
        boolean onlyGenerate = false;
        
        // onlyGenerate is false here but true in getAllModulesFromProject, so a module named in
        // generateModule contributes its configurations regardless of the generate flag that
        // filter applies.
        List<ModuleConfiguration> configurationsForModule = 
          m_project.getConfigurationsForModule(module, true, onlyGenerate);
        
        if (configs == null) {
          configs = new LinkedHashSet<ModuleConfiguration>();
        }
        // Configurations of the named modules are merged into the named configurations. The
        // LinkedHashSet drops duplicates and keeps first-seen order.
        configs.addAll(configurationsForModule);
      }
    }
    
    // Groups configurations by module in encounter order. A module appears in the result only if
    // at least one configuration was collected for it.
    if(configs!=null){
      for (ModuleConfiguration config : configs) {
        ModuleHandle module = config.getModule();
        List<ModuleConfiguration> configList = result.get(module);
        if(configList==null){
          configList = new ArrayList<ModuleConfiguration>();
          result.put(module, configList);
        }
        configList.add(config);
      }
    }
    
    return result;
  }

  private Set<ModuleConfiguration> getAllConfigsFromProject() {
    Set<ModuleConfiguration> configs = new LinkedHashSet<ModuleConfiguration>();
    for(ModuleConfiguration c:m_project.getModuleConfigurations()){
      if (c.isEnabled() && c.isGenerate()) {
        configs.add(c);
      }
    }
    return configs;
  }

  private Set<ModuleHandle> getAllModulesFromProject() {
    Set<ModuleHandle> modules = new LinkedHashSet<ModuleHandle>();
    for (ModuleHandle module : m_project.getModules()) {
      List<ModuleConfiguration> configs = 
        m_project.getConfigurationsForModule(module, true, true);
      // Modules for which this query returns no configurations are left out entirely.
      if (!configs.isEmpty()) {
        modules.add(module);
      }
    }
    return modules;
  }

  /**
   * Parses the "generateModule" property.
   * @param status receives error messages
   * @return {@code null} if property not set, else all modules specified in the
   *         property for which generation should be done
   */
  private Set<ModuleHandle> getUserConfiguredModules(OperationStatus status) {
    String modulesString = getGenerateModuleParam();
    if(modulesString==null){
      return null;
    }
    
    Set<ModuleHandle> configuredModules = new LinkedHashSet<ModuleHandle>();
    // Splits on single spaces. Consecutive spaces produce empty tokens, which are skipped, e.g. "A
    // B" gives "A", "", "B".
    for (String moduleId : modulesString.split(" ")) {
      if (moduleId != null && !moduleId.isEmpty()) {
        ModuleHandle module = m_project.getModule(moduleId);

        if (module == null) {
          status.addStatus(GeneratorOperationStatus.UNKNOWN_MODULE_FOR_PROJECT(moduleId,
            m_project.getName()));
        } else {
          boolean isEnabled = false;
          for (ModuleConfiguration config : m_project
            .getConfigurationsForModule(module)) {
            // A module is accepted if at least one of its configurations is enabled.
            isEnabled |= config.isEnabled();
          }
          if (!isEnabled) {
            status.addStatus(GeneratorOperationStatus
              .NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT(moduleId,
                m_project.getName()));
          } else {
            configuredModules.add(module);
          }
        }
      }
    }
    return configuredModules;
  }

  /**
   * Parses the "generateConfigs" property.
   * @param status receives error messages
   * @return {@code null} if property not set, else all configs specified in the
   *          property for which generation should be done
   */
  private Set<ModuleConfiguration> getUserConfiguredConfigs(OperationStatus status) {
    String configsString = getGenerateConfigsParam();
    if(configsString==null){
      return null;
    }
    
    Set<ModuleConfiguration> configuredConfigs = new LinkedHashSet<ModuleConfiguration>();
    for (String configName : configsString.split(" ")) {
      if (configName != null && !configName.isEmpty()) {
        ModuleConfiguration moduleConfig = m_project.getModuleConfig(configName);
        
        if (moduleConfig == null) {
          status.addStatus(GeneratorOperationStatus.UNKNOWN_MODULE_CONFIG_FOR_PROJECT(configName,
                m_project.getName()));
        } else if (!moduleConfig.isEnabled()){
          status.addStatus(GeneratorOperationStatus.MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT(
            configName, m_project.getName()));
        } else {
          configuredConfigs.add(moduleConfig);
        }
      }
    }
    return configuredConfigs;
  }

  /**
   * Reads the "generateModule" property.
   * @return {@code null} if property not set or it is a blank, else the value
   *          of the "generateModule" property
   */
  private String getGenerateModuleParam() {
    String modulesString = m_variables.get("generateModule");
    // A blank value counts as unset, so "  " behaves like a missing property.
    if(modulesString==null || modulesString.trim().isEmpty()){
      return null;
    }
    return modulesString;
  }

  /**
   * Reads the "generateConfigs" property.
   * @return {@code null} if property not set or it is a blank, else the value
   *          of the "generateConfigs" property
   */
  private String getGenerateConfigsParam() {
    String configsString = m_variables.get("generateConfigs");
    if(configsString==null || configsString.trim().isEmpty()){
      return null;
    }
    return configsString;
  }

  /**
   * Reads the "verifyAllModules" property.
   * @return true if the value is "true", false otherwise (default).
   */
  private boolean isVerifyAllModules() {
    // Parsing is case-insensitive; a missing value gives false.
    return Boolean.parseBoolean(m_variables.get("verifyAllModules"));
  }

  /**
   * Reads the "Verify" property.
   * @return true if the value is null or "" or "true", false otherwise.
   */
  private boolean isVerifyEnabled() {
    String verify = m_variables.get("Verify");
    // Missing or empty means verification is on. Any other value except a case-insensitive "true"
    // turns it off, e.g. "yes" disables it.
    if(verify==null || verify.isEmpty()){
      return true;
    }
    return Boolean.parseBoolean(verify);
  }
  
  /**
   * Prompts user with given title and message and return user choice.
   * 
   * @param title title for message dialog.
   * @param message message for message dialog.
   * @return {@code true} if user clicked "Yes" in message dialog,
   *         {@code false} otherwise.
   */
  private static boolean queryUser(final String title, final String message) {
    // Without a display no dialog is possible, and the answer counts as "no".
    if (UI.getDisplay() == null) {
      return false;
    }

    RIR<Boolean> rir = new RIR<Boolean>() {
      public Boolean rr() {
        // Without a shell the question is not asked and the answer counts as "no".
        if (UI.getShell() != null) {
          boolean user =
            MessageDialog.openQuestion(UI.getShell(), title, message);
          if(user){
            return Boolean.TRUE;
          }
        }
        return Boolean.FALSE;
      }
    };

    boolean runGenerator = UI.run(rir, Boolean.FALSE);
    return runGenerator;
  }
  
  /**
   * Verifies the node trees of the enabled configurations to generate, or of
   * all enabled and generated configurations if "verifyAllModules" is set.
   * 
   * @param status receives error messages
   */
  private void doVerify(OperationStatus status) {
    List<IDataNode> nodesToVerify = new ArrayList<IDataNode>();
    Set<ModuleConfiguration> configsToVerify;
    
    // With "verifyAllModules" the generateModule and generateConfigs filters are ignored, and
    // every enabled configuration marked for generation is verified.
    if (isVerifyAllModules()) {
      configsToVerify = getAllConfigsFromProject();
    } else {
      Map<ModuleHandle, List<ModuleConfiguration>> modulesToGenerate;
      modulesToGenerate = getModulesToGenerate(status);
      // A parse error in the filter properties skips verification entirely.
      if(!status.isOk()){
        return;
      }
      
      configsToVerify = new LinkedHashSet<ModuleConfiguration>();
      for (List<ModuleConfiguration> configList : modulesToGenerate.values()) {
        configsToVerify.addAll(configList);
      }
    }
      
    for(ModuleConfiguration config: configsToVerify) {
      if (!config.isEnabled()) {
        continue;
      }

      OperationStatus s = OperationStatus.getOkStatus();
      IDataNode[] configurationNodes = config.getConfigurationNodes(s);
      // A configuration whose nodes cannot be read contributes its errors to status. The remaining
      // configurations are still verified.
      if(!s.isOk()){
        status.addSubStati(s);
        continue;
      }
      for (IDataNode dNode : configurationNodes) {
        nodesToVerify.add(dNode);
      }
    }

    // All collected node trees are verified in one call, which also happens when the list is
    // empty.
    VerifyJob.INSTANCE.verifyNodeTreesImmediately(nodesToVerify, m_monitor);
  }

  /**
   * {@inheritDoc}
   * 
   * Reads the model revision and locks the model before generation starts.
   */
  public void preGenerate(OperationStatus status) {
    // The revision is recorded before locking so that postPreIndependent can detect model changes
    // made by the pre independent steps.
    m_modelRevision = m_project.getDataModel().getRevision();
    m_project.getDataModel().lock(false);
  }

  /**
   * {@inheritDoc}
   * 
   * Verifies the configurations again after all pre independent steps have
   * been executed if the model revision changed, then unlocks the model.
   */
  public void postPreIndependent(OperationStatus status) {
    // The finally block unlocks the model taken in preGenerate even when re-verification or
    // checkProjectForErrors throws OperationCanceledException.
    try {
      long modelRevision = m_project.getDataModel().getRevision();
      // Re-verifies only when the pre independent steps changed the model revision and the user
      // has not already accepted existing errors. The boolean result of checkProjectForErrors is
      // ignored here; the outcome reaches the caller through status or the thrown exception.
      if(modelRevision != m_modelRevision && !m_runGeneratorWithErrors) {
        OperationStatus s = OperationStatus.getOkStatus();
        doVerify(s);
        if(!s.isAbsolutelyOk()){
          status.moveSubStati(s);
        }
        
        checkProjectForErrors(true, status);
        
        m_modelRevision = modelRevision;
      }
  
    } finally {
      // unlock the model
      m_project.getDataModel().unlock();
    }
  }

  /**
   * {@inheritDoc}
   * 
   * Does nothing.
   */
  public void postGenerate(OperationStatus status) {
    // nothing to do
  }

  /**
   * {@inheritDoc}.
   * 
   * Does nothing.
   */
  public void generatorStarted(ICodeGenerator s) {
    // nothing to do
  }

  /**
   * {@inheritDoc}. 
   * 
   * Does nothing.
   */
  public void generatorFinished(ICodeGenerator s) {
    // nothing to do
  } 
    
  /**
   * {@inheritDoc}.
   * 
   * Returns the generator mode. 
   */
  public String getModeString() {
    return m_mode;
  }

  /**
   * {@inheritDoc}.
   * 
   * Returns an array of config classes for which the generators should be run.
   * The number of config classes determines how often a single generator will
   * be run and if pre/post independent steps will be executed.
   */
  public ImplConfigClassAttribute.ConfigClass[] getConfigClasses() {
    // The internal array is returned directly, so changes by the caller affect later calls.
    return m_configClasses;
  }

  /**
   * {@inheritDoc}.
   * 
   * Returns all module ids of project for which code should be generated.
   */
  public Set<String> getModuleIdsToGenerate(OperationStatus status) {
    Map<ModuleHandle, List<ModuleConfiguration>> modules = getModulesToGenerate(status);
    if(!status.isOk()){
      return Collections.emptySet();
    }
    
    LinkedHashSet<String> moduleIds = new LinkedHashSet<String>();
    for (ModuleHandle module : modules.keySet()) {
      moduleIds.add(module.getId());
    }
    return moduleIds;
  }

  /**
   * {@inheritDoc}
   * 
   * Returns the project generator run config for the given step. Returned
   * project run config depends on the step to execute. E.g. for pre independent
   * steps we need the module to run the steps for. In other steps we need the
   * module configurations. So that the constructed
   * {@link ProjectGeneratorRunConfig}s actually runs for principally non
   * cachable steps we return multiple {@link ProjectGeneratorRunConfig}s for a
   * single generator.
   */
  public AbstractGeneratorRunConfig[] getRunConfigs(final Step step,
    final ImplConfigClassAttribute.ConfigClass configClass, final String moduleId,
    final CodeGeneratorDescription genDesc, final OperationStatus status) {
    
    ModuleHandle module = null;
    // The generateModule and generateConfigs properties are parsed again on every call. A parse
    // error yields an empty array rather than a project-wide config.
    Map<ModuleHandle, List<ModuleConfiguration>> modulesToGenerate = getModulesToGenerate(status);
    if(!status.isOk()){
      return new AbstractGeneratorRunConfig[0];
    }
    
    // Look if the given module id is one of the modules for which we have to
    // run the generator.
    if (moduleId != null) {
      for (ModuleHandle allowedModule : modulesToGenerate.keySet()) {
        if (moduleId.equals(allowedModule.getId())) {
          module = allowedModule;
          break;
        }
      }
    }
    
    // No module id was given, or the id is not among the allowed modules, so one project-wide run
    // config without a module configuration is returned.
    if (module == null) {
      // No module given or it is not one of the allowed modules. So only a
      // single ProjectRunConfig will be returned.
      return new ProjectGeneratorRunConfig[] {new ProjectGeneratorRunConfig(
        genDesc, m_project, new HashMap<String, String>(m_variables),
        step, m_mode, configClass, null, status)};
    }
    
    List<ModuleConfiguration> configurationsForModule = 
      modulesToGenerate.get(module);
    
    if (configurationsForModule.isEmpty()) {
      // So this module has no allowed configurations. We return the non
      // module filtered version.
      return new ProjectGeneratorRunConfig[] {new ProjectGeneratorRunConfig(
        genDesc, m_project, new HashMap<String, String>(m_variables),
        step, m_mode, configClass, null, status)};
    }
    
    // Finally for each allowed configuration we return a single run config of
    // this generator.
    AbstractGeneratorRunConfig[] configs =
      new ProjectGeneratorRunConfig[configurationsForModule.size()];
    int i = 0;
    for (ModuleConfiguration moduleConfiguration : configurationsForModule) {
      // Each run config gets its own copy of m_variables, including "session", so changes one
      // generator makes to its map are not seen by the others.
      configs[i] = new ProjectGeneratorRunConfig(genDesc, m_project,
        new HashMap<String, String>(m_variables), step, m_mode,
        configClass, moduleConfiguration, status);
      ++i;
    }
    return configs;
  }

  public DataModel getDataModel() {
    return m_project.getDataModel();
  }

}
