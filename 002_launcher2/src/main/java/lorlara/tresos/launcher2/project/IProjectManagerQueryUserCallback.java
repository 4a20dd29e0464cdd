package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 *
 * @see ProjectManager
 */
public interface IProjectManagerQueryUserCallback {

    /**
     * When saving a project while a module configuration is open in a dirty state
     * ask the user whether to save or discard the modifications.
     * @param configName name of the configuration
     * @return true to save the changes, false to discard
     */
    public boolean confirmSaveOnClose(String configName);

    /**
     * Return whether the user want to load the configurations from the disc, again, instead of loading
     * from the XML cache.
     *
     * Used when migrations are changed after the project has been updated. In development mode
     * configurations should be reload so changes are visible. In normal release runs, changes to
     * migrations should only affect newly updated projects.
     *
     * @param configName the configuration name
     * @return true to reload the XML caches and migrate again.
     */
    public boolean confirmReload(String configName);

    /**
     * Called when an error occur during loading of a configuration.
     */
    public UserDecision moduleConfigurationLoadFailed(String configName, OperationStatus detailedResultsOfLoad);

    /**
     * Called when an error occur during creation of a configuration.
     */
    public UserDecision moduleConfigurationCreateFailed(String configName, OperationStatus detailedResultsOfLoad);


    /**
     * State returned by {@link IProjectManagerQueryUserCallback#moduleConfigurationLoadFailed(String, OperationStatus)
     * moduleConfigurationLoadFailed(String,OperationStatus)}
     * and {@link IProjectManagerQueryUserCallback#moduleConfigurationCreateFailed(String, OperationStatus)
     * moduleConfigurationCreateFailed(String,OperationStatus)}
     *
     */
    public static enum UserDecision {
        /** The module configurations should be removed from the project */
        REMOVE_MODULE,

        /** Remove all modules from the project. */
        REMOVE_ALLMODULES,

        /** Cancel the whole load. */
        CANCEL_LOAD
    }
}
