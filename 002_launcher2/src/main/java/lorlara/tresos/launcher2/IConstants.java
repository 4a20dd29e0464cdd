/*
 * Holds shared string ids and small int codes as interface constants: extension point ids, two
 * project nature ids, a base path property key, names for the preferences folder, file, schema
 * root and data root, two nature preference ids, a help icon file name, three column sort codes
 * and a split tag attribute id. Each is a compile-time constant, so any class that reads one has
 * the value copied in and must be recompiled when it changes.
 */
package lorlara.tresos.launcher2;

public interface IConstants {
	String LEGACY_HANDLER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.legacyhandler";
	String PREFERENCES_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.preferences";
	String GENERATOR_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.generator";
	String MODULE_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.module";
	/**
	 * Unlike most neighbours this id sits under an api.plugin namespace, so it can't be formed by
	 * swapping the last segment of the others.
	 */
	String MODULECLUSTER_EXTENSION_POINT = "lorlara.tresos.launcher2.api.plugin.modulecluster";
	String MODEL_EXTENDER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.modelextender";
	String CONFIGURATION_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.configuration";
	String IMPORTER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.imandexporter";
	String TEMPLATE_ADDITION_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.moduletemplateaddition";
	String CONTEXT_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.configcontext";
	String PUSHSERVICE_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.pushservice";
	String TRIGGER_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.trigger";
	String MODULE_TRANSFORMER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.moduletransformer";
	String STARTUP_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.startup";
	
	String LAUNCHER_NATURE_ID = "lorlara.tresos.launcher2.plugin.launchernature";
	String ECUC_NATURE_ID = "lorlara.tresos.launcher2.plugin.ecucnature";

	String PROP_BASE_PATH = "base.path";
	
	String PREFERENCE_PATH = ".prefs";
	
	String PREFERENCE_FILE = "preferences.xdm";
	String PREFERENCE_SCHEMA_ROOT_NAME = "PreferencesSchema";
	String PREFERENCE_DATA_ROOT_NAME = "PreferencesData";
	String EXTENSION_LAUNCHER_NATURE_PREFERENCES = "lorlara.tresos.launcher2.plugin.launchernatureprefs";
	String EXTENSION_ECUC_NATURE_PREFERENCES = "lorlara.tresos.launcher2.plugin.ecucnatureprefs";

	String ICON_HELP = "linkto_help.gif";
	
	/**
	 * Ascending is +1 and descending -1, negations of each other, and 0 marks an unsorted column.
	 */
	int COLUMN_ORDER_ASCENDING = 1;
	int COLUMN_ORDER_DESCENDING = -1;
	int COLUMN_ORDER_NONE = 0;
	
	String SPLITTAG_ATTR_ID = "splittag";
}
