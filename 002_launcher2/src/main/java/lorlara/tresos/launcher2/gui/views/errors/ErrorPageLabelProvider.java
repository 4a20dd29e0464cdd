/*
 * Draws one column of the error tree. Each instance is bound at construction to one column index
 * and to the shared content provider. Category rows show their label with a count taken from that
 * provider, plus an icon in column 0. Status rows show the message in column 0 and the code in
 * column 1. update and getToolTipText both use the stored index, not a caller-given one.
 */
package lorlara.tresos.launcher2.gui.views.errors;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class ErrorPageLabelProvider extends CellLabelProvider implements ITableLabelProvider {
   private final int m_columnIndex;
   private final ErrorPageContentProvider m_contentProvider;

   public ErrorPageLabelProvider(ErrorPageContentProvider contentProvider, int columnIndex) {
      m_contentProvider = contentProvider;
      m_columnIndex = columnIndex;
   }

   public Image getColumnImage(Object element, int columnIndex) {
      // Only category rows in column 0 get an icon; status rows and column 1 get none.
      if (columnIndex == 0
         && element instanceof ErrorPageContentProvider.CategoryElement == true) {
         return ((ErrorPageContentProvider.CategoryElement) element).getIcon();
      }
      return null;
   }

   public String getColumnText(Object element, int columnIndex) {
      switch (columnIndex) {
         case 0: {
            if (element instanceof ErrorPageContentProvider.CategoryElement == true) {
               StringBuffer label = new StringBuffer(((ErrorPageContentProvider.CategoryElement) element).getLabel());
               label.append(" ("); //$NON-NLS-1$
               // Any type other than TYPE_ERROR counts warnings. With 3 cached errors the error
               // row reads as its label followed by " (3)".
               if(((ErrorPageContentProvider.CategoryElement) element).getType() == ErrorPageContentProvider.CategoryElement.TYPE_ERROR) {
                  label.append(m_contentProvider.getErrors().length);
               }
               else {
                  label.append(m_contentProvider.getWarnings().length);
               }
               label.append(")"); //$NON-NLS-1$
               return label.toString();
            }
            // Any element that is not a category is cast to OperationStatus.
            return ((OperationStatus) element).getMessage(true, false);
         }
         case 1: {
            if (element instanceof ErrorPageContentProvider.CategoryElement == true) {
               return ""; //$NON-NLS-1$
            }
            return ((OperationStatus) element).getCode();
         }
         default: {
            return ""; //$NON-NLS-1$
         }
      }
   }

   public void update(ViewerCell cell) {
      // A null cell or element leaves the cell unchanged.
      if (cell == null) {
         return;
      }
      Object element = cell.getElement();
      if(element == null) {
         return;
      }
      cell.setText(getColumnText(element, m_columnIndex));
      cell.setImage(getColumnImage(element, m_columnIndex));
   }

   public String getToolTipText(Object element) {
      // The tooltip is the same column text, passed through formatMultipleRows.
      String tooltip = getColumnText(element, m_columnIndex);
      return StringUtils.formatMultipleRows(tooltip, true);
   }

   public boolean isLabelProperty(Object element, String property) {
      // No property change ever forces a relabel.
      return false;
   }

}
