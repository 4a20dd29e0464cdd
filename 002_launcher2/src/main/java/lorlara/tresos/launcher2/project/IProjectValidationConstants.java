package lorlara.tresos.launcher2.project;

/**
 * All the options/toggles used with
 * {@link TresosProjectValidator#validateProject(TresosProject, boolean, int, lorlara.tresos.lib2.util.OperationStatus)}
 * and related methods.
 *
 *
 */
public interface IProjectValidationConstants {

    /** Flag to check the project name **/
    public static final int VALIDATE_PROJECT_NAME = 0x2;

    /** Flag to check the project ID */
    public static final int VALIDATE_PROJECT_ECU_ID = 0x4;

    /** Flag to check the project target */
    public static final int VALIDATE_PROJECT_TARGET = 0x8;

    /** Flag to check the project ID properties */
    public static final int VALIDATE_PROJECT_DERIVATE = 0x10;

    /** Flag to check the code generation settings of the project */
    public static final int VALIDATE_PROJECT_CODE_GENERATION_SETTINGS = 0x20;

    /** Flag to check the release versions of the project */
    public static final int VALIDATE_PROJECT_RELEASE_VERSION = 0x40;

    /** Flag to check the migrations of the project **/
    public static final int VALIDATE_EXTENDERS = 0x80;

    /** falg to check if system instance is present */
    public static final int VALIDATE_SYSTEM = 0x100;

    /** flag to check if ecu instance is present */
    public static final int VALIDATE_ECUINSTANCE = 0x200;

    /**
     * Flag to check all setting of the project
     */
    public static final int VALIDATE_PROJECT_ALL =  VALIDATE_PROJECT_NAME
                                                  | VALIDATE_PROJECT_ECU_ID
                                                  | VALIDATE_PROJECT_TARGET
                                                  | VALIDATE_PROJECT_DERIVATE
                                                  | VALIDATE_PROJECT_CODE_GENERATION_SETTINGS
                                                  | VALIDATE_PROJECT_RELEASE_VERSION
                                                  | VALIDATE_EXTENDERS
                                                  | VALIDATE_SYSTEM
                                                  | VALIDATE_ECUINSTANCE;


    /**
     * Flag to check the template additions, importers.
     *
     * Note: For legacy support
     */
    public static final int VALIDATE_TEMPLATE_ADDITIONS_IMPORTERS  = 0x400;

    /**
     * Flag to check the template additions, module configurations.
     *
     * Note: For legacy support
     */
    public static final int VALIDATE_TEMPLATE_ADDITIONS_MODULE_CONFIGS  = 0x800;

    /**
     * Flag to check the template additions.
     *
     * Note: For legacy support.
     */
    public static final int VALIDATE_TEMPLATE_ADDITIONS_ALL = VALIDATE_TEMPLATE_ADDITIONS_IMPORTERS | VALIDATE_TEMPLATE_ADDITIONS_MODULE_CONFIGS;

    /**
     * Flag to check the name of the module configuration.
     */
    public static final int VALIDATE_MODULE_CONFIG_NAME = 0x1000;

    /**
     * Flag to check the id of the module configuration.
     */
    public static final int VALIDATE_MODULE_CONFIG_ID = 0x2000;

    /**
     * Flag to check the ecu/type and release version target of the module configuration.
     */
    public static final int VALIDATE_MODULE_CONFIG_ECU_TYPE_RELEASEVERSION = 0x4000;

    /**
     * Flag to check the filename of the module configuration.
     */
    public static final int VALIDATE_MODULE_CONFIG_FILENAME = 0x8000;

    /**
     * Flag to check the generation path of the module configuration.
     */
    public static final int VALIDATE_MODULE_GEN_PATH = 0x10000;


    /**
     * Flag to check all settings of the module configurations.
     */
    public static final int VALIDATE_MODULE_CONFIG_ALL =  VALIDATE_MODULE_CONFIG_NAME
                                                        | VALIDATE_MODULE_CONFIG_ID
                                                        | VALIDATE_MODULE_CONFIG_ECU_TYPE_RELEASEVERSION
                                                        | VALIDATE_MODULE_CONFIG_FILENAME
                                                        | VALIDATE_MODULE_GEN_PATH
                                                        | VALIDATE_TEMPLATE_ADDITIONS_MODULE_CONFIGS
                                                        | VALIDATE_EXTENDERS;


    /**
     * Flag to check the importer name/module.
     */
    public static final int VALIDATE_IMPORTER_NAME = 0x20000;

    /**
     * Flag to check the importer id.
     */
    public static final int VALIDATE_IMPORTER_ID = 0x40000;

    /**
     * Flag to check the importer selected mode.
     */
    public static final int VALIDATE_IMPORTER_SELECTED_MODE = 0x80000;

    /**
     * Flag to check all the importers.
     */
    public static final int VALIDATE_IMPORTERS_ALL =  VALIDATE_IMPORTER_NAME
                                                    | VALIDATE_IMPORTER_ID
                                                    | VALIDATE_IMPORTER_SELECTED_MODE
                                                    | VALIDATE_TEMPLATE_ADDITIONS_IMPORTERS;

    /**
     * Flag to check all module configurations/importers
     */
    public static final int VALIDATE_TEMPLATES_ALL =  VALIDATE_IMPORTERS_ALL
                                                    | VALIDATE_MODULE_CONFIG_ALL;

    /**
     * Flag to check all settings of a project.
     */
    public static final int VALIDATE_ALL =  VALIDATE_PROJECT_ALL
                                           | VALIDATE_TEMPLATES_ALL;
}
