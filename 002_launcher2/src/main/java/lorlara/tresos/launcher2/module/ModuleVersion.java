/*
 * Builds module versions from five string attributes of an extension configuration element, using
 * one attribute set per version kind, and converts other values into versions for comparison. A
 * missing prefix or suffix becomes an empty string. Release versions also default missing numbers
 * to 2.0.0 and are returned as an anonymous subclass whose isFixPatch returns true; software and
 * specification versions are plain instances.
 */
package lorlara.tresos.launcher2.module;

import lorlara.tresos.lib2.util.Version;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class represents a complex module version. use {@link #getInstance(IConfigurationElement, int)} to
 * construct an instance to a specific configuration element. '<i>the</i>' version is the software version.
 * 
 */
public class ModuleVersion  extends AbstractAutosarVersion {
    /**
     * Version-kind selectors for getInstance; any value other than SW_VERSION or SPEC_VERSION
     * reads the release attributes.
     */
    public  static final int SW_VERSION =0;
    public  static final int SPEC_VERSION =1;
    public  static final int REL_VERSION=2;

    public ModuleVersion (String prefix, String major, String minor, String patch, String suffix) {
        super(prefix,major,minor,patch,suffix);
    }

    public ModuleVersion ( String prefix, int major, int minor, int patch, String suffix) {
        super(prefix,major,minor,patch,suffix);
    }

    public ModuleVersion (String version) throws NumberFormatException {
        super(version);
    }

	/**
	 * create an instance based on the specified version in the mdef file.
	 * 
	 * @param element mdef file content
	 * @param version the version kind: SW_VERSION, SPEC_VERSION or REL_VERSION
	 */
    public static ModuleVersion getInstance(IConfigurationElement element, int version) {
        String prefix;
        String major;
        String minor;
        String patch;
        String suffix ;
        switch (version) {
        case SW_VERSION:
            prefix = element.getAttribute("swVersionPrefix");
            major  = element.getAttribute("swVersionMajor");
            minor  = element.getAttribute("swVersionMinor");
            patch  = element.getAttribute("swVersionPatch");
            suffix = element.getAttribute("swVersionSuffix");
            break;
        case SPEC_VERSION:
            prefix = element.getAttribute("specVersionPrefix");
            major  = element.getAttribute("specVersionMajor");
            minor  = element.getAttribute("specVersionMinor");
            patch  = element.getAttribute("specVersionPatch");
            suffix = element.getAttribute("specVersionSuffix");
            break;
        // Also reached for an unknown kind such as 7, which reads the release attributes and their
        // defaults but, failing the check below, returns a plain instance without the fixed-patch
        // override.
        default:
            prefix = element.getAttribute("relVersionPrefix");
            major  = element.getAttribute("relVersionMajor");
            minor  = element.getAttribute("relVersionMinor");
            patch  = element.getAttribute("relVersionPatch");
            suffix = element.getAttribute("relVersionSuffix");
            // Only release numbers get defaults; for software or specification versions a missing
            // number is passed to the constructor as null.
            if (major == null) {
                major = "2";
            }
            if (minor == null) {
                minor = "0";
            }
            if (patch == null) {
                patch = "0";
            }
            break;
        }
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }

        if(version!=REL_VERSION){
            return new ModuleVersion(prefix,major,minor,patch,suffix);
        }

        return new ModuleVersion(prefix,major,minor,patch,suffix) {
            /* (non-Javadoc)
             * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#isFixPatch()
             */
            @Override
            protected boolean isFixPatch() {
                return true;
            }
        };
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.launcher2.module.AbstractAutosarVersion#getInstance(java.lang.Object)
     */
    @Override
    protected Version getInstance(Object obj) {
        if (obj instanceof Version) {
            return (Version) obj;
        }
        if (obj instanceof String) {
            return new ModuleVersion((String) obj);
        }
        if (obj instanceof Float) {
            return new ModuleVersion(((Float)obj).toString());
        }

        if (obj instanceof Integer) {
            return new ModuleVersion(null,((Integer) obj).intValue(),-1,-1,null);
        }
        return null;
    }
}
