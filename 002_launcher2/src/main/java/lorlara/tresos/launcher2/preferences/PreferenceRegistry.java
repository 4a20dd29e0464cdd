package lorlara.tresos.launcher2.preferences;

import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The plug-in  <code>PreferenceRegistry</code> holds the informations about all preferences provided by 
 * other plug-ins to the <em>tresos</em> user interface. All instances of this class share the same ID in the
 * extension registry of Eclipse.
 *
 */
public class PreferenceRegistry {

    /** The extension point, at which preferences are registered. */
    public static final String PREFERENCES_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.preferences";

    /**
     * The 'id' atribute inside {@link #TAG_REQUIRES_NATURE}: The identifier of the nature, which is required to
     * use this preferences.
     */
    public static final String ATTR_ID = "id";

    /**
     * A sub-element of a preferences pane (option). Its 'id' atribute specifies a nature id, which is required to
     * use this preferences.
     */
    public static final String TAG_REQUIRES_NATURE = "requiresNature";

    /**
     * The 'path' atribute of a preferences element: The path inside the plug-in to the definition of
     * the extension schema.
     */
    public static final String ATTR_PATH = "path";

    /**
     * The 'plugin' atribute of a preferences element: The name of the plug-in, in which the
     * definition of the extension schema must be searched. By default the
     * plug-in, which contributes the extension.
     */
    public static final String ATTR_PLUGIN = "plugin";

    /**
     * The sub-element of a preferences pane (option). This element specifies the interface of a preference. The
     * 'class' atribute defines the access class of type {@link AbstractPreferenceAccessor}.
     */
    public static final String TAG_PREFERENCE_ACCESSOR = "preferenceAccessor";

    /**
     * Filled once, on first access, keyed by the extension's unique id. Changes to the extension
     * registry later on are never picked up.
     */
    private static HashMap<String, PreferenceRegistry> s_preferences = null; // KEY=String(ID) VALUE=PreferenceRegistry

    /**
     * Returns all available plug-ins, which are visible to <em>tresos</em>.<p/>
     * 
     * @return An array of Registrations. Never null.
     */
    public static PreferenceRegistry[] getPreferenceRegistrations() {
        loadRegistrations();
        return s_preferences.values().toArray(new PreferenceRegistry[0]);
    }

    /**
     * Returns all preferencess, which are visible to <em>tresos</em> and required by the given
     * natures.
     * 
     * @param natureIds The ID of the current project natures (e.g. System nature)
     * @return A list of {@link PreferenceRegistry} elements.
     */
    public static PreferenceRegistry[] getPreferenceRegistrations(String[] natureIds) {
        // A registration is kept only if every nature it requires is among natureIds. One that
        // requires no nature is always kept. Arrays.asList needs a non-null natureIds array.
        loadRegistrations();
        List<String> ni = Arrays.asList(natureIds);
        HashSet<PreferenceRegistry> registrations = new HashSet<PreferenceRegistry>();
        
        nexRegistration:
        for (PreferenceRegistry registration : s_preferences.values()){
            // Remove registrations, which required at least one nature, which is not part of the current project natures.
            for (String natureId : registration.getRequiredNatureIds()){
                if (!ni.contains(natureId)){
                    continue nexRegistration;
                }
            }
            registrations.add(registration);
        }
        // The result comes from a HashSet, so its order is not defined.
        return registrations.toArray(new PreferenceRegistry[0]);
    }

    /**
     * Returns the plug-in registration with the given ID. If the ID is not a registered plug-in ID, null is
     * returned. The method does not check, if the required nature plug-in is supported.
     * 
     * @param id The ID of the plug-in registration (e.g. lorlara.tresos.data.java.GeneralPreferencePage).
     */
    public static PreferenceRegistry getPreferenceRegistration(String id) {
        loadRegistrations();
        // Returns null for an unknown id and also for a registration dropped during loading, such
        // as a duplicate or one with an error status.
        return s_preferences.get(id);
    }

    /**
     * Returns the plug-in registration with the given ID, if this plug-in is accessible by to the natures.
     * Otherwise null is returned.
     * 
     * @param id The id of the plug-in, which should be checked.
     * @param natureIds The ID of the current natures of the project.
     * @return If the requested plug-in ist accessible for <em>tresos</em> and the project, its registration is
     *         returned. Otherwise, i.e. it is no plug-in or its required natures are not supported, null is
     *         returned.
     */
    public static PreferenceRegistry getPreferenceRegistration(String id, String[] natureIds) {
        // The same nature filter as the array variant, applied to one id. A required nature that
        // is missing makes the result null, the same as an unknown id.
        loadRegistrations();
        List<String> ni = Arrays.asList(natureIds);

        // NOTE maybe we should also ensure that the required natures are all declared as plug-ins
        PreferenceRegistry registration = s_preferences.get(id);
        if (registration == null){
            return null;
        }
        // Check if the required plug-ins are among the current natures
        for (String natureId : registration.getRequiredNatureIds()){
            if (!ni.contains(natureId)){
                return null;
            }
        }
        return registration;
    }

    /**
     * Synchronized, so other threads wait until the map is complete. The map is assigned before it
     * is filled, so only a nested call on the loading thread returns early and sees the entries
     * added so far.
     */
    private static synchronized void loadRegistrations() {
        if (s_preferences != null){
            return;
        }
        s_preferences = new HashMap<String, PreferenceRegistry>();

        IConfigurationElement[] elements = ExtensionManager
                .getConfigurationElementsForPoint(PREFERENCES_EXTENSION_POINT);
		Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();
		for (IConfigurationElement element : elements) {
			// Each element gets its own status. Anything not absolutely ok is logged. Only a
			// status that is not ok drops the registration; warnings still let it register.
			OperationStatus status = OperationStatus.getOkStatus();
			PreferenceRegistry registration = new PreferenceRegistry(element, status);
			if (!status.isAbsolutelyOk()){
				ErrorLog.INSTANCE.log(status);
				if (!status.isOk()){
					continue;
				}
			}
			
			// The first registration for an id wins. Later duplicates are logged with both
			// contributors and are discarded. idToContributor exists only to name the first
			// contributor in that message.
			String regId = registration.getId();
            if (s_preferences.containsKey(regId)) {
                ErrorLog.INSTANCE
                        .log(PlatformOperationStatus.DUPLICATE_ID(idToContributor.get(regId), element
                                .getContributor(), "Preference", regId,
                                                                  PREFERENCES_EXTENSION_POINT));
            }
            else if (!registration.hasUnresolvedOptionalDependency()){
            	s_preferences.put(regId, registration);
            	idToContributor.put(regId, element.getContributor());
            }
        }
    }

    private String m_id = null;

    /**
     * Starts as an empty array, so the nature checks still work when there are no requiresNature
     * children or construction stops early.
     */
    private String[] m_natureIds = new String[0];

    private Bundle m_bundle = null;

    private String m_path = null;

    private URL m_url = null;

    private IConfigurationElement m_preferencesElement = null;

    /**
     * Creates a plug-in registration from the given {@link IConfigurationElement} element.
     * 
     * @param configurationElement One of the elements found for the extension point {@link PreferenceRegistry#PREFERENCES_EXTENSION_POINT}.
     * @param status Gives informations about the operation status.
     */
    public PreferenceRegistry(IConfigurationElement configurationElement, OperationStatus status) {
        // The key is the extension's unique identifier, not an attribute of the element. A missing
        // or empty one stops construction.
        m_id = configurationElement.getDeclaringExtension().getUniqueIdentifier();
        if (m_id == null || "".equals(m_id)){
            status.addStatus(PreferencesOperationStatus.NO_ID());
            return;
        }
        // Optional: if absent or empty, the contributing plug-in's bundle is used instead.
        String plugIn = configurationElement.getAttribute(ATTR_PLUGIN);
        m_path = configurationElement.getAttribute(ATTR_PATH);
        // Only a missing path is rejected here. An empty or wrong path shows up later as
        // INVALID_PATH.
        if (m_path == null){
            status.addStatus(PreferencesOperationStatus.MISSING_PATH(m_id));
            return;
        }
        
        // determine the plug-in
        if (plugIn == null || "".equals(plugIn)){ // By default the plug-in, which contributes the extension.
            m_bundle = Platform.getBundle(configurationElement.getDeclaringExtension().getContributor()
                    .getName());
            if (m_bundle == null){
                status.addStatus(PreferencesOperationStatus.UNKNOWN_PLUGIN(m_id, configurationElement
                        .getDeclaringExtension().getContributor().getName()));
                return;
            }
        }
        else{
            m_bundle = Platform.getBundle(plugIn);
            if (m_bundle == null){
                status.addStatus(PreferencesOperationStatus.UNKNOWN_PLUGIN(m_id, plugIn));
                return;
            }
        }
        
        // determine the located resource
        m_url = FileLocator.find(m_bundle, new Path(m_path), Collections.EMPTY_MAP);
        // Construction carries on after this error, so getSchema() returns null while the rest of
        // the registration is still filled in.
        if (m_url == null){
            status.addStatus(PreferencesOperationStatus.INVALID_PATH(m_id, m_path));
        }
        
        // The set drops repeated nature ids. An empty id stops construction with the nature list
        // still empty and no accessor element.
        HashSet<String> natureIds = new HashSet<String>();
        IConfigurationElement[] requiresNatureTags = configurationElement.getChildren(TAG_REQUIRES_NATURE);
        for (IConfigurationElement requiresNature : requiresNatureTags){
            String id = requiresNature.getAttribute(ATTR_ID);
            if (id == null || "".equals(id)){
                status.addStatus(PreferencesOperationStatus.NO_NATURE_ID(m_id));
                return;
            }
            natureIds.add(id);
        }
        m_natureIds = natureIds.toArray(new String[0]);
        
        IConfigurationElement[] accessorTags = configurationElement.getChildren(TAG_PREFERENCE_ACCESSOR);
        // Zero or one accessor element is allowed. More than one stops construction.
        if (accessorTags != null && accessorTags.length > 1){
            status.addStatus(PreferencesOperationStatus.INVALID_ACCESSOR(m_id));
            return;
        }
        // Set only when every check above passed. createPreferenceAccessor treats null here as "no
        // accessor".
        m_preferencesElement = configurationElement;
    }
    
	private boolean hasUnresolvedOptionalDependency() {
		return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_preferencesElement, TAG_PREFERENCE_ACCESSOR);
	}

    /**
     * Returns the id of this plug-in registration.
     * 
     * @return The ID of the plug-in.
     */
    public String getId() {
        return m_id;
    }

    /**
     * Returns the ids of the natures required by this plug-in registration.
     * 
     * @return An array of nature ids.
     */
    public String[] getRequiredNatureIds() {
        return m_natureIds;
    }

    /**
     * Returns the plug-in, in which the preferences are defined. At runtime, this plug-in is used as default
     * to search for the configuration resources provided by this registration in the class path.
     * 
     * @return The plug-in, in which the preferences are defined.
     */
    public Bundle getPlugIn() {
        return m_bundle;
    }

    /**
     * Returns the path inside the plug-in, in which according schemas are placed.
     * 
     * @return The identified path of the definition of the extension schema.
     */
    public String getPath() {
        return m_path;
    }

    /**
     * Returns the URL of the plug-in preferences schema resource.
     * 
     * @return The located schema URL, or null if the path could not be resolved.
     */
    public URL getSchema() {
        return m_url;
    }

    /**
     * Access the {@link AbstractPreferenceAccessor} to get informations about the preferences.
     * 
     * @param preferences The preferences the accessor is initialised with.
     * @param directStatus Collects error messages, if its {@link OperationStatus#isError()} - flag is set. If this
     *            status is not ok, null is returned.
     * @return The interface to get access and meta data to the preferences defined by this registration. Or
     *         null if no preferences accessor is defined or the class is not found.
     */
    public AbstractPreferenceAccessor createPreferenceAccessor(Preferences preferences, OperationStatus directStatus) {
        if (m_preferencesElement == null){
            return null;
        }
        if (m_preferencesElement.getAttribute(TAG_PREFERENCE_ACCESSOR) == null
                && m_preferencesElement.getChildren(TAG_PREFERENCE_ACCESSOR).length == 0){
            return null;
        }
        try {
            // A CoreException, for example when the class cannot be loaded or instantiated, is
            // reported below together with its cause.
            Object o = m_preferencesElement.createExecutableExtension(TAG_PREFERENCE_ACCESSOR);
            if (o == null){
                return null;
            }
            if (!(o instanceof AbstractPreferenceAccessor)){
                directStatus.addStatus(PreferencesOperationStatus.INVALID_ACCESSOR(m_id));
                return null;
            }
            AbstractPreferenceAccessor accessor = (AbstractPreferenceAccessor) o;
            // The accessor is initialised before it is returned, so callers never get one without
            // init.
            accessor.init(preferences);
            return accessor;
        }
        catch (CoreException e) {
            directStatus.addStatus(PreferencesOperationStatus.INVALID_ACCESSOR(m_id),e);
            return null;
        }
    }
    
    /**
     * Each call returns a new loader whose loaded flag starts false. Preferences keeps one per
     * registration id so the schema is imported only once.
     */
    public PreferenceSchemaLoader createSchemaLoader(){
    	return new PreferenceSchemaLoader();
    }
}
