/*
 * Example module plug-in: stands in for a real module plug-in. The template addition of the importer/exporter of
 * the module Example.
 */
package lorlara.tresos.example.module;

import java.io.File;
import java.util.Collections;
import java.util.List;

import lorlara.tresos.datamodel2.data.adapter.MapAdapter;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.importexport.template.AbstractImporterExporterTemplateAddition;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Enters the importer/exporter by its name under ImporterExporterAdditions/AutosarImportersExporters of the project
 * preferences, where the preferences are saved from to its own file; it has no settings of its own.
 */
public class ExampleImporterExporterTemplateAddition extends AbstractImporterExporterTemplateAddition {

    static final String TYPE = "AutosarImportersExporters";

    @Override
    public void dispose() {
        // nothing held
    }

    @Override
    public void readPreferences(ConfigurationProject project, OperationStatus status) {
        // no settings of its own
    }

    /** Entries are added and removed with flag 32, as the launcher adds its preference entries (no change to save). */
    @Override
    public void storePreferences(ConfigurationProject project, OperationStatus status) {
        INode additions = MapAdapter.getChild(project.getPreferences().getPreferencesDataRoot(status),
                "ImporterExporterAdditions", 0, status);
        INode list = MapAdapter.getChild(additions, TYPE, 0, status);
        if (additions != null && list == null) {
            list = new ListDataNode(TYPE, "LIST");
            additions.addChild(list, 32, status);
        }
        String name = getImporterExporterTemplate().getName();
        if (list != null && MapAdapter.getChild(list, name, 0, status) == null) {
            list.addChild(new ContainerDataNode(name, "CONTAINER"), 32, status);
        }
    }

    @Override
    public void deletePreferences(ConfigurationProject project, OperationStatus status) {
        INode list = MapAdapter.getChild(MapAdapter.getChild(project.getPreferences().getPreferencesDataRoot(status),
                "ImporterExporterAdditions", 0, status), TYPE, 0, status);
        INode entry = list == null ? null : MapAdapter.getChild(list, getImporterExporterTemplate().getName(), 0, status);
        if (entry != null) {
            list.removeChild(entry, 32, status);
        }
    }

    @Override
    public String[] validate() {
        return null;
    }

    @Override
    protected void update(AbstractTemplateAddition original) {
        // no settings of its own
    }

    /** The properties file of the importer/exporter (see ExampleImporterExporter). */
    @Override
    public List<String> getInvolvedFilenames(OperationStatus status) {
        ConfigurationProject project = getProject();
        return project == null ? Collections.<String>emptyList() : Collections.singletonList(
                new File(project.getProjectPath(), getImporterExporterTemplate().getName() + ".properties").getPath());
    }
}
