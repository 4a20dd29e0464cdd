/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.variants;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.NodeStatus;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/** Gives the variant data provider of a model. */
public class VariantDataProviderFactory {

    private VariantDataProviderFactory() {
    }

    public static IVariantDataProvider getVariantDataProvider(DataModel model, OperationStatus status) {
        if (model == null) {
            status.addStatus(NodeStatus.error("NO_DATA_MODEL"));
            return null;
        }
        return new IVariantDataProvider() {
            @Override
            public List<String> getVariantNames() {
                List<String> names = new ArrayList<>();
                for (Selectable selectable : model.getVariantStructure().getSelectables(OperationStatus.getOkStatus())) {
                    names.add(selectable.getName());
                }
                return names;
            }

            @Override
            public String[] getVariants(IDataNode node) {
                if (node.getAttribute(VariantStructure.ATTR_VARIANTS) == null) {
                    return new String[0];
                }
                List<String> names = new ArrayList<>();
                for (String name : getVariantNames()) {
                    if (model.getVariantStructure().isInVariant(node, name)) {
                        names.add(name);
                    }
                }
                return names.toArray(new String[0]);
            }

            @Override
            public void setVariants(IDataNode node, String[] variants, OperationStatus status) {
                if (variants == null || variants.length == 0) {
                    node.removeAttribute(VariantStructure.ATTR_VARIANTS, status);
                } else {
                    node.setAttribute(new VariantAttribute(variants), status);
                }
            }
        };
    }
}
