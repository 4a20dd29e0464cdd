/*
 * Example module plug-in: stands in for a real module plug-in. Reads and writes the xdm configuration
 * files for the typed command legacy.
 */
package lorlara.tresos.example.module;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.DataModelLoadSaveUtility;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.generator.AbstractLegacyHandler;
import lorlara.tresos.launcher2.generator.ECUCGeneratorLegacy;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Loads xdm files into the legacy generator's model (merging their data trees into it and binding
 * the module configurations to the schemas loaded before), and saves the model's data trees.
 */
public class ExampleLegacyHandler extends AbstractLegacyHandler {

    @Override
    public ContentType[] getReadableContentTypes() {
        return new ContentType[] { XDMParserFactory.CONTENT_TYPE_XDM };
    }

    @Override
    public ContentType[] getWriteableContentTypes() {
        return new ContentType[] { XDMParserFactory.CONTENT_TYPE_XDM };
    }

    @Override
    public Map<String, String> getParserOptionDescriptions() {
        return new HashMap<>();
    }

    @Override
    public void load(ECUCGeneratorLegacy generator, DataModel datamodel, URI url, ContentType contentType,
            Map<String, String> options, OperationStatus status) {
        AbstractResource resource = ASLoadSaveUtility.load(url, datamodel, options, contentType, status);
        if (resource == null || !status.isOk()) {
            return;
        }
        DataModelLoadSaveUtility.importNodes(datamodel.getRootNode(), resource.getRootNode().getChilds(), datamodel, null,
                null, status);
        ResourceManager.INSTANCE.removeResource(url, OperationStatus.getOkStatus());
        for (ContainerDataNode config : ModuleConfiguration.getAll(datamodel, status)) {
            config.bindSchema(status);
        }
    }

    @Override
    public Map<String, String> save(ECUCGeneratorLegacy generator, DataModel datamodel, File targetFile,
            ContentType contentType, Map<String, String> options, OperationStatus status) {
        List<INode> dataTrees = new ArrayList<>();
        for (INode top : datamodel.getRootNode().getChilds()) {
            if (!(top instanceof ISchemaNode)) {
                dataTrees.add(top);
            }
        }
        XDMParserFactory.write(dataTrees, targetFile, status);
        return status.isOk() ? options : null;
    }

    @Override
    public Map<String, String> getWriterOptions(boolean isVerbose) {
        return new HashMap<>();
    }
}
