/*
 * Supplies a JFace tree viewer with a three-level tree for one data node. The input node's
 * children are the category elements in ErrorPage.CATEGORIES, and each category's children are
 * that node's error or warning statuses. getErrors and getWarnings fetch these lazily from
 * NodeValueUtils and keep them as arrays. inputChanged and dispose reset the arrays so they are
 * fetched again. CategoryElement carries a category type and a label, and loads its icon on
 * demand.
 */
package lorlara.tresos.launcher2.gui.views.errors;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.NodeValueUtils;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

class ErrorPageContentProvider implements ITreeContentProvider {

  /** input data node */
   private IDataNode m_dataNode = null;

   /**
    * Cached result of getErrors, with m_warnings below doing the same for warnings; null means not
    * fetched yet, while an empty array is a cached result.
    */
   private OperationStatus[] m_errors = null;
   private OperationStatus[] m_warnings = null;

   @Override
   public Object[] getChildren(Object parent) {
      // With no input node every element, including a category, gets no children.
      if (m_dataNode == null) {
         return new Object[0];
      }
      // Identity check: only the exact input object is given the categories.
      if (parent == m_dataNode) {
         return ErrorPage.CATEGORIES;
      }
      if (parent instanceof CategoryElement) {
         // The type picks the cached array; an unknown type falls through to the empty result.
         switch (((CategoryElement) parent).getType()) {
            case CategoryElement.TYPE_ERROR: {
               return getErrors();
            }
            case CategoryElement.TYPE_WARNING: {
               return getWarnings();
            }
            default: {
               break;
            }
         }
      }
      return new Object[0];
   }

   @Override
   public Object getParent(Object element) {
      // A category's parent is the input node, and the input node itself gets null.
      if (element instanceof CategoryElement) {
         return m_dataNode;
      }
      // isError is tested first, so a status that is both error and warning maps to the error
      // category.
      if (element instanceof OperationStatus && ((OperationStatus) element).isError()) {
         return ErrorPage.CATEGORY_ERROR;
      }
      if (element instanceof OperationStatus && ((OperationStatus) element).isWarning()) {
         return ErrorPage.CATEGORY_WARNING;
      }
      return null;
   }

   public boolean hasChildren(Object element) {
      if (m_dataNode == null) {
         return false;
      }
      // The input node always reports children, even when both lists are empty, so the two
      // categories are always shown.
      if (element == m_dataNode) {
         return true;
      }
      if (element instanceof CategoryElement) {
         // hasErrors goes through getErrors, so asking fills the cache on first use.
         if (((CategoryElement) element).getType() == CategoryElement.TYPE_ERROR) {
            return hasErrors();
         }
         if (((CategoryElement) element).getType() == CategoryElement.TYPE_WARNING) {
            return hasWarnings();
         }
      }
      return false;
   }

   public Object[] getElements(Object inputElement) {
      if (inputElement instanceof IDataNode == false) {
         return new Object[0];
      }
      // Remembers the input so getChildren and hasChildren can recognise it as the root later.
      m_dataNode = (IDataNode) inputElement;
      return ErrorPage.CATEGORIES;
   }

   public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      // A null or non-IDataNode input leaves the current node and caches as they are.
      if (newInput instanceof IDataNode == false) {
         return;
      }
      // Dropped so the lists are fetched again for the new node.
      m_errors = null;
      m_warnings = null;
      m_dataNode = (IDataNode) newInput;
   }

   public OperationStatus[] getErrors() {
      if (m_dataNode == null) {
         return new OperationStatus[0];
      }
      if (m_errors != null) {
         return m_errors;
      }
      // The list is copied into an array sized to it; later calls return this same array.
      ArrayList<OperationStatus> list = NodeValueUtils.getErrorsOperationStatusList(m_dataNode);
      m_errors = list.toArray(new OperationStatus[list.size()]);
      return m_errors;
   }

   public boolean hasErrors() {
      return getErrors().length > 0;
   }

   public OperationStatus[] getWarnings() {
      if (m_dataNode == null) {
         return new OperationStatus[0];
      }
      if (m_warnings != null) {
         return m_warnings;
      }
      ArrayList<OperationStatus> list = NodeValueUtils.getWarningsOperationStatusList(m_dataNode);
      m_warnings = list.toArray(new OperationStatus[list.size()]);
      return m_warnings;
   }

   public boolean hasWarnings() {
      return getWarnings().length > 0;
   }

   @Override
   public void dispose() {
      // Clears everything, so later calls behave as if no input had been set.
      m_dataNode = null;
      m_errors = null;
      m_warnings = null;
   }

   // inner classes /////////////////////////////////////////////////////////////////////////////////////////////////

   public static class CategoryElement {
      /** error category */
      public static final int TYPE_ERROR = 1;

      /** warning category */
      public static final int TYPE_WARNING = 2;

      private int m_type = -1;
      private String m_iconName = null;
      private Image m_icon = null;
      private String m_label = null;

      public CategoryElement(int type, String icon, String label) {
         m_type = type;
         m_iconName = icon;
         m_label = label;
      }

      public int getType() {
         return m_type;
      }

      public Image getIcon() {
         // Reloaded when never loaded or already disposed, so a dead image is never handed to a
         // widget.
         if (m_icon == null || m_icon.isDisposed()) {
            m_icon = Images.getIcon(m_iconName);
         }
         return m_icon;
      }

      public String getLabel() {
         return m_label;
      }
   }
}
