/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.utility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;

import lorlara.tresos.datamodel2.data.node.INode;

/** The result of a data model search: either nodes or plain strings (e.g. XPath values). */
public class TresosSearchResult implements ISearchResult {
    private final ISearchQuery m_query;
    private final List<ISearchResultListener> m_listeners = new CopyOnWriteArrayList<>();
    private INode[] m_nodes;
    private String[] m_strings;

    public TresosSearchResult(ISearchQuery query, INode[] nodes) {
        m_query = query;
        m_nodes = nodes;
    }

    public TresosSearchResult(ISearchQuery query, String[] strings) {
        m_query = query;
        m_strings = strings;
    }

    public boolean isNodeQuery() {
        return m_strings == null;
    }

    public INode[] getNodes() {
        return m_nodes;
    }

    public String[] getStrings() {
        return m_strings;
    }

    /** Replaces the nodes and tells the listeners. */
    public void setNodes(INode[] nodes) {
        m_nodes = nodes;
        m_strings = null;
        SearchResultEvent event = new SearchResultEvent(this) {
            private static final long serialVersionUID = 1L;
        };
        for (ISearchResultListener l : m_listeners) {
            l.searchResultChanged(event);
        }
    }

    @Override
    public void addListener(ISearchResultListener l) {
        m_listeners.add(l);
    }

    @Override
    public void removeListener(ISearchResultListener l) {
        m_listeners.remove(l);
    }

    @Override
    public String getLabel() {
        int count = isNodeQuery() ? (m_nodes == null ? 0 : m_nodes.length) : m_strings.length;
        return (m_query == null ? "" : m_query.getLabel()) + " - " + count + (count == 1 ? " match" : " matches");
    }

    @Override
    public String getTooltip() {
        return getLabel();
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    @Override
    public ISearchQuery getQuery() {
        return m_query;
    }
}
