package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.util.Version;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * This class represents a release version of AUTOSAR similar to {@link Version}.<br>
 * To compare with content type or software version use {@link #compare(ModuleVersion, ContentType)}
 * or {@link #compareVersionNumbers(Object)}.
 * <br>
 * To access the string representation in the dialog use {@link #getVersionString()}.<br>
 * <code>{@link #asVersionStringArray(ReleaseVersion[])}</code> convert a list of release version to a list for
 * displaying.
 * 
 */
public class ReleaseVersion extends AbstractAutosarVersion{
    public ReleaseVersion (int major) {
        super(major);
    }

    public ReleaseVersion (int major, int minor) {
        super(major,minor);
    }

    public ReleaseVersion (int major, int minor,int patch) {
        super(null,major,minor,patch,null);
    }

    /**
     * Below release 4 the patch is dropped: 3.1.5 becomes 3.1 with patch -1, while 4.0.3 stays
     * 4.0.3.
     */
    public ReleaseVersion(ModuleVersion releaseVersion) {
        this(releaseVersion.getMajor(),
                releaseVersion.getMinor(),
                // the patch version is only taken into account beginning with release 4.
                (releaseVersion.getMajor()>=4)?releaseVersion.getPatch():-1);
    }

    public ReleaseVersion (String releaseVersion) throws NumberFormatException {
        super(releaseVersion);
    }


    /**
     * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#isFixPatch()
     */
    @Override
    protected boolean isFixPatch() {
        return true;
    }

    /**
     * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#getVersionString()
     */
    @Override
    public String getVersionString() {
        // The mixed version is shown as localized text rather than numbers.
        if (isMixedVersion()) {
            return Launcher2NLS.RELEASE_VERSION_MIXED();
        }
        return super.getVersionString();
    }

    /**
     * compares the version numbers; a '<i>Mixed</i>' version compares equal to any version.
     * @throws IllegalArgumentException parameter is of an unsupported type.
     */
    public int compareVersionNumbers(Object obj)throws IllegalArgumentException {
        // Unsupported operand types throw from getInstance before the mixed check.
        ReleaseVersion o = getInstance(obj);
        if (isMixedVersion() || o.isMixedVersion()) {
            return 0;
        }
        return super.compareTo(o);
    }

    /**
     * Indicates if this is the '<i>Mixed</i>' version.
     * @return true if this is the '<i>Mixed</i>' version, false otherwise.
     */
    public boolean isMixedVersion() {
        // Any negative major counts as mixed; REL_VERSION_MIXED uses -1.
        return getMajor()<0;
    }

    /**
     * Indicates if this is a regular version.
     * A regular version has always
     * <li> a version ≥ 0 for major and minor.
     * <li> additionally a version ≥ 0 for patch beginning with 4.0
     * @return true for a regular version
     */
    public boolean isRegularVersion() {
        if (getMajor() >= 4) {
            return (getMajor() >=0 && getMinor()>=0 && getPatch()>=0) ;
        }
        return (getMajor() >=0 && getMinor()>=0);
    }

    /**
     * Verifies the compatibility of this release version and a content type.
     * A content type major version of 0 is treated as 3.
     * @param contentType the content type version
     * @return false
     * <li>if the release major version is 2 or 3 and the content type major version is not 2 or 3
     * <li>if the release major version is 4 and the content type major version is 5 or higher
     * <br>true otherwise.
     */
    public boolean verifyCompatibility(ContentType contentType) {
        // Examples: release 3.x with content type 4 is incompatible. Content type 0 counts as 3,
        // so it suits releases 2, 3 and 4. Release 4 with content type 5 is incompatible. Other
        // majors, including mixed, always pass.
        int ctMajorVersion = contentType.getVersionNumber().getMajor();
        if(ctMajorVersion ==0){
            // compatibility mode 3.1
            ctMajorVersion =3;
        }
        boolean error = false;
        // compatibility mode check.
        if (getMajor() == 2 && (ctMajorVersion <2 || ctMajorVersion >3) ) {
            error = true;
        }
        if (getMajor() == 3 && (ctMajorVersion <2 || ctMajorVersion >3)) {
            error = true;
        }
        if (getMajor() == 4 && ctMajorVersion >= 5) {
            error = true;
        }
        return !error;
    }

    /**
     * returns an array of string versions to display
     * @param versions the release versions
     * @return the display strings of the given versions
     */
    public static String[] asVersionStringArray(ReleaseVersion[] versions) {
        String[] ret = new String[versions.length];
        for (int i = 0; i < versions.length; i++) {
            ret[i] = versions[i].getVersionString();
        }
        return ret;
    }

    /**
     * Keeps iteration order, so a TreeSet's sorted order survives.
     */
    private static ReleaseVersion[] toArray(Collection<ReleaseVersion> releaseVersion) {
        ReleaseVersion[] ret = new ReleaseVersion[releaseVersion.size()];
        int idx = 0;
        for (Iterator<ReleaseVersion> iterator = releaseVersion.iterator(); iterator.hasNext();) {
            ret[idx]= iterator.next();
            idx++;
        }
        return ret;
    }

    /**
     * Get an array of all release versions available in the system.<br>
     * <br>
     * <li> The array is sorted by the natural order of the versions
     * <li> This method doesn't take a preference in account.
     * 
     * @return an array of all release versions available in the system.
     */
    public static ReleaseVersion [] getAllReleaseVersions() {
        // The TreeSet drops duplicates, so many modules with one release version give one entry.
        TreeSet<ReleaseVersion> versions = new TreeSet<ReleaseVersion>();

        for (ModuleRegistry module: ModuleRegistry.getModuleRegistrations()) {
            versions.add(new ReleaseVersion(module.getReleaseVersion()));
        }
        
        // Mixed is listed only when at least two distinct versions exist.
        if(versions.size()>1){
            // add mixed version only if more than 1 release version available.
            versions.add(REL_VERSION_MIXED);
        }
        return toArray(versions);
    }

    /**
     * Get an array of all release versions available in the system.<br>
     * <br>
     * <li> The array is sorted by the natural order of the versions
     * <li> This method take the preference for including mixed projects in account.
     * 
     * @param ignoreLegacyModules if true ignore legacy modules
     * @return an array of all release versions available in the system.
     */
    public static ReleaseVersion [] getAvailableReleaseVersions(boolean ignoreLegacyModules) {
        TreeSet<ReleaseVersion> versions = new TreeSet<ReleaseVersion>();

        for (ModuleRegistry module: ModuleRegistry.getModuleRegistrations()) {
            if(ignoreLegacyModules && module.isLegacy()){
                continue;
            }
            versions.add(new ReleaseVersion(module.getReleaseVersion()));
        }
        // Here mixed depends only on the preference, even with zero or one version.
        if (isMixedConfigurable()) {
            versions.add(REL_VERSION_MIXED);
        }
        return toArray(versions);
    }

    /**
     * Indicates if the '<i>Mixed</i>' version is configurable based on the preference pref_allow_mixed_projects.<br>
     * To display a default value of the release version in 'new project' dialog use {@link #getDefault()}
     * @return true if the mixed version is configurable or false if not.
     */
    private static boolean isMixedConfigurable() {
        return PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_allow_mixed_projects");
    }

    /**
     * Default is '<i>Mixed</i>' version.
     * @return the default version.
     */
    public static ReleaseVersion getDefault() {
        return REL_VERSION_MIXED;
    }

    /**
     * Construct the max version available, starting from the '<i>Mixed</i>' version.
     */
    public static ReleaseVersion getMaxVersion() {
        // Stays the mixed version when no module is registered.
        ReleaseVersion max = REL_VERSION_MIXED;
        for (ModuleRegistry module : ModuleRegistry.getModuleRegistrations()) {
            if (max.compareTo(module.getReleaseVersion())<0) {
                max = new ReleaseVersion(module.getReleaseVersion());
            }
        }
        return max;
    }

    /**
     * Indicates if the release version is the '<i>Mixed</i>' version or one of the release versions available in the system.
     */
    public static boolean isValidVersion(ReleaseVersion relVersion) {
        // Otherwise the version is compared with every registered release version, which rescans
        // all modules on each call.
        if(relVersion.isMixedVersion()){
            return true;
        }
        for(ReleaseVersion valid:getAllReleaseVersions()){
            if(valid.equals(relVersion)){
                return true;
            }
        }
        return false;
    }

    /**
     * Indicates if the module version is compatible with the given release version.
     * @param moduleVersion the module version
     * @param relVersion the release version
     * @return true if the module is compatible false otherwise.
     */
    public static boolean isCompatible(ModuleVersion moduleVersion, ReleaseVersion relVersion) {
        // Mixed accepts any module. A regular version must be registered and compare equal to the
        // module version.
        if (relVersion.isMixedVersion()) {
            return true;
        }
        if (!isValidVersion(relVersion)) {
            return false;
        }
        // first check the version numbers
        return relVersion.compareTo(moduleVersion) == 0;
    }

    /**
     * compare a module version with a content type version.
     * @param moduleVersion
     * @param contentType
     * @return a negative integer, zero, or a positive integer as moduleVersion is less than,
     *                 equal to, or greater than content type.
     */
    public static int compare(ModuleVersion moduleVersion, ContentType contentType) {
        // Converting first applies the pre-4 patch rule before comparing.
        ReleaseVersion modVer = new ReleaseVersion(moduleVersion);
        return modVer.compareTo(contentType);
    }

    /**
     * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#getInstance(java.lang.Object)
     */
    @Override
    public ReleaseVersion getInstance(Object obj) throws IllegalArgumentException {
        // The generic Version branch must stay after the ModuleVersion branch, or module versions
        // would skip the pre-4 patch rule. An Integer gives a major-only version. Null and other
        // types throw.
        if (obj instanceof String) {
            return new ReleaseVersion((String) obj);
        }
        if (obj instanceof Float) {
            return new ReleaseVersion(obj.toString());
        }
        if (obj instanceof Integer) {
            return new ReleaseVersion(((Integer) obj).intValue(),-1,-1);
        }
        if(obj instanceof ContentType){
            ContentType o = (ContentType) obj;
            return new ReleaseVersion(o.getVersionNumber().toString());
        }
        if(obj instanceof ModuleVersion){
            return new ReleaseVersion((ModuleVersion) obj);
        }
        if(obj instanceof ReleaseVersion){
            return (ReleaseVersion) obj;
        }
        if (obj instanceof Version) {
            Version v= (Version)obj;
            return new ReleaseVersion(v.getMajor(),v.getMinor(),v.getPatch());
        }
        throw new IllegalArgumentException();
    }

    /**
     * Compares this object with another object regarding the mixed version.
     * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Two mixed versions are equal whatever their numbers, e.g. -1 and -2. Mixed never equals
        // a regular version.
        ReleaseVersion other = getInstance(obj);
        if (isMixedVersion() && other.isMixedVersion()) {
            return true;
        }
        if (!isMixedVersion() && !other.isMixedVersion()) {
            return super.equals(other);
        }

        return false;
    }

    public static final ReleaseVersion REL_VERSION_MIXED  = new ReleaseVersion(-1);
    public static final ReleaseVersion REL_VERSION_2_0    = new ReleaseVersion(2,0);
    public static final ReleaseVersion REL_VERSION_2_1    = new ReleaseVersion(2,1);
    public static final ReleaseVersion REL_VERSION_3_0    = new ReleaseVersion(3,0);
    public static final ReleaseVersion REL_VERSION_3_1    = new ReleaseVersion(3,1);
    public static final ReleaseVersion REL_VERSION_4_0_2  = new ReleaseVersion(4,0,2);
    /**
     * Alias of the same instance as 4.0.2.
     */
    public static final ReleaseVersion REL_VERSION_4_0    = REL_VERSION_4_0_2;
    public static final ReleaseVersion REL_VERSION_4_0_3  = new ReleaseVersion(4,0,3);
    public static final ReleaseVersion REL_VERSION_4_1_3  = new ReleaseVersion(4,1,3);
    public static final ReleaseVersion REL_VERSION_4_2_1  = new ReleaseVersion(4,2,1);
    public static final ReleaseVersion REL_VERSION_4_2_2  = new ReleaseVersion(4,2,2);
    public static final ReleaseVersion REL_VERSION_4_3_0  = new ReleaseVersion(4,3,0);

}
