package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

import java.io.File;
import java.util.Date;
import java.util.List;

/*********************************************************************************************************
 * This class represents the status of an complex operation where different types 
 * of messages should be reported to the user.
 *********************************************************************************************************/ 
public class FrameworkOperationStatus extends OperationStatus
{

	/** the prefix for the error codes */
	public static final String CODEPREFIX = "12000";

	/** register the resource bundle of this status class before the codes are registered */
	static
	{
		// This block sits above every constant on purpose. Java runs static initializers in
		// textual order, so the bundle is registered before the first
		// OperationStatusRegistry.register call below. If it were moved beneath the constants, the
		// register calls would run before the bundle is registered. The key
		// "FrameworkOperationStatus" must stay equal to the value returned by
		// getResourceBundleName. The class loader of this class is passed so the bundle is
		// resolved through the loader that loaded this class.
		ResourceHandler.registerResourceBundle("FrameworkOperationStatus", "lorlara.tresos.launcher2.generated.resources.OperationStatus", FrameworkOperationStatus.class.getClassLoader());
	}

	/******************************************************************************** 
	 *                                     MESSAGES 
	 ********************************************************************************/


	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_CANNOT_RESTART_APPLICATION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "CANNOT_RESTART_APPLICATION", "12001",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_WRONG_COMMAND_LINE_ARGUMENT_COUNT = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "WRONG_COMMAND_LINE_ARGUMENT_COUNT", "12002",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION", "12003",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_UNKNOWN_TEMPLATE_ADDITION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_TEMPLATE_ADDITION", "12004",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_TEMPLATE_ADDITION_WRONG_CLASS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "TEMPLATE_ADDITION_WRONG_CLASS", "12005",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_WIZARD_ADDITION_WRONG_CLASS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "WIZARD_ADDITION_WRONG_CLASS", "12006",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_FAILED_CREATE_IMPORTER_EXPORTER = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "FAILED_CREATE_IMPORTER_EXPORTER", "12007",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_IMPORTER_EXPORTER_WRONG_CLASS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "IMPORTER_EXPORTER_WRONG_CLASS", "12008",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_UNKNOWN_IMPORTER_EXPORTER_MODE = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_IMPORTER_EXPORTER_MODE", "12009",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.WARNING
	 */
	public static final String CODE_EXTENSION_POINT_TAG_NOT_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXTENSION_POINT_TAG_NOT_FOUND", "12010",IStatus.WARNING);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_EXTENSION_POINT_ONLY_ONE_OCCURENCE_OF_TAG_ALLOWED = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXTENSION_POINT_ONLY_ONE_OCCURENCE_OF_TAG_ALLOWED", "12011",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND", "12012",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_EXTENSION_POINT_ATTRIBUTE_NOT_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXTENSION_POINT_ATTRIBUTE_NOT_FOUND", "12013",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "IMPORTER_EXPORTER_MODE_NOT_SUPPORTED", "12014",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_IMPORTER_EXPORTER_REGISTRY_NOT_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "IMPORTER_EXPORTER_REGISTRY_NOT_FOUND", "12015",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_CANNOT_HANDLE_FILE = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "CANNOT_HANDLE_FILE", "12016",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.WARNING
	 */
	public static final String CODE_UNKNOWN_COMMANDLINE_PARAMETER = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_COMMANDLINE_PARAMETER", "12017",IStatus.WARNING);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_UNKNOWN_COMMAND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_COMMAND", "12018",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_IMPORTER_EXPORTER_ERROR_CREATING_TEMPLATE_ADDITION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "IMPORTER_EXPORTER_ERROR_CREATING_TEMPLATE_ADDITION", "12019",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_INVALID_SPEC_VERSION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "INVALID_SPEC_VERSION", "12020",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_INVALID_SW_VERSION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "INVALID_SW_VERSION", "12021",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_HANDLER_LOAD_PROBLEM = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "HANDLER_LOAD_PROBLEM", "12022",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_FAILED_WRITING_WORKBENCH_SETTINGS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "FAILED_WRITING_WORKBENCH_SETTINGS", "12023",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_ERROR_WRITING_WORKBENCH_SETTINGS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "ERROR_WRITING_WORKBENCH_SETTINGS", "12024",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_ERROR_PROJECT_MANAGER_WAIT_TIMEOUT = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "ERROR_PROJECT_MANAGER_WAIT_TIMEOUT", "12025",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_INVALID_RELEASE_VERSION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "INVALID_RELEASE_VERSION", "12026",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_STARTUP_CLASS_INVALID = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "STARTUP_CLASS_INVALID", "12027",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_FAILED_CREATE_STARTUP_CLASS = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "FAILED_CREATE_STARTUP_CLASS", "12028",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_UNKNOWN_IMPORTER = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_IMPORTER", "12029",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_MULTIPLE_HANDLERS_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "MULTIPLE_HANDLERS_FOUND", "12030",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_HANDLER_SAVE_PROBLEM = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "HANDLER_SAVE_PROBLEM", "12031",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_EXTENSION_POINT_UNEXPECTED_TAG_FOUND = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "EXTENSION_POINT_UNEXPECTED_TAG_FOUND", "12032",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_UNKNOWN_MODEL_EXTENDER = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "UNKNOWN_MODEL_EXTENDER", "12033",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_BROKEN_CONFIGURATION = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "BROKEN_CONFIGURATION", "12034",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_MESSAGE_IMPORT_STOPPED_CONFIGURATION_BROKEN = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "MESSAGE_IMPORT_STOPPED_CONFIGURATION_BROKEN", "12035",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.ERROR
	 */
	public static final String CODE_MESSAGE_IMPORT_STOPPED = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "MESSAGE_IMPORT_STOPPED", "12036",IStatus.ERROR);
	
	/** 
	 * Error severity: IStatus.INFO
	 */
	public static final String CODE_MESSAGE_PROJECT_NOT_SAVED = 
			OperationStatusRegistry.register(FrameworkOperationStatus.class, "MESSAGE_PROJECT_NOT_SAVED", "12037",IStatus.INFO);
	

	
	/** 
	 * Construct a new operation status.
	 * Should not be used by the programmer.
	 */
	protected FrameworkOperationStatus(String code, int severity, Object[] parameters, boolean userStatus)
	{
		// All arguments pass unchanged to OperationStatus. Every call in this class passes false
		// for userStatus.
		super(code, severity, parameters, userStatus);
	}
	
	/** 
	 * Construct a new operation status.
	 * Should not be used by the programmer.
	 */
	public FrameworkOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
	{
		// This is the only constructor that takes a timestamp, and the factory's timestamp variant
		// relies on it. It is public, while the constructor without a timestamp is protected.
		super(code, severity, parameters, userStatus, timestamp);
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public String getResourceBundleName() 
	{
		// This is the same string as the first argument of the registration in the static block.
		// Rename both together, or they stop naming the same bundle.
		return "FrameworkOperationStatus";
	}
	
	/********************************************************************************
	 *                                   STATICS
	 ********************************************************************************/

	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus CANNOT_RESTART_APPLICATION()
	{
		// The severity here repeats the one registered with CODE_CANNOT_RESTART_APPLICATION. If
		// one is changed without the other, this method and the nested factory yield different
		// severities for the same code. The same pairing holds for every factory method below. An
		// empty array, not null, is passed when the message takes no values.
		return new FrameworkOperationStatus(CODE_CANNOT_RESTART_APPLICATION, IStatus.ERROR, new Object[] {}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus WRONG_COMMAND_LINE_ARGUMENT_COUNT(int num, List args)
	{
		// The count is boxed so it fits the Object array. Values are stored in argument order: the
		// count first, then the list itself.
		return new FrameworkOperationStatus(CODE_WRONG_COMMAND_LINE_ARGUMENT_COUNT, IStatus.ERROR, new Object[] {new Integer(num), args}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION(String templateAdditionId, String msg)
	{
		return new FrameworkOperationStatus(CODE_EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION, IStatus.ERROR, new Object[] {templateAdditionId, msg}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus UNKNOWN_TEMPLATE_ADDITION(String templateAdditionId)
	{
		return new FrameworkOperationStatus(CODE_UNKNOWN_TEMPLATE_ADDITION, IStatus.ERROR, new Object[] {templateAdditionId}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus TEMPLATE_ADDITION_WRONG_CLASS(String templateAdditionId, String foundClass, String expectedClass)
	{
		// This stores the id, the found class and the expected class, in that order.
		// WIZARD_ADDITION_WRONG_CLASS uses the same parameter list under its own code.
		return new FrameworkOperationStatus(CODE_TEMPLATE_ADDITION_WRONG_CLASS, IStatus.ERROR, new Object[] {templateAdditionId, foundClass, expectedClass}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus WIZARD_ADDITION_WRONG_CLASS(String templateAdditionId, String foundClass, String expectedClass)
	{
		// The parameter is named templateAdditionId here as well. The array order is the same as
		// in TEMPLATE_ADDITION_WRONG_CLASS.
		return new FrameworkOperationStatus(CODE_WIZARD_ADDITION_WRONG_CLASS, IStatus.ERROR, new Object[] {templateAdditionId, foundClass, expectedClass}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus FAILED_CREATE_IMPORTER_EXPORTER(String message)
	{
		return new FrameworkOperationStatus(CODE_FAILED_CREATE_IMPORTER_EXPORTER, IStatus.ERROR, new Object[] {message}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus IMPORTER_EXPORTER_WRONG_CLASS(String givenClasName, String expectedClassName)
	{
		// The given class name comes before the expected one, the same found-then-expected order
		// as TEMPLATE_ADDITION_WRONG_CLASS.
		return new FrameworkOperationStatus(CODE_IMPORTER_EXPORTER_WRONG_CLASS, IStatus.ERROR, new Object[] {givenClasName, expectedClassName}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus UNKNOWN_IMPORTER_EXPORTER_MODE(int mode)
	{
		// The mode is an int here and is boxed, while IMPORTER_EXPORTER_MODE_NOT_SUPPORTED takes
		// its mode as a String.
		return new FrameworkOperationStatus(CODE_UNKNOWN_IMPORTER_EXPORTER_MODE, IStatus.ERROR, new Object[] {new Integer(mode)}, false);
	}
	
	/** 
	 * Create a new warning.
	 * Error severity: IStatus.WARNING
	 */
	public static final FrameworkOperationStatus EXTENSION_POINT_TAG_NOT_FOUND(String tag, String id)
	{
		// This is one of two WARNING codes in this class, the other being
		// UNKNOWN_COMMANDLINE_PARAMETER. The hard-coded severity must keep matching the
		// registration of CODE_EXTENSION_POINT_TAG_NOT_FOUND.
		return new FrameworkOperationStatus(CODE_EXTENSION_POINT_TAG_NOT_FOUND, IStatus.WARNING, new Object[] {tag, id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus EXTENSION_POINT_ONLY_ONE_OCCURENCE_OF_TAG_ALLOWED(String tag, String id)
	{
		return new FrameworkOperationStatus(CODE_EXTENSION_POINT_ONLY_ONE_OCCURENCE_OF_TAG_ALLOWED, IStatus.ERROR, new Object[] {tag, id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(String attribute, String tag, String id)
	{
		return new FrameworkOperationStatus(CODE_EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND, IStatus.ERROR, new Object[] {attribute, tag, id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus EXTENSION_POINT_ATTRIBUTE_NOT_FOUND(String attribute, String id)
	{
		return new FrameworkOperationStatus(CODE_EXTENSION_POINT_ATTRIBUTE_NOT_FOUND, IStatus.ERROR, new Object[] {attribute, id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus IMPORTER_EXPORTER_MODE_NOT_SUPPORTED(String mode, String importerExporterId)
	{
		// This takes the mode as a String, unlike UNKNOWN_IMPORTER_EXPORTER_MODE, which boxes an
		// int. The mode comes before the importer/exporter id in the array.
		return new FrameworkOperationStatus(CODE_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED, IStatus.ERROR, new Object[] {mode, importerExporterId}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus IMPORTER_EXPORTER_REGISTRY_NOT_FOUND(String importerExporterId)
	{
		return new FrameworkOperationStatus(CODE_IMPORTER_EXPORTER_REGISTRY_NOT_FOUND, IStatus.ERROR, new Object[] {importerExporterId}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus CANNOT_HANDLE_FILE(String file)
	{
		return new FrameworkOperationStatus(CODE_CANNOT_HANDLE_FILE, IStatus.ERROR, new Object[] {file}, false);
	}
	
	/** 
	 * Create a new warning.
	 * Error severity: IStatus.WARNING
	 */
	public static final FrameworkOperationStatus UNKNOWN_COMMANDLINE_PARAMETER(String param)
	{
		// WARNING, matching the registration of CODE_UNKNOWN_COMMANDLINE_PARAMETER. The
		// unrecognised parameter is the only value stored.
		return new FrameworkOperationStatus(CODE_UNKNOWN_COMMANDLINE_PARAMETER, IStatus.WARNING, new Object[] {param}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus UNKNOWN_COMMAND(String command)
	{
		return new FrameworkOperationStatus(CODE_UNKNOWN_COMMAND, IStatus.ERROR, new Object[] {command}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus IMPORTER_EXPORTER_ERROR_CREATING_TEMPLATE_ADDITION(String additionId)
	{
		return new FrameworkOperationStatus(CODE_IMPORTER_EXPORTER_ERROR_CREATING_TEMPLATE_ADDITION, IStatus.ERROR, new Object[] {additionId}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus INVALID_SPEC_VERSION(String moduleId, String version)
	{
		return new FrameworkOperationStatus(CODE_INVALID_SPEC_VERSION, IStatus.ERROR, new Object[] {moduleId, version}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus INVALID_SW_VERSION(String moduleId, String version)
	{
		return new FrameworkOperationStatus(CODE_INVALID_SW_VERSION, IStatus.ERROR, new Object[] {moduleId, version}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus HANDLER_LOAD_PROBLEM(File file)
	{
		// The File object is placed in the parameter array as is, not converted to a path string.
		// The same holds for the other File-taking methods in this class.
		return new FrameworkOperationStatus(CODE_HANDLER_LOAD_PROBLEM, IStatus.ERROR, new Object[] {file}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus FAILED_WRITING_WORKBENCH_SETTINGS(File file)
	{
		return new FrameworkOperationStatus(CODE_FAILED_WRITING_WORKBENCH_SETTINGS, IStatus.ERROR, new Object[] {file}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus ERROR_WRITING_WORKBENCH_SETTINGS(File file, String msg)
	{
		// The file comes first, then the message text.
		return new FrameworkOperationStatus(CODE_ERROR_WRITING_WORKBENCH_SETTINGS, IStatus.ERROR, new Object[] {file, msg}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus ERROR_PROJECT_MANAGER_WAIT_TIMEOUT()
	{
		// This takes no values, so an empty array is passed. FAILED_CREATE_STARTUP_CLASS does the
		// same.
		return new FrameworkOperationStatus(CODE_ERROR_PROJECT_MANAGER_WAIT_TIMEOUT, IStatus.ERROR, new Object[] {}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus INVALID_RELEASE_VERSION(String moduleId, String version)
	{
		return new FrameworkOperationStatus(CODE_INVALID_RELEASE_VERSION, IStatus.ERROR, new Object[] {moduleId, version}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus STARTUP_CLASS_INVALID(String id, String plugin)
	{
		return new FrameworkOperationStatus(CODE_STARTUP_CLASS_INVALID, IStatus.ERROR, new Object[] {id, plugin}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus FAILED_CREATE_STARTUP_CLASS()
	{
		return new FrameworkOperationStatus(CODE_FAILED_CREATE_STARTUP_CLASS, IStatus.ERROR, new Object[] {}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus UNKNOWN_IMPORTER(String name)
	{
		return new FrameworkOperationStatus(CODE_UNKNOWN_IMPORTER, IStatus.ERROR, new Object[] {name}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus MULTIPLE_HANDLERS_FOUND(File file, String handler1, String type1, String handler2, String type2)
	{
		// Values are stored as the file, then the first handler and its type, then the second
		// handler and its type. Keep this order in line with the message text for this code.
		return new FrameworkOperationStatus(CODE_MULTIPLE_HANDLERS_FOUND, IStatus.ERROR, new Object[] {file, handler1, type1, handler2, type2}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus HANDLER_SAVE_PROBLEM(File file)
	{
		return new FrameworkOperationStatus(CODE_HANDLER_SAVE_PROBLEM, IStatus.ERROR, new Object[] {file}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus EXTENSION_POINT_UNEXPECTED_TAG_FOUND(String tag, String id)
	{
		return new FrameworkOperationStatus(CODE_EXTENSION_POINT_UNEXPECTED_TAG_FOUND, IStatus.ERROR, new Object[] {tag, id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus UNKNOWN_MODEL_EXTENDER(String id)
	{
		return new FrameworkOperationStatus(CODE_UNKNOWN_MODEL_EXTENDER, IStatus.ERROR, new Object[] {id}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus BROKEN_CONFIGURATION(String imexporter, String messages)
	{
		// messages is a single String, stored after the importer/exporter name.
		return new FrameworkOperationStatus(CODE_BROKEN_CONFIGURATION, IStatus.ERROR, new Object[] {imexporter, messages}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus MESSAGE_IMPORT_STOPPED_CONFIGURATION_BROKEN(String project)
	{
		return new FrameworkOperationStatus(CODE_MESSAGE_IMPORT_STOPPED_CONFIGURATION_BROKEN, IStatus.ERROR, new Object[] {project}, false);
	}
	
	/** 
	 * Create a new error message.
	 * Error severity: IStatus.ERROR
	 */
	public static final FrameworkOperationStatus MESSAGE_IMPORT_STOPPED(String project, String imexporter)
	{
		return new FrameworkOperationStatus(CODE_MESSAGE_IMPORT_STOPPED, IStatus.ERROR, new Object[] {project, imexporter}, false);
	}
	
	/** 
	 * Create a new info message.
	 * Error severity: IStatus.INFO
	 */
	public static final FrameworkOperationStatus MESSAGE_PROJECT_NOT_SAVED(String project)
	{
		// This is the only INFO code in this class. Its severity must keep matching the
		// registration of CODE_MESSAGE_PROJECT_NOT_SAVED.
		return new FrameworkOperationStatus(CODE_MESSAGE_PROJECT_NOT_SAVED, IStatus.INFO, new Object[] {project}, false);
	}
	
	
	
	/** 
	 * Factory that creates new FrameworkOperationStatus instances
	 * with the severity registered for the given code.
	 */
	public static class FrameworkOperationStatusFactory implements IOperationStatusFactory<FrameworkOperationStatus>
	{

		/** 
		 * {@inheritDoc}
		 */
		public FrameworkOperationStatus newStatus(String code, Object[] params)
		{
			// The severity comes from the registry entry made by the matching register call, not
			// from the caller. A status built here therefore gets the severity registered for the
			// code, the same one the named factory method passes as long as the two agree.
			// userStatus is always false, as in every factory method of this class.
			return new FrameworkOperationStatus(code, OperationStatusRegistry.getSeverity(FrameworkOperationStatus.class, code), params, false);
		}

		/** 
		 * {@inheritDoc}
		 */
		public FrameworkOperationStatus newStatus(String code, Object[] params, Date timestamp)
		{
			// This works like the variant without a timestamp, but it forwards the given timestamp
			// to the public constructor, so the status carries the time supplied by the caller.
			return new FrameworkOperationStatus(code, OperationStatusRegistry.getSeverity(FrameworkOperationStatus.class, code), params, false, timestamp);
		}

		/** 
		 * {@inheritDoc}
		 */
		public Class<FrameworkOperationStatus> getOperationStatusClass()
		{
			// This is the same class token that every register call and every getSeverity lookup
			// in this file uses as the registry key.
			return FrameworkOperationStatus.class;
		}

	}
	
}
