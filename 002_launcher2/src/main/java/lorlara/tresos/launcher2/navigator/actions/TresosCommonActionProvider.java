/*
 * Builds the navigator's context menu and its global Open handler from the current selection. init
 * creates all the actions once, and only when the view site is a workbench site; m_initialized
 * records that, and every other entry point returns early without it. fillContextMenu first calls
 * updateActionBars to push the selection into the actions. It then classifies the selection with
 * the private type checks and chooses which actions go into which menu groups. Nature properties
 * of each element's TresosProject decide whether the import/export, module configuration and build
 * actions appear. fillActionBars binds the navigator Open command to whichever open or load action
 * is enabled.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractActionProvider;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectsAction;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.AbstractTresosNature;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.EcuCNature;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * Provides the Actions that are displayed to the user.
 * The visibility of the Actions depends on the nature
 * properties set on the selected projects.<BR>
 *
 */
public class TresosCommonActionProvider extends AbstractActionProvider {

  /**
   * All action fields are assigned together in init and stay null when the site is not a workbench
   * site, which is why every use is guarded by m_initialized.
   */
  private EnableAllModuleConfigsAction                        m_enableAction;
  private DisableAllModuleConfigsAction                       m_disableAction;
  /**
   * Comes from VerifyProjectsAction.getInstance, so every provider shares one object, whose
   * selection provider is the one passed by the most recent init.
   */
  private AbstractBuildConfigurationProjectsAction          m_verifyProjectsAction;
  private GenerateProjectsAction                            m_generateProjectsAction;
  private VerifyModuleConfigsAction                           m_verifyModuleConfigsAction;
  private GenerateModuleConfigsAction                         m_generateModuleConfigsAction;
  private OpenEditorAction                                    m_openEditorAction;
  private LoadConfigurationAction                             m_loadConfigAction;
  private ExpandAllAction                                     m_expandAllAction;
  private ImporterExporterDialogAction                        m_importerExporterAction;
  private ModuleConfigurationDialogAction                      m_moduleConfigAction;
  private ReloadConfigurationAction                           m_reloadProjectAction;
  private BuildProjectsActionMenuItem                         m_buildProjectsActionMenuItem;
  private BuildModuleConfigsActionMenuItem                    m_buildModuleConfigsActionMenuItem;
  /**
   * Becomes true only at the end of init; fillActionBars, updateActionBars and fillContextMenu do
   * nothing while it is false.
   */
  private boolean                                             m_initialized=false;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */
  @Override
  public void init(ICommonActionExtensionSite aSite) {
    ICommonViewerSite viewSite = aSite.getViewSite();

    // For any other site kind nothing is created and the provider stays inert.
    if (viewSite instanceof ICommonViewerWorkbenchSite) {

    ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) viewSite;
    workbenchSite.getWorkbenchWindow();

    ISelectionProvider selectionProvider = workbenchSite
        .getSelectionProvider();

    // The enable and disable actions are refreshed later through updateCurrentSelection, which
    // takes no selection argument, while the other actions get selectionChanged.
    m_enableAction = new EnableAllModuleConfigsAction(selectionProvider);
    m_disableAction = new DisableAllModuleConfigsAction(selectionProvider);
    m_verifyProjectsAction = VerifyProjectsAction.getInstance(selectionProvider);
    m_generateProjectsAction = GenerateProjectsAction.getInstance(selectionProvider);
    m_verifyModuleConfigsAction = new VerifyModuleConfigsAction(selectionProvider);
    m_generateModuleConfigsAction = new GenerateModuleConfigsAction(selectionProvider);
    m_openEditorAction  = new OpenEditorAction(workbenchSite.getPage(), selectionProvider);
    m_loadConfigAction = new LoadConfigurationAction(workbenchSite.getPage(), selectionProvider);
    m_expandAllAction = new ExpandAllAction(selectionProvider);
    m_importerExporterAction = new ImporterExporterDialogAction(workbenchSite.getShell(), selectionProvider);
    m_moduleConfigAction = new ModuleConfigurationDialogAction(workbenchSite.getShell(), selectionProvider);
    m_reloadProjectAction = new ReloadConfigurationAction(selectionProvider);
    m_buildProjectsActionMenuItem = new BuildProjectsActionMenuItem(selectionProvider);
    m_buildModuleConfigsActionMenuItem = new BuildModuleConfigsActionMenuItem(selectionProvider);
    
    m_initialized=true;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.actions.ActionGroup#fillActionBars(org.eclipse.ui.IActionBars)
   */
  public void fillActionBars(IActionBars actionBars) {
    if(!m_initialized) return;
    
    // The context selection is cast to IStructuredSelection, so any other selection type would
    // raise ClassCastException here.
    IStructuredSelection structuredSelection = (IStructuredSelection) getContext()
        .getSelection();

    // The six actions are refreshed first because the isEnabled checks below depend on the current
    // selection.
    m_loadConfigAction.selectionChanged(structuredSelection);
    m_expandAllAction.selectionChanged(structuredSelection);
    m_importerExporterAction.selectionChanged(structuredSelection);
    m_moduleConfigAction.selectionChanged(structuredSelection);
    m_openEditorAction.selectionChanged(structuredSelection);
    m_reloadProjectAction.selectionChanged(structuredSelection);

    // Both branches register under the same command id, so when both actions are enabled the later
    // load-configuration handler replaces the open-editor one.
    if(m_openEditorAction.isEnabled()) {
      actionBars.setGlobalActionHandler(
        "org.eclipse.ui.navigator.Open", //$NON-NLS-1$
        m_openEditorAction);
    }
    if(m_loadConfigAction.isEnabled()) {
      actionBars.setGlobalActionHandler(
          "org.eclipse.ui.navigator.Open", //$NON-NLS-1$
          m_loadConfigAction);
    }
  }
  
  /**
   * Updates all actions with the current selection.
   */
  @Override
  public void updateActionBars() {
    // The actions exist only when init found a workbench site, that is when m_initialized is true.
    super.updateActionBars();
    // The superclass update runs before this guard, so it happens even when init created no
    // actions.
    if(!m_initialized) return;
    
    m_enableAction.updateCurrentSelection();
    m_disableAction.updateCurrentSelection();
    
    IStructuredSelection structuredSelection = (IStructuredSelection) getContext()
      .getSelection();
    // Only these actions take the selection directly; the enable and disable actions were
    // refreshed above without it.
    m_verifyProjectsAction.selectionChanged(structuredSelection);
    m_generateProjectsAction.selectionChanged(structuredSelection);
    m_verifyModuleConfigsAction.selectionChanged(structuredSelection);
    m_generateModuleConfigsAction.selectionChanged(structuredSelection);
    m_loadConfigAction.selectionChanged(structuredSelection);
    m_expandAllAction.selectionChanged(structuredSelection);
    m_importerExporterAction.selectionChanged(structuredSelection);
    m_moduleConfigAction.selectionChanged(structuredSelection);
    m_openEditorAction.selectionChanged(structuredSelection);
    m_reloadProjectAction.selectionChanged(structuredSelection);

  }

  public void fillContextMenu(IMenuManager menu) {
    
    if(!m_initialized) return;
    
    // Refreshing first makes the enabled state of every appended action match the selection the
    // menu is built for.
    updateActionBars();
    ISelection selection = getContext().getSelection();

    // The "Is" flags require every element to have the type, while the "Contains" flags need just
    // one. For an empty structured selection every "Is" check is true, so the first branch is
    // taken.
    boolean selectionIsCategoryNodes = selectionIsOfType(selection, CategoryTreeNode.class) ||
                                       selectionIsOfType(selection, CategorizableModuleConfigElement.class);
    boolean selectionIsEditorNodes = selectionIsOfType(selection, EditorNode.class);
    boolean selectionIsConfigurations = selectionIsOfType(selection, ConfigurationProject.class);
    boolean selectionContainsCategoryNodes = selectionContainsType(selection, CategoryTreeNode.class) ||
                                             selectionContainsType(selection, CategorizableModuleConfigElement.class);
    boolean selectionContainsEditorNodes = selectionContainsType(selection, EditorNode.class);
    boolean selectionContainsConfigProjects = selectionContainsType(selection, ConfigurationProject.class );
    boolean selectionContainsIProjects = selectionContainsType(selection, IProject.class);
    // True only when every element is an IProject for which ProjectManager finds a configuration
    // project.
    boolean selectionIsConfigProject = selectionHasConfigurationProject(selection);
 
    // The branches are exclusive and the first match wins; for example, a selection of category
    // nodes never gets the project build actions even if it also qualifies for a later branch.
    if(selectionIsCategoryNodes) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_enableAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_disableAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, new Separator());
      menu.appendToGroup("additions", m_expandAllAction);
    } else
    if(selectionIsEditorNodes) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN, m_openEditorAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, new Separator());
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_enableAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_disableAction);
    } else      
    if(selectionIsConfigurations || selectionIsConfigProject) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN, m_loadConfigAction); 
      menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN, m_reloadProjectAction);
      // Each property must be set for the TresosProject of every selected element, so one element
      // lacking it hides the action for the whole selection.
      if(natureAllows(selection, EcuCNature.PROPERTY_IMPORTER)) {
        menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_importerExporterAction);
      }
      if(natureAllows(selection, EcuCNature.PROPERTY_MODULECONFIGURATION_PROPERTIES)){
        menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_moduleConfigAction);
      }

      if(natureAllows(selection, EcuCNature.PROPERTY_CODEGENERATOR)) {
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_verifyProjectsAction);
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_generateProjectsAction);
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_buildProjectsActionMenuItem);
      }
      // Expand All is offered for ConfigurationProject elements but not for plain IProjects that
      // only have a configuration project.
      if(selectionIsConfigurations) { 
        menu.appendToGroup("additions", m_expandAllAction);
      }
    } else
      if(selectionContainsCategoryNodes && selectionContainsConfigProjects) {
        menu.appendToGroup("additions", m_expandAllAction);    
      } else 
    if(selectionContainsEditorNodes && selectionContainsCategoryNodes) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_enableAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, m_disableAction);
    } else
      if( selectionContainsConfigProjects && selectionContainsIProjects
          && natureAllows( selection, EcuCNature.PROPERTY_CODEGENERATOR)) {
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_verifyProjectsAction);
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_generateProjectsAction);
        menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_buildProjectsActionMenuItem);
      }
    // This check stands outside the branch chain, so it can add to any branch above. For example,
    // a selection of editor nodes in a project with the code generator property gets Open, Enable
    // and Disable plus the three module configuration build actions.
    if(    !selectionContainsIProjects 
        && !selectionContainsConfigProjects
        &&  natureAllows(selection, EcuCNature.PROPERTY_CODEGENERATOR)) {
      menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, new Separator());
      menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_verifyModuleConfigsAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_generateModuleConfigsAction);
      menu.appendToGroup(ICommonMenuConstants.GROUP_BUILD, m_buildModuleConfigsActionMenuItem);
    }
  }

  /**
   * @param sel
   * @param property
   * @return true when all selected objects belong to a TresosProject that has the property set
   */
  private boolean natureAllows(ISelection sel, QualifiedName property) {
    // A non-structured selection never allows anything. An empty structured selection allows
    // everything, because the loop never runs.
    if(!(sel instanceof IStructuredSelection)) return false;
    IStructuredSelection selection = (IStructuredSelection) sel; 
  
    for(Object element : selection.toArray()) {
      
      // Resolve the TresosProject of the element
      TresosProject project= TresosContentRegistry.INSTANCE.getTresosProject(element);
      // An element with no resolvable TresosProject counts as not having the property.
      if(project==null || !AbstractTresosNature.isPropertySet(project.getProject(), property)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * @param sel
   * @param clazz
   * @return true when all selected objects are non-null and of given type, false when any selected object is null or not of given type
   */
  private boolean selectionIsOfType(ISelection sel, Class clazz) {
    if(!(sel instanceof IStructuredSelection)) return false;
    IStructuredSelection selection = (IStructuredSelection) sel; 
    
    for(Object element : selection.toArray()) {
      // isAssignableFrom accepts subclasses, so an element of any subtype of clazz counts as
      // matching.
      if(element==null || !clazz.isAssignableFrom(element.getClass())) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * @param sel
   * @return true when all selected elements are of instance IProject and have a configuration project
   */
  private boolean selectionHasConfigurationProject(ISelection sel) {
    if(!(sel instanceof IStructuredSelection)) return false;
    IStructuredSelection selection = (IStructuredSelection) sel; 
    try {
      // An empty selection passes the loop and yields true.
      for(Object element : selection.toArray()) {
        if(element==null || !(element instanceof IProject) || ProjectManager.getConfigurationProject((IProject)element)==null) {
          return false;
        }
      }
    } catch (Exception ex) {
      return false;
    }
    return true;
  }  
  
  /**
   * @param sel
   * @param clazz
   * @return true when ANY of the selected objects[s] is of given type
   */
  private boolean selectionContainsType(ISelection sel, Class clazz) {
    if(!(sel instanceof IStructuredSelection)) return false;
    IStructuredSelection selection = (IStructuredSelection) sel; 
    
    for(Object element : selection.toArray()) {
      // Null elements are skipped rather than failing the check, and an empty selection yields
      // false.
      if(element!=null && clazz.isAssignableFrom(element.getClass())) {
        return true;
      }
    }
    return false;
  }
  
}
