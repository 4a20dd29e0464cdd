/*
 * Builds project-level status objects, each pairing a registered code string with a severity and
 * an array of message parameters, on top of the shared OperationStatus base class. When the class
 * is first initialized, its static block registers a resource bundle under the key
 * "ProjectOperationStatus" and then registers each status name with OperationStatusRegistry,
 * storing the returned code in the matching CODE_ constant. Callers create statuses in one of two
 * ways. The named static methods pass a hard-coded severity and pack their arguments into a new
 * array. ProjectOperationStatusFactory instead takes a code and looks up its severity in the
 * registry. Each status created by the methods here passes false as the userStatus flag.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.io.File;
import java.net.URI;
import java.util.Date;

import org.eclipse.core.runtime.IContributor;

/**
 * The "nls" suppression covers the many plain string literals used as registry names, codes and
 * the bundle key. The class keeps no instance state of its own; code, severity, parameters,
 * userStatus and timestamp are all handed to OperationStatus through the two constructors.
 */
@SuppressWarnings("nls")
public class ProjectOperationStatus extends OperationStatus {
    /**
     * Shares its leading "11" with each code registered in the static block; those codes are
     * five-digit strings from 11001 to 11158.
     */
    public static final String CODEPREFIX = "11000";
    /**
     * The CODE_ constants are blank finals, so each must be assigned exactly once in the static
     * initializer or the class will not compile. Their values come from
     * OperationStatusRegistry.register, so they hold whatever register returns for each name and
     * exist only once the class has been initialized. Adding a status means adding a field here, a
     * register call in the static block and usually a static method below.
     */
    public final static String CODE_IPROJECT_HAS_NO_CONFIG_PROJECT;
    public final static String CODE_PROTOTYPE_PROJECT_INFO_IS_INVALID;
    public final static String CODE_PROTOTYPE_PROJECT_FILE_DOES_NOT_EXIST;
    public final static String CODE_CANNOT_CREATE_CONFIG_FILE;
    public final static String CODE_NO_MODULE_DEFINITIONS_FOUND_IN_FILE;
    public final static String CODE_MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE;
    public final static String CODE_FILE_NOT_FOUND;
    public final static String CODE_INVALID_FILE_NAME;
    public final static String CODE_NO_MODULE_CONFIGS_FOUND_IN_FILE;
    public final static String CODE_CONFIGURATION_NO_MODULEID;
    public final static String CODE_SCHEMANODE_NO_PATH;
    public final static String CODE_CONFIG_SCHEMA_NO_SUCH_RESOURCE;
    public final static String CODE_CONFIGMANAGER_LOAD_PROBLEM;
    public final static String CODE_NO_SCHEMAS;
    public final static String CODE_MODULE_NO_ID;
    public final static String CODE_ECUTYPE_NO_TARGET;
    public final static String CODE_DUPLICATE_MODULECONFIG;
    public final static String CODE_FAILED_CREATE_MODULECONFIG;
    public final static String CODE_FAILED_OPEN_MODULECONFIG;
    /**
     * The spelling SYSTEM_EROR is used unchanged in this field, in the registry name and in the
     * static method name, so callers and the registry both see it as written.
     */
    public final static String CODE_SYSTEM_EROR;
    public final static String CODE_NO_TRESOS_PROJECT;
    public final static String CODE_NO_WORKSPACE;
    public final static String CODE_FAILED_ADD_NATURE;
    public final static String CODE_FAILED_INIT_NATURE;
    public final static String CODE_FAILED_CREATE_PROJECT;
    public final static String CODE_FAILED_OPEN_PROJECT;
    public final static String CODE_ALREADY_TRESOS_PROJECT;
    public final static String CODE_FAILED_CREATE_CONFIG_DIR;
    /**
     * Same idea as CODE_FAILED_CREATE_CONFIG_DIR but a separate code, 11032. Its static method
     * takes the directory as well as the message, so the two statuses carry parameter arrays of
     * different lengths.
     */
    public final static String CODE_FAILED_CREATE_CONFIG_DIR2;
    public final static String CODE_FAILED_TO_INITIALIZE_PROJECTS;
    public final static String CODE_PROJECT_ALREADY_EXISTS;
    /**
     * Separate from CODE_FAILED_OPEN_PROJECT: its static method adds a message after the project
     * name, giving two parameters instead of one.
     */
    public final static String CODE_FAILED_OPEN_PROJECT2;
    public final static String CODE_FAILED_CLOSE_PROJECT;
    public final static String CODE_FAILED_DELETE_PROJECT;
    public final static String CODE_FAILED_RENAME_PROJECT;
    public final static String CODE_FAILED_ACCESS_PROJECT;
    public final static String CODE_FAILED_INIT_PROJECT;
    public final static String CODE_INVALID_MODULE_TEMPLATE;
    public final static String CODE_INVALID_PROJECT_TEMPLATE;
    public final static String CODE_RESOURCE_NO_VALUE;
    public final static String CODE_RESOURCE_NO_TYPE;
    public final static String CODE_SCHEMAMANAGER_LOAD_PROBLEM;
    public final static String CODE_CANNOT_CREATE_PATH;
    public final static String CODE_UNKNOWN_MODULE;
    public final static String CODE_NO_NATURE;
    public final static String CODE_FAILED_LOAD_PROJECT;
    public final static String CODE_FAILED_WORKSPACE_OPERATION;
    public final static String CODE_FAILED_SETUP_GENERATOR;
    public final static String CODE_NO_CONFIGMANAGER;
    public final static String CODE_REMOVE_INVALID_CONFIG;
    public final static String CODE_LOAD_EXISTING_FILE;
    public final static String CODE_OVERWRITE_EXISTING_FILE;
    public final static String CODE_DUPLICATE_IMPORTER_EXPORTER;
    public final static String CODE_FAILED_CREATE_IMPORTER_EXPORTER;
    public final static String CODE_FAILED_OPEN_IMPORTER_EXPORTER;
    public final static String CODE_INVALID_IMPORTER_EXPORTER_TEMPLATE;
    public final static String CODE_UNKNOWN_MODULE_FOR_PROJECT;
    public final static String CODE_TRANSFORMER_NO_ID;
    public final static String CODE_TRANSFORMER_NO_MODULEID;
    public final static String CODE_TRANSFORMER_INVALID_MODULEID;
    public final static String CODE_TRANSFORMER_FAILED_LOAD;
    public final static String CODE_TRANSFORMER_INVALID_TYPE;
    /**
     * Split from CODE_TRANSFORMER_INVALID_TYPE so that a third parameter, the type string, can be
     * carried under its own code.
     */
    public final static String CODE_TRANSFORMER_INVALID_TYPE2;
    public final static String CODE_TRANSFORMER_TRANSFORMATION;
    public final static String CODE_NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION;
    public final static String CODE_MODULE_REFERENCES_WRONG_SCHEMA;
    public final static String CODE_SCHEMA_FILE_NOT_FOUND;
    public final static String CODE_INCOMPATIBLE_SCHEMAMANAGER;
    public final static String CODE_ERROR_IN_REQUIRED_IMEXPORTER;
    public final static String CODE_FILE_READONLY_ERROR;
    /**
     * Read-only files have two codes, one registered with severity 4 and one with severity 2,
     * because a registration fixes one severity per code.
     */
    public final static String CODE_FILE_READONLY_WARNING;
    public final static String CODE_MISSING_ATTRIBUTE;
    public final static String CODE_NEW_MODULE_VERSION;
    public final static String CODE_NO_SUCH_PRECONFIGURATION;
    public final static String CODE_INVALID_PRECONFIGURATION;
    public final static String CODE_NO_SUCH_RECCONFIGURATION;
    public final static String CODE_INVALID_RECCONFIGURATION;
    public final static String CODE_NO_EXTENDER_ID;
    public final static String CODE_NO_EXTENDER_TAG;
    public final static String CODE_FAILED_TO_CREATE_EXTENDER;
    public final static String CODE_EXTENDER_WRONG_CLASS;
    public final static String CODE_ERROR_IN_REQUIRED_EXTENDER;
    public final static String CODE_NO_SUCH_MODEL_EXTENDER;
    public final static String CODE_STARTUP_NO_ID;
    public final static String CODE_STARTUP_FAILED_LOAD;
    /**
     * The three LOAD_ codes share a single config parameter and differ only in code and severity
     * (4, 2 and 1), so a caller picks the code that matches how loading ended.
     */
    public final static String CODE_LOAD_WITH_ERRORS;
    public final static String CODE_LOAD_WITH_WARNINGS;
    public final static String CODE_LOAD_SUCCESSFUL;
    /**
     * Same three-way split as the LOAD_ codes, again with severities 4, 2 and 1, applied to editor
     * initialization.
     */
    public final static String CODE_INIT_EDITORS_WITH_ERRORS;
    public final static String CODE_INIT_EDITORS_WITH_WARNINGS;
    public final static String CODE_INIT_EDITORS_SUCCESSFUL;
    public final static String CODE_TIMEOUT_WHILE_CLOSING_PROJECT;
    public final static String CODE_TIMEOUT_WHILE_DELETING_PROJECT;
    public final static String CODE_SCHEMA_ALREADY_EXISTS;
    public final static String CODE_UNKNOWN_PROJECT_RELATIVE_PATH;
    public final static String CODE_UNKNOWN_PROJECT;
    public final static String CODE_DUPLICATE_PROJECT;
    public final static String CODE_FAILED_CREATE_NAMED_PROJECT;
    public final static String CODE_INVALID_PROJECT;
    public final static String CODE_CORRUPT_WORKSPACE;
    public final static String CODE_NO_PROJECT;
    public final static String CODE_PROJECTNAME_INVALID_CHARACTERS;
    public final static String CODE_LOAD_EXISTING_CONFIG_FAILED;
    public final static String CODE_FAILED_DELETE_CONFIGURATION_FILE;
    public final static String CODE_DISALLOWED_CLUSTER_NAME;
    public final static String CODE_TEMPLATE_ID_COLLISION;
    public final static String CODE_CORRUPT_PROJECT;
    public final static String CODE_INVALID_PREFERENCES;
    public final static String CODE_MANDATORY_MODULE_NOT_IN_PROJECT;
    public final static String CODE_DISABLED_NON_MATCHING_CONFIG;
    public final static String CODE_NON_MATCHING_CONFIG;
    public final static String CODE_DUPLICATE_MODULE;
    public final static String CODE_REMOVING_CONFIG;
    public final static String CODE_REMOVING_INVALID_CONFIG;
    public final static String CODE_LOAD_CANCELED;
    public final static String CODE_RELOAD_CANCELED;
    public final static String CODE_PROJECT_VALIDATION_WARNING;
    public final static String CODE_NOTHING_TO_RELOAD;
    public final static String CODE_CATEGORY_PROJECT;
    public final static String CODE_ENABLE_CONFIG_FAILED;
    public final static String CODE_DISABLE_CONFIG_FAILED;
    public final static String CODE_FAILED_CREATE_MODULE_CONFIG;
    public final static String CODE_PROJECT_UPDATE_VALIDATION_ERRORS;
    public final static String CODE_PROJECT_UPDATE_VALIDATION_WARNINGS;
    public final static String CODE_REMOVED_MODEL_EXTENDER;
    public final static String CODE_ADDED_MODEL_EXTENDER;
    public final static String CODE_CHANGED_RELEASE_VERSION;
    public final static String CODE_CHANGED_TARGET;
    public final static String CODE_NON_MATCHING_REQUIRED_EXTENDER;
    public final static String CODE_UPGRADE_PREFERENCES;
    public final static String CODE_INVALID_IMPORTER;
    public final static String CODE_UNKNOWN_IMPORTER;
    public final static String CODE_UNKNOWN_MODULE_CONFIG;
    public final static String CODE_ERROR_WHILE_LOADING_MODULES;
    public final static String CODE_MALFORMED_URI;
    public final static String CODE_WRONG_SCHEMA_FOR_URI_HANDLER;
    public final static String CODE_UNKNOWN_NODE;
    public final static String CODE_NO_REGISTERED_HANDLER_FOR_URI_SCHEMA;
    public final static String CODE_URI_CANNOT_RESOLVE_PROJECT;
    public final static String CODE_CANNOT_PARSE_URI;
    public final static String CODE_SAME_PROJECT_NAME;
    public final static String CODE_ERROR_DURING_SUPPORT_PACKAGE_CREATION;
    public final static String CODE_NO_SUCH_MODULE_ID;
    public final static String CODE_MODULE_UPGRADE_NO_MATCH;
    public final static String CODE_MODULE_CONFIG_WITHOUT_REGISTRY;
    public final static String CODE_ADAPTED_MODULE_CONFIG;
    public final static String CODE_NOT_ADAPTING_MODULE_CONFIG;
    public final static String CODE_CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE;
    public final static String CODE_NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND;
    public final static String CODE_NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND;
    public final static String CODE_VALIDATION_OF_CHECKSUMS_INCOMPLETE;

    /**
     * Lets generic code build statuses of this type from a code and parameters alone. Instead of a
     * hard-coded severity, each newStatus call asks OperationStatusRegistry for the severity
     * registered against this class and the given code, so the result follows the static block's
     * registration. The code passed in should therefore be one of the CODE_ constants.
     * getOperationStatusClass tells the caller which status class this factory produces.
     */
    public static class ProjectOperationStatusFactory implements IOperationStatusFactory<ProjectOperationStatus> {

        /**
         * Uses the protected four-argument constructor; the nested class can call it because it is
         * declared inside ProjectOperationStatus. params is passed on as received, and userStatus
         * is fixed to false.
         */
        @Override
        public ProjectOperationStatus newStatus(String code, Object[] params) {
            return new ProjectOperationStatus(code,
                    OperationStatusRegistry.getSeverity(ProjectOperationStatus.class, code), params, false);
        }

        /**
         * Same registry severity lookup as the overload above, but it calls the public constructor
         * so that the given timestamp is stored with the status.
         */
        @Override
        public ProjectOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            return new ProjectOperationStatus(code,
                    OperationStatusRegistry.getSeverity(ProjectOperationStatus.class, code), params, false, timestamp);
        }

        /**
         * Returns the same class literal that both newStatus overloads use as the key for the
         * severity lookup.
         */
        public Class<ProjectOperationStatus> getOperationStatusClass() {
            return ProjectOperationStatus.class;
        }

    }

    static {
        // The bundle is registered before any code, under the same key that getResourceBundleName
        // returns, so the two strings must stay identical. Passing this class's own class loader
        // makes the bundle resolve through the loader that loaded this class, not a caller's.
        ResourceHandler.registerResourceBundle("ProjectOperationStatus",
                "lorlara.tresos.launcher2.generated.resources.OperationStatus",
                ProjectOperationStatus.class.getClassLoader());
        // Each register call passes this class, a status name, a five-digit code and a severity,
        // and the returned string is stored in the CODE_ field of the same name. The severities
        // used are 4, 2 and 1. Each static method below hard-codes the same severity that its code
        // is registered with here, so changing one without the other would make
        // ProjectOperationStatusFactory and the static method produce different severities for the
        // same code.
        CODE_IPROJECT_HAS_NO_CONFIG_PROJECT = OperationStatusRegistry
                .register(ProjectOperationStatus.class, "IPROJECT_HAS_NO_CONFIG_PROJECT", "11001", 4); //$NON-NLS-1$
        CODE_PROTOTYPE_PROJECT_INFO_IS_INVALID = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROTOTYPE_PROJECT_INFO_IS_INVALID", "11002", 4); //$NON-NLS-1$
        CODE_PROTOTYPE_PROJECT_FILE_DOES_NOT_EXIST = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROTOTYPE_PROJECT_FILE_DOES_NOT_EXIST", "11003", 4); //$NON-NLS-1$
        CODE_CANNOT_CREATE_CONFIG_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CANNOT_CREATE_CONFIG_FILE", "11004", 4); //$NON-NLS-1$
        CODE_NO_MODULE_DEFINITIONS_FOUND_IN_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_MODULE_DEFINITIONS_FOUND_IN_FILE", "11005", 4); //$NON-NLS-1$
        // Registered with severity 2, unlike its neighbours at 4;
        // MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE also passes 2.
        CODE_MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE", "11006", 2); //$NON-NLS-1$
        CODE_FILE_NOT_FOUND = OperationStatusRegistry.register(ProjectOperationStatus.class, "FILE_NOT_FOUND", //$NON-NLS-1$
                "11007", 4); //$NON-NLS-1$
        CODE_INVALID_FILE_NAME = OperationStatusRegistry.register(ProjectOperationStatus.class, "INVALID_FILE_NAME", //$NON-NLS-1$
                "11008", 4); //$NON-NLS-1$
        CODE_NO_MODULE_CONFIGS_FOUND_IN_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_MODULE_CONFIGS_FOUND_IN_FILE", "11009", 4); //$NON-NLS-1$
        CODE_CONFIGURATION_NO_MODULEID = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CONFIGURATION_NO_MODULEID", "11010", 4); //$NON-NLS-1$
        CODE_SCHEMANODE_NO_PATH = OperationStatusRegistry.register(ProjectOperationStatus.class, "SCHEMANODE_NO_PATH", //$NON-NLS-1$
                "11011", 4); //$NON-NLS-1$
        CODE_CONFIG_SCHEMA_NO_SUCH_RESOURCE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CONFIG_SCHEMA_NO_SUCH_RESOURCE", "11012", 4); //$NON-NLS-1$
        // Numbering jumps from 11012 to 11016 here, so 11013 to 11015 are not registered by this
        // class.
        CODE_CONFIGMANAGER_LOAD_PROBLEM = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CONFIGMANAGER_LOAD_PROBLEM", "11016", 4); //$NON-NLS-1$
        CODE_NO_SCHEMAS = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_SCHEMAS", "11017", 4); //$NON-NLS-1$
        CODE_MODULE_NO_ID = OperationStatusRegistry.register(ProjectOperationStatus.class, "MODULE_NO_ID", //$NON-NLS-1$
                "11018", 4); //$NON-NLS-1$
        CODE_ECUTYPE_NO_TARGET = OperationStatusRegistry.register(ProjectOperationStatus.class, "ECUTYPE_NO_TARGET", //$NON-NLS-1$
                "11019", 4); //$NON-NLS-1$
        CODE_DUPLICATE_MODULECONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "DUPLICATE_MODULECONFIG", "11020", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_MODULECONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_MODULECONFIG", "11021", 4); //$NON-NLS-1$
        CODE_FAILED_OPEN_MODULECONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_OPEN_MODULECONFIG", "11022", 4); //$NON-NLS-1$
        // The registry name keeps the SYSTEM_EROR spelling used by the field and the static
        // method.
        CODE_SYSTEM_EROR = OperationStatusRegistry.register(ProjectOperationStatus.class, "SYSTEM_EROR", //$NON-NLS-1$
                "11023", 4); //$NON-NLS-1$
        CODE_NO_TRESOS_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_TRESOS_PROJECT", //$NON-NLS-1$
                "11024", 4); //$NON-NLS-1$
        CODE_NO_WORKSPACE = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_WORKSPACE", //$NON-NLS-1$
                "11025", 4); //$NON-NLS-1$
        CODE_FAILED_ADD_NATURE = OperationStatusRegistry.register(ProjectOperationStatus.class, "FAILED_ADD_NATURE", //$NON-NLS-1$
                "11026", 4); //$NON-NLS-1$
        CODE_FAILED_INIT_NATURE = OperationStatusRegistry.register(ProjectOperationStatus.class, "FAILED_INIT_NATURE", //$NON-NLS-1$
                "11027", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_PROJECT", "11028", 4); //$NON-NLS-1$
        CODE_FAILED_OPEN_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "FAILED_OPEN_PROJECT", //$NON-NLS-1$
                "11029", 4); //$NON-NLS-1$
        CODE_ALREADY_TRESOS_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ALREADY_TRESOS_PROJECT", "11030", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_CONFIG_DIR = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_CONFIG_DIR", "11031", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_CONFIG_DIR2 = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_CONFIG_DIR2", "11032", 4); //$NON-NLS-1$
        CODE_FAILED_TO_INITIALIZE_PROJECTS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_TO_INITIALIZE_PROJECTS", "11033", 4); //$NON-NLS-1$
        CODE_PROJECT_ALREADY_EXISTS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROJECT_ALREADY_EXISTS", "11034", 4); //$NON-NLS-1$
        CODE_FAILED_OPEN_PROJECT2 = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_OPEN_PROJECT2", "11035", 4); //$NON-NLS-1$
        CODE_FAILED_CLOSE_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CLOSE_PROJECT", "11036", 4); //$NON-NLS-1$
        CODE_FAILED_DELETE_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_DELETE_PROJECT", "11037", 4); //$NON-NLS-1$
        CODE_FAILED_RENAME_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_RENAME_PROJECT", "11038", 4); //$NON-NLS-1$
        CODE_FAILED_ACCESS_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_ACCESS_PROJECT", "11039", 4); //$NON-NLS-1$
        CODE_FAILED_INIT_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_INIT_PROJECT", "11040", 4); //$NON-NLS-1$
        CODE_INVALID_MODULE_TEMPLATE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_MODULE_TEMPLATE", "11041", 4); //$NON-NLS-1$
        CODE_INVALID_PROJECT_TEMPLATE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_PROJECT_TEMPLATE", "11042", 4); //$NON-NLS-1$
        CODE_RESOURCE_NO_VALUE = OperationStatusRegistry.register(ProjectOperationStatus.class, "RESOURCE_NO_VALUE", //$NON-NLS-1$
                "11043", 4); //$NON-NLS-1$
        CODE_RESOURCE_NO_TYPE = OperationStatusRegistry.register(ProjectOperationStatus.class, "RESOURCE_NO_TYPE", //$NON-NLS-1$
                "11044", 4); //$NON-NLS-1$
        CODE_SCHEMAMANAGER_LOAD_PROBLEM = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "SCHEMAMANAGER_LOAD_PROBLEM", "11045", 4); //$NON-NLS-1$
        CODE_CANNOT_CREATE_PATH = OperationStatusRegistry.register(ProjectOperationStatus.class, "CANNOT_CREATE_PATH", //$NON-NLS-1$
                "11046", 4); //$NON-NLS-1$
        CODE_UNKNOWN_MODULE = OperationStatusRegistry.register(ProjectOperationStatus.class, "UNKNOWN_MODULE", //$NON-NLS-1$
                "11047", 4); //$NON-NLS-1$
        CODE_NO_NATURE = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_NATURE", "11048", //$NON-NLS-1$
                4);
        CODE_FAILED_LOAD_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_LOAD_PROJECT", "11049", 4); //$NON-NLS-1$
        CODE_FAILED_WORKSPACE_OPERATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_WORKSPACE_OPERATION", "11050", 4); //$NON-NLS-1$
        // Numbering skips 11051 between FAILED_WORKSPACE_OPERATION and FAILED_SETUP_GENERATOR.
        CODE_FAILED_SETUP_GENERATOR = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_SETUP_GENERATOR", "11052", 4); //$NON-NLS-1$
        CODE_NO_CONFIGMANAGER = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_CONFIGMANAGER", //$NON-NLS-1$
                "11053", 4); //$NON-NLS-1$
        // This group of four mixes severities: 2 for REMOVE_INVALID_CONFIG, 1 for
        // LOAD_EXISTING_FILE, and 2 each for OVERWRITE_EXISTING_FILE and
        // DUPLICATE_IMPORTER_EXPORTER.
        CODE_REMOVE_INVALID_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "REMOVE_INVALID_CONFIG", "11054", 2); //$NON-NLS-1$
        CODE_LOAD_EXISTING_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class, "LOAD_EXISTING_FILE", //$NON-NLS-1$
                "11055", 1); //$NON-NLS-1$
        CODE_OVERWRITE_EXISTING_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "OVERWRITE_EXISTING_FILE", "11056", 2); //$NON-NLS-1$
        CODE_DUPLICATE_IMPORTER_EXPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "DUPLICATE_IMPORTER_EXPORTER", "11057", 2); //$NON-NLS-1$
        CODE_FAILED_CREATE_IMPORTER_EXPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_IMPORTER_EXPORTER", "11058", 4); //$NON-NLS-1$
        CODE_FAILED_OPEN_IMPORTER_EXPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_OPEN_IMPORTER_EXPORTER", "11059", 4); //$NON-NLS-1$
        CODE_INVALID_IMPORTER_EXPORTER_TEMPLATE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_IMPORTER_EXPORTER_TEMPLATE", "11060", 4); //$NON-NLS-1$
        CODE_UNKNOWN_MODULE_FOR_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "UNKNOWN_MODULE_FOR_PROJECT", "11061", 4); //$NON-NLS-1$
        // Numbering skips 11062. The transformer codes then run without gaps from 11063 to 11069,
        // all with severity 4.
        CODE_TRANSFORMER_NO_ID = OperationStatusRegistry.register(ProjectOperationStatus.class, "TRANSFORMER_NO_ID", //$NON-NLS-1$
                "11063", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_NO_MODULEID = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_NO_MODULEID", "11064", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_INVALID_MODULEID = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_INVALID_MODULEID", "11065", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_FAILED_LOAD = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_FAILED_LOAD", "11066", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_INVALID_TYPE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_INVALID_TYPE", "11067", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_INVALID_TYPE2 = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_INVALID_TYPE2", "11068", 4); //$NON-NLS-1$
        CODE_TRANSFORMER_TRANSFORMATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TRANSFORMER_TRANSFORMATION", "11069", 4); //$NON-NLS-1$
        // The long name forces the class argument onto its own line; the argument order is the
        // same as in every other register call.
        CODE_NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION = OperationStatusRegistry.register(
                ProjectOperationStatus.class, "NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION", //$NON-NLS-1$
                "11070", 4); //$NON-NLS-1$
        CODE_MODULE_REFERENCES_WRONG_SCHEMA = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "MODULE_REFERENCES_WRONG_SCHEMA", "11071", 4); //$NON-NLS-1$
        CODE_SCHEMA_FILE_NOT_FOUND = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "SCHEMA_FILE_NOT_FOUND", "11072", 4); //$NON-NLS-1$
        CODE_INCOMPATIBLE_SCHEMAMANAGER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INCOMPATIBLE_SCHEMAMANAGER", "11073", 4); //$NON-NLS-1$
        CODE_ERROR_IN_REQUIRED_IMEXPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ERROR_IN_REQUIRED_IMEXPORTER", "11074", 4); //$NON-NLS-1$
        CODE_FILE_READONLY_ERROR = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FILE_READONLY_ERROR", "11075", 4); //$NON-NLS-1$
        // Registered with severity 2, while FILE_READONLY_ERROR, just above, uses 4 for the same
        // kind of condition.
        CODE_FILE_READONLY_WARNING = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FILE_READONLY_WARNING", "11076", 2); //$NON-NLS-1$
        CODE_MISSING_ATTRIBUTE = OperationStatusRegistry.register(ProjectOperationStatus.class, "MISSING_ATTRIBUTE", //$NON-NLS-1$
                "11077", 4); //$NON-NLS-1$
        // Severity 2; NEW_MODULE_VERSION passes 2 as well.
        CODE_NEW_MODULE_VERSION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NEW_MODULE_VERSION", "11078", 2); //$NON-NLS-1$
        CODE_NO_SUCH_PRECONFIGURATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_SUCH_PRECONFIGURATION", "11079", 4); //$NON-NLS-1$
        CODE_INVALID_PRECONFIGURATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_PRECONFIGURATION", "11080", 4); //$NON-NLS-1$
        // The RECCONFIGURATION spelling appears the same way in the field, the registry name and
        // the static method.
        CODE_NO_SUCH_RECCONFIGURATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_SUCH_RECCONFIGURATION", "11081", 4); //$NON-NLS-1$
        CODE_INVALID_RECCONFIGURATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_RECCONFIGURATION", "11082", 4); //$NON-NLS-1$
        CODE_NO_EXTENDER_ID = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_EXTENDER_ID", //$NON-NLS-1$
                "11083", 4); //$NON-NLS-1$
        CODE_NO_EXTENDER_TAG = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_EXTENDER_TAG", //$NON-NLS-1$
                "11084", 4); //$NON-NLS-1$
        CODE_FAILED_TO_CREATE_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_TO_CREATE_EXTENDER", "11085", 4); //$NON-NLS-1$
        CODE_EXTENDER_WRONG_CLASS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "EXTENDER_WRONG_CLASS", "11086", 4); //$NON-NLS-1$
        CODE_ERROR_IN_REQUIRED_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ERROR_IN_REQUIRED_EXTENDER", "11087", 4); //$NON-NLS-1$
        CODE_NO_SUCH_MODEL_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_SUCH_MODEL_EXTENDER", "11088", 4); //$NON-NLS-1$
        CODE_STARTUP_NO_ID = OperationStatusRegistry.register(ProjectOperationStatus.class, "STARTUP_NO_ID", //$NON-NLS-1$
                "11089", 4); //$NON-NLS-1$
        CODE_STARTUP_FAILED_LOAD = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "STARTUP_FAILED_LOAD", "11090", 4); //$NON-NLS-1$
        // Codes 11091 to 11096 form two groups of three with severities 4, 2, 1 and 4, 2, 1,
        // matching the LOAD_ and INIT_EDITORS_ static methods.
        CODE_LOAD_WITH_ERRORS = OperationStatusRegistry.register(ProjectOperationStatus.class, "LOAD_WITH_ERRORS", //$NON-NLS-1$
                "11091", 4); //$NON-NLS-1$
        CODE_LOAD_WITH_WARNINGS = OperationStatusRegistry.register(ProjectOperationStatus.class, "LOAD_WITH_WARNINGS", //$NON-NLS-1$
                "11092", 2); //$NON-NLS-1$
        CODE_LOAD_SUCCESSFUL = OperationStatusRegistry.register(ProjectOperationStatus.class, "LOAD_SUCCESSFUL", //$NON-NLS-1$
                "11093", 1); //$NON-NLS-1$
        CODE_INIT_EDITORS_WITH_ERRORS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INIT_EDITORS_WITH_ERRORS", "11094", 4); //$NON-NLS-1$
        CODE_INIT_EDITORS_WITH_WARNINGS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INIT_EDITORS_WITH_WARNINGS", "11095", 2); //$NON-NLS-1$
        CODE_INIT_EDITORS_SUCCESSFUL = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INIT_EDITORS_SUCCESSFUL", "11096", 1); //$NON-NLS-1$
        CODE_TIMEOUT_WHILE_CLOSING_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TIMEOUT_WHILE_CLOSING_PROJECT", "11097", 4); //$NON-NLS-1$
        CODE_TIMEOUT_WHILE_DELETING_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TIMEOUT_WHILE_DELETING_PROJECT", "11098", 4); //$NON-NLS-1$
        CODE_SCHEMA_ALREADY_EXISTS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "SCHEMA_ALREADY_EXISTS", "11099", 4); //$NON-NLS-1$
        CODE_UNKNOWN_PROJECT_RELATIVE_PATH = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "UNKNOWN_PROJECT_RELATIVE_PATH", "11100", 4); //$NON-NLS-1$
        CODE_UNKNOWN_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "UNKNOWN_PROJECT", //$NON-NLS-1$
                "11101", 4); //$NON-NLS-1$
        CODE_DUPLICATE_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "DUPLICATE_PROJECT", //$NON-NLS-1$
                "11102", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_NAMED_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_NAMED_PROJECT", "11103", 4); //$NON-NLS-1$
        CODE_INVALID_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "INVALID_PROJECT", //$NON-NLS-1$
                "11104", 4); //$NON-NLS-1$
        CODE_CORRUPT_WORKSPACE = OperationStatusRegistry.register(ProjectOperationStatus.class, "CORRUPT_WORKSPACE", //$NON-NLS-1$
                "11105", 4); //$NON-NLS-1$
        CODE_NO_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_PROJECT", //$NON-NLS-1$
                "11106", 4); //$NON-NLS-1$
        CODE_PROJECTNAME_INVALID_CHARACTERS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROJECTNAME_INVALID_CHARACTERS", "11107", 4); //$NON-NLS-1$
        CODE_LOAD_EXISTING_CONFIG_FAILED = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "LOAD_EXISTING_CONFIG_FAILED", "11108", 4); //$NON-NLS-1$
        CODE_FAILED_DELETE_CONFIGURATION_FILE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_DELETE_CONFIGURATION_FILE", "11109", 4); //$NON-NLS-1$
        // Severity 2, while the entries around it use 4.
        CODE_DISALLOWED_CLUSTER_NAME = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "DISALLOWED_CLUSTER_NAME", "11110", 2); //$NON-NLS-1$
        CODE_TEMPLATE_ID_COLLISION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "TEMPLATE_ID_COLLISION", "11111", 4); //$NON-NLS-1$
        CODE_CORRUPT_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "CORRUPT_PROJECT", //$NON-NLS-1$
                "11112", 4); //$NON-NLS-1$
        // Numbering skips 11113 between CORRUPT_PROJECT and INVALID_PREFERENCES.
        CODE_INVALID_PREFERENCES = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "INVALID_PREFERENCES", "11114", 4); //$NON-NLS-1$
        // From here to 11125 the entries use only severities 2 and 1, with 1 for REMOVING_CONFIG,
        // NOTHING_TO_RELOAD and CATEGORY_PROJECT.
        CODE_MANDATORY_MODULE_NOT_IN_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "MANDATORY_MODULE_NOT_IN_PROJECT", "11115", 2); //$NON-NLS-1$
        CODE_DISABLED_NON_MATCHING_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "DISABLED_NON_MATCHING_CONFIG", "11116", 2); //$NON-NLS-1$
        CODE_NON_MATCHING_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class, "NON_MATCHING_CONFIG", //$NON-NLS-1$
                "11117", 2); //$NON-NLS-1$
        CODE_DUPLICATE_MODULE = OperationStatusRegistry.register(ProjectOperationStatus.class, "DUPLICATE_MODULE", //$NON-NLS-1$
                "11118", 2); //$NON-NLS-1$
        CODE_REMOVING_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class, "REMOVING_CONFIG", //$NON-NLS-1$
                "11119", 1); //$NON-NLS-1$
        CODE_REMOVING_INVALID_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "REMOVING_INVALID_CONFIG", "11120", 2); //$NON-NLS-1$
        CODE_LOAD_CANCELED = OperationStatusRegistry.register(ProjectOperationStatus.class, "LOAD_CANCELED", //$NON-NLS-1$
                "11121", 2); //$NON-NLS-1$
        CODE_RELOAD_CANCELED = OperationStatusRegistry.register(ProjectOperationStatus.class, "RELOAD_CANCELED", //$NON-NLS-1$
                "11122", 2); //$NON-NLS-1$
        CODE_PROJECT_VALIDATION_WARNING = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROJECT_VALIDATION_WARNING", "11123", 2); //$NON-NLS-1$
        CODE_NOTHING_TO_RELOAD = OperationStatusRegistry.register(ProjectOperationStatus.class, "NOTHING_TO_RELOAD", //$NON-NLS-1$
                "11124", 1); //$NON-NLS-1$
        CODE_CATEGORY_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class, "CATEGORY_PROJECT", //$NON-NLS-1$
                "11125", 1); //$NON-NLS-1$
        CODE_ENABLE_CONFIG_FAILED = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ENABLE_CONFIG_FAILED", "11126", 4); //$NON-NLS-1$
        CODE_DISABLE_CONFIG_FAILED = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "DISABLE_CONFIG_FAILED", "11127", 4); //$NON-NLS-1$
        CODE_FAILED_CREATE_MODULE_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "FAILED_CREATE_MODULE_CONFIG", "11128", 4); //$NON-NLS-1$
        CODE_PROJECT_UPDATE_VALIDATION_ERRORS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROJECT_UPDATE_VALIDATION_ERRORS", "11129", 4); //$NON-NLS-1$
        CODE_PROJECT_UPDATE_VALIDATION_WARNINGS = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "PROJECT_UPDATE_VALIDATION_WARNINGS", "11130", 2); //$NON-NLS-1$
        // Codes 11131 to 11134 and 11136 use severity 1, while 11135,
        // NON_MATCHING_REQUIRED_EXTENDER, sits between them with severity 2.
        CODE_REMOVED_MODEL_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "REMOVED_MODEL_EXTENDER", "11131", 1); //$NON-NLS-1$
        CODE_ADDED_MODEL_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ADDED_MODEL_EXTENDER", "11132", 1); //$NON-NLS-1$
        CODE_CHANGED_RELEASE_VERSION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CHANGED_RELEASE_VERSION", "11133", 1); //$NON-NLS-1$
        CODE_CHANGED_TARGET = OperationStatusRegistry.register(ProjectOperationStatus.class, "CHANGED_TARGET", //$NON-NLS-1$
                "11134", 1); //$NON-NLS-1$
        CODE_NON_MATCHING_REQUIRED_EXTENDER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NON_MATCHING_REQUIRED_EXTENDER", "11135", 2); //$NON-NLS-1$
        CODE_UPGRADE_PREFERENCES = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "UPGRADE_PREFERENCES", "11136", 1); //$NON-NLS-1$
        // INVALID_IMPORTER uses severity 2. Numbering then skips 11138, so UNKNOWN_IMPORTER
        // follows at 11139 with severity 4.
        CODE_INVALID_IMPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class, "INVALID_IMPORTER", //$NON-NLS-1$
                "11137", 2); //$NON-NLS-1$
        CODE_UNKNOWN_IMPORTER = OperationStatusRegistry.register(ProjectOperationStatus.class, "UNKNOWN_IMPORTER", //$NON-NLS-1$
                "11139", 4); //$NON-NLS-1$
        CODE_UNKNOWN_MODULE_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "UNKNOWN_MODULE_CONFIG", "11140", 4); //$NON-NLS-1$
        CODE_ERROR_WHILE_LOADING_MODULES = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ERROR_WHILE_LOADING_MODULES", "11141", 4); //$NON-NLS-1$
        // The URI-related codes 11142 to 11147 mix severities: 4 for MALFORMED_URI,
        // WRONG_SCHEMA_FOR_URI_HANDLER and URI_CANNOT_RESOLVE_PROJECT, and 2 for UNKNOWN_NODE,
        // NO_REGISTERED_HANDLER_FOR_URI_SCHEMA and CANNOT_PARSE_URI.
        CODE_MALFORMED_URI = OperationStatusRegistry.register(ProjectOperationStatus.class, "MALFORMED_URI", //$NON-NLS-1$
                "11142", 4); //$NON-NLS-1$
        CODE_WRONG_SCHEMA_FOR_URI_HANDLER = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "WRONG_SCHEMA_FOR_URI_HANDLER", "11143", 4); //$NON-NLS-1$
        CODE_UNKNOWN_NODE = OperationStatusRegistry.register(ProjectOperationStatus.class, "UNKNOWN_NODE", //$NON-NLS-1$
                "11144", 2); //$NON-NLS-1$
        CODE_NO_REGISTERED_HANDLER_FOR_URI_SCHEMA = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NO_REGISTERED_HANDLER_FOR_URI_SCHEMA", "11145", 2); //$NON-NLS-1$
        CODE_URI_CANNOT_RESOLVE_PROJECT = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "URI_CANNOT_RESOLVE_PROJECT", "11146", 4); //$NON-NLS-1$
        CODE_CANNOT_PARSE_URI = OperationStatusRegistry.register(ProjectOperationStatus.class, "CANNOT_PARSE_URI", //$NON-NLS-1$
                "11147", 2); //$NON-NLS-1$
        CODE_SAME_PROJECT_NAME = OperationStatusRegistry.register(ProjectOperationStatus.class, "SAME_PROJECT_NAME", //$NON-NLS-1$
                "11148", 2); //$NON-NLS-1$
        CODE_ERROR_DURING_SUPPORT_PACKAGE_CREATION = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ERROR_DURING_SUPPORT_PACKAGE_CREATION", "11149", 4); //$NON-NLS-1$
        CODE_NO_SUCH_MODULE_ID = OperationStatusRegistry.register(ProjectOperationStatus.class, "NO_SUCH_MODULE_ID", //$NON-NLS-1$
                "11150", 4); //$NON-NLS-1$
        CODE_MODULE_UPGRADE_NO_MATCH = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "MODULE_UPGRADE_NO_MATCH", "11151", 2); //$NON-NLS-1$
        CODE_MODULE_CONFIG_WITHOUT_REGISTRY = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "MODULE_CONFIG_WITHOUT_REGISTRY", "11152", 4); //$NON-NLS-1$
        // The adapting codes 11153 to 11156 use severity 1, while 11157 uses 2.
        CODE_ADAPTED_MODULE_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "ADAPTED_MODULE_CONFIG", "11153", 1); //$NON-NLS-1$
        CODE_NOT_ADAPTING_MODULE_CONFIG = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "NOT_ADAPTING_MODULE_CONFIG", "11154", 1); //$NON-NLS-1$
        CODE_CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE", "11155", 1); //$NON-NLS-1$
        CODE_NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND = OperationStatusRegistry.register(
                ProjectOperationStatus.class, "NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND", //$NON-NLS-1$
                "11156", 1); //$NON-NLS-1$
        CODE_NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND = OperationStatusRegistry.register(
                ProjectOperationStatus.class, "NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND", //$NON-NLS-1$
                "11157", 2); //$NON-NLS-1$
        // The highest code registered by this class, 11158, with severity 2.
        CODE_VALIDATION_OF_CHECKSUMS_INCOMPLETE = OperationStatusRegistry.register(ProjectOperationStatus.class,
                "VALIDATION_OF_CHECKSUMS_INCOMPLETE", "11158", 2); //$NON-NLS-1$
    }

    /**
     * Passes all four values straight to OperationStatus without a timestamp. The static methods
     * below and the timestamp-free factory overload create instances through this constructor.
     * Being protected, it is reachable from this package, from subclasses and from the nested
     * factory.
     */
    protected ProjectOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    /**
     * Public variant that also hands a timestamp to OperationStatus; within this class only the
     * factory's timestamped newStatus calls it.
     */
    public ProjectOperationStatus(String code, int severity, Object[] parameters, boolean userStatus,
            Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /**
     * Must equal the key given to ResourceHandler.registerResourceBundle in the static block,
     * which ties statuses of this class to the bundle registered there.
     */
    public String getResourceBundleName() {
        return "ProjectOperationStatus"; //$NON-NLS-1$
    }

    /**
     * Puts the project name at position 0 of a new one-element array and uses severity 4. Every
     * static method below follows this shape: its own CODE_ constant, a fixed severity that
     * matches the registration, a freshly built parameter array in argument order, and userStatus
     * false.
     */
    public static final ProjectOperationStatus IPROJECT_HAS_NO_CONFIG_PROJECT(String iprojectName) {
        return new ProjectOperationStatus(CODE_IPROJECT_HAS_NO_CONFIG_PROJECT, 4,
                new Object[] { iprojectName }, false);
    }

    /**
     * The array keeps the argument order, so plugin is at position 0, path at 1 and target at 2.
     */
    public static final ProjectOperationStatus PROTOTYPE_PROJECT_INFO_IS_INVALID(String plugin, String path,
            String target) {
        return new ProjectOperationStatus(CODE_PROTOTYPE_PROJECT_INFO_IS_INVALID, 4, new Object[] {
                plugin, path, target }, false);
    }

    /**
     * One parameter, the name, with severity 4.
     */
    public static final ProjectOperationStatus PROTOTYPE_PROJECT_FILE_DOES_NOT_EXIST(String name) {
        return new ProjectOperationStatus(CODE_PROTOTYPE_PROJECT_FILE_DOES_NOT_EXIST, 4,
                new Object[] { name }, false);
    }

    /**
     * The File object itself, not a path string, is stored as parameter 0.
     */
    public static final ProjectOperationStatus CANNOT_CREATE_CONFIG_FILE(File path) {
        return new ProjectOperationStatus(CODE_CANNOT_CREATE_CONFIG_FILE, 4,
                new Object[] { path }, false);
    }

    /**
     * Single fileName parameter with severity 4, while MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE
     * uses the same shape with severity 2.
     */
    public static final ProjectOperationStatus NO_MODULE_DEFINITIONS_FOUND_IN_FILE(String fileName) {
        return new ProjectOperationStatus(CODE_NO_MODULE_DEFINITIONS_FOUND_IN_FILE, 4,
                new Object[] { fileName }, false);
    }

    /**
     * Severity 2 matches the registration for 11006.
     */
    public static final ProjectOperationStatus MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE(String fileName) {
        return new ProjectOperationStatus(CODE_MULTIPLE_MODULE_DEFINITIONS_FOUND_IN_FILE, 2,
                new Object[] { fileName }, false);
    }

    /**
     * fileName at position 0, severity 4.
     */
    public static final ProjectOperationStatus FILE_NOT_FOUND(String fileName) {
        return new ProjectOperationStatus(CODE_FILE_NOT_FOUND, 4, new Object[] { fileName }, false);
    }

    /**
     * Same single-fileName shape as FILE_NOT_FOUND, under a different code.
     */
    public static final ProjectOperationStatus INVALID_FILE_NAME(String fileName) {
        return new ProjectOperationStatus(CODE_INVALID_FILE_NAME, 4, new Object[] { fileName },
                false);
    }

    /**
     * fileName at position 0, severity 4.
     */
    public static final ProjectOperationStatus NO_MODULE_CONFIGS_FOUND_IN_FILE(String fileName) {
        return new ProjectOperationStatus(CODE_NO_MODULE_CONFIGS_FOUND_IN_FILE, 4,
                new Object[] { fileName }, false);
    }

    /**
     * configuration first, plugin second.
     */
    public static final ProjectOperationStatus CONFIGURATION_NO_MODULEID(String configuration, String plugin) {
        return new ProjectOperationStatus(CODE_CONFIGURATION_NO_MODULEID, 4, new Object[] {
                configuration, plugin }, false);
    }

    /**
     * id at position 0 and plugin at position 1.
     */
    public static final ProjectOperationStatus SCHEMANODE_NO_PATH(String id, String plugin) {
        return new ProjectOperationStatus(CODE_SCHEMANODE_NO_PATH, 4, new Object[] { id, plugin },
                false);
    }

    /**
     * Three parameters in the order moduleId, declaration, plugin.
     */
    public static final ProjectOperationStatus CONFIG_SCHEMA_NO_SUCH_RESOURCE(String moduleId, String declaration,
            String plugin) {
        return new ProjectOperationStatus(CODE_CONFIG_SCHEMA_NO_SUCH_RESOURCE, 4, new Object[] {
                moduleId, declaration, plugin }, false);
    }

    /**
     * id and plugin, in that order, with severity 4.
     */
    public static final ProjectOperationStatus CONFIGMANAGER_LOAD_PROBLEM(String id, String plugin) {
        return new ProjectOperationStatus(CODE_CONFIGMANAGER_LOAD_PROBLEM, 4, new Object[] { id,
                plugin }, false);
    }

    /**
     * Only the plugin is recorded, as the single parameter.
     */
    public static final ProjectOperationStatus NO_SCHEMAS(String plugin) {
        return new ProjectOperationStatus(CODE_NO_SCHEMAS, 4, new Object[] { plugin }, false);
    }

    /**
     * Takes the same id-then-plugin pair as SCHEMANODE_NO_PATH, under a different code.
     */
    public static final ProjectOperationStatus MODULE_NO_ID(String id, String plugin) {
        return new ProjectOperationStatus(CODE_MODULE_NO_ID, 4, new Object[] { id, plugin }, false);
    }

    /**
     * id and plugin pair, severity 4.
     */
    public static final ProjectOperationStatus ECUTYPE_NO_TARGET(String id, String plugin) {
        return new ProjectOperationStatus(CODE_ECUTYPE_NO_TARGET, 4, new Object[] { id, plugin },
                false);
    }

    /**
     * The module configuration string is the only parameter.
     */
    public static final ProjectOperationStatus DUPLICATE_MODULECONFIG(String moduleConfig) {
        return new ProjectOperationStatus(CODE_DUPLICATE_MODULECONFIG, 4,
                new Object[] { moduleConfig }, false);
    }

    /**
     * Carries only a message string, with no identifier of the configuration.
     */
    public static final ProjectOperationStatus FAILED_CREATE_MODULECONFIG(String message) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_MODULECONFIG, 4,
                new Object[] { message }, false);
    }

    /**
     * The message string is the only parameter.
     */
    public static final ProjectOperationStatus FAILED_OPEN_MODULECONFIG(String message) {
        return new ProjectOperationStatus(CODE_FAILED_OPEN_MODULECONFIG, 4, new Object[] { message },
                false);
    }

    /**
     * Wraps one message with severity 4 under the SYSTEM_EROR code.
     */
    public static final ProjectOperationStatus SYSTEM_EROR(String message) {
        return new ProjectOperationStatus(CODE_SYSTEM_EROR, 4, new Object[] { message }, false);
    }

    /**
     * The project name is the single parameter.
     */
    public static final ProjectOperationStatus NO_TRESOS_PROJECT(String projectName) {
        return new ProjectOperationStatus(CODE_NO_TRESOS_PROJECT, 4, new Object[] { projectName }, false);
    }

    /**
     * No arguments, so it passes an empty array of length 0 rather than null.
     */
    public static final ProjectOperationStatus NO_WORKSPACE() {
        return new ProjectOperationStatus(CODE_NO_WORKSPACE, 4, new Object[0], false);
    }

    /**
     * Three parameters in order: natureId, projectName, message.
     */
    public static final ProjectOperationStatus FAILED_ADD_NATURE(String natureId, String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_ADD_NATURE, 4, new Object[] { natureId,
                projectName, message }, false);
    }

    /**
     * Same three-parameter layout as FAILED_ADD_NATURE, with the nature given as id.
     */
    public static final ProjectOperationStatus FAILED_INIT_NATURE(String id, String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_INIT_NATURE, 4, new Object[] { id,
                projectName, message }, false);
    }

    /**
     * Project name only; FAILED_CREATE_NAMED_PROJECT further below adds a message.
     */
    public static final ProjectOperationStatus FAILED_CREATE_PROJECT(String projectName) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_PROJECT, 4, new Object[] { projectName },
                false);
    }

    /**
     * Project name only; FAILED_OPEN_PROJECT2 adds a message at position 1.
     */
    public static final ProjectOperationStatus FAILED_OPEN_PROJECT(String projectName) {
        return new ProjectOperationStatus(CODE_FAILED_OPEN_PROJECT, 4, new Object[] { projectName },
                false);
    }

    /**
     * Takes no project name and passes an empty array.
     */
    public static final ProjectOperationStatus ALREADY_TRESOS_PROJECT() {
        return new ProjectOperationStatus(CODE_ALREADY_TRESOS_PROJECT, 4, new Object[0], false);
    }

    /**
     * Message only; FAILED_CREATE_CONFIG_DIR2 also records the directory.
     */
    public static final ProjectOperationStatus FAILED_CREATE_CONFIG_DIR(String message) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_CONFIG_DIR, 4, new Object[] { message },
                false);
    }

    /**
     * The directory goes first and the message second.
     */
    public static final ProjectOperationStatus FAILED_CREATE_CONFIG_DIR2(String dir, String message) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_CONFIG_DIR2, 4, new Object[] { dir,
                message }, false);

    }

    /**
     * One message parameter with severity 4.
     */
    public static final ProjectOperationStatus FAILED_TO_INITIALIZE_PROJECTS(String message) {
        return new ProjectOperationStatus(CODE_FAILED_TO_INITIALIZE_PROJECTS, 4,
                new Object[] { message }, false);
    }

    /**
     * The name at position 0.
     */
    public static final ProjectOperationStatus PROJECT_ALREADY_EXISTS(String name) {
        return new ProjectOperationStatus(CODE_PROJECT_ALREADY_EXISTS, 4, new Object[] { name },
                false);
    }

    /**
     * The project name comes before the message. The close, delete, rename and access methods that
     * follow use the same order.
     */
    public static final ProjectOperationStatus FAILED_OPEN_PROJECT2(String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_OPEN_PROJECT2, 4, new Object[] { projectName,
                message }, false);
    }

    /**
     * projectName, message; severity 4.
     */
    public static final ProjectOperationStatus FAILED_CLOSE_PROJECT(String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_CLOSE_PROJECT, 4, new Object[] { projectName,
                message }, false);
    }

    /**
     * projectName, message; severity 4.
     */
    public static final ProjectOperationStatus FAILED_DELETE_PROJECT(String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_DELETE_PROJECT, 4, new Object[] { projectName,
                message }, false);
    }

    /**
     * projectName, message; severity 4.
     */
    public static final ProjectOperationStatus FAILED_RENAME_PROJECT(String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_RENAME_PROJECT, 4, new Object[] { projectName,
                message }, false);
    }

    /**
     * projectName, message; severity 4.
     */
    public static final ProjectOperationStatus FAILED_ACCESS_PROJECT(String projectName, String message) {
        return new ProjectOperationStatus(CODE_FAILED_ACCESS_PROJECT, 4, new Object[] { projectName,
                message }, false);
    }

    /**
     * name at position 0 and message at position 1.
     */
    public static final ProjectOperationStatus FAILED_INIT_PROJECT(String name, String message) {
        return new ProjectOperationStatus(CODE_FAILED_INIT_PROJECT, 4, new Object[] { name,
                message }, false);
    }

    /**
     * The message is the only parameter; INVALID_PROJECT_TEMPLATE has the same shape.
     */
    public static final ProjectOperationStatus INVALID_MODULE_TEMPLATE(String message) {
        return new ProjectOperationStatus(CODE_INVALID_MODULE_TEMPLATE, 4, new Object[] { message },
                false);
    }

    /**
     * Message only, severity 4.
     */
    public static final ProjectOperationStatus INVALID_PROJECT_TEMPLATE(String message) {
        return new ProjectOperationStatus(CODE_INVALID_PROJECT_TEMPLATE, 4,
                new Object[] { message }, false);
    }

    /**
     * id and plugin, matching RESOURCE_NO_TYPE, which follows.
     */
    public static final ProjectOperationStatus RESOURCE_NO_VALUE(String id, String plugin) {
        return new ProjectOperationStatus(CODE_RESOURCE_NO_VALUE, 4, new Object[] { id, plugin },
                false);
    }

    /**
     * id and plugin, severity 4.
     */
    public static final ProjectOperationStatus RESOURCE_NO_TYPE(String id, String plugin) {
        return new ProjectOperationStatus(CODE_RESOURCE_NO_TYPE, 4, new Object[] { id, plugin },
                false);
    }

    /**
     * Same id-plugin layout as CONFIGMANAGER_LOAD_PROBLEM, under the schema manager code.
     */
    public static final ProjectOperationStatus SCHEMAMANAGER_LOAD_PROBLEM(String id, String plugin) {
        return new ProjectOperationStatus(CODE_SCHEMAMANAGER_LOAD_PROBLEM, 4, new Object[] { id,
                plugin }, false);
    }

    /**
     * Stores the File object as parameter 0, like CANNOT_CREATE_CONFIG_FILE.
     */
    public static final ProjectOperationStatus CANNOT_CREATE_PATH(File file) {
        return new ProjectOperationStatus(CODE_CANNOT_CREATE_PATH, 4, new Object[] { file }, false);
    }

    /**
     * The module declaration string is the single parameter.
     */
    public static final ProjectOperationStatus UNKNOWN_MODULE(String moduleDeclaration) {
        return new ProjectOperationStatus(CODE_UNKNOWN_MODULE, 4,
                new Object[] { moduleDeclaration }, false);

    }

    /**
     * The name first, then the nature.
     */
    public static final ProjectOperationStatus NO_NATURE(String name, String nature) {
        return new ProjectOperationStatus(CODE_NO_NATURE, 4, new Object[] { name, nature }, false);
    }

    /**
     * A single project string.
     */
    public static final ProjectOperationStatus FAILED_LOAD_PROJECT(String project) {
        return new ProjectOperationStatus(CODE_FAILED_LOAD_PROJECT, 4, new Object[] { project }, false);
    }

    /**
     * One message parameter.
     */
    public static final ProjectOperationStatus FAILED_WORKSPACE_OPERATION(String message) {
        return new ProjectOperationStatus(CODE_FAILED_WORKSPACE_OPERATION, 4, new Object[] { message },
                false);
    }

    /**
     * The project first, then the message.
     */
    public static final ProjectOperationStatus FAILED_SETUP_GENERATOR(String project, String message) {
        return new ProjectOperationStatus(CODE_FAILED_SETUP_GENERATOR, 4, new Object[] { project,
                message }, false);
    }

    /**
     * Mixes a String, a File and a ContentType in one Object array, stored as given in the order
     * plugin, file, type.
     */
    public static final ProjectOperationStatus NO_CONFIGMANAGER(String plugin, File file, ContentType type) {
        return new ProjectOperationStatus(CODE_NO_CONFIGMANAGER, 4, new Object[] { plugin, file,
                type }, false);
    }

    /**
     * Severity 2, matching its registration.
     */
    public static final ProjectOperationStatus REMOVE_INVALID_CONFIG(String config) {
        return new ProjectOperationStatus(CODE_REMOVE_INVALID_CONFIG, 2, new Object[] { config },
                false);
    }

    /**
     * Severity 1, the only value of 1 in this part of the file; the config string is the
     * parameter.
     */
    public static final ProjectOperationStatus LOAD_EXISTING_FILE(String config) {
        return new ProjectOperationStatus(CODE_LOAD_EXISTING_FILE, 1, new Object[] { config },
                false);
    }

    /**
     * Severity 2 with the config string as the parameter.
     */
    public static final ProjectOperationStatus OVERWRITE_EXISTING_FILE(String config) {
        return new ProjectOperationStatus(CODE_OVERWRITE_EXISTING_FILE, 2, new Object[] { config },
                false);
    }

    /**
     * Severity 2, while the create, open and template importer-exporter statuses that follow use
     * 4.
     */
    public static final ProjectOperationStatus DUPLICATE_IMPORTER_EXPORTER(String importer) {
        return new ProjectOperationStatus(CODE_DUPLICATE_IMPORTER_EXPORTER, 2,
                new Object[] { importer }, false);

    }

    /**
     * The importer string is the single parameter.
     */
    public static final ProjectOperationStatus FAILED_CREATE_IMPORTER_EXPORTER(String importer) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_IMPORTER_EXPORTER, 4,
                new Object[] { importer }, false);
    }

    /**
     * Same shape as FAILED_CREATE_IMPORTER_EXPORTER, under its own code.
     */
    public static final ProjectOperationStatus FAILED_OPEN_IMPORTER_EXPORTER(String importer) {
        return new ProjectOperationStatus(CODE_FAILED_OPEN_IMPORTER_EXPORTER, 4,
                new Object[] { importer }, false);
    }

    /**
     * No arguments, so it passes an empty array of length 0.
     */
    public static final ProjectOperationStatus INVALID_IMPORTER_EXPORTER_TEMPLATE() {
        return new ProjectOperationStatus(CODE_INVALID_IMPORTER_EXPORTER_TEMPLATE, 4,
                new Object[0], false);
    }

    /**
     * The importer first, then the moduleId.
     */
    public static final ProjectOperationStatus UNKNOWN_MODULE_FOR_PROJECT(String importer, String moduleId) {
        return new ProjectOperationStatus(CODE_UNKNOWN_MODULE_FOR_PROJECT, 4, new Object[] {
                importer, moduleId }, false);
    }

    /**
     * The transformer statuses mostly take ext and plugin, in that order, all with severity 4.
     */
    public static final ProjectOperationStatus TRANSFORMER_NO_ID(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_NO_ID, 4, new Object[] { ext, plugin },
                false);
    }

    /**
     * ext, plugin.
     */
    public static final ProjectOperationStatus TRANSFORMER_NO_MODULEID(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_NO_MODULEID, 4, new Object[] { ext,
                plugin }, false);
    }

    /**
     * Adds id in front, giving the order id, ext, plugin.
     */
    public static final ProjectOperationStatus TRANSFORMER_INVALID_MODULEID(String id, String ext, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_INVALID_MODULEID, 4, new Object[] { id,
                ext, plugin }, false);
    }

    /**
     * ext, plugin.
     */
    public static final ProjectOperationStatus TRANSFORMER_FAILED_LOAD(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_FAILED_LOAD, 4, new Object[] { ext,
                plugin }, false);
    }

    /**
     * ext, plugin.
     */
    public static final ProjectOperationStatus TRANSFORMER_INVALID_TYPE(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_INVALID_TYPE, 4, new Object[] { ext,
                plugin }, false);
    }

    /**
     * Extends TRANSFORMER_INVALID_TYPE with type as a third parameter.
     */
    public static final ProjectOperationStatus TRANSFORMER_INVALID_TYPE2(String ext, String plugin, String type) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_INVALID_TYPE2, 4, new Object[] { ext,
                plugin, type }, false);
    }

    /**
     * Uses id rather than ext as the first parameter, followed by plugin.
     */
    public static final ProjectOperationStatus TRANSFORMER_TRANSFORMATION(String id, String plugin) {
        return new ProjectOperationStatus(CODE_TRANSFORMER_TRANSFORMATION, 4, new Object[] { id,
                plugin }, false);
    }

    /**
     * declaration at position 0, moduleId at position 1.
     */
    public static final ProjectOperationStatus NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION(String declaration,
            String moduleId) {
        return new ProjectOperationStatus(CODE_NO_SCHEMA_CAN_BE_FOUND_FOR_MODULE_CONFIGURATION,
                4, new Object[] { declaration, moduleId }, false);
    }

    /**
     * Four parameters; the last, at position 3, is an Eclipse IContributor object rather than a
     * string.
     */
    public static final ProjectOperationStatus MODULE_REFERENCES_WRONG_SCHEMA(String declaration, String schema,
            String moduleId, IContributor contributor) {
        return new ProjectOperationStatus(CODE_MODULE_REFERENCES_WRONG_SCHEMA, 4, new Object[] {
                declaration, schema, moduleId, contributor }, false);
    }

    /**
     * The parameter named plugin is an IContributor and sits between the two path strings.
     */
    public static final ProjectOperationStatus SCHEMA_FILE_NOT_FOUND(String path, IContributor plugin, String requiredPath) {
        return new ProjectOperationStatus(CODE_SCHEMA_FILE_NOT_FOUND, 4, new Object[] { path,
                plugin, requiredPath }, false);
    }

    /**
     * loadName first, then schemaManagerName.
     */
    public static final ProjectOperationStatus INCOMPATIBLE_SCHEMAMANAGER(String loadName, String schemaManagerName) {
        return new ProjectOperationStatus(CODE_INCOMPATIBLE_SCHEMAMANAGER, 4, new Object[] {
                loadName, schemaManagerName }, false);
    }

    /**
     * The importer-exporter name comes before the error message; ERROR_IN_REQUIRED_EXTENDER reuses
     * the same parameter names.
     */
    public static final ProjectOperationStatus ERROR_IN_REQUIRED_IMEXPORTER(String exImporterName, String errorMessage) {
        return new ProjectOperationStatus(CODE_ERROR_IN_REQUIRED_IMEXPORTER, 4, new Object[] {
                exImporterName, errorMessage }, false);
    }

    /**
     * Stores the File with severity 4; FILE_READONLY_WARNING stores it with severity 2.
     */
    public static final ProjectOperationStatus FILE_READONLY_ERROR(File file) {
        return new ProjectOperationStatus(CODE_FILE_READONLY_ERROR, 4, new Object[] { file }, false);
    }

    /**
     * Same File parameter as FILE_READONLY_ERROR but with severity 2 under code 11076.
     */
    public static final ProjectOperationStatus FILE_READONLY_WARNING(File file) {
        return new ProjectOperationStatus(CODE_FILE_READONLY_WARNING, 2, new Object[] { file }, false);
    }

    /**
     * Four string parameters in the order attribute, declaration, elementName, id.
     */
    public static final ProjectOperationStatus MISSING_ATTRIBUTE(String attribute, String declaration, String elementName, String id) {
        return new ProjectOperationStatus(CODE_MISSING_ATTRIBUTE, 4, new Object[] { attribute, declaration, elementName, id },
                false);
    }

    /**
     * Severity 2, with three parameters: projectName, moduleId, oldVersionString.
     */
    public static final ProjectOperationStatus NEW_MODULE_VERSION(String projectName, String moduleId, String oldVersionString) {
        return new ProjectOperationStatus(CODE_NEW_MODULE_VERSION, 2, new Object[] { projectName, moduleId, oldVersionString },
                false);
    }

    /**
     * moduleConfig first, then config. The three preconfiguration and recconfiguration methods
     * that follow use the same order.
     */
    public static final ProjectOperationStatus NO_SUCH_PRECONFIGURATION(String moduleConfig, String config) {
        return new ProjectOperationStatus(CODE_NO_SUCH_PRECONFIGURATION, 4, new Object[] { moduleConfig, config },
                false);
    }

    /**
     * moduleConfig, config; severity 4.
     */
    public static final ProjectOperationStatus INVALID_PRECONFIGURATION(String moduleConfig, String config) {
        return new ProjectOperationStatus(CODE_INVALID_PRECONFIGURATION, 4, new Object[] { moduleConfig, config },
                false);
    }

    /**
     * moduleConfig, config; severity 4.
     */
    public static final ProjectOperationStatus NO_SUCH_RECCONFIGURATION(String moduleConfig, String config) {
        return new ProjectOperationStatus(CODE_NO_SUCH_RECCONFIGURATION, 4, new Object[] { moduleConfig, config },
                false);
    }

    /**
     * moduleConfig, config; severity 4.
     */
    public static final ProjectOperationStatus INVALID_RECCONFIGURATION(String moduleConfig, String config) {
        return new ProjectOperationStatus(CODE_INVALID_RECCONFIGURATION, 4, new Object[] { moduleConfig, config },
                false);
    }

    /**
     * ext, plugin.
     */
    public static final ProjectOperationStatus NO_EXTENDER_ID(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_NO_EXTENDER_ID, 4, new Object[] { ext, plugin }, false);
    }

    /**
     * id, plugin.
     */
    public static final ProjectOperationStatus NO_EXTENDER_TAG(String id, String plugin) {
        return new ProjectOperationStatus(CODE_NO_EXTENDER_TAG, 4, new Object[] { id, plugin }, false);
    }

    /**
     * One message parameter.
     */
    public static final ProjectOperationStatus FAILED_TO_CREATE_EXTENDER(String message) {
        return new ProjectOperationStatus(CODE_FAILED_TO_CREATE_EXTENDER, 4, new Object[] { message }, false);
    }

    /**
     * The extender string is the single parameter.
     */
    public static final ProjectOperationStatus EXTENDER_WRONG_CLASS(String extender) {
        return new ProjectOperationStatus(CODE_EXTENDER_WRONG_CLASS, 4, new Object[] { extender }, false);
    }

    /**
     * Same parameter names as ERROR_IN_REQUIRED_IMEXPORTER but a different code, 11087.
     */
    public static final ProjectOperationStatus ERROR_IN_REQUIRED_EXTENDER(String exImporterName, String errorMessage) {
        return new ProjectOperationStatus(CODE_ERROR_IN_REQUIRED_EXTENDER, 4, new Object[] {
                exImporterName, errorMessage }, false);
    }

    /**
     * The model extender string is the single parameter.
     */
    public static final ProjectOperationStatus NO_SUCH_MODEL_EXTENDER(String modelExtender) {
        return new ProjectOperationStatus(CODE_NO_SUCH_MODEL_EXTENDER, 4, new Object[] { modelExtender }, false);
    }

    /**
     * ext, plugin.
     */
    public static final ProjectOperationStatus STARTUP_NO_ID(String ext, String plugin) {
        return new ProjectOperationStatus(CODE_STARTUP_NO_ID, 4, new Object[] { ext, plugin }, false);
    }

    /**
     * id, plugin.
     */
    public static final ProjectOperationStatus STARTUP_FAILED_LOAD(String id, String plugin) {
        return new ProjectOperationStatus(CODE_STARTUP_FAILED_LOAD, 4, new Object[] { id, plugin }, false);
    }

    /**
     * Severity 4 for a load that produced errors; the two methods after it use 2 and 1.
     */
    public static final ProjectOperationStatus LOAD_WITH_ERRORS(String config) {
        return new ProjectOperationStatus(CODE_LOAD_WITH_ERRORS, 4, new Object[] { config }, false);
    }

    /**
     * Severity 2 with the same config parameter.
     */
    public static final ProjectOperationStatus LOAD_WITH_WARNINGS(String config) {
        return new ProjectOperationStatus(CODE_LOAD_WITH_WARNINGS, 2, new Object[] { config }, false);
    }

    /**
     * Severity 1 with the same config parameter.
     */
    public static final ProjectOperationStatus LOAD_SUCCESSFUL(String config) {
        return new ProjectOperationStatus(CODE_LOAD_SUCCESSFUL, 1, new Object[] { config }, false);
    }

    /**
     * Severity 4; the editor-initialization trio mirrors the LOAD_ trio.
     */
    public static final ProjectOperationStatus INIT_EDITORS_WITH_ERRORS(String config) {
        return new ProjectOperationStatus(CODE_INIT_EDITORS_WITH_ERRORS, 4, new Object[] { config }, false);
    }

    /**
     * Severity 2.
     */
    public static final ProjectOperationStatus INIT_EDITORS_WITH_WARNINGS(String config) {
        return new ProjectOperationStatus(CODE_INIT_EDITORS_WITH_WARNINGS, 2, new Object[] { config }, false);
    }

    /**
     * Severity 1.
     */
    public static final ProjectOperationStatus INIT_EDITORS_SUCCESSFUL(String config) {
        return new ProjectOperationStatus(CODE_INIT_EDITORS_SUCCESSFUL, 1, new Object[] { config }, false);
    }

    /**
     * The project string is the single parameter.
     */
    public static final ProjectOperationStatus TIMEOUT_WHILE_CLOSING_PROJECT(String project) {
        return new ProjectOperationStatus(CODE_TIMEOUT_WHILE_CLOSING_PROJECT, 4, new Object[] { project }, false);
    }

    /**
     * Same shape as TIMEOUT_WHILE_CLOSING_PROJECT, under code 11098.
     */
    public static final ProjectOperationStatus TIMEOUT_WHILE_DELETING_PROJECT(String project) {
        return new ProjectOperationStatus(CODE_TIMEOUT_WHILE_DELETING_PROJECT, 4, new Object[] { project }, false);
    }

    /**
     * The plugin of the existing schema comes before the moduleId.
     */
    public static final ProjectOperationStatus SCHEMA_ALREADY_EXISTS(String existingSchemaPlugin, String moduleId) {
        return new ProjectOperationStatus(CODE_SCHEMA_ALREADY_EXISTS, 4, new Object[] { existingSchemaPlugin, moduleId }, false);
    }

    /**
     * path first, projectName second.
     */
    public static final ProjectOperationStatus UNKNOWN_PROJECT_RELATIVE_PATH(String path, String projectName) {
        return new ProjectOperationStatus(CODE_UNKNOWN_PROJECT_RELATIVE_PATH, 4, new Object[] { path, projectName }, false);
    }

    /**
     * The name is the single parameter.
     */
    public static final ProjectOperationStatus UNKNOWN_PROJECT(String name) {
        return new ProjectOperationStatus(CODE_UNKNOWN_PROJECT, 4, new Object[] { name }, false);
    }

    /**
     * Takes only a message, not a project name.
     */
    public static final ProjectOperationStatus DUPLICATE_PROJECT(String message) {
        return new ProjectOperationStatus(CODE_DUPLICATE_PROJECT, 4, new Object[] { message }, false);
    }

    /**
     * Unlike FAILED_CREATE_PROJECT, it also carries a message after the name.
     */
    public static final ProjectOperationStatus FAILED_CREATE_NAMED_PROJECT(String name, String message) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_NAMED_PROJECT, 4, new Object[] { name, message },
                false);
    }

    /**
     * A File for the project directory is stored at position 0, with the message at position 1.
     */
    public static final ProjectOperationStatus INVALID_PROJECT(File projectDir, String message) {
        return new ProjectOperationStatus(CODE_INVALID_PROJECT, 4, new Object[] { projectDir, message }, false);
    }

    /**
     * One message parameter.
     */
    public static final ProjectOperationStatus CORRUPT_WORKSPACE(String message) {
        return new ProjectOperationStatus(CODE_CORRUPT_WORKSPACE, 4, new Object[] { message }, false);
    }

    /**
     * The File object is the single parameter.
     */
    public static final ProjectOperationStatus NO_PROJECT(File mtaConfigFile) {
        return new ProjectOperationStatus(CODE_NO_PROJECT, 4, new Object[] { mtaConfigFile }, false);
    }

    /**
     * The offending name is the single parameter.
     */
    public static final ProjectOperationStatus PROJECTNAME_INVALID_CHARACTERS(String name) {
        return new ProjectOperationStatus(CODE_PROJECTNAME_INVALID_CHARACTERS, 4, new Object[] { name }, false);
    }

    /**
     * fileName first, then the version-and-patchlevel string.
     */
    public static final ProjectOperationStatus LOAD_EXISTING_CONFIG_FAILED(String fileName, String actualVersionAndPatchlevel) {
        return new ProjectOperationStatus(CODE_LOAD_EXISTING_CONFIG_FAILED, 4, new Object[] { fileName,
                actualVersionAndPatchlevel }, false);
    }

    /**
     * The file location string is the single parameter.
     */
    public static final ProjectOperationStatus FAILED_DELETE_CONFIGURATION_FILE(String fileLocation) {
        return new ProjectOperationStatus(CODE_FAILED_DELETE_CONFIGURATION_FILE, 4, new Object[] { fileLocation },
                false);
    }

    /**
     * Severity 2, and the first parameter is an IContributor; clusterId and currmodule follow it.
     */
    public static final ProjectOperationStatus DISALLOWED_CLUSTER_NAME(IContributor contributorPlugin, String clusterId,
            String currmodule) {
        return new ProjectOperationStatus(CODE_DISALLOWED_CLUSTER_NAME, 2, new Object[] { contributorPlugin,
                clusterId, currmodule }, false);

    }

    /**
     * id first, then pattern.
     */
    public static final ProjectOperationStatus TEMPLATE_ID_COLLISION(String id, String pattern) {
        return new ProjectOperationStatus(CODE_TEMPLATE_ID_COLLISION, 4, new Object[] { id, pattern }, false);
    }

    /**
     * The project name is the single parameter.
     */
    public static final ProjectOperationStatus CORRUPT_PROJECT(String projectName) {
        return new ProjectOperationStatus(CODE_CORRUPT_PROJECT, 4, new Object[] { projectName }, false);
    }

    /**
     * Same fileName and version-string layout as LOAD_EXISTING_CONFIG_FAILED, under code 11114.
     */
    public static final ProjectOperationStatus INVALID_PREFERENCES(String fileName, String actualVersionAndPatchlevel) {
        return new ProjectOperationStatus(CODE_INVALID_PREFERENCES, 4, new Object[] { fileName,
                actualVersionAndPatchlevel }, false);
    }

    /**
     * Severity 2; the module name comes before the project name.
     */
    public static final ProjectOperationStatus MANDATORY_MODULE_NOT_IN_PROJECT(String mandatoryModuleName, String projectName) {
        return new ProjectOperationStatus(CODE_MANDATORY_MODULE_NOT_IN_PROJECT, 2, new Object[] {
                mandatoryModuleName, projectName }, false);
    }

    /**
     * Severity 2 with moduleId then moduleConfigName, the same layout as NON_MATCHING_CONFIG.
     */
    public static final ProjectOperationStatus DISABLED_NON_MATCHING_CONFIG(String moduleId, String moduleConfigName) {
        return new ProjectOperationStatus(CODE_DISABLED_NON_MATCHING_CONFIG, 2, new Object[] { moduleId,
                moduleConfigName }, false);
    }

    /**
     * Severity 2; moduleId, moduleConfigName.
     */
    public static final ProjectOperationStatus NON_MATCHING_CONFIG(String moduleId, String moduleConfigName) {
        return new ProjectOperationStatus(CODE_NON_MATCHING_CONFIG, 2, new Object[] { moduleId,
                moduleConfigName }, false);
    }

    /**
     * Severity 2; moduleId, then fileName.
     */
    public static final ProjectOperationStatus DUPLICATE_MODULE(String moduleId, String fileName) {
        return new ProjectOperationStatus(CODE_DUPLICATE_MODULE, 2, new Object[] { moduleId, fileName },
                false);
    }

    /**
     * Severity 1, while REMOVING_INVALID_CONFIG takes the same parameters with severity 2.
     */
    public static final ProjectOperationStatus REMOVING_CONFIG(String projectName, String fileName) {
        return new ProjectOperationStatus(CODE_REMOVING_CONFIG, 1, new Object[] { projectName, fileName },
                false);
    }

    /**
     * projectName, fileName; severity 2.
     */
    public static final ProjectOperationStatus REMOVING_INVALID_CONFIG(String projectName, String fileName) {
        return new ProjectOperationStatus(CODE_REMOVING_INVALID_CONFIG, 2, new Object[] { projectName, fileName }, false);
    }

    /**
     * Severity 2 with the project name as the only parameter, like RELOAD_CANCELED.
     */
    public static final ProjectOperationStatus LOAD_CANCELED(String projectName) {
        return new ProjectOperationStatus(CODE_LOAD_CANCELED, 2, new Object[] { projectName }, false);
    }

    /**
     * Severity 2; projectName only.
     */
    public static final ProjectOperationStatus RELOAD_CANCELED(String projectName) {
        return new ProjectOperationStatus(CODE_RELOAD_CANCELED, 2, new Object[] { projectName }, false);
    }

    /**
     * Severity 2; projectName, then the reports string.
     */
    public static final ProjectOperationStatus PROJECT_VALIDATION_WARNING(String projectName, String reports) {
        return new ProjectOperationStatus(CODE_PROJECT_VALIDATION_WARNING, 2, new Object[] { projectName,
                reports }, false);
    }

    /**
     * Severity 1; projectName only.
     */
    public static final ProjectOperationStatus NOTHING_TO_RELOAD(String projectName) {
        return new ProjectOperationStatus(CODE_NOTHING_TO_RELOAD, 1, new Object[] { projectName },
                false);
    }

    /**
     * Severity 1; moduleConfigName only.
     */
    public static final ProjectOperationStatus CATEGORY_PROJECT(String moduleConfigName) {
        return new ProjectOperationStatus(CODE_CATEGORY_PROJECT, 1, new Object[] { moduleConfigName },
                false);
    }

    /**
     * Severity 4; moduleConfigName only, the same as DISABLE_CONFIG_FAILED.
     */
    public static final ProjectOperationStatus ENABLE_CONFIG_FAILED(String moduleConfigName) {
        return new ProjectOperationStatus(CODE_ENABLE_CONFIG_FAILED, 4, new Object[] { moduleConfigName },
                false);
    }

    /**
     * Severity 4; moduleConfigName only.
     */
    public static final ProjectOperationStatus DISABLE_CONFIG_FAILED(String moduleConfigName) {
        return new ProjectOperationStatus(CODE_DISABLE_CONFIG_FAILED, 4, new Object[] { moduleConfigName },
                false);
    }

    /**
     * Carries only the moduleId; FAILED_CREATE_MODULECONFIG takes a message instead.
     */
    public static final ProjectOperationStatus FAILED_CREATE_MODULE_CONFIG(String moduleId) {
        return new ProjectOperationStatus(CODE_FAILED_CREATE_MODULE_CONFIG, 4, new Object[] { moduleId }, false);
    }

    /**
     * Severity 4 with projectName and reports; the warnings variant that follows uses severity 2.
     */
    public static final ProjectOperationStatus PROJECT_UPDATE_VALIDATION_ERRORS(String projectName, String reports) {
        return new ProjectOperationStatus(CODE_PROJECT_UPDATE_VALIDATION_ERRORS, 4, new Object[] { projectName,
                reports }, false);
    }

    /**
     * Severity 2; projectName, reports.
     */
    public static final ProjectOperationStatus PROJECT_UPDATE_VALIDATION_WARNINGS(String projectName, String reports) {
        return new ProjectOperationStatus(CODE_PROJECT_UPDATE_VALIDATION_WARNINGS, 2, new Object[] {
                projectName, reports }, false);
    }

    /**
     * Severity 1; projectName, then extenderId, the same as ADDED_MODEL_EXTENDER.
     */
    public static final ProjectOperationStatus REMOVED_MODEL_EXTENDER(String projectName, String extenderId) {
        return new ProjectOperationStatus(CODE_REMOVED_MODEL_EXTENDER, 1, new Object[] { projectName,
                extenderId }, false);

    }

    /**
     * Severity 1; projectName, extenderId.
     */
    public static final ProjectOperationStatus ADDED_MODEL_EXTENDER(String projectName, String extenderId) {
        return new ProjectOperationStatus(CODE_ADDED_MODEL_EXTENDER, 1, new Object[] { projectName,
                extenderId }, false);

    }

    /**
     * Severity 1; projectName, then the release information string.
     */
    public static final ProjectOperationStatus CHANGED_RELEASE_VERSION(String projectName, String releaseInformation) {
        return new ProjectOperationStatus(CODE_CHANGED_RELEASE_VERSION, 1,
                new Object[] { projectName, releaseInformation }, false);
    }

    /**
     * Severity 1; projectName, then newTarget.
     */
    public static final ProjectOperationStatus CHANGED_TARGET(String projectName, String newTarget) {
        return new ProjectOperationStatus(CODE_CHANGED_TARGET, 1, new Object[] { projectName, newTarget },
                false);
    }

    /**
     * Severity 2 with three parameters: projectName, moduleId, extenderId.
     */
    public static final ProjectOperationStatus NON_MATCHING_REQUIRED_EXTENDER(String projectName, String moduleId, String extenderId) {
        return new ProjectOperationStatus(CODE_NON_MATCHING_REQUIRED_EXTENDER, 2, new Object[] { projectName,
                moduleId, extenderId }, false);
    }

    /**
     * Severity 1; projectName only.
     */
    public static final ProjectOperationStatus UPGRADE_PREFERENCES(String projectName) {
        return new ProjectOperationStatus(CODE_UPGRADE_PREFERENCES, 1, new Object[] { projectName }, false);
    }

    /**
     * Severity 2 with projectName, importerId, importerFrom.
     */
    public static final ProjectOperationStatus INVALID_IMPORTER(String projectName, String importerId, String importerFrom) {
        return new ProjectOperationStatus(CODE_INVALID_IMPORTER, 2, new Object[] { projectName, importerId,
                importerFrom }, false);
    }

    /**
     * Severity 4; projectName, importerId.
     */
    public static final ProjectOperationStatus UNKNOWN_IMPORTER(String projectName, String importerId) {
        return new ProjectOperationStatus(CODE_UNKNOWN_IMPORTER, 4, new Object[] { projectName, importerId }, false);
    }

    /**
     * Severity 4 with the moduleId before the projectName, the reverse of most project statuses
     * here.
     */
    public static final ProjectOperationStatus UNKNOWN_MODULE_CONFIG(String moduleId, String projectName) {
        return new ProjectOperationStatus(CODE_UNKNOWN_MODULE_CONFIG, 4, new Object[] { moduleId, projectName }, false);
    }

    /**
     * One message parameter, severity 4.
     */
    public static final ProjectOperationStatus ERROR_WHILE_LOADING_MODULES(String message) {
        return new ProjectOperationStatus(CODE_ERROR_WHILE_LOADING_MODULES, 4, new Object[] { message },
                false);
    }

    /**
     * The URI here is a String; URI_CANNOT_RESOLVE_PROJECT is the one method in the URI group that
     * takes a java.net.URI.
     */
    public static final ProjectOperationStatus MALFORMED_URI(String uri) {
        return new ProjectOperationStatus(CODE_MALFORMED_URI, 4, new Object[] { uri }, false);
    }

    /**
     * uri first, then handler.
     */
    public static final ProjectOperationStatus WRONG_SCHEMA_FOR_URI_HANDLER(String uri, String handler) {
        return new ProjectOperationStatus(CODE_WRONG_SCHEMA_FOR_URI_HANDLER, 4, new Object[] { uri, handler },
                false);
    }

    /**
     * Severity 2; the uri string is the single parameter.
     */
    public static final ProjectOperationStatus UNKNOWN_NODE(String uri) {
        return new ProjectOperationStatus(CODE_UNKNOWN_NODE, 2, new Object[] { uri }, false);

    }

    /**
     * Severity 2; the uri string is the single parameter.
     */
    public static final ProjectOperationStatus NO_REGISTERED_HANDLER_FOR_URI_SCHEMA(String uri) {
        return new ProjectOperationStatus(CODE_NO_REGISTERED_HANDLER_FOR_URI_SCHEMA, 2, new Object[] { uri },
                false);

    }

    /**
     * Stores a java.net.URI object, not a string, as parameter 0.
     */
    public static final ProjectOperationStatus URI_CANNOT_RESOLVE_PROJECT(URI uri) {
        return new ProjectOperationStatus(CODE_URI_CANNOT_RESOLVE_PROJECT, 4, new Object[] { uri }, false);

    }

    /**
     * Severity 2; the uri string is the single parameter.
     */
    public static final ProjectOperationStatus CANNOT_PARSE_URI(String uri) {
        return new ProjectOperationStatus(CODE_CANNOT_PARSE_URI, 2, new Object[] { uri }, false);
    }

    /**
     * Severity 2 and no parameters, so the array is empty.
     */
    public static final ProjectOperationStatus SAME_PROJECT_NAME() {
        return new ProjectOperationStatus(CODE_SAME_PROJECT_NAME, 2, new Object[0], false);
    }

    /**
     * One message parameter, severity 4.
     */
    public static final ProjectOperationStatus ERROR_DURING_SUPPORT_PACKAGE_CREATION(String message) {
        return new ProjectOperationStatus(CODE_ERROR_DURING_SUPPORT_PACKAGE_CREATION, 4,
                new Object[] { message }, false);
    }

    /**
     * The moduleId is the single parameter.
     */
    public static final ProjectOperationStatus NO_SUCH_MODULE_ID(String moduleId) {
        return new ProjectOperationStatus(CODE_NO_SUCH_MODULE_ID, 4, new Object[] { moduleId }, false);
    }
    
    /**
     * new Object[] {} creates an empty array of length 0, just like new Object[0] elsewhere.
     */
    public static final ProjectOperationStatus MODULE_UPGRADE_NO_MATCH() {
        return new ProjectOperationStatus(CODE_MODULE_UPGRADE_NO_MATCH, 2, new Object[] {}, false);
    }

    /**
     * Severity 4 and no parameters.
     */
    public static final ProjectOperationStatus MODULE_CONFIG_WITHOUT_REGISTRY() {
        return new ProjectOperationStatus(CODE_MODULE_CONFIG_WITHOUT_REGISTRY, 4, new Object[] {}, false);
    }
    
    /**
     * Severity 1 with four parameters: mdefCfgName, projectName, baseModuleId, targetModuleId.
     */
    public static final ProjectOperationStatus ADAPTED_MODULE_CONFIG(String mdefCfgName, String projectName, String baseModuleId, String targetModuleId) {
        return new ProjectOperationStatus(CODE_ADAPTED_MODULE_CONFIG, 1, new Object[] { mdefCfgName, projectName, baseModuleId, targetModuleId }, false);
    }

    /**
     * Severity 1; three parameters, with targetModuleId last and no baseModuleId.
     */
    public static final ProjectOperationStatus NOT_ADAPTING_MODULE_CONFIG(String mdefCfgName, String projectName, String targetModuleId) {
        return new ProjectOperationStatus(CODE_NOT_ADAPTING_MODULE_CONFIG, 1, new Object[] { mdefCfgName, projectName, targetModuleId }, false);
    }
    
    /**
     * Same four parameters as ADAPTED_MODULE_CONFIG, still severity 1, under code 11155.
     */
    public static final ProjectOperationStatus CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE(String mdefCfgName, String projectName, String baseModuleId, String targetModuleId) {
        return new ProjectOperationStatus(CODE_CANNOT_ADAPT_MODULE_CONFIG_TO_MODULE, 1, new Object[] { mdefCfgName, projectName, baseModuleId, targetModuleId }, false);
    }
        
    /**
     * Severity 1; three parameters ending with baseModuleId.
     */
    public static final ProjectOperationStatus NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND(String mdefCfgName, String projectName, String baseModuleId) {
        return new ProjectOperationStatus(CODE_NOT_ADAPTING_MODULE_CONFIG_NO_TARGETMODULES_FOUND, 1, new Object[] { mdefCfgName, projectName, baseModuleId }, false);
    }

    /**
     * Severity 2 and five parameters; the ambiguous target module ids arrive already joined in one
     * string, followed by swVersion.
     */
    public static final ProjectOperationStatus NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND(String mdefCfgName, String projectName, String baseModuleId, String ambiguousTargetModuleIds, String swVersion) {
        return new ProjectOperationStatus(CODE_NOT_ADAPTING_MODULE_CONFIG_AMBIGUOUS_TARGETMODULES_FOUND, 2, new Object[] { mdefCfgName, projectName, baseModuleId, ambiguousTargetModuleIds, swVersion }, false);
    }

    /**
     * Severity 2; the file path string is the single parameter.
     */
    public static final ProjectOperationStatus VALIDATION_OF_CHECKSUMS_INCOMPLETE(String filePath) {
        return new ProjectOperationStatus(CODE_VALIDATION_OF_CHECKSUMS_INCOMPLETE, 2, new Object[] { filePath }, false);
    }
}
