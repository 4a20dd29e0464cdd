/*
 * Maps modules to cluster names using contributions to the module cluster extension point. On the
 * first query, loadValidRegistrations reads every top-level element, keeps only the default and
 * override children that pass isValid, and caches them in two static lists; their problems are
 * collected into one status and logged. matchingClusternames then tests a module against each
 * cached element's module criteria and gathers the names of that element's cluster children,
 * skipping disallowed names. getOverrides returns null when no element matched, while getDefaults
 * turns that into an empty set. Loading runs once, controlled by a boolean flag that is never
 * reset here.
 */
package lorlara.tresos.launcher2.module;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A registration handler for the extension of the module cluster.
 */
public class ModuleClusterRegistry {
    
    public static final String MODULECLUSTER_EXTENSION_POINT = "lorlara.tresos.launcher2.api.plugin.modulecluster";
    
    public static final String TAG_MODULECLUSTER = "modulecluster";
    
    public static final String TAG_DEFAULT = "default";
    
    public static final String TAG_OVERRIDE = "override";
    
    public static final String TAG_MODULE = "module";
    
    public static final String ATTR_MODULE_TYPE = "type";
    
    public static final String ATTR_MODULE_REGEXPMODULEID = "regExpModuleId";
    
    public static final String TAG_CLUSTER = "cluster";
    
    public static final String ATTR_CLUSTER_NAME = "name";
    
    /** Clustername which cannot be used by plug-ins */
    public static final Set<String> DISALLOWED_CLUSTERNAMES = new HashSet<String>() {{
        // Filled at class initialization with the two titles returned by Launcher2NLS, so a
        // plug-in cannot contribute a cluster under either title.
        add(Launcher2NLS.TITLE_ALLMODULES_CLUSTER());
        add(Launcher2NLS.TITLE_NO_CLUSTER());
    }};
    
    /**
     * Validated override and default elements; they stay null until loadValidRegistrations runs,
     * so every reader calls it first.
     */
    private static List<IConfigurationElement> s_overrides;
    private static List<IConfigurationElement> s_defaults;
    
    /**
     * Set only after both lists are assigned, so a true value means both lists are non-null.
     */
    private static boolean s_registrationsLoaded;
    
    /**
     * Returns all clusternames, a module belongs to, according to given ModuleRegistry.
     * Note, will return <code>null</code> if module doesn't belong to any cluster!
     * @param module the ModuleRegistry
     * @return the set of clusternames, or <code>null</code>
     */
    public static Set<String> getOverrides(ModuleRegistry module) {
        // A matching override with no cluster children yields an empty set, which differs from the
        // null returned when no override matches.
        return matchingClusternames(module, TAG_OVERRIDE);
    }
    
    public static Set<String> getDefaults(ModuleRegistry module) {
        Set<String> clusterNames = matchingClusternames(module, TAG_DEFAULT);
        // Null from matchingClusternames means no default element matched; callers of this method
        // always get a set.
        if (clusterNames == null) {
            clusterNames = Collections.emptySet();
        }
        return clusterNames;
    }
    
    private static Set<String> matchingClusternames(ModuleRegistry module, String tag) {
        Set<String> ret = null;
        loadValidRegistrations();
        
        List<IConfigurationElement> within = null;
        // Only the two tag constants are accepted; any other value throws.
        if (tag.equals(TAG_DEFAULT)) {
            within = s_defaults;
        } else if (tag.equals(TAG_OVERRIDE)) {
            within = s_overrides;
        } else {
            throw new IllegalArgumentException("Unknown tag: "+tag);
        }
        
        // Every matching element contributes, so a module matched by two elements gets the union
        // of their cluster names, and the HashSet drops duplicates.
        for (IConfigurationElement elem : within) {
            IConfigurationElement[] moduleCriteria = elem.getChildren(TAG_MODULE);
            IConfigurationElement[] clusters = elem.getChildren(TAG_CLUSTER);
            if (moduleMatches(module, moduleCriteria)) {
                // The set is created on the first match even if that element yields no usable
                // names, which is what separates a matched but empty result from no match.
                if (ret == null) {
                    ret = new HashSet<String>();
                }
                for (IConfigurationElement clusterElem : clusters) {
                    String cluster = clusterElem.getAttribute(ATTR_CLUSTER_NAME);
                    // Names are checked again here because isValid keeps an element unless all of
                    // its cluster names are disallowed, so one allowed name can still sit beside a
                    // disallowed title.
                    if (isValidClusterName(cluster)) {
                        ret.add(cluster);
                    }
                }
            }
        }
        return ret;
    }


    private static boolean moduleMatches(ModuleRegistry module, IConfigurationElement[] moduleCriteria) {
        for (IConfigurationElement moduleCriterion : moduleCriteria) {
            String type = moduleCriterion.getAttribute(ATTR_MODULE_TYPE);
            String regExpModuleId = moduleCriterion.getAttribute(ATTR_MODULE_REGEXPMODULEID);
            
            // Criteria are ORed, and within a criterion each attribute that is present must agree.
            // The type must equal the module type exactly, and regExpModuleId must match the whole
            // id because Pattern.matches anchors both ends. Example: "Can.*" matches "CanIf" but
            // not "MyCan".
            if ( (type==null || type.equals(module.getType())) && 
                 (regExpModuleId==null || Pattern.matches(regExpModuleId, module.getId()))) {
                // one of the criteria matches
                return true;
            }
        }
        
        // An empty criteria list matches every module, but elements cached by
        // loadValidRegistrations never have one, since isValid rejects them.
        if (moduleCriteria.length<=0) {
            // no criterion is always OK
            return true;
        }
        
        return false;
    }

    private static void loadValidRegistrations() {
        // The lists are built in locals and assigned to the static fields only after all elements
        // are read.
        if (!s_registrationsLoaded) {
            OperationStatus status = OperationStatus.getOkStatus();
            
            List<IConfigurationElement> overrides = new ArrayList<IConfigurationElement>();
            List<IConfigurationElement> defaults = new ArrayList<IConfigurationElement>();
            IConfigurationElement[] elements = ExtensionManager
                    .getConfigurationElementsForPoint(MODULECLUSTER_EXTENSION_POINT);
            for (IConfigurationElement topElem : elements) {
                // Only modulecluster is expected at the top level; any other tag is reported and
                // skipped, and the remaining elements are still read.
                if (!TAG_MODULECLUSTER.equals(topElem.getName())) {
                    status.addStatus(FrameworkOperationStatus
                            .EXTENSION_POINT_UNEXPECTED_TAG_FOUND(topElem.getName(),
                                    MODULECLUSTER_EXTENSION_POINT));
                } else {
                    for (IConfigurationElement elem : topElem.getChildren()) {
                        // isValid adds its own problems to the shared status, so a rejected
                        // element is reported without stopping the loop.
                        if (isValid(elem, status)) {
                            if (elem.getName().equals(TAG_OVERRIDE)) {
                                overrides.add(elem);
                            } else if (elem.getName().equals(TAG_DEFAULT)) {
                                defaults.add(elem);
                            }
                        }
                    }
                }
            }
            
            s_defaults = defaults;
            s_overrides = overrides;
            s_registrationsLoaded = true;
            // The collected status is logged once, after all contributions are read.
            if (!status.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(status);
            }
        }
    }


    /**
     * Checks a default or override element of the module cluster extension point.
     * 
     * @param elem
     * @param status
     * @return <code>true</code> if valid, <code>false</code> otherwise.
     */
    private static boolean isValid(IConfigurationElement elem, OperationStatus status) {
        String name = elem.getName();
        // Needed because loadValidRegistrations passes every child of a modulecluster element
        // here, including unknown tags.
        if (!name.equals(TAG_DEFAULT) && !name.equals(TAG_OVERRIDE)) {
            status.addStatus(FrameworkOperationStatus
                    .EXTENSION_POINT_UNEXPECTED_TAG_FOUND(name, MODULECLUSTER_EXTENSION_POINT));
            return false;
        }
        
        IConfigurationElement[] moduleCriteria = elem.getChildren(TAG_MODULE);
        // An element without any module criterion is rejected outright rather than treated as
        // matching all modules.
        if (moduleCriteria==null || moduleCriteria.length==0) {
            status.addStatus(FrameworkOperationStatus
                    .EXTENSION_POINT_TAG_NOT_FOUND(TAG_MODULE, MODULECLUSTER_EXTENSION_POINT));
            return false;
        }
        
        for (IConfigurationElement moduleCriterion : 
            moduleCriteria) {
            String type = ExtensionManager.getAttribute(moduleCriterion, ATTR_MODULE_TYPE);
            String regExpModuleId = ExtensionManager.getAttribute(moduleCriterion, ATTR_MODULE_REGEXPMODULEID);
            
            // A criterion needs a type, a regExpModuleId or both; if both are missing, one status
            // is added for each attribute and the whole element is rejected.
            if (type==null && regExpModuleId==null) {
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(
                        ATTR_MODULE_TYPE, TAG_MODULE, MODULECLUSTER_EXTENSION_POINT));
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(
                        ATTR_MODULE_REGEXPMODULEID, TAG_MODULE, MODULECLUSTER_EXTENSION_POINT));
                return false;
            }
        }
        

        IConfigurationElement[] clusters = elem.getChildren(TAG_CLUSTER);
        int validClusterCount = clusters.length;
        for (IConfigurationElement elt : clusters) {
            String clusterName = ExtensionManager.getAttribute(elt, ATTR_CLUSTER_NAME);
            // A cluster without a name rejects the whole element, whereas a disallowed name only
            // lowers the count of valid clusters.
            if (clusterName == null) {
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(
                        ATTR_CLUSTER_NAME, TAG_CLUSTER, MODULECLUSTER_EXTENSION_POINT));
                return false;
            } else if (!isValidClusterName(clusterName)) {
                status.addStatus(ProjectOperationStatus
                        .DISALLOWED_CLUSTER_NAME(elem.getContributor(), clusterName,
                                "N/A"));
                validClusterCount--;
            }
        }
        
        // A default must name at least one cluster; an override may name none, but if it names
        // clusters, at least one must be allowed. Example: an override naming Com and a disallowed
        // title has a count of 2-1=1 and passes, while one naming only the disallowed title has a
        // count of 0 and fails.
        if ((name.equals(TAG_DEFAULT) && clusters.length == 0)
                || (clusters.length > 0 && validClusterCount == 0)) {
            status.addStatus(FrameworkOperationStatus
                    .EXTENSION_POINT_TAG_NOT_FOUND(TAG_CLUSTER, MODULECLUSTER_EXTENSION_POINT));
            return false;
        }
        
        return true; // moduleCriteria verified, clusters verified
    }


    /**
     * @param clusterName clustername to check
     * @return <code>true</code> if allowed, <code>false</code> otherwise
     */
    public static boolean isValidClusterName(String clusterName) {
        // Null counts as invalid, so callers can pass an attribute value straight from
        // getAttribute.
        return clusterName != null && !DISALLOWED_CLUSTERNAMES.contains(clusterName);
    }
    
}
