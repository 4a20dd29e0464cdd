/*
 * Imports the schema nodes of one preference registration into the schema root of a Preferences
 * object. The registration's schema URL is loaded as a temporary resource of the project's data
 * model, and its ISchemaNode children are copied under the root. The resource is then removed
 * again. Errors go into the caller's OperationStatus instead of being thrown.
 */
package lorlara.tresos.launcher2.preferences;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.DataModelLoadSaveUtility;
import lorlara.tresos.datamodel2.utility.MergeOptions;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.Vector;

public class PreferenceSchemaLoader {
	
	/**
	 * This is set only after a successful import. Preferences keeps one loader per registration
	 * id, so a schema is imported at most once, while a failed load can be retried.
	 */
	private boolean m_isLoaded = false;

    public void load(Preferences preferences, PreferenceRegistry registration, OperationStatus status){
    	
        INode schemaRoot = preferences.getPreferencesSchemaRoot(status);
        // Preferences.load shares one status across all loaders, so an error recorded earlier, for
        // example by another registration, also stops this load.
        if (schemaRoot == null || !status.isOk()){
            return;
        }
        
        // import the preference schemas
        if (isLoaded()){
        	return;
        }
        // Declared outside the try so the finally block can remove the resource.
        URI uri = null;
        try {
        	uri = URI.createURI(registration.getSchema());
            AbstractResource resource = DataModelLoadSaveUtility.load(uri, 
            		preferences.getDataModel(), 
                                                    null, 
                                                    XDMParserFactory.CONTENT_TYPE_XDM, 
                                                    status);
            if (!status.isOk()){
            	return;
            }
            
            List<INode> nodes = resource.getRootNode().getChilds();
            if (nodes == null || nodes.size()<1){
                status.addStatus(PreferencesOperationStatus.EMPTY_SCHEMA(registration.getId()));
                return;
            }
            Vector<INode> nodesToImport = new Vector<INode>();
            for (INode node : nodes){
                // Only schema nodes are imported. A file whose top-level nodes are all non-schema
                // imports an empty list without an EMPTY_SCHEMA status.
                if (!(node instanceof ISchemaNode) ){
                    continue;
                }
                nodesToImport.add(node);
            }
            DataModelLoadSaveUtility.importNodes(schemaRoot, 
            		nodesToImport, 
            		preferences.getDataModel(),
            		new MergeOptions(false),
            		null, 
            		status);
            if (!status.isOk()){
                return;
            }
            
            m_isLoaded = true;
        }
        catch (InvalidOperationException ioex) {
            // The URL message and the exception's own status are both recorded.
            status.addStatus(PreferencesOperationStatus.INVALID_SCHEMA_URL(registration.getSchema()),ioex);
            status.addStatus(ioex.getStatus());
            return;
        }
        finally{
        	try {
				// This runs on every exit from the try, including the early returns, so the
				// temporary resource does not stay registered.
				ResourceManager.INSTANCE.removeResource(uri);
			} catch (InvalidOperationException e) {
				status.addStatus(e.getStatus());
			}
        }
    }
    
    private boolean isLoaded() {
    	return m_isLoaded;
    }
}
