package lorlara.tresos.launcher2.plugin;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.launcher2.IConstants;
import lorlara.tresos.launcher2.data.NodeOperationStatusFormatter;
import lorlara.tresos.launcher2.gui.preferences.ConfigurationPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.DeveloperPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.ErrorLogPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.GeneralPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.GeneratorPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.LabelsPreferencePage;
import lorlara.tresos.launcher2.gui.preferences.LicensePreferencePage;
import lorlara.tresos.launcher2.gui.preferences.LoadPreferencePage;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.FlexNetPreference;
import lorlara.tresos.launcher2.internal.licprot.FlexNetWrapper;
import lorlara.tresos.launcher2.internal.licprot.TraceUtil;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.errorlog.ErrorLogPrinter;
import lorlara.tresos.lib2.platform.ContributorOperationStatusFormatter;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.util.FileOperationStatusFormatter;
import lorlara.tresos.lib2.util.OperationStatus;

import java.lang.reflect.Field;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plugin class for the "lorlara.tresos.launcher2" plugin.
 */
public class PlugInLauncher2 extends AbstractUIPlugin {
	// ID of this plug-in
	public static final String ID = "lorlara.tresos.launcher2.plugin"; //$NON-NLS-1$
	// the shared instance.
	private static PlugInLauncher2 s_plugin;

	/**
	 * The constructor. Saves the singleton instance of itself, registers the
	 * operation status formatters and reads all constant fields of
	 * {@link IConstants} and {@link IAutosarConstants}.
	 */
	public PlugInLauncher2() {
		// The instance is published at construction, so getDefault returns it before start runs
		// and until stop clears it.
		s_plugin = this;
		OperationStatus.registerOperationStatusFormatter(new NodeOperationStatusFormatter());
		OperationStatus.registerOperationStatusFormatter(new FileOperationStatusFormatter());
		OperationStatus.registerOperationStatusFormatter(new ContributorOperationStatusFormatter());

		// Read all constant fields so they get initialized
		for( Field f : IConstants.class.getDeclaredFields() ) {
			try {
				// Reading each static field through reflection forces the interface to be
				// initialized, which runs the initializers of its fields. Interface fields are
				// implicitly public static, so the null receiver is valid.
				f.get(null);
			}
			catch( IllegalAccessException e ) {
				// ignored
			}
		}
		// This does the same for IAutosarConstants, so both interfaces are initialized once the
		// plug-in has been constructed.
		for( Field f : IAutosarConstants.class.getDeclaredFields() ) {
			try {
				f.get(null);
			}
			catch( IllegalAccessException e ) {
				// ignored
			}
		}
	}

	/**
	 * Initializes tracing, pushes the license configuration to FlexNet and
	 * checks out all features. Problems are written to the error log.
	 * @param context data of the bundle
	 * @throws Exception if there is any error during starting
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Tracing is set up after super.start and is torn down before super.stop in stop, so the
		// two mirror each other.
		TraceUtil.init(context);
		
		// Only pushConfigsToFlexNet reports into this status. Feature.checkoutAll gets no status,
		// so its problems are not logged here.
		OperationStatus status = OperationStatus.getOkStatus();
		FlexNetPreference.pushConfigsToFlexNet(status);
		Feature.checkoutAll();
		if( !status.isOk() ) {
			ErrorLog.INSTANCE.log(status);
		}

	}

	/**
	 * This method is called when the plug-in is stopped.
	 * @param context data of the bundle
	 * @throws Exception if there is any error during stopping
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		OperationStatus status = OperationStatus.getOkStatus();
		// Pending checkouts are cancelled before all features are checked in.
		Feature.cancelCheckoutAll();
		FlexNetWrapper.INSTANCE.checkInAll(status);
		// This uses the stricter isAbsolutelyOk test, while start uses isOk.
		if( !status.isAbsolutelyOk() ) {
			ErrorLog.INSTANCE.log(status);
		}

		TraceUtil.deInit();
		super.stop(context);
		// The instance is cleared last, so getDefault returns null after stop.
		s_plugin = null;
	}

	/**
	 * Returns the error log printer, which can be used to print and read the
	 * serialized error log file.
	 * @return the error log printer
	 */
	public ErrorLogPrinter getErrorLogPrinter() {
		return ErrorLogPrinter.getInstance();
	}

	/**
	 * Returns the shared instance.
	 * @return the shared instance
	 */
	public static PlugInLauncher2 getDefault() {
		return s_plugin;
	}

	/**
	 * Set the default preference settings for all preference pages.
	 */
	protected void initializeDefaultPluginPreferences() {
		// Each page writes its defaults into the same store, one after another.
		GeneralPreferencePage.setDefaults(getPreferenceStore());
		ConfigurationPreferencePage.setDefaults(getPreferenceStore());
		GeneratorPreferencePage.setDefaults(getPreferenceStore());
		DeveloperPreferencePage.setDefaults(getPreferenceStore());
		ErrorLogPreferencePage.setDefaults(getPreferenceStore());
		LicensePreferencePage.setDefaults(getPreferenceStore());
		LabelsPreferencePage.setDefaults(getPreferenceStore());
		LoadPreferencePage.setDefaults(getPreferenceStore());
	}

	/**
	 * Reload/reset all preferences to their default values.
	 * @return the default preference store
	 */
	public IPreferenceStore reloadDefaultPreferences() {
		// reset and reinitialize
		DefaultPreferencesProperties.INSTANCE.reset();
		// The shared default properties are reset first, so every page default is applied afresh.
		initializeDefaultPluginPreferences();
		return getPreferenceStore();
	}

	/**
	 * Utility method for reading a boolean preference property.
	 * @param key property key
	 * @return true if key found and set to true, false otherwise
	 */
	public boolean getBooleanPreference(String key) {
		final IPreferenceStore store = getPreferenceStore();
		return store.getBoolean(key);
	}

	/**
	 * Utility method for reading a string preference property.
	 * @param key property key
	 * @return string value of preference
	 */
	public String getStringPreference(String key) {
		final IPreferenceStore store = getPreferenceStore();
		return store.getString(key);
	}

	/**
	 * Utility method for reading a double preference property.
	 * @param key property key
	 * @return double value of preference
	 */
	public double getFloatPreference(String key) {
		final IPreferenceStore store = getPreferenceStore();
		// This reads a double despite the method name. For an unset key the store returns its
		// default, 0.0 unless one was set.
		return store.getDouble(key);
	}
}
