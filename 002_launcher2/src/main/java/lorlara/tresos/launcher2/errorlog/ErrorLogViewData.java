/*
 * Keeps the entries shown by the error log view and pushes them into its tree viewer. Entries from
 * the ErrorLog listener land in an input queue, and a delayed worker job calls the attached view's
 * updateContent. updateViewerData moves queued entries through the filter into the display queue,
 * trims that queue to the configured size and applies the difference to the viewer on the UI
 * thread. Each queue has its own static lock; where both are held, the display lock is taken
 * first. Clearing works by moving the filter's cutoff timestamp forward, so older entries stop
 * passing the filter.
 */
package lorlara.tresos.launcher2.errorlog;

import lorlara.tresos.launcher2.errorlog.internal.ErrorLogUtils;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogViewFilter;
import lorlara.tresos.launcher2.errorlog.internal.FilterDialog;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.errorlog.IErrorLogListener;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ErrorLogViewData implements IErrorLogListener, IPropertyChangeListener {
    /**
     * Null while no view is attached; refresh requests are skipped then, and logged entries stay
     * queued until a later refresh.
     */
    private ErrorLogView m_errorLogView = null;
    
    private final ErrorLogUpdaterJob m_updaterJob = new ErrorLogUpdaterJob();
    private final ErrorLogViewFilter m_filter = new ErrorLogViewFilter();
    
    /**
     * Entries handed to the viewer as its input, oldest first, so trimming removes from the front.
     */
    private Deque<ErrorLogEntry> m_displayData = new ArrayDeque<ErrorLogEntry>();
    /**
     * Unfiltered entries logged since the last refresh; emptied each time
     * processAndFilterDisplayData runs.
     */
    private Deque<ErrorLogEntry> m_inputData = new ArrayDeque<ErrorLogEntry>();
    
    /**
     * Guards m_displayData, also while the viewer reads it on the UI thread.
     */
    private static final Object s_displaySemaphore = new Object();
    private static final Object s_inputSemaphore = new Object();
    
    public static ErrorLogViewData INSTANCE = new ErrorLogViewData();
        
    /**
     * Registers for new log entries and preference changes; notifyShutdown removes both
     * registrations. With clear-on-startup set, the cutoff becomes now, so entries loaded from the
     * log are hidden rather than deleted.
     */
    public void notifyStartup() {
        // Clear of ErrorLog View has a "clear" semantic
        if (ErrorLogUtils.isClearingErrorLogOnStartup()) {
            m_filter.setTimestamp(System.currentTimeMillis());
        }
        ErrorLog.INSTANCE.addErrorLogListener(this);
        PlugInLauncher2.getDefault().getPreferenceStore().addPropertyChangeListener(this);
    }
    
    public void notifyGenerate() {
        // Clear Error Log has a "clear" semantic 
        if (ErrorLogUtils.isClearingErrorLogOnGenerate()) {
            clearErrorLog();
        }
    }

    public void notifyShutdown() {
        ErrorLog.INSTANCE.removeErrorLogListener(this);
        PlugInLauncher2.getDefault().getPreferenceStore().removePropertyChangeListener(this);
    }

    /**
     * Queues an update so the new view picks up pending entries after the job's start delay.
     */
    void attachView(ErrorLogView view) {
        m_errorLogView = view;
        
        m_updaterJob.queueUpdate();
    }
    
    void removeView() {
        m_errorLogView = null;    
    }
    
    void initializeLogData() {
        clearData();
    }
    
    /**
     * Reloads the input queue from the log, up to the visible-entry limit, and empties the display
     * queue, so the next refresh rebuilds the display through the current filter. The two locks
     * are taken one after the other, never nested.
     */
    private void clearData() {
        synchronized (s_inputSemaphore) {
            m_inputData = ErrorLog.INSTANCE.loadLogEntries(ErrorLogUtils.getNoOfVisibleEntries());
        }
        synchronized (s_displaySemaphore) {
            m_displayData.clear();
        }
    }
    
    /**
     * Undoes a clear: a cutoff of -1 lets every entry pass the time check again, and the reload
     * refills the input from the log.
     */
    void resetLogData() {
        clearData();
        m_filter.setTimestamp(-1);
        updateErrorLogViewContent();
    }
    
    /**
     * Exports exactly what is displayed; the display lock keeps a refresh from changing the queue
     * during the export.
     */
    void exportLogEntries(File outputFile) {
        synchronized (s_displaySemaphore) {
            ErrorLog.exportLogEntries(outputFile, m_displayData);
        }
    }
    
    boolean hasData() {
        synchronized (s_displaySemaphore) {
            return m_displayData.size() > 0;
        }
    }
    
    /**
     * Raising the cutoff to now makes the next refresh drop every entry shown so far in
     * processAndFilterDisplayData. The pending delayed update is cancelled before the direct
     * refresh.
     */
    void clearErrorLog() {
        m_filter.setTimestamp(System.currentTimeMillis());
        m_updaterJob.cancel();
        updateErrorLogViewContent();
    }
    
    /**
     * The change is computed on the calling thread and applied on the UI thread. With no viewer
     * input yet, the display queue itself becomes the input. Later, more than 120 changed entries,
     * or a tree whose item count differs from the queue size, reset the whole input; smaller
     * changes are applied as remove and add. Example: 100 added plus 30 trimmed is 130, so the
     * input is reset; 5 added plus 5 removed is 10, so the update is incremental.
     */
    boolean updateViewerData(final TreeViewer viewer) {
        final Change change = processAndFilterDisplayData();
        // The viewer is updated in the UI thread to ensure thread safe access to TreeViewer
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                Object o = viewer.getInput();
                // Held so the queue cannot change while the viewer reads it or compares its size.
                synchronized (s_displaySemaphore) {
                    if (o == null) {
                        viewer.setInput(m_displayData);
                    } else {
                        // TODO: update view smarter
                        if (change.getChangeSize() > 120) {
                            viewer.setInput(m_displayData);
                        } else {
                            viewer.remove(change.getRemovedEntries());
                            viewer.add(o, change.getAddedEntries());
                            // TODO: problems with viewer upadet. Sometimes the viewer data is not in sync with m_displayData size, so we force to synchronize data
                            if (viewer.getTree().getItemCount() != m_displayData.size()) {
                                viewer.setInput(m_displayData);
                            }
                        }
                    }
                }
            }
        });
        return true;
    }
    
    private void updateErrorLogViewContent() {
        if (m_errorLogView != null) {
            m_errorLogView.updateContent();
        }
    }
    
    /**
     * Filters the shown entries again, because a new cutoff or severity setting may now reject
     * them. Then it appends the accepted queued entries and trims the oldest. Example with limit
     * 100: 98 shown and 5 queued, all accepted, gives 103, so the 3 oldest are removed and
     * reported as removed. A limit of 0 or less turns trimming off.
     */
    private Change processAndFilterDisplayData() {
        Change change = new Change();
        synchronized (s_displaySemaphore) {
            // Apply filter to display data
            Iterator<ErrorLogEntry> entryIterator = m_displayData.iterator();
            while (entryIterator.hasNext()) {
                ErrorLogEntry e = entryIterator.next();
                if (!m_filter.select(e)) {
                    entryIterator.remove();
                    change.addRemovedEntry(e);
                }
            }
            // Add new entries to display data
            synchronized (s_inputSemaphore) {
                for (ErrorLogEntry e : m_inputData) {
                    if (m_filter.select(e)) {
                        m_displayData.add(e);
                        change.addAddedEntry(e);
                    }
                }
                // Rejected entries are discarded as well; a later filter change brings them back
                // only through clearData reloading from the log.
                m_inputData.clear();
            }
            // Trim display data to the configured number of visible entries
            int maxEntries = ErrorLogUtils.getNoOfVisibleEntries();
            while(maxEntries > 0 && m_displayData.size() > maxEntries) {
                ErrorLogEntry e = m_displayData.removeFirst();
                change.addRemovedEntry(e);
            }
        }
        return change;
    }
    
    /**
     * Only queues the entry and requests a delayed refresh; filtering happens during the refresh.
     */
    public void logging(ErrorLogEntry entry) {
        synchronized (s_inputSemaphore) {
            m_inputData.add(entry);
        }
        m_updaterJob.queueUpdate();
    }
    
    /**
     * Builds text such as "Last 42 entries (up to 100) infos, errors (filtered out: warnings)";
     * each substring drops the trailing ", ". With a limit of 0 or less the text starts with "All
     * ". When no severity is shown, the disabled message is returned instead.
     */
    String getFilterSettingDescription() {
        if (m_filter == null) {
            return "";
        }
        boolean infos = m_filter.isShowInfo();
        boolean warnings = m_filter.isShowWarning();
        boolean errors = m_filter.isShowError();
        String logged = (infos ? "infos, " : "") + (warnings ? "warnings, " : "") + (errors ? "errors, " : "");
        String notLogged = (infos ? "" : "infos, ") + (warnings ? "" : "warnings, ") + (errors ? "" : "errors, ");
        long maxEntries = ErrorLogUtils.getNoOfVisibleEntries();
        String desc = "";
        synchronized (s_displaySemaphore) {
            desc += (maxEntries > 0 ? "Last " + m_displayData.size() + " entries (up to "+ maxEntries + ") " : "All ");
        }
        if (logged.length() > 0) {
            desc += logged.substring(0, logged.length() - 2);
            if (notLogged.length() > 0) {
                desc += " (filtered out: " + notLogged.substring(0, notLogged.length() - 2) + ")";
            }
        } else {
            return "!!! logging disabled !!!";
        }
        return desc;
    }
    
    /**
     * After the user confirms, the display is rebuilt from the log, since
     * processAndFilterDisplayData can only remove shown entries and cannot restore entries it
     * dropped earlier.
     */
    void showFilterDialog() {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        FilterDialog dialog = new FilterDialog(shell, m_filter);
        dialog.create();
        dialog.getShell().setText(Launcher2NLS.TITLE_ERRORLOG_FILTERS());
        if (dialog.open() == Window.OK) {
            BusyIndicator.showWhile(null, new Runnable() {
                @Override
                public void run() {
                    clearData();
                    updateErrorLogViewContent();
                }
            });
        }
    }

    // Limit updates of viewer do speed up
    // - if count of totally changed items > 120 viewer data is updated the standard way (via setInput)
    private class Change {
        private ArrayList<ErrorLogEntry> m_addedEntries = new ArrayList<ErrorLogEntry>();
        private ArrayList<ErrorLogEntry> m_removedEntries = new ArrayList<ErrorLogEntry>();
        
        /**
         * Sum of both lists, compared against 120 in updateViewerData.
         */
        int getChangeSize() {
            return m_addedEntries.size() + m_removedEntries.size(); 
        }
        
        /**
         * Entries are recorded as their root, so a child entry maps to the top-level element the
         * viewer holds.
         */
        void addAddedEntry(ErrorLogEntry logEntry) {
            m_addedEntries.add(logEntry.getRoot());
        }
        
        void addRemovedEntry(ErrorLogEntry logEntry) {
            m_removedEntries.add(logEntry.getRoot());
        }
        
        Object[] getAddedEntries() {
            return m_addedEntries.toArray();
        }
        
        Object[] getRemovedEntries() {
            return m_removedEntries.toArray();
        }
    }

    /**
     * Only the visible-entry limit triggers a refresh. That refresh trims to a smaller limit, but
     * a larger limit does not reload older entries.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("pref_errorlog_max_visible_entries".equals(event.getProperty())) {
            updateErrorLogViewContent();
        }
    }

    // Delayed ErrorLog update job
    private class ErrorLogUpdaterJob extends AbstractWorkerJob {
        /**
         * Start delay before doRun, in milliseconds.
         */
        private static final long SLEEP_MILLIS = 200;
        
        ErrorLogUpdaterJob() {
            super("ErrorLog Updater", false);
        }

        void queueUpdate() {
            WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, this);
        }
        
        @Override
        public long getStartDelay() {
            return SLEEP_MILLIS;
        }

    	@Override
        public synchronized OperationStatus doRun() {
    	    updateErrorLogViewContent();
            return OperationStatus.getOkStatus();
    	}
    }
}
