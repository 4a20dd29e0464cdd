/*
 * Decides which log entries the error log view shows, using four settings stored as strings in the
 * memento StateManager returns for the plug-in: one switch per severity and a cutoff timestamp.
 * Entries older than the cutoff are rejected first; after that the matching severity switch
 * decides, and entries of any other severity pass. Construction seeds missing settings: severities
 * from the default preference properties, falling back to "true", and the cutoff as -1, which lets
 * every entry through.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.platform.StateManager;

import org.eclipse.ui.IMemento;

public class ErrorLogViewFilter {
    
    private static final String TRUE = "true";
    
    private static final String STATE_SHOW_INFO = "show_info";
    private static final String STATE_SHOW_WARNING = "show_warning";
    private static final String STATE_SHOW_ERROR = "show_error";
    private static final String STATE_TIMESTAMP = "timestamp_filter";
    
    /**
     * Each getter and setter reads or writes this memento directly; no value is cached in fields.
     */
    private IMemento m_memento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2.getDefault(),
            "lorlara.tresos.launcher2.api.views.ErrorLog");
    
    public ErrorLogViewFilter() {
        init();
    }
    
    private void init() {
        // Init filters with default values. This is needed only for the first startup
        // TODO Should default values be in constants file?
        DefaultPreferencesProperties instance = DefaultPreferencesProperties.INSTANCE;
        if (m_memento.getString(STATE_SHOW_INFO) == null) {
            String value = instance.get("errorLogShowInfo", TRUE);
            m_memento.putString(STATE_SHOW_INFO, value);
        }
        if (m_memento.getString(STATE_SHOW_WARNING) == null) {
            String value = instance.get("errorLogShowWarnings", TRUE);
            m_memento.putString(STATE_SHOW_WARNING, value);
        }
        if (m_memento.getString(STATE_SHOW_ERROR) == null) {
            String value = instance.get("errorLogShowErrors", TRUE);
            m_memento.putString(STATE_SHOW_ERROR, value);
        }
        if (m_memento.getString(STATE_TIMESTAMP) == null) {
            String value = "-1";
            m_memento.putString(STATE_TIMESTAMP, value);
        }
    }
    
    public void setShowInfo(boolean value) {
        // Stored as "true" or "false", the form the getters compare against.
        String stringValue = Boolean.toString(value).toLowerCase();
        m_memento.putString(STATE_SHOW_INFO, stringValue);
    }
    
    public void setShowWarning(boolean value) {
        String stringValue = Boolean.toString(value).toLowerCase();
        m_memento.putString(STATE_SHOW_WARNING, stringValue);
    }
    
    public void setShowError(boolean value) {
        String stringValue = Boolean.toString(value).toLowerCase();
        m_memento.putString(STATE_SHOW_ERROR, stringValue);
    }
    
    public void setTimestamp(long value) {
        String stringValue = Long.toString(value);
        m_memento.putString(STATE_TIMESTAMP, stringValue);
    }
    
    /**
     * Only the exact string "true" counts; any other stored text, including "True", reads as
     * false.
     */
    public boolean isShowInfo() {
        String value = m_memento.getString(STATE_SHOW_INFO);
        return TRUE.equals(value);
    }
    
    public boolean isShowWarning() {
        String value = m_memento.getString(STATE_SHOW_WARNING);
        return TRUE.equals(value);
    }
    
    public boolean isShowError() {
        String value = m_memento.getString(STATE_SHOW_ERROR);
        return TRUE.equals(value);
    }
    
    /**
     * Long.parseLong throws NumberFormatException if the stored text is not a number; init ensures
     * a value exists.
     */
    public long getTimestamp() {
        String value = m_memento.getString(STATE_TIMESTAMP);
        return Long.parseLong(value);
    }
    
    /**
     * Example: with cutoff 1000, an entry stamped 999 is rejected whatever its severity, while one
     * stamped 1000 goes on to the severity check. The result of getSeverity(true) is matched
     * against "ERROR", "WARNING" and "INFO"; any other value is shown.
     */
    public boolean select(ErrorLogEntry logEntry) {
        long mementoTimestamp = getTimestamp();
        long timestamp = logEntry.getTimestampMillis();
        if (mementoTimestamp > timestamp) {
            return false;
        }
       
        String severityCriteria = logEntry.getSeverity(true);
        if ("ERROR".equals(severityCriteria)) {
            return isShowError();
        }
        else if ("WARNING".equals(severityCriteria)) {
            return isShowWarning();
        }
        else if ("INFO".equals(severityCriteria)) {
            return isShowInfo();
        }
        return true;
    }
}
