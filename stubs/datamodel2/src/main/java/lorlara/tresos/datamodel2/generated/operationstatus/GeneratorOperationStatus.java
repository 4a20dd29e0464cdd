/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generated.operationstatus;

import java.io.File;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/** Status messages of the data model engine; texts in generated/resources/OperationStatus.properties. */
public class GeneratorOperationStatus extends OperationStatus {
    public static final String CODE_NO_BASE_PATH;
    public static final String CODE_VERIFICATION_DISABLED_WARNING;
    public static final String CODE_UNKNOWN_CONTENT_TYPE_WRITE_FILE;
    public static final String CODE_UNKNOWN_CONTENT_TYPE;
    public static final String CODE_GENERATOR_NOT_INITIALIZED;
    public static final String CODE_VERIFY_MODULE_CONFIGURATION;
    public static final String CODE_UNKOWN_MODE;
    public static final String CODE_ERROR_WHILE_EXECUTION;
    public static final String CODE_FAILED_TO_RUN_GENERATOR;
    public static final String CODE_CANNOT_OPEN_FILE;
    public static final String CODE_GENERATION_CANCELED;
    public static final String CODE_UNSUPPORTED_CONFIGURATION_FOR_TYPE;
    public static final String CODE_UNKNOWN_MODULE_FOR_PROJECT;
    public static final String CODE_NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT;
    public static final String CODE_UNKNOWN_MODULE_CONFIG_FOR_PROJECT;
    public static final String CODE_MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT;
    public static final String CODE_INVALID_LICENSE;
    public static final String CODE_CANNOT_PARSE_BOOLEAN;
    public static final String CODE_TEMPLATE_ERROR;
    public static final String CODE_TEMPLATE_WARNING;
    public static final String CODE_TEMPLATE_INFO;
    public static final String CODE_INFO_MESSAGE;

    /** Builds statuses of this class from a code, with the registered severity. */
    public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus> {
        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] parameters) {
            return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), parameters, false);
        }

        @Override
        public GeneratorOperationStatus newStatus(String code, Object[] parameters, Date timestamp) {
            return new GeneratorOperationStatus(code, OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code), parameters, false, timestamp);
        }

        public Class<GeneratorOperationStatus> getOperationStatusClass() {
            return GeneratorOperationStatus.class;
        }
    }

    protected GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    public String getResourceBundleName() {
        return "GeneratorOperationStatus";
    }

    public static final GeneratorOperationStatus NO_BASE_PATH() {
        return new GeneratorOperationStatus(CODE_NO_BASE_PATH, IStatus.WARNING, new Object[] {  }, false);
    }

    public static final GeneratorOperationStatus VERIFICATION_DISABLED_WARNING() {
        return new GeneratorOperationStatus(CODE_VERIFICATION_DISABLED_WARNING, IStatus.WARNING, new Object[] {  }, false);
    }

    public static final GeneratorOperationStatus UNKNOWN_CONTENT_TYPE_WRITE_FILE(File file, String contentType) {
        return new GeneratorOperationStatus(CODE_UNKNOWN_CONTENT_TYPE_WRITE_FILE, IStatus.ERROR, new Object[] { file, contentType }, false);
    }

    public static final GeneratorOperationStatus UNKNOWN_CONTENT_TYPE(String contentType) {
        return new GeneratorOperationStatus(CODE_UNKNOWN_CONTENT_TYPE, IStatus.ERROR, new Object[] { contentType }, false);
    }

    public static final GeneratorOperationStatus GENERATOR_NOT_INITIALIZED() {
        return new GeneratorOperationStatus(CODE_GENERATOR_NOT_INITIALIZED, IStatus.ERROR, new Object[] {  }, false);
    }

    public static final GeneratorOperationStatus VERIFY_MODULE_CONFIGURATION(String path) {
        return new GeneratorOperationStatus(CODE_VERIFY_MODULE_CONFIGURATION, IStatus.INFO, new Object[] { path }, false);
    }

    public static final GeneratorOperationStatus UNKOWN_MODE(String mode) {
        return new GeneratorOperationStatus(CODE_UNKOWN_MODE, IStatus.ERROR, new Object[] { mode }, false);
    }

    public static final GeneratorOperationStatus ERROR_WHILE_EXECUTION(String generator, String message) {
        return new GeneratorOperationStatus(CODE_ERROR_WHILE_EXECUTION, IStatus.ERROR, new Object[] { generator, message }, false);
    }

    public static final GeneratorOperationStatus FAILED_TO_RUN_GENERATOR(String generator, String mode, String module) {
        return new GeneratorOperationStatus(CODE_FAILED_TO_RUN_GENERATOR, IStatus.ERROR, new Object[] { generator, mode, module }, false);
    }

    public static final GeneratorOperationStatus CANNOT_OPEN_FILE(String file) {
        return new GeneratorOperationStatus(CODE_CANNOT_OPEN_FILE, IStatus.ERROR, new Object[] { file }, false);
    }

    public static final GeneratorOperationStatus GENERATION_CANCELED(String mode) {
        return new GeneratorOperationStatus(CODE_GENERATION_CANCELED, IStatus.INFO, new Object[] { mode }, false);
    }

    public static final GeneratorOperationStatus UNSUPPORTED_CONFIGURATION_FOR_TYPE(String type) {
        return new GeneratorOperationStatus(CODE_UNSUPPORTED_CONFIGURATION_FOR_TYPE, IStatus.ERROR, new Object[] { type }, false);
    }

    public static final GeneratorOperationStatus UNKNOWN_MODULE_FOR_PROJECT(String module, String project) {
        return new GeneratorOperationStatus(CODE_UNKNOWN_MODULE_FOR_PROJECT, IStatus.ERROR, new Object[] { module, project }, false);
    }

    public static final GeneratorOperationStatus NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT(String module, String project) {
        return new GeneratorOperationStatus(CODE_NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT, IStatus.ERROR, new Object[] { module, project }, false);
    }

    public static final GeneratorOperationStatus UNKNOWN_MODULE_CONFIG_FOR_PROJECT(String config, String project) {
        return new GeneratorOperationStatus(CODE_UNKNOWN_MODULE_CONFIG_FOR_PROJECT, IStatus.ERROR, new Object[] { config, project }, false);
    }

    public static final GeneratorOperationStatus MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT(String config, String project) {
        return new GeneratorOperationStatus(CODE_MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT, IStatus.ERROR, new Object[] { config, project }, false);
    }

    public static final GeneratorOperationStatus INVALID_LICENSE(String message) {
        return new GeneratorOperationStatus(CODE_INVALID_LICENSE, IStatus.ERROR, new Object[] { message }, false);
    }

    public static final GeneratorOperationStatus CANNOT_PARSE_BOOLEAN(String value) {
        return new GeneratorOperationStatus(CODE_CANNOT_PARSE_BOOLEAN, IStatus.ERROR, new Object[] { value }, false);
    }

    public static final GeneratorOperationStatus TEMPLATE_ERROR(String template, String message) {
        return new GeneratorOperationStatus(CODE_TEMPLATE_ERROR, IStatus.ERROR, new Object[] { template, message }, false);
    }

    public static final GeneratorOperationStatus TEMPLATE_WARNING(String template, String message) {
        return new GeneratorOperationStatus(CODE_TEMPLATE_WARNING, IStatus.WARNING, new Object[] { template, message }, false);
    }

    public static final GeneratorOperationStatus TEMPLATE_INFO(String template, String message) {
        return new GeneratorOperationStatus(CODE_TEMPLATE_INFO, IStatus.INFO, new Object[] { template, message }, false);
    }

    public static final GeneratorOperationStatus INFO_MESSAGE(String message) {
        return new GeneratorOperationStatus(CODE_INFO_MESSAGE, IStatus.INFO, new Object[] { message }, false);
    }

    static {
        ResourceHandler.registerResourceBundle("GeneratorOperationStatus",
                "lorlara.tresos.datamodel2.generated.resources.OperationStatus",
                GeneratorOperationStatus.class.getClassLoader());
        CODE_NO_BASE_PATH = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_BASE_PATH", "20001", IStatus.WARNING);
        CODE_VERIFICATION_DISABLED_WARNING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "VERIFICATION_DISABLED_WARNING", "20002", IStatus.WARNING);
        CODE_UNKNOWN_CONTENT_TYPE_WRITE_FILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNKNOWN_CONTENT_TYPE_WRITE_FILE", "20003", IStatus.ERROR);
        CODE_UNKNOWN_CONTENT_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNKNOWN_CONTENT_TYPE", "20004", IStatus.ERROR);
        CODE_GENERATOR_NOT_INITIALIZED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "GENERATOR_NOT_INITIALIZED", "20005", IStatus.ERROR);
        CODE_VERIFY_MODULE_CONFIGURATION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "VERIFY_MODULE_CONFIGURATION", "20006", IStatus.INFO);
        CODE_UNKOWN_MODE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNKOWN_MODE", "20007", IStatus.ERROR);
        CODE_ERROR_WHILE_EXECUTION = OperationStatusRegistry.register(GeneratorOperationStatus.class, "ERROR_WHILE_EXECUTION", "20008", IStatus.ERROR);
        CODE_FAILED_TO_RUN_GENERATOR = OperationStatusRegistry.register(GeneratorOperationStatus.class, "FAILED_TO_RUN_GENERATOR", "20009", IStatus.ERROR);
        CODE_CANNOT_OPEN_FILE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CANNOT_OPEN_FILE", "20010", IStatus.ERROR);
        CODE_GENERATION_CANCELED = OperationStatusRegistry.register(GeneratorOperationStatus.class, "GENERATION_CANCELED", "20011", IStatus.INFO);
        CODE_UNSUPPORTED_CONFIGURATION_FOR_TYPE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNSUPPORTED_CONFIGURATION_FOR_TYPE", "20012", IStatus.ERROR);
        CODE_UNKNOWN_MODULE_FOR_PROJECT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNKNOWN_MODULE_FOR_PROJECT", "20013", IStatus.ERROR);
        CODE_NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "NO_ENABLED_MODULE_CONFIGURATION_FOR_PROJECT", "20014", IStatus.ERROR);
        CODE_UNKNOWN_MODULE_CONFIG_FOR_PROJECT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "UNKNOWN_MODULE_CONFIG_FOR_PROJECT", "20015", IStatus.ERROR);
        CODE_MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT = OperationStatusRegistry.register(GeneratorOperationStatus.class, "MODULE_CONFIGURATION_NOT_ENABLED_FOR_PROJECT", "20016", IStatus.ERROR);
        CODE_INVALID_LICENSE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INVALID_LICENSE", "20017", IStatus.ERROR);
        CODE_CANNOT_PARSE_BOOLEAN = OperationStatusRegistry.register(GeneratorOperationStatus.class, "CANNOT_PARSE_BOOLEAN", "20018", IStatus.ERROR);
        CODE_TEMPLATE_ERROR = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TEMPLATE_ERROR", "20019", IStatus.ERROR);
        CODE_TEMPLATE_WARNING = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TEMPLATE_WARNING", "20020", IStatus.WARNING);
        CODE_TEMPLATE_INFO = OperationStatusRegistry.register(GeneratorOperationStatus.class, "TEMPLATE_INFO", "20021", IStatus.INFO);
        CODE_INFO_MESSAGE = OperationStatusRegistry.register(GeneratorOperationStatus.class, "INFO_MESSAGE", "20022", IStatus.INFO);
    }
}
