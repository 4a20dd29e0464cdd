/*
 * Rewrites module configurations so that their definition references and reference values point
 * into the target model. The mapping is driven by an option string of semicolon-separated entries:
 * "auto" turns on automatic mapping, and each "old=new" entry adds a manual mapping.
 * performPathMapping first fills the caches: the manual mappings, the schema mappings a subclass
 * registers in initSchemaMapping, and short-name-to-path maps of the configurations in the target
 * and source models. It then rewrites each configuration's definition references recursively and
 * moves or renames the configuration to the package and name of its bound target configuration.
 * Reference values are rewritten only in a second pass over all configurations, because that pass
 * reads the moved-configuration mappings collected in the first. Paths that cannot be resolved are
 * gathered in a set, and any failure is reported through the shared OperationStatus and stops
 * further work.
 */
package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.asc.adapter.DefaultASPathAdapter;
import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import lorlara.tresos.datamodel2.asc.utility.internal.ASUtilityInternal;
import lorlara.tresos.datamodel2.asc.utility.internal.ElementsListNodeInternal;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.PathPointer.TargetModel;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceSchemaNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.launcher2.generated.operationstatus.ImporterOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for path mappings of DefinitionRefs and Reference
 * values. The mapping consists of two parts:
 * <ol>
 * <li>finding a new definition node reference for existing data nodes of a
 * module configuration, and moving/renaming the module configuration to the
 * package and name of the matching configuration in the target model</li>
 * <li>finding a new path for reference values pointing into module
 * configurations that have been moved or renamed</li>
 * </ol>
 */
public abstract class AbstractPathMapping {

    /**
     * Target model of import or simulation or data model that shall be path mapped
     */
    private final DataModel m_targetModel;
    /**
     * Semicolon-separated option string such as "auto;/A/B=/X/Y"; it may be null, in which case no
     * options are parsed.
     */
    private final String m_pathMappingOption;
    private final List<AbstractResource> m_sources;
    /**
     * Enables automatic mapping; set either by an "auto" option or by setAutoMappingEnabled, and
     * checked by every mapping step before it does any work beyond manual mappings.
     */
    private boolean m_automaticallyMapPaths = false;

    /** contains mappings from module short name to the current module schema path */
    private Map<String, String> m_moduleDefShortNameToSchemaPath = new HashMap<String, String>();
    /** contains mappings from old schema path prefixes (without ASPath) to the current module schema path */
    private Map<String, String> m_schemaMappingsWithoutManualMappings = new HashMap<String, String>();
    /** contains mappings from config short name to the full path of the config */
    private Map<String, String> m_configNameToConfigPath = new HashMap<String, String>();
    /** contains mappings from old module config paths (without ASPath) to the moved target module config paths */
    private Map<String, String> moduleConfigMappings = new HashMap<String, String>();
    /** contains mappings from config short name to the full path of the config in the source models */
    private Map<String, String> m_oldConfigNameToOldConfigPath = new HashMap<String, String>();
    /** contains manual mappings from source paths to target paths */
    private Map<String, String> m_manualMappings = new HashMap<String, String>();
    /** contains mappings from old reference path prefixes to the target config path */
    private Map<String, String> m_mappingHistory = new HashMap<String, String>();

    /**
     * Unresolved paths, stored without their type prefix and shortened by shortenPath, so many
     * failures inside one configuration collapse into a single entry.
     */
    private Set<String> m_unresolveableMappings = new HashSet<String>();

    /**
     * Only stores its arguments; the caches stay empty until initializeMappingCaches runs, which
     * performPathMapping does before any mapping.
     */
    protected AbstractPathMapping(List<AbstractResource> sources,
            DataModel targetModel, String pathMappingOption) {
        this.m_targetModel = targetModel;
        this.m_sources = sources;
        this.m_pathMappingOption = pathMappingOption;
    }

    /**
     * When true, getTargetConfig maps the DefinitionRef through the registered schema mappings,
     * moveModuleConfig only computes the target path instead of moving nodes, and
     * getOrCreatePackage creates no packages.
     */
    boolean isSimulate() {
        return false;
    }

    /**
     * Splits the options on ';' and then on '='. For example, "auto;/A/B=/X/Y" sets the auto flag
     * and maps "/A/B" to "/X/Y". An entry with no '=' or with more than one '=' adds an error and
     * stops parsing, but the options read before it stay in effect.
     */
    private void extractMappingOptions(OperationStatus status) {
        String[] options = this.m_pathMappingOption.split(";");
        for (String option : options) {
            if ("auto".equals(option)) {
                m_automaticallyMapPaths = true;
            } else {
                String[] optionParts = option.split("=");
                if (optionParts.length == 2) {
                    m_manualMappings.put(optionParts[0], optionParts[1]);
                } else {
                    status.addStatus(ImporterOperationStatus
                            .INVALID_COMMANDLINE_PARAMETER(option));
                    return;

                }
            }
        }
    }

    /**
     * Builds the schema mapping and the configuration caches only when auto mapping is on. Without
     * it, only the manual mappings parsed from the option string are available.
     */
    public void initializeMappingCaches(OperationStatus status) {

        if (this.m_pathMappingOption != null) {
            this.extractMappingOptions(status);
        }
        if (m_automaticallyMapPaths) {
            this.initSchemaMapping(status);
            if (!status.isOk()) {
                return;
            }
            // Runs after initSchemaMapping has succeeded; the configuration caches do not depend
            // on the schema mapping.
            this.initModuleConfigCache(status);
        }

    }

    /**
     * Adds a mapping from the short name of a module to the schema path
     * of the module definition.
     * @param moduleName the short name of the module
     * @param schemaPath the schema path (DefinitionRef) of the module
     */
    protected void addSchemaMapping(String moduleName, String schemaPath) {
        this.m_moduleDefShortNameToSchemaPath.put(moduleName, schemaPath);
    }

    /**
     * Implementations fill the module-short-name-to-schema-path map through addSchemaMapping,
     * which is the only writer of that map here; mapModulePath depends on it to find a module's
     * current definition.
     */
    protected abstract void initSchemaMapping(OperationStatus status);

    private void initModuleConfigCache(OperationStatus status) {
        try {
            // The target model goes first because m_configNameToConfigPath keeps only the first
            // path seen for a name, so target configurations take precedence over source
            // configurations with the same short name.
            this.initConfigsForModel(this.m_targetModel, false, status);
            if (!status.isOk()) {
                return;
            }
            for (AbstractResource sourceModel : this.m_sources) {
                // Each source resource is cast to DataModel; a failing status from any source
                // stops the loop.
                this.initConfigsForModel((DataModel) sourceModel, true, status);
                if (!status.isOk()) {
                    return;
                }
            }
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

    private void initConfigsForModel(DataModel model,
            boolean isSource, OperationStatus status)
            throws InvalidOperationException {
        List<ContainerDataNode> configs = ModuleConfiguration.getAll(model, status);
        if (!status.isOk()) {
            return;
        }

        for (ContainerDataNode config : configs) {
            String name = DefaultASPathAdapter.getShortName(config);
            String path = config.getPathOfNode("ASPath");
            if (isSource) {
                // For source models, a later configuration with the same short name overwrites an
                // earlier one in the old-path map.
                this.m_oldConfigNameToOldConfigPath.put(name, path);
            }
            // First entry wins here; only addModuleConfigMapping replaces an entry, after a
            // configuration has been moved.
            if (!this.m_configNameToConfigPath.containsKey(name)) {
                this.m_configNameToConfigPath.put(name, path);
            }
        }
    }

    protected DataModel getTargetModel() {
        return this.m_targetModel;
    }

    protected List<AbstractResource> getSourceModels() {
        return this.m_sources;
    }

    /**
     * Exact lookup by a type-less schema path prefix; it returns null when no automatic mapping
     * was recorded for that exact key.
     */
    protected String getSchemaPathMapping(String schemaPath) {
        return this.m_schemaMappingsWithoutManualMappings.get(schemaPath);
    }

    protected Set<String> getSchemaPathMappingKeys() {
        return this.m_schemaMappingsWithoutManualMappings.keySet();
    }

    protected Map<String, String> getSchemaPathMappings() {
        return Collections
                .unmodifiableMap(this.m_schemaMappingsWithoutManualMappings);
    }

    protected Map<String, String> getModuleConfigMappings() {
        return Collections.unmodifiableMap(this.moduleConfigMappings);
    }

    protected Map<String, String> getStrangeReferenceMapping() {
        return Collections.unmodifiableMap(this.m_mappingHistory);
    }

    /**
     * Null or empty paths, and paths that are empty once their type prefix is removed, are
     * ignored.
     */
    private void addUnresolveableMapping(String path) {
        if (path != null && !path.isEmpty()) {
            path = PathPointer.getWithoutType(path);
            if (path.isEmpty()) {
                return;
            }
            path = this.shortenPath(path);
            this.m_unresolveableMappings.add(path);
        }
    }

    /**
     * Cuts the path before its fourth '/'. For example, "/Pkg/Sub/Cfg/Cont/Param" becomes
     * "/Pkg/Sub/Cfg"; a path with fewer than four slashes is returned unchanged.
     */
    private String shortenPath(String path) {
        int slashes = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') {
                slashes++;
                if (slashes == 4) {
                    path = path.substring(0, i);
                    break;
                }
            }
        }
        return path;
    }

    protected Set<String> getUnresolveableMappings() {
        return Collections.unmodifiableSet(this.m_unresolveableMappings);
    }

    /**
     * Gets a list of possible schema paths mappings by regarding
     * manual mappings and automatic mappings.
     * @param node the data node whose DefinitionRef is mapped
     * @return the possible schema paths
     * @throws InvalidOperationException if the map could not be calculated
     */
    public List<String> getPossibleSchemaPathMappings(IDataNode node)
            throws InvalidOperationException {
        // Passes no module name and skips the target-existence check, so the original
        // DefinitionRef is always the first candidate when it is non-empty and has no manual
        // mapping.
        return getPossibleSchemaPathMappings(node, null, false);
    }


    /**
     * Gets a list of possible schema paths mappings by regarding
     * manual mappings and by checking whether the mapping exists
     * in the target model (of the import/simulate)
     * @param node the data node whose DefinitionRef is mapped
     * @param moduleName may be null
     * @param checkTargetExists if true maps only schema paths that exist in the target model
     * @return the possible schema paths
     * @throws InvalidOperationException if the map could not be calculated
     */
    private List<String> getPossibleSchemaPathMappings(IDataNode node, String moduleName, boolean checkTargetExists)
            throws InvalidOperationException {

        List<String> defs = new ArrayList<String>();
        String def = node.getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
        if (def == null || def.isEmpty()) {
            return defs;
        }

        boolean existsManualMapping = existsManualMapping(defs, def);
        if (existsManualMapping) {
            return defs;
        }

        // The literal "ASPathDataOfSchema:" def is accepted without looking it up in the target
        // model.
        if (!checkTargetExists
                || "ASPathDataOfSchema:".equals(def)
                || this.m_targetModel.getNode(def, TargetModel.NO_SYSTEM) instanceof ISchemaNode) {
            defs.add(def);
        }
        if (node instanceof ListDataNode) {
            return defs;
        }
        // Automatic mapping works on ASPath segments only, so defs of any other pointer type keep
        // just the original candidate.
        String pathPointerType = PathPointer.getType(def, "XPath");
        if (!"ASPath".equals(pathPointerType)) {
            return defs;
        }

        if (!m_automaticallyMapPaths) {
            return defs;
        }
        // A recorded prefix mapping is preferred because it avoids searching the path segment by
        // segment again.
        String mapped = this.mapSchemaPath(def);
        if (mapped != null) {
            if (!defs.contains(mapped)) {
                defs.add(mapped);
            }
            return defs;
        }

        if (mapped == null) {
            String mappedPath = this.mapModulePath(def, moduleName, checkTargetExists);
            if (mappedPath != null && !defs.contains(mappedPath)) {
                defs.add(mappedPath);
            }
        }
        return defs;
    }

    /**
     * Adds the manual mapping to defs as a side effect, so the caller can return the list
     * directly.
     */
    private boolean existsManualMapping(List<String> defs, String def) {
        String defWithoutPrefix = PathPointer.getWithoutType(def);
        String manualMapping = getManualMappingForPath(defWithoutPrefix);
        if (manualMapping != null) {
            defs.add(manualMapping);
            return true;
        }
        return false;
    }

    /**
     * Searches the def's segments, starting at the third, for a known module short name. For
     * example, def "ASPath:/Pkg/Defs/Can/CanGeneral" splits into ["ASPath:", "Pkg", "Defs", "Can",
     * "CanGeneral"]. If "Can" maps to "ASPath:/V/Can", the result is "ASPath:/V/Can/CanGeneral",
     * and the key "/Pkg/Defs/Can" is recorded for later prefix lookups.
     */
    private String mapModulePath(String def, String moduleName, boolean checkTargetExists) throws InvalidOperationException {
        String mappedPath = null;
        String[] shortNames = def.split("/");
        if (shortNames.length < 2) {
            return null;
        }
        String moduleASPath = this.m_moduleDefShortNameToSchemaPath.get(moduleName);
        // position after the first two path segments
        int pos = shortNames[0].length() + 1 + shortNames[1].length();
        // pos always ends on the character just after the current segment, so def.substring(pos)
        // is the remainder below the module.
        for (int i = 2; i < shortNames.length; i++) {
            String shortName = shortNames[i];
            pos += 1 + shortName.length();
            // Without a module name, every segment is tried as a module short name; with a name,
            // only the segment equal to it can match, and its schema path is the one looked up
            // before the loop.
            if (moduleName == null) {
                moduleASPath = this.m_moduleDefShortNameToSchemaPath.get(shortName);
            }
            if ((moduleName == null && moduleASPath != null) || shortName.equals(moduleName)) {
                // this is the first found module moduleAsPath - use it
                mappedPath = moduleASPath + def.substring(pos);
                if (checkTargetExists) {
                    if (!(this.m_targetModel.getNode(mappedPath, TargetModel.NO_SYSTEM)
                            instanceof ISchemaNode)) {
                        // this mapping is wrong, search further
                        mappedPath = null;
                        // A candidate that is missing from the target model is discarded, and a
                        // deeper segment may still match.
                        continue;
                    }
                }
                // The key skips the "ASPath:" prefix so it matches the type-less paths that
                // mapSchemaPath compares against.
                String key = def.substring("ASPath:".length(), pos);

                // An identity mapping is not recorded, since it would change nothing.
                if (!key
                        .equals(PathPointer.getWithoutType(moduleASPath))) {
                    this.m_schemaMappingsWithoutManualMappings
                            .put(key, moduleASPath);

                }
                break;
            }
        }
        return mappedPath;
    }

    /**
     * Replaces the first recorded prefix that matches at a segment boundary. Key "/Pkg/Defs/Can"
     * maps "/Pkg/Defs/Can/CanGeneral" but not "/Pkg/Defs/CanIf". The keys are iterated in HashMap
     * order, so if several keys match, which one wins is unspecified.
     */
    protected String mapSchemaPath(String def) {

        String defWithoutPrefix = PathPointer.getWithoutType(def);

        for (String existingMapping : this.m_schemaMappingsWithoutManualMappings.keySet()) {
            if (!defWithoutPrefix.startsWith(existingMapping)) {
                continue;
            }
            int length = existingMapping.length();
            if (defWithoutPrefix.length() != length
                    && defWithoutPrefix.charAt(length) != '/') {
                continue;
            }
            return this.m_schemaMappingsWithoutManualMappings
                    .get(existingMapping)
                    + defWithoutPrefix.substring(length);
        }
        return null;
    }

    /**
     * Applies the same segment-boundary prefix rule as mapSchemaPath. With the option "/A/B=/X/Y",
     * the path "/A/B/C" becomes "ASPath:/X/Y/C", and "/A/BC" does not match.
     */
    private String getManualMappingForPath(String pathWithoutPrefix) {

        for (String manualOldPath : this.m_manualMappings.keySet()) {
            if (!pathWithoutPrefix.startsWith(manualOldPath)) {
                continue;
            }
            if (pathWithoutPrefix.length() != manualOldPath.length()
                    && pathWithoutPrefix.charAt(manualOldPath.length()) != '/') {
                continue;
            }
            return "ASPath:" + this.m_manualMappings.get(manualOldPath)
                    + pathWithoutPrefix.substring(manualOldPath.length());
        }
        return null;
    }

    /**
     * Overwrites the first-wins entry so that references using the old configuration name resolve
     * to the moved configuration.
     */
    private void addModuleConfigMapping(String configName, String targetPath) {
        this.m_configNameToConfigPath.put(configName, targetPath);
    }

    public void addManualMapping(String sourcePath, String targetPath) {
        this.m_manualMappings.put(sourcePath, targetPath);
    }

    /**
     * Returns without changes when neither auto nor manual mapping is configured. Otherwise the
     * node's first candidate is written back as its DefinitionRef, and all data-node children are
     * processed recursively with the same module name.
     */
    public void mapDefinitionRefs(IDataNode node, String moduleName, OperationStatus status) {
        if (!m_automaticallyMapPaths && this.m_manualMappings.isEmpty()) {
            return;
        }
        try {
            List<String> defs = getPossibleSchemaPathMappings(node, moduleName, true);
            if (!defs.isEmpty()) {
                // The first candidate is the manual mapping if there is one, else the original def
                // if the target model has it, else the automatically mapped path.
                setDefinitionRef(node, defs.get(0), status);
                if (!status.isOk()) {
                    return;
                }
            } else {
                // A node without a DefinitionRef passes null or an empty string here, which
                // addUnresolveableMapping ignores.
                this.addUnresolveableMapping(node.getAttributeValueAsString(IAttributeConstants.ATTR_DEF));
            }
            List<INode> childs = node.getChilds(65536);
            for (INode child : childs) {
                if (child instanceof IDataNode) {
                    mapDefinitionRefs((IDataNode) child, moduleName, status);
                    if (!status.isOk()) {
                        return;
                    }
                }
            }
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

    /**
     * Overridable hook used for every DefinitionRef write, so subclasses can change how the new
     * value is applied.
     */
    protected void setDefinitionRef(IDataNode node, String definitionRef, OperationStatus status) {
        node.setAttribute(IAttributeConstants.ATTR_DEF, new String[] { definitionRef }, status);
    }

    /**
     * Walks the tree depth-first, rewriting each reference node before descending into its
     * children; the first failing status stops the walk.
     */
    public void mapReferences(IDataNode node, OperationStatus status) {
        if (!m_automaticallyMapPaths && this.m_manualMappings.isEmpty()) {
            return;
        }
        if (node instanceof ReferenceDataNode) {
            this.mapReference((ReferenceDataNode) node, status);
            if (!status.isOk()) {
                return;
            }
        }
        try {
            List<INode> childs = node
                    .getChilds(65536);
            for (INode child : childs) {
                if (child instanceof IDataNode) {
                    mapReferences((IDataNode) child, status);
                    if (!status.isOk()) {
                        return;
                    }
                }
            }
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

    /**
     * Tries, in order: a manual mapping; a mapping to a moved configuration; keeping the value if
     * it already resolves in any source model or in the target model; and finally re-rooting it
     * onto a known configuration name. Automatic steps run only when auto mapping is on and the
     * reference's schema does not target the SYSTEM model.
     */
    private void mapReference(ReferenceDataNode node, OperationStatus status) {
        try {
            String reference = PathPointer.getWithoutType(node.getValue());
            if (reference == null || reference.isEmpty()) {
                return;
            }
            String manualMapping = this.getManualMappingForPath(reference);
            if (manualMapping != null) {
                this.setReferenceValue(node, manualMapping, status);
                return;
            }
            if (!m_automaticallyMapPaths) {
                return;
            }
            if (!this.isECUTargetForMapping(node)) {
                return;
            }

            boolean isMapped = this.mapReferenceToMovedModuleConfig(node,
                    reference, status);

            if (isMapped) {
                return;
            }

            // A reference that still resolves in a source model or in the target model is left
            // unchanged and is not reported as unresolvable.
            for (AbstractResource source : this.m_sources) {
                if (((DataModel) source).getNode("ASPath:" + reference, TargetModel.NO_SYSTEM) != null) {
                    return;
                }
            }

            if (this.m_targetModel.getNode("ASPath:" + reference,
                    TargetModel.NO_SYSTEM) != null) {
                return;
            }

            // try to find mapping of (old) module config path
            String[] shortNames = reference.split("/");
            // The type-less reference starts with '/', so its first element is empty. For example,
            // "/Pkg/Can/CanGeneral" splits into ["", "Pkg", "Can", "CanGeneral"], and the search
            // starts at index 2, the first segment below the top package.
            if (shortNames.length < 3) {
                this.addUnresolveableMapping(reference);
                return;
            }
            // Continuing the example: if "Can" maps to "ASPath:/New/Can1" and
            // "ASPath:/New/Can1/CanGeneral" exists, the value becomes that path, and "/Pkg/Can" is
            // recorded in the history unless it equals "/New/Can1".
            for (int i = 2; i < shortNames.length; i++) {
                String sourceConfigName = shortNames[i];
                String mappedConfigPath = this.m_configNameToConfigPath.get(sourceConfigName);
                if (mappedConfigPath != null) {
                    String configRelativePath = this.getPathFromIndex(shortNames, i + 1);
                    String fullyMappedPath = mappedConfigPath + configRelativePath;
                    if (this.isTargetExisting(sourceConfigName, configRelativePath,
                            fullyMappedPath)) {
                        String sourcePath = this.getPathToIndex(shortNames, i);
                        if (!sourcePath
                                .equals(PathPointer.getWithoutType(mappedConfigPath))) {
                            this.m_mappingHistory.put(sourcePath, mappedConfigPath);
                        }
                        this.setReferenceValue(node, fullyMappedPath, status);
                        return;
                    }
                }
            }

            this.addUnresolveableMapping(reference);

        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

    /**
     * Overridable hook used for every reference value write, with the same flag value used for the
     * node operations in doMoveAndRenameModuleConfig.
     */
    protected void setReferenceValue(ReferenceDataNode node, String path, OperationStatus status) {
        node.setValue(
                path, 3072, status);
    }

    /**
     * Joins the elements 0 through toIndex inclusive; the empty first element of a split type-less
     * path restores the leading '/'.
     */
    private String getPathToIndex(String[] shortNames, int toIndex) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i <= toIndex; i++) {
            if (i > 0) {
                result.append("/");
            }
            result.append(shortNames[i]);
        }
        return result.toString();
    }

    /**
     * Prefixes each remaining element with '/', and returns an empty string when fromIndex is past
     * the end.
     */
    private String getPathFromIndex(String[] shortNames, int fromIndex) {
        StringBuilder result = new StringBuilder();
        for (int i = fromIndex; i < shortNames.length; i++) {
            result.append("/");
            result.append(shortNames[i]);
        }
        return result.toString();
    }

    /**
     * A re-rooted reference is accepted if the mapped path exists in the target model, or if any
     * source model holds either the same relative path under the configuration's old path or the
     * mapped path itself.
     */
    private boolean isTargetExisting(String sourceConfigName, String configRelativePath,
            String mappedPath) throws InvalidOperationException {
        if (this.m_targetModel.getNode(mappedPath, TargetModel.NO_SYSTEM) != null) {
            return true;
        }
        if (sourceConfigName == null) {
            return false;
        }

        String sourceFilePath = this.m_oldConfigNameToOldConfigPath
                .get(sourceConfigName)
                + configRelativePath;

        for (AbstractResource resource : this.m_sources) {
            DataModel source = (DataModel) resource;
            if (source.getNode(sourceFilePath, TargetModel.NO_SYSTEM) != null
                    || source
                            .getNode(mappedPath, TargetModel.NO_SYSTEM) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses a separate status for the bind-target lookup and turns a failure into
     * InvalidOperationException, which mapReference catches and adds to its own status.
     */
    protected boolean isECUTargetForMapping(ReferenceDataNode node) throws InvalidOperationException {
        OperationStatus okStatus = OperationStatus.getOkStatus();
        ISchemaNode bindTarget = ASUtilityInternal.getBindTarget(node,
                this.m_targetModel, okStatus);
        if (!okStatus.isOk()) {
            throw new InvalidOperationException(okStatus);
        }
        if (!(bindTarget instanceof ReferenceSchemaNode)) {
            return false;
        }

        TargetModel targetModel = ((ReferenceSchemaNode) bindTarget)
                .getTargetModel();
        if ((targetModel == TargetModel.SYSTEM)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the text after the last '/'. For example, "ASPath:/Pkg/Defs/Can" gives "Can"; a
     * string without '/' is returned whole.
     */
    public String getModuleNamefromDefPath(String defPath) {
        return defPath.substring(defPath.lastIndexOf('/') + 1);
    }

    /**
     * Moved-configuration keys are type-less old paths and the values are typed target paths. The
     * match must end at a segment boundary, so "/Pkg/Can" rewrites "/Pkg/Can/X" to the target path
     * plus "/X".
     */
    private boolean mapReferenceToMovedModuleConfig(ReferenceDataNode node, String reference,
            OperationStatus status) {
        for (String sourcePath : this.moduleConfigMappings.keySet()) {
            if (reference.startsWith(sourcePath)) {
                if (reference.length() == sourcePath.length()
                        || reference.charAt(sourcePath.length()) == '/') {
                    String targetPath = this.moduleConfigMappings.get(sourcePath);
                    this.setReferenceValue(node, targetPath
                            + reference.substring(sourcePath.length()), status);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Performs a complete path mapping of the given ModuleConfigs
     *
     * @param moduleConfigs the module configurations to map
     * @param status the status of the operation
     */
    public void performPathMapping(List<ContainerDataNode> moduleConfigs, OperationStatus status) {
        this.initializeMappingCaches(status);
        if (!status.isOk()) {
            return;
        }
        this.doPathMapping(moduleConfigs, status);
    }

    /**
     * Also overrides the "auto" option, but only if called after initializeMappingCaches, because
     * option parsing sets the flag to true.
     */
    public void setAutoMappingEnabled(boolean enabled) {
        this.m_automaticallyMapPaths = enabled;
    }

    /**
     * Entry point for subclasses working on a whole model; the caches must already be initialized.
     */
    protected void doPathMapping(DataModel resource, OperationStatus status) {
        List<ContainerDataNode> configs = ModuleConfiguration.getAll(resource, status);
        if (!status.isOk()) {
            return;
        }
        this.doPathMapping(configs, status);

    }

    /**
     * The first loop finishes all DefinitionRef mapping and moves before any reference is
     * rewritten, so mapReferences can see the moved-configuration and name mappings of every
     * configuration.
     */
    private void doPathMapping(List<ContainerDataNode> configs, OperationStatus status) {
        for (ContainerDataNode config : configs) {
            this.mapDefinitionRefs(config, status);
            if (!status.isOk()) {
                return;
            }
            this.moveAndRenameModuleConfig(config, status);
            if (!status.isOk()) {
                return;
            }
        }
        for (ContainerDataNode config : configs) {
            this.mapReferences(config, status);
            if (!status.isOk()) {
                return;
            }
        }
    }

    /**
     * The configuration takes the short name of its target configuration and goes into that
     * configuration's nearest enclosing package; without a target configuration it stays where it
     * is.
     */
    private void moveAndRenameModuleConfig(ContainerDataNode moduleConfig, OperationStatus status) {
        INode targetConfig = this.getTargetConfig(moduleConfig, status);
        if (targetConfig == null) {
            return;
        }
        // This check is still needed after the null check, because getTargetConfig also returns
        // null when it records an exception in status.
        if (!status.isOk()) {
            return;
        }
        INode targetPackage = ARPackageInternal
                .getNextParentARPackage(targetConfig);

        try {
            String targetName = DefaultASPathAdapter
                    .getShortName(targetConfig);
            this.moveModuleConfig(moduleConfig, targetPackage, targetName, status);
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

    /**
     * Resolves the target configuration through the module definition in the target model. A
     * manual mapping of the configuration path selects the bound configuration with exactly that
     * ASPath. Otherwise, with auto mapping on, the definition must have exactly one bound
     * configuration.
     */
    private INode getTargetConfig(ContainerDataNode moduleConfig, OperationStatus status) {
        try {
            String def = moduleConfig
                    .getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
            if (def == null) {
                return null;
            }
            if (this.isSimulate()) {
                // during simulation use the schema mapping registered for the DefinitionRef
                String defWithoutPrefix = PathPointer.getWithoutType(def);
                for (String schemaMapping : this.getSchemaPathMappingKeys()) {
                    // Only an exact match of the whole type-less def is used, not a prefix match.
                    if (schemaMapping.equals(defWithoutPrefix)) {
                        def = this.getSchemaPathMapping(schemaMapping);
                        break;
                    }
                }
            }

            INode moduleDef = this.getTargetModel().getNode(def, TargetModel.NO_SYSTEM);
            if (!(moduleDef instanceof ContainerSchemaNode)) {
                this.addUnresolveableMapping(def);
                return null;
            }
            // there may be several instances of the ModuleDef, so look
            // which instance is the one the mapping points to
            List<IDataNode> moduleConfigs = ((ContainerSchemaNode) moduleDef)
                    .getBoundDataNodes(65536);
            String asPath = moduleConfig.getPathOfNode("ASPath");
            String asPathWithoutPrefix = PathPointer.getWithoutType(asPath);
            String manualMapping = this.getManualMappingForPath(asPathWithoutPrefix);

            if (manualMapping != null) {
                for (IDataNode config : moduleConfigs) {
                    String configPath = config.getPathOfNode("ASPath");
                    if (manualMapping.equals(configPath)) {
                        return config;
                    }
                }
                return null;
            }
            if (!m_automaticallyMapPaths) {
                return null;
            }
            // With zero or several bound configurations, automatic mapping cannot choose one, so
            // the source configuration path is reported as unresolvable.
            if (moduleConfigs.size() != 1) {
                this.addUnresolveableMapping(moduleConfig.getPathOfNode("ASPath"));
                return null;
            }
            return moduleConfigs.get(0);
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
            return null;
        }
    }

    /**
     * In simulation, only the would-be path (target package path plus "/" plus the new name) is
     * computed. Otherwise the package chain is found or created in the configuration's own model,
     * the node is moved, and its new path is read back. Both cases record the old-to-new path
     * mapping.
     */
    private void moveModuleConfig(ContainerDataNode moduleConfig,
            INode samePackageInTargetModel, String newName, OperationStatus status) {
        try {
            String oldSourcePathBeforeMoveRename = PathPointer.getWithoutType(moduleConfig.getPathOfNode("ASPath"));
            String targetPath;
            if (this.isSimulate()) {
                targetPath = samePackageInTargetModel.getPathOfNode("ASPath")
                        + "/" + newName;
            } else {
                ContainerDataNode targetPackage = this.getOrCreatePackage(moduleConfig.getDataModel(),
                        samePackageInTargetModel, status);
                if (!status.isOk() || targetPackage == null) {
                    return;
                }
                this.doMoveAndRenameModuleConfig(moduleConfig, newName, targetPackage, status);
                targetPath = moduleConfig.getPathOfNode("ASPath");
            }
            if (!oldSourcePathBeforeMoveRename
                    .equals(PathPointer.getWithoutType(targetPath))) {
                this.moduleConfigMappings.put(oldSourcePathBeforeMoveRename, targetPath);
            }
            // The name comes from the path before the move, so references that still use the old
            // configuration name are redirected to the new path.
            String configName= this.getModuleNamefromDefPath(oldSourcePathBeforeMoveRename);
            this.addModuleConfigMapping(configName, targetPath);
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }


    private void doMoveAndRenameModuleConfig(ContainerDataNode moduleConfig, String newName,
            ContainerDataNode targetPackage, OperationStatus status)
            throws InvalidOperationException {
        // The configuration's parent node is what gets moved and renamed. It is detached first and
        // then added to the target package's element list, which is created if missing. If it
        // does not get there, it goes back to its source package under its old name.
        INode nodeToMove = moduleConfig.getParent();
        INode sourcePackage = nodeToMove.getParent();
        String oldName = nodeToMove.getName();
        // Detaching comes first; if it fails, nothing has changed and the method returns.
        sourcePackage.removeChild(nodeToMove, 3072, status);
        if (!status.isOk()) {
            return;
        }
        try {
            // No rename happens when newName is null or already equals the configuration's short
            // name.
            boolean needsRename = newName != null &&
                    !newName.equals(DefaultASPathAdapter.getShortName(moduleConfig));
            if (needsRename) {
                nodeToMove.rename(newName, 3072, status);
                if (!status.isOk()) {
                    return;
                }
            }
            ListDataNode elementsList = ElementsListNodeInternal.get(targetPackage, true, status);
            if (!status.isOk()) {
                return;
            }
            elementsList.addChild(nodeToMove, status);
        } finally {
            // This block runs on every exit, including the early returns and a thrown exception,
            // so a failed rename or add does not leave the node detached.
            if (nodeToMove.getParent() == null) {
                if (!oldName.equals(nodeToMove.getName())) {
                    nodeToMove.rename(oldName, 3072, status);
                }
                sourcePackage.addChild(nodeToMove, 3072, status);
            }
        }
    }

    /**
     * Walks the package chain from top to bottom, reusing existing packages and creating each
     * missing one under the last package found, or at model root when none was found. In
     * simulation nothing is created, so the result is the deepest existing package, or null if
     * none exists.
     */
    private ContainerDataNode getOrCreatePackage(DataModel dataModel, INode targetPackage,
            OperationStatus status) {

        // create a list of all packages (including subpackages)
        List<INode> targetPackages = getAllParentARPackages(targetPackage);

        ContainerDataNode existingParentPkg = null;
        try {
            // find or create all packages
            for (INode nextPkg : targetPackages) {
                String asPath = nextPkg.getPathOfNode("ASPath");
                INode existingPkg = dataModel.getNode(asPath, TargetModel.NO_SYSTEM);
                if (existingPkg != null) {
                    if (existingPkg instanceof ContainerDataNode) {
                        existingParentPkg = (ContainerDataNode)existingPkg;
                    } else {
                        // A non-container node at a package's path ends the search with an error.
                        status.addStatus(ImporterOperationStatus.EXPECTED_PACKAGE(asPath, existingPkg));
                        return null;
                    }
                } else if (!this.isSimulate()) {
                    
                    if (existingParentPkg != null) {
                        // create subpkg when there is a package
                        existingParentPkg = ARPackageInternal.create(existingParentPkg,
                                DefaultASPathAdapter.getShortName(nextPkg), status);
                    } else {
                        //create root pkg when no pkg exists yet
                        existingParentPkg = ARPackageInternal.create(dataModel,
                                DefaultASPathAdapter.getShortName(nextPkg), status);
                    }
                    if (!status.isOk()) {
                        return null;
                    }
                }
            }

            return existingParentPkg;

        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
            // On an exception, the deepest package reached so far is returned along with the error
            // status; the caller checks the status before using it.
            return existingParentPkg;
        }
    }

    /**
     * Given the target package, returns a list of it and all its parent
     * packages, ordered from top-level pkg down to the given one.
     * The list always contains at least targetPackage.
     * 
     * @param targetPackage the innermost package
     * @return list of packages, ordered from top-level pkg down to the given one
     */
    private List<INode> getAllParentARPackages(INode targetPackage) {
        // Inserting at index 0 yields a top-down order. For example, the leaf package of
        // Pkg/Sub/Leaf gives [Pkg, Sub, Leaf].
        List<INode> targetPackages = new ArrayList<INode>();
        targetPackages.add(0, targetPackage);
        while (ARPackageInternal.getNextParentARPackage(targetPackage
                .getParent()) != null) {
            targetPackage = ARPackageInternal.getNextParentARPackage(targetPackage
                    .getParent());
            targetPackages.add(0, targetPackage);
        }
        return targetPackages;
    }

    /**
     * Derives the module name from the last segment of the first unchecked candidate; for example,
     * "ASPath:/Pkg/Defs/Can" gives "Can". It then runs the recursive, target-checked mapping with
     * that name, so mapModulePath only matches that module's segment.
     */
    private void mapDefinitionRefs(IDataNode moduleConfig, OperationStatus status) {
        try {
            List<String> defs = this.getPossibleSchemaPathMappings(moduleConfig);
            if (defs.isEmpty()) {
                this.addUnresolveableMapping(moduleConfig.
                        getAttributeValueAsString(IAttributeConstants.ATTR_DEF));
            } else {
                // the module name is taken from the first possible mapping
                String moduleName = this.getModuleNamefromDefPath(defs.get(0));
                mapDefinitionRefs(moduleConfig, moduleName, status);
            }
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
    }

}
