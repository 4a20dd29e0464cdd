package lorlara.tresos.launcher2.generator.actions.internal;

import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.generator.actions.BuildWorkerJob;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Fills a "build special" menu: one item for each generator mode that the selection in the
 * project explorer supports, labelled and iconed as the generators' mode menu items say.
 * Choosing an item builds the selection in that mode.
 */
public abstract class AbstractBuildMenuCreator {

    private static final String PROJECT_EXPLORER_ID = "org.eclipse.ui.navigator.ProjectExplorer";

    /** The job that builds the current selection in the given mode; null if there is nothing to build. */
    protected abstract BuildWorkerJob getBuildWorkerJob(String mode);

    /** The modes that the selection of the given provider (may be null) can be built in. */
    protected abstract Set<String> getSupportedModes(ISelectionProvider selectionProvider);

    /** Adds one item for each supported mode to the menu. */
    public void fillMenu(Menu menu) {
        for (final String mode : getSupportedModes(getSelectionProvider())) {
            MenuItem item = new MenuItem(menu, SWT.PUSH);
            item.setText(CodeGeneratorRegistry.INSTANCE.getMenuItemText(mode));
            ImageDescriptor descriptor = CodeGeneratorRegistry.INSTANCE.getMenuItemImage(mode);
            final Image image = descriptor == null ? null : descriptor.createImage(false);
            if (image != null) {
                item.setImage(image);
                item.addDisposeListener(e -> image.dispose());
            }
            item.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    build(mode);
                }
            });
        }
    }

    /** True when the current selection can be built in at least one mode. */
    public boolean isEnabled() {
        return !getSupportedModes(getSelectionProvider()).isEmpty();
    }

    /** The selection provider of the project explorer of the active window; null if it is not open. */
    protected ISelectionProvider getSelectionProvider() {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window == null ? null : window.getActivePage();
        IViewPart view = page == null ? null : page.findView(PROJECT_EXPLORER_ID);
        return view == null ? null : view.getSite().getSelectionProvider();
    }

    private void build(String mode) {
        BuildWorkerJob job = getBuildWorkerJob(mode);
        if (job == null) {
            return;
        }
        OperationStatus status = OperationStatus.getOkStatus();
        WorkerThread.scheduleSyncWriter(job, status);
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }
}
