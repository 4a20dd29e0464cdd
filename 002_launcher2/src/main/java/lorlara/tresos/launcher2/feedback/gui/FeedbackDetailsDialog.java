/*
 * Shows one FeedbackObject's id, severity, project, path, long description and stack trace in a
 * details dialog, and keeps them in step with a selection provider. Its layout state lives in a
 * child memento of the owning view. doCreateDetails builds the fields once, and refresh later
 * rewrites them in place.
 */
package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.dialogs.AbstractDetailsDialog;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

public class FeedbackDetailsDialog extends AbstractDetailsDialog {
	public static final String ID = "FeedbackLogDetails"; //$NON-NLS-1$
	private FeedbackObject m_entry;
	
	/**
	 * The selection must be a FeedbackObject, or the cast fails. createMemento is static because
	 * it runs as an argument to super, before this object exists.
	 */
	protected FeedbackDetailsDialog(FeedbackView feedbackView, Shell parentShell, Object selection, ISelectionProvider selectionProvider) {
		super(parentShell, createMemento(feedbackView), selectionProvider);
		m_entry = (FeedbackObject)selection;
	}

	/**
	 * Returns null when the view has no memento. Otherwise it returns the child named ID, creating
	 * it on first use so later dialogs reuse the same stored settings.
	 */
	private static IMemento createMemento(FeedbackView feedbackView) {
		IMemento feedbackMemento = feedbackView.getMemento();
		if (feedbackMemento == null) {
			return null;
		} else {
			IMemento memento = feedbackMemento.getChild(ID);
			if (memento == null)
				memento = feedbackMemento.createChild(ID);
			return memento;
		}
	}

	protected void doCreateDetails() {
		addDetailsField(null, Launcher2NLS.LABEL_CODE(), String.valueOf(m_entry.getId()));
		addDetailsField(m_entry.getImage(), Launcher2NLS.LABEL_SEVERITY(), m_entry.getCategory());
		final TresosProject project = m_entry.getProject();
		// A missing project shows as a dash here, while refresh shows an empty string for the same
		// case.
		addDetailsField(null, Launcher2NLS.LABEL_PROJECT_NAME(), project != null ? project.getName() : "-"); //$NON-NLS-1$
		addDetailsField(null, Launcher2NLS.LABEL_PATH(), m_entry.getPath());

		addDetailsArea(Launcher2NLS.LABEL_DETAILED_MESSAGE(), m_entry.getLongDescription(true));
		setStackTrace(new String[] { m_entry.getStackTrace() });
	}

	protected void doUpdateDetails(ISelection selection) {
		if (selection == null)
			return;
		// Only the first element of a multi-selection is shown. An empty selection gives a null
		// entry, which refresh renders as blank fields.
		m_entry = (FeedbackObject)getStructuredSelection(selection).getFirstElement();
		refresh();
	}

	public void refresh() {
		String code = ""; //$NON-NLS-1$
		String projectName = ""; //$NON-NLS-1$
		Image severityImage = null;
		String severity = ""; //$NON-NLS-1$
		String path = ""; //$NON-NLS-1$
		String detailed = ""; //$NON-NLS-1$
		String[] stackTrace = new String[0];
		
		// Every field starts blank, so a null entry clears the previous entry's values instead of
		// leaving them on screen.
		if (m_entry != null) {
			code = String.valueOf(m_entry.getId());
            if (m_entry.getProject() != null) {
                projectName = m_entry.getProject().getName();
            }
			severityImage = m_entry.getImage();
			severity = m_entry.getCategory();
			path = m_entry.getPath();
			detailed = m_entry.getLongDescription(true);
			stackTrace = new String[] { m_entry.getStackTrace() };
		}
		
		updateDetailsField(null, Launcher2NLS.LABEL_CODE(), code);
		updateDetailsField(severityImage, Launcher2NLS.LABEL_SEVERITY(), severity);
		updateDetailsField(null, Launcher2NLS.LABEL_PROJECT_NAME(), projectName);
		updateDetailsField(null, Launcher2NLS.LABEL_PATH(), path);
		updateDetailsArea(Launcher2NLS.LABEL_DETAILED_MESSAGE(), detailed);
		updateStackTrace(stackTrace);
	}

	protected String getClipboardText() {
		return m_entry != null ? m_entry.getAllInformations() : ""; //$NON-NLS-1$
	}
}
