package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.xpath.XPathPointer;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.AbstractConfigManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.Arrays;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A registration of one DataConfiguration Plug-In which extends the
 * Eclipse extension point <code>lorlara.tresos.launcher2.plugin.configuration</code>.
 * <p>
 * This class is not intended to be extended by clients.
 */
public class DataRegistry {

	/** @see #getDataRegistrations(String) */
	public static final String CONFIGURATION_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.configuration";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_MODULE_ID = "moduleId";
	
	/** @see #getDataRegistrations(String) */
	public static final String TAG_DATA = "data";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_CLASS = "class";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_PLUGIN = "plugin";
	
	/** @see #getDataRegistrations(String) */
	public static final String TAG_MANAGER = "manager";
	
	/** @see #getDataRegistrations(String) */
	public static final String TAG_SCHEMA_NODE = "schemaNode";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_PATH = "path";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_ID = "id";
	
	/** @see #getDataRegistrations(String) */
	public static final String TAG_PRECONFIG = "preconfig";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_NAME = "name";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_MANDATORY = "mandatory";
	
	/** @see #getDataRegistrations(String) */
	public static final String ATTR_EXCLUSIVE = "exclusive";
	
	/** @see #getDataRegistrations(String) */
	public static final String TAG_DEFCONFIG = "defconfig";
	
	
	/**
	 * Lazily built cache of all registrations. Null means not loaded, and reset() puts it back to
	 * null so the next lookup reads the extension point again.
	 */
	private static volatile HashSet<DataRegistry> s_datas = null;

	/** Unique identifier of the module of this registration */
	private final String m_moduleId;
	/** Paths of schemanode of this registration */
	private final Path[] m_paths;
	/** Config Element of the &lt;data&gt; tag of this registration */
	private final IConfigurationElement m_dataTag;
	/** ConfigManager of this registration */
	private volatile AbstractConfigManager m_configManager = null;

	
	/** Return all data registrations.
	 *
	 * @return A non-null array with all data registrations (an empty array
	 * if there are no data registrations).
	 */
	public static DataRegistry [] getDataRegistrations() {
		loadRegistrations();
		return s_datas.toArray(new DataRegistry[s_datas.size()]);
	}
	
	/** return all data registrations for a certain module
	 * 
	 * @param moduleId
	 * @return array of registrations
	 */
	public static DataRegistry[] getDataRegistrations(String moduleId) {
		loadRegistrations();
		// Registrations never carry a null module id, so a null moduleId yields an empty array.
		HashSet<DataRegistry> registrations = new HashSet<DataRegistry>();
        for (DataRegistry registration : s_datas) {
            if (!registration.getModuleId().equals(moduleId)) continue;
            registrations.add(registration);
        }
		return registrations.toArray(new DataRegistry[registrations.size()]);
	}
	
	/** Reset all registrations */
	@Deprecated
	public static void reset() {
		// After this, the next lookup reloads all registrations.
		s_datas = null;
	}
	
	/** Determine the module which is related to given data node.
	 * If data node and subnodes are found to be compatible with exactly one
	 * of the moduleIds which is given via moduleIds further check to
	 * determine the owning module is not required
	 * 
	 * @param node node for which the module id is to be determined
	 * @param moduleIdsToSearchIn if data node is an IDataNode and at least
	 * 1 module entry is given as parameter the returned value has to be
	 * included in this list.
	 * @param status OperationStatus to be updated if any error occured
	 * @return the module id or null if the data node couldn't be mapped to a
	 * module from the list.
	 */
	public static String getModuleIdForDataNode(IDataNode node,
	        String[] moduleIdsToSearchIn, OperationStatus status) {
	    
        // The node must be non-null; Assert throws otherwise.
        Assert.isNotNull(node);
	    
		String defPath = null;
		// An unbound node has no schema node. Walk up to the enclosing module configuration
		// container and take its definition attribute instead. Returns null once a parent is not a
		// data node.
		if (!node.isBound()) {
			// unbound node. search for enclosing data module node
			while (node!=null) {
				if (node instanceof ContainerDataNode
						&& IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION.equals(node.getNodeType())) {
					try {
						defPath = node.getAttributeValueAsString(IAutosarConstants.ATTR_DATA_DEFINITION);
					} catch (InvalidOperationException ex) {
                        // Read errors go into status, and null is returned instead of a module id.
                        status.addStatus(ex.getStatus());
						return null;
					}
					break;
				}
				INode parent = node.getParent();
				if (!(parent instanceof IDataNode)) return null;
				node = (IDataNode) parent;
			}
		} else {
			// get AS path of schema node
			try {
				// A bound node takes its definition path from its schema node, in ASPath form.
				defPath = node.getSchemaNode().getPathOfNode("ASPath");
			} catch (InvalidOperationException ex) {
				status.addStatus(ex.getStatus());
				return null;
			}
		}
		if (defPath==null) return null;

		// now we try to compare
        return getModuleIdForDefinitionPath(defPath, moduleIdsToSearchIn);
	}

	/** return the module id for a given path. All registrations are checked
	 * for a schema node with the same path. If none or more than one
	 * registration matches and at least 1 module id is given in param
	 * moduleIdsToSearchIn, the matches are reduced to those given in param.
	 */
	public static String getModuleIdForDefinitionPath(String defPath, String[] moduleIdsToSearchIn) {
		
		// Both sides are normalized to ASPath, so XPath and ASPath registrations compare equal.
		// Unsupported paths yield null.
		String defASPath = toASPath(defPath);
		if (defASPath==null) return null;
		
		
		// and then compare
		loadRegistrations();
		Set<String> moduleIds = new HashSet<String>();
		for (DataRegistry registration : s_datas) {
			Path[] schemaPaths = registration.getSchemaNodes();
			if (schemaPaths==null) continue;
			for (Path schemaPath : schemaPaths) {
				String schemaASPath = toASPath(schemaPath.getPath());
				if (defASPath.equals(schemaASPath)) {
					moduleIds.add(registration.getModuleId());
				}
			}
		}
		
		// A single match wins even when it is not in moduleIdsToSearchIn. The filter only narrows
		// zero or several matches.
		if (moduleIds.size()==1) {
			return moduleIds.iterator().next();
		}
		
		Set<String> result = new HashSet<String>();
		for (String moduleId : moduleIds) {
            // A null or empty filter keeps every candidate.
            if (moduleIdsToSearchIn!=null && moduleIdsToSearchIn.length!=0
                    && !Arrays.contains(moduleIdsToSearchIn, moduleId)) {
                continue;
            }
            result.add(moduleId);
		}
		if (result.size()==1) {
			return result.iterator().next();
		}
		
		// none and more than one match is not a valid result

		// try ASPath RootType + 2nd part (ModuleDef...)
		String[] schemaFragments = defASPath.split("/");
		// Fallback for two-segment paths. "ASPath:/Pkg/Mod" splits into "ASPath:", "Pkg", "Mod"
		// and gives the module id "Mod_Pkg".
		if (schemaFragments.length==3) {
		    String id = schemaFragments[2]+"_"+schemaFragments[1];
		    ModuleRegistry module = ModuleRegistry.getModuleRegistration(id);
		    if (module!=null) return module.getId();
		}
		
		return null;
	}

	/**
	 * ASPath strings are returned unchanged, other non-XPath types give null. An XPath
	 * root/toplevel/Pkg/elements/Mod/... becomes "ASPath:/Pkg/Mod". Elements after the fifth are
	 * dropped.
	 */
	private static String toASPath(String path) {
	    
	    if (path==null) return null;
	    
        String pathType = PathPointer.getType(path);
        if (!"ASPath".equals(pathType)) {
            if (!"XPath".equals(pathType)) return null;
            path = XPathPointer.getWithoutType(path);
            // The leading slash is removed so that element 0 is the AUTOSAR root name.
            if (path.startsWith("/")) path = path.substring(1);
            String[] pathElements = path.split("/");
            if (pathElements.length < 5) return null;
            if (!IAutosarConstants.NAME_AUTOSAR_ROOT.equals(pathElements[0])) return null;
            if (!IAutosarConstants.NAME_TOPLEVEL_PACKAGES.equals(pathElements[1])) return null;
            if (!IAutosarConstants.NAME_ELEMENTS.equals(pathElements[3])) return null;
            path = "ASPath:/"+pathElements[2]+"/"+pathElements[4];
        }
        return path;
	}

	/**
	 * Double-checked load. s_datas is assigned only after the set is complete, so the
	 * unsynchronized check never sees a partial set.
	 */
	private static void loadRegistrations() {
		
		if (s_datas!=null) return;
		
		synchronized (DataRegistry.class) {
			if (s_datas!=null) return;
			
			// load
			HashSet<DataRegistry> datas = new HashSet<DataRegistry>();
			IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(CONFIGURATION_EXTENSION_POINT);
			for (IConfigurationElement elt : elements) {
				// Each extension gets its own status, so one bad extension is logged and the
				// others still load.
				OperationStatus status = OperationStatus.getOkStatus();
				readConfigurationExtension(datas, elt, status);
				if (!status.isOk()) {
					ErrorLog.INSTANCE.log(status);
				}
			}
			s_datas = datas;
		}
	}

	private static void readConfigurationExtension(Set<DataRegistry> datas,
			IConfigurationElement elt, OperationStatus status) {
		
		// Without a moduleId the whole extension is reported and none of its data tags are read.
		String moduleId = ExtensionManager.getAttributeWithDef(elt, ATTR_MODULE_ID, null);
        if (moduleId==null) {
            status.addStatus(ProjectOperationStatus.CONFIGURATION_NO_MODULEID(
            		ExtensionManager.getExtensionId(elt), 
            		ExtensionManager.getPlugInId(elt)));
            return;
        }
		
		IConfigurationElement[] dataElts = elt.getChildren(TAG_DATA);
		for (IConfigurationElement dataElt : dataElts) {
			OperationStatus s = OperationStatus.getOkStatus();
			DataRegistry registration = new DataRegistry(moduleId, dataElt, s);
			status.addSubStati(s);
			if (s.isOk()) {
				// Registrations whose manager needs a missing optional plug-in are dropped without
				// a status.
				if (registration.hasUnresolvedOptionalDependency()) continue;
				datas.add(registration);
			}
		}
		
	}
	
	/** Private Constructor.
	 * Reads registration data from the passed configuration element. */
	private DataRegistry(String moduleId, IConfigurationElement elt,
			OperationStatus status) {
		
		m_moduleId = moduleId;
		m_dataTag = elt;
		
		// read registration info
		ArrayList<Path> paths = new ArrayList<Path>();
		IConfigurationElement[] pathElts = m_dataTag.getChildren(TAG_SCHEMA_NODE);
		for (IConfigurationElement pathElt : pathElts) {
			Path path = readSchemaNodeTag(pathElt, status);
			paths.add(path);
		}
		m_paths = paths.toArray(new Path[paths.size()]);
	}

	private boolean hasUnresolvedOptionalDependency() {
		return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_dataTag, TAG_MANAGER);
	}

	/** Return extension id */
	public String getExtensionId() {
		return ExtensionManager.getExtensionId(m_dataTag);
	}
	
	/** Return plug-in id of the contributing Plug-In */
	public String getPlugInId() {
		return ExtensionManager.getPlugInId(m_dataTag);
	}
	
	/** Return the (internal) module-id of the contributing module */
	public String getModuleId() {
		return m_moduleId;
	}
	
	public Path[] getSchemaNodes() {
		return m_paths;
	}

	/** Read a schemaNode extension tag */
	private Path readSchemaNodeTag(IConfigurationElement resElt, OperationStatus status) {
		// A missing or empty path is reported and null is returned.
		String path = ExtensionManager.getAttributeWithDef(resElt, ATTR_PATH, null);
		String id = ExtensionManager.getAttributeWithDef(resElt, ATTR_ID, null);	
		if (path==null || "".equals(path)) {
			status.addStatus(ProjectOperationStatus.SCHEMANODE_NO_PATH(
					ExtensionManager.getExtensionId(resElt), 
					ExtensionManager.getPlugInId(resElt)));
			return null;
		}
		return new Path(path,id);
	}

	
	/** Create executable extension <code>&lt;manager&gt;</code> of the data
	 * extension and return this object; or null if instance creation or
	 * casting failed. */
	public AbstractConfigManager createConfigManager(OperationStatus status) {
		// The manager is created at most once and cached. The lock is on this registration's own
		// config element.
		if (m_configManager!=null) return m_configManager;
		
		synchronized (m_dataTag) {
			if (m_configManager!=null) return m_configManager;
			
			try {
				Object o = m_dataTag.createExecutableExtension(TAG_MANAGER);
                // A result of the wrong type is reported and not cached, so a later call tries
                // again.
                if (!(o instanceof AbstractConfigManager)) {
                    status.addStatus(ProjectOperationStatus.CONFIGMANAGER_LOAD_PROBLEM(
                    		ExtensionManager.getExtensionId(m_dataTag),
                    		ExtensionManager.getPlugInId(m_dataTag)));
                    return null;
                }
                m_configManager = (AbstractConfigManager) o;
                return m_configManager;
			} catch (CoreException e) {
                status.addStatus(ProjectOperationStatus.CONFIGMANAGER_LOAD_PROBLEM(
                		ExtensionManager.getExtensionId(m_dataTag),
                		ExtensionManager.getPlugInId(m_dataTag)), e);
            	return null;
			}
            
		}
	}
	
	
	/** Return the configuration element of the data extension */
	public IConfigurationElement getConfigurationElement() {
		return m_dataTag;
	}
    

    @Override
    public String toString() {
        // Only the first schema path is shown.
        return "ModuleId=" + m_moduleId + ", SchemaNode=" + //$NON-NLS-1$ //$NON-NLS-2$
        (m_paths!=null&&m_paths.length>0 ? m_paths[0] : ""); //$NON-NLS-1$
    }
    
    
    /** A schemaNode entry in the configuration extension point. */
	public static class Path  {
		
		private final String m_path;
		private final String m_id;
		
		public Path(String path, String id) {
			// The path is mandatory. The id may be null and then prints as "null" in toString.
			Assert.isNotNull(path, "path"); //$NON-NLS-1$
			m_path = path;
			m_id = id;
		}
		
		public String getPath() {
			return m_path;
		}
		
		/** Arbitrary ID for nice error messages */
		public String getId() {
			return m_id;
		}
        
        @Override
        public String toString() {
            return getId() + ":" + getPath(); //$NON-NLS-1$
        }
		
	}

}
