package lorlara.tresos.launcher2.startup;

/**
 * Interface to hook into startup procedure.
 */
public interface IStartup {

    /**
     * Runs additional startup steps.
     *
     * @param gui whether the application runs with a GUI
     */
    public void run(boolean gui);
}
