/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.variants;

import java.util.EnumSet;

/** Is told when the selectables or the active one change. */
public interface IVariantChangeListener {

    void variantChanged(EnumSet<VariantChangeEvent.EVENT_TYPE> flags);
}
