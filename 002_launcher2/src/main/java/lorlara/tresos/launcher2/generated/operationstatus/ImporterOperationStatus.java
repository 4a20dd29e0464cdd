/*
 * Defines the two error statuses the importer can report, each as a code string registered with
 * OperationStatusRegistry plus a static method that builds an ImporterOperationStatus from that
 * code, a fixed severity and the call's arguments. The nested factory instead rebuilds a status
 * from a code alone and takes the severity from the registry.
 */
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

public class ImporterOperationStatus extends OperationStatus {

/** Registers the ResourceBundle holding the messages of this OperationStatus */
	static {
		// Static initializers run in textual order, so this bundle key is registered before any
		// code field below; the key must equal the string getResourceBundleName returns.
		ResourceHandler.registerResourceBundle("ImporterOperationStatus","lorlara.tresos.launcher2.generated.resources.OperationStatus", ImporterOperationStatus.class.getClassLoader());
	}

/** Return name of OperationStatus' ResourceBundle.
 * 	@return the name of ResourceBundle/Properties file 
 */
	public String getResourceBundleName() {
		return "ImporterOperationStatus";		
	}
	/**
	 * userStatus is always false here.
	 */
	public static class ImporterOperationStatusFactory implements IOperationStatusFactory<ImporterOperationStatus> {

		@Override
		public ImporterOperationStatus newStatus(String code, Object[] parameters) {
			return new ImporterOperationStatus(code, OperationStatusRegistry.getSeverity(ImporterOperationStatus.class, code), parameters, false);
		}
		@Override
		public ImporterOperationStatus newStatus(String code, Object[] parameters, java.util.Date timeStamp) {
			return new ImporterOperationStatus(code, OperationStatusRegistry.getSeverity(ImporterOperationStatus.class, code), parameters, false, timeStamp);
		}
		public Class<ImporterOperationStatus> getOperationStatusClass() {
			return ImporterOperationStatus.class;
		}
	}
    protected ImporterOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }
    public ImporterOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, java.util.Date timeStamp) {
        super(code, severity, parameters, userStatus, timeStamp);
    }
    /** Prefix used for every status code   */
    public static final String CODEPREFIX = "24000";
    public static final String CODE_INVALID_COMMANDLINE_PARAMETER = OperationStatusRegistry.register(ImporterOperationStatus.class, "INVALID_COMMANDLINE_PARAMETER", "24001", IStatus.ERROR);
    /**
     * IStatus.ERROR is written out again here rather than read from the registry, so it must be
     * kept equal to the severity registered on the line above.
     */
    public static final ImporterOperationStatus INVALID_COMMANDLINE_PARAMETER(java.lang.String parameter) {
        return new ImporterOperationStatus(CODE_INVALID_COMMANDLINE_PARAMETER, IStatus.ERROR, new Object[] {parameter}, false);
    }
    public static final String CODE_EXPECTED_PACKAGE = OperationStatusRegistry.register(ImporterOperationStatus.class, "EXPECTED_PACKAGE", "24002", IStatus.ERROR);
    /**
     * The package path comes first and the node second in the parameter array.
     */
    public static final ImporterOperationStatus EXPECTED_PACKAGE(java.lang.String packagePath, lorlara.tresos.datamodel2.data.node.INode node) {
        return new ImporterOperationStatus(CODE_EXPECTED_PACKAGE, IStatus.ERROR, new Object[] {packagePath, node}, false);
    }
}
