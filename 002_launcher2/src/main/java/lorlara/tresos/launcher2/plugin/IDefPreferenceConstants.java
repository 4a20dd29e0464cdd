package lorlara.tresos.launcher2.plugin;

/**
 * Defines constants related to the plug-ins preferences. 
 */
public interface IDefPreferenceConstants {

	// Preference page "general"
    /** the id of the preference constant. */
	String PREF_SHOW_INFO_LABELS = "showInfoLabels"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	@SuppressWarnings("nls")
    @Deprecated
	String PREF_ENABLE_DEVELOPER_FEATURES = "enableDeveloperFeatures";
    
    /** the id of the preference constant. */
	String PREF_ENABLE_SHOW_STACKTRACES = "enableShowStackTraces"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
	String PREF_ENABLE_ELEMENT_TEMPLATE_PATH = "enableShowTemplatePath"; //$NON-NLS-1$

    /** the id of the preference constant. */
	String PREF_ENABLE_WORKFLOW_FEATURES = "enableShowWorkflowFeatures"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_ENABLE_DEVELOPOER_CONSOLES = "enableDeveloperConsoles"; //$NON-NLS-1$

    /** the id of the preference constant. */
	String PREF_PROFILE_VERIFIER = "enableVerifierProfiler"; //$NON-NLS-1$
	
    /** the id of the preference constant. */
	String PREF_VERIFIER_PROFILER_THRESHOLD = "verifierProfilerThreshold"; //$NON-NLS-1$

    /**
     * id for the preference which stores the action triggered on application
     * exit.
     */
    String PREF_ACTION_ON_EXIT = "actionOnExit"; //$NON-NLS-1$

    /**
     * Name for persisting the user selected state save location.
     */
    String PREF_STATE_SAVE = "stateSaveLocation"; //$NON-NLS-1$
    
    /**
     * Name for persisting the user selected action when unsaved project (files)
     * exists and the application shall be terminated.
     */
    String SAVE_ACTION = "actionUnsaved";  //$NON-NLS-1$
    
	/** the id of the preference constant. */
    String PREF_SHOW_MODULE_LABELS = "showModuleLabels"; //$NON-NLS-1$

    /** the id of the preference constant. */
    String PREF_MODULE_LABELS_PATTERN = "moduleLabelsPattern"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_ENABLE_VERIFY= "enableVerify"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_ALLOW_MIXED_PROJECTS= "allowMixedProjects"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_DEFAULT_UNIX_LF_CONFIGDATA = "unixLfConfigFiles"; //$NON-NLS-1$
	
    /** the id of the preference constant. */
	String PREF_DEFAULT_UNIX_LF_GENERATOR = "unixLfGeneratorFiles"; //$NON-NLS-1$
	
    /** the id of the preference constant. */
	String PREF_SUPPRESS_READONLY_WARNINGS = "suppressROWarnings"; //$NON-NLS-1$
	
    /** the id of the preference constant. */
	String PREF_PROFILE_GENERATOR = "profileGenerator"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_DEFAULT_GENERATION_PATH = "generationPath"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_LOAD_ERROR = "loadError"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_CONFIRM_RELOAD = "forceReload"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_BACKUP_FILES_DURING_RELOAD = "backupFiles"; //$NON-NLS-1$

	/** the id of the preference constant. */
	String PREF_ERRORLOG_CLEAR_ON_STARTUP = "errorLogClearOnStartup";  //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_ERRORLOG_CLEAR_ON_GENERATE = "errorLogClearOnGenerate";  //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_ERRORLOG_MAX_VISIBLE_ENTRIES = "errorLogMaxVisibleEntries";  //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_ERRORLOG_MAX_LOGFILE_SIZE = "errorLogMaxLogfileSize";  //$NON-NLS-1$

	/** the id of the preference constant. */
	String PROBLEMS_VIEW_MAX_ENTRIES = "problemsViewMaxEntries"; //$NON-NLS-1$

	/** the id of the preference constant. */
	String PROBLEMS_VIEW_FILTER = "problemsViewFilter"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String FILTER_LAYER = "filterLayer";  //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String FILTER_CATEGORY = "filterCategory"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String FILTER_TYPE = "filterType";  //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String ERROR_LOG_SHOW_INFO = "errorLogShowInfo";  //$NON-NLS-1$

	/** the id of the preference constant. */
	String ERROR_LOG_SHOW_WARNINGS = "errorLogShowWarnings";  //$NON-NLS-1$

	/** the id of the preference constant. */
	String ERROR_LOG_SHOW_ERRORS = "errorLogShowErrors";  //$NON-NLS-1$

    /** the id of the preference constant. */
	String PREF_SHOW_UNADDIBLE_MODULES_WARNING = "showUnaddibleModulesWarning";  //$NON-NLS-1$

    /** the id of the preference constant. */
    String PREF_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING = "showOverwriteExistingConfigFileWarning";  //$NON-NLS-1$

    /** the id of the preference constant. */
    String PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE = "useModuleConfigNotYetDeletedFile";  //$NON-NLS-1$

    /** the id of the preference constant. */
	String PREF_SHOW_GENERATION_INFO_DIALOG = "showGenerationInfoDialog"; //$NON-NLS-1$
	
    /** the id of the preference constant. */
    String PREF_SHOW_CONFIG_TIME_CHANGED_WARNING = "showConfigTimeChangedWarning"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_SHOW_GENERATION_CANCEL_DIALOG = "showGenerationCancelDialog"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_SHOW_GENERATION_ERROR_DIALOG = "showGenerationErrorDialog"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG = "showAutomaticCloseWizardDialog"; //$NON-NLS-1$
    
	/** the id of the preference constant. */
    String PREF_PART_SWITCHES_PERSPECTIVE = "partSwitchesPerspective"; //$NON-NLS-1$
    
    /** the id of the preference constant. */
    String PREF_SHOW_DIALOG_FOR_OPEN_AND_LOAD_PROJECT = "showDialogForOpenAndLoadProject"; //$NON-NLS-1$
}
