package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action for the removal of Custom Attributes and values.
 * @see CustomAttribute
 * @see CustomAttribute.Value
 */
class RemoveAction extends AbstractCustomAttributeAction {
  /**
   * Constructs an instance of this class.
   * @param actionName Name of this action
   * @param propertySection Property section this action belongs to
   * @param table Tree table viewer
   */
  RemoveAction(String actionName,
                      AbstractDataNodePropertyTab propertySection,
                      TreeViewer table) {
    super(actionName, propertySection, table);
  }

  /**
   * Triggers removal of selected attribute or value.
   */
  @Override
  public void run() {
    // Get attribute of currently selected data node
    IDataNode node = getNode();
    if (node == null) {
      return;
    }

    // Instance to be changed
    IAttribute attr = node.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
    if (attr==null) return;
    
    if (getViewer().getTree().isDisposed())
      // don't try to access Control that is already disposed
      // otherwise SWT.error would occur
      return;
    // Invoke CustomDataAttribute handler and switch on selection type
    if (getViewer().getSelection() instanceof IStructuredSelection) {
      IStructuredSelection selection =
        (IStructuredSelection) getViewer().getSelection();

      // Only the first selected element is acted on; any further selected rows are ignored.
      if (selection.getFirstElement() instanceof CustomAttribute) {
        // Removal of attribute
        CustomAttribute customAttributeEntry =
          (CustomAttribute) selection.getFirstElement();

        // The node's attribute is cloned and the copy is changed, then handed to
        // executeSetOperation, so the stored attribute is never edited in place.
        CustomDataAttribute clonedAttribute= (CustomDataAttribute)attr.clone();
        clonedAttribute.removeCustomAttributeEntry(customAttributeEntry.getReg().getId());
        // Once the last entry is gone, null is set instead of an empty attribute, which drops the
        // custom data attribute from the node.
        if(clonedAttribute.getCustomAttributeEntries().isEmpty()) {
          clonedAttribute=null;
        }
        executeSetOperation(clonedAttribute);
      } else if (selection.getFirstElement() instanceof CustomAttribute.Value) {
        // Removal of value
        CustomAttribute.Value value =
          (CustomAttribute.Value) selection.getFirstElement();
        CustomAttribute attribute = value.getAttribute();
        String attrId=attribute.getReg().getId();
        CustomDataAttribute clonedAttribute=(CustomDataAttribute)attr.clone();
        // The entry is rebuilt from the displayed values rather than edited, keeping the order of
        // the values that remain.
        CustomDataAttribute.CustomAttributeEntry newEntry=new CustomDataAttribute.CustomAttributeEntry(attrId);
        for(CustomAttribute.Value v:attribute.getValues()) {
          // Values are compared by identity, so only the selected row is dropped. For values a, b,
          // a with the last a selected, the result is a, b.
          if(v!=value){
            newEntry.addValue(v.getContent());
          }
        }
        // This replaces the stored entry with the same id, so the rebuilt list overwrites the old
        // one.
        clonedAttribute.addOrReplaceCustomAttributeEntry(newEntry);
        // An entry left without values is removed, and an attribute left without entries becomes
        // null, as in attribute removal.
        if(newEntry.getValues().isEmpty()) {
          clonedAttribute.removeCustomAttributeEntry(attrId);
          if(clonedAttribute.getCustomAttributeEntries().isEmpty()) {
            clonedAttribute=null;
          }
        }
        executeSetOperation(clonedAttribute);
      }
    }
  }

  /** {@inheritDoc} */
  public String getToolTipText() {
    return Launcher2NLS.ACTION_CUST_ATTR_REMOVE();
  }

  /** {@inheritDoc} */
  public ImageDescriptor getImageDescriptor() {
    return Images.getIconDescriptor("delete.gif");
  }

  /** {@inheritDoc} */
  public ImageDescriptor getDisabledImageDescriptor() {
    return Images.getIconDescriptor("delete_disabled.gif");
  }

  /** {@inheritDoc} */
  @Override
  public boolean isEnabled() {
    if (!super.isEnabled()) {
      return false;
    }
    if (getViewer().getSelection() instanceof IStructuredSelection) {
      IStructuredSelection structuredSelection =
        (IStructuredSelection) getViewer().getSelection();
      
      // The enablement rules mirror run(): only the first selected element counts, and inherited
      // attributes and their values cannot be removed.
      if (structuredSelection.getFirstElement() instanceof CustomAttribute) {
        // Removal of attribute
        CustomAttribute data =
          (CustomAttribute) structuredSelection.getFirstElement();

        if (data.isInherited()) {
          return(false);
        } else {
          return true;
        }
      } else if (structuredSelection.getFirstElement() instanceof CustomAttribute.Value) {
        // Removal of value
        CustomAttribute.Value value =
          (CustomAttribute.Value) structuredSelection.getFirstElement();
        if (value.getAttribute().isInherited()) {
          return(false);
       } else {
          return true;
        }
      }
    }
    // Any other selection, including an empty one, keeps the action disabled.
    return false;
  }
}
