package lorlara.tresos.launcher2.gui.properties;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * @stereotype static class
 */
public class WorkbenchPreferenceAccessor {

	/**
	 *	["pref_default_unix_lf"] Use MAC OSX/Unix line feeds for generated BASIC Source code 
	 *
	 * @return boolean value for the key: "pref_default_unix_lf"
	 */
	public static boolean getUseUnixLfGenerator() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
		// Without a preference store, every boolean setting here reads as false.
		if (prefs == null) return false;
		return prefs.getBoolean("pref_default_unix_lf");
	}

	/**
	 * Returns the generation path, or "output" when there is no store or the stored value is
	 * empty. An unset key in an IPreferenceStore reads as the empty string, so it also yields
	 * "output".
	 */
	public static String getGenerationPath() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
		if (prefs == null) 
			return "output";
		String result = prefs.getString("pref_default_generation_path");
		if ( "".equals(result) || result == null)
			return "output";
		return result;
	}
	
	/**
	 * @return boolean value for the key:"pref_profile_generator"
	 */
	public static boolean getUseGeneratorProfiler() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
		if (prefs == null) return false;
		return prefs.getBoolean("pref_profile_generator");
	}
	
	
	/**
	 * 
	 *  ["pref_default_unix_lf_configdata"] Use MAC OSX/Unix line feeds for generated configuration data
	 * 
	 * @return boolean value for the key: "pref_default_unix_lf_configdata"
	 */
	public static boolean getUseUnixLfConfigData() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
		if (prefs == null) return false;
		return prefs.getBoolean("pref_default_unix_lf_configdata");
	}

}
