/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

import lorlara.tresos.datamodel2.data.node.INode;

/**
 * Where a node's value comes from, as bits: 0x2 manual, 0x4 default, 0x8 calculated,
 * 0x10 pre-configured, 0x20 recommended, 0x40 imported. The attribute ORIGIN names it
 * ("manual", "default", "calculated", "preconfigured", "recommended", or an importer's name);
 * without it a node counts as manual.
 */
public class ImporterInfo {
    public static final String ATTR_ORIGIN = "ORIGIN";

    public static int getType(INode node) {
        String origin = null;
        try {
            origin = node == null ? null : node.getAttributeValueAsString(ATTR_ORIGIN);
        } catch (Exception e) {
            origin = null;
        }
        if (origin == null || origin.isEmpty() || "manual".equalsIgnoreCase(origin)) {
            return 0x2;
        }
        switch (origin.toLowerCase()) {
        case "default": return 0x4;
        case "calculated": return 0x8;
        case "preconfigured": return 0x10;
        case "recommended": return 0x20;
        default: return 0x40;
        }
    }
}
