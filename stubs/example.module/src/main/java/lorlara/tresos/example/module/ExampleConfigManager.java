/*
 * Example module plug-in: stands in for a real module plug-in. The data manager of the module Example.
 */
package lorlara.tresos.example.module;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import lorlara.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import lorlara.tresos.datamodel2.asc.utility.internal.ElementsListNodeInternal;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ChoiceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.DataModelLoadSaveUtility;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.AbstractConfigManager;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Keeps the module configurations of the module Example in the project's model. A configuration
 * named N is the container /AUTOSAR/TOP-LEVEL-PACKAGES/N/ELEMENTS/N/N (ASPath:/N/N) made from the
 * module definition; its file (xdm) holds that package.
 */
public class ExampleConfigManager extends AbstractConfigManager {

    @Override
    public ContentType[] getSupportedContentTypes() {
        return new ContentType[] { XDMParserFactory.CONTENT_TYPE_XDM };
    }

    /** A new configuration node per module definition of the registration, in the package of the configuration's name. */
    @Override
    protected List<? extends IDataNode> doCreateModuleConfig(ModuleConfiguration moduleConfig, DataRegistry registration,
            boolean isImport, OperationStatus status) {
        ISchemaNode[] definitions = getSchemaNodes(moduleConfig, registration, status);
        if (definitions == null || !status.isOk()) {
            return null;
        }
        List<ContainerDataNode> created = new ArrayList<>();
        for (ISchemaNode definition : definitions) {
            ContainerDataNode pkg = ARPackageInternal.getOrCreate(getDataModel(moduleConfig), moduleConfig.getName(), status);
            if (pkg == null || !status.isOk()) {
                return null;
            }
            ContainerDataNode config = new ContainerDataNode(moduleConfig.getName(), IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION);
            config.setTemplate(definition);
            try {
                String definitionPath = definition.getPathOfNode("ASPath");
                config.setAttribute(IAttributeConstants.ATTR_DEF, new String[] { definitionPath }, status);
                config.setAttribute(IAutosarConstants.ATTR_DATA_DEFINITION, new String[] { definitionPath }, status);
            } catch (InvalidOperationException e) {
                status.addStatus(e.getStatus());
                return null;
            }
            ElementsListNodeInternal.addElement(pkg, config, status);
            if (!status.isOk()) {
                return null;
            }
            config.bindSchema(status);
            created.add(config);
        }
        return created;
    }

    /** The configuration made anew and the values of the other configuration put into it. */
    @Override
    protected List<? extends IDataNode> doCreateModuleConfig(ModuleConfiguration moduleConfig,
            ModuleConfiguration importConfiguration, DataRegistry registration, OperationStatus status) {
        IDataNode[] targets = doGetConfigNodes(moduleConfig, registration, status);
        if (targets == null || !status.isOk()) {
            return null;
        }
        if (importConfiguration == null || importConfiguration == moduleConfig) {
            return new ArrayList<>(List.of(targets));
        }
        IDataNode[] sources = importConfiguration.getConfigurationNodes(status);
        if (sources == null || !status.isOk()) {
            return null;
        }
        for (int i = 0; i < targets.length && i < sources.length; i++) {
            List<INode> copies = new ArrayList<>();
            for (INode child : sources[i].getChilds()) {
                copies.add(XDMParserFactory.copy(child, null, status));
            }
            DataModelLoadSaveUtility.importNodes(targets[i], copies, getDataModel(moduleConfig), null, null, status);
            targets[i].bindSchema(status);
        }
        return status.isOk() ? new ArrayList<>(List.of(targets)) : null;
    }

    /** Reads the file and puts its configurations of this module into the project's model (replacing older ones). */
    @Override
    protected List<? extends IDataNode> doLoadModuleConfig(URI uri, ModuleConfiguration moduleConfig,
            DataRegistry registration, Map<String, String> options, OperationStatus status) {
        DataModel model = getDataModel(moduleConfig);
        ISchemaNode[] definitions = getSchemaNodes(moduleConfig, registration, status);
        if (definitions == null || !status.isOk()) {
            return null;
        }
        AbstractResource resource = ASLoadSaveUtility.load(uri, model, options, null, status);
        if (resource == null || !status.isOk()) {
            return null;
        }
        DirtyAdapter.clearDirty(resource.getRootNode()); // what the file holds is the saved state
        List<ContainerDataNode> loaded = new ArrayList<>();
        try {
            for (ContainerDataNode config : lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration.getAll(resource, status)) {
                if (!config.getName().equals(moduleConfig.getName()) || !isOfDefinition(resource, config, definitions)) {
                    continue;
                }
                INode pkg = ARPackageInternal.getNextParentARPackage(config);
                ContainerDataNode target = ARPackageInternal.getOrCreate(model,
                        pkg != null ? pkg.getName() : moduleConfig.getName(), status);
                if (target == null || !status.isOk()) {
                    return null;
                }
                removeConfig(findConfig(target, config.getName()), false, status);
                detach(config, status);
                ElementsListNodeInternal.addElement(target, config, status);
                config.bindSchema(status);
                loaded.add(config);
            }
        } finally {
            ResourceManager.INSTANCE.removeResource(uri, OperationStatus.getOkStatus());
        }
        return status.isOk() ? loaded : null;
    }

    /** Writes the packages of the configuration's nodes to the file. */
    @Override
    protected List<? extends IDataNode> doSaveModuleConfig(URI uri, ModuleConfiguration moduleConfig,
            DataRegistry registration, OperationStatus status) {
        IDataNode[] configs = doGetConfigNodes(moduleConfig, registration, status);
        if (configs == null || !status.isOk()) {
            return null;
        }
        ContainerDataNode root = new ContainerDataNode(IAutosarConstants.NAME_AUTOSAR_ROOT, IAutosarConstants.NAME_AUTOSAR_ROOT);
        ListDataNode packages = new ListDataNode(IAutosarConstants.NAME_TOPLEVEL_PACKAGES, IAutosarConstants.NAME_TOPLEVEL_PACKAGES);
        root.addChild(packages, status);
        for (IDataNode config : configs) {
            INode pkg = ARPackageInternal.getNextParentARPackage(config);
            String pkgName = pkg != null ? pkg.getName() : moduleConfig.getName();
            ContainerDataNode pkgCopy = (ContainerDataNode) findChild(packages, pkgName);
            if (pkgCopy == null) {
                pkgCopy = new ContainerDataNode(pkgName, IAutosarConstants.TYPE_AR_PACKAGE);
                packages.addChild(pkgCopy, status);
            }
            INode copy = XDMParserFactory.copy(config, null, status);
            copy.removeAttribute(IAttributeConstants.ATTR_ENABLE, OperationStatus.getOkStatus()); // set by the project, not saved
            ElementsListNodeInternal.addElement(pkgCopy, copy, status);
        }
        if (!status.isOk()) {
            return null;
        }
        AbstractResource resource = uri.getResource(status);
        if (resource == null || !status.isOk()) {
            return null;
        }
        DataModelLoadSaveUtility.exportNodes(getRootNode(moduleConfig), List.of(root), resource, null, status);
        resource.save(status);
        ResourceManager.INSTANCE.removeResource(uri, OperationStatus.getOkStatus());
        return status.isOk() ? List.of(configs) : null;
    }

    /** Takes the configuration's nodes out of the model (with their packages once empty); deletes the file if asked. */
    @Override
    protected boolean doRemove(ModuleConfiguration moduleConfig, DataRegistry registration, boolean deleteFile,
            OperationStatus status) {
        IDataNode[] configs = doGetConfigNodes(moduleConfig, registration, status);
        if (configs != null) {
            for (IDataNode config : configs) {
                removeConfig(config, true, status);
            }
        }
        if (deleteFile) {
            File file = moduleConfig.getFile(OperationStatus.getOkStatus());
            if (file != null && file.isFile() && !file.delete()) {
                file.deleteOnExit();
            }
        }
        return false;
    }

    /** The module configurations of the model with the configuration's name made from a definition of the registration. */
    @Override
    protected IDataNode[] doGetConfigNodes(ModuleConfiguration moduleConfig, DataRegistry registration,
            OperationStatus status) {
        DataModel model = getDataModel(moduleConfig);
        ISchemaNode[] definitions = getSchemaNodes(moduleConfig, registration, OperationStatus.getOkStatus());
        if (model == null || definitions == null) {
            return new IDataNode[0];
        }
        List<IDataNode> result = new ArrayList<>();
        for (ContainerDataNode config : lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration.getAll(model, status)) {
            if (config.getName().equals(moduleConfig.getName()) && isOfDefinition(model, config, definitions)) {
                result.add(config);
            }
        }
        return result.toArray(new IDataNode[0]);
    }

    /** Whether the configuration is bound to, or names in DEF/DEFINITION, one of the definitions. */
    private static boolean isOfDefinition(DataModel model, ContainerDataNode config, ISchemaNode[] definitions) {
        ISchemaNode bound = config.getBoundSchemaNode();
        try {
            for (ISchemaNode definition : definitions) {
                if (bound == definition) {
                    return true;
                }
                String path = definition.getPathOfNode("ASPath");
                if (path.equals(config.getAttributeValueAsString(IAttributeConstants.ATTR_DEF))
                        || path.equals(config.getAttributeValueAsString(IAutosarConstants.ATTR_DATA_DEFINITION))) {
                    return bound == null;
                }
            }
        } catch (InvalidOperationException e) {
            return false;
        }
        return false;
    }

    private static IDataNode findConfig(ContainerDataNode pkg, String name) {
        INode elements = findChild(pkg, IAutosarConstants.NAME_ELEMENTS);
        INode wrapper = elements == null ? null : findChild(elements, name);
        INode config = wrapper == null ? null : findChild(wrapper, name);
        return config instanceof IDataNode ? (IDataNode) config : null;
    }

    private static INode findChild(INode parent, String name) {
        for (INode child : parent.getChilds()) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** Takes the node out of its parent, with its choice wrapper; with prune, a package left without elements goes too. */
    private static void removeConfig(IDataNode config, boolean prune, OperationStatus status) {
        if (config == null) {
            return;
        }
        INode child = config;
        INode parent = config.getParent();
        if (parent instanceof ChoiceDataNode) {
            child = parent;
            parent = parent.getParent();
        }
        if (parent == null) {
            return;
        }
        parent.removeChild(child, status);
        INode pkg = parent.getParent();
        if (prune && IAutosarConstants.NAME_ELEMENTS.equals(parent.getName()) && parent.getChilds().isEmpty() && pkg != null
                && IAutosarConstants.TYPE_AR_PACKAGE.equals(pkg.getNodeType()) && pkg.getChilds().size() == 1
                && pkg.getParent() != null) {
            pkg.getParent().removeChild(pkg, status);
        }
    }

    private static void detach(INode node, OperationStatus status) {
        if (node.getParent() != null) {
            node.getParent().removeChild(node, status);
        }
    }
}
