/*
 * Defines the editor-related status codes and builds status objects for them. When the class
 * loads, it first registers a resource bundle under the key "EditorOperationStatus". It then
 * registers each code name and code string with OperationStatusRegistry, keeping the returned
 * strings as CODE_ constants. Callers use either the named static methods, which pass a fixed
 * severity of 4 and their arguments as message parameters, or the nested factory, which looks
 * severity up in the registry by code. Every status built here has userStatus set to false.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class EditorOperationStatus extends OperationStatus {
	
	/**
	 * Base value for this class's codes; the ten registered code strings run from 15001 to 15010,
	 * just above it.
	 */
	public static final String CODEPREFIX = "15000";

	static {
		// Static initializers run in textual order, so this registration happens before any CODE_
		// field below is assigned; the key matches the name getResourceBundleName returns.
		ResourceHandler.registerResourceBundle("EditorOperationStatus", "lorlara.tresos.launcher2.generated.resources.OperationStatus", EditorOperationStatus.class.getClassLoader());
	}

	/**
	 * Each constant holds whatever register returns for its name, code string and severity 4, so
	 * code comparisons should use these fields, whose value comes from the registry call rather
	 * than directly from the literal.
	 */
	public static final String	CODE_NO_ID 						= OperationStatusRegistry.register(EditorOperationStatus.class, "NO_ID", 						"15001",4);
	public static final String	CODE_NO_MODULE_ID				= OperationStatusRegistry.register(EditorOperationStatus.class, "NO_MODULE_ID",				"15002",4);
	public static final String	CODE_NO_LABEL					= OperationStatusRegistry.register(EditorOperationStatus.class, "NO_LABEL",					"15003",4);
	public static final String	CODE_UNKNOWN_PLUGIN				= OperationStatusRegistry.register(EditorOperationStatus.class, "UNKNOWN_PLUGIN",			"15004",4);
	public static final String	CODE_INVALID_EDITOR				= OperationStatusRegistry.register(EditorOperationStatus.class, "INVALID_EDITOR",			"15005",4);
	public static final String	CODE_MISSING_SCHEMA_PATH		= OperationStatusRegistry.register(EditorOperationStatus.class, "MISSING_SCHEMA_PATH",		"15006",4);
	public static final String	CODE_INVALID_SCHEMA_PATH		= OperationStatusRegistry.register(EditorOperationStatus.class, "INVALID_SCHEMA_PATH",		"15007",4);
	public static final String	CODE_INVALID_EDITOR_ID_FOR_MODULE= OperationStatusRegistry.register(EditorOperationStatus.class, "INVALID_EDITOR_ID_FOR_MODULE","15008",4);
	public static final String	CODE_NO_DATA_NODE_FOUND_FOR		= OperationStatusRegistry.register(EditorOperationStatus.class, "NO_DATA_NODE_FOUND_FOR",		"15009",4);
	public static final String	CODE_CANNOT_CREATE_EDITOR		= OperationStatusRegistry.register(EditorOperationStatus.class, "CANNOT_CREATE_EDITOR",		"15010",4);

	/**
	 * Creates statuses from a bare code and parameters without calling a named method, taking
	 * severity from OperationStatusRegistry for that code instead of the fixed 4 the named methods
	 * pass.
	 */
	public static class EditorOperationStatusFactory implements IOperationStatusFactory<EditorOperationStatus> {
		@Override
		public EditorOperationStatus newStatus(String code, Object[] params) {
			return new EditorOperationStatus(code, OperationStatusRegistry.getSeverity(EditorOperationStatus.class , code), params, false);
		}
		@Override
		public EditorOperationStatus newStatus(String code, Object[] params, Date timestamp) {
		    // Same as the two-argument variant, but keeps the supplied timestamp by going through
		    // the public five-argument constructor.
		    return new EditorOperationStatus(code, OperationStatusRegistry.getSeverity(EditorOperationStatus.class , code), params, false, timestamp);
		}
		public Class<EditorOperationStatus> getOperationStatusClass() {
			return EditorOperationStatus.class;
		}
	}
	
	/**
	 * Do not call this contructor directly. Call public static EditorOperationStatus methods instead!
	 */
	protected EditorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}
	
	public EditorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
	{
        super(code, severity, parameters, userStatus, timestamp);
	}
	
	/**
	 * Returns the key registered in the static block, which ties these statuses to that resource
	 * bundle.
	 */
	public String getResourceBundleName() {
		return "EditorOperationStatus";
	}

	/**
	 * Passes an empty parameter array rather than null, so this status carries no message
	 * arguments.
	 */
	public static final EditorOperationStatus NO_ID() 
	{
		return new EditorOperationStatus(CODE_NO_ID,4,new Object[]{},false);
	}
	
	public static final EditorOperationStatus NO_MODULE_ID(String id) 
	{
		return new EditorOperationStatus(CODE_NO_MODULE_ID,4,new Object[]{id},false);
	}
	public static final EditorOperationStatus NO_LABEL(String id) 
	{
		return new EditorOperationStatus(CODE_NO_LABEL,4,new Object[]{id},false);
	}
	public static final EditorOperationStatus UNKNOWN_PLUGIN(String id,String plugin) 
	{
		return new EditorOperationStatus(CODE_UNKNOWN_PLUGIN,4,new Object[]{id,plugin},false);
	}
	public static final EditorOperationStatus INVALID_EDITOR(String id,String clazz) 
	{
		return new EditorOperationStatus(CODE_INVALID_EDITOR,4,new Object[]{id,clazz},false);
	}
	public static final EditorOperationStatus MISSING_SCHEMA_PATH(String id,String param) 
	{
		return new EditorOperationStatus(CODE_MISSING_SCHEMA_PATH,4,new Object[]{id,param},false);
	}
	/**
	 * Arguments keep their order in the array; for example, INVALID_SCHEMA_PATH("e1", "p", "x")
	 * gives parameters {"e1", "p", "x"} under CODE_INVALID_SCHEMA_PATH.
	 */
	public static final EditorOperationStatus INVALID_SCHEMA_PATH(String id,String param,String path) 
	{
		return new EditorOperationStatus(CODE_INVALID_SCHEMA_PATH,4,new Object[]{id,param,path},false);
	}
	/**
	 * This method and the two after it put moduleId before editorId in the parameter array.
	 */
	public static final EditorOperationStatus INVALID_EDITOR_ID_FOR_MODULE(String moduleId,String editorId) 
	{
		return new EditorOperationStatus(CODE_INVALID_EDITOR_ID_FOR_MODULE,4,new Object[]{moduleId,editorId},false);
	}
	public static final EditorOperationStatus NO_DATA_NODE_FOUND_FOR(String moduleId,String editorId) 
	{
		return new EditorOperationStatus(CODE_NO_DATA_NODE_FOUND_FOR,4,new Object[]{moduleId,editorId},false);
	}
	public static final EditorOperationStatus CANNOT_CREATE_EDITOR(String moduleId,String editorId) 
	{
		return new EditorOperationStatus(CODE_CANNOT_CREATE_EDITOR,4,new Object[]{moduleId,editorId},false);
	}

}
