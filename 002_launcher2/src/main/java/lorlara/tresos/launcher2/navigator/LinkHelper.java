/*
 * Links an open editor back to a navigator selection. From a data model editor input it finds the
 * module configuration, its project's category tree and the tree leaf for the configuration's
 * element. It then gets that configuration's editor nodes and selects the one whose editor id
 * matches the input. Any missing step returns null, meaning nothing is selected. activateEditor
 * does nothing, so selecting in the navigator does not bring an editor forward through this
 * helper.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.datamodel2.ui.swt.DataModelEditorInput;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.categorytree.CategoryTree;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

public class LinkHelper implements ILinkHelper
{

   public void activateEditor(IWorkbenchPage aPage, IStructuredSelection someSelection)
   {
      // do nothing
   }

   public IStructuredSelection findSelection(IEditorInput anInput)
   {
      if (!(anInput instanceof DataModelEditorInput))
         return null;
      
      DataModelEditorInput<?, ?> input = (DataModelEditorInput<?, ?>) anInput;
      
      // The input id is mapped back to a configuration; an id with no configuration gives null.
      ModuleConfiguration moduleConfig = ConfigEditorManager.INSTANCE.getConfiguration(input.getId());
      
      if (moduleConfig == null)
         return null;
      
      ConfigurationProject project = moduleConfig.getProject();
      if (project == null)
         return null;
      
      // If the project has no tree yet, one is built here and filled with the project's
      // configurations.
      CategoryTree tree = CategoryTreeManager.getCategoryTree(project.getProject());
      
      // Returns the existing wrapper or makes one, and either way it equals the element in the
      // tree, so the leaf lookup finds it.
      CategorizableModuleConfigElement element = CategorizableModuleConfigElement.getOrCreateElement(moduleConfig);
      
      CategoryTreeNode parentNode = tree.getLeafNode(element);
      
      OperationStatus status = OperationStatus.getOkStatus();
      // Errors from building the nodes are logged but do not stop the lookup.
      EditorNode[] editorNodes = EditorNode.getEditorNodes(parentNode, moduleConfig, status);
      if (!status.isOk())
         ErrorLog.INSTANCE.log(status);
      
      
      if (editorNodes == null)
         return null;
      
      if (editorNodes.length > 0)
      {
         EditorNode node = findEditorNode(input, editorNodes);
         if (node == null)
            return null;

         return new StructuredSelection(node);
      } else
      {
         return null;
      }

   }

   private EditorNode findEditorNode(DataModelEditorInput<?, ?> input,
         EditorNode[] editorNodes)
   {
      // The editor id comes from the same input id used for the configuration; the first node with
      // an equal id wins.
      String editorId = ConfigEditorManager.INSTANCE.extractEditorId(input.getId());
      for (EditorNode node : editorNodes)
      {
         if (editorId.equals(node.getEditorId()))
            return node;
      }
      return null;
   }

}
