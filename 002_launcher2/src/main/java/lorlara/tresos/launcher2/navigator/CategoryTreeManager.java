/*
 * Keeps one category tree per project plus a single set of configuration elements shared by all
 * those trees, every method guarded by the class lock. getCategoryTree builds a tree lazily and
 * fills it through addConfig. addConfig and removeConfig act only for projects whose tree already
 * exists. Every path that rebuilds a tree also clears the EditorNode cache, so editor nodes are
 * created anew on the next lookup.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.categorytree.CategoryTree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;

public class CategoryTreeManager
{
   /**
    * Weak keys: a project's tree is dropped once the IProject is no longer referenced elsewhere.
    */
   private final static Map<IProject, CategoryTree> s_projectTrees = new WeakHashMap<IProject, CategoryTree>();
   /**
    * Holds the elements of every project's tree, so removals filter by project and the name check
    * in addConfig scans all projects.
    */
   private final static Set<CategorizableModuleConfigElement> s_moduleConfigElements = new HashSet<CategorizableModuleConfigElement>();

   public static synchronized CategoryTree getCategoryTree(IProject project)
   {
      if (s_projectTrees.containsKey(project))
      {
         return s_projectTrees.get(project);
      }
      ConfigurationProject cp = ProjectManager.getConfigurationProject(project);

      // The tree is stored before the loop because addConfig returns early unless the project
      // already has a tree.
      CategoryTree tree = new CategoryTree(null);
      tree.getRootNode().setAttribute(IProject.class, project);
      s_projectTrees.put(project, tree);

      for (ModuleConfiguration config : cp.getModuleConfigurations())
      {
         addConfig(config);
      }

      return tree;
   }

   public static synchronized void removeCategoryTree(IProject project)
   {
      CategoryTree tree = s_projectTrees.remove(project);
      
      // Iterates over a copy because internalRemove shrinks the set inside the loop. If no tree
      // existed, tree is null, and internalRemove still drops the elements from the map and the
      // set.
      for (CategorizableModuleConfigElement element : new ArrayList<CategorizableModuleConfigElement>(s_moduleConfigElements))
      {
         ModuleConfiguration moduleConfig = element.getModuleConfig();
         
         if (!moduleConfig.getProject().getProject().equals(project))
            continue;
         
         internalRemove(tree, moduleConfig);
      }
   }
   
   public static synchronized void rebuildAllCategoryTrees()
   {
      for (CategoryTree tree : new ArrayList<CategoryTree>(s_projectTrees.values()))
      {
         tree.rebuild();
      }
      
      // Cached editor nodes keep parents from the old tree, so the cache is emptied after every
      // rebuild.
      EditorNode.clearEditorNodes();
   }

   public static synchronized void addConfig(ModuleConfiguration config)
   {
      if (config == null)
         return;
      
      IProject project = config.getProject().getProject();
      
      if (!s_projectTrees.containsKey(project))
         return;
      
      CategoryTree tree = s_projectTrees.get(project);
      
      CategorizableModuleConfigElement elementToRemove = null;
      
      // Check for another configuration with the same name already there
      for (CategorizableModuleConfigElement element : s_moduleConfigElements)
      {
         if ((config != element.getModuleConfig()) && 
            (config.getName().equals(element.getModuleConfig().getName())))
         {
            elementToRemove = element;
            break;
         }
      }
      
      if (elementToRemove != null)
      {
         // The old element leaves the wrapper map, the tree and the set before the new one is
         // added.
         internalRemove(tree, elementToRemove.getModuleConfig());
      }
      
      CategorizableModuleConfigElement element = 
         CategorizableModuleConfigElement.getOrCreateElement(config);
      
      // If the element is already present, the add has no effect, because getOrCreateElement
      // returns the same wrapper for that configuration.
      s_moduleConfigElements.add(element);
      
      tree.addElement(element);
      
      // A rebuild is done only after a replacement; a plain add relies on tree.addElement alone.
      if (elementToRemove != null)
      {
         tree.rebuild();
         EditorNode.clearEditorNodes();
      }
   }

   public static synchronized void removeConfig(ModuleConfiguration config)
   {
      // Unlike addConfig, a null config is not checked and causes a NullPointerException here.
      IProject project = config.getProject().getProject();
      
      if (!s_projectTrees.containsKey(project))
         return;

      CategoryTree tree = s_projectTrees.get(project);

      internalRemove(tree, config);
      
      // The rebuild and the cache clear run even if the configuration had no element to remove.
      tree.rebuild();
      EditorNode.clearEditorNodes();
   }

   private synchronized static void internalRemove(CategoryTree tree,
         ModuleConfiguration config)
   {
      CategorizableModuleConfigElement element = 
         CategorizableModuleConfigElement.removeElement(config);

      // Null means no wrapper was mapped, so the tree and the set are left unchanged.
      if (element == null)
         return;

      if (tree != null)
         tree.removeElement(element);

      s_moduleConfigElements.remove(element);
   }
}
