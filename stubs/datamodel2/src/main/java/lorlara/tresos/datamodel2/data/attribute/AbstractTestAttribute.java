/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.attribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * An attribute whose values its subclass computes from a list of tests; computed values are cached per node
 * for the model revision they were computed at.
 */
public abstract class AbstractTestAttribute implements IAttribute {

    /** One test of the attribute. */
    public static class AutomaticAttributeTest {

        private final String m_test;

        public AutomaticAttributeTest(String test) {
            m_test = test;
        }

        public String getTest() {
            return m_test;
        }
    }

    private String m_name;
    private final List<AutomaticAttributeTest> m_tests = new ArrayList<>();
    private final Map<INode, Object[]> m_cache = new WeakHashMap<>();

    /** Names the attribute; the default values are those of a node the tests say nothing about. */
    protected void init(String name, String[] defaultValues) {
        m_name = name;
    }

    /** Adds a test; the values are those the test gives when it holds and when it fails. */
    protected void addTest(String test, String trueValue, String falseValue) {
        m_tests.add(new AutomaticAttributeTest(test));
    }

    public AutomaticAttributeTest[] getTests() {
        return m_tests.toArray(new AutomaticAttributeTest[0]);
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public abstract String[] getValues(INode node) throws InvalidOperationException;

    /** The values cached for the node, if they were computed at the model's current revision. */
    protected String[] getCachedValues(INode node) {
        Object[] entry;
        synchronized (m_cache) {
            entry = m_cache.get(node);
        }
        long revision = node.getDataModel() != null ? node.getDataModel().getRevision() : -1;
        return entry != null && ((Long) entry[0]) == revision ? (String[]) entry[1] : null;
    }

    protected String[] setCachedValues(INode node, String[] values, long revision) {
        synchronized (m_cache) {
            m_cache.put(node, new Object[] { revision, values });
        }
        return values;
    }

    @Override
    public abstract Object clone();
}
