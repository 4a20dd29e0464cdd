/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.generator.impl.DefaultGeneratorContext;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** A template generator (see DefaultGenerator for the template language). */
public interface IGenerator {
    /** With true only the text between [!CODE!] and [!ENDCODE!] is generated. */
    void setUseCodeTag(boolean useCodeTag);

    /** The line end written for every line of output. */
    void setLineFeed(String lineFeed);

    /** Binds the generator to an XPath context; expressions are evaluated in it. */
    DefaultGeneratorContext initContext(XPathContext context);

    /** Runs the template text and returns the output. */
    String evalTextWithCode(String text) throws InvalidOperationException;

    /** Context of the last run (its messages and whether the template skipped its file). */
    DefaultGeneratorContext getContext();
}
