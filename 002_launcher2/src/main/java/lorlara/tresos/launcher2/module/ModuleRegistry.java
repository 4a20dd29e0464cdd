/*
 * Loads module contributions from one plug-in extension point into a shared map keyed by module
 * id, then answers queries about them. The first static query calls loadRegistrations, which
 * builds one instance per configuration element. The constructor reads attributes, versions, ECU
 * types, importers, model extenders and clusters, and records problems in an OperationStatus; that
 * status decides whether the instance is kept. The same load fills static sets of supported ECU
 * types and cluster names. Static queries filter the map by ECU type, release version, legacy,
 * mandatory and cluster, while instance methods expose the parsed data, build a preference-driven
 * label and evaluate core expressions against a module.
 */
package lorlara.tresos.launcher2.module;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Module registration utility class that provides access to the modules registered by other plug-ins.
 */
public class ModuleRegistry {
    
    /**
     * Extension point whose configuration elements loadRegistrations reads; each element becomes
     * one candidate module.
     */
    public static final String MODULE_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.module";
    
    /**
     * Names of the module element and its attributes, read by the constructor through
     * ExtensionManager.getAttributeWithDef; a missing attribute takes the default passed at each
     * call there.
     */
    public static final String TAG_MODULE = "module";
    public static final String ATTR_ID = "id";
    public static final String ATTR_LABEL = "label";
    public static final String ATTR_TOOLTIP = "tooltip";
    public static final String ATTR_ICON = "icon";
    public static final String ATTR_PLUGIN = "plugin";
    public static final String ATTR_MANDATORY = "mandatory";
    public static final String ATTR_LEGACY = "legacy";
    public static final String ATTR_DEFAULT_CONFIG_NAME = "defaultConfigName";
    public static final String ATTR_ALLOW_MULTIPLE = "allowMultiple";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_COPYRIGHT = "copyright";
    
    public static final String ATTR_SPEC_VERSION_PREFIX = "specVersionPrefix";
    public static final String ATTR_SPEC_VERSION_MAJOR = "specVersionMajor";
    public static final String ATTR_SPEC_VERSION_MINOR = "specVersionMinor";
    public static final String ATTR_SPEC_VERSION_PATCH = "specVersionPatch";
    public static final String ATTR_SPEC_VERSION_SUFFIX = "specVersionSuffix";
    public static final String ATTR_SW_VERSION_PREFIX = "swVersionPrefix";
    public static final String ATTR_SW_VERSION_MAJOR = "swVersionMajor";
    public static final String ATTR_SW_VERSION_MINOR = "swVersionMinor";
    public static final String ATTR_SW_VERSION_PATCH = "swVersionPatch";
    public static final String ATTR_SW_VERSION_SUFFIX = "swVersionSuffix";
    public static final String ATTR_RELEASE_VERSION_PREFIX = "relVersionPrefix";
    public static final String ATTR_RELEASE_VERSION_MAJOR = "relVersionMajor";
    public static final String ATTR_RELEASE_VERSION_MINOR = "relVersionMinor";
    public static final String ATTR_RELEASE_VERSION_PATCH = "relVersionPatch";
    public static final String ATTR_RELEASE_VERSION_SUFFIX = "relVersionSuffix";

    /**
     * Child element naming one cluster; readClusters checks its name attribute against
     * ModuleClusterRegistry before keeping it.
     */
    public static final String TAG_CLUSTER = "cluster";
    public static final String ATTR_CLUSTER_NAME = "name";
    
    public static final String TAG_IMPORTERS = "importer";
    public static final String ATTR_IMPORTER_ID = "importerId";

    public static final String ATTR_CATEGORY_CATEGORY = "categoryCategory";
    public static final String ATTR_CATEGORY_COMPONENT = "categoryComponent";
    public static final String ATTR_CATEGORY_LAYER = "categoryLayer";
    public static final String ATTR_CATEGORY_TYPE = "categoryType";
    
    /**
     * Child element for one supported ECU; readEcuTypeTag builds an EcuType from its target and
     * derivate attributes and reports elements whose target is missing.
     */
    public static final String TAG_ECU_TYPE = "ecuType";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_DERIVATE = "derivate";
    
    /**
     * Child element naming a required model extender by id; readRequiredModelExtenders keeps the
     * id only if ModelExtenderRegistry resolves it.
     */
    public static final String TAG_MODEL_EXTENDER = "modelExtender";
    public static final String ATTR_EXTENDER_ID = "extenderId";
    public static final String ATTR_CONFLICT = "conflict";
    
    public static final String ATTR_RECOMMENDED = "recommended";

    
    public static final String TAG_MODULE_PROPERTIES = "moduleProperties";
    public static final String TAG_AND = "and";
    public static final String TAG_OR = "or";
    public static final String TAG_NOT = "not";

    /**
     * Variable names under which populateEvaluationContext publishes module data, so an expression
     * given to matchesExpression can refer to them.
     */
    public static final String VAR_ID = "id";
    public static final String VAR_COMPONENT = "component";
    public static final String VAR_CATEGORY = "category";
    public static final String VAR_LAYER = "layer";
    public static final String VAR_TYPE = "type";
    public static final String VAR_SPEC_VERSION = "specVersion";
    public static final String VAR_REL_VERSION = "relVersion";
    public static final String VAR_SW_VERSION = "swVersion";
    public static final String VAR_ECU_TYPES = "ecuTypes";

    
    /**
     * Map of registered modules by id, null until loadRegistrations finishes. It is volatile so
     * that a thread passing the unsynchronized null check sees a fully built map, which is why the
     * map is built locally and assigned last.
     */
    private static volatile HashMap<String, ModuleRegistry> s_modules = null;
    /**
     * Supported ECU types over all parsed module elements, sorted and de-duplicated by
     * EcuTypeComparator; two modules that both declare X/a add a single entry.
     */
    private static TreeSet<ModuleRegistry.EcuType> s_supportedECUs = new TreeSet<EcuType>(new EcuTypeComparator());
    /**
     * Every cluster name assigned by readClusters during construction, whether it came from
     * overrides, contributions or defaults.
     */
    private static Set<String> s_allClusters = new HashSet<String>();
    
    private final String m_id;
    private final boolean m_mandatory;
    private final boolean m_multipleAllowed;
    private final boolean m_legacy;
    private final String m_defaultConfig;
    private final String m_description;
    private final String m_copyright;
    private final String m_label;
    /**
     * Label cache for getLabel: the pattern used last and the label it produced. Both fields are
     * touched only inside the synchronized getLabel.
     */
    private String m_labelPattern;
    private String m_calculatedLabel;
    private final String m_tooltip;
    private final String m_icon;
    private final Bundle m_bundle;
    /**
     * Left null when ModuleVersion.getInstance throws in the constructor; the failure is then
     * recorded in the status.
     */
    private final ModuleVersion m_swVersion;
    private final ModuleVersion m_specVersion;
    private final ModuleVersion m_relVersion;
    private final String m_type;
    private final String m_layer;
    private final String m_category;
    private final String m_component;
    private final List<EcuType> m_ecuTypes;
    /**
     * Lazily built wrappers of m_ecuTypes with lenient matching, created once by
     * populateEvaluationContext under its lock.
     */
    private List<EcuType> m_ecuTypesForEvaluationContext = null;
    private final IConfigurationElement m_moduleTag;
    private final Set<String> m_modelExtenders; // set of ModelExtenderRegistry-IDs required by this module
    private Set<String> m_clusters = new HashSet<String>();
    private final Set<String> m_importers;
    /**
     * Absolute path of the contributing plug-in's root as ResourceUtils resolves it, or "-" when
     * it cannot be resolved.
     */
    private final String m_path;
    
    /**
     * Loads all module registrations, if not done yet, and returns them.
     * @return all registered modules
     */
    public static ModuleRegistry[] getModuleRegistrations(){
        // Triggers the one-time load. The array is a new copy, and its order follows the hash map,
        // so callers must not rely on it.
        loadRegistrations();
        Collection<ModuleRegistry> values = s_modules.values();
        return values.toArray(new ModuleRegistry[values.size()]);
    }
    
    /**
     * Resets all entries
     * @deprecated
     */
    @Deprecated
    public static void reset(){
        // Clearing the map makes the next query rebuild every registration from the extension
        // point, and the ECU set is replaced with an empty sorted one. s_allClusters is not
        // touched here, so names from earlier loads stay in it.
        s_modules = null;
        s_supportedECUs = new TreeSet<EcuType>(new EcuTypeComparator());
    }
    
    /**
     * @return ids of all registered modules
     */
    public static String[] getModuleIds(){
        loadRegistrations();
        // The keys are the module ids accepted during loading, so each id appears once.
        Set<String> keys = s_modules.keySet();
        return keys.toArray(new String[keys.size()]);
    }
    
    /**
     * This method returns all supported Ecu-Types over all modules. It is independent from releaseVersion and legacy
     * status.
     * @return all supported ecu types.
     */
    public static EcuType[] getSupportedEcuTypes(){
        loadRegistrations();
        // Order follows EcuTypeComparator: a missing target sorts first, then targets and
        // derivates compare case-insensitively.
        return s_supportedECUs.toArray(new EcuType[s_supportedECUs.size()]);
    }
    
    /**
     * This method returns a string representation of all supported Ecu-Types over all modules. It is independent of 
     * releaseVersions and legacy status. Useful for filling combo-boxes (sorted alphabetically)
     * @return supported EcuTypes as Strings
     */
    public static String[] getSupportedEcuTypesAsStrings(){
        loadRegistrations();
        ArrayList<String> types = new ArrayList<String>();
        // Each entry uses EcuType.toString, e.g. "X/a" or just "X" when there is no derivate, and
        // keeps the comparator's order.
        for (EcuType type : s_supportedECUs){
            types.add(type.toString());
        }
        return types.toArray(new String[types.size()]);
    }
    
    /**
     * @param ecuType             ECU type used for filtering the list of returned modules. If {@code null} then
     *                            all modules are considered
     * @param releaseVersion      specific release version or a range of release versions
     * @return all modules with matching ECU and release version
     */
    public static ModuleRegistry[] getModuleRegistrationsForTargetAndVersion(EcuType ecuType, 
                                                                             ReleaseVersion releaseVersion) {
        
        // Legacy modules are included in this variant.
        return getModuleRegistrationsForTargetAndVersion(ecuType, releaseVersion, true);
        
    }
    
    /**
     * Returns only mandatory modules of given ecu type and Release Version
     * @param ecuType
     * @param releaseVersion
     * @return mandatory modules of given type and releaseVersion
     */
    public static ModuleRegistry[] getMandatoryModuleRegistrationsForTargetAndVersion(EcuType ecuType, 
                                                                                      ReleaseVersion releaseVersion) {
        // Keeps only non-legacy, mandatory modules that match the ECU type and release version,
        // and for each module type returns just the one with the highest software version.
        loadRegistrations();
        Set<ModuleRegistry> v = new HashSet<ModuleRegistry>();
        // typeToSwVersion and typeToModule record, per module type, the current winner and its
        // version. Modules without a type share the null key, so at most one of them survives.
        Map<String, ModuleVersion> typeToSwVersion = new HashMap<String, ModuleVersion>();
        Map<String, ModuleRegistry> typeToModule = new HashMap<String, ModuleRegistry>();
        for( ModuleRegistry module : s_modules.values() ){
            if (!module.isLegacy() && module.isMandatory() && module.matchesEcuTypeAndVersion(ecuType, releaseVersion)){
                boolean isModuleMapped = typeToSwVersion.containsKey(module.getType());
                ModuleVersion moduleVersion = module.getSoftwareVersion();
                ModuleVersion mappedModuleVersion = typeToSwVersion.get(module.getType());
                // A later module replaces the mapped one only when its software version is
                // strictly greater. On equal versions, the one met first in the map's iteration
                // order stays. Example: mandatory modules A (type Can, sw 1.0) and B (type Can, sw
                // 2.0) yield only B, whichever is visited first.
                if (!isModuleMapped || moduleVersion.compareTo(mappedModuleVersion) > 0){
                    // put returns the module previously mapped for this type, or null on the first
                    // hit. Removing it from v drops the superseded version, and removing null
                    // changes nothing.
                    v.remove( typeToModule.put( module.getType(), module ) );
                    v.add( module );
                    typeToSwVersion.put(module.getType(), moduleVersion);
                }
            }
        }
        return v.toArray(new ModuleRegistry[v.size()]);
    }
    
    /**
     * 
     * @param ecuType               ECU type used for filtering the list of returned modules. If {@code null} then
     *                              all modules are considered
     * @param releaseVersion        specific release version or a range of release versions
     * @param includeLegacyModules  if set to false, legacy modules are skipped
     * @return the moduleregistry-instances that matches the given target and releaseversion.
     */
    public static ModuleRegistry[] getModuleRegistrationsForTargetAndVersion( EcuType ecuType, 
                                                                              ReleaseVersion releaseVersion, 
                                                                              boolean includeLegacyModules ){
        // Collects every module that passes the legacy filter and matchesEcuTypeAndVersion; a null
        // ecuType lets the ECU check pass for every module.
        loadRegistrations();
        HashSet<ModuleRegistry> v = new HashSet<ModuleRegistry>();
        for( ModuleRegistry module : s_modules.values() ){
            if ( !includeLegacyModules && module.isLegacy() ) {
                continue;
            }
            if ( module.matchesEcuTypeAndVersion(ecuType, releaseVersion) && 
                 !v.contains( module )) {
                v.add( module );
            }
        }
        return v.toArray(new ModuleRegistry[v.size()]);
    }
    
    /**
     * Utility method. Invoking {@link #getModuleRegistrationsForTargetAndVersion(EcuType, ReleaseVersion)} with
     * releaseVersion set to REL_VERSION_MIXED.
     */
    public static ModuleRegistry[] getModuleRegistrationsForTarget(EcuType ecuType) {
    	// Applies no release-version restriction beyond what REL_VERSION_MIXED means to
    	// ReleaseVersion.isCompatible, and includes legacy modules.
    	return getModuleRegistrationsForTargetAndVersion(ecuType, ReleaseVersion.REL_VERSION_MIXED);
    }

    /**
     * @return ids of all for the ecu target matching module ids of all registered modules. 
     *         
     */
    public static String[] getModuleIdsForTarget( EcuType ecuType ) {
    	// Same filtering as getModuleRegistrationsForTarget, but returns ids instead of instances.
    	return getModuleIdsForTargetAndVersion( ecuType, ReleaseVersion.REL_VERSION_MIXED );
    }

    /**
     * @return ids of all for the ecu target  and release-version matching module ids of all registered modules. 
     */
    public static String[] getModuleIdsForTargetAndVersion( EcuType ecuType, 
                                                            ReleaseVersion releaseVersion ) {
        
    	return getModuleIdsForTargetAndVersion(ecuType, releaseVersion, true);
    }

    /**
     * @return ids of all for the ecu target  and release-version matching module ids of all registered modules. 
     */
    public static String[] getModuleIdsForTargetAndVersion(EcuType ecuType, 
                                                           ReleaseVersion releaseVersion, 
                                                           boolean includeLegacyModules ) {
        
        // Same filter as getModuleRegistrationsForTargetAndVersion with the legacy flag, returning
        // ids in hash order.
        loadRegistrations();
        
        HashSet<String> v = new HashSet<String>();
        for( ModuleRegistry module : s_modules.values()) {
            if ( !includeLegacyModules && module.isLegacy() ) {
                continue;
            }
            if ( module.matchesEcuTypeAndVersion( ecuType, releaseVersion )) {
                v.add( module.getId() );
            }
        }
        
        return v.toArray(new String[v.size()]);
    }

    public static String[] getModuleIdsForCluster(String clusterName) {
        
        // A null ECU type makes matchesEcuType accept every module, so only the cluster and the
        // REL_VERSION_MIXED compatibility decide.
        return getModuleIdsForCluster(clusterName, null, ReleaseVersion.REL_VERSION_MIXED);
        
    }
    
    public static String[] getModuleIdsForCluster(String clusterName, EcuType ecuType, ReleaseVersion releaseVersion) {
       
        return getModuleIdsForCluster(clusterName, ecuType, releaseVersion, true);
        
    }
    
    public static String[] getModuleIdsForCluster( String clusterName, 
                                                   EcuType ecuType, 
                                                   ReleaseVersion releaseVersion, 
                                                   boolean includeLegacyModules ){
        // A module qualifies when it passes the legacy filter, matches ECU type and release
        // version, and isContainedInCluster accepts clusterName.
        loadRegistrations();
        HashSet<String> v = new HashSet<String>();
        for( ModuleRegistry module : s_modules.values() ){
            if ( !includeLegacyModules && module.isLegacy() ) {
                continue;
            }
            if ( module.matchesEcuTypeAndVersion(ecuType, releaseVersion) && module.isContainedInCluster(clusterName) ) {
                v.add(module.getId());
            }
        }
        return v.toArray(new String[v.size()]);
    }

    /**
     * A non-empty name matches modules that list that cluster. A null or empty name instead
     * matches modules with no cluster at all. With clusters {Com}, "Com" gives true and "" gives
     * false.
     */
    public boolean isContainedInCluster(String cluster) {
        return cluster != null && !cluster.equals("") ? getClusters().contains(cluster) 
                                                      : getClusters().isEmpty();
    }
    
    /**
     * @return the ModuleRegistry-instance that is associated with the given id.
     */
    public static ModuleRegistry getModuleRegistration( String moduleId ) {
        // Returns null for an id that was never registered or was rejected during loading.
        loadRegistrations();
        return s_modules.get( moduleId );
    }
    
    public static Set<String> getAllClusters() {
        loadRegistrations();
        // Returns the shared static set itself rather than a copy, so later loads that add names
        // are visible through it.
        return s_allClusters;
    }

    public static Set<String> getAllClusters(EcuType ecuType, ReleaseVersion releaseVersion, boolean includeLegacyModules) {
        // Union of the clusters of every module that passes the legacy, ECU and release filters; a
        // new set is built on each call.
        loadRegistrations();
        Set<String> filteredClusters = new HashSet<String>();
        for( ModuleRegistry module : s_modules.values() ){
            if ( !includeLegacyModules && module.isLegacy() ) {
                continue;
            }
            if ( module.matchesEcuTypeAndVersion(ecuType, releaseVersion) ) {
                filteredClusters.addAll(module.getClusters());
            }
        }
        return filteredClusters;
    }
    
    /**
     * Tries to load all extension points
     */
    private static void loadRegistrations(){
        // Fast path without locking once the volatile map is published. The second check inside
        // the lock stops two threads that both saw null from loading twice.
        if ( s_modules != null ) {
            return;
        }
        synchronized( ModuleRegistry.class ){
            if ( s_modules != null ) {
                return;
            }
            HashMap<String, ModuleRegistry> modules = new HashMap<String, ModuleRegistry>();
            // Types are first gathered into a local set and copied into the sorted static set only
            // just before the map is published.
            Set<EcuType> supportedECUs = new HashSet<EcuType>();
            IConfigurationElement[] elements = 
                ExtensionManager.getConfigurationElementsForPoint( MODULE_EXTENSION_POINT );
            // Remembers the contributor of the first element registered under each id, so a
            // duplicate report can name both contributors.
            Map<String,IContributor> idToElement = new HashMap<String, IContributor>();
            for (IConfigurationElement element : elements) {
                // A fresh status per element, so problems of one module never affect another.
                OperationStatus status = OperationStatus.getOkStatus( );
                ModuleRegistry registration = new ModuleRegistry( element, status );
                // ECU types are collected before the status check, so the types of an element that
                // is rejected below still appear in getSupportedEcuTypes.
                supportedECUs.addAll( registration.m_ecuTypes );
                // Anything short of a perfect status is logged, including results that still allow
                // registration below.
                if ( !status.isAbsolutelyOk() ){
                    ErrorLog.INSTANCE.log( status );
                }
                // An element is registered when its status is OK, even if it was logged above;
                // otherwise it was only logged.
                if ( status.isAbsolutelyOk() || status.isOk() ) {
                    String regId = registration.getId();
                    // The first element with a given id wins. Later ones are logged as duplicates
                    // and dropped.
                    if ( modules.containsKey( regId ) ) {
                        ErrorLog.INSTANCE.log( PlatformOperationStatus.DUPLICATE_ID( 
                                idToElement.get( regId ) , element.getContributor(), "Module", regId, 
                                MODULE_EXTENSION_POINT ) );
                    } else {
                        modules.put( regId, registration );
                        idToElement.put( regId, element.getContributor() );
                    }
                }
            }
            // Filled before the volatile write of s_modules, so any thread that sees a non-null
            // map also sees the complete ECU set.
            s_supportedECUs.addAll( supportedECUs );
            s_modules = modules;
        }
    }
    
    
    
    
//******************** FIELD GETTER METHODS ****************************
    /**
     * @return the module extension id. 
     */
    public String getExtensionId(){
        // Delegates to ExtensionManager using the stored configuration element.
        return ExtensionManager.getExtensionId( m_moduleTag );
    }
    
    /**
     * @return the plugin's id that provides this module.
     */
    public String getPlugInId(){
        return ExtensionManager.getPlugInId( m_moduleTag );
    }
    
    /**
     * @return the modules configuration tag.
     */
    public IConfigurationElement getConfigurationElement() {
        return m_moduleTag;
    }
    
    /**
     * @return the module id.
     */
    public String getId() {
        return m_id;
    }
    
    /**
     * Returns the default configuration name for the module. If no name is defined, it is the same like 
     * {@link #getType()}.
     * @return the default configuration name for the module
     */
    public String getDefaultConfig(){
        // Falls back to the module type, which itself may be null when no categoryType attribute
        // was given.
        return m_defaultConfig != null ? m_defaultConfig : m_type;
    }

    /**
     * @return module label.
     */
    public synchronized String getLabel() {
        // Synchronized because it reads and updates the two cache fields. With the show-label
        // preference off, the raw id is returned and the cache is left alone.
        if ( ! (PlugInLauncher2.getDefault().getBooleanPreference( "pref_show_module_label" ))) {
            return m_id;
        }
        String pattern = PlugInLauncher2.getDefault().getStringPreference( "module_label_pattern" );
        // A null or blank pattern returns m_label, which the constructor already defaulted to the
        // id when no label attribute exists.
        if(pattern == null || "".equals(pattern.trim())){
            return m_label;
        }
        // Every value substituted below is fixed after construction, so the pattern alone is
        // enough as a cache key.
        if ( pattern.equals( m_labelPattern ) ) {
            return m_calculatedLabel;
        }
        m_labelPattern = pattern;
        // Only the first declared ECU type is shown. A module with no ECU types, which matches
        // every ECU, shows "*".
        String ecuType = m_ecuTypes.size() > 0 ? m_ecuTypes.get( 0 ).toString( ) : "*";
        // %L takes the trimmed label, or the id when the label is null or blank. Example: pattern
        // "%L [%T]" with label " Can " and ECU types [X/a, Y] becomes "Can [X/a]".
        pattern = pattern.replace( "%L", m_label != null && !"".equals( m_label.trim( ) ) ? m_label.trim( ) 
                                                                                          : m_id );        
        pattern = pattern.replace("%I", m_id);
        pattern = pattern.replace("%C", m_copyright != null ? m_copyright : "");
        pattern = pattern.replace("%t", getType() != null ? getType() : "");
        pattern = pattern.replace("%c", getCategory() != null ? getCategory() : "");
        pattern = pattern.replace("%l", getLayer() != null ? getLayer() : "");
        pattern = pattern.replace("%T", ecuType);
        
        // %V, %S and %R take the full version strings of the software, specification and release
        // versions, and the %p and %s forms take the prefix and suffix alone.
        pattern= pattern.replace("%V", m_swVersion.getVersionString());
        pattern= pattern.replace("%pV", m_swVersion.getPrefix()!=null ? m_swVersion.getPrefix() : "");    
        pattern= pattern.replace("%sV", m_swVersion.getSuffix()!=null ? m_swVersion.getSuffix() : "");

        pattern= pattern.replace("%S", m_specVersion.getVersionString());
        pattern= pattern.replace("%pS", m_specVersion.getPrefix()!=null ? m_specVersion.getPrefix() : "");    
        pattern= pattern.replace("%sS", m_specVersion.getSuffix()!=null ? m_specVersion.getSuffix() : "");

        pattern= pattern.replace("%R", m_relVersion.getVersionString());
        pattern= pattern.replace("%pR", m_relVersion.getPrefix()!=null ? m_relVersion.getPrefix() : "");    
        pattern= pattern.replace("%sR", m_relVersion.getSuffix()!=null ? m_relVersion.getSuffix() : "");
        // Stored together with m_labelPattern, so the next call with the same pattern skips the
        // substitution.
        m_calculatedLabel = pattern;
        return pattern;
    }

    /**
     * @return module icon. Might be {@code null}
     */
    public Image getIcon() {
        // Modules without an icon attribute have no icon. Otherwise the icon path is resolved in
        // the bundle chosen by the constructor.
        if ( m_icon == null ) {
            return null;
        }
        return Images.getPluginIcon(m_bundle.getSymbolicName(), m_icon);
    }

    /**
     * @return module tooltip string.
     */
    public String getTooltip() {
        // The raw tooltip defaults to the description, so this formats the description when no
        // tooltip attribute was given.
        return StringUtils.formatMultipleRows(m_tooltip);
    }

    /**
     * @return true if the module is mandatory. 
     */
    public boolean isMandatory() {
        return m_mandatory;
    }
    
    /**
     * @return true if multiple instances of the module can coexist in a single ECU configuration. 
     */
    public boolean isMultipleAllowed() {
        return m_multipleAllowed;
    }
    
    /**
     * @return true if the module is legacy code
     */
    public boolean isLegacy() {
        return m_legacy;
    }
    
    /**
     * @return module copyright. Might be empty string.
     */
    public String getCopyright() {
        return m_copyright;
    }
    
    /**
     * @return module description. Might be empty string.
     */
    public String getDescription() {
        return m_description;
    }
    
    /**
     * @return software version of the module
     */
    public ModuleVersion getSoftwareVersion() {
        return m_swVersion;
    }

    /**
     * @return specification version of the module
     */
    public ModuleVersion getSpecVersion() {
        return m_specVersion;
    }
    
    /**
     * @return release version of the module
     */
    public ModuleVersion getReleaseVersion() {
        return m_relVersion;
    }

    /**
     * @return type of the module. Might be {@code null}
     */
    public String getType() {
        return m_type;
    }
    
    /**
     * @return category of the module. Might be {@code null}
     */
    public String getCategory() {
        return m_category;
    }
    
    /**
     * @return layer of the module. Might be {@code null}
     */
    public String getLayer() {
        return m_layer;
    }
    
    /**
     * @return component of module. Might be {@code null}
     */
    public String getComponent() {
        return m_component;
    }
    
    /**
     * @return list of all supported ECU types.
     *         Never {@code null}, but empty (size==0) if there are no ECU types registered.
     */
    public List<EcuType> getEcuTypes() {
        return m_ecuTypes;
    }
    
    /**
     * @param type
     * @return true, if the moduleRegistration matches the given ECU Type
     */
    public boolean matchesEcuType( EcuType type ) {
        // A null query matches every module, and a module without ECU types matches every query.
        if (type == null) {
            return true;
        }
        if ( m_ecuTypes.size() == 0 ) {
            //this module is valid for all ecus.
            return true;
        }
        for( EcuType t : m_ecuTypes ) {
            // Uses the lenient comparison: targets must be equal, but derivates are compared only
            // when both are set. A query X matches a module declaring X/a, X/a matches X, and X/b
            // does not match X/a.
            if ( type.equals( t.getTarget(), t.getDerivate(), false )) {
                return true;
            }
        }
        return false;
    }
    
    public boolean matchesEcuTypeAndVersion( EcuType ecuType, ReleaseVersion releaseVersion ) {
        // Both conditions must hold; ReleaseVersion.isCompatible decides how a single release
        // version or a range is checked against this module's release version.
        return matchesEcuType(ecuType) && ReleaseVersion.isCompatible( getReleaseVersion(), releaseVersion );
    }
    
    /**
     * @return returns a set of ids pointing to registered ImporterExporter. 
     */
    public Set<String> getRequiredImporters(){
        // A copy, so callers can change the result without touching the module.
        return new HashSet<String>( m_importers );
    }
    
    /**
     * @return a set of string-ids that points to registered modelExtenderRegistry. Never {@code null}.
     */
    public Set<String> getRequiredModelExtenders(){
        return new HashSet<String>( m_modelExtenders );
    }
    
    /**
     * @return set of clusters to where this module belongs.
     */
    public Set<String> getClusters(){
        // A read-only view of the set chosen by readClusters.
        return Collections.unmodifiableSet( m_clusters );
    }
    
    /**
     * @return Returns the ContributorInfo for this module.
     */
    public IContributor getContributor(){
        // Reads the contributor through the declaring extension, the same chain the constructor
        // uses to find the plug-in id.
        return m_moduleTag.getDeclaringExtension().getContributor();
    }
    
//************************* PRIVATE INTERNAL METHODS ***************************
    
    private ModuleRegistry(IConfigurationElement elt, OperationStatus status ){
        // Problems are added to status instead of being thrown, so loadRegistrations can judge the
        // whole element at once. m_id is assigned first because the label default and the later
        // read helpers use it.
        m_moduleTag = elt;
        
        m_id = ExtensionManager.getAttributeWithDef( elt, ATTR_ID, null );
        if (m_id == null) {
            status.addStatus( ProjectOperationStatus.MODULE_NO_ID( ExtensionManager.getExtensionId( elt ), 
                                                                   ExtensionManager.getPlugInId( elt ) ) );            
        }
        
        // A missing attribute is read as "false", and the converter's own default is also false.
        m_mandatory = BooleanValues.toBoolean( ExtensionManager.getAttributeWithDef( elt, ATTR_MANDATORY, "false" ),
                                                                                     false);
        m_legacy = BooleanValues.toBoolean( ExtensionManager.getAttributeWithDef( elt, ATTR_LEGACY, "false" ), 
                                                                                  false );
        m_multipleAllowed = BooleanValues.toBoolean( ExtensionManager.getAttributeWithDef( elt, ATTR_ALLOW_MULTIPLE, 
                                                                                           "false" ), false );
        m_defaultConfig = ExtensionManager.getAttributeWithDef( elt, ATTR_DEFAULT_CONFIG_NAME, null );
        
        // The default chain is: label falls back to the id, tooltip falls back to the description,
        // and the description falls back to "".
        m_label = ExtensionManager.getAttributeWithDef( elt, ATTR_LABEL, m_id );
        m_description = ExtensionManager.getAttributeWithDef( elt, ATTR_DESCRIPTION, "" );
        m_tooltip = ExtensionManager.getAttributeWithDef( elt, ATTR_TOOLTIP, m_description );
        m_copyright = ExtensionManager.getAttributeWithDef( elt, ATTR_COPYRIGHT, "" );
        m_icon = ExtensionManager.getAttributeWithDef( elt, ATTR_ICON, null );
        
        // The declaring plug-in is used to find the bundle unless a plugin attribute names another
        // one.
        String pluginId = elt.getDeclaringExtension().getContributor().getName();
        String bundle = ExtensionManager.getAttributeWithDef( elt, ATTR_PLUGIN, null );
        if ( bundle == null ) {
            bundle = pluginId;
        }
        // An unresolvable bundle is recorded in the status and leaves m_bundle null.
        m_bundle = Platform.getBundle( bundle );
        if (m_bundle == null){
            status.addStatus( PreferencesOperationStatus.UNKNOWN_PLUGIN( m_id, bundle ));
        }
        // The path is always taken from the declaring plug-in, even when the plugin attribute
        // points to another bundle.
        File path = ResourceUtils.getFileInBundle( pluginId, "" );
        m_path = path != null ? path.getAbsolutePath() : "-";
        ModuleVersion swVersion = null;
        // Each version is parsed on its own. A failure records an error naming the version kind
        // and leaves only that version null.
        try {
            swVersion = ModuleVersion.getInstance(elt, 0);
        } catch (Exception e) {
            status.addStatus( FrameworkOperationStatus.INVALID_SW_VERSION( m_id, e.getMessage() ), e );
        }
        m_swVersion = swVersion;
        ModuleVersion specVersion = null;
        try {
            specVersion = ModuleVersion.getInstance(elt, 1);
        } catch (Exception e) {
            status.addStatus( FrameworkOperationStatus.INVALID_SPEC_VERSION( m_id, e.getMessage() ), e );
        }
        m_specVersion = specVersion;
        ModuleVersion relVersion = null;
        try {
            relVersion = ModuleVersion.getInstance(elt, 2);
        } catch (Exception e) {
            status.addStatus( FrameworkOperationStatus.INVALID_RELEASE_VERSION( m_id, e.getMessage() ), e );
        }
        m_relVersion = relVersion;

        // The four classification attributes stay null when absent; getLabel, the evaluation
        // context and the mandatory-module grouping all read them.
        m_type = ExtensionManager.getAttributeWithDef( elt, ATTR_CATEGORY_TYPE, null );
        m_layer = ExtensionManager.getAttributeWithDef( elt, ATTR_CATEGORY_LAYER, null );
        m_category = ExtensionManager.getAttributeWithDef( elt, ATTR_CATEGORY_CATEGORY, null );
        m_component = ExtensionManager.getAttributeWithDef( elt, ATTR_CATEGORY_COMPONENT, null );
        
        // These helpers run last because they use m_id, and readClusters also passes this partly
        // built instance to ModuleClusterRegistry.
        m_ecuTypes = readEcuTypeTag( elt, status );
        m_importers = readRequiredImporters( elt, status );
        m_modelExtenders = readRequiredModelExtenders( elt, status );
        m_clusters = readClusters( elt, status );
    }
    
    private static List<EcuType> readEcuTypeTag( IConfigurationElement moduleElem, OperationStatus status ) {
        // The derivate defaults to "", which the two-argument EcuType constructor turns into null.
        // A missing or empty target also becomes null, and such entries are reported instead of
        // kept.
        IConfigurationElement[] ecuTypeElems = moduleElem.getChildren( TAG_ECU_TYPE );
        ArrayList<EcuType> result = new ArrayList<EcuType>();
        for( IConfigurationElement elt : ecuTypeElems ){
            EcuType t = new EcuType( ExtensionManager.getAttributeWithDef(elt, ATTR_TARGET, null),
                                     ExtensionManager.getAttributeWithDef(elt, ATTR_DERIVATE, ""));
            if (t.getTarget() != null){
                result.add(t);
            } else {
                status.addStatus(ProjectOperationStatus.ECUTYPE_NO_TARGET( ExtensionManager.getExtensionId(elt),
                                                                           ExtensionManager.getPlugInId(elt)));
            }
        }
        // The list is trimmed and wrapped read-only, so getEcuTypes can return it directly.
        result.trimToSize();
        return Collections.unmodifiableList( result );
    }
    
    private HashSet<String> readRequiredImporters( IConfigurationElement moduleElem, OperationStatus status ) {
        IConfigurationElement[] importerElements = moduleElem.getChildren( TAG_IMPORTERS );
        HashSet<String> importers = new HashSet<String>();
        for( IConfigurationElement importer : importerElements ){
            String id = importer.getAttribute( ATTR_IMPORTER_ID );
            ImporterExporterRegistry reg = ImporterExporterRegistry.getImAndExporterRegistration( id );
            if ( reg == null ) {
                // An importer id that ImporterExporterRegistry does not resolve is reported
                // through the status and left out of the set.
                status.addStatus( ProjectOperationStatus.ERROR_IN_REQUIRED_IMEXPORTER(id, getId()));
            } else {
                importers.add(id);
            }
        }
        return importers;
    }
    
    private Set<String> readRequiredModelExtenders( IConfigurationElement moduleElem, OperationStatus status ){
        
        IConfigurationElement[] extenders  = moduleElem.getChildren( TAG_MODEL_EXTENDER );
        Set<String> modelExtenders = new HashSet<String>();
        
        for( IConfigurationElement extender : extenders ){
            String id = extender.getAttribute( ATTR_EXTENDER_ID );
            ModelExtenderRegistry reg = ModelExtenderRegistry.getModelExtender( id );
            if ( reg == null ) {
                // An unresolved extender id is logged directly instead of added to the status, so
                // it never changes whether the module is accepted.
                ErrorLog.INSTANCE.log( ProjectOperationStatus.ERROR_IN_REQUIRED_EXTENDER( id, getId() ) );
            } else {
                modelExtenders.add(id);
            }
        }
        return modelExtenders;
    }
    
    private Set<String> readClusters(IConfigurationElement moduleElem, OperationStatus status) {
        Set<String> clusters = new HashSet<String>();
        Set<String> overrides = ModuleClusterRegistry.getOverrides(this);
        // Overrides from ModuleClusterRegistry replace the contributed cluster elements
        // completely; the cluster children are then not read at all.
        if (overrides != null) {        // use override clusters, if available
            clusters = overrides;
        } else {                        // no override clusters, use cluster contributions
            IConfigurationElement[] clusterElements = moduleElem.getChildren( TAG_CLUSTER );
            for (IConfigurationElement cluster : clusterElements) {
                String clusterName = cluster.getAttribute(ATTR_CLUSTER_NAME);
                if (!ModuleClusterRegistry.isValidClusterName(clusterName)) {
                    status.addStatus( ProjectOperationStatus.DISALLOWED_CLUSTER_NAME(moduleElem.getContributor(), 
                                                                                     clusterName, m_id) );
                } else {
                    clusters.add(clusterName);
                }
            }
            // Defaults apply when no valid cluster name remains, including when every contributed
            // name was rejected.
            if (clusters.size() == 0) { // if no clusters defined, then configure default clusters
                clusters = ModuleClusterRegistry.getDefaults(this); 
            }
        }
        // Every final cluster is also added to the static set, even for modules that
        // loadRegistrations later rejects.
        s_allClusters.addAll(clusters);
        return clusters;
    }
    
    /**
     * Evaluates the given expression (module properties) against this module. The association of the expression to
     * a module has to happen at another place (if it is needed).<br>
     * Returns false if the expression cannot be converted or evaluated.
     */
    public boolean matchesExpression(IConfigurationElement configurationElement) {
    	
    	// The module itself is the default variable. Plug-in activation is allowed so that
    	// expressions may load the plug-ins they need for evaluation.
    	EvaluationContext evaluationContext = new EvaluationContext(null, this);
    	evaluationContext.setAllowPluginActivation(true);
    	
        populateEvaluationContext( evaluationContext );    	
    	
		EvaluationResult result = null;
		try {
			// A conversion or evaluation failure gives false. NOT_LOADED counts as false too,
			// since only TRUE is accepted.
			Expression expression = ExpressionConverter.getDefault().perform(configurationElement);
			result = expression.evaluate(evaluationContext);
		} catch (CoreException e) {
			return false;
		}
		return result == EvaluationResult.TRUE;
    } 
    
    /**
     * Synchronized because the wrapper list is built lazily on the first call and shared by every
     * later one.
     */
    private synchronized void populateEvaluationContext(EvaluationContext context) {
    	context.addVariable(VAR_ID, getId());
    	context.addVariable(VAR_COMPONENT, getComponent());
    	context.addVariable(VAR_CATEGORY, getCategory());
    	context.addVariable(VAR_LAYER, getLayer());
    	context.addVariable(VAR_TYPE, getType());
    	context.addVariable(VAR_REL_VERSION, getReleaseVersion());
    	context.addVariable(VAR_SPEC_VERSION, getSpecVersion());
    	context.addVariable(VAR_SW_VERSION, getSoftwareVersion());
    	// Wraps each ECU type in EcuTypeForEvaluationContext, whose equals also accepts strings
    	// and lists when expressions compare against ecuTypes.
    	if (m_ecuTypesForEvaluationContext == null) { // cache the EcuTypes for property evaluation purposes
    	    ArrayList<EcuType> ecuTypesForEvaluationContext = new ArrayList<EcuType>(m_ecuTypes.size());
    	    for (EcuType ecuType : m_ecuTypes) {
                ecuTypesForEvaluationContext.add(new EcuTypeForEvaluationContext(ecuType));
            }
    	    m_ecuTypesForEvaluationContext = ecuTypesForEvaluationContext;
    	}
    	context.addVariable(VAR_ECU_TYPES, m_ecuTypesForEvaluationContext);
            
    }
    
    @Override
    public String toString(){
        // Versions appear through ModuleVersion.toString and may print as null when parsing
        // failed.
        return getId() + "( Type=" + getType() + ", SW=" + getSoftwareVersion() + 
                         ", Spec=" + getSpecVersion() + ", Rel=" + getReleaseVersion() + " )";
    }
    
    

    /**
     * EcuType-Implementation to compare various EcuType instances against each other.
     */
    public static class EcuType {
        
        private final String m_target;
        private final String m_derivate;
        
        /**
         * Parses "target/derivate" at the first slash. "X/a" gives X and a, "X" and "X/" give X
         * with no derivate, "/a" gives no target with derivate a, and null or "" gives neither.
         */
        public EcuType( String ecuType ){
            if ( ecuType == null ) {
                ecuType = "";
            }
            String target;
            String derivate;
            int idx = ecuType.indexOf( "/" );
            if ( idx == -1 ) {
                target = ecuType; derivate = null;
            } else {
                target = ecuType.substring( 0, idx );
                derivate = ( idx + 1 ) < ecuType.length() ? ecuType.substring( idx + 1 ) : null;
            }
            if ( target.length() < 1 ) {
                target = null;
            }
            m_target = target;
            m_derivate = derivate;
        }
        
        public EcuType(String target, String derivate){
            // Empty strings are stored as null, so "" and null describe the same ECU type.
            m_target = "".equals( target ) ? null : target;
            m_derivate = "".equals( derivate ) ? null : derivate;
        }
        
        public EcuType(){
            m_target = null; m_derivate = null;
        }
        
        public String getTarget() {
            return m_target;
        }

        public String getDerivate() {
            return m_derivate;
        }
        
        @Override
        public boolean equals(Object obj) {
            if ( obj == null ) {
                return false;
            }
            if ( obj == this ) {
                return true;
            }
            if ( !( obj instanceof EcuType )) {
                return false;
            }
            EcuType other = (EcuType)obj;
            // Strict comparison: a missing derivate equals only another missing derivate, so X and
            // X/a are not equal here.
            return equals( other.m_target, other.m_derivate );
        }
        
        public boolean equals(String target, String derivate) {
            return equals( target, derivate, true );
        }
        
        /**
         * Internal method. Compares {@code this} with the parameters. Empty strings are treated as {@code null}.
         * <ul>
         * <li> The targets have to be identical (both {@code null} or equal). </li>
         * <li> If both derivates are not {@code null}, they have to be equal. </li>
         * <li> If one of the derivates is {@code null}, they only have to be identical when
         * {@code checkDerivateIfNull} is set. </li>
         * </ul>
         * @param target
         * @param derivate
         * @param checkDerivateIfNull
         * @return true, if the given {@code target} and the {@code derivate} form the same ECU type as this instance does.
         */
        private boolean equals( String target, String derivate, boolean checkDerivateIfNull ) {
            // Empty strings are normalized to null, matching what the constructors store.
            if ( "".equals( target ) ) {
                target = null;
            }
            if ( "".equals( derivate ) ) {
                derivate = null;
            }
            // Targets must both be null or be equal strings.
            if ( m_target == null ) {
                if ( target != null ) {
                    return false;
                }
            } else if ( !m_target.equals( target ) ) {
                return false;
            }
            if ( m_derivate != null && derivate != null ) {
                return m_derivate.equals( derivate );
            }
            // Reaching here means at least one derivate is null, so == is true only when both are
            // null.
            if ( checkDerivateIfNull ) {
                return derivate == m_derivate;
            }
            // In lenient mode, one missing derivate acts as a wildcard once the targets agree.
            return true;
        }
        
        @Override
        public int hashCode() {
            // Null hashes like "", which matches equals treating empty and null as the same, so
            // equal instances hash alike.
            return ( m_target != null ? m_target : "" ).hashCode() ^ ( m_derivate != null ? m_derivate : "" ).hashCode();
        }
        
        @Override
        public String toString() {
            // Produces the form the string constructor parses: "X/a", "X", or "/a" when only a
            // derivate exists, and "" when both are missing.
            StringBuilder sb = new StringBuilder();
            if ( m_target != null ) {
                sb.append( m_target );
            }
            if ( m_derivate != null ) {
                sb.append( "/" ).append( m_derivate );
            }
            return sb.toString();
                
        }
    }
    
    
    /**
     * Special EcuType definition to use with EvaluationContext.
     */
    private static class EcuTypeForEvaluationContext extends EcuType {
        
        /**
         * Copies target and derivate so the wrapper compares like the wrapped type.
         */
        public EcuTypeForEvaluationContext(EcuType ecuType) {
            super(ecuType.getTarget(), ecuType.getDerivate());
        }

        @SuppressWarnings("rawtypes")
        @Override
        public boolean equals(Object obj) {
            // A string such as "X/a" is parsed first, so an expression can compare with plain
            // text.
            if (obj instanceof String) {
                obj = new EcuType((String)obj);
            }
            if (obj instanceof EcuType) {
                EcuType other = (EcuType) obj;
                // compare target -> if they differ, then 'this' does not match 'other'
                String myTarget = getTarget();
                String myDerivate = getDerivate();
                // A wrapper without a target never matches. Derivates are compared only when both
                // are set, so X/a matches "X" and "X/a" but not "X/b".
                if (myTarget != null && myTarget.equals(other.m_target)) {
                    // compare derivates -> if they differ, then 'this' does not match 'other' 
                    if (myDerivate != null && other.m_derivate != null) {
                        return myDerivate.equals(other.m_derivate);
                    }
                    return true;
                } 
                return false;
            }
            // A list matches when any element matches. This lets one module ECU type be compared
            // against a whole list of candidates.
            if (obj instanceof List) {
                for (Object o : ((List)obj)) {
                    if (equals(o)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
    
    /**
     * EcuTypeComparator used to sort instances of {@link EcuType}.
     */
    private static class EcuTypeComparator implements Comparator<EcuType> {

        @Override
        public int compare(EcuType o1, EcuType o2) {
            
            // Orders by target first, then by derivate when targets tie.
            int result = stringCompare( o1.getTarget(), o2.getTarget() );
            if ( result == 0 ) {
                result = stringCompare( o1.getDerivate(), o2.getDerivate() );
            }
            return result;
            
        }
        
        /**
         * Null sorts before any string. Otherwise the comparison ignores case and breaks ties
         * case-sensitively, so "ABC" comes before "abc" and both come before "abd"; only identical
         * strings compare as 0.
         */
        private int stringCompare( String o1, String o2 ) {
            if ( o1 == null ) {
                if ( o2 == null ) {
                    return 0;
                }
                return -1;
            }
            if ( o2 == null ) {
                return 1;
            }
            int result = o1.compareToIgnoreCase( o2 );
            if ( result == 0 ) {
                result = o1.compareTo( o2 );
            }
            return result;            
        }
        
    }

    /**
     * Absolute root path of the declaring plug-in, or "-" when it could not be resolved.
     */
    public String getPath() {
        return m_path;
    }
    
    /**
     * Null when the bundle named by the plugin attribute or the declaring plug-in could not be
     * found.
     */
    public Bundle getBundle() {
        return m_bundle;
    }
    
}
