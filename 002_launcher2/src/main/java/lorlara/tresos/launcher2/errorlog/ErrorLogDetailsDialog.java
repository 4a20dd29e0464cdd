/*
 * Shows one error log entry in a details dialog: a code, an entry type, a severity with its image,
 * an origin, a timestamp, a detailed message area and a stack trace. When the viewer selection
 * changes, it refreshes the same controls in place. The clipboard receives the entry's string
 * form. The dialog memento is a child named ID under the error log view's memento.
 */
package lorlara.tresos.launcher2.errorlog;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.dialogs.AbstractDetailsDialog;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.OperationStatusErrorLogEntry;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

public class ErrorLogDetailsDialog extends AbstractDetailsDialog {

    public final static String ID = "ErrorLogDetails";

    private ErrorLogEntry      m_entry;

    public ErrorLogDetailsDialog(ErrorLogView errorLogView, Shell parentShell,
            Object selection, ISelectionProvider viewer) {
        super(parentShell, createMemento(errorLogView), viewer);
        // The selection must be an ErrorLogEntry, or the cast throws a ClassCastException.
        m_entry = (ErrorLogEntry) selection;
    }

    /**
     * Returns null when the view or its memento is absent. Otherwise it reuses an existing ID
     * child or creates one, so repeated openings share a single child.
     */
    private static IMemento createMemento(ErrorLogView errorLogView) {
        if (errorLogView == null) {
            return null;
        }
        IMemento errorLogMemento = errorLogView.getMemento();
        if (errorLogMemento == null) {
            return null;
        }
        IMemento memento = errorLogMemento.getChild(ID);
        if (memento == null) {
            memento = errorLogMemento.createChild(ID);
        }
        return memento;
    }

    /**
     * Create the details for the selected entry.
     */
    @Override
    protected void doCreateDetails() {
        // doUpdateDetails below passes the same labels in the same order, so both methods must
        // change together.
        addDetailsField(null, Launcher2NLS.LABEL_CODE(), m_entry.getCode());
        addDetailsField(null, Launcher2NLS.LABEL_ENTRY_TYPE(),
                m_entry.getEntryType());
        addDetailsField(m_entry.getImage(), Launcher2NLS.LABEL_SEVERITY(),
                m_entry.getSeverity(true));
        addDetailsField(null, Launcher2NLS.LABEL_ORIGIN(), m_entry.getOrigin());
        addDetailsField(null, Launcher2NLS.LABEL_TIMESTAMP(),
                m_entry.getTimestamp());
        addDetailsArea(Launcher2NLS.LABEL_DETAILED_MESSAGE(),
                m_entry.getLongMessageEnrichedLocalized());

        setStackTrace(m_entry.getStackTrace());
    }

    @Override
    protected void doUpdateDetails(ISelection selection) {
        // A null selection leaves the current entry and its displayed fields untouched.
        if (selection == null) {
            return;
        }
        Object object = getStructuredSelection(selection).getFirstElement();
        // An OperationStatus is wrapped in a new OperationStatusErrorLogEntry, so the same
        // ErrorLogEntry getters feed the fields.
        if (object instanceof OperationStatus) {
            m_entry = new OperationStatusErrorLogEntry(null);
            ((OperationStatusErrorLogEntry) m_entry)
                    .setData((OperationStatus) object);
        } else if (object instanceof ErrorLogEntry) {
            m_entry = (ErrorLogEntry) getStructuredSelection(selection)
                    .getFirstElement();
        } else {
            // Other element types, and an empty selection whose first element is null, keep the
            // previously shown entry.
            return;
        }
        if (m_entry == null) {
            return;
        }

        updateDetailsField(null, Launcher2NLS.LABEL_CODE(), m_entry.getCode());
        updateDetailsField(null, Launcher2NLS.LABEL_ENTRY_TYPE(),
                m_entry.getEntryType());
        updateDetailsField(m_entry.getImage(), Launcher2NLS.LABEL_SEVERITY(),
                m_entry.getSeverity(true));
        updateDetailsField(null, Launcher2NLS.LABEL_ORIGIN(),
                m_entry.getOrigin());
        updateDetailsField(null, Launcher2NLS.LABEL_TIMESTAMP(),
                m_entry.getTimestamp());

        updateDetailsArea(Launcher2NLS.LABEL_DETAILED_MESSAGE(),
                m_entry.getLongMessageEnrichedLocalized());

        updateStackTrace(m_entry.getStackTrace());
    }

    /**
     * @return the text of the current entry for the clipboard
     */
    @Override
    protected String getClipboardText() {
        // Uses the last accepted entry, which reflects the most recent selection that passed the
        // checks in doUpdateDetails.
        return m_entry.toString();
    }
}
