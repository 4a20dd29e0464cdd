/*
 * Base class for object contribution actions on tree viewers. The workbench hands in the active
 * part through setActivePart; the part's site then supplies the shell, selection provider and
 * window. selectionChanged turns a TreeSelection into the last segment of each selected path and
 * asks doEnable whether the action is enabled. run reads the active selection and passes it to the
 * doRun overload matching its type, and the result of doRun becomes the enabled state of the
 * action. Subclasses override doRun and doEnable; by default both return true.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.lib2.util.swt.WorkbenchShortcuts;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

public abstract class AbstractTreeActionDelegate implements
		IObjectActionDelegate {

	/**
	 * Null until the workbench calls setActivePart; every accessor checks it and returns null in
	 * that case.
	 */
	private IWorkbenchPart m_workbenchPart = null;

	/**
	 * Implements toolbar action.
	 */
	public void run(IAction action) {

		ISelection selection = getSelection();
		if (selection instanceof TreeSelection) {
			// The TreeSelection overload takes priority; a null selection calls neither doRun and
			// leaves the enabled state unchanged.
			action.setEnabled(doRun((TreeSelection) selection));
		} else if (selection != null) {
			action.setEnabled(doRun(selection));
		}
	}

	protected boolean doRun(TreeSelection selection) {
		return true;
	}

	protected boolean doRun(ISelection selection) {
		return true;
	}

	/**
	 * Save active part.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		m_workbenchPart = targetPart;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return m_workbenchPart;
	}

	/**
	 * Returns null when there is no part or the part has no site.
	 */
	public Shell getShell() {
		return m_workbenchPart != null && m_workbenchPart.getSite() != null ? m_workbenchPart
				.getSite().getShell()
				: null;
	}

	public ISelectionProvider getSelectionProvider() {
		return m_workbenchPart != null && m_workbenchPart.getSite() != null ? m_workbenchPart
				.getSite().getSelectionProvider()
				: null;
	}

	public IWorkbenchWindow getWorkbenchWindow() {
		return m_workbenchPart != null && m_workbenchPart.getSite() != null ? m_workbenchPart
				.getSite().getWorkbenchWindow()
				: null;
	}

	public ISelection getSelection() {
		return WorkbenchShortcuts.getActiveSelection(m_workbenchPart);
	}

	public TreeSelection getTreeSelection(ISelection selection) {
		return selection instanceof TreeSelection ? (TreeSelection) selection
				: null;
	}

	public TreeSelection getTreeSelection() {
		return getTreeSelection(getSelection());
	}

	/**
	 * Returns selected elements.
	 */
	public Object[] getSelectedElements(ISelection selection) {

		TreeSelection treeSelection = getTreeSelection(selection);
		if (treeSelection == null) {
			return new Object[0];
		}

		TreePath[] paths = treeSelection.getPaths();
		if (paths == null) {
			return new Object[0];
		}

		Object[] o = new Object[paths.length];
		for (int i = 0; i < paths.length; i++) {
			o[i] = paths[i].getLastSegment();
		}
		return o;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that is not a TreeSelection reaches doEnable as an empty array, so an
		// override must handle zero elements.
		action.setEnabled(doEnable(getSelectedElements(selection)));
	}

	/**
	 * Enable/Disable toolbar item. Called with selected elements. Default
	 * implementation returns <code>true</code>.
	 * 
	 * @param selectedElements
	 *            list of selected elements
	 * 
	 * @return <code>true</code> if, and only if toolbar item shall be enabled,
	 *         <code>false</code> otherwise
	 */
	protected boolean doEnable(Object[] selectedElements) {
		return true;
	}
}
