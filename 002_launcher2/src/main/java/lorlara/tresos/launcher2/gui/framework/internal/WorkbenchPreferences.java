package lorlara.tresos.launcher2.gui.framework.internal;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

/**
 * Contains accessor methods for preferences that are stored in the PlugInLauncher2 preference store. These preferences
 * can i.e. determine whether the user is asked for saving not yet saved editors when leaving the application.
 */
public class WorkbenchPreferences {
    /**
     * The only values kept under "exit_action". Any other stored value makes all three is* methods
     * false, and CloseWorkbenchDialog then asks.
     */
    public static final String SAVE_ON_EXIT = "save";
    public static final String NO_SAVE_ON_EXIT = "nosave";
    public static final String ASK_ON_EXIT = "ask";

    public static String getActionOnExit() {
        return PlugInLauncher2.getDefault().getPreferenceStore().getString("exit_action");
    }
    public static boolean isSaveOnExit() {
        return SAVE_ON_EXIT.equals(getActionOnExit());
    }
    
    public static boolean isNoSaveOnExit() {
        return NO_SAVE_ON_EXIT.equals(getActionOnExit());
    }
    
    public static boolean isAskOnExit() {
        return ASK_ON_EXIT.equals(getActionOnExit());
    }

    public static void setActionOnExit(String value) {
        // Rejects every other string, so values written through this method always match one of
        // the three checks.
        if (!(SAVE_ON_EXIT.equals(value) || NO_SAVE_ON_EXIT.equals(value) || ASK_ON_EXIT.equals(value))) {
            throw new IllegalArgumentException(
                "Value must be either SAVE_ON_EXIT, NO_SAVE_ON_EXIT, or ASK_ON_EXIT.");
        }
        PlugInLauncher2.getDefault().getPreferenceStore().setValue("exit_action", value);
    }
}
