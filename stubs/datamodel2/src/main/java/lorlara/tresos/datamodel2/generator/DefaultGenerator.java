/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.IPathContext;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.impl.DefaultGeneratorContext;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The template generator. A template is text with directives in [! ... !]:
 * <pre>
 * [!CODE!] ... [!ENDCODE!]        only this text is generated when the code tag is used
 * [!AUTOSPACING "ON"!]            lines holding only directives and blanks leave no trace ("OFF" ends it)
 * [!"xpath"!]                     the string value of the expression
 * [!IF "xpath"!] [!ELSEIF "xpath"!] [!ELSE!] [!ENDIF!]
 * [!LOOP "xpath"!] ... [!ENDLOOP!]     once per selected node, with that node as context
 * [!SELECT "xpath"!] ... [!ENDSELECT!] with the first selected node as context
 * [!VAR "name" = "xpath"!]        sets $name to the string value of the expression
 * [!ERROR "text"!] [!WARNING "text"!] [!INFO "text"!]   messages of the run
 * [!SKIPFILE!]                    no file is written for this template
 * [!/* comment *&#47;!]
 * </pre>
 */
public class DefaultGenerator implements IGenerator {
    private static final Pattern QUOTED = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern VAR_REF = Pattern.compile("\\$([A-Za-z_][\\w.-]*)");

    private boolean m_useCodeTag = true;
    private String m_lineFeed = System.lineSeparator();
    private DefaultGeneratorContext m_context;

    public DefaultGenerator() {
    }

    @Override
    public void setUseCodeTag(boolean useCodeTag) {
        m_useCodeTag = useCodeTag;
    }

    @Override
    public void setLineFeed(String lineFeed) {
        m_lineFeed = lineFeed;
    }

    @Override
    public DefaultGeneratorContext initContext(XPathContext context) {
        m_context = new DefaultGeneratorContext(context);
        return m_context;
    }

    @Override
    public DefaultGeneratorContext getContext() {
        return m_context;
    }

    /** Creates the directory (and its parents) if it does not exist. */
    public static void mkdir(File dir, OperationStatus status) {
        if (dir == null || dir.isDirectory()) {
            return;
        }
        if (!dir.mkdirs() && !dir.isDirectory()) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(dir.getAbsolutePath()));
        }
    }

    @Override
    public String evalTextWithCode(String text) throws InvalidOperationException {
        if (m_context == null) {
            throw new InvalidOperationException(GeneratorOperationStatus.GENERATOR_NOT_INITIALIZED());
        }
        List<Object> tokens = tokenize(text.replace("\r\n", "\n").replace('\r', '\n'));
        tokens = applyCodeTag(tokens);
        tokens = applyAutospacing(tokens);
        int[] pos = { 0 };
        List<Item> items = parse(tokens, pos, new String[0]);
        // Variables the template reads are taken over from the starting context into loop contexts.
        Map<String, Object> vars = new LinkedHashMap<>();
        Matcher m = VAR_REF.matcher(text);
        while (m.find()) {
            Object v = m_context.readVariable(m.group(1));
            if (v != null) {
                vars.put(m.group(1), v);
            }
        }
        StringBuilder out = new StringBuilder();
        run(items, m_context.getRootContext(), vars, out);
        return out.toString();
    }

    // ---- tokens: String for text, Dir for directives

    private static final class Dir {
        final String keyword;
        final List<String> args = new ArrayList<>();
        final boolean output;

        Dir(String content) {
            String c = content.trim();
            if (c.startsWith("/*")) {
                keyword = "COMMENT";
                output = false;
            } else if (c.startsWith("\"")) {
                keyword = "EXPR";
                args.add(c.substring(1, c.lastIndexOf('"') > 0 ? c.lastIndexOf('"') : c.length()));
                output = true;
            } else {
                int sp = 0;
                while (sp < c.length() && Character.isLetterOrDigit(c.charAt(sp))) sp++;
                keyword = c.substring(0, sp).toUpperCase();
                Matcher m = QUOTED.matcher(c.substring(sp));
                while (m.find()) {
                    args.add(m.group(1).replace("\\\"", "\""));
                }
                output = false;
            }
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }
    }

    private static List<Object> tokenize(String text) throws InvalidOperationException {
        List<Object> tokens = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int start = text.indexOf("[!", i);
            if (start < 0) {
                tokens.add(text.substring(i));
                break;
            }
            if (start > i) {
                tokens.add(text.substring(i, start));
            }
            int end = findEnd(text, start + 2);
            if (end < 0) {
                throw new InvalidOperationException(GeneratorOperationStatus.TEMPLATE_ERROR("template", "unterminated [! at offset " + start));
            }
            tokens.add(new Dir(text.substring(start + 2, end)));
            i = end + 2;
        }
        return tokens;
    }

    /** End of a directive: the first !] outside quotes and comments. */
    private static int findEnd(String text, int from) {
        boolean inQuote = false;
        if (text.startsWith("/*", skipBlanks(text, from))) {
            int c = text.indexOf("*/", from);
            return c < 0 ? -1 : text.indexOf("!]", c);
        }
        for (int i = from; i < text.length() - 1; i++) {
            char ch = text.charAt(i);
            if (ch == '"' && text.charAt(i - 1) != '\\') {
                inQuote = !inQuote;
            } else if (!inQuote && ch == '!' && text.charAt(i + 1) == ']') {
                return i;
            }
        }
        return -1;
    }

    private static int skipBlanks(String text, int i) {
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) i++;
        return i;
    }

    /** With the code tag in use only tokens between CODE and ENDCODE stay; the tags themselves go. */
    private List<Object> applyCodeTag(List<Object> tokens) {
        List<Object> out = new ArrayList<>();
        boolean inCode = !m_useCodeTag;
        for (Object t : tokens) {
            if (t instanceof Dir && "CODE".equals(((Dir) t).keyword)) {
                inCode = true;
            } else if (t instanceof Dir && "ENDCODE".equals(((Dir) t).keyword)) {
                inCode = !m_useCodeTag;
            } else if (inCode) {
                out.add(t);
            }
        }
        // the line break right after [!CODE!] and right before [!ENDCODE!] belongs to the tags
        if (m_useCodeTag || hasCodeTag(tokens)) {
            trimTagBreaks(out, tokens);
        }
        return out;
    }

    private static boolean hasCodeTag(List<Object> tokens) {
        for (Object t : tokens) {
            if (t instanceof Dir && "CODE".equals(((Dir) t).keyword)) {
                return true;
            }
        }
        return false;
    }

    private static void trimTagBreaks(List<Object> out, List<Object> tokens) {
        for (int i = 0; i < tokens.size() - 1; i++) {
            Object t = tokens.get(i);
            Object next = tokens.get(i + 1);
            if (t instanceof Dir && "CODE".equals(((Dir) t).keyword) && next instanceof String && ((String) next).startsWith("\n")) {
                replaceIdentity(out, next, ((String) next).substring(1));
            }
            if (next instanceof Dir && "ENDCODE".equals(((Dir) next).keyword) && t instanceof String && ((String) t).endsWith("\n")) {
                String s = (String) t;
                replaceIdentity(out, t, s.substring(0, s.length() - 1));
            }
        }
    }

    private static void replaceIdentity(List<Object> list, Object old, Object neu) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == old) {
                list.set(i, neu);
                return;
            }
        }
    }

    /**
     * With AUTOSPACING on, a line that holds directives but no output directive and only blanks
     * as text is dropped together with its line break.
     */
    private static List<Object> applyAutospacing(List<Object> tokens) {
        // split into lines of pieces; a line break is kept as the last piece "\n" of its line
        List<List<Object>> lines = new ArrayList<>();
        List<Object> line = new ArrayList<>();
        for (Object t : tokens) {
            if (t instanceof String) {
                String s = (String) t;
                int i = 0;
                int nl;
                while ((nl = s.indexOf('\n', i)) >= 0) {
                    if (nl > i) line.add(s.substring(i, nl));
                    line.add("\n");
                    lines.add(line);
                    line = new ArrayList<>();
                    i = nl + 1;
                }
                if (i < s.length()) line.add(s.substring(i));
            } else {
                line.add(t);
            }
        }
        lines.add(line);
        List<Object> out = new ArrayList<>();
        boolean on = false;
        for (List<Object> l : lines) {
            boolean hasDir = false;
            boolean controlOnly = true;
            for (Object p : l) {
                if (p instanceof Dir) {
                    Dir d = (Dir) p;
                    hasDir = true;
                    if (d.output) controlOnly = false;
                    if ("AUTOSPACING".equals(d.keyword)) on = !"OFF".equalsIgnoreCase(d.arg(0).trim());
                } else if (!((String) p).trim().isEmpty()) {
                    controlOnly = false;
                }
            }
            boolean drop = on && hasDir && controlOnly;
            for (Object p : l) {
                if (p instanceof Dir || !drop) out.add(p);
            }
        }
        return out;
    }

    // ---- syntax tree

    private interface Item {
    }

    private static final class Text implements Item {
        final String text;

        Text(String text) {
            this.text = text;
        }
    }

    private static final class Simple implements Item {
        final Dir dir;

        Simple(Dir dir) {
            this.dir = dir;
        }
    }

    private static final class Block implements Item {
        final Dir dir;
        final List<Dir> branches = new ArrayList<>();
        final List<List<Item>> bodies = new ArrayList<>();

        Block(Dir dir) {
            this.dir = dir;
        }
    }

    private List<Item> parse(List<Object> tokens, int[] pos, String[] stops) throws InvalidOperationException {
        List<Item> items = new ArrayList<>();
        while (pos[0] < tokens.size()) {
            Object t = tokens.get(pos[0]);
            if (t instanceof String) {
                items.add(new Text((String) t));
                pos[0]++;
                continue;
            }
            Dir d = (Dir) t;
            for (String stop : stops) {
                if (stop.equals(d.keyword)) {
                    return items;
                }
            }
            pos[0]++;
            switch (d.keyword) {
            case "IF": {
                Block b = new Block(d);
                Dir branch = d;
                while (true) {
                    b.branches.add(branch);
                    b.bodies.add(parse(tokens, pos, new String[] { "ELSEIF", "ELSE", "ENDIF" }));
                    if (pos[0] >= tokens.size()) throw syntax("ENDIF missing");
                    branch = (Dir) tokens.get(pos[0]++);
                    if ("ENDIF".equals(branch.keyword)) break;
                }
                items.add(b);
                break;
            }
            case "LOOP":
            case "SELECT": {
                Block b = new Block(d);
                String end = "END" + d.keyword;
                b.branches.add(d);
                b.bodies.add(parse(tokens, pos, new String[] { end }));
                if (pos[0] >= tokens.size()) throw syntax(end + " missing");
                pos[0]++;
                items.add(b);
                break;
            }
            case "ELSEIF":
            case "ELSE":
            case "ENDIF":
            case "ENDLOOP":
            case "ENDSELECT":
                throw syntax(d.keyword + " without its opening directive");
            default:
                items.add(new Simple(d));
            }
        }
        return items;
    }

    private InvalidOperationException syntax(String msg) {
        return new InvalidOperationException(GeneratorOperationStatus.TEMPLATE_ERROR(m_context.getTemplateName(), msg));
    }

    // ---- execution

    private void run(List<Item> items, IPathContext ctx, Map<String, Object> vars, StringBuilder out) throws InvalidOperationException {
        for (Item item : items) {
            if (item instanceof Text) {
                out.append(((Text) item).text.replace("\n", m_lineFeed));
            } else if (item instanceof Simple) {
                runSimple(((Simple) item).dir, ctx, vars, out);
            } else {
                Block b = (Block) item;
                if ("IF".equals(b.dir.keyword)) {
                    for (int i = 0; i < b.branches.size(); i++) {
                        Dir br = b.branches.get(i);
                        if ("ELSE".equals(br.keyword) || m_context.getBoolean(ctx, br.arg(0))) {
                            run(b.bodies.get(i), ctx, vars, out);
                            break;
                        }
                    }
                } else {
                    List<INode> nodes = m_context.getNodes(ctx, b.dir.arg(0));
                    if ("SELECT".equals(b.dir.keyword) && nodes.size() > 1) {
                        nodes = nodes.subList(0, 1);
                    }
                    for (INode node : nodes) {
                        Map<String, Object> inner = new LinkedHashMap<>(vars);
                        run(b.bodies.get(0), m_context.createContext(node, inner), inner, out);
                    }
                }
            }
        }
    }

    private void runSimple(Dir d, IPathContext ctx, Map<String, Object> vars, StringBuilder out) throws InvalidOperationException {
        String template = m_context.getTemplateName();
        switch (d.keyword) {
        case "EXPR":
            out.append(m_context.getString(ctx, d.arg(0)));
            break;
        case "VAR": {
            String name = d.arg(0);
            String value = d.args.size() > 1 ? m_context.getString(ctx, d.arg(1)) : "";
            vars.put(name, value);
            m_context.setVariable(name, value);
            if (ctx instanceof XPathContext) {
                ((XPathContext) ctx).setVariable(name, value);
            }
            break;
        }
        case "ERROR":
            m_context.addMessage(GeneratorOperationStatus.TEMPLATE_ERROR(template, d.arg(0)));
            break;
        case "WARNING":
            m_context.addMessage(GeneratorOperationStatus.TEMPLATE_WARNING(template, d.arg(0)));
            break;
        case "INFO":
            m_context.addMessage(GeneratorOperationStatus.TEMPLATE_INFO(template, d.arg(0)));
            break;
        case "SKIPFILE":
            m_context.setSkipFile(true);
            break;
        case "COMMENT":
        case "AUTOSPACING":
        case "CODE":
        case "ENDCODE":
            break;
        default:
            throw syntax("unknown directive " + d.keyword);
        }
    }
}
