package lorlara.tresos.launcher2.preferences.internal;

/**
 * Configuration object of the preferences schema root node ({@code Preferences.PREFERENCE_SCHEMA_ROOT_NAME}).
 * It marks the node as the root of the preference schemas; it carries no settings of its own.
 */
public class PreferenceSchemaNodeConfiguration {
}
