/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node.xpath;

/** Marks XPath function classes whose results depend on their arguments only. */
public interface CacheableXPathFunction {
}
