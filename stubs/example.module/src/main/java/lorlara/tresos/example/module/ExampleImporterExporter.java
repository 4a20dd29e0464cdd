/*
 * Example module plug-in: stands in for a real module plug-in. The importer/exporter of the module Example.
 */
package lorlara.tresos.example.module;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Exports the parameter values of the project's Example configurations to a properties file in the
 * project, and imports them back. The file is named after the importer/exporter template
 * (&lt;name&gt;.properties); each line is config/container/.../parameter=value. On import, missing
 * list elements are made from the schema.
 */
public class ExampleImporterExporter extends AbstractImporterExporter {

    static final String MODULE_ID = "Example";

    @Override
    protected Feature getFeature() {
        return Feature.BASE;
    }

    @Override
    protected INode[] doRun(int flag, IProgressMonitor monitor, OperationStatus status) {
        File file = new File(getConfigurationProject().getProjectPath(), getImporterExporterTemplate().getName() + ".properties");
        if (flag == MODE_EXPORT) {
            export(file, status);
            return null;
        }
        if (!file.exists() && ProjectManager.isCreatingProject()) {
            return null; // the project wizard's run of a new project's importers: nothing exported to import yet
        }
        return importValues(file, status);
    }

    private List<ModuleConfiguration> getConfigurations() {
        List<ModuleConfiguration> result = new ArrayList<>();
        ConfigurationProject project = getConfigurationProject();
        for (ModuleConfiguration config : project.getModuleConfigurations()) {
            if (MODULE_ID.equals(config.getModule().getId()) && config.isLoaded()) {
                result.add(config);
            }
        }
        return result;
    }

    private void export(File file, OperationStatus status) {
        Map<String, String> values = new TreeMap<>();
        for (ModuleConfiguration config : getConfigurations()) {
            IDataNode[] nodes = config.getConfigurationNodes(status);
            if (nodes == null || !status.isOk()) {
                return;
            }
            for (IDataNode node : nodes) {
                collect(node, config.getName(), values);
            }
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.ISO_8859_1)) {
            out.write("# parameter values of the Example module configurations\n");
            for (Map.Entry<String, String> e : values.entrySet()) {
                out.write(escape(e.getKey()) + "=" + escape(e.getValue()) + "\n");
            }
        } catch (IOException e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file.getPath()), e);
        }
    }

    private static void collect(INode node, String path, Map<String, String> values) {
        for (INode child : node.getChilds()) {
            String childPath = path + "/" + child.getName();
            if (child instanceof VariableDataNode) {
                try {
                    String value = child.getValue();
                    if (value != null) {
                        values.put(childPath, value);
                    }
                } catch (InvalidOperationException e) {
                    // a value that can't be read is left out
                }
            } else {
                collect(child, childPath, values);
            }
        }
    }

    /** Escapes what a properties file gives a meaning to (read back by Properties.load). */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            case ' ': case '=': case ':': case '#': case '!': sb.append('\\').append(c); break;
            default:
                if (c < 0x20 || c > 0xff) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    private INode[] importValues(File file, OperationStatus status) {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            status.addStatus(GeneratorOperationStatus.CANNOT_OPEN_FILE(file.getPath()), e);
            return null;
        }
        Set<INode> changed = new LinkedHashSet<>();
        for (ModuleConfiguration config : getConfigurations()) {
            IDataNode[] nodes = config.getConfigurationNodes(status);
            if (nodes == null || !status.isOk()) {
                return null;
            }
            String prefix = config.getName() + "/";
            for (String key : new TreeMap<>(values).keySet().toArray(new String[0])) {
                if (!key.startsWith(prefix)) {
                    continue;
                }
                for (IDataNode node : nodes) {
                    if (set(node, key.substring(prefix.length()).split("/"), values.getProperty(key), status)) {
                        changed.add(node);
                    }
                }
                if (!status.isOk()) {
                    return null;
                }
            }
        }
        return changed.toArray(new INode[0]);
    }

    /** Sets the value of the parameter at the path below the node; list elements are made where missing. */
    private static boolean set(IDataNode node, String[] path, String value, OperationStatus status) {
        INode current = node;
        for (int i = 0; i < path.length; i++) {
            INode next = null;
            for (INode child : current.getChilds()) {
                if (path[i].equals(child.getName())) {
                    next = child;
                    break;
                }
            }
            if (next == null && current instanceof ListDataNode && i < path.length - 1) {
                next = newListElement((ListDataNode) current, path[i], status);
            }
            if (next == null) {
                return false;
            }
            current = next;
        }
        if (!(current instanceof VariableDataNode)) {
            return false;
        }
        ((VariableDataNode) current).setValue(value, status);
        return true;
    }

    private static INode newListElement(ListDataNode list, String name, OperationStatus status) {
        ISchemaNode schema = list.getBoundSchemaNode();
        if (!(schema instanceof ListSchemaNode) || ((ListSchemaNode) schema).getElementSchema() == null) {
            return null;
        }
        try {
            IDataNode element = ((ListSchemaNode) schema).getElementSchema().newDataNode(name, 0);
            list.addChild(element, status);
            element.bindSchema(status);
            element.sync(status);
            return element;
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return null;
        }
    }
}
