/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.schemarenderer;

import lorlara.tresos.datamodel2.data.node.ISchemaNode;

/** Tells a schema editor loader which nodes to hide, which elements to make and how to lay them out. */
public interface ISchemaLoaderStylesheet {

    /** True hides the schema node on the page. */
    <C, P> boolean filter(SchemaEditorLoader<C, P> loader, String pageName, ISchemaNode schemaNode);

    /** The element for the schema node, of the type the loader proposes; null leaves it to the next stylesheet. */
    <C, P> EditorLoaderElement<C, P> createElement(SchemaEditorLoader<C, P> loader, String pageName,
            ISchemaNode schemaNode, String type);

    /** Rearranges the page's elements once they are made. */
    <C, P> void layout(SchemaEditorLoader<C, P> loader, String pageName, EditorLoaderElement<C, P> element);

    /** Values the stylesheet gives an attribute of the data nodes of the schema node, or null. */
    String[] getDefaultDataAttribute(ISchemaNode schemaNode, String attribute);
}
