/*
 * Builds a fresh SearchModel before each test and runs TresosSearchQuery over its module
 * definitions, comparing the sorted names of the nodes found. Two helpers build queries: one
 * searching a single field, and one with all five fields on and only some limit-to flags varied.
 * Tests on wildcards, case and regular expressions use the short constructor directly. The history
 * test stores three queries with store and reads them back through getHistory and getLastQuery,
 * checking the newest-first order and each query's stored options.
 */
package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.asc.utility.ModuleDefinition;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.search.TresosSearchQuery.Scope;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The data-model search query: run from the module definitions, as the workspace scope starts it,
 * over a bound configuration; the search-for fields, wildcards, case and regular expressions, the
 * limit-to filters, an empty pattern and the history kept in the dialog settings.
 */
class TresosSearchQueryTest {
    /**
     * Rebuilt for every test, so the value changed in limitToFiltersCombine does not leak into
     * other tests.
     */
    private SearchModel m;

    @BeforeEach
    void model() throws Exception {
        m = new SearchModel();
    }

    /** Runs the query from the model's module definitions; the names of the nodes found. */
    private Set<String> run(TresosSearchQuery query) {
        // The search nodes are the model's module definitions, as the workspace scope would start
        // it, and the query must report an OK status before its result is read.
        query.setSearchNodes(new HashSet<INode>(ModuleDefinition.getAll(m.model, OperationStatus.getOkStatus())));
        assertTrue(query.run(null).isOK());
        INode[] nodes = result(query).getNodes();
        // Duplicate names collapse in the TreeSet, and comparing against Set.of ignores order.
        Set<String> names = new TreeSet<>();
        for (INode node : nodes) {
            names.add(node.getName());
        }
        return names;
    }

    private static TresosSearchResult result(TresosSearchQuery query) {
        // Casting through Object compiles whatever type getSearchResult declares, and the real
        // type check happens at run time.
        return (TresosSearchResult) (Object) query.getSearchResult();
    }

    /** Searches for the pattern in one field only (name, value, description, comment, custom attribute). */
    private Set<String> in(String pattern, int field) {
        // The index picks the field: 0 name, 1 value, 2 description, 3 comment, 4 custom
        // attribute. The other four stay false, and the query is neither case-sensitive nor a
        // regex search.
        boolean[] f = new boolean[5];
        f[field] = true;
        return run(new TresosSearchQuery(pattern, false, false, f[0], f[1], f[2], f[3], f[4]));
    }

    private Set<String> limited(String pattern, boolean dirty, boolean auto, boolean calculated, boolean manual,
            boolean preCompile) {
        // The pattern is followed by case and regex (both off), the five search fields (all on),
        // and then the limit-to flags. Only the positions given as dirty, auto, calculated, manual
        // and preCompile vary; the scope is the workspace.
        return run(new TresosSearchQuery(pattern, false, false, true, true, true, true, true, dirty, auto, false,
                calculated, manual, false, false, false, false, preCompile, false, false, false, Scope.WORKSPACE));
    }

    @Test
    void eachFieldIsSearchedOnlyWhenAsked() {
        // name: the node's own name and its schema label
        assertEquals(Set.of("MaxCount"), in("maximum COUNT", 0));
        // "4711" is a value, not part of any name or label, so the name field alone finds nothing.
        assertEquals(Set.of(), in("4711", 0));
        // value
        assertEquals(Set.of("MaxCount"), in("4711", 1));
        assertEquals(Set.of(), in("Hello", 0));
        // description, from the schema node
        assertEquals(Set.of("MaxCount"), in("upper limit", 2));
        assertEquals(Set.of(), in("upper limit", 1));
        // comment
        assertEquals(Set.of("Enabled"), in("bob", 3));
        assertEquals(Set.of(), in("bob", 2));
        // custom attribute: id, label and values in one string
        assertEquals(Set.of("Title"), in("team blue", 4));
        assertEquals(Set.of(), in("team blue", 3));
    }

    @Test
    void wildcardsCaseAndRegularExpressions() {
        // With ? standing for one character and * for any run, "m?x*nt" matches MaxCount. The case
        // is ignored because the case flag is off.
        assertEquals(Set.of("MaxCount"), in("m?x*nt", 0));
        // "*A*" needs an a anywhere in the name, ignoring case: Enabled and MaxCount match, Cfg
        // and Title do not.
        assertEquals(Set.of("Enabled", "MaxCount"), in("*A*", 0));
        // With the case flag on, "Max" matches MaxCount but "max" on the next line finds nothing.
        assertEquals(Set.of("MaxCount"), run(new TresosSearchQuery("Max", true, false, true, false, false, false, false)));
        assertEquals(Set.of(), run(new TresosSearchQuery("max", true, false, true, false, false, false, false)));
        // A regular expression over values only; the anchors require a whole-value match, so
        // "true" (Enabled) and a value starting with Hello (Title) are found.
        assertEquals(Set.of("Enabled", "Title"),
                run(new TresosSearchQuery("^(true|Hello.*)$", false, true, false, true, false, false, false)));
    }

    @Test
    void limitToFiltersCombine() throws Exception {
        ((VariableDataNode) m.child("Title")).setValue("Hello again", OperationStatus.getOkStatus());
        // Only Title has been changed since loading, so only Title counts as dirty.
        assertEquals(Set.of("Title"), limited("*", true, false, false, false, false));
        assertEquals(Set.of("Enabled"), limited("*", false, true, false, false, false));
        // node kinds: one selected kind is enough
        assertEquals(Set.of("Enabled"), limited("*", false, false, true, false, false));
        // Cfg, MaxCount and Title are the manual nodes here; within the node-kind group any one
        // selected kind admits a node.
        assertEquals(Set.of("Cfg", "MaxCount", "Title"), limited("*", false, false, false, true, false));
        // config class, and the groups must all pass
        assertEquals(Set.of("MaxCount"), limited("*", false, false, false, true, true));
        // Enabled is the only calculated node and is not pre-compile, so the combined groups admit
        // nothing.
        assertEquals(Set.of(), limited("*", false, false, true, false, true));
    }

    @Test
    void emptyPatternFindsEveryNodeAndNothingFoundIsAnEmptyResult() {
        // An empty pattern matches every node, the container Cfg included, even with only the name
        // field on.
        assertEquals(Set.of("Cfg", "MaxCount", "Enabled", "Title"), in("", 0));
        TresosSearchQuery query = new TresosSearchQuery("no such text", false, false, true, true, true, true, true);
        assertEquals(Set.of(), run(query));
        // A search without hits still yields a result object; its node array is empty, not null.
        assertEquals(0, result(query).getNodes().length);
    }

    @Test
    void historyKeepsNewestFirstWithItsOptions() {
        // store writes into the history kept in the dialog settings; the three calls differ in
        // pattern, flags and scope so each can be told apart on reading back.
        TresosSearchQuery.store("first", false, false, true, true, true, true, true, false, false, false, false,
                false, false, false, false, false, false, false, false, false, Scope.WORKSPACE);
        TresosSearchQuery.store("second", true, true, true, false, false, false, false, true, false, true, false,
                false, false, false, false, false, false, true, false, false, Scope.EDITOR);
        TresosSearchQuery.store("first", false, false, false, true, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, Scope.MODULES);
        // Only the first two entries are compared, because the history can hold entries stored
        // before this test.
        String[] patterns = TresosSearchQuery.getHistory().stream().map(TresosSearchQuery::getPattern)
                .limit(2).toArray(String[]::new);
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(patterns));
        // The last query is the newest entry, the re-stored "first", with the options of its
        // latest store: modules scope, value search on, name search off.
        TresosSearchQuery last = TresosSearchQuery.getLastQuery();
        assertNotNull(last);
        assertEquals(Scope.MODULES, last.getScope());
        assertFalse(last.isNameSearch());
        assertTrue(last.isValueSearch());
        // Index 1 is "second", whose case, regex, dirty, default and link-time flags and editor
        // scope come back as stored.
        TresosSearchQuery second = TresosSearchQuery.getHistory().get(1);
        assertTrue(second.isCaseSensitive());
        assertTrue(second.isRegExSearch());
        assertTrue(second.isDirtyNodeSearch());
        assertTrue(second.isDefaultNodeSearch());
        assertTrue(second.isLinkTimeNodeSearch());
        assertFalse(second.isPreCompileNodeSearch());
        assertEquals(Scope.EDITOR, second.getScope());
    }
}
