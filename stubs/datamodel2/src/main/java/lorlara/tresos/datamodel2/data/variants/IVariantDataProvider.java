/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.variants;

import java.util.List;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** The variant names of a model and the variant conditions of its nodes, for editing them. */
public interface IVariantDataProvider {

    List<String> getVariantNames();

    /** The variants a node exists in (empty: in all). */
    String[] getVariants(IDataNode node);

    void setVariants(IDataNode node, String[] variants, OperationStatus status);
}
