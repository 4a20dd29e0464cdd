/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.data;

import lorlara.tresos.datamodel2.data.filters.ISubstituteFilter;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Recommended configuration: like a pre-configuration, but values the stub already has are kept
 * (the recommendation only fills what is not set).
 */
public class RecommendedConfigurationFilter implements ISubstituteFilter {

    @Override
    public IDataNode substitute(ContainerDataNode loaded, ContainerDataNode stub, int flags, OperationStatus status) {
        return PreConfigurationFilter.substitute(loaded, stub, false, status);
    }
}
