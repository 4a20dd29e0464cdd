package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistration;
import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistry;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass.TYPE;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.asc.utility.ModuleDefinition;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.utility.ImporterInfo;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.WeakLinkedSet;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.search.internal.ui.SearchPlugin;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.core.text.StringMatcher;

/**
 * Implementation of {@link ISearchQuery} which searches for configuration nodes in autosar projects. 
 */
public class TresosSearchQuery implements ISearchQuery {

  /* (non-javadoc)
   * configurable scopes
   */
  public enum Scope {
    /** searches in whole workspace. All other scopes are only used in gui */
    WORKSPACE, 
    /** for gui: searches in selected projects */
    PROJECTS, 
    /** for gui: searches in selected modules */
    MODULES, 
    /** for gui: searches in opened editor */
    EDITOR;
  }
  
  /***** static values for storing values in the dialog settings (key of IDialogSettings map used to store search values) *****/
  /** key to store whether search is case sensitive */
  private static final String STORE_CASE      = "ignoreCase";           //$NON-NLS-1$
  /** key to store whether search is regex search or not */
  private static final String STORE_REGEX     = "isRegExSearch";        //$NON-NLS-1$
  /** key to store the search pattern */
  private static final String STORE_PATTERN   = "searchPattern";        //$NON-NLS-1$
  /** key to store whether name should be searched */
  private static final String STORE_NAME      = "isNameSearch";         //$NON-NLS-1$
  /** key to store whether values should be searched */
  private static final String STORE_VALUE     = "isValueSearch";        //$NON-NLS-1$
  /** key to store whether description attributes should be searched */
  private static final String STORE_DESCRIPTION = "isDescriptionSearch";//$NON-NLS-1$
  /** key to store whether comment attributes should be searched */
  private static final String STORE_COMMENT   = "isCommentSearch";      //$NON-NLS-1$
  /** key to store whether custom attributes should be searched */
  private static final String STORE_CUSTOM_ATTRIBUTE = "isCustAttrSearch"; //$NON-NLS-1$
  /** key to store whether only dirty nodes should be returned */
  private static final String STORE_DIRTY          = "isDirtyNodeSearch"; //$NON-NLS-1$
  /** key to store whether only auto nodes should be returned */
  private static final String STORE_AUTO           = "isAutoNodeSearch"; //$NON-NLS-1$
  /** key to store whether only nodes with type default should be returned */
  private static final String STORE_DEFAULT        = "isDefault"; //$NON-NLS-1$
  /** key to store whether only nodes with type calculated should be returned */
  private static final String STORE_CALCULATED     = "isCalculated"; //$NON-NLS-1$
  /** key to store whether only nodes with type manual should be returned */
  private static final String STORE_MANUAL         = "isManual"; //$NON-NLS-1$
  /** key to store whether only nodes with type imported should be returned */
  private static final String STORE_IMPORTED       = "isImported"; //$NON-NLS-1$
  /** key to store whether only nodes with type preconfigured should be returned */
  private static final String STORE_PRECONFIGURED  = "isPreConfigured"; //$NON-NLS-1$
  /** key to store whether only nodes with type recommended should be returned */
  private static final String STORE_RECOMMENDED    = "isRecommended"; //$NON-NLS-1$
  /** key to store whether only nodes with config class published information should be returned */
  private static final String STORE_PUBLISHEDINFO  = "isPublishedInfo"; //$NON-NLS-1$
  /** key to store whether only nodes with config class precompile should be returned */
  private static final String STORE_PRECOMPILE     = "isPreCompile"; //$NON-NLS-1$
  /** key to store whether only nodes with config class link should be returned */
  private static final String STORE_LINKTIME       = "isLinkTime"; //$NON-NLS-1$
  /** key to store whether only nodes with config class post build should be returned */
  private static final String STORE_POSTBUILD      = "isPostBuild"; //$NON-NLS-1$
  /** key to store whether only nodes with valid post build selectable attibute should be returned */
  private static final String STORE_POSTBUILDSELECTABLE = "isPostBuildSelectable"; //$NON-NLS-1$
  /** key to store the scope of the search */
  private static final String STORE_SCOPE        = "searchScope"; //$NON-NLS-1$
  /** prefix of keys to store the history */
  private static final String STORE_HISTORY = "History"; //$NON-NLS-1$
  /** max number of history entries stored */
  private static final int MAX_HISTORY_SIZE = 10;
  /** cache of history entries to avoid reloading from dialog settings.*/
  private static Vector<TresosSearchQuery> s_history = null;
  
  // static initializer which ensures that History is loaded at start up.
  static {
    // The history is loaded once, when the class is first used. Errors are only logged so that
    // loading the class still succeeds; in that case s_history stays null.
    try {
      s_history = getHistory();
    } catch (Throwable t) {
      ErrorLog.INSTANCE.log(t);
    }
  }
  
  /* additional search parameters */
  /** whether search is case sensitive */
  private boolean m_caseSensitive = false;
  /** whether search is regular expression search */
  private boolean m_regex = false;
  /** whether to search in names of nodes */
  private boolean m_name = false;
  /** whether to search in values of nodes */
  private boolean m_value = false;
  /** whether descriptions of nodes should be searched */
  private boolean m_description = false;
  /** whether comments of nodes should be searched */
  private boolean m_comment = false;
  /** whether custom attributes of nodes  should be searched */
  private boolean customAttribute = false;
  /** whether only dirty nodes should be returned */
  private boolean m_dirty = false;
  /** whether only auto nodes should be returned */
  private boolean m_auto = false;
  /** whether only nodes with type default should be returned */
  private boolean m_default = false;
  /** whether only nodes with type calculated should be returned */
  private boolean m_calculated = false;
  /** whether only nodes with type manual should be returned */
  private boolean m_manual = false;
  /** whether only nodes with type imported should be returned */
  private boolean m_imported = false;
  /** whether only nodes with type preconfigured should be returned */
  private boolean m_preconfigured = false;
  /** whether only nodes with type recommended should be returned */
  private boolean m_recommended = false;
  /** whether only nodes with config class published information should be returned */
  private boolean m_publishedInfo = false;
  /** whether only nodes with config class precompile should be returned */
  private boolean m_preCompile = false;
  /** whether only nodes with config class link should be returned */
  private boolean m_linkTime = false;
  /** whether only nodes with config class post build should be returned */
  private boolean m_postBuild = false;
  /** whether only nodes with valid post build selectable attribute should be returned */
  private boolean m_postBuildSelectable = false;

  /** scope of the search */
  private Scope m_scope = Scope.WORKSPACE;
  
  /** if scope is != workspace then this set can be used to define manually the nodes which should be searched. 
   * The contained nodes are configuration root nodes or schema root nodes which are used as starting point for search */
  private WeakLinkedSet<INode> m_searchNodes = null;


  /** the result set and database of search */  
  private final TresosSearchResult m_result = new TresosSearchResult(this, (INode[])null);

  /** search pattern for content search */
  private String m_pattern;

  /** created regex cache for performance reasons */
  private Pattern m_regexCache = null;

  /** created match cache to avoid recreation for similar non regex searches */
  private StringMatcher m_matcherCache = null;
  
  /**
   * Constructor for a new Search inside all projects
   * 
   * @param textPattern      Pattern to search for
   * @param isCaseSensitive  case sensitive search
   * @param isRegex          regular expression search
   * @param searchName       whether to search in names of nodes
   * @param searchValue      whether to search in values of nodes
   * @param searchDescription  whether descriptions of nodes should be searched
   * @param searchComment    whether comments of nodes should be searched
   * @param searchCustomAttribute whether custom attributes of nodes should be searched
   */
  public TresosSearchQuery(final String textPattern, final boolean isCaseSensitive, 
                              final boolean isRegex, final boolean searchName, 
                              final boolean searchValue, final boolean searchDescription, 
                              final boolean searchComment, final boolean searchCustomAttribute)
  {
    // Delegates with every type, config class and post build restriction off and with WORKSPACE
    // scope, so only the text options affect the result.
    this(textPattern, isCaseSensitive, isRegex, searchName, searchValue, searchDescription, searchComment, searchCustomAttribute,
        false,  // search not only dirty nodes
        false,  // search not only auto nodes
        false,
        false,
        false,
        false,
        false,
        false,
        false, // search not only for nodes with config class published info
        false, // search not only for nodes with config class precompile
        false, // search not only for nodes with config class link
        false, // search not only for nodes with config class post build
        false, // search not only for nodes with valid post build selectable attribute
        Scope.WORKSPACE);
  }

  /**
   * Constructor for a new Search with the given scope
   * 
   * @param pattern the search pattern
   * @param isCaseSensitive true if search is case sensitive
   * @param isRegex true if search should be done using a regular expression
   * @param isNameSearch true if names of nodes should be search
   * @param isValueSearch true if values of nodes should be searched
   * @param isDescriptionSearch true if descriptions of nodes should be searched
   * @param isCommentSearch true if comments of nodes should be searched
   * @param isCustAttrSearch true if custom attributes of nodes should be searched
   * @param isDirtyNodeSearch true if search should only return dirty nodes
   * @param isAutoNodeSearch true if search should only return auto nodes
   * @param isDefaultNodeSearch true if search should only return nodes with type default
   * @param isCalculatedNodeSearch true if search should only return nodes with type calculated
   * @param isManualNodeSearch true if search should only return nodes with type manual
   * @param isImportedNodeSearch true if search should only return nodes with type imported
   * @param isPreConfiguredNodeSearch true if search should only return nodes with type preconfigured
   * @param isRecommendedNodeSearch true if search should only return nodes with type recommended
   * @param isPublishedInfoNodeSearch true if search should only return nodes which config class published information
   * @param isPreCompileNodeSearch true if search should only return nodes which config class pre compile
   * @param isLinkTimeNodeSearch true if search should only return nodes which config class link
   * @param isPostBuildNodeSearch true if search should only return nodes which config class post build
   * @param isPostBuildSelectableNodeSearch true if search should only return nodes which post build selectable attribute is selectable (Postbuild select, Postbuild singleselect, Postbuild loadable)
   * @param scope the scope of search
   */
  public TresosSearchQuery(final String pattern, final boolean isCaseSensitive, 
                              final boolean isRegex, final boolean isNameSearch, 
                              final boolean isValueSearch, final boolean isDescriptionSearch, 
                              final boolean isCommentSearch, final boolean isCustAttrSearch, 
                              boolean isDirtyNodeSearch, boolean isAutoNodeSearch,
                              boolean isDefaultNodeSearch, boolean isCalculatedNodeSearch, boolean isManualNodeSearch,
                              boolean isImportedNodeSearch, boolean isPreConfiguredNodeSearch, boolean isRecommendedNodeSearch, 
                              boolean isPublishedInfoNodeSearch, boolean isPreCompileNodeSearch, boolean isLinkTimeNodeSearch, boolean isPostBuildNodeSearch, 
                              boolean isPostBuildSelectableNodeSearch, Scope scope)
  {
    super();
    m_pattern             = pattern;
    m_caseSensitive       = isCaseSensitive;
    m_regex               = isRegex;
    m_name                = isNameSearch;
    m_value               = isValueSearch;
    m_description         = isDescriptionSearch;
    m_comment             = isCommentSearch;
    this.customAttribute  = isCustAttrSearch;
    m_dirty               = isDirtyNodeSearch;
    m_auto                = isAutoNodeSearch;
    m_default             = isDefaultNodeSearch;
    m_calculated          = isCalculatedNodeSearch;
    m_manual              = isManualNodeSearch;
    m_imported            = isImportedNodeSearch;
    m_preconfigured       = isPreConfiguredNodeSearch;
    m_recommended         = isRecommendedNodeSearch;
    m_publishedInfo       = isPublishedInfoNodeSearch;
    m_preCompile          = isPreCompileNodeSearch;
    m_linkTime            = isLinkTimeNodeSearch;
    m_postBuild           = isPostBuildNodeSearch;
    m_postBuildSelectable = isPostBuildSelectableNodeSearch;

    m_scope              = scope;
  }

  /**
   * Returns the plain search pattern
   * @return the plain search pattern
   */
  public String getPattern() {
    return m_pattern;
  }
  
  /**
   * Returns true if search is case sensitive
   * @return true if search is case sensitive
   */
  public boolean isCaseSensitive() {
    return m_caseSensitive;
  }
  
  /**
   * @return true if search is done using a regex pattern
   */
  public boolean isRegExSearch() {
    return m_regex;
  }

  /**
   * @return true if names of nodes should be searched
   */
  public boolean isNameSearch() {
    return m_name;
  }

  /**
   * @return true if values of nodes should be searched
   */
  public boolean isValueSearch() {
    return m_value;
  }

  /**
   * @return true if description attributes of nodes should be searched
   */
  public boolean isDescriptionSearch() {
    return m_description;
  }

  /**
   * @return true if comment attributes of nodes should be searched
   */
  public boolean isCommentSearch() {
    return m_comment;
  }

  /**
   * @return true if custom attributes of nodes should be searched
   */
  public boolean isCustomAttributeSearch() {
    return customAttribute;
  }

  /**
   * configure that only dirty nodes should be searched
   * @param enable true if only dirty nodes should be searched
   */
  public void setDirtyNodeSearch(final boolean enable) {
    m_dirty = enable;
  }

  /**
   * @return true if only dirty nodes should be searched
   */
  public boolean isDirtyNodeSearch() {
    return m_dirty;
  }

  /**
   * configure that only auto nodes should be searched
   * @param enable true if only auto nodes should be searched
   */
  public void setAutoNodeSearch(final boolean enable) {
    m_auto = enable;
  }

  /**
   * @return true if only auto nodes should be searched
   */
  public boolean isAutoNodeSearch() {
    return m_auto;
  }
  
  /**
   * configure that only nodes with importer type default should be searched
   * @param enable true if only nodes with importer type default should be searched
   */
  public void setDefaultNodeSearch(final boolean enable) {
    m_default = enable;
  }

  /**
   * @return true if only nodes with importer type default should be searched
   */
  public boolean isDefaultNodeSearch() {
    return m_default;
  }

  /**
   * configure that only nodes with importer type calculated should be searched
   * @param enable true if only nodes with importer type calculated should be searched
   */
  public void setCalculatedNodeSearch(final boolean enable) {
    m_calculated = enable;
  }

  /**
   * @return true if only nodes with importer type calculated should be searched
   */
  public boolean isCalculatedNodeSearch() {
    return m_calculated;
  }

  /**
   * configure that only nodes with importer type manual should be searched
   * @param enable true if only nodes with importer type manual should be searched
   */
  public void setManualNodeSearch(final boolean enable) {
    m_manual = enable;
  }

  /**
   * @return true if only nodes with importer type manual should be searched
   */
  public boolean isManualNodeSearch() {
    return m_manual;
  }

  /**
   * configure that only nodes with importer type imported should be searched
   * @param enable true if only nodes with importer type imported should be searched
   */
  public void setImportedNodeSearch(final boolean enable) {
    m_imported = enable;
  }

  /**
   * @return true if only nodes with importer type imported should be searched
   */
  public boolean isImportedNodeSearch() {
    return m_imported;
  }

  /**
   * configure that only nodes with importer type preconfigured should be searched
   * @param enable true if only nodes with importer type preconfigured should be searched
   */
  public void setPreconfiguredNodeSearch(final boolean enable) {
    m_preconfigured = enable;
  }

  /**
   * @return true if only nodes with importer type preconfigured should be searched
   */
  public boolean isPreconfiguredNodeSearch() {
    return m_preconfigured;
  }

  /**
   * configure that only nodes with importer type recommended should be searched
   * @param enable true if only nodes with importer type recommended should be searched
   */
  public void setRecommendedNodeSearch(final boolean enable) {
    m_recommended = enable;
  }

  /**
   * @return true if only nodes with importer type recommended should be searched
   */
  public boolean isRecommendedNodeSearch() {
    return m_recommended;
  }

  /**
   * configure that only nodes which config class is published information should be searched
   * @param enable true if only nodes which config class is published information should be searched
   */
  public void setPublishedInfoNodeSearch(final boolean enable) {
    m_publishedInfo = enable;
  }
  
  /**
   * @return true if only nodes which config class is published information should be searched
   */
  public boolean isPublishedInfoNodeSearch() {
    return m_publishedInfo;
  }
  
  /**
   * configure that only nodes which config class is pre compile should be searched
   * @param enable true if only nodes which config class is pre compile should be searched
   */
  public void setPreCompileNodeSearch(final boolean enable) {
    m_preCompile = enable;
  }
  
  /**
   * @return true if only nodes which config class is pre compile should be searched
   */
  public boolean isPreCompileNodeSearch() {
    return m_preCompile;
  }
  
  /**
   * configure that only nodes which config class is link should be searched
   * @param enable true if only nodes which config class is link should be searched
   */
  public void setLinkTimeNodeSearch(final boolean enable) {
    m_linkTime = enable;
  }
  
  /**
   * @return true if only nodes which config class is link should be searched
   */
  public boolean isLinkTimeNodeSearch() {
    return m_linkTime;
  }
  
  /**
   * configure that only nodes which config class is post build should be searched
   * @param enable true if only nodes which config class is post build should be searched
   */
  public void setPostBuildNodeSearch(final boolean enable) {
    m_postBuild = enable;
  }
  
  /**
   * @return true if only nodes which config class is post build should be searched
   */
  public boolean isPostBuildNodeSearch() {
    return m_postBuild;
  }

  /**
   * configure that only nodes with valid post build selectable attribute should be searched
   * @param enable true if only nodes with valid post build selectable attribute should be searched
   */
  public void setPostBuildSelectableNodeSearch(final boolean enable) {
    m_postBuildSelectable = enable;
  }

  /**
   * @return true if only nodes with valid post build selectable attribute should be searched
   */
  public boolean isPostBuildSelectableNodeSearch() {
    return m_postBuildSelectable;
  }
  
  /**
   * returns the search scope
   * @return the search scope
   */
  public Scope getScope() {
    return m_scope;
  }
  

  /* (non-Javadoc)
   * @see org.eclipse.search.ui.ISearchQuery#canRerun()
   */
  @Override
  public boolean canRerun() {
    return true;
  }


  /* (non-Javadoc)
   * @see org.eclipse.search.ui.ISearchQuery#canRunInBackground()
   */
  @Override
  public boolean canRunInBackground() {
    return true;
  }


  /* (non-Javadoc)
   * @see org.eclipse.search.ui.ISearchQuery#getLabel()
   */
  @Override
  public String getLabel() {
    return Launcher2NLS.TXT_SEARCHING_FOR(m_pattern);
  }


  /* (non-Javadoc)
   * @see org.eclipse.search.ui.ISearchQuery#getSearchResult()
   */
  @Override
  public ISearchResult getSearchResult() {
    return m_result;
  }

  /* (non-Javadoc)
   * @see org.eclipse.search.ui.ISearchQuery#run(org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public IStatus run(final IProgressMonitor monitor) throws OperationCanceledException {
    try {
      if (monitor != null) {
        // The whole search counts as a single unit of work. It is marked done only after the
        // result nodes are set.
        monitor.beginTask(getLabel(), 1);
      }
      
      // create regex
      m_regexCache   = null;
      m_matcherCache = null;
      if (isRegExSearch()) {
        // An invalid regular expression makes Pattern.compile throw PatternSyntaxException out of
        // run. The finally block still calls monitor.done().
        m_regexCache = Pattern.compile(m_pattern);
      } else {
        // Wraps the pattern in '*' unless it already starts or ends with '*' or '?'. For example,
        // "abc" becomes "*abc*", "?x" becomes "?x*", and "a*" becomes "*a*".
        String pattern = m_pattern;
        if ((!pattern.startsWith("*")) && (!pattern.startsWith("?"))) { //$NON-NLS-1$ //$NON-NLS-2$
          pattern = "*" + pattern;      //$NON-NLS-1$
        }
        if ((!pattern.endsWith("*")) && (!pattern.endsWith("?"))) { //$NON-NLS-1$ //$NON-NLS-2$
          pattern = pattern + "*";      //$NON-NLS-1$
        }
        // The second argument is ignoreCase, hence the negation of isCaseSensitive(). The third
        // argument, false, keeps '*' and '?' as wildcards.
        m_matcherCache = new StringMatcher(pattern, !isCaseSensitive(), false);
      }

      final Set<INode> nodes = getSearchNodes();
      // A set, because the same data node can be reached several times: through a schema node's
      // bound data nodes, through the data tree, or from overlapping roots.
      final HashSet<INode> results = new HashSet<INode>();
      for (final INode node : nodes) {
        find(node, results);
      }
      // The results are handed over as an array in no particular order, since a HashSet does not
      // keep insertion order.
      m_result.setNodes(results.toArray(new INode[results.size()]));

      if (monitor != null) {
        monitor.worked(1);
      }

    } finally { 
      if (monitor != null) {
        monitor.done();
      }
    }
    // Always reports OK, including when nothing was found.
    return new SearchStatus();
  }

  /**
   * returns search nodes which should be used
   * @return search nodes set
   */
  private Set<INode> getSearchNodes() {
    // if manual search nodes are set for search, then use them as root search nodes.
    if (m_searchNodes != null) {
      return m_searchNodes.get();
    }
    // Insertion order is kept and duplicate roots are dropped, for example when a project and one
    // of its modules are both selected.
    final Set<INode> searchNodes = new LinkedHashSet<INode>();
    if (getScope() == Scope.WORKSPACE) {
      // do search on all projects in workspace
      for (final IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
        // Closed projects and projects without a configuration project contribute nothing (see
        // getModuleDefs).
        searchNodes.addAll(getModuleDefs(project));
      }
    } else {
      // Selection and editor state come from the workbench, which calculateNodesFromUIScope must
      // read on the UI thread. run() itself may execute in the background, because
      // canRunInBackground returns true.
      UI.run(() -> calculateNodesFromUIScope(searchNodes));
    }
    return searchNodes;
  }

  /**
   * add the search nodes if a searchs scope != workspace.
   * must be run in ui thread!
   * @param searchNodes the set where the nodes should be added.
   */
  private void calculateNodesFromUIScope(final Set<INode> searchNodes) {
    // Without an active workbench window, no start nodes are added and the search finds nothing.
    final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (window == null) {
      return;
    }
    if (getScope() == Scope.PROJECTS) {
      // find selected projects in project window
      final ISelection sel    = window.getSelectionService().getSelection("org.eclipse.ui.navigator.ProjectExplorer"); //$NON-NLS-1$
      // Only the first IProject segment of each path is used. Selecting any element inside a
      // project therefore searches that whole project's module definitions.
      final TreePath[] paths = ((TreeSelection)sel).getPaths();
      // find the first project in each of the paths
      for (final TreePath path : paths) {
        for (int segNr = 0; segNr < path.getSegmentCount(); segNr++) {
          final Object segment = path.getSegment(segNr); 
          if (segment instanceof IProject) {
            searchNodes.addAll(getModuleDefs((IProject)segment));
            break;
          }
        }
      }
    } else if (getScope() == Scope.MODULES) {
      // find selected modules in project explorer
      final ISelection sel    = window.getSelectionService().getSelection("org.eclipse.ui.navigator.ProjectExplorer"); //$NON-NLS-1$
      final TreeSelection sSel = (TreeSelection)sel;
      final TreePath[] paths = sSel.getPaths();
      // find the selected node in paths. The node is the last object
      for (final TreePath path : paths) {
        // In module scope only the last, actually selected, segment counts. Segment types not
        // handled below are ignored.
        final Object segment = path.getSegment(path.getSegmentCount()-1); // get the last segment.
        if (segment instanceof IProject) {
          searchNodes.addAll(getModuleDefs((IProject)segment));
        } else if (segment instanceof ConfigurationProject) {
          final ConfigurationProject cproject = (ConfigurationProject)segment;
          final IProject project = cproject.getProject();
          searchNodes.addAll(getModuleDefs(project));
        } else if (segment instanceof CategorizableModuleConfigElement) {
          final CategorizableModuleConfigElement cmc = (CategorizableModuleConfigElement)segment;
          final IDataNode[] configNodes = cmc.getModuleConfig().getConfigurationNodes(OperationStatus.getOkStatus());
          // A module config element may return no configuration nodes; it then adds no start
          // point.
          if (configNodes != null) {
            for (final INode node : configNodes) {
              searchNodes.add(node); //add the config root as start point for search.
            }
          }
        } else if (segment instanceof EditorNode) {
          final EditorNode en = (EditorNode)segment;
          final IDataNode[] configurationNodes = en.getModuleConfig().getConfigurationNodes(OperationStatus.getOkStatus());
          if (configurationNodes != null) {
            for (final INode node : configurationNodes) {
              searchNodes.add(node); //add the config root as start point for search.
            }
          }
        } else if (segment instanceof CategoryTreeNode) {
          // if a Navigator Category is selected then add all the referenced configuration nodes as starting point of search
          final CategoryTreeNode root = (CategoryTreeNode)segment;
          // gets all references to nodes and tries to find the appendend configuration nodes.
          // the value of the node will be a module config node or the child (also configuration nodes) of a module config node.
          searchNodes.addAll(NavigatorUtils.extractModuleConfigNodes(root));
        }
      }
    } else if (getScope() == Scope.EDITOR) {
      final IWorkbenchPage activePage = window.getActivePage();
      if (activePage == null) {
        return;
      }
      final IEditorPart editor = activePage.getActiveEditor();
      if (editor == null) {
        return;
      }
      
      // check whether search scope is a node editor
      final IDataNode node = editor.getEditorInput().getAdapter(IDataNode.class);
      // If the editor edits a data node that belongs to a module configuration, the search starts
      // at that node only and does not widen to the whole project.
      if (node != null) {
        // search in the module configuration
        final ContainerDataNode modConf = ModuleConfiguration.get(node);
        if (modConf != null) {
          searchNodes.add(node); // search from the configuration node in scope of editor
          return;
        }
      }
      
      // search scope is the editor of an xml instance, then use config node as starting point for search
      // get the associating project
      final TresosProject project = ProjectManager.getTresosProject(editor.getEditorInput().getAdapter(IProject.class));
      // For other editors, all module configurations of the editor's project are searched. Nothing
      // is added when the editor maps to no project.
      if (project != null) {
        final OperationStatus status = OperationStatus.getOkStatus();
        // collect all module config nodes
        searchNodes.addAll(ModuleConfiguration.getAll(project.getDataModel(), status));
      }
    }
  }

  
  /**
   * sets the search nodes manually, which are used a starting point for search.
   * Root nodes have to be configuration root nodes or schema root nodes.
   * When set to null then the normal nodes will be used.
   * @param nodes the root nodes as starting point of search
   */
  public void setSearchNodes(final Set<INode> nodes) {
    // Keeps its own set built from the given nodes. Passing null restores scope-based start nodes.
    if (nodes != null) {
      m_searchNodes = new WeakLinkedSet<INode>(nodes);
    } else {
      m_searchNodes = null;
    }
  }
  
  /**
   * find and returns all module definitions of given project
   * @param project the project where module definitions will be searched
   * @return all module definitions inside the project
   */
  private Collection<? extends ISchemaNode> getModuleDefs(final IProject project) {
    // Returns a fresh empty set for closed projects and for projects that are not configuration
    // projects, so callers can addAll without null checks.
    if (!project.isOpen()) {
      return new HashSet<ISchemaNode>();
    }
    final ConfigurationProject tresos = ProjectManager.getConfigurationProject(project);
    if (tresos == null) {
      return new HashSet<ISchemaNode>();
    }
    return ModuleDefinition.getAll(tresos.getDataModel(), OperationStatus.getOkStatus());
  }
  
  /**
   * Do recursive search for fitting nodes starting at given node.
   * @param node the node to start search at
   * @param results  the set below which the found nodes should be returned.
   */
  private void find(final INode node, final Set<INode> results) {
    // matches() returns false for anything that is not an IDataNode, before any pattern test.
    final boolean matches = matches(node);
    if (node instanceof ISchemaNode) {
      if (matches) {
        // schema node matches, then add all config nodes
        results.addAll(((ISchemaNode)node).getBoundDataNodes(0));
      } else {
        // check all config nodes and add them when fitting
        for (final IDataNode dNode : ((ISchemaNode)node).getBoundDataNodes(0)) {
          if (matches(dNode)) {
            results.add(dNode);
          }
        }
      }
    } else {
      // node is not schema node, then add node to results if node matches search pattern.
      if (matches) {
        results.add(node);
      }
    }
    // Recurses into every child, whether or not the parent matched. A match deep in the tree is
    // found even when no ancestor matches, and recursion depth follows tree depth.
    for (final INode child : node.getChilds()) {
      find(child, results);
    }
    
  }
  
  /**
   * Checks whether the given node matches the search
   * @param node the node to check
   * @return true if node matches search pattern and search specific conditions
   */
  private boolean matches(final INode node) {
    if (node == null)
      return false;
    if (!(node instanceof IDataNode)) {
      return false;
    }
    // get bound schema node from node 
    final ISchemaNode sNode = ((IDataNode)node).getBoundSchemaNode();

    // start here with searching!
    // real search:
    String string;
    // A set, so that equal strings (for example a node name equal to its schema name) are tested
    // only once.
    final HashSet<String> strings = new HashSet<String>(3);
    String[] descriptions;
    
    // check type flags (isDefault, isCalculated etc.)
    if (!isLimitedSearch(node)) {
      return false;
    }

    // If none of the name, value, description, comment or custom attribute flags is set, no
    // strings are collected and no node matches.
    if (isNameSearch()) {
      final String name = node.getName();
      if (name != null) {
        strings.add(name);
      }
      try {
        if (sNode != null) {
          // add schema name
          strings.add(sNode.getName());
          // add schema label
          if (sNode.getAttributeProperties(IAttributeConstants.ATTR_LABEL) != null) {
            final String label = sNode.getAttributeValueAsString(IAttributeConstants.ATTR_LABEL);
            if (label != null) {
              strings.add(label);
            }
          }
        }
        // The short name is skipped when it equals the node name. An InvalidOperationException
        // anywhere in this block keeps the strings already added and skips the rest.
        final String shortName = node.getAttributeValueAsString(IAutosarConstants.ATTR_SHORTNAME);
        if (shortName != null && !shortName.equals(name)) {
          strings.add(shortName);
        }
      } catch (final InvalidOperationException e) {
        // ignore attributes which cannot be read
      }
    }
    if (isValueSearch()) {
      try {
        string = node.getValue();
        if (string != null) {
          strings.add(string);
        }
      } catch (final InvalidOperationException e) {
        // ignore nodes whose value cannot be read
      }
    }

    if (isDescriptionSearch()) {
      try {
        if (node.getAttributeProperties(IAttributeConstants.ATTR_DESC) != null) {
          // Both the node's own descriptions and its schema node's descriptions are searched. A
          // missing attribute on either one is skipped, not treated as an error.
          descriptions = node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_DESC);
          if (descriptions == null) {
            // treat missing descriptions as empty
            descriptions = new String[0]; 
          }
          for (final String desc : descriptions) {
            if (desc != null) {
              strings.add(desc);
            }
          }
        }
        if ((sNode != null) && (sNode.getAttributeProperties(IAttributeConstants.ATTR_DESC) != null)) {
          descriptions = sNode.getAttributeValueAsStringArray(IAttributeConstants.ATTR_DESC);
          if (descriptions == null) {
            // treat missing descriptions as empty
            descriptions = new String[0]; 
          }
          for (final String desc : descriptions) {
            if (desc != null) {
              strings.add(desc);
            }
          }
        }
      } catch (final InvalidOperationException e) {
        // ignore attributes which cannot be read
      }
    }

    if (isCommentSearch()) {
      try {
        if (node.getAttributeProperties(IAttributeConstants.ATTR_COMMENTS) != null) {
          descriptions = node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_COMMENTS);
          if (descriptions == null) {
            descriptions = new String[0]; // treat missing comments as empty
          }
          for (final String desc : descriptions) {
            if (desc != null) {
              strings.add(desc);
            }
          }
        }
      } catch (final InvalidOperationException e) {
        // ignore attributes which cannot be read
      }
    }
    
    if (isCustomAttributeSearch()) {
      // iterate all known custom attribute registrations
      for (final CustomAttributeRegistration reg : CustomAttributeRegistry.getRegistrations()) {
        // Each registration is looked up with its own inheritance setting. A registration without
        // values is skipped.
        final String[] values = CustomDataAttribute.getValuesForCustomAttribute(node, reg.getId(), reg.isInherited());
        if (values.length == 0) {
          continue;
        }

        StringBuilder b = null;
        for (final String val : values) {
          if (b == null) {
            b = new StringBuilder(reg.getId());
            b.append(' ');
            b.append(reg.getLabel());
            b.append(' ');
            b.append(val);
          } else {
            b.append(' ');
            b.append(val);
          }
        }
        // All values of one registration become a single string: the id, the label and then the
        // values, separated by spaces. For example, id "X", label "Lbl" and values "a", "b" give
        // "X Lbl a b". A pattern can thus also match an id or a label, or text spanning two
        // values.
        strings.add(b.toString());
      }
    }

    
    for (final String candidate : strings) {
      string = candidate;
      if (isRegExSearch()) {
        // find() accepts a match anywhere in the string; the regex does not need to cover the
        // whole candidate.
        final Matcher m = m_regexCache.matcher(string);
        if (m.find()) {
          return true;
        }
      } else {
        // search via StringMatcher
        if (m_matcherCache.find(string, 0, string.length()) != null) {
          return true;
        }
      }
    }
    return false;

  }

  /**
   * filter for type of nodes which should be search.
   * @param node the node which should be checked whether it is a valid fitting node when only some specific types should be searched, e.g. dirty or calculated nodes etc ...
   * @return true if node is valid fitting node, false if unfitting node.
   */
  private boolean isLimitedSearch(final INode node) {
    // When no type, config class or post build filter is set, every node passes.
    if (!m_dirty && !m_auto && !m_default && !m_calculated && !m_manual && !m_imported && !m_preconfigured && !m_recommended 
        && !m_publishedInfo && !m_preCompile && !m_linkTime && !m_postBuild && !m_postBuildSelectable) {
      return true;  // no restrictions, then every node is valid
    }
    // node is unfitting when it is not dirty and dirty nodes should be searched.
    if (m_dirty && !DirtyAdapter.isDirty(node)) {
      return false;
    }
    boolean autoValue;
    try {
      autoValue = node.getAttributeValueAsBoolean(IAttributeConstants.ATTR_AUTO);
    } catch (final InvalidOperationException ex) {
      // A node whose auto attribute cannot be read is treated as not auto, so the auto filter
      // excludes it.
      autoValue = false;
    }
    if (m_auto && !autoValue) {
      return false;
    }
    // The three filter groups must all pass. Within the importer group and within the config class
    // group, one selected option is enough.
    return (isImporterInfoValid(node) && isConfigClassValid(node) && isPostBuildSelectableValid(node));
  }

  /**
   * use this filter method for every filter which need the ConfigClass of node to check whether node should be filtered or not.
   * @param node the node to check for valid properties
   * @return true when node may be displayed, false when node is filtered and should not be shown.
   */
  private boolean isConfigClassValid(final INode node) {
    // No config class option is selected, so this group does not restrict anything.
    if (!m_publishedInfo && !m_preCompile && !m_linkTime && !m_postBuild) {
      return true; // no search with config class, no need to search for values.
    }
    // iterate over both types of config classes.
    for (final ConfigClass.TYPE type : new ConfigClass.TYPE[]{TYPE.MULTIPLICITY, TYPE.VALUE}) {
      // gets the config class of node for current type
      final ConfigClass configClass = ImplConfigClassAttribute.getConfigClass((IDataNode)node, type);
      if (m_publishedInfo && ConfigClass.PublishedInformation.equals(configClass)) {
        return true; // when pubublished information config class should be shown, then node is valid. Otherwise it would be falsly hidden when it is valid for pre compile or link time!
      }
      if (m_preCompile && ConfigClass.PreCompile.equals(configClass)) {
        return true; 
      }
      if (m_linkTime && ConfigClass.Link.equals(configClass)) {
        return true;
      }
      if (m_postBuild && ConfigClass.PostBuild.equals(configClass)) {
        return true;
      }
    }
    // no value matched, so node is invalid
    return false;
  }

  /**
   * checks whether the post build selectable attribute of node is valid
   * @param node
   * @return true when node is valid, false otherwise
   */
  private boolean isPostBuildSelectableValid(final INode node) {
    if (!m_postBuildSelectable) {
      return true;  // node is always valid, when not only selectable nodes should be found.
    }
    // With the selectable filter on, only nodes for which VariantAttribute.mayHaveVariants answers
    // true pass.
    if (VariantAttribute.mayHaveVariants(node, false, false, true)) {
      return true;
    }
    return false;
  }

  /**
   * use this filter method for every filter which need the importer info of node to check whether node should be filtered or not.
   * @param node the node to check for valid properties
   * @return true when node may be displayed, false when node is filtered and should not be shown.
   */
  private boolean isImporterInfoValid(final INode node) {
    // With no importer type selected, this group does not restrict anything.
    if (!m_default && !m_calculated && !m_manual && !m_imported && !m_preconfigured && !m_recommended) {
      // if none is selected, then all are selected. So no need to ask at all.
      return true;
    }
    // get type of node
    final int importerInfo = ImporterInfo.getType(node);
    // check wether node type is part of selected valid node types.
    if (m_default && (importerInfo & 0x4) != 0) {
      return true;
    }
    if (m_calculated && (importerInfo & 0x8) != 0) {
      return true;
    }
    if (m_manual && (importerInfo & 0x2) != 0) {
      return true;
    }
    if (m_imported && (importerInfo & 0x40) != 0) {
      return true;
    }
    if (m_preconfigured && (importerInfo & 0x10) != 0) {
      return true;
    }
    if (m_recommended && (importerInfo & 0x20) != 0) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Stores these settings and history
   * 
   * @param textPattern      Pattern to search for
   * @param isCaseSensitive  whether search is case sensitive
   * @param isRegex          whether search should be done using regex
   * @param searchName       whether name of node should be searched
   * @param searchValue      whether value of node should be searched
   * @param searchDescription   whether description of node should be searched
   * @param searchComment    whether comment of node should be searched
   * @param searchCustomAttribute  whether values of custom attributes should be searched
   * @param isDirtyNodeSearch  whether only dirty nodes should be returned
   * @param isAutoNodeSearch  whether only auto nodes should be returned
   * @param isDefaultNodeSearch whether only nodes with importer type default should be returned
   * @param isCalculatedNodeSearch whether only nodes with importer type calculated should be returned
   * @param isManualNodeSearch whether only nodes with importer type manual should be returned
   * @param isImportedNodeSearch whether only nodes with importer type imported should be returned
   * @param isPreConfiguredNodeSearch whether only nodes with importer type preconfigured should be returned
   * @param isRecommendedNodeSearch whether only nodes with importer type recommended should be returned
   * @param isPublishedInfoNodeSearch whether only nodes with config class published information should be returned
   * @param isPreCompileNodeSearch whether only nodes with config class precompile should be returned
   * @param isLinkTimeNodeSearch whether only nodes with config class link should be returned
   * @param isPostBuildNodeSearch whether only nodes with config class post build should be returned
   * @param isPostBuildSelectableNodeSearch true if only nodes with valid post build selectable attribute should be returned
   * @param scope        the scope of the search
   * @return the created Query object
   */
  public static TresosSearchQuery store(final String textPattern, final boolean isCaseSensitive, 
      final boolean isRegex, final boolean searchName, final boolean searchValue, 
      final boolean searchDescription, final boolean searchComment, final boolean searchCustomAttribute,
      final boolean isDirtyNodeSearch, final boolean isAutoNodeSearch, final boolean isDefaultNodeSearch, final boolean isCalculatedNodeSearch,
      final boolean isManualNodeSearch, final boolean isImportedNodeSearch, final boolean isPreConfiguredNodeSearch, final boolean isRecommendedNodeSearch,
      final boolean isPublishedInfoNodeSearch, final boolean isPreCompileNodeSearch, final boolean isLinkTimeNodeSearch, final boolean isPostBuildNodeSearch,
      final boolean isPostBuildSelectableNodeSearch, final Scope scope)    
  {
    // The query is built before the history is touched. It is returned even though the history
    // entries are written into the settings afterwards.
    IDialogSettings settings = getDialogSettings();
    
    final TresosSearchQuery newQuery = new TresosSearchQuery(textPattern, isCaseSensitive, isRegex, searchName, searchValue, 
        searchDescription, searchComment, searchCustomAttribute, isDirtyNodeSearch, isAutoNodeSearch, isDefaultNodeSearch, isCalculatedNodeSearch,
        isManualNodeSearch, isImportedNodeSearch, isPreConfiguredNodeSearch, isRecommendedNodeSearch, isPublishedInfoNodeSearch, isPreCompileNodeSearch,
        isLinkTimeNodeSearch, isPostBuildNodeSearch, isPostBuildSelectableNodeSearch, scope);
    
    // Iterates over a copy, because s_history is modified inside the loop. Entries count as
    // duplicates when their patterns are equal, regardless of the other flags. Re-running "abc"
    // with other options therefore replaces the older "abc" entry instead of adding a second one.
    for (final TresosSearchQuery existingQuery : new ArrayList<TresosSearchQuery>(s_history)) {
      if (textPattern.equals(existingQuery.getPattern())) {
        s_history.remove(existingQuery);
      }
    }
    // The new query always goes to index 0, so the most recent search is first, both in the cache
    // and in the dialog settings written below.
    s_history.insertElementAt(newQuery, 0);
    if (s_history.size() > MAX_HISTORY_SIZE) {
      s_history.setSize(MAX_HISTORY_SIZE);
    }
    
    // Rewrites the whole history as sections History0, History1 and so on, newest first.
    // getLastQuery reads History0, and getHistory reads indices in order until the first gap. The
    // order written here is therefore the order shown to the user.
    for (int i= 0; i < s_history.size(); i++) {
      final IDialogSettings histSettings = settings.addNewSection(STORE_HISTORY+i);
      s_history.get(i).store(histSettings);
    }
    return newQuery;
  }
  
  /**
   * store this search query.
   * @param settings where search query should be stored.
   */
  private void store(final IDialogSettings settings) {
    // A null pattern is stored as "", so create() later finds the key and rebuilds the query
    // instead of dropping it.
    settings.put(STORE_PATTERN, (m_pattern != null) ? m_pattern : "");   //$NON-NLS-1$
    // The key is named "ignoreCase", so the inverted flag is stored here. create() negates it
    // again when reading. Keep both sides in step, or every reloaded query flips its case
    // sensitivity.
    settings.put(STORE_CASE, !m_caseSensitive);
    settings.put(STORE_REGEX, m_regex);
    settings.put(STORE_NAME, m_name);
    settings.put(STORE_VALUE, m_value);
    settings.put(STORE_DESCRIPTION, m_description);
    settings.put(STORE_COMMENT, m_comment);
    settings.put(STORE_CUSTOM_ATTRIBUTE, customAttribute);
    settings.put(STORE_DIRTY, m_dirty);  
    settings.put(STORE_AUTO, m_auto);
    settings.put(STORE_DEFAULT, m_default);
    settings.put(STORE_CALCULATED, m_calculated);
    settings.put(STORE_MANUAL, m_manual);
    settings.put(STORE_IMPORTED, m_imported);
    settings.put(STORE_PRECONFIGURED, m_preconfigured);
    settings.put(STORE_RECOMMENDED, m_recommended);
    settings.put(STORE_PUBLISHEDINFO, m_publishedInfo);
    settings.put(STORE_PRECOMPILE, m_preCompile);
    settings.put(STORE_LINKTIME, m_linkTime);
    settings.put(STORE_POSTBUILD, m_postBuild);
    settings.put(STORE_POSTBUILDSELECTABLE, m_postBuildSelectable);
    // Stored by enum name. Renaming a Scope constant makes stored queries fall back to WORKSPACE
    // in create().
    settings.put(STORE_SCOPE, m_scope.name());
  }
  
  /**
   * creates a TresosSearchQuery from given dialog settings.
   * @param settings the settings from where the query should be created.
   * @return the created search query with settings from setting object.
   */
  public static TresosSearchQuery create(final IDialogSettings settings) {
    final String textPattern = settings.get(STORE_PATTERN);
    // A section without a pattern is not a query. getHistory and getLastQuery both rely on this
    // null to stop.
    if (textPattern == null) {
      return null;
    }
    Scope scope = Scope.WORKSPACE;
    final String scopeSetting = settings.get(STORE_SCOPE);
    if (scopeSetting != null) {
      try {
        // An unknown or renamed scope name falls back to WORKSPACE instead of failing to load the
        // history.
        scope = Scope.valueOf(scopeSetting);
      } catch (final IllegalArgumentException ex) { 
        // invalid vaue, then do normal search!
      }
    }
    // The type and config class flags use false when their key is absent. Sections written without
    // those keys therefore load as unrestricted searches.
    return new TresosSearchQuery(
        textPattern, 
        !settings.getBoolean(STORE_CASE), 
        settings.getBoolean(STORE_REGEX), 
        settings.getBoolean(STORE_NAME), 
        settings.getBoolean(STORE_VALUE), 
        settings.getBoolean(STORE_DESCRIPTION), 
        settings.getBoolean(STORE_COMMENT), 
        settings.getBoolean(STORE_CUSTOM_ATTRIBUTE), 
        (settings.get(STORE_DIRTY) != null) ? settings.getBoolean(STORE_DIRTY) : false,
        (settings.get(STORE_AUTO) != null) ? settings.getBoolean(STORE_AUTO) : false,
        (settings.get(STORE_DEFAULT) != null) ? settings.getBoolean(STORE_DEFAULT) : false,
        (settings.get(STORE_CALCULATED) != null) ? settings.getBoolean(STORE_CALCULATED) : false,
        (settings.get(STORE_MANUAL) != null) ? settings.getBoolean(STORE_MANUAL) : false,
        (settings.get(STORE_IMPORTED) != null) ? settings.getBoolean(STORE_IMPORTED) : false,
        (settings.get(STORE_PRECONFIGURED) != null) ? settings.getBoolean(STORE_PRECONFIGURED) : false,
        (settings.get(STORE_RECOMMENDED) != null) ? settings.getBoolean(STORE_RECOMMENDED) : false,
        (settings.get(STORE_PUBLISHEDINFO) != null) ? settings.getBoolean(STORE_PUBLISHEDINFO) : false,
        (settings.get(STORE_PRECOMPILE) != null) ? settings.getBoolean(STORE_PRECOMPILE) : false,
        (settings.get(STORE_LINKTIME) != null) ? settings.getBoolean(STORE_LINKTIME) : false,
        (settings.get(STORE_POSTBUILD) != null) ? settings.getBoolean(STORE_POSTBUILD) : false,
        (settings.get(STORE_POSTBUILDSELECTABLE) != null) ? settings.getBoolean(STORE_POSTBUILDSELECTABLE) : false,
          scope);
  }
  
  /**
   * @return the history of queries
   */
  public static Vector<TresosSearchQuery> getHistory() {
    final Vector<TresosSearchQuery> ret = new Vector<TresosSearchQuery>();
    
    final IDialogSettings settings = getDialogSettings();
    // Reads at most MAX_HISTORY_SIZE (10) entries. It stops at the first missing section, or the
    // first one without a pattern, so later sections are never read after a gap.
    for (int i = 0; i < MAX_HISTORY_SIZE; i++) {
      final IDialogSettings histSettings = settings.getSection(STORE_HISTORY+i);
      if (histSettings == null) {
        break;
      }
      final TresosSearchQuery query = create(histSettings);
      if (query == null) {
        // create() returns null only when the pattern key is absent. Such a section is treated
        // like the end of the history.
        break;
      }
      ret.add(query);
    }
    return ret;
  }

  /**
   * @return dialog settings section of TresosSearch
   */
  private static IDialogSettings getDialogSettings() {
    // All settings and history of this search live in the "TresosSearch" section of the search
    // plug-in's dialog settings.
    return SearchPlugin.getDefault().getDialogSettingsSection("TresosSearch");
  }

  /**
   * @return returns last query
   */
  public static TresosSearchQuery getLastQuery() {
    // Reads History0 from the dialog settings each time instead of using the cached s_history.
    // Returns null when nothing has been stored yet.
    final IDialogSettings settings = getDialogSettings();
    final IDialogSettings histSettings = settings.getSection(STORE_HISTORY+0);
    if (histSettings == null) {
      return null;
    }
    return create(histSettings);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {
    // Identity equality: two queries with identical settings are still different objects to the
    // search framework and to the history list.
    return this == obj;
  }

  /**
   * Search status which always reports OK.
   */
  private class SearchStatus implements IStatus {

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#matches(int)
     */
    @Override
    public boolean matches(final int severityMask) {
      // Always false, even for an OK mask.
      return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#isOK()
     */
    @Override
    public boolean isOK() {
      return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#isMultiStatus()
     */
    @Override
    public boolean isMultiStatus() {
      return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getSeverity()
     */
    @Override
    public int getSeverity() {
      return IStatus.OK;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getPlugin()
     */
    @Override
    public String getPlugin() {
      return "lorlara.tresos.launcher2.plugin"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getMessage()
     */
    @Override
    public String getMessage() {
      return ""; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getException()
     */
    @Override
    public Throwable getException() {
      return null;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getCode()
     */
    @Override
    public int getCode() {
      return 0;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IStatus#getChildren()
     */
    @Override
    public IStatus[] getChildren() {
      // Returns null rather than an empty array; callers must check for null before iterating.
      return null;
    }

  }

}
