/*
 * Customises the generic config editor's schema rendering on top of the default loader stylesheet.
 * Module definition containers are made non-editable by default. filter hides
 * CommonPublishedInformation nodes that lie inside a container, and, when the filter parameter is
 * on, also hides nodes whose first implementation config class is PublishedInformation.
 * createElement forces such nodes to render as labels. When infoTab is on, layout moves
 * CommonPublishedInformation groups on the "Default" page into an INFO tab and shows their
 * children as labels.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.node.AbstractVariableSchemaNode;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListSchemaNode;
import lorlara.tresos.datamodel2.ui.schemarenderer.DefaultSchemaLoaderStylesheet;
import lorlara.tresos.datamodel2.ui.schemarenderer.EditorLoaderElement;
import lorlara.tresos.datamodel2.ui.schemarenderer.SchemaEditorLoader;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

public class DefaultGenericConfigEditorStylesheet extends DefaultSchemaLoaderStylesheet {

  /**
   * Parameter names read through getBooleanParameter in the constructor.
   */
  public static final String PARAM_FILTER_PUBLISHED_INFORMATION = "filterPublishedInformation";
  public static final String PARAM_INFO_TAB = "infoTab";  

  public static final String COMMON_PUBLISHED_INFORMATION  = "CommonPublishedInformation";
  protected static final String VENDOR_API_INFIX           = "VendorApiInfix";
    
  protected static final String CONFIGCLASS_PUBLISHED_INFORMATION = "PublishedInformation";
  protected static final String CONFIGCLASS_PRE_COMPILE = "PRE-COMPILE" ;
  protected static final String CONFIGCLASS_LINK_TIME = "LINK" ;
  protected static final String CONFIGCLASS_POST_BUILD = "POST-BUILD" ;
  
  protected static final String TAB_PUBLISHED_INFORMATION = "INFO";
  

  private boolean m_filterPublishedInfo = false;
  private boolean m_infoTab = false;

  
  public DefaultGenericConfigEditorStylesheet() {
    super();
    // Containers of the module definition type get editable set to "false" unless their data says
    // otherwise.
    addDefaultDataAttribute(ContainerSchemaNode.class, IAutosarConstants.TYPE_MODULE_DEF, IAttributeConstants.ATTR_EDITABLE, new String[] { "false" });
    // Both switches are read once, at construction: infoTab defaults to true and
    // published-information filtering defaults to false.
    m_infoTab = getBooleanParameter(PARAM_INFO_TAB, true);
    m_filterPublishedInfo = getBooleanParameter(PARAM_FILTER_PUBLISHED_INFORMATION, false);
  }
  
  /**
   * Returning true hides the node on the page.
   */
  public <C, P> boolean filter(SchemaEditorLoader<C,P> loader, String pageName, ISchemaNode schemaNode) {
    
    String configClass  = getConfigClass(schemaNode);
    
    // get parent container
    INode containerNode = schemaNode;
    // Walks up from the node itself until it reaches a ContainerSchemaNode or a parent that is not
    // a schema node. For example, a variable whose parent is a container stops at that container.
    while (containerNode instanceof ISchemaNode && !(containerNode instanceof ContainerSchemaNode)) {
      containerNode = containerNode.getParent();
    }
       
    // stylesheet: don't show CommonPublishedInformation within a container
    if (containerNode instanceof ContainerSchemaNode && schemaNode.getName().equals(COMMON_PUBLISHED_INFORMATION)) {
      return true;
    }

    // feature: filter published information
    if (m_filterPublishedInfo && CONFIGCLASS_PUBLISHED_INFORMATION.equals(configClass)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Returns null when the implementation config class attribute is undefined, empty or throws
   * InvalidOperationException.
   */
  private String getConfigClass(ISchemaNode schemaNode) {
    try {
      if (schemaNode.getAttributeProperties(IAutosarConstants.ATTR_IMPLEMENTATIONCONFIGCLASS) == null) {
        // in case property is not defined, return null
        return null;
      }
      String[] classes = schemaNode.getAttributeValueAsStringArray(IAutosarConstants.ATTR_IMPLEMENTATIONCONFIGCLASS);
      if (classes == null || classes.length == 0) {
        return null;
      }
      // Only the first entry counts, so ["PublishedInformation", "PRE-COMPILE"] gives
      // PublishedInformation.
      return classes[0];
    } catch (InvalidOperationException e) {
      // no config class available
    }
    return null;
  }
  
  @Override
  public <C, P> EditorLoaderElement<C, P> createElement(SchemaEditorLoader<C,P> loader, String pageName, ISchemaNode schemaNode, String type) {
    
    String configClass  = getConfigClass(schemaNode);
    if (CONFIGCLASS_PUBLISHED_INFORMATION.equals(configClass)) {
      //force type LABEL for published information
      OperationStatus status = OperationStatus.getOkStatus();
      // The requested type is replaced with "LABEL". Errors are logged, but the loader's element
      // is still returned as it is.
      EditorLoaderElement<C,P> element = loader.createElement(pageName, schemaNode, "LABEL", status);
      if (!status.isOk()) {
        ErrorLog.INSTANCE.log(status);
      }
      return element;
      
    }
    // Nodes of any other config class keep the requested type through the default stylesheet.
    return super.createElement(loader, pageName, schemaNode, type);
    
  }
  
  
  public <C, P> void layout(SchemaEditorLoader<C,P> loader, String pageName, EditorLoaderElement<C,P> element) {
    
    // The info tab is built only on the page named "Default".
    if (m_infoTab && "Default".equals(pageName)) {
      layoutInfoTab(loader, pageName, element);
    }
  }
   
  private <C, P> void layoutInfoTab(SchemaEditorLoader<C,P> loader, String pageName, EditorLoaderElement<C,P> element) {
    // Only direct children of the laid-out element are examined for CommonPublishedInformation
    // groups.
    ISchemaNode[] childNodes = loader.getChildNodes(element);
ISchemaNode[] nodes = childNodes;
int count = nodes.length;
for (int i = 0; i < count; i++) {
INode groupNode = nodes[i];

      // process only published information groups
      if (groupNode.getName().equals(COMMON_PUBLISHED_INFORMATION)) {
        // move group to the info tab
        OperationStatus s = OperationStatus.getOkStatus();
        EditorLoaderElement<C,P> group = loader.createGroup(pageName, (ISchemaNode)groupNode, s);
        // A group that cannot be created is skipped, and the loop goes on with the next child.
        if (group == null) {
          continue;
        }
        s = OperationStatus.getOkStatus();
        loader.addElement(pageName, element, group, -1, TAB_PUBLISHED_INFORMATION, -1, false, s);
        // The tab label and the child labels are added only when placing the group in the INFO tab
        // succeeded.
        if (s.isOk()) {
          // handle tab
          EditorLoaderElement<C,P> tab = loader.getTabElement(pageName, element, TAB_PUBLISHED_INFORMATION);
          if (tab != null) {
            // Overrides the tab's label with the localised info title.
            loader.setSchemaAttributeOverwrite(tab, IAttributeConstants.ATTR_LABEL, new String[] {Launcher2NLS.TITLE_INFO_TAB()});
          }
          // transform all elements to labels
          ISchemaNode[] groupChildNodes = loader.getChildNodes((ISchemaNode)groupNode);
ISchemaNode[] groupNodes = groupChildNodes;
int groupCount = groupNodes.length;
for (int j = 0; j < groupCount; j++) {
INode child = groupNodes[j];

            // Only variables and lists get labels; children of other node types are not added to
            // the moved group.
            if (child instanceof AbstractVariableSchemaNode || child instanceof ListSchemaNode) {
              s = OperationStatus.getOkStatus();
              EditorLoaderElement<C,P> label =  loader.createLabel(pageName, (ISchemaNode)child, s);
              // A failed label creation is skipped without logging its status.
              if (label != null) {
                s = OperationStatus.getOkStatus();
                loader.addElement(pageName, group, label, -1, TAB_PUBLISHED_INFORMATION, -1, false, s);
              }
            }            
          }                 
        } 
      }
    }
  } 
  
}
