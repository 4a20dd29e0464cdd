/*
 * Example module plug-in: stands in for a real module plug-in. The schema manager of the module Example.
 */
package lorlara.tresos.example.module;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorlara.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.launcher2.project.AbstractSchemaManager;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Puts the module's schema files into a model and loads its pre- and recommended configurations
 * into new module configurations.
 */
public class ExampleSchemaManager extends AbstractSchemaManager {

    /** Loads the schema resources (all but those of pre/rec configurations) into the model, once per model. */
    @Override
    public void registerSchema(ModuleHandle moduleHandle, SchemaRegistry schemaReg, DataModel dataModel,
            OperationStatus status) {
        Set<SchemaRegistry.Resource> configResources = new HashSet<>();
        for (String name : schemaReg.getPreConfigurationNames()) {
            configResources.add(schemaReg.getPreConfiguration(name).getResource());
        }
        for (String name : schemaReg.getRecConfigurationNames()) {
            configResources.add(schemaReg.getRecConfiguration(name).getResource());
        }
        for (SchemaRegistry.Resource resource : schemaReg.getResources()) {
            if (configResources.contains(resource)) {
                continue;
            }
            URI uri = resource.getURI(status);
            if (uri == null || !status.isOk()) {
                return;
            }
            AbstractResource loaded = ASLoadSaveUtility.load(uri, dataModel, null, resource.getType(), status);
            if (loaded == null || !status.isOk()) {
                return;
            }
            for (INode top : new ArrayList<>(loaded.getRootNode().getChilds())) {
                merge(dataModel.getRootNode(), top, status);
            }
            ResourceManager.INSTANCE.removeResource(uri, status);
        }
    }

    /** Moves the schema node under parent; where parent has a schema node of its name, its children are merged into it. */
    private static void merge(INode parent, INode node, OperationStatus status) {
        for (INode child : parent.getChilds()) {
            if (child instanceof ISchemaNode && child.getName() != null && child.getName().equals(node.getName())) {
                for (INode grandChild : new ArrayList<>(node.getChilds())) {
                    merge(child, grandChild, status);
                }
                return;
            }
        }
        node.getParent().removeChild(node, status);
        parent.addChild(node, status);
    }

    @Override
    public boolean loadPreConfiguration(ModuleConfiguration moduleConfig, SchemaRegistry schemaReg,
            List<? extends IDataNode> flatStructureNodes, OperationStatus status) {
        String name = moduleConfig.getPreConfigName();
        if (name == null || name.isEmpty()) {
            name = getDefaultPreConfig(schemaReg);
        }
        return load(moduleConfig, name, name == null ? null : schemaReg.getPreConfiguration(name), flatStructureNodes, status);
    }

    @Override
    public boolean loadRecConfiguration(ModuleConfiguration moduleConfig, SchemaRegistry schemaReg,
            List<? extends IDataNode> flatStructureNodes, OperationStatus status) {
        String name = moduleConfig.getRecConfigName();
        if (name == null || name.isEmpty()) {
            name = schemaReg.getDefaultRecConfiguration();
        }
        return load(moduleConfig, name, name == null ? null : schemaReg.getRecConfiguration(name), flatStructureNodes, status);
    }

    /**
     * Without a name (none chosen, none default): nothing to load (true). A chosen one this schema does not have: false.
     * Otherwise the configuration replaces its module configuration stub in the list.
     */
    @SuppressWarnings("unchecked")
    private boolean load(ModuleConfiguration moduleConfig, String name, SchemaRegistry.PreRecConfiguration config,
            List<? extends IDataNode> nodes, OperationStatus status) {
        if (name == null || name.isEmpty()) {
            return true;
        }
        if (config == null) {
            return false;
        }
        for (IDataNode node : nodes) {
            if (!(node instanceof ContainerDataNode)) {
                return false;
            }
        }
        return config.load(getDataModel(moduleConfig), moduleConfig.getName(), (List<ContainerDataNode>) nodes, null,
                status);
    }

    /** The example module needs no licence of its own. */
    @Override
    public boolean isLicensed(ModuleHandle moduleHandle, SchemaRegistry modRegistry, OperationStatus status) {
        return true;
    }
}
