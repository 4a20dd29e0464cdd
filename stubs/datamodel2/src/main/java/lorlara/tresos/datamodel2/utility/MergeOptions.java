/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

import java.util.Collections;
import java.util.Set;

import lorlara.tresos.datamodel2.data.node.INode;

/** How nodes are imported into or exported from a tree. */
public class MergeOptions {
    private final boolean m_replace;
    private Set<INode> m_nodesToSkip = Collections.emptySet();

    /** With replace true an existing node is replaced as a whole instead of merged. */
    public MergeOptions(boolean replace) {
        m_replace = replace;
    }

    public boolean isReplace() {
        return m_replace;
    }

    public void setNodesToSkip(Set<INode> nodesToSkip) {
        m_nodesToSkip = nodesToSkip == null ? Collections.emptySet() : nodesToSkip;
    }

    public Set<INode> getNodesToSkip() {
        return m_nodesToSkip;
    }
}
