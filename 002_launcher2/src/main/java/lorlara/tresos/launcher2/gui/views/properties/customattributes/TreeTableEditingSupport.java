package lorlara.tresos.launcher2.gui.views.properties.customattributes;

import lorlara.tresos.datamodel2.api.customdata.DefaultHandler;
import lorlara.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.gui.views.properties.AbstractDataNodePropertyTab;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.swt.widgets.Composite;

/**
 * Editing support for the rows of the properties view.
 * @see EditingSupport
 */
class TreeTableEditingSupport extends EditingSupport {
  /** Default cell editor factory */
  private CellEditorFactory factory;
  
  /** Index of column to be edited */
  private int columnIndex;
  
  /** Parent property section */
  private CustomAttributesPropertySection section;
  
  /**
   * Constructs an instance of this class.
   * @param viewer Tree table viewer
   * @param factory Cell editor factory for edit fields (may be null)
   * @param columnIndex Index of the column to come up with an editor field
   */
  TreeTableEditingSupport(CustomAttributesPropertySection section,
                          ColumnViewer viewer,
                          CellEditorFactory factory,
                          int columnIndex) {
    super(viewer);

    this.factory = factory;
    this.columnIndex = columnIndex;
    this.section=section;
  }

  /** @see EditingSupport#getCellEditor(Object) */
  @Override
  protected CellEditor getCellEditor(Object element) {
    if (factory==null) return null;
    return(factory.doCreateCellEditor((Composite) getViewer().getControl()));
  }

  /** @see EditingSupport#canEdit(Object) */
  @Override
  protected boolean canEdit(Object element) {
    // The lock check runs first. It asserts that the section has a node, so calling it with no
    // node selected fails the assertion.
    if(checkProjectLocked()) return false;
    if (factory==null) return false;
    if (element instanceof CustomAttribute.Value) {
      // Only the value column (index 1) of a value row is editable, and only if its attribute is
      // not inherited.
      if (columnIndex==1) {
        CustomAttribute.Value value=(CustomAttribute.Value) element;
        return(!value.getAttribute().isInherited());
      } else {
        return false;
      }
    } else {
      return(false);
    }
  }
  
  /**
   * Check if the project is locked.
   * @return True if the project is locked, otherwise false
   */
  private boolean checkProjectLocked() {
    IDataNode node=section.getNode();
    Assert.isNotNull(node);
    DataModel dataModel=node.getDataModel();
    TresosProject project=ProjectManager.getProjectForModel(dataModel);
    // A model that belongs to no project counts as locked, so nothing is editable.
    if(project==null) return true;
    return LockManager.isLocked(project.getName());
  }

  /** @see EditingSupport#getValue(Object) */
  @Override
  protected Object getValue(Object element) {
    if (element instanceof CustomAttribute.Value) {
      CustomAttribute.Value value=(CustomAttribute.Value) element;
      OperationStatus status=OperationStatus.getOkStatus();
      // If the handler cannot be resolved, the status is logged and no value is shown to the
      // editor.
      DefaultHandler handler=value.getAttribute().getReg().getHandler(status);
      if(handler==null) {
        ErrorLog.INSTANCE.log(status);
        return null;
      }
      return(handler.getUIRepresentation(value.getContent()));
    } else {
      return(null);
    }
  }

  /** @see EditingSupport#setValue(Object, Object) */
  @Override
  protected void setValue(Object element, Object newVal) {
    if (element instanceof CustomAttribute.Value) {
      // A null editor result is ignored and the model stays unchanged.
      if(newVal==null) return;
      CustomAttribute.Value value=(CustomAttribute.Value) element;
      CustomAttribute att=value.getAttribute();
      if (att.isInherited()) return;
      // The row object is updated first, so the loop below picks up the new content when it
      // rebuilds the entry.
      value.setContent(newVal.toString());
      //setting the new value
      IDataNode dataNode=((AbstractDataNodePropertyTab)this.section).getNode();
      Assert.isNotNull(dataNode);
      CustomDataAttribute cust_att=(CustomDataAttribute)dataNode.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
      // The value rows only exist while the node has a custom data attribute, so a missing one
      // fails here.
      Assert.isNotNull(cust_att);
      CustomDataAttribute clonedAttribute=cust_att.clone();
      String attrId=att.getReg().getId();
      CustomDataAttribute.CustomAttributeEntry newEntry=new CustomDataAttribute.CustomAttributeEntry(attrId);
      for(CustomAttribute.Value v:att.getValues()) {
        newEntry.addValue(v.getContent());
      }
      // This replaces the stored entry of the same id with all current values, in their displayed
      // order.
      clonedAttribute.addOrReplaceCustomAttributeEntry(newEntry);
      CustomAttribute.executeSetOperation(dataNode, clonedAttribute);
    }
  }
}
