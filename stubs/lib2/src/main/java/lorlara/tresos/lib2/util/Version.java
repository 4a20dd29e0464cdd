/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

/**
 * A version prefix major.minor.patch suffix, e.g. "R4.0.3_a". A part of -1 is not given (and not
 * of interest). Versions compare by their numbers.
 */
public class Version implements Comparable<Object> {

    private String m_prefix;
    private int m_major = -1;
    private int m_minor = -1;
    private int m_patch = -1;
    private String m_suffix;

    /** Parses "[prefix]major[.minor[.patch]][suffix]"; a part "*" is -1 (e.g. "*.*"). */
    public Version(String version) throws NumberFormatException {
        if (version == null) {
            throw new NumberFormatException("null");
        }
        String s = version.trim();
        int i = 0;
        while (i < s.length() && !isPart(s.charAt(i))) {
            i++;
        }
        if (i == s.length()) {
            throw new NumberFormatException("no version number in \"" + version + "\"");
        }
        int[] parts = {-1, -1, -1};
        int n = 0;
        int pos = i;
        while (n < 3 && pos < s.length() && isPart(s.charAt(pos))) {
            int end = pos + 1;
            while (s.charAt(pos) != '*' && end < s.length() && Character.isDigit(s.charAt(end))) {
                end++;
            }
            parts[n++] = s.charAt(pos) == '*' ? -1 : Integer.parseInt(s.substring(pos, end));
            pos = end;
            if (n < 3 && pos + 1 < s.length() && s.charAt(pos) == '.' && isPart(s.charAt(pos + 1))) {
                pos++;
            } else {
                break;
            }
        }
        m_prefix = s.substring(0, i);
        m_suffix = s.substring(pos);
        setMajor(parts[0]);
        setMinor(parts[1]);
        setPatch(parts[2]);
    }

    /** A digit, or "*" for a part of any value (-1). */
    private static boolean isPart(char c) {
        return Character.isDigit(c) || c == '*';
    }

    /** Numbers as text; null or empty is -1. */
    public Version(String prefix, String major, String minor, String patch, String suffix) throws NumberFormatException {
        this(prefix, toInt(major), toInt(minor), toInt(patch), suffix);
    }

    public Version(String prefix, int major, int minor, int patch, String suffix) {
        m_prefix = prefix;
        m_suffix = suffix;
        setMajor(major);
        setMinor(minor);
        setPatch(patch);
    }

    private static int toInt(String s) throws NumberFormatException {
        return s == null || s.trim().isEmpty() ? -1 : Integer.parseInt(s.trim());
    }

    public String getPrefix() {
        return m_prefix;
    }

    public String getSuffix() {
        return m_suffix;
    }

    public int getMajor() {
        return m_major;
    }

    public int getMinor() {
        return m_minor;
    }

    public int getPatch() {
        return m_patch;
    }

    public void setMajor(int major) {
        m_major = major;
    }

    public void setMinor(int minor) {
        m_minor = minor;
    }

    public void setPatch(int patch) {
        m_patch = patch;
    }

    /** Major and minor only. */
    public Version getMajorMinor() {
        return new Version(null, m_major, m_minor, -1, null);
    }

    /** The numbers, e.g. "4.0.3" (parts of -1 left out). */
    public String getVersionString() {
        StringBuilder sb = new StringBuilder().append(m_major);
        if (m_minor >= 0) {
            sb.append('.').append(m_minor);
            if (m_patch >= 0) {
                sb.append('.').append(m_patch);
            }
        }
        return sb.toString();
    }

    /** Compares with a Version or a version string by major, minor, patch. */
    @Override
    public int compareTo(Object obj) throws IllegalArgumentException {
        Version other;
        if (obj instanceof Version) {
            other = (Version) obj;
        } else if (obj instanceof String) {
            other = new Version((String) obj);
        } else {
            throw new IllegalArgumentException("not a version: " + obj);
        }
        int c = Integer.compare(m_major, other.m_major);
        if (c == 0) {
            c = Integer.compare(m_minor, other.m_minor);
        }
        if (c == 0) {
            c = Integer.compare(m_patch, other.m_patch);
        }
        return c;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version v && m_major == v.m_major && m_minor == v.m_minor && m_patch == v.m_patch;
    }

    @Override
    public int hashCode() {
        return (m_major * 31 + m_minor) * 31 + m_patch;
    }

    @Override
    public String toString() {
        return (m_prefix == null ? "" : m_prefix) + getVersionString() + (m_suffix == null ? "" : m_suffix);
    }
}
