/*
 * Fully expands the navigator subtrees of the selected loaded projects and category nodes.
 * doGetItemsFromSelection keeps selected projects and category nodes and replaces each selected
 * module configuration element with the leaf node of its project's category tree. doRun then calls
 * expandToLevel with -1, which means all levels, inside UI.run. The action does anything only when
 * the selection provider is a CommonViewer.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractMultiItemAction;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.categorytree.CategoryTree;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.navigator.CommonViewer;

public class ExpandAllAction
    extends AbstractMultiItemAction
{

	public ExpandAllAction(ISelectionProvider selectionProvider)
    {
        // The same label is used for single and multiple selections.
        super(Launcher2NLS.ACTION_EXPAND_ALL(), Launcher2NLS.ACTION_EXPAND_ALL(), selectionProvider, false);
    }

	@Override
    public boolean doCanHandle(Object item, OperationStatus status)
    {
        // Projects that are not loaded cannot be expanded.
        if (item instanceof ConfigurationProject)
            return ((ConfigurationProject)item).isLoaded();

        if (item instanceof CategoryTreeNode)
        {
            return true;
        }
        else
            return false;
    }

	@Override
    protected Result doRun(final Object item, OperationStatus status)
    {
        if (!(item instanceof ConfigurationProject) && !(item instanceof CategoryTreeNode))
        {
            return Result.OK;
        }

        ISelectionProvider provider = getSelectionProvider();

        // With any other kind of provider there is no tree to expand, so the item is skipped and
        // the result is still OK.
        if (!(provider instanceof CommonViewer))
            return Result.OK;

        // The expansion touches viewer widgets, so it is run through UI.run rather than called
        // directly.
        UI.run(new IR()
        {
            public void r()
            {
                ((CommonViewer)provider).expandToLevel(item, -1);
            }
        });

        return Result.OK;
    }

	@Override
	protected Set<?> doGetItemsFromSelection(IStructuredSelection selection) {
		// Because this is a HashSet, two configuration elements in the same category leaf produce
		// only one node to expand.
		Set selectedNodes = new HashSet();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object selected = it.next();

			if (selected instanceof ConfigurationProject)
				selectedNodes.add(selected);
			else if (selected instanceof CategoryTreeNode)
				selectedNodes.add(selected);
			else if (selected instanceof CategorizableModuleConfigElement)
			{
				CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement)selected;
                ModuleConfiguration moduleConfig = cmce.getModuleConfig();

				CategoryTree tree = CategoryTreeManager.getCategoryTree(moduleConfig.getProject().getProject());
				// This node is the leaf of the category tree that holds the element, so expanding
				// it covers that element's part of the tree.
				CategoryTreeNode parentNode = tree.getLeafNode(cmce);
				selectedNodes.add(parentNode);
			}
		}

		return selectedNodes;
	}
}
