/*
 * Adds one more default value to the custom attribute selected in the tree. The attribute must
 * allow several values. Both run and isEnabled look only at the first selected element and need it
 * to be a CustomAttribute row. run clones the node's custom data attribute and appends the
 * handler's default value to the matching entry. It then writes the clone back through the base
 * class. The icon descriptors give the action its enabled and disabled toolbar images.
 */
package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.DefaultHandler;
import lorlara.tresos.datamodel2.api.customdata.internal.CustomAttributeRegistration;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute.CustomAttributeEntry;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

class AddAttributeValueAction extends AbstractCustomAttributeAction
{
    AddAttributeValueAction(final String text, final AbstractDataNodePropertyTab tab, final TreeViewer viewer)
    {
        super( text, tab, viewer );
    }

    @Override
    public void run()
    {
        // The action can outlive the tree, for example when it is triggered from a menu after the
        // view was closed.
        if( getViewer().getTree().isDisposed() )
        {
            return;
        }

        if( getViewer().getSelection() instanceof IStructuredSelection )
        {
            IStructuredSelection structuredSelection = (IStructuredSelection)getViewer().getSelection();

            if( structuredSelection.getFirstElement() instanceof CustomAttribute )
            {
                CustomAttribute data = (CustomAttribute)structuredSelection.getFirstElement();
                INode node = getNode();

                if( node == null )
                {
                    return;
                }
                IAttribute attr = node.getAttribute( IAutosarConstants.ATTR_CUSTOM_DATA );

                // With no custom data attribute there is no entry to extend, so nothing happens.
                if( attr == null )
                {
                    return;
                }

                CustomDataAttribute clonedAttribute = (CustomDataAttribute)attr.clone();
                // The entry is looked up in the clone, so the added value lands in the object that
                // is written back.
                CustomAttributeEntry entry = clonedAttribute.getCustomAttributeEntry( data.getReg().getId() );

                CustomAttributeRegistration reg = data.getReg();

                // Both checks are needed: the entry must exist in the node's data, and the
                // registration must permit more than one value.
                if( entry != null && reg.isMultipleValuesAllowed() )
                {
                    OperationStatus status = OperationStatus.getOkStatus();
                    // If no handler can be obtained, the status it filled is logged and the node
                    // is left unchanged.
                    DefaultHandler handler = reg.getHandler(status);
                    if (handler == null)
                    {
                        ErrorLog.INSTANCE.log(status);
                        return;
                    }
                    entry.addValue( handler.getDefaultValue() );
                    executeSetOperation( clonedAttribute );
                }
            }
        }
    }

    @Override
    public boolean isEnabled()
    {
        if( !super.isEnabled() ) {return false;}

        if(getViewer().getSelection() instanceof IStructuredSelection ) {
            IStructuredSelection structuredSelection = (IStructuredSelection)getViewer().getSelection();
            if( structuredSelection.getFirstElement() instanceof CustomAttribute ) {
                CustomAttribute data = (CustomAttribute)structuredSelection.getFirstElement();
                // Enablement depends only on the registration, so the action is enabled for a
                // multi-value attribute even before run confirms the entry exists.
                return data.getReg().isMultipleValuesAllowed();
            }
        }
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.getIconDescriptor("add_child.gif");
    }

    @Override
    public ImageDescriptor getDisabledImageDescriptor() {
        return Images.getIconDescriptor("add_child_disabled.gif");
    }
}
