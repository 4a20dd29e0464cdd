/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.systemmodel.accessor;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;

/** Access to the system description behind variant criteria. */
public class SystemModelAccessorRegistry {

    /** Reads the values a variant criterion can take. */
    public static class Accessor {
        /**
         * The possible values of the criterion node the path names: its children's names mapped to
         * their values (or LABEL attributes). Empty when the criterion is unknown.
         */
        public Map<String, String> getAllPossibleValues(DataModel model, String criterionRef) {
            Map<String, String> values = new LinkedHashMap<>();
            try {
                INode criterion = model.getNode(criterionRef, PathPointer.TargetModel.NO_SYSTEM);
                if (criterion != null) {
                    for (INode c : criterion.getChilds()) {
                        String label = XDMParserFactory.valueOf(c) != null ? XDMParserFactory.valueOf(c) : c.getAttributeValueAsString("LABEL");
                        values.put(c.getName(), label == null ? "" : label);
                    }
                }
            } catch (Exception e) {
                // an unknown criterion has no values
            }
            return values;
        }
    }

    private static final Accessor s_accessor = new Accessor();

    public static Accessor getAccessor() {
        return s_accessor;
    }
}
