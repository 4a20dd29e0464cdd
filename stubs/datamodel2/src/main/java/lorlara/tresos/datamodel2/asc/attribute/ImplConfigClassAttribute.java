/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;

/**
 * The implementation config class of a node: the schema attribute IMPLEMENTATIONCONFIGCLASS holds
 * one class name, or two as "multiplicityClass valueClass" entries of its string array.
 */
public class ImplConfigClassAttribute {

    /** Config classes in the order of their time: published information first, post-build last. */
    public static enum ConfigClass {
        PublishedInformation, PreCompile, Link, PostBuild;

        /** Which part of a node the config class applies to. */
        public static enum TYPE {
            MULTIPLICITY, VALUE
        }

        /** The class of the given name (case-insensitive), or null. */
        public static ConfigClass fromString(String name) {
            if (name == null) {
                return null;
            }
            for (ConfigClass c : values()) {
                if (c.name().equalsIgnoreCase(name.trim())) {
                    return c;
                }
            }
            return null;
        }
    }

    /**
     * The config class of the node for the given part, read from the node's own attribute or from
     * its schema node. Null when the node has none.
     */
    public static ConfigClass getConfigClass(IDataNode node, ConfigClass.TYPE type) {
        String[] classes = readClasses(node);
        if (classes == null && node != null) {
            try {
                classes = readClasses(node.getSchemaNode());
            } catch (Exception e) {
                classes = null;
            }
        }
        if (classes == null || classes.length == 0) {
            return null;
        }
        String name = (type == ConfigClass.TYPE.VALUE && classes.length > 1) ? classes[1] : classes[0];
        return ConfigClass.fromString(name);
    }

    private static String[] readClasses(INode node) {
        if (node == null) {
            return null;
        }
        try {
            String[] classes = node.getAttributeValueAsStringArray(IAutosarConstants.ATTR_IMPLEMENTATIONCONFIGCLASS);
            return (classes == null || classes.length == 0) ? null : classes;
        } catch (Exception e) {
            return null;
        }
    }
}
