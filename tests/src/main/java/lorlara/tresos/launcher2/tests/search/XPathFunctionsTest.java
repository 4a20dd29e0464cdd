/*
 * Builds an XPathContext rooted at a fresh SearchModel's root node, with the configuration node as
 * the context, and evaluates expressions that call the launcher's util and lic functions. Two
 * helpers read results: value requires exactly one pointer and returns its value as a string, and
 * names lists the node names of all pointers. The tests cover boolean checks, relative paths,
 * union and distinct, and the generation directory, which depends on ProjectManager.init and the
 * generationDir variable.
 */
package lorlara.tresos.launcher2.tests.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The launcher's XPath functions as expressions call them: registered with the data model's XPath
 * through the point jxpathengine under the prefixes util and lic, evaluated on a configuration.
 */
class XPathFunctionsTest {
    private XPathContext xpath;

    @BeforeEach
    void context() throws Exception {
        SearchModel m = new SearchModel();
        // Relative paths such as Enabled or Title resolve against the configuration node passed as
        // context.
        xpath = new XPathContext(m.model.getRootNode(), m.config);
    }

    private String value(String expression) throws InvalidOperationException {
        List<PathPointer> pointers = xpath.getPointers(expression);
        // The expression is the failure message, so a wrong pointer count shows which call
        // produced it.
        assertEquals(1, pointers.size(), expression);
        return String.valueOf(pointers.get(0).getValue());
    }

    private List<String> names(String expression) throws InvalidOperationException {
        List<String> names = new ArrayList<>();
        for (PathPointer pointer : xpath.getPointers(expression)) {
            // Each pointer is taken as a data-model node to read its name.
            names.add(pointer.getNodeAsINode().getName());
        }
        return names;
    }

    @Test
    void utilAndLicFunctionsAreCallable() throws Exception {
        assertEquals("true", value("util:isTrue(Enabled)"));
        assertEquals("true", value("lic:feature('BASE')"));
    }

    @Test
    void isTrueAndIsFalse() throws Exception {
        assertEquals("false", value("util:isFalse(Enabled)"));
        // A path that selects nothing counts as false, so isFalse gives true.
        assertEquals("true", value("util:isFalse(Title/nothing)"));
        // The string '1' is accepted as true.
        assertEquals("true", value("util:isTrue('1')"));
        try {
            // Title's value "Hello World" is no boolean, so evaluation must throw
            // InvalidOperationException; reaching fail means it did not.
            xpath.getPointers("util:isTrue(Title)");
            fail("'Hello World' is no boolean");
        } catch (InvalidOperationException e) {
            // expected
        }
    }

    @Test
    void relativePath() throws Exception {
        // The "." step is dropped before comparing, so from /gen/out the path /gen/src/a.c is one
        // level up: ../src/a.c.
        assertEquals("../src/a.c", value("util:relativePath('/gen/out', '/gen/./src/a.c')"));
        // The third argument is put in front of the computed relative path.
        assertEquals("./../src/a.c", value("util:relativePath('/gen/out', '/gen/src/a.c', './')"));
        // An empty base directory leaves the path unchanged.
        assertEquals("/gen/src/a.c", value("util:relativePath('', '/gen/src/a.c')"));
    }

    @Test
    void distinctAndUnion() throws Exception {
        // Union keeps first-seen order and drops the repeated MaxCount, and the string 'Enabled'
        // is resolved to the node of that name.
        assertEquals(List.of("MaxCount", "Title", "Enabled"),
                names("util:union(MaxCount, MaxCount, Title, 'Enabled')"));
        assertEquals(List.of("MaxCount", "Title"), names("util:distinct(util:union(MaxCount, Title, MaxCount))"));
        // distinct over a path that selects nothing gives an empty list.
        assertEquals(List.of(), names("util:distinct(nothing)"));
        xpath.setVariable("list", List.of("a", "b", "a"));
        // count returns a number, parsed as double here: the list "a", "b", "a" has two distinct
        // entries.
        assertEquals(2, Double.parseDouble(value("count(util:distinct($list))")));
    }

    @Test
    void generationDirOfAModelWithoutProjectIsTheVariable() throws Exception {
        // the projects are looked up as in the running workbench, which starts the project manager
        ProjectManager.init(null, null, OperationStatus.getOkStatus());
        // With no project matching the model, the function returns an empty string until the
        // generationDir variable is set, after which it returns that variable's value.
        assertEquals("", value("util:generationDir('Cfg')"));
        xpath.setVariable("generationDir", "/out");
        assertEquals("/out", value("util:generationDir('Cfg')"));
    }
}
