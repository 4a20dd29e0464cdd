package lorlara.tresos.launcher2.module;

/**
 * Utility helper class for working with module configurations.
 */
public class ModuleConfigurationHelper {

    /**
     * Return a long description of the module configuration. Usually, this 
     * description includes the project name, the configuration name, and the 
     * module id.
     * 
     * @param configuration non-null module configuration
     * @return Long description of module configuration
     */
    public static String getLongDescription(ModuleConfiguration configuration) {
        // Null names become empty strings, giving e.g. "Configuration: A, Module: M, Project: P".
        // The module and project themselves must be non-null.
        final String configNameLabel = "Configuration: "; //$NON-NLS-1$
        final String moduleNameLabel = "Module: "; //$NON-NLS-1$
        final String projectNameLabel = "Project: "; //$NON-NLS-1$

        String configName = configuration.getName();
        String moduleName = configuration.getModule().getId();
        String projectName = configuration.getProject().getName();
        return configNameLabel
                + (configName!=null?configName:"")
                + ", " + moduleNameLabel //$NON-NLS-1$
                + (moduleName!=null?moduleName:"")
                + ", " + projectNameLabel //$NON-NLS-1$
                + (projectName!=null?projectName:"");
    }
    
}
