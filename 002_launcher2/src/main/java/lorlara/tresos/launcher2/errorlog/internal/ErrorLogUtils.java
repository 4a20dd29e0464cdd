/*
 * Reads the error log preferences from the plug-in's preference store and falls back to a fixed
 * default when a key is unknown. It also pushes the log file size limit into ErrorLog.
 * initMaxLogfileSize applies the current limit once and again whenever that preference changes.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class ErrorLogUtils {
    public static final int MAX_LOGFILE_SIZE_LIMIT = 1000;
    public static final int MAX_VISIBLE_ENTRIES_LIMIT = 100000;
    
    public static boolean isClearingErrorLogOnStartup() {
        IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
        boolean value = false;
        // The local fallback is used only when the store has neither a value nor a default for the
        // key.
        if (prefs.contains("pref_errorlog_clear_on_startup")) {
            value = prefs.getBoolean("pref_errorlog_clear_on_startup");
        }
        return value;
    }
    
    public static boolean isClearingErrorLogOnGenerate() {
        IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
        boolean value = false;
        if (prefs.contains("pref_errorlog_clear_on_generate")) {
            value = prefs.getBoolean("pref_errorlog_clear_on_generate");
        }
        return value;
    }
    
    /**
     * Falls back to 100 entries. The callers treat a value of 0 or less as no limit when trimming.
     */
    public static int getNoOfVisibleEntries() {
        IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
        int value = 100;
        if (prefs.contains("pref_errorlog_max_visible_entries")) {
            value = prefs.getInt("pref_errorlog_max_visible_entries");
        }
        return value;
    }
    
    /**
     * Falls back to 50; setMaxLogfileSize scales the number before it reaches ErrorLog.
     */
    public static int getMaxLogfileSize() {
        IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
        int def = 50;
        if (prefs.contains("pref_errorlog_max_logfile_size")) {
            def = prefs.getInt("pref_errorlog_max_logfile_size");
        }
        return def;
    }
    
    public static void initMaxLogfileSize() {
        setMaxLogfileSize();
        // Later changes to this key re-apply the limit while running.
        PlugInLauncher2.getDefault().getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if ("pref_errorlog_max_logfile_size".equals(event.getProperty())) {
                    setMaxLogfileSize();
                }
            }
        });
    }
    
    private static void setMaxLogfileSize() {
        // Held in a long so the product does not overflow int; 50 becomes 50 × 1024 × 1024 =
        // 52,428,800.
        long maxSize = getMaxLogfileSize();
        maxSize *= 1024;
        maxSize *= 1024;
        ErrorLog.INSTANCE.setMaxLogfileSize(maxSize);
    }
}
