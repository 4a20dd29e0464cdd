/*
 * Wraps one module's registration, found by module id, with its schema registrations and a data
 * model, and forwards the descriptive getters to the registration. Loading walks the schemas in
 * order, creating a schema manager for each and registering the schema into the model. The loaded
 * flag is set only when every step leaves the status OK, and it is checked again under a lock on
 * the module's contributor so that concurrent callers register once. The two configuration loaders
 * and the license check also walk the schemas, stopping at the first manager that handles the
 * request or reports a failure through the shared OperationStatus. Equality and hashing use only
 * the module id.
 */
package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.AbstractSchemaManager;
import lorlara.tresos.lib2.generated.operationstatus.CryptoOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IContributor;

/**
 * This class is the representation of a used/loaded module. The module registration and its
 * schema registrations are accessed through an instance of this class.
 */
public class ModuleHandle {

    private final DataModel m_model;
    /**
     * Volatile so that the unlocked first check in load sees a true value written by another
     * thread inside the synchronized block.
     */
    private volatile boolean m_isLoaded = false;
    private final ModuleRegistry m_module;
    private final SchemaRegistry[] m_schemas;


    /**
     * Throws when no registration exists for moduleId; a null or empty project name selects the
     * status that leaves out the project. Schemas are looked up only after the registration is
     * found.
     */
    public ModuleHandle(String projectName, String moduleId, DataModel model) throws InvalidOperationException {
        m_module  = ModuleRegistry.getModuleRegistration(moduleId);
        if (m_module == null) {
            if (projectName == null || "".equals(projectName)) {
                throw new InvalidOperationException(ProjectOperationStatus.UNKNOWN_MODULE(moduleId));
            } else {
                throw new InvalidOperationException(ProjectOperationStatus.UNKNOWN_MODULE_FOR_PROJECT(projectName, moduleId));
            }

        }
        m_schemas = SchemaRegistry.getSchemaRegistrations(moduleId);
        m_model = model;

    }

    /**
     * The data model instance which represent this module
     */
    public DataModel getModel() {
        return m_model;
    }

    /**
     * Indicates if the module is loaded
     * @return true if the module is loaded, false otherwise
     */
    public boolean isLoaded() {
        return m_isLoaded;
    }

    public ModuleRegistry getModule() {
        return m_module;
    }

    public SchemaRegistry[] getSchemas() {
        return m_schemas;
    }

    public String getId() {
        return m_module.getId();
    }

    public String getType() {
        return m_module.getType();
    }

    public String getCategory() {
        return m_module.getCategory();
    }

    public String getLayer() {
        return m_module.getLayer();
    }

    public String getComponent() {
        return m_module.getComponent();
    }

    public boolean isMandatory() {
        return m_module.isMandatory();
    }

    public boolean isMultipleAllowed() {
        return m_module.isMultipleAllowed();
    }

    public String getLabel() {
        return m_module.getLabel();
    }

    public String getCopyright() {
        return m_module.getCopyright();
    }

    public String getDescription() {
        return m_module.getDescription();
    }

    public ModuleVersion getSoftwareVersion() {
        return m_module.getSoftwareVersion();
    }

    public ModuleVersion getSpecVersion() {
        return m_module.getSpecVersion();
    }

    public ModuleVersion getReleaseVersion() {
        return m_module.getReleaseVersion();
    }

    /**
     * Concatenates the resources of all schemas in schema order; with no schemas the result is an
     * empty array.
     */
    public SchemaRegistry.Resource[] getResources() {
        List<SchemaRegistry.Resource> resources = new ArrayList<SchemaRegistry.Resource>();
        for (SchemaRegistry schema : m_schemas) {
            resources.addAll(Arrays.asList(schema.getResources()));
        }
        return resources.toArray(new SchemaRegistry.Resource[0]);
    }

    /**
     * Load the module and its definition files
     */
    public void load(OperationStatus status) {
        // Fast path without locking; the check is repeated after the lock is taken because another
        // thread may have finished loading while this one waited.
        if (m_isLoaded) {
            return;
        }
        IContributor contributor = getModule().getContributor();
        // Handles whose modules share a contributor load one at a time.
        synchronized (contributor) {
            if (m_isLoaded) {
                return;
            }

            loadSchema(status);
            // On failure the flag stays false, so a later call tries all schemas again.
            if (!status.isOk() ) {
                // At most one license status is appended, for the first CryptoOperationStatus
                // among the recorded errors.
                for (OperationStatus st : status.getErrors()) {
                    // license problem.
                    if ((Object) st instanceof CryptoOperationStatus) {
                        status.addStatus(LicenseOperationStatus.NO_LICENSE_FOR_MODULE(getId()));
                        break;
                    }
                }
                return;
            }

            m_isLoaded=true;
        }
        
    }
    // reset flag without module loading
    void unsetIsLoaded() {
        // No lock is taken, and nothing registered earlier is removed; the next load call runs
        // loadSchema again.
        m_isLoaded = false;
    }
    /**
     * Stops at the first schema whose manager is missing, whose creation left the status not OK,
     * or whose registration fails, so later schemas are not registered. A null manager ends the
     * loop without adding a status.
     */
    private void loadSchema(OperationStatus status) {
        for (SchemaRegistry schema : m_schemas) {
            AbstractSchemaManager manager = schema.createSchemaManager(status);
            if (manager == null || !status.isOk()) {
                return;
            }

            try {
                manager.registerSchema(this, schema, m_model, status);
                if (!status.isOk()) {
                    return;
                }
            } catch (Throwable t) {
                // Any throwable from registerSchema is recorded with the module and plug-in ids
                // instead of propagating out of load.
                status.addStatus(ProjectOperationStatus.SCHEMAMANAGER_LOAD_PROBLEM(schema.getModuleId(), schema.getPlugInId()), t);
                return;
            }
        }
    }

    /**
     * Asks each schema's manager in turn, and the first one that reports the configuration as
     * loaded ends the search. The not-found status is added only when every manager was created
     * and none loaded it.
     */
    public void loadPreConfig(ModuleConfiguration config, List<? extends IDataNode> toplevelNodes, OperationStatus status) {
        for (SchemaRegistry schema : m_schemas) {
            AbstractSchemaManager manager = schema.createSchemaManager(status);
            if (manager == null || !status.isOk()) {
                return;
            }

            boolean loaded = manager.loadPreConfiguration(config, schema, toplevelNodes, status);
            if (loaded) {

                return;
            }
        }
        status.addStatus(ProjectOperationStatus.NO_SUCH_PRECONFIGURATION(config.getPreConfigName(), config.getName()));
    }
    /**
     * Same search as loadPreConfig, using the second configuration name and its own not-found
     * status.
     */
    public void loadRecConfig(ModuleConfiguration config, List<? extends IDataNode> toplevelNodes, OperationStatus status) {
        for (SchemaRegistry schema : m_schemas) {
            AbstractSchemaManager manager = schema.createSchemaManager(status);
            if (manager == null || !status.isOk()) {
                return;
            }
            boolean loaded = manager.loadRecConfiguration(config, schema, toplevelNodes, status);
            if (loaded) {
                return;
            }
        }
        status.addStatus(ProjectOperationStatus.NO_SUCH_RECCONFIGURATION(config.getRecConfigName(), config.getName()));
    }

    /**
     * An unknown answer counts as licensed: if a manager cannot be created, or the status is
     * already not OK, the result is true. A manager's refusal, or a status that turns not OK
     * during its check, gives false. With no schemas the result is true.
     */
    public boolean isLicensed(OperationStatus status) {
        for (SchemaRegistry schema : m_schemas) {
            AbstractSchemaManager manager = schema.createSchemaManager(status);
            if (manager == null || !status.isOk()) {
                // give the benefit of doubt
                return true;
            }
            if (!manager.isLicensed(this, schema,status)) {
                return false;
            }
            if (!status.isOk()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModuleHandle)) {
            return false;
        }
        ModuleHandle handle = (ModuleHandle)o;
        // Two handles for the same module id are equal even when they hold different data models.
        return handle.getId().equals(getId());
    }

    @Override
    public int hashCode() {
        int hash = 123;
        // Consistent with equals: for an id with hash h the result is 31 * 123 + h = 3813 + h.
        hash = 31 * hash + (null == m_module ? 0 : m_module.getId().hashCode());
        return hash;
    }

    @Override
    public String toString(){
        return "ModuleId="+getId()+", loaded="+isLoaded();
    }

    // has registered to main project data model only.
    public static ISchemaNode getDefSchemaNode(DataModel model, ContainerDataNode moduleConfig, OperationStatus status) {
        ISchemaNode moduleDef = null;
        String def = null;
        try {
            def = moduleConfig.getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
            // Returning null here still runs the finally block, so a missing attribute also
            // records the not-found status, with "-" as the definition.
            if (def == null) {
                return null;
            }
            // try to determine the schema node
            INode node = model.getNode(def, PathPointer.TargetModel.NO_SYSTEM);
            if (!(node instanceof ISchemaNode )) {
                return null;
            }
            moduleDef = (ISchemaNode) node;
        } catch (InvalidOperationException e) {
            // The exception's status is added first, and the finally block then adds the not-found
            // status as well.
            status.addStatus(e.getStatus());
            return null;
        } finally {
            if (moduleDef == null) {
                status.addStatus(ProjectOperationStatus.NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION(
                        moduleConfig.getName(), def!=null?def:"-"));
            }
        }
        return moduleDef;
    }
}
