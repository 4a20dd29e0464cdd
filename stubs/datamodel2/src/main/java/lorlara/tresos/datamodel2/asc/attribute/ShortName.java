/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

import lorlara.tresos.lib2.util.Version;

/** Short-name rules. */
public class ShortName {
    /** Maximum short-name length: 32 characters before release 4, 128 from release 4 on. */
    public static int getMaxLength(Version releaseVersion) {
        if (releaseVersion == null || releaseVersion.getMajor() >= 4) {
            return 128;
        }
        return 32;
    }
}
