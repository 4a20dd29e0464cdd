/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;

/**
 * Custom data of a node (attribute CUSTOM_DATA): entries of an attribute id with a list of values.
 * As strings each entry is "id=value1,value2".
 */
public class CustomDataAttribute implements IAttribute {

    /** One custom attribute id and its values. */
    public static class CustomAttributeEntry {
        private final String m_id;
        private final List<String> m_values = new ArrayList<>();

        public CustomAttributeEntry(String id) {
            m_id = id;
        }

        public String getId() {
            return m_id;
        }

        public void addValue(String value) {
            m_values.add(value);
        }

        public List<String> getValues() {
            return m_values;
        }
    }

    private final Map<String, CustomAttributeEntry> m_entries = new LinkedHashMap<>();

    public CustomDataAttribute() {
    }

    /** Builds the attribute from its string form ("id=v1,v2" per entry). */
    public CustomDataAttribute(String[] values) {
        if (values == null) {
            return;
        }
        for (String s : values) {
            int eq = s.indexOf('=');
            CustomAttributeEntry e = new CustomAttributeEntry(eq < 0 ? s : s.substring(0, eq));
            if (eq >= 0 && eq + 1 < s.length()) {
                for (String v : s.substring(eq + 1).split(",", -1)) {
                    e.addValue(v);
                }
            }
            addOrReplaceCustomAttributeEntry(e);
        }
    }

    public CustomAttributeEntry getCustomAttributeEntry(String id) {
        return m_entries.get(id);
    }

    public void addOrReplaceCustomAttributeEntry(CustomAttributeEntry entry) {
        m_entries.put(entry.getId(), entry);
    }

    public void removeCustomAttributeEntry(String id) {
        m_entries.remove(id);
    }

    public List<CustomAttributeEntry> getCustomAttributeEntries() {
        return new ArrayList<>(m_entries.values());
    }

    @Override
    public String getName() {
        return IAutosarConstants.ATTR_CUSTOM_DATA;
    }

    /** The string form of the entries. */
    public String[] getValues(INode node) {
        List<String> out = new ArrayList<>();
        for (CustomAttributeEntry e : m_entries.values()) {
            out.add(e.getId() + "=" + String.join(",", e.getValues()));
        }
        return out.toArray(new String[0]);
    }

    @Override
    public CustomDataAttribute clone() {
        CustomDataAttribute copy = new CustomDataAttribute();
        for (CustomAttributeEntry e : m_entries.values()) {
            CustomAttributeEntry c = new CustomAttributeEntry(e.getId());
            c.getValues().addAll(e.getValues());
            copy.addOrReplaceCustomAttributeEntry(c);
        }
        return copy;
    }

    /** True when the node itself carries a value for the id. */
    public static boolean isValueSet(INode node, String id) {
        CustomDataAttribute attr = of(node);
        return attr != null && attr.getCustomAttributeEntry(id) != null;
    }

    /**
     * The values of the id on the node; with inherited, the nearest ancestor that has them.
     * An empty array when none is found.
     */
    public static String[] getValuesForCustomAttribute(INode node, String id, boolean inherited) {
        for (INode n = node; n != null; n = inherited ? n.getParent() : null) {
            CustomDataAttribute attr = of(n);
            CustomAttributeEntry e = attr == null ? null : attr.getCustomAttributeEntry(id);
            if (e != null) {
                return e.getValues().toArray(new String[0]);
            }
        }
        return new String[0];
    }

    private static CustomDataAttribute of(INode node) {
        if (node == null) {
            return null;
        }
        try {
            IAttribute a = node.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
            return a instanceof CustomDataAttribute ? (CustomDataAttribute) a : null;
        } catch (Exception e) {
            return null;
        }
    }
}
