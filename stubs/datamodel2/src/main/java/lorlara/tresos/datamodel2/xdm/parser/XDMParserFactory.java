/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.xdm.parser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableSchemaNode;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.parser.ParserCacheManager;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The stand-in's own XML format for schemas and configuration data (*.xdm):
 * <pre>
 * &lt;xdm version="1"&gt;
 *   &lt;node class="container" name="AUTOSAR" type="AUTOSAR"&gt;
 *     &lt;a name="DESC"&gt;&lt;v&gt;text&lt;/v&gt;&lt;/a&gt;       one &lt;v&gt; per attribute value
 *     &lt;value&gt;42&lt;/value&gt;                      the value of a variable or reference
 *     &lt;node ...&gt;...&lt;/node&gt;                   child nodes, in order
 *   &lt;/node&gt;
 * &lt;/xdm&gt;
 * </pre>
 * The class is one of container, list, choice, variable, reference (data nodes) or the same
 * with "-schema" appended (schema nodes).
 */
public class XDMParserFactory {
    public static final ContentType CONTENT_TYPE_XDM = new ContentType("xdm");

    private static final String ROOT = "xdm";
    private static final String NODE = "node";

    /** A resource of the stand-in's format for the URI. */
    public static AbstractResource createResource(URI uri, ContentType type) {
        return new XDMResource(uri, type);
    }

    /** A resource read from and written to *.xdm files. */
    private static final class XDMResource extends AbstractResource {
        XDMResource(URI uri, ContentType type) {
            super(uri, type);
        }

        @Override
        public void load(OperationStatus status) {
            for (INode child : getRootNode().getChilds()) {
                getRootNode().removeChild(child, status);
            }
            for (File file : getURI().getFiles()) {
                for (INode node : read(file, status)) {
                    getRootNode().addChild(node, status);
                }
            }
        }

        @Override
        public void save(OperationStatus status) {
            write(getRootNode().getChilds(), getURI().getFile(), status);
        }
    }

    // ---- reading

    /** The top nodes of a file (not attached to any parent). */
    public static List<INode> read(File file, OperationStatus status) {
        List<INode> nodes = new ArrayList<>();
        try {
            String key = file.getAbsolutePath() + "@" + file.lastModified();
            Document doc = (Document) ParserCacheManager.INSTANCE.get(key);
            if (doc == null) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                f.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
                doc = f.newDocumentBuilder().parse(file);
                ParserCacheManager.INSTANCE.put(key, doc);
            }
            Element root = doc.getDocumentElement();
            if (!ROOT.equals(root.getTagName())) {
                status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file.getPath()));
                return nodes;
            }
            for (Element e : elements(root, NODE)) {
                INode node = build(e, status);
                if (node != null) {
                    nodes.add(node);
                }
            }
        } catch (Exception e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file.getPath()), e);
        }
        return nodes;
    }

    private static INode build(Element e, OperationStatus status) {
        String type = e.getAttribute("type");
        INode node = create(e.getAttribute("class"), e.getAttribute("name"), type.isEmpty() ? null : type);
        if (node == null) {
            status.addStatus(GeneratorOperationStatus.UNKNOWN_CONTENT_TYPE(e.getAttribute("class")));
            return null;
        }
        for (Element a : elements(e, "a")) {
            List<String> values = new ArrayList<>();
            for (Element v : elements(a, "v")) {
                values.add(v.getTextContent());
            }
            setAttribute(node, a.getAttribute("name"), values.toArray(new String[0]), status);
        }
        for (Element v : elements(e, "value")) {
            if (node instanceof VariableDataNode) {
                ((VariableDataNode) node).setValue(v.getTextContent(), status);
            }
        }
        for (Element c : elements(e, NODE)) {
            INode child = build(c, status);
            if (child != null) {
                node.addChild(child, status);
            }
        }
        return node;
    }

    /** A new node of the given class (see the class comment), or null for an unknown class. */
    public static INode create(String nodeClass, String name, String type) {
        switch (nodeClass) {
        case "container": return new ContainerDataNode(name, type);
        case "list": return new ListDataNode(name, type);
        case "choice": return new ChoiceDataNode(name, type);
        case "variable": return new VariableDataNode(name, type);
        case "reference": return new ReferenceDataNode(name, type);
        case "container-schema": return new ContainerSchemaNode(name, type);
        case "list-schema": return new ListSchemaNode(name, type);
        case "choice-schema": return new ChoiceSchemaNode(name, type);
        case "variable-schema": return new VariableSchemaNode(name, type);
        case "reference-schema": return new ReferenceSchemaNode(name, type);
        default: return null;
        }
    }

    /** The class name of a node in the format (see the class comment). */
    public static String classOf(INode node) {
        if (node instanceof ChoiceSchemaNode) return "choice-schema";
        if (node instanceof ContainerSchemaNode) return "container-schema";
        if (node instanceof ListSchemaNode) return "list-schema";
        if (node instanceof ReferenceSchemaNode) return "reference-schema";
        if (node instanceof VariableSchemaNode) return "variable-schema";
        if (node instanceof ChoiceDataNode) return "choice";
        if (node instanceof ContainerDataNode) return "container";
        if (node instanceof ListDataNode) return "list";
        if (node instanceof ReferenceDataNode) return "reference";
        if (node instanceof VariableDataNode) return "variable";
        return "container";
    }

    /** Sets an attribute from its string values; custom data and variant conditions get their own kinds. */
    public static void setAttribute(INode node, String name, String[] values, OperationStatus status) {
        if (IAutosarConstants.ATTR_CUSTOM_DATA.equals(name)) {
            node.setAttribute(new CustomDataAttribute(values), status);
        } else if (VariantAttribute.NAME.equals(name)) {
            node.setAttribute(new VariantAttribute(values), status);
        } else {
            node.setAttribute(name, values, status);
        }
    }

    private static List<Element> elements(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    // ---- writing

    /** Writes the nodes (with their subtrees) to the file. */
    public static void write(List<INode> nodes, File file, OperationStatus status) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement(ROOT);
            root.setAttribute("version", "1");
            doc.appendChild(root);
            for (INode node : nodes) {
                root.appendChild(toElement(doc, node));
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file.getPath()), e);
        }
    }

    private static Element toElement(Document doc, INode node) {
        Element e = doc.createElement(NODE);
        e.setAttribute("class", classOf(node));
        e.setAttribute("name", node.getName() == null ? "" : node.getName());
        if (node.getNodeType() != null) {
            e.setAttribute("type", node.getNodeType());
        }
        for (IAttribute attr : node.getAttributes()) {
            String[] values;
            try {
                values = attr.getValues(node);
            } catch (Exception ex) {
                continue;
            }
            Element a = doc.createElement("a");
            a.setAttribute("name", attr.getName());
            for (String v : values == null ? new String[0] : values) {
                Element ve = doc.createElement("v");
                ve.setTextContent(v == null ? "" : v);
                a.appendChild(ve);
            }
            e.appendChild(a);
        }
        if (node instanceof VariableDataNode && valueOf(node) != null) {
            Element v = doc.createElement("value");
            v.setTextContent(valueOf(node));
            e.appendChild(v);
        }
        for (INode child : node.getChilds()) {
            e.appendChild(toElement(doc, child));
        }
        return e;
    }

    // ---- copying

    /** A detached deep copy of the node, leaving out the nodes to skip. */
    public static INode copy(INode node, Set<INode> skip, OperationStatus status) {
        INode copy = create(classOf(node), node.getName(), node.getNodeType());
        for (IAttribute attr : node.getAttributes()) {
            copy.setAttribute((IAttribute) attr.clone(), status);
        }
        if (copy instanceof VariableDataNode && valueOf(node) != null) {
            ((VariableDataNode) copy).setValue(valueOf(node), status);
        }
        for (INode child : node.getChilds()) {
            if (skip == null || !skip.contains(child)) {
                copy.addChild(copy(child, skip, status), status);
            }
        }
        return copy;
    }

    /** The value of a node, or null when it has none or it cannot be read. */
    public static String valueOf(INode node) {
        try {
            return node.getValue();
        } catch (Exception e) {
            return null;
        }
    }
}
