package lorlara.tresos.launcher2.preferences.internal;

/**
 * Configuration object of the preferences data root node ({@code Preferences.PREFERENCE_DATA_ROOT_NAME}).
 * It marks the node as the root of the preference data; it carries no settings of its own.
 */
public class PreferenceDataNodeConfiguration {
}
