/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.data.node.xpath.XPathPointer;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.impl.DefaultGeneratorContext;
import lorlara.tresos.datamodel2.generator.impl.GeneratorProfiler;
import lorlara.tresos.lib2.cryptocontainer.CryptoFile;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** Runs templates (files of a template container) against a data model. */
public abstract class AbstractECUCGeneratorBase {

    /** The XPath context for a template: context node, the run's variables and $template. */
    public static XPathContext getXPathContext(DataModel model, INode contextNode, CryptoFile template,
            Map<String, String> variables, OperationStatus status) {
        INode root = model.getRootNode();
        XPathContext context = new XPathContext(new XPathPointer(root, contextNode != null ? contextNode : root, 1, null));
        if (variables != null) {
            for (Map.Entry<String, String> e : variables.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    context.setVariable(e.getKey(), e.getValue());
                }
            }
        }
        if (template != null) {
            context.setVariable("template", template.toString());
        }
        return context;
    }

    /**
     * Runs the template and writes its output to the file. Returns false (and writes nothing)
     * when the template asked to skip its file or failed; its messages go to the status.
     */
    public static boolean generateFile(IGenerator generator, XPathContext context, CryptoFile template, File out,
            OperationStatus status) {
        String text = runTemplate(generator, context, template, status);
        if (text == null || !status.isOk() || generator.getContext().isSkipFile()) {
            return false;
        }
        try {
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.write(out.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(out.getAbsolutePath()), e);
            return false;
        }
    }

    /** Runs the template without writing anything; only its messages count. */
    public static void verifyFile(IGenerator generator, XPathContext context, CryptoFile template, OperationStatus status) {
        runTemplate(generator, context, template, status);
    }

    private static String runTemplate(IGenerator generator, XPathContext context, CryptoFile template, OperationStatus status) {
        long start = System.currentTimeMillis();
        String text;
        try (InputStream in = template.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(template.toString()), e);
            return null;
        }
        DefaultGeneratorContext genContext = generator.initContext(context);
        genContext.setTemplateName(template.toString());
        try {
            String result = generator.evalTextWithCode(text);
            for (OperationStatus message : genContext.getMessages()) {
                status.addStatus(message);
            }
            return result;
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return null;
        } finally {
            GeneratorProfiler.record(template.toString(), System.currentTimeMillis() - start);
        }
    }
}
