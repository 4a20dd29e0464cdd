package lorlara.tresos.launcher2.module;

import lorlara.tresos.lib2.util.Version;

/**
 * Generic base class for version matching for ASC versions as we have to
 * take into account the major handling older (pre 4.0.0) versions. In those versions
 * Patch is not checked at all for comparisons.
 */
public abstract class AbstractAutosarVersion extends Version {

    /**
     * Creates a new version from a version string.
     * 
     * @throws NumberFormatException If parsing of the version string fails.
     */
    public AbstractAutosarVersion(String version) throws NumberFormatException {
        // Parsing is left to Version; a string that cannot be parsed throws NumberFormatException.
        super(version);
    }
    
    public AbstractAutosarVersion(String prefix, String major, String minor,
            String patch, String suffix) throws NumberFormatException {
        super(prefix,major,minor,patch,suffix);
    }

    /**
     * Creates a new version object.
     * 
     * @param prefix The prefix of the version ("R" for "Rxy").
     * @param major This numerical, major part of the version.
     * @param minor This numerical, minor part of the version, or -1 if this level is not of interest.
     * @param patch This numerical, patch part of the version, or -1 if this level is not of interest for checking.
     *        patch is not of interest, if major==-1 or minor==-1
     * @param suffix This string represents custom suffixes (e.g. ".xp")
     */
    public AbstractAutosarVersion(String prefix,int major, int minor, int patch, String suffix) {
        super(prefix,major,minor,patch,suffix);
    }
    
    /**
     * Creates a new version object.
     * 
     * @param major This numerical, major part of the version.
     * 
     */
    public AbstractAutosarVersion(int major) {
        // Minor and patch are set to -1, which marks them as not of interest.
        this(null,major,-1,-1,null);
    }
    
    /**
     * Creates a new version object.
     * 
     * @param major This numerical, major part of the version.
     * @param minor This numerical, minor part of the version, or -1 if this level is not of interest.
     *        minor is not of interest, if major==-1
     * 
     */
    public AbstractAutosarVersion(int major,int minor) {
        this(null,major,minor,-1,null);
    }
    
    
    /**
     * The patch is set again after the major changes, so the 4.0.0 to 4.0.2 mapping is applied
     * again. For example, with minor 0 and patch 0, setting major to 4 stores patch 2.
     */
    @Override
    public void setMajor(int major) {
        super.setMajor(major);
        setPatch(getPatch());
    }
    
    /**
     * The patch is set again for the same reason as in setMajor, because the mapping also depends
     * on the minor.
     */
    @Override
    public void setMinor(int minor) {
        super.setMinor(minor);
        setPatch(getPatch());
    }
    
    @Override
    public void setPatch(int patch) {
        // The patch is only adjusted when a subclass enables it through isFixPatch.
        if (isFixPatch()) {
            patch = fixPatch(patch);
        }
        super.setPatch(patch);
    }


    /**
     * Subclasses return true to have a patch of 0 stored as 2 for version 4.0.
     */
    protected boolean isFixPatch() {
        return false;
    }

    /**
     * Only major 4, minor 0, patch 0 is changed, to patch 2. Every other combination keeps its
     * patch.
     */
    private final int fixPatch(int patch) {
        if (getMajor()==4 && getMinor()==0 && patch==0) {
            // 4.0.0 is treated as 4.0.2
            return 2;
        }
        return patch;
    }
    
 
    /**
     * The branch depends only on this object's major. Below 4 the patch is ignored, so 3.1.5 and
     * 3.1.0 compare as 0.
     */
    @Override
    public final int compareTo(Object obj)  throws IllegalArgumentException {
        Version other = getInstance(obj);
        if (getMajor() >= 4) {
            // use Version default behavior
            return super.compareTo(other);
        }
        // only major and minor are valid
        return getMajorMinor().compareTo(other.getMajorMinor());
    }

    
    /** try to retrieve an instance of Version for the given object
     * 
     * @param obj
     * @return the instance or null if obj cannot be used
     */
    protected abstract Version getInstance(Object obj);
    
    /**
     * Kept in step with equals: the patch adds to the hash only from major 4 on. For example,
     * 3.1.x gives 310 and 4.2.1 gives 421.
     */
    @Override
    public final int hashCode() {
        int hash = (getMajor()*100+getMinor()*10);
        if (getMajor()>=4) {
            hash += getPatch();
        }
        return hash;
    }
    
    /**
     * Mirrors compareTo: below major 4 only major and minor must match. Returns false when
     * getInstance cannot map obj.
     */
    @Override
    public boolean equals(Object obj) {
        Version other = getInstance(obj);
        if (other==null) {
            return false;
        }
        if (getMajor()>=4) {
            return super.equals(other);
        }
        return getMajorMinor().equals(other.getMajorMinor());
    }
    
}
