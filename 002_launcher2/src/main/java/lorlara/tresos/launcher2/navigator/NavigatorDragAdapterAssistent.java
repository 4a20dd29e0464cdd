/*
 * Lets navigator items be dragged as file data, with file transfer as the only advertised type.
 * For a non-empty selection requested in that type, the drag data is set to a fixed one-element
 * string array and the operation is marked not to proceed.
 */
package lorlara.tresos.launcher2.navigator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.navigator.CommonDragAdapterAssistant;

public class NavigatorDragAdapterAssistent extends CommonDragAdapterAssistant {
    @Override
    public Transfer[] getSupportedTransferTypes() {
        return new Transfer[] { FileTransfer.getInstance() };
    }
    
    @Override
    public boolean setDragData(DragSourceEvent event, IStructuredSelection selection) {
        // An empty selection supplies no data, so false is returned before the data type is
        // checked.
        if (selection.isEmpty()) return false;
        
        if (FileTransfer.getInstance().isSupportedType(event.dataType)) {
            return handleFileTransfer(event, selection);
        }
        
        return false;
    }
    
    private boolean handleFileTransfer(DragSourceEvent event, IStructuredSelection selection) {
        // Create & fill data for transfer
        event.data = new String[] {"http://www.vendor.example"};
        event.doit = false; // the drag is cancelled
        
        return true;
    }
}
