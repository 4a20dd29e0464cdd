/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

/** Names, node types and attribute names of the AUTOSAR-like layout of the stand-in's node trees. */
public interface IAutosarConstants {
    /** XPath layout: /AUTOSAR/TOP-LEVEL-PACKAGES/&lt;package&gt;/ELEMENTS/&lt;element&gt; */
    String NAME_AUTOSAR_ROOT = "AUTOSAR";
    String NAME_TOPLEVEL_PACKAGES = "TOP-LEVEL-PACKAGES";
    String NAME_ELEMENTS = "ELEMENTS";
    String NAME_SUB_PACKAGES = "SUB-PACKAGES";

    String TYPE_AR_PACKAGE = "AR-PACKAGE";
    String TYPE_MODULE_DEF = "MODULE-DEF";
    String TYPE_DATA_MODULE_CONFIGURATION = "MODULE-CONFIGURATION";
    String TYPE_DATA_INSTANCE_REFERENCE = "INSTANCE-REFERENCE";

    String ATTR_SHORTNAME = "SHORTNAME";
    String ATTR_DATA_DEFINITION = "DEFINITION";
    String ATTR_IMPLEMENTATIONCONFIGCLASS = "IMPLEMENTATIONCONFIGCLASS";
    String ATTR_CUSTOM_DATA = "CUSTOM_DATA";
}
