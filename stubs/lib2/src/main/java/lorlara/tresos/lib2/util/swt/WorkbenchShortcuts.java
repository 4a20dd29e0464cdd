/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Shortcuts into the workbench. */
public final class WorkbenchShortcuts {

    private WorkbenchShortcuts() {
    }

    /**
     * The selection of the given part (from its selection provider), else the selection of the
     * active workbench window; null when there is none.
     */
    public static ISelection getActiveSelection(final IWorkbenchPart part) {
        return UI.run(new RIR<ISelection>() {
            @Override
            public ISelection rr() {
                if (part != null && part.getSite() != null) {
                    ISelectionProvider provider = part.getSite().getSelectionProvider();
                    if (provider != null) {
                        return provider.getSelection();
                    }
                    return part.getSite().getWorkbenchWindow().getSelectionService().getSelection();
                }
                if (!PlatformUI.isWorkbenchRunning()) {
                    return null;
                }
                IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                return window == null ? null : window.getSelectionService().getSelection();
            }
        }, null);
    }
}
