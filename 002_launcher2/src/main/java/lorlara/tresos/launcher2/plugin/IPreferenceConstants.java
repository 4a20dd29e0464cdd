package lorlara.tresos.launcher2.plugin;

/**
 * Defines constants related to the plug-ins preferences
 */
public interface IPreferenceConstants {

	// Preference page "general"
	String PREF_SHOW_INFO_LABELS = "pref_show_info_labels"; //$NON-NLS-1$
	/**
	 * Default for PREF_SHOW_INFO_LABELS above. The key strings in this interface differ from the
	 * same-named constants in IDefPreferenceConstants, so the two are not interchangeable.
	 */
	boolean VALUE_DEFAULT_SHOW_INFO_LABELS = true; 
	
	String PREF_ENABLE_VERIFY= "pref_enable_verify"; //$NON-NLS-1$
	/**
	 * Verification is on unless the user turns it off.
	 */
	boolean VALUE_DEFAULT_ENABLE_VERIFY = true;
	
	String PREF_SUPPRESS_READONLY_WARNINGS = "pref_suppress_readonly_warnings";  //$NON-NLS-1$
	/**
	 * True means read-only warnings are suppressed by default. The user must turn this off to see
	 * them.
	 */
	boolean VALUE_DEFAULT_SUPPRESS_READONLY_WARNINGS = true;
	
	String PREF_ENABLE_SHOW_STACKTRACES = "pref_enable_show_stacktraces"; //$NON-NLS-1$
	/**
	 * This default and those down to the verifier profiler are false, so these features stay off
	 * until enabled.
	 */
	boolean VALUE_DEFAULT_SHOW_STACKTRACES = false;

	String PREF_ENABLE_ELEMENT_TEMPLATE_PATH = "pref_enable_element_templatepath"; //$NON-NLS-1$
	boolean VALUE_DEFAULT_ELEMENT_TEMPLATE_PATH = false;

    String PREF_ENABLE_WORKFLOW_FEATURES = "pref_enable_workflow_features"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_WORKFLOW_FEATURES = false;
    
    String PREF_ENABLE_DEVELOPER_CONSOLES = "pref_enable_developer_consoles"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_DEVELOPER_CONSOlES = false;

    String PREF_PROFILE_VERIFIER = "pref_enable_verifier_profiler"; //$NON-NLS-1$    
    boolean VALUE_DEFAULT_PROFILE_VERIFIER = false;

    // settings if the verifier profiler is active
    String PREF_VERIFIER_PROFILER_THRESHOLD = "pref_verifier_profiler_threshold"; //$NON-NLS-1$
    /**
     * Declared long, unlike the int limits of the error log below. It must be read with a matching
     * long accessor.
     */
    long VALUE_DEFAULT_VERIFIER_PROFILER_THRESHOLD = 2000;

    String PREF_ALLOW_MIXED_PROJECTS = "pref_allow_mixed_projects"; //$NON-NLS-1$
    /**
     * Mixed projects are refused unless the user allows them.
     */
    boolean VALUE_DEFAULT_ALLOW_MIXED_PROJECTS = false;

    /**
     * id for the preference which stores the action triggered on application
     * exit.
     */
    String PREF_ACTION_ON_EXIT = "exit_action"; //$NON-NLS-1$

    /** value for saving the configuration a exit */
    String PREF_VALUE_SAVE_ON_EXIT = "save"; //$NON-NLS-1$

    /** value for not saving the configuration a exit */
    String PREF_VALUE_NO_SAVE_ON_EXIT = "nosave"; //$NON-NLS-1$

    /** value to ask if the configuration shall by saved at exit */
    String PREF_VALUE_ASK_ON_EXIT = "ask"; //$NON-NLS-1$

    /** default value for saving the configuration a exit */
    String VALUE_DEFAULT_ACTION_ON_EXIT = PREF_VALUE_ASK_ON_EXIT;
    
    /**
     * <code>true</code> to warn the user if still open editors for saved
     * contents exist (default), <code>false</code> to close them without
     * prompting the user.
     */
    boolean VALUE_DEAULT_PROMPT_WHEN_SAVEABLE_STILL_OPEN = true;

    // state save location constants
    /**
     * Preference key which stores the state save location which is selected by
     * the user of the application.
     */
    String PREF_STATE_SAVE = "state_save"; //$NON-NLS-1$

    /**
     * Value of the {@link #PREF_STATE_SAVE} - preference object. Saves the
     * current state in the current Tresos project.
     */
    String PREF_VALUE_SAVE_STATE_IN_PROJECT = "state_save_in_project"; //$NON-NLS-1$

    /**
     * Value of the {@link #PREF_STATE_SAVE} - preference object. Saves the
     * current state in the Tresos workspace.
     */
    String PREF_VALUE_SAVE_STATE_IN_WORKSPACE = "state_save_in_workspace"; //$NON-NLS-1$
    
    /**
     * Value of the {@link #PREF_STATE_SAVE} - preference object. Not saves the
     * current state.
     */
    String PREF_VALUE_SAVE_STATE_NOT = "state_save_not"; //$NON-NLS-1$

    /** default value of the {@link #PREF_STATE_SAVE} - preference object */
    String VALUE_DEFAULT_SAVE_STATE = PREF_VALUE_SAVE_STATE_IN_PROJECT;
    
    /**
     * the id of the preference constant
     */
    String PREF_ENABLE_PUSH_OPERATION_PREFIX = "pref_enable_push_operation_prefix"; //$NON-NLS-1$

    /**
     * Key for generator output line endings only. Config data line endings have their own key,
     * PREF_DEFAULT_UNIX_LF_CONFIGDATA.
     */
    String PREF_DEFAULT_UNIX_LF_GENERATOR = "pref_default_unix_lf"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_UNIX_LF_GENERATOR
            = false;

    /**
     * Its default, VALUE_DEFAULT_PROFILE_GENERATOR, sits below the generation path key, not on the
     * next line.
     */
    String PREF_PROFILE_GENERATOR = "pref_profile_generator"; //$NON-NLS-1$
    
    String PREF_DEFAULT_GENERATION_PATH = "pref_default_generation_path"; //$NON-NLS-1$
    
	/**
	 * @see #PREF_PROFILE_GENERATOR
	 */
	boolean VALUE_DEFAULT_PROFILE_GENERATOR = false;

    /**
     * Default for PREF_DEFAULT_GENERATION_PATH. It is a bare folder name without any separator.
     */
    String VALUE_DEFAULT_GENERATION_PATH = "output"; //$NON-NLS-1$
	
	String PREF_DEFAULT_UNIX_LF_CONFIGDATA = "pref_default_unix_lf_configdata"; //$NON-NLS-1$
	boolean VALUE_DEFAULT_UNIX_LF_CONFIGDATA
			= false;
	
    String PREF_DISABLE_MIN_CHILD_CREATION
        = "pref_disable_min_child_creation"; //$NON-NLS-1$
    
    /**
     * False, so minimum child creation stays active unless the user disables it.
     */
    boolean VALUE_DISABLE_MIN_CHILD_CREATION
        = false;

	String PREF_ERRORLOG_CLEAR_ON_STARTUP = "pref_errorlog_clear_on_startup";  //$NON-NLS-1$
	boolean VALUE_ERRORLOG_CLEAR_ON_STARTUP = false;
	
	String PREF_ERRORLOG_CLEAR_ON_GENERATE = "pref_errorlog_clear_on_generate";  //$NON-NLS-1$
	boolean VALUE_ERRORLOG_CLEAR_ON_GENERATE = false;
	
	String PREF_ERRORLOG_MAX_VISIBLE_ENTRIES = "pref_errorlog_max_visible_entries";  //$NON-NLS-1$
	/**
	 * Default for PREF_ERRORLOG_MAX_VISIBLE_ENTRIES.
	 */
	int VALUE_ERRORLOG_MAX_VISIBLE_ENTRIES = 100;
	
	String PREF_ERRORLOG_MAX_LOGFILE_SIZE = "pref_errorlog_max_logfile_size";  //$NON-NLS-1$
	/**
	 * Default for PREF_ERRORLOG_MAX_LOGFILE_SIZE. It is an int like the entry limit above.
	 */
	int VALUE_ERRORLOG_MAX_LOGFILE_SIZE = 50;

	/**
	 * The key string is singular ("module_label") while the constant name is plural. Stored values
	 * live under the singular key.
	 */
	String PREF_SHOW_MODULE_LABELS = "pref_show_module_label";  //$NON-NLS-1$
	boolean VALUE_DEFAULT_SHOW_MODULE_LABELS = true;
	
	String PREF_BACKUP_FILES_DURING_RELOAD = "pref_backup_files_during_reload"; //$NON-NLS-1$
	boolean VALUE_DEFAULT_BACKUP_FILES_DURING_RELOAD = true;
	
    /**
     * This key has no "pref_" prefix, unlike most keys in this interface.
     */
    String PREF_MODULE_LABELS_PATTERN = "module_label_pattern"; //$NON-NLS-1$
    String VALUE_DEFAULT_MODULE_LABELS_PATTERN = "%L (V%V, AS%R)"; //$NON-NLS-1$
    
    /**
     * system property which determines whether additional functionality is
     * enabled which may be useful for plug-in/ platform developers.
     */
    @SuppressWarnings("nls")
    String SYSTEM_PROPERTY_ENABLE_DEVELOPER_FEATURES = "plugin.launcher2.EnableDeveloperFeatures";
    
	/** the id of the preference constant. */
	String PREF_FLEXLM_USE_DEFAULT = "pref_flexlm_use_default"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_PATH1 = "pref_flexlm_path_1"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_PATH2 = "pref_flexlm_path_2"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_PATH3 = "pref_flexlm_path_3"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_HOST1 = "pref_flexlm_host_1"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_HOST2 = "pref_flexlm_host_2"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_HOST3 = "pref_flexlm_host_3"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_USE_DEFAULT_PORT_HOST1 = "pref_flexlm_use_default_port_host_1"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_USE_DEFAULT_PORT_HOST2 = "pref_flexlm_use_default_port_host_2"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_USE_DEFAULT_PORT_HOST3 = "pref_flexlm_use_default_port_host_3"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_PORT1 = "pref_flexlm_port_1"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_PORT2 = "pref_flexlm_port_2"; //$NON-NLS-1$
	  
	/** the id of the preference constant. */
	String PREF_FLEXLM_PORT3 = "pref_flexlm_port_3"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_ENABLE_MAINTENANCE_WARNING = "pref_flexlm_enable_maintenance_warning"; //$NON-NLS-1$
	  
    /** the id of the preference constant. */
	String PREF_FLEXLM_ENABLE_LICENSE_WARNING = "pref_flexlm_enable_license_warning"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_FLEXLM_WARNING_DAYS = "pref_flexlm_warning_days"; //$NON-NLS-1$
	
	/** the id of the preference constant. */
	String PREF_LOAD_ERROR = "pref_load_error_action"; //$NON-NLS-1$
	/** the value for PREF_LOAD_ERROR. */
	String VALUE_LOAD_ERROR_ASK_USER	   = "ask_user"; //$NON-NLS-1$
	/** the value for PREF_LOAD_ERROR. */
	String VALUE_LOAD_ERROR_REMOVE_MODULE  = "remove_module"; //$NON-NLS-1$
	/** the value for PREF_LOAD_ERROR. */
	String VALUE_LOAD_ERROR_CANCEL_LOAD    = "cancel_load"; //$NON-NLS-1$
	/** the default value for PREF_LOAD_ERROR. */
	String VALUE_DEFAULT_LOAD_ERROR	   = VALUE_LOAD_ERROR_ASK_USER;
	  
	/** the id of the preference constant. */
	String PREF_CONFIRM_RELOAD = "pref_confirmReload"; //$NON-NLS-1$
	/** the value for PREF_CONFIRM_RELOAD. */
	String VALUE_CONFIRM_RELOAD_ASK_USER	= "ask_user"; //$NON-NLS-1$
	/** the value for PREF_CONFIRM_RELOAD. */
	String VALUE_CONFIRM_RELOAD_FALSE		= "cancel"; //$NON-NLS-1$
	/** the value for PREF_CONFIRM_RELOAD. */
	String VALUE_CONFIRM_RELOAD_TRUE		= "reload"; //$NON-NLS-1$
	/** the default value for PREF_CONFIRM_RELOAD. */
	String VALUE_DEFAULT_CONFIRM_RELOAD	= VALUE_CONFIRM_RELOAD_ASK_USER;

    /** the id of the preference constant. */
    String PREF_SHOW_UNADDIBLE_MODULES_WARNING = "pref_show_unaddible_modules_warning"; //$NON-NLS-1$
    /**
     * These warning and dialog defaults, down to the wizard dialog, are all true. Each prompt is
     * shown until the user switches it off.
     */
    boolean VALUE_DEFAULT_SHOW_UNADDIBLE_MODULES_WARNING	= true;

    /** the id of the preference constant. */
    String PREF_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING = "pref_show_overwrite_existing_config_file_warning"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_SHOW_OVERWRITE_EXISTING_CONFIG_FILE_WARNING	= true;

    /** the id of the preference constant. */
    String PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE = "pref_use_module_config_not_yet_deleted_file"; //$NON-NLS-1$
    /** the value for PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE. */
    String VALUE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE_ASK_USER	= "ask_user"; //$NON-NLS-1$
    /** the value for PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE. */
    String VALUE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE_ALWAYS		= "always"; //$NON-NLS-1$
    /** the value for PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE. */
    String VALUE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE_NEVER		= "never"; //$NON-NLS-1$
    /** the default value for PREF_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE. */
    String VALUE_DEFAULT_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE		= VALUE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE_ASK_USER;

    /**
     * Its default is named VALUE_SHOW_DIALOG_FOR_OPEN_AND_LOAD_PROJECT, without the DEFAULT_ infix
     * used by its neighbours.
     */
    String PREF_SHOW_DIALOG_FOR_OPEN_AND_LOAD_PROJECT = "pref_show_dialog_for_open_and_load_project"; //$NON-NLS-1$
    boolean VALUE_SHOW_DIALOG_FOR_OPEN_AND_LOAD_PROJECT	= true;
    
	/** the id of the preference constant. */
	String PREF_SHOW_GENERATION_INFO_DIALOG = "pref_show_generation_info_dialog"; //$NON-NLS-1$
	boolean VALUE_DEFAULT_SHOW_GENERATION_INFO_DIALOG	= true;

    /** the id of the preference constant. */
    String PREF_SHOW_CONFIG_TIME_CHANGED_WARNING = "pref_show_config_time_changed_warning"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_SHOW_CONFIG_TIME_CHANGED_WARNING	= true;

    /** the id of the preference constant. */
    String PREF_SHOW_GENERATION_CANCEL_DIALOG = "pref_show_generation_cancel_dialog"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_SHOW_GENERATION_CANCEL_DIALOG	= true;
    
    /** the id of the preference constant. */
    String PREF_SHOW_GENERATION_ERROR_DIALOG = "pref_show_generation_error_dialog"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_SHOW_GENERATION_ERROR_DIALOG	= true;

    /** the id of the preference constant. */
    String PREF_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG = "pref_show_automatic_close_wizard_dialog"; //$NON-NLS-1$
    boolean VALUE_DEFAULT_SHOW_AUTOMATIC_CLOSE_WIZARD_DIALOG	= true;
    
    /** the id of the preference constant. */
    String PREF_PART_SWITCHES_PERSPECTIVE = "pref_part_switches_perspective"; //$NON-NLS-1$
    /** the value for PREF_PART_SWITCHES_PERSPECTIVE. */
    String VALUE_PART_SWITCHES_PERSPECTIVE_ASK_USER	= "ask_user"; //$NON-NLS-1$
    /** the value for PREF_PART_SWITCHES_PERSPECTIVE. */
    String VALUE_PART_SWITCHES_PERSPECTIVE_ALWAYS		= "always"; //$NON-NLS-1$
    /** the value for PREF_PART_SWITCHES_PERSPECTIVE. */
    String VALUE_PART_SWITCHES_PERSPECTIVE_NEVER		= "never"; //$NON-NLS-1$
    /** the default value for PREF_PART_SWITCHES_PERSPECTIVE. */
    String VALUE_DEFAULT_PART_SWITCHES_PERSPECTIVE		= VALUE_PART_SWITCHES_PERSPECTIVE_ASK_USER;
}
