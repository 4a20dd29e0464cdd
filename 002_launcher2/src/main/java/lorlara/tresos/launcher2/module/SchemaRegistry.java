package lorlara.tresos.launcher2.module;

import com.google.common.base.Strings;

import lorlara.tresos.datamodel2.asc.data.PreConfigurationFilter;
import lorlara.tresos.datamodel2.asc.data.RecommendedConfigurationFilter;
import lorlara.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.filters.ISubstituteFilter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.importexport.AbstractPathMapping;
import lorlara.tresos.launcher2.project.AbstractSchemaManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

/**
 * This class maintains the information about a schema
 * which is in the GUI part of the module registrations in the plugin.xml files.
 */
public class SchemaRegistry
{
    /**
     * Id of extension point for plug-ins contributing configuration.
     */
    public static final String CONFIGURATION_EXTENSION_POINT =
    "lorlara.tresos.launcher2.plugin.configuration";

    /**
     * Attribute for identifying the module.
     */
    public static final String ATTR_MODULE_ID = "moduleId";

    /**
     * Tag for the schema registration.
     */
    public static final String TAG_SCHEMA = "schema";

    /**
     * Attribute name for the classes.
     */
    public static final String ATTR_CLASS = "class";

    /**
     * Attribute for registering resources.
     */
    public static final String ATTR_PLUGIN = "plugin";

    /**
     * Tag for a ProjectManager.
     */
    public static final String TAG_MANAGER = "manager";

    /**
     * Tag name to be used for resource entries.
     */
    public final static String TAG_RESOURCE = "resource";

    /**
     * Attribute name for the location of a contained resource or object.
     */
    public static final String ATTR_VALUE = "value";

    /**
     * Attribute name for the file type of a contained resource or object.
     */
    public static final String ATTR_TYPE = "type";

    /**
     * Attribute name for the id of an object.
     */
    public static final String ATTR_ID = "id";

    /**
     * Tag name to be used for PreConfig entries.
     */
    public final static String TAG_PRECONFIG = "preconfig";

    /**
     * Attribute name for the id of resource to be used.
     */
    public static final String ATTR_RESOURCEID = "resourceId";

    /**
     * Attribute name for the name of an object.
     */
    public static final String ATTR_NAME = "name";

    /**
     * Attribute name for the path of an object.
     */
    public static final String ATTR_PATH = "path";

    /**
     * Attribute name for description.
     */
    public static final String ATTR_DESCRIPTION = "description";
    
    /**
     * Attribute for default recommended preconfiguration set.
     */
    public static final String ATTR_DEFAULT = "default";
    
    /**
     * Tag name to be used for RecConfig entries.
     */
    public final static String TAG_RECCONFIG = "recconfig";
    
    /**
     * All registered schemas.
     */
    
    private static HashSet<SchemaRegistry> s_schemas = null;
    
    /**
     * Cache of the registered schemas per module id.
     */
    private static HashMap<String, SchemaRegistry[]> s_moduleSchemas = new HashMap<String, SchemaRegistry[]>();

    /**
     * The id from the moduleId attribute of the corresponding configuration extension.
     */
    private final String m_moduleId;

    /**
     * The resources registered for this schema.
     */
    private final Resource[] m_resources;

    /**
     * The schema tag from the extension point plugin.xml file.
     */
    private final IConfigurationElement m_schemaTag;

    /**
     * Our schema manager.
     */
    private volatile AbstractSchemaManager m_schemaManager;

    /**
     * The name default preconfiguration after resolving the default attribute.
     */
    private final String m_defaultPreConfig;

    /**
     * A mapping from names to PreConfigurations.
     */
    private final LinkedHashMap<String, PreRecConfiguration> m_preconfigs;
    
    /**
     * The name default recommended configuration after resolving the default attribute.
     */
    private final String m_defaultRecConfig;

    /**
     * A mapping from names to RecConfigurations.
     */
    private final LinkedHashMap<String, PreRecConfiguration> m_recconfigs;

    /**
     * Returns all schema registrations.
     * Different modules may share the same schema registration if they are compatible.
     * 
     * @return All registered GUI schema stubs. 
     */
    public static SchemaRegistry[] getSchemaRegistrations()
    {
        loadRegistrations();
        // A new array is returned on each call, so callers may change it freely.
        return s_schemas.toArray(new SchemaRegistry[s_schemas.size()]);
    }

    /**
     * Returns a set of all schema registrations for a given module id.
     * Different modules may share the same schema registration if they are compatible.
     * 
     * @param moduleId 
     *      Id of the module.
     * @return 
     *      List of matching schema registrations.
     */
    public static SchemaRegistry[] getSchemaRegistrations(String moduleId)
    {
        synchronized (s_moduleSchemas)
        {
            loadRegistrations();
            // Each module id is computed once and then cached, including ids with no match, which
            // are cached as an empty array. The same array instance goes to every caller for that
            // id, so callers must not modify it.
            if (s_moduleSchemas.containsKey(moduleId))
            {
                return s_moduleSchemas.get(moduleId);
            }
            
            HashSet<SchemaRegistry> registrations = new HashSet<SchemaRegistry>();
            for (SchemaRegistry registration : s_schemas)
            {
                if (registration.getModuleId().equals(moduleId))
                {
                    registrations.add(registration);
                }
            }
            SchemaRegistry[] regs = registrations.toArray(new SchemaRegistry[registrations.size()]);
            s_moduleSchemas.put(moduleId, regs);
            return regs;
        }
    }

    /**
     * Resets the cached registrations.
     */
    @Deprecated    
    public static void reset()
    {
        // The per-module cache is cleared too, because its arrays were built from the old
        // s_schemas set. The next lookup reloads everything from the plug-in descriptors.
        synchronized (s_moduleSchemas)
        {
            synchronized (SchemaRegistry.class)
            {
                s_moduleSchemas.clear();
                s_schemas = null;
            }
        }
    }
    
    /**
     * Load the registrations from the plugin descriptors.
     */
    private static synchronized void loadRegistrations()
    {
        // Registrations are read only once. Later calls return at once until reset() sets
        // s_schemas back to null.
        if (s_schemas != null)
        {
            return;
        }

        HashSet<SchemaRegistry> schemas = new HashSet<SchemaRegistry>();
        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(CONFIGURATION_EXTENSION_POINT);
        for (IConfigurationElement elt: elements)
        {
            OperationStatus status = OperationStatus.getOkStatus();
            readConfigurationExtension(elt, status, schemas);
            if (!(status.isOk()))
            {
                ErrorLog.INSTANCE.log(status);
            }
        }
        
        // The field is assigned only after the set is complete, so readers that get past the null
        // check never see a partly filled set.
        s_schemas = schemas;
    }

    /**
     * Read configurations extension.
     * Will add all valid configurations to the registry.
     * The optional registrations depending on not installed dependencies are 
     * silently ignored.
     * 
     * @param elt
     *      The configuration extension.
     * @param status
     *      Status of all errors occurring in reading the configuration extension.
     * @param schemas
     *      The set collecting the valid registrations.
     */
    private static void readConfigurationExtension(IConfigurationElement elt, OperationStatus status, HashSet<SchemaRegistry> schemas)
    {
        String moduleId = ExtensionManager.getAttributeWithDef(elt, ATTR_MODULE_ID, null);
        // Without a moduleId, none of this extension's schema tags are read at all.
        if (moduleId == null)
        {
            status.addStatus(ProjectOperationStatus.CONFIGURATION_NO_MODULEID(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
            return;
        }

        IConfigurationElement[] schemaElts = elt.getChildren(TAG_SCHEMA);        
        for (IConfigurationElement schemaElt: schemaElts)
        {
            OperationStatus schemaStatus = OperationStatus.getOkStatus();
            SchemaRegistry registry = new SchemaRegistry(moduleId, schemaElt, schemaStatus);
            status.addSubStati(schemaStatus);
            // Registrations with errors, or whose manager class needs an optional plug-in that is
            // not installed, are left out. Their errors are still passed on through status.
            if (schemaStatus.isOk() && !registry.hasUnresolvedOptionalDependency())
            {
                schemas.add(registry);
            }
        }
    }
    
    /**
     * Class constructor.
     * 
     * @param moduleId
     *            The identifier of the module.
     * @param elt
     *            The schema tag from the extension point plugin.xml file.
     * @param status
     *            Error information.
     */
    private SchemaRegistry(String moduleId, IConfigurationElement elt, OperationStatus status)
    {
        m_moduleId = moduleId;
        m_schemaTag = elt;

        // Parse the resources.
        OperationStatus okStatus = OperationStatus.getOkStatus();
        // Resources must be parsed first: parsePreConfig and parseRecConfigs resolve each
        // resourceId through getResource, which scans m_resources. Moving this after them would
        // make every resourceId lookup fail.
        m_resources = parseResource(elt, okStatus);
        // Only a sub-status that is not absolutely ok is attached, so warnings are passed on as
        // well as errors.
        if (!okStatus.isAbsolutelyOk())
        {
            status.addSubStati(okStatus);
        }

        // Parse the preconfigurations.
        okStatus = OperationStatus.getOkStatus();
        m_preconfigs = parsePreConfig(elt, okStatus);
        if (!okStatus.isAbsolutelyOk())
        {
            status.addSubStati(okStatus);
        }
        // The default preconfiguration is the last one marked as default, otherwise the first one.
        String defaultPreConfig = null;
        // The result is the last configuration marked as default, or the first one if none is
        // marked. Declaration order matters here, and the LinkedHashMap keeps it. Example: A,
        // B(default), C(default) gives C; A, B, C gives A; no preconfig tags gives null.
        for (PreRecConfiguration config: m_preconfigs.values())
        {
            if (defaultPreConfig != null && !config.isDefault())
            {
                continue;
            }
            defaultPreConfig = config.getName();
        }
        
        m_defaultPreConfig = defaultPreConfig;
        
        // Parse the recommended configurations.
        okStatus = OperationStatus.getOkStatus();
        m_recconfigs = parseRecConfigs(elt, okStatus);
        if (!okStatus.isAbsolutelyOk())
        {
            status.addSubStati(okStatus);
        }
        
        // Now we resolve the default recommended configuration.
        String defaultRecConfig = null;
        // Unlike preconfigurations, there is no fallback to the first entry. Example: A,
        // B(default), C(default) gives C, but A, B, C gives null.
        for (PreRecConfiguration config: m_recconfigs.values())
        {
            if (config.isDefault())
            {
                defaultRecConfig = config.getName();
            }
        }
        
        m_defaultRecConfig = defaultRecConfig;
        
        okStatus = OperationStatus.getOkStatus();
        if (!okStatus.isAbsolutelyOk())
        {
            status.addSubStati(okStatus);
        }        
    }

    /**
     * Check if the executable extension requires missing optional plugin.
     * 
     * @return
     *      \c true if the extension requires uninstalled optional plugin.
     */
    private boolean hasUnresolvedOptionalDependency()
    {
        // The executable extension is the class named in the manager attribute of the schema tag.
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_schemaTag, TAG_MANAGER);
    }

    /**
     * Returns the id of this extension.
     * @return The extension id.
     */
    public String getExtensionId()
    {
        return ExtensionManager.getExtensionId(m_schemaTag);
    }

    /**
     * Returns the id of the plugin contributing this extension.
     * @return The plug-in id.
     */
    public String getPlugInId()
    {
        return ExtensionManager.getPlugInId(m_schemaTag);
    }

    /**
     * Return the contributor of this extension.
     * @return The contributor.
     */
    public IContributor getContributor()
    {
        return m_schemaTag.getContributor();
    }

    /**
     * Return the module id.
     * @return The module id string.
     */
    public String getModuleId()
    {
        return m_moduleId;
    }

    /**
     * @return
     *      The schema resources.
     */
    public Resource[] getResources()
    {
        return m_resources;
    }

    /**
     * @param id
     *      The resource id.
     * @return
     *      The corresponding resource.
     * @note Null if the id is unknown.
     */
    public Resource getResource(String id)
    {
        // A null id would otherwise match nothing anyway, because id.equals would throw; this
        // returns null instead.
        if (id == null)
        {
            return null;
        }

        for (Resource resource: m_resources)
        {
            // Resources without an id never match. If several resources share an id, which one is
            // found first depends on the HashSet order, not the declaration order.
            if (id.equals(resource.getId()))
            {
                return resource;
            }
        }
        return null;
    }
    
    /**
     * @param moduleId
     *      The module id for which the default preconfiguration should be returned.
     * @return
     *      The default preconfiguration.
     */
    public static String getDefaultPreConfiguration(String moduleId)
    {
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            String def = schema.getDefaultPreConfiguration();
            if (def != null)
            {
                return def;
            }
        }
        return null;
    }

    /**
     * @return
     *      The default preconfiguration.
     */
    public String getDefaultPreConfiguration()
    {
        return m_defaultPreConfig;
    }

    /**
     * @param moduleId
     *      The module id.
     * @param preConfig
     *      The name of the preconfiguration.
     * @return
     *      The description of the preconfiguration if any, null otherwise.
     * @note
     *      A UI helper function to enable using preconfigurations not loaded into the GUI.
     */
    public static String getPreConfigurationDescription(String moduleId, String preConfig)
    {
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            PreRecConfiguration config = schema.getPreConfiguration(preConfig);
            if (config != null)
            {
                return config.getDescription();
            }
        }
        return null;
    }

    /**
     * @param moduleId
     *      The module id.
     * @return
     *      The names of all preconfigurations for the given module.
     * @note
     *      A UI helper function to enable using preconfigurations not loaded into the GUI.
     */
    public static Set<String> getPreConfigurationNames(String moduleId)
    {
        HashSet<String> names = new HashSet<String>();
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            names.addAll(schema.getPreConfigurationNames());
        }
        return names;
    }

    /**
     * @return
     *      The names of all preconfigurations of this schema.
     */
    public Set<String> getPreConfigurationNames()
    {
        return m_preconfigs.keySet();
    }
    
    /**
     * @param name
     *      The name of the preconfiguration.
     * @return
     *      The preconfiguration with the given name.
     */
    public PreRecConfiguration getPreConfiguration(String name)
    {
        return m_preconfigs.get(name);
    }
    
    /**
     * @param moduleId
     *      The module id for which the default recommended configuration should be returned.
     * @return
     *      The default recommended configuration.
     */
    public static String getDefaultRecConfiguration(String moduleId)
    {
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            String def = schema.getDefaultRecConfiguration();
            if (def != null)
            {
                return def;
            }
        }
        return null;
    }

    /**
     * @return
     *      The default recommended configuration.
     */
    public String getDefaultRecConfiguration()
    {
        return m_defaultRecConfig;
    }
    
    /**
     * @param moduleId
     *      The module id.
     * @param recConfig
     *      The name of the recommended configuration.
     * @return
     *      The description of the recommended configuration if any, null otherwise.
     * @note
     *      A UI helper function to enable using recommended configurations not loaded into the GUI.
     */
    public static String getRecConfigurationDescription(String moduleId, String recConfig)
    {
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            PreRecConfiguration config = schema.getRecConfiguration(recConfig);
            if (config != null)
            {
                return config.getDescription();
            }
        }
        return null;
    }

    /**
     * @param moduleId
     *      The module id.
     * @return
     *      The names of all recommended configurations for the given module.
     */
    public static Set<String> getRecConfigurationNames(String moduleId)
    {
        HashSet<String> names = new HashSet<String>();
        for (SchemaRegistry schema: getSchemaRegistrations(moduleId))
        {
            names.addAll(schema.getRecConfigurationNames());
        }
        return names;
    }

    /**
     * @return
     *      The names of all recommended configurations of this schema.
     */
    public Set<String> getRecConfigurationNames()
    {
        return m_recconfigs.keySet();
    }
    
    /**
     * @param name
     *      The name of the recommended configuration.
     * @return
     *      The recommended configuration with the given name.
     */
    public PreRecConfiguration getRecConfiguration(String name)
    {
        return m_recconfigs.get(name);
    }
    
    /**
     * Parse resources.
     *
     * @param schemaTag
     *      the tag for which the resources have to be retrieved
     * @param status
     *      Error information.
     * @return
     *      An array of resources.
     */
    private Resource[] parseResource(IConfigurationElement schemaTag, OperationStatus status)
    {
        // Parse the resource.
        HashSet<Resource> resources = new HashSet<Resource>();
        // Resource does not override equals, so the set compares by identity: duplicate tags are
        // all kept. The array order is not the declaration order.
        IConfigurationElement[] resElts = schemaTag.getChildren(TAG_RESOURCE);
        for (IConfigurationElement resElt: resElts)
        {
            Resource resource = readResourceTag(resElt, status);
            // Invalid resource tags are reported in the status and skipped.
            if (resource != null)
            {
                resources.add(resource);
            }
        }
        return resources.toArray(new Resource[resources.size()]);
    }

    /**
     * Parse RecConfigs.
     *
     * @param schemaTag
     *      the tag for which the resources have to be retrieved
     * @param status
     *      Error information.
     * @return
     *      Mapping of the recommended configurations. Name to configuration.
     */
    private LinkedHashMap<String, PreRecConfiguration> parseRecConfigs(IConfigurationElement schemaTag, OperationStatus status)
    {
        // Parse the recommended configurations.
        IConfigurationElement[] recElts = schemaTag.getChildren(TAG_RECCONFIG);
        LinkedHashMap<String, PreRecConfiguration> recConfigs = new LinkedHashMap<String, PreRecConfiguration>();
        for (IConfigurationElement recElt: recElts)
        {                
            PreRecConfiguration config = readPreRecConfiguration(recElt, false, status);
            // A later tag with the same name replaces the earlier entry but keeps the earlier
            // position in the order. Configurations with errors are still stored under their name,
            // which may be null.
            recConfigs.put(config.getName(), config);
        }

        return recConfigs;
    }

    /**
     * Parse PreConfigs.
     *
     * @param elt
     *      the tag for which the preconfigurations have to be retrieved
     * @param status
     *      Error information.
     * @return
     *      Mapping of the preconfigurations. Name to configuration.
     */
    private LinkedHashMap<String, PreRecConfiguration> parsePreConfig(IConfigurationElement elt, OperationStatus status)
    {
        // Parse the pre configurations.
        IConfigurationElement[] preElts = elt.getChildren(TAG_PRECONFIG);
        LinkedHashMap<String, PreRecConfiguration> preconfigs = new LinkedHashMap<String, PreRecConfiguration>();
        for (IConfigurationElement preElt: preElts)
        {                
            PreRecConfiguration config = readPreRecConfiguration(preElt, true, status);
            // A later tag with the same name replaces the earlier entry but keeps the earlier
            // position, which affects how the default is chosen. Configurations with errors are
            // still stored under their name, which may be null.
            preconfigs.put(config.getName(), config);
        }

        return preconfigs;
    }    

    /**
     * Read a PreRecConfiguration and return its Representation.
     * The configuration will be checked for missing attributes.
     * The resourceId attribute value will be checked against the resources of this schema.
     * 
     * @param configElt
     *      The configuration tag.
     * @param isPre
     *      True for preconfig, false for recconfig.
     * @param status
     *      Error information.
     * @return
     *      The configuration representation.
     */
    private PreRecConfiguration readPreRecConfiguration(IConfigurationElement configElt, boolean isPre, OperationStatus status)
    {
        String resourceId = ExtensionManager.getAttributeWithDef(configElt, ATTR_RESOURCEID, null);
        String path = ExtensionManager.getAttributeWithDef(configElt, ATTR_PATH, null);
        String name = ExtensionManager.getAttributeWithDef(configElt, ATTR_NAME, null);
        // The description defaults to an empty string, so getDescription() never returns null for
        // parsed configurations.
        String description = ExtensionManager.getAttributeWithDef(configElt, ATTR_DESCRIPTION, "");
        // A missing default attribute counts as false, and a value that cannot be converted falls
        // back to false as well.
        boolean def = BooleanValues.toBoolean(ExtensionManager.getAttributeWithDef(configElt, ATTR_DEFAULT, "false"), false);
        String id = ExtensionManager.getAttributeWithDef(configElt, ATTR_ID, null);
        if (path == null || "".equals(path))
        {
            status.addStatus(ProjectOperationStatus.MISSING_ATTRIBUTE(configElt.getName(), ATTR_PATH, ExtensionManager.getExtensionId(configElt), ExtensionManager.getPlugInId(configElt)));
        }
        if (resourceId == null || "".equals(resourceId))
        {
            status.addStatus(ProjectOperationStatus.MISSING_ATTRIBUTE(configElt.getName(), ATTR_RESOURCEID, ExtensionManager.getExtensionId(configElt), ExtensionManager.getPlugInId(configElt)));
        }
        if (name == null || "".equals(name))
        {
            status.addStatus(ProjectOperationStatus.MISSING_ATTRIBUTE(configElt.getName(), ATTR_NAME, ExtensionManager.getExtensionId(configElt), ExtensionManager.getPlugInId(configElt)));                    
        }
        
        // A missing resourceId is reported twice: once as a missing attribute, and again here
        // because getResource(null) returns null. The configuration is still returned with a null
        // resource, so callers of getResource() on it may get null.
        Resource res = getResource(resourceId);
        if (res == null)
        {
            status.addStatus(ProjectOperationStatus.CONFIG_SCHEMA_NO_SUCH_RESOURCE(resourceId, ExtensionManager.getExtensionId(configElt), ExtensionManager.getPlugInId(configElt)));
        }
        return new PreRecConfiguration(res, path, name, description, id, def, isPre);
    }

    /**
     * @param resElt
     *      The tag to be parsed.
     * @param status
     *      error status
     * @return
     *      The corresponding resource representation.
     */
    private static Resource readResourceTag(IConfigurationElement resElt, OperationStatus status)
    {
        // Parse the attributes.
        String value = ExtensionManager.getAttributeWithDef(resElt, ATTR_VALUE, null);
        String type = ExtensionManager.getAttributeWithDef(resElt, ATTR_TYPE, null);
        String plugIn = ExtensionManager.getAttributeWithDef(resElt, ATTR_PLUGIN, null);
        String id = ExtensionManager.getAttributeWithDef(resElt, ATTR_ID, null);

        // Validate the values.
        if (value == null || "".equals(value))
        {
            status.addStatus(ProjectOperationStatus.RESOURCE_NO_VALUE(ExtensionManager.getExtensionId(resElt), ExtensionManager.getPlugInId(resElt)));
            return null;
        }
        if (type == null || "".equals(type))
        {
            status.addStatus(ProjectOperationStatus.RESOURCE_NO_TYPE(ExtensionManager.getExtensionId(resElt), ExtensionManager.getPlugInId(resElt)));
            return null;
        }
        // Without an explicit plugin attribute, the resource is looked up in the plug-in that
        // contributed the tag.
        if (plugIn == null)
        {
            plugIn = ExtensionManager.getPlugInId(resElt);
        }
        return new Resource(value, new ContentType(type), plugIn, id);
    }

    /**
     * Creates a schema manager.
     * 
     * @param status
     *      Error collector.
     * @return
     *      A schema manager instance.
     */
    public AbstractSchemaManager createSchemaManager(OperationStatus status)
    {
        // Fast path without locking; the check is repeated inside the lock so only one manager
        // instance is ever created.
        if (m_schemaManager != null)
        {
            return m_schemaManager;
        }

        synchronized (this)
        {
            if (m_schemaManager != null)
            {
                return m_schemaManager;
            }

            try
            {
                Object executable = m_schemaTag.createExecutableExtension(TAG_MANAGER);
                // Every failure returns null without caching anything, so the next call tries
                // again and reports the problem again.
                if (executable == null)
                {
                    status.addStatus(ProjectOperationStatus.SCHEMAMANAGER_LOAD_PROBLEM(ExtensionManager.getExtensionId(m_schemaTag), ExtensionManager.getPlugInId(m_schemaTag)));
                    return null;
                }
                if (!(executable instanceof AbstractSchemaManager))
                {
                    status.addStatus(ProjectOperationStatus.SCHEMAMANAGER_LOAD_PROBLEM(ExtensionManager.getExtensionId(m_schemaTag), ExtensionManager.getPlugInId(m_schemaTag)));
                    return null;
                }
                m_schemaManager = (AbstractSchemaManager)executable;
            }
            catch (CoreException e)
            {
                status.addStatus(ProjectOperationStatus.SCHEMAMANAGER_LOAD_PROBLEM(ExtensionManager.getExtensionId(m_schemaTag), ExtensionManager.getPlugInId(m_schemaTag)+e.getLocalizedMessage()), e);
            }
            catch (LinkageError e)
            {
                status.addStatus(ProjectOperationStatus.INCOMPATIBLE_SCHEMAMANAGER(ExtensionManager.getPlugInId(m_schemaTag), ExtensionManager.getExtensionId(m_schemaTag)), e);
            }

            return m_schemaManager;
        }
    }

    /**
     * This class represents a resource.
     */
    public static class Resource 
    {
        /**
         * The relative path componentd to the location of the resource.
         */
        public String value;

        /**
         * The value of the attribute "type".
         */
        public ContentType type;

        /**
         * The plugin registering this resource.
         */
        public String plugIn;
        
        /**
         * The resource id, if set this is used for referring to this resource in other tags.
         * It can be null if not set.
         */
        public String id;

        /**
         * Initialization.
         * Store all information.
         * @param value
         *          The relative path componentd to the location of the resource.
         * @param type
         *          Type of the resource.
         * @param plugIn
         *          The plugin registering this resource.
         * @param id
         *          The resource id, if set this is used for referring to this resource in other tags.         
         */
        public Resource(String value, ContentType type, String plugIn, String id)
        {
            this.value = value;
            this.type = type;
            this.plugIn = plugIn;
            this.id = id;
        }

        /**
         * Return the resource path.
         * @return the resource path as a string.
         */
        public String getValue()
        {
            return this.value;
        }

        /**
         * Return the type.
         * @return A content type.
         */
        public ContentType getType()
        {
            return this.type;
        }

        /**
         * Get the name of the plugIn where this resource is contained. 
         * @return
         *      The plugIn id string.
         */
        public String getPlugIn()
        {
            return this.plugIn;
        }

        /**
         * Gets the resource id of this resource.
         * If none is set in the registration this will be null.
         * 
         * @return
         *      The ID of this resource or null if no ID was defined.
         */
        public String getId()
        {
            return id;
        }
        
        /**
         * @param status
         *          Collects error messages.
         * @return
         *      The URI representing the path to the resource.
         * @note
         *      The content type of the resource for this URI is set to the
         *      content type of this resource.
         * @note
         *      Null if an error occurred.
         */
        public URI getURI(OperationStatus status)
        {
            // Create a path for the schema location and get the resource.
            File file = ResourceUtils.pluginPathToFile(plugIn, getValue());
            URI uri = URI.createFileURI(file, status);
            // The caller's status is checked after each step. If the status passed in is already
            // not ok, null is returned even when the URI itself is valid.
            if (!(status.isOk()) || uri == null)
            {
                return null;
            }

            AbstractResource resource = uri.getResource(status);
            if (!(status.isOk()))
            {
                return null;
            }

            // The content type from the registration overrides whatever type the resource manager
            // assigned to the file.
            resource.setContentType(getType(), status);
            return status.isOk() ? uri : null;
        }
    }

    /**
     * This contains information on a PreConfig.
     */
    public static class PreRecConfiguration
    {
        /**
         * The resource.
         */
        private Resource resource;

        /**
         * The path.
         */
        private String path;

        /**
         * The name of the config.
         */
        private String name;

        /**
         * The description of this preconfig.
         */
        private String description;

        /**
         * True if this configuration is marked as default.
         */
        private boolean isDefault;

        /**
         * True if this is a preconfig, false if it is a corresponding recconfig.
         */
        private boolean isPre;

        /**
         * The id of this configuration (may be null).
         */
        private String id;

        /**
         * @param res
         * @param path
         * @param id
         *          The id or null.
         * @param isPre
         *          True for preconfig, false for recconfig
         */
        private PreRecConfiguration(Resource res, String path, String name, String description, String id, boolean isDefault, boolean isPre)
        {
            this.resource = res;
            this.path = path;
            this.name = name;
            this.description = description;
            this.id = id;
            this.isDefault = isDefault;
            this.isPre = isPre;
        }

        /**
         * @return the resource
         */
        public Resource getResource()
        {
            return this.resource;
        }

        /**
         * @return the path
         */
        public String getPath()
        {
            return this.path;
        }

        /**
         * @return the name
         */
        public String getName()
        {
            return this.name;
        }

        /**
         * @return the description
         */
        public String getDescription()
        {
            return this.description;
        }

        /**
         * @return the isDefault
         */
        public boolean isDefault()
        {
            return this.isDefault;
        }

        /**
         * @return the isPre
         */
        public boolean isPre()
        {
            return this.isPre;
        }

        /**
         * @return the id
         */
        public String getId()
        {
            return this.id;
        }
        
        /**
         * Loads the Config from a resource and merges it into the given configuration.
         * The pre- or recommended configuration filter is applied and the optional path mapping
         * is applied to the loaded config.
         * 
         * @param model
         *      The data model.
         * @param configName
         *      The name of the config set.
         * @param moduleCfgStubs
         *      The module cfg stubs.
         * @param preRecMapping
         *      The optional path mapping that should be applied to the loaded configs.
         * @param status
         *      Error log.
         * @return
         *      true if the configuration could successfully be loaded and merged.
         */
        public boolean load(DataModel model, String configName, List<ContainerDataNode> moduleCfgStubs, AbstractPathMapping preRecMapping, OperationStatus status)
        {
            // The filter decides how loaded values replace the stub: preconfigurations and
            // recommended configurations are merged with different filters.
            ISubstituteFilter substituteFilter = isPre ? new PreConfigurationFilter() : new RecommendedConfigurationFilter();
            URI uri = getResource().getURI(status);
            // Like getURI, this depends on the status being ok on entry. A status that already
            // contains errors makes every load return false.
            if (!status.isOk())
            {
                return false;
            }

            // Read the Config.
            ContainerDataNode loadedConfigNode = loadPreRecConfig(model, uri, preRecMapping, status);
            if( loadedConfigNode != null && status.isOk())
            {
                // Look the corresponding node
                ISchemaNode loadedConfigSchemaNode = ModuleHandle.getDefSchemaNode(model, loadedConfigNode, status);
                if (loadedConfigSchemaNode != null && status.isOk())
                {
                    // The loaded configuration must correspond to one of the given module stubs.
                    // Otherwise it cannot be merged, and the error names this configuration and
                    // the set.
                    ContainerDataNode moduleCfgStub = lookUpModuleConfig(moduleCfgStubs, loadedConfigSchemaNode);
                    if (moduleCfgStub == null)
                    {
                        // We have to add our status here since we have to identify which preconfig made the problems
                        status.addStatus(getInvalidPreRecConfigStatus(configName));
                        return false;
                    }
                    // The import changes the shared data model, so concurrent loads into the same
                    // model are serialized.
                    synchronized (model)
                    {
                        // Do the import.
                        ContainerDataNode newModuleConfigNode = importConfiguration(loadedConfigNode, moduleCfgStub, substituteFilter, status);
                        if (newModuleConfigNode != null && status.isOk())
                        {
                            newModuleConfigNode.removeAttribute (IAttributeConstants.ATTR_READONLY, status);
                            if (!status.isOk())
                            {
                                // We have to add our status here since we have to identify which preconfig made the problems
                                status.addStatus(getInvalidPreRecConfigStatus(configName));
                                return false;
                            }
                            // The caller's list is changed in place: the stub is swapped for the
                            // merged node, which is added at the end of the list.
                            moduleCfgStubs.remove(moduleCfgStub);
                            moduleCfgStubs.add(newModuleConfigNode);
            
                            // Remove the resource used for loading. It's not needed anymore.
                            ResourceManager.INSTANCE.removeResource(uri, status);
                            return true;
                        }
                        // We have to add our status here since we have to identify which preconfig made the problems
                        status.addStatus(getInvalidPreRecConfigStatus(configName));
                        return false;
                    }
                }
                else
                {
                    // We have to add our status here since we have to identify which preconfig made the problems
                    status.addStatus(getInvalidPreRecConfigStatus(configName));
                    return false;
                }
            }
            else
            {
                // We have to add our status here since we have to identify which preconfig made the problems
                status.addStatus(getInvalidPreRecConfigStatus(configName));
                return false;
            }
        }

        /**
         * Looks up the module configuration for the schema node.
         * Returns null if no module configuration could be found, the found module configuration
         * otherwise.
         * 
         * @param nodes
         *      The nodes in which the module configuration should be looked up.
         * @param schemaNode
         *      The schema node to search a module configuration to.
         * @return
         *      The found module configuration if any, null otherwise.
         */
        private ContainerDataNode lookUpModuleConfig(List<ContainerDataNode> nodes, ISchemaNode schemaNode)
        {
            for (ContainerDataNode dataNode: nodes)
            {
                ISchemaNode sn;
                try
                {
                    sn = dataNode.getSchemaNode();
                }
                catch (InvalidOperationException e)
                {
                    sn = null; // This shouldn't happen anyway.
                }
                // Schema nodes are compared by identity, so the stub must be bound to the same
                // schema node instance as the loaded config. A null schema node never matches.
                if (sn == schemaNode)
                {
                    return dataNode;
                }
            }
            return null;
        }
        
        /**
         * @param configName
         *      The name of the config.
         * @return
         *      A Status for an invalid pre- or recconfiguration.
         */
        private OperationStatus getInvalidPreRecConfigStatus(String configName)
        {
            if (isPre)
            {
                // The status names both this configuration and the set it was loaded for.
                return ProjectOperationStatus.INVALID_PRECONFIGURATION(name, configName);
            }
            return ProjectOperationStatus.INVALID_RECCONFIGURATION(name, configName);
        }
        
        /**
         * @param model 
         *      The data model of the current module or project.
         * @param uri
         *      The uri of the loaded configuration.
         * @param mapping
         *      The optional path mapping to apply to the loaded config.
         * @param status
         *      The status.
         * @return
         *      The loaded config node, null on error.
         */
        private ContainerDataNode loadPreRecConfig(DataModel model, URI uri, AbstractPathMapping mapping, OperationStatus status)
        {
            ContainerDataNode loadedCfgNode;
            try
            {
                AbstractResource res = ASLoadSaveUtility.load(uri, model, null, null, status);
                if (res == null || !status.isOk())
                {
                    return null;
                }
        
                // This is null when the path is empty or does not lead to a container node. That
                // case is only caught later, by the null check in load.
                loadedCfgNode = getLoadedCfgNode(res, getPath());
            
                // Apply path mapping.
                if (mapping != null)
                {
                    // The mapping is applied to the loaded node before it is merged. Null means
                    // the node is imported with its paths unchanged.
                    mapping.performPathMapping(Collections.singletonList(loadedCfgNode), status);
                }
            }
            catch (InvalidOperationException ioex)
            {
                // Load errors thrown as exceptions are turned into status entries, so callers only
                // ever see null.
                status.addStatus(ioex.getStatus());
                return null;
            }
            return loadedCfgNode;
        }
        
        /**
         * Returns root node of the Pre- or RecConfiguration.
         *
         * @param res
         *         xml resource containing the data
         * @param nodePath
         *            node path in the resource
         * @return node of the Pre- RecConfiguration, null otherwise
         */
        private ContainerDataNode getLoadedCfgNode(AbstractResource res, String nodePath) throws InvalidOperationException
        {
            // With a null resource or an empty path there is no node to look up, so null is
            // returned.
            if (res != null && !Strings.isNullOrEmpty(nodePath))
            {
                INode loadedConfigNode = res.getNode(nodePath, PathPointer.TargetModel.NO_SYSTEM);
                // A path that leads to a non-container node or to no node at all is treated like a
                // missing node.
                if (!(loadedConfigNode instanceof ContainerDataNode))
                {
                    return null;
                }
                return (ContainerDataNode)loadedConfigNode;
            }
            return null;
        }
        
        /**
         * Applies the Pre- or RecFilter described by the parameter filter to the Configuration
         * loadedConfigNode and merges it into moduleCfgStub.
         * 
         * @param loadedConfigNode
         *            Loaded (unbound) configuration node
         * @param moduleCfgStub
         *            Module configuration node
         * @param filter
         *            Substitution filter
         * @param status
         * @return Modified configuration node
         */
        private ContainerDataNode importConfiguration(ContainerDataNode loadedConfigNode, ContainerDataNode moduleCfgStub, ISubstituteFilter filter, OperationStatus status)
        {
            DataModel model = moduleCfgStub.getDataModel(); 
            try
            {
                // The model is locked for the whole substitute, bind and sync sequence. The
                // finally block releases the lock on every return path and on exceptions.
                model.lock(true);
                ContainerDataNode trueModuleConfigNode = (ContainerDataNode) filter.substitute(loadedConfigNode, moduleCfgStub, 0, status);

                if (trueModuleConfigNode == null || !status.isOk())
                {
                    return null;
                }
                
                // The substituted node must be bound to its schema before it is synced. Each step
                // stops at the first error in status.
                trueModuleConfigNode.bindSchema(status);
                if (!status.isOk())
                {
                    return null;
                }
                
                trueModuleConfigNode.sync(256, status);
                if (status.isOk())
                {
                    return trueModuleConfigNode;
                }
            }
            finally
            {
                model.unlock();
            }
            return null;
        }
    }
}
