/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

/** Names of the common node attributes. */
public interface IAttributeConstants {
    String ATTR_DEF = "DEF";
    String ATTR_DESC = "DESC";
    String ATTR_LABEL = "LABEL";
    String ATTR_COMMENTS = "COMMENTS";
    String ATTR_ENABLE = "ENABLE";
    String ATTR_EDITABLE = "EDITABLE";
    String ATTR_READONLY = "READONLY";
    String ATTR_AUTO = "AUTO";
    String ATTR_MIN = "MIN";
    String ATTR_MAX = "MAX";
    String ATTR_RANGE = "RANGE";
    String ATTR_DEFAULT = "DEFAULT";
    String ATTR_TYPE = "TYPE";
    String ATTR_ORIGIN = "ORIGIN";
    String ATTR_LOWER_MULTIPLICITY = "LOWER-MULTIPLICITY";
    String ATTR_UPPER_MULTIPLICITY = "UPPER-MULTIPLICITY";
    String ATTR_REFERENCE_DESTINATION = "REF";
}
