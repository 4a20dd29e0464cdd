package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.generated.nls.DataModel2NLS;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.schemarenderer.ISchemaLoaderStylesheet;
import lorlara.tresos.datamodel2.ui.schemarenderer.SchemaEditorLoader;
import lorlara.tresos.datamodel2.ui.schemarenderer.StylesheetRegistry;
import lorlara.tresos.datamodel2.ui.swt.SWTMultiPageEditor;
import lorlara.tresos.launcher2.generated.operationstatus.EditorOperationStatus;
import lorlara.tresos.launcher2.gui.views.DefaultSWTMultiPageEditorViewFactory;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Config editor that is set up only through extension parameters. It renders the schema node named
 * by the "schema" parameter as a multi-page editor, and finds the data node to edit among the
 * module configuration's context nodes.
 */
public class GenericConfigEditor extends AbstractExecutableExtension
  implements IConfigEditor<Control, Composite> {
  
  /**
   * Mandatory parameter specifying the schema path of the data node that represents
   * the module configuration the editor edits.
   * 
   * Note: This parameter is not optional. The editor cannot edit the module!
   */
  public static final String PARAM_SCHEMA_PATH = "schema";
  
  /**
   * Optional parameter speciifying the data node path relative to the context node (e.g. po) 
   * that represents the module configuration the editor edits.
   * 
   * Note: Only specify this parameter if the module configuration node is not a child of the 
   * context node!
   */
  public static final String PARAM_DATA_PATH = "data";
  
  /**
   * Optional parameter specifying the title of the editor. The editor title is then shown as 
   * title of the editor window and tabulator page title.
   */
  public static final String PARAM_TITLE = "title"; 
  
  /**
   * Optional parameter specifying the tooltip displayed when hoovering over the editor
   * tabulator.
   */
  public static final String PARAM_TOOLTIP = "tooltip";
  
  /**
   * Optional parameter specifying the resource path of an icon to use for the editor tabulator
   * page display.
   */
  public static final String PARAM_ICON = "icon";
  
  /**
   * Optional parameter specifying the stylesheets to apply on the editor. Separate multiple
   * stylesheet ids with ":".
   */
  public static final String PARAM_STYLESHEET = "stylesheet";  
  
  public static final String PARAM_NO_TABS = "noTabs";
  public static final String PARAM_NO_LINKS = "noLinks";
  public static final String PARAM_GROUP_LINKS = "groupLinks";
  public static final String PARAM_GROUP_CONTAINERS = "groupContainers";
  public static final String PARAM_GROUP_TABLES = "groupTables";
  public static final String PARAM_INFO_LABELS = "infoLabels";
  public static final String PARAM_OPTIONAL_GENERAL_TAB = "optionalGeneralTab";
  
  private ConfigEditorRegistry m_registration;
  private String m_schemaPath;
  private String m_dataPath;
  
  public GenericConfigEditor() {
    m_registration = null;
    m_schemaPath = null;
    m_dataPath = null;
  }
  
  //
  //
  // Initialization
  //
  //
  
  public void init(ConfigEditorRegistry registration, OperationStatus status) {
    m_registration = registration;
    
    // Get the schema path as mandatoy parameter. If not specified an error is generated
    // and the editor is not shown in the UI.
    m_schemaPath = getParameterValue(PARAM_SCHEMA_PATH);
    // An empty value counts as missing. init stops here, so m_dataPath stays null.
    if ((m_schemaPath == null) || ("".equals(m_schemaPath))) {
      status.addStatus(EditorOperationStatus.MISSING_SCHEMA_PATH(
        registration.getId(), PARAM_SCHEMA_PATH));
      return;
    }
    
    // Get the data path as optional parameter. If not specified the generic editor takes
    // any descendant of the context node that reference the mandatory schema node specified
    // by schemaPath. To be more specific use dataPath.
    m_dataPath = getParameterValue(PARAM_DATA_PATH);
    // An empty data path is stored as null, so later code tests only for null. Null means each
    // context node is matched directly in getDataNode.
    if ("".equals(m_dataPath)) m_dataPath = null;
  }

  public AbstractEditor<Control, Composite> createEditor(
    String editorId, ModuleConfiguration configuration, OperationStatus status) {
    DataModel model = configuration.getProject().getDataModel();
    
    // status.isOk() also sees errors the caller already put into status, so any earlier error
    // stops the editor from being built. In that case null is returned.
    ISchemaNode schemaNode = getSchemaNode(model, status);
    if ((schemaNode != null) && (status.isOk())) {
      
      // Get default options
      int options = 0;      
      // Each parameter sets or clears one bit in the loader options. With every parameter absent,
      // only the defaults that are true apply: 8 + 16 + 64 = 88.
      options = setOption(PARAM_NO_TABS, options, 1, false);
      options = setOption(PARAM_NO_LINKS, options, 2, false);
      options = setOption(PARAM_GROUP_LINKS, options, 4, false);
      options = setOption(PARAM_GROUP_CONTAINERS, options, 8, true);
      options = setOption(PARAM_GROUP_TABLES, options, 16, true);
      options = setOption(PARAM_INFO_LABELS, options, 32, false);
      options = setOption(PARAM_OPTIONAL_GENERAL_TAB, options, 64, true);
      
      SchemaEditorLoader<Control, Composite> loader = new SchemaEditorLoader<Control, Composite>(model, schemaNode, options);
      
      // Get stylesheets
      String stylesheetParam = getParameterValue(PARAM_STYLESHEET);
      Vector<ISchemaLoaderStylesheet> stylesheets = new Vector<ISchemaLoaderStylesheet>();
      // Ids are split on ":" and trimmed. An unknown id is skipped. A factory that throws is
      // logged and skipped, so one bad id does not stop the editor from opening.
      if ((stylesheetParam != null) && (!"".equals(stylesheetParam))) {
        for (String id : stylesheetParam.split(":")) {
          id = id.trim();
          StylesheetRegistry registration = StylesheetRegistry.getRegistration(id);
          if (registration != null) {
            ISchemaLoaderStylesheet stylesheet = null;
            try { stylesheet = registration.createStylesheet(); }
            catch (Exception e) { ErrorLog.INSTANCE.log(e); continue; }
            if (stylesheet != null) stylesheets.add(stylesheet);
          }
        }
      }
      // The default stylesheet is added whenever nothing was created, including when every given
      // id was unknown or failed.
      if (stylesheets.size() == 0) {
        // No stylesheets created -> add the default generic config editor stylesheet
        stylesheets.add(new DefaultGenericConfigEditorStylesheet());
      }
      for (ISchemaLoaderStylesheet stylesheet : stylesheets) loader.addStyleSheet(stylesheet); 
      
      // Generate editor
      DefaultSWTMultiPageEditorViewFactory factory = new DefaultSWTMultiPageEditorViewFactory();
      SWTMultiPageEditor editor = new SWTMultiPageEditor(editorId, loader, factory, WorkerThread.THREAD.READER_EDITOR_UPDATER);

      // The short id is the text after the last colon, e.g. "a:b:c" gives "c". It names the
      // preferences node, so editor ids with the same last segment in one project share stored
      // viewer state.
      String shortId = (editorId.indexOf(':') != -1) ? 
        editorId.substring(editorId.lastIndexOf(':')+1) : editorId;        
      ViewerStateOptions viewerOptions = new ViewerStateOptions(
        configuration.getProject().getProject(), shortId);
      editor.getViewerOptions().registerViewerOptionsProvider(
        ViewerStateOptions.PROVIDER_NAME, viewerOptions);
      
      editor.setTitle(getTitle(configuration));
      Image icon = getIcon();
      if (icon != null) editor.setIcon(icon);
                
      return editor;
    }
    return null; 
  }

  public IDataNode getDataNode(ModuleConfiguration configuration, OperationStatus status) {
    DataModel model = configuration.getProject().getDataModel();
    
    // Get schema node
    ISchemaNode schemaNode = getSchemaNode(model, status);
    if ((schemaNode != null) && (status.isOk())) {
      // Get the node(s) to search the module configuration node in
      INode[] contextNodes = configuration.getConfigurationNodes(status);
      // getConfigurationNodes reports its failures through status. Any error ends the lookup with
      // null.
      if (!status.isOk()) return null;
      
      // Search 
      IDataNode dataNode = getDataNode(schemaNode, contextNodes);
      if (dataNode == null) return null;
      
      return dataNode;
    }
    
    return null;
  }
  
  //
  //
  // Private methods
  //
  //
        
  private ISchemaNode getSchemaNode(DataModel model, OperationStatus status) {
    // The path must resolve to exactly one node, and that node must be a schema node. No match,
    // several matches or a non-schema node all report INVALID_SCHEMA_PATH. A resolution exception
    // reports its own status instead.
    PathPointer[] pointer = null;
    try {
      pointer = model.getRootNode().getNodesByPath(
        m_schemaPath, 0, PathPointer.TargetModel.NO_SYSTEM);
    } catch (InvalidOperationException e) {
      status.addStatus(e.getStatus());
      return null;
    }
    if ((pointer != null) && (pointer.length == 1) && 
      (pointer[0].getNodeAsINode() instanceof ISchemaNode))
      return (ISchemaNode) pointer[0].getNodeAsINode();
    status.addStatus(EditorOperationStatus.INVALID_SCHEMA_PATH(
      m_registration.getId(), PARAM_SCHEMA_PATH, m_schemaPath));
    return null;      
  }
        
  /**
   * Context nodes are checked in order and the first match wins. Without a data path, only the
   * context node itself is compared with the schema node. With a data path, the path is resolved
   * from each context node and must yield exactly one data node bound to schemaNode. Resolution
   * errors are ignored and the next context node is tried.
   */
  private IDataNode getDataNode(ISchemaNode schemaNode, INode[] contextNodes) {
    for (INode contextNode : contextNodes) {
      // Use the first matching node for the schema node we have as data node.
      if ((m_dataPath == null) && (contextNode instanceof IDataNode) &&
        (((IDataNode) contextNode).getBoundSchemaNode() == schemaNode)) {
        return (IDataNode) contextNode;
      }
      
      // Use the first data node pointed to by the context node and referencing
      // the schema node we have as data node.
      if (m_dataPath != null) {
        PathPointer[] pointers = null;
        try { pointers = contextNode.getNodesByPath(m_dataPath, PathPointer.TargetModel.NO_SYSTEM); }
        catch (InvalidOperationException e) { /* nothing to do */ }
        if ((pointers != null) && (pointers.length == 1) &&
          (pointers[0].getNodeAsINode() instanceof IDataNode) && 
          (((IDataNode) pointers[0].getNodeAsINode()).getBoundSchemaNode() == schemaNode))
          return (IDataNode) pointers[0].getNodeAsINode();
      }
    }
    return null;
  }
  
  /**
   * The result has the form "<title> (<configuration name>)". The registration label is used only
   * when the parameter is absent; an empty title is kept as given.
   */
  private String getTitle(ModuleConfiguration configuration) {        
    String value = getParameterValue(PARAM_TITLE);
    if (value != null) return value + " (" + configuration.getName() + ")";
    return m_registration.getLabel() + " (" + configuration.getName() + ")";
  }
  
  /**
   * The lookup runs through UI.run. A missing or empty icon path falls back to the registration
   * icon. Otherwise the path is resolved inside the registering plug-in.
   */
  private Image getIcon() {
    final String iconPath = getParameterValue(PARAM_ICON);
    Image image = UI.run(new RIR<Image>() {
      public Image rr() throws Exception {
        if ((iconPath == null) || ("".equals(iconPath)))
          return m_registration.getIcon();
        return Images.getPluginIcon(m_registration.getPlugIn().getSymbolicName(), iconPath);
      }}, null); 
    return image;
  }
    
  /**
   * def is replaced only when the parameter is present. The mask bits are then set for true and
   * cleared for false, e.g. mask 8 with false turns 88 into 80.
   */
  private int setOption(String name, int options, int optionMask, boolean def) {
    String value = getParameterValue(name);
    if (value != null) def = BooleanValues.toBoolean(value, false, def);
    if (!def) options &= ~optionMask;
    else options |= optionMask;
    return options;
  }
  
  //
  //
  // Editor initialization
  //
  //
  
  public void initEditor(
    final AbstractEditor<Control, Composite> editor, final ModuleConfiguration configuration, final OperationStatus status) {
    // editor.init runs before the home page node is set. Editors other than SWTMultiPageEditor
    // only get init.
    editor.init(status);

    if (editor instanceof SWTMultiPageEditor) {
      // Get data node: This operation iterates over the contextual nodes and
      // matches them against the editor factory specification to find the data
      // node. Therefore this operation must run in a worker thread.
      IRunnableWithProgress runnable = new IRunnableWithProgress() {
          public void run(IProgressMonitor monitor) throws InvocationTargetException,
              InterruptedException {
            ((SWTMultiPageEditor) editor).setHomePageNode(
              getDataNode(configuration, status));            
          }
       };
     WorkerThread.scheduleSyncWriter(
       DataModel2NLS.MSG_INITIALIZING_EDITOR(), runnable, status);
    }      
  }
}
