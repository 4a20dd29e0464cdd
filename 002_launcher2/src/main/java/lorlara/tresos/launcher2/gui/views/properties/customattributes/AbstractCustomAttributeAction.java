/*
 * Base action for the custom-attribute editors that ties an action to a property tab, which
 * supplies the current node, and to the tree viewer that shows the attributes. It gives subclasses
 * a shared enablement rule: there must be a node, its data model must belong to a project, and
 * that project must not be locked. Changes are written back through executeSetOperation.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

class AbstractCustomAttributeAction extends Action
{
    /**
     * The node is fetched from the tab on each call instead of being stored, so actions always act
     * on the tab's current selection.
     */
    private AbstractDataNodePropertyTab dataNodePropertyTab;
    private TreeViewer treeViewer;

    AbstractCustomAttributeAction(final String text, final AbstractDataNodePropertyTab tab, final TreeViewer viewer )
    {
        super( text );
        this.dataNodePropertyTab = tab;
        this.treeViewer = viewer;
    }

    IDataNode getNode()
    {
        return dataNodePropertyTab.getNode();
    }

    TreeViewer getViewer()
    {
        return treeViewer;
    }

    @Override
    public boolean isEnabled()
    {
        IDataNode node = getNode();

        if (node == null)
        {
            return false;
        }

        DataModel dataModel = node.getDataModel();
        TresosProject project = ProjectManager.getProjectForModel(dataModel);

        if (project == null)
        {
            return false;
        }

        return !LockManager.isLocked(project.getName());
    }

    void executeSetOperation(IAttribute newAttribute)
    {
        IDataNode node = getNode();

        if (node == null)
        {
            return;
        }
        // Subclasses pass a modified clone of the custom data attribute; it replaces the node's
        // attribute through CustomAttribute.
        CustomAttribute.executeSetOperation(node, newAttribute);
    }
}
