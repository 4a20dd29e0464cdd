/*
 * Turns navigator selections into configuration projects, module configurations and their data
 * nodes, and reads the workbench selection. Module configurations come from three kinds of item:
 * category tree nodes, walked down to their leaves so the categorized elements stored there can be
 * read, categorized elements themselves, and editor nodes. Results go into insertion-ordered sets,
 * so a configuration reached by several paths appears once, in first-seen order.
 * getSelectedProject combines the Project Explorer selection lookup with extractProjects.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class NavigatorUtils {
    public static ConfigurationProject[] extractProjects(Object[] selection) {
        // A hash set drops repeated projects, e.g. two files of one project give one entry; the
        // order of the returned array is not defined.
        HashSet<ConfigurationProject> projects = new HashSet<>();
        
        for (Object item : selection) {
            ConfigurationProject project = ActionUtils.getConfigurationProject(item);
            if (project != null) {
                projects.add(project);
            }
        }
        
        return projects.toArray(new ConfigurationProject[projects.size()]);
    }
    
    @SuppressWarnings("unchecked")
    public static Set<ModuleConfiguration> extractModuleConfigs(Object[] selection) {
        // Insertion order is kept, and a configuration selected both directly and through its
        // category appears once.
        Set<ModuleConfiguration> moduleConfigs = new LinkedHashSet<>();
        
        for (Object selected : selection) {
            // CategoryTreeNode
            if (selected instanceof CategoryTreeNode) {
                CategoryTreeNode categoryTreeNode = (CategoryTreeNode)selected;
                moduleConfigs.addAll(extractModuleConfigs(categoryTreeNode));
            } // CategorizableModuleConfig
            else if (selected instanceof CategorizableModuleConfigElement) {
                CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement)selected;
                ModuleConfiguration moduleConfig = cmce.getModuleConfig();
                moduleConfigs.add(moduleConfig);
            } // EditorNode
            else if (selected instanceof EditorNode) {
                EditorNode edNode = (EditorNode)selected;
                moduleConfigs.add(edNode.getModuleConfig());
            }
        }
        
        return moduleConfigs;
    }
    
    @SuppressWarnings("unchecked")
    public static Set<ModuleConfiguration> extractModuleConfigs(CategoryTreeNode categoryTreeNode) {
        Set<ModuleConfiguration> moduleConfigs = new LinkedHashSet<>();
        
        for (CategoryTreeNode node : getLeafNodes(categoryTreeNode)) {
            // Leaf nodes keep their categorized objects as an attribute keyed by the
            // ICategorizableObject class. Only an Iterable value is searched, and elements other
            // than module configuration elements are skipped.
            Object obj = node.getAttribute(ICategorizableObject.class);
            if (!(obj instanceof Iterable)) continue;
            for (Object o : (Iterable<?>)obj) {
                if (!(o instanceof CategorizableModuleConfigElement)) continue;
                CategorizableModuleConfigElement mce = (CategorizableModuleConfigElement)o;
                moduleConfigs.add(mce.getModuleConfig());
            }
        }
        
        return moduleConfigs;
    }
    
    public static Set<IDataNode> extractModuleConfigNodes(CategoryTreeNode categoryTreeNode) {
        Set<IDataNode> result = new LinkedHashSet<IDataNode>();
        
        for (ModuleConfiguration moduleConfig : extractModuleConfigs(categoryTreeNode)) {
            // A configuration with no node array adds nothing; nodes are collected in
            // configuration order without repeats.
            IDataNode[] configurationNodes = moduleConfig.getConfigurationNodes(OperationStatus.getOkStatus());
            
            if (configurationNodes != null) {
                for (IDataNode configNode : configurationNodes) {
                    result.add(configNode);
                }
            }
        }
        return result;
    }
    
    private static Collection<CategoryTreeNode> getLeafNodes(CategoryTreeNode node) {
        // A leaf passed in is its own only leaf.
        if (node.isLeaf()) return Collections.singleton(node);
        
        Collection<CategoryTreeNode> leafNodes = new ArrayList<>();
        
        // Children are visited in order and inner nodes are expanded recursively, so leaves come
        // out depth-first, left to right.
        for (CategoryTreeNode child : node.getChildren()) {
            if (child.isLeaf()) {
                leafNodes.add(child);
            } else {
                leafNodes.addAll(getLeafNodes(child));
            }
        }
        return leafNodes;
    }
    
    public static void refresh() {
        TresosContentRegistry.INSTANCE.refreshViewer();
    }
    
    public static ISelection getCurrentSelectionProjectExplorer() {
        // Reads the selection of the standard Eclipse Project Explorer view by its part id.
        return getSelection("org.eclipse.ui.navigator.ProjectExplorer");
    }
    
    private static ISelection getSelection(final String partId) {
        // The workbench lookup runs inside UI.run through an RIR callback whose rr method yields
        // the selection.
        ISelection result = UI.run(new RIR<ISelection>() {
            @Override
            public ISelection rr() throws Exception {
                IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                // Without an active window or page there is no selection, so null is returned.
                if (workbenchWindow == null) return null;
                if (workbenchWindow.getActivePage() == null) return null;
                IWorkbenchPage activePage = workbenchWindow.getActivePage();                    
                return activePage.getSelection(partId);
            }
        }, null);
        
        return result;
    }
    
    public static ConfigurationProject getSelectedProject() {
        ISelection selection = getCurrentSelectionProjectExplorer();
        
        if (selection == null || !(selection instanceof IStructuredSelection)) return null;
        
        ConfigurationProject[] projects = NavigatorUtils.extractProjects(((IStructuredSelection)selection).toArray());
        
        // A project is returned only when the selection resolves to exactly one distinct project:
        // items from one project give that project, while items from two projects or from none
        // give null.
        if (projects.length != 1) return null;
        
        return projects[0];
    }
}
