/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.asc.utility.ModuleDefinition;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.marker.NodeVerifier;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.Pair;
import lorlara.tresos.lib2.util.SystemProperties;

/**
 * The command-line generator: parses the mode and its options, loads schemas and configuration
 * files into one data model, then verifies, generates, lists, prints or converts them.
 * Modes: 1 generate, 2 verify, 3 list, 4 tree, 5 convert, 6 vsmd (writes the schema trees of the module
 * definitions), 9 vsmdcheck (reads module definition files and lists their definitions), 10 listrules
 * (lists the verification rules); subclasses add their own.
 */
public abstract class AbstractECUCGenerator extends AbstractECUCGeneratorBase {
    private static final String[] FLAGS = { "u", "a" };
    private static final String[] PARAMS = { "c", "o", "d", "n", "g", "v", "t" };
    private static final ECUCGeneratorCommandLineOptionConfig[] CONFIGS = {
            new ECUCGeneratorCommandLineOptionConfig("generate", 1, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("verify", 2, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("list", 3, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("tree", 4, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("convert", 5, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("xdmconvert", 5, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("vsmd", 6, FLAGS, null, PARAMS, 1, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("vsmdcheck", 9, FLAGS, null, PARAMS, 2, -1, 0, true),
            new ECUCGeneratorCommandLineOptionConfig("listrules", 10, null, null, null, 1, 1, -1, true) };

    /** Folder of the configuration files (relative file arguments are resolved against it). */
    protected File m_configPath;
    /** Folder of the generated files. */
    protected File m_outputPath;
    /** The model all schemas and configurations are loaded into. */
    protected DataModel m_model;

    private int m_mode;
    private boolean m_unixLf;
    private boolean m_verifyAll;
    private ContentType m_targetType;
    private final Map<String, String> m_variables = new LinkedHashMap<>();
    private final Set<String> m_moduleIds = new LinkedHashSet<>();
    private final List<String> m_configPathsToGenerate = new ArrayList<>();
    private final Set<String> m_configNamesToLoad = new LinkedHashSet<>();
    private final Vector<Pair<URI, ContentType>> m_configURIs = new Vector<>();
    private final List<AbstractResource> m_resources = new ArrayList<>();
    private final long m_start = System.currentTimeMillis();
    private long m_lastStamp = m_start;

    // ---- the run

    /** Runs the command line: mode name first, then its options and arguments. */
    public void run(String[] args, OperationStatus status) {
        if (args.length > 0 && "legacy".equals(args[0])) {
            args = Arrays.copyOfRange(args, 1, args.length);
        }
        if (args.length == 0) {
            doUsage(status);
            return;
        }
        // parsed first: the -D properties it sets are read by doInit
        CommandLineOptions clo = parseComandline(args, status);
        if (clo == null || !status.isOk()) {
            if (status.isOk()) {
                status.addStatus(GeneratorOperationStatus.UNKOWN_MODE(args[0]));
            }
            doUsage(status);
            return;
        }
        doInit(status);
        if (!status.isOk()) {
            return;
        }
        setMode(getCommandLineConfigs(args).getMode());
        if (!doParseCommandLine(m_mode, clo, status)) {
            if (status.isOk()) {
                status.addStatus(GeneratorOperationStatus.UNKOWN_MODE(args[0]));
            }
            return;
        }
        if (!status.isOk()) {
            return;
        }
        if (!doRunECUGenerator(m_mode, status) && status.isOk()) {
            status.addStatus(GeneratorOperationStatus.UNKOWN_MODE(args[0]));
        }
    }

    protected void doInit(OperationStatus status) {
        m_model = new DataModel();
    }

    /** Called when the command line cannot be used; subclasses print their help. */
    protected void doUsage(OperationStatus status) {
    }

    public CommandLineOptions parseComandline(String[] args, OperationStatus status) {
        ECUCGeneratorCommandLineOptionConfig config = getCommandLineConfigs(args);
        if (config == null) {
            status.addStatus(GeneratorOperationStatus.UNKOWN_MODE(args.length > 0 ? args[0] : ""));
            return null;
        }
        return config.createCommandLineOptions(args);
    }

    /** The option configuration of the mode named by args[0], or null. */
    protected ECUCGeneratorCommandLineOptionConfig getCommandLineConfigs(String[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        for (ECUCGeneratorCommandLineOptionConfig config : CONFIGS) {
            if (config.canHandleCmdLineMode(args[0])) {
                return config;
            }
        }
        return null;
    }

    /** Takes over the options of the default modes; false for other modes. */
    protected boolean doParseCommandLine(int mode, CommandLineOptions clo, OperationStatus status) {
        if (!isOwnMode(mode)) {
            return false;
        }
        if (clo.hasOption("c")) optionConfigPath(clo.getOptionValue("c"), status);
        if (clo.hasOption("o")) optionOutputPath(clo.getOptionValue("o"));
        if (clo.hasOption("d")) optionDefine(clo.getOptionValues("d"), status);
        if (clo.hasOption("u")) optionUnixLf();
        if (clo.hasOption("a")) optionVerifyAll();
        if (clo.hasOption("g")) optionModuleIdsToGenerate(clo.getOptionValues("g"));
        if (clo.hasOption("v")) optionConfigPathsToGenerate(clo.getOptionValues("v"));
        if (clo.hasOption("n")) optionLoadConfigs(clo.getOptionValues("n"));
        if (clo.hasOption("t")) m_targetType = new ContentType(clo.getOptionValue("t"));
        for (String file : clo.getVarArgument()) {
            argumentConfigFile(file, status);
        }
        if (m_outputPath != null && mode != 5 && mode != 6) {
            DefaultGenerator.mkdir(m_outputPath, status);
        }
        return status.isOk();
    }

    /** Runs the default modes; false for other modes. */
    protected boolean doRunECUGenerator(int mode, OperationStatus status) {
        if (!isOwnMode(mode)) {
            return false;
        }
        if (mode == 10) {
            for (String rule : NodeVerifier.RULES) {
                status.addStatus(GeneratorOperationStatus.INFO_MESSAGE(rule));
            }
            return true;
        }
        if (mode == 9) {
            checkModuleDefinitionFiles(status);
            stampSummary();
            return true;
        }
        loadSchemas(status);
        if (!status.isOk()) return true;
        loadConfigurations(getTargetContentType(m_targetType), getLoadParserOptions(mode <= 2), status);
        if (!status.isOk()) return true;
        doPostLoadAllResources(status);
        if (!status.isOk()) return true;
        switch (mode) {
        case 1:
        case 2:
            verifyOrGenerate(mode, status);
            break;
        case 3:
            for (IDataNode config : getAllLoadedModuleConfigurations(status)) {
                status.addStatus(GeneratorOperationStatus.INFO_MESSAGE(asPath(config)));
            }
            break;
        case 4:
            for (IDataNode config : getAllLoadedModuleConfigurations(status)) {
                StringBuilder b = new StringBuilder();
                printTree(config, "", b);
                status.addStatus(GeneratorOperationStatus.INFO_MESSAGE(b.toString()));
            }
            break;
        case 6:
            writeModuleDefinitions(status);
            break;
        default:
            File target = m_outputPath != null ? m_outputPath : new File("converted." + getTargetContentType(m_targetType).getType());
            doWriteConfigurationFile(target, getTargetContentType(m_targetType), SystemProperties.getBoolean("writeDefaults", false), status);
        }
        stampSummary();
        return true;
    }

    private static boolean isOwnMode(int mode) {
        return (mode >= 1 && mode <= 6) || mode == 9 || mode == 10;
    }

    /** Writes the schema trees holding the definitions of the loaded configurations (all, without files). */
    private void writeModuleDefinitions(OperationStatus status) {
        Set<ISchemaNode> defs = new LinkedHashSet<>();
        for (IDataNode config : getAllLoadedModuleConfigurations(status)) {
            ISchemaNode def = ModuleDefinition.get((ContainerDataNode) config);
            if (def != null) {
                defs.add(def);
            }
        }
        if (m_configURIs.isEmpty()) {
            defs.addAll(ModuleDefinition.getAll(m_model, status));
        }
        List<INode> trees = new ArrayList<>();
        for (ISchemaNode def : defs) {
            INode top = def;
            while (top.getParent() != null && top.getParent() != m_model.getRootNode()) {
                top = top.getParent();
            }
            if (!trees.contains(top)) {
                trees.add(top);
            }
            status.addStatus(GeneratorOperationStatus.INFO_MESSAGE(asPath(def)));
        }
        XDMParserFactory.write(trees, m_outputPath != null ? m_outputPath : new File("vsmd.xdm").getAbsoluteFile(), status);
    }

    /** Reads each given file as module definitions and lists the definitions it holds. */
    private void checkModuleDefinitionFiles(OperationStatus status) {
        for (Pair<URI, ContentType> pair : m_configURIs) {
            DataModel fileModel = new DataModel();
            for (INode node : XDMParserFactory.read(pair.getFirst().getFile(), status)) {
                fileModel.getRootNode().addChild(node, status);
            }
            for (ISchemaNode def : ModuleDefinition.getAll(fileModel, status)) {
                status.addStatus(GeneratorOperationStatus.INFO_MESSAGE(asPath(def)));
            }
        }
    }

    private static void printTree(INode node, String indent, StringBuilder b) {
        b.append(indent).append(node.getName());
        String value = XDMParserFactory.valueOf(node);
        if (value != null) {
            b.append(" = ").append(value);
        }
        b.append('\n');
        List<INode> childs = node.getChilds();
        if (childs != null) {
            for (INode c : childs) {
                printTree(c, indent + "  ", b);
            }
        }
    }

    // ---- options

    protected void optionConfigPath(String path, OperationStatus status) {
        File f = new File(path);
        m_configPath = f.isAbsolute() ? f : f.getAbsoluteFile();
        if (!m_configPath.isDirectory()) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(m_configPath.getPath()));
        }
    }

    protected void optionOutputPath(String path) {
        m_outputPath = new File(path).getAbsoluteFile();
    }

    /** -d name=value: a variable of the run. */
    protected void optionDefine(String[] defines, OperationStatus status) {
        for (String d : defines) {
            int eq = d.indexOf('=');
            setVariable(eq < 0 ? d : d.substring(0, eq), eq < 0 ? "true" : d.substring(eq + 1));
        }
    }

    protected void optionUnixLf() {
        m_unixLf = true;
    }

    protected void optionVerifyAll() {
        m_verifyAll = true;
    }

    protected void optionModuleIdsToGenerate(String[] ids) {
        for (String id : ids) {
            m_moduleIds.addAll(Arrays.asList(id.split("[,\\s]+")));
        }
        m_moduleIds.remove("");
    }

    protected void optionConfigPathsToGenerate(String[] paths) {
        for (String p : paths) {
            m_configPathsToGenerate.addAll(Arrays.asList(p.split("[,\\s]+")));
        }
        m_configPathsToGenerate.remove("");
    }

    /** -n names: only module configurations of these names count as loaded. */
    protected void optionLoadConfigs(String[] names) {
        for (String n : names) {
            m_configNamesToLoad.addAll(Arrays.asList(n.split("[,\\s]+")));
        }
        m_configNamesToLoad.remove("");
    }

    /** A configuration file to load, relative to the config path. */
    protected void argumentConfigFile(String file, OperationStatus status) {
        File f = new File(file);
        if (!f.isAbsolute()) {
            f = m_configPath != null ? new File(m_configPath, file) : f.getAbsoluteFile();
        }
        URI uri = URI.createFileURI(f, status);
        if (uri != null && status.isOk()) {
            m_configURIs.add(new Pair<URI, ContentType>(uri, null));
        }
    }

    // ---- loading

    /** Loads the schemas of the modules to generate, or of all available modules. */
    protected void loadSchemas(OperationStatus status) {
        String[] ids = m_moduleIds.isEmpty() ? doGetAvailableModules() : m_moduleIds.toArray(new String[0]);
        for (String id : ids) {
            doLoadSchemaFiles(id, status);
            if (!status.isOk()) {
                return;
            }
        }
    }

    /** Loads all configuration files given on the command line. */
    protected void loadConfigurations(ContentType target, Map<String, String> parserOptions, OperationStatus status) {
        Vector<Pair<URI, ContentType>> uris = preprocessConfigURIs(m_configURIs, status);
        if (uris == null || !status.isOk()) {
            return;
        }
        for (Pair<URI, ContentType> pair : uris) {
            doLoadConfigurationFile(pair.getFirst(), pair.getLast(), target, parserOptions, status);
            if (!status.isOk()) {
                return;
            }
            AbstractResource resource = pair.getFirst().getResource(status);
            if (resource != null && !m_resources.contains(resource)) {
                m_resources.add(resource);
            }
        }
        loadAndImportPreRecConfigs(m_resources, getUserConfiguredModuleIdsToGenerate(), parserOptions, status);
    }

    /** The given type, or the stand-in's own format. */
    protected ContentType getTargetContentType(ContentType type) {
        return type != null ? type : XDMParserFactory.CONTENT_TYPE_XDM;
    }

    public Map<String, String> getLoadParserOptions(boolean generate) {
        Map<String, String> options = new HashMap<>();
        options.put("generate", Boolean.toString(generate));
        return options;
    }

    // ---- generation

    /** Verifies or generates the module configurations to generate. */
    protected void verifyOrGenerate(int mode, OperationStatus status) {
        Map<String, List<String>> modules = getModuleConfigurations(status);
        if (!status.isOk()) {
            return;
        }
        doVerifyOrGenerate(new LinkedHashMap<>(modules), status);
    }

    /** The module configurations of the model (restricted by -n), in load order. */
    protected Set<IDataNode> getAllLoadedModuleConfigurations(OperationStatus status) {
        Set<IDataNode> result = new LinkedHashSet<>();
        for (ContainerDataNode config : ModuleConfiguration.getAll(m_model, status)) {
            if (m_configNamesToLoad.isEmpty() || m_configNamesToLoad.contains(configName(config))) {
                result.add(config);
            }
        }
        return result;
    }

    /** The module configurations of one loaded file. */
    protected ContainerDataNode[] getModuleConfigurations(URI uri, OperationStatus status) {
        AbstractResource resource = uri.getResource(status);
        if (resource == null || !status.isOk()) {
            return new ContainerDataNode[0];
        }
        return ModuleConfiguration.getAll(resource, status).toArray(new ContainerDataNode[0]);
    }

    /** Module id to the paths of its configurations to generate (restricted by -g and -v). */
    protected Map<String, List<String>> getModuleConfigurations(OperationStatus status) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (IDataNode config : getAllLoadedModuleConfigurations(status)) {
            String path = asPath(config);
            if (!m_configPathsToGenerate.isEmpty() && !m_configPathsToGenerate.contains(path)) {
                continue;
            }
            String moduleId = getModuleId(config, status);
            if (!status.isOk()) {
                return result;
            }
            if (moduleId == null || (!m_moduleIds.isEmpty() && !m_moduleIds.contains(moduleId))) {
                continue;
            }
            result.computeIfAbsent(moduleId, k -> new ArrayList<>()).add(path);
        }
        return result;
    }

    /** The loaded module configurations (all of them are enabled on the command line). */
    protected List<IDataNode> getEnabledConfigNodes(OperationStatus status) {
        return new ArrayList<>(getAllLoadedModuleConfigurations(status));
    }

    protected Set<String> getUserConfiguredModuleIdsToGenerate() {
        return new LinkedHashSet<>(m_moduleIds);
    }

    private static String configName(IDataNode config) {
        return config.getParent() != null ? config.getParent().getName() : config.getName();
    }

    private static String asPath(INode config) {
        try {
            return PathPointer.getWithoutType(config.getPathOfNode("ASPath"));
        } catch (Exception e) {
            return config.getName();
        }
    }

    // ---- state

    protected DataModel getModel() {
        return m_model;
    }

    protected int getMode() {
        return m_mode;
    }

    protected void setMode(int mode) {
        m_mode = mode;
    }

    protected File getOutputPath() {
        return m_outputPath != null ? m_outputPath : new File(".").getAbsoluteFile();
    }

    protected boolean useUnixLf() {
        return m_unixLf;
    }

    protected boolean isVerifyAll() {
        return m_verifyAll;
    }

    protected Map<String, String> getVariables() {
        return m_variables;
    }

    protected void setVariable(String name, String value) {
        m_variables.put(name, value);
    }

    // ---- verbose time stamps (printed with -Dverbose=true)

    protected void stamp() {
        stamp(null);
    }

    protected void stamp(String message) {
        long now = System.currentTimeMillis();
        if (message != null && SystemProperties.getBoolean("verbose", false)) {
            System.out.println(message + " (" + (now - m_lastStamp) + " ms)");
        }
        m_lastStamp = now;
    }

    protected void stampSummary() {
        if (SystemProperties.getBoolean("verbose", false)) {
            System.out.println("Total time: " + (System.currentTimeMillis() - m_start) + " ms");
        }
    }

    // ---- the parts the concrete generator supplies

    protected abstract String[] doGetAvailableModules();

    protected abstract void doLoadSchemaFiles(String moduleId, OperationStatus status);

    protected abstract Vector<Pair<URI, ContentType>> preprocessConfigURIs(Vector<Pair<URI, ContentType>> configURIs, OperationStatus status);

    protected abstract Map<String, String> doLoadConfigurationFile(URI uri, ContentType type, ContentType target,
            Map<String, String> parserOptions, OperationStatus status);

    protected abstract void doPostLoadAllResources(OperationStatus status);

    protected abstract boolean loadAndImportPreRecConfigs(List<AbstractResource> configs, Set<String> moduleIdsToGenerate,
            Map<String, String> parserOptions, OperationStatus status);

    protected abstract void doWriteConfigurationFile(File configFile, ContentType contentType, boolean writeDefaults,
            OperationStatus status);

    protected abstract void doVerifyOrGenerate(LinkedHashMap<String, List<String>> sortedModuleMap, OperationStatus status);

    protected abstract String getModuleId(IDataNode dataNode, OperationStatus status);
}
