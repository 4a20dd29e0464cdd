/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.resource;

import java.util.Objects;

import lorlara.tresos.lib2.util.Version;

/**
 * A file format: its type name (also the file extension, e.g. "xdm") and an optional format
 * version, written "type:version" (e.g. "arxml:4.0").
 */
public class ContentType {
    private final String m_type;
    private final String m_version;

    public ContentType(String contentType) {
        String s = contentType == null ? "" : contentType.trim();
        int colon = s.indexOf(':');
        m_type = colon < 0 ? s : s.substring(0, colon);
        m_version = colon < 0 ? null : s.substring(colon + 1);
    }

    public String getType() {
        return m_type;
    }

    /** The format version; 0 when the type names none. */
    public Version getVersionNumber() {
        try {
            return new Version(m_version == null || m_version.isEmpty() ? "0" : m_version);
        } catch (NumberFormatException e) {
            return new Version("0");
        }
    }

    /** True when the type names match (versions are not compared). */
    public boolean equalsType(String type) {
        return m_type.equalsIgnoreCase(type == null ? "" : type);
    }

    public boolean equalsType(ContentType other) {
        return other != null && equalsType(other.m_type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentType && equalsType((ContentType) o)
                && Objects.equals(m_version, ((ContentType) o).m_version);
    }

    @Override
    public int hashCode() {
        return m_type.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return m_version == null ? m_type : m_type + ":" + m_version;
    }
}
