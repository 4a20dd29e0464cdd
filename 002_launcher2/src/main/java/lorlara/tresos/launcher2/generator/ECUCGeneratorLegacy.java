/*
 * Runs an ECU configuration generator from the command line in a legacy mode, adding mode 7 (named
 * by the first command-line argument) and mode 8 ("listmodes") to the modes AbstractECUCGenerator
 * already handles. Configuration files are read and written through legacy handlers chosen by
 * content type from LegacyHandlerRegistry, and every handler class that loads something is
 * recorded so only those post-process the model. In mode 7 the flow is: load schemas, load
 * configurations, post-process, then verifyOrGenerate. doVerifyOrGenerate stores the module map
 * and hands this object to GeneratorRunUtils, which calls back getModuleIdsToGenerate,
 * getRunConfigs, generatorStarted and generatorFinished. doInit starts a CodeGeneratorRegistry
 * session and postGenerate finishes it.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.application.core.commandline.CommandlineManager;
import lorlara.tresos.datamodel2.VerifyJob;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.path.ASPathPointer;
import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.INodeMarker;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.AbstractECUCGenerator;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.ECUCGeneratorCommandLineOptionConfig;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.datamodel2.generator.impl.GeneratorProfiler;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.AbstractParserOptions;
import lorlara.tresos.launcher2.generated.operationstatus.CodeGeneratorOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.properties.WorkbenchPreferenceAccessor;
import lorlara.tresos.launcher2.importexport.LegacyPathMapping;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.NullProgressMonitor;

@SuppressWarnings("restriction")
public class ECUCGeneratorLegacy extends AbstractECUCGenerator implements IGeneratorRunner
{
	// the property key for the base path (path to configs and output dir is
	// relative to base path)
	public static final String PROP_BASE_PATH = "base.path";
	
	// default path to config files (relative to base path)
	public static final String DEFAULT_CONFIG_PATH = "bin";
	
	/**
	 * Fallback option sets, used only when the superclass does not recognise the command. "make"
	 * maps to mode 7, with resource options u and a and parameter options c, o, d, n, g and v.
	 * "listmodes" maps to mode 8 and takes no options. getCommandLineConfigs returns the first
	 * entry whose canHandleCmdLineMode accepts args[0].
	 */
	private static final ECUCGeneratorCommandLineOptionConfig[] CLO_CONFIGS = {
			// generate mode
			new ECUCGeneratorCommandLineOptionConfig("make",
				7,
				// resources
				new String[] { "u", "a" },
				// boolean options
				null,
				// param options
				new String[] { "c", "o", "d", "n", "g", "v" },
				2, -1, 1, true),
			// listmodes mode
			new ECUCGeneratorCommandLineOptionConfig("listmodes",
				8,
				// resources
				null,
				// boolean options
				null,
				// param options
				new String[] { },
				1, 1, -1, true)
	};
	// the parser option to activate unix lf
	private static final String PARSER_OPTION_UNIX_LF = "UnixLF";
	
	// special generator mode
	private String m_specialGeneratorMode = "";
	/**
	 * Maps each handler class that loaded a file to the options of each load, one entry per load.
	 * A class that loaded two files holds two option objects. doLoadConfigurationFile fills it and
	 * doPostLoadAllResources reads it.
	 */
	private Map<Class<? extends AbstractLegacyHandler>, List<AbstractParserOptions>> m_involvedHandlers = new HashMap<Class<? extends AbstractLegacyHandler>, List<AbstractParserOptions>>();
	// context store
	@Deprecated
	private Map<String, String> m_parameters = null;
	
	/**
	 * Set by doStartSession, published as the "session" variable, and later passed back to
	 * finishSession.
	 */
	private int m_sessionId;
	/**
	 * Stays null until doVerifyOrGenerate runs. While it is null, getModuleIdsToGenerate reports
	 * GENERATOR_NOT_INITIALIZED. getRunConfigs reads it without a null check, so it must run
	 * afterwards.
	 */
	private LinkedHashMap<String, List<String>> m_modulesToGenerate;
	
	/**
	 * Created by initPathMapping. The three mapping methods below dereference it, so
	 * initPathMapping must be called first.
	 */
	private LegacyPathMapping m_pathMapping;
	
	/**
	 * Read from the "Verify" system property in doInit, defaulting to true. When false,
	 * verifyConfiguration returns true without checking anything.
	 */
	private boolean m_isVerifyEnabled;
	/**
	 * The order matters: runGeneratorsForModules loops over config classes outermost, so every
	 * module runs its PreCompile generators before any module runs Link, and Link before
	 * PostBuild.
	 */
	private static final ImplConfigClassAttribute.ConfigClass[] CONFIG_CLASSES_ALL = new ImplConfigClassAttribute.ConfigClass[] {
		ImplConfigClassAttribute.ConfigClass.PreCompile, ImplConfigClassAttribute.ConfigClass.Link,
		ImplConfigClassAttribute.ConfigClass.PostBuild };
		
	/**
	 * Works out the config and output directories from the "base.path" system property, reads the
	 * verify switch and opens a registry session. With base "ws" and a relative output preference
	 * "out", the config path becomes <absolute ws>/bin and the output path <absolute ws>/out.
	 */
	@Override
	protected void doInit(OperationStatus status)
	{
		// do default stuff here
		super.doInit(status);
		// If the superclass failed, return before any path setup, so no session is started.
		if (!status.isOk())
			return;
		// inspect system properties
		String basePathProperty = SystemProperties.getString(PROP_BASE_PATH,
				"");
		if (!basePathProperty.equals(""))
		{
			File basePath = new File(basePathProperty);
			// A relative base path is resolved against the process working directory.
			if (!basePath.isAbsolute())
				basePath = basePath.getAbsoluteFile();

			m_configPath = new File(basePath, DEFAULT_CONFIG_PATH);

			String pathPreference = WorkbenchPreferenceAccessor
					.getGenerationPath();
			File defaultOutputPath = new File(pathPreference);
			// An absolute workbench output path is used as is. A relative one is placed under the
			// base path.
			if (defaultOutputPath.isAbsolute())
				m_outputPath = defaultOutputPath;
			else
				m_outputPath = new File(basePath, pathPreference);
		}
		else
		{
			// Without a base path, both directories stay as the superclass left them, but
			// initialisation carries on and still starts a session.
			status.addStatus(GeneratorOperationStatus.NO_BASE_PATH());
		}
		
		// get parameters
		m_isVerifyEnabled = SystemProperties.getBoolean("Verify", true);
		
		if (!m_isVerifyEnabled)
		{
			// Verification being off is reported as a warning only, so the run continues.
			status.addStatus(GeneratorOperationStatus.VERIFICATION_DISABLED_WARNING());
		}
		
		// Runs on every path that reaches here, so postGenerate's doFinishSession always has an ID
		// to close.
		doStartSession();
	}
	
	/**
	 * Shows the usage text by processing the "legacy" command through CommandlineManager. The
	 * status argument is not used.
	 */
	@SuppressWarnings("unused")
	protected void doUsage(OperationStatus status)
	{
		
		new CommandlineManager().processCommandline("tresos_cmd.bat", "cmd", new String[] {"legacy"});
	}

	/**
	 * Resolves the module owning a data node, limiting the candidates to the module IDs the user
	 * configured for generation.
	 */
	public String getModuleId(IDataNode dataNode, OperationStatus status)
	{
		String[] moduleIdsToGenerate = getUserConfiguredModuleIdsToGenerate()
			.toArray(new String[0]);
		return DataRegistry.getModuleIdForDataNode(dataNode,
			moduleIdsToGenerate, status);
	}
	
	/**
	 * Same lookup keyed by a module definition path. The status is not passed on to DataRegistry
	 * here.
	 */
	protected String getModuleId(String definitionPathOfModuleDef,
			OperationStatus status)
	{
		String[] moduleIdsToGenerate = getUserConfiguredModuleIdsToGenerate()
				.toArray(new String[0]);
		return DataRegistry.getModuleIdForDefinitionPath(
				definitionPathOfModuleDef, moduleIdsToGenerate);
	}
	
	/**
	 * Builds a throwaway handler from each reader registration and unions their readable content
	 * types. Registrations that yield no handler are skipped. The HashSet drops duplicates, so the
	 * array order is unspecified.
	 */
	public static ContentType[] getSupportedInputFileTypes()
	{
		Set<ContentType> supportedFileTypes = new HashSet<ContentType>();
		for (LegacyHandlerRegistry registration : LegacyHandlerRegistry
				.getReaderRegistrations())
		{
			AbstractLegacyHandler handler = registration.createLegacyHandler();
			if (handler != null)
				supportedFileTypes.addAll(Arrays.asList(handler
						.getReadableContentTypes()));
		}

		return supportedFileTypes
				.toArray(new ContentType[supportedFileTypes.size()]);
	}
	
	/**
	 * Counterpart for writers: the union of writeable content types over all writer registrations
	 * that produce a handler.
	 */
	public static ContentType[] getSupportedOutputFileTypes()
	{
		Set<ContentType> supportedFileTypes = new HashSet<ContentType>();
		for (LegacyHandlerRegistry registration : LegacyHandlerRegistry
				.getWriterRegistrations())
		{
			AbstractLegacyHandler handler = registration.createLegacyHandler();
			if (handler != null)
				supportedFileTypes.addAll(Arrays.asList(handler
						.getWriteableContentTypes()));
		}

		return supportedFileTypes
				.toArray(new ContentType[supportedFileTypes.size()]);
	}

	/**
	 * Adds LegacyMode=true on top of the superclass options. This assumes the returned map can be
	 * modified.
	 */
	@Override
	public Map<String, String> getLoadParserOptions(boolean generate)
	{
		Map<String, String> options = super.getLoadParserOptions(generate);
		
		options.put("LegacyMode", "true");
		return options;
	}
	
	/**
	 * Collects option descriptions from every reader, then every writer. Because writers are
	 * merged later, a writer's description replaces a reader's for the same key. The descriptions
	 * are sorted as text, empty or null ones are dropped, and each is indented two spaces and
	 * ended with exactly one newline. For example, "b" and "a\n" give "  a\n  b\n".
	 */
	public static String getParserOptionDescriptions()
	{
		// parser option key + description
		Map<String, String> options = new HashMap<String, String>();
		
		for (LegacyHandlerRegistry registration : LegacyHandlerRegistry
				.getReaderRegistrations())
		{
			AbstractLegacyHandler handler = registration.createLegacyHandler();
			if (handler != null)
				options.putAll(handler.getParserOptionDescriptions());
		}

		for (LegacyHandlerRegistry registration : LegacyHandlerRegistry
				.getWriterRegistrations())
		{
			AbstractLegacyHandler handler = registration.createLegacyHandler();
			if (handler != null)
				options.putAll(handler.getParserOptionDescriptions());
		}

		List<String> descriptions = new ArrayList<String>(options.values());
		Collections.sort(descriptions);

		StringBuilder b = new StringBuilder();
		for (String description : descriptions)
		{
			if (description != null && !"".equals(description))
			{
				b.append("  ");
				b.append(description);
				if (!description.endsWith("\n"))
					b.append("\n");
			}
		}

		return b.toString();
	}
	

	public String[] doGetAvailableModules()
	{
		return ModuleRegistry.getModuleIds();
	}
	
	/**
	 * Lets each reader handler class that took part in loading post-process the whole model. A
	 * fresh handler instance receives every option set recorded for its class. Its status is
	 * attached only when it is not absolutely ok.
	 */
	public void doPostLoadAllResources(OperationStatus status)
	{
		// post process model
		for (LegacyHandlerRegistry registration : LegacyHandlerRegistry
				.getReaderRegistrations())
		{
			AbstractLegacyHandler handler = registration.createLegacyHandler();
			if (handler == null)
				continue;
			if (!m_involvedHandlers.keySet().contains(handler.getClass()))
				continue;
			List<AbstractParserOptions> options = m_involvedHandlers.get(handler.getClass());
			
			OperationStatus s = OperationStatus.getOkStatus();
			handler.postLoadAllResources(this, options, s);
			if (!s.isAbsolutelyOk())
				status.addSubStati(s);
		}

		// reset the variant structure after post loading, so all the post
		// changes are reflected
		m_model.getVariantStructure().reset();
	}
	
	/**
	 * Loads one URI with the reader handler for its content type and returns the same
	 * parserOptions map it was given. A failure in the handler lookup returns early without
	 * recording anything. A missing handler throws IllegalStateException.
	 */
	public Map<String, String> doLoadConfigurationFile(URI uri, ContentType type, ContentType target, Map<String, String> parserOptions, OperationStatus status)
	{
		AbstractLegacyHandler handler = null;
		
		handler = getReaderLegacyHandler(type, status);
		
		if (!status.isOk())
			return parserOptions;
		if (handler == null)
		{
			throw new IllegalStateException("No handler found for content type " + type.toString());
		}

		handler.load(this, m_model, uri, type, parserOptions, status);
		
		// Per-resource post-loading runs only after a successful load with options present.
		// Otherwise each file of the URI gets a HANDLER_LOAD_PROBLEM.
		if (status.isOk() && parserOptions != null)
		{
			// call post load resource on the resource
			AbstractResource resource = uri.getResource(status);
			if (!status.isOk())
				return parserOptions;

			handler.postLoadResource(resource, target, m_model, status);
		}
		else
		{
			// catch load problems
			for (File file : uri.getFiles())
			{
				status.addStatus(FrameworkOperationStatus
						.HANDLER_LOAD_PROBLEM(file));
			}
		}
		
		// Recording happens even when the load reported problems, as long as neither early return
		// was taken. doPostLoadAllResources will then still include this handler class.
		List<AbstractParserOptions> usedOptions = m_involvedHandlers.get(handler.getClass());
		if (usedOptions == null)
		{
			usedOptions = new ArrayList<AbstractParserOptions>();
			m_involvedHandlers.put(handler.getClass(), usedOptions);
		}
		usedOptions.add(handler.getOptions());

		return parserOptions;
	}

	/**
	 * Loads and imports the pre/rec configs to apply for modules for which
	 * pre/rec configs names were specified by system properties
	 * 
	 * @param configs
	 *            the loaded configurations
	 * @param moduleIdsToGenerate
	 *            the configured module ids to generate
	 * @param parserOptions
	 *            the parserOptions of the current load
	 * @param status
	 * @return true if a rec Cfg have been loaded, false in all other cases
	 */
	protected boolean loadAndImportPreRecConfigs(List<AbstractResource> configs,
			Set<String> moduleIdsToGenerate,
			Map<String, String> parserOptions,
			OperationStatus status)
	{
		// Gets the requested pre/rec configurations per module. If none are requested, returns
		// false before any stubs are built.
		Map<String, SchemaRegistry.PreRecConfiguration[]> preCfgs = getPreRecConfigsToImport(
				moduleIdsToGenerate, status);

		if (preCfgs.isEmpty() || !status.isOk())
			return false;

		// Builds the stubs once and shares them across every module and configuration below.
		List<ContainerDataNode> moduleCfgStubs = createCfgStubs(configs, status);
		if (moduleCfgStubs == null || !status.isOk())
			return false;

		boolean recCfgLoaded = false;
		for (Map.Entry<String, SchemaRegistry.PreRecConfiguration[]> entry : preCfgs.entrySet())
		{
			SchemaRegistry.PreRecConfiguration[] preRecCfgs = entry.getValue();
			String moduleId = entry.getKey();
			for (SchemaRegistry.PreRecConfiguration cfg : preRecCfgs)
			{
				if (cfg != null)
				{
					// A new path mapping is built for every configuration loaded.
					LegacyPathMapping mapping = getPreRecPathMapping(configs);
					cfg.load(getModel(), moduleId, moduleCfgStubs, mapping,
							status);
					// Stops at the first failing load and returns whatever the flag was at that
					// point. Rec configurations already loaded still count.
					if (!status.isOk())
						return recCfgLoaded;
					// Only a rec configuration makes the result true. Loading only pre
					// configurations returns false.
					if (!cfg.isPre())
						recCfgLoaded = true;
				}
			}
		}
		
		return recCfgLoaded;
	}
	
	private LegacyPathMapping getPreRecPathMapping(
			List<AbstractResource> configs)
	{
		// no definition path mapping and fuzzy paths are applied while loading
		// the PreRec Configs. Therefore, use empty map for legacy path mapping
		LegacyPathMapping mapping = new LegacyPathMapping(configs, getModel(),
				Collections.emptyMap());
		// The mapping is given an empty definition-path map and has auto mapping switched on
		// before it is handed to the configuration load.
		mapping.setAutoMappingEnabled(true);
		return mapping;
	}
	
	/**
	 * Returns the pre/rec configs to apply for the configured moduleIds to
	 * generate
	 * 
	 * @param moduleIdsToGenerate
	 * @param status
	 * 
	 * @return map with entries for all module IDs requiring pre/rec configs
	 */
	private Map<String, SchemaRegistry.PreRecConfiguration[]> getPreRecConfigsToImport(
			Set<String> moduleIdsToGenerate,
			OperationStatus status)
	{
		// For each module, looks up the system properties "preConfig" and "recConfig" followed by
		// the module ID, e.g. "preConfigCan" for module "Can". Slot 0 holds the pre configuration
		// and slot 1 the rec configuration. The first schema registration that supplies a slot
		// wins, and the search stops once both are filled. A name that no registration knows is
		// reported, but the other slot is still used. Modules with neither property are left out
		// of the map.
		Map<String, SchemaRegistry.PreRecConfiguration[]> preRecCfgs = new HashMap<String, SchemaRegistry.PreRecConfiguration[]>();
		for (String moduleId : moduleIdsToGenerate)
		{
			String preConfigName = SystemProperties.getString(
					"preConfig" + moduleId,
					null);
			String recConfigName = SystemProperties.getString(
					"recConfig" + moduleId,
					null);
			if (preConfigName == null && recConfigName == null)
				continue;
			SchemaRegistry.PreRecConfiguration[] preAndRecConfiguration = new SchemaRegistry.PreRecConfiguration[2];
			
			SchemaRegistry[] schemaRegistrations = SchemaRegistry
					.getSchemaRegistrations(moduleId);
			
			for (SchemaRegistry schemaRegistry : schemaRegistrations)
			{
				if (preConfigName != null && preAndRecConfiguration[0] == null)
					preAndRecConfiguration[0] = schemaRegistry
							.getPreConfiguration(preConfigName);
				if (recConfigName != null && preAndRecConfiguration[1] == null)
					preAndRecConfiguration[1] = schemaRegistry
							.getRecConfiguration(recConfigName);
				if (preAndRecConfiguration[0] != null && preAndRecConfiguration[1] != null)
					break;
			}

			if (preConfigName != null && preAndRecConfiguration[0] == null)
			{
				status.addStatus(ProjectOperationStatus
						.NO_SUCH_PRECONFIGURATION(preConfigName, moduleId));
			}
			if (recConfigName != null && preAndRecConfiguration[1] == null)
			{
				status.addStatus(ProjectOperationStatus
						.NO_SUCH_RECCONFIGURATION(recConfigName, moduleId));
			}
			
			if (preAndRecConfiguration[0] != null
					|| preAndRecConfiguration[1] != null)
				preRecCfgs.put(moduleId, preAndRecConfiguration);
		}
		return preRecCfgs;
	}

	/**
	 * Creates module config stubs matching the module configurations contained
	 * in the tool and legacy schemas from which the module configurations have
	 * been loaded
	 * 
	 * @return the module configurations stubs or null in case of errors
	 */
	private List<ContainerDataNode> createCfgStubs(List<AbstractResource> configs,
			OperationStatus status)
	{
		// Builds one empty module configuration per distinct AS path found in the loaded
		// resources. For example, "/Pkg/Sub/CanCfg" splits at the last slash into package path
		// "Pkg/Sub" and config name "CanCfg". The first character is dropped as the leading slash.
		// Any failure returns null, discarding stubs already built.
		List<ContainerDataNode> moduleCfgStubs = new ArrayList<ContainerDataNode>();
		// create the module configurations only once
		Set<String> createdPaths = new HashSet<String>();

		for (AbstractResource cfg : configs)
		{
			ContainerDataNode[] all = getModuleConfigurations(cfg.getURI(),
					status);
			for (ContainerDataNode moduleCfg : all)
			{
				String path = null;
				try
				{
					path = PathPointer.getWithoutType(moduleCfg
							.getPathOfNode("ASPath"));
				}
				catch (InvalidOperationException ex)
				{
					status.addStatus(ex.getStatus());
					return null;
				}
				// Set.add returns false for a path already seen, so duplicates across resources
				// create only one stub.
				if (createdPaths.add(path))
				{
					int index = path.lastIndexOf('/');
					String pkgPath = path.substring(1, index); // remove leading
															// slash
					String configName = path.substring(index + 1);
					ISchemaNode modDefSchemaNode = ModuleHandle.getDefSchemaNode(
							getModel(), moduleCfg, status);
					if (modDefSchemaNode == null || !status.isOk())
						return null;
					

					ContainerDataNode moduleCfgStub = ModuleConfiguration.create(
							modDefSchemaNode, pkgPath, configName, false, status);
					if (moduleCfgStub == null || !status.isOk())
						return null;
					moduleCfgStubs.add(moduleCfgStub);
				}
			}
		}
		return moduleCfgStubs;
	}
	
	/**
	 * Initializes the definition path mapping cache
	 * 
	 * @param sourceModels
	 *            a list of loaded source models, that contain information about
	 *            definition path hierarchy of their schema source
	 * @param model
	 *            the model
	 * @param options
	 *            the parser options that have been used to load the source
	 *            models
	 * @param status
	 */
	protected void initPathMapping(List<AbstractResource> sourceModels,
			DataModel model, Map<String, String> options, OperationStatus status)
	{
		// Builds the legacy mapping from the loaded source models and fills its caches. It must
		// run before getPossibleSchemaPathMappings, mapAllDefinitionRefs or mapAllReferences.
		m_pathMapping = new LegacyPathMapping(sourceModels, m_model, options);
		m_pathMapping.initializeMappingCaches(status);
	}

	protected List<String> getPossibleSchemaPathMappings(IDataNode moduleConfig)
			throws InvalidOperationException
	{
		return m_pathMapping.getPossibleSchemaPathMappings(moduleConfig);
	}

	protected void mapAllDefinitionRefs(IDataNode moduleConfig,
			String moduleASPath, OperationStatus status)
	{
		// since the path mapping is not yet initialized containing all legacy
		// schemas, we have to cut off the configuration name from the module
		// config path using strings only
		String moduleName = m_pathMapping.getModuleNamefromDefPath(moduleASPath);
		// Definition references are mapped relative to the module name taken from the AS path, not
		// to the full configuration path.
		m_pathMapping.mapDefinitionRefs(moduleConfig, moduleName, status);
	}
	
	protected void mapAllReferences(IDataNode moduleConfig, OperationStatus status)
	{
		m_pathMapping.mapReferences(moduleConfig, status);
	}
	
	/**
	 * Saves the model into one file through the writer handler for the content type. A null
	 * content type or a missing registration reports UNKNOWN_CONTENT_TYPE_WRITE_FILE, using "" for
	 * a null type.
	 */
	public void doWriteConfigurationFile(File configFile, ContentType contentType, boolean writeDefaults, OperationStatus status)
	{

		AbstractLegacyHandler handler = getWriterLegacyHandler(contentType,
				status);
		if (!status.isOk())
			return;
		
		if (handler == null)
		{
			status.addStatus(GeneratorOperationStatus
					.UNKNOWN_CONTENT_TYPE_WRITE_FILE(configFile,
							contentType == null ? "" : contentType.toString()));
			return;
		}

		// The handler's own writer options come first. The generator save options are then merged
		// over them, so on a shared key the generator's value wins.
		Map<String, String> parserOptions = handler.getWriterOptions(useUnixLf());
		
		parserOptions.putAll(getGeneratorSaveParserOptions(writeDefaults));
		
		// Any save failure, or a null options map returned by the handler, is reported as
		// HANDLER_SAVE_PROBLEM for this file.
		Map<String, String> options = handler.save(this, m_model, configFile, contentType, parserOptions, status);
		if (status.isOk() && options != null)
		{
			// store back used options in case the handler changed them (like
			// fragmentation mixed schemas)
			if (options != null)
				parserOptions.putAll(options);
		}
		else
			status.addStatus(FrameworkOperationStatus.HANDLER_SAVE_PROBLEM(configFile));
	}

	private Map<String, String> getGeneratorSaveParserOptions(boolean writeDefaults)
	{
		// UnixLF is added only when it is true, so the key is never present with "false".
		Map<String, String> m = getSaveParserOptions(writeDefaults);
		if (useUnixLf())
			m.put(PARSER_OPTION_UNIX_LF, "true");

		return m;
	}

	/**
	 * Returns the parser options that control on which ECU Configuration models
	 * are saved.
	 * 
	 * @param writeDefaults
	 * @return a map with the parser options as keys mapped to either
	 *         "true" or "false"
	 */
	public static Map<String, String> getSaveParserOptions(boolean writeDefaults)
	{
		// Turns system properties into string-valued save options. Validate, uuids and
		// writeXPathAttributes are always present and default to "true". writeDefaults appears
		// only when the argument is true or the property is set, and a set property overrides the
		// argument. With argument false and the property set to true, the result is "true". With
		// argument true and the property unset, getBoolean falls back to true.
		HashMap<String, String> m = new HashMap<String, String>();

		if (writeDefaults
				|| SystemProperties
						.isSet("writeDefaults"))
		{
			writeDefaults = SystemProperties.getBoolean(
					"writeDefaults",
					writeDefaults);
			String value = writeDefaults ? "true"
					: "false";
			m.put("writeDefaults", value);
		}

		boolean validate = SystemProperties.getBoolean(
				"Validate", true);
		m.put("Validate",
				validate ? "true" : "false");
		
		boolean uuids = SystemProperties.getBoolean(
				"uuids", true);
		m
				.put("uuids",
						uuids ? "true" : "false");

		boolean writeXPathAttributes = SystemProperties.getBoolean(
				"writeXPathAttributes", true);
		m.put("writeXPathAttributes",
				writeXPathAttributes ? "true" : "false");

		return m;
	}
	
	public void doLoadSchemaFiles(String moduleId, OperationStatus status)
	{
		try
		{
			// The module is loaded into the current model. An InvalidOperationException becomes a
			// status entry instead of escaping to the caller.
			ModuleHandle handle = new ModuleHandle(null, moduleId, m_model);
			handle.load(status);
		}
		catch (InvalidOperationException e)
		{
			status.addStatus(e.getStatus());
		}
	}
	
	// session handling
	private void doStartSession()
	{
		// The registry receives the variables as they are before "session" is added. The new ID is
		// published as a variable afterwards, so later run configs can see it.
		m_sessionId = CodeGeneratorRegistry.INSTANCE.startSession(getVariables());
		
		setVariable("session", Integer
				.toString(m_sessionId));
	}
	
	private void doFinishSession()
	{
		// Closes the session opened by doStartSession. It is called from postGenerate and at the
		// end of the static runGeneratorsForModule.
		CodeGeneratorRegistry.INSTANCE.finishSession(m_sessionId);
	}
	
	private String getGenerateConfigsParam(OperationStatus status)
	{
		// Seeded with the user-configured module IDs. Only when that set is empty does it fall
		// back to the parent names of all loaded module configurations. The result is
		// space-separated, in insertion order, without duplicates.
		Set<String> generateConfigs = new LinkedHashSet<String>(
				getUserConfiguredModuleIdsToGenerate());
		if (generateConfigs.isEmpty())
		{
			Set<IDataNode> loadedConfigs = getAllLoadedModuleConfigurations(status);
			if (!status.isOk())
				return "";
			for (IDataNode configNode : loadedConfigs)
			{
				generateConfigs.add(configNode.getParent().getName());
			}
		}
		return StringUtils.join(generateConfigs, " ");
	}
	
	private String getGenerateModulesParam(OperationStatus status)
	{
		Map<String, List<String>> moduleIdsToConfigPaths = getModuleConfigurations(status);
		// Gives the space-joined module IDs that have configurations to generate, or "" when there
		// are none or the lookup failed.
		return !moduleIdsToConfigPaths.isEmpty() && status.isOk() ?
				StringUtils.join(moduleIdsToConfigPaths.keySet(), " ") :
				"";
	}
	
	private String getEnabledConfigsParam(OperationStatus status)
	{
		List<IDataNode> enabledConfigNodes = getEnabledConfigNodes(status);
		if (!status.isOk())
			return "";
		LinkedHashSet<String> configNames = new LinkedHashSet<String>();
		for (IDataNode node : enabledConfigNodes)
		{
			// Each enabled configuration contributes its parent's name once, in first-seen order.
			configNames.add(node.getParent().getName());
		}
		
		return StringUtils.join(configNames, " ");
	}

	private String getEnabledModulesParam(OperationStatus status)
	{
		List<IDataNode> enabledConfigNodes = getEnabledConfigNodes(status);
		if (!status.isOk())
			return "";
		LinkedHashSet<String> moduleIds = new LinkedHashSet<String>();
		for (IDataNode configNode : enabledConfigNodes)
		{
			// One unresolved module, or any failure, makes the whole parameter "" instead of a
			// partial list.
			String moduleId = getModuleId(configNode, status);
			if (moduleId == null || !status.isOk())
				return "";
			moduleIds.add(moduleId);
		}
		
		return StringUtils.join(moduleIds, " ");
	}
	
	private String[] getConfigNamesFromPaths(List<String> paths)
	{
		// A null list stays null. Otherwise the result keeps the input order and any duplicates,
		// one last path element per path.
		if (paths == null)
			return null;
		
		List<String> configNames = new ArrayList<String>();
		for (String path : paths)
		{
			String configName = ASPathPointer.getLastPathElement(path);
			configNames.add(configName);
		}
		return configNames.toArray(new String[configNames.size()]);
	}
	
	/**
	 * Maps numeric modes to the names handed to generators. Mode 7 yields the first command-line
	 * argument stored by parseComandline. Any value outside 0 to 8 throws.
	 */
	private String getModeString(int mode)
	{
		switch (mode)
		{
		case 0:
			return "none";
		case 1:
			return "generate";
		case 2:
			return "verify";
		case 3:
			return "list";
		case 4:
			return	"tree";
		case 5:
			return	"convert";
		case 6:
			return "vsmd";
		case 7:
			return m_specialGeneratorMode;
		case 8:
			return "listmodes";
		default:
			throw new IllegalStateException("unknown mode " + mode);
		}
	}
	
	@Override
	protected boolean doParseCommandLine(int mode, CommandLineOptions clo,
		OperationStatus status)
	{
		// handle default modes
		boolean modeHandeled = super.doParseCommandLine(mode, clo, status);
		if (modeHandeled)
			return true;
		
		switch (mode)
		{
		case 7:
		{
			if (clo.hasOption("c"))
			{
				optionConfigPath(clo
						.getOptionValue("c"),
					status);
			}
			if (clo.hasOption("o"))
			{
				optionOutputPath(clo
						.getOptionValue("o"));
			}
			if (clo.hasOption("d"))
			{
				// All values of -d are passed together in one call.
				optionDefine(
					clo.getOptionValues("d"),
					status);
			}
			if (clo.hasOption("u"))
			{
				optionUnixLf();
			}
			if (clo.hasOption("g"))
			{
				optionModuleIdsToGenerate(clo
						.getOptionValues("g"));
			}
			if (clo.hasOption("v"))
			{
				optionConfigPathsToGenerate(clo
						.getOptionValues("v"));
			}
			if (clo.hasOption("a"))
			{
				optionVerifyAll();
			}

			if (clo.hasOption("n"))
				optionLoadConfigs(clo
						.getOptionValues("n"));
			// Every free argument on the command line is passed to argumentConfigFile.
			for (String file : clo.getVarArgument())
			{
				argumentConfigFile(file, status);
			}
			// create output dir after parsing args
			if (m_outputPath != null)
			{
				// The directory is created only after all options are parsed, so the directory
				// given with -o is the one created. If creation fails, parsing fails.
				DefaultGenerator.mkdir(m_outputPath, status);
				if (!status.isOk())
					return false;
			}
			return true;
		}
		case 8:
		{
			// Listing modes needs no files, so both directories are cleared.
			m_configPath = null;
			m_outputPath = null;
			return true;
		}
		default:
			return false;
		}
	}
	
	@Override
	protected boolean doRunECUGenerator(int mode, OperationStatus status)
	{
		// handle default modes
		boolean modeHandeled = super.doRunECUGenerator(mode, status);
		if (modeHandeled)
			return true;

		// Only modes 1, 2 and 7 load with the generate flag. Of those, only 7 can reach the switch
		// here.
		boolean generate = mode == 1 || mode == 2 || mode == 7;
		Map<String, String> parserOptions = getLoadParserOptions(generate);


		switch (mode)
		{
		case 7:
		{
			// start code generation
			loadSchemas(status);
			// Each step returns true even on failure, since the outcome travels in the status.
			// stampSummary is reached only if loading and post-processing succeed.
			if (!status.isOk())
				return true;
			// A null argument asks for the default target content type.
			loadConfigurations(getTargetContentType(null), parserOptions, status);
			if (!status.isOk())
				return true;
			
			doPostLoadAllResources(status);
			if (!status.isOk())
				return true;

			verifyOrGenerate(mode, status);
			
			stampSummary();
			return true;
		}
		case 8:
		{
			listModes(status);
			return true;
		}
		default:
			return false;
		}
	}
	
	private void listModes(OperationStatus status)
	{
		// Reports generators and their modes as a single LIST_MODES status instead of printing
		// them. An entry with key "Can" and value " generate" adds "\nCan : generate".
		Map<String, String> modes = CodeGeneratorRegistry.INSTANCE
				.getSupportedModesPerGenerator();

		Iterator<Map.Entry<String, String>> itSupportedModes = modes.entrySet()
				.iterator();
		StringBuilder buffer = new StringBuilder();
		while (itSupportedModes.hasNext())
		{
			Map.Entry<String, String> pairs = itSupportedModes.next();
			String moduleId = pairs.getKey();
			String modesPerId = pairs.getValue();

			buffer.append("\n");
			buffer.append(moduleId);
			buffer.append(" :");
			buffer.append(modesPerId);
		}

		status.addStatus(CodeGeneratorOperationStatus.LIST_MODES(buffer
				.toString()));
	}
	
	@Override
	public CommandLineOptions parseComandline(String[] args,
			OperationStatus status)
	{
		// let super class parse command line
		CommandLineOptions clo = super.parseComandline(args, status);
		// remember the code generator name or "listmodes"
		if (clo != null && clo.getArgumentSize() > 0)
		{
			// The first positional argument, for example a generator name, becomes the name that
			// getModeString returns for mode 7.
			m_specialGeneratorMode = clo.getArgumentAt(0);
		}
		return clo;
	}
	
	@Override
	protected ECUCGeneratorCommandLineOptionConfig getCommandLineConfigs(String[] args)
	{
		// Assumes args has at least one element, since the fallback reads args[0].
		ECUCGeneratorCommandLineOptionConfig cmdLineConfigs = super.getCommandLineConfigs(args);
		if (cmdLineConfigs != null)
			return cmdLineConfigs;
		
		for (ECUCGeneratorCommandLineOptionConfig config : CLO_CONFIGS)
		{
			if (config.canHandleCmdLineMode(args[0]))
				return config;
		}
		return null;
	}
	
	public static CommandLineOptions getCommandLineOptions(String command,
			String[] args)
	{
		// For any command other than "legacy", the command itself becomes args[0] and selects the
		// option set. For example, "make" with ["-c","x"] becomes ["make","-c","x"].
		if (!"legacy".equals(command))
			args = lorlara.tresos.lib2.util.Arrays.insertAt(args, 0, command);

		// A fresh, uninitialised instance is used only to choose the option configuration.
		ECUCGeneratorCommandLineOptionConfig config = new ECUCGeneratorLegacy()
				.getCommandLineConfigs(args);
		if (config == null)
			return null;

		return config.createCommandLineOptions(args);
	}
	
	/**
	 * Sorts and merges URIs with the same content type into one entry
	 * 
	 * @param configURIs
	 * @param status
	 * @return sorted and merged pairs of URIs and content types or null in case
	 *         of problems
	 */
	protected Vector<Pair<URI, ContentType>> preprocessConfigURIs(
			Vector<Pair<URI, ContentType>> configURIs, OperationStatus status)
	{
		// Groups consecutive URIs of the same content type and lets the handler for each run merge
		// them. Runs are not sorted globally: types A, A, B, A give three groups, [A,A], [B] and
		// [A], in input order. An empty input is returned as the same object.
		if (configURIs.size() == 0)
			return configURIs;
		
		// possibly use a map for content types to support sorted arrays
		Vector<Pair<URI, ContentType>> resultURIs = new Vector<Pair<URI, ContentType>>();
		List<URI> currentURIs = null;
		ContentType currentType = null;
		for (Pair<URI, ContentType> pair : configURIs)
		{
			URI fileURI = pair.getFirst();
			ContentType type = pair.getLast();
			
			// if no content type has been specified try to automatically detect
			type = fileURI.autoDetectContentType(type, status);
			if (!status.isOk())
			{
				return null;
			}
			if (type == null)
			{
				status
						.addStatus(CodeGeneratorOperationStatus
								.CONTENT_TYPE_CANNOT_BE_DETERMINE(fileURI
										.getFile()));
				return null;
			}
			if (!type.equals(currentType))
			{
				// previous content type changed
				if (currentType != null)
				{
					List<Pair<URI, ContentType>> mergedURIs = mergeURIs(
							currentURIs, currentType, status);
					if (!status.isOk())
						return null;
					resultURIs.addAll(mergedURIs);
				}
				// A new run starts on each type change, and the previous run is merged before it.
				currentURIs = new ArrayList<URI>();
				currentType = type;
			}
			currentURIs.add(fileURI);
		}
		// handle last URIs
		List<Pair<URI, ContentType>> mergedURIs = mergeURIs(currentURIs,
				currentType, status);
		if (!status.isOk())
			return null;
		resultURIs.addAll(mergedURIs);

		return resultURIs;
	}
	
	/**
	 * Merges the given URIs if possible with the contentType given
	 * 
	 * @param uris
	 * @param contentType
	 * @param status
	 * @return a list of URIs merged and/or splitted to respect possible overlaps
	 *         or groups of files that must not be merged
	 */
	private List<Pair<URI, ContentType>> mergeURIs(List<URI> uris,
			ContentType contentType, OperationStatus status)
	{
		List<Pair<URI, ContentType>> resultURIs = new ArrayList<Pair<URI, ContentType>>();

		// A missing reader handler reports UNKNOWN_CONTENT_TYPE and yields an empty list, not
		// null.
		AbstractLegacyHandler handler = getReaderLegacyHandler(contentType, status);
		if (!status.isOk())
			return null;
		if (handler == null)
		{
			status.addStatus(GeneratorOperationStatus
					.UNKNOWN_CONTENT_TYPE(contentType.toString()));
			return resultURIs;
		}
		
		// The handler alone decides how the URIs are grouped, split or merged. Each returned URI
		// is paired with the run's content type.
		List<URI> acceptedURIs = handler.getAcceptedURIs(uris, contentType,
				status);
		if (!status.isOk())
			return null;
		for (URI acceptedURI : acceptedURIs)
		{
			resultURIs.add(new Pair<URI, ContentType>(acceptedURI, contentType));
		}
		return resultURIs;
	}
	
	/*
	 * Runs the generators for the given modules and collects the marker stati
	 * of the data model.
	 */
	protected void doVerifyOrGenerate(LinkedHashMap<String, List<String>> sortedModuleMap, OperationStatus status)
	{
		// Must be set before runGenerators, which calls back getModuleIdsToGenerate and
		// getRunConfigs on this object.
		m_modulesToGenerate = sortedModuleMap;
		
		OperationStatus genStatus = OperationStatus.getOkStatus();
		try
		{
			// Generator problems are collected in a separate status. The finally block then adds
			// marker stati first and generator stati after them, even if a generator throws.
			GeneratorRunUtils.runGenerators(this, null, genStatus);
		}
		finally
		{
			// add marker stati
			for (INodeMarker marker : getDataModel().getMarkers())
			{
				OperationStatus markerStatus = marker.getStatus();
				if (!markerStatus.isAbsolutelyOk())
				{
					status.addStatus(markerStatus);
				}
			}

			if (!genStatus.isAbsolutelyOk())
			{
				status.moveSubStati(genStatus);
			}
		}
	}
	
	@Deprecated
	private void runGeneratorsForModules(IGeneratorConstants.Step step, LinkedHashMap<String, List<String>> sortedModuleMap, OperationStatus status)
	{
		// Runs generators in the order config class, then module, then generator description, then
		// config path. Each module gets its own status, which is attached to the caller only when
		// it is not absolutely ok.
		for (ImplConfigClassAttribute.ConfigClass configClass : CONFIG_CLASSES_ALL)
		{
			for (String moduleId : sortedModuleMap.keySet())
			{
				OperationStatus s = OperationStatus.getOkStatus();
				
				// make a global stamp for surrounding generators
				if (moduleId != null)
					stamp(null);
				
				CodeGeneratorDescription[] genDescs = CodeGeneratorRegistry.INSTANCE
						.getGeneratorDescriptions(step, moduleId,
								getModeString(getMode()), configClass);
				for (CodeGeneratorDescription genDesc : genDescs)
				{
					List<String> configPaths = sortedModuleMap.get(moduleId);
					for (String configPath : configPaths)
					{
						// Every run config receives the full list of the module's config names, in
						// addition to the single path it is built for.
						LegacyGeneratorRunConfig runConfig = new LegacyGeneratorRunConfig(
								genDesc, getModeString(), step, configClass,
								moduleId, configPath,
								getConfigNamesFromPaths(configPaths),
								getOutputPath().getAbsolutePath(), getModel(),
								getInitialParameters(status), getVariables(), s);
						// check if run config could be created and print generator message
						if (!status.isOk())
							break;
						final ICodeGenerator generator = genDesc
								.createNewGenerator();
						// A generator runs only if its init left the module status ok.
						generator.init(runConfig, s);
						if (s.isOk())
						{
							generator.run(null, s);
						}
					}
				}
				
				//stamp for the surrounding generators
				if (moduleId != null)
					stamp("Generated " + moduleId);
				
				// set global module status
				if (!s.isAbsolutelyOk())
					status.addSubStati(s);
			}
		}
	}

	@Deprecated
	public static void runGeneratorsForModule(String mode, DataModel model,
			String moduleId, IGeneratorConstants.Step step, String[] configs,
			Map<String, String> parameters, Map<String, String> variables,
			String outputPath, OperationStatus status)
	{
		// Lets outside code run one module's generators without the command line. It makes a fresh
		// instance, opens a session so the "session" variable exists, forces mode 7 with the given
		// mode name, and uses the given model and output path.
		ECUCGeneratorLegacy generator = new ECUCGeneratorLegacy();
		// neccessary to init variables that contain session ID...
		generator.doStartSession();

		generator.setMode(7);
		generator.m_specialGeneratorMode = mode;
		generator.m_model = model;

		// parameters are the standard set of generator parameters accessible by
		// ${param:xyz} but only read internally for init of generator run
		// variables configs
		// variables are just "system" properties store for internal usage
		generator.m_parameters = parameters;
		if (variables != null)
		{
			for (String key : variables.keySet())
			{
				generator.setVariable(key, variables.get(key));
			}
		}

		generator.m_outputPath = new File(outputPath);

		LinkedHashMap<String, List<String>> moduleMap = new LinkedHashMap<String, List<String>>();
		// No configs gives a single null config path, so each generator runs once without a
		// configuration.
		if (configs == null || configs.length == 0)
			moduleMap.put(moduleId, Collections.singletonList((String) null));
		else
			moduleMap.put(moduleId, Arrays.asList(configs));

		generator.runGeneratorsForModules(step, moduleMap, status);

		generator.doFinishSession();
	}


	/**
	 * Returns the preset parameters if there are any. Otherwise it rebuilds the map on every call,
	 * which getRunConfigs does once per run config. "modules" and "enabledModules" share one
	 * computed string. A failed lookup leaves its parameter as "".
	 */
	public Map<String, String> getInitialParameters(OperationStatus status)
	{
		if (m_parameters != null)
		{
			return m_parameters;
		}
		else
		{
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("UnixLf", Boolean
					.toString(useUnixLf()));

			// try to get the enabled modules / configurations, if we run within
			// the launcher context
			String enabledModules = getEnabledModulesParam(status);
			parameters.put("modules",
					enabledModules);
			parameters.put("generateModules",
					getGenerateModulesParam(status));
			parameters.put("generateConfigs",
					getGenerateConfigsParam(status));
			parameters.put("enabledModules",
					enabledModules);
			parameters.put("enabledConfigs",
					getEnabledConfigsParam(status));
			parameters.put("mode", getModeString());

			return parameters;
		}
	}
	

	/**
	 * A null type, or no reader registration, gives null. Otherwise a handler comes from
	 * createLegacyHandler on every call.
	 */
	private static AbstractLegacyHandler getReaderLegacyHandler(ContentType contentType, OperationStatus s)
	{
		if (contentType == null)
			return null;
		LegacyHandlerRegistry registry = LegacyHandlerRegistry.getReaderRegistration(contentType, s);
		if (registry == null)
			return null;
		return registry.createLegacyHandler();
	}
	
	/**
	 * Writer counterpart of getReaderLegacyHandler, with the same null rules.
	 */
	private static AbstractLegacyHandler getWriterLegacyHandler(ContentType contentType, OperationStatus status)
	{
		if (contentType == null)
			return null;
		LegacyHandlerRegistry registry = LegacyHandlerRegistry
				.getWriterRegistration(contentType, status);
		if (registry == null)
			return null;
		return registry.createLegacyHandler();
	}
	
	/**
	 * Checks that the generator runs in a supported mode
	 */
	@Override
	public void preGenerate(OperationStatus status)
	{
		// Only modes 1, 2 and 7 may generate. Any other mode throws before generation starts.
		if (getMode() != 2 && getMode() != 1 && getMode() != 7)
			throw new IllegalStateException("Unknown mode " + getMode());
	}
	
	@Override
	public void postPreIndependent(OperationStatus status)
	{
	// do nothing
	}
	
	@Override
	public void postGenerate(OperationStatus status)
	{
		// The profiling result is written into the output directory before the session from doInit
		// is closed.
		if (GeneratorProfiler.isProfilingActive())
			GeneratorProfiler.createResult(getOutputPath().getAbsoluteFile());
		doFinishSession();
	}
	
	@Override
	public ImplConfigClassAttribute.ConfigClass[] getConfigClasses()
	{
		return CONFIG_CLASSES_ALL;
	}
	
	@Override
	public Set<String> getModuleIdsToGenerate(OperationStatus status)
	{
		// Returns the live key set of the stored map, in the order the modules were sorted.
		if (m_modulesToGenerate != null)
			return m_modulesToGenerate.keySet();
		else
		{
			status.addStatus(GeneratorOperationStatus
					.GENERATOR_NOT_INITIALIZED());
			return Collections.emptySet();
		}
	}
	
	@Override
	public void generatorStarted(ICodeGenerator generator)
	{
		// Starts the timing stamp that generatorFinished closes. Generators without a module ID
		// are not stamped.
		String moduleId = generator.getConfig().getModuleId();
		if (moduleId != null)
			stamp(null);
	}
	
	@Override
	public void generatorFinished(ICodeGenerator generator)
	{
		String moduleId = generator.getConfig().getModuleId();
		// Closes the stamp opened in generatorStarted and labels it with the module ID.
		if (moduleId != null)
			stamp("Generated " + moduleId);
	}
	
	@Override
	public String getModeString()
	{
		return getModeString(getMode());
	}
	

	@Override
	public AbstractGeneratorRunConfig[] getRunConfigs(IGeneratorConstants.Step step, ImplConfigClassAttribute.ConfigClass configClass,
			String moduleId, CodeGeneratorDescription genDesc,
			OperationStatus status)
	{
		// A module with no config paths gets a single run config with null path and names.
		// Otherwise it gets one config per path, each also carrying the names of all the module's
		// paths. For paths [p1, p2] this gives two configs, both listing the names of p1 and p2.
		List<String> configPaths = m_modulesToGenerate.get(moduleId);
		
		AbstractGeneratorRunConfig[] ret;
		if (configPaths == null || configPaths.size() == 0)
		{
			ret = new AbstractGeneratorRunConfig[] { new LegacyGeneratorRunConfig(
					genDesc, getModeString(), step, configClass, moduleId,
					null, null, getOutputPath().getAbsolutePath(), getModel(),
					getInitialParameters(status), getVariables(), status) };
		}
		else
		{
			ret = new AbstractGeneratorRunConfig[configPaths.size()];

			for (int i = 0; i < configPaths.size(); ++i)
			{
				String[] configNames = getConfigNamesFromPaths(configPaths);
				ret[i] = new LegacyGeneratorRunConfig(genDesc,
						getModeString(), step, configClass, moduleId,
						configPaths.get(i), configNames,
						getOutputPath().getAbsolutePath(), getModel(),
						getInitialParameters(status), getVariables(), status);
			}
		}
		
		return ret;
	}
	
	@Override
	public DataModel getDataModel()
	{
		return m_model;
	}
	
	@Override
	public boolean verifyConfiguration(OperationStatus status)
	{
		// Returns true at once when verification is off.
		if (!isVerifyEnabled())
			return true;
		boolean isVerifyMode = getMode() == 2;
		boolean continueWithGeneration = true;
		
		Set<IDataNode> moduleConfigs;
		// The "a" option (verify all) widens the check from the configurations to generate to
		// every loaded module configuration.
		if (isVerifyAll())
		{
			moduleConfigs = getAllLoadedModuleConfigurations(status);
		}
		else
		{
			moduleConfigs = getModuleConfigurationsToGenerate(status);
		}
		if (!status.isOk())
			return false;

		for (IDataNode moduleConfig : moduleConfigs)
		{
			try
			{
				String configPath = PathPointer.getWithoutType(moduleConfig
						.getPathOfNode("ASPath"));

				// make a stamp for the verbose logging
				stamp();
				status
						.addStatus(GeneratorOperationStatus
								.VERIFY_MODULE_CONFIGURATION(configPath));

				// do the verification
				VerifyJob.INSTANCE.verifyNodeTreesImmediately(Collections.singletonList(moduleConfig), new NullProgressMonitor());

				// if in generation mode stop if there are failures in the
				// constraints of the module
				if (!isVerifyMode && continueWithGeneration)
				{
					for (INodeMarker marker : DataModel
							.getMarkers(moduleConfig))
					{
						if (!marker.getStatus().isOk())
						{
							continueWithGeneration = false;
							break;
						}
					}
				}
				// make a stamp for the verbose logging
				stamp("Verified module configuration " + configPath);
			}
			catch (InvalidOperationException ex)
			{
				// A configuration whose AS path cannot be read stops verification and returns
				// false.
				status.addStatus(ex.getStatus());
				return false;
			}
		}
		return continueWithGeneration;
	}
	
	private LinkedHashSet<IDataNode> getModuleConfigurationsToGenerate(OperationStatus status)
	{
		LinkedHashSet<IDataNode> result = new LinkedHashSet<IDataNode>();
		// Flattens the config paths of all modules and resolves each as "ASPath:" plus the path,
		// outside the system model. Non-data nodes are skipped, and the LinkedHashSet keeps
		// first-seen order without duplicates.
		Collection<List<String>> configPathsToGenerate = getModuleConfigurations(status).values();
		@SuppressWarnings("unchecked")
		List<String> configPathsToGenerateFlat = configPathsToGenerate.stream()
				.flatMap(List::stream).collect(Collectors.toList());
		for (String configPathToGenerate : configPathsToGenerateFlat)
		{
			try
			{
				INode node = m_model.getNode("ASPath:" + configPathToGenerate,
					PathPointer.TargetModel.NO_SYSTEM);
				if (node instanceof IDataNode)
				{
					result.add((IDataNode) node);
				}
			}
			catch (InvalidOperationException ex)
			{
				// The first lookup failure returns the nodes resolved so far.
				status.addStatus(ex.getStatus(), ex);
				return result;
			}
		}
		return result;
	}
	
	private boolean isVerifyEnabled()
	{
		return m_isVerifyEnabled;
	}

}
