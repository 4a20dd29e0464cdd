/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.adapter;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** AUTOSAR short names of nodes. */
public class DefaultASPathAdapter {
    /** The SHORTNAME attribute of the node when set, else its name. */
    public static String getShortName(INode node) throws InvalidOperationException {
        if (node == null) {
            return null;
        }
        String shortName = null;
        try {
            shortName = node.getAttributeValueAsString(IAutosarConstants.ATTR_SHORTNAME);
        } catch (Exception e) {
            shortName = null;
        }
        return (shortName != null && !shortName.isEmpty()) ? shortName : node.getName();
    }
}
