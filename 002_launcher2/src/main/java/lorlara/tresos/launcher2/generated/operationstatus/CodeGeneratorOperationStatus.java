/*
 * Defines the statuses the code generator launcher can report, each made of a registered code, a
 * fixed severity and an array of positional arguments. A static initializer first registers a
 * message resource bundle under the same name that getResourceBundleName returns. It then
 * registers each status name with a numeric code string and a severity, and stores the registry's
 * result in the matching CODE_ constant. One static factory method per status builds an instance
 * from its constant, a hard-coded severity and its arguments. The nested factory instead builds a
 * status from any code string and asks the registry for that code's severity.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.io.File;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;

/**
 * Every construction in this class passes userStatus as false. The code, severity and parameters
 * go straight to the OperationStatus superclass, so this subclass adds only the registered codes,
 * the bundle name and the factory methods.
 */
public class CodeGeneratorOperationStatus extends OperationStatus {
    public static final String CODEPREFIX = "13000";
    /**
     * Each CODE_ field is a blank final, so Java requires exactly one assignment to it in the
     * static block at the end of the class. Adding a status therefore needs a field here, a
     * register call there and usually a factory method. A field declared here with no assignment
     * in that block will not compile.
     */
    public static final String CODE_LEGACY_MISSING_MODE;
    public static final String CODE_LEGACY_WRONG_FIRST_PARAMETER;
    public static final String CODE_LEGACY_MISSING_PARAMETER;
    public static final String CODE_FAILED_TO_BOOTSTRAP;
    public static final String CODE_GENERATING;
    public static final String CODE_FAILED_TO_WRITE_FILE;
    public static final String CODE_VERIFYING;
    public static final String CODE_TEMPLATE_PATH_NOT_FOUND;
    public static final String CODE_TEMPLATE_OPEN_FAILED;
    public static final String CODE_PROJECT_NATURE_QUERY_ERROR;
    public static final String CODE_DEFAULT_MODE_NOT_SET;
    public static final String CODE_CANNOT_COMPUTE_INSTALLATION_LOCATION;
    public static final String CODE_COPYING_GENERATED_FILE_TO;
    public static final String CODE_FILE_EXISTS_WITH_DIFFERENCES;
    public static final String CODE_FILE_EXISTS_WITHOUT_DIFFERENCES;
    public static final String CODE_MODULE_ID_NOT_FOUND_IN_PLUGIN_REGISTRY;
    public static final String CODE_NO_GENERATORS_FOUND;
    public static final String CODE_FAILED_TO_RUN_GENERATOR;
    public static final String CODE_REMOVE_FILE;
    public static final String CODE_FAILED_REMOVE_FILE;
    public static final String CODE_CODE_GENERATE_START_DEFAULT;
    public static final String CODE_CODE_GENERATE_START_MODE;
    public static final String CODE_GENERATE_FINISHED_NO_ERRORS;
    public static final String CODE_GENERATE_FINISHED_ERRORS;
    public static final String CODE_PROJECT_HAS_ERRORS;
    public static final String CODE_RUNNING_GENERATOR;
    public static final String CODE_LIST_MODES;
    public static final String CODE_LIST_MODES_PROJECT;
    public static final String CODE_LEGACY_MODULE;
    public static final String CODE_GENERATE_CANCELED;
    public static final String CODE_CONTENT_TYPE_CANNOT_BE_DETERMINE;
    public static final String CODE_ERROR_CANNOT_CREATE_TEMP_FILE;
    public static final String CODE_PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION;
    public static final String CODE_ILLEGAL_MODEL_CHANGE_BY_GENERATOR;
    public static final String CODE_FILE_DIFFERENCES_DETECTED;

    /**
     * Lets generic code create statuses of this type from a code string and arguments alone,
     * without calling the named static methods below.
     */
    public static class CodeGeneratorOperationStatusFactory implements IOperationStatusFactory<CodeGeneratorOperationStatus> {
        @Override
        public CodeGeneratorOperationStatus newStatus(String code, Object[] parameters) {
            return new CodeGeneratorOperationStatus(code,
                    OperationStatusRegistry.getSeverity(CodeGeneratorOperationStatus.class, code),
                    parameters, false);
        }

        @Override
        public CodeGeneratorOperationStatus newStatus(String code, Object[] parameters, Date timestamp) {
            // Does the same as the two-argument variant, but forwards the caller's timestamp
            // through the public five-argument constructor.
            return new CodeGeneratorOperationStatus(code,
                    OperationStatusRegistry.getSeverity(CodeGeneratorOperationStatus.class, code),
                    parameters, false, timestamp);
        }

        /**
         * Exposes the concrete status class so a caller that holds only the
         * IOperationStatusFactory interface can tell which status type this factory produces.
         */
        public Class<CodeGeneratorOperationStatus> getOperationStatusClass() {
            return CodeGeneratorOperationStatus.class;
        }
    }

    /**
     * Every static factory method below uses this constructor, as does the two-argument newStatus
     * of the nested factory. None of them supplies a timestamp.
     */
    protected CodeGeneratorOperationStatus(String code, int severity,
            Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    /**
     * Within this class only the timestamped newStatus of the nested factory calls this
     * constructor. It forwards the timestamp together with the other four values.
     */
    public CodeGeneratorOperationStatus(String code, int severity,
            Object[] parameters, boolean userStatus,
            Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /**
     * This literal must match the first argument of ResourceHandler.registerResourceBundle in the
     * static block. The two string literals are the only link here between a status and its
     * message bundle, so renaming one without the other breaks that link.
     */
    public String getResourceBundleName() {
        return "CodeGeneratorOperationStatus";
    }

    /**
     * Carries no arguments, so it passes an empty array. Its ERROR severity matches the severity
     * registered for this code. That pairing holds for every factory method in the class, and a
     * change to either side must be mirrored so that statuses built here agree with those built
     * through the nested factory.
     */
    public static final CodeGeneratorOperationStatus LEGACY_MISSING_MODE() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_LEGACY_MISSING_MODE,
                IStatus.ERROR, new Object[] {}, false);
    }

    /**
     * Like LEGACY_MISSING_MODE, this status has no arguments and is always at ERROR severity.
     */
    public static final CodeGeneratorOperationStatus LEGACY_WRONG_FIRST_PARAMETER() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_LEGACY_WRONG_FIRST_PARAMETER,
                IStatus.ERROR, new Object[] {}, false);
    }

    public static final CodeGeneratorOperationStatus LEGACY_MISSING_PARAMETER() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_LEGACY_MISSING_PARAMETER,
                IStatus.ERROR, new Object[] {}, false);
    }

    public static final CodeGeneratorOperationStatus FAILED_TO_BOOTSTRAP() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FAILED_TO_BOOTSTRAP,
                IStatus.ERROR, new Object[] {}, false);
    }

    /**
     * GENERATING and VERIFYING are the only statuses built and registered at OK rather than INFO
     * or ERROR. The target file name sits at position 0.
     */
    public static final CodeGeneratorOperationStatus GENERATING(String target_file) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_GENERATING,
                IStatus.OK,
                new Object[] { target_file }, false);
    }

    /**
     * The File object is stored as it is, not converted to a path string, at position 0, with the
     * message at position 1. Swapping the two would change which value each position carries.
     */
    public static final CodeGeneratorOperationStatus FAILED_TO_WRITE_FILE(File file, String msg) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FAILED_TO_WRITE_FILE,
                IStatus.ERROR,
                new Object[] { file, msg }, false);
    }

    /**
     * A single path string at position 0, at OK severity like GENERATING.
     */
    public static final CodeGeneratorOperationStatus VERIFYING(String path) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_VERIFYING,
                IStatus.OK,
                new Object[] { path }, false);
    }

    /**
     * The path is placed before the plugin string, and the status is always an error.
     */
    public static final CodeGeneratorOperationStatus TEMPLATE_PATH_NOT_FOUND(String path, String plugin) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_TEMPLATE_PATH_NOT_FOUND,
                IStatus.ERROR,
                new Object[] { path, plugin }, false);
    }

    /**
     * The parameter named URL holds a plain string, which becomes the only argument at position 0.
     */
    public static final CodeGeneratorOperationStatus TEMPLATE_OPEN_FAILED(String URL) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_TEMPLATE_OPEN_FAILED,
                IStatus.ERROR,
                new Object[] { URL }, false);
    }

    /**
     * The project name is placed first and the nature second, both as strings.
     */
    public static final CodeGeneratorOperationStatus PROJECT_NATURE_QUERY_ERROR(String project, String nature) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_PROJECT_NATURE_QUERY_ERROR,
                IStatus.ERROR,
                new Object[] { project, nature }, false);
    }

    public static final CodeGeneratorOperationStatus DEFAULT_MODE_NOT_SET() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_DEFAULT_MODE_NOT_SET,
                IStatus.ERROR, new Object[] {}, false);
    }

    public static final CodeGeneratorOperationStatus CANNOT_COMPUTE_INSTALLATION_LOCATION() {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_CANNOT_COMPUTE_INSTALLATION_LOCATION,
                IStatus.ERROR, new Object[] {}, false);
    }

    /**
     * An informational status whose one argument is the File object itself.
     */
    public static final CodeGeneratorOperationStatus COPYING_GENERATED_FILE_TO(File filename) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_COPYING_GENERATED_FILE_TO,
                IStatus.INFO,
                new Object[] { filename }, false);
    }

    /**
     * This status and FILE_EXISTS_WITHOUT_DIFFERENCES share the same single File argument and INFO
     * severity. The caller picks one of the two codes according to its own comparison result.
     */
    public static final CodeGeneratorOperationStatus FILE_EXISTS_WITH_DIFFERENCES(File file) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FILE_EXISTS_WITH_DIFFERENCES,
                IStatus.INFO,
                new Object[] { file }, false);
    }

    public static final CodeGeneratorOperationStatus FILE_EXISTS_WITHOUT_DIFFERENCES(File file) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FILE_EXISTS_WITHOUT_DIFFERENCES,
                IStatus.INFO,
                new Object[] { file }, false);
    }

    /**
     * The module id is the only argument, and the status is always an error.
     */
    public static final CodeGeneratorOperationStatus MODULE_ID_NOT_FOUND_IN_PLUGIN_REGISTRY(String moduleId) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_MODULE_ID_NOT_FOUND_IN_PLUGIN_REGISTRY,
                IStatus.ERROR,
                new Object[] { moduleId }, false);
    }

    /**
     * Reported at INFO rather than ERROR. The module id goes at position 0 and the mode at
     * position 1.
     */
    public static final CodeGeneratorOperationStatus NO_GENERATORS_FOUND(String moduleId, String mode) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_NO_GENERATORS_FOUND,
                IStatus.INFO,
                new Object[] { moduleId, mode }, false);
    }

    /**
     * The generator class and the project are stored as the objects themselves rather than as
     * strings, in the order class, project, mode. The raw Class type accepts any class object.
     */
    public static final CodeGeneratorOperationStatus FAILED_TO_RUN_GENERATOR(Class clazz, TresosProject project,
            String mode) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FAILED_TO_RUN_GENERATOR,
                IStatus.ERROR,
                new Object[] { clazz, project, mode }, false);
    }

    /**
     * Reported at INFO. FAILED_REMOVE_FILE below takes the same File argument and is reported at
     * ERROR.
     */
    public static final CodeGeneratorOperationStatus REMOVE_FILE(File path) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_REMOVE_FILE,
                IStatus.INFO,
                new Object[] { path }, false);
    }

    public static final CodeGeneratorOperationStatus FAILED_REMOVE_FILE(File path) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FAILED_REMOVE_FILE,
                IStatus.ERROR,
                new Object[] { path }, false);
    }

    /**
     * The method name equals the registered status name, which itself starts with CODE_. That is
     * why the constant it uses carries a doubled CODE_ prefix.
     */
    public static final CodeGeneratorOperationStatus CODE_GENERATE_START_DEFAULT(String project) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_CODE_GENERATE_START_DEFAULT,
                IStatus.INFO,
                new Object[] { project }, false);
    }

    /**
     * Unlike the default variant, this one takes two strings and places the mode before the
     * project.
     */
    public static final CodeGeneratorOperationStatus CODE_GENERATE_START_MODE(String mode, String project) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_CODE_GENERATE_START_MODE,
                IStatus.INFO,
                new Object[] { mode, project }, false);
    }

    /**
     * The ints are boxed into Integer objects because the parameter array holds references. For
     * example, errors 0 and warnings 3 produce the array {0, 3}.
     */
    public static final CodeGeneratorOperationStatus GENERATE_FINISHED_NO_ERRORS(int errors, int warnings) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_GENERATE_FINISHED_NO_ERRORS,
                IStatus.INFO,
                new Object[] { new Integer(errors), new Integer(warnings) }, false);
    }

    /**
     * This status is registered and built at INFO, just like the no-errors variant. Only the code
     * separates the two, and both take the error count first and the warning count second.
     */
    public static final CodeGeneratorOperationStatus GENERATE_FINISHED_ERRORS(int errors, int warnings) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_GENERATE_FINISHED_ERRORS,
                IStatus.INFO,
                new Object[] { new Integer(errors), new Integer(warnings) }, false);
    }

    /**
     * The project name is the only argument, and the status is always an error.
     */
    public static final CodeGeneratorOperationStatus PROJECT_HAS_ERRORS(String projectName) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_PROJECT_HAS_ERRORS,
                IStatus.ERROR,
                new Object[] { projectName }, false);
    }

    /**
     * The three strings keep the order generator id, module id, mode.
     */
    public static final CodeGeneratorOperationStatus RUNNING_GENERATOR(String generatorId, String moduleId, String mode) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_RUNNING_GENERATOR,
                IStatus.INFO,
                new Object[] { generatorId, moduleId, mode }, false);
    }

    /**
     * The unqualified CODE_LIST_MODES is the same static field that the other factories name
     * through the class. The preformatted message string is the only argument.
     */
    public static final CodeGeneratorOperationStatus LIST_MODES(String message) {
        return new CodeGeneratorOperationStatus(CODE_LIST_MODES,
                IStatus.INFO,
                new Object[] { message }, false);
    }

    /**
     * The project goes at position 0, ahead of the message.
     */
    public static final CodeGeneratorOperationStatus LIST_MODES_PROJECT(String project, String message) {
        return new CodeGeneratorOperationStatus(CODE_LIST_MODES_PROJECT,
                IStatus.INFO,
                new Object[] { project, message }, false);
    }

    /**
     * The module name is the only argument, at ERROR severity.
     */
    public static final CodeGeneratorOperationStatus LEGACY_MODULE(String module) {
        return new CodeGeneratorOperationStatus(CODE_LEGACY_MODULE,
                IStatus.ERROR,
                new Object[] { module }, false);
    }

    /**
     * Uses the same boxed two-count layout as the finished statuses: errors at position 0 and
     * warnings at position 1, at INFO severity.
     */
    public static final CodeGeneratorOperationStatus GENERATE_CANCELED(int errors, int warnings) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_GENERATE_CANCELED,
                IStatus.INFO,
                new Object[] { new Integer(errors), new Integer(warnings) }, false);
    }

    /**
     * The File whose content type could not be determined is the only argument, and the status is
     * always an error.
     */
    public static final CodeGeneratorOperationStatus CONTENT_TYPE_CANNOT_BE_DETERMINE(File file) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_CONTENT_TYPE_CANNOT_BE_DETERMINE,
                IStatus.ERROR,
                new Object[] { file }, false);
    }

    /**
     * Takes only a message string, not the file, as its single argument.
     */
    public static final CodeGeneratorOperationStatus ERROR_CANNOT_CREATE_TEMP_FILE(String message) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_ERROR_CANNOT_CREATE_TEMP_FILE,
                IStatus.ERROR,
                new Object[] { message }, false);
    }

    /**
     * Has the same single project-name argument as PROJECT_HAS_ERRORS, under its own code.
     */
    public static final CodeGeneratorOperationStatus PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION(String projectName) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION,
                IStatus.ERROR,
                new Object[] { projectName }, false);
    }

    /**
     * The three strings keep the order project name, module id, step. The status is always an
     * error.
     */
    public static final CodeGeneratorOperationStatus ILLEGAL_MODEL_CHANGE_BY_GENERATOR(String projectName,
            String moduleId,
            String step) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_ILLEGAL_MODEL_CHANGE_BY_GENERATOR,
                IStatus.ERROR,
                new Object[] { projectName, moduleId, step }, false);
    }

    /**
     * All three arguments are strings, placed in the order file, reference, subject.
     */
    public static final CodeGeneratorOperationStatus FILE_DIFFERENCES_DETECTED(String file, String reference,
            String subject) {
        return new CodeGeneratorOperationStatus(
                CodeGeneratorOperationStatus.CODE_FILE_DIFFERENCES_DETECTED,
                IStatus.INFO,
                new Object[] { file, reference, subject }, false);
    }

    static {
        // Runs before any code registration, so the bundle is known under the name returned by
        // getResourceBundleName. The bundle is tied to this class's own class loader, so the
        // lookup uses the loader that loaded this class.
        ResourceHandler.registerResourceBundle("CodeGeneratorOperationStatus",
                "lorlara.tresos.launcher2.generated.resources.OperationStatus",
                CodeGeneratorOperationStatus.class.getClassLoader());
        // Each register call takes this class, a name identical to the matching factory method's
        // name, a code string and a severity. The field stores whatever register returns.
        CODE_LEGACY_MISSING_MODE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LEGACY_MISSING_MODE",
                "13001",
                IStatus.ERROR);
        CODE_LEGACY_WRONG_FIRST_PARAMETER = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LEGACY_WRONG_FIRST_PARAMETER",
                "13002",
                IStatus.ERROR);
        CODE_LEGACY_MISSING_PARAMETER = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LEGACY_MISSING_PARAMETER",
                "13003",
                IStatus.ERROR);
        CODE_FAILED_TO_BOOTSTRAP = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FAILED_TO_BOOTSTRAP",
                "13004",
                IStatus.ERROR);
        // Registered at OK, matching the severity literal in the GENERATING factory method.
        CODE_GENERATING = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "GENERATING",
                "13006",
                IStatus.OK);
        CODE_FAILED_TO_WRITE_FILE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FAILED_TO_WRITE_FILE",
                "13007",
                IStatus.ERROR);
        CODE_VERIFYING = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "VERIFYING",
                "13008",
                IStatus.OK);
        CODE_TEMPLATE_PATH_NOT_FOUND = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "TEMPLATE_PATH_NOT_FOUND",
                "13009",
                IStatus.ERROR);
        CODE_TEMPLATE_OPEN_FAILED = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "TEMPLATE_OPEN_FAILED",
                "13010",
                IStatus.ERROR);
        CODE_PROJECT_NATURE_QUERY_ERROR = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "PROJECT_NATURE_QUERY_ERROR",
                "13011",
                IStatus.ERROR);
        CODE_DEFAULT_MODE_NOT_SET = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "DEFAULT_MODE_NOT_SET",
                "13012",
                IStatus.ERROR);
        // The long constant name only affects the line layout; the arguments follow the same
        // four-part pattern as the other calls.
        CODE_CANNOT_COMPUTE_INSTALLATION_LOCATION = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "CANNOT_COMPUTE_INSTALLATION_LOCATION",
                "13013",
                IStatus.ERROR);
        CODE_COPYING_GENERATED_FILE_TO = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "COPYING_GENERATED_FILE_TO",
                "13014",
                IStatus.INFO);
        CODE_FILE_EXISTS_WITH_DIFFERENCES = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FILE_EXISTS_WITH_DIFFERENCES",
                "13015",
                IStatus.INFO);
        CODE_FILE_EXISTS_WITHOUT_DIFFERENCES = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FILE_EXISTS_WITHOUT_DIFFERENCES",
                "13016",
                IStatus.INFO);
        CODE_MODULE_ID_NOT_FOUND_IN_PLUGIN_REGISTRY = OperationStatusRegistry.register(
                CodeGeneratorOperationStatus.class,
                "MODULE_ID_NOT_FOUND_IN_PLUGIN_REGISTRY",
                "13017",
                IStatus.ERROR);
        // NO_GENERATORS_FOUND is registered at INFO, so the nested factory also yields INFO for
        // this code.
        CODE_NO_GENERATORS_FOUND = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "NO_GENERATORS_FOUND",
                "13018",
                IStatus.INFO);
        CODE_FAILED_TO_RUN_GENERATOR = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FAILED_TO_RUN_GENERATOR",
                "13020",
                IStatus.ERROR);
        CODE_REMOVE_FILE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "REMOVE_FILE",
                "13022",
                IStatus.INFO);
        CODE_FAILED_REMOVE_FILE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FAILED_REMOVE_FILE",
                "13023",
                IStatus.ERROR);
        CODE_CODE_GENERATE_START_DEFAULT = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "CODE_GENERATE_START_DEFAULT",
                "13024",
                IStatus.INFO);
        CODE_CODE_GENERATE_START_MODE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "CODE_GENERATE_START_MODE",
                "13025",
                IStatus.INFO);
        CODE_GENERATE_FINISHED_NO_ERRORS = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "GENERATE_FINISHED_NO_ERRORS",
                "13026",
                IStatus.INFO);
        // This code string is out of numeric order relative to its neighbours, and not every
        // number between the first and last string is used in this block. A new code must
        // therefore be checked against every string listed here, not just the last one, to keep
        // codes distinct.
        CODE_GENERATE_FINISHED_ERRORS = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "GENERATE_FINISHED_ERRORS",
                "13039",
                IStatus.INFO);
        CODE_PROJECT_HAS_ERRORS = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "PROJECT_HAS_ERRORS",
                "13028",
                IStatus.ERROR);
        CODE_RUNNING_GENERATOR = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "RUNNING_GENERATOR",
                "13030",
                IStatus.INFO);
        CODE_LIST_MODES = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LIST_MODES",
                "13031",
                IStatus.INFO);
        CODE_LIST_MODES_PROJECT = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LIST_MODES_PROJECT",
                "13032",
                IStatus.INFO);
        // Registered at ERROR, matching the LEGACY_MODULE factory method.
        CODE_LEGACY_MODULE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "LEGACY_MODULE",
                "13033",
                IStatus.ERROR);
        CODE_GENERATE_CANCELED = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "GENERATE_CANCELED",
                "13034",
                IStatus.INFO);
        CODE_CONTENT_TYPE_CANNOT_BE_DETERMINE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "CONTENT_TYPE_CANNOT_BE_DETERMINE",
                "13035",
                IStatus.ERROR);
        CODE_ERROR_CANNOT_CREATE_TEMP_FILE = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "ERROR_CANNOT_CREATE_TEMP_FILE",
                "13036",
                IStatus.ERROR);
        CODE_PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "PROJECT_HAS_ERRORS_AFTER_AUTOCALCULATION",
                "13037",
                IStatus.ERROR);
        CODE_ILLEGAL_MODEL_CHANGE_BY_GENERATOR = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "ILLEGAL_MODEL_CHANGE_BY_GENERATOR",
                "13038",
                IStatus.ERROR);
        // This is the last registration. Once the block ends, every CODE_ field has been assigned,
        // and the class is initialized before any of its static methods or constructors run.
        CODE_FILE_DIFFERENCES_DETECTED = OperationStatusRegistry.register(CodeGeneratorOperationStatus.class,
                "FILE_DIFFERENCES_DETECTED",
                "13040",
                IStatus.INFO);
    }
}
