/*
 * Opens the editor behind a selected editor node in the navigator. The action is enabled only when
 * the selection is exactly one EditorNode that reports itself enabled. run checks again for a
 * single EditorNode and schedules a LoadWorkerJob for it as a writer job. That job's doRun calls
 * openEditor and returns the status it filled, and any problems in that status are logged.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.SelectionListenerAction;

public class OpenEditorAction extends SelectionListenerAction {
	private ISelectionProvider m_provider;

	public OpenEditorAction(IWorkbenchPage page, ISelectionProvider selectionProvider) {
		super(Launcher2NLS.ACTION_OPEN_EDITOR());
		m_provider = selectionProvider;
	}
	
	public void run() {
		IStructuredSelection selection =
			(IStructuredSelection) m_provider.getSelection();
		
		if (!selection.isEmpty()
			&& selection.size() == 1
			&& selection.getFirstElement() instanceof EditorNode) {
			OperationStatus status =
				OperationStatus.getOkStatus();
			WorkerThread.scheduleSyncWriter(new LoadWorkerJob((EditorNode) selection.getFirstElement()), status);
			// Problems are only written to the error log; the user gets no dialog.
			if (!status.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(status);
			}
		}
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		return super.updateSelection(selection) && canHandleSelection(selection);
	}

	private boolean canHandleSelection(IStructuredSelection selection) { 
		if (!selection.isEmpty()
				&& selection.size() == 1
				&& selection.getFirstElement() instanceof EditorNode) {
			// The node's own enabled flag decides, so a disabled node leaves the action disabled.
			return ((EditorNode) selection.getFirstElement()).isEnabled();
		} else {
			return false;
		}
	}
	
	private static class LoadWorkerJob extends AbstractWorkerJob {
		private EditorNode m_node;

		public LoadWorkerJob(EditorNode node) {
			super(Launcher2NLS.TITLE_OPENING_EDITOR(), true);
			m_node = node;
		}

		/**
		 * Collects the problems from openEditor in a fresh status and returns that status.
		 */
		public OperationStatus doRun() {
			OperationStatus status =
				OperationStatus.getOkStatus();
			m_node.openEditor(status);
			return status;
		}

	}
}
