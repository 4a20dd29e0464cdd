package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.Version;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Describes extender registrations for the extension point
 * "lorlara.tresos.launcher2.plugin.modelextender".
 * These registrations associates an {@link IModelExtender extender} with a
 * project version that matches the extender.
 *
 *
 */
public class ModelExtenderRegistry implements Comparable<ModelExtenderRegistry> {

    /** The ID of the extension point "modelextender". */
    public static final String MODEL_EXTENDER_EXTENSION_POINT    = "lorlara.tresos.launcher2.plugin.modelextender";

    /** XML tag "modelextender" of the extension point. */
    public static final String TAG_MODULE                        = "modelextender";
    /** XML tag "projectVersion" of the extension point. */
    public static final String TAG_PROJECT_VERSION               = "projectVersion";
    /** XML attribute "id" of the extension point. */
    public static final String ATTR_ID                           = "id";
    /** XML attribute "label" of the extension point. */
    public static final String ATTR_LABEL                        = "label";
    /** XML attribute "description" of the extension point. */
    public static final String ATTR_DESCRIPTION                  = "description";
    /** XML attribute "icon" of the extension point. */
    public static final String ATTR_ICON                         = "icon";
    /** XML tag "extender" of the extension point. */
    public static final String TAG_EXTENDER                      = "extender";
    /** XML attribute "version" of the extension point. */
    public static final String ATTR_VERSION                      = "version";
    /** XML attribute "autoadd" of the extension point. */
    public static final String ATTR_AUTOADD                      = "autoadd";
    /** XML attribute "supported" of the extension point. */
    public static final String ATTR_SUPPORTED                    = "supported";
    /** XML attribute "readonly" of the extension point. */
    public static final String ATTR_READONLY                     = "readonly";

    /**
     * Cache keyed by registration ID, filled on first lookup. Null means not loaded yet; reset()
     * sets it back to null so the next lookup reads the extension point again.
     */
    private static HashMap<String, ModelExtenderRegistry> s_modelExtenders = null;


   /**
     * Get all the registered model extenders.
     */
    public static Collection<ModelExtenderRegistry> getModelExtenders() {
        loadRegistrations();
        // The values view is backed by the cache map, so it is replaced, not updated, after a
        // reset.
        return s_modelExtenders.values();
    }

    /**
     * This method should never be used unless test case inspects the state of the registry
     * and EXPECTS that the state is re-loaded.
     * <p>
     * Call this method <b>only</b> in test cases and unload/load plugins test cases.
     */
    public static void reset() {
        s_modelExtenders = null;
    }

    /**
     * Get the IDs of all the registered model extenders.
     */
    public static Set<String> getModelExtenderIds() {
        loadRegistrations();
        return s_modelExtenders.keySet();
    }

    /**
     * Returns the model extender registration with the given ID.
     *
     * @param id the ID of the extender registration.
     * @return the extender registration with the given ID
     */
    public static ModelExtenderRegistry getModelExtender(String id) {
        loadRegistrations();
        return s_modelExtenders.get(id);
    }

    /**
     * Reads the extension point once per cache lifetime. Synchronized, so a lookup on another
     * thread waits until the map is complete.
     */
    private static synchronized void loadRegistrations() {
        if(null != s_modelExtenders) {
            return;
        }

        s_modelExtenders = new HashMap<String, ModelExtenderRegistry>();

        IConfigurationElement elts[] = ExtensionManager.getConfigurationElementsForPoint(MODEL_EXTENDER_EXTENSION_POINT);

        Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();

        for(IConfigurationElement elt: elts) {
            OperationStatus status = OperationStatus.getOkStatus();
            ModelExtenderRegistry registration = new ModelExtenderRegistry(elt, status);

            // A status that is ok but not absolutely ok, such as a warning, is logged and the
            // registration is still kept. Only a status that is not ok skips the element.
            if(!status.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(status);

                if(!status.isOk()) {
                    continue;
                }
            }

            String regId = registration.getId();
            // The first registration for an ID wins. Later ones are logged with both contributors
            // and dropped.
            if (s_modelExtenders.containsKey(regId)) {
                ErrorLog.INSTANCE.log(
                        PlatformOperationStatus.DUPLICATE_ID(
                                idToContributor.get(regId),
                                elt.getContributor(),
                                "Model Extender",
                                regId,
                                MODEL_EXTENDER_EXTENSION_POINT));
                continue;
            }

            // Registrations whose extender needs a missing optional plug-in are left out without
            // logging. Their ID is not reserved, so a later registration with the same ID is
            // accepted.
            if(!registration.hasUnresolvedOptionalDependency()) {
                s_modelExtenders.put(regId, registration);
                idToContributor.put(regId,  elt.getContributor());
            }
        }
    }
    private Bundle m_bundle                  = null;

    private String m_id;
    private String m_label                   = null;
    private String m_icon                    = null;
    private String m_description;
    private ArrayList<SupportedVersion> m_supportedVersions   = new ArrayList<SupportedVersion>();
    private IConfigurationElement m_modelExtenderTag;

    /**
     * Problems are reported through status instead of being thrown, so the object may be only
     * partly filled when status is not ok.
     */
    private ModelExtenderRegistry(IConfigurationElement elt, OperationStatus status) {
        readModelExtenderExtension(elt, status);
    }

    private boolean hasUnresolvedOptionalDependency() {
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_modelExtenderTag, TAG_EXTENDER);
    }

    /**
     * Returns the extension id for this extender.
     *
     * @return the extension id for this extender.
     *
     * @see ExtensionManager#getExtensionId(IConfigurationElement)
     */
    public String getExtensionId() {
        return ExtensionManager.getExtensionId(m_modelExtenderTag);
    }

    /**
     * Returns the plug-in id for this extender.
     *
     * @return the plug-in id for this extender.
     *
     * @see ExtensionManager#getPlugInId(IConfigurationElement)
     */
    public String getPlugInId() {
        return ExtensionManager.getPlugInId(m_modelExtenderTag);
    }


    /**
     * Get the ID of the extension.
     *
     * @return the extension ID
     */
    public String getId() {
        return m_id;
    }

    /**
     * Get the label of the extension.
     *
     * @return the label for the extension or id is no label is given.
     */
    public String getLabel() {
        return m_label != null ? m_label : m_id;
    }


    /**
     * The longer description for this extender.
     *
     * @return a non-null string.
     * */
    public String getDescription() {
        return m_description;
    }


    /**
     * Returns an ICON for the extender extension.
     *
     * @return an image for the module extension, or null if there is no icon.
     */
    public Image getIcon() {
        if(m_icon == null) {
            return null;
        }
        return Images.getPluginIcon(m_bundle.getSymbolicName(), m_icon);
    }


    private void readModelExtenderExtension(
            IConfigurationElement elt,
            OperationStatus status) {
        m_modelExtenderTag = elt;

        m_id = ExtensionManager.getAttributeWithDef(elt, ATTR_ID, null);
        // Without an ID, no other attribute is read. Label, bundle and versions stay unset.
        if(m_id == null) {
            status.addStatus(
                    ProjectOperationStatus.NO_EXTENDER_ID(
                            ExtensionManager.getExtensionId(elt),
                            ExtensionManager.getPlugInId(elt)));
            return;
        }
        for (IConfigurationElement supportedVersion: elt.getChildren(TAG_PROJECT_VERSION)) {
            // A projectVersion entry without attributes gets version "*.*", and all its flags
            // default to "false". An entry must set supported explicitly to count for isSupported
            // and isAutoadd.
            String aVersion     = ExtensionManager.getAttributeWithDef(supportedVersion, ATTR_VERSION, "*.*");
            String aSupported   = ExtensionManager.getAttributeWithDef(supportedVersion, ATTR_SUPPORTED, "false");
            String aAutoadd     = ExtensionManager.getAttributeWithDef(supportedVersion, ATTR_AUTOADD, "false");
            String aReadonly    = ExtensionManager.getAttributeWithDef(supportedVersion, ATTR_READONLY, "false");
            SupportedVersion    version = new SupportedVersion(aVersion, aSupported, aAutoadd, aReadonly);

            m_supportedVersions.add(version);
        }

        // Defaults to the ID, so getLabel and compareTo see a non-null label for every
        // registration that got this far.
        m_label = ExtensionManager.getAttributeWithDef(elt, ATTR_LABEL, m_id);

        m_description = ExtensionManager.getAttributeWithDef(elt, ATTR_DESCRIPTION, "");

        m_icon = ExtensionManager.getAttributeWithDef(elt, ATTR_ICON, null);
        // getIcon uses this bundle to resolve the icon path.
        m_bundle = Platform.getBundle(elt.getDeclaringExtension().getContributor().getName());
        if(m_bundle == null) {
            status.addStatus(
                    PreferencesOperationStatus.UNKNOWN_PLUGIN(
                            m_id,
                            elt.getDeclaringExtension().getContributor().getName()));
            return;
        }

        IConfigurationElement[] extenderElts = elt.getChildren(TAG_EXTENDER);

        // Exactly one extender child is required, because createModelExtender instantiates that
        // child. Zero or several children are reported.
        if(extenderElts == null || extenderElts.length != 1) {
            status.addStatus(
                    ProjectOperationStatus.NO_EXTENDER_TAG(
                            ExtensionManager.getExtensionId(elt),
                            ExtensionManager.getPlugInId(elt)));
            return;
        }
    }

    /**
     * Return a new model extender instance for this registration.
     *
     * @param status an operation status to record errors.
     * @return an new instance of a model extender, otherwise <code>null</code>
     *      if failed to instantiate.
     */
    public IModelExtender createModelExtender(OperationStatus status) {
        Object obj = null;
        try {
            obj = m_modelExtenderTag.createExecutableExtension(TAG_EXTENDER);
        } catch (CoreException e) {
            status.addStatus(ProjectOperationStatus.FAILED_TO_CREATE_EXTENDER(e.getLocalizedMessage()), e);
            return null;
        }

        // A class that does not implement IModelExtender is reported rather than cast.
        if(!(obj instanceof IModelExtender)) {
            status.addStatus(ProjectOperationStatus.EXTENDER_WRONG_CLASS(obj.getClass().getName()));
            return null;
        }

        return (IModelExtender) obj;
    }

    /**
     * Check for the supported version.
     */
    public boolean isSupported(
            ReleaseVersion relVersion) {
        // True if any matching entry has supported set. Entries are tried in declaration order.
        for(SupportedVersion version: m_supportedVersions) {
            if (version.matchesReleaseVersion(relVersion) && version.isSupported()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if for the specified release version to be auto added
     */
    public boolean isAutoadd(
            ReleaseVersion relVersion) {
        for(SupportedVersion version: m_supportedVersions) {
            // Autoadd counts only on an entry that is also supported and matches the version.
            if(version.matchesReleaseVersion(relVersion) && version.isSupported() && version.isAutoadd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check for the readonly version
     */
    public boolean isReadonly(
            ReleaseVersion relVersion) {
        for(SupportedVersion version: m_supportedVersions) {
            // Unlike autoadd, readonly does not require the entry to be supported.
            if(version.matchesReleaseVersion(relVersion) && version.isReadonly()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int compareTo(ModelExtenderRegistry reg) {
        // Orders by label. That is the ID when no label was declared.
        return m_label.compareTo(reg.m_label);
    }


    @Override
    public String toString() {
        StringBuilder    b    = new StringBuilder();
        b.append(m_id);
        b.append(" (");
        // Every version is followed by ", ", including the last, so the text ends in ", )".
        for (SupportedVersion version: m_supportedVersions) {
            b.append(version.toString());
            b.append(", ");
        }
        b.append(")");
        return b.toString();
    }


    private class SupportedVersion {
        private Version m_version = null;
        private boolean m_versionMixed;
        private boolean m_supported;
        private boolean m_autoadd;
        private boolean m_readonly;

        public SupportedVersion(
                String version,
                String supported,
                String autoadd,
                String readonly) {
            // "mixed", in any case, matches only release versions that report isMixedVersion. Any
            // other string is parsed by Version.
            if("mixed".equalsIgnoreCase(version)) {
                m_version       = null;
                m_versionMixed  = true;
            } else {
                m_version       = new Version(version);
                m_versionMixed  = false;
            }

            // Only "true", ignoring case, gives true. Any other text gives false.
            m_supported         = Boolean.parseBoolean(supported);
            m_autoadd           = Boolean.parseBoolean(autoadd);
            m_readonly          = Boolean.parseBoolean(readonly);
        }


        /** A component of -1 in the registered version acts as a wildcard. */
        public boolean matchesReleaseVersion(ReleaseVersion relVersion) {
            if (m_versionMixed) {
                return relVersion.isMixedVersion();
            }

            int    sMajor    = m_version.getMajor();
            int    sMinor    = m_version.getMinor();
            int    sPatch    = m_version.getPatch();
            int    rMajor    = relVersion.getMajor();
            int    rMinor    = relVersion.getMinor();
            int    rPatch    = relVersion.getPatch();

            // Registered 4.2.7 matches only release 4.2.7. A -1 in the release version itself is
            // never a wildcard.
            if (sMajor == rMajor && sMinor == rMinor && sPatch == rPatch) {
                return true;
            }

            // Registered 4.2.-1 matches 4.2.0, 4.2.7 and every other 4.2 patch.
            if (sMajor == rMajor && sMinor == rMinor && sPatch == -1) {
                return true;
            }

            // Once minor is -1 the patch is ignored, so 4.-1.5 matches 4.0.0 and 4.9.1.
            if (sMajor == rMajor && sMinor == -1) {
                return true;
            }

            // A major of -1 matches every non-mixed release version, whatever its minor and patch.
            if (sMajor == -1) {
                return true;
            }

            return false;
        }

        public boolean isSupported(){
            return m_supported;
        }

        /**
         * @return whether auto adding is set or not.
         */
        public boolean isAutoadd() {
            return m_autoadd;
        }

        public boolean isReadonly() {
            return m_readonly;
        }

        @Override
        public String toString() {
            StringBuilder    b    = new StringBuilder();
            b.append((m_versionMixed) ? "mixed" : m_version.toString());
            // Flags are printed as letters, for example "[sa]" for supported and autoadd. The
            // brackets are left out when no flag is set.
            if(m_supported || m_autoadd || m_readonly) {
                b.append(" [");
                if(m_supported) b.append("s");
                if(m_autoadd)   b.append("a");
                if(m_readonly)  b.append("r");
                b.append("]");
            }
            return b.toString();
        }
    }
}
