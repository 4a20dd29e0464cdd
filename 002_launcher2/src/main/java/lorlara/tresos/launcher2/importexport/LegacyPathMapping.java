/*
 * Path mapping whose schema mapping links each module name to a full schema path, taken from the
 * first schema node of every data registration of every registered module. The mapping text is
 * passed to the base class from the pathMapping property.
 */
package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.Map;

/**
 * A legacy path mapping that works with schema paths using module names.
 */
public class LegacyPathMapping extends AbstractPathMapping
{
    /**
     * properties must not be null; a missing pathMapping key passes null to the base constructor.
     */
    public LegacyPathMapping(List<AbstractResource> sources, DataModel targetModel, Map<String, String> properties)
    {
        super(sources, targetModel, properties.get("pathMapping"));
    }

    @Override
    protected void initSchemaMapping(OperationStatus status)
    {
        for (ModuleRegistry module : ModuleRegistry.getModuleRegistrations())
        {
            String moduleId = module.getId();
            for (DataRegistry data : DataRegistry.getDataRegistrations(moduleId))
            {
                // Only the first schema node is used; a data registration with no schema nodes
                // would make this index fail.
                DataRegistry.Path schemaNode = data.getSchemaNodes()[0];
                String schemaPath = schemaNode.getPath();
                // The module name is the text after the last slash, so "/a/b/Foo" maps Foo to
                // "/a/b/Foo"; a path without a slash maps to itself.
                String moduleName = schemaPath.substring(schemaPath.lastIndexOf('/') + 1);
                addSchemaMapping(moduleName, schemaPath);
            }
        }
    }
}
