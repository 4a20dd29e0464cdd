/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.schemarenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

/** The plain stylesheet: hides nothing, makes the proposed elements, keeps their layout. */
public class DefaultSchemaLoaderStylesheet implements ISchemaLoaderStylesheet {

    private static class DefaultAttribute {
        final Class<?> schemaClass;
        final String nodeType;
        final String attribute;
        final String[] values;

        DefaultAttribute(Class<?> schemaClass, String nodeType, String attribute, String[] values) {
            this.schemaClass = schemaClass;
            this.nodeType = nodeType;
            this.attribute = attribute;
            this.values = values;
        }
    }

    private final List<DefaultAttribute> m_defaults = new ArrayList<>();
    private final Map<String, String> m_parameters = new HashMap<>();

    public DefaultSchemaLoaderStylesheet() {
    }

    /** Gives the data nodes of schema nodes of this class and node type (null: any) a default attribute. */
    protected void addDefaultDataAttribute(Class<?> schemaClass, String nodeType, String attribute, String[] values) {
        m_defaults.add(new DefaultAttribute(schemaClass, nodeType, attribute, values));
    }

    @Override
    public String[] getDefaultDataAttribute(ISchemaNode schemaNode, String attribute) {
        for (DefaultAttribute d : m_defaults) {
            if (d.attribute.equals(attribute) && d.schemaClass.isInstance(schemaNode)
                    && (d.nodeType == null || d.nodeType.equals(schemaNode.getNodeType()))) {
                return d.values.clone();
            }
        }
        return null;
    }

    /** Sets the parameters the stylesheet was registered with. */
    public void setParameters(Map<String, String> parameters) {
        m_parameters.putAll(parameters);
    }

    protected boolean getBooleanParameter(String name, boolean def) {
        String value = m_parameters.get(name);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    @Override
    public <C, P> boolean filter(SchemaEditorLoader<C, P> loader, String pageName, ISchemaNode schemaNode) {
        return false;
    }

    @Override
    public <C, P> EditorLoaderElement<C, P> createElement(SchemaEditorLoader<C, P> loader, String pageName,
            ISchemaNode schemaNode, String type) {
        OperationStatus status = OperationStatus.getOkStatus();
        EditorLoaderElement<C, P> element = loader.createElement(pageName, schemaNode, type, status);
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        return element;
    }

    @Override
    public <C, P> void layout(SchemaEditorLoader<C, P> loader, String pageName, EditorLoaderElement<C, P> element) {
    }
}
